/*
 * Helpers shared by the Robolectric tests. Each test starts the activity the manifest launches and
 * drives it through PlatformLogic or UserInterface. It then reads what reached the game from lines
 * logged under the tag "game". The dialog helpers read and click the latest AlertDialog. idle runs
 * pending main-looper messages, which is where handler work and click results happen. login
 * launches first, because the sign-in request is read from that new activity.
 */
package com.raltavio.ss.huawei;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/** Starts the app as Android does and reads what the native game received from its log. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {
    /** Resolves the manifest's launcher intent and takes that activity through create, start and resume. */
    static ActivityController<? extends Activity> start(Intent launcher) throws ClassNotFoundException {
        // Loads the activity class named by the resolved component, so the test follows whatever
        // the manifest marks as launcher.
        Class<? extends Activity> activity = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(activity, launcher).setup();
    }

    static Intent launcherIntent() {
        Application app = RuntimeEnvironment.getApplication();
        // getLaunchIntentForPackage gives null when the package has no launcher activity, and
        // start would then throw on getComponent.
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    static ss launch() throws ClassNotFoundException {
        // The cast fails if the launcher activity is not ss.
        return (ss) start(launcherIntent()).get();
    }

    /** What the sign-in screen hands back when this account signs in. */
    static Intent account(String openId, int level, boolean realName, boolean adult) {
        return new Intent().putExtra("openId", openId).putExtra("level", level)
                .putExtra("realName", realName).putExtra("adult", adult);
    }

    /** The game asks for login, and the sign-in screen it opens hands back this result. */
    static ss login(Intent signInResult) throws ClassNotFoundException {
        ss activity = launch();
        PlatformLogic.LoginHuawei();
        ShadowActivity.IntentForResult signIn = shadowOf(activity).getNextStartedActivityForResult();
        // The sign-in screen must be started with request code 8888, or the test fails here.
        assertEquals(8888, signIn.requestCode);
        // Delivering the account with RESULT_OK calls the activity's onActivityResult as if the
        // user had signed in.
        shadowOf(activity).receiveResult(signIn.intent, Activity.RESULT_OK, signInResult);
        return activity;
    }

    static List<String> gameLog() {
        List<String> lines = new ArrayList<String>();
        // Keeps only the message text, in log order; lines under other tags are left out.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("game"))
            lines.add(item.msg);
        return lines;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String dialogTitle() {
        // Throws NullPointerException if no dialog has been shown yet.
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString();
    }

    static void clickDialog(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        // Idling after the click makes anything the click posts run before the test checks.
        idle();
    }
}
