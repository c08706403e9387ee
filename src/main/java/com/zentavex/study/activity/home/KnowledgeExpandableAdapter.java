/*
 * Backs a three-level knowledge tree in an expandable list. Each top-level KnowledgeDetail is a
 * group row, and each of its children is drawn as a whole nested ExpandableListView built from
 * that one child. The nested list gets ChildClickListener, GroupClickListener, GroupExpandListener
 * and GroupCollapseListener. These read items, context and listener from this adapter through
 * package access and resize the nested list as it opens and closes. Third-level taps reach the
 * registered OnChildTreeViewClickListener, and taps on a childless second-level item open the
 * question screen.
 */
package com.zentavex.study.activity.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.zentavex.iaskujuniormath.R;
import com.tools.util.UIUtil;
import com.zentavex.study.model.KnowledgeDetail;

import java.util.ArrayList;

public class KnowledgeExpandableAdapter extends BaseExpandableListAdapter {
    /**
     * Top-level entries, stored as the very list passed to the constructor rather than a copy. A
     * null list yields no groups.
     */
    ArrayList<KnowledgeDetail> items;
    Context context;
    /**
     * Optional; while it is null, third-level taps are ignored.
     */
    OnChildTreeViewClickListener listener;

    public KnowledgeExpandableAdapter(Context ctx, ArrayList<KnowledgeDetail> items) {
        this.context = ctx;
        this.items = items;
    }

    public void setOnChildTreeViewClickListener(OnChildTreeViewClickListener listener) {
        this.listener = listener;
    }

    @Override
    public KnowledgeDetail getChild(int groupPosition, int childPosition) {
        // Expects the group's child list to be non-null. getChildrenCount reports 0 for a null
        // list, so the outer list asks for no children in that case.
        return items.get(groupPosition).getChild().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions and hasStableIds is false, so ids carry no meaning across data
        // changes.
        return childPosition;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return items.get(groupPosition).getChild() == null ? 0 : items.get(groupPosition).getChild()
                .size();
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
            View convertView, ViewGroup parent) {
        // A new nested list and adapter are built on every call; convertView is never reused.
        ExpandableListView listView_item = getExpandableListView();
        ArrayList<KnowledgeDetail> list = new ArrayList<KnowledgeDetail>();
        KnowledgeDetail child = getChild(groupPosition, childPosition);
        list.add(child);
        // The nested adapter gets a one-element list, so this child is the nested list's only
        // source.
        listView_item.setAdapter(new KnowledgeChildAdapter(context, list));

        // The outer positions are captured here because the nested list's own positions refer to
        // its one-item list, not to the outer tree.
        listView_item.setOnChildClickListener(new ChildClickListener(this, groupPosition,
                childPosition));

        listView_item.setOnGroupClickListener(new GroupClickListener(this, groupPosition,
                childPosition));

        // The expand listener needs the child so it can size the list by that child's number of
        // children.
        listView_item.setOnGroupExpandListener(new GroupExpandListener(this, child, listView_item));

        listView_item.setOnGroupCollapseListener(new GroupCollapseListener(this, listView_item));
        return listView_item;
    }

    public ExpandableListView getExpandableListView() {
        // Every nested list starts at the collapsed height of one second-level row, and the expand
        // and collapse listeners change it later.
        ExpandableListView listView_item = new ExpandableListView(context);
        listView_item
                .setLayoutParams(new AbsListView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, (int) context.getResources()
                                .getDimension(R.dimen.second_item_height)));
        listView_item.setDividerHeight(0);
        listView_item.setGroupIndicator(null);
        listView_item.setVerticalScrollBarEnabled(false);
        return listView_item;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return items.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        // A null item list yields zero groups instead of throwing.
        return items == null ? 0 : items.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
            ViewGroup parent) {
        // Inflates a row only when no recycled view is offered, and it is inflated without a
        // parent.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.home_knowledge_firstlistgroup, null);
        }
        View first_line = UIUtil.get(convertView, R.id.first_line);
        TextView firstgroup_tv = UIUtil.get(convertView, R.id.firstgroup_tv);
        TextView firstgroup_num = UIUtil.get(convertView, R.id.firstgroup_num);

        // The view is recycled, so the line is shown again for every group but the first.
        if (groupPosition == 0) {
            first_line.setVisibility(View.GONE);
        } else {
            first_line.setVisibility(View.VISIBLE);
        }

        firstgroup_tv.setText(items.get(groupPosition).getKnowledge().getText());
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Outer children are not selectable, so taps are left to the nested list's own listeners.
        return false;
    }

    /**
     * Called with the outer group position, the outer child position and the nested list's child
     * position, in the order ChildClickListener passes them.
     */
    public interface OnChildTreeViewClickListener {
        void onClickPosition(int previousPosition, int groupPosition, int childPosition);
    }
}
