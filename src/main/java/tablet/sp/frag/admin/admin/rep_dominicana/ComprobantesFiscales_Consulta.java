/*
 * Lists, searches and sorts the fiscal receipt records in the local SQLite table
 * tab_comprobantes_fiscales, and exports them to Excel or imports them from it. onViewCreated
 * wires the column headers, the search box and the parent screen's shared buttons, then runs a
 * first search. Each search runs on a fresh ThreadBuscar: the WHERE clause comes from the search
 * box, and the ORDER BY comes from the sort state that onFilterOrder and setViewFilter keep in
 * LAST_ORDER and LAST_BY. Results are copied into items on the UI thread, and items is the list
 * the RecyclerView adapter displays.
 */
package tablet.sp.frag.admin.admin.rep_dominicana;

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
import tablet.sp.adapters.ItemAdapterAdminComprobanteFiscal;
import tablet.sp.bean.Constants;
import tablet.sp.db.DatabaseManager;
import tablet.sp.excel.ThreadExportExcel;
import tablet.sp.model.CompFiscal;
import tablet.sp.net.Net;
import tablet.sp.providers.TabletSPFiles;
import tablet.sp.widgets.LoadingDialog;
import tablet.sp.widgets.RecyclerItemClickListener;
import tablet.sp.widgets.SimpleDividerItemDecoration;
import cn.pedant.SweetAlert.SweetAlertDialog;

public class ComprobantesFiscales_Consulta extends Fragment implements View.OnClickListener {
    public Activity_Frame context;
    public App app;
    /**
     * Receives the selected record when the edit button is pressed, so it must be set before that
     * button is used.
     */
    public ComprobantesFiscales main;
    /**
     * This is the same list instance handed to the adapter, so it is refilled with clear/addAll
     * rather than replaced, and it is only changed on the UI thread.
     */
    private List<CompFiscal> items;
    private ItemAdapterAdminComprobanteFiscal adapter;
    private EditText txtBuscar;

    public static ComprobantesFiscales_Consulta newInstance() {
        ComprobantesFiscales_Consulta fragment = new ComprobantesFiscales_Consulta();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The context is then cast to Activity_Frame, so the hosting activity is expected to be
        // that type.
        if (context instanceof AppCompatActivity) {
            this.context = (Activity_Frame) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_admin_comprobante_fiscal_consulta, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The header colour comes from the user's skincolor_usu, which must be a string
        // Color.parseColor accepts (for example "#3F51B5"); otherwise the call below throws
        // IllegalArgumentException.
        app = (App) getActivity().getApplication();
        items = new ArrayList<>();

        view.findViewById(R.id.lblComprobante).setOnClickListener(this);
        view.findViewById(R.id.lblClave).setOnClickListener(this);
        view.findViewById(R.id.lblSecuencia).setOnClickListener(this);
        view.findViewById(R.id.lblCantidad).setOnClickListener(this);
        view.findViewById(R.id.lblUsados).setOnClickListener(this);
        view.findViewById(R.id.lblFecha).setOnClickListener(this);
        view.findViewById(R.id.lblEstatus).setOnClickListener(this);

        view.findViewById(R.id.lblComprobante).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        view.findViewById(R.id.lblClave).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        view.findViewById(R.id.lblSecuencia).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        view.findViewById(R.id.lblCantidad).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        view.findViewById(R.id.lblUsados).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        view.findViewById(R.id.lblFecha).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        view.findViewById(R.id.lblEstatus).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));

