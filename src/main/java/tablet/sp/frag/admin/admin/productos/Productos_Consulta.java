/*
 * Shows the products whose id_tpoProd is 1 as a list that can be searched and sorted, and starts
 * export, import and edit actions from it. onViewCreated wires the header labels and the static
 * toolbar buttons of Productos to onClick. It also reads a config flag that hides cost columns,
 * builds the RecyclerView over the shared items list and runs a first search. A header click
 * passes a numeric sort code to onFilterOrder, which updates the arrow icons and the
 * LAST_ORDER/LAST_BY pair and then searches again. ThreadBuscar reads that pair and the search
 * box, queries SQLite off the main thread and swaps the rows into items.
 */
package tablet.sp.frag.admin.admin.productos;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import tablet.sp.Activity_Frame;
import tablet.sp.App;
import tablet.sp.R;
import tablet.sp.adapters.ItemAdapterAdminProductos;
import tablet.sp.bean.Constants;
import tablet.sp.db.DatabaseManager;
import tablet.sp.excel.ThreadExportExcel;
import tablet.sp.model.Prod;
import tablet.sp.net.Net;
import tablet.sp.providers.TabletSPFiles;
import tablet.sp.sessions.SessionUser;
import tablet.sp.utils.AppUtils;
import tablet.sp.utils.SessionManager;
import tablet.sp.widgets.LoadingDialog;
import tablet.sp.widgets.RecyclerItemClickListener;
import tablet.sp.widgets.SimpleDividerItemDecoration;
import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * Fragment that is its own click listener for every sortable header label and for the four toolbar
 * buttons held by Productos; onClick routes all of them by view id.
 */
public class Productos_Consulta extends Fragment implements View.OnClickListener {

    /**
     * Search box; its trimmed text becomes the LIKE filter built in ThreadBuscar.onPreExecute, and
     * a box holding only whitespace counts as empty and gives no filter.
     */
    private EditText txtBuscar;

    /**
     * Not assigned in this class; the edit button passes the selected product to its
     * updateTabSelection, so it must be set before that button is pressed.
     */
    public Productos main;
    /**
     * Backing list given to the adapter when it is built; ThreadBuscar.onProgressUpdate clears and
     * refills it in place instead of replacing it, so the adapter keeps seeing the same object.
     * Every export is handed this same list.
     */
    private List<Prod> items;
    /**
     * Built with the items list, the number formats from App and the inventory flag read in
     * onViewCreated; its selectedItem marks the tapped row.
     */
    private ItemAdapterAdminProductos adapter;
    /**
     * Index into items of the last tapped row, -1 until a row is tapped. A new search does not
     * reset it, but the edit button that reads it is hidden after every search and only shown
     * again by a row tap.
     */
    private int pos = -1;

    /**
     * Host activity set in onAttach; used to go back to the products screen and to register this
     * fragment before an import.
     */
    public Activity_Frame context;
    /**
     * LAST_ORDER is the sort code of the header last clicked; it is 0 until a header is clicked,
     * and 0 leaves the query without ORDER BY. LAST_BY is compared only with Constants.ASC, so any
     * other value, the initial 0 included, gives DESC, though the first header click always sets
     * ASC.
     */
    private short LAST_ORDER, LAST_BY;
    /**
     * Application object, the source of the number formats for the adapter and of the report
     * configuration checked when the toolbar is refreshed.
     */
    private App app;

