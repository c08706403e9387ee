/*
 * Shows the success screen after a payment, built from the PayOrder in the "PayOrder" extra. An
 * order of type 1 shows the membership length gained and the expiry date. An order of type 2 shows
 * the coins bought and the current coin balance. Any other type leaves both texts empty. The back
 * key is routed to the complete button, whose click CompleteClickListener handles.
 */
package com.zentavex.study.activity.study;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentavex.iaskujuniormath.R;
import com.zentavex.study.activity.BaseActivity;
import com.zentavex.study.helper.StudyUtil;
import com.zentavex.study.model.PayOrder;
import com.zentavex.study.model.Vip;
import com.zentavex.study.util.ActivityUtil;
import com.zentavex.study.util.StringFormatUtil;
import com.zentavex.study.widget.TitleBarView;

/**
 * 支付成功界面
 *
 */
public class PayResultActivity extends BaseActivity {
    private TitleBarView titleBar;
    private ImageView payTypeImage;
    private TextView payTypeView;
    private TextView payInfoView;
    TextView payCompleteView;

    private PayOrder payOrder;
    private int payType = 1;
    private int orderType = 1;

    /**
     * The listener receives this activity and is attached to the complete view in initViews.
     */
    private View.OnClickListener completeClickListener = new CompleteClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.study_pay_result_layout);
        initViews();
        payOrder = (PayOrder) getIntent().getSerializableExtra("PayOrder");
        payType = getIntent().getIntExtra("payType", 1);
        // payOrder must be present in the intent, otherwise reading its type fails here.
        orderType = payOrder.getType();
        String vipOkInfo = "";
        String payInfo = "";
        if (orderType == 1) {
            String vipOkInfoPre = getResources().getString(R.string.pay_success_vip_ok_inf);
            String payInfoPre = getResources().getString(R.string.vip_expire_info);
            vipOkInfo = String.format(vipOkInfoPre, ActivityUtil.getMonthDayDate(payOrder.getTimes()));
            Vip vip = app.getUserDetail().getVip();
            // Seconds since the epoch plus the order's times, so times is added as seconds: a
            // current time of 1,000,000 plus 2,592,000 gives 3,592,000.
            long timeLine = System.currentTimeMillis() / 1000 + payOrder.getTimes();
            // A user who is already a member with status 1 is shown the stored mature_time instead
            // of the computed date.
            if (vip != null && vip.getStatus() == 1) {//如果已是vip,显示原有的到期时间
                timeLine = vip.getMature_time();
            }
            payInfo = String.format(payInfoPre, ActivityUtil.getYMDSDateLine(timeLine));
        } else if (orderType == 2) {
            String vipOkInfoPre = getResources().getString(R.string.pay_success_coin_ok_inf);
            String payInfoPre = getResources().getString(R.string.coin_balance_info);
            vipOkInfo = String.format(vipOkInfoPre, StudyUtil.StringFormatDouble(payOrder.getCoins()));
            // The balance comes from the user details cached in the app object, not from this
            // order.
            payInfo = String.format(payInfoPre, StringFormatUtil.StringFormatDouble00(app.getUserDetail().getCoin().getCoins()));
        }
        payTypeView.setText(vipOkInfo);
        payInfoView.setText(payInfo);
    }

    private void initViews() {
        titleBar = (TitleBarView) findViewById(R.id.titlebar);
        titleBar.setCenterText(getResources().getString(R.string.pay_ok));
        // The title bar's left image is disabled, so the complete button and the back key are the
        // ways out of this screen.
        titleBar.disableLeftImageView();
        payTypeImage = (ImageView) findViewById(R.id.pay_type_img);
        payTypeView = (TextView) findViewById(R.id.pay_type_tv);
        payInfoView = (TextView) findViewById(R.id.pay_info_tv);
        payCompleteView = (TextView) findViewById(R.id.pay_complete_tv);
        payCompleteView.setOnClickListener(completeClickListener);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back behaves exactly like tapping complete, and returning true consumes the key so
            // the default back handling never runs.
            payCompleteView.performClick();
            flag = true;
        } else {
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }

}
