/*
 * Wraps one Mobile Ads RewardedAd, created in the constructor for the placement. loadAd requests
 * it once and passes success, or the integer error code, to the listener. show presents the ad on
 * the activity and passes on reward and close.
 */
package com.mopub.mobileads.rewarded;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

/**
 * AdMob rewarded video adapter that guards against overlapping loads and reports load, error,
 * reward and close to the listener.
 */
public class AdmobRewardedVideo extends BaseRewardedVideo {

    /**
     * Set while a request is out, so a second loadAd does nothing until a load callback clears it.
     */
    private boolean loading = false;

    private RewardedAd rewardedAd;

    public AdmobRewardedVideo(Activity activity, String placementId, int platform) {
        super(activity, placementId, platform);
        rewardedAd = new RewardedAd(activity, placementId);
    }

    /**
     * Only drops the listener and keeps the RewardedAd; later callbacks then find a null listener
     * and do nothing.
     */
    @Override
    public void destroy() {
        this.listener = null;
    }

    @Override
    public boolean isAdLoaded() {
        return rewardedAd.isLoaded();
    }

    @Override
    public void loadAd() {
        if (isAdLoaded() || loading) {
            return;
        }
        loading = true;
        rewardedAd.loadAd(new AdRequest.Builder().build(), new RewardedAdLoadCallback() {
            @Override
            public void onRewardedAdLoaded() {
                loading = false;
                if (listener != null) {
                    listener.onAdLoaded(AdmobRewardedVideo.this);
                }
            }

            @Override
            public void onRewardedAdFailedToLoad(int errorCode) {
                loading = false;
                if (listener != null) {
                    // The SDK's int error code is boxed to an Integer to fit the Object parameter.
                    listener.onError(AdmobRewardedVideo.this, errorCode);
                }
            }
        });
    }

    @Override
    public void show() {
        // Callers check isAdLoaded first, as AdRewardedVideo.show and AdRewardedDialog do.
        rewardedAd.show(activity, new RewardedAdCallback() {
            @Override
            public void onUserEarnedReward() {
                if (listener != null) {
                    listener.onReward(AdmobRewardedVideo.this);
                }
            }

            @Override
            public void onRewardedAdClosed() {
                if (listener != null) {
                    listener.onAdClosed(AdmobRewardedVideo.this);
                }
            }
        });
    }
}
