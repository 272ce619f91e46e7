/*
 * Calls the static UserInterface entry points as the game does, then idles the main looper,
 * because the work only runs when MyHandler handles the queued message. The tests check the web
 * view's layout, its content and its hide, show and remove. They also cover the exit and location
 * dialogs, and the volume keys stepping the music stream within its range.
 */
package com.raltavio.ss.huawei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.media.AudioManager;
import android.os.Process;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowProcess;

/** Web view, dialog and volume work, called as the game calls it. */
public class UserInterfaceTest extends GameTest {
    @Test
    public void webViewIsCreatedHiddenShownAndRemoved() throws Exception {
        ss activity = launch();

        UserInterface.createWebView(10f, 20f, 320.7f, 240f, "<p>notice</p>", 1);
        // Without idling, the message is still queued and the web view does not exist yet.
        idle();
        // The web view is looked up by the id ss.WebView in the activity's frame layout.
        WebView inline = activity.GetFrameLayout().findViewById(ss.WebView);
        // contentWay 1 loads the string as data with a base URL, not as an address.
        assertEquals("<p>notice</p>", shadowOf(inline).getLastLoadDataWithBaseURL().data);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) inline.getLayoutParams();
        // Width 320.7 becomes 320, so the float size and offsets end up as whole pixels.
        assertEquals(320, params.width);
        assertEquals(240, params.height);
        assertEquals(10, params.leftMargin);
        assertEquals(20, params.topMargin);

        UserInterface.hideWebView();
        idle();
        // Hiding uses INVISIBLE, so the view keeps its place in the layout.
        assertEquals(View.INVISIBLE, inline.getVisibility());
        UserInterface.showWebView();
        idle();
        assertEquals(View.VISIBLE, inline.getVisibility());
        UserInterface.removeWebView();
        idle();
        // Removing takes the view out of the layout, so the next create builds a new one.
        assertNull(activity.GetFrameLayout().findViewById(ss.WebView));

        UserInterface.createWebView(0f, 0f, 100f, 100f, "https://example.com/news", 2);
        idle();
        WebView page = activity.GetFrameLayout().findViewById(ss.WebView);
        // contentWay 2 loads the string as a URL.
        assertEquals("https://example.com/news", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void exitDialogCancelStaysAndConfirmExits() throws Exception {
        ss activity = launch();

        UserInterface.showExitDialog();
        idle();
        // On this dialog the positive button keeps the game running and the negative one exits.
        clickDialog(DialogInterface.BUTTON_POSITIVE); // 取消
        assertFalse(activity.isFinishing());
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));

        UserInterface.showExitDialog();
        idle();
        clickDialog(DialogInterface.BUTTON_NEGATIVE); // 确定
        assertTrue(activity.isFinishing());
        // Confirming both finishes the activity and kills the process.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void locationDialogOpensLocationSettings() throws Exception {
        ss activity = launch();

        UserInterface.showOpenLocation();
        idle();
        // Confirming starts the system location settings screen with request code 0.
        clickDialog(DialogInterface.BUTTON_NEGATIVE); // 确定
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, started.intent.getAction());
        assertEquals(0, started.requestCode);
    }

    @Test
    public void volumeKeysStepMusicVolumeWithinItsRange() throws Exception {
        ss activity = launch();
        AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // Starting one below the maximum lets the first up press reach it and the second show the
        // clamp.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, max - 1, 0);
        KeyEvent up = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP);
        KeyEvent down = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN);

        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, up));
        assertEquals(max, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        // Already at max, another up press is still consumed and the volume stays at max.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, up));
        assertEquals(max, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, down));
        assertEquals(max - 1, audio.getStreamVolume(AudioManager.STREAM_MUSIC));

        KeyEvent other = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A);
        // Other keys are not consumed, so they go on to normal handling.
        assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_A, other));
    }
}
