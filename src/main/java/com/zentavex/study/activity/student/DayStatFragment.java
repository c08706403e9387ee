package com.zentavex.study.activity.student;

/**
 * StatStudentActivity's ranking of the last day (order 1).
 */
public class DayStatFragment extends StatListFragment {
}
