// Stand-in for part of the Google Mobile Ads SDK start-up that EditActivity runs inline: the registry
// that reads its flags.
package unnamed;

public class cq3 {

    public static final cq3 j = new cq3();

    public final Flags f = new Flags();

    public static class Flags {
        public Boolean a(Boolean flag) {
            return flag;
        }
    }
}
