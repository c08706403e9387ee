package com.zentavex.study.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zentavex.iaskujuniormath.R;

/**
 * Wraps a screen's content and lays a loading, load-failed or no-data view over it.
 * Showing one of them hides the other two; reset() hides all.
 */
public class NetWorkFrameLayout extends FrameLayout {
    /**
     * Indexes into overlays, in the order initLoadView creates them.
     */
    private static final int LOADING = 0, LOAD_FAIL = 1, NO_DATA = 2;
    private View[] overlays;

    public NetWorkFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Adds the overlays above the content children (call after the content is in place). */
    public void initLoadView() {
        LinearLayout loading = new LinearLayout(getContext());
        loading.setOrientation(LinearLayout.VERTICAL);
        loading.setGravity(Gravity.CENTER);
        loading.addView(new ProgressBar(getContext()));
        loading.addView(text(R.string.net_loading));
        // Added after the content, so each overlay draws above it and fills the frame.
        overlays = new View[] { overlay(loading), overlay(text(R.string.loading_fail)), overlay(text(R.string.net_no_data)) };
    }

    private TextView text(int resId) {
        TextView view = new TextView(getContext());
        view.setGravity(Gravity.CENTER);
        view.setText(resId);
        return view;
    }

    private View overlay(View view) {
        view.setBackgroundColor(Color.WHITE);
        // Clickable, so touches do not reach the content underneath.
        view.setClickable(true);
        view.setVisibility(View.GONE);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return view;
    }

    private void show(int which) {
        if (overlays == null) {
            // The overlays are created on first use if initLoadView was not called.
            initLoadView();
        }
        for (int i = 0; i < overlays.length; i++) {
            overlays[i].setVisibility(i == which ? View.VISIBLE : View.GONE);
        }
    }

    private void dismiss(int which) {
        // Before any overlay exists there is nothing to hide.
        if (overlays != null) {
            overlays[which].setVisibility(View.GONE);
        }
    }

    public void showLoading() {
        show(LOADING);
    }

    public void dismissLoading() {
        dismiss(LOADING);
    }

    /** type is the failure kind; callers only pass 0 (request failed). */
    public void showLoadFail(int type) {
        show(LOAD_FAIL);
    }

    public void dismissLoadFail() {
        dismiss(LOAD_FAIL);
    }

    public void showNoDataView() {
        show(NO_DATA);
    }

    public void dismissNoDataView() {
        dismiss(NO_DATA);
    }

    public void reset() {
        // -1 matches no index, so every overlay is hidden, and they are created if needed.
        show(-1);
    }
}
