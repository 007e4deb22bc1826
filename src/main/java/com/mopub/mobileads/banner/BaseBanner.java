package com.mopub.mobileads.banner;

import android.content.Context;
import android.view.ViewGroup;

/**
 * Common base for banner adapters: it holds the context, the placement, the platform code and the
 * listener.
 */
public abstract class BaseBanner {

    protected Context context;

    protected String placementId;

    protected BannerListener listener;

    protected int platform;

    public BaseBanner(Context context, String placementId, int platform) {
        this.context = context;
        this.placementId = placementId;
        this.platform = platform;
    }

    public void setListener(BannerListener listener) {
        this.listener = listener;
    }

    /**
     * AdBanner calls it before it builds the next adapter in this one's place.
     */
    public abstract void destroy();

    public abstract void loadAd();

    /**
     * MainActivity calls it from onAdLoaded to put the banner in its container.
     */
    public abstract void show(ViewGroup root);
}
