/*
 * Parses one question's HTML into three Spanned texts on a background thread, letting the
 * fragment's imageGetter fetch inline images while parsing, then writes them into the fragment's
 * content, answer and analysis views on the main thread.
 */
package com.zentavex.study.activity.home;

import android.os.AsyncTask;
import android.text.Html;
import android.text.Spanned;

import com.zentavex.study.helper.StudyUtil;
import com.zentavex.study.model.QuestionDetail;

/**
 * Builds the content, answer and analysis of a question (loading its images) in the background
 * and shows them on the detail page, unless another question was shown meanwhile.
 */
class QuestionContentTask extends AsyncTask<QuestionDetail, Void, Spanned[]> {

    final QuestionDetailFragment fragment;
    final String emptyText;
    QuestionDetail question;

    QuestionContentTask(QuestionDetailFragment f, String empty) {
        fragment = f;
        emptyText = empty;
    }

    @Override
    protected Spanned[] doInBackground(QuestionDetail... params) {
        // Kept so onPostExecute can tell whether the fragment still shows this question.
        question = params[0];
        String answer = StudyUtil.makeAnswerContent(question, 0);
        String analyze = question.getAnalyze();
        // Index 0 is the content, 1 the answer and 2 the analysis, the order onPostExecute reads
        // them in.
        return new Spanned[]{
                Html.fromHtml(StudyUtil.makeContentNoIndex(question, false), fragment.imageGetter, null),
                Html.fromHtml("".equals(answer) ? emptyText : answer, fragment.imageGetter, null),
                Html.fromHtml(analyze == null || "".equals(analyze) ? emptyText : analyze, fragment.imageGetter, null)};
    }

    @Override
    protected void onPostExecute(Spanned[] result) {
        // Reference check: refreshDetail replaces fragment.question on each call, so a slower task
        // for an earlier question leaves the views alone.
        if (fragment.question == question) {
            fragment.contentText.setText(result[0]);
            fragment.answerText.setText(result[1]);
            fragment.analyzeText.setText(result[2]);
        }
    }
}
