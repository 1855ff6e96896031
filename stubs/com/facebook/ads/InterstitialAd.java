// Stand-in for the ad network's interstitial: ad services are not rebuilt here. It makes no
// network call; loadAd() fills it at once as a served ad would, and show() only logs.
package com.facebook.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {

    private final String placementId;
    private boolean adLoaded;

    /**
     * The context is ignored in this stub; the Audience Network SDK uses it to load and show the
     * ad.
     */
    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void loadAd() {
        adLoaded = true;
    }

    public boolean isAdLoaded() {
        return adLoaded;
    }

    public void show() {
        Log.i("InterstitialAd", "showing interstitial " + placementId);
    }
}
