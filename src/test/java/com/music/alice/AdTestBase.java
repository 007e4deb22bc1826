package com.music.alice;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.music.alice.bean.Config;
import com.music.alice.libad.AdManager;
import java.lang.reflect.Field;
import java.time.Duration;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Each test starts with a new AdManager and the default Config, as a new process would. */
@RunWith(RobolectricTestRunner.class)
public abstract class AdTestBase {

  @Before
  public void newAdManager() throws Exception {
    // Config is static in App, so a test that changed se_pop or dl_pop would otherwise pass the
    // change to the next test.
    App.config = new Config();
    // Clearing the private singleton field makes the next getInstance build a new AdManager.
    Field instance = AdManager.class.getDeclaredField("instance");
    instance.setAccessible(true);
    instance.set(null, null);
  }

  /** Starts the app as the launcher does; its ads have loaded when this returns. */
  static MainActivity launch() {
    // setup takes the activity through create, start and resume to visible.
    return Robolectric.buildActivity(MainActivity.class).setup().get();
  }

  static void idleFor(long millis) {
    // Runs the main looper tasks due within millis and moves the clock on; 0 runs only what is
    // already due.
    shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
  }

  /** The text of the full-screen ad shown on top, or null when no ad is shown. */
  static String shownAd() {
    Dialog dialog = ShadowDialog.getLatestDialog();
    if (dialog == null || !dialog.isShowing()) {
      return null;
    }
    View content = ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
    // An ad is a LinearLayout whose first child holds its text; any other content, such as the
    // loading spinner, counts as no ad.
    return content instanceof LinearLayout ? ((TextView) ((ViewGroup) content).getChildAt(0)).getText().toString() : null;
  }

  /** Presses Close on the full-screen ad shown on top, then lets the next loads finish. */
  static void closeAd() {
    ViewGroup content = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
    ((ViewGroup) content.getChildAt(0)).getChildAt(1).performClick();
    // Runs everything queued without moving the clock.
    shadowOf(getMainLooper()).idle();
  }
}
