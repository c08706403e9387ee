/*
 * Builds a coin history for a fresh user through the API: an answer to a five-coin reward ask that
 * the asker accepts, an answer to an unrewarded ask, and an ask of the user's own. It then opens
 * the task centre from the personal tab and checks the first page, the date header, the three
 * reward totals, and paging until the server has no more.
 */
package com.zentavex.study.activity.personal;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.zentavex.iaskujuniormath.R;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

/** Issue 9 job 5: the task centre's coin records, page by page under date headers, and the three totals. */
public class TaskTest extends PersonalTestBase {

    /**
     * The work from performLoadMore gets two seconds of the paused main looper to run its delayed
     * posts, and settle then lets the request and its reply finish.
     */
    private static void loadMore(TaskActivity t) {
        t.stickyList.performLoadMore();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        settle();
    }

    @Test
    public void coinRecordsLoadPageByPageAndTheTotalsAddUpTheRewards() {
        String asker = studentWithCoins(), me = registerUser(PASSWORD, 2);
        String askerToken = token(asker), myToken = token(me);
        String rewarded = ask(askerToken, 5);
        answer(myToken, rewarded, 1);
        answer(myToken, ask(askerToken, 0), 10);
        JSONObject mine = api("ask/answer/lists", "ask_id", rewarded).getJSONArray("data").getJSONObject(0);
        api("ask/answer/accept", "token", askerToken, "answer_id", mine.getJSONObject("answer").getString("id"));
        ask(myToken, 0);
        login(me);

        TaskActivity t = openFromTab(R.id.person_task, TaskActivity.class);
        assertEquals(app().getCurrentUser().getNick(), text(t, R.id.task_username_tv));
        assertEquals(10, t.orderDetails.size());
        assertEquals("提问悬赏", t.orderDetails.get(0).getOrderHandle().getText());
        assertEquals("回答被采纳", t.orderDetails.get(1).getOrderHandle().getText());
        assertEquals(new SimpleDateFormat("MM-dd").format(new Date()), t.dateKeys.get(0));
        // Only the accepted answer earned coins, so the adopt total reads +5 while the ask and
        // answer totals stay at +0.
        assertEquals("+0酷币", text(t, R.id.task_questions_getcool_tv));
        assertEquals("+0酷币", text(t, R.id.task_answer_getcool_tv));
        assertEquals("+5酷币", text(t, R.id.task_adopt_getcool_tv));

        loadMore(t);
        assertEquals(13, t.orderDetails.size());
        // dateKeys grows in step with orderDetails, one key per record, reaching 13 each after the
        // second page.
        assertEquals(13, t.dateKeys.size());
        assertEquals("回答问题", t.orderDetails.get(12).getOrderHandle().getText());
        // A third load finds nothing new: the list stays at 13 and a toast is shown instead.
        loadMore(t);
        assertEquals("没有更多数据了", toast());
        assertEquals(13, t.orderDetails.size());
    }
}
