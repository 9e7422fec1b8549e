/*
 * Stand-in for the TapTap anti-addiction SDK (not served here). startup answers through the init
 * callback with the code a test set, else 500 (the player may enter the game); the rest logs what
 * it does.
 */
package com.tapsdk.antiaddictionui;

import android.app.Activity;
import android.util.Log;

import com.tapsdk.antiaddiction.config.AntiAddictionFunctionConfig;

public class AntiAddictionUIKit {
    private static final String TAG = "AntiAddictionUIKit";
    private static AntiAddictionUICallback callback;
    private static int startupCode = 500;

    /** Tests only: the code that startup answers. */
    public static void setStartupCode(int code) {
        startupCode = code;
    }

    public static void init(Activity activity, String clientId, AntiAddictionFunctionConfig config,
                            AntiAddictionUICallback uiCallback) {
        Log.d(TAG, "init " + clientId);
        callback = uiCallback;
    }

    public static void startup(Activity activity, boolean useTapLogin, String userId) {
        Log.d(TAG, "startup " + userId);
        if (callback != null) {
            callback.onCallback(startupCode, null);
        }
    }

    public static void enterGame() {
        Log.d(TAG, "enterGame");
    }

    public static void leaveGame() {
        Log.d(TAG, "leaveGame");
    }

    public static void logout() {
        Log.d(TAG, "logout");
    }
}
