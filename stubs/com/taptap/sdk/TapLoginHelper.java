/*
 * Stand-in for the TapTap SDK 3.x (sign-in service, not served here). No TapTap app or server is
 * reached: the account the player authorizes and the test-qualification answer are set by tests
 * alone, and nothing else makes a login succeed.
 */
package com.taptap.sdk;

import android.content.Context;

import com.taptap.sdk.net.Api;

public class TapLoginHelper {
    private static String clientId;
    private static AccessToken authorizedToken;
    private static Profile authorizedProfile;
    private static boolean loggedIn;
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
        loggedIn = clientId != null && authorizedToken != null;
        return loggedIn ? authorizedProfile : null;
    }

    public static void logout() {
        loggedIn = false;
    }

    public static AccessToken getCurrentAccessToken() {
        return loggedIn ? authorizedToken : null;
    }

    public static Profile getCurrentProfile() {
        return loggedIn ? authorizedProfile : null;
    }

    public static void getTestQualification(Api.ApiCallback<Boolean> callback) {
        if (testQualification == null) {
            callback.onError(new IllegalStateException("test qualification unavailable"));
        } else {
            callback.onSuccess(testQualification);
        }
    }
}
