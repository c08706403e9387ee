/*
 * Shows one teacher's profile from a TeacherDetail passed as the serializable extra
 * "teacherDetail". onCreate inflates the layout and finds the views. Only when that extra is
 * present does it split it into teacher, type, position and user and write them into the views;
 * without it the screen stays unfilled. The phone text gets a PhoneClickListener built with this
 * activity.
 */
package com.zentavex.study.activity.teacher;

import android.os.Bundle;
import android.widget.TextView;

import com.zentavex.iaskujuniormath.R;
import com.zentavex.study.activity.BaseActivity;
import com.zentavex.study.common.net.RequestManager;
import com.zentavex.study.helper.StudyUtil;
import com.zentavex.study.model.Position;
import com.zentavex.study.model.Teacher;
import com.zentavex.study.model.TeacherDetail;
import com.zentavex.study.model.TeacherType;
import com.zentavex.study.model.User;
import com.zentavex.study.widget.TitleBarView;
import com.tools.widget.CircleImageView;

/**
 * 老师详细信息
 *
 */
public class TeacherDetailActivity extends BaseActivity {
    private TitleBarView titleBar;
    private CircleImageView photoImage;
    private TextView usernameText;
    private TextView idText;
    private TextView addressText;
    private TextView educationText;
    private TextView subjectTypeText;
    private TextView subjectWayText;
    private TextView authText;
    private TextView telText;
    private TeacherDetail teacherDetail;
    private Teacher teacher;
    private TeacherType teacherType;
    private Position position;
    /**
     * Package-visible rather than private, so classes in this package that hold the activity can
     * read it.
     */
    User user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.teacher_detail_activity);
        if (getIntent() != null) {
            teacherDetail = (TeacherDetail) getIntent().getSerializableExtra("teacherDetail");
        }
        // initViews must run before bindData, because bindData writes into the views that
        // initViews finds.
        initViews();
        if (teacherDetail != null) {
            teacher = teacherDetail.getTeacher();
            teacherType = teacherDetail.getTeacherType();
            position = teacherDetail.getPosition();
            user = teacherDetail.getUser();
            bindData();
        }
    }

    /**
     * Uses the teacher, position and user taken from teacherDetail without checks, so each must be
     * non-null. The id line fills the teacher_id format with the uid. The subject, method and
     * authentication lines are lists joined by StudyUtil.ArrayToString.
     */
    private void bindData() {
        RequestManager.getInstance(this).getImageLoader().displayImage(user.getAvatar(), photoImage);
        usernameText.setText(teacher.getUser_name());
        idText.setText(String.format(getResources().getString(R.string.teacher_id), teacher.getUid()));
        addressText.setText(position.getDetailed_address());
        educationText.setText(teacher.getProfile());
        subjectTypeText.setText(StudyUtil.ArrayToString(teacherDetail.getTeachSubject()));
        subjectWayText.setText(StudyUtil.ArrayToString(teacherDetail.getTeachMethod()));
        authText.setText(StudyUtil.ArrayToString(teacherDetail.getAuth()));
    }

    private void initViews() {
        titleBar = (TitleBarView) findViewById(R.id.titlebar);
        titleBar.setCenterText(getResources().getString(R.string.teacher_detail));
        titleBar.link(this);
        photoImage = (CircleImageView) findViewById(R.id.teacher_detail_photo_img);
        usernameText = (TextView) findViewById(R.id.teacher_detail_username_tv);
        idText = (TextView) findViewById(R.id.teacher_detail_id_tv);
        addressText = (TextView) findViewById(R.id.teacher_detail_address_tv);
        educationText = (TextView) findViewById(R.id.teacher_detail_education_experience_tv);
        subjectTypeText = (TextView) findViewById(R.id.teacher_detail_subject_type_tv);
        subjectWayText = (TextView) findViewById(R.id.teacher_detail_subject_way_tv);
        authText = (TextView) findViewById(R.id.teacher_detail_individual_authentication_tv);
        telText = (TextView) findViewById(R.id.teacher_detail_tel_tv);
        // Only the phone text view gets a click handler here, and its listener receives this
        // activity.
        telText.setOnClickListener(new PhoneClickListener(this));
    }
}
