/*
 * Gives typed access to the views of the permission-list dialog, each looked up once under the
 * root passed to bind(). An ID that is missing from that root leaves its field null.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.palmpi.matrixkuaibao.R;

/**
 * View binding for R.layout.dialog_permission_list, written by hand: the Maven build has no
 * binding generator.
 */
public final class PermissionDialogBinding {
    public final TextView normalContent;
    public final RecyclerView rvPermissions;
    public final Button btnNegative;
    public final Button btnPositive;
    /**
     * In game mode the dialog shows this button and hides normalContent. Clicking it opens the
     * system page with this app's details, as DialogsTest checks.
     */
    public final Button btnSetting;

    private PermissionDialogBinding(View root) {
        normalContent = root.findViewById(R.id.normal_content);
        rvPermissions = root.findViewById(R.id.rv_permissions);
        btnNegative = root.findViewById(R.id.btn_negative);
        btnPositive = root.findViewById(R.id.btn_positive);
        btnSetting = root.findViewById(R.id.btn_setting);
    }

    public static PermissionDialogBinding bind(View root) {
        return new PermissionDialogBinding(root);
    }
}
