/* Stand-in for the Facebook Audience Network SDK (no registry here serves it): only what the ad module calls. */
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Collections;

/**
 * The template of a native banner: a panel of the type's height in the given background colour,
 * with the advertiser's name and the call to action, which is registered for clicks.
 */
public class NativeBannerAdView {

    public enum Type {
        HEIGHT_120(120);

        private final int height;

        Type(int height) {
            this.height = height;
        }
    }

    public static View render(Context context, NativeBannerAd nativeBannerAd, Type type, NativeAdViewAttributes attributes) {
        LinearLayout view = new LinearLayout(context);
        view.setOrientation(LinearLayout.VERTICAL);
        view.setBackgroundColor(attributes.backgroundColor);
        view.setMinimumHeight(Math.round(type.height * context.getResources().getDisplayMetrics().density));
        TextView title = new TextView(context);
        title.setTextColor(attributes.titleTextColor);
        title.setText(nativeBannerAd.getAdvertiserName());
        Button action = new Button(context);
        action.setBackgroundColor(attributes.buttonColor);
        action.setText(nativeBannerAd.getAdCallToAction());
        view.addView(title);
        view.addView(action);
        nativeBannerAd.registerViewForInteraction(view, null, Collections.<View>singletonList(action));
        return view;
    }
}
