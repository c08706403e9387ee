/*
 * Tests QuestionDetailActivity, opened from search results or directly with a question fetched
 * from the server. open parses question/get's data into a QuestionDetail and starts the screen
 * with it under curQuestion and a position of 1. The tests check what is shown (content, answer,
 * analysis, and either the video or the title bar). They check that a favorite raises the count
 * and comes back in the result on back, and that favorite and praise without a login lead to a
 * login.
 */
package com.zentavex.study.activity.study;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.zentavex.iaskujuniormath.R;
import com.zentavex.study.activity.login.LoginActivity;
import com.zentavex.study.model.QuestionDetail;
import com.zentavex.study.widget.LoginDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

/** Issue 6 job 4: one question's content, analysis, answer and video, favorite, praise and the result. */
public class QuestionDetailTest extends StudyTestBase {

    private static QuestionDetailActivity open(int questionId) {
        QuestionDetail q = JSON.parseObject(api("question/get", "question_id", "" + questionId)
                .getString("data"), QuestionDetail.class);
        // The screen hands position back in its result, as the search test shows with rows 1 and
        // 2.
        return start(QuestionDetailActivity.class, new Intent().putExtra("curQuestion", q).putExtra("position", 1));
    }

    @Test
    public void aSearchResultShowsItsQuestionAndReturnsItFavorited() {
        loginNewStudent();
        SearchActivity search = fromStudyTab(R.id.study_tab_search, SearchActivity.class);
        ((TextView) search.findViewById(R.id.search_et)).setText("一次函数");
        // Searching fills the switcher's first page, found through the tag FragmentPagerAdapter
        // gives the item at position 0 of fragment_container.
        click(search.findViewById(R.id.search_icon));
        // Expected parts of the first two results' content, in row order.
        String[] contents = {"一次函数 y=2x+1 的图象经过", "随 x 的增大而"};
        for (int row = 1; row <= 2; row++) {
            tapRow(((SearchResultFragment) search.getSupportFragmentManager()
                    .findFragmentByTag("android:switcher:" + R.id.fragment_container + ":0")).listView.getRefreshableView(), row);
            final QuestionDetailActivity a = follow(search, QuestionDetailActivity.class);
            // The content is filled in after the screen starts, so the test waits for non-empty
            // text before checking it.
            waitFor(() -> !text(a, R.id.content_tv).isEmpty());
            assertTrue(text(a, R.id.content_tv).contains(contents[row - 1]));
            assertTrue(text(a, R.id.answer_tv).length() > 0 && text(a, R.id.analyze_tv).length() > 0);
            assertEquals(View.VISIBLE, a.findViewById(R.id.videoview_frame).getVisibility());
            // The favorite button's text is its count; one tap must show the success dialog and
            // raise the count by one.
            int favorites = Integer.parseInt(text(a, R.id.question_collect));
            click(a.findViewById(R.id.question_collect));
            assertEquals("收藏成功", latestDialogMessage());
            assertEquals("" + (favorites + 1), text(a, R.id.question_collect));
            // Back sets RESULT_OK with the row's position, isRefresh true and the updated question
            // as backQuestion.
            a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            Intent result = shadowOf(a).getResultIntent();
            assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
            assertEquals(row, result.getIntExtra("position", -1));
            assertTrue(result.getBooleanExtra("isRefresh", false));
            assertEquals(1, ((QuestionDetail) result.getSerializableExtra("backQuestion")).getUserRelated().getIs_favorite());
        }
    }

    @Test
    public void aQuestionWithoutVideoShowsTheTitleBarInstead() {
        QuestionDetailActivity a = open(102);
        assertEquals(View.GONE, a.findViewById(R.id.videoview_frame).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.titlebar).getVisibility());
    }

    @Test
    public void favoriteAsksForALoginAfterWhichTheUsersStateIsReloaded() {
        // The user favorites question 103 on the server, while the app stays logged out; a
        // favorite tap then starts LoginActivity for a result with request code 1.
        String phone = registerUser(PASSWORD, 2);
        api("favorite/save", "token", token(phone), "type", "1", "item_id", "103");
        QuestionDetailActivity a = open(103);
        a.findViewById(R.id.question_collect).performClick();
        ShadowActivity.IntentForResult login = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        assertEquals(1, login.requestCode);
        // After the login, a RESULT_OK answer makes the screen reload the user's state for this
        // question, so the question shows as already favorited.
        login(phone, PASSWORD);
        shadowOf(a).receiveResult(login.intent, Activity.RESULT_OK, new Intent());
        settle();
        assertTrue(a.isFavorite);
        assertEquals(1, a.question.getUserRelated().getIs_favorite());
    }

    @Test
    public void praiseWithoutAnyLoginGetsTheLoginDialog() {
        // With no login at all, praise shows a LoginDialog instead of starting LoginActivity.
        QuestionDetailActivity a = open(101);
        click(a.findViewById(R.id.question_praise));
        assertTrue(latestDialog() instanceof LoginDialog);
    }
}
