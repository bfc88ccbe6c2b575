// Stand-in for the Google Mobile Ads ad SDK, which no registry serves: it never loads or shows an ad.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }
}
