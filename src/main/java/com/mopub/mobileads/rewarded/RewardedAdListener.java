/*
 * Callbacks for a rewarded video: reward earned, load failure, load success and close.
 */
package com.mopub.mobileads.rewarded;

public interface RewardedAdListener {

    void onReward(BaseRewardedVideo rewardedVideo);

    void onError(BaseRewardedVideo rewardedVideo, Object error);

    void onAdLoaded(BaseRewardedVideo rewardedVideo);

    void onAdClosed(BaseRewardedVideo rewardedVideo);
}
