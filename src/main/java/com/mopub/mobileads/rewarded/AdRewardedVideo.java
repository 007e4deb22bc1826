/*
 * Runs the same waterfall pattern for rewarded video. load stores the listener and starts loadFrom
 * at index 0. Only type-2 entries get an AdmobRewardedVideo; any other entry is skipped and the
 * previous error is carried along. Each adapter's onError advances the index and its onAdLoaded
 * clears the shared loading flag. onReward and onAdClosed read the listener field at the moment
 * they fire.
 */
package com.mopub.mobileads.rewarded;

import android.app.Activity;

import com.mopub.mobileads.model.AdWrapper;

import java.util.List;

/**
 * Waterfall of rewarded videos: the entries are tried in order until one loads. Entries whose type
 * has no adapter here are passed over like one that failed to load.
 */
public class AdRewardedVideo {

    private List<AdWrapper> adWrappers;

    private BaseRewardedVideo rewardedVideo;

    private RewardedAdListener listener;

    private boolean loading = false;

    public AdRewardedVideo(List<AdWrapper> adWrappers) {
        this.adWrappers = adWrappers;
    }

    /**
     * Starts the waterfall from its first entry, unless an ad is ready or a request is in flight.
     */
    public void load(Activity activity, int platform, RewardedAdListener listener) {
        if (loading || isAdLoaded()) {
            return;
        }
        this.listener = listener;
        loading = true;
        loadFrom(activity, platform, 0, null);
    }

    private void loadFrom(final Activity activity, final int platform, final int index, Object error) {
        // Past the end, the listener gets the last adapter's error. With no type-2 entry that
        // error is null, and the adapter is null unless an earlier load made one.
        if (index >= adWrappers.size()) {
            loading = false;
            if (listener != null) {
                listener.onError(rewardedVideo, error);
            }
            return;
        }
        AdWrapper wrapper = adWrappers.get(index);
        if (wrapper.getType() != 2) {
            loadFrom(activity, platform, index + 1, error);
            return;
        }
        // AdmobRewardedVideo.destroy clears the old adapter's listener, so a replaced ad no longer
        // reports back here.
        if (rewardedVideo != null) {
            rewardedVideo.destroy();
        }
        rewardedVideo = new AdmobRewardedVideo(activity, wrapper.getKey(), platform);
        rewardedVideo.setListener(new RewardedAdListener() {
            @Override
            public void onReward(BaseRewardedVideo ad) {
                if (listener != null) {
                    listener.onReward(ad);
                }
            }

            @Override
            public void onError(BaseRewardedVideo ad, Object adError) {
                // A failure tries the next entry, and loading stays true meanwhile.
                loadFrom(activity, platform, index + 1, adError);
            }

            @Override
            public void onAdLoaded(BaseRewardedVideo ad) {
                loading = false;
                if (listener != null) {
                    listener.onAdLoaded(ad);
                }
            }

            @Override
            public void onAdClosed(BaseRewardedVideo ad) {
                if (listener != null) {
                    listener.onAdClosed(ad);
                }
            }
        });
        rewardedVideo.loadAd();
    }

    public boolean isAdLoaded() {
        return rewardedVideo != null && rewardedVideo.isAdLoaded();
    }

    /**
     * Does nothing when no ad is ready, so callers check isAdLoaded first if they need to tell the
     * user.
     */
    public void show() {
        if (isAdLoaded()) {
            rewardedVideo.show();
        }
    }
}
