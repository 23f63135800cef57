// Stand-in for part of the Google Mobile Ads SDK start-up that EditActivity runs inline: the start-up
// listener.
package unnamed;

public interface c10 {
    void a(b10 status);
}
