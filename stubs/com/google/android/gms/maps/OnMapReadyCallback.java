// Stand-in for Google Maps' OnMapReadyCallback (play-services-maps), which needs Google Play
// services and never answers under Robolectric. Only the members the app calls.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
