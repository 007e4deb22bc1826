/* Stand-in for Google Mobile Ads (no registry here serves it): only what the ad module calls. */
package com.google.android.gms.ads.rewarded;

public abstract class RewardedAdCallback {

    public void onRewardedAdOpened() {
    }

    /**
     * Takes no RewardItem, unlike the library's callback.
     */
    public abstract void onUserEarnedReward();

    public void onRewardedAdClosed() {
    }
}
