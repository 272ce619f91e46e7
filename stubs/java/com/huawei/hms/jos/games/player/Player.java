// Stand-in for Huawei's player: the signed-in account, signed at the time it was asked for.
package com.huawei.hms.jos.games.player;

import com.huawei.hms.common.StandInState;
import com.huawei.hms.support.account.result.AuthAccount;

/**
 * Signs playerId plus signTs with SHA-256 locally; Huawei's sign comes from its servers.
 */
public class Player {
    private final String playerId;
    private final int level;
    private final String signTs = String.valueOf(System.currentTimeMillis());
    private final String playerSign;

    public Player(AuthAccount account) {
        playerId = account.openId;
        level = account.level;
        playerSign = StandInState.digest(playerId + signTs);
    }

    public String getPlayerId() {
        return playerId;
    }

    public int getLevel() {
        return level;
    }

    public String getSignTs() {
        return signTs;
    }

    public String getPlayerSign() {
        return playerSign;
    }
}