    /**
     * Factory that attaches an empty arguments Bundle; no argument is read back anywhere in this
     * class.
     */
    public static Productos_Consulta newInstance() {
        Productos_Consulta fragment = new Productos_Consulta();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Casts the host to Activity_Frame whenever it is an AppCompatActivity, so any other
     * AppCompatActivity subclass as host throws ClassCastException; a host that is not an
     * AppCompatActivity leaves context null, and onViewCreated would then fail when it uses it.
     */
    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        if (activity instanceof AppCompatActivity) {
            context = (Activity_Frame) activity;//context es el activity actual, cada vista de cada frame tambien tiene un contexto
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The inflated layout holds the header labels, the search box and the recycler looked up
        // in onViewCreated; it is not attached to container here, as the fragment manager does
        // that.
        return inflater.inflate(R.layout.frag_admin_prod_consulta, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState){
        // Order of setup: guard the static buttons, attach listeners, read the config flag, colour
        // the headers, build the list, run the first search, then hide the tax columns by country.
        super.onViewCreated(view, savedInstanceState);

        // Productos exposes its buttons as static fields; when they are not set yet, the fragment
        // asks the activity to show the products screen and stops, because every listener below
        // needs those buttons.
        if (Productos.btnImportar == null) {
            context.displayView(Constants.ADMIN_PRODUCTOS);
            return;
        }

        Productos.btnImportar.setOnClickListener(this);
        Productos.btnExportar.setOnClickListener(this);
        Productos.btnEditar.setOnClickListener(this);
        Productos.btnEmail.setOnClickListener(this);

        // Fetched only after the guard, so the early return leaves app and items null and no
        // search runs.
        app = (App) getActivity().getApplication();
        items = new ArrayList<>();

        // Reads vender_con_inventario from the first row of tab_config into path, which stays
        // empty when the table has no row and is then handed to the adapter.
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        String path = "";
        Cursor cursor = db.rawQuery("SELECT vender_con_inventario FROM tab_config", null);
        if (cursor.moveToFirst()) {
            path = cursor.getString(0);
            // A value of "n", in either case, hides the cost header and the first utility header;
            // the other utility headers stay visible.
            if (path.equalsIgnoreCase("n")) {
                view.findViewById(R.id.lblPrecioCosto).setVisibility(View.GONE);
                view.findViewById(R.id.lblUtilidad1).setVisibility(View.GONE);
            }
        }
        // The cursor is closed before closeDatabase so the open from DatabaseManager is paired
        // within this method.
        cursor.close();
        DatabaseManager.getInstance().closeDatabase();

        // Each of these labels reaches onClick, which maps it to a sort code. lblImagen,
        // lblNumModificadores, lblProveedores and the comment and manual price labels are only
        // coloured below, never made clickable.
        view.findViewById(R.id.lblClave).setOnClickListener(this);
        view.findViewById(R.id.lblNombre).setOnClickListener(this);
        view.findViewById(R.id.lblCodigoBarras).setOnClickListener(this);

        view.findViewById(R.id.lblPrecioCosto).setOnClickListener(this);
        view.findViewById(R.id.lblPrecioVenta1).setOnClickListener(this);
        view.findViewById(R.id.lblPrecioVentaIVA1).setOnClickListener(this);
        view.findViewById(R.id.lblUtilidad1).setOnClickListener(this);
        view.findViewById(R.id.lblPrecioVenta2).setOnClickListener(this);
        view.findViewById(R.id.lblPrecioVentaIVA2).setOnClickListener(this);
        view.findViewById(R.id.lblUtilidad2).setOnClickListener(this);
        view.findViewById(R.id.lblPrecioVenta3).setOnClickListener(this);
        view.findViewById(R.id.lblPrecioVentaIVA3).setOnClickListener(this);
        view.findViewById(R.id.lblUtilidad3).setOnClickListener(this);

        view.findViewById(R.id.lblClaveIVA).setOnClickListener(this);
        view.findViewById(R.id.lblIva).setOnClickListener(this);
        view.findViewById(R.id.lblClaveIEPS).setOnClickListener(this);
        view.findViewById(R.id.lblIEPS).setOnClickListener(this);
        view.findViewById(R.id.lblClaveISR).setOnClickListener(this);
        view.findViewById(R.id.lblISR).setOnClickListener(this);

        view.findViewById(R.id.lblClaveCategoria).setOnClickListener(this);
        view.findViewById(R.id.lblCategoria).setOnClickListener(this);
        view.findViewById(R.id.lblUnidadMedida).setOnClickListener(this);
        view.findViewById(R.id.lblMaximo).setOnClickListener(this);
        view.findViewById(R.id.lblMinimo).setOnClickListener(this);
        view.findViewById(R.id.lblModificadores).setOnClickListener(this);
        view.findViewById(R.id.lblDiasVigentes).setOnClickListener(this);
        view.findViewById(R.id.lblPiezasCaja).setOnClickListener(this);

        view.findViewById(R.id.lblObservaciones).setOnClickListener(this);
        view.findViewById(R.id.lblEstatus).setOnClickListener(this);

        // Every header background takes the logged-in user's skin colour; Color.parseColor throws
        // IllegalArgumentException if skincolor_usu is not a colour string it accepts, and the
        // string is parsed again for each label.
        view.findViewById(R.id.lblClave).setBackgroundColor(Color.parseColor(SessionUser.getInstance().getUser().skincolor_usu));
        view.findViewById(R.id.lblNombre).setBackgroundColor(Color.parseColor(SessionUser.getInstance().getUser().skincolor_usu));
        view.findViewById(R.id.lblCodigoBarras).setBackgroundColor(Color.parseColor(SessionUser.getInstance().getUser().skincolor_usu));
        view.findViewById(R.id.lblImagen).setBackgroundColor(Color.parseColor(SessionUser.getInstance().getUser().skincolor_usu));

        view.findViewById(R.id.lblPrecioCosto).setBackgroundColor(Color.parseColor(SessionUser.getInstance().getUser().skincolor_usu));
        view.findViewById(R.id.lblPrecioVenta1).setBackgroundColor(Color.parseColor(SessionUser.getInstance().getUser().skincolor_usu));
        view.findViewById(R.id.lblPrecioVentaIVA1).setBackgroundColor(Color.parseColor(SessionUser.getInstance().getUser().skincolor_usu));
        view.findViewById(R.id.lblUtilidad1).setBackgroundColor(Color.parseColor(SessionUser.getInstance().getUser().skincolor_usu));
        view.findViewById(R.id.lblPrecioVenta2).setBackgroundColor(Color.parseColor(SessionUser.getInstance().getUser().skincolor_usu));
        view.findViewById(R.id.lblPrecioVentaIVA2).setBackgroundColor(Color.parseColor(SessionUser.getInstance().getUser().skincolor_usu));
        view.findViewById(R.id.lblUtilidad2).setBackgroundColor(Color.parseColor(SessionUser.getInstance().getUser().skincolor_usu));
        view.findViewById(R.id.lblPrecioVenta3).setBackgroundColor(Color.parseColor(SessionUser.getInstance().getUser().skincolor_usu));
        view.findViewById(R.id.lblPrecioVentaIVA3).setBackgroundColor(Color.parseColor(SessionUser.getInstance().getUser().skincolor_usu));
        view.findViewById(R.id.lblUtilidad3).setBackgroundColor(Color.parseColor(SessionUser.getInstance().getUser().skincolor_usu));

        view.findViewById(R.id.lblClaveIVA).setBackgroundColor(Color.parseColor(SessionUser.getInstance().getUser().skincolor_usu));
        view.findViewById(R.id.lblIva).setBackgroundColor(Color.parseColor(SessionUser.getInstance().getUser().skincolor_usu));
        view.findViewById(R.id.lblClaveIEPS).setBackgroundColor(Color.parseColor(SessionUser.getInstance().getUser().skincolor_usu));
        view.findViewById(R.id.lblIEPS).setBackgroundColor(Color.parseColor(SessionUser.getInstance().getUser().skincolor_usu));
        view.findViewById(R.id.lblClaveISR).setBackgroundColor(Color.parseColor(SessionUser.getInstance().getUser().skincolor_usu));
        view.findViewById(R.id.lblISR).setBackgroundColor(Color.parseColor(SessionUser.getInstance().getUser().skincolor_usu));

        view.findViewById(R.id.lblClaveCategoria).setBackgroundColor(Color.parseColor(SessionUser.getInstance().getUser().skincolor_usu));
        view.findViewById(R.id.lblCategoria).setBackgroundColor(Color.parseColor(SessionUser.getInstance().getUser().skincolor_usu));
        view.findViewById(R.id.lblUnidadMedida).setBackgroundColor(Color.parseColor(SessionUser.getInstance().getUser().skincolor_usu));
        view.findViewById(R.id.lblMaximo).setBackgroundColor(Color.parseColor(SessionUser.getInstance().getUser().skincolor_usu));
        view.findViewById(R.id.lblMinimo).setBackgroundColor(Color.parseColor(SessionUser.getInstance().getUser().skincolor_usu));
        view.findViewById(R.id.lblModificadores).setBackgroundColor(Color.parseColor(SessionUser.getInstance().getUser().skincolor_usu));
        view.findViewById(R.id.lblNumModificadores).setBackgroundColor(Color.parseColor(SessionUser.getInstance().getUser().skincolor_usu));
        view.findViewById(R.id.lblProveedores).setBackgroundColor(Color.parseColor(SessionUser.getInstance().getUser().skincolor_usu));

        view.findViewById(R.id.lblDiasVigentes).setBackgroundColor(Color.parseColor(SessionUser.getInstance().getUser().skincolor_usu));
        view.findViewById(R.id.lblPiezasCaja).setBackgroundColor(Color.parseColor(SessionUser.getInstance().getUser().skincolor_usu));
        view.findViewById(R.id.lblObservaciones).setBackgroundColor(Color.parseColor(SessionUser.getInstance().getUser().skincolor_usu));
        view.findViewById(R.id.lblEstatus).setBackgroundColor(Color.parseColor(SessionUser.getInstance().getUser().skincolor_usu));
        view.findViewById(R.id.lblBandComentario).setBackgroundColor(Color.parseColor(SessionUser.getInstance().getUser().skincolor_usu));
        view.findViewById(R.id.lblConceptoComments).setBackgroundColor(Color.parseColor(SessionUser.getInstance().getUser().skincolor_usu));
        view.findViewById(R.id.lblBandPrecioManual).setBackgroundColor(Color.parseColor(SessionUser.getInstance().getUser().skincolor_usu));

        txtBuscar = view.findViewById(R.id.txtBuscar);
        // Any editor action on the search box, whatever its action id, starts a new search, and
        // returning true marks the event as handled.
        txtBuscar.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                executeBuscar();
                return true;
            }
        });

