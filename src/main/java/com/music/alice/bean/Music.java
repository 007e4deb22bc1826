/*
 * Holds a song title, which the rewarded dialog's message shows.
 */
package com.music.alice.bean;

public class Music {

    private String title;

    public Music(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
