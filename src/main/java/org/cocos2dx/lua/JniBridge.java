package org.cocos2dx.lua;

/**
 * TapAgent calls every callback here on the GL thread through Cocos2dxHelper.runOnGLThread.
 */
public class JniBridge {

    // 防沉迷回调，code 为防沉迷 SDK 返回的结果码
    public static native void tapAntiAddictCallback(int code);

    // 查询篝火测试资格回调
    // 0 拥有资格
    // 1 无资格
    // 2 未开通篝火测试
    public static native void tapCheckGouhuoCallback(int kind);

    // 检查是否同意隐私回调
    // 1 不同意
    public static native void tapCheckPrivacyCallback(int kind);

    // 登录回调, 0成功，1失败; uid: 用户id; name: 用户名
    public static native void tapLoginCallback(int kind, String uid, String name);

    // 登出返回
    public static native void tapLogoutCallback();
    
}
