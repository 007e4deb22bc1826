/*
 * A single shared object builds, for each ad slot, an ordered list of AdWrappers from AdConstants
 * and hands it to an interstitial, banner or rewarded-video object. Callers load a slot with an
 * activity and later show it through the show methods; the search and download interstitials
 * reload after each close. The open ad is shown at once if loaded; otherwise pendingOpenShow is
 * set, and showPendingOpenAd later shows it on the current foreground activity. Rewarded events
 * reach whichever listener setRewardedAdListener last stored, and the search and download counts
 * from PrefsUtils, checked against App.config, set how often those ads appear.
 */
package com.music.alice.libad;

import android.app.Activity;
import android.content.Context;

import com.mopub.mobileads.banner.AdBanner;
import com.mopub.mobileads.banner.BannerListener;
import com.mopub.mobileads.interstitial.AdInterstitial;
import com.mopub.mobileads.interstitial.BaseInterstitial;
import com.mopub.mobileads.interstitial.InterstitialListener;
import com.mopub.mobileads.model.AdWrapper;
import com.mopub.mobileads.rewarded.AdRewardedVideo;
import com.mopub.mobileads.rewarded.BaseRewardedVideo;
import com.mopub.mobileads.rewarded.RewardedAdListener;
import com.music.alice.App;
import com.music.alice.bean.Music;
import com.music.alice.utils.AdRewardedDialog;
import com.music.alice.utils.PrefsUtils;

import java.util.ArrayList;
import java.util.List;

public class AdManager {

    /**
     * volatile so a thread passing the unlocked check in getInstance sees a fully built object.
     */
    private static volatile AdManager instance = null;
    private List<AdWrapper> openAdWrappers = new ArrayList<>();
    private List<AdWrapper> downloadAdWrappers = new ArrayList<>();
    private List<AdWrapper> searchAdWrappers = new ArrayList<>();
    private List<AdWrapper> banner1AdWrappers = new ArrayList<>();
    private List<AdWrapper> banner2AdWrappers = new ArrayList<>();
    private List<AdWrapper> rewardedAdWrappers = new ArrayList<>();
    /**
     * Public, unlike the other lists, and not handed to any ad object in this class.
     */
    public List<AdWrapper> nativeAdWrappers = new ArrayList<>();
    private AdInterstitial openInterstitial;
    private AdInterstitial downloadInterstitial;
    private AdInterstitial searchInterstitial;
    private AdBanner banner1;
    private AdBanner banner2;
    private AdRewardedVideo rewardedVideo;
    /**
     * Read by the forwarding listener in loadRewardedVideo at the moment each event fires; while
     * it is null those events are dropped.
     */
    private RewardedAdListener rewardedAdListener;
    // Set when the open ad was requested before it finished loading
    private boolean pendingOpenShow = false;

