/*
 * Pages the answer list through the activity's lastRequestTime cursor. Pulling down resets it to 0
 * to reload from the start, and pulling up sets it to the create time of the last loaded answer;
 * both then call loadAnswers.
 */
package com.zentavex.study.activity.student;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.zentavex.study.model.AnswerDetail;

class AskDetailRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView>{

    final AskDetailActivity owner;
    AskDetailRefreshListener(AskDetailActivity owner){
        this.owner = owner;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        owner.lastRequestTime = 0;
        owner.loadAnswers();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // With nothing loaded there is no last answer, so a pull-up becomes a first-page load.
        if (owner.answers.size() == 0) {
            owner.lastRequestTime = 0;
        } else {
            AnswerDetail last = owner.answers.get(owner.answers.size() - 1);
            owner.lastRequestTime = last.getAnswer().getCreate_time();
        }
        owner.loadAnswers();
    }
}
