/*
 * Checks the favourites screen's two tabs against favourites saved on the server before login. The
 * video tab pages ten at a time through eleven favourites. The question tab lists two questions
 * newest first. Opening a question and un-collecting it there removes it from the tab once the
 * collection screen resumes. The resume also reloads the video tab from its first page. page()
 * finds each tab's fragment by the tag a FragmentPagerAdapter gives it.
 */
package com.zentavex.study.activity.personal;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.Fragment;
import android.widget.RadioButton;

import com.zentavex.iaskujuniormath.R;
import com.zentavex.study.activity.study.QuestionDetailActivity;
import com.zentavex.study.model.QuestionDetail;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** Issue 9 job 4: my favourite videos and questions in two tabs; one removed elsewhere is gone here. */
public class CollectionTest extends PersonalTestBase {

    private static Fragment page(CollectionActivity a, int index) {
        // A FragmentPagerAdapter tags each page "android:switcher:<container id>:<position>", so
        // index 0 is the video tab and index 1 is the question tab.
        return a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.collection_fragment_container + ":" + index);
    }

    private static List<Integer> ids(FavoriteQuestionsFragment notes) {
        // Collects ids in display order, so the assertions check the ordering too.
        List<Integer> ids = new ArrayList<Integer>();
        for (QuestionDetail q : notes.questions) {
            ids.add(q.getId());
        }
        return ids;
    }

    @Test
    public void favouritesShowInTwoTabsAndOneRemovedInTheQuestionIsGoneOnReturn() {
        String me = registerUser(PASSWORD, 2), token = token(me);
        // Eleven videos are saved, one more than a page of 10. The first pull-up therefore adds
        // exactly one video, and the next pull-up finds nothing.
        for (String video : new String[] {"1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "21"}) {
            api("favorite/save", "token", token, "type", "2", "item_id", video);
        }
        // Question 101 is saved before 102. The tab shows the newer one first, giving [102, 101].
        api("favorite/save", "token", token, "type", "1", "item_id", "101");
        api("favorite/save", "token", token, "type", "1", "item_id", "102");
        login(me);
        PersonalFragment tab = personalTab();
        tab.getView().findViewById(R.id.person_collection).performClick();
        ActivityController<CollectionActivity> controller = following(tab.getActivity(), CollectionActivity.class);
        CollectionActivity a = controller.get();

        FavoriteVideosFragment videos = (FavoriteVideosFragment) page(a, 0);
        assertEquals(10, videos.videos.size());
        assertEquals("二次函数图象与性质", videos.videos.get(0).getVideo().getTitle());
        videos.refreshView.simulatePullUp();
        settle();
        assertEquals(11, videos.videos.size());
        assertEquals("正数和负数的意义", videos.videos.get(10).getVideo().getTitle());
        videos.refreshView.simulatePullUp();
        // There is no settle() here, because the "no more data" toast comes without a reload.
        assertEquals("没有更多数据了", toast());

        ((RadioButton) a.findViewById(R.id.collection_tab_second)).setChecked(true);
        assertEquals(1, a.viewPager.getCurrentItem());
        FavoriteQuestionsFragment notes = (FavoriteQuestionsFragment) page(a, 1);
        assertEquals(List.of(102, 101), ids(notes));
        // Position 1 opens question 102, the first entry, so list positions run one ahead of
        // notes.questions.
        notes.refreshView.getRefreshableView().performItemClick(null, 1, 0);
        QuestionDetailActivity question = follow(a, QuestionDetailActivity.class);
        assertEquals(102, ((QuestionDetail) question.getIntent().getSerializableExtra("curQuestion")).getId());
        // Tapping collect on an already favourited question removes it, which is why 101 alone
        // remains after the return.
        click(question.findViewById(R.id.question_collect));
        question.finish();
        // Pausing and resuming the controller makes both tabs reload from the server.
        controller.pause().resume();
        settle();
        assertEquals(List.of(101), ids(notes));
        assertEquals(10, videos.videos.size()); // reloaded from its first page
        assertEquals("二次函数图象与性质", videos.videos.get(0).getVideo().getTitle());
    }
}
