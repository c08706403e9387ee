// Stand-in for the kankan android-wheel widget (kankan.wheel.widget): no scrolling; shows the current item of its
// adapter, keeps the current index and tells the changing listeners when it changes.
package kankan.wheel.widget;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.adapters.WheelViewAdapter;

public class WheelView extends FrameLayout {
    private WheelViewAdapter adapter;
    private int currentItem;
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();

    public WheelView(Context context) {
        super(context);
    }

    public void setViewAdapter(WheelViewAdapter adapter) {
        this.adapter = adapter;
        showCurrentItem();
    }

    /** Rows a scrolling wheel would show; this one shows the current row only. */
    public void setVisibleItems(int count) {
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /** Out-of-range indexes and calls without items are ignored. */
    public void setCurrentItem(int index) {
        // Unlike the library, this stub has no cyclic mode, so out-of-range indexes are never
        // wrapped.
        if (adapter == null || index < 0 || index >= adapter.getItemsCount() || index == currentItem) return;
        int old = currentItem;
        currentItem = index;
        showCurrentItem();
        for (OnWheelChangedListener listener : new ArrayList<OnWheelChangedListener>(changingListeners)) {
            listener.onChanged(this, old, currentItem);
        }
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    private void showCurrentItem() {
        View old = getChildCount() > 0 ? getChildAt(0) : null;
        removeAllViews();
        if (adapter != null && currentItem < adapter.getItemsCount()) addView(adapter.getItem(currentItem, old, this));
    }
}
