package com.zentavex.study.activity.study;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentTabHost;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.zentavex.iaskujuniormath.R;
import com.zentavex.study.AppTestBase;
import com.zentavex.study.activity.main.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

/** Helpers of the study tab and photo search tests. */
public abstract class StudyTestBase extends AppTestBase {

    /** The main screen showing the study tab (tab 1). */
    public static MainActivity studyTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        ((FragmentTabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(1);
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** Taps one of the study tab's buttons; returns what it started. */
    public static Intent fromStudyTab(int buttonId) {
        MainActivity main = studyTab();
        main.findViewById(buttonId).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    /** Registers a student and logs in as that student. */
    public static void loginNewStudent() {
        login(registerUser("secret1", 2), "secret1");
    }

    public static AlertDialog latestDialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    public static String latestDialogMessage() {
        return shadowOf(latestDialog()).getMessage().toString();
    }

    /** Whether a shown TextView under the view reads the text (e.g. a NetWorkFrameLayout's overlay). */
    public static boolean shows(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Taps row `position` of a list (a pull-to-refresh list counts its header as row 0). */
    public static void tapRow(AbsListView list, int position) {
        list.performItemClick(null, position, 0);
    }

    /** The class name of the activity the given one started last. */
    public static String started(Activity from) {
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }
}
