// Stand-in for Huawei's players client: it answers for the account signed in through the sign-in stand-in,
// once the game service is initialised.
package com.huawei.hms.jos.games.player;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.jos.JosAppsClient;
import com.huawei.hms.support.account.AccountAuthManager;
import com.huawei.hms.support.account.result.AuthAccount;
import com.huawei.hms.support.api.client.Status;

public class PlayersClientImpl {
    /** The stand-in's status codes: init not done, no account signed in, account not real-name verified. */
    private static final int NOT_INITIALISED = 7018;
    private static final int NOT_SIGNED_IN = 7013;
    private static final int NOT_REAL_NAME = 7022;

    public Task<Player> getCurrentPlayer() {
        ApiException refusal = refusal();
        if (refusal != null)
            return Task.failure(refusal);
        return Task.success(new Player(AccountAuthManager.getSignedInAccount()));
    }

    public Task<PlayerExtraInfo> getPlayerExtraInfo(String transactionId) {
        ApiException refusal = refusal();
        AuthAccount account = AccountAuthManager.getSignedInAccount();
        if (refusal == null && !account.realName)
            refusal = new ApiException(new Status(NOT_REAL_NAME));
        if (refusal != null)
            return Task.failure(refusal);
        return Task.success(new PlayerExtraInfo(account));
    }

    private ApiException refusal() {
        if (!JosAppsClient.isInitialised())
            return new ApiException(new Status(NOT_INITIALISED));
        if (AccountAuthManager.getSignedInAccount() == null)
            return new ApiException(new Status(NOT_SIGNED_IN));
        return null;
    }
}
