/*
 * Callbacks through which a banner reports a click, a load or a failure.
 */
package com.mopub.mobileads.banner;

public interface BannerListener {

    void onAdClicked(BaseBanner banner);

    void onAdLoaded(BaseBanner banner);

    void onError(BaseBanner banner, Object error);
}
