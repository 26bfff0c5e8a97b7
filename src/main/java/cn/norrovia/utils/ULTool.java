/*
 * Null-tolerant JSON string reads, toasts posted to the UI thread, and typed reads from the config
 * that NorroViaManager holds.
 */
package cn.norrovia.utils;

import android.app.Activity;
import android.widget.Toast;

import cn.norrovia.base.NorroViaManager;

import com.eclipsesource.json.JsonObject;

/**
 * Small helpers of the SDK: JSON reads, toasts and the config given to NorroViaManager.init.
 */
public class ULTool {
    /**
     * Null JSON gives the default, and so does a missing key; a value that is not a string makes
     * getString throw.
     */
    public static String GetJsonVal(JsonObject json, String key, String defaultValue) {
        if (json == null) {
            return defaultValue;
        }
        return json.getString(key, defaultValue);
    }

    public static void showToast(final Activity activity, final String msg) {
        // Before init the game activity is null, so toasts asked for then are dropped.
        if (activity == null) {
            return;
        }
        // Posts to the UI thread, so callers on any thread can show a toast.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public static int getMergeJsonConfigInt(String key, int defaultValue) {
        // Reads the config at call time, so before init it returns the default from the empty
        // object; a value that is not a number throws.
        return NorroViaManager.getConfig().getInt(key, defaultValue);
    }

    public static boolean getMergeJsonConfigBoolean(String key, boolean defaultValue) {
        return NorroViaManager.getConfig().getBoolean(key, defaultValue);
    }
}
