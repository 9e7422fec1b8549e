/*
 * Stand-in for the TapTap SDK 3.x (sign-in service, not served here). A TapTap login succeeds
 * only once TapBootstrap.init has run and the player has authorized a TapTap account (in tests,
 * TapLoginHelper.setAuthorizedAccount); that account's user then becomes current.
 */
package com.tapsdk.bootstrap.account;

import android.app.Activity;

import com.tapsdk.bootstrap.Callback;
import com.tapsdk.bootstrap.exceptions.TapError;
import com.taptap.sdk.Profile;
import com.taptap.sdk.TapLoginHelper;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class TDSUser {
    private static TDSUser currentUser;

    private final String objectId;
    private final Map<String, Object> fields = new HashMap<>();

    private TDSUser(Profile profile) {
        // The same TapTap account always maps to the same user.
        objectId = UUID.nameUUIDFromBytes(profile.getUnionid().getBytes(StandardCharsets.UTF_8))
                .toString().replace("-", "").substring(0, 24);
        fields.put("nickname", profile.getName());
    }

    public static void loginWithTapTap(Activity activity, Callback<TDSUser> callback) {
        Profile profile = TapLoginHelper.authorize();
        if (profile == null) {
            callback.onFail(new TapError(-1, "TapTap authorization failed"));
            return;
        }
        currentUser = new TDSUser(profile);
        callback.onSuccess(currentUser);
    }

    public static TDSUser getCurrentUser() {
        return currentUser;
    }

    public static void logOut() {
        currentUser = null;
    }

    public String getObjectId() {
        return objectId;
    }

    public Object get(String key) {
        return fields.get(key);
    }
}
