/*
 * Closes QuestionDetailActivity on a back click and hands the caller a result Intent holding the
 * current question, its position and the refresh flag, under the keys backQuestion, position and
 * isRefresh.
 */
package com.zentavex.study.activity.study;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/**
 * 返回按钮监听
 *
 */
class BackClickListener implements View.OnClickListener {

    final QuestionDetailActivity activity;

    BackClickListener(QuestionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.resultIntent = new Intent();
        activity.resultIntent.putExtra("backQuestion", activity.question);
        activity.resultIntent.putExtra("position", activity.position);
        activity.resultIntent.putExtra("isRefresh", activity.needsRefresh);
        // setResult has to come before finish, or the caller receives no data.
        activity.setResult(Activity.RESULT_OK, activity.resultIntent);
        activity.finish();
    }
}
