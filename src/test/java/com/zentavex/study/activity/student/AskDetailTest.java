/*
 * Exercises the ask detail screen for both answerers and askers. It covers answers sent as text,
 * photo or both; refused blank answers; failed loads and sends; opening by id or by push; and
 * accepting exactly one answer with its coin reward. Asks and answers are seeded through the API
 * under other users before logIn or login picks whose session the screens see. Server state is
 * checked afterwards through answers and coins. Lists show newest first, so row 0 is the latest
 * ask or answer.
 */
package com.zentavex.study.activity.student;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.zentavex.iaskujuniormath.R;
import com.zentavex.study.ApiUrls;
import com.zentavex.study.activity.login.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

/** Issue 7 jobs 4 and 5: read a question and answer it; the asker accepts one answer. */
public class AskDetailTest extends StudentTestBase {

    /**
     * Setting the text and clicking is the whole send; callers check the outcome both on screen
     * and on the server.
     */
    private static void sendAnswer(AskDetailActivity detail, String text) {
        detail.answerInput.setText(text);
        click(detail.sendButton);
    }

    private static View acceptButton(AskDetailActivity detail, int row) {
        return row(detail.answerList, row).findViewById(R.id.accept_btn);
    }

    /**
     * Takes a phone number, not a token, and returns the coins field of user/get's coin object as
     * a string such as 95.00.
     */
    private static String coins(String phone) {
        return api("user/get", "token", token(phone)).getJSONObject("data").getJSONObject("coin").getString("coins");
    }

    @Test
    public void readsQuestionsAndAnswersWithTextAndCameraPhoto() {
        String other = newToken();
        int first = ask(other, "问题甲", 0), second = ask(other, "问题乙", 0);
        answer(newToken(), second, "已有的回答");
        logIn(null);
        StudentFragment tab = openStudentTab();
        PublicQuestionFragment list = page(tab, 0);
        // The public list shows the later ask first, so row i belongs to askIds[i]: row 0 is
        // second, which already has one answer.
        int[] askIds = {second, first};
        for (int i = 0; i < 2; i++) {
            click(list.listView, i);
            AskDetailActivity detail = follow(tab.getActivity(), AskDetailActivity.class);
            assertEquals(i == 0 ? "问题乙" : "问题甲", text(detail, R.id.content));
            // The answer counts run 1 then 2 for the second ask and 0 then 1 for the first, which
            // is 1 - i before sending and 2 - i after.
            assertEquals(1 - i, rows(detail.answerList));
            detail.findViewById(R.id.answer_camera).performClick();
            takePhoto(detail, shadowOf(detail).getNextStartedActivityForResult());
            sendAnswer(detail, "我的回答" + i);
            assertEquals(2 - i, rows(detail.answerList));
            assertEquals("我的回答" + i, text(row(detail.answerList, 0), R.id.content));
            assertEquals((2 - i) + "个回答", text(detail, R.id.answer_total));
            assertEquals("", detail.answerInput.getText().toString());
            // The server lists the new answer first, carrying both the typed content and a photo
            // URL under the server's files path.
            JSONObject mine = answers(askIds[i]).getJSONObject(0);
            assertEquals("我的回答" + i, mine.getJSONObject("answer").getString("content"));
            assertTrue(mine.getJSONObject("answerPic").getString("url").startsWith(server.baseUrl() + "files/"));

            // The back key returns to the list, whose reply count for this row must now include
            // the new answer.
            detail.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            backToMain();
            assertEquals("" + (2 - i), text(row(list.listView, i), R.id.ask_reply));
        }
    }

    @Test
    public void blankAnswersAreRefused() {
        int askId = ask(newToken(), "没人回答的问题", 0);
        logIn(null);
        StudentFragment tab = openStudentTab();
        click(((PublicQuestionFragment) page(tab, 0)).listView, 0);
        AskDetailActivity detail = follow(tab.getActivity(), AskDetailActivity.class);
        sendAnswer(detail, "");
        assertEquals("请输入回答内容", ShadowToast.getTextOfLatestToast());
        // The toast is reset so the next check proves that a fresh toast appears for the
        // whitespace answer.
        ShadowToast.reset();
        sendAnswer(detail, "   ");
        // Whitespace is cleared from the input and refused in the same way as an empty answer.
        assertEquals("", detail.answerInput.getText().toString());
        assertEquals("请输入回答内容", ShadowToast.getTextOfLatestToast());
        assertTrue(answers(askId).isEmpty());
    }

