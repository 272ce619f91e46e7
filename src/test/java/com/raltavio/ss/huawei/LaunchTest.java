/*
 * Starts the launcher activity with an extra and checks the screen it builds. The screen is a
 * frame layout holding the Cocos2d-x edit text followed by the GL surface view, with the
 * keep-screen-on flag set. The Huawei floating buoy must show while the activity is resumed and
 * hide after pause.
 */
package com.raltavio.ss.huawei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.huawei.hms.jos.games.Games;

import org.cocos2dx.lib.Cocos2dxEditText;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** The app's start: the README's start command runs this test and prints the app's log. */
public class LaunchTest extends GameTest {
    @Test
    public void launcherStartsGameActivity() throws Exception {
        // Sends the app's log to standard output so the run prints it.
        ShadowLog.stream = System.out;
        ActivityController<? extends Activity> controller = start(launcherIntent().putExtra("from", "launcher"));
        Activity activity = controller.get();

        assertTrue(activity instanceof ss);
        ViewGroup content = activity.findViewById(android.R.id.content);
        ViewGroup layout = (ViewGroup) content.getChildAt(0);
        assertSame(((ss) activity).GetFrameLayout(), layout);
        assertEquals(2, layout.getChildCount());
        assertTrue(layout.getChildAt(0) instanceof Cocos2dxEditText);
        assertTrue(layout.getChildAt(1) instanceof Cocos2dxGLSurfaceView);
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        // The launch intent carried "from", yet no extras may be left on the activity's intent
        // once setup finishes.
        assertNull(activity.getIntent().getExtras());
        assertTrue(Games.getBuoyClient(activity).isFloatWindowShown());

        // Pausing must hide the buoy again, so the buoy follows the activity's resume and pause.
        controller.pause();
        assertFalse(Games.getBuoyClient(activity).isFloatWindowShown());
    }
}
