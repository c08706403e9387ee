/*
 * Handles the server reply when an answer in an AskDetailActivity answer list is accepted. The
 * adapter's context must be an AskDetailActivity, because every method casts it to one. The
 * activity's dialog is shown when the request starts and dismissed on both an error and a reply. A
 * network error shows a load-failure toast.
 */
package com.zentavex.study.activity.student;

import android.widget.Toast;

import com.android.volley.error.VolleyError;
import com.zentavex.iaskujuniormath.R;
import com.zentavex.study.callback.ResponseCallback;
import com.zentavex.study.model.Ask;
import com.zentavex.study.model.AnswerDetail;
import com.zentavex.study.model.ReturnData;

class AcceptAnswerCallback implements ResponseCallback<String> {

    final AnswerListAdapter adapter;
    final AnswerDetail answer;

    AcceptAnswerCallback(final AnswerListAdapter adapter,
            final AnswerDetail answer) {
        super();
        this.adapter = adapter;
        this.answer = answer;
    }

    @Override
    public void onStart(String tag) {
        ((AskDetailActivity) adapter.context).showDialog();
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        ((AskDetailActivity) adapter.context).dismissDialog();
        Toast.makeText(adapter.context,
                R.string.netload_loadfail, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onResponse(ReturnData<String> response) {
        ((AskDetailActivity) adapter.context).dismissDialog();
        // Only code 200 counts as success. It marks the answer accepted in three places: the
        // answer, the adapter's accept flag and the activity's ask, whose answer id is set to this
        // answer's id. Any other code shows the server's msg and changes nothing.
        if (response.code == 200) {
            answer.getAnswer().setAccept(1);
            adapter.setAccept(true);
            Ask ask = ((AskDetailActivity) adapter.context).getAsk();
            ask.setAnswer_id(answer.getAnswer().getId());
            ((AskDetailActivity) adapter.context).setAsk(ask);
            // Redraws the rows so that the new accept state shows.
            adapter.notifyDataSetChanged();
        } else {
            Toast.makeText(adapter.context,
                    response.msg, Toast.LENGTH_LONG).show();
        }
    }
}
