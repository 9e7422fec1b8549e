/*
 * Connects the Lua game to the TapTap SDKs. The game calls static methods here to run the privacy
 * check, SDK setup, login, logout, test-qualification query and anti-addiction timing, and results
 * return through the native methods of JniBridge. init must run first, because every other method
 * uses the stored activity. Privacy gates setup: checkPrivacy, or agreeing in the dialog, calls
 * initTap, which configures TapBootstrap from manifest values and then initializes anti-addiction.
 * SDK results are posted to the GL thread before native code is called, and a successful login
 * also starts anti-addiction for that user's object id.
 */
package org.cocos2dx.lua;

import android.text.TextUtils;
import android.util.Log;

import com.tapsdk.antiaddiction.config.AntiAddictionFunctionConfig;
import com.tapsdk.antiaddictionui.AntiAddictionUICallback;
import com.tapsdk.antiaddictionui.AntiAddictionUIKit;
import com.tapsdk.bootstrap.Callback;
import com.tapsdk.bootstrap.TapBootstrap;
import com.tapsdk.bootstrap.account.TDSUser;
import com.tapsdk.bootstrap.exceptions.TapError;
import com.taptap.sdk.AccessToken;
import com.taptap.sdk.Profile;
import com.taptap.sdk.TapLoginHelper;
import com.taptap.sdk.net.Api;
import com.tds.common.entities.TapConfig;

import java.util.Map;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.util.MainfestUtil;
import org.cocos2dx.util.ProtocolUtil;

public class TapAgent {

    private static String TAG = "TAPSDK";
    /**
     * Set only by init. Every public method other than init, and every callback, reads it, so init
     * must be called before any of them.
     */
    private static Cocos2dxActivity mActivity;

    /**
     * Lets initTap configure the SDKs once. It is set inside the UI-thread task, not when initTap
     * is called.
     */
    private static boolean haveInited = false;
    /**
     * Set by the privacy flow, or at once when open_privacy is off. While it is false,
     * onEnterGame and onLeaveGame do nothing.
     */
    private static boolean haveAgreePrivacy = false;

    public static void init(Cocos2dxActivity activity) {
        mActivity = activity;
    }
    
