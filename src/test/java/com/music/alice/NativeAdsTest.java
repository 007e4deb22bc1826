/*
 * Robolectric tests for three native ad wrappers: FbNative, FbNativeBanner and AdmobNative. Each
 * test inflates R.layout.ad_native into a FrameLayout slot and renders a loaded ad into it. The
 * checks cover which child views get click listeners at each render level and that a second render
 * adds no extra children to the b8 and b7 containers. They also check that AdmobNative puts its
 * wrapper in the layout's place and that listener events arrive in order, ending with a no-fill
 * error for an empty unit id.
 */
package com.music.alice;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import com.facebook.ads.NativeAdLayout;
import com.free.music.mp3.song.download.fans.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.mopub.mobileads.nativead.AdmobNative;
import com.mopub.mobileads.nativead.BaseNative;
import com.mopub.mobileads.nativead.FbNative;
import com.mopub.mobileads.nativead.FbNativeBanner;
import com.mopub.mobileads.nativead.NativeListener;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

public class NativeAdsTest extends AdTestBase {

  /**
   * Set up again before each test, so no views or ads carry over between tests.
   */
  private Activity activity;

  @Before
  public void startActivity() {
    // setup() drives the activity through create, start and resume, so it can inflate views and
    // host dialogs.
    activity = Robolectric.buildActivity(Activity.class).setup().get();
  }

  /**
   * Inflates without attaching to the slot, then adds the view by hand, so the view gets a parent.
   * The AdmobNative test needs that parent to see the wrapper take the view's place at index 0.
   */
  private View inflateIntoSlot() {
    FrameLayout slot = new FrameLayout(activity);
    View view = LayoutInflater.from(activity).inflate(R.layout.ad_native, slot, false);
    slot.addView(view);
    return view;
  }

  /**
   * Reads the text of b_, which the assertions expect to hold the ad's headline or advertiser
   * text, such as "Headline unit".
   */
  private static String title(View view) {
    return ((TextView) view.findViewById(R.id.b_)).getText().toString();
  }

  /**
   * Throws a ClassCastException if id is not a ViewGroup; callers pass only the b8 and b7
   * containers.
   */
  private static int children(View view, int id) {
    return ((ViewGroup) view.findViewById(id)).getChildCount();
  }

  /**
   * Gives one character per view, so each level's flags join into a five-character string.
   */
  private static char clickable(View view) {
    return view.hasOnClickListeners() ? '1' : '0';
  }

  @Test
  public void fbNativeMakesMoreViewsClickableAtEachLevel() {
    FbNative ad = new FbNative(activity, "native");
    ad.loadAd();
    idleFor(0);
    // Unlike FbNativeBanner, FbNative renders nothing when given no layout.
    assertNull(ad.render(null, 3));
    List<String> clickableByLevel = new ArrayList<>();
    // Each level gets a fresh layout. For example, level 1 gives "10011": the icon, cover and call
    // to action are clickable, but the title and body are not.
    for (int level = 0; level <= 3; level++) {
      View view = inflateIntoSlot();
      assertTrue(ad.render(view, level) instanceof NativeAdLayout);
      // b8 and b7 are containers, so the flag is read from the view that render placed inside
      // them.
      clickableByLevel.add("" + clickable(((ViewGroup) view.findViewById(R.id.b8)).getChildAt(0))
          + clickable(view.findViewById(R.id.b_)) + clickable(view.findViewById(R.id.b5))
          + clickable(((ViewGroup) view.findViewById(R.id.b7)).getChildAt(0)) + clickable(view.findViewById(R.id.b4)));
    }
    // icon, title, body, cover, call to action
    assertEquals(asList("00001", "10011", "11011", "11111"), clickableByLevel);
    // Renders the view returned by the first render again at the same level; neither container may
    // gain a second child.
    View again = inflateIntoSlot();
    ad.render(ad.render(again, 1), 1);
    assertEquals(asList(1, 1), asList(children(again, R.id.b8), children(again, R.id.b7)));
  }

  @Test
  public void fbNativeBannerRendersIntoTheLayoutOrItsTemplate() {
    FbNativeBanner ad = new FbNativeBanner(activity, "native banner");
    ad.loadAd();
    idleFor(0);
    View view = inflateIntoSlot();
    // The second render gets the first render's result, and b8 must still have exactly one child.
    ad.render(ad.render(view, 0), 0);
    assertEquals(1, children(view, R.id.b8));
    assertEquals("Advertiser native banner", title(view));
    assertTrue(view.findViewById(R.id.b4).hasOnClickListeners());
    // With no layout, the banner builds and returns its own NativeAdLayout holding one template
    // view.
    ViewGroup template = (ViewGroup) ad.render(null, 0);
    assertTrue(template instanceof NativeAdLayout);
    assertEquals(1, template.getChildCount());
  }

  @Test
  public void admobNativeWrapsTheLayoutReportsClicksAndItsErrorCode() {
    final List<Object> events = new ArrayList<>();
    // Records each callback in the order it arrives; errors are stored as the error object itself.
    NativeListener listener = new NativeListener() {
      @Override
      public void onAdLoaded(BaseNative nativeAd) {
        events.add("loaded");
      }

      @Override
      public void onClickAd(BaseNative nativeAd) {
        events.add("click");
      }

      @Override
      public void onAdImpression(BaseNative nativeAd) {
        events.add("impression");
      }

      @Override
      public void onError(BaseNative nativeAd, Object error) {
        events.add(error);
      }
    };
    AdmobNative ad = new AdmobNative(activity, "unit");
    ad.setListener(listener);
    ad.loadAd();
    idleFor(0);
    View view = inflateIntoSlot();
    ViewGroup slot = (ViewGroup) view.getParent();
    // The wrapper takes the inflated view's place in the slot, and rendering the wrapper again
    // returns that same wrapper.
    View shown = ad.render(view, 0);
    assertTrue(shown instanceof UnifiedNativeAdView);
    assertSame(shown, slot.getChildAt(0));
    assertSame(shown, ad.render(shown, 0));
    assertEquals(asList(1, 1), asList(children(view, R.id.b8), children(view, R.id.b7)));
    assertEquals("Headline unit", title(view));
    // Adds "click", which must come after the "impression" already recorded during loading and
    // rendering.
    view.findViewById(R.id.b4).performClick();

    // The AdLoader stub answers an empty unit id with ERROR_CODE_NO_FILL instead of an ad. Both
    // ads share one list, so "loaded" appears only once.
    AdmobNative failing = new AdmobNative(activity, "");
    failing.setListener(listener);
    failing.loadAd();
    idleFor(0);
    assertEquals(asList("loaded", "impression", "click", AdRequest.ERROR_CODE_NO_FILL), events);
  }
}
