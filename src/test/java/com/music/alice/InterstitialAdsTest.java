/*
 * Robolectric tests of the open, search and download interstitials as AdManager drives them, using
 * a plain Activity and the AdManager singleton that AdTestBase resets. They step the main looper
 * with idleFor and read the dialog on top. An AdLoadingDialog appears while an ad is about to
 * show, shownAd then reads the ad's text, and closeAd dismisses it and lets the next load run. The
 * 1500 ms waits cover the delay seen in the first test: no ad at 1000 ms, the ad shown at 1500 ms.
 */
package com.music.alice;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import com.facebook.ads.AdError;
import com.google.android.gms.ads.AdActivity;
import com.mopub.mobileads.interstitial.BaseInterstitial;
import com.mopub.mobileads.interstitial.InterstitialListener;
import com.mopub.mobileads.interstitial.view.AdLoadingDialog;
import com.music.alice.libad.AdConstants;
import com.music.alice.libad.AdManager;
import com.music.alice.utils.PrefsUtils;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class InterstitialAdsTest extends AdTestBase {

  /**
   * Text the test ad displays for the open placement.
   */
  private static final String OPEN_AD = "Test interstitial YOUR_FB_OPEN_PLACEMENT_ID";

  private Activity activity;

  private AdManager ads;

  @Before
  public void startActivity() {
    activity = Robolectric.buildActivity(Activity.class).create().get();
    ads = AdManager.getInstance();
  }

  @Test
  public void openAdAskedForBeforeItLoadedShowsAfterTheLoadingDialog() {
    // setup runs MainActivity's onCreate, which asks to show the open ad before it has loaded, so
    // the loading dialog comes first.
    launch();
    Dialog loading = ShadowDialog.getLatestDialog();
    assertTrue(loading instanceof AdLoadingDialog);
    idleFor(1000);
    assertNull(shownAd());
    // Between 1000 and 1500 ms the loading dialog closes and the ad replaces it.
    idleFor(500);
    assertFalse(loading.isShowing());
    assertEquals(OPEN_AD, shownAd());
  }

  @Test
  public void loadedOpenAdShowsWithoutWaitingAndAtOnceWithoutAContext() {
    ads.loadOpenAd(activity, new InterstitialListener() {
    });
    // idleFor(0) runs the pending main-looper tasks, so the load completes and no dialog appears.
    idleFor(0);
    assertNull(ShadowDialog.getLatestDialog());
    ads.showOpenAd(activity);
    assertTrue(ShadowDialog.getLatestDialog() instanceof AdLoadingDialog);
    idleFor(1500);
    assertEquals(OPEN_AD, shownAd());
    closeAd();
    // Closing uses up the ad, so it reports not loaded until it loads again.
    assertFalse(ads.isOpenAdLoaded());

    ads.loadOpenAd(activity, null);
    idleFor(0);
    // With a null context the ad appears at once, with no loading dialog or wait.
    ads.showOpenAd(null);
    assertEquals(OPEN_AD, shownAd());
  }

  @Test
  public void openAdLoadedInTheBackgroundWaitsForTheForeground() {
    // Only created, not started, so App counts no started activity and the loaded ad is not shown.
    ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).create();
    idleFor(0);
    assertTrue(ads.isOpenAdLoaded());
    assertNull(ShadowDialog.getLatestDialog());
    main.start().resume();
    ads.showPendingOpenAd();
    assertTrue(ShadowDialog.getLatestDialog() instanceof AdLoadingDialog);
  }

  @Test
  public void openAdLoadedOverAnAdActivityIsDroppedNotRetried() {
    ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).create();
    // An AdActivity is resumed on top when the open ad loads; even after the main activity
    // resumes, nothing is shown.
    Robolectric.buildActivity(AdActivity.class).setup();
    assertTrue(ads.isOpenAdLoaded());
    main.start().resume();
    ads.showPendingOpenAd();
    assertNull(ShadowDialog.getLatestDialog());
  }

  @Test
  public void searchAdIsDueAtMultiplesOfSePopAndLoadsAgainAfterClose() {
    ads.loadSearchInterstitial(activity);
    // Not due before the ad has loaded, whatever the count.
    assertFalse(ads.shouldShowSearchAd());
    idleFor(0);
    List<Long> due = new ArrayList<>();
    for (int search = 0; search < 7; search++) {
      if (ads.shouldShowSearchAd()) {
        due.add(PrefsUtils.getSearchCount());
      }
      PrefsUtils.increaseSearchCount();
    }
    // The count is read before it is increased, so counts 0 to 6 are checked; with se_pop 3, the
    // due ones are 0, 3 and 6.
    assertEquals(asList(0L, 3L, 6L), due);
    ads.showSearchInterstitial();
    idleFor(1500);
    assertEquals("Test interstitial YOUR_FB_SEARCH_PLACEMENT_ID", shownAd());
    closeAd();

    // se_pop 0 makes every search due, and because the ad loads again after close it stays due.
    App.config.se_pop = 0;
    assertTrue(ads.shouldShowSearchAd());
    ads.showSearchInterstitial();
    idleFor(1500);
    closeAd();
    assertTrue(ads.shouldShowSearchAd());
  }

  @Test
  public void downloadAdIsDueAtCountsOneFourSevenAndEveryTimeWithDlPopZero() {
    ads.loadDownloadInterstitial(activity);
    idleFor(0);
    List<Long> shown = new ArrayList<>();
    for (int download = 0; download < 8; download++) {
      long count = PrefsUtils.increaseDownloadCount();
      ads.showDownloadAdIfDue();
      idleFor(1500);
      if (shownAd() != null) {
        shown.add(count);
        closeAd();
      }
    }
    // Counts are increased before the check, so they run from 1 to 8; with dl_pop 3 the ad shows
    // at 1, 4 and 7.
    assertEquals(asList(1L, 4L, 7L), shown);

    App.config.dl_pop = 0;
    ads.showDownloadAdIfDue();
    idleFor(1500);
    assertEquals("Test interstitial YOUR_FB_DOWNLOAD_PLACEMENT_ID", shownAd());
    closeAd();
    ads.showDownloadAdIfDue();
    idleFor(1500);
    assertEquals("Test interstitial YOUR_FB_DOWNLOAD_PLACEMENT_ID", shownAd());
  }

  @Test
  public void emptyPlacementFailsOverTheWholeWaterfallOnce() throws Exception {
    // An empty open placement makes the open-ad load fail. The finally block restores the value so
    // later tests see the usual placement.
    String placement = AdConstants.fbOpenPlacement;
    AdConstants.fbOpenPlacement = "";
    final List<Object> errors = new ArrayList<>();
    InterstitialListener listener = new InterstitialListener() {
      @Override
      public void onError(BaseInterstitial interstitial, Object error) {
        errors.add(error);
      }
    };
    try {
      // Resets the singleton again so the AdManager is built after the placement change.
      newAdManager();
      AdManager failing = AdManager.getInstance();
      assertTrue(failing.loadOpenAd(activity, listener));
      // The second call returns false because the first request is still in flight.
      assertFalse(failing.loadOpenAd(activity, listener));
      idleFor(0);
    } finally {
      AdConstants.fbOpenPlacement = placement;
    }
    // Exactly one NO_FILL reaches the listener: the failed waterfall reports once, and the refused
    // second load reports nothing.
    assertEquals(asList(AdError.NO_FILL), errors);
  }
}
