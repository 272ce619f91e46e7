// Stand-in for Huawei's game service: what the service calls when the player must leave the game.
package com.huawei.hms.jos;

public interface AntiAddictionCallback {
    void onExit();
}
