/*
 * Wraps an AdMob unified native ad. It either takes an ad that is already loaded, or builds an
 * AdLoader whose callbacks store the ad and report load, click, failure and impression to the
 * inherited listener. render fills a caller's layout with the ad's icon, headline, body, call to
 * action and media. It registers each filled view on a UnifiedNativeAdView and then binds the ad
 * to that view. The text getters read the stored ad directly, so they need a loaded ad. destroy
 * releases the ad and sets the field to null, after which isAdLoaded is false and render returns
 * null.
 */
package com.mopub.mobileads.nativead;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.free.music.mp3.song.download.fans.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

public class AdmobNative extends BaseNative {

    private UnifiedNativeAd nativeAd;

    private AdLoader adLoader;

    /**
     * adLoader stays null on this path, so only the other constructor supports loadAd.
     */
    public AdmobNative(Context context, String placementId, UnifiedNativeAd nativeAd) {
        super(context, placementId);
        this.nativeAd = nativeAd;
    }

    public AdmobNative(Context context, String placementId) {
        super(context, placementId);
        AdLoader.Builder builder = new AdLoader.Builder(context, placementId);
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                // The loaded ad replaces the field, which is how isAdLoaded and render come to see
                // it.
                nativeAd = unifiedNativeAd;
                if (listener != null) {
                    listener.onAdLoaded(AdmobNative.this);
                }
            }
        });
        builder.withAdListener(new AdListener() {
            @Override
            public void onAdClicked() {
                if (listener != null) {
                    listener.onClickAd(AdmobNative.this);
                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                if (listener != null) {
                    // errorCode is the SDK's integer code, passed on unchanged.
                    listener.onError(AdmobNative.this, errorCode);
                }
            }

            @Override
            public void onAdImpression() {
                if (listener != null) {
                    listener.onAdImpression(AdmobNative.this);
                }
            }
        });
        builder.withNativeAdOptions(new NativeAdOptions.Builder().build());
        this.adLoader = builder.build();
    }

    /**
     * Returns the new MediaView so render can register it as the ad's media view.
     */
    private MediaView setCover(ViewGroup parent) {
        // Cleared first so repeated renders do not stack media views.
        parent.removeAllViews();
        MediaView adMedia = new MediaView(parent.getContext());
        parent.addView(adMedia, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return adMedia;
    }

    /**
     * Builds a fresh ImageView that fills layout and sets the ad's icon drawable when there is
     * one. The returned view is registered as the icon view.
     */
    private View setIcon(ViewGroup layout) {
        layout.removeAllViews();
        ImageView adIcon = new ImageView(layout.getContext());
        layout.addView(adIcon, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (nativeAd.getIcon() != null) {
            adIcon.setImageDrawable(nativeAd.getIcon().getDrawable());
        }
        return adIcon;
    }

    @Override
    public void destroy() {
        super.destroy();
        if (nativeAd != null) {
            nativeAd.destroy();
            nativeAd = null;
        }
    }

    public String getAdBody() {
        return nativeAd.getBody();
    }

    public String getAdCallToAction() {
        return nativeAd.getCallToAction();
    }

    public String getAdTitle() {
        return nativeAd.getHeadline();
    }

    @Override
    public Object getNative() {
        return nativeAd;
    }

    @Override
    public boolean isAdLoaded() {
        return nativeAd != null;
    }

    @Override
    public void loadAd() {
        // Each call sends a new request, and the result arrives through the callbacks set up in
        // the constructor.
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public View render(View view, int level) {
        if (getNative() == null || view == null) {
            return null;
        }
        UnifiedNativeAdView adView;
        // A view that is already a UnifiedNativeAdView is reused. Any other view is wrapped in a
        // new one, and if the view had a parent, the wrapper takes its place there at match-parent
        // size.
        if (view instanceof UnifiedNativeAdView) {
            adView = (UnifiedNativeAdView) view;
        } else {
            adView = new UnifiedNativeAdView(view.getContext());
            ViewGroup orgParent = (ViewGroup) view.getParent();
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            if (orgParent != null) {
                orgParent.removeView(view);
                adView.addView(view, params);
                orgParent.addView(adView, params);
            } else {
                adView.addView(view, params);
            }
        }
        // The ids are looked up in the caller's view, which still works after wrapping because the
        // wrapper only contains it. Each id that is not found is skipped below.
        ViewGroup icon = view.findViewById(R.id.b8);
        TextView title = view.findViewById(R.id.b_);
        TextView text = view.findViewById(R.id.b5);
        ViewGroup media = view.findViewById(R.id.b7);
        Button action = view.findViewById(R.id.b4);
        if (icon != null && nativeAd.getIcon() != null) {
            adView.setIconView(setIcon(icon));
        }
        if (title != null && !TextUtils.isEmpty(getAdTitle())) {
            title.setText(getAdTitle());
            adView.setHeadlineView(title);
        }
        if (text != null && !TextUtils.isEmpty(getAdBody())) {
            text.setText(getAdBody());
            adView.setBodyView(text);
        }
        if (action != null) {
            if (!TextUtils.isEmpty(getAdCallToAction())) {
                action.setText(getAdCallToAction());
                adView.setCallToActionView(action);
            } else {
                // Without call-to-action text the button stays in the layout but is hidden, so it
                // keeps its space.
                action.setVisibility(View.INVISIBLE);
            }
        }
        if (media != null) {
            adView.setMediaView(setCover(media));
        }
        // The ad is bound only after all the asset views found above are registered on adView.
        adView.setNativeAd(nativeAd);
        return adView;
    }
}
