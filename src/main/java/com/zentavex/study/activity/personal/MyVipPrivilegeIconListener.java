/*
 * On a tap of the title-bar VIP icon, opens a confirm dialog about the VIP service line, with
 * cancel and call buttons.
 */
package com.zentavex.study.activity.personal;

import android.view.View;

import com.zentavex.iaskujuniormath.R;
import com.zentavex.study.widget.DialogUtil;

/**
 * 标题栏的VIP图标：询问是否拨打会员客服电话（确定后 OperateOK(1) 拨号）
 */
class MyVipPrivilegeIconListener implements View.OnClickListener {

    final MyVipActivity activity;

    MyVipPrivilegeIconListener(MyVipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The final 1 is the operation id the dialog passes back on confirm, which the VIP
        // activity uses to tell this dialog's action apart.
        DialogUtil.showEditAlert(activity, activity.getString(R.string.dialog_title),
                activity.getString(R.string.vip_service_info), activity.getString(R.string.dialog_cancel),
                activity.getString(R.string.dialog_call), 1);
    }
}
