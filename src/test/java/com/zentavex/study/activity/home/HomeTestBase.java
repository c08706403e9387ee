package com.zentavex.study.activity.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentavex.iaskujuniormath.R;
import com.zentavex.study.AppTestBase;
import com.zentavex.study.activity.login.LoginActivity;
import com.zentavex.study.activity.main.MainActivity;
import com.zentavex.study.model.Bank;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Helpers of the home tab tests: the home tab, its banks and trees, the app's login screen, visible texts. */
abstract class HomeTestBase extends AppTestBase {

    /** Every video "exists" for the player: one second long, prepared at once. */
    @Before
    public void videosPlayOneSecond() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    static HomeTabFragment openHomeTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        return (HomeTabFragment) main.getSupportFragmentManager().findFragmentById(R.id.realtabcontent);
    }

    static Intent openBank(HomeTabFragment home, String title) {
        LinearLayout tabs = (LinearLayout) home.rootView.findViewById(R.id.ll_content);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            if (title.equals(((TextView) tabs.getChildAt(i).findViewById(R.id.bank_name)).getText().toString())) {
                tabs.getChildAt(i).performClick();
            }
        }
        Intent intent = next(home.getActivity());
        assertEquals(KnowledgeActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(title, ((Bank) intent.getSerializableExtra("bank")).getTitle());
        return intent;
    }

    /** Taps a second-level row of the tree and then, if given, one of its third-level rows. */
    static Intent tapPoint(KnowledgeActivity tree, int group, int child, int grandChild) {
        ExpandableListView row = (ExpandableListView) tree.knowledgeAdapter.getChildView(group, child, false, null,
                tree.knowledgeListView);
        row.performItemClick(null, 0, 0);
        if (grandChild >= 0) {
            row.performItemClick(null, 1 + grandChild, 0);
        }
        Intent intent = next(tree);
        assertEquals(QuestionActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    static <T extends Activity> ActivityController<T> controller(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        settle();
        return c;
    }

    /** Logs a new student in on the app's login screen. */
    static LoginActivity logInNewStudent() {
        return login(registerUser("secret1", 2), "secret1");
    }

    /** Enters as a tourist on the app's login screen. */
    static void enterAsTourist() {
        LoginActivity login = start(LoginActivity.class, new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        login.findViewById(R.id.login_tourist).performClick();
        settle();
    }

    /** True if a shown TextView under root reads text. */
    static boolean shows(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return true;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (shows(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    static Intent next(Activity from) {
        return shadowOf(from).getNextStartedActivity();
    }
}
