/*
 * Shows a branch's pending delivery orders in a list beside a map and lets the user assign
 * couriers, collect cash, reject orders and print tickets. On resume it reads the branch location
 * from SQLite and starts two background tasks. One polls the courier REST endpoint every 20
 * seconds and repaints the map markers; the other is a sync task handed this fragment.
 * ThreadBuscar loads pending orders from SQLite into the list adapter. Picking an order switches
 * to a detail view, where ThreadBuscarTicket builds the ticket and centres the map. In that view,
 * clicking a free courier's marker info window chains two REST calls and stores the assignment
 * locally.
 */
package tablet.sp.frag.digitalbuy;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.gson.internal.LinkedTreeMap;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import tablet.sp.Activity_Frame;
import tablet.sp.App;
import tablet.sp.R;
import tablet.sp.adapters.ItemAdapterDeliveries;
import tablet.sp.bean.BeanItemRepartidores;
import tablet.sp.bean.BeanItemTicketConsulta;
import tablet.sp.db.DatabaseManager;
import tablet.sp.net.Net;
import tablet.sp.net.ThreadSincro;
import tablet.sp.net.retrofit.BaseClient;
import tablet.sp.net.retrofit.RestApi;
import tablet.sp.net.retrofit.restmodel.GetRecords;
import tablet.sp.net.retrofit.restmodel.model.GetAsignado;
import tablet.sp.print.PrintUtils;
import tablet.sp.print.tickets.TicketPrint;
import tablet.sp.utils.BitmapUtils;
import tablet.sp.utils.FechaManager;
import tablet.sp.utils.LocaleManager;
import tablet.sp.utils.SessionManager;
import tablet.sp.widgets.LoadingDialog;
import tablet.sp.widgets.SimpleDividerItemDecoration;
import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * The fragment works in two modes that share one layout. In list mode linearPedidos is visible and
 * ped is null; in detail mode linearPedidos is gone and ped holds the chosen order. Several
 * methods branch on linearPedidos visibility rather than on a separate flag, so any change to that
 * view's visibility changes the mode.
 */
public class Deliveries extends Fragment implements View.OnClickListener, OnMapReadyCallback, GoogleMap.OnInfoWindowClickListener {

    /**
     * Host activity; set in onAttach only when the host is an AppCompatActivity, otherwise it
     * stays null. It also owns hiloRepartidores, the single courier-polling task shared across
     * fragment instances.
     */
    private Activity_Frame context;
    private App app;
    private ItemAdapterDeliveries adapter;
    /**
     * Courier list written by the polling thread and read on the UI thread by setPaintMap and
     * onInfoWindowClick. setBuscar makes it a CopyOnWriteArrayList so iteration never sees a
     * concurrent modification.
     */
    private List<BeanItemRepartidores> repartidores;
    private TextView txtTitle, txtSubtitle;
    private LinearLayout linearSymbologia;
    private Button btnRecibirDinero;
    private RecyclerView recycletTicket;
    //Datos Cuenta
    private int id_cuenta = 0, id_lic = 0, id_sucursal = 0;
    //Datos Mapas
    private GoogleMap mMap;
    private SupportMapFragment mapFragment;
    /**
     * Branch name and coordinates, read as strings from tab_sucursales in setBuscar; latitud stays
     * null when no branch row matches, and setPaintMap then skips the branch marker.
     */
    private String nom_sucursal, latitud, longitud;
    //Datos Ticket
    private TicketPrint ticket;
    /**
     * Order currently opened in detail view; setDetail sets it, setRegresar clears it, and marker
     * clicks are ignored while it is null.
     */
    private BeanItemTicketConsulta ped;
    /**
     * Its visibility doubles as the list-versus-detail mode flag read by onClick and setPaintMap.
     */
    private HorizontalScrollView linearPedidos;

    /**
     * The argument bundle is empty; all state is loaded later from the session and the local
     * database.
     */
    public static Deliveries newInstance() {
        Deliveries fragment = new Deliveries();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The cast assumes any AppCompatActivity host is an Activity_Frame; other hosts leave context
     * null, and later calls through it would fail.
     */
    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        if (activity instanceof AppCompatActivity) {
            this.context = (Activity_Frame) activity;
        }
    }

