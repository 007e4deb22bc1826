/* Stand-in for the Facebook Audience Network SDK (no registry here serves it): only what the ad module calls. */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.List;

public class NativeBannerAd extends NativeAdBase {

    public NativeBannerAd(Context context, String placementId) {
        super(context, placementId);
    }

    public void registerViewForInteraction(View view, MediaView adIconView, List<View> clickableViews) {
        // The icon view is ignored here, unlike the SDK, which shows the ad's icon in it.
        registerClickableViews(clickableViews);
    }
}
