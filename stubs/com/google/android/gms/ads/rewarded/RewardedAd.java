/* Stand-in for Google Mobile Ads (no registry here serves it): only what the ad module calls. */
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;

/**
 * A load ends later on the main looper: an empty unit id fails with ERROR_CODE_NO_FILL, any other
 * loads. show() opens a full-screen placeholder; its Close button reports the earned reward, then
 * the close, and uses the ad up.
 */
public class RewardedAd {

    private final String adUnitId;

    private boolean loaded;

    public RewardedAd(Context context, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request, final RewardedAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(adUnitId)) {
                callback.onRewardedAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
            } else {
                loaded = true;
                callback.onRewardedAdLoaded();
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show(Activity activity, final RewardedAdCallback callback) {
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(0xFF4A148C);
        TextView text = new TextView(activity);
        text.setTextColor(Color.WHITE);
        text.setText("Test rewarded video " + adUnitId);
        Button close = new Button(activity);
        close.setText("Close");
        // The reward comes on any close here; the library grants it only when the video finishes.
        close.setOnClickListener(v -> {
            dialog.dismiss();
            loaded = false;
            callback.onUserEarnedReward();
            callback.onRewardedAdClosed();
        });
        content.addView(text);
        content.addView(close);
        dialog.setContentView(content);
        dialog.setCancelable(false);
        dialog.show();
        callback.onRewardedAdOpened();
    }
}
