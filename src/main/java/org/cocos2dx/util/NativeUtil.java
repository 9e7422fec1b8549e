/*
 * Keeps a static activity handed in by init and uses it to read the status bar height and to
 * detect a screen notch, so init has to run before any other method here. On API 28 and later the
 * notch check reads the display cutout from the decor view's root window insets. Earlier versions
 * dispatch on Build.MANUFACTURER to a reflection call or a system feature query, and any other
 * maker counts as no notch.
 */
package org.cocos2dx.util;

import android.os.Build;

import java.lang.reflect.Method;

import org.cocos2dx.lib.Cocos2dxActivity;

public class NativeUtil {
    private static Cocos2dxActivity mContext;

    //获取状态栏高度
    public static int getStatusBarHeight() {
        int result = 0;
        // getIdentifier returns 0 when the framework has no such dimension, which leaves the
        // result at 0 pixels.
        int resourceId = mContext.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = mContext.getResources().getDimensionPixelOffset(resourceId);
        }
        return result;
    }

    /**
     * 方式 hw刘海屏
     */
    private static boolean hasNotchHW() {
        boolean ret = false;
        try {
            ClassLoader classLoader = mContext.getClassLoader();
            // The class is loaded by name and its static method is invoked reflectively; any
            // failure, such as the class being absent, is swallowed silently and yields false.
            Class HwNotchSizeUtil = classLoader.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("hasNotchInScreen");
            ret = (boolean) get.invoke(HwNotchSizeUtil);
        } catch (Exception e) {
        }
        return ret;
    }

    public static boolean hasNotchInScreen() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return mContext.getWindow().getDecorView().getRootWindowInsets().getDisplayCutout() != null;
        } else {
            String manufacturer = Build.MANUFACTURER;
            if (manufacturer.length() == 0) {
                return false;
            }

            // Each maker check compares case-insensitively, so upper- and lower-case spellings of
            // the name both match.
            if (manufacturer.equalsIgnoreCase("HUAWEI")) {
                return hasNotchHW();
            }
            if (manufacturer.equalsIgnoreCase("xiaomi")) {
                return hasNotchXiaoMi();
            }
            if (manufacturer.equalsIgnoreCase("oppo")) {
                return hasNotchOPPO();
            }
            if (manufacturer.equalsIgnoreCase("vivo")) {
               return hasNotchVIVO();
            }
            return false;
        }
    }

    private static boolean hasNotchOPPO() {
        return mContext.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
    }

    //VIVO 刘海屏
    private static boolean hasNotchVIVO() {
        boolean ret = false;
        try {
            Class ftFeature = Class.forName("android.util.FtFeature");
            Method method = ftFeature.getMethod("isFeatureSupport", int.class);
            ret = (boolean) method.invoke(ftFeature, 0x00000020);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    private static boolean hasNotchXiaoMi() {
        boolean ret = false;
        try {
            Class SystemProperties = Class.forName("android.os.SystemProperties");
            Method getInt = SystemProperties.getMethod("getInt", String.class, int.class);
            // Only the value 1 counts as a notch; when the property is absent the default of 1 is
            // returned, which also gives true.
            int notch = (int) getInt.invoke(SystemProperties, "ro.miui.notch", 1);
            if (notch == 1) ret = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    public static void init(Cocos2dxActivity context) {
        mContext = context;
    }
}
