/*
 * Robolectric tests of TeacherMapFragment hosted alone in a plain FragmentActivity. Once added,
 * the fragment fetches its location, its city and its first page of teachers by itself. The tests
 * then page the list, switch to the map, move it, tap markers, and check which profiles open.
 * create() commits the fragment, settles, and lets 1500 ms pass so the delayed location work and
 * its requests finish before any assertion.
 */
package com.zentavex.study.activity.teacher;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.zentavex.iaskujuniormath.R;
import com.zentavex.study.BaseApplication;
import com.zentavex.study.PrefKeys;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.List;

/** Issue 8 job 4: TeacherMapFragment, the older map-and-list fragment, does its own work when created. */
public class OldTeacherMapTest extends TeacherTestBase {

    private static TeacherMapFragment create() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TeacherMapFragment fragment = new TeacherMapFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        settle();
        // Lets 1500 ms of main-looper time pass so the fragment's scheduled location fix fires.
        // later() also settles the requests that the fix starts.
        later(1500);
        return fragment;
    }

    @Test
    public void listThenMapEachOpenAProfile() {
        TeacherMapFragment f = create();
        assertEquals("北京市", BaseApplication.getApplication().getShareValues(PrefKeys.KEY_CITY));
        // The first page has 10 teachers, and one pull-up loads the 11th.
        assertEquals(10, f.teachers.size());
        f.listView.simulatePullUp();
        settle();
        assertEquals(11, f.teachers.size());
        assertEquals("冯雪", f.teachers.get(10).getTeacher().getUser_name());
        // position 0 is the pull header, 1 the divider row
        f.listView.getRefreshableView().performItemClick(null, 2, 0);
        openProfile(f.getActivity(), "王丽");

        // The title's right image switches from the list layout to the map layout.
        f.titleBar.findViewById(R.id.titlebar_right_image).performClick();
        assertEquals(View.VISIBLE, f.mapLayout.getVisibility());
        assertEquals(View.GONE, f.listLayout.getVisibility());
        // Moving the map and letting 1500 ms pass triggers the reload for the new area.
        f.baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(39.915, 116.404)));
        later(1500);
        // the reload adds the teachers in view, nearest first, over the markers already there
        List<String> names = names(f.baiduMap, f.markerTeacherMap);
        assertEquals(List.of("王丽", "孙悦", "刘洋", "陈静"), names.subList(names.size() - 4, names.size()));
        // The last marker added is the farthest of the reloaded teachers, and clicking it fills
        // the popup with that teacher.
        List<Marker> markers = markers(f.baiduMap);
        f.baiduMap.simulateMarkerClick(markers.get(markers.size() - 1));
        assertEquals(View.VISIBLE, f.mapPopup.getVisibility());
        assertEquals("陈静老师", text(f.mapPopup, R.id.teacher_pop_username_tv));
        f.mapPopup.performClick();
        openProfile(f.getActivity(), "陈静");
        // A tap on the map away from any marker hides the popup.
        f.baiduMap.simulateMapClick(new LatLng(39.9, 116.4));
        assertEquals(View.GONE, f.mapPopup.getVisibility());
    }

    @Test
    public void pullUpAtTheEndSaysNoMoreAndPullDownStartsOver() {
        TeacherMapFragment f = create();
        f.listView.simulatePullUp();
        settle();
        // The second pull-up finds no more data, so the no-data toast appears and the list stays
        // at 11. The pull-down below resets page to 1 and reloads the first 10.
        f.listView.simulatePullUp();
        settle();
        assertEquals(f.getString(R.string.video_no_data), toast());
        assertEquals(11, f.teachers.size());
        f.listView.simulatePullDown();
        settle();
        assertEquals(10, f.teachers.size());
        assertEquals(1, f.page);
    }

    @Test
    public void closingTheScreenStopsTheLocationFixes() {
        // The host is built here instead of in create() so that its controller can pause, stop and
        // destroy it.
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, new TeacherMapFragment()).commit();
        later(1500);
        host.pause().stop().destroy();
        later(1500);
        // A zero next-task time means nothing is left queued on the main looper, so no location
        // work may remain scheduled once the host is destroyed.
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
    }
}
