/*
 * Callbacks through which a native ad reports load, click, impression and failure.
 */
package com.mopub.mobileads.nativead;

public interface NativeListener {

    void onAdLoaded(BaseNative nativeAd);

    void onClickAd(BaseNative nativeAd);

    void onAdImpression(BaseNative nativeAd);

    void onError(BaseNative nativeAd, Object error);
}
