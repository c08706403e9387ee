/*
 * Exercises screens outside the student tab. MyAskAnswerActivity lists asks for operatorType 1 and
 * answers for operatorType 2, with an acceptance filter in a title-bar popup.
 * StatStudentActivity's rankings are compared with stat/student/lists for each type and period.
 * StudentScheduleActivity's filter grids return the chosen positions as result extras.
 * AskListFragment is hosted in a bare FragmentActivity. Data is seeded through the server API and
 * the user is logged in before each screen starts.
 */
package com.zentavex.study.activity.student;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.zentavex.iaskujuniormath.R;
import com.zentavex.study.activity.login.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Issue 7 job 7: the other-version screens (my asks/answers with a filter, statistics, filter grid, one-class list). */
public class OtherScreensTest extends StudentTestBase {

    /**
     * The operatorType extra chooses the list: 1 shows my asks and 2 shows my answers.
     */
    private static MyAskAnswerActivity openMine(int operatorType) {
        return start(MyAskAnswerActivity.class, new Intent().putExtra("operatorType", operatorType));
    }

    /**
     * Choosing tbn2 in the popup picks the second filter, which reads 未采纳 on the asks list and 已采纳
     * on the answers list.
     */
    private static void filterSecond(MyAskAnswerActivity activity) {
        click(activity.titleBar.findViewById(R.id.titlebar_right_image));
        click(activity.popupRootView.findViewById(R.id.tbn2));
    }

    @Test
    public void myAsksAndAnswersFilterByAcceptance() {
        String me = registerUser(PASSWORD, 2), other = registerUser(PASSWORD, 2);
        // me posts three asks and other answers two of them, and one answer is accepted. That
        // gives me three asks, two of them unaccepted, and gives other two answers, one of them
        // accepted.
        int accepted = ask(token(me), "已采纳的提问", 0);
        ask(token(me), "未采纳的提问", 0);
        answer(token(other), accepted, "被采纳的回答");
        // The accepted answer's id is read from the first answer on the accepted ask and sent to
        // the accept endpoint under me's token.
        api("ask/answer/accept", "token", token(me), "answer_id", "" + answers(accepted).getJSONObject(0).getJSONObject("answer").getIntValue("id"));
        answer(token(other), ask(token(me), "没被采纳的回答所在的题", 0), "普通回答");

        login(me, PASSWORD);
        MyAskAnswerActivity asks = openMine(1);
        assertEquals(3, rows(asks.askFragment.listView));
        filterSecond(asks);
        assertEquals("未采纳", text(asks, R.id.titlebar_center_text));
        assertEquals(2, rows(asks.askFragment.listView));
        // Among the two unaccepted asks the list is newest first, so the plain 未采纳的提问, posted
        // before the third ask, is row 1.
        assertEquals("未采纳的提问", text(row(asks.askFragment.listView, 1), R.id.content));

        login(other, PASSWORD);
        MyAskAnswerActivity answered = openMine(2);
        assertEquals(2, rows(answered.answerFragment.listView));
        filterSecond(answered);
        assertEquals("已采纳", text(answered, R.id.titlebar_center_text));
        assertEquals(1, rows(answered.answerFragment.listView));
        assertEquals("已采纳的提问", text(row(answered.answerFragment.listView, 0), R.id.content));

        // A stateType of 2 in the intent opens the screen already filtered to accepted answers,
        // and choosing tbn1 widens it back to both answers.
        MyAskAnswerActivity acceptedOnly = start(MyAskAnswerActivity.class, new Intent().putExtra("operatorType", 2).putExtra("stateType", 2));
        assertEquals("已采纳", text(acceptedOnly, R.id.titlebar_center_text));
        assertEquals(1, rows(acceptedOnly.answerFragment.listView));
        click(acceptedOnly.titleBar.findViewById(R.id.titlebar_right_image));
        click(acceptedOnly.popupRootView.findViewById(R.id.tbn1));
        assertEquals(2, rows(acceptedOnly.answerFragment.listView));
    }

