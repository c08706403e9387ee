/*
 * Binds each AskDetail in the backing list to a row view for the question lists, with the row
 * layout chosen once from listType. getView reuses a recycled row when one is passed in. It then
 * sets every shown field from the item at that position: avatar, nick, grade, subject, time,
 * title, the optional picture and the answer count. Each field is written on every call, including
 * the cleared or hidden cases, so a recycled row shows nothing of the item it held before.
 */
package com.zentavex.study.activity.student;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zentavex.iaskujuniormath.R;
import com.zentavex.study.adapter.BaseListAdapter;
import com.zentavex.study.common.net.RequestManager;
import com.zentavex.study.model.AskDetail;
import com.zentavex.study.widget.ClickImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tools.util.DateUtil;
import com.tools.util.UIUtil;
import com.tools.widget.CircleImageView;

import java.util.List;

public class AskDetailAdapter extends BaseListAdapter<AskDetail> {
    /**
     * 0 selects the ask_item layout; any other value selects ask_my_item, and the choice holds for
     * the adapter's lifetime.
     */
    private int listType = 0;

    public AskDetailAdapter(Context context, List<AskDetail> data) {
        super(context, data);
    }

    /**
     * listType picks the row layout; the two-argument constructor leaves it at 0.
     */
    public AskDetailAdapter(Context context, List<AskDetail> data, int listType) {
        super(context, data);
        this.listType = listType;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated only when there is no recycled view. A recycled one already has
        // the right layout, because every row of this adapter uses the same one.
        if (convertView == null) {
            if (listType == 0) {
                convertView = LayoutInflater.from(context).inflate(R.layout.ask_item, parent, false);
            } else {
                convertView = LayoutInflater.from(context).inflate(R.layout.ask_my_item, parent, false);
            }
        }

        CircleImageView photo = UIUtil.get(convertView, R.id.user_photo);
        TextView nick = UIUtil.get(convertView, R.id.nick);
        TextView grade = UIUtil.get(convertView, R.id.grade);
        TextView subject = UIUtil.get(convertView, R.id.subject);
        TextView time = UIUtil.get(convertView, R.id.time);
        TextView content = UIUtil.get(convertView, R.id.content);
        ClickImageView content_img = UIUtil.get(convertView, R.id.content_img);
        TextView reply = UIUtil.get(convertView, R.id.ask_reply);

        TextView quickly = null;
        if (listType == 0) {
            quickly = UIUtil.get(convertView, R.id.ask_quickly);
        }

        AskDetail askDetail = list.get(position);

        ImageLoader imageLoader = RequestManager.getInstance(context).getImageLoader();
        // With no avatar URL, whether null or empty, a fixed drawable is loaded instead, so the
        // photo view is still overwritten on a recycled row.
        if (askDetail.getUser().getAvatar() != null && askDetail.getUser().getAvatar().length() > 0) {
            imageLoader.displayImage(askDetail.getUser().getAvatar(), photo);
        } else {
            imageLoader.displayImage("drawable://2130837777", photo);
        }

        nick.setText(askDetail.getUser().getNick());

        // An empty or null grade or subject clears the text, so a recycled row keeps none of
        // another item's.
        if (askDetail.getKGrade().getText() != null && !"".equals(askDetail.getKGrade().getText())) {
            grade.setText(askDetail.getKGrade().getText());
        } else {
            grade.setText("");
        }
        if (askDetail.getKSubject().getText() != null && !"".equals(askDetail.getKSubject().getText())) {
            subject.setText(askDetail.getKSubject().getText());
        } else {
            subject.setText("");
        }
        time.setText(DateUtil.parseTimelineDate(askDetail.getAsk().getCreate_time()));
        content.setText(askDetail.getAsk().getTitle());

        // The picture view is hidden unless there is a small URL; when it is shown, it receives
        // both the small URL and the full URL.
        if (askDetail.getAskPic().getSmall_url() != null && !"".equals(askDetail.getAskPic().getSmall_url())) {
            content_img.setVisibility(View.VISIBLE);
            content_img.setImage(askDetail.getAskPic().getSmall_url(), askDetail.getAskPic().getUrl());
        } else {
            content_img.setVisibility(View.GONE);
        }

        // Concatenating with an empty string turns the int into text, e.g. 3 becomes "3";
        // TextView.setText with a bare int would treat it as a resource id.
        reply.setText(askDetail.getAsk().getAnswer_num() + "");

        return convertView;
    }
}
