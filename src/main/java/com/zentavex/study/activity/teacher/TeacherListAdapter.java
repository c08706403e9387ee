/*
 * Fills each teacher_list_item row from a TeacherDetail with the avatar, type label, name,
 * subjects and a fee line whose leading characters are colored. The constructors only pass their
 * arguments to BaseListAdapter, which supplies the list and context that getView reads.
 */
package com.zentavex.study.activity.teacher;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zentavex.iaskujuniormath.R;
import com.zentavex.study.adapter.BaseListAdapter;
import com.zentavex.study.common.net.RequestManager;
import com.zentavex.study.helper.StudyUtil;
import com.zentavex.study.model.Teacher;
import com.zentavex.study.model.TeacherDetail;
import com.zentavex.study.model.TeacherType;
import com.tools.util.UIUtil;
import com.tools.widget.CircleImageView;

import java.util.List;

/**
 * 老师列表Adapter
 *
 */
public class TeacherListAdapter extends BaseListAdapter<TeacherDetail> {

    public TeacherListAdapter() {
        super();
    }

    public TeacherListAdapter(Context context, List<TeacherDetail> items, TeacherDetail selectedItem) {
        super(context, items, selectedItem);
    }

    public TeacherListAdapter(Context context, List<TeacherDetail> items) {
        super(context, items);
    }

    public TeacherListAdapter(Context context) {
        super(context);
    }

    public TeacherListAdapter(List<TeacherDetail> items) {
        super(items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused, so each shown value is set on every call; recommendText is
        // hidden on every call for the same reason.
        View rootView = convertView;
        if (rootView == null) {
            rootView = LayoutInflater.from(context).inflate(R.layout.teacher_list_item, parent, false);
        }
        // 老师头像
        CircleImageView photoImage = UIUtil.get(rootView, R.id.teacher_photo_tv);
        // 老师身份
        TextView teacherTypeText = UIUtil.get(rootView, R.id.teacher_type_tv);
        // 老师用户名
        TextView usernameText = UIUtil.get(rootView, R.id.teacher_username_tv);
        // 老师擅长科目
        TextView subjectText = UIUtil.get(rootView, R.id.teacher_subject_tv);
        // 老师推荐语
        TextView recommendText = UIUtil.get(rootView, R.id.teacher_recommend_tv);
        // 老师距离
        TextView distanceText = UIUtil.get(rootView, R.id.teacher_distance_tv);
        // 老师费用
        TextView feeText = UIUtil.get(rootView, R.id.teacher_fee_tv);

        // The teacher, its user and its teacher type are used without checks, so each must be
        // non-null. A null type text becomes an empty string.
        TeacherDetail teacher = list.get(position);
        RequestManager.getInstance(context).getImageLoader().displayImage(teacher.getUser().getAvatar(), photoImage);
        TeacherType type = teacher.getTeacherType();
        Teacher baseTeacher = teacher.getTeacher();
        teacherTypeText.setText(type.getText() != null ? type.getText() : "");
        usernameText.setText(String.format(context.getResources().getString(R.string.teacher), baseTeacher.getUser_name()));
        // The subjects are joined by StudyUtil.ArrayToString and placed into the teacher_subject
        // format.
        subjectText.setText(String.format(context.getResources().getString(R.string.teacher_subject), StudyUtil.ArrayToString(teacher.getTeachSubject())));
        // The color span covers the first characters of the formatted fee, as many as the cost has
        // as text. For example, a cost of 120 gives "120", length 3, so characters 0 to 3 are
        // colored. SPAN_EXCLUSIVE_INCLUSIVE also colors text that is later inserted at the span's
        // end.
        String fee = String.format(context.getResources().getString(R.string.fee), baseTeacher.getTeach_cost());
        SpannableStringBuilder builder = new SpannableStringBuilder(fee);
        ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#F74E5F"));
        builder.setSpan(span, 0, (baseTeacher.getTeach_cost() + "").length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        feeText.setText(builder);
        recommendText.setVisibility(View.GONE);
        return rootView;
    }
}
