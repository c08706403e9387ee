package com.zentavex.study.activity.study;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.AbsListView;

import com.zentavex.study.AppTestBase;
import com.zentavex.study.activity.main.MainActivity;

/** Helpers of the study tab and photo search tests. */
public abstract class StudyTestBase extends AppTestBase {

    /** The main screen showing the study tab (tab 1). */
    public static MainActivity studyTab() {
        // Index 1 is the study tab.
        return mainOnTab(1).get();
    }

    /** Taps one of the study tab's buttons and starts what it started, which must be a `type`. */
    public static <T extends Activity> T fromStudyTab(int buttonId, Class<T> type) {
        MainActivity main = studyTab();
        main.findViewById(buttonId).performClick();
        // follow is given the class the tap must have started.
        return follow(main, type);
    }

    /** Taps row `position` of a list (a pull-to-refresh list counts its header as row 0). */
    public static void tapRow(AbsListView list, int position) {
        // The listener gets a null view and id 0. Only the position matters to the screens tested.
        list.performItemClick(null, position, 0);
    }

    /** The class name of the activity the given one started last. */
    public static String started(Activity from) {
        // getNextStartedActivity takes the intent out of the queue, so each call sees the next
        // one. With nothing started this throws.
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }
}
