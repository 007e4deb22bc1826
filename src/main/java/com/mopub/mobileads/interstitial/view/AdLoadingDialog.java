package com.mopub.mobileads.interstitial.view;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

/**
 * The short loading dialog shown before an interstitial: a progress spinner.
 */
public class AdLoadingDialog extends Dialog {

    /**
     * theme goes to Dialog unchanged; the spinner is the whole content.
     */
    public AdLoadingDialog(Context context, int theme) {
        super(context, theme);
        setContentView(new ProgressBar(context));
    }
}
