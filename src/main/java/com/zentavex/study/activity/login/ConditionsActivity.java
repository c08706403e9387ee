/*
 * Shows the terms layout under a titled bar linked to this activity; it sends no request and keeps
 * no state of its own.
 */
package com.zentavex.study.activity.login;

import android.os.Bundle;

import com.zentavex.iaskujuniormath.R;
import com.zentavex.study.activity.BaseActivity;

/**
 * The terms of use, as plain text.
 */
public class ConditionsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.conditions_layout);
        initTitleBar(R.string.conditions_title);
        titleBar.link(this);
    }
}
