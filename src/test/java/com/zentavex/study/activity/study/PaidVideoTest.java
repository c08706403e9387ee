/*
 * Covers buying single paid videos with coins inside VideoDetailActivity, and watching them as a
 * VIP. Each test logs in a new student holding a chosen number of hundred-coin packs, opens topic
 * set 1 and follows a tapped row to the detail screen, whose pager holds the set's videos.
 * assertOffered checks the pay panel and that play does nothing, and assertPlays checks that the
 * panel is gone and play starts. After each purchase the balance is read back from the server with
 * coins.
 */
package com.zentavex.study.activity.study;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.zentavex.iaskujuniormath.R;
import com.zentavex.study.activity.personal.MyVipActivity;
import com.zentavex.study.model.VideoDetail;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;

/** Issue 10 job 1: paid videos of a topic set play for a VIP or once bought with coins. */
public class PaidVideoTest extends PayTestBase {

    /** Set 1's videos cost 3, 3 and 5 coins; a tap on row `row` of the set opens the unpaid video here. */
    private static VideoDetailActivity openUnpaid(int row) {
        // Tapped rows count from 1, so openUnpaid(3) lands on the third video, the one priced 5.
        SpecialVideoListActivity set = start(SpecialVideoListActivity.class, new Intent().putExtra("videosetId", 1));
        tapRow(set.listView.getRefreshableView(), row);
        return follow(set, VideoDetailActivity.class);
    }

    /**
     * Checks the panel's price and balance texts, with the balance given to two decimals such as
     * 100.00, and that a play tap while unpaid leaves the video stopped.
     */
    private static void assertOffered(VideoDetailActivity a, String price, String balance) {
        assertEquals(View.VISIBLE, a.payInfoLayout.getVisibility());
        assertEquals("需支付" + price + "酷币观看", text(a.payInfoLayout, R.id.video_pay_coin_tv));
        assertEquals("余额：" + balance + "酷币", text(a.payInfoLayout, R.id.coin_balance_tv));
        click(a.controlImage);
        assertFalse(a.videoView.isPlaying());
    }

    /** The video was loaded: tapping play starts it. */
    private static void assertPlays(VideoDetailActivity a) {
        assertEquals(View.GONE, a.payInfoLayout.getVisibility());
        assertTrue(a.videoPrepared);
        click(a.controlImage);
        assertTrue(a.videoView.isPlaying());
    }

    @Test
    public void unpaidVideosAreBoughtWithCoinsThenPlay() {
        String token = loginStudent(1);
        VideoDetailActivity a = openUnpaid(3);
        // One pack gives a starting balance of 100.00; paying 5 leaves 95.00 on the server.
        assertOffered(a, "5", "100.00");
        click(a.payInfoLayout.findViewById(R.id.video_pay_layout));
        assertPlays(a);
        assertEquals("95.00", coins(token));

        // Paging to the first video shows its own price of 3 and the balance already lowered to
        // 95.00; buying it leaves 92.00 and sets the current detail's authority status to 1.
        a.viewPager.setCurrentItem(0);
        settle();
        assertOffered(a, "3", "95.00");
        click(a.payInfoLayout.findViewById(R.id.video_pay_layout));
        assertPlays(a);
        assertEquals("92.00", coins(token));
        assertEquals(1, a.currentDetail.getAuthority().getStatus());
    }

