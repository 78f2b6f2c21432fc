/*
 * Queues runnables on a handler bound to the main looper, so they run later on the UI thread.
 */
package com.tellalin.steel.utlis;

import android.os.Handler;
import android.os.Looper;

public class ThreadUtil {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public static void runInUiThread(Runnable runnable) {
        HANDLER.post(runnable);
    }
}
