/*
 * Stand-in for the TapTap SDK 3.x (sign-in service, not served here).
 */
package com.taptap.sdk;

public class AccessToken {
    private final String token;

    public AccessToken(String token) {
        this.token = token;
    }

    @Override
    public String toString() {
        return token;
    }
}
