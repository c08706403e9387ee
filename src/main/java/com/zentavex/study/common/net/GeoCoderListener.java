/*
 * Forwards the geocoder's forward and reverse results, unchanged, to the GeoCodeCallback that
 * LocationHelper.initGeoCoder passed in.
 */
package com.zentavex.study.common.net;

import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

class GeoCoderListener implements OnGetGeoCoderResultListener {
    final LocationHelper helper;
    final LocationHelper.GeoCodeCallback callback;

    GeoCoderListener(LocationHelper helper, LocationHelper.GeoCodeCallback callback) {
        this.helper = helper;
        this.callback = callback;
    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        callback.onGetReverseGeoCodeResult(result);

    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult result) {
        callback.onGetGeoCodeResult(result);

    }
}
