/* Stand-in for Google Mobile Ads (no registry here serves it): only what the ad module calls. */
package com.google.android.gms.ads.formats;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.AdListener;

/** A loaded native ad: texts that name its unit and a solid red icon. */
public class UnifiedNativeAd {

    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd);
    }

    public static class Image {

        public Drawable getDrawable() {
            return new ColorDrawable(0xFFE53935);
        }
    }

    private final String adUnitId;

    private AdListener adListener;

    private boolean impressionRecorded;

    public UnifiedNativeAd(String adUnitId, AdListener adListener) {
        this.adUnitId = adUnitId;
        this.adListener = adListener;
    }

    public String getHeadline() {
        return "Headline " + adUnitId;
    }

    public String getBody() {
        return "Test ad body " + adUnitId;
    }

    public String getCallToAction() {
        return "Install";
    }

    /**
     * Never null here, while the library gives null when the ad has no icon.
     */
    public Image getIcon() {
        return new Image();
    }

    void recordClick() {
        if (adListener != null) {
            adListener.onAdClicked();
        }
    }

    void recordImpression() {
        if (!impressionRecorded && adListener != null) {
            impressionRecorded = true;
            adListener.onAdImpression();
        }
    }

    public void destroy() {
        adListener = null;
    }
}
