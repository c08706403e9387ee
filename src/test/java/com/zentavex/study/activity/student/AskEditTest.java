/*
 * Drives the ask-a-question flow in Robolectric. The student tab's title-bar button opens
 * AskEditActivity, where the test fills in the text, the photo and the grade. Sending leads to
 * AskEditTwoActivity, where invitees are paged and invited. The private helpers run in that order:
 * openEditor, then photo and chooseGrade on the editor, then send, which requires the editor to be
 * finishing before it moves on to the second screen. Some tests point a static ApiUrls field at an
 * unreachable loopback port inside try/finally, so one request fails and the real URL is back for
 * every later request. Outcomes are checked on screen and also by querying the server's ask and
 * message lists directly.
 */
package com.zentavex.study.activity.student;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zentavex.iaskujuniormath.R;
import com.zentavex.study.ApiUrls;
import com.zentavex.study.BaseApplication;
import com.zentavex.study.activity.login.LoginActivity;
import com.zentavex.study.model.UserDetail;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;

/** Issue 7 jobs 2 and 3: ask a question (text, photo, grade/subject, location), then invite users to answer. */
public class AskEditTest extends StudentTestBase {

    /**
     * Clicking the right-hand title-bar text on the student tab launches the editor, and follow
     * picks up the AskEditActivity started from the tab's host activity.
     */
    private static AskEditActivity openEditor(StudentFragment tab) {
        tab.titleBar.findViewById(R.id.titlebar_right_text).performClick();
        return follow(tab.getActivity(), AskEditActivity.class);
    }

