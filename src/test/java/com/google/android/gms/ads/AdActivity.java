package com.google.android.gms.ads;

import android.app.Activity;

/** The name of the ad SDK's own activity, over which no open ad may be shown. */
public class AdActivity extends Activity {
}
