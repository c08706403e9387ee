package com.zentavex.study.activity.teacher;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.zentavex.iaskujuniormath.R;
import com.zentavex.study.AppTestBase;
import com.zentavex.study.activity.main.MainActivity;
import com.zentavex.study.model.TeacherDetail;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Helpers of the teacher tab tests: the tab, the map's markers, the profile a tap opens. */
abstract class TeacherTestBase extends AppTestBase {

    /** The fourth tab, once the first fix has centred the map and its teachers have loaded. */
    static TeacherTabsFragment openTeacherTab() {
        // Index 3 is the fourth tab. later(1500) lets the first location centre the map and the
        // teachers load.
        MainActivity main = mainOnTab(3).get();
        later(1500);
        return (TeacherTabsFragment) main.getSupportFragmentManager().findFragmentById(R.id.realtabcontent);
    }

    /** Lets ms of time pass, then waits for the network. */
    static void later(long ms) {
        // idleFor moves the looper clock forward and runs the tasks that fall due. settle() then
        // lets any requests they started finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        settle();
    }

    /** The markers on the map (the stand-in keeps them to itself, as the real map does). */
    @SuppressWarnings("unchecked")
    static List<Marker> markers(BaiduMap map) {
        try {
            // The map has no public way to list its markers, so the private overlays list is read.
            Field overlays = BaiduMap.class.getDeclaredField("overlays");
            overlays.setAccessible(true);
            // The copy stays as it was when the map changes later.
            return new ArrayList<>((List<Marker>) overlays.get(map));
        } catch (ReflectiveOperationException e) {
            // A renamed or retyped field fails the test as an error.
            throw new AssertionError(e);
        }
    }

    /** The names of the teachers the markers stand for, looked up as the marker listeners do. */
    static List<String> names(BaiduMap map, Map<String, TeacherDetail> byPosition) {
        List<String> names = new ArrayList<>();
        for (Marker m : markers(map)) {
            // The key puts longitude first, as the listeners do. A marker with no entry throws a
            // NullPointerException.
            names.add(byPosition.get(m.getPosition().longitude + "," + m.getPosition().latitude).getTeacher().getUser_name());
        }
        return names;
    }

    /** Follows the intent to the teacher's profile, checks it shows that teacher, and returns it. */
    static TeacherDetailActivity openProfile(Activity from, String name) {
        TeacherDetailActivity detail = follow(from, TeacherDetailActivity.class);
        // The profile must carry the teacher in its intent and also show that name.
        assertEquals(name, ((TeacherDetail) detail.getIntent().getSerializableExtra("teacherDetail")).getTeacher().getUser_name());
        assertEquals(name, text(detail, R.id.teacher_detail_username_tv));
        return detail;
    }
}