    /** Picks the photo with the camera (0) or from the gallery (1), then crops it. */
    private static void photo(AskEditActivity edit, int source) {
        // The camera button opens a dialog whose ListView lists the sources, and source is the
        // position clicked, so 0 and 1 must follow the dialog's item order.
        edit.findViewById(R.id.camera).performClick();
        ListView choices = first(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        choices.performItemClick(null, source, 0);
        // Each source starts an activity for result. The camera branch answers it with takePhoto,
        // and the gallery branch returns a freshly written JPEG as a file URI in the result data.
        IntentForResult request = shadowOf(edit).getNextStartedActivityForResult();
        if (source == 0) {
            takePhoto(edit, request);
        } else {
            File picked = writeJpeg(new File(edit.getCacheDir(), "gallery.jpg"));
            shadowOf(edit).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        }
        // Either source is followed by a second for-result request with the crop action, answered
        // the same way, and the ask_img preview only becomes visible after that crop result.
        IntentForResult crop = shadowOf(edit).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        takePhoto(edit, crop);
        assertEquals(View.VISIBLE, edit.findViewById(R.id.ask_img).getVisibility());
    }

    /** Turns the grade wheel to K12 grade index (subject wheel left on 数学) and confirms. */
    private static void chooseGrade(AskEditActivity edit, int gradeIndex) {
        // Clicking the subject field shows chooseView, and its first wheel is set to the grade
        // index. The click on the third child of chooseView's first child view is what applies the
        // choice, so setting the wheel alone changes nothing on screen.
        edit.findViewById(R.id.subject).performClick();
        edit.chooseView.getChild(0).setCurrentItem(gradeIndex);
        ((ViewGroup) edit.chooseView.getChildAt(0)).getChildAt(2).performClick();
    }

    /**
     * Depth-first search: it returns root itself when it matches, otherwise the first match in
     * child order, or null when none is found. Because the instanceof check sits in the loop
     * condition, a plain View that does not match ends the search at once.
     */
    private static <T extends View> T first(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = first(((ViewGroup) root).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Requiring the editor to be finishing means a refused or failed send stops here instead of
     * following a second screen that was never started.
     */
    private static AskEditTwoActivity send(AskEditActivity edit) {
        click(edit.sendButton);
        assertTrue(edit.isFinishing());
        return follow(edit, AskEditTwoActivity.class);
    }

    @Test
    public void asksWithACameraPhotoAndWithAGalleryPhoto() {
        // logIn returns the phone number, which token later turns into a token for reading this
        // user's asks straight from the server.
        String phone = logIn(null);
        StudentFragment tab = openStudentTab();
        AskEditActivity edit = openEditor(tab);
        edit.contentEdit.setText("怎么解一元二次方程？");
        // The question has 10 characters, and the counter shows 70 left, so the editor's limit is
        // 80 characters.
        assertEquals("还可输入70字", text(edit, R.id.word_num));
        photo(edit, 0);
        // Grade wheel index 7 shows as 初二 and is sent as kgrade_id 8, so the id passed on is one
        // more than the wheel index.
        chooseGrade(edit, 7);
        assertEquals("初二/数学", text(edit, R.id.subject));
        // The position text joins province, city and district, and only the city part travels to
        // the second screen as the city extra.
        assertEquals("北京市北京市东城区", text(edit, R.id.position));
        AskEditTwoActivity two = send(edit);
        assertEquals("北京市", two.getIntent().getStringExtra("city"));
        assertEquals(8, two.getIntent().getIntExtra("kgrade_id", 0));

        // The second ask types no text, so the title stored for it is one of the editor's
        // edit_hint strings, checked further down.
        edit = openEditor(tab);
        photo(edit, 1);
        // Wheel index 6 is saved as 初一, one grade below the first ask.
        chooseGrade(edit, 6);
        send(edit);

        // Type 1 lists this user's own asks newest first, so index 0 is the gallery ask sent
        // second and index 1 is the camera ask.
        JSONArray mine = api("ask/lists", "token", token(phone), "type", "1").getJSONArray("data");
        JSONObject gallery = mine.getJSONObject(0), camera = mine.getJSONObject(1);
        assertEquals("怎么解一元二次方程？", camera.getJSONObject("ask").getString("title"));
        assertEquals("初二", camera.getJSONObject("kGrade").getString("text"));
        assertEquals("数学", camera.getJSONObject("kSubject").getString("text"));
        assertEquals("初一", gallery.getJSONObject("kGrade").getString("text"));
        String hint = gallery.getJSONObject("ask").getString("title");
        assertTrue(Arrays.asList(edit.getResources().getStringArray(R.array.edit_hint)).contains(hint));
        // Both photo sources must end up uploaded, with stored URLs under the test server's files/
        // path.
        for (JSONObject ask : new JSONObject[] {camera, gallery}) {
            assertTrue(ask.getJSONObject("askPic").getString("url").startsWith(server.baseUrl() + "files/"));
        }
    }

    @Test
    public void emptyQuestionOrMissingGradeIsRefused() {
        logIn(null);
        AskEditActivity edit = openEditor(openStudentTab());
        // The empty text and the whitespace-only text get the same toast, so the content is
        // trimmed before the check, and the grade is only checked once the text passes.
        edit.sendButton.performClick();
        assertEquals("请输入问题内容", ShadowToast.getTextOfLatestToast());
        edit.contentEdit.setText("   ");
        edit.sendButton.performClick();
        assertEquals("请输入问题内容", ShadowToast.getTextOfLatestToast());
        edit.contentEdit.setText("没选年级的问题");
        edit.sendButton.performClick();
        assertEquals("年级,学科不能为空！", ShadowToast.getTextOfLatestToast());
        // After settling, no activity has been started, so none of the three refused sends reached
        // the second screen.
        settle();
        assertNull(shadowOf(edit).getNextStartedActivity());
    }

    @Test
    public void aFailedSendKeepsTheQuestionForAnotherTry() {
        String phone = logIn(null);
        AskEditActivity edit = openEditor(openStudentTab());
        edit.contentEdit.setText("断网时的提问");
        chooseGrade(edit, 7);
        String url = ApiUrls.ASK_SAVE_URL;
        // Port 1 on loopback refuses connections, so only the save request fails, and finally
        // restores the real URL before anything else runs.
        ApiUrls.ASK_SAVE_URL = "http://127.0.0.1:1/ask/save";
        try {
            click(edit.sendButton);
        } finally {
            ApiUrls.ASK_SAVE_URL = url;
        }
        // After the failed save the text stays, the send button is enabled again, and the server
        // holds no ask. The retry with the real URL then carries the same text to the second
        // screen.
        assertEquals("断网时的提问", edit.contentEdit.getText().toString());
        assertTrue(edit.sendButton.isEnabled());
        assertTrue(api("ask/lists", "token", token(phone), "type", "1").getJSONArray("data").isEmpty());
        assertEquals("断网时的提问", text(send(edit), R.id.content));
    }

    @Test
    public void touristLogsInBeforeAsking() {
        enterAsTourist();
        StudentFragment tab = openStudentTab();
        tab.titleBar.findViewById(R.id.titlebar_right_text).performClick();
        IntentForResult login = shadowOf(tab.getActivity()).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        // A request started from a fragment carries the fragment's index in the upper 16 bits of
        // the request code, so only the lower 16 bits are compared with the tab's own code.
        assertEquals(StudentFragment.REQUEST_CREATE_ASK, login.requestCode & 0xffff);
        logIn(login.intent);
        // Handing RESULT_OK back to the host activity after logging in is what makes the tab go on
        // to open the editor.
        shadowOf(tab.getActivity()).receiveResult(login.intent, Activity.RESULT_OK, null);
        follow(tab.getActivity(), AskEditActivity.class);
    }

    @Test
    public void invitesTheShownFourAfterChangingPages() {
        logIn(null);
        AskEditActivity edit = openEditor(openStudentTab());
        edit.contentEdit.setText("请老师帮忙看看这道题");
        chooseGrade(edit, 7);
        AskEditTwoActivity two = send(edit);
        assertEquals("请老师帮忙看看这道题", text(two, R.id.content));
        GridView grid = two.findViewById(R.id.invite_student);
        // The page count is all divided by 4 rounded up; for example, 9 invitees make (9+3)/4 = 3
        // pages.
        int all = two.allInvitees.size(), pages = (all + 3) / 4;
        assertTrue(all > 4);
        assertEquals(4, grid.getAdapter().getCount());
        for (int page = 1; page <= pages; page++) {
            // Each click shows the next page, and page % pages sends the last click back to page
            // 0. With 9 invitees the first shown items are indices 4, 8 and 0, with page sizes 4,
            // 1 and 4.
            int firstOfPage = (page % pages) * 4;
            two.changeButton.performClick();
            assertEquals(two.allInvitees.get(firstOfPage), grid.getAdapter().getItem(0));
            assertEquals(Math.min(4, all - firstOfPage), grid.getAdapter().getCount());
        }
        // After the full cycle the first page is shown again, and the user with uid 2 must be
        // among its four, since that teacher's inbox is checked below.
        boolean teacherShown = false;
        for (int i = 0; i < 4; i++) {
            teacherShown |= ((UserDetail) grid.getAdapter().getItem(i)).getUser().getUid() == 2;
        }
        assertTrue(teacherShown);
        // A successful invite finishes the screen and sets the application flag that makes the ask
        // detail refresh.
        click(two.inviteButton);
        assertTrue(two.isFinishing());
        assertTrue(BaseApplication.getApplication().isRefreshMyAskDetail());
        // Logging in as the teacher through the API gives the token needed to read type 1 messages
        // and find the invitation, which quotes the question.
        String teacher = api("user/login", "loginname", "13800000002", "password", "123456")
                .getJSONObject("data").getJSONObject("token").getString("token");
        assertTrue(api("message/lists", "token", teacher, "type", "1").getJSONArray("data").toString()
                .contains("邀请你回答：请老师帮忙看看这道题"));
    }

    @Test
    public void aFailedInviteeListOrInviteLeavesInvitingPossible() {
        logIn(null);
        AskEditActivity edit = openEditor(openStudentTab());
        edit.contentEdit.setText("断网时邀请");
        chooseGrade(edit, 7);
        click(edit.sendButton);
        String list = ApiUrls.ASK_ACTIVE_LIST_URL, invite = ApiUrls.ASK_INVITE_URL;
        // The list URL is broken before the second screen starts, so loading invitees fails and
        // clicking invite must leave the screen open.
        ApiUrls.ASK_ACTIVE_LIST_URL = "http://127.0.0.1:1/ask/active/lists";
        ActivityController<AskEditTwoActivity> two;
        try {
            two = following(edit, AskEditTwoActivity.class);
            click(two.get().inviteButton);
            assertFalse(two.get().isFinishing());
        } finally {
            ApiUrls.ASK_ACTIVE_LIST_URL = list;
        }
        // Pausing and resuming the controller happens after the real list URL is back in place,
        // and settle lets the queued work run before the invite attempts.
        two.pause().resume();
        settle();
        // A failed invite request must keep the screen open with the button enabled, so the third
        // click, made with the real URL, can finish it.
        ApiUrls.ASK_INVITE_URL = "http://127.0.0.1:1/ask/invite";
        try {
            click(two.get().inviteButton);
        } finally {
            ApiUrls.ASK_INVITE_URL = invite;
        }
        assertFalse(two.get().isFinishing());
        assertTrue(two.get().inviteButton.isEnabled());
        click(two.get().inviteButton);
        assertTrue(two.get().isFinishing());
    }

    @Test
    public void leavingWithoutInvitingShowsTheNewAskInMyAsks() {
        logIn(null);
        StudentFragment tab = openStudentTab();
        AskEditActivity edit = openEditor(tab);
        edit.contentEdit.setText("不邀请也能看到的问题");
        chooseGrade(edit, 8);
        AskEditTwoActivity two = send(edit);
        // Pressing back finishes the second screen without inviting, yet the new ask must still be
        // the only row on the My Asks page at pager index 1.
        two.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(two.isFinishing());
        backToMain();
        click(tab.getView().findViewById(R.id.tab_ask_my));
        MyAskFragment mine = page(tab, 1);
        assertEquals("不邀请也能看到的问题", text(row(mine.listView, 0), R.id.content));
        assertEquals(1, rows(mine.listView));
    }
}
