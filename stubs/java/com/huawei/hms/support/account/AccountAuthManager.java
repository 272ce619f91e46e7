// Stand-in for Huawei's account sign-in: sign-in is not rebuilt. The sign-in screen is not either: what it
// hands back is an Intent whose extras name the account that signed in,
//   "openId" (String), "level" (int), "realName" (boolean: real-name verified), "adult" (boolean),
// or, with no "openId", "statusCode" (int): why sign-in failed (2012, cancelled, when absent).
package com.huawei.hms.support.account;

import android.app.Activity;
import android.content.Intent;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.common.StandInState;
import com.huawei.hms.support.account.request.AccountAuthParams;
import com.huawei.hms.support.account.result.AuthAccount;
import com.huawei.hms.support.account.service.AccountAuthService;
import com.huawei.hms.support.api.client.Status;

public final class AccountAuthManager {
    private AccountAuthManager() {
    }

    public static AccountAuthService getService(Activity activity, AccountAuthParams params) {
        return new AccountAuthService();
    }

    public static Task<AuthAccount> parseAuthResultFromIntent(Intent data) {
        if (data == null || data.getStringExtra("openId") == null) {
            int statusCode = data == null ? 2012 : data.getIntExtra("statusCode", 2012);
            return Task.failure(new ApiException(new Status(statusCode)));
        }
        AuthAccount account = new AuthAccount(data.getStringExtra("openId"), data.getIntExtra("level", 0),
                data.getBooleanExtra("realName", false), data.getBooleanExtra("adult", false));
        StandInState.values().put("account", account);
        return Task.success(account);
    }

    /** The account signed in to this app, or null. */
    public static AuthAccount getSignedInAccount() {
        return (AuthAccount) StandInState.values().get("account");
    }
}
