package com.zentavex.study.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import com.tools.widget.ILoadingDialog;
import com.zentavex.iaskujuniormath.R;
import com.zentavex.study.BaseApplication;
import com.zentavex.study.helper.AnalyticsHelper;
import com.zentavex.study.widget.TitleBarView;

/**
 * Base of the app's screens: the application object, the title bar (R.id.titlebar), a loading
 * dialog, toasts and page statistics.
 */
public class BaseActivity extends FragmentActivity {
    public BaseApplication app;
    public TitleBarView titleBar;
    public Dialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This cast requires the application object to be a BaseApplication. Otherwise onCreate
        // throws ClassCastException.
        app = (BaseApplication) getApplication();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPause, so each screen is reported as shown and then left.
        AnalyticsHelper.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        AnalyticsHelper.onPause(this);
    }

    /** Finds the layout's title bar and sets its title; callers link it afterwards. */
    public void initTitleBar(int resId) {
        // Call after setContentView. If the layout has no R.id.titlebar, the next line throws
        // NullPointerException.
        titleBar = (TitleBarView) findViewById(R.id.titlebar);
        titleBar.setCenterText(resId);
    }

    public void initTitleBar(String title) {
        titleBar = (TitleBarView) findViewById(R.id.titlebar);
        titleBar.setCenterText(title);
    }

    public void initLoadingDialog() {
        // The dialog is only created here. Callers show and dismiss it.
        loadingDialog = new ILoadingDialog.Builder(this).setMessage(R.string.operator_loading).create();
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }
}
