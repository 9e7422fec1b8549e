/*
 * A dialog that lists permission rows in a RecyclerView, with positive and negative buttons
 * forwarded to OnClickBottomListener. In game mode it also shows a button that opens the app's
 * system settings page. The adapter is created in onCreate, so showDialog has to run before
 * addPermission, which appends to the entities list and refreshes the adapter. getPermissions
 * exposes that same list, which callers read to see whether anything was added.
 */
package org.cocos2dx.util.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.palmpi.matrixkuaibao.R;

import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.util.model.PermissionEntity;

import databinding.PermissionDialogBinding;

public class PermissionDialog extends AlertDialog {

    public PermissionDialog(Activity activity, boolean isGame) {
        super(activity, R.style.LoadingDialog);
        this.activity = activity;
        this.isGame = isGame;
    }

    Activity activity;
    boolean isGame;
    public OnClickBottomListener onClickBottomListener;
    /**
     * Backing list for the rows; the adapter, addPermission and getPermissions all share this one
     * instance.
     */
    List<PermissionEntity> entities = new ArrayList<>();

    PermissionAdapter permissionAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        View view = View.inflate(activity, R.layout.dialog_permission_list, null);
        setView(view);

        setCanceledOnTouchOutside(false);

        PermissionDialogBinding binding = PermissionDialogBinding.bind(view);

        binding.btnPositive.setOnClickListener(
                l -> {
                    if (onClickBottomListener != null) {
                        onClickBottomListener.onPositiveClick();
                        dismiss();
                    }
                }
        );

        binding.btnSetting.setOnClickListener(
               l->{
                // Opening settings leaves the dialog open and reports nothing to the listener.
                toSelfSetting(activity);
        });

        binding.btnNegative.setOnClickListener(
                l -> {
                    if (onClickBottomListener != null) {
                        onClickBottomListener.onNegativeClick();
                        dismiss();
                    }
                }
        );


        binding.rvPermissions.setLayoutManager(new LinearLayoutManager(activity));
        // permissionAdapter stays null until this runs on the first show.
        permissionAdapter=new PermissionAdapter(R.layout.item_permission,entities);
        binding.rvPermissions.setAdapter(permissionAdapter);


        // Game mode hides normalContent and offers the settings button instead; non-game mode does
        // the opposite.
        if (isGame) {
            binding.normalContent.setVisibility(View.GONE);
            binding.btnSetting.setVisibility(View.VISIBLE);
        } else {
            binding.normalContent.setVisibility(View.VISIBLE);
            binding.btnSetting.setVisibility(View.GONE);
        }

        int screenHeight = activity.getResources().getDisplayMetrics().heightPixels;
        // Uses the same fixed height formula as the agreement dialog's scroll area: 60% of the
        // screen height less 45 dp.
        int maxHeight = (int) ((screenHeight - AgreementDialog.dip2px(activity, 45)) * 0.6);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.rvPermissions.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = maxHeight;
        binding.rvPermissions.setLayoutParams(layoutParams);



        super.onCreate(savedInstanceState);
    }


    public List<PermissionEntity> getPermissions(){
        return entities;
    }

    public PermissionDialog setOnClickBottomListener(OnClickBottomListener onClickBottomListener) {
        this.onClickBottomListener = onClickBottomListener;
        return this;
    }

    public void addPermission(String info,String title){
        entities.add(new PermissionEntity(info,title));
        // setNewData is handed the same list again, so the whole list is rebound after each single
        // addition.
        permissionAdapter.setNewData(entities);
    }

    public static void toSelfSetting(Context context) {
        Intent intent = new Intent();
        // NEW_TASK lets this start from a non-activity Context. The package URI has the form
        // package:<name>, which targets this app's details page.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", context.getPackageName(), null);
        intent.setData(uri);
        context.startActivity(intent);
    }


    public interface OnClickBottomListener {
        void onPositiveClick();

        void onNegativeClick();
    }

    public void showDialog() {
        super.show();

        int orientation = activity.getResources().getConfiguration().orientation;
        int screenWidth = activity.getResources().getDisplayMetrics().widthPixels;

        WindowManager.LayoutParams layoutParams = this.getWindow().getAttributes();

        layoutParams.dimAmount = 0.6f;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Landscape uses 40% of the width here, half the agreement dialog's share, for example
            // 960 px on a 2400 px wide screen; portrait uses 70%.
            layoutParams.width = (int) (screenWidth * 0.40);
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            layoutParams.width = (int) (screenWidth * 0.70);
        }
        // As in AgreementDialog, the attributes are applied only after show has created the
        // window.
        this.onWindowAttributesChanged(layoutParams);
        this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
    }

}
