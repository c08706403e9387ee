/*
 * Adapts a list of KnowledgeDetail entries to a two-level expandable list: each entry is a group
 * row and its getChild() list supplies the child rows. Both kinds of row show the point's text and
 * its question count, formatted through R.string.knowledge_point_num. Group rows also get an
 * expand icon that depends on whether the group is open or has children.
 */
package com.zentavex.study.activity.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tools.util.UIUtil;
import com.zentavex.iaskujuniormath.R;
import com.zentavex.study.model.Knowledge;
import com.zentavex.study.model.KnowledgeDetail;

import java.util.ArrayList;

/**
 * The nested list of KnowledgeExpandableAdapter: its groups are second-level points, their
 * children the third-level points, each with its question count.
 */
class KnowledgeChildAdapter extends BaseExpandableListAdapter {
    final Context context;
    final ArrayList<KnowledgeDetail> items;

    KnowledgeChildAdapter(Context context, ArrayList<KnowledgeDetail> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getGroupCount() {
        return items.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null child list counts as zero children, so a group without children still draws but
        // has nothing to expand.
        return items.get(groupPosition).getChild() == null ? 0 : items.get(groupPosition).getChild().size();
    }

    @Override
    public KnowledgeDetail getGroup(int groupPosition) {
        return items.get(groupPosition);
    }

    @Override
    public KnowledgeDetail getChild(int groupPosition, int childPosition) {
        // Unlike getChildrenCount, this does not check for a null child list, so callers must keep
        // childPosition below that count.
        return items.get(groupPosition).getChild().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, which is why hasStableIds returns false.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup parent) {
        if (view == null) {
            // A recycled view is reused as it is; a layout is inflated only when there is no view
            // to reuse.
            view = LayoutInflater.from(context).inflate(R.layout.home_knowledge_listgroup, null);
        }
        ImageView groupIcon = UIUtil.get(view, R.id.group_icon);
        TextView groupText = UIUtil.get(view, R.id.group_tv);
        TextView groupNum = UIUtil.get(view, R.id.group_num);
        Knowledge knowledge = getGroup(groupPosition).getKnowledge();
        groupText.setText(knowledge.getText());
        // The count is passed to the format as a string, so a count of 12 is filled in as "12".
        groupNum.setText(context.getString(R.string.knowledge_point_num, knowledge.getQuestion_num() + ""));
        // A group without children shows expand_on, the same icon as an expanded group; any other
        // group follows isExpanded.
        groupIcon.setImageResource(isExpanded || getChildrenCount(groupPosition) == 0
                ? R.drawable.expand_on : R.drawable.expand_off);
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View view,
            ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.home_knowledge_listchild, null);
        }
        TextView childText = UIUtil.get(view, R.id.child_tv);
        TextView contentNum = UIUtil.get(view, R.id.content_num);
        Knowledge knowledge = getChild(groupPosition, childPosition).getKnowledge();
        childText.setText(knowledge.getText());
        contentNum.setText(context.getString(R.string.knowledge_point_num, knowledge.getQuestion_num() + ""));
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child row can be selected, so the list's child click listener receives taps on it.
        return true;
    }
}
