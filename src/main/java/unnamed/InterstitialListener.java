package unnamed;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

import dallatia.birdphotoeditor.activity.EditActivity;

/**
 * Loads the next interstitial into the editor when the shown one closes.
 */
public class InterstitialListener extends AdListener {
    private final EditActivity activity;

    public InterstitialListener(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        activity.interstitialAd.loadAd(new AdRequest.Builder().build());
    }
}
