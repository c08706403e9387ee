/*
 * Receives the result of a WeChat payment. onCreate builds an API handle from the app id string
 * resource and passes it the launching intent, so the SDK can call onReq or onResp on this object.
 * In onResp, code 0 broadcasts a success action, -2 shows a cancel toast, and any other code shows
 * a failure toast.
 */
package com.zentavex.iaskuseniormath.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.zentavex.iaskujuniormath.R;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tools.util.LogUtil;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler{
	
	private IWXAPI api;
	
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
        
    	api = WXAPIFactory.createWXAPI(this, getResources().getString(R.string.wxappid));        
        api.handleIntent(getIntent(), this);
	}

	@Override
	public void onReq(BaseReq req) {}

	@Override
	public void onResp(BaseResp resp) {
		LogUtil.d("paylog", resp.errCode + resp.errStr);

		if (resp.errCode == 0)
		{
			sendBroadcast(new Intent("wx.pay.success"));//支付成功后，发送广播
		}
		else if(resp.errCode == -2)
		{
			Toast.makeText(this, "取消支付~",Toast.LENGTH_SHORT).show();
		}
		else
		{
			Toast.makeText(this, "支付失败~",Toast.LENGTH_SHORT).show();
		}
		// This is reached from all three branches, so the activity closes whatever the outcome.
		finish();
	}

}
