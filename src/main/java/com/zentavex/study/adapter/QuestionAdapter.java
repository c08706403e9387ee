/*
 * Binds each question row at once with HTML rendered through a local image getter. An AsyncTask
 * then renders the same HTML with the network image getter and caches the result by question id.
 * Rows carry the question id as tag, so a finished task only replaces the text if the row still
 * shows that question; later binds read the cache.
 */
package com.zentavex.study.adapter;

import android.content.Context;
import android.os.AsyncTask;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.tools.util.UIUtil;
import com.zentavex.iaskujuniormath.R;
import com.zentavex.study.common.net.RequestManager;
import com.zentavex.study.helper.ContextImageGetter;
import com.zentavex.study.helper.NetworkImageGetter;
import com.zentavex.study.helper.StudyUtil;
import com.zentavex.study.model.QuestionDetail;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Question rows rendered from the question HTML: first with local images, then again off the main
 * thread with network images (cached by question id). The row at the current index (the question
 * being played) is highlighted.
 */
public class QuestionAdapter extends BaseListAdapter<QuestionDetail> {
    /**
     * Keyed by question id and only ever added to, so a rendered question is reused for the rest
     * of the adapter's life.
     */
    private final Map<Integer, Spanned> spannedCache = new HashMap<Integer, Spanned>();
    /**
     * Shared by every ContentLoadTask to fetch images while HTML is rendered in the background.
     */
    private final Html.ImageGetter imageGetter;
    private int currentIndex = -1;

    public QuestionAdapter(Context context, ArrayList<QuestionDetail> questions) {
        // This overload takes the image loader from the RequestManager singleton.
        this(context, questions, RequestManager.getInstance(context).getImageLoader());
    }

    public QuestionAdapter(Context context, List<QuestionDetail> questions, ImageLoader imageLoader) {
        super(context, questions);
        imageGetter = new NetworkImageGetter(context, imageLoader);
    }

    /**
     * Does not notify; the caller must refresh for the highlight to move.
     */
    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.question_list_item, parent, false);
        }
        TextView contentView = UIUtil.get(convertView, R.id.question_content);
        QuestionDetail question = getItem(position);
        contentView.setTextColor(context.getResources().getColor(position == currentIndex ? R.color.app_color : R.color.gray_333));
        // The tag records which question this row now shows, and ContentLoadTask compares against
        // it when it finishes.
        contentView.setTag(question.getId());
        Spanned spanned = spannedCache.get(question.getId());
        if (spanned == null) {
            // Placeholder render with local images, so the row shows text without waiting for the
            // network.
            contentView.setText(Html.fromHtml(StudyUtil.makeContentNoIndex(question, false), new ContextImageGetter(context), null));
            // Each uncached bind starts a task, so scrolling past a row twice before its first
            // task ends renders it twice; the later result overwrites the cache entry.
            new ContentLoadTask(contentView).execute(question);
        } else {
            contentView.setText(spanned);
        }
        return convertView;
    }

    /** Renders with network images in the background; a row rebound meanwhile is left alone. */
    class ContentLoadTask extends AsyncTask<QuestionDetail, Void, Spanned> {
        private final TextView contentView;
        private int questionId;

        ContentLoadTask(TextView contentView) {
            this.contentView = contentView;
        }

        @Override
        protected Spanned doInBackground(QuestionDetail... questions) {
            // Kept in a field because onPostExecute receives only the Spanned.
            questionId = questions[0].getId();
            return Html.fromHtml(StudyUtil.makeContentNoIndex(questions[0], false), imageGetter, null);
        }

        @Override
        protected void onPostExecute(Spanned spanned) {
            // Cached even when the row has moved on, so the next bind of this question skips
            // rendering.
            spannedCache.put(questionId, spanned);
            // The id is boxed to compare with the tag. For example, a row rebound from question 7
            // to 12 keeps tag 12, so the late result for 7 is not shown there.
            if (Integer.valueOf(questionId).equals(contentView.getTag())) {
                contentView.setText(spanned);
            }
        }
    }
}
