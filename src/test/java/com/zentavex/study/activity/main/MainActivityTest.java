/*
 * Exercises MainActivity's own behaviour. Personal-tab entries ask a tourist to log in and then
 * open the page that was clicked. A double back press quits, a push lights the message badge, and
 * a flag sends the screen back to the home tab once. An update offer sets the personal tab's dot.
 * Update state lives in static UmengUpdateAgent settings and a system property, so the @Before and
 * @After methods reset both around every test. Each login request is answered by handing the login
 * screen's result code back through receiveResult, as the system would.
 */
package com.zentavex.study.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentTabHost;
import android.view.KeyEvent;
import android.view.View;

import com.zentavex.iaskujuniormath.R;
import com.zentavex.study.AppTestBase;
import com.zentavex.study.BaseApplication;
import com.zentavex.study.PrefKeys;
import com.zentavex.study.activity.login.LoginActivity;
import com.zentavex.study.activity.personal.CollectionActivity;
import com.zentavex.study.activity.personal.MallActivity;
import com.zentavex.study.activity.personal.MyMessageActivity;
import com.zentavex.study.activity.personal.SettingActivity;
import com.zentavex.study.activity.personal.TaskActivity;
import com.zentavex.study.umeng.MyPushIntentService;
import com.umeng.update.UmengUpdateAgent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

/** Issue 11 jobs 1 (the badge), 3 and 4: the update offer and MainActivity's own behaviour. */
public class MainActivityTest extends AppTestBase {

    @Before
    public void freshUpdateAgent() {
        // Restores the agent's static settings, so one test's listener or popup choice does not
        // carry into the next.
        UmengUpdateAgent.setUpdateAutoPopup(true);
        UmengUpdateAgent.setUpdateListener(null);
    }

    @After
    public void noUpdateAndNoRequestLeft() {
        // Removes the offered version so later tests see no update, then settle finishes any
        // request still pending.
        System.clearProperty("standin.update.version");
        settle();
    }

    /** Runs the login screen the intent opens with a new account's password; returns its result code. */
    private static int loginWith(Intent intent) {
        // Registers a type 2 account and logs in with it through the screen the intent opens; the
        // caller hands the resulting code back to MainActivity.
        return shadowOf(login(intent, registerUser(PASSWORD, 2), PASSWORD)).getResultCode();
    }

    private static FragmentTabHost tabs(MainActivity main) {
        return (FragmentTabHost) main.findViewById(android.R.id.tabhost);
    }

    /** A tourist clicks a personal-tab entry that needs a login; returns the login request. */
    private static IntentForResult askLogin(MainActivity main, int button) {
        main.findViewById(button).performClick();
        IntentForResult login = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        // Clears the queue so the next getNextStartedActivity sees only what MainActivity starts
        // after the login result.
        shadowOf(main).clearNextStartedActivities();
        return login;
    }

