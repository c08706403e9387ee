/*
 * Turns a Baidu location fix into five text values and writes them into a request parameter map
 * under the ParamKeys names.
 */
package com.zentavex.study.model;

import com.baidu.location.BDLocation;
import com.zentavex.study.ParamKeys;

import java.util.HashMap;

/** The location sent with an ask: a Baidu fix, or an unknown (empty) one while no fix has arrived. */
public class MyLocation {
    private String longitude = "";
    private String latitude = "";
    private String province = "";
    private String city = "";
    private String detailed_address = "";

    public MyLocation(User user) {
    }

    /**
     * Coordinates become text by concatenation, so a longitude of 116.4 gives "116.4". The address
     * parts are stored as the SDK returns them.
     */
    public MyLocation(BDLocation location) {
        longitude = "" + location.getLongitude();
        latitude = "" + location.getLatitude();
        province = location.getProvince();
        city = location.getCity();
        detailed_address = location.getAddrStr();
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    /**
     * Overwrites any existing entries under these five keys. An instance built by the User
     * constructor writes empty strings.
     */
    public void addToHashMap(HashMap<String, String> params) {
        params.put(ParamKeys.PARAM_LONGITUDE, longitude);
        params.put(ParamKeys.PARAM_LATITUDE, latitude);
        params.put(ParamKeys.PARAM_PROVINCE, province);
        params.put(ParamKeys.PARAM_CITY, city);
        params.put(ParamKeys.PARAM_DETAILED_ADDRESS, detailed_address);
    }
}
