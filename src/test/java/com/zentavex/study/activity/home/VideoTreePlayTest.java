/*
 * Covers HomeVideoTreePlayActivity, reached from a video card of the home tab. It checks the
 * points and question videos the player loads, its switch between the point list and the question
 * list, and turning to full screen from accelerometer events and back with the back key. It also
 * covers praise, favorite after a login started from the player, and share. openVideoCard returns
 * the controller, not just the activity, because the sensor test must apply configuration changes
 * and lifecycle steps to the same player.
 */
package com.zentavex.study.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import com.zentavex.iaskujuniormath.R;
import com.zentavex.study.activity.login.LoginActivity;
import com.zentavex.study.model.Knowledge;
import com.zentavex.study.model.KnowledgeDetail;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import java.util.List;

/** Job 4: the video player of a knowledge point; job 5 on its videos: praise, favorite, share. */
public class VideoTreePlayTest extends HomeTestBase {

    /** Taps video card `row` (from 0) of the home tab. */
    private static ActivityController<HomeVideoTreePlayActivity> openVideoCard(int row) {
        HomeTabFragment home = openHomeTab();
        // Position 0 of the list is not a card, so card row r sits at r + 1.
        home.videoListView.getRefreshableView().performItemClick(null, row + 1, 0);
        return following(home.getActivity(), HomeVideoTreePlayActivity.class);
    }

    private static int count(Activity a, int id) {
        // Button texts hold bare numbers; parseInt throws NumberFormatException otherwise.
        return Integer.parseInt(text(a, id));
    }

    @Test
    public void aVideoCardOpensItsPointsAndTheirQuestionVideosPlay() {
        HomeVideoTreePlayActivity player = openVideoCard(0).get();
        assertEquals(List.of("一次函数", "二次函数"), List.of(player.knowledgeItems.get(0).getKnowledge().getText(),
                player.knowledgeItems.get(1).getKnowledge().getText()));
        assertEquals(2, player.questions.size());
        // The comment count text shows the number of questions in brackets, here "(2)".
        assertEquals("(2)", player.commentCountText.getText().toString());
        assertEquals(108, player.currentQuestion.getId());
        assertTrue(player.videoView.isPlaying());

        // currentQuestion changes at once, but settle must run before the new video is playing.
        player.questionListView.getRefreshableView().performItemClick(null, 2, 0);
        assertEquals(109, player.currentQuestion.getId());
        settle();
        assertTrue(player.videoView.isPlaying());

        // The list tab shows the point list in place of the questions. Tapping the second point
        // brings the question list back, with that point's two questions starting at 110.
        player.listTabText.performClick();
        assertEquals(View.VISIBLE, player.knowledgeListView.getVisibility());
        assertEquals(View.GONE, player.questionListView.getVisibility());
        player.knowledgeListView.performItemClick(null, 1, 1);
        settle();
        assertEquals(View.VISIBLE, player.questionListView.getVisibility());
        assertEquals(110, player.currentQuestion.getId());
        assertEquals(2, player.questions.size());
        assertTrue(player.videoView.isPlaying());
    }

    @Test
    public void pullingUpWithoutMoreQuestionsSaysSo() {
        HomeVideoTreePlayActivity player = openVideoCard(1).get();
        // Card 1 has no more questions, so pulling up ends in the video_no_data toast.
        player.questionListView.simulatePullUp();
        settle();
        assertEquals(player.getString(R.string.video_no_data), toast());
    }