    /**
     * Each list is filled in a fixed order, and that order is what its ad object receives. The
     * interstitial and rewarded lists are given to their objects here, while the banner lists are
     * passed only at load time. The rewarded list has no type 1 entry, and only the native list
     * has a type 3 entry.
     */
    private AdManager() {
        openAdWrappers.clear();
        openAdWrappers.add(new AdWrapper(1, AdConstants.fbOpenPlacement));
        openAdWrappers.add(new AdWrapper(2, AdConstants.admobOpenUnit));
        openAdWrappers.add(new AdWrapper(13, AdConstants.videoPlacement));
        openAdWrappers.add(new AdWrapper(10, AdConstants.openPlacementId));
        openAdWrappers.add(new AdWrapper(12, AdConstants.mopubOpenKey));
        openInterstitial = new AdInterstitial(openAdWrappers);

        downloadAdWrappers.clear();
        downloadAdWrappers.add(new AdWrapper(1, AdConstants.fbDownloadPlacement));
        downloadAdWrappers.add(new AdWrapper(13, AdConstants.downloadPlacement));
        downloadAdWrappers.add(new AdWrapper(10, AdConstants.downloadPlacementId));
        downloadAdWrappers.add(new AdWrapper(12, AdConstants.mopubDownloadKey));
        downloadInterstitial = new AdInterstitial(downloadAdWrappers);

        searchAdWrappers.clear();
        searchAdWrappers.add(new AdWrapper(1, AdConstants.fbSearchPlacement));
        searchAdWrappers.add(new AdWrapper(13, AdConstants.searchPlacement));
        searchAdWrappers.add(new AdWrapper(10, AdConstants.searchPlacementId));
        searchAdWrappers.add(new AdWrapper(12, AdConstants.mopubSearchKey));
        searchInterstitial = new AdInterstitial(searchAdWrappers);

        banner1AdWrappers.clear();
        banner1AdWrappers.add(new AdWrapper(1, AdConstants.fbBanner1Placement));
        banner1AdWrappers.add(new AdWrapper(13, AdConstants.banner1Placement));
        banner1AdWrappers.add(new AdWrapper(10, AdConstants.banner1PlacementId));
        banner1AdWrappers.add(new AdWrapper(12, AdConstants.mopubBanner1Key));
        banner1 = new AdBanner();

        banner2AdWrappers.clear();
        banner2AdWrappers.add(new AdWrapper(1, AdConstants.fbBanner2Placement));
        banner2AdWrappers.add(new AdWrapper(13, AdConstants.banner2Placement));
        banner2AdWrappers.add(new AdWrapper(10, AdConstants.banner2PlacementId));
        banner2AdWrappers.add(new AdWrapper(12, AdConstants.mopubBanner2Key));
        banner2 = new AdBanner();

        rewardedAdWrappers.clear();
        rewardedAdWrappers.add(new AdWrapper(2, AdConstants.admobRewardUnit));
        rewardedAdWrappers.add(new AdWrapper(13, AdConstants.rewardedVideoPlacement));
        rewardedAdWrappers.add(new AdWrapper(10, AdConstants.rewardPlacementId));
        rewardedAdWrappers.add(new AdWrapper(12, AdConstants.mopubRewardKey));
        rewardedVideo = new AdRewardedVideo(rewardedAdWrappers);

        nativeAdWrappers.clear();
        nativeAdWrappers.add(new AdWrapper(1, AdConstants.fbNativePlacement));
        nativeAdWrappers.add(new AdWrapper(3, AdConstants.fbNativeBannerPlacement));
        nativeAdWrappers.add(new AdWrapper(10, AdConstants.nativePlacementId));
        nativeAdWrappers.add(new AdWrapper(12, AdConstants.mopubNativeKey));
    }

    /**
     * Double-checked locking: the outer check skips the lock once the object exists, and the inner
     * check stops two threads that both saw null from building two.
     */
    public static AdManager getInstance() {
        if (instance == null) {
            synchronized (AdManager.class) {
                if (instance == null) instance = new AdManager();
            }
        }
        return instance;
    }

    /**
     * Called only from showDownloadAdIfDue.
     */
    private void showDownloadInterstitial() {
        downloadInterstitial.tryShow();
    }

    /**
     * False while no search ad is loaded. With se_pop at 0 or below, every search qualifies; with
     * se_pop 3, counts 0, 3, 6 return true and 4 returns false.
     */
    public boolean shouldShowSearchAd() {
        if (!searchInterstitial.isAdLoaded()) return false;
        return App.config.se_pop <= 0 || PrefsUtils.getSearchCount() % App.config.se_pop == 0;
    }

    /**
     * Clears the flag before checking the activity, so a null activity or an ad activity already
     * on top cancels the pending show instead of keeping it.
     */
    public void showPendingOpenAd() {
        if (!pendingOpenShow || !App.getInstance().isInForeground()) return;
        pendingOpenShow = false;
        Activity activity = App.getInstance().getCurrentActivity();
        if (activity == null) return;
        String className = activity.getClass().getName();
        // Don't stack an interstitial on top of an ad already being shown
        if ("com.google.android.gms.ads.AdActivity".equals(className)) return;
        openInterstitial.tryShow(activity);
    }

