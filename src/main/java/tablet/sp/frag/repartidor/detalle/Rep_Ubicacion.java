/*
 * Shows the current order's delivery address and a map framing the destination marker and the
 * device's last known location. onCreateView fills the address text, finds the map fragment
 * declared in the layout and requests the map asynchronously. When the map is ready, it turns on
 * the my-location layer if both location permissions are granted, adds a destination pin when the
 * order has coordinates, adds the app's current location, and animates the camera to fit the
 * collected points.
 */
package tablet.sp.frag.repartidor.detalle;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;

import tablet.sp.Activity_Repartidor;
import tablet.sp.R;
import tablet.sp.utils.BitmapUtils;

public class Rep_Ubicacion extends Fragment implements OnMapReadyCallback {

    private Activity_Repartidor context;
    private SupportMapFragment mapFragment;

    public static Rep_Ubicacion newInstance() {
        Rep_Ubicacion fragment = new Rep_Ubicacion();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override public void onAttach(Context context) {
        super.onAttach(context);
        if(context instanceof AppCompatActivity) this.context = (Activity_Repartidor) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        final View rootView = inflater.inflate(R.layout.frag_repartidor_detalle_ubicacion, container, false);
        ((TextView)rootView.findViewById(R.id.txtDireccion)).setText(context.ped.direccion_ped);
        // Looked up through the child fragment manager because the map fragment is nested in this
        // fragment's layout under R.id.map.
        mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);
        return rootView;
    }

    @Override public void onMapReady(GoogleMap googleMap) {
        googleMap.setTrafficEnabled(false);

        // Both fine and coarse permission must be granted; otherwise only the location dot is
        // skipped and the markers and camera still work.
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            googleMap.setMyLocationEnabled(true);
        }

        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        // Counts the points added to builder; build() throws on an empty builder, which the size
        // checks below prevent.
        int size = 0;
        LatLng destino = null;

        if(context.ped != null){
            // An empty latitude string means no destination; when it is present, both latitude and
            // longitude strings are parsed as decimal degrees.
            if(!context.ped.latitud_ped.equals("")){
                destino = new LatLng(Double.parseDouble(context.ped.latitud_ped),Double.parseDouble(context.ped.longitud_ped));
                googleMap.addMarker( new MarkerOptions().position(destino)
                        .title(context.ped.folio_ped)
                        .snippet(context.ped.direccion_ped)
                        .icon(BitmapUtils.getBitmapDescriptorBitmap(context,R.drawable.icono_destino_pin))
                );
                builder.include(destino);
                size++;
            }
        }

        if(context.app.current != null){
            // Device location cached on the app object; it is included in the bounds only, with no
            // marker of its own.
            LatLng yo = new LatLng(context.app.current.getLatitude(),context.app.current.getLongitude());
            builder.include(yo);
            size++;
        }

        final LatLngBounds bounds = size > 0 ? builder.build() : null;

        if(size > 0){
            // newLatLngBounds with explicit size needs the map view's pixel dimensions, which stay
            // 0 until layout has measured it.
            final int width = mapFragment.getView().getWidth();
            final int height = mapFragment.getView().getHeight();

            if(width > 0 && height >0){
                // 90 px of padding keeps markers off the map edges.
                googleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, width, height, 90));
            }else {
                // Map view not measured yet: center on the destination only
                if(destino != null){
                    // With only the current location and an unmeasured view, the camera is not
                    // moved at all.
                    googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(destino,10));
                }
            }
        }

    }
}
