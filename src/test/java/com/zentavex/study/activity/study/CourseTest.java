/*
 * Drives the course screen through buying a course, paying for it by WeChat and opening it from
 * the course-order list, and covers the audition link inside the course web page. Each test builds
 * CourseDetailActivity either from course JSON parsed into CourseWKDetail or from a tapped order
 * row. It then follows each started screen with follow, which passes the intent on parcelled, and
 * hands results back with complete and returnTo. Order status is read back from the server through
 * api, so the assertions check both the screens and what the server recorded.
 */
package com.zentavex.study.activity.study;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zentavex.iaskujuniormath.R;
import com.zentavex.study.activity.home.LessRecordPlayActivity;
import com.zentavex.study.activity.home.LessonRecordDetailActivity;
import com.zentavex.study.activity.login.LoginActivity;
import com.zentavex.study.activity.personal.OrderListActivity;
import com.zentavex.study.model.CourseWKDetail;
import com.zentavex.study.widget.VideoView;

import org.junit.Test;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Issue 10 jobs 5 and 6: buy a course and pay for it, open it from the course orders, try the audition. */
public class CourseTest extends PayTestBase {
    /**
     * Template filled by String.format with the course id (%d) and sell price (%s); fastjson
     * accepts the unquoted keys and single-quoted strings, so recommended(1, "99.00") gives a
     * course with id 1 and sell_price 99.00 for grade 9, subject 2.
     */
    private static final String COURSE = "{courseWK:{id:%d,title:'课程',sell_price:'%s'},k12Grade:{id:9,text:'初三'},subject:{id:2,text:'数学'}}";

    /** The course screen of a recommended course (type 4), opened with the extras it reads. */
    private static CourseDetailActivity recommended(int id, String sellPrice) {
        CourseWKDetail course = JSON.parseObject(String.format(COURSE, id, sellPrice), CourseWKDetail.class);
        // The parsed course goes in under the extra the screen reads, so the price passed here is
        // the one the screen offers; buyingNeedsALoginAndTheCurrentPrice passes 89.00 for course
        // 2, which the orders test saves at 199.00.
        return start(CourseDetailActivity.class, new Intent().putExtra("CourseWKDetail", course));
    }

    /**
     * Status of the order at position row in the course orders (order_type 3) as the server lists
     * them; the tests read row 0 for the order just paid and expect 1.
     */
    private static int status(String token, int row) {
        return api("course/order/lists", "token", token, "order_type", "3").getJSONArray("data").getJSONObject(row)
                .getJSONObject("courseOrder").getIntValue("status");
    }

    @Test
    public void coursesAreBoughtWithWeChat() {
        String token = loginStudent(0);
        // Courses 1 and 2 at 99.00 and 199.00: for each, the web page must load wap/course/<id>
        // and the same price must reach ChoosePayWay.
        for (int id = 1; id <= 2; id++) {
            CourseDetailActivity course = recommended(id, id == 1 ? "99.00" : "199.00");
            WebView page = (WebView) course.findViewById(R.id.course_detail_webview);
            assertEquals(server.baseUrl() + "wap/course/" + id, shadowOf(page).getLastLoadedUrl());
            click(course.findViewById(R.id.course_immediate_payment_layout));
            ChoosePayWay pay = follow(course, ChoosePayWay.class);
            assertEquals(id == 1 ? "99.00" : "199.00", pay.payOrder.getPrices());
            // complete taps the result screen's button and passes the results back through
            // ChoosePayWay to the course screen, which then finishes; status(token, 0) then reads
            // 1, so the newest order is listed first.
            complete(payWithWeChat(pay, true), pay, course);
            assertTrue(course.isFinishing());
            assertEquals(1, status(token, 0));
        }
    }

    @Test
    public void buyingNeedsALoginAndTheCurrentPrice() {
        // Not logged in yet, so tapping buy starts LoginActivity instead of payment.
        CourseDetailActivity course = recommended(2, "199.00");
        click(course.findViewById(R.id.course_immediate_payment_layout));
        assertEquals(LoginActivity.class.getName(), started(course));
        loginStudent(0);
        // Logged in now but offering a price that differs: the screen shows the changed-price
        // toast and starts nothing.
        course = recommended(2, "89.00");
        click(course.findViewById(R.id.course_immediate_payment_layout));
        assertEquals("课程价格已变化，请刷新", toast());
        assertNull(shadowOf(course).getNextStartedActivity());
    }

