/*
 * Binds video sets to list rows, each with a rounded cover image, a title, a grade and subject
 * line, a play count and a video count. Rows are reused through convertView, so every field is
 * written on each bind and cleared where data is missing. The image loader is fetched from
 * RequestManager on first use and kept.
 */
package com.zentavex.study.activity.study;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zentavex.iaskujuniormath.R;
import com.zentavex.study.adapter.BaseListAdapter;
import com.zentavex.study.common.net.RequestManager;
import com.zentavex.study.model.Grade;
import com.zentavex.study.model.Subject;
import com.zentavex.study.model.VideoSet;
import com.zentavex.study.model.VideosetDetail;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tools.util.UIUtil;
import com.tools.widget.XCRoundImageViewByXfermode;

import java.util.List;

public class VideosetAdapter extends BaseListAdapter<VideosetDetail> {
	/**
	 * Fetched lazily in getView, since neither constructor sets it.
	 */
	private ImageLoader imageLoader;
	
	public VideosetAdapter(Context context) {
		super(context);
	}
	public VideosetAdapter(Context context,
			List<VideosetDetail> data) {
		super(context, data);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (null == convertView) {
			convertView = LayoutInflater.from(context).inflate(R.layout.home_new_video_item, null);
		}
		
		XCRoundImageViewByXfermode imageView = UIUtil.get(convertView, R.id.new_videos_image);
		// Type 2 and radius 6 are applied on every bind, to new and recycled rows alike.
		imageView.setType(2);
		imageView.setRoundBorderRadius(6);
		
		TextView titleTV = UIUtil.get(convertView, R.id.new_videos_title);
		TextView sourceTV = UIUtil.get(convertView, R.id.new_videos_grade);
		TextView playNumTV = UIUtil.get(convertView, R.id.new_videos_play_num);
		TextView videoNumTV = UIUtil.get(convertView, R.id.new_videos_num);
		View vline1 = UIUtil.get(convertView, R.id.view1);
		View vline2 = UIUtil.get(convertView, R.id.view2);
		
		// Grade, subject and video set may each be null, and each is checked below.
		VideosetDetail video = getItem(position);
		VideoSet videoSet = video.getVideoSet();
		Grade grade = video.getGrade();
		Subject subject = video.getSubject();
		
		if(imageLoader == null){
			imageLoader = RequestManager.getInstance(context).getImageLoader();
		}
		
		// The grade and subject line is shown only when both are present; otherwise it is cleared,
		// so a recycled row does not keep its previous text.
		if(grade != null && subject != null){
			// Example: the grade text and subject text are joined by a bar with no spaces, unlike
			// the " | " used in the search list.
			sourceTV.setText(grade.getText()+"|"+subject.getText());
		} else {
			sourceTV.setText("");
		}
		
		// With no video set, the image, title and counts are cleared, so a recycled row does not
		// show another item's values.
		if(videoSet != null) {
			imageLoader.displayImage(videoSet.getPic_url(), imageView);
					
			titleTV.setText(videoSet.getTitle());
			
			// Both counts are formatted through string resources that take the number as an
			// argument.
			playNumTV.setText(context.getString(
					R.string.home_play_num, videoSet.getPlay_num()));
			
			videoNumTV.setText(context.getString(
					R.string.home_video_num, videoSet.getVideo_num()));
		} else {
			imageLoader.displayImage(null, imageView);
			titleTV.setText("");
			playNumTV.setText("");
			videoNumTV.setText("");
		}
		
		return convertView;
	}
}
