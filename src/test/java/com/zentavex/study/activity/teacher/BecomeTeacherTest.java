/*
 * Robolectric tests of the teacher-status page reached from the personal tab. After login, the
 * page's status text comes from the server and the phone row starts a dial intent. Without login
 * the text stays empty and a login dialog is showing. The helper opens a fresh page each time, so
 * a second login followed by a new open shows the new user's status.
 */
package com.zentavex.study.activity.teacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.zentavex.iaskujuniormath.R;
import com.zentavex.study.activity.main.MainActivity;
import com.zentavex.study.activity.personal.CustomerServiceActivity;
import com.zentavex.study.widget.LoginDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Issue 8 job 3: "become a teacher" shows the server's answer on my teacher status, and the support phone (from sign-up: SignInActivityTest). */
public class BecomeTeacherTest extends TeacherTestBase {

    /** Taps "become a teacher" on the personal tab and opens the page it starts. */
    private static CustomerServiceActivity openFromPersonalTab() {
        // Tab index 4 holds the "become a teacher" button, and the page is then followed from the
        // intent that the click starts.
        MainActivity main = mainOnTab(4).get();
        main.findViewById(R.id.person_become_teacher).performClick();
        return follow(main, CustomerServiceActivity.class);
    }

    @Test
    public void listedTeacherAndStudentEachGetTheirStatus() {
        login("13800000002", "123456");
        CustomerServiceActivity page = openFromPersonalTab();
        assertEquals("您已是认证老师，可在找老师中被学生找到", text(page, R.id.service_check_text));
        // The phone row must start ACTION_DIAL with a "tel:" URI built from the
        // customer_service_phone string resource.
        page.findViewById(R.id.service_phone).performClick();
        Intent dial = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + page.getString(R.string.customer_service_phone), dial.getDataString());
        // A newly registered user logs in with the name that registerUser returns, and a freshly
        // opened page must show the other status text.
        login(registerUser("secret1", 2), "secret1");
        assertEquals("您还不是老师，请联系客服申请成为老师", text(openFromPersonalTab(), R.id.service_check_text));
    }

    @Test
    public void withoutLoginIsAskedToLogIn() {
        // Without a login the status text is empty, and the login dialog is both the latest dialog
        // and on screen.
        assertEquals("", text(openFromPersonalTab(), R.id.service_check_text));
        assertTrue(ShadowDialog.getLatestDialog() instanceof LoginDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