    @Test
    public void theOrdersOpenAPaidCourseToStudyAndLetAnUnpaidOneBePaid() {
        String token = loginStudent(0);
        // The course 1 order is marked paid on the server through the order_id returned in
        // payOrder; the course 2 order saved next stays unpaid.
        server.markPaid(api("course/order/save", "token", token, "course_id", "1", "sell_price", "99.00")
                .getJSONObject("data").getJSONObject("payOrder").getString("order_id"));
        api("course/order/save", "token", token, "course_id", "2", "sell_price", "199.00");
        OrderListActivity orders = start(OrderListActivity.class, new Intent());
        ListView list = ((PullToRefreshListView) orders.findViewById(R.id.person_orderlist_listview)).getRefreshableView();
        // A count of 3 is the header plus two orders, so adapter position 1 holds the newer unpaid
        // course 2 order and position 2 the paid course 1.
        assertEquals(3, list.getCount());
        assertEquals("待付款", text(list.getAdapter().getView(1, null, list), R.id.order_state_tv));
        assertEquals("已支付", text(list.getAdapter().getView(2, null, list), R.id.order_state_tv));
        ((PullToRefreshListView) orders.findViewById(R.id.person_orderlist_listview)).simulatePullUp();
        assertEquals("没有更多数据了", toast());

        // The paid row opens its course with the start-study button shown, and that button leads
        // to LessonRecordDetailActivity, whose list reports 4 entries.
        tapRow(list, 2);
        CourseDetailActivity mine = follow(orders, CourseDetailActivity.class);
        assertEquals(View.VISIBLE, mine.findViewById(R.id.course_start_study_layout).getVisibility());
        click(mine.findViewById(R.id.course_start_study_layout));
        LessonRecordDetailActivity lessons = follow(mine, LessonRecordDetailActivity.class);
        assertEquals(4, ((PullToRefreshListView) lessons.findViewById(R.id.home_lesson_record_listview)).getRefreshableView().getCount());

        // The unpaid row opens its course with a total of 199.00 and a continue-pay button; once
        // paid, the course screen's result reaches the order list, which finishes.
        tapRow(list, 1);
        CourseDetailActivity unpaid = follow(orders, CourseDetailActivity.class);
        assertEquals("合计：¥199.00", text(unpaid.getWindow().getDecorView(), R.id.course_totalmoney_tv));
        click(unpaid.findViewById(R.id.course_continue_pay_layout));
        ChoosePayWay pay = follow(unpaid, ChoosePayWay.class);
        complete(payWithWeChat(pay, true), pay, unpaid);
        returnTo(orders, unpaid);
        assertTrue(orders.isFinishing());
        assertEquals(1, status(token, 0));
    }

    @Test
    public void theAuditionPlaysForAVipOnly() throws Exception {
        // Fetches the course 1 web page from the test server and takes the first href ending in
        // .mp4 as the audition link.
        Matcher audition = Pattern.compile("href=\"([^\"]+\\.mp4)\"").matcher(new String(
                new URL(server.baseUrl() + "wap/course/1").openStream().readAllBytes(), StandardCharsets.UTF_8));
        assertTrue(audition.find());
        // A newly registered student and a fixed account; the loop treats the user whose password
        // is 123456 as the VIP.
        String[][] users = {{registerUser(PASSWORD, 2), PASSWORD}, {"13800000002", "123456"}};
        for (String[] user : users) {
            login(user[0], user[1]);
            CourseDetailActivity course = recommended(1, "99.00");
            WebView web = (WebView) course.findViewById(R.id.course_detail_webview);
            // Handing the link to the page's WebViewClient acts like a tap in the page; true means
            // the screen handled the link itself by starting the player.
            assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, audition.group(1)));
            LessRecordPlayActivity player = follow(course, LessRecordPlayActivity.class);
            boolean vip = user[1].equals("123456");
            // For the VIP the video plays and the pay panel is gone; for the other user it stays
            // stopped and the pay panel shows.
            assertEquals(vip, ((VideoView) player.findViewById(R.id.lesson_knowledge_video_play_videoview)).isPlaying());
            assertEquals(vip ? View.GONE : View.VISIBLE, player.findViewById(R.id.video_pay_info_layout).getVisibility());
        }
    }
}
