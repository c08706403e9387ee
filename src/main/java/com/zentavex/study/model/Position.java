/*
 * Serializable place record for a teacher: coordinates as text, a distance and a street address,
 * all set through plain accessors.
 */
package com.zentavex.study.model;

import java.io.Serializable;

/** A teacher's place; latitude and longitude are decimal strings, distance is in metres. */
public class Position implements Serializable {
    /**
     * Stored as text, not double, so computing with it needs parsing first, for example "39.9" to
     * 39.9.
     */
    private String latitude;
    private String longitude;
    /**
     * Whole metres in an int, so 1500 is 1.5 km; an unset value reads 0.
     */
    private int distance;
    private String detailed_address;

    public Position() {
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public String getDetailed_address() {
        return detailed_address;
    }

    public void setDetailed_address(String detailed_address) {
        this.detailed_address = detailed_address;
    }
}
