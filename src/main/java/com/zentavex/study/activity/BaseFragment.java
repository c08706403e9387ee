package com.zentavex.study.activity;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Toast;

import com.zentavex.study.BaseApplication;

/**
 * Base of the main tab fragments: the application object, the fragment's root view and toasts.
 */
public class BaseFragment extends Fragment {
    /**
     * Read when the fragment object is constructed, not when it attaches.
     */
    public BaseApplication app = BaseApplication.getApplication();
    public View rootView;

    public void showToast(String msg) {
        // The fragment must be attached here; getActivity() is null otherwise.
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }
}
