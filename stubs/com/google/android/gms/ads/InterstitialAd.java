/* Stand-in for Google Mobile Ads (an ad service, not served here): it never fills. */
package com.google.android.gms.ads;

import android.content.Context;

/** The older interstitial: loadAd never fills, so isLoaded() stays false and show() has nothing. */
public class InterstitialAd {
    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest adRequest) {
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }

    public void setAdListener(AdListener adListener) {
    }
}
