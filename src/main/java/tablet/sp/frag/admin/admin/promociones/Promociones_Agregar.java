/*
 * Builds a form for creating or editing one promotion and saves it to the local SQLite database.
 * onCreateView empties the scratch tables tab_selected_tmp and tab_inventario_tmp and fills the
 * type spinner and product choices. When the "promo" argument has a key, it copies that promotion
 * into the widgets and copies its tab_detPromociones rows into the scratch tables. ThreadBuscar
 * rebuilds the product and tab_empv lists by joining those scratch tables with the search text and
 * the chosen sort. Once validarCampos passes, ThreadGuardar writes the header row, replaces the
 * detail rows from the scratch table of the active mode, and calls onNuevo to reset the form. The
 * promo field is null for a new promotion and holds the loaded object while editing.
 */
package tablet.sp.frag.admin.admin.promociones;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SlidingDrawer;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import tablet.sp.App;
import tablet.sp.R;
import tablet.sp.adapters.ItemAdapterAdminPromocionesDetalle;
import tablet.sp.adapters.ItemAdapterAdminPromocionesDetalleClients;
import tablet.sp.adapters.ItemAdapterGeneral;
import tablet.sp.bean.BeanItemGeneral;
import tablet.sp.bean.BeanItemPromocionDetalle;
import tablet.sp.bean.Constants;
import tablet.sp.bean.BeanItemPromocionDetalleClients;
import tablet.sp.db.DBUtils;
import tablet.sp.db.DatabaseManager;
import tablet.sp.model.Promo;
import tablet.sp.utils.FechaManager;
import tablet.sp.widgets.LoadingDialog;
import tablet.sp.widgets.SimpleDividerItemDecoration;
import tablet.sp.widgets.WidgetSpinner;
import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * Listens to its own widgets, the date and time pickers, the drawer, and the host's static
 * btnNuevo and btnGuardar. Every click and toggle goes through the switch statements in onClick
 * and onCheckedChanged, which pick the action by view id.
 */
