/*
 * Opens the knowledge tree for one bank tab and passes its bank under "bank". position is the
 * index into bankList that was captured when HomeTabFragment.refresh built the tab.
 */
package com.zentavex.study.activity.home;

import android.content.Intent;
import android.view.View;

import com.zentavex.study.helper.AnalyticsHelper;

class BankClickListener implements View.OnClickListener {

    final HomeTabFragment fragment;
    final int position;

    BankClickListener(HomeTabFragment fragment, int i) {
        this.fragment = fragment;
        position = i;
    }

    @Override
    public void onClick(View v) {
        AnalyticsHelper.onEvent(fragment.getActivity(), "event_knowledge_tree");
        Intent intent = new Intent(fragment.getActivity(), KnowledgeActivity.class);
        intent.putExtra("bank", fragment.bankList.get(position).getBank());
        fragment.startActivity(intent);
    }

}
