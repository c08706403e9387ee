/*
 * Merges the coin part of a fetched user detail into the cached one. A reply without data or
 * without coin is ignored, and the reply code is never checked. When coin is present it replaces
 * the cached coin, the detail is saved locally and stored back in the app, and the coin label
 * updates. Start and error do nothing, so the cached count stays shown.
 */
package com.zentavex.study.activity.personal;

import com.android.volley.error.VolleyError;
import com.zentavex.iaskujuniormath.R;
import com.zentavex.study.callback.ResponseCallback;
import com.zentavex.study.helper.DataStore;
import com.zentavex.study.model.Coin;
import com.zentavex.study.model.ReturnData;
import com.zentavex.study.model.UserDetail;

class UserDetailCallback implements ResponseCallback<UserDetail> {
	final PersonalFragment fragment;
	UserDetailCallback(PersonalFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void onStart(String url) {
		
	}

	@Override
	public void onErrorResponse(VolleyError error) {}

	@Override
	public void onResponse(ReturnData<UserDetail> returnData) {
		UserDetail userDetail = returnData.getData();
		if (userDetail != null) {
			Coin coin = userDetail.getCoin();
			if (coin != null) {
				UserDetail oldUserDetail = fragment.app.getUserDetail();
				oldUserDetail.setCoin(coin);
				// 用户细节数据保存到本地
				DataStore.saveData("userdetail", oldUserDetail, fragment.getActivity());
				fragment.app.setUserDetail(oldUserDetail);
				fragment.coinView.setText(fragment.getString(R.string.cool_coins, ""+coin.getCoins()));
			}
		}
	}

}
