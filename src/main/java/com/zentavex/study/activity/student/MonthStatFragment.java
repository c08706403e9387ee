package com.zentavex.study.activity.student;

/**
 * StatStudentActivity's ranking of the last month (order 3).
 */
public class MonthStatFragment extends StatListFragment {
}
