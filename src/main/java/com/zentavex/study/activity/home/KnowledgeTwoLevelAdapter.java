/*
 * Adapts a two-level knowledge tree for an expandable list: groups holds the top rows by position,
 * and children maps each group position to its child rows. Row views are inflated only when no
 * recycled view is passed in. Each row is then filled with the knowledge text, and child rows also
 * get the question count. Ids are simply the positions.
 */
package com.zentavex.study.activity.home;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentavex.iaskujuniormath.R;
import com.tools.util.UIUtil;
import com.zentavex.study.model.Knowledge;
import com.zentavex.study.model.KnowledgeDetail;

import java.util.ArrayList;
import java.util.List;

public class KnowledgeTwoLevelAdapter extends BaseExpandableListAdapter {

	private Context context;
	private ArrayList<KnowledgeDetail> groups;
	/**
	 * Keyed by group position, not by knowledge id; getChildrenCount treats a group with no entry
	 * as having no children.
	 */
	private SparseArray<List<KnowledgeDetail>> children;
	private LayoutInflater inflater;

	public KnowledgeTwoLevelAdapter(Context context,
			ArrayList<KnowledgeDetail> groups,
			SparseArray<List<KnowledgeDetail>> children) {
		this.context = context;
		inflater = LayoutInflater.from(this.context);
		this.groups = groups;
		this.children = children;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// Both the group entry and the child index must exist, or this call fails.
		return children.get(groupPosition).get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View view, ViewGroup parent) {
		if (view == null) {
			view = inflater.inflate(R.layout.home_knowledge_listchild, null);
		}
		
		TextView childText = UIUtil.get(view, R.id.child_tv);
		TextView contentNum = UIUtil.get(view, R.id.content_num);
		Knowledge knowledge = children.get(groupPosition)
				.get(childPosition).getKnowledge();
		childText.setText(knowledge.getText());
		// The count is turned into text first, so the string resource receives it as a string
		// argument.
		contentNum.setText(context.getString(R.string.knowledge_point_num, knowledge.getQuestion_num()+""));
		return view;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return (children.get(groupPosition) != null) ? children
				.get(groupPosition).size() : 0;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return groups.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return groups.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View view, ViewGroup parent) {
		if (view == null) {
			view = inflater.inflate(R.layout.home_knowledge_listgroup, null);
		}
		
		ImageView groupIcon = UIUtil.get(view, R.id.group_icon);
		TextView groupText = UIUtil.get(view, R.id.group_tv);
		TextView groupNum = UIUtil.get(view, R.id.group_num);
		groupText.setText(groups.get(groupPosition).getKnowledge().getText());
		
		// Unlike getChildrenCount, this expects a list for every group. An empty list shows
		// expand_on, and a group with children shows expand_on only while expanded.
		if (children.get(groupPosition).size() == 0) {
			groupIcon.setImageResource(R.drawable.expand_on);
		} else {
			if (isExpanded) {
				groupIcon.setImageResource(R.drawable.expand_on);
			}else {
				groupIcon.setImageResource(R.drawable.expand_off);
			}
		}
		return view;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

}
