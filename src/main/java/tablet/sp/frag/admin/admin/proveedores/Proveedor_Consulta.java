/*
 * Lists the providers stored in the tab_proveedores SQLite table and lets the user narrow them
 * with a search box, sort them by tapping a column header, pick a row for editing, and export,
 * email or import the catalog as a spreadsheet. Every refresh goes through executeBuscar, which
 * starts a ThreadBuscar. Its UI-thread setup clears the list and turns the search text into a
 * parameterized WHERE clause. The background step runs the query with the current sort state and
 * builds Prov objects, and the progress callback moves them into items on the UI thread. The items
 * list is shared by the recycler adapter, the export task and the edit action, while LAST_ORDER
 * and LAST_BY keep the sort column code and direction between searches.
 */
package tablet.sp.frag.admin.admin.proveedores;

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
import tablet.sp.adapters.ItemAdapterAdminProveedor;
import tablet.sp.bean.Constants;
import tablet.sp.db.DatabaseManager;
import tablet.sp.excel.ThreadExportExcel;
import tablet.sp.model.Prov;
import tablet.sp.net.Net;
import tablet.sp.providers.TabletSPFiles;
import tablet.sp.widgets.LoadingDialog;
import tablet.sp.widgets.RecyclerItemClickListener;
import tablet.sp.widgets.SimpleDividerItemDecoration;
import cn.pedant.SweetAlert.SweetAlertDialog;

public class Proveedor_Consulta extends Fragment implements View.OnClickListener {
    /**
     * Sort direction, compared against Constants.ASC; the query reads it only when LAST_ORDER is
     * above zero.
     */
    private short LAST_BY;
    /**
     * Code of the sorted column, one of 1, 3, 9, 50, 10, 12, 14, 15 or 7 as mapped in onClick; it
     * stays 0 until the first header tap, and 0 means no ORDER BY clause.
     */
    private short LAST_ORDER;
    private App app;
    /**
     * Set in onAttach only when the host is an AppCompatActivity; onImportar dereferences it.
     */
    public Activity_Frame context;
    /**
     * Assigned from outside this class; the edit button passes the selected Prov to its
     * updateTabSelection.
     */
    public Proveedor main;

    /**
     * Rows currently shown; each search clears and refills this same list rather than replacing
     * it, and the export task receives it as well.
     */
    private List<Prov> items;
    private tablet.sp.adapters.ItemAdapterAdminProveedor adapter;
    /**
     * Index of the last tapped row, -1 before any tap; read by the edit button, which only becomes
     * visible after a row tap.
     */
    private int pos = -1;

    private EditText txtBuscar;

    public Proveedor_Consulta() { }

