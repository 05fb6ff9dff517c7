/*
 * Shows an interstitial ad once the activity has held window focus long enough: first after 5
 * minutes, then every 10 minutes. The constructor configures and initializes the Appodeal SDK and
 * registers this object for interstitial callbacks; the thread must then be started to run the
 * timing loop. The paused flag is shared: the loop sets it before showing an ad, and a failed show
 * or onInterstitialClosed clears it. Destroy ends the loop.
 */
package net.drarania.drarania;

import android.app.Activity;

import com.appodeal.ads.Appodeal;
import com.appodeal.ads.InterstitialCallbacks;
import com.appodeal.ads.utils.Log;
import com.appodeal.ads.utils.PermissionsHelper;

public class AdManager extends Thread implements InterstitialCallbacks {

    Activity activity;
    /**
     * Volatile because run polls these on its own thread while other methods change them.
     */
    volatile boolean running;
    volatile boolean paused;
    /**
     * Time of the last sample taken by the loop.
     */
    long currentTime;

    public AdManager(Activity activity) {
        Appodeal.setTesting(false);
        Appodeal.setLogLevel(Log.LogLevel.none);
        Appodeal.setAutoCache(3, true);
        Appodeal.disableLocationPermissionCheck();
        Appodeal.disableWriteExternalStoragePermissionCheck();
        Appodeal.setChildDirectedTreatment(false);
        Appodeal.muteVideosIfCallsMuted(false);
        this.activity = activity;

        Appodeal.disableNetwork(this.activity, "adcolony");

        Appodeal.initialize(this.activity, "YOUR_APPODEAL_APP_KEY", 3, true);
        Appodeal.setInterstitialCallbacks(this);
    }

    public static void RequestPermissions(Activity activity) {
        Appodeal.requestAndroidMPermissions(activity, new PermissionsHelper.AppodealPermissionCallbacks() {

            @Override
            public void writeExternalStorageResponse(int result) {}

            @Override
            public void accessCoarseLocationResponse(int result) {}
        });
    }

    boolean IsAdReady() {
        return Appodeal.isLoaded(3);
    }

    void ShowAd() {
        // run has just set paused to true, so the AND leaves it equal to the show result, and a
        // false result resumes counting.
        paused &= Appodeal.show(this.activity, 3);
    }

    public void Destroy() {
        // The loop only sees this after its current sleep, so it can run up to 5 more seconds.
        this.running = false;
    }

    @Override
    public void run() {
        long cumulatedActiveTime = 0;
        long activeTimeBetweenAdShows;
        currentTime = System.currentTimeMillis();
        activeTimeBetweenAdShows = 5 * 60 * 1000 ;// 1st time show ad after 5 min.
        running = true;
        paused = false;
        while (running) {
            // currentTime is not advanced while unfocused or paused, so the next delta spans that
            // whole gap.
            if (!paused && activity.hasWindowFocus()) {
                long delta = System.currentTimeMillis() - currentTime;
                currentTime = System.currentTimeMillis();
                // The cap keeps that gap from counting: after 60 s out of focus, a delta of 60000
                // becomes 5000.
                if (delta > 5000) {
                    delta = 5000;
                }
                cumulatedActiveTime += delta;
                // Active time is counted in 5 sec steps; once enough has passed and an ad
                // is loaded, it is shown and the counter starts over. Later ads wait 10 min.
                if (cumulatedActiveTime >= activeTimeBetweenAdShows) {
                    if (IsAdReady()) {
                        // Set before the ad is shown. Only a failed show or onInterstitialClosed
                        // clears it, so no active time is counted while the ad is up.
                        paused = true;
                        activeTimeBetweenAdShows = 10 * 60 * 1000;    // 10 min
                        ShowAd();
                        cumulatedActiveTime = 0;
                        // Skips the sleep; after a successful show, paused is true and the next
                        // pass takes the 1-second idle branch.
                        continue;
                    }
                }
                try {
                    Thread.sleep(5000);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            else {
                try {
                    Thread.sleep(1000);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onInterstitialLoaded(boolean isPrecache) {

    }

    @Override
    public void onInterstitialFailedToLoad() {

    }

    @Override
    public void onInterstitialShown() {

    }

    @Override
    public void onInterstitialClicked() {

    }

    @Override
    public void onInterstitialClosed() {
        // Restarting the clock keeps the time the ad was on screen out of the next delta.
        currentTime = System.currentTimeMillis();
        paused = false;
    }

    @Override
    public void onInterstitialExpired() {

    }
}
