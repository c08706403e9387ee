/*
 * Covers the question screen of a knowledge point: its related questions, the videos that play one
 * after another, and the favorite, praise and share buttons. Most tests start QuestionActivity
 * directly with a knowledge_id; the first reaches it through the home tab's tree. Counts on the
 * buttons are read before a tap and compared after it. Server state is checked by opening the same
 * point again, or by delivering a login result back to the screen.
 */
package com.zentavex.study.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zentavex.iaskujuniormath.R;
import com.zentavex.study.activity.login.LoginActivity;
import com.zentavex.study.widget.VideoView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

/** Job 2: the questions and videos of a knowledge point; job 5 on a question: favorite, praise, share. */
public class QuestionStudyTest extends HomeTestBase {

    private static QuestionActivity openPoint(int knowledgeId) {
        // Only knowledge_id is passed. Point 12's first question has no video, point 21 is used
        // for praise and favorites, and 99999 has no questions.
        return start(QuestionActivity.class, new Intent(RuntimeEnvironment.getApplication(), QuestionActivity.class)
                .putExtra("knowledge_id", knowledgeId));
    }

    private static VideoView video(QuestionActivity a) {
        return (VideoView) a.findViewById(R.id.videoview);
    }

    /** Plays the current video to its end (one second). */
    private static void playToEnd() {
        // Videos last one second under the media info of the base class, so 1100 ms passes the end
        // and the completion runs; settle then lets the next question load.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        settle();
    }

    @Test
    public void aLeafOfTheTreeShowsItsQuestionsAndTheirVideosPlayOneAfterAnother() {
        KnowledgeActivity tree = openBank(openHomeTab(), "中考题");
        QuestionActivity a = start(QuestionActivity.class, tapPoint(tree, 0, 0, 0));
        // The leaf has two questions, and the first, 108, plays at once.
        assertEquals(2, a.relatedFragment.questions.size());
        assertEquals("2题", text(a, R.id.question_related_num));
        assertEquals(108, a.currentQuestion.getId());
        assertTrue(video(a).isPlaying());
        final TextView content = (TextView) a.detailFragment.contentView.findViewById(R.id.question_content_tv);
        // The question text fills in later, so waitFor polls until the formula shows.
        waitFor(() -> content.getText().toString().contains("y=2x+1"));
        assertEquals("第1题/共2题", text(a.detailFragment.contentView, R.id.question_index_tv));

        // The end of 108's video moves to 109 at position 1, and the end of 109's wraps back to
        // 108.
        playToEnd();
        assertEquals(109, a.currentQuestion.getId());
        assertEquals(1, a.relatedFragment.currentPosition);
        assertTrue(video(a).isPlaying());
        playToEnd();
        assertEquals(108, a.currentQuestion.getId());
        assertTrue(video(a).isPlaying());
    }

    @Test
    public void aQuestionWithoutVideoShowsTheNoVideoPromptAndAnotherCanBeChosen() {
        QuestionActivity a = openPoint(12);
        assertEquals(104, a.currentQuestion.getId());
        assertFalse(video(a).isPlaying());
        // Without a video the play control is not clickable and the waiting layout shows.
        assertFalse(a.videoControlImg.isClickable());
        assertEquals(View.VISIBLE, a.videoWaitingLayout.getVisibility());

        ListView list = a.relatedFragment.listView.getRefreshableView();
        // Position 0 of the list is not a question, so position 2 picks the second question, 105,
        // which has a video.
        list.performItemClick(null, 2, 0);
        settle();
        assertEquals(105, a.currentQuestion.getId());
        assertTrue(video(a).isPlaying());
    }

    @Test
    public void aPointWithoutQuestionsShowsNoData() {
        QuestionActivity a = openPoint(99999);
        assertTrue(shows(a.relatedFragment.netFrameLayout, a.getString(R.string.net_no_data)));
        // With no questions the bottom bar is hidden and nothing plays.
        assertEquals(View.GONE, a.findViewById(R.id.bottom_layout).getVisibility());
        assertFalse(video(a).isPlaying());
    }

