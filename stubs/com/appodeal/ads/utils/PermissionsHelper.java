// Stand-in for the Appodeal ad SDK.
package com.appodeal.ads.utils;

public class PermissionsHelper {

    public interface AppodealPermissionCallbacks {
        void writeExternalStorageResponse(int result);
        void accessCoarseLocationResponse(int result);
    }
}
