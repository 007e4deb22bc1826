/*
 * Holds the network keys, placement ids and placement names that AdManager pairs with numeric
 * types into ordered AdWrapper lists, one list per ad slot. The fields are public static and not
 * final, so any code may reassign them. AdManager reads them only in its constructor, so a value
 * assigned after the singleton is built does not reach the ad objects it already made.
 */
package com.music.alice.libad;

public class AdConstants {
    public static String mopubSearchKey = "YOUR_NETWORK_KEY_1";
    public static String mopubRewardKey = "YOUR_NETWORK_KEY_2";
    public static String mopubBanner1Key = "YOUR_NETWORK_KEY_3";
    public static String mopubBanner2Key = "YOUR_NETWORK_KEY_4";
    public static String mopubNativeKey = "YOUR_NETWORK_KEY_5";
    public static String adAppId = "YOUR_AD_APP_ID";
    /**
     * The plain names from videoPlacement to banner2Placement all go into AdManager's lists under
     * type 13, beside ids and keys of other types for the same slot.
     */
    public static String videoPlacement = "video";
    public static String downloadPlacement = "download";
    public static String searchPlacement = "search";
    public static String rewardedVideoPlacement = "rewardedVideo";
    public static String banner1Placement = "banner1";
    public static String banner2Placement = "banner2";
    public static String appKey = "YOUR_APP_KEY";
    /**
     * The fields from openPlacementId to banner2PlacementId go in under type 10, the fb fields
     * under type 1 (fbNativeBannerPlacement under 3), the admob units under 2 and the mopub keys
     * under 12.
     */
    public static String openPlacementId = "YOUR_OPEN_PLACEMENT_ID";
    public static String downloadPlacementId = "YOUR_DOWNLOAD_PLACEMENT_ID";
    public static String searchPlacementId = "YOUR_SEARCH_PLACEMENT_ID";
    public static String rewardPlacementId = "YOUR_REWARD_PLACEMENT_ID";
    public static String nativePlacementId = "YOUR_NATIVE_PLACEMENT_ID";
    public static String banner1PlacementId = "YOUR_BANNER1_PLACEMENT_ID";
    public static String banner2PlacementId = "YOUR_BANNER2_PLACEMENT_ID";
    public static String fbOpenPlacement = "YOUR_FB_OPEN_PLACEMENT_ID";
    public static String fbDownloadPlacement = "YOUR_FB_DOWNLOAD_PLACEMENT_ID";
    public static String fbSearchPlacement = "YOUR_FB_SEARCH_PLACEMENT_ID";
    public static String fbBanner1Placement = "YOUR_FB_BANNER_PLACEMENT_ID";
    /**
     * This holds the same value as fbBanner1Placement, so banner1 and banner2 start from the same
     * first placement until one of them is changed.
     */
    public static String fbBanner2Placement = "YOUR_FB_BANNER_PLACEMENT_ID";
    public static String fbNativePlacement = "YOUR_FB_NATIVE_PLACEMENT_ID";
    public static String fbNativeBannerPlacement = "YOUR_FB_NATIVE_BANNER_PLACEMENT_ID";
    public static String admobOpenUnit = "YOUR_ADMOB_OPEN_UNIT_ID";
    public static String admobRewardUnit = "YOUR_ADMOB_REWARD_UNIT_ID";
    public static String mopubOpenKey = "YOUR_MOPUB_OPEN_KEY";
    public static String mopubDownloadKey = "YOUR_MOPUB_DOWNLOAD_KEY";

}
