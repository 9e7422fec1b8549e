/*
 * Exercises the agreement dialog and the permission-list dialog through their views under
 * Robolectric. The tests check which views show, how ticks and buttons respond, which intents the
 * links and the settings button start, and what true or false answer the permission dialog gives
 * its callback. Each test gets a new AppActivity. The helpers idle the main looper after asking
 * for a dialog, so anything posted to it has run before the latest dialog is read.
 */
package org.cocos2dx.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.palmpi.matrixkuaibao.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.cocos2dx.lua.AppActivity;
import org.cocos2dx.lua.TapAgent;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {
    private AppActivity activity;
    /**
     * Every answer the permission dialog gives, in order. JUnit makes a new test instance per
     * method, so the list always starts empty.
     */
    private final List<Boolean> answers = new ArrayList<>();

    @Before
    public void launch() {
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    private Dialog showAgreement() {
        TapAgent.checkPrivacy();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    /**
     * Maps each title to title + "说明" in a LinkedHashMap, so row order and info text are
     * predictable. The returned dialog is null when nothing was shown, as one test expects.
     */
    private Dialog showPermissions(boolean isGame, String... titles) {
        Map<String, String> permissions = new LinkedHashMap<>();
        for (String title : titles) {
            permissions.put(title, title + "说明");
        }
        ProtocolUtil.showPermissionDialog(activity, permissions, isGame, answers::add);
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Reads the solid colour of the drawable the tick image currently shows. It assumes a
     * state-dependent drawable whose current item is a GradientDrawable; anything else makes the
     * cast throw.
     */
    private static int tickColor(ImageView box) {
        return ((GradientDrawable) box.getDrawable().getCurrent()).getColor().getDefaultColor();
    }

    /** Title, info and the icon (icon, blank or hidden), per row of the permission list. */
    private static List<String> rows(Dialog dialog) {
        RecyclerView list = dialog.findViewById(R.id.rv_permissions);
        List<String> rows = new ArrayList<>();
        // Reads only the rows the RecyclerView has laid out as children, which covers every row
        // for these short lists.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            ImageView icon = row.findViewById(R.id.iv_img);
            rows.add(((TextView) row.findViewById(R.id.tv_title)).getText() + " "
                    + ((TextView) row.findViewById(R.id.tv_info)).getText() + " "
                    + (icon.getVisibility() != View.VISIBLE ? "hidden" : icon.getDrawable() != null ? "icon" : "blank"));
        }
        return rows;
    }

    @Test
    public void agreementShowsItsViewsAndTicksEachRow() {
        Dialog dialog = showAgreement();
        for (int id : new int[] {R.id.scroll_content, R.id.agreement_link, R.id.privacy_link, R.id.child_privacy_link,
                R.id.third_party_link, R.id.iv_check_first, R.id.iv_check_second, R.id.iv_check_third,
                R.id.btn_negative, R.id.btn_positive}) {
            assertTrue(dialog.findViewById(id).isShown());
        }
        ImageView first = dialog.findViewById(R.id.iv_check_first);
        int unticked = tickColor(first);
        dialog.findViewById(R.id.check_first_area).performClick();
        assertTrue(first.isSelected());
        assertNotEquals(unticked, tickColor(first));
        dialog.findViewById(R.id.check_first_area).performClick();
        assertFalse(first.isSelected());

        dialog.findViewById(R.id.check_second_area).performClick();
        dialog.findViewById(R.id.check_third_area).performClick();
        dialog.findViewById(R.id.btn_positive).performClick();
        assertEquals("请同意以上协议", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
    }

    @Test
    public void agreementLinksOpenTheirManifestUrls() {
        Dialog dialog = showAgreement();
        int[] links = {R.id.agreement_link, R.id.privacy_link, R.id.child_privacy_link, R.id.third_party_link};
        String[] keys = {"protocol_user_url", "protocol_privacy_url", "protocol_child_url", "protocol_third_url"};
        for (int i = 0; i < links.length; i++) {
            dialog.findViewById(links[i]).performClick();
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals(MainfestUtil.getMetaString(activity, keys[i]), intent.getDataString());
        }
        assertEquals("https://example.com/privacy", MainfestUtil.getMetaString(activity, "protocol_privacy_url"));
    }

    @Test
    public void permissionDialogListsMissingRowsAndAnswersByButton() {
        Dialog dialog = showPermissions(false, "存储", "电话", "定位");
        assertEquals(List.of("存储 存储说明 icon", "电话 电话说明 icon", "定位 定位说明 hidden"), rows(dialog));
        assertTrue(dialog.findViewById(R.id.normal_content).isShown());
        assertFalse(dialog.findViewById(R.id.btn_setting).isShown());
        dialog.findViewById(R.id.btn_positive).performClick();
        assertFalse(dialog.isShowing());

        dialog = showPermissions(false, "存储");
        dialog.findViewById(R.id.btn_negative).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(List.of(true, false), answers);
    }

    @Test
    public void permissionDialogWithNothingMissingAnswersTrueUnseen() {
        shadowOf(activity).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        assertNull(showPermissions(false, "存储", "电话"));
        assertEquals(List.of(true), answers);
    }

    @Test
    public void gameModeListsOnlyGrantedPermissionsAndOpensSettings() {
        Dialog dialog = showPermissions(true, "存储", "电话");
        assertFalse(dialog.isShowing());
        assertEquals("暂无允许权限", ShadowToast.getTextOfLatestToast());

        shadowOf(activity).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        dialog = showPermissions(true, "存储", "电话");
        assertEquals(List.of("电话 电话说明 icon"), rows(dialog));
        assertFalse(dialog.findViewById(R.id.normal_content).isShown());
        assertTrue(dialog.findViewById(R.id.btn_setting).isShown());
        dialog.findViewById(R.id.btn_setting).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, intent.getAction());
        assertEquals("package:com.palmpi.matrixkuaibao", intent.getDataString());
        assertTrue(dialog.isShowing());
        assertEquals(List.of(), answers);
    }
}
