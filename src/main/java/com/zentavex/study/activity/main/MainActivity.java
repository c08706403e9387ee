/*
 * Hosts the app's five main tabs in a FragmentTabHost and routes results that come back from
 * screens opened for the personal tab. onCreate registers the activity with the application and
 * builds the tabs from three parallel arrays indexed by tab position. It then asks the update
 * agent to check for updates and registers a receiver for the "update.message.show.state"
 * broadcast, which onDestroy unregisters. The static shouldResetTab flag can be set from anywhere
 * and makes the next onResume jump back to the first tab. Back presses are intercepted, so only a
 * second press within two seconds closes the screen.
 */
package com.zentavex.study.activity.main;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTabHost;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import com.zentavex.iaskujuniormath.R;
import com.zentavex.study.BaseApplication;
import com.zentavex.study.PrefKeys;
import com.zentavex.study.activity.home.HomeTabFragment;
import com.zentavex.study.activity.login.LoginActivity;
import com.zentavex.study.activity.personal.CollectionActivity;
import com.zentavex.study.activity.personal.MallActivity;
import com.zentavex.study.activity.personal.MyMessageActivity;
import com.zentavex.study.activity.personal.PersonalFragment;
import com.zentavex.study.activity.personal.TaskActivity;
import com.zentavex.study.activity.student.StudentFragment;
import com.zentavex.study.activity.study.StudyTabFragment;
import com.zentavex.study.activity.teacher.TeacherTabsFragment;
import com.zentavex.study.helper.DataStore;
import com.zentavex.study.helper.StudyUtil;
import com.zentavex.study.model.UserDetail;
import com.umeng.update.UmengUpdateAgent;

public class MainActivity extends FragmentActivity {
    /**
     * Tab fragments in display order. Index i lines up with tabIcons[i] and with the title at
     * index i of the nav_tab_list string array, so all three must keep the same order.
     */
    public static final Class<?>[] tabClasses = new Class[]{HomeTabFragment.class
            , StudyTabFragment.class, StudentFragment.class
            , TeacherTabsFragment.class, PersonalFragment.class};

    private static final int[] tabIcons = new int[]{
            R.drawable.nav_home
            , R.drawable.nav_study
            , R.drawable.nav_student
            , R.drawable.nav_teacher
            , R.drawable.nav_me};

    /**
     * onResume reads this flag and then clears it, so setting it true causes exactly one switch to
     * the first tab on the next resume.
     */
    public static boolean shouldResetTab = false;
    /**
     * Loaded in initTabs before any indicator is built, because createTabIndicator reads it.
     */
    private static String[] tabTitles;

