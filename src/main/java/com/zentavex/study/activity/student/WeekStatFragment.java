package com.zentavex.study.activity.student;

/**
 * StatStudentActivity's ranking of the last week (order 2).
 */
public class WeekStatFragment extends StatListFragment {
}
