/*
 * Shows the agreement and permission dialogs on the activity's UI thread and hands the user's
 * choice back through DialogCallback, so both entry points can be called from any thread.
 * Permission maps use a label as key ("存储" for storage, "电话" for phone) and a description as
 * value, and the labels are matched literally. showPermissionDialog first collects the runtime
 * permissions still missing and may answer true without showing anything in non-game mode.
 * Otherwise it shows the dialog and then fills its list.
 */
package org.cocos2dx.util;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.cocos2dx.util.dialog.AgreementDialog;
import org.cocos2dx.util.dialog.PermissionDialog;

public class ProtocolUtil {
    /**
     * Receives true from a dialog's positive button and false from its negative button.
     */
    public static interface DialogCallback{
        public void result(boolean isAgree);
    }

    /**
     * Returns the manifest permissions still missing for one map entry. Below API 23 the list is
     * always empty, and so is it for any unknown label. For storage, both permissions are added
     * when either is missing; for example, write granted and read denied still yields both.
     */
    private static List<String> requestPermission(Activity activity, Map.Entry<String, String> en){
        List<String> permissions=new ArrayList<>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if(en.getKey().equals("存储")){
                if (activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                        || activity.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                                ) {
                    permissions.add( Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    permissions.add( Manifest.permission.READ_EXTERNAL_STORAGE);
                }else {
                    Log.d("showPermissionDialog", "已经同意了存储权限");
                    return permissions;
                }
            }
            if(en.getKey().equals("电话")){
                if (activity.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED
                ) {
                    permissions.add( Manifest.permission.READ_PHONE_STATE);
                }else {
                    Log.d("showPermissionDialog", "已经同意了电话权限");
                    return permissions;
                }
            }
        }
        return permissions;
    }

    public static void showPermissionDialog(Activity activity, Map<String, String> permissions, boolean isGame, DialogCallback callback) {
        activity.runOnUiThread(
                () -> {
                    // Only the size of this list is used below, to decide whether non-game mode
                    // can skip the dialog.
                    List<String> requestPermission=new ArrayList<String>();
                    for (Map.Entry<String, String> permission : permissions.entrySet()) {
                         requestPermission.addAll(requestPermission(activity, permission));
                    }

                    PermissionDialog permissionDialog = new PermissionDialog(activity, isGame).setOnClickBottomListener(
                            new PermissionDialog.OnClickBottomListener() {
                                @Override
                                public void onPositiveClick() {
                                    Log.d("showPrivacyDialog", "同意");
                                    callback.result(true);
                                }

                                @Override
                                public void onNegativeClick() {
                                    Log.d("showPrivacyDialog", "拒绝");
                                    callback.result(false);
                                }
                            });

                    // Non-game mode with nothing missing answers true at once and never shows the
                    // dialog built above; game mode always shows it.
                    if(!isGame&&requestPermission.size()==0){
                        callback.result(true);
                        return;
                    }

                    // Must come before addPermission. Showing the dialog runs its onCreate, which
                    // builds the adapter that addPermission updates.
                    permissionDialog.showDialog();

                    for (Map.Entry<String, String> permission : permissions.entrySet()
                    ) {
                        // in game mode only permissions that are already granted are listed
                        if(isGame&&(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)){
                            switch (permission.getKey()) {
                                case "存储":
                                    // Storage is skipped only when both permissions are denied, so
                                    // with read granted and write denied it is still listed.
                                    if (activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                                            && activity.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                                            ) {
                                        // continue moves on to the next map entry and skips
                                        // addPermission, whereas break only leaves the switch and
                                        // lets the entry be listed.
                                        continue;
                                    }
                                    break;
                                case "电话":
                                    if (activity.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED
                                    ) {
                                        continue;
                                    }
                                    break;
                                default:
                                    break;
                            }
                        }
                        // The map value becomes the row's info text and the key its title,
                        // matching the info-then-title parameter order.
                        permissionDialog.addPermission(permission.getValue(), permission.getKey());
                    }

                    // In game mode every entry may have been skipped. The empty dialog is then
                    // closed with a short toast, and this close goes through neither button
                    // listener.
                    if(permissionDialog.getPermissions().size()==0){
                        permissionDialog.dismiss();
                        Toast.makeText(activity,"暂无允许权限",Toast.LENGTH_SHORT).show();
                    }
                }
        );
    }

    /**
     * The four strings are the link targets the dialog opens. The callback fires only from the
     * dialog's buttons, and the positive one first requires all three checkboxes.
     */
    public static void showPrivacyDialog(Activity activity, boolean isGame, String thirdParty, String child, String agreement, String privacy, DialogCallback callback) {
        activity.runOnUiThread(
                () -> {
                    AgreementDialog agreementDialog = new AgreementDialog(activity, isGame, thirdParty, child, agreement, privacy);
                    agreementDialog.setOnClickBottomListener(
                            new AgreementDialog.OnClickBottomListener() {
                                @Override
                                public void onPositiveClick() {
                                    Log.d("showPrivacyDialog", "同意");
                                    callback.result(true);
                                }

                                @Override
                                public void onNegativeClick() {
                                    Log.d("showPrivacyDialog", "拒绝");
                                    callback.result(false);
                                }
                            });
                    agreementDialog.showDialog();
                }

        );
    }




}
