/*
 * Runs a coin withdrawal from the mall. The test gives a student 100 coins, opens the mall from
 * the personal tab and checks the balance and the three rules. It then adds payout accounts and
 * withdraws to the WeChat one. Each step follows the activity the previous screen started. The
 * account list closes when the add screen opens, and the add screen opens a fresh list after
 * saving, so callers must keep using the list returned to them. A withdrawal above the balance is
 * refused, and an accepted one lowers the balance both on the mall screen and on the server.
 */
package com.zentavex.study.activity.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.zentavex.iaskujuniormath.R;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

/** Issue 9 job 6: the mall's rules, payout accounts and withdrawing, never more than the balance. */
public class MallTest extends PersonalTestBase {

    /** Adds an account from the list screen, which closes for it; returns the list reopened after the save. */
    private static MallAccountListActivity addAccount(MallAccountListActivity list, boolean wechat, String number) {
        // The list finishes itself when the add screen opens. The list passed in is dead
        // afterwards, and only the returned one is live.
        click(list, R.id.mall_addaccount_layout);
        assertTrue(list.isFinishing());
        MallAddAccountActivity add = follow(list, MallAddAccountActivity.class);
        ((RadioButton) add.findViewById(wechat ? R.id.mall_paytype_wechat : R.id.mall_paytype_alipay)).setChecked(true);
        type(add, R.id.mall_account_input, number);
        click(add, R.id.titlebar_right_text);
        assertEquals("账户添加成功", toast());
        // Saving opens a new list screen that already includes the added account.
        return follow(add, MallAccountListActivity.class);
    }

    @Test
    public void coinsAreWithdrawnToAnAddedAccountButNeverMoreThanTheBalance() {
        String me = studentWithCoins();
        login(me);
        PersonalFragment tab = personalTab();
        tab.getView().findViewById(R.id.person_mall).performClick();
        ActivityController<MallActivity> mall = following(tab.getActivity(), MallActivity.class);
        assertEquals("100.00酷币", text(mall.get(), R.id.mall_coins));
        assertEquals(3, mall.get().rules.size());
        assertEquals("100酷币可提现10元", mall.get().rules.get(0));

        click(mall.get(), R.id.mall_withdraw);
        MallAccountListActivity list = follow(mall.get(), MallAccountListActivity.class);
        assertEquals(0, list.accounts.size());
        click(list, R.id.mall_addaccount_layout);
        MallAddAccountActivity add = follow(list, MallAddAccountActivity.class);
        // Saving with an empty number only toasts, and the add screen stays open for another try.
        click(add, R.id.titlebar_right_text);
        assertEquals("请输入账号", toast());
        assertFalse(add.isFinishing());
        // No type radio is checked for this account, yet it shows as Alipay in row 0, so Alipay is
        // the default type.
        type(add, R.id.mall_account_input, "alice@pay.example");
        click(add, R.id.titlebar_right_text);
        list = follow(add, MallAccountListActivity.class);
        assertEquals(1, list.accounts.size());
        list = addAccount(list, true, "wx_alice");
        assertEquals(2, list.accounts.size());
        // Rows keep the order the accounts were added, type first and then the number.
        assertEquals("支付宝  alice@pay.example", ((TextView) list.adapter.getView(0, null, null)).getText().toString());
        assertEquals("微信  wx_alice", ((TextView) list.adapter.getView(1, null, null)).getText().toString());

        ((ListView) list.findViewById(R.id.mall_account_list)).performItemClick(null, 1, 1);
        MallWithdrawalsActivity withdraw = follow(list, MallWithdrawalsActivity.class);
        assertEquals("提现到：微信 wx_alice", text(withdraw, R.id.withdraw_account));
        assertEquals("100.00酷币", text(withdraw, R.id.withdraw_balance));
        // 150 coins is more than the 100 held, so it is refused and the screen stays open.
        type(withdraw, R.id.withdraw_coins, "150");
        click(withdraw, R.id.withdraw_submit);
        assertEquals("酷币余额不足", toast());
        assertFalse(withdraw.isFinishing());
        // 40 coins is within the balance, so it is accepted. The balance drops to 100 − 40 =
        // 60.00.
        type(withdraw, R.id.withdraw_coins, "40");
        click(withdraw, R.id.withdraw_submit);
        assertEquals("提现申请已提交", toast());
        assertTrue(withdraw.isFinishing());

        // The mall refreshes its coin label on resume, so it reflects the withdrawal without being
        // reopened.
        mall.pause().resume();
        assertEquals("60.00酷币", text(mall.get(), R.id.mall_coins));
        assertEquals("60.00", api("user/get", "token", token(me)).getJSONObject("data").getJSONObject("coin").getString("coins"));
    }
}
