/*
 * Shows a picture passed as the intent data, uploads it as a multipart search request, and lists
 * the matching questions. SearchCallback drives the notice area: showSearching starts the progress
 * loop that ProgressRunnable runs, and showSearchFailure or hideNotice stop it by setting progress
 * to -1. A successful result replaces the question list, refreshes the adapter and stores a
 * PictureRecord through DataStore. Tapping a row opens the question detail, and its result can
 * replace that row in place.
 */
package com.zentavex.study.activity.search;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zentavex.iaskujuniormath.R;
import com.zentavex.study.ApiUrls;
import com.zentavex.study.ParamKeys;
import com.zentavex.study.activity.BaseActivity;
import com.zentavex.study.adapter.QuestionAdapter;
import com.zentavex.study.common.net.RequestHelper;
import com.zentavex.study.helper.DataStore;
import com.zentavex.study.helper.StudyUtil;
import com.zentavex.study.model.PictureRecord;
import com.zentavex.study.model.QuestionDetail;
import com.zentavex.study.model.ReturnData;
import com.zentavex.study.widget.NetWorkFrameLayout;
import com.zentavex.study.widget.TitleBarView;
import com.tools.util.LogUtil;
import com.tools.util.UIUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PicSearchActivity extends BaseActivity {
    private static final int RESULT_LIMIT = 3;
    private Uri picUri;
    /**
     * Shared with ItemClickListener, which reads rows from whatever list this field holds at tap
     * time; handleSearchResult replaces it with the server's list.
     */
    ArrayList<QuestionDetail> questions;
    private ImageView picImage;
    private TitleBarView titleBar;
    private ListView resultList;
    private QuestionAdapter adapter;
    private int position = 0;
    private View noticeGroup;
    private TextView noticeText;
    private ImageView pandaImage;
    ProgressBar progressBar;
    /**
     * Progress counter shared with ProgressRunnable: values above 0 keep the loop running, and -1
     * makes its next run land on 0 and stop.
     */
    int progress = 0;
    /**
     * The same instance is reposted at each step, so the animation is one chain of delayed posts.
     */
    Runnable progressRunnable = new ProgressRunnable(this);
    private NetWorkFrameLayout networkFrame;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pic_search_activity);
        // Order matters: questions must exist before initViews builds the adapter, and picUri must
        // be set before showPicture and searchPicture read it.
        loadIntentData();
        initViews();
        showPicture();
        searchPicture();
    }

    private void loadIntentData() {
        questions = new ArrayList<QuestionDetail>();
        // searchPicture and saveRecord use this URI's path as a local file path.
        picUri = getIntent().getData();
        LogUtil.d("picurl =" + picUri);
    }

    private void initViews() {
        picImage = UIUtil.find(this, R.id.search_pic);
        titleBar = UIUtil.find(this, R.id.titlebar);
        titleBar.setCenterText(R.string.search_result);
        titleBar.link(this);
        resultList = UIUtil.find(this, R.id.search_result_list);
        adapter = new QuestionAdapter(this, questions);
        resultList.setAdapter(adapter);
        resultList.setOnItemClickListener(new ItemClickListener(this));
        noticeGroup = UIUtil.find(this, R.id.search_notice_group);
        progressBar = UIUtil.find(this, R.id.search_notice_progress);
        noticeText = UIUtil.find(this, R.id.search_notice_txt);
        pandaImage = UIUtil.find(this, R.id.search_notice_panda);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The list changes only on RESULT_OK with isRefresh true, and the returned position must
        // be a valid index, because the default of -1 goes straight to set.
        if (resultCode == RESULT_OK) {
            boolean isRefresh = data.getBooleanExtra("isRefresh", false);
            if (isRefresh) {
                position = data.getIntExtra("position", -1);
                QuestionDetail backQuestion = (QuestionDetail) data.getSerializableExtra("backQuestion");
                // The result list has no header row, so the returned position is the list index.
                questions.set(position, backQuestion);
                adapter.notifyDataSetChanged();
            }
        }
    }

    private void showPicture() {
        picImage.setImageURI(picUri);
    }

    final void showSearching() {
        progressBar.setVisibility(View.VISIBLE);
        noticeText.setText(getString(R.string.search_result_searching));
        pandaImage.setImageResource(R.drawable.panda_happy);
        noticeGroup.setVisibility(View.VISIBLE);
        // The first step runs after 5 ms, and later steps repost themselves every 50 ms while
        // progress stays positive.
        new Handler().postDelayed(progressRunnable, 5);
    }

    void showSearchFailure(String msg) {
        progressBar.setVisibility(View.INVISIBLE);
        // Stops the progress loop: the next ProgressRunnable run raises -1 to 0 and does not
        // repost.
        progress = -1;
        if (msg == null || "".equals(msg)) {
            noticeText.setText(getString(R.string.search_result_search_fail));
        } else {
            noticeText.setText(msg);
        }
        pandaImage.setImageResource(R.drawable.panda_fail);
        noticeGroup.setVisibility(View.VISIBLE);
    }

    private void hideNotice() {
        noticeGroup.setVisibility(View.GONE);
        // This is the same stop signal that showSearchFailure sends.
        progress = -1;
    }

    private void searchPicture() {
        HashMap<String, String> params = new HashMap<String, String>();
        // The same path goes both in the form fields and in the file parts under one key.
        params.put(ParamKeys.PARAM_PIC, picUri.getPath());
        HashMap<String, String> files = new HashMap<String, String>();
        files.put(ParamKeys.PARAM_PIC, picUri.getPath());
        // The response is parsed as ArrayList<QuestionDetail> through QuestionListType, and
        // SearchCallback forwards start, error and response to this activity.
        RequestHelper.sendMultipartRequest(this, ApiUrls.QUESTION_SEARCH_URL, new SearchCallback(this), new QuestionListType(this).getType(), params, files);
    }

    protected void handleSearchResult(ReturnData<ArrayList<QuestionDetail>> data) {
        if (data.code == 200) {
            hideNotice();
            // The field now points at the server's list, so later taps and detail results act on
            // it rather than on the empty list made in loadIntentData.
            questions = data.getData();
            adapter.refresh(questions);
            // Only the first question builds the record summary, so an empty result list on code
            // 200 shows the empty list and saves no record.
            if (!questions.isEmpty()) {
                saveRecord(StudyUtil.makeContentNoIndex(questions.get(0), false), questions);
            }
        } else {
            showSearchFailure(data.msg);
        }
    }

    private void saveRecord(String content, List<QuestionDetail> records) {
        PictureRecord model = new PictureRecord();
        model.setPicPath(picUri.getPath());
        model.setPicContent(content);
        model.setPicTime(System.currentTimeMillis());
        model.setSearchResult(records);

        // Each record is keyed by "picrecord" plus its save time in milliseconds; a save time of
        // 1234 gives the key picrecord1234.
        DataStore.saveData("picrecord" + model.getPicTime(), model, this);
    }
}
