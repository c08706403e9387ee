package com.zentavex.study.activity.personal;

import android.app.Activity;

import com.zentavex.iaskujuniormath.R;
import com.zentavex.study.AppTestBase;

/** Helpers of the personal tab tests: accounts set up on the stand-in, the app's login, the tab. */
abstract class PersonalTestBase extends AppTestBase {

    /** A new student with 100 coins bought and paid. */
    static String studentWithCoins() {
        // The coins are bought with the user's own token, so the server counts them as paid.
        String phone = registerUser(PASSWORD, 2);
        buyHundredCoins(token(phone));
        return phone;
    }

    /** The user asks a question rewarded with coins and returns its id. */
    static String ask(String token, int coins) {
        // The question's id is read from data.ask.id of the reply.
        return api("ask/save", "token", token, "grade_id", "8", "subject_id", "2", "title", "一道题",
                "zentavex_coin", "" + coins).getJSONObject("data").getJSONObject("ask").getString("id");
    }

    /**
     * Each answer gets its own content ("回答0", "回答1", …), so each shows as a separate message.
     */
    static void answer(String token, String askId, int times) {
        for (int i = 0; i < times; i++) {
            api("ask/answer/save", "token", token, "ask_id", askId, "content", "回答" + i);
        }
    }

    static void login(String phone) {
        login(phone, PASSWORD);
    }

    /** The main screen showing the personal tab (tab 4). */
    static PersonalFragment personalTab() {
        // Tab 4 is the personal tab; its fragment sits in realtabcontent.
        return (PersonalFragment) mainOnTab(4).get().getSupportFragmentManager().findFragmentById(R.id.realtabcontent);
    }

    /** Taps a view of the personal tab and starts what it started. */
    static <T extends Activity> T openFromTab(int viewId, Class<T> type) {
        PersonalFragment tab = personalTab();
        tab.getView().findViewById(viewId).performClick();
        // This returns the activity that the tab's host activity started.
        return follow(tab.getActivity(), type);
    }

    static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }
}
