// Stand-in for StickyListHeaders 1.x (com.emilsjolander.components.stickylistheaders) with a fork's load-more listener.
package com.emilsjolander.components.stickylistheaders;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * Each section's header is shown above its first row (nothing sticks at the top). The load-more listener fires when
 * scrolling stops with the last row visible. Test hook: performLoadMore().
 */
public class StickyListHeadersListView extends ListView {

    public interface OnHeaderClickListener {
        void onHeaderClick(StickyListHeadersListView l, View header, int itemPosition, long headerId, boolean currentlySticky);
    }

    public interface OnLoadingMoreLinstener {
        void OnLoadingMore();
    }

    OnHeaderClickListener headerClickListener;
    private OnLoadingMoreLinstener loadingMoreListener;

    public StickyListHeadersListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == SCROLL_STATE_IDLE && getCount() > 0 && getLastVisiblePosition() == getCount() - 1) {
                    performLoadMore();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (adapter != null && !(adapter instanceof StickyListHeadersAdapter)) {
            throw new IllegalArgumentException("Adapter must implement StickyListHeadersAdapter");
        }
        super.setAdapter(adapter == null ? null : new SectionAdapter(this, (StickyListHeadersAdapter) adapter));
    }

    public void setOnHeaderClickListener(OnHeaderClickListener listener) {
        headerClickListener = listener;
    }

    public void setLoadingMoreListener(OnLoadingMoreLinstener listener) {
        loadingMoreListener = listener;
    }

    /** Test hook (also used on reaching the last row): asks the listener for more rows. */
    public void performLoadMore() {
        if (loadingMoreListener != null) loadingMoreListener.OnLoadingMore();
    }
}
