package org.cocos2dx.util.dialog;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.palmpi.matrixkuaibao.R;

import java.util.List;

import org.cocos2dx.util.model.PermissionEntity;

public class PermissionAdapter extends BaseQuickAdapter<PermissionEntity, BaseViewHolder> {

    public PermissionAdapter(int layoutResId, List<PermissionEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PermissionEntity item) {

        // Titles are matched literally against the same labels ProtocolUtil uses. Only those two
        // titles get an icon drawable; any other title passes false to P for the image view.
        switch (item.getTitle()){
            case "电话":
                helper.O(R.id.iv_img,R.drawable.ic_phone);
                helper.Q(R.id.tv_title,item.getTitle());
                helper.Q(R.id.tv_info,item.getInfo());
                break;
            case "存储":
                helper.Q(R.id.tv_title,item.getTitle());
                helper.Q(R.id.tv_info,item.getInfo());
                helper.O(R.id.iv_img,R.drawable.ic_save);
                break;
            default:
                helper.Q(R.id.tv_title,item.getTitle());
                helper.Q(R.id.tv_info,item.getInfo());
                helper.P(R.id.iv_img,false);
                break;
        }

    }
}
