// Stand-in for the Baidu map SDK (com.baidu.mapapi.map): a marker icon (nothing is drawn, so it keeps no picture).
package com.baidu.mapapi.map;

public class BitmapDescriptor {
    BitmapDescriptor() {
    }
}
