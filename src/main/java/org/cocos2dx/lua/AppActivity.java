/*
 * Lets the engine activity set itself up first, then hands the activity to TapAgent and NativeUtil
 * for their later static calls.
 */
package org.cocos2dx.lua;

import android.os.Bundle;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.util.NativeUtil;

public class AppActivity extends Cocos2dxActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TapAgent.init(this);
        NativeUtil.init(this);
    }
}
