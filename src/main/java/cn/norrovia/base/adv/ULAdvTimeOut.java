/*
 * Keeps at most one pending delayed runnable per key on a main-looper handler. createTimeOutTask
 * replaces any pending task for the key, and destroyTimeOutTask cancels it; a task that fires
 * removes its own entry first and then calls the shared callback.
 */
package cn.norrovia.base.adv;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

/**
 * Timeout tasks of load requests, by key. A task calls back after the given seconds on the main
 * looper unless it is destroyed first; with 0 seconds or less no task is created.
 */
public class ULAdvTimeOut {
    private final int seconds;
    private final ULAdvITimeOut callback;
    /**
     * Bound to the main looper, so callbacks always run on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final HashMap<String, Runnable> key_2_task = new HashMap<>();

    public ULAdvTimeOut(int seconds, ULAdvITimeOut callback) {
        this.seconds = seconds;
        this.callback = callback;
    }

    public void createTimeOutTask(final String key) {
        if (seconds <= 0) {
            return;
        }
        // Cancels the previous task for this key, so a second create restarts the timer instead of
        // firing twice.
        destroyTimeOutTask(key);
        Runnable task = new Runnable() {
            @Override
            public void run() {
                // Removes the entry before calling back, so the callback can create a new task
                // under the same key.
                key_2_task.remove(key);
                callback.onAdTimeOut();
            }
        };
        key_2_task.put(key, task);
        // The long multiply keeps the delay in range; 3 seconds gives 3000 ms.
        handler.postDelayed(task, seconds * 1000L);
    }

    public void destroyTimeOutTask(String key) {
        // Unknown or already fired keys find nothing and do nothing.
        Runnable task = key_2_task.remove(key);
        if (task != null) {
            handler.removeCallbacks(task);
        }
    }
}
