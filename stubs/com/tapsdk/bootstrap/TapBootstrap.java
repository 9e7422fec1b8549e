/*
 * Stand-in for the TapTap SDK 3.x (sign-in service, not served here): init starts the sign-in
 * side for the configured client.
 */
package com.tapsdk.bootstrap;

import android.app.Activity;
import android.util.Log;

import com.taptap.sdk.TapLoginHelper;
import com.tds.common.entities.TapConfig;

public class TapBootstrap {

    public static void init(Activity activity, TapConfig config) {
        Log.d("TapBootstrap", "init " + config.clientId);
        TapLoginHelper.init(activity, config.clientId);
    }
}
