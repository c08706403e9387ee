/*
 * Renders knowledge point text rows and colors the row at currentIndex app_color, with every other
 * row gray_333.
 */
package com.zentavex.study.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tools.util.UIUtil;
import com.zentavex.iaskujuniormath.R;
import com.zentavex.study.model.KnowledgeDetail;

import java.util.List;

/**
 * Knowledge point rows; the one at the current index (being played) is highlighted.
 */
public class KnowledgeAdapter extends BaseListAdapter<KnowledgeDetail> {
    /**
     * -1 highlights nothing; setCurrentIndex does not notify, so the caller must refresh the list.
     */
    private int currentIndex = -1;

    public KnowledgeAdapter(Context context, List<KnowledgeDetail> knowledges) {
        super(context, knowledges);
    }

    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflates only when no recycled view is given; a recycled row's text and color are
            // both rewritten below.
            convertView = LayoutInflater.from(context).inflate(R.layout.knowledge_list_item, parent, false);
        }
        TextView textView = UIUtil.get(convertView, R.id.knowledge_text);
        textView.setText(getItem(position).getKnowledge().getText());
        // The color is reset on every bind, because a recycled row may still carry the highlight.
        textView.setTextColor(context.getResources().getColor(position == currentIndex ? R.color.app_color : R.color.gray_333));
        return convertView;
    }
}
