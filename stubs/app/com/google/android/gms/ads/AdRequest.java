// Stand-in for the Google Mobile Ads ad SDK, which no registry serves: it never loads or shows an ad.
package com.google.android.gms.ads;

public final class AdRequest {
    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
