/*
 * Tests AdManager's rewarded-video dialog. Pressing the dialog's positive button either plays the
 * loaded video or shows a "no video" toast. The song reaches the reward callback only when the
 * video is closed. A listener set after loadRewardedVideo still receives the load result.
 */
package com.music.alice;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import com.free.music.mp3.song.download.fans.R;
import com.mopub.mobileads.rewarded.BaseRewardedVideo;
import com.mopub.mobileads.rewarded.RewardedAdListener;
import com.music.alice.bean.Music;
import com.music.alice.libad.AdManager;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class RewardedVideoTest extends AdTestBase {

  /**
   * Gets the songs passed to the reward callback through rewarded::add. JUnit creates a new
   * instance for each test, so the list starts empty.
   */
  private final List<Music> rewarded = new ArrayList<>();

  /**
   * Clicks the watch button on the newest dialog and runs the posted work. It returns the dialog
   * so the caller can read its message.
   */
  private static AlertDialog pressWatch() {
    AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
    dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    idleFor(0);
    return dialog;
  }

  @Test
  public void watchingTheVideoToItsCloseRewardsThatSongOnce() {
    MainActivity activity = launch();
    Music song = new Music("Song A");
    AdManager.getInstance().showRewardedDialog(activity, song, rewarded::add);
    assertTrue(shadowOf(pressWatch()).getMessage().toString().contains("Song A"));
    assertEquals("Test rewarded video YOUR_ADMOB_REWARD_UNIT_ID", shownAd());
    // Showing the video alone gives no reward; only closeAd delivers it, and delivers it exactly
    // once.
    assertTrue(rewarded.isEmpty());
    closeAd();
    assertEquals(asList(song), rewarded);
  }

  @Test
  public void noVideoLoadedGivesNoRewardAndAListenerSetLaterGetsTheLoad() {
    // With a bare Activity and no rewarded load yet, pressing watch must show the
    // rewarded_no_video toast and reward nothing.
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    AdManager ads = AdManager.getInstance();
    ads.showRewardedDialog(activity, new Music("Song B"), rewarded::add);
    pressWatch();
    assertEquals(activity.getString(R.string.rewarded_no_video), ShadowToast.getTextOfLatestToast());

    ads.loadRewardedVideo(activity);

    final List<String> events = new ArrayList<>();
    // The listener is set after loadRewardedVideo but before the looper runs, and it still
    // receives only "loaded".
    ads.setRewardedAdListener(new RewardedAdListener() {
      @Override
      public void onReward(BaseRewardedVideo rewardedVideo) {
        events.add("reward");
      }

      @Override
      public void onError(BaseRewardedVideo rewardedVideo, Object error) {
        events.add("error");
      }

      @Override
      public void onAdLoaded(BaseRewardedVideo rewardedVideo) {
        events.add("loaded");
      }

      @Override
      public void onAdClosed(BaseRewardedVideo rewardedVideo) {
        events.add("closed");
      }
    });
    idleFor(0);
    assertEquals(asList("loaded"), events);
    assertTrue(rewarded.isEmpty());
  }
}