    @Test
    public void aPointWithoutVideosShowsNoData() {
        Knowledge leaf = new Knowledge();
        leaf.setId(212);
        KnowledgeDetail child = new KnowledgeDetail();
        child.setKnowledge(leaf);
        KnowledgeDetail point = new KnowledgeDetail();
        // Only the single child's knowledge id, 212, is set; the server has no videos for it.
        point.setChild(List.of(child));
        HomeVideoTreePlayActivity player = start(HomeVideoTreePlayActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomeVideoTreePlayActivity.class).putExtra("knowledge", point));
        assertTrue(shows(player.netFrameLayout, player.getString(R.string.net_no_data)));
        assertEquals(View.GONE, player.findViewById(R.id.bottom_layout).getVisibility());
        // Sharing with nothing loaded leaves the player stopped.
        click(player.findViewById(R.id.home_knowledge_video_player_share));
        assertFalse(player.videoView.isPlaying());
    }

    @Test
    public void theSensorTurnsThePlayerToFullScreenAndBackReturnsToPortrait() {
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        // The accelerometer is added before the player opens, so the player finds it when it
        // registers.
        shadowOf(sensors).addSensor(accelerometer);
        ActivityController<HomeVideoTreePlayActivity> c = openVideoCard(0);
        HomeVideoTreePlayActivity player = c.get();

        // the phone lies on its side: gravity along the screen's x axis
        for (int i = 0; i < 2; i++) {
            shadowOf(sensors).sendSensorEventToListeners(
                    SensorEventBuilder.newBuilder(accelerometer, new float[]{9.8f, 0f, 0f}).build());
        }
        settle();
        // Robolectric does not rotate on a requested orientation, so the test applies the
        // landscape configuration itself. The player then hides its back button and sets
        // FLAG_FULLSCREEN.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, player.getRequestedOrientation());
        Configuration land = new Configuration(player.getResources().getConfiguration());
        land.orientation = Configuration.ORIENTATION_LANDSCAPE;
        c.configurationChange(land);
        assertEquals(View.GONE, player.findViewById(R.id.home_knowledge_video_player_back_tv).getVisibility());
        assertTrue((player.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);

        // Back in landscape asks for portrait instead of closing, which isFinishing confirms after
        // the portrait configuration is applied.
        player.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, player.getRequestedOrientation());
        Configuration port = new Configuration(land);
        port.orientation = Configuration.ORIENTATION_PORTRAIT;
        c.configurationChange(port);
        assertEquals(View.VISIBLE, player.findViewById(R.id.home_knowledge_video_player_back_tv).getVisibility());
        assertFalse(player.isFinishing());

        // after another screen (login, share) the sensor still turns the player
        c.pause().stop().restart().resume();
        for (int i = 0; i < 2; i++) {
            shadowOf(sensors).sendSensorEventToListeners(
                    SensorEventBuilder.newBuilder(accelerometer, new float[]{9.8f, 0f, 0f}).build());
        }
        settle();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, player.getRequestedOrientation());
    }

    @Test
    public void aTouristPraisesAVideoAndFavoritesItAfterLoggingInFromThePlayer() {
        enterAsTourist();
        HomeVideoTreePlayActivity player = openVideoCard(1).get();
        // The count is read before the tap, so the check is relative to the server's count.
        int praises = count(player, R.id.home_knowledge_video_player_zan);
        click(player.findViewById(R.id.home_knowledge_video_player_zan));
        assertEquals("点赞成功", latestDialogMessage());
        assertEquals(praises + 1, count(player, R.id.home_knowledge_video_player_zan));

        // As a tourist, the favorite tap starts LoginActivity instead of favoriting.
        player.findViewById(R.id.home_knowledge_video_player_collect).performClick();
        Intent login = next(player);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        LoginActivity done = loginNewStudent();
        assertEquals(Activity.RESULT_OK, shadowOf(done).getResultCode());
        // The login succeeded with RESULT_OK and is delivered with no data; after settle the video
        // plays again.
        shadowOf(player).receiveResult(login, Activity.RESULT_OK, null);
        settle();
        assertTrue(player.videoView.isPlaying());

        int favorites = count(player, R.id.home_knowledge_video_player_collect);
        // Now logged in, the same tap favorites on the server and raises the count by one.
        click(player.findViewById(R.id.home_knowledge_video_player_collect));
        assertEquals("收藏成功", latestDialogMessage());
        assertEquals(favorites + 1, count(player, R.id.home_knowledge_video_player_collect));
        assertTrue(player.isFavorite);
    }

    @Test
    public void sharingPausesTheVideoWhileTheBoardIsOpen() {
        HomeVideoTreePlayActivity player = openVideoCard(0).get();
        player.findViewById(R.id.home_knowledge_video_player_share).performClick();
        assertFalse(player.videoView.isPlaying());
        player.shareService.simulateShareBoardDismiss();
        // The board closing does not end the test's check; playback resumes through a tap on the
        // control image.
        player.controlImage.performClick();
        assertTrue(player.videoView.isPlaying());
    }
}
