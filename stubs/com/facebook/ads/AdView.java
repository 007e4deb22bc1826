/* Stand-in for the Facebook Audience Network SDK (no registry here serves it): only what the ad module calls. */
package com.facebook.ads;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

/**
 * A banner placeholder: one solid blue rectangle as high as its AdSize (in dp), whatever the
 * background; a click on it reports the click. A load ends later on the main looper: an empty
 * placement gets no fill, any other loads.
 */
public class AdView extends View implements Ad {

    private final String placementId;

    private final AdSize adSize;

    private AdListener listener;

    private boolean destroyed;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
        this.adSize = adSize;
        setOnClickListener(v -> {
            if (listener != null) {
                listener.onAdClicked(this);
            }
        });
    }

    public AdViewLoadConfig buildLoadAdConfig() {
        return new AdViewLoadConfig();
    }

    public void loadAd(AdViewLoadConfig config) {
        listener = config.listener;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (destroyed || listener == null) {
                return;
            }
            if (TextUtils.isEmpty(placementId)) {
                listener.onError(this, AdError.NO_FILL);
            } else {
                listener.onAdLoaded(this);
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = Math.round(adSize.getHeight() * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(0xFF1E88E5);
    }

    public void destroy() {
        destroyed = true;
    }

    public static class AdViewLoadConfig {

        private AdListener listener;

        public AdViewLoadConfig withAdListener(AdListener listener) {
            this.listener = listener;
            return this;
        }

        public AdViewLoadConfig build() {
            return this;
        }
    }
}
