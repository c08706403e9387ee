package com.zentavex.study.activity.student;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zentavex.iaskujuniormath.R;
import com.zentavex.study.AppTestBase;
import com.zentavex.study.activity.main.MainActivity;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;

import javax.imageio.ImageIO;

/** Helpers of the ask & answer tests: accounts, other devices' asks/answers, the student tab, list rows, photos. */
abstract class StudentTestBase extends AppTestBase {
    /**
     * Set by openStudentTab so that backToMain can pause and resume the same MainActivity.
     */
    static ActivityController<MainActivity> main;

    /**
     * The device's media provider: starting a camera intent with a file Uri (target SDK 22) has the
     * framework scan that file; the scan gives back the file's own Uri.
     */
    public static class MediaScanner extends ContentProvider {
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
            return out;
        }

        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) { return null; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Before
    public void mediaProvider() {
        // Runs before every test, so the scan that a camera intent triggers finds a provider under
        // the media authority.
        Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);
    }

    /** Logs a new student in on the login screen the intent opens (null: the screen itself); returns the phone. */
    static String logIn(Intent loginIntent) {
        String phone = registerUser(PASSWORD, 2);
        login(loginIntent, phone, PASSWORD);
        return phone;
    }

    static String newToken() {
        return token(registerUser(PASSWORD, 2));
    }

    /** Asks from another device (初二 数学, the app's grade band); returns the ask id. */
    static int ask(String token, String title, int coins) {
        return api("ask/save", "token", token, "title", title, "grade_id", "8", "subject_id", "2", "zentavex_coin", "" + coins)
                .getJSONObject("data").getJSONObject("ask").getIntValue("id");
    }

    static void answer(String token, int askId, String content) {
        api("ask/answer/save", "token", token, "ask_id", "" + askId, "content", content);
    }

    static JSONArray answers(int askId) {
        return api("ask/answer/lists", "ask_id", "" + askId).getJSONArray("data");
    }

    /** MainActivity on its ask & answer tab. */
    static StudentFragment openStudentTab() {
        // Tab index 2 is the ask & answer tab.
        main = mainOnTab(2);
        return (StudentFragment) main.get().getSupportFragmentManager().findFragmentById(R.id.realtabcontent);
    }

    /** The user comes back to MainActivity from a screen it started. */
    static void backToMain() {
        // Pausing and resuming replays what the screen does when the user comes back to it; settle
        // lets any requests that starts finish.
        main.pause().resume();
        settle();
    }

    @SuppressWarnings("unchecked")
    static <T> T page(StudentFragment tab, int index) {
        // Unchecked cast: a page of the wrong type fails with ClassCastException where the caller
        // assigns it.
        return (T) ((FragmentPagerAdapter) tab.viewPager.getAdapter()).getItem(index);
    }

    static int rows(PullToRefreshListView list) {
        // The adapter also counts the header row. For example, an adapter count of 5 means 4 rows.
        return list.getRefreshableView().getAdapter().getCount() - 1;
    }

    /** Row i of a pull-to-refresh list (its header row not counted). */
    static View row(PullToRefreshListView list, int i) {
        ListView view = list.getRefreshableView();
        // Adapter position i + 1 skips the header, so row 0 is position 1.
        return view.getAdapter().getView(i + 1, null, view);
    }

    static void click(PullToRefreshListView list, int i) {
        // Same offset as row: the header takes position 0.
        list.getRefreshableView().performItemClick(null, i + 1, 0);
    }

    /** The camera (or the crop screen) writes its photo where the intent asks and answers OK. */
    static void takePhoto(Activity activity, IntentForResult request) {
        // EXTRA_OUTPUT is a file Uri, so its path is where the photo must be written. The result
        // carries no data because the photo is in that file.
        writeJpeg(new File(((Uri) request.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, null);
    }

    static File writeJpeg(File file) {
        try {
            // Uses a type without alpha, because ImageIO has no JPEG writer for alpha images and
            // write would return false.
            ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", file);
            return file;
        } catch (IOException e) {
            // Wrapped so that callers need no throws clause.
            throw new UncheckedIOException(e);
        }
    }
}
