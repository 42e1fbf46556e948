/*
 * Runs the point-of-sale screen. It builds a category strip, a product grid and a ticket list
 * bound to the shared sale in app.vta, and takes input from taps, a search box, camera scans and
 * keyboard-wedge scanner keystrokes. A picked product goes through selectedProd, which applies the
 * cash-limit, order-type and line-merge rules; agregar_producto then asks checarInventario to
 * check local SQLite stock before adding the line or opening the edit dialog. onCalcularTotales
 * starts ThreadPromociones, and onPostCalcularTotales re-derives line and sale totals and pushes
 * them to the labels and the external displays. setCobrar validates the ticket and calls
 * setViewPagos, which animates in the payment or quote fragment; visibleVenta brings the sale view
 * back.
 */
package tablet.sp.frag.venta.venta;

import android.animation.Animator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.AssetFileDescriptor;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.zxing.integration.android.IntentIntegrator;
import com.robinhood.ticker.TickerUtils;
import com.robinhood.ticker.TickerView;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import jp.wasabeef.recyclerview.animators.SlideInUpAnimator;

import tablet.sp.Activity_Frame;
import tablet.sp.App;
import tablet.sp.R;
import tablet.sp.adapters.ItemAdapterVtaCateg;
import tablet.sp.adapters.ItemAdapterVtaProd;
import tablet.sp.adapters.ItemAdapterVtaTicket;
import tablet.sp.bean.BeanVenta;
import tablet.sp.bean.BeanVtaCateg;
import tablet.sp.bean.BeanVtaCliente;
import tablet.sp.bean.BeanVtaProd;
import tablet.sp.bean.BeanVtaTicket;
import tablet.sp.bean.BeanVtaTicketMod;
import tablet.sp.db.DatabaseManager;
import tablet.sp.dialogs.Dialog_Buscar_Cliente;
import tablet.sp.dialogs.Dialog_Comment_Venta;
import tablet.sp.dialogs.Dialog_Items;
import tablet.sp.frag.venta.venta.desc.Desc;
import tablet.sp.frag.venta.venta.desc.Desc_Colombia;
import tablet.sp.frag.venta.venta.dialogs.Dialog_Editar;
import tablet.sp.frag.venta.venta.dialogs.Dialog_PrecioManual;
import tablet.sp.frag.venta.venta.dialogs.Dialog_Venta_Comentario;
import tablet.sp.net.ThreadSincro;
import tablet.sp.servicios.emida.ThreadEmida;
import tablet.sp.servicios.emida.response.GetActiveMessagesResponse;
import tablet.sp.servicios.midas.Midas;
import tablet.sp.sessions.SessionUser;
import tablet.sp.utils.SessionManager;
import tablet.sp.widgets.SimpleDividerItemDecoration;
import tablet.sp.widgets.VerticalSpaceItemDecoration;
import cn.pedant.SweetAlert.SweetAlertDialog;

public class Venta extends Fragment implements View.OnClickListener
{
    /**
     * Application object that owns the current sale (vta), the number formats and the currency
     * sign. It is reassigned in onCreateView and again in onCalcularTotales.
     */
    public App app;
    /**
     * Built only once per fragment instance because of the null check in onCreateView, so the
     * ticket RecyclerView is wired only on the first view creation. It wraps app.vta.prods
     * directly, so list changes appear after notifyDataSetChanged.
     */
    public ItemAdapterVtaTicket adapterTicket;
    public ItemAdapterVtaCateg adapterCateg;
    public ItemAdapterVtaProd adapterProd;

    private ImageView btnCancelar;
    private TextView txtSub1, txtSub2, txtSub3, txtSub4, txtSub5, txtSubtotal, txtDescuento, txtImpuesto, txtIEPS;
    private TickerView txtTotal;
    public EditText txtCliente, txtBusqueda;
    public RecyclerView recyclerProds;
    public Activity_Frame context;

    private Desc desc;
    private Desc_Colombia desc_colombia;

    private LinearLayout linearCategs;
    private FloatingActionButton fab, fab_buzon;
    /**
     * Set to 1 by btnQR and to 2 by imgScanner just before the camera scan starts. This class only
     * writes it; it is public so a scan result handler can tell the two buttons apart.
     */
    public short SCAN_TYPE;
    private BroadcastReceiver scannerReceiver;
    /**
     * Last category passed to selectedCateg. It starts at -2 so the first category tapped always
     * differs from it and triggers a fill.
     */
    private int id_catAux = -2;

    /**
     * Largest gap in milliseconds between key events that still counts as the same scan. A
     * hardware scanner sends a whole code in one fast burst, while slower typing keeps clearing
     * the buffer.
     */
    private static final long SCAN_TIMEOUT = 100;
    private long lastKeyTime = 0;
    /**
     * Characters of the scan in progress. handleScannerInput clears it after a pause, and
     * processCompleteBarcode clears it on Enter.
     */
    private StringBuilder barcodeBuffer = new StringBuilder();
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Recent scans, newest first, each stored as code plus time of day. The list is capped at 15
     * entries.
     */
    private List<String> scanHistory = new ArrayList<>();

    private MediaPlayer mediaPlayer;

