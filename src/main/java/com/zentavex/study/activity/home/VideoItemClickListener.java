/*
 * Opens the video tree player for a tapped row, passing the KnowledgeDetail from knowledgeList
 * under the key knowledge; the event is logged only when an item is found.
 */
package com.zentavex.study.activity.home;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zentavex.study.helper.AnalyticsHelper;
import com.zentavex.study.model.KnowledgeDetail;

class VideoItemClickListener implements AdapterView.OnItemClickListener {

    final HomeTabFragment fragment;

    VideoItemClickListener(HomeTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {

        // Click positions run one row ahead of knowledgeList, so position 1 maps to index 0 and
        // position 3 to index 2.
        KnowledgeDetail knowledgeDetail = fragment.knowledgeList.get(position - 1);
        if (knowledgeDetail != null) {
            AnalyticsHelper.onEvent(fragment.getActivity(), "event_video_list");
            Intent intent = new Intent(fragment.getActivity(), HomeVideoTreePlayActivity.class);
            intent.putExtra("knowledge", knowledgeDetail);
            fragment.startActivity(intent);
        }

    }

}
