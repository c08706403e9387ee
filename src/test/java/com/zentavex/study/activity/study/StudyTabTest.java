/*
 * Checks that each study-tab button on the main screen starts its matching screen. The two arrays
 * pair by index and are compared against the class name of the last started activity, so they must
 * keep the same length and order.
 */
package com.zentavex.study.activity.study;

import static org.junit.Assert.assertEquals;

import com.zentavex.iaskujuniormath.R;
import com.zentavex.study.activity.main.MainActivity;
import com.zentavex.study.mycamera.MyCameraActivity;

import org.junit.Test;

/** Issue 3: the study tab opens the papers, topics, search and photo search screens. */
public class StudyTabTest extends StudyTestBase {

    @Test
    public void opensItsScreens() {
        MainActivity main = studyTab();
        int[] buttons = {R.id.study_tab_paper, R.id.study_tab_special, R.id.study_tab_search, R.id.study_tab_photo};
        Class<?>[] screens = {PaperActivity.class, SpecialActivity.class, SearchActivity.class, MyCameraActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            main.findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(), started(main));
        }
    }
}