    /**
     * Creates the fragment with an empty arguments bundle; no state is passed in through
     * arguments.
     */
    public static Venta newInstance()
    {
        Venta fragment = new Venta();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if(context instanceof AppCompatActivity) this.context = (Activity_Frame) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // The Application comes from the host activity, so onAttach must already have run.
        app = (App) context.getApplication();
        View view = null;

        // template_usu "A" selects frag_venta and any other value selects frag_venta_b. Both
        // layouts must contain every view id looked up below.
        if(SessionUser.getInstance().getUser().template_usu.equalsIgnoreCase("A"))
        {
            view = inflater.inflate(R.layout.frag_venta, container, false);
        }
        else
        {
            view = inflater.inflate(R.layout.frag_venta_b, container, false);
        }

        // skincolor_usu goes through Color.parseColor, so it must be a color string that
        // parseColor accepts (for example "#RRGGBB"); otherwise an IllegalArgumentException is
        // thrown while the view is built.
        view.findViewById(R.id.linear1).setBackgroundColor(Color.parseColor(SessionUser.getInstance().getUser().skincolor_usu));
        view.findViewById(R.id.linear2).setBackgroundColor(Color.parseColor(SessionUser.getInstance().getUser().skincolor_usu));
        ((TextView) view.findViewById(R.id.txtCab1)).setTextColor(Color.parseColor(SessionUser.getInstance().getUser().skincolor_usu));
        ((TextView) view.findViewById(R.id.txtCab2)).setTextColor(Color.parseColor(SessionUser.getInstance().getUser().skincolor_usu));
        ((TextView) view.findViewById(R.id.txtCab3)).setTextColor(Color.parseColor(SessionUser.getInstance().getUser().skincolor_usu));
        view.findViewById(R.id.linearPagar).setBackgroundColor(Color.parseColor(SessionUser.getInstance().getUser().skincolor_usu));

        txtCliente = (EditText) view.findViewById(R.id.txtCliente);
        // The sale is created lazily and kept on the Application, so the same ticket survives when
        // the fragment view is recreated.
        if(app.vta == null)
        {
            app.vta = new BeanVenta();
        }
        txtCliente.setText(app.vta.nom_empv);

        ((TextView) view.findViewById(R.id.txtFolio)).setText(app.vta.folio_ped);

        view.findViewById(R.id.btnAddComment).setOnClickListener(this);
        view.findViewById(R.id.lblCliente).setOnClickListener(this);
        txtCliente.setOnClickListener(this);

        // Both catalog adapters start with empty lists; onViewCreated starts the first fill.
        ArrayList<BeanVtaCateg> listCateg = new ArrayList<>();
        adapterCateg = new ItemAdapterVtaCateg(this, listCateg);
        RecyclerView recyclerCateg = (RecyclerView) view.findViewById(R.id.recyclerCateg);
        recyclerCateg.setAdapter(adapterCateg);
        recyclerCateg.addItemDecoration(new SimpleDividerItemDecoration(context));
        recyclerCateg.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL,false));

        ArrayList<BeanVtaProd> listProds = new ArrayList<>();
        adapterProd = new ItemAdapterVtaProd(this, listProds, app.df, app.df2, app.SIGNO);

        // Grid columns: 4 by default, 3 when smallestScreenWidthDp is 600 or less, 5 when it is
        // 900 or more. For example, 720dp keeps 4 columns and 600dp gets 3.
        GridLayoutManager manager = new GridLayoutManager(context, 4);
        Configuration config = getResources().getConfiguration();
        if (config.smallestScreenWidthDp <= 600) {
            // Tablets chicas o móviles
            manager = new GridLayoutManager(context, 3);
        } else if (config.smallestScreenWidthDp >= 900) {
            // Tablets más grandes
            manager = new GridLayoutManager(context, 5);
        }

        recyclerProds = (RecyclerView) view.findViewById(R.id.recyclerProds);
        recyclerProds.setAdapter(adapterProd);
        recyclerProds.addItemDecoration(new SimpleDividerItemDecoration(context));
        recyclerProds.setLayoutManager(new LinearLayoutManager(context));
        recyclerProds.setLayoutManager(manager);
        recyclerProds.setItemAnimator(new SlideInUpAnimator());

        // The ticket adapter receives app.vta.prods itself, not a copy, so every add, remove or
        // clear on that list in this class is what the adapter shows.
        if(adapterTicket == null)
        {
            adapterTicket = new ItemAdapterVtaTicket(this, app.vta.prods, app.df, app.df2, app.df5, app.SIGNO);
            RecyclerView recyclerTicket = (RecyclerView) view.findViewById(R.id.recycler);
            recyclerTicket.setAdapter(adapterTicket);
            recyclerTicket.addItemDecoration(new VerticalSpaceItemDecoration(3));
            recyclerTicket.setLayoutManager(new LinearLayoutManager(context));
        }

        txtSub1 = (TextView) view.findViewById(R.id.txtSub1);
        txtSub2 = (TextView) view.findViewById(R.id.txtSub2);
        txtSub3 = (TextView) view.findViewById(R.id.txtSub3);
        txtSub4 = (TextView) view.findViewById(R.id.txtSub4);
        txtSub5 = (TextView) view.findViewById(R.id.txtSub5);
        txtSubtotal = (TextView) view.findViewById(R.id.txtSubtotal);
        txtDescuento = (TextView) view.findViewById(R.id.txtDescuento);
        txtImpuesto = (TextView) view.findViewById(R.id.txtImpuesto);
        txtIEPS = (TextView) view.findViewById(R.id.txtIEPS);
        txtTotal = (TickerView) view.findViewById(R.id.txtTotal);
        // TickerView animates each digit change of the total over 500 ms, using the default
        // numeric character list and an overshoot curve.
        txtTotal.setCharacterList(TickerUtils.getDefaultNumberList());
        txtTotal.setAnimationDuration(500);
        txtTotal.setAnimationInterpolator(new OvershootInterpolator());

        view.findViewById(R.id.txtCobrar).setOnClickListener(this);
        txtSub4.setOnClickListener(this);
        txtTotal.setOnClickListener(this);

        btnCancelar = (ImageView) view.findViewById(R.id.btnCancelar);
        btnCancelar.setOnClickListener(this);

        fab = (FloatingActionButton) view.findViewById(R.id.fab);
        fab.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(SessionUser.getInstance().getUser().skincolor_usu)));
        fab.setOnClickListener(this);

        // With the pay-point adapter present, the fab gets a 20 px right margin and a 130 px
        // bottom margin. Both checks avoid a null dereference when no pay-point manager exists.
        if(context != null && context.eloPayPointManger != null)
        {
            if(context.eloPayPointManger.apiAdapter != null)
            {
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) fab.getLayoutParams();
                params.setMargins(0, 0, 20, 130);
            }
        }

        fab_buzon = (FloatingActionButton) view.findViewById(R.id.fab_buzon);
        fab_buzon.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(SessionUser.getInstance().getUser().skincolor_usu)));
        fab_buzon.setOnClickListener(this);

        view.findViewById(R.id.btnQR).setOnClickListener(this);


        linearCategs = (LinearLayout) view.findViewById(R.id.linearCategs);

        txtBusqueda =  (EditText) view.findViewById(R.id.txtBusqueda);
        // A non-blank entry is searched by text (isCode false) and the field is cleared. setSearch
        // then toggles the panels. The listener returns true even for blank input, so the editor
        // action is always consumed.
        txtBusqueda.setOnEditorActionListener(new TextView.OnEditorActionListener()
        {
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
            {
                if(txtBusqueda.getText().toString().trim().length() > 0)
                {
                    executeFill(txtBusqueda.getText().toString(), false);
                    txtBusqueda.setText("");
                    setSearch();
                }
                return true;
            }
        });

        // The search row starts hidden; the fab and setSearch toggle between it and the category
        // strip.
        view.findViewById(R.id.lblBusqueda).setVisibility(View.GONE);
        view.findViewById(R.id.imgScanner).setOnClickListener(this);

        // The IEPS label, value and currency sign are hidden unless the language is "es" and the
        // country id from SessionManager is not 5. They are made invisible, not gone, so the
        // layout keeps its spacing.
        if(!app.language.equalsIgnoreCase("es") || SessionManager.getInstance().getIdPais() == 5)
        {
            txtSub5.setVisibility(View.INVISIBLE);
            view.findViewById(R.id.lblIEPS).setVisibility(View.INVISIBLE);
            txtIEPS.setVisibility(View.INVISIBLE);
        }

        // The receiver is registered on the activity, so onDestroyView must unregister it. The key
        // listener lets a keyboard-wedge scanner feed handleScannerInput through the root view.
        setupBroadcastReceiver();
        checkScannerConnection();
        setupKeyListener(view);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        updateVtaCot();
        executeFill((short) 1, 0, true);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        txtSub1.setText(app.SIGNO);
        txtSub2.setText(app.SIGNO);
        txtSub3.setText(app.SIGNO);
        txtSub4.setText(app.SIGNO);
        txtSub5.setText(app.SIGNO);
        onCalcularTotales();
    }

    @Override
    public void onDestroyView()
    {
        if (scannerReceiver != null && getActivity() != null) {
            getActivity().unregisterReceiver(scannerReceiver);
            scannerReceiver = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.btnAddComment:
                new Dialog_Comment_Venta(this).onCreate();
                break;

            case R.id.txtSub4:
            case R.id.txtTotal:
            case R.id.txtCobrar:
                setCobrar();
                break;
            case R.id.btnCancelar:
                setCancelarVta();
                break;
            case R.id.lblCliente:
            case R.id.txtCliente:
                if(!app.isMenuOpen)
                {
                    new Dialog_Buscar_Cliente(this, (short) 1, SessionUser.getInstance().getUser().skincolor_usu).onCreate();
                }
                break;
            case R.id.fab:
                setFabAnimated();
                setSearch();
                break;
            case R.id.fab_buzon:
                setFabBuzzonAnimated();
                setBuzonMessageTA();
                break;
            case R.id.btnQR:
                // SCAN_TYPE must be set before initiateScan, because the scan result comes back
                // through the activity after this method has returned.
                SCAN_TYPE = 1;
                new IntentIntegrator(context).initiateScan();
                break;
            case R.id.imgScanner:
                SCAN_TYPE = 2;
                new IntentIntegrator(context).initiateScan();
                break;
        }
    }

    public void setCambioCliente(BeanVtaCliente BVC)
    {
        String precio = app.vta.precio_unit;

        app.vta.id_empv = BVC.id_empv;
        app.vta.nom_empv = BVC.nom_empv;
        app.vta.credito_disponible = BVC.credito_disponible_empv;
        app.vta.limite_venta_dia = BVC.limite_venta_dia;
        app.vta.precio_unit = BVC.precio_unit;

        txtCliente.setText(app.vta.nom_empv);

        if(!precio.equalsIgnoreCase(BVC.precio_unit))
        {
            updateCategsProds();
            onRecalcularPrecios();
        }

        onCalcularTotales();
    }

    public void updateVtaCot()
    {
        if(app.vta.band_cotizacion)
        {
            getView().findViewById(R.id.linearFolio).setVisibility(View.INVISIBLE);
            ((TextView) getView().findViewById(R.id.txtCobrar)).setText(R.string.COTIZAR_);
            btnCancelar.setVisibility(View.VISIBLE);
        }
        else
        {
            getView().findViewById(R.id.linearFolio).setVisibility(View.VISIBLE);
            ((TextView) getView().findViewById(R.id.txtCobrar)).setText(R.string.PAGAR_);
        }
    }

    public void updateCategsProds()
    {
        executeFill((short) 1, 0, false);
    }

    public void floatButton(int view)
    {
        if(view == 1) fab.setVisibility(View.VISIBLE);
        else fab.setVisibility(View.GONE);
    }

    public void updateEmpv(int id_empv)
    {
        if(app.vta.id_empv == id_empv)
        {
            SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
            Cursor cursor = db.rawQuery("SELECT (nom_empv || ' ' || apat_empv || ' ' || amat_empv ) AS nom_empv, credito_disponible_empv FROM tab_empv WHERE id_empv = " + id_empv, null);
            if (cursor.moveToFirst())
            {
                app.vta.nom_empv = cursor.getString(cursor.getColumnIndexOrThrow("nom_empv"));
                app.vta.credito_disponible = cursor.getDouble(cursor.getColumnIndexOrThrow("credito_disponible_empv"));
            }
            cursor.close();
            DatabaseManager.getInstance().closeDatabase();
            txtCliente.setText(app.vta.nom_empv);
        }
    }

    private void executeFill(short tiempo, int id_cat, boolean band_cats)
    {
        if(app.vta == null) app.vta = new BeanVenta();
        new ThreadLlenarDatos(this, tiempo, id_cat, band_cats, app.vta.id_tpoPed).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public void executeFill(String string, boolean isCode)
    {
        // Remover las comillas del string
        string = string.replace("'", "");
        new ThreadLlenarDatos(this, string, isCode).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public void selectedCateg(int id_cat)
    {
        if(id_catAux != id_cat)
        {
            id_catAux = id_cat;
            executeFill((short) 2, id_cat, true);
        }
    }

    public void selectedProd(BeanVtaProd bean)
    {
        if(app.vta.prods.size() == 0)
        {
            if(!setValidarCierreParcial())
            {
                new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE).setTitleText(getString(R.string.ha_llegado_a_la_cantidad_en_efectivo_permitido_en_caja_favor_de_realizar_un_cierre_de_caja)).show();
                return;
            }
        }

        // Order type 2 allows one line only, and its price must not exceed saldo_disponible. For
        // example, a balance of 50 with precio_venta 100 shows the recharge warning and adds
        // nothing.
        if(app.vta.id_tpoPed == 2)
        {
            if(app.vta.prods.size() > 0)
            {
                new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE).setTitleText(getString(R.string.solo_se_puede_vender_un_producto_a_la_vez_en_venta_de_tiempo_aire)).show();
                return;
            }
            else if(app.vta.saldo_disponible < bean.precio_venta)
            {
                new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE).setTitleText(getString(R.string.no_cuenta_con_suficiente_saldo_realice_una_recarga, app.vta.saldo_disponible)).show();
                return;
            }
        }

        // Looks for a line to merge into. It must match id_prod and tipo, have comment flag "n"
        // and have no modifiers. Lines that carry a comment or modifiers are never merged, so the
        // same product can appear on several lines. posicion ends at the index of the match.
        boolean exist = false;
        int posicion = 0;
        BeanVtaTicket beanTicket = null;
        for(BeanVtaTicket beanAux : app.vta.prods)
        {
            if (beanAux.band_comentario_venta.equalsIgnoreCase("n") && beanAux.num_modificadores == 0 && beanAux.id_prod == bean.id_prod && beanAux.tipo == bean.tipo)
            {
                beanTicket = beanAux;
                exist = true;
                break;
            }
            posicion++;
        }

        if(beanTicket == null)
        {
            // New line built from the catalog item. cantidad_vta starts at 0 so agregar_producto's
            // +1 gives 1. The *_real fields copy the catalog values at creation.
            beanTicket = new BeanVtaTicket();
            beanTicket.id_prod = bean.id_prod;
            beanTicket.cve_prod = bean.cve_prod;
            beanTicket.num_modificadores = bean.num_modificadores;
            beanTicket.mods = new ArrayList<>();
            beanTicket.band_regalo = "n";
            beanTicket.nom_prod = bean.nom_prod;
            beanTicket.id_unidad = bean.id_unidad;
            beanTicket.cve_unidad = bean.cve_unidad;
            beanTicket.tipo = bean.tipo;
            beanTicket.band_comentario_venta = bean.band_comentario_venta;
            beanTicket.concepto_comentario = bean.concepto_comentario;
            beanTicket.band_precio_manual = bean.band_precio_manual;
            beanTicket.valor_concepto = "";

            beanTicket.precio_unit_real = bean.precio_unit;
            beanTicket.precio_unit = bean.precio_unit;
            beanTicket.porc_desc = "";
            beanTicket.desc_unit = 0.0;

            beanTicket.porc_iva = bean.porc_iva;
            beanTicket.iva_unit = bean.iva_unit;

            beanTicket.porc_ieps = bean.porc_ieps;
            beanTicket.ieps_unit = bean.ieps_unit;

            beanTicket.porc_isr = bean.porc_isr;
            beanTicket.isr_unit = bean.isr_unit;

            beanTicket.precio_venta = bean.precio_venta;
            beanTicket.cantidad_vta = 0.0;

            beanTicket.iva_unit_real = beanTicket.iva_unit;
            beanTicket.ieps_unit_real = beanTicket.ieps_unit;
            beanTicket.isr_unit_real = beanTicket.isr_unit;
            beanTicket.precio_venta_real = beanTicket.precio_venta;

            // A manual-price product, or an order-type-2 item priced 0, opens Dialog_PrecioManual
            // with the prepared line and returns here without calling agregar_producto. This
            // applies only to new lines, because merged lines skip this block.
            if((app.vta.id_tpoPed == 2 && bean.precio_venta == 0) || bean.band_precio_manual.equalsIgnoreCase("s"))
            {
                new Dialog_PrecioManual(this, SessionUser.getInstance().getUser().skincolor_usu, beanTicket, bean).onCreate();
                return;
            }
        }

        agregar_producto(beanTicket, bean, exist, posicion);
    }

    public void agregar_producto(BeanVtaTicket beanTicket, BeanVtaProd bean, boolean exist, int posicion)
    {
        if(beanTicket.id_unidad == 1 || beanTicket.id_unidad == 5)
        {
            if(checarInventario(1, bean, beanTicket, false, 0))
            {
                beanTicket.cantidad_vta += 1;

                // The line is removed from its old index and put at index 0, so the most recently
                // touched line always heads the ticket. The remove must come first or the line
                // would be listed twice.
                if(exist) app.vta.prods.remove(posicion);
                app.vta.prods.add(0, beanTicket);

                // A line with a manual discount gets its discount recomputed for the new quantity.
                // When app.id_pais is 4 Desc_Colombia is used, otherwise Desc. Each helper is
                // created once, on first use.
                if(beanTicket.desc_unit_manual > 0)
                {
                    if(app.id_pais == 4)
                    {
                        if(null == desc_colombia) desc_colombia = new Desc_Colombia();
                        beanTicket = desc_colombia.calcularDescuento(beanTicket, true, beanTicket.porc_desc_manual, beanTicket.valor_desc, beanTicket.type_desc, beanTicket.cantidad_vta);
                    }
                    else
                    {
                        if(null == desc) desc = new Desc();
                        beanTicket = desc.calcularDescuento(context, beanTicket, true, beanTicket.porc_desc_manual, beanTicket.valor_desc, beanTicket.type_desc, beanTicket.cantidad_vta);
                    }
                }
                else
                {
                    // Without a discount, line values are quantity times unit values. For example,
                    // quantity 3, precio_unit 10 and iva_unit 1.6 give subtotal 30 and iva 4.8.
                    beanTicket.subtotal_prod = beanTicket.cantidad_vta * beanTicket.precio_unit;
                    beanTicket.desc_prod = beanTicket.cantidad_vta * beanTicket.desc_unit;

                    beanTicket.iva_prod = beanTicket.cantidad_vta * beanTicket.iva_unit;
                    beanTicket.ieps_prod = beanTicket.cantidad_vta * beanTicket.ieps_unit;
                    beanTicket.isr_prod = beanTicket.cantidad_vta * beanTicket.isr_unit;

                    beanTicket.total_prod = beanTicket.cantidad_vta * beanTicket.precio_venta;
                }

                beanTicket.costo_prod = 0;
                beanTicket.utilidad_prod = 0;

                // The line figures here are provisional; onPostCalcularTotales recomputes them
                // from unit values and cant_regalo.
                onCalcularTotales();
            }
        }
        else
        {
            if(checarInventario(0.01, bean, beanTicket, false, 0))
            {
                // An existing line passes its index so the dialog edits it in place; a new line
                // passes -1.
                if(exist) new Dialog_Editar(this, beanTicket, app.df, app.df2, app.df5, app.SIGNO, posicion, SessionUser.getInstance().getUser().skincolor_usu, app.id_pais).onCreate();
                else new Dialog_Editar(this, beanTicket, app.df, app.df2, app.df5, app.SIGNO, -1, SessionUser.getInstance().getUser().skincolor_usu, app.id_pais).onCreate();
            }
        }
    }

    public boolean checarInventario(double cant, BeanVtaProd bean, BeanVtaTicket beanTicket, boolean is_edit, double cant_no_inv)
    {
        if(!app.vta.band_cotizacion && app.vta.vender_con_inventario && app.vta.id_tpoPed == 1)
        {
            if(!is_edit) cant = cant + beanTicket.cantidad_vta;

            if(bean.tipo == 1)
            {
                SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
                // With SQLite's bare-column rule for MAX, saldo_actual comes from the row with the
                // newest fecha_inv. A product with no inventory row keeps saldo 0 and fails any
                // positive quantity.
                Cursor cursor = db.rawQuery("SELECT saldo_actual, MAX(fecha_inv) FROM tab_inventarios_prod WHERE id_prod = " + bean.id_prod + " GROUP BY id_prod", null);
                double saldo_actual = 0;
                if (cursor.moveToFirst()) saldo_actual = cursor.getDouble(cursor.getColumnIndexOrThrow("saldo_actual"));
                cursor.close();

                // Adds demand from other ticket lines. Each package line adds its quantity times
                // that product's count per package, and product lines of the same id with comment
                // flag "s" are added because they are never merged. Example: asking for a third
                // unit gives cant 3; a package line of 2 holding 3 each adds 6, giving 9. With
                // saldo 8 the check fails.
                for(BeanVtaTicket beanAux : app.vta.prods)
                {
                    if(beanAux.tipo == 2) // paquete
                    {
                        Cursor cursorAux = db.rawQuery("SELECT cantidad FROM tab_detPaquetes WHERE id_paquete = " + beanAux.id_prod + " AND id_prod = " + bean.id_prod, null);
                        if(cursorAux.moveToFirst())
                        {
                            double cantidad_paquete = cursorAux.getDouble(cursorAux.getColumnIndexOrThrow("cantidad"));
                            cant += (beanAux.cantidad_vta * cantidad_paquete);
                        }
                        cursorAux.close();
                    }
                    else if(beanAux.tipo == 1) // producto
                    {
                        if(beanAux.id_prod == bean.id_prod && beanAux.band_comentario_venta.equalsIgnoreCase("s"))
                            cant += beanAux.cantidad_vta;
                    }
                }

                // In edit mode cant_no_inv is subtracted from the summed demand before the
                // comparison.
                if(is_edit) cant = cant - cant_no_inv;

                DatabaseManager.getInstance().closeDatabase();

                if(cant > saldo_actual)
                {
                    context.app.setToast(context, 1,  getString(R.string.no_existe_inventario_para_el_producto_seleccionado, bean.nom_prod));
                    return false;
                }
            }
            else if(bean.tipo == 2) // paquete
            {
                SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
                // One row per component product, with the count per package and its latest stock.
                // IFNULL turns a component with no inventory row into saldo 0.
                Cursor cursor = db.rawQuery("SELECT i.id_prod, cantidad, IFNULL(saldo_actual, 0) AS saldo_actual, MAX(fecha_inv)\n" +
                        "FROM tab_detPaquetes d \n" +
                        "    LEFT JOIN tab_inventarios_prod i ON d.id_prod = i.id_prod \n" +
                        "WHERE d.id_paquete = " + bean.id_prod + " \n" +
                        "GROUP BY i.id_prod", null);

                boolean band_stock = true;
                while (cursor.moveToNext())
                {
                    int id_prod = cursor.getInt(cursor.getColumnIndexOrThrow("id_prod"));
                    double saldo_actual = cursor.getDouble(cursor.getColumnIndexOrThrow("saldo_actual"));
                    double cant_no_paquete = cursor.getDouble(cursor.getColumnIndexOrThrow("cantidad"));
                    // Demand for this component from the packages requested. For example, 2 per
                    // package times 3 packages gives 6.
                    double cant_final = cant_no_paquete * cant;

                    // Other ticket lines that use the same component add to its demand: package
                    // lines through tab_detPaquetes and product lines with a matching id. The
                    // check inside the loop stops at the first line that pushes demand past stock.
                    for(BeanVtaTicket beanAux : app.vta.prods)
                    {
                        if(beanAux.id_prod != bean.id_prod) // se omite el propio paquete
                        {
                            if(beanAux.tipo == 2) // paquete
                            {
                                Cursor cursorAux = db.rawQuery("SELECT cantidad FROM tab_detPaquetes WHERE id_paquete = " + beanAux.id_prod + " AND id_prod = " + id_prod, null);
                                if(cursorAux.moveToFirst())
                                {
                                    double cantidad_paquete = cursorAux.getDouble(cursorAux.getColumnIndexOrThrow("cantidad"));
                                    cant_final += (beanAux.cantidad_vta * cantidad_paquete);
                                }
                                cursorAux.close();
                            }
                            else if(beanAux.id_prod == id_prod && beanAux.tipo == 1) // producto
                            {
                                cant_final += beanAux.cantidad_vta;
                            }

                            if(cant_final > saldo_actual)
                            {
                                band_stock = false;
                                break;
                            }
                        }
                    }

                    // This second check also covers an empty ticket, where the inner loop never
                    // runs its own comparison.
                    if(cant_final > saldo_actual)
                    {
                        band_stock = false;
                        break;
                    }
                }

                // The cursor and database are closed only after every component row has been read,
                // including after an early break.
                cursor.close();
                DatabaseManager.getInstance().closeDatabase();

                if(!band_stock)
                {
                    context.app.setToast(context, 1,  getString(R.string.no_existe_inventario_por_alguno_de_los_productos_conformados_por_el_paquete));
                    return false;
                }
            }
        }
        return true;
    }

    public void onRecalcularPrecios()
    {
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        String SQL = "";
        for(BeanVtaTicket beanTicket : app.vta.prods)
        {
            if(beanTicket.band_precio_manual.equalsIgnoreCase("n"))
            {
                // precio_venta is the price plus price times the IVA rate. IEPS and ISR are
                // computed as separate amounts and are not added into precio_venta. For example,
                // price 100 and rate 0.16 give precio_venta 116 and iva_unit 16. Tax rows with
                // id_sinc 5 are excluded, leaving a rate of 0.
                SQL = "SELECT " + app.vta.precio_unit + ", " +
                        "     (" + app.vta.precio_unit + " + ( " + app.vta.precio_unit + " * IFNULL(I.porcentaje_iva, 0.0) ) ) AS precio_venta, " +
                        " \n" +
                        "     ( " + app.vta.precio_unit + " * IFNULL(I.porcentaje_iva, 0.0) ) AS iva_unit, IFNULL(I.porcentaje_iva, 0.0) AS porc_iva, \n" +
                        "     ( " + app.vta.precio_unit + " * IFNULL(II.porcentaje_iva, 0.0) ) AS ieps_unit, IFNULL(II.porcentaje_iva, 0.0) AS porc_ieps, \n" +
                        "     ( " + app.vta.precio_unit + " * IFNULL(III.porcentaje_iva, 0.0) ) AS isr_unit, IFNULL(III.porcentaje_iva, 0.0) AS porc_isr \n" +
                        " FROM tab_productos P " +
                        "   LEFT JOIN tab_ivas I ON P.id_iva = I.id_iva AND I.id_sinc <> 5 \r\n" +
                        "   LEFT JOIN tab_ivas II ON P.id_ieps = II.id_iva AND II.id_sinc <> 5 \r\n" +
                        "   LEFT JOIN tab_ivas III ON P.id_isr = III.id_iva AND III.id_sinc <> 5 \r\n" +
                        " WHERE id_prod = " + beanTicket.id_prod;

                Cursor cursor = db.rawQuery(SQL, null);
                if (cursor.moveToFirst())
                {
                    // The first column is the selected price column, read by index because its
                    // result name is the price key. Each *_real field is set equal to its value so
                    // both stay in step.
                    beanTicket.precio_unit = cursor.getDouble(0);
                    beanTicket.precio_unit_real = beanTicket.precio_unit;
                    beanTicket.precio_venta = cursor.getDouble(cursor.getColumnIndexOrThrow("precio_venta"));
                    beanTicket.precio_venta_real = beanTicket.precio_venta;

                    beanTicket.porc_iva = cursor.getDouble(cursor.getColumnIndexOrThrow("porc_iva"));
                    beanTicket.porc_ieps = cursor.getDouble(cursor.getColumnIndexOrThrow("porc_ieps"));
                    beanTicket.porc_isr = cursor.getDouble(cursor.getColumnIndexOrThrow("porc_isr"));

                    beanTicket.iva_unit = cursor.getDouble(cursor.getColumnIndexOrThrow("iva_unit"));
                    beanTicket.ieps_unit = cursor.getDouble(cursor.getColumnIndexOrThrow("ieps_unit"));
                    beanTicket.isr_unit = cursor.getDouble(cursor.getColumnIndexOrThrow("isr_unit"));

                    beanTicket.iva_unit_real = beanTicket.iva_unit;
                    beanTicket.ieps_unit_real = beanTicket.ieps_unit;
                    beanTicket.isr_unit_real = beanTicket.isr_unit;
                }
                cursor.close();
            }
        }
        DatabaseManager.getInstance().closeDatabase();
    }

    public void onCalcularTotales()
    {
        app = ((App) getActivity().getApplication());
        new ThreadPromociones(this, app).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public void onPostCalcularTotales()
    {
        double cant_vta = 0;
        double cant_ped = 0;
        double subtotal = 0;
        double desctotal = 0;
        double ivatotal = 0;
        double iepstotal = 0;
        double total = 0;

        StringBuilder sb = new StringBuilder();

        if(app.vta == null)
        {
            app.vta = new BeanVenta();
            txtCliente.setText(app.vta.nom_empv);
        }

        for(BeanVtaTicket beanTicket : app.vta.prods)
        {
            beanTicket.subtotal_prod = beanTicket.precio_unit * (beanTicket.cantidad_vta - beanTicket.cant_regalo);
            beanTicket.iva_prod = beanTicket.iva_unit * (beanTicket.cantidad_vta - beanTicket.cant_regalo);
            beanTicket.ieps_prod = beanTicket.ieps_unit * (beanTicket.cantidad_vta - beanTicket.cant_regalo);
            beanTicket.isr_prod = beanTicket.isr_unit * (beanTicket.cantidad_vta - beanTicket.cant_regalo);
            beanTicket.total_prod = beanTicket.precio_venta * (beanTicket.cantidad_vta - beanTicket.cant_regalo);

            // Modifier prices are added once per line, not once per unit: a modifier of 5 on a
            // line of 3 adds 5. Modifiers add to subtotal, IVA and total but not to IEPS or ISR.
            for(BeanVtaTicketMod beanMod : beanTicket.mods)
            {
                beanTicket.subtotal_prod += beanMod.precio_unit;
                beanTicket.iva_prod += beanMod.iva_unit;
                beanTicket.total_prod += beanMod.precio_venta;
            }

            // desc_prod is summed as reported by each line and not subtracted from total here.
            // cant_ped and cant_vta add up the same quantities, gifted units included.
            subtotal += beanTicket.subtotal_prod;
            ivatotal += beanTicket.iva_prod;
            iepstotal += beanTicket.ieps_prod;
            total += beanTicket.total_prod;
            cant_ped += beanTicket.cantidad_vta;
            desctotal += beanTicket.desc_prod;
            cant_vta += beanTicket.cantidad_vta;

            // Builds the customer-display item list. Each entry is quantity plus unit key, "#",
            // name with spaces turned into underscores and slashes removed, "#", then the sign and
            // the line total formatted by app.df. Entries are joined with "&", for example
            // 2.0KG#Red_Apple#$12.00 when SIGNO is "$".
            if(sb.length() == 0)
            {
                sb.append(beanTicket.cantidad_vta + beanTicket.cve_unidad + "#" + beanTicket.nom_prod.replace(" ", "_").replace("/", "") + "#" + app.SIGNO + app.df.format(beanTicket.total_prod));
            }
            else
            {
                sb.append("&" + beanTicket.cantidad_vta + beanTicket.cve_unidad + "#" + beanTicket.nom_prod.replace(" ", "_").replace("/", "") + "#" + app.SIGNO + app.df.format(beanTicket.total_prod));
            }
        }

        // Totals are stored on the sale through setFormatNumber; the labels then format those
        // stored values with app.df.
        app.vta.CANT_PED = app.setFormatNumber(cant_ped);
        app.vta.SUBTOTAL = app.setFormatNumber(subtotal);
        app.vta.DESCUENTOS = app.setFormatNumber(desctotal);
        app.vta.IMPUESTOS = app.setFormatNumber(ivatotal);
        app.vta.IEPS = app.setFormatNumber(iepstotal);
        app.vta.TOTAL = app.setFormatNumber(total);

        txtSubtotal.setText(app.df.format(app.vta.SUBTOTAL));
        txtDescuento.setText(app.df.format(app.vta.DESCUENTOS));
        txtImpuesto.setText(app.df.format(app.vta.IMPUESTOS));
        txtIEPS.setText(app.df.format(app.vta.IEPS));
        txtTotal.setText(app.df.format(app.vta.TOTAL));

        try {
            // Font size steps down as the total text grows: under 10 characters, under 12, then
            // the smallest. Any exception is caught so sizing never stops the refresh.
            if(txtTotal.getText().length() < 10)
            {
                txtTotal.setTextSize(getResources().getDimension(R.dimen.etiquetas_total_venta));
            }
            else if(txtTotal.getText().length() < 12)
            {
                txtTotal.setTextSize(getResources().getDimension(R.dimen.etiquetas_total_venta2));
            }
            else
            {
                txtTotal.setTextSize(getResources().getDimension(R.dimen.etiquetas_total_venta3));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The cancel icon always shows in quote mode or for order type 2. Otherwise it shows only
        // when the subtotal is above 0.
        if(app.vta.band_cotizacion || app.vta.id_tpoPed == 2)
        {
            btnCancelar.setVisibility(View.VISIBLE);
        }
        else if(app.vta.SUBTOTAL > 0) btnCancelar.setVisibility(View.VISIBLE);
        else btnCancelar.setVisibility(View.INVISIBLE);

        adapterTicket.notifyDataSetChanged();
        // The secondary display is updated in mode 2 with the lines, item count and total, and the
        // pay point receives the formatted total.
        context.displayHP.setUpdateDisplay(2, app.vta.prods,  app.vta.CANT_PED, app.vta.TOTAL);
        context.eloPayPointManger.setCfdPayPoint(getString(R.string.total_a_pagar_), app.df.format(app.vta.TOTAL));

        if(context.customerDisplay != null)
        {
            if(context.customerDisplay.servicio != null)
            {
                // The customer display gets "L", the item count, "/", sign and total, " MN/", then
                // the item list. getBytes() without an argument encodes in the platform default
                // charset.
                String cadena = "L" + app.df.format(cant_vta) + "/" + app.SIGNO + " " + app.vta.TOTAL + " MN/" + sb;
                context.customerDisplay.servicio.enviar(cadena.getBytes());
            }
        }
    }

    private void setCancelarVta()
    {
        String strMensaje = getString(R.string.desea_cancelar_la_venta);
        if(app.vta.band_cotizacion) strMensaje = getString(R.string.desea_cancelar_la_cotizacion);

        new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE).setTitleText(strMensaje).setConfirmText(getString(R.string.si)).setCancelText(getString(R.string.no)).
                setCancelClickListener(new SweetAlertDialog.OnSweetClickListener()
                {
                    @Override
                    public void onClick(SweetAlertDialog sDialog)
                    {
                        sDialog.dismissWithAnimation();
                    }
                })
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener()
                {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog)
                    {
                        sweetAlertDialog.dismissWithAnimation();
                        app.vta.prods.clear();
                        app.vta.id_empv = 0;

                        getView().findViewById(R.id.linearFolio).setVisibility(View.VISIBLE);
                        ((TextView) getView().findViewById(R.id.txtCobrar)).setText(R.string.PAGAR_);
                        app.vta.band_cotizacion = false;
                        app.vta.id_tpoPed = 1;
                        app.vta.productoCategory = "";
                        updateVtaCot();
                        floatButton(1);
                        executeFill((short) 1, 0, false);
                        onCalcularTotales();
                    }
                }).show();
    }

    public void setCancelarVtaMenu()
    {
        app.vta.prods.clear();
        app.vta.id_empv = 0;

        getView().findViewById(R.id.linearFolio).setVisibility(View.VISIBLE);
        ((TextView) getView().findViewById(R.id.txtCobrar)).setText(R.string.PAGAR_);
        app.vta.band_cotizacion = false;
        updateVtaCot();
        executeFill((short) 1, 0, false);
        onCalcularTotales();
    }

    public void setCobrar()
    {
        adapterTicket.notifyDataSetChanged();

        if(app.vta.id_empv == 0)
        {
            SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
            Cursor cursor = db.rawQuery("SELECT id_empv, (nom_empv || ' ' || apat_empv || ' ' || amat_empv) AS nom_empv, credito_disponible_empv \r\n" +
                    "FROM tab_empv WHERE cve_empv IN ( 'CLI000001', 'CLI000000001')  ", null);
            if (cursor.moveToFirst())
            {
                app.vta.id_empv = cursor.getInt(cursor.getColumnIndexOrThrow("id_empv"));
                app.vta.nom_empv = cursor.getString(cursor.getColumnIndexOrThrow("nom_empv"));
                app.vta.credito_disponible = cursor.getDouble(cursor.getColumnIndexOrThrow("credito_disponible_empv"));
                app.vta.limite_venta_dia = 0;
            }
            cursor.close();
            DatabaseManager.getInstance().closeDatabase();
        }

        // The daily limit applies only when id_empv is above 1 and the limit is positive. For
        // example, limit 500 and total 650 show a warning with the excess 150.
        if(app.vta.id_empv > 1 && app.vta.limite_venta_dia > 0)
        {
            if(app.vta.TOTAL > app.vta.limite_venta_dia)
            {
                new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE).setTitleText(getString(R.string.monto_de_venta_por_dia_excedido, app.SIGNO, (app.vta.TOTAL - app.vta.limite_venta_dia))).show();
                return;
            }
        }

        // An empty ticket makes this method do nothing.
        if(!app.vta.prods.isEmpty())
        {
            // Every product that needs modifiers must have exactly that many: num_modificadores 2
            // with one modifier shows a warning with the product name in place of {0}.
            for(BeanVtaTicket beanTicket : app.vta.prods)
            {
                if(beanTicket.num_modificadores > 0 && beanTicket.num_modificadores != beanTicket.mods.size())
                {
                    new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE).setTitleText(getString(R.string.agregue_los_modificadores_para_el_producto_).replace("{0}", beanTicket.nom_prod)).show();
                    return;
                }
            }

            // A line that needs a sale comment and still has a blank valor_concepto opens the
            // comment dialog and stops, so payment cannot start without it.
            for(BeanVtaTicket beanTicket : app.vta.prods)
            {
                if(beanTicket.band_comentario_venta.equalsIgnoreCase("s") && beanTicket.valor_concepto.trim().length() == 0)
                {
                    new Dialog_Venta_Comentario(this).onCreate();
                    return;
                }
            }

            // A quote asks for confirmation and calls setViewPagos(false), which skips the Midas
            // question.
            if(app.vta.band_cotizacion)
            {
                new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE).setTitleText(getString(R.string.desea_continuar_con_la_cotizacion)).setConfirmText(getString(R.string.si)).setCancelText(getString(R.string.no)).
                        setCancelClickListener(new SweetAlertDialog.OnSweetClickListener()
                        {
                            @Override
                            public void onClick(SweetAlertDialog sDialog)
                            {
                                sDialog.dismissWithAnimation();
                            }
                        })
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener()
                        {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog)
                            {
                                sweetAlertDialog.dismissWithAnimation();
                                setViewPagos(false);
                            }
                        }).show();

                return;
            }

            boolean sincronizando = false;
            // A stock sync runs only outside the lite version, for order type 1, when
            // tab_config.vender_con_inventario is "s" and the branch has more than one license.
            // Product ids are joined with commas, for example ",7,9" trimmed to "7,9". When the
            // sync starts, this method does not open payment.
            if(!context.is_version_lite())
            {
                SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
                int id_cuenta = SessionManager.getInstance().getIdCuenta();
                int id_lic = SessionManager.getInstance().getIdLic();
                int id_sucursal = SessionManager.getInstance().getIdSucursal();

                String sincro_stock = ""; String id_prod_aux = "";
                Cursor cursor = db.rawQuery("SELECT vender_con_inventario FROM tab_config", null);
                if (cursor.moveToFirst()) sincro_stock = cursor.getString(cursor.getColumnIndexOrThrow("vender_con_inventario"));
                cursor.close();

                if(app.vta.id_tpoPed == 1 && sincro_stock.equalsIgnoreCase("s") && app.getLicenciasSucursal() > 1)
                {
                    for(BeanVtaTicket beanAux : app.vta.prods)
                    {
                        id_prod_aux = id_prod_aux + "," + beanAux.id_prod;
                    }
                    id_prod_aux = id_prod_aux.replaceFirst(",", "");

                    ThreadSincro ts = new ThreadSincro(context, id_cuenta, id_lic, 3,  true, 2);
                    ts.id_mod = "";
                    ts.id_prod = id_prod_aux;
                    ts.id_sucursal = id_sucursal;
                    ts.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    sincronizando = true;
                }

                DatabaseManager.getInstance().closeDatabase();
            }

            if(!sincronizando)
            {
                // cobro_rapido adds a confirmation step; otherwise payment opens directly. Both
                // paths pass true so the Midas question can be asked.
                if(app.vta.cobro_rapido)
                {
                    new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE).setTitleText(getString(R.string.desea_continuar_con_el_cobro)).setConfirmText(getString(R.string.si)).setCancelText(getString(R.string.no)).
                            setCancelClickListener(new SweetAlertDialog.OnSweetClickListener()
                            {
                                @Override
                                public void onClick(SweetAlertDialog sDialog)
                                {
                                    sDialog.dismissWithAnimation();
                                }
                            })
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener()
                            {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog)
                                {
                                    sweetAlertDialog.dismissWithAnimation();
                                    setViewPagos(true);
                                }
                            }).show();
                }
                else
                {
                    setViewPagos(true);
                }
            }
        }
    }

    public void validarInventario()
    {
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        boolean band = true;
        for(BeanVtaTicket beanTicket : app.vta.prods)
        {
            Cursor cursor = db.rawQuery("SELECT saldo_actual, MAX(fecha_inv) FROM tab_inventarios_prod WHERE id_prod = " + beanTicket.id_prod + " GROUP BY id_prod", null);
            double saldo_actual = 0;
            if (cursor.moveToFirst()) saldo_actual = cursor.getDouble(cursor.getColumnIndexOrThrow("saldo_actual"));
            cursor.close();

            if(beanTicket.cantidad_vta > saldo_actual)
            {
                band = false;
                context.app.setToast(context, 1, getString(R.string.no_existe_inventario_para_el_producto_seleccionado, beanTicket.nom_prod));
                break;
            }
        }
        DatabaseManager.getInstance().closeDatabase();

        if(band)
        {
            setViewPagos(true);
        }
    }

    private void setViewPagos(boolean is_midas)
    {
        if(Boolean.TRUE.equals(is_midas))
        {
            if(Midas.getInstance().IsActive() && Midas.getInstance().IsBrachOfficeActive())
            {
                // The flag is cleared before the question, so it stays false unless the user
                // confirms.
                Midas.getInstance().setExecute(false);

                new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE).setTitleText(getString(R.string._desea_realizar_la_compra_con_abono_cargo_a_una_cuenta_midas)).setConfirmText(getString(R.string.si)).setCancelText(getString(R.string.no)).
                        setCancelClickListener(new SweetAlertDialog.OnSweetClickListener()
                        {
                            @Override
                            public void onClick(SweetAlertDialog sDialog)
                            {
                                sDialog.dismissWithAnimation();
                                Midas.getInstance().setExecute(false);
                                setViewPagos(false);
                            }
                        }).setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener()
                        {
                            @Override
                            public void onClick(SweetAlertDialog sDialog)
                            {
                                sDialog.dismissWithAnimation();
                                Midas.getInstance().setExecute(true);
                                setViewPagos(false);
                            }
                        }).show();
            }
            else
            {
                setViewPagos(false);
            }
        }
        else
        {
            // When the animation starts, the drawer is locked and Cobrar, or Cotizar in quote
            // mode, replaces container_body and is added to the back stack. When it ends, the sale
            // container is hidden. container_body is made visible first so the animation can be
            // seen.
            final Animation animation = AnimationUtils.loadAnimation(context, R.anim.animation_cobrar);
            animation.setAnimationListener(new Animation.AnimationListener()
            {
                @Override
                public void onAnimationStart(Animation arg0)
                {
                    context.setDrawerEnabled(false);
                    if(!app.vta.band_cotizacion) context.getSupportFragmentManager().beginTransaction().replace(R.id.container_body, Cobrar.newInstance()).addToBackStack("").commit();
                    else context.getSupportFragmentManager().beginTransaction().replace(R.id.container_body, Cotizar.newInstance()).addToBackStack("").commit();
                }

                @Override
                public void onAnimationRepeat(Animation arg0)
                {
                }

                @Override
                public void onAnimationEnd(Animation arg0)
                {
                    context.findViewById(R.id.container_vta).setVisibility(View.GONE);
                }
            });
            context.findViewById(R.id.container_body).setVisibility(View.VISIBLE);
            context.findViewById(R.id.container_body).startAnimation(animation);
            context.displayHP.setUpdateDisplay(3, app.vta.prods,  app.vta.CANT_PED, app.vta.TOTAL);
        }
    }

    public void visibleVenta(boolean band_update)
    {
        context.setDrawerEnabled(true);

        if(band_update)
        {
            if(app.vta.id_tpoPed == 2)
            {
                app.vta.id_tpoPed = 1;
                app.vta.productoCategory = "";
                executeFill((short) 1, 0, false);
            }

            app.vta.clearData();
            txtCliente.setText(app.vta.nom_empv);
            ((TextView) getView().findViewById(R.id.txtFolio)).setText(app.vta.folio_ped);
            updateVtaCot();
            floatButton(1);
            onPostCalcularTotales();

            // The catalog is reloaded only when the price key differs from precio_unit_aux (also
            // cleared by a one-sale price).
            if(!app.vta.precio_unit_aux.equalsIgnoreCase(app.vta.precio_unit))
            {
                updateCategsProds();
            }
        }

        // When the back animation starts, container_body gets a fresh Cobrar and both containers
        // are shown, so the sale view is visible under it. When it ends, container_body is hidden.
        final Animation animation = AnimationUtils.loadAnimation(context, R.anim.animation_back_cobrar);
        animation.setAnimationListener(new Animation.AnimationListener()
        {
            @Override
            public void onAnimationStart(Animation arg0)
            {
                context.getSupportFragmentManager().beginTransaction().replace(R.id.container_body, Cobrar.newInstance()).addToBackStack("").commit();
                context.findViewById(R.id.container_vta).setVisibility(View.VISIBLE);
                context.findViewById(R.id.container_body).setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation arg0)
            {
            }

            @Override
            public void onAnimationEnd(Animation arg0)
            {
                context.findViewById(R.id.container_body).setVisibility(View.GONE);
            }
        });
        context.findViewById(R.id.container_body).startAnimation(animation);
    }

    private boolean setValidarCierreParcial()
    {
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        double cierre_parcial_config = 0;
        boolean band = true;

        Cursor cursor = db.rawQuery("SELECT cierre_parcial FROM tab_config", null);
        if(cursor.moveToFirst()) cierre_parcial_config = cursor.getDouble(0);
        cursor.close();

        if(cierre_parcial_config > 0)
        {
            String folio_fin_vta_db = "0";
            // Rows with "---" are skipped. With no closing row the start folio stays "0", so every
            // record is counted. Folios are compared as integers, and parseInt throws if the
            // stored folio is not numeric.
            Cursor cursor1 = db.rawQuery("SELECT folio_fin_vta FROM tab_cierres WHERE folio_fin_vta <> '---' ORDER BY CAST(folio_fin_vta AS INT) DESC LIMIT 1", null);
            if (cursor1.moveToFirst())  folio_fin_vta_db = cursor1.getString(0);
            cursor1.close();

            double cant_ventas = 0;
            Cursor cursor2 = db.rawQuery("SELECT SUM(total_pago) FROM tab_detPedidosPagos WHERE id_tpoPago = 1 AND CAST(folio_ped AS INT) > " + Integer.parseInt(folio_fin_vta_db), null);
            if (cursor2.moveToFirst()) cant_ventas = cursor2.getDouble(0);
            cursor2.close();

            String folio_fin_abono_db = "0";
            Cursor cursor3 = db.rawQuery("SELECT folio_fin_abono FROM tab_cierres WHERE folio_fin_abono <> '---' ORDER BY CAST(folio_fin_abono AS INT) DESC LIMIT 1", null);
            if (cursor3.moveToFirst()) folio_fin_abono_db = cursor3.getString(0);
            cursor3.close();

            double cant_abonos = 0;
            Cursor cursor4 = db.rawQuery("SELECT SUM(total_abono) FROM tab_detCtasXCobrar WHERE id_tpoPago = 1 AND CAST(folio_abono AS INT) > " + Integer.parseInt(folio_fin_abono_db), null);
            if (cursor4.moveToFirst()) cant_abonos = cursor4.getDouble(0);
            cursor4.close();

            String folio_fin_caja_db = "0";
            Cursor cursor5 = db.rawQuery("SELECT folio_fin_caja FROM tab_cierres WHERE folio_fin_caja <> '---' ORDER BY CAST(folio_fin_caja AS INT) DESC LIMIT 1", null);
            if (cursor5.moveToFirst()) folio_fin_caja_db = cursor5.getString(0);
            cursor5.close();

            double cant_entradas = 0;
            // tipo_mov is compared with the localized strings entrada and salida, so the stored
            // values must match the app's current language to be counted.
            Cursor cursor6 = db.rawQuery("SELECT SUM(cant_mov) FROM tab_mov_caja WHERE tipo_mov = '" + getString(R.string.entrada) + "' AND CAST(folio_caja AS INT) > " + Integer.parseInt(folio_fin_caja_db), null);
            if (cursor6.moveToFirst()) cant_entradas = cursor6.getDouble(0);
            cursor6.close();

            double cant_salidas = 0;
            Cursor cursor7 = db.rawQuery("SELECT SUM(cant_mov) FROM tab_mov_caja WHERE tipo_mov = '" + getString(R.string.salida) + "' AND CAST(folio_caja AS INT) > " + Integer.parseInt(folio_fin_caja_db), null);
            if (cursor7.moveToFirst()) cant_salidas = cursor7.getDouble(0);
            cursor7.close();

            double efectivo_total_pedidos = (cant_ventas + cant_abonos + cant_entradas - cant_salidas);

            // Válido mientras el efectivo en caja no alcance el límite configurado
            band = !(efectivo_total_pedidos >= cierre_parcial_config);
        }

        DatabaseManager.getInstance().closeDatabase();

        return band;
    }

    private void setFabAnimated()
    {
        final Interpolator interpoladorCustomDefault = AnimationUtils.loadInterpolator(getActivity(), android.R.interpolator.fast_out_slow_in);
        fab.animate().scaleX(0.0f).scaleY(0.0f).setInterpolator(interpoladorCustomDefault).setDuration(600).setListener(new Animator.AnimatorListener()
        {
            @Override
            public void onAnimationStart(Animator animator)
            {
            }

            @Override
            public void onAnimationEnd(Animator animator)
            {
                fab.animate().scaleY(1.0f).scaleX(1.0f).setInterpolator(interpoladorCustomDefault).setDuration(600).start();
            }

            @Override
            public void onAnimationCancel(Animator animator)
            {
            }

            @Override
            public void onAnimationRepeat(Animator animator)
            {
            }
        });
    }

    private void setFabBuzzonAnimated()
    {
        final Interpolator interpoladorCustomDefault = AnimationUtils.loadInterpolator(getActivity(), android.R.interpolator.fast_out_slow_in);
        fab_buzon.animate().scaleX(0.0f).scaleY(0.0f).setInterpolator(interpoladorCustomDefault).setDuration(600).setListener(new Animator.AnimatorListener()
        {
            @Override
            public void onAnimationStart(Animator animator)
            {
            }

            @Override
            public void onAnimationEnd(Animator animator)
            {
                fab_buzon.animate().scaleY(1.0f).scaleX(1.0f).setInterpolator(interpoladorCustomDefault).setDuration(600).start();
            }

            @Override
            public void onAnimationCancel(Animator animator)
            {
            }

            @Override
            public void onAnimationRepeat(Animator animator)
            {
            }
        });
    }

    private void setSearch()
    {
        if(linearCategs.getVisibility() == View.VISIBLE)
        {
            linearCategs.setVisibility(View.GONE);
            getView().findViewById(R.id.lblBusqueda).setVisibility(View.VISIBLE);
            txtBusqueda.requestFocus();
        }
        else
        {
            linearCategs.setVisibility(View.VISIBLE);
            getView().findViewById(R.id.lblBusqueda).setVisibility(View.GONE);
        }
    }

    private void setBuzonMessageTA()
    {
        new ThreadEmida(context, this, 3).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public void setViewMessagesTA(GetActiveMessagesResponse response)
    {
        new Dialog_Items(context, response, 6).onCreate();
    }

    public void playBeep(int _SCAN_TYPE)
    {
        try {
            mediaPlayer = new MediaPlayer();

            if(mediaPlayer.isPlaying())
            {
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = new MediaPlayer();
            }

            AssetFileDescriptor descriptor = null;

            switch (_SCAN_TYPE) {
                case 1:
                    descriptor = context.getAssets().openFd("sounds/add.mp3");
                    break;
                case 2:
                    descriptor = context.getAssets().openFd("sounds/stock.mp3");
                    break;
            }

            mediaPlayer.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
            descriptor.close();

            mediaPlayer.prepare();
            mediaPlayer.setVolume(10f, 10f);
            mediaPlayer.setOnCompletionListener(player -> {
                player.stop();
                player.release();
            });

            mediaPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setupBroadcastReceiver()
    {
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.action.INPUT_METHOD_CHANGED");

        scannerReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                checkScannerConnection();
            }
        };

        if (getActivity() != null) {
            getActivity().registerReceiver(scannerReceiver, filter);
        }
    }

    private void checkScannerConnection() {}

    private void setupKeyListener(View rootView) {
        // The root view must be focusable in touch mode and hold focus to receive key events.
        // While another view such as txtBusqueda has focus, keystrokes go there instead.
        rootView.setFocusableInTouchMode(true);
        rootView.requestFocus();

        rootView.setOnKeyListener((v, keyCode, event) -> handleScannerInput(keyCode, event));
    }

    private boolean handleScannerInput(int keyCode, KeyEvent event) {
        // Ignorar teclas desconocidas
        if (event.getKeyCode() == KeyEvent.KEYCODE_UNKNOWN) return false;
        if (event.isSystem()) return false;

        long currentTime = System.currentTimeMillis();

        // Reiniciar buffer si ha pasado mucho tiempo
        if (currentTime - lastKeyTime > SCAN_TIMEOUT) {
            barcodeBuffer.setLength(0);
        }

        // The time is stored for every handled event, including key-down, so the timeout measures
        // the gap between consecutive events.
        lastKeyTime = currentTime;

        if (event.getAction() == KeyEvent.ACTION_UP) {
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                processCompleteBarcode();
                return true;
            } else {
                char character = getCharacterFromKeyEvent(event);
                if (character != '\0') {
                    barcodeBuffer.append(character);
                }
            }
        }

        // Every key except KEYCODE_UNKNOWN and system keys is consumed while the root view has focus, including
        // keys that map to no character.
        return true;
    }

    private char getCharacterFromKeyEvent(KeyEvent event) {
        // getUnicodeChar already includes meta state, so it comes first. The key-code tables are a
        // fallback for events that report 0. Example: KEYCODE_C with shift pressed gives 'C'. '\0'
        // means no character, and the caller skips it.
        int keyCode = event.getKeyCode();
        int unicodeChar = event.getUnicodeChar();

        if (unicodeChar != 0) {
            return (char) unicodeChar;
        }

        // Números (KEYCODE_0 a KEYCODE_9: 7-16)
        if (keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9) {
            return (char) ('0' + (keyCode - KeyEvent.KEYCODE_0));
        }

        // Letras (KEYCODE_A=29 a KEYCODE_Z=54)
        if (keyCode >= KeyEvent.KEYCODE_A && keyCode <= KeyEvent.KEYCODE_Z) {
            boolean shiftPressed = event.isShiftPressed();
            char baseChar = shiftPressed ? 'A' : 'a';
            return (char)(baseChar + (keyCode - KeyEvent.KEYCODE_A));
        }

        // Caracteres especiales comunes en QR
        switch (keyCode) {
            case KeyEvent.KEYCODE_SPACE:
                return ' ';
            case KeyEvent.KEYCODE_PERIOD:
                return event.isShiftPressed() ? '>' : '.';
            case KeyEvent.KEYCODE_COMMA:
                return event.isShiftPressed() ? '<' : ',';
            case KeyEvent.KEYCODE_MINUS:
                return event.isShiftPressed() ? '_' : '-';
            case KeyEvent.KEYCODE_SLASH:
                return event.isShiftPressed() ? '?' : '/';
        }

        return '\0';
    }

    private void processCompleteBarcode() {
        // Finishes a scan. The trimmed code is captured before the buffer is cleared, so clearing
        // right after posting is safe for the queued work. History and the barcode lookup run on
        // the main looper. A buffer of only spaces still posts an empty code.
        if (barcodeBuffer.length() > 0) {
            String code = barcodeBuffer.toString().trim();

            mainHandler.post(() -> {
                String time = DateFormat.getTimeInstance().format(new Date());
                scanHistory.add(0, code + " - " + time);
                // Keeps only the newest 15 entries: with 16, subList(15, 16) is cleared, leaving
                // 15.
                if (scanHistory.size() > 15) {
                    scanHistory.subList(15, scanHistory.size()).clear();
                }

                executeFill(code, true);
            });

            barcodeBuffer.setLength(0);
        }
    }
}
