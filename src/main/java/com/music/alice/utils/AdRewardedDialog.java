/*
 * show opens an alert whose message includes the song title; the positive button calls watch and
 * the negative one just closes it. watch shows a toast when no rewarded video is ready. Otherwise
 * it sets a listener on AdManager that passes the song to the callback on reward, then shows the
 * video.
 */
package com.music.alice.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Toast;

import com.free.music.mp3.song.download.fans.R;
import com.mopub.mobileads.rewarded.AdRewardedVideo;
import com.mopub.mobileads.rewarded.BaseRewardedVideo;
import com.mopub.mobileads.rewarded.RewardedAdListener;
import com.music.alice.bean.Music;
import com.music.alice.libad.AdManager;

/**
 * Asks whether to watch a rewarded video for a song; the reward goes to the callback with that
 * song.
 */
public class AdRewardedDialog {

    /**
     * Receives the song for which a reward was earned.
     */
    public interface OnRewardCallback {
        void onReward(Music music);
    }

    private AdRewardedVideo rewardedVideo;

    private OnRewardCallback callback;

    public AdRewardedDialog(AdRewardedVideo rewardedVideo, OnRewardCallback callback) {
        this.rewardedVideo = rewardedVideo;
        this.callback = callback;
    }

    public void show(final Activity activity, final Music music) {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.rewarded_title)
                .setMessage(activity.getString(R.string.rewarded_message, music.getTitle()))
                .setPositiveButton(R.string.rewarded_watch, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        watch(activity, music);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    private void watch(Activity activity, final Music music) {
        // Checked when the button is pressed rather than when the dialog opens, since the video
        // can finish or fail loading in between.
        if (!rewardedVideo.isAdLoaded()) {
            Toast.makeText(activity, R.string.rewarded_no_video, Toast.LENGTH_SHORT).show();
            return;
        }
        // Installed before show so that it is in place when the reward arrives; it captures this
        // call's music, and its other three callbacks do nothing.
        AdManager.getInstance().setRewardedAdListener(new RewardedAdListener() {
            @Override
            public void onReward(BaseRewardedVideo ad) {
                if (callback != null) {
                    callback.onReward(music);
                }
            }

            @Override
            public void onError(BaseRewardedVideo ad, Object error) {
            }

            @Override
            public void onAdLoaded(BaseRewardedVideo ad) {
            }

            @Override
            public void onAdClosed(BaseRewardedVideo ad) {
            }
        });
        rewardedVideo.show();
    }
}
