// Stand-in for the Google Mobile Ads SDK's request configuration parcel.
package com.google.android.gms.internal.ads;

import unnamed.c00;

public class zzaat {

    public zzaat(c00 requestConfiguration) {
    }
}
