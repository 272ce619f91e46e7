// Stand-in for Huawei's game service: init succeeds and marks the service initialised, unless a test has
// called failNextInit.
package com.huawei.hms.jos;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.common.StandInState;
import com.huawei.hms.support.api.client.Status;

public class JosAppsClient {
    /** The service never calls params' AntiAddictionCallback: no anti-addiction server runs here. */
    public Task<Void> init(AppParams params) {
        Integer failure = (Integer) StandInState.values().remove("initFailure");
        if (failure != null)
            return Task.failure(new ApiException(new Status(failure)));
        StandInState.values().put("initialised", true);
        return Task.success(null);
    }

    public static boolean isInitialised() {
        return StandInState.values().containsKey("initialised");
    }

    /** For tests alone: the next init fails with this status code. */
    public static void failNextInit(int statusCode) {
        StandInState.values().put("initFailure", statusCode);
    }
}
