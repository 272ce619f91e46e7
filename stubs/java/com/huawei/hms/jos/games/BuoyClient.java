// Stand-in for Huawei's floating buoy: no window is drawn, it only keeps whether the buoy shows.
package com.huawei.hms.jos.games;

import android.util.Log;

import com.huawei.hms.common.StandInState;

public class BuoyClient {
    public void showFloatWindow() {
        Log.i("BuoyClient", "float window shown");
        StandInState.values().put("buoy", true);
    }

    public void hideFloatWindow() {
        Log.i("BuoyClient", "float window hidden");
        StandInState.values().put("buoy", false);
    }

    public boolean isFloatWindowShown() {
        return Boolean.TRUE.equals(StandInState.values().get("buoy"));
    }
}
