/*
 * Stand-in for the Cocos2d-x engine's helper (the engine is not served here). There is no GL
 * thread, so runOnGLThread runs the task at once; the key-value store is the activity's
 * SharedPreferences, so values last between launches.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

public class Cocos2dxHelper {
    private static SharedPreferences preferences;

    public static void init(Activity activity) {
        preferences = activity.getSharedPreferences("Cocos2dxPrefsFile", Context.MODE_PRIVATE);
    }

    public static void runOnGLThread(Runnable runnable) {
        runnable.run();
    }

    public static boolean getBoolForKey(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public static void setBoolForKey(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }
}