    @Test
    public void aPhotoAloneIsSentAsTheAnswer() {
        int askId = ask(newToken(), "只用照片回答的问题", 0);
        logIn(null);
        AskDetailActivity detail = start(AskDetailActivity.class, byId(askId));
        detail.findViewById(R.id.answer_camera).performClick();
        takePhoto(detail, shadowOf(detail).getNextStartedActivityForResult());
        // Empty text is accepted when a photo is attached.
        sendAnswer(detail, "");
        assertEquals(1, rows(detail.answerList));
        assertTrue(answers(askId).getJSONObject(0).getJSONObject("answerPic").getString("url").startsWith(server.baseUrl() + "files/"));
    }

    private static Intent byId(int askId) {
        // ASK_ID_KEY carries the id as an int, unlike the push in
        // aPushOpensTheAskByItsIdAfterLogin, which puts askId as a string.
        return new Intent(RuntimeEnvironment.getApplication(), AskDetailActivity.class).putExtra(AskDetailActivity.ASK_ID_KEY, askId);
    }

    @Test
    public void anAskOpenedByIdClosesWithoutItsDetailAndKeepsItsAnswersOnAFailedReload() {
        String other = newToken();
        int unanswered = ask(other, "详情没能加载的问题", 0), askId = ask(other, "有回答的问题", 0);
        answer(newToken(), askId, "已经显示的回答");
        logIn(null);
        String getUrl = ApiUrls.ASK_GET_URL, listUrl = ApiUrls.ASK_ANSWER_LIST_URL;
        // ApiUrls fields are static and shared by every test, so both URLs are saved first and
        // restored in finally even if a step throws.
        ApiUrls.ASK_GET_URL = server.baseUrl() + "ask/gone";
        AskDetailActivity detail;
        try {
            detail = start(AskDetailActivity.class, byId(unanswered));
            // While the detail request fails, back must finish the activity.
            detail.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            assertTrue(detail.isFinishing());
            detail = start(AskDetailActivity.class, byId(askId));
            // The answer list URL is broken only after the second screen has loaded its answers,
            // so the pull-down reload fails while one answer is already shown.
            ApiUrls.ASK_ANSWER_LIST_URL = server.baseUrl() + "ask/answer/gone";
            detail.answerList.simulatePullDown();
            settle();
        } finally {
            ApiUrls.ASK_GET_URL = getUrl;
            ApiUrls.ASK_ANSWER_LIST_URL = listUrl;
        }
        // The failed reload keeps the one answer already displayed.
        assertEquals(1, rows(detail.answerList));
        assertEquals("已经显示的回答", text(row(detail.answerList, 0), R.id.content));
    }

    @Test
    public void aFailedSendKeepsTheAnswerForAnotherTry() {
        int askId = ask(newToken(), "网络不好时的问题", 0);
        logIn(null);
        StudentFragment tab = openStudentTab();
        click(((PublicQuestionFragment) page(tab, 0)).listView, 0);
        AskDetailActivity detail = follow(tab.getActivity(), AskDetailActivity.class);
        String url = ApiUrls.ASK_ANSWER_SAVE_URL;
        // No server is expected on loopback port 1, so this send fails.
        ApiUrls.ASK_ANSWER_SAVE_URL = "http://127.0.0.1:1/ask/answer/save";
        try {
            sendAnswer(detail, "断网时写的回答");
        } finally {
            ApiUrls.ASK_ANSWER_SAVE_URL = url;
        }
        assertEquals("断网时写的回答", detail.answerInput.getText().toString());
        assertTrue(detail.sendButton.isEnabled());
        assertTrue(answers(askId).isEmpty());
        // The URL is restored before this second click, which sends the text that was kept.
        click(detail.sendButton);
        assertEquals("断网时写的回答", answers(askId).getJSONObject(0).getJSONObject("answer").getString("content"));
    }

    @Test
    public void aPushOpensTheAskByItsIdAfterLogin() {
        String other = newToken();
        int askId = ask(other, "推送来的问题", 0);
        answer(other, askId, "提问者自己的补充");
        // The push intent carries askId as a string extra.
        Intent push = new Intent(RuntimeEnvironment.getApplication(), AskDetailActivity.class).putExtra("askId", "" + askId);
        enterAsTourist();
        AskDetailActivity detail = Robolectric.buildActivity(AskDetailActivity.class, push).setup().get();
        // As a tourist, the screen asks for login for a result, with From set to 2.
        IntentForResult login = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        assertEquals(2, login.intent.getIntExtra("From", 0));

        logIn(null);
        // A new activity built from the same push after logging in loads the ask and its answer.
        detail = Robolectric.buildActivity(AskDetailActivity.class, push).setup().get();
        settle();
        assertEquals("推送来的问题", text(detail, R.id.content));
        assertEquals("提问者自己的补充", text(row(detail.answerList, 0), R.id.content));
    }

