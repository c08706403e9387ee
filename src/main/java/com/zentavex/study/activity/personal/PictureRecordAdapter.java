/*
 * Lists saved picture records with a local image, HTML content and a formatted time. On a cache
 * miss the row first gets a quick parse that uses ContextImageGetter. An HtmlTextLoadTask then
 * parses the content again with NetworkImageGetter, stores the result in spannedCache and puts it
 * on the row if the row still shows the same content. Later rows with the same content use the
 * cached Spanned directly.
 */
package com.zentavex.study.activity.personal;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.text.Html;
import android.text.Html.ImageGetter;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentavex.iaskujuniormath.R;
import com.zentavex.study.helper.ContextImageGetter;
import com.zentavex.study.helper.NetworkImageGetter;
import com.tools.util.UIUtil;
import com.zentavex.study.common.net.RequestManager;
import com.zentavex.study.model.PictureRecord;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.download.ImageDownloader;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 图片记录adapter
 */
public class PictureRecordAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	private List<PictureRecord> records;
	/**
	 * Keys are raw content strings and values the background task's Spanned; nothing here removes
	 * entries, so it holds one per distinct content parsed.
	 */
	private Map<String, Spanned> spannedCache;
	private ImageLoader imageLoader;
	/**
	 * Used only by the background parse; the quick parse on the main thread builds a new
	 * ContextImageGetter instead.
	 */
	private ImageGetter imageGetter;

	public PictureRecordAdapter(Context context, List<PictureRecord> records) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.records = records;
		spannedCache = new HashMap<String, Spanned>();
		imageLoader = RequestManager.getInstance(context).getImageLoader();
		imageGetter = new NetworkImageGetter(context, imageLoader);
	}

	@Override
	public int getCount() {
		return records.size();
	}

	@Override
	public Object getItem(int position) {
		return records.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.person_picture_record_item, null);
		}
		ImageView image = UIUtil.get(convertView, R.id.record_image);
		TextView content = UIUtil.get(convertView, R.id.record_content);
		TextView time = UIUtil.get(convertView, R.id.record_time);

		PictureRecord record = records.get(position);
	
		// The parsed HTML is cached by the record's content, so it still matches after a row is
		// deleted; the tag tells a background task which content the view shows now.
		Spanned spanned = spannedCache.get(record.getPicContent());
		content.setTag(record.getPicContent());
		if(spanned==null){
			try{
				// The quick parse trims the content, while the background parse and the cache key
				// use it untrimmed. A failure here leaves the row blank until the background task
				// finishes.
				spanned = Html.fromHtml(record.getPicContent().trim(),new ContextImageGetter(context), null);
				content.setText(spanned);
			}catch(Exception ex){
				content.setText("");
			}
			// A new task starts on every cache miss, so a row that is bound again before its task
			// finishes starts a second parse of the same content.
			new HtmlTextLoadTask(content,record.getPicContent()).execute(record.getPicContent());
		}else{
			content.setText(spanned);
		}

		time.setText(formatTime(record.getPicTime()));
		String path = ImageDownloader.Scheme.FILE.wrap(record.getPicPath());
		imageLoader.displayImage(path,image);
		
		return convertView;
	}

	@SuppressLint("SimpleDateFormat")
	private String formatTime(long time) {
		// The month has no leading zero, while day, hour and minute are two digits; a new
		// formatter is built on each call.
		SimpleDateFormat format = new SimpleDateFormat("yyyy年M月dd日 HH:mm");
		return format.format(new Date(time));
	}
	
	private Bitmap computeSmallerSide(Bitmap bitmap){
		int len = bitmap.getWidth() > bitmap.getHeight() ? bitmap.getHeight() : bitmap.getWidth();
		return null;
		
	}
	
	/**
	 * Parses the HTML off the main thread and applies the result back on it; key is the content
	 * the task was started for.
	 */
	private class HtmlTextLoadTask extends AsyncTask<String, Void, Spanned>{
		
		private TextView textView;
		private String key;

		public HtmlTextLoadTask(TextView textView, String key){
			this.textView = textView;
			this.key = key;
		}

		@Override
		protected Spanned doInBackground(String... params) {
			// doInBackground runs on a worker thread, so imageGetter is called there.
			return parseHtml(params);
		}
		
		protected Spanned parseHtml(String... html){
			return Html.fromHtml(html[0],imageGetter,null);
		}

		@Override
		protected void onPostExecute(Spanned result) {
			// The cache is only touched on the main thread.
			spannedCache.put(key, result);
			setHtmlText(result);
		}
		
		/**
		 * The view may have been recycled for another row by now; then it keeps that row's text.
		 */
		protected void setHtmlText(Spanned spanned){
			try{
				if (key.equals(textView.getTag()))
					textView.setText(spanned);
			}catch(Exception ex){
				ex.printStackTrace();
			}
			super.onPostExecute(spanned);
		}
	}
}