    /**
     * Inflates the layout, tints the header labels, wires the order list, the ticket list, the map
     * and the buttons, and starts the async map load. It depends on onAttach having set context,
     * because app is taken from context.getApplication().
     */
    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_deliveries, container, false);
        app = (App) context.getApplication();

        // Every header cell takes the user's skin colour; Color.parseColor throws
        // IllegalArgumentException if skincolor_usu is not a valid colour string.
        view.findViewById(R.id.linearCab).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        view.findViewById(R.id.lblCheck).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        view.findViewById(R.id.lblTicketCta).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        view.findViewById(R.id.lblClienteCta).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        view.findViewById(R.id.lblCantidad).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        view.findViewById(R.id.lblFecha).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        view.findViewById(R.id.lblComentarios).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        view.findViewById(R.id.lblDireccion).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        view.findViewById(R.id.lblEstatus).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        view.findViewById(R.id.lblRechazar).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));

        txtTitle = view.findViewById(R.id.txtTitle);
        txtSubtitle = view.findViewById(R.id.txtSubtitle);

        linearSymbologia = view.findViewById(R.id.linearSymbologia);
        linearSymbologia.setVisibility(View.GONE);

        // The adapter starts empty and receives a list from ThreadBuscar; it gets this fragment so
        // its rows can call back setDetail and setDelete.
        adapter = new ItemAdapterDeliveries(getActivity(), this, new ArrayList<BeanItemTicketConsulta>());
        RecyclerView recycler = view.findViewById(R.id.recycler);
        recycler.setAdapter(adapter);
        recycler.addItemDecoration(new SimpleDividerItemDecoration(getContext()));
        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));

        view.findViewById(R.id.linearMaps).setVisibility(View.VISIBLE);
        recycletTicket = view.findViewById(R.id.recycletTicket);
        recycletTicket.setLayoutManager(new LinearLayoutManager(context));

        linearPedidos = view.findViewById(R.id.linearPedidos);
        linearPedidos.setVisibility(View.VISIBLE);

        btnRecibirDinero = view.findViewById(R.id.btnRecibirDinero);
        btnRecibirDinero.setOnClickListener(this);

        // The map is a child fragment of this layout; getMapAsync calls back onMapReady on the
        // main thread, and until then mMap is null and setPaintMap does nothing.
        mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);

        // The print buttons stay hidden until ThreadBuscarTicket sees config values 2 and 3, which
        // also guarantees ped and ticket are set before onImprimir can run.
        view.findViewById(R.id.btnImprimir).setVisibility(View.INVISIBLE);
        view.findViewById(R.id.btnImprimirBT).setVisibility(View.INVISIBLE);

        view.findViewById(R.id.imgCerrar).setOnClickListener(this);
        view.findViewById(R.id.btnImprimir).setOnClickListener(this);
        view.findViewById(R.id.btnImprimirBT).setOnClickListener(this);
        return view;
    }

    /**
     * Every return to the fragment reloads the branch, restarts courier polling and starts a new
     * sync pass.
     */
    @Override
    public void onResume() {
        super.onResume();
        setBuscar();
    }

    /**
     * Routes the fragment's buttons; the adapter also receives this fragment as its click target.
     */
    @Override
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.btnImprimir) {
            this.onImprimir(1);

        } else if (i == R.id.btnImprimirBT) {
            this.onImprimir(2);

        } else if (i == R.id.btnRecibirDinero) {
            this.onRecibirDinero();

        } else if (i == R.id.imgCerrar) {
            // In list mode the close button ends the polling task and leaves via displayView(0);
            // in detail mode it only returns to the list.
            if (linearPedidos.getVisibility() == View.VISIBLE) {
                context.hiloRepartidores.cancel(true);
                context.hiloRepartidores = null;
                ((Activity_Frame) this.getActivity()).displayView(0);
            } else {
                this.setRegresar();
            }
        }
    }

    /**
     * Refreshes account ids from the session, then loads the branch linked to tab_config. Any
     * running polling task is cancelled before a new one starts, so the activity holds at most
     * one, and a sync task is then launched with this fragment attached.
     */
    private void setBuscar() {
        id_cuenta = SessionManager.getInstance().getIdCuenta();
        id_lic = SessionManager.getInstance().getIdLic();
        id_sucursal = SessionManager.getInstance().getIdSucursal();
        // Only the first matching row is read; with several configured branches the rest are
        // ignored.
        String query = "SELECT nom_sucursal, latitud_sucursal, longitud_sucursal FROM tab_sucursales WHERE id_sucursal IN(SELECT id_sucursal FROM tab_config)";
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        Cursor cur = db.rawQuery(query, null);
        if (cur.moveToFirst()) {
            nom_sucursal = cur.getString(cur.getColumnIndexOrThrow("nom_sucursal"));
            latitud = cur.getString(cur.getColumnIndexOrThrow("latitud_sucursal"));
            longitud = cur.getString(cur.getColumnIndexOrThrow("longitud_sucursal"));
        }
        cur.close();
        DatabaseManager.getInstance().closeDatabase();

        // Reset before polling restarts so couriers from an earlier session are not shown again.
        repartidores = new CopyOnWriteArrayList<>();

        // cancel(true) interrupts the 20-second sleep of the old loop, whose catch then leads back
        // to the isCancelled check and ends it.
        if (context.hiloRepartidores != null) {
            context.hiloRepartidores.cancel(true);
            context.hiloRepartidores = null;
        }
        context.hiloRepartidores = new ThreadRepartidores();
        context.hiloRepartidores.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        // The numeric arguments select what ThreadSincro does; its behaviour with them is defined
        // in that class.
        ThreadSincro hiloSincro = new ThreadSincro(context, id_cuenta, id_lic, 5, true, 11);
        hiloSincro.frag_deliveries = this;
        hiloSincro.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Calls app.setDeliveries and then reloads the order list from SQLite on a background thread.
     */
    public void fillData() {
        app.setDeliveries();
        ThreadBuscar hiloBuscar = new ThreadBuscar();
        hiloBuscar.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Shows the received cash formatted with app.df, and reloads the list only after the user
     * confirms. For 250.5 the title is the localized prefix followed by " $ " and df's formatting
     * of 250.5.
     */
    public void setMessage(double efectivo_ped) {
        new SweetAlertDialog(this.getActivity(), SweetAlertDialog.SUCCESS_TYPE)
                .setTitleText(getString(R.string.efectivo_recibido_es) + " $ " + app.df.format(efectivo_ped))
                .setConfirmText(getString(R.string.continuar))
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismissWithAnimation();
                        fillData();
                    }
                }).show();
    }

    /**
     * Returns to list mode: clears the selected order, shows the list, the cash button and the
     * titles, and hides the symbology legend. The print buttons are left as they are.
     */
    private void setRegresar() {
        ped = null;
        linearPedidos.setVisibility(View.VISIBLE);
        btnRecibirDinero.setVisibility(View.VISIBLE);

        txtTitle.setVisibility(View.VISIBLE);
        txtSubtitle.setVisibility(View.VISIBLE);
        linearSymbologia.setVisibility(View.GONE);
    }

    /**
     * Enters detail mode for the tapped row; position indexes adapter.items, so it must match the
     * list the adapter currently holds.
     */
    public void setDetail(int position) {
        txtTitle.setVisibility(View.GONE);
        txtSubtitle.setVisibility(View.GONE);
        linearSymbologia.setVisibility(View.VISIBLE);

        ped = adapter.items.get(position);
        ThreadBuscarTicket hiloBuscarTicket = new ThreadBuscarTicket();
        hiloBuscarTicket.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Asks for confirmation and only on "yes" passes the row position to setRechazarPedido.
     */
    public void setDelete(final int position) {
        new SweetAlertDialog(this.getActivity(), SweetAlertDialog.WARNING_TYPE)
                .setTitleText(getString(R.string._desea_rechazar_el_pedido_))
                .setCancelText(getString(R.string.no))
                .setConfirmText(getString(R.string.si))
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismissWithAnimation();
                    }
                })
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismissWithAnimation();
                        setRechazarPedido(position);
                    }
                }).show();
    }

    //region Mapas
    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Until this callback runs mMap is null and setPaintMap returns without drawing, so the
        // first markers appear on the next polling or ticket progress update.
        mMap = googleMap;

        mMap.setTrafficEnabled(false);
        mMap.setOnInfoWindowClickListener(this);

        // Both location permissions must already be granted; setMyLocationEnabled would otherwise
        // throw SecurityException, so the blue dot is simply omitted.
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            mMap.setMyLocationEnabled(true);
        }
    }

    /**
     * Assigns a courier by tapping a marker's info window, and only while an opened order has no
     * assignment yet. Courier marker titles are written by setPaintMap as "id_lic: alias", so the
     * id is recovered from the title text.
     */
    @Override
    public void onInfoWindowClick(Marker marker) {
        // id_asignacion is 0 when the order has no row in tab_repartidores_pedidos (IFNULL in
        // ThreadBuscar) and becomes 1 after a successful setAsignar.
        if (ped != null && ped.id_asignacion == 0) {
            // For a title "42: Moto A" the split gives ["42", "Moto A"] and id 42; titles without
            // ": " yield one element and are ignored.
            String[] temp = marker.getTitle().split(": ");
            if (temp.length > 1) {
                int id_lic_rep = Integer.parseInt(temp[0]);
                for (BeanItemRepartidores repartidor : repartidores) {
                    if (repartidor.id_lic != id_lic_rep) {
                        continue;
                    }
                    // band_activo 1 allows assignment; 3 shows the busy error; any other value
                    // shows the out-of-service error. Only the first courier with the matching id
                    // is handled.
                    if (repartidor.band_activo == 1) {
                        setAsignarRepartidor(repartidor.id_lic, repartidor.alias_licencia);
                    } else if (repartidor.band_activo == 3) {
                        new SweetAlertDialog(context, SweetAlertDialog.ERROR_TYPE).setTitleText(getString(R.string.no_se_puede_asignar_por_que_se_encuentra_ocupado_intente_con_otro_repartidor)).show();
                    } else {
                        new SweetAlertDialog(context, SweetAlertDialog.ERROR_TYPE).setTitleText(getString(R.string.no_se_puede_asignar_por_que_se_encuentra_fuera_de_servicio_intente_con_otro_repartidor)).show();
                    }
                    break;
                }
            }
        }
    }

    /**
     * Confirmation step before assigning; on "yes" the request is sent only if Net.isOnline
     * reports a connection, otherwise nothing happens.
     */
    private void setAsignarRepartidor(final int id_lic_rep, final String nom_repartidor) {
        new SweetAlertDialog(this.getActivity(), SweetAlertDialog.WARNING_TYPE)
                .setTitleText(getString(R.string._desea_asignar_el_pedido))
                .setCancelText(getString(R.string.no))
                .setConfirmText(getString(R.string.si))
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismissWithAnimation();
                    }
                })
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismissWithAnimation();
                        if (Net.isOnline(context)) {
                            setAsignar(id_lic_rep, nom_repartidor);
                        }
                    }
                }).show();
    }

    /**
     * Assigns ped to a courier with two chained Retrofit calls whose callbacks run on the main
     * thread. The second call's response id becomes the key of the local tab_repartidores_pedidos
     * row. The loading dialog is dismissed on every exit path, and an error dialog shows the HTTP
     * message or the throwable.
     */
    private void setAsignar(final int id_lic_rep, final String nom_repartidor) {
        String lang = LocaleManager.getInstance().getLocaleLanguage(SessionManager.getInstance().getIdIdioma());
        final LoadingDialog mLoadingDialog = new LoadingDialog(context);
        mLoadingDialog.setText(getString(R.string.asignando_pedido));
        mLoadingDialog.show();

        final RestApi service = BaseClient.getApiService();
        // The request language comes from the session's language id, and the order is identified
        // by its folio.
        Call<GetAsignado> call = service.rep_asignar_pedido(lang, id_cuenta, id_lic, id_lic_rep, ped.folio_ped);
        call.enqueue(new Callback<GetAsignado>() {
            @Override
            public void onResponse(final Call<GetAsignado> call, final Response<GetAsignado> response) {
                if (response.isSuccessful()) {
                    // Runs only after the assignment call succeeded; it fetches the id that keys
                    // the local row.
                    Call<GetAsignado> call2 = service.rep_get_id_ped(id_cuenta, id_lic, id_lic_rep, ped.folio_ped);
                    call2.enqueue(new Callback<GetAsignado>() {
                        @Override
                        public void onResponse(Call<GetAsignado> call2, Response<GetAsignado> rep2) {
                            mLoadingDialog.dismiss();
                            if (rep2.isSuccessful()) {
                                // Marks the in-memory order as assigned so further marker clicks
                                // on it are ignored.
                                ped.id_asignacion = 1;
                                SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
                                // INSERT OR REPLACE overwrites any row with the same id instead of
                                // failing on a duplicate.
                                String query = "INSERT OR REPLACE INTO tab_repartidores_pedidos(id, id_lic, id_ped, id_estatus, desc_estatus, nom_repartidor, id_sinc, fecha_sinc) VALUES(?,?,?,?,?,?,?,?)";
                                SQLiteStatement statement = null;
                                try {
                                    statement = db.compileStatement(query);
                                    // rep2.body() is assumed non-null on a successful response;
                                    // the status is stored as 1 with the localized "assigned"
                                    // text, id_sinc 1, and the current date from FechaManager.
                                    statement.bindLong(1, rep2.body().id);
                                    statement.bindLong(2, id_lic_rep);
                                    statement.bindLong(3, ped.id_ped);
                                    statement.bindLong(4, 1);
                                    statement.bindString(5, getString(R.string.asignado));
                                    statement.bindString(6, nom_repartidor);
                                    statement.bindLong(7, 1);
                                    statement.bindString(8, FechaManager.getdate());
                                    statement.execute();
                                } finally {
                                    if (statement != null) {
                                        statement.close();
                                    }
                                    DatabaseManager.getInstance().closeDatabase();
                                }

                                new SweetAlertDialog(context, SweetAlertDialog.SUCCESS_TYPE).setTitleText(getString(R.string.pedido_asignado_con_exito)).setConfirmText(getString(R.string.continuar)).setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sDialog) {
                                        sDialog.dismissWithAnimation();

                                        // The local row is written before this point, so
                                        // ThreadBuscar's reload shows the order as assigned;
                                        // setRegresar clears ped only after the insert used it.
                                        setRegresar();
                                        ThreadBuscar hiloBuscar = new ThreadBuscar();
                                        hiloBuscar.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                                    }
                                }).show();
                            } else {
                                new SweetAlertDialog(context, SweetAlertDialog.ERROR_TYPE).setTitleText(rep2.message()).show();
                            }
                        }

                        @Override
                        public void onFailure(Call<GetAsignado> call2, Throwable t) {
                            mLoadingDialog.dismiss();
                            new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE).setTitleText(t.toString()).show();
                        }
                    });
                } else {
                    mLoadingDialog.dismiss();
                    new SweetAlertDialog(context, SweetAlertDialog.ERROR_TYPE).setTitleText(response.message()).show();
                }
            }

            @Override
            public void onFailure(Call<GetAsignado> call, Throwable t) {
                mLoadingDialog.dismiss();
                new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE).setTitleText(t.toString()).show();
            }
        });
    }

    /**
     * Rebuilds every marker from current state: the branch, the opened order and all polled
     * couriers. It moves the camera only in detail mode. It runs on the UI thread from progress
     * callbacks, so it is called on every 20-second poll as well as when a ticket loads.
     */
    private void setPaintMap() {
        if (mMap != null) {
            // Any exception ends this pass and is only printed, for example a non-numeric
            // coordinate or builder.build() with no point included; the next progress update
            // redraws.
            try {
                // The map is cleared first so repeated polls replace markers instead of stacking
                // them.
                mMap.clear();
                LatLng ubicacion_ped = null;
                LatLngBounds.Builder builder = new LatLngBounds.Builder();
                // An empty or null branch latitude skips the branch marker; the longitude is
                // parsed without its own check.
                if (latitud != null && !latitud.equals("")) {
                    LatLng position = new LatLng(Double.parseDouble(latitud), Double.parseDouble(longitud));
                    MarkerOptions marker = new MarkerOptions()
                            .position(position).title(nom_sucursal)
                            .snippet(getString(R.string.mi_tienda))
                            .icon(BitmapUtils.getBitmapDescriptorBitmap(context, R.drawable.icono_sucursal_azul));
                    mMap.addMarker(marker);
                    builder.include(position);
                }
                // An order with an empty latitude gets no marker, and ubicacion_ped stays null so
                // the zoom fallback below is skipped.
                if (ped != null && !ped.latitud_ped.equals("")) {
                    ubicacion_ped = new LatLng(Double.parseDouble(ped.latitud_ped), Double.parseDouble(ped.longitud_ped));
                    MarkerOptions marker = new MarkerOptions()
                            .position(ubicacion_ped).title(ped.folio_ped + " - " + ped.nom_empv)
                            .snippet(ped.direccion_ped)
                            .icon(BitmapUtils.getBitmapDescriptorBitmap(context, R.drawable.icono_destino_pin));
                    mMap.addMarker(marker);
                    builder.include(ubicacion_ped);
                }
                // Courier markers use the same colour codes as onInfoWindowClick: 1 green, 3
                // yellow, 4 red; other values keep a null icon, which the Maps API draws as its
                // default marker.
                for (BeanItemRepartidores repartidor : repartidores) {
                    BitmapDescriptor icon = null;
                    switch (repartidor.band_activo) {
                        case 1:
                            icon = BitmapUtils.getBitmapDescriptorBitmap(context, R.drawable.icono_moto_verde);
                            break;
                        case 3:
                            icon = BitmapUtils.getBitmapDescriptorBitmap(context, R.drawable.icono_moto_amarillo);
                            break;
                        case 4:
                            icon = BitmapUtils.getBitmapDescriptorBitmap(context, R.drawable.icono_moto_roja);
                            break;
                    }
                    // The title format "id_lic: alias" must stay in step with the split in
                    // onInfoWindowClick.
                    LatLng position = new LatLng(Double.parseDouble(repartidor.latitud), Double.parseDouble(repartidor.longitud));
                    MarkerOptions marker = new MarkerOptions()
                            .position(position).title(repartidor.id_lic + ": " + repartidor.alias_licencia)
                            .snippet(getString(R.string.da_click_para_asignar_el_repartidor_al_pedido))
                            .icon(icon);
                    mMap.addMarker(marker);
                    builder.include(position);
                }
                // In list mode markers are drawn but the camera is not moved, so the user's pan
                // and zoom survive each poll.
                if (linearPedidos.getVisibility() != View.VISIBLE) {
                    LatLngBounds bounds = builder.build();
                    // The map view has zero size before layout; newLatLngBounds with explicit
                    // width and height would then not fit correctly.
                    int width = mapFragment.getView().getWidth(),
                            height = mapFragment.getView().getHeight();
                    // Fits all included points with 90 pixels of padding; if the view has no size
                    // yet, it zooms to level 16 on the order instead.
                    if (width > 0 && height > 0) {
                        mMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, width, height, 90));
                    } else if (ubicacion_ped != null) {
                        mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(ubicacion_ped, 16));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Polls couriers until cancelled, one REST call every 20 seconds, merging results into
     * repartidores by id_lic. publishProgress hands each round to onProgressUpdate on the UI
     * thread. It is kept on the activity as hiloRepartidores so setBuscar and the close button can
     * cancel it.
     */
    public class ThreadRepartidores extends AsyncTask<Void, Integer, Boolean> {
        private RestApi service;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            service = BaseClient.getApiService();
        }

        /**
         * Runs on the UI thread after each poll; the progress values are unused.
         */
        @Override
        protected void onProgressUpdate(final Integer... progress) {
            super.onProgressUpdate(progress);
            setPaintMap();
        }

        /**
         * Both cancel callbacks only log, for cancellations with and without a result.
         */
        @Override
        protected void onCancelled() {
            super.onCancelled();
            Log.w("TSP", "Cancelado");
        }

        @Override
        protected void onCancelled(Boolean result) {
            super.onCancelled(result);
            Log.w("TSP", "Cancelado");
        }

        @SuppressWarnings("unchecked")
        @Override
        protected Boolean doInBackground(Void... params) {
            // The loop exits only once cancelled; an exception from the call, the parsing or the
            // interrupted sleep is printed and the loop checks again.
            while (!this.isCancelled()) {
                try {
                    // execute() blocks this background thread; response.body() is assumed
                    // non-null, otherwise the NullPointerException falls into the catch.
                    Call<GetRecords> call = service.rep_get_repartidores(id_cuenta, id_sucursal);
                    Response<GetRecords> reponse = call.execute();

                    BeanItemRepartidores repatidor;
                    // Each record is a Gson LinkedTreeMap because GetRecords holds untyped
                    // records.
                    for (int i = 0; i < reponse.body().record.size(); i++) {
                        LinkedTreeMap<String, Object> record = (LinkedTreeMap<String, Object>) reponse.body().record.get(i);
                        repatidor = new BeanItemRepartidores();
                        // Gson stores JSON numbers as Double, so the value goes through its string
                        // form: 12.0 becomes "12.0", then 12.0, then int 12; a string "12" also
                        // works.
                        repatidor.id_lic = (int) Double.parseDouble(String.valueOf(record.get("id_lic")));
                        repatidor.alias_licencia = (String) record.get("alias_licencia");
                        repatidor.latitud = (String) record.get("latitud");
                        repatidor.longitud = (String) record.get("longitud");
                        repatidor.band_activo = (int) Double.parseDouble(String.valueOf(record.get("band_activo")));
                        // Known couriers are updated in place (position and status, not alias) so
                        // objects keep their identity, and unknown ids are appended; couriers
                        // missing from a response are never removed.
                        boolean encontrado = false;
                        for (BeanItemRepartidores rep : repartidores) {
                            if (rep.id_lic == repatidor.id_lic) {
                                encontrado = true;
                                rep.latitud = repatidor.latitud;
                                rep.longitud = repatidor.longitud;
                                rep.band_activo = repatidor.band_activo;
                                break;
                            }
                        }
                        if (!encontrado) {
                            repartidores.add(repatidor);
                        }
                    }
                    // Repaints once per round, after all records are merged.
                    publishProgress();

                    // On cancel(true) the interrupt makes sleep throw InterruptedException, caught
                    // below, and the while condition then stops the loop.
                    Thread.sleep(20000);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return true;
        }
    }
    //endregion

    //region Ticket
    private void onImprimir(int option_print) {
        // Sends the ticket to PrintUtils with option 1 for btnImprimir or 2 for btnImprimirBT. ped
        // and ticket must be set, which ThreadBuscarTicket does before revealing those buttons.
        // The cash drawer is not opened.
        PrintUtils print = new PrintUtils(context);
        print.strFolio = ped.folio_ped;
        print.ticket2 = ticket.ticket2;
        print.ticket3 = ticket.ticket3;
        print.cashBoxOpen = false;
        print.setImprimirClick(this.getContext(), option_print);
    }

    /**
     * Opens an order's detail: shows a loading dialog, switches to detail mode, builds the ticket
     * in the background and reveals controls through progress codes on the UI thread.
     */
    @SuppressLint("StaticFieldLeak")
    private class ThreadBuscarTicket extends AsyncTask<Void, Integer, Boolean> {
        private LoadingDialog mLoadingDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mLoadingDialog = new LoadingDialog(Deliveries.this.getActivity());
            mLoadingDialog.setText(getString(R.string.espere_un_momento));
            mLoadingDialog.show();

            // Hiding linearPedidos here switches setPaintMap into camera-moving mode for this and
            // later repaints.
            Deliveries.this.linearPedidos.setVisibility(View.GONE);
            Deliveries.this.btnRecibirDinero.setVisibility(View.GONE);

            Deliveries.this.getView().findViewById(R.id.linearMaps).setVisibility(View.VISIBLE);
        }

        @Override
        protected void onPostExecute(Boolean resul) {
            super.onPostExecute(resul);
            mLoadingDialog.dismiss();
        }

        @Override
        protected void onProgressUpdate(final Integer... progress) {
            super.onProgressUpdate(progress);
            // Code 1 binds the ticket adapter, codes 2 and 3 reveal the two print buttons, and any
            // other value repaints the map; the default label coming first does not change how
            // switch matches cases.
            switch (progress[0]) {
                default:
                    Deliveries.this.setPaintMap();
                    break;
                case 1:
                    Deliveries.this.recycletTicket.setAdapter(ticket.adapter);
                    break;
                case 2:
                    Deliveries.this.getView().findViewById(R.id.btnImprimir).setVisibility(View.VISIBLE);
                    break;
                case 3:
                    Deliveries.this.getView().findViewById(R.id.btnImprimirBT).setVisibility(View.VISIBLE);
                    break;
            }
        }

        @Override
        protected Boolean doInBackground(Void... arg0) {
            // Builds the ticket off the main thread and stores it in the fragment's ticket field,
            // read later by case 1 and onImprimir.
            ticket = new TicketPrint(Deliveries.this.getContext(), ped.id_lic, ped.folio_ped, app.df, app.df2, app.df5, app.SIGNO, 1, SessionManager.getInstance().getIdPais());
            publishProgress(1);

            // Each app configuration value is sent as a progress code, so a config of [2, 3]
            // reveals both print buttons.
            List<Integer> configuraciones = app.getConfigs();
            for (Integer item : configuraciones) {
                publishProgress(item);
            }
            // 1000 matches no case, so it always ends in the default branch and paints the map
            // with the now-set ped.
            publishProgress(1000);
            return true;
        }
    }
    //endregion

    //region Asignar Entregas
    private void onRecibirDinero() {
        // Joins the folios of all selected rows with commas, for example selections "A1" and "B2"
        // give "A1,B2". With no selection it shows an error; otherwise it asks for confirmation
        // before starting the cash sync.
        boolean seleccionado = false;
        String folios_ped = "";
        for (BeanItemTicketConsulta item : adapter.items) {
            if (item.selected) {
                seleccionado = true;
                // The length check avoids a leading comma before the first folio.
                if (folios_ped.length() == 0) {
                    folios_ped = item.folio_ped;
                } else {
                    folios_ped += "," + item.folio_ped;
                }
            }
        }
        if (!seleccionado) {
            new SweetAlertDialog(this.getActivity(), SweetAlertDialog.ERROR_TYPE)
                    .setTitleText(getString(R.string.seleccione_minimo_un_pedido_para_recibir_el_dinero))
                    .show();
        } else {
            final String folios = folios_ped;
            new SweetAlertDialog(this.getActivity(), SweetAlertDialog.WARNING_TYPE)
                    .setTitleText(getString(R.string._desea_iniciar_con_la_entrega_del_dinero_))
                    .setCancelText(getString(R.string.no))
                    .setConfirmText(getString(R.string.si))
                    .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.dismissWithAnimation();
                        }
                    })
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.dismissWithAnimation();
                            setRecibirDinero(folios);
                        }
                    }).show();
        }
    }

    /**
     * Runs a sync task with this fragment attached and the row's folio set; the numeric arguments
     * select the operation inside ThreadSincro.
     */
    private void setRechazarPedido(int position) {
        ThreadSincro hiloSincro = new ThreadSincro(context, id_cuenta, id_lic, 7, true, 11);
        hiloSincro.frag_deliveries = this;
        hiloSincro.folios_ped = adapter.items.get(position).folio_ped;
        hiloSincro.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Same as setRechazarPedido but with the comma-joined folios from onRecibirDinero and a
     * different operation code.
     */
    private void setRecibirDinero(String folios) {
        ThreadSincro hiloSincro = new ThreadSincro(context, id_cuenta, id_lic, 6, true, 11);
        hiloSincro.frag_deliveries = this;
        hiloSincro.folios_ped = folios;
        hiloSincro.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
    //endregion

    //region Get Todo
    @SuppressLint("StaticFieldLeak")
    private class ThreadBuscar extends AsyncTask<Void, Integer, Boolean> {
        /**
         * ThreadBuscar reads orders from SQLite in the background and hands the whole list to the
         * adapter in one progress update; the loading dialog closes in onPostExecute. items is
         * rebuilt in every onPreExecute, so each run replaces rather than appends.
         */
        private List<BeanItemTicketConsulta> items;
        private LoadingDialog mLoadingDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mLoadingDialog = new LoadingDialog(Deliveries.this.getActivity());
            mLoadingDialog.setText(getString(R.string.buscando_ventas));
            mLoadingDialog.show();
            items = new ArrayList<>();
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            mLoadingDialog.dismiss();
        }

        @Override
        protected void onProgressUpdate(final Integer... progress) {
            super.onProgressUpdate(progress);
            // The adapter receives the full list only after the cursor is read, so it never sees a
            // half-filled list.
            adapter.notifyDataSetChanged(items);
        }

        @Override
        protected Boolean doInBackground(Void... arg0) {
            // Selects orders with estatus_ped 0, id_sinc not 5 and id_tpoPed 7, oldest first. The
            // seller name joins three columns. The LEFT JOIN keeps unassigned orders, with
            // id_asignacion 0 and an empty status.
            String query = "" +
                    "SELECT p.id_ped, p.id_lic, p.folio_ped, p.id_empv, (e.nom_empv || ' ' || e.apat_empv || ' ' || e.amat_empv) as nom_empv, " +
                    "p.comision_ped,        " +
                    "p.total_ped, STRFTIME('%d/%m/%Y %H:%M', p.fecha_ped) AS fecha_ped, p.direccion_ped, p.latitud_ped, p.longitud_ped, p.comentario_ped,  \r\n" +
                    "       IFNULL(r.id, 0) AS id_asignacion, IFNULL(r.desc_estatus, '') as desc_estatus, r.id_estatus, r.nom_repartidor   \r\n" +
                    "FROM tab_pedidos p    " +
                    "INNER JOIN tab_empv e ON p.id_empv = e.id_empv \r\n" +
                    "   LEFT  JOIN tab_repartidores_pedidos r ON p.id_ped = r.id_ped \r\n" +
                    "WHERE p.estatus_ped = 0 AND p.id_sinc <> 5 AND p.id_tpoPed IN(7) " +
                    "ORDER BY p.fecha_ped";
            SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
            Cursor cur = db.rawQuery(query, null);
            while (cur.moveToNext()) {
                BeanItemTicketConsulta item = new BeanItemTicketConsulta();
                item.selected = false;
                item.id_ped = cur.getInt(cur.getColumnIndexOrThrow("id_ped"));
                item.id_lic = cur.getInt(cur.getColumnIndexOrThrow("id_lic"));
                item.folio_ped = cur.getString(cur.getColumnIndexOrThrow("folio_ped"));
                item.id_empv = cur.getInt(cur.getColumnIndexOrThrow("id_empv"));
                item.nom_empv = cur.getString(cur.getColumnIndexOrThrow("nom_empv"));
                item.comision_ped = cur.getDouble(cur.getColumnIndexOrThrow("comision_ped"));
                item.dou_total_ped = cur.getDouble(cur.getColumnIndexOrThrow("total_ped"));
                // The displayed total adds commission to the order total: comision_ped 10 and
                // total_ped 150 format as 160 through app.df, while dou_total_ped keeps only 150.
                item.total_ped = app.df.format(item.comision_ped + item.dou_total_ped);
                item.fecha_ped = cur.getString(cur.getColumnIndexOrThrow("fecha_ped"));
                item.direccion_ped = cur.getString(cur.getColumnIndexOrThrow("direccion_ped"));
                item.latitud_ped = cur.getString(cur.getColumnIndexOrThrow("latitud_ped"));
                item.longitud_ped = cur.getString(cur.getColumnIndexOrThrow("longitud_ped"));
                item.comentario_ped = cur.getString(cur.getColumnIndexOrThrow("comentario_ped"));

                // A value of 0 means unassigned; onInfoWindowClick allows courier assignment only
                // in that case.
                item.id_asignacion = cur.getInt(cur.getColumnIndexOrThrow("id_asignacion"));
                item.estatus = cur.getString(cur.getColumnIndexOrThrow("desc_estatus"));
                item.id_estatus = cur.getInt(cur.getColumnIndexOrThrow("id_estatus"));
                item.nom_repartidor = cur.getString(cur.getColumnIndexOrThrow("nom_repartidor"));

                items.add(item);
            }
            cur.close();
            DatabaseManager.getInstance().closeDatabase();

            // A single progress call after the cursor and database are closed publishes the
            // finished list.
            publishProgress();
            return true;
        }
    }
    //endregion
}
