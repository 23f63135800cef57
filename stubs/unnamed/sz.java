// Stand-in for the Google Mobile Ads SDK's ad request (sz) and its builder (sz.a).
package unnamed;

import java.util.HashSet;

public class sz {

    public sz(a builder) {
    }

    public static class a {
        public final Params a = new Params();
    }

    public static class Params {
        /** Test device ids. */
        public final HashSet<String> d = new HashSet<>();
    }
}
