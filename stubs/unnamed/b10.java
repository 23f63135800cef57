// Stand-in for part of the Google Mobile Ads SDK start-up that EditActivity runs inline: the start-up
// status.
package unnamed;

public class b10 {
}
