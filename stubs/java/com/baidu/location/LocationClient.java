// Stand-in for the Baidu location SDK (com.baidu.location): no positioning; fixes come from the system property
// "standin.location" = "lat,lng,province,city,district,address", default "39.915,116.404,北京市,北京市,东城区,北京市东城区东长安街".
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Coordinates are returned as given, whatever the coordinate type asked for. After start() the first fix is posted to
 * the main looper, then one every scanSpan ms (once only when scanSpan < 1000) until stop().
 */
public class LocationClient {
    /** Used when "standin.location" is unset. */
    private static final String DEFAULT_LOCATION = "39.915,116.404,北京市,北京市,东城区,北京市东城区东长安街";
    /** Accuracy radius in metres reported with every fix. */
    static final float RADIUS = 40f;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final Runnable locate = new Runnable() {
        @Override
        public void run() {
            BDLocation location = new BDLocation(System.getProperty("standin.location", DEFAULT_LOCATION),
                    option.isNeedAddress, RADIUS);
            for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
                if (started) listener.onReceiveLocation(location);
            }
            if (started && option.scanSpan >= 1000) handler.postDelayed(this, option.scanSpan);
        }
    };

    public LocationClient(Context context) {
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void start() {
        if (started) return;
        started = true;
        handler.post(locate);
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(locate);
    }
}
