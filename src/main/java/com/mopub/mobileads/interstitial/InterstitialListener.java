package com.mopub.mobileads.interstitial;

/**
 * Callbacks of an interstitial; each is empty so a caller overrides only what it needs.
 */
public abstract class InterstitialListener {

    public void onAdLoaded(BaseInterstitial interstitial) {
    }

    /**
     * error is null when the waterfall ends without trying any entry.
     */
    public void onError(BaseInterstitial interstitial, Object error) {
    }

    public void onAdClosed(BaseInterstitial interstitial) {
    }
}
