/*
 * Runs a delivery driver's detail screen for one active order. It has two tabs, order and delivery
 * address, that load child screens into a shared frame, and four buttons to start the route,
 * announce arrival, charge and call. setCheckPedido loads the order from a local SQLite join into
 * the host activity's shared ped bean, and the buttons later read its id, folio and phone from
 * there. Start and arrival each read the account and license ids from tab_config and call the REST
 * service asynchronously. On success they store the order's new status locally (2 after starting,
 * 3 after arrival) and update which buttons are visible.
 */
package tablet.sp.frag.repartidor;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.tabs.TabLayout;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import tablet.sp.Activity_Repartidor;
import tablet.sp.R;
import tablet.sp.bean.BeanItemTicketConsulta;
import tablet.sp.db.DatabaseManager;
import tablet.sp.frag.repartidor.detalle.Cobrar;
import tablet.sp.frag.repartidor.detalle.Rep_Pedido;
import tablet.sp.frag.repartidor.detalle.Rep_Ubicacion;
import tablet.sp.net.Net;
import tablet.sp.net.retrofit.BaseClient;
import tablet.sp.net.retrofit.restmodel.Success;
import tablet.sp.widgets.LoadingDialog;
import cn.pedant.SweetAlert.SweetAlertDialog;

public class Rep_Detalle extends Fragment implements View.OnClickListener {

    /**
     * Host activity, assigned in onAttach. Nearly every method reads its toolbar, the shared ped
     * bean, the drawer and the availability buttons through this field, so the fragment relies on
     * being attached to Activity_Repartidor.
     */
    private Activity_Repartidor context;
    private TabLayout       tabLayout;

