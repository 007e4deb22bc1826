/*
 * Runs an interstitial waterfall over the list given at construction. load stores the caller's
 * listener and starts loadFrom at index 0; loadFrom makes one FbInterstitial for each type-1 entry
 * and moves to the next index from that adapter's onError. The loading flag, shared by load and
 * the adapter callbacks, blocks a second start until an entry loads or the list runs out.
 * isAdLoaded and both tryShow methods act on whichever adapter was made last.
 */
package com.mopub.mobileads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.mopub.mobileads.model.AdWrapper;

import java.util.List;

/**
 * Waterfall of interstitials: the entries are tried in order until one loads. Entries whose type
 * has no adapter here are passed over like one that failed to load.
 */
public class AdInterstitial {

    private List<AdWrapper> adWrappers;

    private BaseInterstitial interstitial;

    private InterstitialListener listener;

    private boolean loading = false;

    public AdInterstitial(List<AdWrapper> adWrappers) {
        this.adWrappers = adWrappers;
    }

    /**
     * Same as the three-argument load with platform 0.
     */
    public boolean load(Activity activity, InterstitialListener listener) {
        return load(activity, 0, listener);
    }

    /**
     * Starts the waterfall from its first entry, unless an ad is ready or a request is in flight.
     * Returns true when a request was started.
     */
    public boolean load(Activity activity, int platform, InterstitialListener listener) {
        if (loading || isAdLoaded()) {
            return false;
        }
        this.listener = listener;
        loading = true;
        loadFrom(activity, platform, 0, null);
        return true;
    }

    private void loadFrom(final Activity activity, final int platform, final int index, Object error) {
        // Past the last entry, the listener gets the error from the last adapter tried. With no
        // type-1 entry the error is null, and the adapter is null too unless an earlier load made
        // one; an empty list on a first load gives onError(null, null).
        if (index >= adWrappers.size()) {
            loading = false;
            if (listener != null) {
                listener.onError(interstitial, error);
            }
            return;
        }
        AdWrapper wrapper = adWrappers.get(index);
        if (wrapper.getType() != 1) {
            loadFrom(activity, platform, index + 1, error);
            return;
        }
        // Only the newest adapter is kept in the field, and isAdLoaded and tryShow read that
        // field.
        if (interstitial != null) {
            interstitial.destroy();
        }
        interstitial = new FbInterstitial(activity, wrapper.getKey(), platform);
        interstitial.setListener(new InterstitialListener() {
            @Override
            public void onAdLoaded(BaseInterstitial ad) {
                loading = false;
                if (listener != null) {
                    listener.onAdLoaded(ad);
                }
            }

            @Override
            public void onError(BaseInterstitial ad, Object adError) {
                // A failure moves on to the next index, and loading stays true until an entry
                // loads or the list ends.
                loadFrom(activity, platform, index + 1, adError);
            }

            @Override
            public void onAdClosed(BaseInterstitial ad) {
                if (listener != null) {
                    listener.onAdClosed(ad);
                }
            }
        });
        interstitial.loadAd();
    }

    public boolean isAdLoaded() {
        return interstitial != null && interstitial.isAdLoaded();
    }

    public void tryShow() {
        if (isAdLoaded()) {
            interstitial.loadingShow();
        }
    }

    public void tryShow(Context context) {
        if (isAdLoaded()) {
            interstitial.loadingShow(context);
        }
    }
}
