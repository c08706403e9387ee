/*
 * Exercises the exam-paper list and a paper's question list. PaperActivity first loads papers for
 * all provinces, and a province picked in its grid dialog reloads the list, with grid position 0
 * being the all entry. Tapping a paper row starts PaperQuestionsActivity. Questions are compared
 * by their ids joined with commas. One test carries a favorite made in QuestionDetailActivity back
 * into the question list through the activity result.
 */
package com.zentavex.study.activity.study;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.GridView;
import android.widget.TextView;

import com.zentavex.iaskujuniormath.R;
import com.zentavex.study.model.QuestionDetail;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;

/** Issue 6 job 1: exam papers by province, and a paper's questions. */
public class PaperTest extends StudyTestBase {

    /**
     * Opens the province dialog from the title bar's right text, taps grid position index, and
     * settles so that the reload for that province finishes.
     */
    private static void pickProvince(PaperActivity a, int index) {
        a.findViewById(R.id.titlebar_right_text).performClick();
        assertTrue(a.provinceDialog.isShowing());
        GridView grid = (GridView) a.provinceDialog.findViewById(R.id.province_gridview);
        grid.performItemClick(null, index, 0);
        settle();
    }

    private static PaperQuestionsActivity openPaper(PaperActivity a, int row) {
        tapRow(a.paperListView.getRefreshableView(), row);
        return follow(a, PaperQuestionsActivity.class);
    }

    /**
     * Joins the question ids in list order with commas and no trailing comma, so ids 108 and 110
     * give "108,110"; an empty list gives an empty string.
     */
    private static String ids(ArrayList<QuestionDetail> questions) {
        StringBuilder out = new StringBuilder();
        for (QuestionDetail q : questions) {
            out.append(out.length() == 0 ? "" : ",").append(q.getId());
        }
        return out.toString();
    }

    @Test
    public void papersOfAProvinceOpenTheirQuestions() {
        PaperActivity a = fromStudyTab(R.id.study_tab_paper, PaperActivity.class);
        // Unfiltered, four papers are listed and grid entry 0 is the all entry, so grid positions
        // 1 and 2 are the first two real provinces.
        assertEquals(4, a.papers.size());
        assertEquals("全部", ((TextView) a.provinceAdapter.getView(0, null, null)).getText().toString());
        // Each entry gives a province, its paper count and the ids of the first paper's questions;
        // the title bar's right text must show the province picked.
        String[][] expected = {{"北京", "2", "108,110"}, {"上海", "1", "109,112"}};
        for (int i = 0; i < expected.length; i++) {
            pickProvince(a, i + 1);
            assertEquals(expected[i][0], text(a, R.id.titlebar_right_text));
            assertEquals(Integer.parseInt(expected[i][1]), a.papers.size());
            assertEquals(expected[i][2], ids(openPaper(a, 1).questions));
        }
    }

    @Test
    public void aPaperWithoutQuestionsShowsNoData() {
        PaperActivity a = start(PaperActivity.class, null);
        // The paper at list index 1, id bj2022zk, is tapped as row 2 because tapped rows count
        // from 1; it has no questions, so the frame shows the no-data text.
        assertEquals("bj2022zk", a.papers.get(1).getPaper().getId());
        PaperQuestionsActivity q = openPaper(a, 2);
        assertEquals(0, q.questions.size());
        assertTrue(shows(q.netFrameLayout, "暂无数据"));
    }

    @Test
    public void provincesOpenOnlyAfterTheFirstLoad() {
        // Only created: before the first load finishes, the title bar tap leaves the dialog
        // closed, and after start, resume and settle the same tap opens it.
        ActivityController<PaperActivity> controller = Robolectric.buildActivity(PaperActivity.class).create();
        PaperActivity a = controller.get();
        a.findViewById(R.id.titlebar_right_text).performClick();
        assertFalse(a.provinceDialog.isShowing());
        controller.start().resume().visible();
        settle();
        a.findViewById(R.id.titlebar_right_text).performClick();
        assertTrue(a.provinceDialog.isShowing());
    }

    @Test
    public void pullingReloadsTheFirstPageAndSaysWhenThereIsNoMore() {
        PaperActivity a = start(PaperActivity.class, null);
        // A pull-down reloads page 1 and keeps four papers; a pull-up finds nothing more, shows
        // the toast and leaves page at 1.
        a.paperListView.simulatePullDown();
        settle();
        assertEquals(4, a.papers.size());
        a.paperListView.simulatePullUp();
        assertEquals("没有更多数据了", toast());
        assertEquals(1, a.page);
    }

    @Test
    public void aQuestionFavoritedInItsDetailComesBackIntoItsRow() {
        loginNewStudent();
        PaperQuestionsActivity q = openPaper(start(PaperActivity.class, null), 1);
        // Row 2 of the question list is questions index 1, which is question 110; its favorite
        // count is read before the detail screen changes it.
        int favorites = q.questions.get(1).getDynamic().getFavorites();
        tapRow(q.questionListView.getRefreshableView(), 2);
        Intent open = shadowOf(q).getNextStartedActivity();
        // The detail screen is started with the very intent the list sent, so receiveResult with
        // that intent can bring the result back to the list.
        QuestionDetailActivity detail = start(QuestionDetailActivity.class, open);
        click(detail.findViewById(R.id.question_collect));
        // Back sets the result with the updated question, and the list puts it into its row: the
        // count up by one and is_favorite 1.
        detail.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(q).receiveResult(open, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        assertEquals(110, q.questions.get(1).getId());
        assertEquals(favorites + 1, q.questions.get(1).getDynamic().getFavorites());
        assertEquals(1, q.questions.get(1).getUserRelated().getIs_favorite());
    }
}
