/*
 * Inflates the study tab, registers the fragment itself as click listener of its four entry views,
 * and onClick maps each view id to the activity it starts with a plain intent.
 */
package com.zentavex.study.activity.study;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zentavex.iaskujuniormath.R;
import com.zentavex.study.mycamera.MyCameraActivity;

/**
 * The study tab: opens the papers, the topic video sets, the keyword search and the photo search.
 */
public class StudyTabFragment extends Fragment implements View.OnClickListener {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Not attached here; the container adds the returned view itself.
        View view = inflater.inflate(R.layout.study_tab_fragment, container, false);
        view.findViewById(R.id.study_tab_paper).setOnClickListener(this);
        view.findViewById(R.id.study_tab_special).setOnClickListener(this);
        view.findViewById(R.id.study_tab_search).setOnClickListener(this);
        view.findViewById(R.id.study_tab_photo).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        // Clicks from any view other than the four registered ids fall through and do nothing.
        switch (v.getId()) {
        case R.id.study_tab_paper:
            startActivity(new Intent(getActivity(), PaperActivity.class));
            break;
        case R.id.study_tab_special:
            startActivity(new Intent(getActivity(), SpecialActivity.class));
            break;
        case R.id.study_tab_search:
            startActivity(new Intent(getActivity(), SearchActivity.class));
            break;
        case R.id.study_tab_photo:
            // The photo search entry opens MyCameraActivity from the mycamera package.
            startActivity(new Intent(getActivity(), MyCameraActivity.class));
            break;
        }
    }
}
