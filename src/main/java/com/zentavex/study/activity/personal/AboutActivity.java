/*
 * Shows the app's version name in a text field under a title bar that carries the about title. The
 * version is read from the package manager before the views are built, because initViews formats
 * versionName into the version_num string.
 */
package com.zentavex.study.activity.personal;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import com.zentavex.iaskujuniormath.R;
import com.zentavex.study.activity.BaseActivity;
import com.zentavex.study.widget.TitleBarView;
import com.tools.util.UIUtil;

public class AboutActivity extends BaseActivity {
    private TitleBarView titleBar;
    private TextView versionText;
    private int versionCode;
    private String versionName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.person_about_layout);
        loadVersionInfo();
        initViews();
    }

    private void loadVersionInfo() {
        PackageManager manager = getPackageManager();
        try {
            PackageInfo info = manager.getPackageInfo(getPackageName(), 0);
            versionName = info.versionName;
            versionCode = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    private void initViews() {
        titleBar = UIUtil.find(this, R.id.titlebar);
        titleBar.setCenterText(R.string.about_title);
        titleBar.link(this);
        versionText = UIUtil.find(this, R.id.app_version);
        versionText.setText(getString(R.string.version_num, versionName));
    }
}
