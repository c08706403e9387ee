package com.zentavex.study.activity.teacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentTabHost;
import android.widget.EditText;

import com.zentavex.iaskujuniormath.R;
import com.zentavex.study.activity.login.SignInActivity;
import com.zentavex.study.activity.main.MainActivity;
import com.zentavex.study.activity.personal.CustomerServiceActivity;
import com.zentavex.study.widget.LoginDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Issue 8 job 3: "become a teacher" shows the server's answer on my teacher status, and the support phone. */
public class BecomeTeacherTest extends TeacherTestBase {

    /** Taps "become a teacher" on the personal tab and opens the page it starts. */
    private static CustomerServiceActivity openFromPersonalTab() {
        MainActivity main = openMain();
        ((FragmentTabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(4);
        settle();
        main.findViewById(R.id.person_become_teacher).performClick();
        return open(shadowOf(main).getNextStartedActivity());
    }

    private static CustomerServiceActivity open(Intent intent) {
        assertEquals(CustomerServiceActivity.class.getName(), intent.getComponent().getClassName());
        CustomerServiceActivity page = Robolectric.buildActivity(CustomerServiceActivity.class, intent).setup().get();
        settle();
        return page;
    }

    @Test
    public void listedTeacherAndStudentEachGetTheirStatus() {
        logIn("13800000002", "123456");
        CustomerServiceActivity page = openFromPersonalTab();
        assertEquals("您已是认证老师，可在找老师中被学生找到", text(page, R.id.service_check_text));
        page.findViewById(R.id.service_phone).performClick();
        Intent dial = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + page.getString(R.string.customer_service_phone), dial.getDataString());
        logIn(registerUser("secret1", 2), "secret1");
        assertEquals("您还不是老师，请联系客服申请成为老师", text(openFromPersonalTab(), R.id.service_check_text));
    }

    @Test
    public void withoutLoginIsAskedToLogIn() {
        assertEquals("", text(openFromPersonalTab(), R.id.service_check_text));
        assertTrue(ShadowDialog.getLatestDialog() instanceof LoginDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void teacherJustSignedUpIsToldToGetCertifiedThenGoesOnToMain() {
        SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class).setup().get();
        String phone = newPhone();
        ((EditText) signIn.findViewById(R.id.signin_username)).setText(phone);
        signIn.findViewById(R.id.signin_getcode).performClick();
        settle();
        signIn.findViewById(R.id.sigin_type_teacher_tv).performClick();
        ((EditText) signIn.findViewById(R.id.signin_code)).setText(server.lastCode(phone));
        ((EditText) signIn.findViewById(R.id.signin_passwd)).setText("secret1");
        signIn.findViewById(R.id.sigin_complete_tv).performClick();
        settle();
        CustomerServiceActivity page = open(shadowOf(signIn).getNextStartedActivity());
        assertEquals("您的老师资料尚未认证，请联系客服完成认证", text(page, R.id.service_check_text));
        page.finish();
        assertEquals(MainActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }
}
