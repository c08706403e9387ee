/*
 * Robolectric tests of the search screen, run against the test server's question data. Each test
 * types a keyword or taps a control, lets queued work settle, and then checks the result pages'
 * question lists, the toast for an empty query, the tab-to-page switching, row reuse in the
 * adapter, and how a returned question replaces its list entry. The page helper finds each result
 * fragment by the tag that a FragmentPagerAdapter gives its pages, so the tests read fragment
 * state directly instead of going through the views.
 */
package com.zentavex.study.activity.study;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RadioButton;

import com.alibaba.fastjson.JSON;
import com.zentavex.iaskujuniormath.R;
import com.zentavex.study.common.net.RequestManager;
import com.zentavex.study.model.QuestionDetail;

import org.junit.Test;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/** Issue 6 job 3: keyword search, its two tabs, and a result's detail. */
public class SearchTest extends StudyTestBase {

    /**
     * Builds the tag "android:switcher:<container id>:<index>", so index 0 is the first tab's page
     * and 1 the second. The lookup returns null if the pager has not created that page yet.
     */
    private static SearchResultFragment page(SearchActivity a, int index) {
        return (SearchResultFragment) a.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.fragment_container + ":" + index);
    }

    /**
     * Sets the text and then fires the search IME action on the same field, so the screen's
     * editor-action handling sees the new keyword. settle() runs before the caller reads the
     * result pages.
     */
    private static void search(SearchActivity a, String keyword) {
        ((EditText) a.findViewById(R.id.search_et)).setText(keyword);
        ((EditText) a.findViewById(R.id.search_et)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
    }

    @Test
    public void keywordsFindQuestionsThatOpenTheirDetail() {
        SearchActivity a = fromStudyTab(R.id.study_tab_search, SearchActivity.class);
        String[] keywords = {"函数", "三角形"};
        // Expected question ids per keyword, in list order. Both tabs are checked against the same
        // row, so every one of these questions must appear in the same order on each tab.
        int[][] expected = {{108, 109, 110, 111}, {106, 112}};
        for (int k = 0; k < keywords.length; k++) {
            search(a, keywords[k]);
            for (int tab = 0; tab < 2; tab++) {
                SearchResultFragment f = page(a, tab);
                assertEquals(expected[k].length, f.questions.size());
                for (int i = 0; i < expected[k].length; i++) {
                    assertEquals(expected[k][i], f.questions.get(i).getId());
                }
            }
            // Row 2 is the second question, because the pull-to-refresh list counts its header as
            // row 0. The intent therefore carries position 2 and expected[k][1]: id 109 for the
            // first keyword and 112 for the second.
            tapRow(page(a, 0).listView.getRefreshableView(), 2);
            Intent intent = shadowOf(a).getNextStartedActivity();
            assertEquals(QuestionDetailActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(2, intent.getIntExtra("position", -1));
            assertEquals(expected[k][1], ((QuestionDetail) intent.getSerializableExtra("curQuestion")).getId());
        }
    }

    @Test
    public void aQuestionWithoutVideoIsFoundOnlyOnTheQuestionTab() {
        SearchActivity a = fromStudyTab(R.id.study_tab_search, SearchActivity.class);
        search(a, "单项式");
        // The second tab holds only question 104 and the first tab is empty, which matches the
        // test's claim that a question without a video is listed only on the question tab.
        assertEquals(0, page(a, 0).questions.size());
        assertEquals(1, page(a, 1).questions.size());
        assertEquals(104, page(a, 1).questions.get(0).getId());
    }

    @Test
    public void anEmptyKeywordIsRefused() {
        // Started with no intent and with nothing typed, so clicking the icon with an empty field
        // must raise the toast and leave the first page empty.
        SearchActivity a = start(SearchActivity.class, null);
        a.findViewById(R.id.search_icon).performClick();
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        assertEquals(0, page(a, 0).questions.size());
    }

    @Test
    public void theQuestionTabShowsTheSecondPage() {
        SearchActivity a = start(SearchActivity.class, null);
        ((RadioButton) a.findViewById(R.id.tab_rg_second)).setChecked(true);
        // Checking a radio button moves the pager: the second button goes to page 1 and the first
        // goes back to page 0.
        assertEquals(1, a.viewPager.getCurrentItem());
        ((RadioButton) a.findViewById(R.id.tab_rg_first)).setChecked(true);
        assertEquals(0, a.viewPager.getCurrentItem());
    }

    @Test
    public void aReusedRowKeepsItsOwnQuestionsContent() {
        SearchActivity a = start(SearchActivity.class, null);
        search(a, "函数");
        // Queued AsyncTasks now run on the calling thread, so any background work that getView
        // starts finishes inside these calls or inside settle().
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        SearchResultAdapter adapter = new SearchResultAdapter(a, page(a, 0).questions,
                RequestManager.getInstance(a).getImageLoader());
        // Position 1 gets a fresh row first, and that row's background work is completed by the
        // settle() below.
        adapter.getView(1, null, null);
        settle();
        // A row built for position 0 is then passed back as convertView for position 1, the way
        // ListView recycles rows.
        View row = adapter.getView(0, null, null);
        adapter.getView(1, row, null);
        String second = text(row, R.id.question_content);
        // After settling, the row must still show position 1's content, so no work left over from
        // its earlier binding to position 0 may overwrite it.
        settle();
        assertEquals(second, text(row, R.id.question_content));
    }

    @Test
    public void aChangedQuestionReplacesItsRow() {
        SearchActivity a = start(SearchActivity.class, null);
        search(a, "函数");
        SearchResultFragment f = page(a, 0);
        // The server's copy of question 110 is parsed into a QuestionDetail, and it serves as the
        // edited question that the detail screen hands back.
        QuestionDetail back = JSON.parseObject(api("question/get", "question_id", "110").getString("data"), QuestionDetail.class);
        // Position 3 counts the list header, so the fragment must write to index 2 of questions.
        // Index 3 keeps question 111 untouched.
        f.onActivityResult(1, Activity.RESULT_OK, new Intent().putExtra("isRefresh", true)
                .putExtra("position", 3).putExtra("backQuestion", back));
        assertSame(back, f.questions.get(2));
        assertEquals(111, f.questions.get(3).getId());
    }
}
