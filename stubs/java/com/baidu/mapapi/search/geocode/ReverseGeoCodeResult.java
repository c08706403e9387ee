// Stand-in for the Baidu map SDK (com.baidu.mapapi.search.geocode): the address found for a point (the app reads none
// of it).
package com.baidu.mapapi.search.geocode;

public class ReverseGeoCodeResult {
    ReverseGeoCodeResult() {
    }
}
