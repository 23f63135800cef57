// Stand-in for the Google Mobile Ads SDK's interstitial ad: it never loads, so no ad ever shows.
package unnamed;

import android.content.Context;

import com.google.android.gms.ads.AdListener;

public class xz {

    public xz(Context context) {
    }

    /** Whether an ad is loaded: never, here. */
    public boolean a() {
        return false;
    }

    /** Loads an ad. */
    public void b(sz adRequest) {
    }

    /** Sets the listener. */
    public void c(AdListener listener) {
    }

    /** Sets the ad unit id. */
    public void d(String adUnitId) {
    }

    /** Shows the loaded ad. */
    public void f() {
    }
}
