/*
 * Covers the student tab's first page, the public questions of the viewer's grade band. The list
 * loads ten at a time newest first, a pull-up appends the next page, and a pull-down reloads the
 * first page. Another user seeds the asks through the API before the viewer logs in. The last test
 * drives AskDetailAdapter directly to check that a recycled row drops the grade and subject of the
 * ask it showed before.
 */
package com.zentavex.study.activity.student;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.zentavex.iaskujuniormath.R;
import com.zentavex.study.ApiUrls;
import com.zentavex.study.model.AskDetail;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Issue 7 job 1: browse the open questions of my grade band, paged by time_point. */
public class PublicQuestionTest extends StudentTestBase {

    @Test
    public void browsesMyGradesQuestionsPagesAndOpensOne() {
        String other = newToken();
        // Twelve asks go to the viewer's grade band, and one more is saved with grade_id 10, which
        // must never appear in the list.
        for (int i = 1; i <= 12; i++) {
            ask(other, "公开问题" + i, 0);
        }
        api("ask/save", "token", other, "title", "高中问题", "grade_id", "10", "subject_id", "2");
        logIn(null);
        StudentFragment tab = openStudentTab();
        PublicQuestionFragment list = page(tab, 0);
        // The first page holds ten rows, newest first, so it runs from 公开问题12 down to 公开问题3.
        assertEquals(10, rows(list.listView));
        assertEquals("公开问题12", text(row(list.listView, 0), R.id.content));
        assertEquals("公开问题3", text(row(list.listView, 9), R.id.content));

        // A pull-up appends the remaining two asks as rows 10 and 11 and keeps the first ten.
        list.listView.simulatePullUp();
        settle();
        assertEquals("公开问题2", text(row(list.listView, 10), R.id.content));
        assertEquals("公开问题1", text(row(list.listView, 11), R.id.content));
        for (int i = 0; i < rows(list.listView); i++) {
            assertFalse(text(row(list.listView, i), R.id.content).equals("高中问题"));
        }

        // A pull-down reloads only the first page, so the list drops back to ten rows.
        list.listView.simulatePullDown();
        settle();
        assertEquals(10, rows(list.listView));
        // Row 1 is 公开问题11, and the detail screen receives it as a serialized AskDetail extra and
        // shows its title.
        click(list.listView, 1);
        AskDetailActivity detail = follow(tab.getActivity(), AskDetailActivity.class);
        assertEquals("公开问题11", ((AskDetail) detail.getIntent().getSerializableExtra("askDetail")).getAsk().getTitle());
        assertEquals("公开问题11", text(detail, R.id.content));
    }

    @Test
    public void pullingPastTheLastPageKeepsTheList() {
        logIn(null);
        PublicQuestionFragment list = page(openStudentTab(), 0);
        int before;
        // Pulling up stops once a pull adds no rows. The last empty page must leave the rows in
        // place and must not show the no-data view.
        do {
            before = rows(list.listView);
            list.listView.simulatePullUp();
            settle();
        } while (rows(list.listView) > before);
        assertEquals(before, rows(list.listView));
        assertFalse(shows(list.networkFrame, list.getString(R.string.net_no_data)));

        String first = text(row(list.listView, 0), R.id.content);
        String url = ApiUrls.ASK_LIST_URL;
        // A refresh pointed at a missing path fails, and the list must keep the same row count and
        // the same first row.
        ApiUrls.ASK_LIST_URL = server.baseUrl() + "ask/gone";
        try {
            list.listView.simulatePullDown();
            settle();
        } finally {
            ApiUrls.ASK_LIST_URL = url;
        }
        assertEquals(before, rows(list.listView));
        assertEquals(first, text(row(list.listView, 0), R.id.content));
    }

    @Test
    public void aRecycledRowKeepsNoGradeOrSubjectOfTheAskBefore() {
        // A template for one AskDetail, filled once with 初二/数学 and once with empty grade and
        // subject text.
        String ask = "{user:{nick:'甲'},ask:{title:'题'},kGrade:{text:'%s'},kSubject:{text:'%s'},askPic:{}}";
        AskDetailAdapter adapter = new AskDetailAdapter(RuntimeEnvironment.getApplication(), List.of(
                JSON.parseObject(String.format(ask, "初二", "数学"), AskDetail.class),
                JSON.parseObject(String.format(ask, "", ""), AskDetail.class)), 0);
        ListView parent = new ListView(RuntimeEnvironment.getApplication());
        View row = adapter.getView(0, null, parent);
        assertEquals("初二", text(row, R.id.grade));
        // Passing row 0's view back as convertView for position 1 must clear both fields, not
        // leave 初二 and 数学 from the earlier ask.
        adapter.getView(1, row, parent);
        assertEquals("", text(row, R.id.grade));
        assertEquals("", text(row, R.id.subject));
    }
}
