/*
 * Checks the settings screen. Files written into the app's cache directory, including one in a
 * subfolder, must show as their total size. Tapping the cache item must empty the directory and
 * show "0". The feedback form refuses empty text and clears its field after sending. The rating
 * item opens a market intent in a new task. The guide and about items open their screens, with
 * four guide pages and the version text.
 */
package com.zentavex.study.activity.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.zentavex.iaskujuniormath.R;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Issue 9 job 8: the settings screen's cache, feedback, rating, guide and about. */
public class SettingsTest extends PersonalTestBase {

    private static void write(File file, int bytes) throws IOException {
        // Creates any missing parent folders, so a file can go in a subfolder of the cache.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Writes the given number of zero bytes, so only the file's size matters.
            out.write(new byte[bytes]);
        }
    }

    @Test
    public void theCacheSizeIsShownAndClearingEmptiesIt() throws IOException {
        File cache = app().getCacheDir();
        write(new File(cache, "a.tmp"), 2048);
        write(new File(cache, "images/b.tmp"), 1024);
        SettingActivity s = start(SettingActivity.class, null);
        // 2048 + 1024 = 3072 bytes = 3.00 KB, so files in the subfolder count toward the total.
        assertEquals("3.00KB", text(s, R.id.cache_size));
        click(s, R.id.cache_item);
        assertEquals("0", text(s, R.id.cache_size));
        // Clearing removes the subfolder as well, not only the files.
        assertEquals(0, cache.listFiles().length);
    }

    @Test
    public void feedbackGoesThroughTheAppsOwnForm() {
        SettingActivity s = openFromTab(R.id.person_setting, SettingActivity.class);
        click(s, R.id.feedback_item);
        FeedbackActivity f = follow(s, FeedbackActivity.class);
        click(f, R.id.titlebar_right_text);
        assertEquals("请输入反馈内容", toast());
        type(f, R.id.feedback_content, "题目解析能不能更详细");
        click(f, R.id.titlebar_right_text);
        assertEquals("提交成功", toast());
        // After a successful send, the field is cleared for the next entry.
        assertEquals("", text(f, R.id.feedback_content));
    }

    @Test
    public void rateTheAppReadTheGuideAndSeeTheVersion() {
        SettingActivity s = openFromTab(R.id.person_setting, SettingActivity.class);
        click(s, R.id.evaluate_item);
        Intent market = shadowOf(s).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        // The market link names the app's own package.
        assertEquals("market://details?id=" + s.getPackageName(), market.getDataString());
        // The market intent is started with the NEW_TASK flag.
        assertTrue((market.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        click(s, R.id.guide_item);
        NoviceGuideActivity guide = follow(s, NoviceGuideActivity.class);
        ViewPager pager = (ViewPager) guide.findViewById(R.id.guide_pager);
        assertEquals(4, pager.getAdapter().getCount());

        click(s, R.id.about_item);
        assertEquals("版本号：1.0", text(follow(s, AboutActivity.class), R.id.app_version));
    }
}
