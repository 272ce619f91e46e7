// Part of the Huawei services stand-in, not of Huawei's SDK: what the stand-in services remember for the
// running Application. A new Application (Robolectric gives each test one) starts with nothing remembered.
package com.huawei.hms.common;

import android.app.ActivityThread;
import android.app.Application;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

public final class StandInState {
    private static Application app;
    private static final Map<String, Object> values = new HashMap<String, Object>();

    private StandInState() {
    }

    public static synchronized Map<String, Object> values() {
        Application current = ActivityThread.currentApplication();
        if (current != app) {
            app = current;
            values.clear();
        }
        return values;
    }

    /** The stand-in's signature of a text: its SHA-256 digest in Base64. */
    public static String digest(String text) {
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(hash, Base64.NO_WRAP);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