        txtBuscar = (EditText) view.findViewById(R.id.txtBuscar);
        // Any editor action on the search box (for example the keyboard's search or done key) runs
        // a new search, and returning true consumes the event.
        txtBuscar.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                executeBuscar();
                return true;
            }
        });


        // These buttons are static fields of the parent screen, so this fragment replaces their
        // click listeners and routes them through its own onClick.
        ComprobantesFiscales.btnExportar.setOnClickListener(this);
        ComprobantesFiscales.btnEditar.setOnClickListener(this);
        ComprobantesFiscales.btnEmail.setOnClickListener(this);


        adapter = new ItemAdapterAdminComprobanteFiscal(context, items);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycler);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new SimpleDividerItemDecoration(getContext()));
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // A tap highlights the row, reveals the edit button and stores the position that the edit
        // branch of onClick later reads from items.
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), recyclerView, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                ComprobantesFiscales.btnEditar.setVisibility(View.VISIBLE);
                adapter.selectedItem(pos);
                adapter.notifyDataSetChanged();
                ComprobantesFiscales_Consulta.this.pos = pos;
            }

            @Override
            public void onItemLongClick(View view, int pos) {
            }
        }));


        // The first search runs with an empty filter and LAST_ORDER still 0, so it loads every row
        // in table order.
        executeBuscar();
    }


    /**
     * Position of the last tapped row, or -1 before any tap; it is not cleared when a search
     * reloads the list.
     */
    private int pos = -1;
    @Override
    public void onClick(View view) {
        // Each header label passes a sort code to onFilterOrder, and ThreadBuscar maps that code
        // back to a column: 3 nom_tipo_comprobante, 1 cve_tipo_comprobante, 74 secuencia, 54
        // cantidad, 75 usados, 55 fecha_vence, 7 id_sinc.
        switch (view.getId()) {
            case R.id.btnImportar:
                onImportar();
                break;

            case R.id.btnExportar:
                onExportar(false);
                break;

            case R.id.btnEmail:
                onExportar(true);
                break;

            case R.id.btnEditar:
                main.updateTabSelection(items.get(pos));
                break;

            case R.id.lblComprobante:
                onFilterOrder((short) 3);
                break;

            case R.id.lblClave:
                onFilterOrder((short) 1);
                break;

            case R.id.lblSecuencia:
                onFilterOrder((short) 74);
                break;

            case R.id.lblCantidad:
                onFilterOrder((short) 54);
                break;

            case R.id.lblUsados:
                onFilterOrder((short) 75);
                break;

            case R.id.lblFecha:
                onFilterOrder((short) 55);
                break;

            case R.id.lblEstatus:
                onFilterOrder((short) 7);
                break;
        }
    }

    /**
     * Does nothing when Net.isOnline reports no connection. With an empty list it first asks
     * whether to download the empty layout; otherwise it starts the Excel export directly.
     * isSendEmail tells ThreadExportExcel whether to send the file by email.
     */
    private void onExportar(final boolean isSendEmail) {
        if (Net.isOnline(getContext())) {
            if (items.isEmpty()) {
                SweetAlertDialog dialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE);
                dialog.setTitleText(getString(R.string.desea_descargar_el_layout_vacio))
                        .setCancelText(getString(R.string.no))
                        .setConfirmText(getString(R.string.si))
                        .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.dismissWithAnimation();
                            }
                        }).setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismissWithAnimation();
                        new ThreadExportExcel(getActivity(), "Catalogs", Constants.EXCEL_COMPROBANTE_FISCAL, items, isSendEmail)
                                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    }
                })
                        .show();

            } else {
                new ThreadExportExcel(getActivity(), "Catalogs", Constants.EXCEL_COMPROBANTE_FISCAL, items, isSendEmail)
                        .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        }
    }

    /**
     * Registers this fragment as the activity's current fragment before starting the Excel import
     * for the fiscal receipt layout.
     */
    private void onImportar() {
        context.setCurrentFragment(this);
        new TabletSPFiles().importExcel(Constants.EXCEL_COMPROBANTE_FISCAL);
    }



    /**
     * Clears the sort arrow from every header, then lets setViewFilter choose the direction and
     * arrow for the tapped one. It stores the new code in LAST_ORDER only after that call, because
     * setViewFilter compares against the previous code to decide whether to toggle.
     */
    public void onFilterOrder(short order) {
        ((TextView) getView().findViewById(R.id.lblComprobante)).setCompoundDrawables(null, null, null, null);
        ((TextView) getView().findViewById(R.id.lblClave)).setCompoundDrawables(null, null, null, null);
        ((TextView) getView().findViewById(R.id.lblSecuencia)).setCompoundDrawables(null, null, null, null);
        ((TextView) getView().findViewById(R.id.lblCantidad)).setCompoundDrawables(null, null, null, null);
        ((TextView) getView().findViewById(R.id.lblUsados)).setCompoundDrawables(null, null, null, null);
        ((TextView) getView().findViewById(R.id.lblFecha)).setCompoundDrawables(null, null, null, null);
        ((TextView) getView().findViewById(R.id.lblEstatus)).setCompoundDrawables(null, null, null, null);

        switch (order) {
            case 3:
                setViewFilter((TextView) getView().findViewById(R.id.lblComprobante), order);
                break;

            case 1:
                setViewFilter((TextView) getView().findViewById(R.id.lblClave), order);
                break;

            case 74:
                setViewFilter((TextView) getView().findViewById(R.id.lblSecuencia), order);
                break;

            case 54:
                setViewFilter((TextView) getView().findViewById(R.id.lblCantidad), order);
                break;

            case 75:
                setViewFilter((TextView) getView().findViewById(R.id.lblUsados), order);
                break;

            case 55:
                setViewFilter((TextView) getView().findViewById(R.id.lblFecha), order);
                break;

            case 7:
                setViewFilter((TextView) getView().findViewById(R.id.lblEstatus), order);
                break;
        }

        // With the code stored, the next search adds the matching ORDER BY; for example, tapping
        // lblCantidad once gives "ORDER BY cantidad ASC".
        LAST_ORDER = order;
        executeBuscar();
    }

    // 100 = ascending, 101 = descending
    private short LAST_BY;
    private short LAST_ORDER;

    /**
     * Toggles the direction only when the same column is tapped again; a newly chosen column
     * always starts ascending. Example: tapping Fecha three times gives ASC (down arrow), DESC (up
     * arrow), then ASC again.
     */
    private void setViewFilter(TextView view, int ofType) {
        if (LAST_ORDER == ofType) {
            if (LAST_BY == Constants.ASC) {
                LAST_BY = Constants.DESC;
                view.setCompoundDrawablesWithIntrinsicBounds(android.R.drawable.arrow_up_float, 0, 0, 0);

            } else {
                LAST_BY = Constants.ASC;
                view.setCompoundDrawablesWithIntrinsicBounds(android.R.drawable.arrow_down_float, 0, 0, 0);
            }

        } else {
            LAST_BY = Constants.ASC;
            view.setCompoundDrawablesWithIntrinsicBounds(android.R.drawable.arrow_down_float, 0, 0, 0);
        }
    }

    /**
     * Each call starts an independent task on the shared thread pool, so quick repeated searches
     * can overlap, and each one clears and refills items.
     */
    public void executeBuscar() {
        new ThreadBuscar().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Builds the WHERE clause on the UI thread in onPreExecute and runs the query in
     * doInBackground. It hands the rows to the UI thread through publishProgress, and dismisses
     * the loading dialog in onPostExecute.
     */
    private class ThreadBuscar extends AsyncTask<Void, Integer, Boolean> {
        private String where = "";
        /**
         * Rows are gathered here on the background thread rather than in items, because items
         * backs the adapter and may only be changed on the UI thread.
         */
        private final List<CompFiscal> rows = new ArrayList<>();

        private LoadingDialog mLoadingDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mLoadingDialog = new LoadingDialog(getActivity());
            mLoadingDialog.setText(getString(R.string.buscando_comprobantes_fiscales));
            mLoadingDialog.show();

            // The list is emptied before the query runs, so the screen shows no rows while the
            // dialog is up.
            items.clear();
            adapter.notifyDataSetChanged();

            where = " WHERE 1 = 1 ";

            // Without search text the clause stays " WHERE 1 = 1 ", which matches every row. The
            // constant condition lets further conditions always start with AND.
            if (!txtBuscar.getText().toString().trim().isEmpty()) {
                where += " AND ( ";
                // Each column adds an " OR column LIKE ..." term, and replaceFirst then strips the
                // first OR. With the text B01 the result is " WHERE 1 = 1  AND (
                // nom_tipo_comprobante LIKE '%B01%' OR cve_tipo_comprobante LIKE '%B01%' ) ". This
                // works only while nothing before the terms contains the letters OR.
                final String columns[] = { "nom_tipo_comprobante", "cve_tipo_comprobante" };
                for (String column : columns) {
                    // Single quotes are doubled so the search text stays inside the SQL literal
                    where += " OR " + column + " LIKE '%" + txtBuscar.getText().toString().trim().replace("'", "''") + "%'";
                }
                where = where.replaceFirst("OR", "");
                where += " ) ";
            }
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            String query, sql = null;

			sql = "SELECT id_comprobante, nom_tipo_comprobante, cve_tipo_comprobante, secuencia, cantidad, usados, fecha_vence, id_sinc \r\n";
			sql += "FROM tab_comprobantes_fiscales ";
			
			// The open call here is paired with closeDatabase after the cursor is closed, so both
			// must stay on every path through this method.
			SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();

			query = sql + where + " ";
			
			// Order
			if (LAST_ORDER > 0) {
				// Only runs once a header has been tapped, because LAST_ORDER starts at 0. A code
				// not listed here would leave a bare ASC or DESC with no ORDER BY before it.
				switch (LAST_ORDER) {
					case 3:
						query += "ORDER BY nom_tipo_comprobante ";
						break;

					case 1:
						query += "ORDER BY cve_tipo_comprobante ";
						break;

					case 74:
						query += "ORDER BY secuencia ";
						break;

					case 54:
						query += "ORDER BY cantidad ";
						break;

					case 75:
						query += "ORDER BY usados ";
						break;

					case 55:
						query += "ORDER BY fecha_vence ";
						break;

					case 7:
						query += "ORDER BY id_sinc ";
						break;
				}

				if (LAST_BY == Constants.ASC) {
					query += "ASC";
				} else {
					query += "DESC";
				}
			}

			// Column indexes are looked up by name with getColumnIndexOrThrow, so renaming a
			// column in the SELECT without updating the matching lookup throws.
			Cursor cursor = db.rawQuery(query, null);
			while (cursor.moveToNext()) {
                rows.add(new CompFiscal(
                        cursor.getInt(cursor.getColumnIndexOrThrow("id_comprobante")),
                        cursor.getString(cursor.getColumnIndexOrThrow("nom_tipo_comprobante")),
                        cursor.getString(cursor.getColumnIndexOrThrow("cve_tipo_comprobante")),
                        cursor.getString(cursor.getColumnIndexOrThrow("secuencia")),
                        cursor.getInt(cursor.getColumnIndexOrThrow("cantidad")),
                        cursor.getInt(cursor.getColumnIndexOrThrow("usados")),
                        cursor.getString(cursor.getColumnIndexOrThrow("fecha_vence")),
                        cursor.getInt(cursor.getColumnIndexOrThrow("id_sinc"))));
            }

			cursor.close();

			// Passes no values; it only signals onProgressUpdate to copy the finished rows list on
			// the UI thread.
			publishProgress();

			DatabaseManager.getInstance().closeDatabase();
			return true;
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            // The dialog was created in onPreExecute, and this is the only place that dismisses
            // it.
            mLoadingDialog.dismiss();
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            items.clear();
            items.addAll(rows);
            adapter.notifyDataSetChanged();

            // Hidden after every reload, so editing requires tapping a row in the new list first.
            ComprobantesFiscales.btnEditar.setVisibility(View.GONE);

            // The email button is only ever made visible here, never hidden. It appears when the
            // app's report configuration list contains the value 5.
            if (ComprobantesFiscales.btnEmail.getVisibility() == View.GONE) {
                for (int options : app.getConfigsReports()) {
                    switch (options) {
                        case 5:
                            ComprobantesFiscales.btnEmail.setVisibility(View.VISIBLE);
                            break;
                    }
                }
            }
        }
    }
}
