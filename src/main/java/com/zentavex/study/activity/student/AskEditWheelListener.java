/*
 * Keeps the subject wheel in step with the grade wheel. newValue is used as the grade index when
 * the subjects are looked up.
 */
package com.zentavex.study.activity.student;

import com.zentavex.study.helper.StudyUtil;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;

/**
 * Wheel change listener for the subject selection popup view.
 */
class AskEditWheelListener implements OnWheelChangedListener {

    final AskEditActivity activity;

    AskEditWheelListener(final AskEditActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // The subject list is rebuilt only when StudyUtil.computeLevel accepts the change from
        // oldValue to newValue. Otherwise the current subjects stay.
        if (StudyUtil.computeLevel(oldValue, newValue)) {
            final String[] subjects = StudyUtil.getKSubjectByKGrade(
                    activity, newValue);
            // Stored before the wheel is updated, so the confirm listener reads the same array
            // that wheel 1 shows.
            activity.subjectNames = subjects;
            activity.chooseView.addOrUpdateWheel(1, subjects, 0, null);
        }
    }
}
