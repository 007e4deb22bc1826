/* Stand-in for Google Mobile Ads (no registry here serves it): only what the ad module calls. */
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/** Binding the ad makes its asset views report clicks, and records one impression. */
public class UnifiedNativeAdView extends FrameLayout {

    private View[] assetViews = new View[5];

    public UnifiedNativeAdView(Context context) {
        super(context);
    }

    public void setIconView(View view) {
        assetViews[0] = view;
    }

    public void setHeadlineView(View view) {
        assetViews[1] = view;
    }

    public void setBodyView(View view) {
        assetViews[2] = view;
    }

    public void setCallToActionView(View view) {
        assetViews[3] = view;
    }

    public void setMediaView(MediaView view) {
        assetViews[4] = view;
    }

    public void setNativeAd(final UnifiedNativeAd nativeAd) {
        for (View view : assetViews) {
            if (view != null) {
                view.setOnClickListener(v -> nativeAd.recordClick());
            }
        }
        // Counts the impression at bind; the library waits until the view is visible.
        nativeAd.recordImpression();
    }
}
