package com.zentavex.study.activity;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.view.View;

import com.tools.widget.ILoadingDialog;
import com.zentavex.iaskujuniormath.R;
import com.zentavex.study.BaseApplication;
import com.zentavex.study.widget.TitleBarView;

/**
 * Base of the ask/answer fragments, which sit in view pagers: onResumeAndVisiable() runs when the
 * fragment is resumed and shown to the user, whichever of the two happens last.
 */
public class BaseVisibleFragment extends Fragment {
    public BaseApplication app = BaseApplication.getApplication();
    public View rootView;
    public TitleBarView titleBar;
    public Dialog loadingDialog;

    @Override
    public void onResume() {
        super.onResume();
        // In a pager, onResume also runs for off-screen neighbour pages. The hint keeps them from
        // acting.
        if (getUserVisibleHint()) {
            onResumeAndVisiable();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can change before the fragment is resumed. In that case onResume makes the call
        // instead.
        if (isVisibleToUser && isResumed()) {
            onResumeAndVisiable();
        }
    }

    /** Called when the fragment is resumed and visible to the user. */
    public void onResumeAndVisiable() {
    }

    public void initTitleBar(int resId) {
        // rootView must be set first, since the title bar is looked up inside it.
        titleBar = (TitleBarView) rootView.findViewById(R.id.titlebar);
        titleBar.setCenterText(resId);
    }

    public void initLoadingDialog() {
        loadingDialog = new ILoadingDialog.Builder(getActivity()).setMessage(R.string.operator_loading).create();
    }
}
