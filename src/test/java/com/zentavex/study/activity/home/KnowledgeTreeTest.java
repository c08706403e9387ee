/*
 * Checks the knowledge-tree screens against the server's bank and point data. It covers the home
 * tab's bank tabs, the KnowledgeActivity tree a tab opens, and the knowledge_id in the question
 * intent that a tapped point starts. The older KnowledgeActivityTwo and KnowledgeActivityThree are
 * started directly with a Bank built in the test, and a leaf of the three-level screen is followed
 * into PaperQuestionsActivity to count its questions.
 */
package com.zentavex.study.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSONArray;
import com.zentavex.iaskujuniormath.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zentavex.study.activity.study.PaperQuestionsActivity;
import com.zentavex.study.model.Bank;
import com.zentavex.study.model.KnowledgeDetail;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Job 1: a bank of the home tab, its knowledge tree, a point's questions; job 6: the older tree screens. */
public class KnowledgeTreeTest extends HomeTestBase {

    /**
     * Keeps the order of the details, so the result can be compared with List.of.
     */
    private static List<String> texts(List<KnowledgeDetail> items) {
        List<String> out = new ArrayList<String>();
        for (KnowledgeDetail k : items) {
            out.add(k.getKnowledge().getText());
        }
        return out;
    }

    @Test
    public void bankTabsOpenTheirTreesAndLeavesOpenTheirQuestions() {
        HomeTabFragment home = openHomeTab();
        // The tab row must hold one child per bank the server lists for grade 2, subject 2.
        JSONArray banks = api("bank/lists", "grade_id", "2", "subject_id", "2").getJSONArray("data");
        LinearLayout tabs = (LinearLayout) home.rootView.findViewById(R.id.ll_content);
        assertEquals(banks.size(), tabs.getChildCount());

        KnowledgeActivity tree = openBank(home, "同步练习");
        assertEquals(List.of("七年级上册", "八年级上册"), texts(tree.knowledgeItems));
        assertTrue(tree.knowledgeListView.isGroupExpanded(1));
        assertEquals(List.of("有理数", "整式的加减"), texts(tree.knowledgeItems.get(0).getChild()));
        // Group 0, its first second-level row and that row's first leaf give id 111. Group 1, row
        // 0, second leaf gives 212.
        assertEquals(111, tapPoint(tree, 0, 0, 0).getIntExtra("knowledge_id", 0));
        assertEquals(212, tapPoint(tree, 1, 0, 1).getIntExtra("knowledge_id", 0));

        tree = openBank(home, "中考题");
        assertEquals(List.of("中考数学"), texts(tree.knowledgeItems));
        assertEquals(322, tapPoint(tree, 0, 1, 1).getIntExtra("knowledge_id", 0));
    }

    @Test
    public void aSecondLevelPointWithoutSubpointsOpensItsQuestionsAtOnce() {
        KnowledgeActivity tree = openBank(openHomeTab(), "精品练习");
        assertEquals("不等式", tree.knowledgeItems.get(0).getChild().get(1).getKnowledge().getText());
        // A grandChild of -1 taps only the second-level row; a row without subpoints starts the
        // question screen at once, here with id 42.
        assertEquals(42, tapPoint(tree, 0, 1, -1).getIntExtra("knowledge_id", 0));
    }

    @Test
    public void aBankWhosePointsHaveNoQuestionsShowsNoData() {
        KnowledgeActivity tree = openBank(openHomeTab(), "竞赛题");
        assertEquals(0, tree.knowledgeItems.size());
        assertTrue(shows(tree.netFrameLayout, tree.getString(R.string.net_no_data)));
    }

    private static Intent bankIntent(Class<?> screen, int id) {
        Bank bank = new Bank();
        bank.setId(id);
        bank.setTitle("bank " + id);
        // The bank travels as the "bank" extra; only its id and title are set.
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("bank", bank);
    }

    @Test
    public void theTwoLevelScreenBrowsesFirstAndSecondLevelPoints() {
        KnowledgeActivityTwo two = start(KnowledgeActivityTwo.class, bankIntent(KnowledgeActivityTwo.class, 101));
        assertEquals(List.of("七年级上册", "八年级上册"), texts(two.knowledgeDetails));
        ExpandableListView list = (ExpandableListView) two.findViewById(R.id.knowledge_lv);
        // Unlike the tree screen, this one opens with group 0 collapsed; tapping flat position 0
        // expands it.
        assertFalse(list.isGroupExpanded(0));
        list.performItemClick(null, 0, 0);
        assertTrue(list.isGroupExpanded(0));
        assertEquals(List.of("有理数", "整式的加减"), texts(two.childDetails.get(0)));
        // With group 0 expanded, flat positions 1 and 2 are its two children, which start intents
        // with knowledge_id 11 and 12.
        for (int row = 1; row <= 2; row++) {
            list.performItemClick(null, row, 0);
            assertEquals(10 + row, next(two).getIntExtra("knowledge_id", 0));
        }
    }

    @Test
    public void theThreeLevelScreenOpensALeafInThePaperQuestionScreen() {
        KnowledgeActivityThree three = start(KnowledgeActivityThree.class, bankIntent(KnowledgeActivityThree.class, 103));
        assertEquals(List.of("中考数学"), texts(three.knowledgeDetails));
        assertTrue(three.listView.isGroupExpanded(0));
        // As in tapPoint, the second-level row is a nested list: position 0 is its header and the
        // leaves sit at 1 and 2.
        ExpandableListView row = (ExpandableListView) three.adapter.getChildView(0, 0, false, null, three.listView);
        row.performItemClick(null, 0, 0);
        for (int leaf = 1; leaf <= 2; leaf++) {
            row.performItemClick(null, leaf, 0);
            Intent intent = next(three);
            assertEquals(PaperQuestionsActivity.class.getName(), intent.getComponent().getClassName());
            // The curKnowledge extra carries the whole KnowledgeDetail of the leaf, with ids 311
            // and 312 for the two leaves.
            assertEquals(310 + leaf, ((KnowledgeDetail) intent.getSerializableExtra("curKnowledge")).getKnowledge().getId());
            PaperQuestionsActivity questions = start(PaperQuestionsActivity.class, intent);
            PullToRefreshListView list = questions.findViewById(R.id.paper_question_lv);
            // One row of the refreshable list's count is not a question, so two questions give a
            // count of 3.
            assertEquals(2, list.getRefreshableView().getCount() - 1);
        }
    }
}
