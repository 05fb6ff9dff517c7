/*
 * Drives MainActivity under Robolectric and checks when its AdManager thread shows ads through the
 * Appodeal stub. Each step moves the thread's currentTime back 5 s and interrupts it. It then
 * waits for the thread to return to its timed wait, so minutes of schedule run in milliseconds.
 */
package net.drarania.drarania;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import com.appodeal.ads.Appodeal;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    ActivityController<MainActivity> controller;
    AdManager adManager;

    @Before
    public void start() throws Exception {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        adManager = controller.get().adManager;
        sleeping();
    }

    void sleeping() throws Exception {
        // TIMED_WAITING means the thread is asleep between passes; the isAlive check keeps a dead
        // thread from hanging this wait.
        while (adManager.isAlive() && adManager.getState() != Thread.State.TIMED_WAITING) {
            Thread.sleep(1);
        }
    }

    // Winds the loop's clock back 5 s and wakes it; a counted step waits until it is taken.
    void steps(int count, boolean counted) throws Exception {
        for (int i = 0; i < count; i++) {
            long wound = adManager.currentTime -= 5000;
            adManager.interrupt();
            // An uncounted step only waits until the thread has consumed the interrupt, for passes
            // that may leave currentTime unchanged.
            while (adManager.isAlive() && (counted ? adManager.currentTime == wound && !adManager.paused : adManager.isInterrupted())) {
                Thread.sleep(1);
            }
            sleeping();
        }
    }

    @Test
    public void startAsksPermissionsAndInitializesAppodeal() {
        assertNotNull(shadowOf(controller.get()).getLastRequestedPermission());
        assertEquals("YOUR_APPODEAL_APP_KEY", Appodeal.appKey);
        assertEquals(3, Appodeal.adTypes);
        assertSame(adManager, Appodeal.interstitialCallbacks);
    }

    @Test
    public void showsAdAfterFiveMinutesOfFocusThenEveryTen() throws Exception {
        controller.windowFocusChanged(true);
        // 59 steps are 295 s, just short of five minutes; the 60th reaches 300 s and the loop
        // pauses.
        steps(59, true);
        assertFalse(adManager.paused);
        steps(1, true);
        assertTrue(adManager.paused);
        // From here a shown ad is used up.
        Appodeal.setAutoCache(3, false);
        // These ten minutes run uncounted while the loop is paused; onInterstitialClosed then
        // resumes it.
        steps(120, false);
        adManager.onInterstitialClosed();
        // Ten minutes after closing, the 120th step shows the one loaded ad and so uses it up.
        steps(119, true);
        assertTrue(Appodeal.isLoaded(3));
        steps(1, true);
        assertFalse(Appodeal.isLoaded(3));
        adManager.onInterstitialClosed();
        // With nothing loaded, another ten minutes pass and the loop stays unpaused.
        steps(120, true);
        assertFalse(adManager.paused);
    }

    @Test
    public void countsNoTimeWithoutFocus() throws Exception {
        steps(60, false);
        assertFalse(adManager.paused);
    }

    @Test
    public void destroyEndsTheThread() throws Exception {
        controller.destroy();
        adManager.interrupt();
        adManager.join(5000);
        assertFalse(adManager.isAlive());
    }
}
