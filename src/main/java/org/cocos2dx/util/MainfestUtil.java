/*
 * Reads meta-data entries from this app's own manifest through PackageManager with GET_META_DATA
 * and converts each value to a boolean or a string. A failed lookup falls back to false or to an
 * empty string. The three tap getters pass fixed keys to getMetaString, so every call makes a
 * fresh lookup and nothing is cached.
 */
package org.cocos2dx.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

public class MainfestUtil {
    /**
     * Meta-data names used by the getters below; each must equal the android:name of a manifest
     * meta-data entry, because Bundle keys are matched exactly.
     */
    private static String TAP_CLIENT_ID_KEY = "tap_client_id";
    private static String TAP_CLIENT_TOKEN_KEY = "tap_client_token";
    private static String TAP_SERVER_URL_KEY = "tap_server_url";


    public static boolean getMetaBoolean(Context context, String key) {
        boolean value = false;
        try {
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(),
                            PackageManager.GET_META_DATA);
            if (appInfo != null) {
                Bundle metaData = appInfo.metaData;
                if (metaData != null) {
                    // String.valueOf turns a missing key into "null", which parses as false. A
                    // Boolean true becomes "true", and a string such as "TRUE" also gives true,
                    // since parseBoolean ignores case.
                    value = Boolean.parseBoolean(String.valueOf(metaData.get(key)));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return value;
    }


    /**
     * Reads a manifest meta-data value as text, turning non-string values such as numbers into
     * text with String.valueOf. Returns an empty string when the key is missing, the bundle is
     * null or the lookup throws.
     */
    public static String getMetaString(Context context, String key) {
        String value = "";
        try {
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(),
                            PackageManager.GET_META_DATA);
            if (appInfo != null) {
                Bundle metaData = appInfo.metaData;
                if (metaData != null && metaData.get(key) != null) {
                    value = String.valueOf(metaData.get(key));
                }
                if (!TextUtils.isEmpty(value)) {
                    return value;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String getTapClientID(Context context) {
        return MainfestUtil.getMetaString(context, TAP_CLIENT_ID_KEY);
    }

    public static String getTapClientToken(Context context) {
        return MainfestUtil.getMetaString(context, TAP_CLIENT_TOKEN_KEY);
    }

    public static String getTapServerURL(Context context) {
        return MainfestUtil.getMetaString(context, TAP_SERVER_URL_KEY);
    }

}
