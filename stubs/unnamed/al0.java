// Stand-in for part of the Google Mobile Ads SDK start-up that EditActivity runs inline: the adapter
// creator.
package unnamed;

public class al0 {
}
