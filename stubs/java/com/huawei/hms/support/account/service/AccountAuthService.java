// Stand-in for Huawei's account sign-in service.
package com.huawei.hms.support.account.service;

import android.content.Intent;

public class AccountAuthService {
    public static final String SIGN_IN = "com.huawei.hms.account.SIGN_IN";

    /** The sign-in screen's Intent; that screen is not rebuilt, so nothing answers it on its own. */
    public Intent getSignInIntent() {
        return new Intent(SIGN_IN);
    }
}
