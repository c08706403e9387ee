// Stand-in for the Baidu map SDK (com.baidu.mapapi.map): makes marker icons.
package com.baidu.mapapi.map;

import com.baidu.mapapi.SDKInitializer;

public class BitmapDescriptorFactory {

    /** Fails before SDKInitializer.initialize, as in the real SDK. */
    public static BitmapDescriptor fromResource(int resId) {
        SDKInitializer.getContext();
        return new BitmapDescriptor();
    }
}
