/*
 * Drives a Baidu location client and a reverse geocoder for the caller. initLocation builds a
 * fresh LocationClient with high accuracy, gcj02 coordinates, a 2000 ms scan span and address
 * lookup, then starts it. Fixes arrive at the shared LocationReceiver, which reads this helper's
 * callback, locateCount and locationClient and stops the client once a fix has an address.
 * initGeoCoder replaces any earlier GeoCoder and sends one reverse-geocode query, whose results
 * reach the GeoCodeCallback through GeoCoderListener. stopLocation and stopGeoCoder release each
 * one.
 */
package com.zentavex.study.common.net;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.tools.util.LogUtil;

public class LocationHelper {

    public interface LocationCallback {
        public void onReceiveLocation(BDLocation location);
    }

    public interface GeoCodeCallback {

        public void onGetGeoCodeResult(GeoCodeResult result);

        public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result);
    }

    /**
     * Package-visible so LocationReceiver can stop it. It is null until the first initLocation,
     * which is why stopLocation checks it.
     */
    LocationClient locationClient;
    private LocationClientOption locationOption;
    private Context context;
    private LocationClientOption.LocationMode locationMode = LocationClientOption.LocationMode.Hight_Accuracy;
    private GeoCoder geoCoder = null;

    public LocationHelper(Context context) {
        this.context = context;
    }

    /**
     * Package-visible so LocationReceiver can deliver fixes; it may stay null, and the receiver
     * checks for that.
     */
    LocationCallback callback;

    public void initLocation(LocationCallback callback) {
        // Passing null keeps the callback from an earlier call rather than clearing it.
        if (callback != null) this.callback = callback;
        locationOption = new LocationClientOption();
        // A new client is built on every call, with its own count of fixes; a previous one is
        // stopped first.
        stopLocation();
        locateCount = 0;
        locationClient = new LocationClient(context);
        locationOption.setLocationMode(this.locationMode);
        //设置返回的定位结果坐标系为gcj02
        locationOption.setCoorType("gcj02");
        //设置发起定位请求的间隔时间为2000ms
        locationOption.setScanSpan(2000);
        //返回的定位结果包含地址信息
        locationOption.setIsNeedAddress(true);
        locationClient.setLocOption(locationOption);
        locationClient.registerLocationListener(locationListener);
        locationClient.start();
        LogUtil.d("开始定位");

    }

    /**
     * One receiver is made per helper and registered on each new client, so every client reports
     * to the same count and callback.
     */
    private BDLocationListener locationListener = new LocationReceiver(this);

    public void stopLocation() {
        if (locationClient != null) {
            locationClient.stop();
        }
    }

    /**
     * Counts fixes received since the last initLocation.
     */
    int locateCount = 0;


    /**
     * The arguments are longitude then latitude, while LatLng is built latitude first; e.g.
     * initGeoCoder(cb, 116.4, 39.9) queries LatLng(39.9, 116.4).
     */
    public void initGeoCoder(GeoCodeCallback callback, double lng, double lat) {
        // An earlier coder is released before it is replaced.
        stopGeoCoder();
        geoCoder = GeoCoder.newInstance();
        geoCoder.setOnGetGeoCodeResultListener(new GeoCoderListener(this, callback));
        // 反Geo搜索
        LatLng ll = new LatLng(lat, lng);
        geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(ll));

    }

    public void stopGeoCoder() {
        if (geoCoder != null) {
            geoCoder.destroy();
            geoCoder = null;
        }
    }
}
