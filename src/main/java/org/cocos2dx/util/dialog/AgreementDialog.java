/*
 * An agreement dialog with three checkboxes, four links and two buttons that reports the user's
 * answer through OnClickBottomListener. onCreate inflates and binds the layout, wires the toggles
 * and buttons, and fixes the scroll area's height. It then calls initView to set the initial
 * checks and button labels for game or non-game mode. showDialog is meant to be used rather than
 * show, because it resizes and dims the window only after show has created it.
 */
package org.cocos2dx.util.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.palmpi.matrixkuaibao.R;

import databinding.AgreementDialogBinding;

public class AgreementDialog extends AlertDialog {

    public AgreementDialog(Activity activity, boolean isGame,  String thirdParty,String child,String agreement,String privacy) {
        super(activity, R.style.LoadingDialog);
        this.activity = activity;
        this.isGame = isGame;
        this.thirdParty= thirdParty;
        this.child= child;
        this.agreement= agreement;
        this.privacy=privacy;
    }

    Activity activity;
    boolean isGame;
    AgreementDialogBinding binding;
    public OnClickBottomListener onClickBottomListener;

    /**
     * Converts dp to pixels, rounding to the nearest pixel: with density 3.0, 45 dp gives 135 +
     * 0.5 = 135.5, truncated to 135. PermissionDialog reuses it for the same height formula.
     */
    public static int dip2px(Context context, float dipValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }


    //第三方链接
    String thirdParty="";
    //儿童隐私链接
    String child="";
    //用户协议
    String agreement="";
    //隐私政策
    String privacy="";

    private void initView(AgreementDialogBinding agreementDialogBinding) {
        // Game mode starts with all three boxes ticked, so the positive button works at once;
        // otherwise the user must tick each one first.
        if (isGame) {
            agreementDialogBinding.ivCheckFirst.setSelected(true);
            agreementDialogBinding.ivCheckThird.setSelected(true);
            agreementDialogBinding.ivCheckSecond.setSelected(true);

            agreementDialogBinding.btnNegative.setText("终止授权");
            agreementDialogBinding.btnPositive.setText("返回游戏");
        } else {
            agreementDialogBinding.ivCheckFirst.setSelected(false);
            agreementDialogBinding.ivCheckThird.setSelected(false);
            agreementDialogBinding.ivCheckSecond.setSelected(false);

            agreementDialogBinding.btnNegative.setText("不同意");
            agreementDialogBinding.btnPositive.setText("同意");
        }

        // Each link opens its URL string from the constructor with an ACTION_VIEW intent started
        // from the activity.
        agreementDialogBinding.thirdPartyLink.setOnClickListener(l->{
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(thirdParty));
            activity.startActivity(intent);
        });

        agreementDialogBinding.childPrivacyLink.setOnClickListener(l->{
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(child));
            activity.startActivity(intent);
        });
        agreementDialogBinding.agreementLink.setOnClickListener(l->{
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(agreement));
            activity.startActivity(intent);
        });
        agreementDialogBinding.privacyLink.setOnClickListener(l->{
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(privacy));
            activity.startActivity(intent);
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The view is inflated and set before super.onCreate runs at the end, so AlertDialog
        // installs this custom view when it builds its content.
        View view = View.inflate(activity, R.layout.dialog_agreement, null);
        setView(view);
        setCanceledOnTouchOutside(false);

        binding = AgreementDialogBinding.bind(view);


        binding.checkFirstArea.setOnClickListener(
                l -> {
                    // Each area toggles the selected state of its check image, which is the only
                    // checked state the positive button reads.
                    binding.ivCheckFirst.setSelected(!binding.ivCheckFirst.isSelected());
                }
        );

        binding.checkSecondArea.setOnClickListener(
                l -> {
                    binding.ivCheckSecond.setSelected(!binding.ivCheckSecond.isSelected());
                }
        );


        binding.checkThirdArea.setOnClickListener(
                l -> {
                    binding.ivCheckThird.setSelected(!binding.ivCheckThird.isSelected());
                }
        );

        binding.btnPositive.setOnClickListener(
                l -> {
                    // All three boxes must be selected; otherwise a toast asks the user to agree
                    // and the dialog stays open.
                    if (binding.ivCheckFirst.isSelected() && binding.ivCheckSecond.isSelected() && binding.ivCheckThird.isSelected()) {
                        // Dismissal sits inside the null check, so with no listener set neither
                        // button closes the dialog.
                        if (onClickBottomListener != null) {
                            onClickBottomListener.onPositiveClick();
                            dismiss();
                        }
                    }else {
                        Toast.makeText(activity,"请同意以上协议",Toast.LENGTH_SHORT).show();
                    }
                }
        );

        binding.btnNegative.setOnClickListener(
                l -> {
                    if (onClickBottomListener != null) {
                        onClickBottomListener.onNegativeClick();
                        dismiss();
                    }
                }
        );

        int screenHeight = activity.getResources().getDisplayMetrics().heightPixels;
        // The scroll area gets a fixed height of 60% of the screen height less 45 dp. On a 2400 px
        // screen at density 3.0 that is (2400 - 135) * 0.6 = 1359 px.
        int maxHeight = (int) ((screenHeight - dip2px(activity, 45)) * 0.6);
        // The cast assumes scrollContent sits in a ConstraintLayout in the inflated layout.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.scrollContent.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = maxHeight;
        binding.scrollContent.setLayoutParams(layoutParams);


        initView(binding);

        super.onCreate(savedInstanceState);
    }

    public AgreementDialog setOnClickBottomListener(OnClickBottomListener onClickBottomListener) {
        this.onClickBottomListener = onClickBottomListener;
        return this;
    }


    public interface OnClickBottomListener {
        void onPositiveClick();

        void onNegativeClick();
    }

    public void showDialog() {
        // show comes first because it runs onCreate on the first call and creates the window whose
        // attributes are changed below.
        super.show();

        int orientation = activity.getResources().getConfiguration().orientation;
        int screenWidth = activity.getResources().getDisplayMetrics().widthPixels;

        WindowManager.LayoutParams layoutParams = this.getWindow().getAttributes();

        layoutParams.dimAmount = 0.6f;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

        // Landscape takes 80% of the screen width and portrait 70%, for example 756 px on a 1080
        // px wide portrait screen; any other orientation leaves the width unchanged.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            layoutParams.width = (int) (screenWidth * 0.80);
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            layoutParams.width = (int) (screenWidth * 0.70);
        }
        // onWindowAttributesChanged pushes the edited attributes to the window, so the new size
        // and dim take effect.
        this.onWindowAttributesChanged(layoutParams);
        this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
    }
}
