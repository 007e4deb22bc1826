/*
 * Registers itself for activity lifecycle callbacks in onCreate. It exposes a static instance, a
 * static Config, a foreground check and the currently resumed activity.
 */
package com.music.alice;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.music.alice.bean.Config;

/**
 * The Application: it keeps the settings and tracks which of its activities is started and resumed.
 */
public class App extends Application implements Application.ActivityLifecycleCallbacks {

    public static Config config = new Config();

    private static App instance;

    /**
     * Started minus stopped activities; a value above zero means some activity is visible.
     */
    private int startedActivities = 0;

    private Activity currentActivity;

    /**
     * Null until onCreate has run.
     */
    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        registerActivityLifecycleCallbacks(this);
    }

    public boolean isInForeground() {
        return startedActivities > 0;
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedActivities++;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // Cleared only when the paused activity is the one recorded, so a late pause of an older
        // activity cannot wipe out a newer resumed one.
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedActivities--;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
