/*
 * Exercises a course's recorded lessons: the list screen opened with a course parsed from JSON,
 * the player a row opens, and the player bar's previous and next buttons. Each test logs in a
 * seeded student by index and may give it a paid order, coins or a VIP plan. It then checks the
 * row labels, the pay panel and playback, and reads the coin balance and VIP status back through
 * the API after the screens act.
 */
package com.zentavex.study.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.zentavex.iaskujuniormath.R;
import com.zentavex.study.activity.personal.MyVipActivity;
import com.zentavex.study.activity.study.PayTestBase;
import com.zentavex.study.model.CourseWKDetail;

import org.junit.Test;

/** Issue 10 jobs 5 and 1: a course's lessons, played one after another, each behind the purchase/VIP check. */
public class LessonTest extends PayTestBase {
    /**
     * fastjson accepts the single quotes and unquoted keys. %d takes the course id, and the price
     * is zero.
     */
    private static final String COURSE = "{courseWK:{id:%d,title:'课程',sell_price:'0'},k12Grade:{id:9,text:'初三'},subject:{id:2,text:'数学'}}";

    private static LessonRecordDetailActivity lessons(int course) {
        CourseWKDetail detail = JSON.parseObject(String.format(COURSE, course), CourseWKDetail.class);
        return start(LessonRecordDetailActivity.class, new Intent().putExtra("CourseWKDetail", detail));
    }

    private static String row(LessonRecordDetailActivity a, int position) {
        // The adapter counts the list's header, so position n is lesson n-1. For example, row(a,
        // 3) is the third of the three lessons.
        ListView list = a.listView.getRefreshableView();
        return text(list.getAdapter().getView(position, null, list), R.id.lesson_state_tv);
    }

    private static LessRecordPlayActivity play(LessonRecordDetailActivity a, int position) {
        tapRow(a.listView.getRefreshableView(), position);
        return follow(a, LessRecordPlayActivity.class);
    }

    /** Previous (0) or next (2) on the player bar. */
    private static void step(LessRecordPlayActivity p, int button) {
        // The bar's first child is a group whose children 0 and 2 are the previous and next
        // buttons.
        click(((ViewGroup) p.controller.getChildAt(0)).getChildAt(button));
    }

    @Test
    public void theLessonsOfABoughtCoursePlayOneAfterAnother() {
        String token = loginStudent(0);
        // An order for course 1 is saved and marked paid on the server before the list loads, so
        // every lesson shows as watchable.
        server.markPaid(api("course/order/save", "token", token, "course_id", "1", "sell_price", "99.00")
                .getJSONObject("data").getJSONObject("payOrder").getString("order_id"));
        LessonRecordDetailActivity a = lessons(1);
        assertEquals(3, a.lessons.size());
        assertEquals("可观看", row(a, 3));
        // Position 1 starts the first lesson, at currentPosition 0.
        LessRecordPlayActivity p = play(a, 1);
        assertTrue(p.videoView.isPlaying());
        String[] titles = {"二次函数图象与性质", "二次函数最值问题", "倍长中线法"};
        // Next moves currentPosition from 0 to 1 and then to 2. A third next, on the last lesson,
        // only shows a toast, and previous then returns to 1.
        for (int i = 1; i < 3; i++) {
            step(p, 2);
            assertEquals(i, p.currentPosition);
            assertEquals(titles[i], p.currentVideo.getTitle());
            assertTrue(p.videoView.isPlaying());
        }
        step(p, 2);
        assertEquals("已经是最后一节了", toast());
        step(p, 0);
        assertEquals(1, p.currentPosition);
        click(p.findViewById(R.id.lesson_knowledge_video_player_back_tv));
        returnTo(a, p);
        // The last lesson played was the second one, at adapter position 2, so its title takes the
        // blue_tint color after the return.
        TextView title = (TextView) a.listView.getRefreshableView().getAdapter().getView(2, null, a.listView).findViewById(R.id.lesson_title_tv);
        assertEquals("第2节 二次函数最值问题", title.getText().toString());
        assertEquals(a.getResources().getColor(R.color.blue_tint), title.getCurrentTextColor());
    }

    @Test
    public void aLessonOfACourseNotBoughtIsBoughtWithCoins() {
        String token = loginStudent(1);
        LessonRecordDetailActivity a = lessons(2);
        // Course 2 is not bought, so a row shows its price in coins instead of the watchable
        // label.
        assertEquals("5酷币", row(a, 1));
        LessRecordPlayActivity p = play(a, 1);
        assertEquals(View.VISIBLE, p.payInfoLayout.getVisibility());
        assertEquals("需支付5酷币观看", text(p.payInfoLayout, R.id.video_pay_coin_tv));
        assertFalse(p.videoView.isPlaying());
        click(p.payInfoLayout.findViewById(R.id.video_pay_layout));
        assertEquals(View.GONE, p.payInfoLayout.getVisibility());
        assertTrue(p.videoView.isPlaying());
        // Paying 5 coins leaves a balance of 95.00.
        assertEquals("95.00", coins(token));

        // The second lesson is not paid, so stepping to it brings back the pay panel and stops
        // playback.
        step(p, 2);
        assertEquals(View.VISIBLE, p.payInfoLayout.getVisibility());
        assertFalse(p.videoView.isPlaying());
        click(p.findViewById(R.id.lesson_knowledge_video_player_back_tv));
        returnTo(a, p);
        assertEquals("可观看", row(a, 1));
        // Back in the list, the paid first lesson is watchable and the second still costs 3 coins.
        assertEquals("3酷币", row(a, 2));
    }

    @Test
    public void tooFewCoinsOfferBuyingCoinsAfterWhichTheLessonIsStillToBuy() {
        loginStudent(0);
        LessRecordPlayActivity p = play(lessons(2), 2);
        assertEquals("余额：0.00酷币", text(p.payInfoLayout, R.id.coin_balance_tv));
        click(p.payInfoLayout.findViewById(R.id.video_pay_layout));
        confirm("酷币不足，是否购买？");
        // Buying coins raises the balance to 300.00, but the lesson stays unbought and is still
        // not playing.
        buyCoinsFrom(p);
        assertEquals("余额：300.00酷币", text(p.payInfoLayout, R.id.coin_balance_tv));
        assertFalse(p.videoView.isPlaying());
    }

    @Test
    public void aVipOpenedFromTheBarPlaysTheLesson() {
        String token = loginStudent(3);
        LessRecordPlayActivity p = play(lessons(2), 3);
        // The VIP button on the bar opens MyVipActivity. There the first plan is picked and paid
        // for, and the player is returned to.
        click(findText(p.controller, "开通VIP"));
        MyVipActivity vip = follow(p, MyVipActivity.class);
        ((ListView) vip.findViewById(R.id.setmeal_listview)).performItemClick(null, 0, 0);
        click(vip.findViewById(R.id.zentavex_payment));
        returnTo(p, vip);
        assertTrue(p.videoView.isPlaying());
        assertTrue(findText(p.controller, "微课VIP") != null);
        // The server now reports status 1 for this account's VIP.
        assertEquals(1, account(token).getJSONObject("vip").getIntValue("status"));
    }
}
