/*
 * Checks the message list and unread counts. Twelve answers to one of the user's questions show as
 * an unread count of 12 in the message centre. The list of those messages loads 10 at a time,
 * newest first: a pull-up adds the last 2, and a pull-down goes back to the first page. After the
 * list has been opened, the centre and the personal tab show no unread count. A kind with no
 * messages shows the no-data view.
 */
package com.zentavex.study.activity.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.zentavex.iaskujuniormath.R;

import org.junit.Test;

/** Issue 9 job 3: my messages, a page at a time; reading them clears the unread count. */
public class MessagesTest extends PersonalTestBase {

    private static String row(MyMessageDetailActivity list, int index) {
        // Builds the row view straight from the adapter, with the list as parent, and reads its
        // content text rather than relying on laid-out rows.
        View row = list.adapter.getView(index, null, list.refreshListView.getRefreshableView());
        return text(row, R.id.content);
    }

    @Test
    public void messagesLoadPageByPageAndReadingThemClearsTheUnreadCount() {
        String me = registerUser(PASSWORD, 2), other = registerUser(PASSWORD, 2);
        String askId = ask(token(me), 0);
        // Each of the 12 answers makes one message for the asker, so the unread count is 12 and
        // the system count stays hidden.
        answer(token(other), askId, 12);
        login(me);
        MyMessageActivity centre = openFromTab(R.id.person_message, MyMessageActivity.class);
        assertEquals("12", text(centre, R.id.message_topic_num));
        assertEquals(View.GONE, centre.findViewById(R.id.message_system_num).getVisibility());

        centre.findViewById(R.id.message_topic_layout).performClick();
        MyMessageDetailActivity list = follow(centre, MyMessageDetailActivity.class);
        assertEquals(10, list.messages.size());
        String nick = api("user/get", "token", token(other)).getJSONObject("data").getJSONObject("user").getString("nick");
        // A row reads as the answerer's nick followed by the text of the event.
        assertEquals(nick + ": 回答了你的问题：一道题", row(list, 0));
        list.refreshListView.simulatePullUp();
        settle();
        assertEquals(12, list.messages.size());
        // Checks each neighbouring pair: every message's create time is strictly later than the
        // next one's.
        for (int i = 1; i < 12; i++) {
            assertTrue(list.messages.get(i - 1).getMessage().getCreate_time() > list.messages.get(i).getMessage().getCreate_time());
        }
        list.refreshListView.simulatePullUp();
        // The list already holds all 12, so another pull-up only toasts and does not change the
        // list.
        assertEquals("没有更多数据了", toast());
        assertEquals(12, list.messages.size());
        list.refreshListView.simulatePullDown();
        settle();
        // A pull-down replaces the list with the first page again, 10 rows, instead of adding to
        // it.
        assertEquals(10, list.messages.size());

        // back in the message centre and on the tab nothing is unread any more
        centre = start(MyMessageActivity.class, null);
        assertEquals(View.GONE, centre.findViewById(R.id.message_topic_num).getVisibility());
        // The tab hides its count with INVISIBLE, while the centre uses GONE.
        assertEquals(View.INVISIBLE, personalTab().getView().findViewById(R.id.message_num).getVisibility());
    }

    @Test
    public void aKindWithoutMessagesShowsTheNoDataView() {
        login(registerUser(PASSWORD, 2));
        MyMessageActivity centre = start(MyMessageActivity.class, null);
        centre.findViewById(R.id.message_system_layout).performClick();
        MyMessageDetailActivity list = follow(centre, MyMessageDetailActivity.class);
        assertEquals("系统消息", text(list, R.id.titlebar_center_text));
        assertEquals(0, list.messages.size());
        // With no messages, the loading view shows the no-data text instead of an empty list.
        assertTrue(shows(list.loadingView, list.getString(R.string.net_no_data)));
    }
}
