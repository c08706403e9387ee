// Stand-in for the Baidu map SDK (com.baidu.mapapi.map): the map's centre and zoom.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MapStatus {
    public final LatLng target;
    public final float zoom;

    MapStatus(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }

    public static class Builder {
        private float zoom = 12;

        public Builder zoom(float zoom) {
            this.zoom = zoom;
            return this;
        }

        /** A status without a target keeps the map's current centre when applied. */
        public MapStatus build() {
            return new MapStatus(null, zoom);
        }
    }
}