    /**
     * The argument bundle is empty; no state is passed in, because the order is read from the
     * database in setCheckPedido.
     */
    public static Rep_Detalle newInstance(){
        Rep_Detalle fragment = new Rep_Detalle();
        Bundle args          = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof AppCompatActivity) {
            // The check is for AppCompatActivity but the cast is to Activity_Repartidor, so the
            // host must be that activity for the cast to succeed.
            this.context = (Activity_Repartidor) context;
        }
    }

    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_repartidor_detalle, container, false);
        // Until setCheckPedido finds an order, the toolbar shows a back arrow that returns to the
        // order list; once an order is found it is swapped for the drawer menu icon.
        context.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black);
        context.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.setMenuSelect(Rep_Pedidos.newInstance());
            }
        });

        // All four buttons share this fragment's onClick, which tells them apart by view id.
        view.findViewById(R.id.btnIniciar).setOnClickListener(this);
        view.findViewById(R.id.btnLlegada).setOnClickListener(this);
        view.findViewById(R.id.btnCobrar).setOnClickListener(this);
        view.findViewById(R.id.btnLlamar).setOnClickListener(this);
        tabLayout = view.findViewById(R.id.tabs);
        // The tab listener must be bound before setupTabLayout adds the tabs. Adding the first tab
        // with selection set to true then fires onTabSelected(0), which loads the order tab into
        // the frame right away.
        bindWidgetsWithAnEvent();
        setupTabLayout();
        return view;
    }

    @Override
    public void onViewCreated( View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This runs here rather than in onCreateView because setCheckPedido reaches its buttons
        // through getView(), which returns the view only after onCreateView has returned it.
        setCheckPedido();
    }

    private void bindWidgetsWithAnEvent() {
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                setCurrentTabFragment(tab.getPosition());
            }
            @Override
            public void onTabUnselected(TabLayout.Tab tab) { }

            @Override
            public void onTabReselected(TabLayout.Tab tab) { }
        });
    }

    /**
     * Maps tab 0 to the order screen and tab 1 to the address screen; any other position leaves f
     * null and nothing is replaced.
     */
    public void setCurrentTabFragment(int tabPosition) {
        Fragment f = null;
        switch (tabPosition) {
            case 0:
                f = Rep_Pedido.newInstance();
                break;
            case 1:
                f = Rep_Ubicacion.newInstance();
                break;
        }
        if( f != null ) {
            // Uses the activity's fragment manager, not a child manager, and pushes a back-stack
            // entry named "" on every tab switch.
            getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.frame_container, f).addToBackStack("").setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).commit();
        } // if( f != null ) {
    }

    private void setupTabLayout() {
        // Tab order here must match the positions in setCurrentTabFragment: pedido is 0 and
        // direccion_entrega is 1.
        tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.pedido)), true);
        tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.direccion_entrega)));
    }

    @Override
    public void onClick(View view) {
        // Each button first shows a yes/no warning dialog; only the confirm action runs the step,
        // and cancel just dismisses it.
        switch (view.getId()){
            case R.id.btnIniciar:
                new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText(getString(R.string._desea_iniciar_el_recorrido_del_pedido))
                        .setConfirmText(getString(R.string.si))
                        .setCancelText(getString(R.string.no))
                        .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick( SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismissWithAnimation();
                            }
                        })
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick( SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismissWithAnimation();
                                setInit();
                            }
                        })
                        .show();
                break;
            case R.id.btnLlegada:
                new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText(getString(R.string._desea_avisar_al_cliente_de_su_llegada_al_destino))
                        .setConfirmText(getString(R.string.si))
                        .setCancelText(getString(R.string.no))
                        .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick( SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismissWithAnimation();
                            }
                        })
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick( SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismissWithAnimation();
                                setDestino();
                            }
                        })
                        .show();
                break;
            case R.id.btnCobrar:
                new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                        .setTitleText(getString(R.string.desea_continuar_con_el_cobro))
                        .setConfirmText(getString(R.string.si))
                        .setCancelText(getString(R.string.no))
                        .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick( SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismissWithAnimation();
                            }
                        })
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick( SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismissWithAnimation();
                                setViewPagos();
                            }
                        })
                        .show();
                break;
            case R.id.btnLlamar:
                new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                        .setTitleText(getString(R.string._desea_comunicarse_con_el_cliente_))
                        .setConfirmText(getString(R.string.si))
                        .setCancelText(getString(R.string.no))
                        .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick( SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismissWithAnimation();
                            }
                        })
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick( SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismissWithAnimation();
                                try{
                                    // The number comes from ped.cel_empv as loaded by
                                    // setCheckPedido, and btnLlamar is shown only when it is
                                    // non-blank. ACTION_CALL needs the CALL_PHONE permission, and
                                    // any exception from starting the call shows the error dialog
                                    // instead.
                                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+ context.ped.cel_empv));
                                    startActivity(intent);
                                }catch (Exception ex){
                                    new SweetAlertDialog(context, SweetAlertDialog.ERROR_TYPE)
                                            .setTitleText(getString(R.string.lo_sentimos_no_es_posible_esta_accion))
                                            .show();
                                }
                            }
                        })
                        .show();
                break;
        }
    }

    /**
     * Sends the start-of-route request for the current order. When Net.isOnline is false, nothing
     * happens and no message is shown.
     */
    private void setInit(){
        if( Net.isOnline(context) ) {
            final LoadingDialog mLoadingDialog = new LoadingDialog(context);
            mLoadingDialog.setText( getString(R.string.iniciando_recorrido) );
            mLoadingDialog.show();
            SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
            int id_cuenta     = 0;
            int id_lic        = 0;
            Cursor c          = db.rawQuery("SELECT id_cuenta, id_lic FROM tab_config", null);
            // Only the first tab_config row is used; if the table is empty, both ids stay 0 and
            // are still sent.
            if( c.moveToFirst() ) {
                id_cuenta     = c.getInt(c.getColumnIndexOrThrow("id_cuenta"));
                id_lic        = c.getInt(c.getColumnIndexOrThrow("id_lic"));
            }
            c.close();
            // Updates every tab_config row before the request is sent, so the value stays set even
            // when the call later fails.
            db.execSQL("UPDATE tab_config SET id_sinc = 3");
            DatabaseManager.getInstance().closeDatabase();
            // Passes the order id and folio from the shared ped bean, so setCheckPedido must have
            // loaded an order first.
            Call<Success> call = BaseClient.getApiService().rep_init_recorrido("spanish", id_cuenta, id_lic, context.ped.id_ped, context.ped.folio_ped);
            call.enqueue(new Callback<Success>() {
                @Override
                public void onResponse( Call<Success> call, Response<Success> response) {
                    // The loading dialog is dismissed first in both callbacks so it never stays on
                    // screen after the call ends.
                    mLoadingDialog.dismiss();
                    if( response.isSuccessful() ){
                        set_init_ok();
                    } else {
                        // A non-2xx HTTP reply shows its status message; a 2xx reply counts as
                        // success whatever its body holds.
                        new SweetAlertDialog(context, SweetAlertDialog.ERROR_TYPE)
                                .setTitleText(response.message())
                                .show();
                    }
                }
                @Override
                public void onFailure( Call<Success> call, Throwable t) {
                    mLoadingDialog.dismiss();
                    // a response body that is not valid JSON still counts as success
                    if( t.getMessage() != null && t.getMessage().startsWith("Use JsonReader.setLenient(true)") ){
                        set_init_ok();
                    } else {
                        // Any other failure, such as no connection or a timeout, shows the
                        // throwable's text.
                        new SweetAlertDialog(context, SweetAlertDialog.ERROR_TYPE)
                                .setTitleText(t.toString())
                                .show();
                    }
                }
            });
        } // if( Net.isOnline(context) ) {
    }

    /**
     * Confirms the route start. Only when the user presses continue does it store status 2 for
     * this order, update the in-memory bean and call setCheckPedido to reload the order and
     * refresh the buttons.
     */
    private void set_init_ok(){
        new SweetAlertDialog(context, SweetAlertDialog.SUCCESS_TYPE)
                .setTitleText(getString(R.string.recorrido_iniciado))
                .setConfirmText(getString(R.string.continuar))
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick( SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismissWithAnimation();
                        SQLiteDatabase db           = DatabaseManager.getInstance().openDatabase();
                        // INSERT OR REPLACE writes status 2 for this id_ped whether or not a
                        // tab_cabecero row for it already exists.
                        SQLiteStatement statement   = db.compileStatement("INSERT OR REPLACE INTO tab_cabecero(id_ped, id_estatus) VALUES(?,?)" );
                        statement.bindLong  (1, context.ped.id_ped   );
                        statement.bindLong  (2, 2L                   );
                        statement.execute();
                        DatabaseManager.getInstance().closeDatabase();
                        // The bean is set by hand as well, though setCheckPedido just after
                        // replaces context.ped with a fresh copy read from the database.
                        context.ped.id_estatus = 2;
                        setCheckPedido();
                    } // public void onClick( SweetAlertDialog sweetAlertDialog) {
                }) // .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                .show();
    }

    /**
     * Sends the arrival notice. It mirrors setInit but sends only the order id, not the folio, and
     * does not touch id_sinc in tab_config.
     */
    private void setDestino(){
        if( Net.isOnline(context) ) {
            final LoadingDialog mLoadingDialog = new LoadingDialog(context);
            mLoadingDialog.setText( getString(R.string.enviando_aviso) );
            mLoadingDialog.show();
            SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
            int id_cuenta     = 0;
            int id_lic        = 0;
            Cursor c          = db.rawQuery("SELECT id_cuenta, id_lic FROM tab_config", null);
            // As in setInit, an empty tab_config leaves both ids at 0.
            if( c.moveToFirst() ) {
                id_cuenta     = c.getInt(c.getColumnIndexOrThrow("id_cuenta"));
                id_lic        = c.getInt(c.getColumnIndexOrThrow("id_lic"));
            }
            c.close();
            DatabaseManager.getInstance().closeDatabase();
            Call<Success> call = BaseClient.getApiService().rep_llegada_destino("spanish", id_cuenta, id_lic, context.ped.id_ped);
            call.enqueue(new Callback<Success>() {
                @Override
                public void onResponse( Call<Success> call, Response<Success> response) {
                    mLoadingDialog.dismiss();
                    if( response.isSuccessful() ){
                        setDestinoOk();
                    } else {
                        new SweetAlertDialog(context, SweetAlertDialog.ERROR_TYPE)
                                .setTitleText(response.message())
                                .show();
                    }
                }
                @Override
                public void onFailure( Call<Success> call, Throwable t) {
                    mLoadingDialog.dismiss();
                    // a response body that is not valid JSON still counts as success
                    if( t.getMessage() != null && t.getMessage().startsWith("Use JsonReader.setLenient(true)") ){
                        setDestinoOk();
                    } else {
                        new SweetAlertDialog(context, SweetAlertDialog.ERROR_TYPE)
                                .setTitleText(t.toString())
                                .show();
                    }
                }
            });
        } // if( Net.isOnline(context) ) {
    }

    /**
     * Confirms the arrival notice. On continue it sets status 3 in memory and in tab_cabecero and
     * shows the charge button directly, without reloading through setCheckPedido.
     */
    private void setDestinoOk(){
        new SweetAlertDialog(context, SweetAlertDialog.SUCCESS_TYPE)
                .setTitleText(getString(R.string.el_aviso_fue_enviado_con_exito))
                .setConfirmText(getString(R.string.continuar))
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick( SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismissWithAnimation();
                        context.ped.id_estatus = 3;
                        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
                        // There is no WHERE clause, so every row in tab_cabecero gets status 3,
                        // not only this order's row.
                        db.execSQL("UPDATE tab_cabecero SET id_estatus = 3");
                        DatabaseManager.getInstance().closeDatabase();
                        // Shows btnCobrar the same way setCheckPedido does when it loads an order
                        // whose status is already 3.
                        getView().findViewById(R.id.btnCobrar).setVisibility(View.VISIBLE);
                    }
                })
                .show();
    }

    /**
     * Loads the active order and sets the screen from it. The inner joins return an order only
     * when both a tab_empv row and a tab_cabecero row match, and only the first row is read. With
     * no match, ped is left as it was and the buttons keep their layout defaults.
     */
    private void setCheckPedido(){
        // The name is built by joining first name and both surnames with single spaces. In SQLite,
        // if any part is NULL, the whole nom_empv is NULL.
        String query        = "select p.id_ped, p.folio_ped, e.nom_empv || ' ' || e.apat_empv || ' ' || e.amat_empv as nom_empv, p.total_ped, p.comision_ped, " +
                "      STRFTIME('%d/%m/%Y  %H:%M', p.fecha_ped) AS fecha_ped, " +
                "p.direccion_ped, p.latitud_ped, p.longitud_ped, p.id_empv, c.id_estatus, e.cel_empv, p.comentario_ped from tab_pedidos p " +
                "   inner join tab_empv e on p.id_empv = e.id_empv " +
                "   inner join tab_cabecero c on p.id_ped = c.id_ped ";

        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        Cursor c          = db.rawQuery(query, null);
        if( c.moveToFirst() ) {
            context.ped = new BeanItemTicketConsulta();
            context.ped.id_ped          = c.getInt    (c.getColumnIndexOrThrow("id_ped"         ));
            context.ped.folio_ped       = c.getString (c.getColumnIndexOrThrow("folio_ped"      ));
            context.ped.nom_empv        = c.getString (c.getColumnIndexOrThrow("nom_empv"       ));
            context.ped.dou_total_ped   = c.getDouble (c.getColumnIndexOrThrow("total_ped"      ));
            context.ped.comision_ped    = c.getDouble (c.getColumnIndexOrThrow("comision_ped"   ));
            // The displayed total adds the commission to the order total before formatting with
            // the app's shared formatter. For example, 100.0 plus 15.5 is formatted from 115.5,
            // while dou_total_ped keeps 100.0.
            context.ped.total_ped       = context.app.df.format( context.ped.dou_total_ped + context.ped.comision_ped  );
            context.ped.fecha_ped       = c.getString (c.getColumnIndexOrThrow("fecha_ped"      ));
            context.ped.direccion_ped   = c.getString (c.getColumnIndexOrThrow("direccion_ped"  ));
            context.ped.latitud_ped     = c.getString (c.getColumnIndexOrThrow("latitud_ped"    ));
            context.ped.longitud_ped    = c.getString (c.getColumnIndexOrThrow("longitud_ped"   ));
            context.ped.id_empv         = c.getInt    (c.getColumnIndexOrThrow("id_empv"        ));
            context.ped.id_estatus      = c.getInt    (c.getColumnIndexOrThrow("id_estatus"     ));
            context.ped.cel_empv        = c.getString (c.getColumnIndexOrThrow("cel_empv"       ));
            context.ped.comentario_ped  = c.getString (c.getColumnIndexOrThrow("comentario_ped" ));
            // Once any joined order exists, start is hidden and arrival is shown whatever the
            // status is, so the start step is only offered before a tab_cabecero row for the order
            // exists.
            getView().findViewById(R.id.btnIniciar).setVisibility(View.GONE);
            getView().findViewById(R.id.btnLlegada).setVisibility(View.VISIBLE);
            // Call is offered only for a non-null phone that is not empty after trimming;
            // otherwise btnLlamar keeps its layout visibility.
            if( context.ped.cel_empv != null && !context.ped.cel_empv.trim().equals("") ){
                getView().findViewById(R.id.btnLlamar).setVisibility(View.VISIBLE);
            }
            // Switches the activity's indicator from available to busy while an order is loaded.
            context.btnDisponible.setVisibility(View.GONE);
            context.btnOcupado.setVisibility(View.VISIBLE);
            // Replaces the back arrow set in onCreateView, so the driver opens the drawer instead
            // of returning to the list while an order is active.
            context.toolbar.setNavigationIcon(R.drawable.ic_menu_black);
            context.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    context.mDrawer.toggleMenu();
                }
            });
            // Charging becomes available only after the arrival step has set status 3.
            if( context.ped.id_estatus == 3 ){
                getView().findViewById(R.id.btnCobrar).setVisibility(View.VISIBLE);
            }
        }
        // The cursor and database are closed whether or not a row was found, matching each
        // openDatabase with one closeDatabase.
        c.close();
        DatabaseManager.getInstance().closeDatabase();
    }

    /**
     * Hands control to the host activity, which swaps in the payment screen; the order stays
     * available there through the shared ped bean.
     */
    private void setViewPagos(){
        context.setMenuSelect( Cobrar.newInstance() );
    }
}