    @Test
    public void loginFromThePersonalTabOpensWhatWasAsked() {
        int[] buttons = {R.id.person_collection, R.id.person_message, R.id.person_task, R.id.person_mall};
        Class<?>[] targets = {CollectionActivity.class, MyMessageActivity.class, TaskActivity.class, MallActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            enterAsTourist();
            MainActivity main = mainOnTab(4).get();
            IntentForResult login = askLogin(main, buttons[i]);
            // The four entries ask with request codes 2 to 5 in order, and each successful result
            // opens the matching page in targets.
            assertEquals(i + 2, login.requestCode);
            shadowOf(main).receiveResult(login.intent, loginWith(login.intent), null);
            assertEquals(targets[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
            // Clears the login flag so the next round enters as a tourist again.
            BaseApplication.getApplication().setShareValues(PrefKeys.KEY_IS_LOGIN, false);
        }
        enterAsTourist();
        MainActivity main = mainOnTab(4).get();
        IntentForResult login = askLogin(main, R.id.to_login);
        // The plain login entry uses request code 886, and its successful result switches back to
        // the home tab, index 0.
        assertEquals(886, login.requestCode);
        shadowOf(main).receiveResult(login.intent, loginWith(login.intent), null);
        assertEquals(0, tabs(main).getCurrentTab());
    }

    @Test
    public void aTouristLoginFromThePersonalTabOpensNothing() {
        enterAsTourist();
        MainActivity main = mainOnTab(4).get();
        Intent intent = askLogin(main, R.id.person_collection).intent;
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        click(a.findViewById(R.id.login_tourist));
        // A tourist login sends back a result that opens nothing, and the personal tab, index 4,
        // stays selected.
        shadowOf(main).receiveResult(intent, shadowOf(a).getResultCode(), null);
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals(4, tabs(main).getCurrentTab());
    }

    @Test
    public void backTwiceWithinTwoSecondsLeaves() {
        enterAsTourist();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals(main.getString(R.string.quit_app), ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        // Moves the first press 2.5 seconds into the past, so the next press falls outside the
        // two-second window and only shows the hint again.
        main.lastBackPressTime -= 2500;
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals(main.getString(R.string.quit_app), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // This press comes right after the previous one, inside the window, so the activity
        // finishes.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(main.isFinishing());
    }

    @Test
    public void aPushLightsTheMessageBadge() {
        enterAsTourist();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.GONE, main.messageNoticeView.getVisibility());
        // The push is handled by running the intent service directly; settle then lets its update
        // reach the badge.
        Intent push = new Intent(main, MyPushIntentService.class).putExtra("body",
                "{\"body\":{\"title\":\"有人回答\",\"after_open\":\"go_activity\"},\"extra\":{\"type\":\"1\",\"askId\":\"3\"}}");
        Robolectric.buildIntentService(MyPushIntentService.class, push).create().handleIntent();
        settle();
        assertEquals(View.VISIBLE, main.messageNoticeView.getVisibility());
    }

    @Test
    public void shouldResetTabReturnsHomeOnce() {
        enterAsTourist();
        ActivityController<MainActivity> controller = mainOnTab(4);
        MainActivity.shouldResetTab = true;
        // A pause and resume apply the flag: the tabs return to index 0 and the flag is cleared,
        // so the next resume leaves tab 4 selected.
        controller.pause().resume();
        assertEquals(0, tabs(controller.get()).getCurrentTab());
        assertFalse(MainActivity.shouldResetTab);
        tabs(controller.get()).setCurrentTab(4);
        controller.pause().resume();
        assertEquals(4, tabs(controller.get()).getCurrentTab());
    }

    @Test
    public void updateOfferSetsThePersonalTabDot() {
        loginWith(new Intent());
        // Round 0 offers no version; the other rounds offer 2.0 and answer the dialog with a
        // different button each.
        String[] versions = {null, "2.0", "2.0", "2.0"};
        int[] buttons = {6, 6, 5, 7};
        for (int i = 0; i < buttons.length; i++) {
            if (versions[i] != null) {
                System.setProperty("standin.update.version", versions[i]);
            }
            ActivityController<MainActivity> controller = mainOnTab(4);
            UmengUpdateAgent.simulateDialogClick(buttons[i]);
            controller.pause().resume();
            // Only an offered version answered with button 6 or 7 sets the flag and shows the dot;
            // button 5 leaves both off.
            boolean hasUpdate = versions[i] != null && buttons[i] != 5;
            assertEquals(hasUpdate, BaseApplication.getApplication().getShareBooleanValues(PrefKeys.KEY_HAS_UPDATE));
            assertEquals(hasUpdate ? View.VISIBLE : View.GONE,
                    controller.get().findViewById(R.id.person_update_notice).getVisibility());
        }
    }

    @Test
    public void settingsChecksForAnUpdate() {
        enterAsTourist();
        Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(settings.findViewById(R.id.update_item));
        // With no version offered, the settings check reports that the app is already the latest
        // version.
        assertEquals("已是最新版本", toast());
        System.setProperty("standin.update.version", "2.0");
        click(settings.findViewById(R.id.update_item));
        // Answering the offer with button 6 sets the update flag, and a new settings screen then
        // shows its notice dot.
        UmengUpdateAgent.simulateDialogClick(6);
        assertTrue(BaseApplication.getApplication().getShareBooleanValues(PrefKeys.KEY_HAS_UPDATE));
        SettingActivity again = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals(View.VISIBLE, again.findViewById(R.id.update_notice).getVisibility());
    }
}