public class Promociones_Agregar extends Fragment
        implements View.OnClickListener,
        WidgetSpinner.OnItemChosenListener,
        CompoundButton.OnCheckedChangeListener,
        DatePickerDialog.OnDateSetListener,
        TimePickerDialog.OnTimeSetListener,
        SlidingDrawer.OnDrawerOpenListener,
        SlidingDrawer.OnDrawerCloseListener{


    /**
     * LAST_ORDER holds the sort column code (1 clave, 3 producto, 39 categoria). It starts at 0,
     * which means no ORDER BY is added. LAST_BY holds Constants.ASC or Constants.DESC and only
     * matters once LAST_ORDER is set.
     */
    private short LAST_ORDER, LAST_BY;
    private App app;
    private Promo promo;
    /**
     * Months are zero-based, the same as Calendar and the date picker. Every place that shows or
     * stores a month adds 1, so the month index 2 is shown and saved as month 3.
     */
    private int dia1, mes1, anio1;
    private int dia2, mes2, anio2;
    /**
     * Hours are 0 to 23, because the time picker is opened in 24-hour mode.
     */
    private int hora1, min1;
    private int hora2, min2;
    /**
     * Set to 1 or 2 in onClick just before a DatePickerDialog opens. onDateSet reads it to decide
     * whether the picked date goes to the start fields or the end fields.
     */
    private int selectedFecha;
    /**
     * Works like selectedFecha, but for the time picker: 1 writes to hora1/min1 and 2 writes to
     * hora2/min2.
     */
    private int selectedHora;
    private LinearLayout linearCabecero, linearRegalo, linearDescuento;
    private LinearLayout linearFecha, linearDias, linearHoras;
    private EditText txtClave,txtNombre, txtCompraDe, txtRegalo, txtPorcentaje;
    private EditText txtFechaIni, txtFechaFin, txtHoraIni, txtHoraFin;
    private EditText txtBuscarProd;
    private WidgetSpinner spinnerTpoPromocion;
    private AppCompatCheckBox ckLunes, ckMartes, ckMiercoles, ckJueves, ckViernes, ckSabado, ckDomingo;
    private SwitchCompat switchRecurrente, switchHoras;
    private AppCompatRadioButton rdFecha, rdDias, rdProducts, rdClients;
    /**
     * Position 0 is a "seleccione" placeholder with id 0, and the tab_tpoPromocion rows follow in
     * query order. A spinner position is used directly as an index into this list, both when
     * loading and in ThreadGuardar.
     */
    private List<BeanItemGeneral> itemTpoProm;

    /**
     * Both adapters keep references to the items and itemsClients lists. ThreadBuscar clears and
     * refills those same list objects, so the lists must never be replaced by new ones.
     */
    private ItemAdapterAdminPromocionesDetalle adapter;
    private ItemAdapterAdminPromocionesDetalleClients adapterClients;
    private List<BeanItemPromocionDetalle> items;
    private List<BeanItemPromocionDetalleClients> itemsClients;
    private SlidingDrawer slidingDrawer;


    /**
     * onCreateView reads a Serializable Promo under the key "promo" and casts it, so args must
     * contain one. A Promo whose cve_prom is null opens an empty form.
     */
    public static Promociones_Agregar newInstance(Bundle args){
        Promociones_Agregar fragment = new Promociones_Agregar();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.frag_admin_promocion_agregar, container, false);
        // app.beanUser.skincolor_usu is passed to Color.parseColor for every header below, and
        // that call throws IllegalArgumentException on a color string it cannot parse.
        app = (App)getActivity().getApplication();
        promo = (Promo)getArguments().getSerializable("promo");

        root.findViewById(R.id.linearProds).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        root.findViewById(R.id.lblCategoria).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        root.findViewById(R.id.ckTodosProds).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        root.findViewById(R.id.lblClave).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        root.findViewById(R.id.lblProducto).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        root.findViewById(R.id.lblRegalo).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));

        root.findViewById(R.id.linearClients).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        root.findViewById(R.id.ckTodosClients).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        root.findViewById(R.id.lblClave2).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        root.findViewById(R.id.lblCliente).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        root.findViewById(R.id.lblRFC).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));

        linearCabecero = (LinearLayout) root.findViewById(R.id.linearCabecero);
        linearRegalo =(LinearLayout) root.findViewById(R.id.linearRegalo);
        linearDescuento = (LinearLayout) root.findViewById(R.id.linearDescuento);
        linearFecha =(LinearLayout) root.findViewById(R.id.linearFecha);
        // The form opens in date-range mode with the days and hours panels hidden.
        // onCheckedChanged shows those panels when rdDias or switchHoras is checked.
        linearFecha.setVisibility(View.VISIBLE);
        linearDias =(LinearLayout) root.findViewById(R.id.linearDias);
        linearDias.setVisibility(View.GONE);
        linearHoras =(LinearLayout) root.findViewById(R.id.linearHoras);
        linearHoras.setVisibility(View.GONE);

        // The drawer's listeners hide linearCabecero while the drawer is open and show it again
        // when it closes.
        slidingDrawer = (SlidingDrawer) root.findViewById(R.id.slidingDrawer);
        slidingDrawer.setOnDrawerOpenListener(this);
        slidingDrawer.setOnDrawerCloseListener(this);

        root.findViewById(R.id.btnClave).setOnClickListener(this);
        txtClave =(EditText)root.findViewById(R.id.txtClave);
        txtNombre =(EditText)root.findViewById(R.id.txtNombre);
        txtCompraDe =(EditText)root.findViewById(R.id.txtCompraDe);
        txtRegalo =(EditText)root.findViewById(R.id.txtRegalo);
        txtPorcentaje =(EditText)root.findViewById(R.id.txtPorcentaje);
        txtFechaIni = (EditText)root.findViewById(R.id.txtFechaIni);
        root.findViewById(R.id.lblFechaIni).setOnClickListener(this);
        txtFechaIni.setOnClickListener(this);
        txtFechaFin = (EditText)root.findViewById(R.id.txtFechaFin);
        root.findViewById(R.id.lblFechaFin).setOnClickListener(this);
        txtFechaFin.setOnClickListener(this);
        txtHoraIni = (EditText)root.findViewById(R.id.txtHoraIni);
        root.findViewById(R.id.lblHoraIni).setOnClickListener(this);
        txtHoraIni.setOnClickListener(this);
        txtHoraFin = (EditText)root.findViewById(R.id.txtHoraFin);
        root.findViewById(R.id.lblHoraFin).setOnClickListener(this);
        txtHoraFin.setOnClickListener(this);

        txtBuscarProd =(EditText) root.findViewById(R.id.txtBuscarProd);
        // Any editor action, such as Enter or the keyboard's search key, starts a new
        // ThreadBuscar. Returning true consumes the event so it goes no further.
        txtBuscarProd.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                executeBuscar();
                return true;
            }
        });

        ((AppCompatCheckBox)root.findViewById(R.id.ckTodosProds)).setOnCheckedChangeListener(this);
        ((AppCompatCheckBox)root.findViewById(R.id.ckTodosClients)).setOnCheckedChangeListener(this);

        root.findViewById(R.id.lblCategoria).setOnClickListener(this);
        root.findViewById(R.id.lblClave).setOnClickListener(this);
        root.findViewById(R.id.lblProducto).setOnClickListener(this);
        root.findViewById(R.id.lblRegalo).setOnClickListener(this);

        // The host's shared buttons are pointed at this fragment, so Nuevo and Guardar clicks land
        // in this onClick while this fragment's view exists.
        Promociones.btnNuevo.setOnClickListener(this);
        Promociones.btnGuardar.setOnClickListener(this);

        spinnerTpoPromocion = (WidgetSpinner)root.findViewById(R.id.spinnerTpoPromocion);
        spinnerTpoPromocion.setOnItemChosenListener(this);
        switchRecurrente = (SwitchCompat)root.findViewById(R.id.switchRecurrente);
        // Stays disabled until spinner position 2 is chosen in onItemChosen.
        switchRecurrente.setEnabled(false);
        switchHoras = (SwitchCompat)root.findViewById(R.id.switchHoras);
        switchHoras.setOnCheckedChangeListener(this);
        rdFecha = (AppCompatRadioButton)root.findViewById(R.id.rdFecha);
        rdFecha.setOnCheckedChangeListener(this);
        rdDias = (AppCompatRadioButton)root.findViewById(R.id.rdDias);
        rdDias.setOnCheckedChangeListener(this);
        ckLunes = (AppCompatCheckBox)root.findViewById(R.id.ckLunes);
        ckMartes = (AppCompatCheckBox)root.findViewById(R.id.ckMartes);
        ckMiercoles = (AppCompatCheckBox)root.findViewById(R.id.ckMiercoles);
        ckJueves = (AppCompatCheckBox)root.findViewById(R.id.ckJueves);
        ckViernes = (AppCompatCheckBox)root.findViewById(R.id.ckViernes);
        ckSabado = (AppCompatCheckBox)root.findViewById(R.id.ckSabado);
        ckDomingo = (AppCompatCheckBox)root.findViewById(R.id.ckDomingo);
        rdProducts = (AppCompatRadioButton)root.findViewById(R.id.rdProducts);
        rdProducts.setOnCheckedChangeListener(this);
        rdClients = (AppCompatRadioButton)root.findViewById(R.id.rdClients);
        rdClients.setOnCheckedChangeListener(this);
        // The clients header and list start hidden, so products mode is the default until
        // rdClients is checked.
        root.findViewById(R.id.linearClients).setVisibility(View.GONE);
        root.findViewById(R.id.recyclerClients).setVisibility(View.GONE);


        // Both dates default to today and the times default to the all-day window 00:00 to 23:59.
        // onNuevo applies the same defaults.
        Calendar c = Calendar.getInstance();
        dia2=dia1 =c.get(Calendar.DAY_OF_MONTH);
        mes2=mes1 =c.get(Calendar.MONTH);
        anio2=anio1 =c.get(Calendar.YEAR);

        txtFechaIni.setText(app.df3.format(dia1) + "/" + app.df3.format(mes1 + 1) + "/" + app.df3.format(anio1));
        txtFechaFin.setText(app.df3.format(dia2) + "/" + app.df3.format(mes2 + 1) + "/" + app.df3.format(anio2));

        hora2 = 23;
        min2 = 59;
        hora1 = 0;
        min1 = 0;
        txtHoraIni.setText(app.df3.format(hora1) + ":" + app.df3.format(min1));
        txtHoraFin.setText(app.df3.format(hora2) + ":" + app.df3.format(min2));

        itemTpoProm = new ArrayList<>();
        itemTpoProm.add(new BeanItemGeneral(0, getString(R.string.seleccione)));

        // The scratch tables are emptied each time the view is created, so no selections carry
        // over from an earlier form. This must happen before the edit branch below copies the
        // promotion's detail rows into them.
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        db.execSQL("DELETE FROM tab_selected_tmp");
        db.execSQL("DELETE FROM tab_inventario_tmp");

        Cursor dr = db.rawQuery("SELECT id_tpoProm, nom_tpoProm FROM tab_tpoPromocion", null);
        while (dr.moveToNext()){
            itemTpoProm.add(new BeanItemGeneral(dr.getInt(0), dr.getString(1)));
        }
        dr.close();
        spinnerTpoPromocion.setAdapter(new ItemAdapterGeneral(getActivity(), itemTpoProm, R.layout.item_general));

        List<BeanItemGeneral> listCede = new ArrayList<>();
        items = new ArrayList<>();
        // The same id_sinc <> 5 filter on product and category is used in every product query in
        // this class. listCede holds only products with id_tpoProd 1 and is handed to the adapter
        // next to items.
        dr = db.rawQuery("SELECT id_prod, nom_prod FROM tab_productos p" +
                "    INNER JOIN tab_categorias c ON p.id_cat = c.id_cat AND c.id_sinc <> 5" +
                "    LEFT  JOIN tab_ivas i ON p.id_iva = i.id_iva AND i.id_sinc <> 5" +
                " WHERE p.id_sinc <> 5 AND p.id_tpoProd = 1", null);
        while (dr.moveToNext()){
            listCede.add(new BeanItemGeneral(dr.getInt(0), dr.getString(1)));
        }
        dr.close();

        // ADAPTER
        adapter = new ItemAdapterAdminPromocionesDetalle(getContext(), items, listCede);
        RecyclerView recyclerView = (RecyclerView) root.findViewById(R.id.recyclerProductos);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new SimpleDividerItemDecoration(getContext()));
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        itemsClients = new ArrayList<>();
        adapterClients = new ItemAdapterAdminPromocionesDetalleClients(getContext(), itemsClients);
        RecyclerView recyclerClients = (RecyclerView) root.findViewById(R.id.recyclerClients);
        recyclerClients.setAdapter(adapterClients);
        recyclerClients.addItemDecoration(new SimpleDividerItemDecoration(getContext()));
        recyclerClients.setLayoutManager(new LinearLayoutManager(getActivity()));



        // Edit branch: a non-null key means an existing promotion is copied into the widgets.
        if (promo.cve_prom != null){
            txtClave.setText(promo.cve_prom);
            txtNombre.setText(promo.nom_prom);

            // The spinner row is found by matching ids, and the index counts the placeholder at
            // position 0. If no id matches, the spinner keeps its current selection.
            int index = 0;
            for (BeanItemGeneral itm : itemTpoProm){
                if (itm.id == promo.id_tpoProm){
                    spinnerTpoPromocion.setSelection(index);
                    break;
                }
                index++;
            }
            txtCompraDe.setText(String.valueOf(promo.cant_minima));
            // For type id 1, descuento_piezas is a percentage and goes to txtPorcentaje. For any
            // other type it is a number of gift pieces and goes to txtRegalo. ThreadGuardar uses
            // the same split when saving.
            if (promo.id_tpoProm == 1){
                txtPorcentaje.setText(String.valueOf(promo.descuento_piezas));
            }else{
                txtRegalo.setText(String.valueOf(promo.descuento_piezas));
            }
            // The comparison ignores case, so both "s" and "S" turn the recurring switch on.
            if (promo.band_recurrente.equalsIgnoreCase("s")){
                switchRecurrente.setChecked(true);
            }else{
                switchRecurrente.setChecked(false);
            }
            // Hours are only copied back when they differ from the all-day window "00:00" to
            // "23:59" (Promociones_Consulta reads them as hours and minutes); switchHoras then
            // comes on, so they show and are saved again.
            if (!promo.hora_ini.equals("00:00") || !promo.hora_fin.equals("23:59")){
                switchHoras.setChecked(true);

                // Each value must split on ":" into at least an hour part and a minute part. For
                // example, "18:30" gives hora2 = 18 and min2 = 30.
                String[] vec = promo.hora_ini.split(":");
                hora1 = Integer.parseInt(vec[0]);
                min1 = Integer.parseInt(vec[1]);
                String[] vec2 = promo.hora_fin.split(":");
                hora2 = Integer.parseInt(vec2[0]);
                min2 = Integer.parseInt(vec2[1]);

                txtHoraIni.setText(app.df3.format(hora1) + ":" + app.df3.format(min1));
                txtHoraFin.setText(app.df3.format(hora2) + ":" + app.df3.format(min2));
            }
            // An empty dias_prom means a date-range promotion. fecha_ini and fecha_fin are then
            // split on "/" as day/month/year, so a month part of 3 becomes mes1 = 2.
            if (promo.dias_prom.equals("")){
                rdFecha.setChecked(true);
                rdDias.setChecked(false);
                String[] vec = promo.fecha_ini.split("/");
                String[] vec2 = promo.fecha_fin.split("/");
                anio1 = Integer.parseInt(vec[2]);
                mes1= Integer.parseInt(vec[1]) - 1;
                dia1 = Integer.parseInt(vec[0]);
                anio2 = Integer.parseInt(vec2[2]);
                mes2= Integer.parseInt(vec2[1]) - 1;
                dia2 = Integer.parseInt(vec2[0]);

                txtFechaIni.setText(app.df3.format(dia1) + "/" + app.df3.format(mes1+1) + "/" + app.df3.format(anio1));
                txtFechaFin.setText(app.df3.format(dia2) + "/" + app.df3.format(mes2+1) + "/" + app.df3.format(anio2));
            }else{
                rdFecha.setChecked(false);
                rdDias.setChecked(true);
                // Digits 1 to 7 stand for Sunday to Saturday, the same numbering as
                // Calendar.DAY_OF_WEEK. contains() is used because the stored digits are not in
                // weekday order (ThreadGuardar writes Sunday last).
                if (promo.dias_prom.contains("1")) ckDomingo.setChecked(true);
                if (promo.dias_prom.contains("2")) ckLunes.setChecked(true);
                if (promo.dias_prom.contains("3")) ckMartes.setChecked(true);
                if (promo.dias_prom.contains("4")) ckMiercoles.setChecked(true);
                if (promo.dias_prom.contains("5")) ckJueves.setChecked(true);
                if (promo.dias_prom.contains("6")) ckViernes.setChecked(true);
                if (promo.dias_prom.contains("7")) ckSabado.setChecked(true);
            }

            // The promotion's product details go into tab_selected_tmp, and its tab_empv details
            // go into the id_prod column of tab_inventario_tmp. ThreadBuscar joins these to mark
            // rows as selected. With INSERT OR REPLACE, a row whose key conflicts overwrites the
            // existing one instead of failing.
            db.execSQL("INSERT OR REPLACE INTO tab_selected_tmp(id_prod, id_prod_regalo) " +
                    "SELECT id_valor, id_prodRegalo FROM tab_detPromociones WHERE tabla_relacion = 'tab_productos' AND id_prom = " + promo.id_prom);
            db.execSQL("INSERT OR REPLACE INTO tab_inventario_tmp(id_prod) " +
                    "SELECT id_valor FROM tab_detPromociones WHERE tabla_relacion = 'tab_empv' AND id_prom = " + promo.id_prom);

            // The mode is chosen by counting product detail rows. A promotion with no product
            // details, including one with no details at all, opens in clients mode.
            Cursor dr2 = db.rawQuery("SELECT COUNT(*) FROM tab_detPromociones WHERE tabla_relacion = 'tab_productos' AND id_prom = " + promo.id_prom, null);
            dr2.moveToFirst();
            if (dr2.getInt(0) > 0){
                rdProducts.setChecked(true);
                rdClients.setChecked(false);
            }else{
                rdProducts.setChecked(false);
                rdClients.setChecked(true);
                // Visibility is set here directly because onCheckedChanged does nothing while
                // getView() is still null, which is the case for the rest of onCreateView.
                root.findViewById(R.id.linearProds).setVisibility(View.GONE);
                root.findViewById(R.id.linearClients).setVisibility(View.VISIBLE);
                root.findViewById(R.id.recyclerProductos).setVisibility(View.GONE);
                root.findViewById(R.id.recyclerClients).setVisibility(View.VISIBLE);
            }
            dr2.close();

        }else{
            // A null promo tells ThreadGuardar to create a new Promo and tells validarCampos not
            // to exclude any id in the duplicate-key check.
            promo = null;
        }
        // The connection is released before executeBuscar, which opens its own connection on a
        // worker thread.
        DatabaseManager.getInstance().closeDatabase();

        executeBuscar();

        return root;
    }


    /**
     * The spinner works by position, not by type id. Position 0 hides both amount panels, 1 shows
     * the percentage panel, and 2 shows the gift panel and enables the recurring switch. Positions
     * 0 and 1 also uncheck the switch, so only a position-2 promotion can be saved as recurring.
     * Positions above 2 leave the layout as it is.
     */
    @Override
    public void onItemChosen(View spinner, AdapterView<?> adapterView, View view, int i, long l) {
        switch (spinner.getId()){
            case R.id.spinnerTpoPromocion:{
                if (i == 0) {
                    linearRegalo.setVisibility(View.GONE);
                    linearDescuento.setVisibility(View.GONE);
                    switchRecurrente.setChecked(false);
                    switchRecurrente.setEnabled(false);
                } else if (i == 1) {
                    linearRegalo.setVisibility(View.GONE);
                    linearDescuento.setVisibility(View.VISIBLE);
                    switchRecurrente.setChecked(false);
                    switchRecurrente.setEnabled(false);
                } else if (i == 2) {
                    linearRegalo.setVisibility(View.VISIBLE);
                    linearDescuento.setVisibility(View.GONE);
                    switchRecurrente.setEnabled(true);
                }
            }break;
        }
    }

    @Override
    public void onNothingChosen(View spinner, AdapterView<?> adapterView) {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btnClave:{
                // DBUtils.GenerarClave gets the table, the key column and the prefix "PRM". The
                // result overwrites whatever key was typed.
                txtClave.setText(DBUtils.GenerarClave("tab_promociones", "cve_prom", "PRM"));
            }break;
            case R.id.lblFechaIni:
            case R.id.txtFechaIni:{
                selectedFecha = 1;
                // The picker opens on the stored start date. Its zero-based month matches mes1, so
                // no conversion is needed here.
                DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(this, anio1, mes1, dia1);
                datePickerDialog.show(getActivity().getSupportFragmentManager(), "");
            }break;
            case R.id.lblFechaFin:
            case R.id.txtFechaFin:{
                selectedFecha = 2;
                DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(this, anio2, mes2, dia2);
                datePickerDialog.show(getActivity().getSupportFragmentManager(), "");
            }break;
            case R.id.lblHoraIni:
            case R.id.txtHoraIni:{
                selectedHora = 1;
                // The last argument true opens the picker in 24-hour mode, which keeps hora1 and
                // hora2 in the range 0 to 23.
                TimePickerDialog timePickerDialog = TimePickerDialog.newInstance(this, hora1, min1, true);
                timePickerDialog.show(getActivity().getSupportFragmentManager(), "");
            }break;
            case R.id.lblHoraFin:
            case R.id.txtHoraFin:{
                selectedHora = 2;
                TimePickerDialog timePickerDialog = TimePickerDialog.newInstance(this, hora2, min2, true);
                timePickerDialog.show(getActivity().getSupportFragmentManager(), "");
            }break;

            // These codes must match the ORDER BY switch in ThreadBuscar.doInBackground: 39 sorts
            // by nom_cat, 1 by cve_prod and 3 by nom_prod.
            case R.id.lblCategoria:{
                onFilterOrder((short)39);
            }break;
            case R.id.lblClave:{
                onFilterOrder((short)1);
            }break;
            case R.id.lblProducto:{
                onFilterOrder((short)3);
            }break;

            // validarCampos runs on the UI thread and does its own database queries. The save
            // starts only when it returns true.
            case R.id.btnGuardar:{
                if (validarCampos()){
                    ThreadGuardar threadGuardar = new ThreadGuardar();
                    threadGuardar.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }
            }break;
            case R.id.btnNuevo:{
                onNuevo();
            }break;
        }
    }

    /**
     * The date is written into the pair that selectedFecha points to, with the month kept
     * zero-based. For example, picking the first month stores mes = 0, and the text field shows
     * month 1.
     */
    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        String fecha = app.df3.format(dayOfMonth) + "/" + app.df3.format(monthOfYear+1) + "/" + app.df3.format(year);
        if (selectedFecha == 1){
            this.dia1 = dayOfMonth;
            this.mes1 = monthOfYear;
            this.anio1 = year;

            txtFechaIni.setText(fecha);
        }else if (selectedFecha == 2){
            this.dia2 = dayOfMonth;
            this.mes2 = monthOfYear;
            this.anio2 = year;

            txtFechaFin.setText(fecha);
        }
    }

    /**
     * The picker's seconds are ignored. ThreadGuardar always saves :00 for the start time and :59
     * for the end time.
     */
    @Override
    public void onTimeSet(TimePickerDialog view, int hourOfDay, int minute, int second) {
        String fecha = app.df3.format(hourOfDay) + ":" + app.df3.format(minute);
        if (selectedHora == 1){
            this.hora1 = hourOfDay;
            this.min1 = minute;

            txtHoraIni.setText(fecha);
        }else if (selectedHora == 2){
            this.hora2 = hourOfDay;
            this.min2 = minute;

            txtHoraFin.setText(fecha);
        }
    }

    /**
     * The two select-all boxes set the selected flag on every row currently in the list, which is
     * the list after the search filter, and then redraw that list.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()){
            case R.id.ckTodosClients:{
                for (BeanItemPromocionDetalleClients item : itemsClients){
                    item.selected = isChecked;
                }
                adapterClients.notifyDataSetChanged();
            }break;
            case R.id.ckTodosProds:{
                for (BeanItemPromocionDetalle item : items){
                    item.selected = isChecked;
                }
                adapter.notifyDataSetChanged();
            }break;
            // This branch acts only when isChecked is true, because the radio button that loses
            // its check also fires this method. The getView() null check skips calls made during
            // onCreateView, before the view has been returned.
            case R.id.rdProducts:{
                if (isChecked){
                    if (getView() != null){
                        getView().findViewById(R.id.linearProds).setVisibility(View.VISIBLE);
                        getView().findViewById(R.id.linearClients).setVisibility(View.GONE);
                        getView().findViewById(R.id.recyclerProductos).setVisibility(View.VISIBLE);
                        getView().findViewById(R.id.recyclerClients).setVisibility(View.GONE);
                    }
                }
            }break;
            case R.id.rdClients:{
                if (isChecked){
                    if (getView() != null){
                        getView().findViewById(R.id.linearProds).setVisibility(View.GONE);
                        getView().findViewById(R.id.linearClients).setVisibility(View.VISIBLE);
                        getView().findViewById(R.id.recyclerProductos).setVisibility(View.GONE);
                        getView().findViewById(R.id.recyclerClients).setVisibility(View.VISIBLE);
                    }
                }
            }break;
            // Only shows or hides the hours panel. hora1/min1 and hora2/min2 keep their values,
            // but they are validated and saved only while the switch is on.
            case R.id.switchHoras:{
                if (isChecked){
                    linearHoras.setVisibility(View.VISIBLE);
                }else{
                    linearHoras.setVisibility(View.GONE);
                }
            }break;
            case R.id.rdFecha:{
                if (isChecked){
                    linearFecha.setVisibility(View.VISIBLE);
                    linearDias.setVisibility(View.GONE);
                }
            }break;
            case R.id.rdDias:{
                if (isChecked){
                    linearDias.setVisibility(View.VISIBLE);
                    linearFecha.setVisibility(View.GONE);
                }
            }break;
        }
    }

    @Override
    public void onDrawerClosed() {
        linearCabecero.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDrawerOpened() {
        linearCabecero.setVisibility(View.GONE);
    }


    /**
     * onPreExecute runs on the UI thread: it reads the search box, clears both lists and builds
     * the WHERE clauses. doInBackground queries the tables and fills both lists. publishProgress
     * then has onProgressUpdate redraw both adapters on the UI thread.
     */
    private class ThreadBuscar extends AsyncTask<Void, Integer, Boolean> {
        private LoadingDialog mLoadingDialog;
        /**
         * where filters products. where2 filters tab_empv and stays empty when there is no search
         * text, which leaves the tab_empv query with no WHERE clause.
         */
        private String where = "", where2 = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mLoadingDialog = new LoadingDialog(getActivity());
            mLoadingDialog.setText(getString(R.string.buscando_productos));
            mLoadingDialog.show();

            items.clear();
            where = "\r\n WHERE p.id_sinc <> 5 AND c.id_sinc <> 5 AND p.id_tpoProd = 1";
            if (!txtBuscarProd.getText().toString().trim().isEmpty()){
                // Builds OR'd LIKE tests over three columns. For the text ab the condition becomes
                // nom_cat LIKE '%ab%' OR cve_prod LIKE '%ab%' OR nom_prod LIKE '%ab%'.
                String[] fields = new String[]{"nom_cat", "cve_prod", "nom_prod"};
                // This local where2 hides the field where2 only inside this block. The field gets
                // its own value in the tab_empv block below.
                StringBuilder where2  = new StringBuilder();
                for (String field : fields){
                    // Quotes are doubled so the search text stays inside the SQL literal
                    if (where2.length() == 0){
                        where2 = new StringBuilder(field + " LIKE '%" + txtBuscarProd.getText().toString().trim().replace("'", "''") + "%'");
                    }else{
                        where2.append(" OR ").append(field).append(" LIKE '%").append(txtBuscarProd.getText().toString().trim().replace("'", "''")).append("%'");
                    }
                }
                where += " AND ( " + where2 + " )";
            }
            itemsClients.clear();
            if (!txtBuscarProd.getText().toString().trim().isEmpty()){
                // The same search text is matched with LIKE against five tab_empv columns, and the
                // result is wrapped in parentheses after the id_sinc filter.
                where2  = "\r\n WHERE e.id_sinc <> 5 AND ( ";
                String[] fields = new String[]{"cve_empv", "nom_empv", "amat_empv", "apat_empv", "rfc_empv"};
                StringBuilder where3  = new StringBuilder();
                for (String field : fields){
                    if (where3.length() == 0){
                        where3 = new StringBuilder(field + " LIKE '%" + txtBuscarProd.getText().toString().trim().replace("'", "''") + "%'");
                    }else{
                        where3.append(" OR ").append(field).append(" LIKE '%").append(txtBuscarProd.getText().toString().trim().replace("'", "''")).append("%'");
                    }
                }
                where2 += where3 + " ) ";
            }
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
            // A LEFT JOIN to the scratch table makes selected equal to the scratch row's id_prod,
            // or 0 when the product has no scratch row. The gift product comes from the scratch
            // row too and defaults to 0.
            String sql = "SELECT p.id_prod, IFNULL(t.id_prod, 0) AS selected, nom_cat, cve_prod, nom_prod, IFNULL(t.id_prod_regalo, 0) AS id_prod_regalo \r\n" +
                    "FROM tab_productos p \r\n" +
                    "   INNER JOIN tab_categorias c ON p.id_cat = c.id_cat \r\n" +
                    "   LEFT JOIN tab_selected_tmp t ON p.id_prod = t.id_prod " + where;
            // The direction is added only after a column has been chosen, and the first tap on a
            // header sets ASC in setViewFilter.
            if (LAST_ORDER > 0) {
                switch (LAST_ORDER) {
                    case 1:
                        sql += " ORDER BY cve_prod ";
                        break;
                    case 3:
                        sql += " ORDER BY nom_prod ";
                        break;
                    case 39:
                        sql += " ORDER BY nom_cat ";
                        break;
                }
                if (LAST_BY == Constants.ASC) {
                    sql += " ASC ";
                } else {
                    sql += " DESC ";
                }
            }
            Cursor dr = db.rawQuery(sql, null);
            while (dr.moveToNext()){
                items.add(new BeanItemPromocionDetalle(dr.getInt(dr.getColumnIndexOrThrow("selected")),
                        dr.getInt(dr.getColumnIndexOrThrow("id_prod")),
                        dr.getString(dr.getColumnIndexOrThrow("nom_cat")),
                        dr.getString(dr.getColumnIndexOrThrow("cve_prod")),
                        dr.getString(dr.getColumnIndexOrThrow("nom_prod")),
                        dr.getInt(dr.getColumnIndexOrThrow("id_prod_regalo"))));
            }
            dr.close();
            // In SQLite, || gives NULL if any part is NULL, so a missing surname makes the whole
            // nom_empv NULL. The tab_empv id is matched against the id_prod column of
            // tab_inventario_tmp.
            dr = db.rawQuery("SELECT e.id_empv, IFNULL(t.id_prod, 0) AS selected, cve_empv, (nom_empv || ' ' || apat_empv || ' ' || amat_empv) as nom_empv, rfc_empv \r\n" +
                        "FROM tab_empv e \r\n" +
                        "   LEFT JOIN tab_inventario_tmp t ON e.id_empv = t.id_prod " + where2, null);
            while (dr.moveToNext()){
                itemsClients.add(new BeanItemPromocionDetalleClients(dr.getInt(dr.getColumnIndexOrThrow("selected")),
                        dr.getInt(dr.getColumnIndexOrThrow("id_empv")),
                        dr.getString(dr.getColumnIndexOrThrow("cve_empv")),
                        dr.getString(dr.getColumnIndexOrThrow("nom_empv")),
                        dr.getString(dr.getColumnIndexOrThrow("rfc_empv"))));
            }
            dr.close();
            // publishProgress makes onProgressUpdate call notifyDataSetChanged on the UI thread
            // after both lists are full.
            publishProgress();
            DatabaseManager.getInstance().closeDatabase();
            return true;
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            mLoadingDialog.dismiss();
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            adapter.notifyDataSetChanged();
            adapterClients.notifyDataSetChanged();
        }
    }

    /**
     * A new task is created on each call because an AsyncTask instance can run only once.
     * THREAD_POOL_EXECUTOR lets this task run alongside other AsyncTasks instead of waiting in the
     * serial queue.
     */
    private void executeBuscar() {
        ThreadBuscar threadBuscar = new ThreadBuscar();
        threadBuscar.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * This runs before onFilterOrder updates LAST_ORDER, so LAST_ORDER still holds the previous
     * column. For example, tapping Clave first sets ASC with a down arrow, tapping Clave again
     * sets DESC with an up arrow, and tapping Producto next sets ASC again.
     */
    private void setViewFilter(TextView text, int id) {
        if (LAST_ORDER == id) {
            if (LAST_BY == Constants.ASC) {
                LAST_BY = Constants.DESC;
                text.setCompoundDrawablesWithIntrinsicBounds(android.R.drawable.arrow_up_float, 0, 0, 0);
            } else {
                LAST_BY = Constants.ASC;
                text.setCompoundDrawablesWithIntrinsicBounds(android.R.drawable.arrow_down_float, 0, 0, 0);
            }
        } else {
            LAST_BY = Constants.ASC;
            text.setCompoundDrawablesWithIntrinsicBounds(android.R.drawable.arrow_down_float, 0, 0, 0);
        }
    }

    /**
     * getView() is dereferenced without a check, so this is only called from header clicks while
     * the view exists. Arrows are cleared on all three headers so that only the tapped one shows
     * an arrow.
     */
    private void onFilterOrder(short id) {

        TextView lblCategoria = (TextView) getView().findViewById(R.id.lblCategoria);
        TextView lblClave = (TextView) getView().findViewById(R.id.lblClave);
        TextView lblProducto = (TextView) getView().findViewById(R.id.lblProducto);


        lblCategoria.setCompoundDrawables(null, null, null, null);
        lblClave.setCompoundDrawables(null, null, null, null);
        lblProducto.setCompoundDrawables(null, null, null, null);

        switch (id) {
            case 1:
                setViewFilter(lblClave, id);
                break;
            case 3:
                setViewFilter(lblProducto, id);
                break;
            case 39:
                setViewFilter(lblCategoria, id);
                break;
        }

        // LAST_ORDER is stored only after setViewFilter has compared it with the old value, and
        // then the list is loaded again with the new order.
        LAST_ORDER = id;
        executeBuscar();
    }

    /**
     * Returns the form to its new-promotion state. It nulls promo so the next save inserts a new
     * row, resets the dates and times to the defaults from onCreateView, empties tab_selected_tmp
     * and runs the search again.
     */
    private void onNuevo(){
        promo = null;
        txtClave.setText("");
        txtNombre.setText("");
        spinnerTpoPromocion.setSelection(0);
        txtCompraDe.setText("");
        txtPorcentaje.setText("");
        txtRegalo.setText("");
        rdFecha.setChecked(true);
        rdDias.setChecked(false);
        switchHoras.setChecked(false);
        ckLunes.setChecked(false);
        ckMartes.setChecked(false);
        ckMiercoles.setChecked(false);
        ckJueves.setChecked(false);
        ckViernes.setChecked(false);
        ckSabado.setChecked(false);
        ckDomingo.setChecked(false);

        // The drawer is closed with an animation, and the close listener then shows linearCabecero
        // again.
        if (slidingDrawer.isOpened()){
            slidingDrawer.animateClose();
        }

        Calendar c = Calendar.getInstance();
        dia2=dia1 =c.get(Calendar.DAY_OF_MONTH);
        mes2=mes1 =c.get(Calendar.MONTH);
        anio2=anio1 =c.get(Calendar.YEAR);

        txtFechaIni.setText(app.df3.format(dia1) + "/" + app.df3.format(mes1 + 1) + "/" + app.df3.format(anio1));
        txtFechaFin.setText(app.df3.format(dia2) + "/" + app.df3.format(mes2 + 1) + "/" + app.df3.format(anio2));

        hora2 = 23;
        min2 = 59;
        hora1 = 0;
        min1 = 0;
        txtHoraIni.setText(app.df3.format(hora1) + ":" + app.df3.format(min1));
        txtHoraFin.setText(app.df3.format(hora2) + ":" + app.df3.format(min2));

        DBUtils.ExecQuery("DELETE FROM tab_selected_tmp");
        executeBuscar();
    }

    /**
     * Clears earlier errors and checks the fields in order. It stops at the first failure, marks
     * that field or shows a warning dialog, and returns false. The key must have at least 3
     * characters after trimming, and the type must not be the placeholder.
     */
    private boolean validarCampos(){
        txtClave.setError(null);
        txtNombre.setError(null);
        spinnerTpoPromocion.setImageError(false);
        txtCompraDe.setError(null);
        txtPorcentaje.setError(null);
        txtRegalo.setError(null);

        if (txtClave.getText().toString().trim().isEmpty()){
            txtClave.setError(getString(R.string.ingresa_una_clave));
            txtClave.requestFocus();
            return false;
        }else if (txtClave.getText().toString().trim().length() < 3){
            txtClave.setError(getString(R.string.longitud_minima_de_tres_caracteres));
            txtClave.requestFocus();
            return false;
        }
        if (txtNombre.getText().toString().trim().isEmpty()){
            txtNombre.setError(getString(R.string.ingrese_un_nombre));
            txtNombre.requestFocus();
            return false;
        }
        if (spinnerTpoPromocion.getSpinner().getSelectedItemPosition() == 0){
            spinnerTpoPromocion.setImageError(true);
            return false;
        }
        if (txtCompraDe.getText().toString().trim().isEmpty()){
            txtCompraDe.setError(getString(R.string.ingrese_la_compra_minima));
            txtCompraDe.requestFocus();
            return false;
        }
        // Spinner position 1 requires a percentage. Every other position that reaches this point
        // (2 and above) requires gift pieces instead.
        if (spinnerTpoPromocion.getSpinner().getSelectedItemPosition() == 1){
            if (txtPorcentaje.getText().toString().trim().isEmpty()){
                txtPorcentaje.setError(getString(R.string.ingrese_el_porcentaje_de_descuento));
                txtPorcentaje.requestFocus();
                return false;
            }
        }else{
            if (txtRegalo.getText().toString().trim().isEmpty()){
                txtRegalo.setError(getString(R.string.ingrese_las_piezas_de_regalo));
                txtRegalo.requestFocus();
                return false;
            }
        }
        // Only the dates are set here. Both Calendars keep the time of day from getInstance, and
        // the end one is created second, so two equal dates never count as end before start.
        if (rdFecha.isChecked()){
            Calendar calendarInicio  = Calendar.getInstance();
            Calendar calendarFin    = Calendar.getInstance();
            calendarInicio.set(anio1, mes1, dia1);
            calendarFin.set(anio2, mes2, dia2);

            if (calendarFin.before(calendarInicio)){
                new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                        .setTitleText(getString(R.string.la_fecha_fin_no_puede_ser_antes_de_la_fecha_inicial)).show();
                return false;
            }

        }else{
            if (!ckDomingo.isChecked() &&
                    !ckLunes.isChecked() &&
                    !ckMartes.isChecked() &&
                    !ckMiercoles.isChecked() &&
                    !ckJueves.isChecked() &&
                    !ckViernes.isChecked() &&
                    !ckSabado.isChecked()
                    ){
                new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                            .setTitleText(getString(R.string.seleccione_minimo_un_dia_de_la_semana)).show();
                return false;
            }
        }

        if (switchHoras.isChecked()){
            if (rdFecha.isChecked()){
                Calendar calendarInicio  = Calendar.getInstance();
                Calendar calendarFin    = Calendar.getInstance();
                // With hours on in date mode, the full start and end moments are compared and the
                // end must be later. For example, 10:00 to 09:30 on the same day is rejected.
                calendarInicio.set(anio1, mes1, dia1, hora1, min1, 0);
                calendarFin.set(anio2, mes2, dia2, hora2, min2, 0);

                if (calendarFin.before(calendarInicio) || calendarInicio.equals(calendarFin)){
                    new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                            .setTitleText(getString(R.string.el_horario_final_no_puede_ser_igual_o_antes_del_horario_inicial)).show();
                    return false;
                }

            }else{
                Calendar calendarInicio  = Calendar.getInstance();
                Calendar calendarFin    = Calendar.getInstance();
                // In day-of-week mode there are no dates, so only the two times of day are
                // compared, both on today's date.
                calendarInicio.set(Calendar.HOUR, hora1);
                calendarInicio.set(Calendar.MINUTE, min1);
                calendarFin.set(Calendar.HOUR, hora2);
                calendarFin.set(Calendar.MINUTE, min2);

                if (calendarFin.before(calendarInicio) || calendarInicio.equals(calendarFin)){
                    new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                            .setTitleText(getString(R.string.el_horario_final_no_puede_ser_igual_o_antes_del_horario_inicial)).show();
                    return false;
                }
            }
        }
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        // When editing, the promotion's own id is excluded so it does not count as a duplicate of
        // itself. The key is passed as a bound parameter.
        String id = promo != null ? " AND id_prom <> " + promo.id_prom : "";
        Cursor dr = db.rawQuery("SELECT COUNT(*) AS TOTAL FROM tab_promociones WHERE cve_prom = ?" + id,
                new String[]{txtClave.getText().toString().trim()});
        dr.moveToFirst();
        if (dr.getInt(0) > 0){
            dr.close();
            txtClave.setError(getString(R.string.ya_existe_una_clave_identica));
            txtClave.requestFocus();

            return false;
        }
        dr.close();

        // Products mode needs at least one row in tab_selected_tmp, and clients mode needs at
        // least one row in tab_inventario_tmp. These are the same tables ThreadGuardar copies into
        // tab_detPromociones.
        if (rdProducts.isChecked()){
            dr = db.rawQuery("SELECT COUNT(*) FROM tab_selected_tmp", null);
            dr.moveToFirst();
            if (dr.getInt(0) == 0){
                new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                        .setTitleText(getString(R.string.agregue_minimo_un_producto_a_la_promocion)).show();
                return false;
            }
            dr.close();
        }
        if (rdClients.isChecked()){
            dr = db.rawQuery("SELECT COUNT(*) FROM tab_inventario_tmp", null);
            dr.moveToFirst();
            if (dr.getInt(0) == 0){
                new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                        .setTitleText(getString(R.string.agregue_minimo_un_cliente_a_la_promocion)).show();
                return false;
            }
            dr.close();
        }

        DatabaseManager.getInstance().closeDatabase();
        return true;
    }


    /**
     * onPreExecute copies the widgets into promo on the UI thread. doInBackground writes
     * tab_promociones and tab_detPromociones. onPostExecute reports the result and calls onNuevo.
     */
    private class ThreadGuardar extends AsyncTask<Void, Integer, Boolean> {
        private LoadingDialog mLoadingDialog;
        /**
         * Remembers whether this save created the Promo object, which decides between the "added"
         * and "updated" message in onPostExecute.
         */
        private boolean bandNuevo = false;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mLoadingDialog = new LoadingDialog(getActivity());
            mLoadingDialog.setText(getString(R.string.guardando_promocion));
            mLoadingDialog.show();

            if (promo == null){
                promo = new Promo();
                // A new promotion starts with id_sinc 1. An edited one keeps the id_sinc it was
                // loaded with.
                promo.id_sinc = 1;
                bandNuevo = true;
            }
            promo.cve_prom = txtClave.getText().toString().trim();
            promo.nom_prom = txtNombre.getText().toString().trim();
            // The spinner position is an index into itemTpoProm, so the saved value is the type's
            // table id, not the position.
            promo.id_tpoProm = itemTpoProm.get(spinnerTpoPromocion.getSpinner().getSelectedItemPosition()).id;
            // validarCampos only checks that the text is not empty. Double.parseDouble throws
            // NumberFormatException if the text is not a number.
            promo.cant_minima = Double.parseDouble(txtCompraDe.getText().toString());
            if (promo.id_tpoProm == 1){
                promo.descuento_piezas = Double.parseDouble(txtPorcentaje.getText().toString());
            }else{
                promo.descuento_piezas = Double.parseDouble(txtRegalo.getText().toString());
            }
            promo.band_recurrente = "n";
            if (switchRecurrente.isChecked()){
                promo.band_recurrente = "s";
            }

            // In day-of-week mode both dates are saved as this fixed value. In date mode they are
            // written year-month-day, for example anio1, then mes1 + 1, then dia1.
            String fechaIni = "1900-01-01";
            String fechaFin = "1900-01-01";
            if (rdFecha.isChecked()){
                fechaIni = anio1 + "-" + app.df3.format(mes1+1) + "-" + app.df3.format(dia1);
                fechaFin = anio2 + "-" + app.df3.format(mes2+1) + "-" + app.df3.format(dia2);
            }

            // These defaults mean the promo runs all day. Loading compares against their hours and
            // minutes to decide whether a custom time window exists.
            String horaIni = "00:00:00";
            String horaFin = "23:59:59";
            if (switchHoras.isChecked()){
                // The start time gets seconds 00 and the end time gets seconds 59, so the last
                // chosen minute is fully included. For example, an end time of 18:30 is saved as
                // "18:30:59".
                horaIni = app.df3.format(hora1) + ":" + app.df3.format(min1) + ":" + "00";
                horaFin = app.df3.format(hora2) + ":" + app.df3.format(min2) + ":" + "59";
            }

            promo.fecha_ini = fechaIni + " " + horaIni;
            promo.fecha_fin = fechaFin + " " + horaFin;

            // Digits are appended from Monday to Saturday, with Sunday last. Monday plus Sunday
            // gives "21", and loading uses contains() so the order does not matter. In date mode
            // this stays empty, and loading treats an empty value as date mode.
            promo.dias_prom = "";
            if (rdDias.isChecked()){
                if (ckLunes.isChecked()) promo.dias_prom += "2";
                if (ckMartes.isChecked()) promo.dias_prom += "3";
                if (ckMiercoles.isChecked()) promo.dias_prom += "4";
                if (ckJueves.isChecked()) promo.dias_prom += "5";
                if (ckViernes.isChecked()) promo.dias_prom += "6";
                if (ckSabado.isChecked()) promo.dias_prom += "7";
                if (ckDomingo.isChecked()) promo.dias_prom += "1";
            }

            promo.fecha_sinc = FechaManager.getdate();

        }

        @Override
        protected Boolean doInBackground(Void... params) {
            SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();

            // An id of 0 means the promotion has no id yet, so one is taken from
            // DBUtils.ObtenerMaxID. An edited promotion keeps its id, and INSERT OR REPLACE
            // overwrites any row whose key conflicts.
            if (promo.id_prom == 0){
                promo.id_prom = DBUtils.ObtenerMaxID(db, "tab_promociones", "id_prom");
            }

            SQLiteStatement queryInsert = db.compileStatement("INSERT OR REPLACE INTO tab_promociones(id_prom, cve_prom, nom_prom, id_tpoProm, cant_minima, descuento_piezas, band_recurrente, fecha_ini, fecha_fin, dias_prom, id_sinc, fecha_sinc) " +
                    "VALUES(?,?,?,?,?,?,?,?,?,?,?,?)");
            queryInsert.bindLong(1, promo.id_prom);
            queryInsert.bindString(2, promo.cve_prom);
            queryInsert.bindString(3, promo.nom_prom);
            queryInsert.bindLong  (4, promo.id_tpoProm);
            queryInsert.bindDouble(5, promo.cant_minima);
            queryInsert.bindDouble(6, promo.descuento_piezas);
            queryInsert.bindString(7, promo.band_recurrente);
            queryInsert.bindString(8, promo.fecha_ini);
            queryInsert.bindString(9, promo.fecha_fin);
            queryInsert.bindString(10, promo.dias_prom);
            queryInsert.bindLong(11, promo.id_sinc);
            queryInsert.bindString(12, promo.fecha_sinc);
            queryInsert.execute();

            // All detail rows of this promotion are deleted and then written again. The next
            // detail id is read after the delete, as one more than the current maximum. For
            // example, a maximum of 40 gives new rows 41, 42 and so on.
            db.execSQL("DELETE FROM tab_detPromociones WHERE id_prom = " + promo.id_prom);
            Cursor dr = db.rawQuery("SELECT IFNULL(MAX(id_detProm), 0) + 1 FROM tab_detPromociones", null);
            int id_detProm = 0;
            if (dr.moveToFirst()){
                id_detProm = dr.getInt(0);
            }
            dr.close();

            // Only the scratch table of the checked mode is saved. Selections held in the other
            // mode's table are not written.
            if (rdProducts.isChecked()){
                dr = db.rawQuery("SELECT id_prod, id_prod_regalo FROM tab_selected_tmp", null);
                while (dr.moveToNext()){
                    queryInsert = db.compileStatement("INSERT INTO tab_detPromociones(id_detProm, id_prom, tabla_relacion, campo_relacion, id_valor, id_prodRegalo, id_sinc, fecha_sinc) " +
                            "VALUES(?,?,?,?,?,?,?,?)");
                    queryInsert.bindLong(1, id_detProm);
                    queryInsert.bindLong(2, promo.id_prom);
                    queryInsert.bindString(3, "tab_productos");
                    queryInsert.bindString(4, "id_prod");
                    queryInsert.bindLong(5, dr.getInt(dr.getColumnIndexOrThrow("id_prod")));
                    queryInsert.bindLong(6, dr.getInt(dr.getColumnIndexOrThrow("id_prod_regalo")));
                    queryInsert.bindLong(7, 1);
                    queryInsert.bindString(8, promo.fecha_sinc);
                    queryInsert.execute();
                    id_detProm++;
                }
                dr.close();
            }else if (rdClients.isChecked()){
                // tab_inventario_tmp.id_prod holds tab_empv ids, which are saved with
                // tabla_relacion 'tab_empv'. Loading looks for that same text to pick these rows.
                dr = db.rawQuery("SELECT id_prod FROM tab_inventario_tmp", null);
                while (dr.moveToNext()){
                    queryInsert = db.compileStatement("INSERT INTO tab_detPromociones(id_detProm, id_prom, tabla_relacion, campo_relacion, id_valor, id_prodRegalo, id_sinc, fecha_sinc) " +
                            "VALUES(?,?,?,?,?,?,?,?)");
                    queryInsert.bindLong(1, id_detProm);
                    queryInsert.bindLong(2, promo.id_prom);
                    queryInsert.bindString(3, "tab_empv");
                    queryInsert.bindString(4, "id_empv");
                    queryInsert.bindLong(5, dr.getInt(dr.getColumnIndexOrThrow("id_prod")));
                    queryInsert.bindLong(6, dr.getInt(dr.getColumnIndexOrThrow("id_prod")));
                    queryInsert.bindLong(7, 1);
                    queryInsert.bindString(8, promo.fecha_sinc);
                    queryInsert.execute();
                    id_detProm++;
                }
                dr.close();
            }

            DatabaseManager.getInstance().closeDatabase();
            return true;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
        }

        /**
         * Shows "added" or "updated" depending on bandNuevo. onNuevo then clears the form and sets
         * promo to null, so the next save creates a new promotion.
         */
        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            mLoadingDialog.dismiss();

            if (bandNuevo) {
                new SweetAlertDialog(getActivity(), SweetAlertDialog.SUCCESS_TYPE)
                        .setTitleText(getString(R.string.promocion_agregada)).show();
            } else {
                new SweetAlertDialog(getActivity(), SweetAlertDialog.SUCCESS_TYPE)
                        .setTitleText(getString(R.string.promocion_actualizada)).show();
            }

            onNuevo();
        }
    }
}