    @Test
    public void statisticsRankAsksAndAnswersByPeriod() {
        StatStudentActivity stat = start(StatStudentActivity.class, null);
        // Each pair is the type and order sent to the API. Type 2 clicks the second radio tab and
        // order 2 clicks the week tab, and the clicks carry over, so the third pair stays on the
        // second type.
        String[][] choices = {{"1", "1"}, {"2", "1"}, {"2", "2"}};
        for (String[] typeOrder : choices) {
            if (typeOrder[0].equals("2")) {
                stat.findViewById(R.id.tab_rg_second).performClick();
            }
            if (typeOrder[1].equals("2")) {
                stat.findViewById(R.id.tab_week_stat).performClick();
            }
            settle();
            JSONArray ranking = api("stat/student/lists", "type", typeOrder[0], "order", typeOrder[1]).getJSONArray("data");
            // The order minus one gives the expected pager page, so order 1 is page 0 and order 2
            // is page 1.
            int page = Integer.parseInt(typeOrder[1]) - 1;
            assertEquals(page, stat.statViewPager.getCurrentItem());
            // The shown list is reached through the pager adapter's getItem for that page, and its
            // rows must match the API ranking in nick and count.
            StatListFragment shown = (StatListFragment) ((FragmentPagerAdapter) stat.statViewPager.getAdapter()).getItem(page);
            ListView list = shown.getView().findViewById(R.id.listview);
            assertEquals(ranking.size(), list.getAdapter().getCount());
            for (int i = 0; i < ranking.size(); i++) {
                View row = list.getAdapter().getView(i, null, list);
                assertEquals(ranking.getJSONObject(i).getJSONObject("user").getString("nick"), text(row, R.id.nick));
                assertEquals(ranking.getJSONObject(i).getString("num"), text(row, R.id.stat_num));
            }
            // messageText holds the no-data string only when the ranking is empty and is blank
            // otherwise.
            assertEquals(ranking.isEmpty() ? stat.getString(R.string.net_no_data) : "", stat.messageText.getText().toString());
        }
    }

    @Test
    public void scheduleFilterHandsBackTheChoice() {
        // The intent presets grade 2, subject 3 and state 1. The clicks then pick positions 1, 4
        // and 2, and those positions come back as the result's ids, replacing the presets.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StudentScheduleActivity.class)
                .putExtra("GRADEID", 2).putExtra("SUBJECTID", 3).putExtra("STATEID", 1);
        StudentScheduleActivity filter = Robolectric.buildActivity(StudentScheduleActivity.class, intent).setup().get();
        GridView grade = filter.findViewById(R.id.grade_gridview), subject = filter.findViewById(R.id.subject_gridview);
        assertEquals("初中", text(grade.getAdapter().getView(2, null, grade), R.id.filter_text));
        grade.performItemClick(null, 1, 0);
        subject.performItemClick(null, 4, 0);
        ((GridView) filter.findViewById(R.id.state_gridview)).performItemClick(null, 2, 0);
        filter.titleBar.findViewById(R.id.titlebar_right_text).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(filter).getResultCode());
        Intent result = shadowOf(filter).getResultIntent();
        assertEquals(1, result.getIntExtra("GRADEID", -1));
        assertEquals(4, result.getIntExtra("SUBJECTID", -1));
        assertEquals(2, result.getIntExtra("STATEID", -1));
    }

    @Test
    public void oneClassListLoadsOnceWhenFlaggedAndKeepsItsTypeWhenRecreated() {
        String me = registerUser(PASSWORD, 2);
        ask(token(me), "只属于我的提问", 0);
        ask(newToken(), "别人的提问", 0);
        login(me, PASSWORD);
        // The refresh flag is set before the fragment attaches, and the loop checks the list once
        // before and once after recreate.
        app().setRefreshMyAskDetail(true);
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, new AskListFragment(1), "mine").commit();
        host.get().getSupportFragmentManager().executePendingTransactions();
        settle();
        for (int i = 0; i < 2; i++) {
            // The fragment is looked up by tag after recreate, so the restored instance must still
            // list type 1, only my own ask, without its constructor argument.
            AskListFragment mine = (AskListFragment) host.get().getSupportFragmentManager().findFragmentByTag("mine");
            assertEquals(1, rows(mine.listView));
            assertEquals("只属于我的提问", text(row(mine.listView, 0), R.id.content));
            host.recreate();
            settle();
        }
    }

    @Test
    public void oneClassListShowsEachTypeAndSendsTouristsToLogin() {
        String me = registerUser(PASSWORD, 2);
        ask(token(me), "单类列表里的提问", 0);
        login(me, PASSWORD);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Type 0 lists all asks and type 1 only mine, and both hosts must show the seeded ask in
        // row 0.
        AskListFragment all = new AskListFragment(0), mine = new AskListFragment(1);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, all).add(android.R.id.content, mine).commit();
        host.getSupportFragmentManager().executePendingTransactions();
        settle();
        assertEquals("单类列表里的提问", text(row(all.listView, 0), R.id.content));
        assertEquals(1, rows(mine.listView));
        assertEquals("单类列表里的提问", text(row(mine.listView, 0), R.id.content));

        // As a tourist, adding a type 2 fragment starts LoginActivity straight away, with no
        // click.
        enterAsTourist();
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new AskListFragment(2)).commit();
        host.getSupportFragmentManager().executePendingTransactions();
        assertEquals(LoginActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }
}
