/*
 * Drives the VIP screen's two payment buttons. Paying with coins buys or extends VIP at once, or
 * offers the coin shop when the balance is short. Paying in cash goes through ChoosePayWay and a
 * WeChat payment to the result screen. Each test checks both the screen and the account's vip
 * object on the server. openVip selects a meal by list position after checking that three meals
 * have loaded.
 */
package com.zentavex.study.activity.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.zentavex.iaskujuniormath.R;
import com.zentavex.study.activity.study.ChoosePayWay;
import com.zentavex.study.activity.study.PayResultActivity;
import com.zentavex.study.activity.study.PayTestBase;
import com.zentavex.study.util.ActivityUtil;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Issue 10 job 2: become or renew VIP with coins (balance checked) or with cash through WeChat. */
public class VipTest extends PayTestBase {

    private static MyVipActivity openVip(int meal) {
        MyVipActivity vip = start(MyVipActivity.class, new Intent());
        // The three meals must be loaded before a position is clicked; the item click passes a
        // null view and id 0, so the screen can only go by position.
        assertEquals(3, vip.mealItems.size());
        ((ListView) vip.findViewById(R.id.setmeal_listview)).performItemClick(null, meal, 0);
        return vip;
    }

    private static JSONObject vipOf(String token) {
        return account(token).getJSONObject("vip");
    }

    @Test
    public void vipIsBoughtAndRenewedWithCoins() {
        String token = loginStudent(7);
        MyVipActivity vip = openVip(0);
        click(vip.findViewById(R.id.zentavex_payment));
        assertEquals("开通成功", toast());
        // The first coin purchase leaves 400 coins and the renewal leaves 100, so meal 0 costs 300
        // each time.
        long first = vipOf(token).getLongValue("mature_time");
        assertEquals(View.VISIBLE, vip.vipBadge.getVisibility());
        assertEquals("VIP到期时间：" + ActivityUtil.getYMDSDateLine(first), vip.signatureText.getText().toString());
        assertEquals("余额：400.00酷币", vip.balanceText.getText().toString());

        click(vip.findViewById(R.id.zentavex_payment));
        // Renewing does not restart the term: mature_time moves on by exactly 2592000 from its
        // value after the first purchase.
        assertEquals(first + 2592000, vipOf(token).getLongValue("mature_time"));
        assertEquals("100.00", coins(token));
        assertEquals("余额：100.00酷币", vip.balanceText.getText().toString());
    }

    @Test
    public void aMealDearerThanTheBalanceOffersBuyingCoins() {
        String token = loginStudent(1);
        MyVipActivity vip = start(MyVipActivity.class, new Intent());
        assertEquals(800f, vip.coinBalance, 0);
        click(vip.findViewById(R.id.zentavex_payment));
        confirm("酷币不足，是否购买？");
        follow(vip, BuyZentavexActivity.class);
        // Following the offer only opens the coin shop: VIP status stays 0 and the balance stays
        // at 100.
        assertEquals(0, vipOf(token).getIntValue("status"));
        assertEquals("100.00", coins(token));
    }

    @Test
    public void vipIsBoughtAndRenewedWithCashThroughWeChat() {
        String token = loginStudent(0);
        for (int meal = 0; meal < 2; meal++) {
            MyVipActivity vip = openVip(meal);
            click(vip.findViewById(R.id.cash_payment));
            ChoosePayWay pay = follow(vip, ChoosePayWay.class);
            // operatorType differs by meal, 1 for position 0 and 2 for position 1, matching the
            // one-month and three-month texts checked on the result screen.
            assertEquals(meal == 0 ? 1 : 2, pay.getIntent().getIntExtra("operatorType", 0));
            PayResultActivity result = payWithWeChat(pay, true);
            long mature = vipOf(token).getLongValue("mature_time");
            assertEquals(meal == 0 ? "成功开通1个月 VIP" : "成功开通3个月 VIP", text(result.getWindow().getDecorView(), R.id.pay_type_tv));
            assertEquals("VIP到期时间：" + ActivityUtil.getYMDSDateLine(mature), text(result.getWindow().getDecorView(), R.id.pay_info_tv));
            complete(result, pay, vip);
            assertEquals(View.VISIBLE, vip.vipBadge.getVisibility());
        }
        assertEquals(1, vipOf(token).getIntValue("status"));
    }

    @Test
    public void payingBeforeTheMealsHaveLoadedDoesNothing() {
        String token = loginStudent(1);
        // Only create() runs and nothing has settled yet, so both payment clicks land before any
        // meal reply. The later settle shows that the three meals do arrive and that no payment
        // followed.
        MyVipActivity vip = Robolectric.buildActivity(MyVipActivity.class, new Intent()).create().get();
        vip.findViewById(R.id.cash_payment).performClick();
        vip.findViewById(R.id.zentavex_payment).performClick();
        settle();
        assertNull(shadowOf(vip).getNextStartedActivity());
        assertEquals(3, vip.mealItems.size());
        assertEquals("100.00", coins(token));
    }

    @Test
    public void theVipIconOffersTheHotline() {
        loginStudent(0);
        MyVipActivity vip = start(MyVipActivity.class, new Intent());
        // The title bar icon asks for confirmation first; a dial intent for the hotline is started
        // only after confirm.
        click(vip.findViewById(R.id.titlebar_right_image));
        confirm("开通或续费VIP遇到问题？可拨打客服电话咨询。");
        Intent dial = shadowOf(vip).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000000000", dial.getDataString());
    }
}
