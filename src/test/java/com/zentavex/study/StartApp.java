/*
 * Runs the app from its launcher entry inside Robolectric and prints each screen it reaches.
 * launch builds StartActivity from a launcher intent, lets the main looper run, and hands the
 * activity to follow, which builds and settles the activity that screen started. The test chains
 * three snapshots, and each one depends on the state the earlier steps left: the login call must
 * come before the second launch for StartActivity to see a logged-in account.
 */
package com.zentavex.study;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zentavex.iaskujuniormath.R;
import com.zentavex.study.activity.main.StartActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

/**
 * The README's start command: starts the stand-in, launches StartActivity as the launcher would,
 * follows the app to the screen it reaches and prints what that screen shows. A first run shows the
 * guide; after joining and logging in with a seeded account, the next start shows the five tabs.
 */
public class StartApp extends AppTestBase {

    @Test
    public void start() {
        // Prints the address the test server listens on, so the printed screens can be tied to
        // this run.
        System.out.println("stand-in server: " + server.baseUrl());
        Activity guide = launch();
        print("first run", guide);
        guide.findViewById(R.id.welcome_join_in).performClick();
        print("after join", follow(guide));
        login("13800000001", "123456");
        Activity main = launch();
        print("next start, logged in as 13800000001", main);
    }

    private static Activity launch() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        StartActivity start = Robolectric.buildActivity(StartActivity.class, intent).setup().get();
        // Moves the main looper's clock 2.5 seconds ahead, so messages the start screen posted
        // with a delay of up to that long run before the next started activity is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        return follow(start);
    }

    private static Activity follow(Activity from) {
        // getNextStartedActivity takes the intent off the queue; if the screen started nothing it
        // returns null, and the next line then throws NullPointerException.
        Intent next = shadowOf(from).getNextStartedActivity();
        try {
            Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName())
                    .asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(cls, next).setup().get();
            settle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static void print(String when, Activity activity) {
        System.out.println("== " + when + ": " + activity.getClass().getSimpleName());
        System.out.println(texts(activity.getWindow().getDecorView()));
    }

    /**
     * Collects visible text depth first. A view that is not VISIBLE drops its whole subtree, and a
     * TextView (buttons included, since they extend it) ends the descent. For example, a visible
     * group holding "Join " and an empty label gives "Join | ".
     */
    private static String texts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            return text.length() == 0 ? "" : text.toString().trim() + " | ";
        }
        StringBuilder out = new StringBuilder();
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                out.append(texts(group.getChildAt(i)));
            }
        }
        return out.toString();
    }
}
