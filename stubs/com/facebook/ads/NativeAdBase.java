/* Stand-in for the Facebook Audience Network SDK (no registry here serves it): only what the ad module calls. */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A load ends later on the main looper: an empty placement gets no fill, any other loads test
 * texts that name the placement. Registered views report clicks, and the first registration one
 * impression.
 */
public abstract class NativeAdBase implements Ad {

    private final String placementId;

    private NativeAdListener listener;

    private boolean loaded;

    private boolean impressionLogged;

    private final List<View> registeredViews = new ArrayList<>();

    NativeAdBase(Context context, String placementId) {
        this.placementId = placementId;
    }

    public NativeLoadAdConfig buildLoadAdConfig() {
        return new NativeLoadAdConfig();
    }

    public void loadAd(NativeLoadAdConfig config) {
        listener = config.listener;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) {
                return;
            }
            if (TextUtils.isEmpty(placementId)) {
                listener.onError(this, AdError.NO_FILL);
            } else {
                loaded = true;
                listener.onAdLoaded(this);
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public String getId() {
        return placementId;
    }

    /**
     * Returns fixed test texts that end with the placement id, not content from a served ad.
     */
    private String text(String text) {
        return loaded ? text + " " + placementId : null;
    }

    public String getAdvertiserName() {
        return text("Advertiser");
    }

    public String getAdHeadline() {
        return text("Headline");
    }

    public String getAdBodyText() {
        return text("Test ad body");
    }

    public String getAdSocialContext() {
        return text("Liked by fans of");
    }

    public String getAdCallToAction() {
        return loaded ? "Install" : null;
    }

    public String getSponsoredTranslation() {
        return loaded ? "Sponsored" : null;
    }

    void registerClickableViews(List<View> clickableViews) {
        for (View view : clickableViews) {
            view.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onAdClicked(this);
                }
            });
            registeredViews.add(view);
        }
        // Logs the impression when views are first registered, whereas the real SDK logs it once
        // the ad is seen on screen.
        if (!impressionLogged && listener != null) {
            impressionLogged = true;
            listener.onLoggingImpression(this);
        }
    }

    public void unregisterView() {
        for (View view : registeredViews) {
            view.setOnClickListener(null);
            view.setClickable(false);
        }
        registeredViews.clear();
    }

    public void destroy() {
        unregisterView();
        loaded = false;
        listener = null;
    }

    public enum MediaCacheFlag {
        ALL
    }

    public static class NativeLoadAdConfig {

        private NativeAdListener listener;

        public NativeLoadAdConfig withAdListener(NativeAdListener listener) {
            this.listener = listener;
            return this;
        }

        public NativeLoadAdConfig withMediaCacheFlag(MediaCacheFlag flag) {
            return this;
        }

        public NativeLoadAdConfig build() {
            return this;
        }
    }
}
