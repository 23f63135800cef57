// Stand-in for part of the Google Mobile Ads SDK start-up that EditActivity runs inline: the status
// given when start-up is unavailable.
package unnamed;

public class ss3 extends b10 {

    public ss3(rs3 manager) {
    }
}
