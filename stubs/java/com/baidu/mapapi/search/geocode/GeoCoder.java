// Stand-in for the Baidu map SDK (com.baidu.mapapi.search.geocode). No search service: a reverse lookup answers, on the
// main looper, with the address of the "standin.location" setting (see LocationClient) for the point asked.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.location.LocationClient;

public class GeoCoder {
    private OnGetGeoCoderResultListener listener;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        String address = System.getProperty("standin.location", LocationClient.DEFAULT_LOCATION).split(",", 6)[5];
        final ReverseGeoCodeResult result = new ReverseGeoCodeResult(address, option.location);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onGetReverseGeoCodeResult(result);
            }
        });
        return true;
    }

    /** Releases the coder; results still pending are dropped. */
    public void destroy() {
        listener = null;
    }
}
