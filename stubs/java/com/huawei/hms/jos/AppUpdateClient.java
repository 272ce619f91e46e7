// Stand-in for Huawei's app update check: the app store is not rebuilt. It knows of an upgrade only when a
// test has published one, and answers "status" 7 with that upgrade, else "status" 3 with none.
package com.huawei.hms.jos;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;

import com.huawei.hms.common.StandInState;
import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;

public class AppUpdateClient {
    /** For tests alone: puts an upgrade of this app in the store. */
    public static void publish(ApkUpgradeInfo info) {
        StandInState.values().put("upgrade", info);
    }

    public void checkAppUpdate(Context context, CheckUpdateCallBack callback) {
        ApkUpgradeInfo info = (ApkUpgradeInfo) StandInState.values().get("upgrade");
        Intent result = new Intent().putExtra("status", info == null ? 3 : 7);
        if (info != null)
            result.putExtra("updatesdk_update_info", info);
        callback.onUpdateInfo(result);
    }

    public void showUpdateDialog(Context context, ApkUpgradeInfo info, boolean forceUpdate) {
        // A plain dialog stands in for the store's update dialog: its OK button does nothing and
        // no download starts.
        new AlertDialog.Builder(context)
                .setTitle("New version " + info.getVersion())
                .setCancelable(!forceUpdate)
                .setPositiveButton("OK", null)
                .show();
    }
}