    BaseApplication application;
    private FragmentTabHost tabHost;
    /**
     * Time of the last back press that showed the quit toast. Because it starts at 0, the first
     * press always shows the toast.
     */
    long lastBackPressTime = 0;
    /**
     * Badge on the last tab's indicator, captured while the tabs are built.
     */
    ImageView messageNoticeView;
    private MessageStateReceiver messageStateReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        application = (BaseApplication) getApplication();
        application.addActivity(this);
        initTabs();
        UmengUpdateAgent.update(this);
        messageStateReceiver = new MessageStateReceiver(this);
        // The receiver is built with this activity. This registration is paired with
        // unregisterReceiver in onDestroy; if it stayed registered after destruction, the activity
        // would stay reachable and Android would report a leaked receiver.
        registerReceiver(messageStateReceiver, new IntentFilter("update.message.show.state"));
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(messageStateReceiver);
        super.onDestroy();
    }

    /**
     * If a stored uid other than -1 exists, loads the saved "userdetail" object; when none can be
     * read, the user is sent to LoginActivity with From set to 1. A uid of -1 marks a visitor, for
     * whom a visitor UserDetail is created instead.
     */
    private void restoreUserDetail() {
        //first try to read user detail from local file
        if (application.getShareIntValues(PrefKeys.KEY_UID) != -1) {
            UserDetail user = (UserDetail) DataStore.readData("userdetail", this);
            if (user != null) {
                application.setUserDetail(user);
            } else {
                Intent intent = new Intent(this, LoginActivity.class);
                intent.putExtra("From", 1);
                startActivity(intent);
            }
        } else {
            //uid = -1 means visitor
            UserDetail user = StudyUtil.createVisitor(this);
            application.setUserDetail(user);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (shouldResetTab) {
            tabHost.setCurrentTab(0);
        }
        shouldResetTab = false;
    }

    private void initTabs() {
        tabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
        tabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);
        tabTitles = getResources().getStringArray(R.array.nav_tab_list);
        for (int i = 0; i < tabClasses.length; i++) {
            // The tab tag is the title. nav_tab_list needs at least as many entries as tabClasses,
            // or tabTitles[i] throws for the missing index.
            TabHost.TabSpec spec = tabHost.newTabSpec(tabTitles[i]).setIndicator(createTabIndicator(i));
            tabHost.addTab(spec, tabClasses[i], null);
        }
        tabHost.getTabWidget().setDividerDrawable(null);
        tabHost.setOnTabChangedListener(new TabChangeListener(this));
        UmengUpdateAgent.setDialogListener(new UmengDialogListener(this));
    }

    private View createTabIndicator(int i) {
        View view = getLayoutInflater().inflate(R.layout.main_nav_tab_spec, null);
        ImageView iconView = (ImageView) view.findViewById(R.id.tab_imageview_new);
        iconView.setImageResource(tabIcons[i]);
        TextView titleView = (TextView) view.findViewById(R.id.tab_textview_new);
        titleView.setText(tabTitles[i]);
        // Index 4 is the last tab (PersonalFragment), and its indicator carries the message badge.
        if (i == 4) messageNoticeView = (ImageView) view.findViewById(R.id.message_notice);
        return view;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is consumed; every other key returns false without reaching the
        // superclass handler.
        boolean hasBeenHandled = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBackPress();
            hasBeenHandled = true;
        }
        return hasBeenHandled;
    }

    private void handleBackPress() {
        long currentTimePressed = System.currentTimeMillis();
        // Example: a press at 10000 ms shows the toast and stores 10000. A second press at 11500
        // gives 1500, which is not above 2000, so the screen finishes. A second press at 12500
        // instead gives 2500 and shows the toast again.
        if (currentTimePressed - lastBackPressTime > 2000) {
            Toast.makeText(this, getResources().getString(R.string.quit_app), Toast.LENGTH_LONG).show();
            lastBackPressTime = currentTimePressed;
        } else {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For RESULT_OK, the request code defined on PersonalFragment picks the action. Each
        // branch acts only if the stored login flag is now true, so nothing opens while the user
        // is still not logged in.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PersonalFragment.REQUEST_CODE_LOGIN: {
                    if (application.getShareBooleanValues(PrefKeys.KEY_IS_LOGIN)) {
                        tabHost.setCurrentTab(0);
                    }
                    break;
                }
                case PersonalFragment.REQUEST_CODE_MESSAGE: {
                    if (application.getShareBooleanValues(PrefKeys.KEY_IS_LOGIN)) {
                        startActivity(new Intent(this, MyMessageActivity.class));
                    }
                    break;
                }
                case PersonalFragment.REQUEST_CODE_TASK: {
                    if (application.getShareBooleanValues(PrefKeys.KEY_IS_LOGIN)) {
                        startActivity(new Intent(this, TaskActivity.class));
                    }
                    break;
                }
                case PersonalFragment.REQUEST_CODE_COLLECTION: {
                    if (application.getShareBooleanValues(PrefKeys.KEY_IS_LOGIN)) {
                        startActivity(new Intent(this, CollectionActivity.class));
                    }
                    break;
                }
                case PersonalFragment.REQUEST_CODE_MALL: {
                    if (application.getShareBooleanValues(PrefKeys.KEY_IS_LOGIN)) {
                        startActivity(new Intent(this, MallActivity.class));
                    }
                    break;
                }
            }
        } else if (resultCode == 1) {
            // A result code of 1, from any request, returns to the first tab.
            tabHost.setCurrentTab(0);
        }
    }
}