        // The adapter holds the same items instance that each search later refills, which is why
        // notifyDataSetChanged alone is enough to show new rows.
        adapter = new ItemAdapterAdminProductos(context, items, app.df5, app.df2, app.df, path);
        RecyclerView recyclerView = view.findViewById(R.id.recycler);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new SimpleDividerItemDecoration(getContext()));//decoration line for recyclerview
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // A tap marks the row in the adapter and redraws the whole list so the old highlight
        // clears, shows the edit button and stores the index in pos. Long presses do nothing.
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), recyclerView, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Productos.btnEditar.setVisibility(View.VISIBLE);
                adapter.selectedItem(position);
                adapter.notifyDataSetChanged();
                pos = position;
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        }));

        // The first search runs with an empty box and LAST_ORDER still 0, so it has no filter and
        // no ORDER BY, and rows come in SQLite's own order.
        executeBuscar();

        // When the session's country id is 5, the IEPS and ISR key and name headers are hidden;
        // their click listeners stay attached.
        if (SessionManager.getInstance().getIdPais() == 5) {
            view.findViewById(R.id.lblClaveIEPS).setVisibility(View.GONE);
            view.findViewById(R.id.lblIEPS).setVisibility(View.GONE);
            view.findViewById(R.id.lblClaveISR).setVisibility(View.GONE);
            view.findViewById(R.id.lblISR).setVisibility(View.GONE);
        }

    }

    /**
     * Toolbar buttons start edit, export or import; each header label passes its own sort code to
     * onFilterOrder. The same codes must appear in onFilterOrder, which picks the label to mark,
     * and in ThreadBuscar.doInBackground, which picks the ORDER BY column.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnEditar:
                // Uses pos from the last row tap; it needs a tap since the last search, which is
                // also what makes the button visible, and main set beforehand.
                main.updateTabSelection(items.get(pos));
                break;
            // Email and export share onExportar; the flag is passed to ThreadExportExcel
            // unchanged.
            case R.id.btnEmail:
                onExportar(true);
                break;
            case R.id.btnExportar:
                onExportar(false);
                break;
            case R.id.btnImportar:
                onImportar();
                break;

            case R.id.lblClave:
                onFilterOrder((short) 1);
                break;
            case R.id.lblNombre:
                onFilterOrder((short) 3);
                break;
            case R.id.lblCodigoBarras:
                onFilterOrder((short) 35);
                break;

            case R.id.lblPrecioCosto:
                onFilterOrder((short) 36);
                break;
            // Code 32 sorts by precio_unit1, the price before tax, while code 33 for the IVA
            // header sorts by the computed precio_venta1; the second and third prices follow the
            // same split with 61/63 and 62/64.
            case R.id.lblPrecioVenta1:
                onFilterOrder((short) 32);
                break;
            case R.id.lblPrecioVentaIVA1:
                onFilterOrder((short) 33);
                break;
            case R.id.lblPrecioVenta2:
                onFilterOrder((short) 61);
                break;
            case R.id.lblPrecioVentaIVA2:
                onFilterOrder((short) 63);
                break;
            case R.id.lblPrecioVenta3:
                onFilterOrder((short) 62);
                break;
            case R.id.lblPrecioVentaIVA3:
                onFilterOrder((short) 64);
                break;
            // Utility codes 37, 59 and 60 sort by the computed aliases utilidad1, utilidad2 and
            // utilidad3.
            case R.id.lblUtilidad1:
                onFilterOrder((short) 37);
                break;
            case R.id.lblUtilidad2:
                onFilterOrder((short) 59);
                break;
            case R.id.lblUtilidad3:
                onFilterOrder((short) 60);
                break;

            // Codes 26 to 31 sort by the key or name of the tax, IEPS and ISR joins, in that order
            // of pairs.
            case R.id.lblClaveIVA:
                onFilterOrder((short) 26);
                break;
            case R.id.lblIva:
                onFilterOrder((short) 27);
                break;
            case R.id.lblClaveIEPS:
                onFilterOrder((short) 28);
                break;
            case R.id.lblIEPS:
                onFilterOrder((short) 29);
                break;
            case R.id.lblClaveISR:
                onFilterOrder((short) 30);
                break;
            case R.id.lblISR:
                onFilterOrder((short) 31);
                break;

            case R.id.lblClaveCategoria:
                onFilterOrder((short) 38);
                break;
            case R.id.lblCategoria:
                onFilterOrder((short) 39);
                break;
            case R.id.lblUnidadMedida:
                onFilterOrder((short) 19);
                break;
            case R.id.lblMaximo:
                onFilterOrder((short) 23);
                break;
            case R.id.lblMinimo:
                onFilterOrder((short) 24);
                break;
            case R.id.lblModificadores:
                onFilterOrder((short) 40);
                break;
            case R.id.lblDiasVigentes:
                onFilterOrder((short) 41);
                break;
            case R.id.lblPiezasCaja:
                onFilterOrder((short) 42);
                break;
            case R.id.lblObservaciones:
                onFilterOrder((short) 25);
                break;
            // Code 7 sorts by p.id_sinc, the same column that sets each item's isChecked.
            case R.id.lblEstatus:
                onFilterOrder((short) 7);
                break;
            default:
                break;
        }
    }

    /**
     * Exports whatever items holds now, so a filtered or sorted list is exported as shown. When
     * Net.isOnline reports no connection, or AppUtils.isAppInstalled returns false for the package
     * checked, nothing happens and no message is shown. The first dialog's neutral button exports
     * products; its confirm button opens a second dialog whose neutral exports modifiers and
     * confirm exports providers. Each export runs ThreadExportExcel on the thread pool with the
     * "Catalogs" name and the chosen catalogue constant.
     */
    private void onExportar(boolean isForEmail) {
        if (!Net.isOnline(getContext())) {
            return;
        }

        if (AppUtils.isAppInstalled("com.msp.files"))
            new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                .setTitleText(getString(R.string.que_desea_exportar))
                .setCancelText(getString(R.string.cancelar))
                .setNeutralText(getString(R.string.productos))
                .setConfirmText(getString(R.string.mas))
                .setCancelClickListener(SweetAlertDialog::dismissWithAnimation)
                .setNeutralClickListener(sDialog -> {
                    // The dialog is dismissed before the task starts, so the export runs with no
                    // dialog of this method on screen.
                    sDialog.dismissWithAnimation();

                    // items is passed as it stands; this method makes no copy of it.
                    new ThreadExportExcel(getActivity(), "Catalogs", Constants.EXCEL_PRODS, items, isForEmail)
                            .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

                })
                .setConfirmClickListener(sDialog -> {

                    // The confirm button only leads to the second choice; nothing is exported
                    // until one of its buttons is pressed.
                    sDialog.dismissWithAnimation();
                    new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)// Warning pregunta que elemento quiere exportar a excel
                            .setTitleText(getString(R.string.que_desea_exportar))
                            .setCancelText(getString(R.string.cancelar))
                            .setNeutralText(getString(R.string.modificadores))
                            .setConfirmText(getString(R.string.proveedores))
                            .setCancelClickListener(SweetAlertDialog::dismissWithAnimation)
                            .setNeutralClickListener(sDialog1 -> {
                                sDialog1.dismissWithAnimation();
                                // Same call as the products export, with only the catalogue
                                // constant changed to the modifiers one.
                                new ThreadExportExcel(getActivity(), "Catalogs", Constants.EXCEL_PRODS_MODS, items, isForEmail).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                            })
                            .setConfirmClickListener(sDialog12 -> {
                                sDialog12.dismissWithAnimation();
                                new ThreadExportExcel(getActivity(), "Catalogs", Constants.EXCEL_PRODS_PROVS, items, isForEmail).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                            })
                            .show();
                }).show();
    }

    /**
     * Same two-step dialog as export, but for import: products from the first dialog, modifiers or
     * providers from the second. Each choice first registers this fragment with
     * context.setCurrentFragment and then asks TabletSPFiles to import the chosen catalogue.
     * Unlike export, there is no online check and no installed-app check here.
     */
    private void onImportar() {
        new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)//Warning accion de importar pregunta que elemento quiere
                .setTitleText(getString(R.string.que_desea_importar))
                .setCancelText(getString(R.string.cancelar))
                .setNeutralText(getString(R.string.productos))
                .setConfirmText(getString(R.string.mas))
                .setCancelClickListener(SweetAlertDialog::dismissWithAnimation)
                .setNeutralClickListener(sDialog -> {
                    sDialog.dismissWithAnimation();
                    // Inside a lambda this is still the fragment; the nested lambdas below write
                    // Productos_Consulta.this, which is the same instance.
                    context.setCurrentFragment(this);
                    new TabletSPFiles().importExcel(Constants.EXCEL_PRODS);
                })
                .setConfirmClickListener(sDialog -> {
                    sDialog.dismissWithAnimation();
                    new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)//Warning pregunta que elemento de importar
                            .setTitleText(getString(R.string.que_desea_importar))
                            .setCancelText(getString(R.string.cancelar))
                            .setNeutralText(getString(R.string.modificadores))
                            .setConfirmText(getString(R.string.proveedores))
                            .setCancelClickListener(SweetAlertDialog::dismissWithAnimation)
                            .setNeutralClickListener(sDialog1 -> {
                                sDialog1.dismissWithAnimation();
                                context.setCurrentFragment(Productos_Consulta.this);
                                new TabletSPFiles().importExcel(Constants.EXCEL_PRODS_MODS);
                            })
                            .setConfirmClickListener(sDialog12 -> {
                                sDialog12.dismissWithAnimation();
                                context.setCurrentFragment(Productos_Consulta.this);
                                new TabletSPFiles().importExcel(Constants.EXCEL_PRODS_PROVS);
                            })
                            .show();
                })
                .show();
    }


    // LAST_BY: 100 = ascending, 101 = descending
    private void setViewFilter(TextView view, int order) {
        // Chooses the new direction and draws its arrow on the clicked header, comparing order
        // with LAST_ORDER before onFilterOrder stores the new value. The same header again flips
        // the direction; a different header starts at ascending. Example: Nombre (3) clicked while
        // LAST_ORDER is 1 gives ASC and arrow_down_float; clicked again with LAST_ORDER now 3 it
        // gives DESC and arrow_up_float; a third click returns to ASC.
        if (LAST_ORDER == order) {
            if (LAST_BY == Constants.ASC) {
                LAST_BY = Constants.DESC;
                view.setCompoundDrawablesWithIntrinsicBounds(android.R.drawable.arrow_up_float, 0, 0, 0);
            } else {
                // Any LAST_BY that is not ASC, such as the initial 0, flips to ASC here.
                LAST_BY = Constants.ASC;
                view.setCompoundDrawablesWithIntrinsicBounds(android.R.drawable.arrow_down_float, 0, 0, 0);
            }
        } else {
            // A newly chosen column always starts ascending, whatever direction the previous
            // column had.
            LAST_BY = Constants.ASC;
            view.setCompoundDrawablesWithIntrinsicBounds(android.R.drawable.arrow_down_float, 0, 0, 0);
        }
    }

    /**
     * First clears the drawable of every clickable header so only one arrow shows, then lets
     * setViewFilter set the clicked one. LAST_ORDER must be stored after setViewFilter and before
     * executeBuscar: set earlier, the toggle would always see a repeat click; set later, the query
     * would sort by the previous column.
     */
    private void onFilterOrder(short order) {
        ((TextView) getView().findViewById(R.id.lblClave)).setCompoundDrawables(null, null, null, null);
        ((TextView) getView().findViewById(R.id.lblNombre)).setCompoundDrawables(null, null, null, null);
        ((TextView) getView().findViewById(R.id.lblCodigoBarras)).setCompoundDrawables(null, null, null, null);

        ((TextView) getView().findViewById(R.id.lblPrecioCosto)).setCompoundDrawables(null, null, null, null);
        ((TextView) getView().findViewById(R.id.lblUtilidad1)).setCompoundDrawables(null, null, null, null);
        ((TextView) getView().findViewById(R.id.lblPrecioVenta1)).setCompoundDrawables(null, null, null, null);
        ((TextView) getView().findViewById(R.id.lblPrecioVentaIVA1)).setCompoundDrawables(null, null, null, null);
        ((TextView) getView().findViewById(R.id.lblUtilidad2)).setCompoundDrawables(null, null, null, null);
        ((TextView) getView().findViewById(R.id.lblPrecioVenta2)).setCompoundDrawables(null, null, null, null);
        ((TextView) getView().findViewById(R.id.lblPrecioVentaIVA2)).setCompoundDrawables(null, null, null, null);
        ((TextView) getView().findViewById(R.id.lblUtilidad3)).setCompoundDrawables(null, null, null, null);
        ((TextView) getView().findViewById(R.id.lblPrecioVenta3)).setCompoundDrawables(null, null, null, null);
        ((TextView) getView().findViewById(R.id.lblPrecioVentaIVA3)).setCompoundDrawables(null, null, null, null);

        ((TextView) getView().findViewById(R.id.lblClaveIVA)).setCompoundDrawables(null, null, null, null);
        ((TextView) getView().findViewById(R.id.lblIva)).setCompoundDrawables(null, null, null, null);
        ((TextView) getView().findViewById(R.id.lblClaveIEPS)).setCompoundDrawables(null, null, null, null);
        ((TextView) getView().findViewById(R.id.lblIEPS)).setCompoundDrawables(null, null, null, null);
        ((TextView) getView().findViewById(R.id.lblClaveISR)).setCompoundDrawables(null, null, null, null);
        ((TextView) getView().findViewById(R.id.lblISR)).setCompoundDrawables(null, null, null, null);

        ((TextView) getView().findViewById(R.id.lblClaveCategoria)).setCompoundDrawables(null, null, null, null);
        ((TextView) getView().findViewById(R.id.lblCategoria)).setCompoundDrawables(null, null, null, null);
        ((TextView) getView().findViewById(R.id.lblUnidadMedida)).setCompoundDrawables(null, null, null, null);

        ((TextView) getView().findViewById(R.id.lblMaximo)).setCompoundDrawables(null, null, null, null);
        ((TextView) getView().findViewById(R.id.lblMinimo)).setCompoundDrawables(null, null, null, null);
        ((TextView) getView().findViewById(R.id.lblModificadores)).setCompoundDrawables(null, null, null, null);
        ((TextView) getView().findViewById(R.id.lblDiasVigentes)).setCompoundDrawables(null, null, null, null);
        ((TextView) getView().findViewById(R.id.lblPiezasCaja)).setCompoundDrawables(null, null, null, null);

        ((TextView) getView().findViewById(R.id.lblObservaciones)).setCompoundDrawables(null, null, null, null);
        ((TextView) getView().findViewById(R.id.lblEstatus)).setCompoundDrawables(null, null, null, null);

        // Picks the header that gets the arrow; each code onClick can send has a case here.
        switch (order) {
            case 1:
                setViewFilter(((TextView) getView().findViewById(R.id.lblClave)), order);
                break;
            case 3:
                setViewFilter(((TextView) getView().findViewById(R.id.lblNombre)), order);
                break;
            case 35:
                setViewFilter(((TextView) getView().findViewById(R.id.lblCodigoBarras)), order);
                break;

            case 36:
                setViewFilter(((TextView) getView().findViewById(R.id.lblPrecioCosto)), order);
                break;
            case 37:
                setViewFilter(((TextView) getView().findViewById(R.id.lblUtilidad1)), order);
                break;
            case 32:
                setViewFilter(((TextView) getView().findViewById(R.id.lblPrecioVenta1)), order);
                break;
            case 33:
                setViewFilter(((TextView) getView().findViewById(R.id.lblPrecioVentaIVA1)), order);
                break;
            case 59:
                setViewFilter(((TextView) getView().findViewById(R.id.lblUtilidad2)), order);
                break;
            case 61:
                setViewFilter(((TextView) getView().findViewById(R.id.lblPrecioVenta2)), order);
                break;
            case 63:
                setViewFilter(((TextView) getView().findViewById(R.id.lblPrecioVentaIVA2)), order);
                break;
            case 60:
                setViewFilter(((TextView) getView().findViewById(R.id.lblUtilidad3)), order);
                break;
            case 62:
                setViewFilter(((TextView) getView().findViewById(R.id.lblPrecioVenta3)), order);
                break;
            case 64:
                setViewFilter(((TextView) getView().findViewById(R.id.lblPrecioVentaIVA3)), order);
                break;

            case 26:
                setViewFilter(((TextView) getView().findViewById(R.id.lblClaveIVA)), order);
                break;
            case 27:
                setViewFilter(((TextView) getView().findViewById(R.id.lblIva)), order);
                break;
            case 28:
                setViewFilter(((TextView) getView().findViewById(R.id.lblClaveIEPS)), order);
                break;
            case 29:
                setViewFilter(((TextView) getView().findViewById(R.id.lblIEPS)), order);
                break;
            case 30:
                setViewFilter(((TextView) getView().findViewById(R.id.lblClaveISR)), order);
                break;
            case 31:
                setViewFilter(((TextView) getView().findViewById(R.id.lblISR)), order);
                break;

            case 38:
                setViewFilter(((TextView) getView().findViewById(R.id.lblClaveCategoria)), order);
                break;
            case 39:
                setViewFilter(((TextView) getView().findViewById(R.id.lblCategoria)), order);
                break;
            case 19:
                setViewFilter(((TextView) getView().findViewById(R.id.lblUnidadMedida)), order);
                break;

            case 23:
                setViewFilter(((TextView) getView().findViewById(R.id.lblMaximo)), order);
                break;
            case 24:
                setViewFilter(((TextView) getView().findViewById(R.id.lblMinimo)), order);
                break;
            case 40:
                setViewFilter(((TextView) getView().findViewById(R.id.lblModificadores)), order);
                break;
            case 41:
                setViewFilter(((TextView) getView().findViewById(R.id.lblDiasVigentes)), order);
                break;
            case 42:
                setViewFilter(((TextView) getView().findViewById(R.id.lblPiezasCaja)), order);
                break;

            case 25:
                setViewFilter(((TextView) getView().findViewById(R.id.lblObservaciones)), order);
                break;
            case 7:
                setViewFilter(((TextView) getView().findViewById(R.id.lblEstatus)), order);
                break;
        }

        // Stored only now, after setViewFilter has compared it with the previous code.
        LAST_ORDER = order;
        executeBuscar();
    }


    /**
     * Each call starts a separate ThreadBuscar on the shared thread pool, so quick repeated
     * searches can run side by side, each with its own loading dialog, and each refills items when
     * its query ends.
     */
    public void executeBuscar() {
        new ThreadBuscar().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Runs one search. The WHERE filter is built on the main thread, the query runs in the
     * background, and items, the list and toolbar are then refreshed. Each call starts a
     * new task with its own loading dialog.
     */
    private class ThreadBuscar extends AsyncTask<Void, Integer, Boolean> {

        /**
         * Filter suffix appended after "WHERE p.id_tpoProd = 1"; it always ends with a space so
         * the ORDER BY added in doInBackground stays a separate token.
         */
        private String where = "";
        /**
         * Rows collected on the worker thread; items is not touched until onProgressUpdate runs on
         * the main thread.
         */
        private final List<Prod> found = new ArrayList<>();
        /**
         * Created and shown in onPreExecute and dismissed in onPostExecute, so every search shows
         * its own dialog until it ends.
         */
        private LoadingDialog mLoadingDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mLoadingDialog = new LoadingDialog(getActivity());
            mLoadingDialog.setText(getString(R.string.buscando_productos));
            mLoadingDialog.show();

            // items is the same list the adapter was built with. doInBackground fills found, and
            // items is replaced with it on the main thread in onProgressUpdate.
            where = " ";
            // For search text abc, where becomes " AND ( cve_prod LIKE '%abc%' OR nom_prod LIKE
            // '%abc%' ... OR observaciones_prod LIKE '%abc%' ) " once replaceFirst removes the
            // leading OR. " AND ( " holds no OR, so the first match is always that leading one. A
            // product is listed when any of the 16 fields contains the text.
            if (!txtBuscar.getText().toString().trim().isEmpty()) {
                where += " AND ( ";
                // i.nom_iva and ii.nom_iva are the names from the tax and IEPS joins; numeric
                // columns such as the prices are matched by LIKE after SQLite turns them into
                // text.
                String fields[] = {"cve_prod", "nom_prod", "cod_barras_prod", "precio_costo", "precio_unit1", "precio_unit2", "precio_unit3", "i.nom_iva", "ii.nom_iva", "nom_cat", "cve_unidad", "maximos", "minimos", "num_modificadores", "piezas_x_caja", "observaciones_prod"};

                // single quotes are doubled so the search text stays inside the SQL literal
                for (String field : fields)
                    where += " OR " + field + " LIKE '%" + txtBuscar.getText().toString().trim().replace("'", "''") + "%'";

                where = where.replaceFirst("OR", "");
                where += " ) ";
            }
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            // Opened here and closed after publishProgress, the same DatabaseManager pairing used
            // in onViewCreated.
            SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();

            // INNER JOINs mean a product with no matching category or unit row is not listed; the
            // three LEFT JOINs to tab_ivas keep products without tax, IEPS or ISR, and IFNULL
            // turns those keys and names into empty strings. precio_ventaN adds only the first
            // join's percentage: precio_unit1 of 100 with porcentaje_iva 0.16 gives 100 + 100 *
            // 0.16 = 116, and 100 with no tax row. utilidadN is unit price minus cost, e.g. 100 -
            // 60 = 40; num_mods and num_proveedores count linked rows for each product.
            String sql = "SELECT p.id_prod, p.cve_prod, p.nom_prod, p.cod_barras_prod, p.imagen_prod, p.id_cat, c.cve_cat, c.nom_cat, \r\n" +
                    "        p.id_iva, IFNULL(i.cve_iva, '') AS cve_iva, IFNULL(i.nom_iva, '') AS nom_iva, p.id_ieps, \r\n" +
                    "        IFNULL(ii.cve_iva, '') AS cve_ieps, IFNULL(ii.nom_iva, '') AS nom_ieps, p.id_isr, \r\n" +
                    "        IFNULL(iii.cve_iva, '') AS cve_isr, IFNULL(iii.nom_iva, '') AS nom_isr, \r\n" +
                    "        p.precio_unit1, p.precio_unit2, p.precio_unit3, " +
                    "       (p.precio_unit1 + ( p.precio_unit1 * IFNULL(i.porcentaje_iva, 0.0) ) ) AS precio_venta1, \r\n" +
                    "        (p.precio_unit2 + ( p.precio_unit2 * IFNULL(i.porcentaje_iva, 0.0) ) ) AS precio_venta2, \r\n" +
                    "        (p.precio_unit3 + ( p.precio_unit3 * IFNULL(i.porcentaje_iva, 0.0) ) ) AS precio_venta3, \r\n" +
                    "        p.precio_costo, (p.precio_unit1 - p.precio_costo) AS utilidad1, \r\n" +
                    "       (p.precio_unit2 - p.precio_costo) AS utilidad2, (p.precio_unit3 - p.precio_costo) AS utilidad3, \r\n" +
                    "       p.band_comentario_venta, p.concepto_comentario, \r\n" +
                    "       p.band_precio_con_iva, p.id_unidad, u.cve_unidad, p.maximos, p.minimos, p.num_modificadores, \r\n" +
                    "        (SELECT COUNT(*) FROM tab_productosXMod pm WHERE p.id_prod = pm.id_prod) as num_mods, \r\n" +
                    "        p.piezas_x_caja, p.dias_vigencia, p.observaciones_prod, p.id_sinc, " +
                    "       (SELECT COUNT(*) FROM tab_productosXProv pp WHERE p.id_prod = pp.id_prod) as num_proveedores, band_precio_manual \r\n" +
                    "FROM tab_productos p \r\n" +
                    "   INNER JOIN tab_categorias c ON p.id_cat = c.id_cat \r\n" +
                    "   LEFT JOIN tab_ivas i ON p.id_iva = i.id_iva \r\n" +
                    "   LEFT JOIN tab_ivas ii ON p.id_ieps = ii.id_iva \r\n" +
                    "   LEFT JOIN tab_ivas iii ON p.id_isr = iii.id_iva \r\n" +
                    "   INNER JOIN tab_unidadMedida u ON p.id_unidad = u.id_unidad \r\n" +
                    " WHERE p.id_tpoProd = 1" + where;

            // A header code appends its column, then ASC or DESC from LAST_BY; with LAST_ORDER 0
            // neither is added and the filter suffix ends the query.
            if (LAST_ORDER > 0) {
                switch (LAST_ORDER) {
                    case 1:
                        sql += "ORDER BY cve_prod ";
                        break;
                    case 3:
                        sql += "ORDER BY nom_prod ";
                        break;
                    case 35:
                        sql += "ORDER BY cod_barras_prod ";
                        break;

                    case 36:
                        sql += "ORDER BY precio_costo ";
                        break;
                    case 37:
                        sql += "ORDER BY utilidad1 ";
                        break;
                    case 32:
                        sql += "ORDER BY precio_unit1 ";
                        break;
                    case 59:
                        sql += "ORDER BY utilidad2 ";
                        break;
                    case 61:
                        sql += "ORDER BY precio_unit2 ";
                        break;
                    case 60:
                        sql += "ORDER BY utilidad3 ";
                        break;
                    case 62:
                        sql += "ORDER BY precio_unit3 ";
                        break;
                    case 33:
                        sql += "ORDER BY precio_venta1 ";
                        break;
                    case 63:
                        sql += "ORDER BY precio_venta2 ";
                        break;
                    case 64:
                        sql += "ORDER BY precio_venta3 ";
                        break;

                    // These sort on the raw joined columns, not the IFNULL aliases, so products
                    // with no tax row have NULL there, and SQLite puts NULL before other values in
                    // ascending order.
                    case 26:
                        sql += "ORDER BY i.cve_iva ";
                        break;
                    case 27:
                        sql += "ORDER BY i.nom_iva ";
                        break;
                    case 28:
                        sql += "ORDER BY ii.cve_iva ";
                        break;
                    case 29:
                        sql += "ORDER BY ii.nom_iva ";
                        break;
                    case 30:
                        sql += "ORDER BY iii.cve_iva ";
                        break;
                    case 31:
                        sql += "ORDER BY iii.nom_iva ";
                        break;

                    case 38:
                        sql += "ORDER BY cve_cat ";
                        break;
                    case 39:
                        sql += "ORDER BY nom_cat ";
                        break;
                    case 19:
                        sql += "ORDER BY cve_unidad ";
                        break;

                    case 23:
                        sql += "ORDER BY maximos ";
                        break;
                    case 24:
                        sql += "ORDER BY minimos ";
                        break;
                    case 40:
                        sql += "ORDER BY num_modificadores ";
                        break;
                    case 41:
                        sql += "ORDER BY dias_vigencia ";
                        break;
                    case 42:
                        sql += "ORDER BY piezas_x_caja ";
                        break;

                    case 25:
                        sql += "ORDER BY observaciones_prod ";
                        break;
                    case 7:
                        sql += "ORDER BY p.id_sinc ";
                        break;
                }

                if (LAST_BY == Constants.ASC)
                    sql += "ASC";
                else
                    sql += "DESC";
            }

            // Every column below is found by name with getColumnIndexOrThrow, so renaming an alias
            // in sql without changing it here throws IllegalArgumentException.
            Cursor cursor = db.rawQuery(sql, null);
            while (cursor.moveToNext()) {
                Prod item = new Prod();
                item.id_prod = cursor.getInt(cursor.getColumnIndexOrThrow("id_prod"));
                item.cve_prod = cursor.getString(cursor.getColumnIndexOrThrow("cve_prod"));
                item.nom_prod = cursor.getString(cursor.getColumnIndexOrThrow("nom_prod"));
                item.cod_barras_prod = cursor.getString(cursor.getColumnIndexOrThrow("cod_barras_prod"));
                item.imagen_prod = cursor.getString(cursor.getColumnIndexOrThrow("imagen_prod"));

                item.id_cat = cursor.getInt(cursor.getColumnIndexOrThrow("id_cat"));
                item.cve_cat = cursor.getString(cursor.getColumnIndexOrThrow("cve_cat"));
                item.nom_cat = cursor.getString(cursor.getColumnIndexOrThrow("nom_cat"));


                item.id_iva = cursor.getInt(cursor.getColumnIndexOrThrow("id_iva"));
                item.cve_iva = cursor.getString(cursor.getColumnIndexOrThrow("cve_iva"));
                item.nom_iva = cursor.getString(cursor.getColumnIndexOrThrow("nom_iva"));

                item.id_ieps = cursor.getInt(cursor.getColumnIndexOrThrow("id_ieps"));
                item.cve_ieps = cursor.getString(cursor.getColumnIndexOrThrow("cve_ieps"));
                item.nom_ieps = cursor.getString(cursor.getColumnIndexOrThrow("nom_ieps"));

                item.id_isr = cursor.getInt(cursor.getColumnIndexOrThrow("id_isr"));
                item.cve_isr = cursor.getString(cursor.getColumnIndexOrThrow("cve_isr"));
                item.nom_isr = cursor.getString(cursor.getColumnIndexOrThrow("nom_isr"));

                // Prices, cost and utilities are read as doubles; the utilities come from the SQL
                // subtraction, not from Java.
                item.precio_costo = cursor.getDouble(cursor.getColumnIndexOrThrow("precio_costo"));
                item.utilidad1 = cursor.getDouble(cursor.getColumnIndexOrThrow("utilidad1"));
                item.utilidad2 = cursor.getDouble(cursor.getColumnIndexOrThrow("utilidad2"));
                item.utilidad3 = cursor.getDouble(cursor.getColumnIndexOrThrow("utilidad3"));

                item.precio_unit1 = cursor.getDouble(cursor.getColumnIndexOrThrow("precio_unit1"));
                item.precio_venta1 = cursor.getDouble(cursor.getColumnIndexOrThrow("precio_venta1"));
                item.precio_unit2 = cursor.getDouble(cursor.getColumnIndexOrThrow("precio_unit2"));
                item.precio_venta2 = cursor.getDouble(cursor.getColumnIndexOrThrow("precio_venta2"));
                item.precio_unit3 = cursor.getDouble(cursor.getColumnIndexOrThrow("precio_unit3"));
                item.precio_venta3 = cursor.getDouble(cursor.getColumnIndexOrThrow("precio_venta3"));

                item.band_precio_con_iva = cursor.getString(cursor.getColumnIndexOrThrow("band_precio_con_iva"));


                item.id_unidad = cursor.getInt(cursor.getColumnIndexOrThrow("id_unidad"));
                item.cve_unidad = cursor.getString(cursor.getColumnIndexOrThrow("cve_unidad"));


                item.maximos = cursor.getDouble(cursor.getColumnIndexOrThrow("maximos"));
                item.minimos = cursor.getDouble(cursor.getColumnIndexOrThrow("minimos"));

                item.num_modificadores = cursor.getInt(cursor.getColumnIndexOrThrow("num_modificadores"));

                item.num_mods = cursor.getInt(cursor.getColumnIndexOrThrow("num_mods"));
                item.piezas_x_caja = cursor.getInt(cursor.getColumnIndexOrThrow("piezas_x_caja"));
                item.dias_vigencia = cursor.getInt(cursor.getColumnIndexOrThrow("dias_vigencia"));

                item.observaciones_prod = cursor.getString(cursor.getColumnIndexOrThrow("observaciones_prod"));
                item.band_comentario_venta = cursor.getString(cursor.getColumnIndexOrThrow("band_comentario_venta"));
                item.concepto_comentario = cursor.getString(cursor.getColumnIndexOrThrow("concepto_comentario"));

                item.id_sinc = cursor.getInt(cursor.getColumnIndexOrThrow("id_sinc"));
                // isChecked is true only when id_sinc equals 1; the status header sorts by that
                // same column.
                item.isChecked = cursor.getInt(cursor.getColumnIndexOrThrow("id_sinc")) == 1;

                item.num_proveedores = cursor.getInt(cursor.getColumnIndexOrThrow("num_proveedores"));
                item.band_precio_manual = cursor.getString(cursor.getColumnIndexOrThrow("band_precio_manual"));

                found.add(item);
            }
            cursor.close();
            // Sends the rows to onProgressUpdate on the main thread; onPostExecute, which closes
            // the dialog, runs after it, so the list is filled before the dialog goes away.
            publishProgress();
            DatabaseManager.getInstance().closeDatabase();
            return true;
        }

        /**
         * The result is always true and is only passed on to super; the dialog is dismissed
         * whatever the query found, including no rows.
         */
        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            mLoadingDialog.dismiss();
        }

        /**
         * Puts the new rows on screen and refreshes the toolbar that belongs to Productos.
         */
        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            // Clearing and refilling the same list keeps the reference the adapter holds; an empty
            // result empties the list.
            items.clear();
            items.addAll(found);
            adapter.notifyDataSetChanged();
            // Hidden after every search so edit can only follow a tap on a row of the new list.
            Productos.btnEditar.setVisibility(View.GONE);
            // Shows the email button when it is hidden and any entry of app.getConfigsReports()
            // equals 5; nothing here ever hides it again.
            if (Productos.btnEmail.getVisibility() == View.GONE) {
                for (Integer i : app.getConfigsReports()) {
                    if (i == 5) {
                        Productos.btnEmail.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

}
