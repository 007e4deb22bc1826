package com.music.alice.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.music.alice.App;

/**
 * The search and download counts, kept in SharedPreferences. The app's search and download add one
 * before asking AdManager whether an ad is due.
 */
public class PrefsUtils {

    private static final String SEARCH_COUNT = "search_count";

    private static final String DOWNLOAD_COUNT = "download_count";

    /**
     * Needs App.onCreate to have run, since App.getInstance is null before it.
     */
    private static SharedPreferences prefs() {
        return App.getInstance().getSharedPreferences("prefs", Context.MODE_PRIVATE);
    }

    /**
     * apply updates memory at once and the disk later, so the next read already sees the new
     * count. Example: a stored 2 returns 3 and stores 3.
     */
    private static long increase(String key) {
        long count = prefs().getLong(key, 0) + 1;
        prefs().edit().putLong(key, count).apply();
        return count;
    }

    /**
     * 0 before the first search.
     */
    public static long getSearchCount() {
        return prefs().getLong(SEARCH_COUNT, 0);
    }

    public static long increaseSearchCount() {
        return increase(SEARCH_COUNT);
    }

    public static long getDownloadCount() {
        return prefs().getLong(DOWNLOAD_COUNT, 0);
    }

    public static long increaseDownloadCount() {
        return increase(DOWNLOAD_COUNT);
    }
}