    /**
     * Unlike shouldShowSearchAd, this does not check that an ad is loaded. With dl_pop 3, counts
     * 1, 4 and 7 call showDownloadInterstitial and 3 does not; dl_pop at 0 or below calls it on
     * every download.
     */
    public void showDownloadAdIfDue() {
        if (App.config.dl_pop <= 0 || PrefsUtils.getDownloadCount() % App.config.dl_pop == 1) {
            showDownloadInterstitial();
        }
    }

    public void showSearchInterstitial() {
        searchInterstitial.tryShow();
    }

    /**
     * Returns what the interstitial's load returns, with the caller's listener passed straight
     * through.
     */
    public boolean loadOpenAd(Activity activity, InterstitialListener listener) {
        return openInterstitial.load(activity, listener);
    }

    /**
     * The listener passed to load only forwards events to the field, so a listener set after this
     * call still gets the later events.
     */
    public void loadRewardedVideo(Activity activity) {
        rewardedVideo.load(activity, 2, new RewardedAdListener() {
            @Override
            public void onReward(BaseRewardedVideo rewardedVideo) {
                if (rewardedAdListener != null) rewardedAdListener.onReward(rewardedVideo);
            }

            @Override
            public void onError(BaseRewardedVideo rewardedVideo, Object error) {
                if (rewardedAdListener != null) rewardedAdListener.onError(rewardedVideo, error);
            }

            @Override
            public void onAdLoaded(BaseRewardedVideo rewardedVideo) {
                if (rewardedAdListener != null) rewardedAdListener.onAdLoaded(rewardedVideo);
            }

            @Override
            public void onAdClosed(BaseRewardedVideo rewardedVideo) {
                if (rewardedAdListener != null) rewardedAdListener.onAdClosed(rewardedVideo);
            }
        });
    }

    public boolean isOpenAdLoaded() {
        return openInterstitial.isAdLoaded();
    }

    public void loadBanner2(Activity activity, BannerListener listener) {
        banner2.load(activity, banner2AdWrappers, 5, listener);
    }

    /**
     * When no ad is loaded yet, only the flag is set, and a later showPendingOpenAd shows the ad
     * on whatever activity is current then, not on this context.
     */
    public void showOpenAd(Context context) {
        if (isOpenAdLoaded()) {
            pendingOpenShow = false;
            openInterstitial.tryShow(context);
        } else {
            pendingOpenShow = true;
        }
    }

    public void loadSearchInterstitial(final Activity activity) {
        // Loads again after each close so the next search has an ad ready. The new listener
        // captures the same activity.
        searchInterstitial.load(activity, 2, new InterstitialListener() {
            @Override
            public void onAdClosed(BaseInterstitial interstitial) {
                loadSearchInterstitial(activity);
            }
        });
    }

    public void loadDownloadInterstitial(final Activity activity) {
        // Loads again after each close. Like the search ad, it keeps hold of the activity passed to
        // the first call.
        downloadInterstitial.load(activity, 2, new InterstitialListener() {
            @Override
            public void onAdClosed(BaseInterstitial interstitial) {
                loadDownloadInterstitial(activity);
            }
        });
    }

    public void setRewardedAdListener(RewardedAdListener listener) {
        this.rewardedAdListener = listener;
    }

    /**
     * Builds a new dialog on each call, and every dialog shares the one rewardedVideo made in the
     * constructor.
     */
    public void showRewardedDialog(Activity activity, Music music, AdRewardedDialog.OnRewardCallback callback) {
        AdRewardedDialog dialog = new AdRewardedDialog(rewardedVideo, callback);
        dialog.show(activity, music);
    }

    /**
     * As in loadBanner2, the list goes with each load call because the banner was built without
     * one.
     */
    public void loadBanner1(Activity activity, BannerListener listener) {
        banner1.load(activity, banner1AdWrappers, 5, listener);
    }
}
