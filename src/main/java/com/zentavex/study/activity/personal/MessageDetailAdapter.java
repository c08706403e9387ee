/*
 * Shows each message detail as one row: the sender's nick and the message content in one
 * two-colored line, with the creation time below. Rows reuse a recycled view when given one and
 * inflate a new one otherwise. The list is kept by reference, so changes to the passed list show
 * up after notifyDataSetChanged.
 */
package com.zentavex.study.activity.personal;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zentavex.iaskujuniormath.R;
import com.zentavex.study.model.MessageDetail;
import com.tools.util.DateUtil;
import com.tools.util.UIUtil;

import java.util.ArrayList;

/**
 * 消息详细adapter
 */
public class MessageDetailAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<MessageDetail> details;
    
    public MessageDetailAdapter(Context context, ArrayList<MessageDetail> details) {
	this.context = context;
	this.details = details;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
	if (convertView == null) {
	    // Inflated with a null parent, so the inflater applies no layout params from the list to
	    // the row's root.
	    convertView = LayoutInflater.from(context).inflate(R.layout.person_message_detail_listitem, null);
	}
	TextView content = UIUtil.get(convertView, R.id.content);
	TextView time = UIUtil.get(convertView, R.id.time);
	MessageDetail messageDetail = details.get(position);
	
	String nick = messageDetail.getMessage().getNick();
	
	String text = nick + ": " + messageDetail.getMessage().getContent();
	// The first span covers the nick plus the two characters of ": ", the second the content after
	// it; e.g. nick "Tom" and content "hi" give "Tom: hi", pos1 = 5 and pos2 = 7, so [0,5) gets
	// the app color and [5,7) the light text color.
	int pos1 = nick.length() +2 ;
	int pos2 = text.length();
	SpannableStringBuilder builder = new SpannableStringBuilder(text);
	ForegroundColorSpan appForegroundColorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.app_color));
	ForegroundColorSpan textForegroundColorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.message_textcolor_light));
	builder.setSpan(appForegroundColorSpan, 0, pos1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
	builder.setSpan(textForegroundColorSpan, pos1, pos2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
	content.setText(builder);

	// The creation time is shown to the minute, with a zero-padded month, day, hour and minute.
	time.setText(DateUtil.parseDate2Str(messageDetail.getMessage().getCreate_time(), "yyyy-MM-dd HH:mm"));
	
	return convertView;
    }

    @Override
    public int getCount() {
	return details.size();
    }

    @Override
    public Object getItem(int position) {
	return details != null ? details.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
	// Row ids are just positions, so an id changes when rows above it are added or removed.
	return position;
    }
}
