/*
 * Wraps an SDK NativeBannerAd that is either loaded here, with all media cached, or passed in
 * already loaded, and passes load, click, error and impression events to the inherited listener.
 * render returns an SDK template when no layout is given. Otherwise it wraps the caller's layout
 * in a NativeAdLayout, fills the icon, advertiser name, body, call to action and ad-choices views,
 * and registers the ones the level allows. Only the icon MediaView is kept, since it is the only
 * view the registration call here passes besides the ad view. Unlike FbNative, registration
 * happens even when the clickable list is empty. destroy calls the base destroy before destroying
 * the ad.
 */
package com.mopub.mobileads.nativead;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdViewAttributes;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.NativeBannerAdView;
import com.free.music.mp3.song.download.fans.R;

import java.util.ArrayList;
import java.util.List;

public class FbNativeBanner extends BaseNative {

    private NativeBannerAd nativeBannerAd;

    private NativeAdBase.NativeLoadAdConfig loadConfig;

    private MediaView iconMediaView;

    public FbNativeBanner(Context context, String placementId) {
        super(context, placementId);
        nativeBannerAd = new NativeBannerAd(context, placementId);
        loadConfig = nativeBannerAd.buildLoadAdConfig().withAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {

            }

            @Override
            public void onAdLoaded(Ad ad) {
                if (listener != null) {
                    listener.onAdLoaded(FbNativeBanner.this);
                }
            }

            @Override
            public void onAdClicked(Ad ad) {
                if (listener != null) {
                    listener.onClickAd(FbNativeBanner.this);
                }
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                if (listener != null) {
                    listener.onError(FbNativeBanner.this, adError);
                }
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                if (listener != null) {
                    listener.onAdImpression(FbNativeBanner.this);
                }
            }
        }).withMediaCacheFlag(NativeAdBase.MediaCacheFlag.ALL).build();
    }

    /**
     * Keeps an ad that is already loaded and reads the placement id from it. loadConfig stays null
     * on this path.
     */
    public FbNativeBanner(Context context, NativeBannerAd nativeBannerAd) {
        super(context, nativeBannerAd.getId());
        this.nativeBannerAd = nativeBannerAd;
    }

    // Builds a default template view when no layout is supplied.
    private View createAdLayout() {
        // The template is rendered at the SDK's 120 height with these fixed colors, and no
        // level-based choice of clickable views applies to it.
        NativeAdViewAttributes attributes = new NativeAdViewAttributes().setBackgroundColor(0xFFE9E9E9)
                .setTitleTextColor(0xFF444444).setButtonColor(0xFFE9E9E9);
        View adView = NativeBannerAdView.render(context, nativeBannerAd, NativeBannerAdView.Type.HEIGHT_120, attributes);
        NativeAdLayout adLayout = new NativeAdLayout(context);
        // The rendered template is moved into a NativeAdLayout, which takes its place in any
        // parent the template already has.
        ViewGroup orgParent = (ViewGroup) adView.getParent();
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        if (orgParent != null) {
            orgParent.removeView(adView);
            adLayout.addView(adView, params);
            orgParent.addView(adLayout, params);
        } else {
            adLayout.addView(adView, params);
        }
        return adLayout;
    }

    @Override
    public void destroy() {
        super.destroy();
        nativeBannerAd.destroy();
    }

    public String getAdBody() {
        return nativeBannerAd.getAdBodyText();
    }

    public String getAdCallToAction() {
        return nativeBannerAd.getAdCallToAction();
    }

    public View getAdChoicesView(NativeAdLayout parent) {
        // The options view is attached to the given layout; render passes the wrapper it has just
        // built or reused.
        return new AdOptionsView(context, nativeBannerAd, parent);
    }

    public String getAdSocialContext() {
        return nativeBannerAd.getAdSocialContext();
    }

    public String getAdTitle() {
        return nativeBannerAd.getAdvertiserName();
    }

    @Override
    public Object getNative() {
        return nativeBannerAd;
    }

    @Override
    public boolean isAdLoaded() {
        return nativeBannerAd.isAdLoaded();
    }

    @Override
    public void loadAd() {
        // A request is made only when no ad is loaded yet.
        if (!nativeBannerAd.isAdLoaded()) {
            nativeBannerAd.loadAd(loadConfig);
        }
    }

    /**
     * A null list becomes empty and is still registered, so the ad is bound to adView with the
     * current icon MediaView even when nothing is clickable.
     */
    public void registerView(View adView, List<View> clickableViews) {
        if (clickableViews == null) {
            clickableViews = new ArrayList<>();
        }
        nativeBannerAd.registerViewForInteraction(adView, iconMediaView, clickableViews);
    }

    @Override
    public View render(View view, int level) {
        // Without an ad nothing is rendered. With an ad but no layout, the template from
        // createAdLayout is returned instead.
        if (getNative() == null) {
            return null;
        }
        if (view == null) {
            return createAdLayout();
        }
        NativeAdLayout adLayout;
        if (!(view instanceof NativeAdLayout)) {
            adLayout = new NativeAdLayout(view.getContext());
            ViewGroup orgParent = (ViewGroup) view.getParent();
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            if (orgParent != null) {
                orgParent.removeView(view);
                adLayout.addView(view, params);
                orgParent.addView(adLayout, params);
            } else {
                adLayout.addView(view, params);
            }
        } else {
            adLayout = (NativeAdLayout) view;
        }
        // Ids are looked up in the caller's view, and each one that is not found is skipped. This
        // layout has no media slot.
        ViewGroup icon = view.findViewById(R.id.b8);
        TextView title = view.findViewById(R.id.b_);
        TextView text = view.findViewById(R.id.b5);
        TextView action = view.findViewById(R.id.b4);
        ViewGroup choice = view.findViewById(R.id.b6);
        List<View> views = new ArrayList<>();
        unregisterView();
        // level 1 makes the icon clickable, 2 adds the title and 3 adds the body, and a
        // call-to-action view with text is always clickable. For example, level 2 with every view
        // present and all texts non-empty registers the icon, title and action.
        if (icon != null) {
            View adIcon = setIcon(icon);
            if (level >= 1) {
                views.add(adIcon);
            }
        }
        if (title != null && !TextUtils.isEmpty(getAdTitle())) {
            title.setText(getAdTitle());
            if (level >= 2) {
                views.add(title);
            }
        }
        if (text != null && !TextUtils.isEmpty(getAdBody())) {
            text.setText(getAdBody());
            if (level >= 3) {
                views.add(text);
            }
        }
        // Here, empty call-to-action text leaves the view untouched rather than hiding it.
        if (action != null && !TextUtils.isEmpty(getAdCallToAction())) {
            action.setText(getAdCallToAction());
            views.add(action);
        }
        if (choice != null) {
            choice.removeAllViews();
            choice.addView(getAdChoicesView(adLayout), 0);
        }
        // The caller's view, not the wrapper, is registered as the ad view.
        registerView(view, views);
        return adLayout;
    }

    public View setIcon(ViewGroup layout) {
        // Cleared first so repeated renders do not stack icon views.
        layout.removeAllViews();
        // registerView reads this field, so it has to be set before registration in render.
        iconMediaView = new MediaView(layout.getContext());
        layout.addView(iconMediaView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return iconMediaView;
    }

    public void unregisterView() {
        nativeBannerAd.unregisterView();
    }
}
