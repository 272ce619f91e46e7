// Stand-in for Huawei's in-app purchase helper.
package com.huawei.hms.iap.util;

import android.content.Intent;

import com.huawei.hms.iap.entity.OrderStatusCode;

public final class IapClientHelper {
    private IapClientHelper() {
    }

    /** A result with no return code was closed unpaid. */
    public static int parseRespCodeFromIntent(Intent intent) {
        return intent.getIntExtra("returnCode", OrderStatusCode.ORDER_STATE_CANCEL);
    }
}
