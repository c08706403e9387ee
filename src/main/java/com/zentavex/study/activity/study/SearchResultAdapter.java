/*
 * Binds search-result questions to list rows, showing the knowledge title, the grade and subject,
 * and the question content rendered from HTML. Content is shown in two steps: a first render with
 * ContextImageGetter on the UI thread, then a ContentLoadTask that renders again in the background
 * with the network image getter and stores the result in spannedCache, keyed by question id. Later
 * binds of the same question use the cached Spanned directly. The content view's tag holds the
 * question id, so a finished task writes only into a row that still shows its question.
 */
package com.zentavex.study.activity.study;

import android.content.Context;
import android.os.AsyncTask;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentavex.iaskujuniormath.R;
import com.zentavex.study.adapter.BaseListAdapter;
import com.zentavex.study.common.net.RequestManager;
import com.zentavex.study.helper.ContextImageGetter;
import com.zentavex.study.helper.NetworkImageGetter;
import com.zentavex.study.helper.StudyUtil;
import com.zentavex.study.model.QuestionDetail;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tools.util.UIUtil;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchResultAdapter extends BaseListAdapter<QuestionDetail> {
	/**
	 * Rendered content keyed by the question id as a string; it is synchronized because background
	 * tasks write to it while getView reads it on the UI thread.
	 */
	private Map<String, Spanned> spannedCache;
	/**
	 * Resolves images referenced in the content HTML; only the background render uses it.
	 */
	private Html.ImageGetter imageGetter;

	private ImageLoader imageLoader;
	
	public SearchResultAdapter(Context context) {
		super(context);
	}
	public SearchResultAdapter(Context context, List<QuestionDetail> data,
			ImageLoader imageLoader) {
		super(context, data);
		spannedCache = Collections.synchronizedMap(new HashMap<String, Spanned>());
		imageGetter = new NetworkImageGetter(context, imageLoader);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (null == convertView) {
			convertView = LayoutInflater.from(context).inflate(R.layout.study_search_result_video_item, null);
		}
		
		ImageView imageView = UIUtil.get(convertView, R.id.video_image);
		TextView titleTV = UIUtil.get(convertView, R.id.question_title);
		TextView contentTV = UIUtil.get(convertView, R.id.question_content);
		TextView sourceTV = UIUtil.get(convertView, R.id.question_type);
		TextView playNumTV = UIUtil.get(convertView, R.id.play_num);
				
		QuestionDetail question = getItem(position);
		
		// Taken from RequestManager the first time a row is bound, and kept after that.
		if(imageLoader == null){
			imageLoader = RequestManager.getInstance(context).getImageLoader();
		}
		
		titleTV.setText(question.getKnowledge().getText());
		contentTV.setText(question.getContent());
		// The tag ties the row to a question id, so showContent can tell whether the row was
		// rebound before its task finished.
		contentTV.setTag(question.getId());
		sourceTV.setText(question.getGrade().getText() + " | " + question.getSubject().getText());
		
		Spanned spanned = spannedCache.get("" + question.getId());
		
		if(spanned == null) {
			// Show a quick version first, then load the images in the background
			try {
				contentTV.setText(Html.fromHtml(StudyUtil.makeContentNoIndex(question, false),
						new ContextImageGetter(context), null));
			} catch (IndexOutOfBoundsException e) {
				contentTV.setText("");
			}
			// A task starts on every bind that misses the cache, so fast scrolling can start
			// several tasks for the same question; each of them writes the same key.
			new ContentLoadTask(contentTV, position+1).execute(question);
		} else {
			contentTV.setText(spanned);
		}
		
		return convertView;
	}
	
	/**
	 * Renders one question's content off the main thread; questionId is set in the background step
	 * and read in onPostExecute on the UI thread.
	 */
	class ContentLoadTask extends
			AsyncTask<QuestionDetail, Void, Spanned> {
		private int position;
		private TextView contentView;
		private int questionId;
		
		public ContentLoadTask(TextView contentView, int position) {
			this.contentView = contentView;
			this.position = position;
		}

		@Override
		protected Spanned doInBackground(QuestionDetail... questions) {
			return buildContent(questions);
		}

		@Override
		protected void onPostExecute(Spanned result) {
			showContent(result);
		}
		
		protected Spanned buildContent(QuestionDetail... questions) {
			QuestionDetail question = questions[0];
			questionId = question.getId();
			Spanned spanned = Html.fromHtml(
					StudyUtil.makeContentNoIndex(question, false), imageGetter,
					null);
			// Cached before returning, so the next bind of this question skips the task even when
			// this result is discarded for a recycled row.
			spannedCache.put("" + question.getId(), spanned);
			return spanned;
		}
		
		/**
		 * A recycled row that was rebound to another question before the task finished is left
		 * alone.
		 */
		protected void showContent(Spanned spanned) {
			try {
				try {
					if (Integer.valueOf(questionId).equals(contentView.getTag())) {
						contentView.setText(spanned);
					}
				} catch (IndexOutOfBoundsException e) {
					// An index error while setting the text blanks the row; any other exception is
					// only printed.
					contentView.setText("");
				}
			} catch(Exception e) {
				e.printStackTrace();
			}
			super.onPostExecute(spanned);
		}
	}

	
}
