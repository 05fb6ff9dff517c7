// Stand-in for the Appodeal ad SDK: no network, no screen, no log.
package com.appodeal.ads;

import android.Manifest;
import android.app.Activity;

import com.appodeal.ads.utils.Log;
import com.appodeal.ads.utils.PermissionsHelper;

/**
 * Keeps SDK state in static fields: initialize records its arguments and marks auto-cached types
 * loaded, and show calls onInterstitialShown instead of displaying an ad, keeping a shown type
 * loaded only if auto-cached.
 */
public class Appodeal {

    public static String appKey;
    public static int adTypes;
    public static InterstitialCallbacks interstitialCallbacks;
    static int autoCache;
    static int loaded;

    public static void setTesting(boolean testing) {}
    public static void setLogLevel(Log.LogLevel logLevel) {}
    public static void disableLocationPermissionCheck() {}
    public static void disableWriteExternalStoragePermissionCheck() {}
    public static void setChildDirectedTreatment(boolean childDirected) {}
    public static void muteVideosIfCallsMuted(boolean mute) {}
    public static void disableNetwork(Activity activity, String network) {}

    public static void setAutoCache(int adTypes, boolean autoCache) {
        Appodeal.autoCache = autoCache ? Appodeal.autoCache | adTypes : Appodeal.autoCache & ~adTypes;
    }

    public static void initialize(Activity activity, String appKey, int adTypes, boolean consent) {
        Appodeal.appKey = appKey;
        Appodeal.adTypes = adTypes;
        loaded = adTypes & autoCache;
    }

    public static void setInterstitialCallbacks(InterstitialCallbacks callbacks) {
        interstitialCallbacks = callbacks;
    }

    public static void requestAndroidMPermissions(Activity activity, PermissionsHelper.AppodealPermissionCallbacks callbacks) {
        activity.requestPermissions(new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION}, 0);
    }

    public static boolean isLoaded(int adTypes) {
        return (loaded & adTypes) != 0;
    }

    public static boolean show(Activity activity, int adTypes) {
        if (!isLoaded(adTypes)) {
            return false;
        }
        loaded &= ~adTypes | autoCache;
        interstitialCallbacks.onInterstitialShown();
        return true;
    }
}
