// Stand-in for Huawei's anti-addiction facts about the signed-in player.
package com.huawei.hms.jos.games.player;

import com.huawei.hms.support.account.result.AuthAccount;

/**
 * Duration here is minutes since sign-in; Huawei's server reports it instead.
 */
public class PlayerExtraInfo {
    private final AuthAccount account;
    private final long minutesPlayed;

    public PlayerExtraInfo(AuthAccount account) {
        this.account = account;
        minutesPlayed = (System.currentTimeMillis() - account.signInMillis) / 60000;
    }

    public boolean getIsRealName() {
        return account.realName;
    }

    public boolean getIsAdult() {
        return account.adult;
    }

    public String getOpenId() {
        return account.openId;
    }

    public long getPlayerDuration() {
        return minutesPlayed;
    }
}
