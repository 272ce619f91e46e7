/*
 * Ends the app: finish lets the activity close, then killProcess stops the current process at
 * once.
 */
package com.raltavio.utility;

import android.app.Activity;
import android.os.Process;

public final class ProcessUtility {
    private ProcessUtility() {
    }

    /**
     * Finishes the activity, then ends the app's own process.
     */
    public static void exitProcess(Activity activity) {
        activity.finish();
        Process.killProcess(Process.myPid());
    }
}
