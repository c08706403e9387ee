package com.zentavex.study.activity.teacher;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zentavex.study.model.TeacherDetail;

/**
 * Opens the detail screen for a tapped row of the map fragment's list.
 */
class TeacherItemClickListener implements AdapterView.OnItemClickListener {
    final TeacherMapFragment mapFragment;

    TeacherItemClickListener(TeacherMapFragment mapFragment) {
        this.mapFragment = mapFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The pull-to-refresh list counts its header as position 0 and the divider row as 1, so
        // row 2 maps to teachers index 0.
        TeacherDetail teacherDetail = mapFragment.teachers.get(position - 2);
        Intent intent = new Intent(mapFragment.getActivity(), TeacherDetailActivity.class);
        intent.putExtra("teacherDetail", teacherDetail);
        mapFragment.startActivity(intent);
    }
}
