/*
 * Keeps a reference to the share screen. Whenever an ad closes, it starts loading a new ad into
 * the screen's interstitialAd, so another ad is ready for the next show.
 */
package unnamed;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

import dallatia.birdphotoeditor.activity.Share_Activity;

/**
 * Loads the next interstitial into the share screen when the shown one closes.
 */
public class AdEventListener extends AdListener {
    private final Share_Activity activity;

    public AdEventListener(Share_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        activity.interstitialAd.loadAd(new AdRequest.Builder().build());
    }
}
