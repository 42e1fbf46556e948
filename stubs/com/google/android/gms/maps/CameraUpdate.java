// Stand-in for Google Maps' CameraUpdate (play-services-maps): a plain value naming where the
// camera should go, either bounds with a view size and padding, or a point with a zoom level.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdate {
    public final LatLngBounds bounds;
    public final LatLng target;
    public final float zoom;
    public final int width, height, padding;

    CameraUpdate(LatLngBounds bounds, LatLng target, float zoom, int width, int height, int padding) {
        this.bounds = bounds;
        this.target = target;
        this.zoom = zoom;
        this.width = width;
        this.height = height;
        this.padding = padding;
    }
}
