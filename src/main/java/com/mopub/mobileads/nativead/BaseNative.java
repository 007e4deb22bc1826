package com.mopub.mobileads.nativead;

import android.content.Context;
import android.view.View;

/**
 * Common base for native ad adapters: it holds the context, the placement and the listener.
 */
public abstract class BaseNative {

    protected Context context;

    protected String placementId;

    protected NativeListener listener;

    /**
     * Unlike the banner and rewarded bases, it takes no platform code.
     */
    public BaseNative(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public void setListener(NativeListener listener) {
        this.listener = listener;
    }

    /**
     * Drops the listener, so callbacks that arrive after this reach no one.
     */
    public void destroy() {
        this.listener = null;
    }

    public abstract Object getNative();

    public abstract boolean isAdLoaded();

    public abstract void loadAd();

    // Binds the ad into the given layout; level sets which of its views are clickable.
    public abstract View render(View view, int level);
}
