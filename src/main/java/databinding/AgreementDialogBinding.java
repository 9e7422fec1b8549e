/*
 * Gives typed access to the views of the agreement dialog, so dialog code reaches each view
 * through a final field instead of calling findViewById itself. The private constructor does every
 * lookup once, from the root it is given, and bind() is the only way to get an instance. The root
 * must already hold the inflated layout. An ID that is not found under it leaves that field null;
 * nothing fails here, so the error only shows up when the field is used.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.palmpi.matrixkuaibao.R;

/**
 * View binding for R.layout.dialog_agreement, written by hand: the Maven build has no binding
 * generator.
 */
public final class AgreementDialogBinding {
    public final ScrollView scrollContent;
    /**
     * Clickable row that holds the first tick image. The tests tick or untick the row by clicking
     * this area, not ivCheckFirst, and then read ivCheckFirst's selected state.
     */
    public final LinearLayout checkFirstArea;
    public final LinearLayout checkSecondArea;
    public final LinearLayout checkThirdArea;
    public final ImageView ivCheckFirst;
    public final ImageView ivCheckSecond;
    public final ImageView ivCheckThird;
    public final TextView agreementLink;
    public final TextView privacyLink;
    public final TextView childPrivacyLink;
    public final TextView thirdPartyLink;
    public final Button btnNegative;
    public final Button btnPositive;

    private AgreementDialogBinding(View root) {
        scrollContent = root.findViewById(R.id.scroll_content);
        checkFirstArea = root.findViewById(R.id.check_first_area);
        checkSecondArea = root.findViewById(R.id.check_second_area);
        checkThirdArea = root.findViewById(R.id.check_third_area);
        ivCheckFirst = root.findViewById(R.id.iv_check_first);
        ivCheckSecond = root.findViewById(R.id.iv_check_second);
        ivCheckThird = root.findViewById(R.id.iv_check_third);
        agreementLink = root.findViewById(R.id.agreement_link);
        privacyLink = root.findViewById(R.id.privacy_link);
        childPrivacyLink = root.findViewById(R.id.child_privacy_link);
        thirdPartyLink = root.findViewById(R.id.third_party_link);
        btnNegative = root.findViewById(R.id.btn_negative);
        btnPositive = root.findViewById(R.id.btn_positive);
    }

    /**
     * Builds a new binding on every call, so binding the same root twice gives two objects that
     * point at the same views.
     */
    public static AgreementDialogBinding bind(View root) {
        return new AgreementDialogBinding(root);
    }
}
