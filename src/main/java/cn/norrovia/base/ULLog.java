/*
 * Static wrappers that pass the SDK's info and error lines straight to the platform log,
 * unchanged.
 */
package cn.norrovia.base;

import android.util.Log;

/**
 * Log front of the SDK; every line goes to android.util.Log under the caller's tag.
 */
public class ULLog {
    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
