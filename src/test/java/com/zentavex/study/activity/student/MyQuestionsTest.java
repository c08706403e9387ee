/*
 * Checks the student tab's second and third pager pages: the viewer's own asks (type 1) and the
 * asks they answered (type 2), each listed newest first. Asks and answers are seeded through the
 * server API under the viewer and another user before the viewer logs in. openTab clicks a tab
 * header and page fetches the fragment at that pager index. Other tests check that a failed
 * refresh keeps the rows, that a new user gets the no-data view, and that a tourist is sent to
 * login with a per-tab request code before landing on the tab.
 */
package com.zentavex.study.activity.student;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.zentavex.iaskujuniormath.R;
import com.zentavex.study.ApiUrls;
import com.zentavex.study.activity.login.LoginActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

/** Issue 7 job 6: my questions (type 1) and the questions I answered (type 2). */
public class MyQuestionsTest extends StudentTestBase {

    private static void openTab(StudentFragment tab, int id) {
        click(tab.getView().findViewById(id));
    }

    @Test
    public void listsMyAsksAndTheAsksIAnswered() {
        // me is a registered phone and other is a second user's token, so only asks made under
        // me's token belong in the first list and only asks answered by me belong in the second.
        String me = registerUser(PASSWORD, 2), other = newToken();
        ask(token(me), "我问的第一题", 0);
        ask(token(me), "我问的第二题", 0);
        answer(token(me), ask(other, "我答过的第一题", 0), "答一");
        answer(token(me), ask(other, "我答过的第二题", 0), "答二");
        // The ask that me never answered must appear in neither list, which the two-row counts
        // below confirm.
        ask(other, "我没答过的题", 0);
        login(me, PASSWORD);
        StudentFragment tab = openStudentTab();
        openTab(tab, R.id.tab_ask_my);
        // Clicking the My Asks header moves the pager to index 1.
        assertEquals(1, tab.viewPager.getCurrentItem());
        MyAskFragment asks = page(tab, 1);
        assertEquals(2, rows(asks.listView));
        assertEquals("我问的第二题", text(row(asks.listView, 0), R.id.content));
        assertEquals("我问的第一题", text(row(asks.listView, 1), R.id.content));
        openTab(tab, R.id.tab_answer_my);
        MyAnswerFragment answered = page(tab, 2);
        assertEquals(2, rows(answered.listView));
        assertEquals("我答过的第二题", text(row(answered.listView, 0), R.id.content));
        assertEquals("我答过的第一题", text(row(answered.listView, 1), R.id.content));
        // Row 1 of the answered list is the older ask, and clicking it opens its detail screen.
        click(answered.listView, 1);
        assertEquals("我答过的第一题", text(follow(tab.getActivity(), AskDetailActivity.class), R.id.content));
    }

    @Test
    public void aFailedRefreshKeepsMyAsksAndAnswers() {
        String me = registerUser(PASSWORD, 2);
        ask(token(me), "刷新前我问的题", 0);
        answer(token(me), ask(newToken(), "刷新前我答过的题", 0), "答");
        login(me, PASSWORD);
        StudentFragment tab = openStudentTab();
        openTab(tab, R.id.tab_ask_my);
        openTab(tab, R.id.tab_answer_my);
        MyAskFragment asks = page(tab, 1);
        MyAnswerFragment answered = page(tab, 2);
        String url = ApiUrls.ASK_LIST_URL;
        // A path the test server does not serve makes both pull-down refreshes fail, and the real
        // URL is restored in finally.
        ApiUrls.ASK_LIST_URL = server.baseUrl() + "ask/gone";
        try {
            asks.listView.simulatePullDown();
            answered.listView.simulatePullDown();
            settle();
        } finally {
            ApiUrls.ASK_LIST_URL = url;
        }
        // The failure message is shown, yet each list keeps the single row it had before the
        // refresh.
        assertTrue(shows(asks.networkFrame, asks.getString(R.string.loading_fail)));
        assertEquals(1, rows(asks.listView));
        assertEquals("刷新前我问的题", text(row(asks.listView, 0), R.id.content));
        assertEquals(1, rows(answered.listView));
        assertEquals("刷新前我答过的题", text(row(answered.listView, 0), R.id.content));
    }

    @Test
    public void aNewUserSeesTheNoDataView() {
        logIn(null);
        StudentFragment tab = openStudentTab();
        openTab(tab, R.id.tab_ask_my);
        MyAskFragment asks = page(tab, 1);
        assertEquals(0, rows(asks.listView));
        assertTrue(shows(asks.networkFrame, asks.getString(R.string.net_no_data)));
    }

    @Test
    public void touristLogsInToSeeEitherTab() {
        // Each entry holds a tab header id, the request code the tab must use for login, and the
        // pager index expected after logging in.
        int[][] tabs = {{R.id.tab_ask_my, StudentFragment.REQUEST_TAB_ASK_MY, 1},
                {R.id.tab_answer_my, StudentFragment.REQUEST_TAB_ANSWER_MY, 2}};
        for (int[] t : tabs) {
            enterAsTourist();
            StudentFragment tab = openStudentTab();
            openTab(tab, t[0]);
            // For a tourist the click leaves the pager on page 0 and starts login for result. Only
            // the lower 16 bits of the request code belong to the fragment.
            assertEquals(0, tab.viewPager.getCurrentItem());
            IntentForResult login = shadowOf(tab.getActivity()).getNextStartedActivityForResult();
            assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
            assertEquals(t[1], login.requestCode & 0xffff);
            logIn(login.intent);
            shadowOf(tab.getActivity()).receiveResult(login.intent, Activity.RESULT_OK, null);
            // RESULT_OK from login switches the pager to the tab the tourist first asked for.
            assertEquals(t[2], tab.viewPager.getCurrentItem());
        }
    }
}
