/*
 * Robolectric tests of the teacher tab's map page. After the first location fix, the map centres
 * on the stored position and shows markers for the nearby teachers that pass its filters. The
 * tests tap markers to check the popup text and open profiles, move the map to check the delayed
 * reload, press the my-position button, move to an area with no teachers, and flip the title
 * toggle between the map and list pages. Names come from TeacherTestBase, which maps each marker
 * back to its teacher by a "longitude,latitude" key.
 */
package com.zentavex.study.activity.teacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Point;
import android.view.View;
import android.widget.ImageView;

import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.model.LatLng;
import com.zentavex.iaskujuniormath.R;
import com.zentavex.study.BaseApplication;
import com.zentavex.study.PrefKeys;

import org.junit.Test;

import java.util.List;

/** Issue 8 job 1: teachers near me on the map, a marker's popup opens the profile, a map move reloads. */
public class TeacherMapTest extends TeacherTestBase {

    /**
     * The map page is the first child fragment of the tabs fragment.
     */
    private static TeacherMapTabFragment map(TeacherTabsFragment tabs) {
        return (TeacherMapTabFragment) tabs.getChildFragmentManager().getFragments().get(0);
    }

    private static List<String> names(TeacherMapTabFragment map) {
        return names(map.baiduMap, map.markerDetailMap);
    }

    /**
     * Converts the map view's centre pixel back to coordinates through the projection, so the
     * tests read where the map is actually centred, not the stored preference.
     */
    private static LatLng centre(TeacherMapTabFragment map) {
        View v = map.getView().findViewById(R.id.teacher_bmapsView);
        return map.baiduMap.getProjection().fromScreenLocation(new Point(v.getWidth() / 2, v.getHeight() / 2));
    }

    @Test
    public void tapsEachNearbyTeacherThroughPopupToProfile() {
        TeacherMapTabFragment map = map(openTeacherTab());
        BaseApplication app = BaseApplication.getApplication();
        // The stored fix is held as floats and compared exactly with delta 0. The map centre is
        // compared as doubles to within 1e-9.
        assertEquals(39.915f, app.getShareFloatValues(PrefKeys.KEY_LATITUDE), 0);
        assertEquals(116.404f, app.getShareFloatValues(PrefKeys.KEY_LONGITUDE), 0);
        assertEquals("北京市", app.getShareValues(PrefKeys.KEY_CITY));
        assertEquals(39.915, centre(map).latitude, 1e-9);
        assertEquals(116.404, centre(map).longitude, 1e-9);
        // nearest first; 刘洋 (another grade) and 孙悦 (another subject) are in view but not shown
        assertEquals(List.of("王丽", "陈静"), names(map));
        View popup = map.getView().findViewById(R.id.teacher_map_popup);
        assertEquals(View.GONE, popup.getVisibility());
        // Each row gives, in marker order, the profile name, the popup title, the distance and the
        // hourly fee.
        String[][] expected = {{"王丽", "王丽老师", "距离：0m", "150元/小时"}, {"陈静", "陈静老师", "距离：756m", "130元/小时"}};
        List<Marker> markers = markers(map.baiduMap);
        for (int i = 0; i < 2; i++) {
            map.baiduMap.simulateMarkerClick(markers.get(i));
            assertEquals(View.VISIBLE, popup.getVisibility());
            assertEquals(expected[i][1], text(popup, R.id.teacher_pop_username_tv));
            assertEquals(expected[i][2], text(popup, R.id.teacher_pop_distance_tv));
            assertEquals(expected[i][3], text(popup, R.id.teacher_pop_fee_tv));
            // The first marker's profile is opened through the popup's detail text and the second
            // through the popup itself, so both click targets are covered.
            popup.findViewById(i == 0 ? R.id.teacher_pop_detail_tv : R.id.teacher_map_popup).performClick();
            openProfile(map.getActivity(), expected[i][0]);
        }
    }

    @Test
    public void mapMoveReloadsAfterPauseAndMyPositionReturns() {
        TeacherMapTabFragment map = map(openTeacherTab());
        map.baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(39.99, 116.36)));
        later(1000);
        // Two moves happen 1000 ms apart. One second after the second move the old markers are
        // still there, and only after 500 ms more does the new area show, so the reload runs
        // between 1000 and 1500 ms after the last move.
        map.baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(40.0, 116.33)));
        later(1000);
        assertEquals(List.of("王丽", "陈静"), names(map));
        later(500);
        assertEquals(List.of("赵刚"), names(map));
        // The my-position button recentres on the stored fix to within 1e-5, and the first two
        // names return after the reload.
        map.getView().findViewById(R.id.current_position_img).performClick();
        later(1500);
        assertEquals(39.915, centre(map).latitude, 1e-5);
        assertEquals(List.of("王丽", "陈静"), names(map));
    }

    @Test
    public void areaWithoutTeachersClearsMarkersAndMapTapClosesPopup() {
        TeacherMapTabFragment map = map(openTeacherTab());
        View popup = map.getView().findViewById(R.id.teacher_map_popup);
        map.baiduMap.simulateMarkerClick(markers(map.baiduMap).get(0));
        // A map tap closes the popup that the marker click opened.
        map.baiduMap.simulateMapClick(new LatLng(39.9, 116.4));
        assertEquals(View.GONE, popup.getVisibility());
        // After a move to an area with no teachers, the reload empties both the markers and
        // teacherList.
        map.baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(31.23, 121.47)));
        later(1500);
        assertTrue(markers(map.baiduMap).isEmpty());
        assertTrue(map.teacherList.isEmpty());
    }

    @Test
    public void titleTogglesBetweenMapAndList() {
        TeacherTabsFragment tabs = openTeacherTab();
        ImageView toggle = (ImageView) tabs.getView().findViewById(R.id.titlebar_right_image);
        // getCreatedFromResId reports which drawable the toggle shows: the list icon on the map
        // page and the map icon on the list page.
        assertEquals(R.drawable.teacher_list, shadowOf(toggle.getDrawable()).getCreatedFromResId());
        toggle.performClick();
        assertEquals(1, tabs.viewPager.getCurrentItem());
        assertEquals(R.drawable.teacher_map, shadowOf(toggle.getDrawable()).getCreatedFromResId());
        toggle.performClick();
        assertEquals(0, tabs.viewPager.getCurrentItem());
        assertEquals(R.drawable.teacher_list, shadowOf(toggle.getDrawable()).getCreatedFromResId());
    }
}
