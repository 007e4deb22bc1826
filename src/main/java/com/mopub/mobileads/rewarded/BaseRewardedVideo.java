package com.mopub.mobileads.rewarded;

import android.app.Activity;

/**
 * Common base for rewarded video adapters: it holds the activity, the placement, the platform code
 * and the listener.
 */
public abstract class BaseRewardedVideo {

    /**
     * An Activity rather than a Context, because show needs one.
     */
    protected Activity activity;

    protected String placementId;

    protected RewardedAdListener listener;

    protected int platform;

    public BaseRewardedVideo(Activity activity, String placementId, int platform) {
        this.activity = activity;
        this.placementId = placementId;
        this.platform = platform;
    }

    public void setListener(RewardedAdListener listener) {
        this.listener = listener;
    }

    /**
     * AdRewardedVideo calls it before it builds the next adapter.
     */
    public abstract void destroy();

    public abstract boolean isAdLoaded();

    public abstract void loadAd();

    public abstract void show();
}