    @Test
    public void aTouristPraises() {
        enterAsTourist();
        QuestionActivity a = openPoint(21);
        // The count is read before the tap, so the check holds whatever count the server starts
        // with.
        int praises = Integer.parseInt(text(a, R.id.question_praise));
        click(a.findViewById(R.id.question_praise));
        assertEquals("点赞成功", latestDialogMessage());
        assertEquals(String.valueOf(praises + 1), text(a, R.id.question_praise));
        assertTrue(a.isPraised);
    }

    /** A tap on the favorited question takes it back, on the screen (back to `favorites`) and on the server. */
    private static void takeBackFavorite(QuestionActivity a, int favorites) {
        click(a.findViewById(R.id.question_collect));
        assertEquals("已取消收藏", latestDialogMessage());
        assertEquals(String.valueOf(favorites), text(a, R.id.question_collect));
        // A freshly opened screen loads the point from the server, which shows that the server
        // dropped the favorite too.
        assertFalse(openPoint(21).isFavorite);
    }

    @Test
    public void aLoggedInUserFavoritesAQuestionAndTakesItBack() {
        loginNewStudent();
        QuestionActivity a = openPoint(21);
        int favorites = Integer.parseInt(text(a, R.id.question_collect));
        click(a.findViewById(R.id.question_collect));
        assertEquals("收藏成功", latestDialogMessage());
        assertEquals(String.valueOf(favorites + 1), text(a, R.id.question_collect));
        // Opening the point again proves the server stored the favorite, not just the button.
        assertTrue(openPoint(21).isFavorite);

        takeBackFavorite(a, favorites);
    }

    @Test
    public void aTouristWhoLogsInToFavoriteSeesTheAccountsFavoriteAndCanTakeItBack() {
        enterAsTourist();
        QuestionActivity a = openPoint(21);
        int favorites = Integer.parseInt(text(a, R.id.question_collect));
        // A second account registers and favorites the question through the API. After logging in
        // as it, the screen should show the favorite that is already on the server.
        String phone = registerUser(PASSWORD, 2);
        api("favorite/save", "token", token(phone), "type", "1", "item_id", "" + a.currentQuestion.getId());
        // As a tourist, the tap starts LoginActivity for a result instead of favoriting.
        a.findViewById(R.id.question_collect).performClick();
        ShadowActivity.IntentForResult toLogin = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), toLogin.intent.getComponent().getClassName());
        LoginActivity login = login(toLogin.intent, phone, PASSWORD);
        // As on a device, only a screen that asked for a result (request code 0 or more) gets one.
        assertTrue(toLogin.requestCode >= 0);
        // Delivers the login screen's result code and intent to the question screen, as returning
        // to it would; settle lets the screen reload.
        shadowOf(a).receiveResult(toLogin.intent, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
        settle();
        assertTrue(a.isFavorite);
        // The count is one higher because of the account's existing favorite, and blue_tint marks
        // a favorited question.
        assertEquals(String.valueOf(favorites + 1), text(a, R.id.question_collect));
        assertEquals(a.getResources().getColor(R.color.blue_tint),
                ((TextView) a.findViewById(R.id.question_collect)).getCurrentTextColor());

        // Taking the favorite back returns the count to the value read before login.
        takeBackFavorite(a, favorites);
    }

    @Test
    public void sharingPausesTheVideoWhileTheBoardIsOpen() {
        QuestionActivity a = openPoint(21);
        assertTrue(video(a).isPlaying());
        a.findViewById(R.id.question_share).performClick();
        assertFalse(video(a).isPlaying());
        // After the board closes, playback resumes through a tap on the control image.
        a.shareService.simulateShareBoardDismiss();
        a.videoControlImg.performClick();
        assertTrue(video(a).isPlaying());
    }
}
