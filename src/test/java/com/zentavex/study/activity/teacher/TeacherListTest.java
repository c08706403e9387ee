/*
 * Robolectric tests of the teacher list page, reached by tapping the map/list toggle on the
 * teacher tab and taking the pager's current child fragment. They check paging: 10 per page and 11
 * in all, a pull-up to page 2 and then a no-more toast, and a pull-down back to page 1. They also
 * check that a row opens its teacher's profile, whose phone row starts a dial intent.
 */
package com.zentavex.study.activity.teacher;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.zentavex.iaskujuniormath.R;

import org.junit.Test;

/** Issue 8 job 2: the teacher list with pull to refresh and load more, a profile, its phone button. */
public class TeacherListTest extends TeacherTestBase {

    /** The list page, reached through the title's toggle. */
    private static TeacherListFragment openList() {
        TeacherTabsFragment tabs = openTeacherTab();
        tabs.getView().findViewById(R.id.titlebar_right_image).performClick();
        // The child fragment at the pager's current index is taken as the list page.
        return (TeacherListFragment) tabs.getChildFragmentManager().getFragments().get(tabs.viewPager.getCurrentItem());
    }

    private static String name(TeacherListFragment list, int index) {
        return list.teachers.get(index).getTeacher().getUser_name();
    }

    /** Taps the teacher's row (the list's position 0 is the pull header), follows to the profile and dials. */
    private static TeacherDetailActivity openAndCall(TeacherListFragment list, int index, String name, String phone) {
        ListView rows = list.listView.getRefreshableView();
        rows.performItemClick(null, index + 1, 0);
        TeacherDetailActivity detail = openProfile(list.getActivity(), name);
        detail.findViewById(R.id.teacher_detail_tel_tv).performClick();
        // The phone row must start ACTION_DIAL with "tel:" followed by the teacher's phone.
        Intent dial = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + phone, dial.getDataString());
        return detail;
    }

    @Test
    public void loadsMoreThenOpensProfilesAndDials() {
        TeacherListFragment list = openList();
        assertEquals(10, list.teachers.size());
        // totalCount 11 against 10 shown means one more page exists.
        assertEquals(11, list.totalCount);
        list.listView.simulatePullUp();
        settle();
        assertEquals(2, list.page);
        assertEquals(11, list.teachers.size());
        // The list view's adapter counts one more than teachers because it includes the pull
        // header.
        assertEquals(11, list.listView.getRefreshableView().getAdapter().getCount() - 1);
        assertEquals("王丽", name(list, 0));
        assertEquals("冯雪", name(list, 10));
        openAndCall(list, 0, "王丽", "13800000002");
        // The 11th teacher (index 10) came from page 2, so its profile is checked field by field.
        // The expected subject, way and authentication labels end in a space after each item.
        TeacherDetailActivity detail = openAndCall(list, 10, "冯雪", "13800000013");
        assertEquals("ID：13", text(detail, R.id.teacher_detail_id_tv));
        assertEquals("北京市朝阳区望京", text(detail, R.id.teacher_detail_address_tv));
        assertEquals("物理 ", text(detail, R.id.teacher_detail_subject_type_tv));
        assertEquals("上门辅导 在线辅导 ", text(detail, R.id.teacher_detail_subject_way_tv));
        assertEquals("身份认证 ", text(detail, R.id.teacher_detail_individual_authentication_tv));
    }

    @Test
    public void pullUpAtTheEndSaysNoMoreAndPullDownStartsOver() {
        TeacherListFragment list = openList();
        list.listView.simulatePullUp();
        settle();
        // Pulling up again at 11 of 11 shows the no-data toast and leaves page at 2.
        list.listView.simulatePullUp();
        settle();
        assertEquals(list.getString(R.string.video_no_data), toast());
        assertEquals(2, list.page);
        assertEquals(11, list.teachers.size());
        // Pull-down resets page to 1, keeps the first 10 teachers, and puts the same teacher
        // first.
        list.listView.simulatePullDown();
        settle();
        assertEquals(1, list.page);
        assertEquals(10, list.teachers.size());
        assertEquals("王丽", name(list, 0));
    }
}
