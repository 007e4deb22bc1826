/*
 * Wraps an SDK AdView as a banner whose size is picked from the platform code, and passes its
 * click, load and error callbacks to the inherited listener. The constructor builds the view and
 * its load config once. loadAd reuses that config, show moves the view into a given container, and
 * destroy releases the view and drops the listener so later callbacks reach no one.
 */
package com.mopub.mobileads.banner;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

public class FbBanner extends BaseBanner {

    private AdView adView;
    private AdView.AdViewLoadConfig loadConfig;

    public FbBanner(Context context, String placementId, int platform) {
        super(context, placementId, platform);
        // Platform 2 gives the 90-high banner and 3 the 250-high rectangle; any other value falls
        // through to the 50-high banner.
        if (platform == 2) {
            adView = new AdView(context, placementId, AdSize.BANNER_HEIGHT_90);
        } else if (platform == 3) {
            adView = new AdView(context, placementId, AdSize.RECTANGLE_HEIGHT_250);
        } else {
            adView = new AdView(context, placementId, AdSize.BANNER_HEIGHT_50);
        }
        adView.setBackgroundColor(Color.TRANSPARENT);
        AdListener adListener = new AdListener() {
            @Override
            public void onAdClicked(Ad ad) {
                if (listener != null) {
                    listener.onAdClicked(FbBanner.this);
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
                if (listener != null) {
                    listener.onAdLoaded(FbBanner.this);
                }
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                if (listener != null) {
                    listener.onError(FbBanner.this, adError);
                }
            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        };
        // The listener is bound into this config, so every loadAd call reports through the same
        // callbacks above.
        loadConfig = adView.buildLoadAdConfig().withAdListener(adListener).build();
    }

    @Override
    public void destroy() {
        adView.destroy();
        this.listener = null;
    }

    @Override
    public void loadAd() {
        adView.loadAd(loadConfig);
    }

    @Override
    public void show(ViewGroup root) {
        if (root != null) {
            // A view can have only one parent, so the banner is detached from any earlier
            // container before it is added. root is emptied first, so it ends up holding only this
            // banner.
            ViewGroup parent = (ViewGroup) adView.getParent();
            if (parent != null) {
                parent.removeView(adView);
            }
            if (adView.getParent() == null) {
                root.removeAllViews();
                root.addView(adView);
            }
        }
    }
}
