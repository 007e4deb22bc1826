/*
 * Wraps an SDK NativeAd that is either loaded here, with all media cached, or passed in already
 * loaded, and passes load, click, error and impression events to the inherited listener. render
 * wraps the caller's layout in a NativeAdLayout and fills the views it finds with the icon,
 * advertiser name, body, call to action, cover media and ad-choices view. It then registers for
 * interaction only the views the level argument allows. The icon and cover MediaViews it creates
 * are kept in fields because registerView hands them to the SDK, and each render first unregisters
 * the previous binding.
 */
package com.mopub.mobileads.nativead;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.free.music.mp3.song.download.fans.R;

import java.util.ArrayList;
import java.util.List;

public class FbNative extends BaseNative {

    private NativeAd nativeAd;

    private NativeAdBase.NativeLoadAdConfig loadConfig;

    private NativeAdLayout adLayout;

    private MediaView coverMediaView;

    private MediaView iconMediaView;

    public FbNative(Context context, String placementId) {
        super(context, placementId);
        nativeAd = new NativeAd(context, placementId);
        // The config, with its listener and the ALL media cache flag, is built once and reused by
        // every loadAd.
        loadConfig = nativeAd.buildLoadAdConfig().withAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {

            }

            @Override
            public void onAdLoaded(Ad ad) {
                if (listener != null) {
                    listener.onAdLoaded(FbNative.this);
                }
            }

            @Override
            public void onAdClicked(Ad ad) {
                if (listener != null) {
                    listener.onClickAd(FbNative.this);
                }
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                if (listener != null) {
                    listener.onError(FbNative.this, adError);
                }
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                if (listener != null) {
                    listener.onAdImpression(FbNative.this);
                }
            }
        }).withMediaCacheFlag(NativeAdBase.MediaCacheFlag.ALL).build();
    }

    /**
     * loadConfig stays null on this path, and the placement id is read from the ad itself.
     */
    public FbNative(Context context, NativeAd nativeAd) {
        super(context, nativeAd.getId());
        this.nativeAd = nativeAd;
    }

    @Override
    public void destroy() {
        unregisterView();
        nativeAd.destroy();
        super.destroy();
    }

    public String getAdBody() {
        return nativeAd.getAdBodyText();
    }

    public String getAdCallToAction() {
        return nativeAd.getAdCallToAction();
    }

    public View getAdChoicesView() {
        // The options view is tied to adLayout as set by the most recent render, so render must
        // have run first.
        return new AdOptionsView(context, nativeAd, adLayout);
    }

    public String getAdHeadline() {
        return nativeAd.getAdHeadline();
    }

    public String getAdSponsored() {
        return nativeAd.getSponsoredTranslation();
    }

    public String getAdTitle() {
        return nativeAd.getAdvertiserName();
    }

    @Override
    public Object getNative() {
        return nativeAd;
    }

    @Override
    public boolean isAdLoaded() {
        return nativeAd.isAdLoaded();
    }

    @Override
    public void loadAd() {
        // A request is made only when no ad is loaded yet, so repeated calls after a success do
        // nothing.
        if (!nativeAd.isAdLoaded()) {
            nativeAd.loadAd(loadConfig);
        }
    }

    /**
     * A null list is treated as empty, and with no clickable views the ad is not registered at
     * all. Otherwise the current cover and icon MediaViews go to the SDK along with the list.
     */
    public void registerView(View adView, List<View> clickableViews) {
        if (clickableViews == null) {
            clickableViews = new ArrayList<>();
        }
        if (clickableViews.size() > 0) {
            nativeAd.registerViewForInteraction(adView, coverMediaView, iconMediaView, clickableViews);
        }
    }

    // level controls which of icon, title and body are made clickable
    @Override
    public View render(View view, int level) {
        if (getNative() == null || view == null) {
            return null;
        }
        // A view that is not already a NativeAdLayout is wrapped in a new one, which takes the
        // view's place in its parent if it had one. adLayout is kept for getAdChoicesView.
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
        ViewGroup icon = view.findViewById(R.id.b8);
        TextView title = view.findViewById(R.id.b_);
        TextView text = view.findViewById(R.id.b5);
        ViewGroup media = view.findViewById(R.id.b7);
        Button action = view.findViewById(R.id.b4);
        ViewGroup choice = view.findViewById(R.id.b6);
        List<View> views = new ArrayList<>();
        // Drops any earlier binding before the new MediaViews replace the ones in the fields.
        unregisterView();
        // level picks the clickable views: 1 adds the icon and cover media, 2 also the title, and
        // 3 also the body. A call-to-action button with text is always clickable. For example,
        // level 0 with an empty call to action leaves the list empty, so registerView skips
        // registration.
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
        if (action != null) {
            if (!TextUtils.isEmpty(getAdCallToAction())) {
                action.setText(getAdCallToAction());
                views.add(action);
            } else {
                action.setVisibility(View.INVISIBLE);
            }
        }
        if (media != null) {
            View adMedia = setCover(media);
            if (level >= 1) {
                views.add(adMedia);
            }
        }
        if (choice != null) {
            choice.removeAllViews();
            // Comes after the wrapping above, so the options view attaches to the layout this
            // render just set.
            choice.addView(getAdChoicesView());
        }
        // The caller's view, not the wrapper, is registered as the ad view.
        registerView(view, views);
        return adLayout;
    }

    public View setCover(ViewGroup parent) {
        // Cleared first so repeated renders do not stack media views.
        parent.removeAllViews();
        coverMediaView = new MediaView(parent.getContext());
        parent.addView(coverMediaView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return coverMediaView;
    }

    public View setIcon(ViewGroup layout) {
        layout.removeAllViews();
        iconMediaView = new MediaView(layout.getContext());
        layout.addView(iconMediaView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return iconMediaView;
    }

    public void unregisterView() {
        nativeAd.unregisterView();
    }

}
