// Stand-in for Chris Banes' Android-PullToRefresh (com.handmark.pulltorefresh.library): a vertical layout around the
// refreshable view. No gesture handling: test hooks simulatePullDown()/simulatePullUp() act as a finished pull.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /**
     * Only three of the real library's modes; the real one also has DISABLED and
     * MANUAL_REFRESH_ONLY.
     */
    public enum Mode {
        PULL_FROM_START, PULL_FROM_END, BOTH
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private final T refreshableView;
    private Mode mode = Mode.PULL_FROM_START;
    private boolean refreshing;
    private OnRefreshListener2<T> listener;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        refreshableView = createRefreshableView(context, attrs);
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    public final T getRefreshableView() {
        return refreshableView;
    }

    public final void setMode(Mode mode) {
        this.mode = mode;
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        this.listener = listener;
    }

    public final void onRefreshComplete() {
        refreshing = false;
    }

    /** Test hook: the user pulls the list down from its top and lets go. Ignored while refreshing or not allowed by the mode. */
    public final void simulatePullDown() {
        if (refreshing || (mode != Mode.PULL_FROM_START && mode != Mode.BOTH)) return;
        refreshing = true;
        if (listener != null) listener.onPullDownToRefresh(this);
    }

    /** Test hook: the user pulls the list up from its bottom and lets go. Ignored while refreshing or not allowed by the mode. */
    public final void simulatePullUp() {
        if (refreshing || (mode != Mode.PULL_FROM_END && mode != Mode.BOTH)) return;
        refreshing = true;
        if (listener != null) listener.onPullUpToRefresh(this);
    }
}
