/*
 * Shared steps of the home-tab tests, each returning what the next one needs. openHomeTab gives
 * the fragment, openBank taps one of its bank tabs and follows the started tree screen, and
 * tapPoint taps rows of that tree and returns the QuestionActivity intent it started.
 */
package com.zentavex.study.activity.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import com.zentavex.iaskujuniormath.R;
import com.zentavex.study.AppTestBase;
import com.zentavex.study.model.Bank;

import org.junit.Before;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Helpers of the home tab tests: the home tab, its banks and trees. */
abstract class HomeTestBase extends AppTestBase {

    /** Every video "exists" for the player: one second long, prepared at once. */
    @Before
    public void videosPlayOneSecond() {
        // MediaInfo(1000, 0) gives every source a duration of 1000 ms and a preparation delay of 0
        // ms.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    static HomeTabFragment openHomeTab() {
        // Tab 0's fragment is taken from the realtabcontent container; the cast throws
        // ClassCastException if another fragment sits there.
        return (HomeTabFragment) mainOnTab(0).get().getSupportFragmentManager().findFragmentById(R.id.realtabcontent);
    }

    static KnowledgeActivity openBank(HomeTabFragment home, String title) {
        LinearLayout tabs = (LinearLayout) home.rootView.findViewById(R.id.ll_content);
        // The loop does not stop at the first match, so every tab whose bank_name equals the title
        // is clicked.
        for (int i = 0; i < tabs.getChildCount(); i++) {
            if (title.equals(text(tabs.getChildAt(i), R.id.bank_name))) {
                tabs.getChildAt(i).performClick();
            }
        }
        KnowledgeActivity tree = follow(home.getActivity(), KnowledgeActivity.class);
        // Also checks that the screen that opened received the chosen bank, not just some bank.
        assertEquals(title, ((Bank) tree.getIntent().getSerializableExtra("bank")).getTitle());
        return tree;
    }

    /** Taps a second-level row of the tree and then, if given, one of its third-level rows. */
    static Intent tapPoint(KnowledgeActivity tree, int group, int child, int grandChild) {
        // A second-level row is itself an ExpandableListView. Passing a null convertView makes the
        // adapter build a fresh one.
        ExpandableListView row = (ExpandableListView) tree.knowledgeAdapter.getChildView(group, child, false, null,
                tree.knowledgeListView);
        row.performItemClick(null, 0, 0);
        if (grandChild >= 0) {
            // In the nested list, position 0 is the row's own header and its third-level rows
            // start at 1, so grandChild 1 is position 2. A negative grandChild taps only the
            // header.
            row.performItemClick(null, 1 + grandChild, 0);
        }
        Intent intent = next(tree);
        assertEquals(QuestionActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    static Intent next(Activity from) {
        return shadowOf(from).getNextStartedActivity();
    }
}
