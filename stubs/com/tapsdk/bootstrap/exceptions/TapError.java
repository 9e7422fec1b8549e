/*
 * Stand-in for the TapTap SDK 3.x (sign-in service, not served here).
 */
package com.tapsdk.bootstrap.exceptions;

import org.json.JSONException;
import org.json.JSONObject;

public class TapError extends Exception {
    private final int code;

    public TapError(int code, String message) {
        super(message);
        this.code = code;
    }

    public String toJSON() {
        try {
            return new JSONObject().put("code", code).put("message", getMessage()).toString();
        } catch (JSONException e) {
            return getMessage();
        }
    }
}
