/*
 * Checks where the app goes from its splash screen, using Robolectric's main looper clock.
 * splash() builds StartActivity, advances the clock in two steps to pin down when the splash
 * fires, and returns the intent it started. The first test sends a first-run user through the
 * four-page welcome pager to login. It then checks that the stored first-login flag makes a second
 * splash skip the guide. The second test sets that flag up front and expects the main screen for a
 * tourist and for a logged-in student alike.
 */
package com.zentavex.study.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.LinearLayout;

import com.zentavex.iaskujuniormath.R;
import com.zentavex.study.AppTestBase;
import com.zentavex.study.BaseApplication;
import com.zentavex.study.PrefKeys;
import com.zentavex.study.activity.login.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

/** Issue 3: the start (splash, first-run guide, on to login or the main screen). */
public class StartTest extends AppTestBase {

    /** Runs the splash and returns the screen it opens. */
    private static Intent splash() {
        // setup() runs create, start and resume, so any delayed launch the splash posts is queued
        // on the main looper but has not run yet.
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // After 2400 ms nothing has been started; after 100 ms more the next screen has been
        // started. So the splash delay is over 2400 ms and at most 2500 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2400));
        // getNextStartedActivity removes the intent it returns, so the null here also leaves the
        // queue empty for the read below.
        assertNull(shadowOf(start).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // The splash must finish itself, so that back from the next screen does not return to it.
        assertTrue(start.isFinishing());
        return shadowOf(start).getNextStartedActivity();
    }

    private static void assertStarts(Class<? extends Activity> target, Intent intent) {
        // Compares class names because the intent carries its target as a ComponentName. An intent
        // with no component would throw here rather than fail the assertion.
        assertEquals(target.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void firstRunShowsTheGuideAndJoinLeadsToLogin() {
        Intent toGuide = splash();
        assertStarts(WelcomeActivity.class, toGuide);
        WelcomeActivity guide = Robolectric.buildActivity(WelcomeActivity.class, toGuide).setup().get();
        // Page 3 is the last of the 4 pages, where the join button is tapped.
        assertEquals(4, guide.viewPager.getAdapter().getCount());
        guide.viewPager.setCurrentItem(3);
        LinearLayout dots = (LinearLayout) guide.findViewById(R.id.welcome_dots);
        // The dot of the current page is the disabled one: dot 3 is off while dot 0 is on.
        assertFalse(dots.getChildAt(3).isEnabled());
        assertTrue(dots.getChildAt(0).isEnabled());
        guide.findViewById(R.id.welcome_join_in).performClick();
        Intent toLogin = shadowOf(guide).getNextStartedActivity();
        assertStarts(LoginActivity.class, toLogin);
        // The default 0 makes a missing "From" extra fail, rather than pass by accident.
        assertEquals(1, toLogin.getIntExtra("From", 0));
        assertTrue(guide.isFinishing());
        // Joining stores the first-login flag. The next splash reads that flag to skip the guide.
        assertTrue(BaseApplication.getApplication().getShareBooleanValues(PrefKeys.KEY_FIRST_LOGIN));
        // the guide is seen once: the next start goes to login directly
        Intent again = splash();
        assertStarts(LoginActivity.class, again);
        assertEquals(1, again.getIntExtra("From", 0));
    }

    @Test
    public void returningUsersGoToTheMainScreen() {
        // Setting the flag up front skips the guide, so the only thing left to decide the target
        // is the login state.
        BaseApplication.getApplication().setShareValues(PrefKeys.KEY_FIRST_LOGIN, true);
        enterAsTourist();
        assertStarts(MainActivity.class, splash());
        loginNewStudent();
        assertStarts(MainActivity.class, splash());
    }
}
