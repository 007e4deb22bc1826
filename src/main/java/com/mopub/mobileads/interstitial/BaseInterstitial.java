/*
 * Base class for interstitial ads. Subclasses supply loading, the loaded check and the actual
 * show. This class adds a show path that first displays a non-cancelable loading dialog and shows
 * the ad when that dialog is dismissed. The dialog is kept in a field so only one can be pending
 * at a time. showAd swallows every Throwable and does nothing unless isAdLoaded is true.
 */
package com.mopub.mobileads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

import com.free.music.mp3.song.download.fans.R;
import com.mopub.mobileads.interstitial.view.AdLoadingDialog;

public abstract class BaseInterstitial {

    protected Activity activity;

    protected String placementId;

    protected InterstitialListener listener;

    private int platform;

    /**
     * Bound to the main looper, so the delayed dismissal runs on the UI thread whichever thread
     * calls loadingShow.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    private AdLoadingDialog loadingDialog;

    BaseInterstitial(Activity activity, String placementId, int platform) {
        this.activity = activity;
        this.placementId = placementId;
        this.platform = platform;
    }

    public int getPlatform() {
        return platform;
    }

    public abstract void destroy();

    public abstract boolean isAdLoaded();

    public abstract void loadAd();

    public void loadingShow() {
        loadingShow(activity);
    }

    // Shows a short loading dialog; the ad is shown once the dialog is dismissed.
    public void loadingShow(Context context) {
        // With no context no dialog can be built, so the ad is shown directly.
        if (context == null) {
            showAd();
            return;
        }
        try {
            // If a dialog is already pending or no ad is loaded, this call does nothing, and
            // showAd is not reached either.
            if (loadingDialog == null && isAdLoaded()) {
                loadingDialog = new AdLoadingDialog(context, R.style.sf);
                loadingDialog.setCancelable(false);
                loadingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        showAd();
                    }
                });
                loadingDialog.show();
                // After 1500 ms the dismissal fires the dismiss listener above, which calls
                // showAd. Clearing the field lets a later call open a new dialog.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (loadingDialog != null) {
                                loadingDialog.dismiss();
                                loadingDialog = null;
                            }
                        } catch (Throwable ignored) {
                            loadingDialog = null;
                        }
                    }
                }, 1500);
            }
        } catch (Throwable ignored) {
            // A dialog that could not be shown is dropped, and the ad is shown at once.
            loadingDialog = null;
            showAd();
        }
    }

    public void setListener(InterstitialListener listener) {
        this.listener = listener;
    }

    public void showAd() {
        try {
            if (isAdLoaded()) {
                show();
            }
        } catch (Throwable ignored) {
        }
    }

    protected abstract void show();

}
