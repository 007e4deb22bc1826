/*
 * Tests app start-up and the FbBanner wrapper. Launching MainActivity must fill both banner
 * containers with AdViews, fill the native ad title, show the AdLoadingDialog and enable the
 * search ad. FbBanner's platform number chooses its height, and show() moves the banner between
 * containers. An empty second-banner placement must reach the listener as AdError.NO_FILL.
 */
package com.music.alice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdView;
import com.free.music.mp3.song.download.fans.R;
import com.mopub.mobileads.banner.BannerListener;
import com.mopub.mobileads.banner.BaseBanner;
import com.mopub.mobileads.banner.FbBanner;
import com.mopub.mobileads.interstitial.view.AdLoadingDialog;
import com.music.alice.libad.AdConstants;
import com.music.alice.libad.AdManager;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class StartAndBannersTest extends AdTestBase {

  @Test
  public void startFillsBothBannersAndTheNativeAdAndShowsTheOpenAd() {
    MainActivity activity = launch();
    assertTrue(RuntimeEnvironment.getApplication() instanceof App);
    for (int id : new int[] {R.id.banner1_container, R.id.banner2_container}) {
      View banner = ((ViewGroup) activity.findViewById(id)).getChildAt(0);
      assertTrue(banner instanceof AdView);
      // The AdView stub measures 50 dp times the display density, so this expects a density of 1.
      assertEquals(50, banner.getHeight());
    }
    // The native stub's advertiser text is "Advertiser " followed by the placement id.
    assertEquals("Advertiser YOUR_FB_NATIVE_PLACEMENT_ID", ((TextView) activity.findViewById(R.id.b_)).getText().toString());
    assertTrue(ShadowDialog.getLatestDialog() instanceof AdLoadingDialog);
    assertTrue(AdManager.getInstance().shouldShowSearchAd());
  }

  @Test
  public void bannerSizeFollowsPlatformShowMovesItAndAnEmptyPlacementFails() {
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    FrameLayout first = new FrameLayout(activity);
    FrameLayout second = new FrameLayout(activity);
    // Pairs of platform number and expected height in dp: 2 gives 90, 3 gives 250 and 5 gives 50.
    int[][] heights = {{2, 90}, {3, 250}, {5, 50}};
    for (int[] platformHeight : heights) {
      new FbBanner(activity, "banner", platformHeight[0]).show(first);
      // A spec of 0 is UNSPECIFIED; the stub's onMeasure takes the height from AdSize either way.
      first.getChildAt(0).measure(0, 0);
      assertEquals(platformHeight[1], first.getChildAt(0).getMeasuredHeight());
    }
    BaseBanner banner = new FbBanner(activity, "banner", 5);
    banner.show(first);
    // Showing in a second container detaches the banner from the first.
    banner.show(second);
    assertEquals(0, first.getChildCount());
    // show(null) must leave the banner where it is.
    banner.show(null);
    assertEquals(1, second.getChildCount());

    String placement = AdConstants.fbBanner2Placement;
    // The placement is a shared static field, so the finally block restores it for the other
    // tests.
    AdConstants.fbBanner2Placement = "";
    final Object[] error = new Object[1];
    try {
      AdManager.getInstance().loadBanner2(activity, new BannerListener() {
        @Override
        public void onAdClicked(BaseBanner ad) {
        }

        @Override
        public void onAdLoaded(BaseBanner ad) {
        }

        @Override
        public void onError(BaseBanner ad, Object adError) {
          error[0] = adError;
        }
      });
      idleFor(0);
    } finally {
      AdConstants.fbBanner2Placement = placement;
    }
    // The stub passes the shared NO_FILL instance, so identity is compared rather than equality.
    assertSame(AdError.NO_FILL, error[0]);
  }
}
