/*
 * Stand-in for the TapTap SDK 3.x (sign-in service, not served here).
 */
package com.taptap.sdk;

public class Profile {
    private final String openid;
    private final String unionid;
    private final String name;

    public Profile(String openid, String unionid, String name) {
        this.openid = openid;
        this.unionid = unionid;
        this.name = name;
    }

    public String getOpenid() {
        return openid;
    }

    public String getUnionid() {
        return unionid;
    }

    public String getName() {
        return name;
    }
}
