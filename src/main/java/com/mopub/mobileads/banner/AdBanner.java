package com.mopub.mobileads.banner;

import android.app.Activity;

import com.mopub.mobileads.model.AdWrapper;

import java.util.List;

/**
 * Waterfall of banners. The entries come with each load; they are tried in order until one loads,
 * and the listener's onAdLoaded hands on the banner for the caller to show. Entries whose type has
 * no adapter here are passed over like one that failed to load.
 */
public class AdBanner {

    /**
     * The adapter of the entry being tried, or of the last one built; it is destroyed before the
     * next entry replaces it.
     */
    private BaseBanner banner;

    /**
     * True from load until an entry loads or the list runs out; a failed entry leaves it true
     * while the next one is tried.
     */
    private boolean loading = false;

    public AdBanner() {
    }

    public void load(Activity activity, List<AdWrapper> adWrappers, int platform, BannerListener listener) {
        // A request in flight is not started again.
        if (loading) {
            return;
        }
        loading = true;
        loadFrom(activity, adWrappers, platform, listener, 0, null);
    }

    /**
     * Tries the entries from index on. error is the last failure, handed to onError when the list
     * runs out, and is null if no entry was tried, as with an empty list.
     */
    private void loadFrom(final Activity activity, final List<AdWrapper> adWrappers, final int platform,
                          final BannerListener listener, final int index, Object error) {
        if (index >= adWrappers.size()) {
            loading = false;
            if (listener != null) {
                // banner is the last adapter built and may be null.
                listener.onError(banner, error);
            }
            return;
        }
        AdWrapper wrapper = adWrappers.get(index);
        // Only type 1 builds an adapter; other types keep the error they were given.
        if (wrapper.getType() != 1) {
            loadFrom(activity, adWrappers, platform, listener, index + 1, error);
            return;
        }
        if (banner != null) {
            banner.destroy();
        }
        banner = new FbBanner(activity, wrapper.getKey(), platform);
        banner.setListener(new BannerListener() {
            @Override
            public void onAdClicked(BaseBanner ad) {
                if (listener != null) {
                    listener.onAdClicked(ad);
                }
            }

            @Override
            public void onAdLoaded(BaseBanner ad) {
                loading = false;
                if (listener != null) {
                    listener.onAdLoaded(ad);
                }
            }

            @Override
            public void onError(BaseBanner ad, Object adError) {
                // A failure is not passed to the caller here; it only moves on to the next entry.
                loadFrom(activity, adWrappers, platform, listener, index + 1, adError);
            }
        });
        banner.loadAd();
    }
}
