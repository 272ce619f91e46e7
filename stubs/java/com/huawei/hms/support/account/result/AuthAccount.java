// Stand-in for Huawei's signed-in account: what the sign-in screen named, and when it signed in.
package com.huawei.hms.support.account.result;

import java.util.UUID;

public class AuthAccount {
    public final String openId;
    public final int level;
    public final boolean realName;
    public final boolean adult;
    public final long signInMillis = System.currentTimeMillis();
    private final String authorizationCode = UUID.randomUUID().toString();

    public AuthAccount(String openId, int level, boolean realName, boolean adult) {
        this.openId = openId;
        this.level = level;
        this.realName = realName;
        this.adult = adult;
    }

    public String getAuthorizationCode() {
        return authorizationCode;
    }
}
