/* Stand-in for the Facebook Audience Network SDK (no registry here serves it): only what the ad module calls. */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

/** The ad's media or icon placeholder: one solid green rectangle. */
public class MediaView extends View {

    public MediaView(Context context) {
        super(context);
        setBackgroundColor(0xFF43A047);
    }
}
