package com.zentavex.study.activity.home;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zentavex.iaskujuniormath.R;
import com.zentavex.study.common.net.RequestManager;
import com.zentavex.study.helper.NetworkImageGetter;
import com.zentavex.study.model.QuestionDetail;

/**
 * Detail page of QuestionActivity: number, content with options, answer and analysis of the current
 * question. The page stays hidden until the activity has a question to show.
 */
public class QuestionDetailFragment extends Fragment {
    public View contentView;
    TextView indexText;
    TextView contentText;
    TextView answerText;
    TextView analyzeText;
    NetworkImageGetter imageGetter;
    /**
     * The question last passed to refreshDetail; QuestionContentTask compares against it before
     * showing its result.
     */
    QuestionDetail question;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The views are null until this runs, so refreshDetail must not be called before
        // onCreateView.
        contentView = inflater.inflate(R.layout.home_question_detail_fragment, container, false);
        indexText = (TextView) contentView.findViewById(R.id.question_index_tv);
        contentText = (TextView) contentView.findViewById(R.id.question_content_tv);
        answerText = (TextView) contentView.findViewById(R.id.question_answer_tv);
        analyzeText = (TextView) contentView.findViewById(R.id.question_analyze_tv);
        imageGetter = new NetworkImageGetter(getActivity(),
                RequestManager.getInstance(getActivity()).getImageLoader());
        return contentView;
    }

    /**
     * Shows question q as number index + 1 of total. Its HTML (and images) is built off the main
     * thread by QuestionContentTask.
     */
    void refreshDetail(int index, int total, QuestionDetail q) {
        // Set before the task starts, so a task still running for an earlier question finds a
        // mismatch and discards its text.
        question = q;
        // index is zero-based: index 2 of 10 shows as 3 of 10.
        indexText.setText(getString(R.string.question_index, index + 1, total));
        // A new task for each call, since an AsyncTask can execute only once.
        new QuestionContentTask(this, getString(R.string.common_empty)).execute(q);
    }
}
