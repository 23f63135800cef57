// Stand-in for part of the Google Mobile Ads SDK start-up that EditActivity runs inline: the request
// configuration; -1 is unset.
package unnamed;

public class c00 {
    public int a = -1;
    public int b = -1;
}
