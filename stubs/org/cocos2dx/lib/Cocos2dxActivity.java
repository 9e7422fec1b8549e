/*
 * Stand-in for the Cocos2d-x engine's activity (the engine is not served here). It only hands
 * itself to Cocos2dxHelper: no GL view, no native library.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;

public class Cocos2dxActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Cocos2dxHelper.init(this);
    }
}
