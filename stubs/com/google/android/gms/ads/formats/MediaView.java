/* Stand-in for Google Mobile Ads (no registry here serves it): only what the ad module calls. */
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.view.View;

/** The ad's media placeholder: one solid purple rectangle. */
public class MediaView extends View {

    public MediaView(Context context) {
        super(context);
        setBackgroundColor(0xFF8E24AA);
    }
}
