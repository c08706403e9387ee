// Stand-in for the Baidu location SDK (com.baidu.location): one location fix.
package com.baidu.location;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class BDLocation {
    /** Location type of a successful network fix. */
    public static final int TypeNetWorkLocation = 161;
    private final double latitude;
    private final double longitude;
    private final float radius;
    private final String province;
    private final String city;
    private final String district;
    private final String addrStr;
    private final String time;
    private final int locType;

    /**
     * A fix from setting = "lat,lng,province,city,district,address"; the address parts are left null when the
     * option did not ask for an address, as in the real SDK.
     */
    BDLocation(String setting, boolean withAddress, float radius) {
        String[] parts = setting.split(",", 6);
        latitude = Double.parseDouble(parts[0].trim());
        longitude = Double.parseDouble(parts[1].trim());
        province = withAddress ? parts[2] : null;
        city = withAddress ? parts[3] : null;
        district = withAddress ? parts[4] : null;
        addrStr = withAddress ? parts[5] : null;
        this.radius = radius;
        time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
        // Every fix here is a successful network fix; the SDK can also report GPS fixes and error
        // codes.
        locType = TypeNetWorkLocation;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getRadius() {
        return radius;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getAddrStr() {
        return addrStr;
    }

    public String getTime() {
        return time;
    }

    public int getLocType() {
        return locType;
    }
}
