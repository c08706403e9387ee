/*
 * Robolectric tests of the topic-set screens. The set list opens a set's video screen with its id,
 * and that screen shows, plays, pages and shares the set's videos. Media info is registered on
 * ShadowMediaPlayer for a video URL before the screen starts, so the shadow player can prepare it.
 * Idling the main looper then lets playback begin. The tests also check that favorite and praise
 * toggle their counts, that an unpaid video leads to the detail screen, that a login dialog
 * appears without a session, and that an unknown set shows the failure layout.
 */
package com.zentavex.study.activity.study;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.zentavex.iaskujuniormath.R;
import com.zentavex.study.BaseApplication;
import com.zentavex.study.model.VideoDetail;
import com.zentavex.study.widget.LoginDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** Issue 6 job 2: topic video sets, and a set's videos with favorite, praise and share. */
public class SpecialTest extends StudyTestBase {

    /**
     * Starts the video list directly, putting the set id under the same extra name the set list
     * uses and skipping the set list itself.
     */
    private static SpecialVideoListActivity openSet(int id) {
        return start(SpecialVideoListActivity.class, new Intent().putExtra("videosetId", id));
    }

    @Test
    public void setsOpenTheirVideosWhichPlayWhenPaidFor() {
        login("13800000002", "123456");
        SpecialActivity sets = fromStudyTab(R.id.study_tab_special, SpecialActivity.class);
        assertEquals(3, sets.videoSets.size());
        String[] firstTitles = {"二次函数图象与性质", "倍长中线法"};
        // Rows 1 and 2 are the first two sets, since row 0 is the header. Each row passes its row
        // number as the set id.
        for (int set = 1; set <= 2; set++) {
            tapRow(sets.listView.getRefreshableView(), set);
            Intent intent = shadowOf(sets).getNextStartedActivity();
            assertEquals(set, intent.getIntExtra("videosetId", 0));
            // Registers videos 21 to 26, each one minute long (60000 ms) with no preparation
            // delay, so whichever of them a set plays can be prepared.
            for (int i = 21; i <= 26; i++) {
                ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(server.baseUrl() + "files/video/" + i + ".mp4"),
                        new ShadowMediaPlayer.MediaInfo(60000, 0));
            }
            SpecialVideoListActivity a = start(SpecialVideoListActivity.class, intent);
            assertEquals(firstTitles[set - 1], text(a, R.id.study_video_title));
            // The screen's list is the same object the application holds, so other screens read
            // the very list that is shown here.
            assertSame(a.videos, BaseApplication.getApplication().getVideoDetailArrayList());
            // Idling lets the queued prepare and start callbacks run before isPlaying is checked.
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(a.videoView.isPlaying());
            // Row 2 is the second video, so currentIndex becomes 1 and the title switches to that
            // video's title.
            tapRow(a.listView.getRefreshableView(), 2);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(1, a.currentIndex);
            assertEquals(a.videos.get(1).getVideo().getTitle(), text(a, R.id.study_video_title));
            assertTrue(a.videoView.isPlaying());
        }
    }

    @Test
    public void anUnpaidVideoOpensInTheVideoDetailScreen() {
        SpecialVideoListActivity a = openSet(1);
        assertEquals(3, a.videos.size());
        assertEquals(View.GONE, a.controlImage.getVisibility());
        // Set 1 has three videos, and row 3 is the third one. The detail screen receives it as
        // position 2, counted without the header.
        tapRow(a.listView.getRefreshableView(), 3);
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(VideoDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(2, intent.getIntExtra("position", -1));
    }

    @Test
    public void favoriteAndPraiseToggleTheShownVideo() {
        loginNewStudent();
        SpecialVideoListActivity a = openSet(2);
        int[] buttons = {R.id.study_video_player_collect, R.id.study_video_player_zan};
        String[][] messages = {{"收藏成功", "已取消收藏"}, {"点赞成功", "已取消点赞"}};
        // Each button is clicked twice: the first click shows the success message and the second
        // the cancel message. After every click the label equals the shown video's counter, and
        // after both clicks it is back to its starting value.
        for (int b = 0; b < 2; b++) {
            String before = text(a, buttons[b]);
            for (String message : messages[b]) {
                click(a.findViewById(buttons[b]));
                assertEquals(message, latestDialogMessage());
                VideoDetail shown = a.videos.get(0);
                // Index 0 of buttons is favorite, so it reads getFavorites; index 1 is praise, so
                // it reads getPraises.
                int now = b == 0 ? shown.getDynamic().getFavorites() : shown.getDynamic().getPraises();
                assertEquals("" + now, text(a, buttons[b]));
            }
            assertEquals(before, text(a, buttons[b]));
        }
    }

    @Test
    public void favoriteWithoutLoginAsksToLogIn() {
        // No login has happened in this test, so the favorite click must raise the login dialog
        // instead of a request.
        SpecialVideoListActivity a = openSet(1);
        a.findViewById(R.id.study_video_player_collect).performClick();
        assertTrue(latestDialog() instanceof LoginDialog);
    }

    @Test
    public void shareOffersTheVideosLink() {
        SpecialVideoListActivity a = openSet(3);
        a.findViewById(R.id.study_video_player_share).performClick();
        Intent chooser = shadowOf(a).getNextStartedActivity();
        // The chooser wraps the real send intent under EXTRA_INTENT, so the shared text is read
        // from the inner intent.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("http://qrcode.example/wap/question/26", send.getStringExtra(Intent.EXTRA_TEXT));
        // Starting the chooser leaves resumeOnReturn set to true.
        assertTrue(a.resumeOnReturn);
    }

    @Test
    public void aLongSetLoadsTenAPageAndPlaysItsFreeVideos() {
        // Media info is registered for video 31 before the screen starts, so the player can
        // prepare it and isPlaying can be asserted.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(server.baseUrl() + "files/video/31.mp4"),
                new ShadowMediaPlayer.MediaInfo(60000, 0));
        SpecialVideoListActivity a = openSet(4);
        // The first page holds 10 videos. One pull-up adds the remaining 2 to make 12, and the
        // application's list grows with it. A second pull-up finds nothing and shows a toast, and
        // a pull-down reloads from page one, bringing the count back to 10.
        assertEquals(10, a.videos.size());
        assertTrue(a.videoView.isPlaying());
        a.listView.simulatePullUp();
        settle();
        assertEquals(12, a.videos.size());
        assertEquals(12, BaseApplication.getApplication().getVideoDetailArrayList().size());
        a.listView.simulatePullUp();
        assertEquals("没有更多数据了", toast());
        a.listView.simulatePullDown();
        settle();
        assertEquals(10, a.videos.size());
    }

    @Test
    public void anUnknownSetShowsTheLoadFailure() {
        SpecialVideoListActivity a = openSet(99);
        // Set 99 returns no videos, so the list stays empty and the network layout shows the
        // failure text.
        assertEquals(0, a.videos.size());
        assertTrue(shows(a.networkLayout, "加载失败"));
    }
}
