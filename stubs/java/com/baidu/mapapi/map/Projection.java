// Stand-in for the Baidu map SDK (com.baidu.mapapi.map): screen point to LatLng, linear around the map centre at
// 360 / (256 * 2^zoom) degrees per pixel on both axes.
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

public class Projection {
    private final MapStatus status;
    private final int width;
    private final int height;

    Projection(MapStatus status, int width, int height) {
        this.status = status;
        this.width = width;
        this.height = height;
    }

    public LatLng fromScreenLocation(Point point) {
        double degreesPerPixel = 360 / (256 * Math.pow(2, status.zoom));
        return new LatLng(status.target.latitude - (point.y - height / 2.0) * degreesPerPixel,
                status.target.longitude + (point.x - width / 2.0) * degreesPerPixel);
    }
}
