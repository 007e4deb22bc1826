package com.music.alice.bean;

/**
 * The app's remote settings that AdManager reads.
 */
public class Config {

    // Searches between two search ads; zero or less shows one on every search.
    public int se_pop = 3;

    // Downloads between two download ads; zero or less shows one on every download.
    public int dl_pop = 3;
}
