/*
 * Mirrors the activity callbacks one to one; none have defaults, so an ad object that implements
 * this must supply all thirteen.
 */
package cn.norrovia.base.myinterface;

import android.content.Intent;
import android.content.res.Configuration;

/**
 * The game activity's lifecycle, forwarded by NorroViaManager to the ad objects that take it.
 */
public interface ULILifeCycle {
    void onCreate();

    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onRestart();

    /**
     * Takes the same request code, result code and intent that the activity receives.
     */
    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onNewIntent(Intent intent);

    void onConfigurationChanged(Configuration newConfig);

    void onDestroy();

    void onBackPressed();

    void onAttachedToWindow();

    void onWindowFocusChanged(boolean hasFocus);
}
