/*
 * Fills a list of answers to one question, one row per AnswerDetail. Each row shows the author's
 * avatar, nick, relative time, optional text and image, and either an accept button or an accepted
 * label. getView reads the question from the hosting AskDetailActivity and the asker from askUser,
 * so setAskUser must run before rows are drawn for the button rule to apply. Accepting goes
 * through acceptAnswer, which posts the answer id with a callback and type reference built around
 * this adapter.
 */
package com.zentavex.study.activity.student;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zentavex.iaskujuniormath.R;
import com.zentavex.study.ApiUrls;
import com.zentavex.study.BaseApplication;
import com.zentavex.study.ParamKeys;
import com.zentavex.study.adapter.BaseListAdapter;
import com.zentavex.study.common.net.RequestHelper;
import com.zentavex.study.common.net.RequestManager;
import com.zentavex.study.model.AnswerDetail;
import com.zentavex.study.model.User;
import com.zentavex.study.widget.ClickImageView;
import com.tools.util.DateUtil;
import com.tools.util.UIUtil;
import com.tools.widget.CircleImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AnswerListAdapter extends BaseListAdapter<AnswerDetail> {
	
	/**
	 * Author of the question. Its uid is compared with the logged-in user and with each answer's
	 * author to decide who sees the accept button; a null value hides the button on every row.
	 */
	private User askUser;
	private boolean accepted = false;

	public AnswerListAdapter() {
		super();
	}

	public AnswerListAdapter(Context context) {
		super(context);
	}

	public AnswerListAdapter(Context context, List<AnswerDetail> list) {
		super(context, list);
	}

	public AnswerListAdapter(Context context, List<AnswerDetail> list, AnswerDetail loadMoreData) {
		super(context, list, loadMoreData);
	}

	public AnswerListAdapter(List<AnswerDetail> list) {
		super(list);
	}

	public User getAskUser() {
		return askUser;
	}

	public void setAskUser(User askUser) {
		this.askUser = askUser;
	}
	
	public boolean isAccept() {
		return accepted;
	}

	public void setAccept(boolean accept) {
		this.accepted = accept;
	}

	/**
	 * Row view cache stored as the row's tag, so recycled rows skip the view lookups.
	 */
	class AnswerViewHolder {
		CircleImageView userPhoto;
		TextView nickView;
		TextView timeView;
		TextView contentView;
		ClickImageView contentImage;
		TextView acceptButton;
		TextView acceptedLabel;
	}
	
	/**
	 * Reuses convertView when one is given, so each visibility and image below is set on both
	 * branches of its condition; otherwise a recycled row would keep the previous answer's state.
	 * Requires context to be an AskDetailActivity because of the cast further down.
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		AnswerViewHolder holder;
		User loginUser;
		User user;
		
		if (convertView == null) {
			holder = new AnswerViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.answer_item, parent, false);
			holder.userPhoto = UIUtil.find(convertView, R.id.user_photo);
			holder.nickView = UIUtil.find(convertView, R.id.nick);
			holder.timeView = UIUtil.find(convertView, R.id.time);
			holder.contentView = UIUtil.find(convertView, R.id.content);
			holder.contentImage = UIUtil.find(convertView, R.id.content_img);
			holder.acceptButton = UIUtil.find(convertView, R.id.accept_btn);
			holder.acceptedLabel = UIUtil.find(convertView, R.id.accept);
			convertView.setTag(holder);
		} else {
			holder = (AnswerViewHolder) convertView.getTag();
		}
		final AnswerDetail answerDetail = list.get(position);
		RequestManager.getInstance(context).getImageLoader().displayImage(answerDetail.getUser().getAvatar(), holder.userPhoto);
		holder.nickView.setText(answerDetail.getUser().getNick());
		holder.timeView.setText(DateUtil.parseTimelineDate(answerDetail.getAnswer().getCreate_time()));
		if (!"".equals(answerDetail.getAnswer().getContent())) {
			holder.contentView.setVisibility(View.VISIBLE);
			holder.contentView.setText(answerDetail.getAnswer().getContent());
		} else {
			holder.contentView.setVisibility(View.GONE);
		}
		if (answerDetail.getAnswerPic() != null) {
			holder.contentImage.setImage(answerDetail.getAnswerPic().getSmall_url(),answerDetail.getAnswerPic().getUrl());
		} else {
			// Clears the image so a recycled row does not keep the previous answer's picture.
			holder.contentImage.setImageDrawable(null);
		}
		
		// 如果该回答是自己的那么不显示接受该回答的按钮
		loginUser = BaseApplication.getApplication().getCurrentUser();
		user = answerDetail.getUser();
		
		// While the ask's answer_id is below 1, rows hide the label and may offer the accept
		// button. Otherwise the button is hidden on every row, and only the row whose answer has
		// accept equal to 1 shows the label.
		if (((AskDetailActivity) context).getAsk().getAnswer_id() < 1) {
			holder.acceptedLabel.setVisibility(View.GONE);
			// Shows the button only when the viewer is the asker and the answer was written by
			// someone else. With asker and viewer both uid 5, an answer by uid 7 gets the button
			// and one by uid 5 does not; a viewer with uid 9 sees none.
			if (loginUser == null || user == null || askUser == null ||
					user.getUid() == askUser.getUid() || 
					loginUser.getUid() != askUser.getUid()) {
				holder.acceptButton.setVisibility(View.GONE);
			} else {
				holder.acceptButton.setVisibility(View.VISIBLE);
			}
		} else {
			holder.acceptButton.setVisibility(View.GONE);
			if (answerDetail.getAnswer().getAccept() == 1) {
				holder.acceptedLabel.setVisibility(View.VISIBLE);
			} else {
				holder.acceptedLabel.setVisibility(View.GONE);
			}
		}
		// A new listener is attached on every bind, so a recycled row always carries its current
		// answer, even while the button is hidden.
		holder.acceptButton.setOnClickListener(new AcceptClickListener(this,answerDetail));

		return convertView;
	}
	
	/**
	 * Sends the answer's id as a decimal string to the accept endpoint; the response goes to
	 * AcceptAnswerCallback, which receives this adapter and the answer.
	 */
	protected void acceptAnswer(final AnswerDetail answerDetail) {
		Map<String, String> params = new HashMap<String, String>();
		
		params.put(ParamKeys.PARAM_ANSWER_ID, answerDetail.getAnswer().getId() + "");
		
		RequestHelper.sendRequest(context, ApiUrls.ASK_ANSWER_ACCEPT_URL,
				new AcceptAnswerCallback(this,answerDetail), new AcceptAnswerTypeRef(this).getType(), params);
	}
}
