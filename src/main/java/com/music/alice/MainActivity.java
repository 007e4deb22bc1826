/*
 * Builds the main screen and starts every ad request from onCreate through the AdManager
 * singleton. The open ad is loaded with a listener that calls showPendingOpenAd, and showOpenAd is
 * called right after the load starts. The two banners pass through ContainerBannerListener into
 * their containers. The native ad uses the first native wrapper's key and renders into its view
 * once loaded. The search, download and rewarded loads come last.
 */
package com.music.alice;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;

import com.free.music.mp3.song.download.fans.R;
import com.mopub.mobileads.banner.BannerListener;
import com.mopub.mobileads.banner.BaseBanner;
import com.mopub.mobileads.interstitial.BaseInterstitial;
import com.mopub.mobileads.interstitial.InterstitialListener;
import com.mopub.mobileads.nativead.BaseNative;
import com.mopub.mobileads.nativead.FbNative;
import com.mopub.mobileads.nativead.NativeListener;
import com.music.alice.libad.AdManager;

/**
 * The launcher: it sets every ad slot going, shows the two banners and the native ad in their
 * places, and the open ad over them once it has loaded.
 */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        final AdManager adManager = AdManager.getInstance();

        adManager.loadOpenAd(this, new InterstitialListener() {
            @Override
            public void onAdLoaded(BaseInterstitial interstitial) {
                adManager.showPendingOpenAd();
            }
        });
        adManager.showOpenAd(this);

        adManager.loadBanner1(this, new ContainerBannerListener((ViewGroup) findViewById(R.id.banner1_container)));
        adManager.loadBanner2(this, new ContainerBannerListener((ViewGroup) findViewById(R.id.banner2_container)));

        // Needs at least one entry in nativeAdWrappers; get(0) throws on an empty list.
        BaseNative nativeAd = new FbNative(this, adManager.nativeAdWrappers.get(0).getKey());
        nativeAd.setListener(new NativeListener() {
            @Override
            public void onAdLoaded(BaseNative ad) {
                // Level 1 chooses which views of the layout are clickable, as render expects.
                ad.render(findViewById(R.id.native_ad), 1);
            }

            @Override
            public void onClickAd(BaseNative ad) {
            }

            @Override
            public void onAdImpression(BaseNative ad) {
            }

            @Override
            public void onError(BaseNative ad, Object error) {
            }
        });
        nativeAd.loadAd();

        adManager.loadSearchInterstitial(this);
        adManager.loadDownloadInterstitial(this);
        adManager.loadRewardedVideo(this);
    }

    // Shows a loaded banner in its container.
    private static class ContainerBannerListener implements BannerListener {

        /**
         * Looked up once in onCreate and kept for when the banner arrives, which may be later.
         */
        private ViewGroup container;

        ContainerBannerListener(ViewGroup container) {
            this.container = container;
        }

        @Override
        public void onAdClicked(BaseBanner banner) {
        }

        @Override
        public void onAdLoaded(BaseBanner banner) {
            // A banner that loads after a failed entry still lands in this same container.
            banner.show(container);
        }

        @Override
        public void onError(BaseBanner banner, Object error) {
        }
    }
}
