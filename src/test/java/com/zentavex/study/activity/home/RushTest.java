/*
 * Checks rewarded questions in two places: the home tab's card, and RushActivity's list of open
 * asks with its subject dialog. Expected values come from calls to the same server endpoints the
 * screens use: ask/rush/lists for the card and ask/lists for the list. The last test posts a new
 * ask and advances the clock so the card polls again.
 */
package com.zentavex.study.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zentavex.iaskujuniormath.R;
import com.zentavex.study.PrefKeys;
import com.zentavex.study.activity.student.AskDetailActivity;
import com.zentavex.study.model.AskDetail;

import org.junit.Test;

import java.time.Duration;

/** Job 3: rewarded questions from the home card and from the list of open asks with its subject filter. */
public class RushTest extends HomeTestBase {

    private static JSONArray asksOfSubject(int subjectId) {
        // Queries open asks the way the list does. Subject 0 gives the list shown before any
        // subject is picked.
        return api("ask/lists", "type", "0", "status", "1", "time_point", "0", "subject_id", "" + subjectId)
                .getJSONArray("data");
    }

    private static void pickSubject(RushActivity rush, int position) {
        // The subject dialog opens from the title bar's right text. A pick must close it, which is
        // checked after settle.
        rush.findViewById(R.id.titlebar_right_text).performClick();
        assertTrue(rush.subjectDialog.isShowing());
        ((GridView) rush.subjectDialog.findViewById(R.id.province_gridview)).performItemClick(null, position, position);
        settle();
        assertFalse(rush.subjectDialog.isShowing());
    }

    @Test
    public void theCardShowsTheNewestOpenAskAndAnswerOpensIt() {
        HomeTabFragment home = openHomeTab();
        JSONObject rush = api("ask/rush/lists");
        JSONObject first = rush.getJSONArray("data").getJSONObject(0);
        assertEquals(first.getJSONObject("ask").getString("title"), text(home.rootView, R.id.home_quick_content));
        assertEquals(first.getJSONObject("user").getString("nick"), text(home.rootView, R.id.home_quick_username));
        // The card shows the first entry of the rush list, its author's nick, the list's total and
        // the ask's coins formatted by home_coin.
        assertEquals("" + rush.getIntValue("total"), text(home.rootView, R.id.home_quick_num));
        assertEquals(home.getString(R.string.home_coin, first.getJSONObject("ask").getIntValue("zentavex_coin")),
                text(home.rootView, R.id.home_quick_coin));

        home.rootView.findViewById(R.id.home_quick_answer).performClick();
        Intent intent = next(home.getActivity());
        assertEquals(AskDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(first.getJSONObject("ask").getIntValue("id"),
                ((AskDetail) intent.getSerializableExtra("askDetail")).getAsk().getId());
        // The answer button passes the ask as a Serializable extra and sets what to 1.
        assertEquals(1, intent.getIntExtra("what", 0));
    }

    @Test
    public void theOpenAsksAreFilteredBySubjectAndAnAskOpensForAnswering() {
        HomeTabFragment home = openHomeTab();
        home.rootView.findViewById(R.id.home_quick_group).performClick();
        RushActivity rush = follow(home.getActivity(), RushActivity.class);
        JSONArray all = asksOfSubject(0);
        assertEquals(all.size(), rush.askDetails.size());
        assertEquals(all.getJSONObject(0).getJSONObject("ask").getIntValue("id"), rush.askDetails.get(0).getAsk().getId());

        // Subject 3 and then subject 2 are picked. The list must then equal subject 2's asks
        // alone, so a second pick replaces the first filter and does not add to it.
        for (int subject : new int[]{3, 2}) {
            pickSubject(rush, subject);
            // The grid position is also the index into rush.subjects, and the title bar shows that
            // subject's name.
            String name = rush.subjects.get(subject).getText();
            assertEquals(name, text(rush.titleBar, R.id.titlebar_right_text));
            assertEquals(asksOfSubject(subject).size(), rush.askDetails.size());
            assertFalse(rush.askDetails.isEmpty());
            for (AskDetail ask : rush.askDetails) {
                assertEquals(name, ask.getKSubject().getText());
            }
        }

        // Position 2 opens askDetails index 1, since position 0 is not an ask.
        rush.listView.getRefreshableView().performItemClick(null, 2, 0);
        Intent intent = next(rush);
        assertEquals(AskDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(rush.askDetails.get(1).getAsk().getId(),
                ((AskDetail) intent.getSerializableExtra("askDetail")).getAsk().getId());
    }

    @Test
    public void aSubjectWithoutAsksShowsNoData() {
        HomeTabFragment home = openHomeTab();
        home.rootView.findViewById(R.id.home_quick_group).performClick();
        RushActivity rush = follow(home.getActivity(), RushActivity.class);
        // The subject at grid position 8 has no open asks.
        pickSubject(rush, 8);
        assertTrue(rush.askDetails.isEmpty());
        assertTrue(shows(rush.netFrameLayout, rush.getString(R.string.net_no_data)));
    }

    @Test
    public void theCardIsPolledAgainAndCountsANewAsk() {
        HomeTabFragment home = openHomeTab();
        int before = home.askTotal;
        // Another account posts an ask through the API after the card has loaded.
        api("ask/save", "token", token(registerUser(PASSWORD, 2)), "title", "圆周率是有理数吗？", "grade_id", "8", "subject_id", "2");

        // Advancing the clock by TIMEOUT_MS lets the card poll the server again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(PrefKeys.TIMEOUT_MS));
        settle();
        assertEquals(before + 1, home.askTotal);
        assertEquals("" + (before + 1), text(home.rootView, R.id.home_quick_num));
        // The new ask becomes the card's content, and the total shown rises by one.
        assertEquals("圆周率是有理数吗？", text(home.rootView, R.id.home_quick_content));
        assertEquals(api("ask/rush/lists").getJSONArray("data").size(), home.askList.size());
    }
}
