/*
 * Shows a blank view, asks for permissions through AdManager, then starts an AdManager thread that
 * runs for the activity's life; onDestroy calls its Destroy before the superclass teardown.
 */
package net.drarania.drarania;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

public class MainActivity extends Activity {

    AdManager adManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new View(this));
        AdManager.RequestPermissions(this);
        adManager = new AdManager(this);
        adManager.start();
    }

    @Override
    protected void onDestroy() {
        adManager.Destroy();
        super.onDestroy();
    }
}
