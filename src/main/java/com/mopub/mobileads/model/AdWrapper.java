package com.mopub.mobileads.model;

/**
 * One entry of a waterfall: the network type code and the key (placement or unit id) for it.
 */
public class AdWrapper {

    /**
     * The waterfalls build an adapter only for type 1 (interstitial, banner) or 2 (rewarded).
     */
    private int type;

    private String key;

    public AdWrapper(int type, String key) {
        this.type = type;
        this.key = key;
    }

    public int getType() {
        return type;
    }

    public String getKey() {
        return key;
    }
}
