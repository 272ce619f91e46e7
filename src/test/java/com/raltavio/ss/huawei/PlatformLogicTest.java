/*
 * Checks the PlatformLogic calls that need no Huawei service: the permission check and its result
 * callback, clipboard reading, and the notch width by device maker. Each test launches the
 * activity first, so these calls have an activity to work with.
 */
package com.raltavio.ss.huawei;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowToast;

/** The game's own calls into PlatformLogic that need no Huawei service. */
public class PlatformLogicTest extends GameTest {
    @Test
    public void permissionCheckPassesAndDeniedResultsFail() throws Exception {
        ss activity = launch();

        PlatformLogic.checkPermission();
        // The first check reports success to the game at once.
        assertEquals(Arrays.asList("PermissionCheckSuccess()"), gameLog());

        String[] phoneState = {Manifest.permission.READ_PHONE_STATE};
        // Request code 1 with a denied permission shows a toast asking for the permission and logs
        // PermissionCheckFailed.
        activity.onRequestPermissionsResult(1, phoneState, new int[] {PackageManager.PERMISSION_DENIED});
        assertEquals("请在设置中开启应用所需的权限", ShadowToast.getTextOfLatestToast());
        // Empty arrays also count as failure.
        activity.onRequestPermissionsResult(1, new String[0], new int[0]);
        activity.onRequestPermissionsResult(1, phoneState, new int[] {PackageManager.PERMISSION_GRANTED});
        assertEquals(Arrays.asList("PermissionCheckSuccess()", "PermissionCheckFailed()", "PermissionCheckFailed()",
                "PermissionCheckSuccess()"), gameLog());
    }

    @Test
    public void clipboardGivesTextOrASpace() throws Exception {
        ss activity = launch();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);

        // With no clip, and with a clip that holds no text, the call returns a single space.
        assertEquals(" ", PlatformLogic.getClipborad());
        clipboard.setPrimaryClip(ClipData.newPlainText("invite", "CODE-42"));
        assertEquals("CODE-42", PlatformLogic.getClipborad());
        clipboard.setPrimaryClip(ClipData.newRawUri("picture", Uri.parse("content://pictures/1")));
        assertEquals(" ", PlatformLogic.getClipborad());
    }

    @Test
    public void notchWidthFollowsTheMaker() throws Exception {
        ss activity = launch();

        // An OPPO maker with the OPPO notch feature gives 50. The maker "Acme" gives 0, even
        // though the feature is still set.
        ShadowBuild.setManufacturer("OPPO");
        shadowOf(activity.getPackageManager()).setSystemFeature("com.oppo.feature.screen.heteromorphism", true);
        assertEquals(50f, PlatformLogic.getNotchWidth(), 0f);
        ShadowBuild.setManufacturer("Acme");
        assertEquals(0f, PlatformLogic.getNotchWidth(), 0f);
    }
}
