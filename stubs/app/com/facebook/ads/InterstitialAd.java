// Stand-in for the Facebook Audience Network ad SDK, which no registry serves: it never loads or shows an ad.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
    private InterstitialAdListener adListener;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener adListener) {
        this.adListener = adListener;
    }

    /** No ad is ever available, so the listener is never told that one loaded. */
    public void loadAd() {
    }

    /**
     * Always false, where the SDK's turns true once an ad loads.
     */
    public boolean isAdLoaded() {
        return false;
    }

    public void show() {
    }
}
