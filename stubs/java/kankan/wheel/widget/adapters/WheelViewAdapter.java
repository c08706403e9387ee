// Stand-in for the kankan android-wheel widget (kankan.wheel.widget.adapters): the items of a wheel.
package kankan.wheel.widget.adapters;

import android.view.View;
import android.view.ViewGroup;

/**
 * The library's interface also declares getEmptyItem and data-set observer methods.
 */
public interface WheelViewAdapter {
    int getItemsCount();

    View getItem(int index, View convertView, ViewGroup parent);
}
