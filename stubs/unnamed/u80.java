// Stand-in for part of the Google Mobile Ads SDK start-up that EditActivity runs inline: the wrapper
// that hands the start-up callback to the client.
package unnamed;

public class u80 {

    public u80(qs3 callback) {
    }
}