    @Test
    public void detailsWithoutAuthorityOrVideoOpenAndTheFirstIsBought() {
        String token = loginStudent(1);
        SpecialVideoListActivity set = start(SpecialVideoListActivity.class, new Intent().putExtra("videosetId", 1));
        tapRow(set.listView.getRefreshableView(), 1);
        // The tap stored the set's details in the application, so nulling the first detail's
        // authority and the second's video before the detail screen is built makes it open with
        // neither.
        app().getVideoDetailArrayList().get(0).setAuthority(null);
        app().getVideoDetailArrayList().get(1).setVideo(null);
        VideoDetailActivity a = follow(set, VideoDetailActivity.class);
        // A detail without authority is still offered at its price and can be bought.
        assertOffered(a, "3", "100.00");
        click(a.payInfoLayout.findViewById(R.id.video_pay_layout));
        assertPlays(a);
        assertEquals(1, a.currentDetail.getAuthority().getStatus());

        a.viewPager.setCurrentItem(1);
        settle();
        // The balance stays 97.00, the 100 less the first video's 3, so the pay tap on the detail
        // without a video takes no coins.
        click(a.payInfoLayout.findViewById(R.id.video_pay_layout));
        assertEquals("97.00", coins(token));
    }

    @Test
    public void withoutVideosTheScreenSurvivesLeavingAndComingBack() {
        // With an empty video list in the application, the screen must go through pause, stop,
        // restart and resume without finishing.
        app().setVideoDetailArrayList(new ArrayList<VideoDetail>());
        ActivityController<VideoDetailActivity> c = Robolectric.buildActivity(VideoDetailActivity.class).setup();
        c.pause().stop().restart().resume();
        assertFalse(c.get().isFinishing());
    }

    @Test
    public void tooFewCoinsOfferBuyingCoinsAndTheVideoIsStillPaidFor() {
        // With no coins, the pay tap brings up a buy-coins dialog; confirming opens the coin shop,
        // and buyCoinsFrom buys the first pack there, which adds 300.00. The video then costs 3,
        // leaving 297.00.
        String token = loginStudent(0);
        VideoDetailActivity a = openUnpaid(1);
        assertOffered(a, "3", "0.00");
        click(a.payInfoLayout.findViewById(R.id.video_pay_layout));
        confirm("酷币不足，是否购买？");
        buyCoinsFrom(a);
        assertOffered(a, "3", "300.00");

        click(a.payInfoLayout.findViewById(R.id.video_pay_layout));
        assertPlays(a);
        assertEquals("297.00", coins(token));
    }

    @Test
    public void aVipOpenedFromThePlayerWatchesWithoutPaying() {
        // Three packs, yet after the VIP plan is paid from MyVipActivity the balance reads 0.00;
        // the video then plays without a coin purchase.
        String token = loginStudent(3);
        VideoDetailActivity a = openUnpaid(2);
        click(findText(a.mediaController, "开通VIP"));
        MyVipActivity vip = follow(a, MyVipActivity.class);
        ((ListView) vip.findViewById(R.id.setmeal_listview)).performItemClick(null, 0, 0);
        click(vip.findViewById(R.id.zentavex_payment));
        // Once MyVipActivity's result reaches the player, the video is prepared and plays.
        returnTo(a, vip);
        assertPlays(a);
        assertEquals(1, account(token).getJSONObject("vip").getIntValue("status"));
        assertEquals("0.00", coins(token));
        // A further video of the set plays as well, with no purchase.
        a.viewPager.setCurrentItem(2);
        settle();
        assertPlays(a);
    }

    @Test
    public void theStandInRefusesWhenCoinsWereSpentElsewhere() {
        String token = loginStudent(1);
        // Saves a withdrawal account and withdraws 99 coins through the server only, so the screen
        // still shows 100.00 while the server holds 1.00.
        api("mall/account/save", "token", token, "pay_type", "1", "pay_account", "me@pay.example");
        String account = api("mall/account/lists", "token", token).getJSONArray("data").getJSONObject(0)
                .getJSONObject("account").getString("id");
        api("mall/withdraw/coin", "token", token, "id", account, "coins", "99");
        VideoDetailActivity a = openUnpaid(1);
        assertOffered(a, "3", "100.00");
        // The server refuses the purchase with its low-balance toast; the panel and its shown
        // balance stay the same and no coins are taken.
        click(a.payInfoLayout.findViewById(R.id.video_pay_layout));
        assertEquals("酷币余额不足", toast());
        assertOffered(a, "3", "100.00");
        assertEquals("1.00", coins(token));
    }
}