    /**
     * The arguments bundle is empty, and nothing in this fragment reads arguments.
     */
    public static Proveedor_Consulta newInstance() {
        Proveedor_Consulta f = new Proveedor_Consulta();
        Bundle args = new Bundle();
        f.setArguments(args);
        return f;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof AppCompatActivity)
            this.context = (Activity_Frame) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.frag_admin_proveedor_consulta, container, false);

        // The application object supplies the user's skin color here and the report config list
        // read in onProgressUpdate.
        app = (App) getActivity().getApplication();
        items = new ArrayList<>();

        // Every sortable header sends its taps to onClick, which turns the header into a sort
        // code.
        layout.findViewById(R.id.lblClave).setOnClickListener(this);
        layout.findViewById(R.id.lblNombre).setOnClickListener(this);
        layout.findViewById(R.id.lblRFC).setOnClickListener(this);
        layout.findViewById(R.id.lblContacto).setOnClickListener(this);
        layout.findViewById(R.id.lblTelefono).setOnClickListener(this);
        layout.findViewById(R.id.lblCelular).setOnClickListener(this);
        layout.findViewById(R.id.lblEmail).setOnClickListener(this);
        layout.findViewById(R.id.lblComentario).setOnClickListener(this);
        layout.findViewById(R.id.lblEstatus).setOnClickListener(this);

        // Headers take the user's skin color; Color.parseColor throws IllegalArgumentException if
        // skincolor_usu is not a color string it accepts.
        layout.findViewById(R.id.lblClave).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        layout.findViewById(R.id.lblNombre).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        layout.findViewById(R.id.lblRFC).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        layout.findViewById(R.id.lblContacto).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        layout.findViewById(R.id.lblTelefono).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        layout.findViewById(R.id.lblCelular).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        layout.findViewById(R.id.lblEmail).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        layout.findViewById(R.id.lblComentario).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        layout.findViewById(R.id.lblEstatus).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));

        // The seven delivery-day and seven payment-day headers are colored but get no click
        // listener, so they cannot be sorted.
        layout.findViewById(R.id.lblEntrega1).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        layout.findViewById(R.id.lblEntrega2).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        layout.findViewById(R.id.lblEntrega3).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        layout.findViewById(R.id.lblEntrega4).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        layout.findViewById(R.id.lblEntrega5).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        layout.findViewById(R.id.lblEntrega6).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        layout.findViewById(R.id.lblEntrega7).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        layout.findViewById(R.id.lblPago1).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        layout.findViewById(R.id.lblPago2).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        layout.findViewById(R.id.lblPago3).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        layout.findViewById(R.id.lblPago4).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        layout.findViewById(R.id.lblPago5).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        layout.findViewById(R.id.lblPago6).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        layout.findViewById(R.id.lblPago7).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));

        txtBuscar = layout.findViewById(R.id.txtBuscar);
        // Any editor action on the search box reruns the query, and returning true consumes the
        // event.
        txtBuscar.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                executeBuscar();
                return true;
            }
        });

        // The action buttons are static fields on Proveedor; this fragment installs itself as
        // their click listener.
        Proveedor.btnExportar.setOnClickListener(this);
        Proveedor.btnImportar.setOnClickListener(this);
        Proveedor.btnEditar.setOnClickListener(this);
        Proveedor.btnEmail.setOnClickListener(this);

        // The adapter is built over items, which every search clears and refills before calling
        // notifyDataSetChanged.
        adapter = new tablet.sp.adapters.ItemAdapterAdminProveedor(getContext(), items);

        RecyclerView recycler = layout.findViewById(R.id.recycler);
        recycler.setAdapter(adapter);
        recycler.addItemDecoration(new SimpleDividerItemDecoration(getContext()));
        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Tapping a row highlights it in the adapter, shows the edit button and records the index
        // for btnEditar; long presses do nothing.
        recycler.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), recycler, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Proveedor.btnEditar.setVisibility(View.VISIBLE);
                adapter.selectedItem(position);
                adapter.notifyDataSetChanged();
                pos = position;
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        }));

        return layout;
    }

    /**
     * The first search runs here, after onCreateView has set txtBuscar, items and the adapter that
     * ThreadBuscar uses; with a blank box and no sort it loads every provider.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // - EXECUTE DEFAULT QUERY
        executeBuscar();
    }

    @Override
    public void onClick(View view) {
        // Header taps map to sort codes that ThreadBuscar turns into ORDER BY columns, e.g.
        // lblNombre gives 3, which becomes ORDER BY nom_prov; onFilterOrder uses the same codes to
        // choose which header gets the arrow.
        switch (view.getId()) {
            case R.id.lblClave:
                onFilterOrder((short) 1);
                break;
            case R.id.lblNombre:
                onFilterOrder((short) 3);
                break;
            case R.id.lblRFC:
                onFilterOrder((short) 9);
                break;
            case R.id.lblContacto:
                onFilterOrder((short) 50);
                break;
            case R.id.lblTelefono:
                onFilterOrder((short) 10);
                break;
            case R.id.lblCelular:
                onFilterOrder((short) 12);
                break;
            case R.id.lblEmail:
                onFilterOrder((short) 14);
                break;
            case R.id.lblComentario:
                onFilterOrder((short) 15);
                break;
            case R.id.lblEstatus:
                onFilterOrder((short) 7);
                break;

            // Export and email share one path and differ only in the sendEmail flag.
            case R.id.btnExportar:
                onExportar(false);
                break;
            case R.id.btnEmail:
                onExportar(true);
                break;
            case R.id.btnImportar:
                onImportar();
                break;
            case R.id.btnEditar:
                // Uses the index saved by the last row tap.
                main.updateTabSelection(items.get(pos));
                break;

        }
    }

    /**
     * Nothing happens when the device is offline. An empty list asks for confirmation before
     * exporting the empty layout. sendEmail is true only for the email button.
     */
    private void onExportar(boolean sendEmail) {
        if (Net.isOnline(getContext())) {
            if (items.isEmpty()) {
                SweetAlertDialog wb = new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE);
                wb.setTitleText(getString(R.string.desea_descargar_el_layout_vacio));
                wb.setCancelText(getString(R.string.no));
                wb.setConfirmText(getString(R.string.si));
                wb.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismissWithAnimation();
                    }
                });
                wb.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismissWithAnimation();
                        // Exports items even though it is empty, which yields the empty layout the
                        // dialog asked about.
                        new ThreadExportExcel(Proveedor_Consulta.this.getActivity(), "Catalogs", Constants.EXCEL_PROV, items, sendEmail).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    }
                });
                wb.show();
            } else {
                // Runs on the AsyncTask thread pool so the spreadsheet is built off the UI thread.
                new ThreadExportExcel(this.getActivity(), "Catalogs", Constants.EXCEL_PROV, items, sendEmail).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        }
    }

    private void onImportar() {
        // The host activity is given this fragment as its current fragment before the import
        // starts.
        context.setCurrentFragment(this);
        new TabletSPFiles().importExcel(Constants.EXCEL_PROV);
    }

    /**
     * Tapping the column that is already sorted flips the direction, and any other column starts
     * ascending. Example from a fresh screen: the first tap on lblNombre finds LAST_ORDER 0, not
     * 3, so it sets ASC with a down arrow; a second tap finds 3 equal to 3 and ASC set, so it
     * switches to DESC with an up arrow.
     */
    private void setViewFilter(TextView v, int order) {
        if (LAST_ORDER == order) {
            if (LAST_BY == Constants.ASC) {
                LAST_BY = Constants.DESC;
                v.setCompoundDrawablesWithIntrinsicBounds(android.R.drawable.arrow_up_float, 0, 0, 0);
            }
            else {
                LAST_BY = Constants.ASC;
                v.setCompoundDrawablesWithIntrinsicBounds(android.R.drawable.arrow_down_float, 0, 0, 0);
            }
        }
        else {
            LAST_BY = Constants.ASC;
            v.setCompoundDrawablesWithIntrinsicBounds(android.R.drawable.arrow_down_float, 0, 0, 0);
        }
    }

    /**
     * Every header arrow is cleared first so only the tapped header shows one; then the new code
     * is stored and the search reruns with it.
     */
    private void onFilterOrder(short order) {
        // - CLEAR FILTER ICON
        ((TextView) getView().findViewById(R.id.lblClave)).setCompoundDrawables(null, null,null, null);
        ((TextView) getView().findViewById(R.id.lblNombre)).setCompoundDrawables(null, null,null, null);
        ((TextView) getView().findViewById(R.id.lblRFC)).setCompoundDrawables(null, null,null, null);
        ((TextView) getView().findViewById(R.id.lblContacto)).setCompoundDrawables(null, null,null, null);
        ((TextView) getView().findViewById(R.id.lblTelefono)).setCompoundDrawables(null, null,null, null);
        ((TextView) getView().findViewById(R.id.lblCelular)).setCompoundDrawables(null, null,null, null);
        ((TextView) getView().findViewById(R.id.lblEmail)).setCompoundDrawables(null, null,null, null);
        ((TextView) getView().findViewById(R.id.lblComentario)).setCompoundDrawables(null, null,null, null);
        ((TextView) getView().findViewById(R.id.lblEstatus)).setCompoundDrawables(null, null,null, null);

        // - SET FILTER ICON
        switch (order) {
            case 1:
                setViewFilter((TextView) getView().findViewById(R.id.lblClave), order);
                break;
            case 3:
                setViewFilter((TextView) getView().findViewById(R.id.lblNombre), order);
                break;
            case 9:
                setViewFilter((TextView) getView().findViewById(R.id.lblRFC), order);
                break;
            case 50:
                setViewFilter((TextView) getView().findViewById(R.id.lblContacto), order);
                break;
            case 10:
                setViewFilter((TextView) getView().findViewById(R.id.lblTelefono), order);
                break;
            case 12:
                setViewFilter((TextView) getView().findViewById(R.id.lblCelular), order);
                break;
            case 14:
                setViewFilter((TextView) getView().findViewById(R.id.lblEmail), order);
                break;
            case 15:
                setViewFilter((TextView) getView().findViewById(R.id.lblComentario), order);
                break;
            case 7:
                setViewFilter((TextView) getView().findViewById(R.id.lblEstatus), order);
                break;
        }

        // Updated only after setViewFilter, because that method compares the tap against the
        // previous column code.
        LAST_ORDER = order;
        executeBuscar();
    }

    /**
     * Each call starts a new ThreadBuscar on the thread pool, with the search text and sort state
     * current at that moment.
     */
    public void executeBuscar() {
        new ThreadBuscar().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * One search: onPreExecute on the UI thread shows a loading dialog, clears items and builds
     * the filter; doInBackground queries; onProgressUpdate on the UI thread swaps the rows in;
     * onPostExecute dismisses the dialog.
     */
    private class ThreadBuscar extends AsyncTask<Void, Integer, Boolean> {
        private LoadingDialog mLoadingDialog;
        /**
         * Stays empty when the search box is blank, so the query then has no WHERE clause.
         */
        private String where;
        // Bound values for the LIKE placeholders in "where"
        private final List<String> whereArgs = new ArrayList<>();
        // Rows read in the background, moved into items on the UI thread
        private final List<Prov> found = new ArrayList<>();

        ThreadBuscar() {
            where = "";
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog stays up until onPostExecute dismisses it.
            mLoadingDialog = new LoadingDialog(Proveedor_Consulta.this.getActivity());
            mLoadingDialog.setText(getString(R.string.buscando_proveedores));
            mLoadingDialog.show();

            // Cleared on the UI thread before the new rows are put into the list.
            items.clear();
            // Cleared here so the list is empty while the query runs.
            adapter.notifyDataSetChanged();

            // The search text is read here because views belong to the UI thread and
            // doInBackground must not touch them; blank or whitespace-only text leaves where and
            // whereArgs empty.
            if (!txtBuscar.getText().toString().trim().isEmpty()) {
                String[] colums = {"cve_prov", "nom_prov", "rfc_prov", "contacto_prov", "tel_prov",
                        "cel_prov", "email_prov", "coment_prov"};
                // Afterwards where begins with " OR", and replaceFirst turns only that first OR
                // into WHERE, so " OR cve_prov LIKE ? OR nom_prov LIKE ?…" becomes " WHERE
                // cve_prov LIKE ? OR nom_prov LIKE ?…", followed by a line break.
                for (String column : colums) {
                    where += " OR " + column + " LIKE ?";
                    // Each of the eight columns gets its own placeholder and its own copy of the
                    // trimmed text wrapped in %, so a row matches when any column contains the
                    // text; the value is bound rather than written into the SQL.
                    whereArgs.add("%" + txtBuscar.getText().toString().trim() + "%");
                }
                where = where.replaceFirst("OR", "WHERE") + " \r\n";
            }
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            // Paired with closeDatabase at the end of this method.
            SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();

            StringBuilder query = new StringBuilder("SELECT id_prov, cve_prov, nom_prov, rfc_prov, dias_entrega_prov, dias_pago_prov,  \n       contacto_prov, tel_prov, cel_prov, email_prov, coment_prov, id_sinc \r\n");

            // where already starts with a space and ends with a line break, so it fits between the
            // table name and any ORDER BY.
            query.append("FROM tab_proveedores ").append(where);

            // A zero code, the state before any header tap, adds no ORDER BY, and the rows come
            // back in whatever order SQLite returns them.
            if (LAST_ORDER > 0) {
                // Each header code selects one column; the lblEstatus code 7 sorts by id_sinc.
                switch(LAST_ORDER) {
                    case 1:
                        query.append("ORDER BY cve_prov ");
                        break;
                    case 3:
                        query.append("ORDER BY nom_prov ");
                        break;
                    case 9:
                        query.append("ORDER BY rfc_prov ");
                        break;
                    case 50:
                        query.append("ORDER BY contacto_prov ");
                        break;
                    case 10:
                        query.append("ORDER BY tel_prov ");
                        break;
                    case 12:
                        query.append("ORDER BY cel_prov ");
                        break;
                    case 14:
                        query.append("ORDER BY email_prov ");
                        break;
                    case 15:
                        query.append("ORDER BY coment_prov ");
                        break;
                    case 7:
                        query.append("ORDER BY id_sinc ");
                        break;
                }

                // Any LAST_BY other than Constants.ASC sorts descending.
                if (LAST_BY == Constants.ASC) query.append("ASC");
                else query.append("DESC");
            }

            // whereArgs holds eight values when where has eight placeholders and none when where
            // is empty, so the counts always agree.
            Cursor cur = db.rawQuery(query.toString(), whereArgs.toArray(new String[0]));

            while (cur.moveToNext()) {
                // Each day string is scanned for the digits 1 to 7, with 1 setting the _domingo
                // field through 7 setting _sabado; a present digit gives "s" and a missing one
                // gives "-", so "246" marks only lunes, miercoles and viernes.
                String dias_entrega = cur.getString(cur.getColumnIndexOrThrow("dias_entrega_prov"));
                String dias_pago = cur.getString(cur.getColumnIndexOrThrow("dias_pago_prov"));

                Prov item = new Prov(
                        cur.getInt(cur.getColumnIndexOrThrow("id_prov")),
                        cur.getString(cur.getColumnIndexOrThrow("cve_prov")),
                        cur.getString(cur.getColumnIndexOrThrow("nom_prov")),
                        cur.getString(cur.getColumnIndexOrThrow("rfc_prov")),
                        cur.getString(cur.getColumnIndexOrThrow("dias_entrega_prov")),
                        cur.getString(cur.getColumnIndexOrThrow("dias_pago_prov")),
                        cur.getString(cur.getColumnIndexOrThrow("contacto_prov")),
                        cur.getString(cur.getColumnIndexOrThrow("tel_prov")),
                        cur.getString(cur.getColumnIndexOrThrow("cel_prov")),
                        cur.getString(cur.getColumnIndexOrThrow("email_prov")),
                        cur.getString(cur.getColumnIndexOrThrow("coment_prov")),
                        cur.getInt(cur.getColumnIndexOrThrow("id_sinc"))
                );

                //Dias Entrega
                if (dias_entrega.contains("1")) item.entrega_domingo = "s"; else item.entrega_domingo = "-";
                if (dias_entrega.contains("2")) item.entrega_lunes = "s"; else item.entrega_lunes = "-";
                if (dias_entrega.contains("3")) item.entrega_martes = "s"; else item.entrega_martes = "-";
                if (dias_entrega.contains("4")) item.entrega_miercoles = "s"; else item.entrega_miercoles = "-";
                if (dias_entrega.contains("5")) item.entrega_jueves = "s"; else item.entrega_jueves = "-";
                if (dias_entrega.contains("6")) item.entrega_viernes = "s"; else item.entrega_viernes = "-";
                if (dias_entrega.contains("7")) item.entrega_sabado = "s"; else item.entrega_sabado = "-";

                //Dias Pago
                if (dias_pago.contains("1")) item.pago_domingo = "s"; else item.pago_domingo = "-";
                if (dias_pago.contains("2")) item.pago_lunes = "s"; else item.pago_lunes = "-";
                if (dias_pago.contains("3")) item.pago_martes = "s"; else item.pago_martes = "-";
                if (dias_pago.contains("4")) item.pago_miercoles = "s"; else item.pago_miercoles = "-";
                if (dias_pago.contains("5")) item.pago_jueves = "s"; else item.pago_jueves = "-";
                if (dias_pago.contains("6")) item.pago_viernes = "s"; else item.pago_viernes = "-";
                if (dias_pago.contains("7")) item.pago_sabado = "s"; else item.pago_sabado = "-";

                // Rows collect in found, not items, because items and the adapter belong to the UI
                // thread.
                found.add(item);
            }
            cur.close();

            // Called once, after every row is read, so onProgressUpdate moves the whole result
            // into items at one time on the UI thread.
            publishProgress();

            DatabaseManager.getInstance().closeDatabase();
            // The result is always true, and onPostExecute does not branch on it.
            return true;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            // By this point onProgressUpdate has already refilled the list.
            mLoadingDialog.dismiss();
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            // Cleared again before adding so the list holds only this search's rows.
            items.clear();
            items.addAll(found);
            adapter.notifyDataSetChanged();
            // Hidden because the new list has no selected row; the next row tap shows it again.
            Proveedor.btnEditar.setVisibility(View.GONE);

            // The email button is shown only if the app's report config list contains menu id 5,
            // and the check is skipped once the button is visible.
            if (Proveedor.btnEmail.getVisibility() == View.GONE) {
                for (Integer menuid : app.getConfigsReports()) {
                    if (menuid.intValue() == 5) {
                        Proveedor.btnEmail.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }
}