    /**
     * Maps the query to the codes listed in JniBridge: true gives 0, false gives 1, and any error
     * gives 2. Each code is posted to the GL thread so native code runs there, not on the SDK
     * callback's thread.
     */
    public static void checkGouhuo() {
        TapLoginHelper.getTestQualification(new Api.ApiCallback<Boolean>() {
            public void onSuccess(Boolean result) {
                if (result){
                    Log.d(TAG, "拥有篝火测试资格");
                    Cocos2dxHelper.runOnGLThread(new Runnable() {
                       public void run() {
                           JniBridge.tapCheckGouhuoCallback(0);
                       } 
                    });
                } else {
                    Log.d(TAG, "无篝火测试资格");
                    Cocos2dxHelper.runOnGLThread(new Runnable() {
                       public void run() {
                           JniBridge.tapCheckGouhuoCallback(1);
                       } 
                    });
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.d(TAG, "未开通篝火测试");
                Cocos2dxHelper.runOnGLThread(new Runnable() {
                    public void run() {
                        JniBridge.tapCheckGouhuoCallback(2);
                    } 
                 });
            }
        });
    }

    /**
     * With open_privacy on, a stored agreement skips the dialog and initializes at once. Otherwise
     * the dialog is shown with isGame false.
     */
    public static void checkPrivacy(){
        // Reads a manifest meta-data flag. When it is off, agreement is assumed and PRIVACY_AGREE
        // is neither read nor written.
        boolean open_privacy = MainfestUtil.getMetaBoolean(mActivity, "open_privacy");
        if (open_privacy) {
            // The dialog callback writes this key, so a user who agreed once is not asked again. A
            // stored refusal (false) shows the dialog again.
            if (Cocos2dxHelper.getBoolForKey("PRIVACY_AGREE", false)) {
                haveAgreePrivacy = true;
                initTap();
                return;
            } else {
                showPrivacyDialog(false);
            }
        } else {
            haveAgreePrivacy = true;
            initTap();
        }
    }

    /**
     * With no token this returns an empty string instead of null, so native code gets a string
     * either way.
     */
    public static String getCurrentAccessToken() {
        AccessToken token = TapLoginHelper.getCurrentAccessToken();
        if (token != null) {
            return token.toString();
        } else {
            return "";
        }
    }

    /**
     * An absent profile, or a null or empty field, becomes an empty string; TextUtils.isEmpty is
     * true for null too. The union id and user name getters below work the same way.
     */
    public static String getCurrentOpenID() {
        Profile profile = TapLoginHelper.getCurrentProfile();
        String openId = "";
        if (profile != null) {
            openId = profile.getOpenid();
            if (TextUtils.isEmpty(openId)) {
                openId = "";
            }
        }
        return openId;
    }

    public static String getCurrentUnionID() {
        Profile profile = TapLoginHelper.getCurrentProfile();
        String unionId = "";
        if (profile != null) {
            unionId = profile.getUnionid();
            if (TextUtils.isEmpty(unionId)) {
                unionId = "";
            }
        }
        return unionId;
    }

    public static String getCurrentUserName() {
        Profile profile = TapLoginHelper.getCurrentProfile();
        String name = "";
        if (profile != null) {
            name = profile.getName();
            if (TextUtils.isEmpty(name)) {
                name = "";
            }
        }
        return name;
    }


    public static void initTap() {
        if (haveInited) {
            return;
        }
        // The flag is set only when this task runs, so initTap returns early only after the UI
        // thread has started the task.
        mActivity.runOnUiThread(() -> {
            haveInited = true;
            TapConfig tapConfig = new TapConfig.Builder()
                    .withAppContext(mActivity)
                    .withClientId(MainfestUtil.getTapClientID(mActivity))
                    .withClientToken(MainfestUtil.getTapClientToken(mActivity))
                    .withServerUrl(MainfestUtil.getTapServerURL(mActivity))
                    .withRegionType(1)
                    .build();
            TapBootstrap.init(mActivity, tapConfig);
            // Runs in the same UI-thread task, right after TapBootstrap.init, so anti-addiction is
            // set up after the bootstrap.
            initAntiAddiction();
        });
    }

    /**
     * True when TDSUser reports a current user, for example after an earlier login that was not
     * logged out.
     */
    public static boolean isCurrentUserExist() {
        return TDSUser.getCurrentUser() != null;
    }

    public static void loginWithTaptap() {
        TDSUser.loginWithTapTap(mActivity, new Callback<TDSUser>() {

            @Override
            public void onSuccess(TDSUser tdsUser) {
                Log.d(TAG, "TDSUser Login Success!!!");
                String uid = tdsUser.getObjectId();
                // The nickname becomes the name argument of tapLoginCallback. The avatar is only
                // logged.
                String nickname = (String) tdsUser.get("nickname");
                String avatar = (String) tdsUser.get("avatar");
                Log.d(TAG, "Login Result, uid: " + uid + ", nickname: " + nickname + ", avatar: " + avatar);
                Cocos2dxHelper.runOnGLThread(new Runnable() {
                    public void run() {
                        JniBridge.tapLoginCallback(0, uid, nickname);
                    } 
                 });
                // Anti-addiction startup takes the same object id as its user id. It is called on
                // the login callback's thread, not the GL thread.
                startAntiAddiction(uid);
            }

            @Override
            public void onFail(TapError tapError) {
                // On failure, native code gets code 1 with empty strings for uid and name, not
                // null.
                Log.e(TAG, "TDSUser Login Fail!!!!" + tapError.toJSON());
                Cocos2dxHelper.runOnGLThread(new Runnable() {
                    public void run() {
                        JniBridge.tapLoginCallback(1, "", "");
                    } 
                 });
            }
        });
    }

    /**
     * Logs out of TDSUser and the anti-addiction kit before notifying native code.
     * tapLogoutCallback is posted whatever the two logouts do.
     */
    public static void logOut() {
        TDSUser.logOut();
        AntiAddictionUIKit.logout();
        Cocos2dxHelper.runOnGLThread(new Runnable() {   
           public void run() {
                JniBridge.tapLogoutCallback();
           } 
        });
    }


    public static void onEnterGame() {
        if (!haveAgreePrivacy) {
            return;
        }
        // Only reached once privacy has been agreed, whether from the dialog, a stored agreement,
        // or with open_privacy off.
        AntiAddictionUIKit.enterGame();
    }


    public static void onLeaveGame() {
        if (!haveAgreePrivacy) {
            return;
        }
        AntiAddictionUIKit.leaveGame();
    }

    private static void startAntiAddiction(String userId) {
        AntiAddictionUIKit.startup(mActivity, true, userId);
    }

    private static void initAntiAddiction() {
        AntiAddictionFunctionConfig config = new AntiAddictionFunctionConfig.Builder()
                .enablePaymentLimit(true)
                .enableOnLineTimeLimit(true)
                .showSwitchAccount(false)
                .build();
        // Uses the same manifest client id as TapBootstrap. Payment and online-time limits are on,
        // and the account-switch option is hidden.
        AntiAddictionUIKit.init(mActivity, MainfestUtil.getTapClientID(mActivity), config, new AntiAddictionUICallback() {
            @Override
            public void onCallback(int code, Map<String, Object> map) {
                Log.d(TAG, "TDS AntiAddict " + code);
                // For code 500, onEnterGame is called here and still checks the privacy flag.
                // Every code, 500 included, is then forwarded to native code unchanged.
                if (code == 500) {
                    onEnterGame();
                }
                Cocos2dxHelper.runOnGLThread(new Runnable() {
                    public void run() {
                        JniBridge.tapAntiAddictCallback(code);
                    }
                });
            }
        });
    }

    public static void showPrivacy() {
        // Unlike checkPrivacy, this passes isGame as true.
        showPrivacyDialog(true);
    }

    // result: 1 不同意
    private static void onPrivacyResult(int result){
        // Posted to the GL thread so native code runs there, like the other callbacks.
        Cocos2dxHelper.runOnGLThread(() -> {
            JniBridge.tapCheckPrivacyCallback(result);
        });
    }

    private static void showPrivacyDialog(boolean isGame) {
        // The dialog is built on the UI thread, and its four protocol links come from manifest
        // meta-data.
        mActivity.runOnUiThread(() -> {
            ProtocolUtil.showPrivacyDialog(mActivity,
                    isGame,
                    MainfestUtil.getMetaString(mActivity, "protocol_third_url"),
                    MainfestUtil.getMetaString(mActivity, "protocol_child_url"),
                    MainfestUtil.getMetaString(mActivity, "protocol_user_url"),
                    MainfestUtil.getMetaString(mActivity, "protocol_privacy_url"),
                    (boolean isAgree) -> {
                        // Agreeing stores PRIVACY_AGREE so checkPrivacy can skip the dialog later,
                        // then calls initTap; its haveInited check means a second agreement does
                        // not set up the SDKs twice.
                        if (isAgree) {
                            Cocos2dxHelper.setBoolForKey("PRIVACY_AGREE", true);
                            haveAgreePrivacy = true;
                            initTap();
                        } else {
                            // Refusing stores false and clears the flag, so onEnterGame and
                            // onLeaveGame do nothing, then reports 1. Nothing is initialized on
                            // this path.
                            Cocos2dxHelper.setBoolForKey("PRIVACY_AGREE", false);
                            haveAgreePrivacy = false;
                            onPrivacyResult(1);
                        }
                    });
        });
    }
}