    /** The asker opens the ask from "my asks". */
    private static AskDetailActivity openMyAsk(StudentFragment tab) {
        // The my-asks tab is page 1, and the asker's only ask sits at row 0.
        click(tab.getView().findViewById(R.id.tab_ask_my));
        click(((MyAskFragment) page(tab, 1)).listView, 0);
        return follow(tab.getActivity(), AskDetailActivity.class);
    }

    @Test
    public void askerAcceptsOneAnswerAndTheAnswererGetsTheReward() {
        String asker = registerUser(PASSWORD, 2), first = registerUser(PASSWORD, 2), second = registerUser(PASSWORD, 2);
        buyHundredCoins(token(asker));
        // Buying 100 coins and then asking with a reward of 5 leaves 95.00, so the reward is taken
        // from the asker when the ask is made.
        int askId = ask(token(asker), "悬赏五酷币的问题", 5);
        assertEquals("95.00", coins(asker));
        answer(token(first), askId, "第一个回答");
        answer(token(second), askId, "第二个回答");
        login(asker, PASSWORD);
        StudentFragment tab = openStudentTab();
        AskDetailActivity detail = openMyAsk(tab);
        assertEquals(View.VISIBLE, acceptButton(detail, 0).getVisibility());
        // With newest first, row 0 is the second answer and row 1 is the first.
        assertEquals("第一个回答", text(row(detail.answerList, 1), R.id.content));
        // Accepting row 1, the first answer, pays its author 5.00 and the other author nothing;
        // every accept button disappears, and only row 1 shows the accepted mark.
        click(acceptButton(detail, 1));
        for (int i = 0; i < 2; i++) {
            assertEquals(View.GONE, acceptButton(detail, i).getVisibility());
            assertEquals(i == 1 ? View.VISIBLE : View.GONE, row(detail.answerList, i).findViewById(R.id.accept).getVisibility());
        }
        assertEquals("5.00", coins(first));
        assertEquals("0.00", coins(second));

        detail.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        backToMain();
        // Reopening proves the acceptance is loaded from the server and not only set on the open
        // screen.
        detail = openMyAsk(tab);
        assertEquals(View.GONE, acceptButton(detail, 0).getVisibility());
        assertEquals(View.VISIBLE, row(detail.answerList, 1).findViewById(R.id.accept).getVisibility());
    }

    @Test
    public void onlyTheAskerSeesAcceptOnOthersAnswers() {
        String asker = registerUser(PASSWORD, 2);
        int askId = ask(token(asker), "谁能采纳", 0);
        answer(newToken(), askId, "别人的回答");
        answer(token(asker), askId, "自己的补充");
        login(asker, PASSWORD);
        AskDetailActivity detail = openMyAsk(openStudentTab());
        // The asker's own later answer is row 0 and offers no accept; the other user's answer at
        // row 1 does.
        assertEquals("自己的补充", text(row(detail.answerList, 0), R.id.content));
        assertEquals(View.GONE, acceptButton(detail, 0).getVisibility());
        assertEquals(View.VISIBLE, acceptButton(detail, 1).getVisibility());

        // A different user opening the same ask sees no accept button on either row.
        logIn(null);
        StudentFragment tab = openStudentTab();
        click(((PublicQuestionFragment) page(tab, 0)).listView, 0);
        detail = follow(tab.getActivity(), AskDetailActivity.class);
        assertEquals("谁能采纳", text(detail, R.id.content));
        for (int i = 0; i < 2; i++) {
            assertEquals(View.GONE, acceptButton(detail, i).getVisibility());
        }
    }

    @Test
    public void aSecondAcceptIsRefused() {
        String asker = registerUser(PASSWORD, 2);
        int askId = ask(token(asker), "只能采纳一次", 0);
        answer(newToken(), askId, "回答一");
        answer(newToken(), askId, "回答二");
        login(asker, PASSWORD);
        StudentFragment tab = openStudentTab();
        AskDetailActivity first = openMyAsk(tab);
        // A second screen is built from the same intent and settled before any acceptance, so it
        // still shows accept buttons.
        AskDetailActivity stale = Robolectric.buildActivity(AskDetailActivity.class, first.getIntent()).setup().get();
        settle();
        click(acceptButton(first, 0));
        // The second screen's accept of the other answer is refused by the server with the toast,
        // and only the answer at index 0 of the server's list is accepted.
        click(acceptButton(stale, 1));
        assertEquals("该问题已经采纳过回答", toast());
        assertEquals(1, answers(askId).getJSONObject(0).getJSONObject("answer").getIntValue("accept"));
        assertEquals(0, answers(askId).getJSONObject(1).getJSONObject("answer").getIntValue("accept"));
    }
}
