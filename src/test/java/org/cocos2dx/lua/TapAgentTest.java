/*
 * Drives TapAgent's static API the way the game script would. Each test checks three things: what
 * reaches the engine (ShadowJniBridge.calls), what the anti-addiction stub logs, and what is
 * stored under PRIVACY_AGREE. launch() resets every static flag and SDK stub before it builds a
 * new activity. The helpers open the agreement dialog, tick its three rows and agree, or set the
 * TapTap account that the next login will find. A login is recorded as kind 0 with the object ID
 * and name when it succeeds, and as kind 1 with empty fields when it fails.
 */
package org.cocos2dx.lua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.Button;
import android.widget.ImageView;

import com.palmpi.matrixkuaibao.R;
import com.tapsdk.antiaddictionui.AntiAddictionUIKit;
import com.tapsdk.bootstrap.account.TDSUser;
import com.taptap.sdk.AccessToken;
import com.taptap.sdk.Profile;
import com.taptap.sdk.TapLoginHelper;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/** The game's calls to TapAgent, answered on the engine's side (ShadowJniBridge). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowJniBridge.class)
public class TapAgentTest {
    private AppActivity activity;

    @Before
    public void launch() throws Exception {
        // Static state outlives a test in Robolectric's sandbox: start each one as a fresh process.
        setStatic(TapAgent.class, "haveInited", false);
        setStatic(TapAgent.class, "haveAgreePrivacy", false);
        // With clientId cleared, TapLoginHelper.authorize() gives null until TapBootstrap.init
        // runs again, so no login can succeed before Tap is initialised.
        setStatic(TapLoginHelper.class, "clientId", null);
        // Drops the init callback, so startup() reports nothing unless this test initialises
        // anti-addiction again.
        setStatic(AntiAddictionUIKit.class, "callback", null);
        TapLoginHelper.setAuthorizedAccount(null, null);
        TapLoginHelper.setTestQualification(null);
        // Restores the stub's default answer, so a code that one test set, such as 1030, does not
        // leak into the next test.
        AntiAddictionUIKit.setStartupCode(500);
        TDSUser.logOut();
        ShadowJniBridge.calls.clear();
        // The activity is built last, so its onCreate runs against the cleared static state.
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    /**
     * Writes a private static field by reflection. null clears it, and Field.set unboxes a Boolean
     * into a primitive boolean field. A misspelled name throws NoSuchFieldException and fails the
     * test during setup.
     */
    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /**
     * Makes the next authorize() succeed, once clientId is set, with a fixed token and profile
     * that the query test reads back.
     */
    private static void authorizeAccount() {
        TapLoginHelper.setAuthorizedAccount(new AccessToken("token-1"), new Profile("open-1", "union-1", "玩家一"));
    }

    /**
     * Takes the newest dialog that Robolectric recorded and fails the test unless that dialog is
     * still on screen.
     */
    private static Dialog agreementDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    private static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
    }

    private static String text(Dialog dialog, int id) {
        return ((Button) dialog.findViewById(id)).getText().toString();
    }

    /**
     * A row counts as ticked when its tick image is selected. The dialog toggles that state when
     * the row's area is clicked.
     */
    private static boolean ticked(Dialog dialog, int id) {
        return ((ImageView) dialog.findViewById(id)).isSelected();
    }

    private static void agreeToPrivacy() {
        TapAgent.checkPrivacy();
        tickAllAndAgree(agreementDialog());
    }

    /**
     * Ticks all three rows before agreeing, because agreeing with any row unticked keeps the
     * dialog open. The last assertion checks that agreeing closed it.
     */
    private static void tickAllAndAgree(Dialog dialog) {
        click(dialog, R.id.check_first_area);
        click(dialog, R.id.check_second_area);
        click(dialog, R.id.check_third_area);
        click(dialog, R.id.btn_positive);
        assertFalse(dialog.isShowing());
    }

    /**
     * Messages the anti-addiction stub logged, in call order, taken from Robolectric's captured
     * log.
     */
    private static List<String> antiAddictionLog() {
        return ShadowLog.getLogsForTag("AntiAddictionUIKit").stream().map(log -> log.msg).toList();
    }

    @Test
    public void firstLaunchAgreementInitializesTap() {
        TapAgent.checkPrivacy();
        Dialog dialog = agreementDialog();
        assertFalse(ticked(dialog, R.id.iv_check_first) || ticked(dialog, R.id.iv_check_second) || ticked(dialog, R.id.iv_check_third));
        assertEquals("同意", text(dialog, R.id.btn_positive));
        assertEquals("不同意", text(dialog, R.id.btn_negative));

        tickAllAndAgree(dialog);
        assertTrue(Cocos2dxHelper.getBoolForKey("PRIVACY_AGREE", false));
        authorizeAccount();
        TapAgent.loginWithTaptap();
        assertTrue(ShadowJniBridge.calls.get(0).startsWith("login 0 "));
    }

    @Test
    public void declineStoresFalseAndLeavesTapUninitialized() {
        TapAgent.checkPrivacy();
        click(agreementDialog(), R.id.btn_negative);

        assertEquals(List.of("privacy 1"), ShadowJniBridge.calls);
        assertFalse(Cocos2dxHelper.getBoolForKey("PRIVACY_AGREE", true));
        authorizeAccount();
        TapAgent.loginWithTaptap();
        assertEquals("login 1  ", ShadowJniBridge.calls.get(1));
    }

    @Test
    public void storedAgreementSkipsTheDialog() {
        Cocos2dxHelper.setBoolForKey("PRIVACY_AGREE", true);
        TapAgent.checkPrivacy();

        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(List.of("init your_tap_client_id"), antiAddictionLog());
    }

    @Test
    public void privacyReviewInGameMode() {
        TapAgent.showPrivacy();
        Dialog dialog = agreementDialog();
        assertTrue(ticked(dialog, R.id.iv_check_first) && ticked(dialog, R.id.iv_check_second) && ticked(dialog, R.id.iv_check_third));
        assertEquals("返回游戏", text(dialog, R.id.btn_positive));
        assertEquals("终止授权", text(dialog, R.id.btn_negative));
        click(dialog, R.id.btn_positive);
        assertTrue(Cocos2dxHelper.getBoolForKey("PRIVACY_AGREE", false));

        TapAgent.showPrivacy();
        click(agreementDialog(), R.id.btn_negative);
        assertFalse(Cocos2dxHelper.getBoolForKey("PRIVACY_AGREE", true));
        assertEquals(List.of("privacy 1"), ShadowJniBridge.calls);
    }

    @Test
    public void loginAnswersAndStartsAntiAddiction() {
        agreeToPrivacy();
        TapAgent.loginWithTaptap();
        assertEquals(List.of("login 1  "), ShadowJniBridge.calls);

        authorizeAccount();
        TapAgent.loginWithTaptap();
        String objectId = TDSUser.getCurrentUser().getObjectId();
        assertEquals(Arrays.asList("login 1  ", "login 0 " + objectId + " 玩家一", "antiAddict 500"), ShadowJniBridge.calls);
        assertTrue(antiAddictionLog().contains("startup " + objectId));
        assertTrue(antiAddictionLog().contains("enterGame"));
    }

    @Test
    public void currentUserQueriesFollowLoginAndLogout() {
        agreeToPrivacy();
        authorizeAccount();
        assertFalse(TapAgent.isCurrentUserExist());
        assertEquals("", TapAgent.getCurrentAccessToken() + TapAgent.getCurrentOpenID() + TapAgent.getCurrentUnionID() + TapAgent.getCurrentUserName());

        TapAgent.loginWithTaptap();
        assertTrue(TapAgent.isCurrentUserExist());
        assertEquals("token-1", TapAgent.getCurrentAccessToken());
        assertEquals("open-1", TapAgent.getCurrentOpenID());
        assertEquals("union-1", TapAgent.getCurrentUnionID());
        assertEquals("玩家一", TapAgent.getCurrentUserName());

        TapAgent.logOut();
        assertEquals("logout", ShadowJniBridge.calls.get(ShadowJniBridge.calls.size() - 1));
        assertTrue(antiAddictionLog().contains("logout"));
        assertFalse(TapAgent.isCurrentUserExist());
        assertEquals("", TapAgent.getCurrentAccessToken() + TapAgent.getCurrentOpenID() + TapAgent.getCurrentUnionID() + TapAgent.getCurrentUserName());
    }

    @Test
    public void checkGouhuoAnswersQualification() {
        TapAgent.checkGouhuo();
        TapLoginHelper.setTestQualification(true);
        TapAgent.checkGouhuo();
        TapLoginHelper.setTestQualification(false);
        TapAgent.checkGouhuo();

        assertEquals(List.of("gouhuo 2", "gouhuo 0", "gouhuo 1"), ShadowJniBridge.calls);
    }

    @Test
    public void playTimeReachesAntiAddictionOnlyAfterAgreement() {
        TapAgent.onEnterGame();
        TapAgent.onLeaveGame();
        assertEquals(List.of(), antiAddictionLog());

        agreeToPrivacy();
        TapAgent.onEnterGame();
        TapAgent.onLeaveGame();
        assertEquals(List.of("init your_tap_client_id", "enterGame", "leaveGame"), antiAddictionLog());
    }

    @Test
    public void antiAddictionCodeOtherThan500DoesNotEnterTheGame() {
        agreeToPrivacy();
        authorizeAccount();
        AntiAddictionUIKit.setStartupCode(1030);
        TapAgent.loginWithTaptap();

        assertEquals("antiAddict 1030", ShadowJniBridge.calls.get(1));
        assertFalse(antiAddictionLog().contains("enterGame"));
    }

    @Test
    public void privacyOffInitializesAndTracksPlayTime() throws Exception {
        // Changes the installed package's metadata in place, so the flag reads false during this
        // test only.
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName())
                .applicationInfo.metaData.putBoolean("open_privacy", false);
        TapAgent.checkPrivacy();

        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(Cocos2dxHelper.getBoolForKey("PRIVACY_AGREE", false));
        authorizeAccount();
        TapAgent.loginWithTaptap();
        assertTrue(ShadowJniBridge.calls.get(0).startsWith("login 0 "));
        // Only leaveGame is called here. The enterGame in the log comes from the anti-addiction
        // startup that the successful login triggered.
        TapAgent.onLeaveGame();
        assertTrue(antiAddictionLog().containsAll(List.of("enterGame", "leaveGame")));
    }
}
