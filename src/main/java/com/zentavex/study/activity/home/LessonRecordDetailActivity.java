/*
 * Shows the lesson records of one course in a pull-to-refresh list. The list is loaded from the
 * server by course id and type. The course comes from a CourseWKDetail extra, which sets the title
 * and the id sent with the request. Request, refresh and item-click handling are passed to
 * listener objects that hold this activity. When a screen started with REQUEST_CODE_DETAIL returns
 * OK, the list is replaced by the one it returns, and the adapter gets the index that was being
 * viewed.
 */
package com.zentavex.study.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zentavex.iaskujuniormath.R;
import com.zentavex.study.ApiUrls;
import com.zentavex.study.ParamKeys;
import com.zentavex.study.activity.BaseActivity;
import com.zentavex.study.common.net.RequestHelper;
import com.zentavex.study.model.CourseWKDetail;
import com.zentavex.study.model.KnowledgeNewDetail;
import com.zentavex.study.model.LessonRecordDetailIntent;
import com.zentavex.study.widget.NetWorkFrameLayout;
import com.tools.util.UIUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 
 * ClassName: LessonRecordDetailActivity <br/>
 * Function: 课程回顾列表<br/>
 */
public class LessonRecordDetailActivity extends BaseActivity {
    
    private static final int REQUEST_CODE_DETAIL = 1;
    private static final int REQUEST_CODE_ALT = 2;
    /**
     * Stays 0 when no CourseWKDetail extra was passed, and is then sent as "0".
     */
    private int courseId = 0;
    PullToRefreshListView listView;
    LessonRecordAdapter adapter;
    List<KnowledgeNewDetail> lessons;
    NetWorkFrameLayout netLayout;
    private CourseWKDetail courseDetail;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_lesson_record_detail_activity);
        courseDetail = (CourseWKDetail) getIntent().getSerializableExtra("CourseWKDetail");
        if (courseDetail != null) {
            courseId = courseDetail.getCourseWK().getId();
        }
        initViews();
        taskGetLessonData();
    }
    
    private void initViews() {
        if (courseDetail != null) {
            // The title joins grade text, subject text and course title with no separator.
            initTitleBar(courseDetail.getK12Grade().getText() + courseDetail.getSubject().getText()
                    + courseDetail.getCourseWK().getTitle());
        }
        titleBar.link(this);
        listView = UIUtil.find(this, R.id.home_lesson_record_listview);
        // The adapter holds this same list, so updates must clear and refill it in place and then
        // notify the adapter, not assign a new list.
        lessons = new ArrayList<KnowledgeNewDetail>();
        adapter = new LessonRecordAdapter(this, lessons);
        listView.setAdapter(adapter);
        netLayout = UIUtil.find(this, R.id.net_framelayout);
        netLayout.initLoadView();
        bindListeners();
    }
    
    private void bindListeners() {
        // BOTH allows pulling from the top and from the bottom of the list.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(new LessonRefreshListener(this));
        listView.setOnItemClickListener(new ItemClickListener(this));
    }
    
    /**
     * 
     * taskGetLessonData:获取课程数据 <br/>
     * 
     */
    public void taskGetLessonData() {
        // The course id goes out as a string, along with the lesson-record type constant.
        Map paramsMap = new HashMap();
        paramsMap.put(ParamKeys.PARAM_COURSE_ID, "" + courseId);
        paramsMap.put(ParamKeys.PARAM_TYPE, ApiUrls.LESSON_RECORD_TYPE);
        RequestHelper.sendRequest(this, ApiUrls.LESSON_RECORD_URL, new LessonDataCallback(this),
                new LessonTypeToken(this).getType(), paramsMap);
    }
    
    Handler handler = new DetailHandler(this);
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_DETAIL:
                    // Defaults to 0 when the result has no position.
                    int currentPosition = data.getIntExtra("currentPosition", 0);
                    adapter.setCurrentPositon(currentPosition);
                    LessonRecordDetailIntent detailIntent = (LessonRecordDetailIntent) data
                            .getSerializableExtra("LessonRecordDetailIntent");
                    // Without a returned list, the old entries stay, but the adapter is still
                    // notified so the new current position shows.
                    if (detailIntent != null && detailIntent.getDetailArrayList() != null) {
                        lessons.clear();
                        lessons.addAll(detailIntent.getDetailArrayList());
                    }
                    adapter.notifyDataSetChanged();
                    break;
                default:
                    break;
            }
        }
    }

}
