// Stand-in for the Baidu map SDK (com.baidu.mapapi.map): a plain FrameLayout holding a BaiduMap; nothing is drawn.
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.baidu.mapapi.SDKInitializer;

public class MapView extends FrameLayout {
    private final BaiduMap map = new BaiduMap(this);

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        SDKInitializer.getContext();
    }

    public BaiduMap getMap() {
        return map;
    }

    /** The real view shows or hides its zoom buttons here; there are none. */
    public void showZoomControls(boolean show) {
    }

    /** The real view resumes and pauses its renderer here; there is none. */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        map.clear();
    }
}
