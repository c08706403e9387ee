/*
 * Buys coin packs end to end. Each test logs in, opens BuyZentavexActivity and waits for its three
 * packs to load. It then submits, follows the started ChoosePayWay and pays through the shared
 * WeChat helper. Each run checks the result screen's texts and the balance the server reports for
 * the token. One test buys two packs in a row, so the balance builds up between loop rounds. The
 * others check a cancelled payment, a submit made before the packs load, and a submit with no
 * login.
 */
package com.zentavex.study.activity.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.zentavex.iaskujuniormath.R;
import com.zentavex.study.activity.study.ChoosePayWay;
import com.zentavex.study.activity.study.PayResultActivity;
import com.zentavex.study.activity.study.PayTestBase;
import com.zentavex.study.widget.LoginDialog;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Issue 10 job 3: buy coin packs (VIP_CONFIG_LIST type 2) through BUY_ZENTAVEX and WeChat. */
public class BuyCoinsTest extends PayTestBase {

    @Test
    public void coinPacksAreBoughtWithWeChat() {
        String token = loginStudent(0);
        // Each row is the list position to tap, the coins in that pack, and the balance expected
        // afterwards. The balances add up across rounds: 300 from the first pack, then 300 + 100 =
        // 400.00, so the rows must stay in this order.
        String[][] packs = {{"1", "300", "300.00"}, {"0", "100", "400.00"}};
        for (String[] pack : packs) {
            BuyZentavexActivity buy = start(BuyZentavexActivity.class, new Intent());
            assertEquals(3, buy.mealItems.size());
            ((ListView) buy.findViewById(R.id.listview)).performItemClick(null, Integer.parseInt(pack[0]), 0);
            click(buy.findViewById(R.id.vip_submit));
            ChoosePayWay pay = follow(buy, ChoosePayWay.class);
            // Passing true completes the payment and returns the result screen.
            PayResultActivity result = payWithWeChat(pay, true);
            assertEquals("成功购买" + pack[1] + "酷币", text(result.getWindow().getDecorView(), R.id.pay_type_tv));
            assertEquals("当前余额：" + pack[2] + "酷币", text(result.getWindow().getDecorView(), R.id.pay_info_tv));
            complete(result, pay, buy);
            assertTrue(buy.isFinishing());
            // The server balance must match the figure the result screen showed.
            assertEquals(pack[2], coins(token));
        }
    }

    @Test
    public void anUnpaidOrderBringsNoCoins() {
        String token = loginStudent(0);
        BuyZentavexActivity buy = start(BuyZentavexActivity.class, new Intent());
        // No pack is tapped, so the order goes out for whatever the screen selects by default.
        click(buy.findViewById(R.id.vip_submit));
        ChoosePayWay pay = follow(buy, ChoosePayWay.class);
        // Passing false cancels in WeChat. No result screen opens, and a cancel toast is shown
        // instead.
        assertNull(payWithWeChat(pay, false));
        assertEquals("取消支付~", toast());
        assertEquals("0.00", coins(token));
        // A cancelled payment leaves no order in the token's order list, not merely an unpaid one.
        assertEquals(0, api("order/lists", "token", token, "handle_id", "1").getIntValue("total"));
    }

    @Test
    public void submittingBeforeThePacksHaveLoadedDoesNothing() {
        loginStudent(0);
        // Only create() runs, so the packs have not been loaded when submit is tapped.
        BuyZentavexActivity buy = Robolectric.buildActivity(BuyZentavexActivity.class, new Intent()).create().get();
        buy.findViewById(R.id.vip_submit).performClick();
        settle();
        // The tap before the load started nothing, yet settle() still lets the three packs arrive
        // afterwards.
        assertNull(shadowOf(buy).getNextStartedActivity());
        assertEquals(3, buy.mealItems.size());
    }

    @Test
    public void buyingNeedsALogin() {
        BuyZentavexActivity buy = start(BuyZentavexActivity.class, new Intent());
        assertEquals(3, buy.mealItems.size());
        click(buy.findViewById(R.id.vip_submit));
        // With no user logged in, submitting opens the login dialog instead of the payment screen.
        assertTrue(latestDialog() instanceof LoginDialog);
    }
}
