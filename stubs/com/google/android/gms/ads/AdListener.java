// Stand-in for the Google Mobile Ads SDK's ad event listener: the stand-in ads never show, so no event
// reaches it.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClosed() {
    }
}
