/*
 * Launches the whole AppActivity under Robolectric, with the engine's native callbacks replaced by
 * ShadowJniBridge. It then checks that the privacy check shows an AgreementDialog and that
 * NativeUtil answers screen queries afterwards.
 */
package org.cocos2dx.lua;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import org.cocos2dx.util.NativeUtil;
import org.cocos2dx.util.dialog.AgreementDialog;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowJniBridge.class)
public class AppActivityTest {

    @Test
    public void startShowsTheAgreementAndAnswersScreenQueries() {
        // setup() runs the full create, start and resume sequence, so onCreate has already
        // initialised TapAgent and NativeUtil before the test uses them.
        Robolectric.buildActivity(AppActivity.class).setup();

        TapAgent.checkPrivacy();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof AgreementDialog);
        assertTrue(dialog.isShowing());
        assertTrue(NativeUtil.getStatusBarHeight() > 0);
        assertFalse(NativeUtil.hasNotchInScreen());
    }
}
