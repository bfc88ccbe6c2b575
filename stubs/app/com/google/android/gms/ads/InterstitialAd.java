// Stand-in for the Google Mobile Ads ad SDK, which no registry serves: it never loads or shows an ad.
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {
    private AdListener adListener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /** No ad is ever available, so the listener is never told that one loaded. */
    public void loadAd(AdRequest adRequest) {
    }

    /**
     * Shows nothing, where the SDK's shows a loaded ad.
     */
    public void show() {
    }
}
