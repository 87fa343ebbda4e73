/*
 * Holds the SSP id and the ad server base URL used for ad requests.
 */
package com.telrazo.cbnplayer.ad.sdk;

/**
 * cbn平台的广告常量
 */

public class AdSDKConstants {

    public static long CBN_AD_SSP_ID = 99795589757L;

    public static String CBN_AD_URL = "https://adserver.example/search?";

}
