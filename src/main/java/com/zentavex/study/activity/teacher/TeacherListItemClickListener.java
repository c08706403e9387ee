/*
 * Opens TeacherDetailActivity for a tapped row of TeacherListFragment, logging an analytics event
 * first and passing the TeacherDetail under the teacherDetail extra.
 */
package com.zentavex.study.activity.teacher;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zentavex.study.helper.AnalyticsHelper;
import com.zentavex.study.model.TeacherDetail;

class TeacherListItemClickListener implements AdapterView.OnItemClickListener {
    final TeacherListFragment listFragment;

    TeacherListItemClickListener(TeacherListFragment listFragment) {
        this.listFragment = listFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AnalyticsHelper.onEvent(listFragment.getActivity(), "event_teacher_list_item");
        // The list reports positions one above the teachers index, so position 1 is teachers index
        // 0.
        TeacherDetail teacherDetail = listFragment.teachers.get(position - 1);
        Intent intent = new Intent(listFragment.getActivity(),
                TeacherDetailActivity.class);
        intent.putExtra("teacherDetail", teacherDetail);
        listFragment.startActivity(intent);
    }
}
