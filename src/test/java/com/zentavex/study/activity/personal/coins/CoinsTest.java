/*
 * Covers the coin screens: MyCoinsActivity's balance and its two record pages, the separate
 * CoinBuyRecordActivity, and the rules web page with its buy button. Records are read straight
 * from each ConsumeRecordFragment, and list rows are inflated through the adapter so their text
 * can be compared. spender sets up a known history through the API before logging in, so the
 * screens load it fresh.
 */
package com.zentavex.study.activity.personal.coins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.RadioButton;

import com.zentavex.iaskujuniormath.R;
import com.zentavex.study.PrefKeys;
import com.zentavex.study.activity.personal.BuyZentavexActivity;
import com.zentavex.study.activity.study.PayTestBase;

import org.junit.Test;

/** Issue 10 job 4: my coins with the spent and bought records, the buy/record screen and the coin rules page. */
public class CoinsTest extends PayTestBase {

    /** A student who bought 400 coins and spent 3 on a video and 300 on VIP elsewhere, logged in afterwards. */
    private static String spender() {
        String token = loginStudent(4);
        api("video/buy", "token", token, "video_id", "21");
        api("vip/pay/coins", "token", token, "times", "2592000", "coins", "300");
        // Login comes after the purchases so the screens opened next start from the account state
        // those calls produced; the mobile number is fetched from user/get because only the token
        // is at hand.
        login(api("user/get", "token", token).getJSONObject("data").getJSONObject("user").getString("mobile"), PASSWORD);
        return token;
    }

    private static ConsumeRecordFragment page(MyCoinsActivity a, int i) {
        // The pager's adapter holds the record fragments by page index; on this screen page 0 is
        // spent coins and page 1 is bought coins.
        return (ConsumeRecordFragment) ((com.zentavex.study.activity.home.HomeFragmentPagerAdapter) a.recordViewPager.getAdapter()).getItem(i);
    }

    private static String row(ConsumeRecordFragment f, int position) {
        ListView list = f.listView.getRefreshableView();
        // Rows are built through the refreshable list's own adapter. Records are read from
        // position 1 up: the two spent records sit at 1 and 2, and the fourth bought record sits
        // at 4.
        View row = list.getAdapter().getView(position, null, list);
        return text(row, R.id.record_text_tv) + " " + text(row, R.id.record_coin_tv);
    }

    @Test
    public void myCoinsShowsTheBalanceWithSpentAndBoughtCoins() {
        spender();
        MyCoinsActivity a = start(MyCoinsActivity.class, new Intent());
        // The balance works out as 400 bought minus 3 for the video and 300 for VIP, which leaves
        // 97.00; the spent rows list the VIP charge first and the video second.
        assertEquals("97.00", text(a.getWindow().getDecorView(), R.id.coins_num_tv));
        ConsumeRecordFragment spent = page(a, 0);
        assertEquals(2, spent.records.size());
        assertEquals("开通会员 300酷币", row(spent, 1));
        assertEquals("购买视频 3酷币", row(spent, 2));

        click(a.findViewById(R.id.pay_record_layout));
        assertEquals(1, a.recordViewPager.getCurrentItem());
        ConsumeRecordFragment bought = page(a, 1);
        // There are four bought records, and the fourth row shows a 100-coin purchase; pulling up
        // after the full history asks for another page and gets the no-more toast.
        assertEquals(4, bought.records.size());
        assertEquals("购买酷币 100酷币", row(bought, 4));
        bought.listView.simulatePullUp();
        assertEquals("没有更多数据了", toast());
    }

    @Test
    public void aStudentWithoutRecordsSeesNoData() {
        loginStudent(0);
        MyCoinsActivity a = start(MyCoinsActivity.class, new Intent());
        assertEquals("0.00", text(a.getWindow().getDecorView(), R.id.coins_num_tv));
        assertTrue(shows(page(a, 0).netLayout, "暂无数据"));
    }

    @Test
    public void coinsBoughtFromMyCoinsShowOnReturn() {
        String token = loginStudent(0);
        MyCoinsActivity a = start(MyCoinsActivity.class, new Intent());
        click(a.findViewById(R.id.pay_coins_tv));
        buyCoinsFrom(a);
        // After buyCoinsFrom returns to this screen, it must show the new 300.00 balance, matching
        // the server.
        assertEquals("300.00", text(a.getWindow().getDecorView(), R.id.coins_num_tv));
        assertEquals("300.00", coins(token));
    }

    @Test
    public void theBuyRecordScreenSwitchesBetweenBoughtAndSpent() {
        spender();
        CoinBuyRecordActivity a = start(CoinBuyRecordActivity.class, new Intent());
        ((RadioButton) a.findViewById(R.id.collection_tab_second)).setChecked(true);
        // The main looper is idled so work posted by the radio button's check change runs before
        // the page is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, a.viewPager.getCurrentItem());
        com.zentavex.study.activity.home.HomeFragmentPagerAdapter pages =
                (com.zentavex.study.activity.home.HomeFragmentPagerAdapter) a.viewPager.getAdapter();
        // This screen reverses MyCoinsActivity's order: page 0 holds the four bought records and
        // page 1 the two spent ones.
        assertEquals(4, ((ConsumeRecordFragment) pages.getItem(0)).records.size());
        assertEquals(2, ((ConsumeRecordFragment) pages.getItem(1)).records.size());
        // onClick is called directly with the back icon, and the expected effect is that the
        // activity finishes.
        a.onClick(a.findViewById(R.id.collection_titlebar_left_image));
        assertTrue(a.isFinishing());
    }

    @Test
    public void theCoinRulesPageOffersBuyingCoins() {
        CoinsExpositoryActivity a = start(CoinsExpositoryActivity.class, new Intent());
        WebView web = (WebView) a.findViewById(R.id.coins_expository_webview);
        String url = shadowOf(web).getLastLoadedUrl();
        assertEquals(PrefKeys.COINS_EXPOSITORY_URL, url);
        assertTrue(url.endsWith("/wap/coins/rules"));
        // The buy bar stays hidden until the page reports it has finished; onPageFinished is
        // invoked by hand because Robolectric's WebView loads nothing.
        assertEquals(View.GONE, a.findViewById(R.id.buttom_layout).getVisibility());
        shadowOf(web).getWebViewClient().onPageFinished(web, url);
        assertEquals(View.VISIBLE, a.findViewById(R.id.buttom_layout).getVisibility());
        click(a.findViewById(R.id.text21));
        assertEquals(BuyZentavexActivity.class.getName(), started(a));
    }
}
