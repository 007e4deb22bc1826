/*
 * Adapts an SDK interstitial to BaseInterstitial, passing its load, error and dismiss events to
 * the listener as loaded, error and closed. Clicks, display and impressions are not passed on. A
 * loading flag is set in loadAd and cleared by the load and error callbacks, so a second request
 * is not sent while one is still in flight.
 */
package com.mopub.mobileads.interstitial;

import android.app.Activity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

public class FbInterstitial extends BaseInterstitial {

    private boolean loading = false;

    private InterstitialAd interstitialAd;

    private InterstitialAd.InterstitialLoadAdConfig loadConfig;

    public FbInterstitial(Activity activity, String placementId, int platform) {
        super(activity, placementId, platform);
        interstitialAd = new InterstitialAd(activity, placementId);
        InterstitialAdListener adListener = new InterstitialAdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                loading = false;
                if (listener != null) {
                    listener.onAdLoaded(FbInterstitial.this);
                }
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {
                loading = false;
                if (listener != null) {
                    listener.onError(FbInterstitial.this, adError);
                }
            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                if (listener != null) {
                    listener.onAdClosed(FbInterstitial.this);
                }
            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        };
        loadConfig = interstitialAd.buildLoadAdConfig().withAdListener(adListener).build();
    }

    @Override
    public void destroy() {
        interstitialAd.destroy();
        this.listener = null;
    }

    @Override
    public boolean isAdLoaded() {
        // A loaded ad that the SDK has since invalidated counts as not loaded. It is then not
        // shown, and loadAd may fetch a fresh one.
        return interstitialAd.isAdLoaded() && !interstitialAd.isAdInvalidated();
    }

    @Override
    public void loadAd() {
        // Skips the request when a usable ad is ready or one is already in flight. loading stays
        // true until onAdLoaded or onError fires.
        if (isAdLoaded() || loading) {
            return;
        }
        loading = true;
        interstitialAd.loadAd(loadConfig);
    }

    @Override
    public void show() {
        interstitialAd.show();
    }
}
