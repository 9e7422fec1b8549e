/*
 * Replaces JniBridge's static callbacks under Robolectric. Each call into the engine appends one
 * readable line to calls instead of reaching native code, and tests compare that list with the
 * sequence they expect.
 */
package org.cocos2dx.lua;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Plays the engine's native side of JniBridge and records each call. */
@Implements(JniBridge.class)
public class ShadowJniBridge {
    /**
     * Static, so the list outlives a single test, and TapAgentTest clears it before every launch.
     * The text is exact: a failed login with empty uid and name reads "login 1  ", with two
     * trailing spaces.
     */
    public static final List<String> calls = new ArrayList<>();

    @Implementation
    protected static void tapAntiAddictCallback(int code) {
        calls.add("antiAddict " + code);
    }

    @Implementation
    protected static void tapCheckGouhuoCallback(int kind) {
        calls.add("gouhuo " + kind);
    }

    @Implementation
    protected static void tapCheckPrivacyCallback(int kind) {
        calls.add("privacy " + kind);
    }

    @Implementation
    protected static void tapLoginCallback(int kind, String uid, String name) {
        calls.add("login " + kind + " " + uid + " " + name);
    }

    @Implementation
    protected static void tapLogoutCallback() {
        calls.add("logout");
    }
}
