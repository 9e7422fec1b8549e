/*
 * Stand-in for the TapTap SDK 3.x (sign-in service, not served here). No TapTap app or server is
 * reached: the account the player authorizes and the test-qualification answer are set by tests
 * alone, and nothing else makes a login succeed.
 */
package com.taptap.sdk;

import android.content.Context;

import com.tapsdk.bootstrap.account.TDSUser;
import com.taptap.sdk.net.Api;

public class TapLoginHelper {
    private static String clientId;
    private static AccessToken authorizedToken;
    private static Profile authorizedProfile;
    private static Boolean testQualification;

    /** Tests only: the TapTap account the player authorizes. */
    public static void setAuthorizedAccount(AccessToken token, Profile profile) {
        authorizedToken = token;
        authorizedProfile = profile;
    }

    /** Tests only: the server's test-qualification answer; null answers onError. */
    public static void setTestQualification(Boolean qualified) {
        testQualification = qualified;
    }

    public static void init(Context context, String clientId) {
        TapLoginHelper.clientId = clientId;
    }

    /** Asks the player to authorize; gives the account's profile, or null when not authorized. */
    public static Profile authorize() {
        return clientId != null && authorizedToken != null ? authorizedProfile : null;
    }

    public static AccessToken getCurrentAccessToken() {
        return TDSUser.getCurrentUser() != null ? authorizedToken : null;
    }

    public static Profile getCurrentProfile() {
        return TDSUser.getCurrentUser() != null ? authorizedProfile : null;
    }

    public static void getTestQualification(Api.ApiCallback<Boolean> callback) {
        if (testQualification == null) {
            callback.onError(new IllegalStateException("test qualification unavailable"));
        } else {
            callback.onSuccess(testQualification);
        }
    }
}
