package com.raltavio.ss.huawei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Process;

import com.huawei.hms.jos.AppUpdateClient;
import com.huawei.hms.jos.JosAppsClient;
import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;

import java.lang.reflect.Constructor;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

/** Huawei login and the update check, driven as the game drives them. */
public class LoginTest extends GameTest {
    /**
     * Tip shown to an account without real-name verification; status 7021 shows it with one space
     * added.
     */
    private static final String REAL_NAME_TIP = "根据相关法规，请您先完成实名认证再进入游戏";

    @Test
    public void adultRealNameAccountLogsIn() throws Exception {
        login(account("player-1", 12, true, true));

        assertEquals(1, gameLog().size());
        // The second field must be 13 digits, as a millisecond time count has, and the third any
        // non-blank text. The open id and level come through as given.
        assertTrue(gameLog().get(0), gameLog().get(0).matches("HuaweiLoginSuccess\\(player-1, \\d{13}, \\S+, 12\\)"));
    }

    @Test
    public void minorIsSentAwayAndUnverifiedAccountGetsRealNameTip() throws Exception {
        login(account("child-1", 3, true, false));
        assertEquals("根据相关法规，未成年人禁止进入本游戏", dialogTitle());
        // The negative button on the minor's dialog is what logs tipsAndLogtut(); nothing else
        // reaches the game for a minor.
        clickDialog(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(Arrays.asList("tipsAndLogtut()"), gameLog());

        // A second login makes a new activity; dialogTitle reads the newest dialog, so this checks
        // only the unverified account's tip.
        login(account("anon-1", 3, false, true));
        assertEquals(REAL_NAME_TIP, dialogTitle());
    }

    @Test
    public void cancelledSignInFailsOnceAnd7021ShowsRealNameTip() throws Exception {
        // A result with no account extras counts as a cancelled sign-in and gives failure reason
        // 1.
        login(new Intent());
        assertEquals(Arrays.asList("HuaweiLoginFailed(1)"), gameLog());

        login(new Intent().putExtra("statusCode", 7021));
        // The trailing space tells the 7021 tip apart from the unverified-account tip. The log
        // still holds one line, so 7021 reports no failure to the game.
        assertEquals(REAL_NAME_TIP + " ", dialogTitle());
        assertEquals(Arrays.asList("HuaweiLoginFailed(1)"), gameLog());
    }

    @Test
    public void initRefusedByPrivacyTermsExits() throws Exception {
        ss activity = launch();
        // With init failing on 7401, no sign-in screen opens. The dialog can't be cancelled, and
        // its negative button finishes the activity and kills the process.
        JosAppsClient.failNextInit(7401);
        PlatformLogic.LoginHuawei();

        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        assertFalse(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).isCancelable());
        clickDialog(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(activity.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void initFailing907135003ReportsReasonTwo() throws Exception {
        launch();
        // 907135003 reports failure reason 2 to the game instead of showing a dialog.
        JosAppsClient.failNextInit(907135003);
        PlatformLogic.LoginHuawei();

        assertEquals(Arrays.asList("HuaweiLoginFailed(2)"), gameLog());
    }

    @Test
    public void signInResultBeforeInitShowsExitDialog() throws Exception {
        ss activity = launch();
        // Handing over a sign-in result before LoginHuawei has run init brings up the HMS init
        // failure dialog and tells the game nothing.
        activity.onActivityResult(8888, Activity.RESULT_OK, account("player-1", 12, true, true));

        assertEquals("初始化失败，请检查HMS Core相关组件是否已更新到最新版本", dialogTitle());
        clickDialog(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(activity.isFinishing());
        assertEquals(Collections.emptyList(), gameLog());
    }

    @Test
    public void updateCheckShowsDialogOnlyForAnUpgrade() throws Exception {
        launch();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // With nothing published, the update check logs this answer under the tag sscq and shows
        // no dialog.
        assertEquals("onUpdateInfo status: 3, rtnCode: -999, rtnMessage: null",
                ShadowLog.getLogsForTag("sscq").get(0).msg);

        // Publishing a version makes the next launch's update check find it, and the dialog title
        // names that version.
        AppUpdateClient.publish(new ApkUpgradeInfo("2.1.0"));
        launch();
        assertTrue(dialogTitle().contains("2.1.0"));

        // The answer comes after the activity was collected: no dialog, no crash.
        ShadowAlertDialog.reset();
        // UpdateCallBack is a nested class of PlatformLogic whose constructor takes the ss
        // activity; setAccessible lets the test build it with null.
        Constructor<?> updateCallBack = Class.forName(PlatformLogic.class.getName() + "$UpdateCallBack")
                .getDeclaredConstructor(ss.class);
        updateCallBack.setAccessible(true);
        ((CheckUpdateCallBack) updateCallBack.newInstance((ss) null))
                .onUpdateInfo(new Intent().putExtra("updatesdk_update_info", new ApkUpgradeInfo("2.1.0")));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
