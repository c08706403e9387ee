/*
 * Handles taps on MallAccountListActivity's account list. A tapped account is passed as the
 * accountDetail extra to MallWithdrawalsActivity and this screen closes; when no accounts are
 * loaded, a toast is shown instead.
 */
package com.zentavex.study.activity.personal;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zentavex.iaskujuniormath.R;

import java.util.ArrayList;

class MallAccountItemClickListener implements AdapterView.OnItemClickListener {

    final MallAccountListActivity activity;

    MallAccountItemClickListener(MallAccountListActivity mallAccountListActivity) {
        this.activity = mallAccountListActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        ArrayList accountList = activity.getAccounts();
        if (accountList != null && accountList.size() > 0) {
            Intent intent = new Intent(activity, MallWithdrawalsActivity.class);
            // The tapped position indexes the activity's accounts list directly, so the list rows
            // must map one-to-one onto that list.
            intent.putExtra("accountDetail", activity.accounts.get(position));
            activity.startActivity(intent);
            activity.animateExit();
            activity.finish();
        } else {
            activity.showToast(activity.getResources().getString(R.string.trans_info));
        }
    }
}
