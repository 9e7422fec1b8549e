/*
 * Binds each PermissionEntity to a list row, filling its title and info texts and choosing an icon
 * by title.
 */
package org.cocos2dx.util.dialog;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.palmpi.matrixkuaibao.R;

import java.util.List;

import org.cocos2dx.util.model.PermissionEntity;

public class PermissionAdapter extends BaseQuickAdapter<PermissionEntity, BaseViewHolder> {

    /**
     * The row layout must contain iv_img, tv_title and tv_info, and data supplies the initial
     * rows.
     */
    public PermissionAdapter(int layoutResId, List<PermissionEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PermissionEntity item) {

        // Titles are matched literally against the same labels ProtocolUtil uses. Only those two
        // titles get an icon drawable; any other title hides the image view.
        switch (item.getTitle()){
            case "电话":
                helper.setImageResource(R.id.iv_img,R.drawable.ic_phone);
                helper.setText(R.id.tv_title,item.getTitle());
                helper.setText(R.id.tv_info,item.getInfo());
                break;
            case "存储":
                helper.setText(R.id.tv_title,item.getTitle());
                helper.setText(R.id.tv_info,item.getInfo());
                helper.setImageResource(R.id.iv_img,R.drawable.ic_save);
                break;
            default:
                helper.setText(R.id.tv_title,item.getTitle());
                helper.setText(R.id.tv_info,item.getInfo());
                // Rows with an unknown title keep their texts but have the icon view hidden.
                helper.setVisible(R.id.iv_img,false);
                break;
        }

    }
}
