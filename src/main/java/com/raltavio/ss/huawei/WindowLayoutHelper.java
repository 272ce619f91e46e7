/*
 * Sets a window's display-cutout mode on its layout params; the caller must still apply the params
 * back to the window.
 */
package com.raltavio.ss.huawei;

import android.view.WindowManager;

public final class WindowLayoutHelper {
    private WindowLayoutHelper() {
    }

    public static void setLayoutInDisplayCutoutMode(WindowManager.LayoutParams layoutParams, int layoutInDisplayCutoutMode) {
        layoutParams.layoutInDisplayCutoutMode = layoutInDisplayCutoutMode;
    }
}
