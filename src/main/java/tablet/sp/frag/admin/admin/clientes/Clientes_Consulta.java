/*
 * Lists the clients visible to the current branch in a sortable, searchable table, and exposes
 * export, import, email and edit actions through buttons owned by the parent Clientes screen. Each
 * search runs in a ThreadBuscar task: onPreExecute builds a LIKE filter from the search box on the
 * UI thread, doInBackground queries tab_empv, and onProgressUpdate swaps the rows into the items
 * list that the adapter shares. Clicking a column header sets LAST_ORDER and LAST_BY, which the
 * next query reads to build its ORDER BY. Selecting a row stores its index in pos and shows the
 * edit button, which then hands that client to main.
 */
package tablet.sp.frag.admin.admin.clientes;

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
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import tablet.sp.Activity_Frame;
import tablet.sp.App;
import tablet.sp.R;
import tablet.sp.adapters.ItemAdapterAdminCliente;
import tablet.sp.bean.Constants;
import tablet.sp.db.DatabaseManager;
import tablet.sp.excel.ThreadExportExcel;
import tablet.sp.model.Client;
import tablet.sp.net.Net;
import tablet.sp.providers.TabletSPFiles;
import tablet.sp.utils.SessionManager;
import tablet.sp.widgets.LoadingDialog;
import tablet.sp.widgets.RecyclerItemClickListener;
import tablet.sp.widgets.SimpleDividerItemDecoration;
import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * A simple {@link Fragment} subclass.
 */
public class Clientes_Consulta extends Fragment implements View.OnClickListener {

    /**
     * Host activity. It is set in onAttach only when the attached context is an AppCompatActivity,
     * and it is used for displayView and setCurrentFragment.
     */
    private Activity_Frame context;
    /**
     * It is not assigned anywhere in this class, and the edit button calls updateTabSelection on
     * it, so it must be set before that button is pressed.
     */
    public Clientes main;
    private App app;
    private EditText txtBuscar;
    private ItemAdapterAdminCliente adapter;
    private List<Client> items;

    /**
     * Index into items of the row last tapped, or -1 before any tap. The edit button reads it, and
     * that button is shown only by a row tap, which sets this first.
     */
    private int pos = -1;
    /**
     * Sort direction, compared with Constants.ASC. Any other value makes the query append DESC.
     */
    private short LAST_BY;
    /**
     * Sort code of the last clicked header. At 0 (its initial value) the query adds no ORDER BY at
     * all. It is written on the UI thread and read by doInBackground on a worker thread.
     */
    private short LAST_ORDER;

    @Override
    public void onAttach(Context activity) {
        // Calls the superclass first, as Fragment requires, then keeps the host only if it is an
        // AppCompatActivity, cast directly to Activity_Frame.
        super.onAttach(activity);
        if (activity instanceof AppCompatActivity) {
            context = (Activity_Frame) activity;
        }
    }

    public Clientes_Consulta() {
        // Required empty public constructor
    }

    /**
     * Builds the fragment with an empty argument Bundle. No arguments are read anywhere in this
     * class.
     */
    public static Clientes_Consulta newInstance() {

        Bundle args = new Bundle();

        Clientes_Consulta fragment = new Clientes_Consulta();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The third argument is false so the inflated layout is not attached to container; the
        // fragment manager attaches the returned view.
        return inflater.inflate(R.layout.frag_admin_client_consulta, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The App object supplies the skin colour, the number format given to the adapter, and the
        // report configs that control the email button.
        this.app = (App) getActivity().getApplication();

        // This same list instance is handed to the adapter below, so later code changes it in
        // place (clear/addAll) and then notifies the adapter rather than replacing it.
        this.items = new ArrayList<>();

        // The shared buttons are static fields of Clientes. When they are not set, this view is
        // left through displayView(Constants.ADMIN_CLIENTES) before any listener is attached.
        if (Clientes.btnExportar == null) {
            context.displayView(Constants.ADMIN_CLIENTES);
            return;
        }

        // Every header label routes to onClick, where its id is turned into a numeric sort code
        // for onFilterOrder.
        view.findViewById(R.id.lblClave).setOnClickListener(this);
        view.findViewById(R.id.lblNombre).setOnClickListener(this);
        view.findViewById(R.id.lblPaterno).setOnClickListener(this);
        view.findViewById(R.id.lblMaterno).setOnClickListener(this);
        view.findViewById(R.id.lblRFC).setOnClickListener(this);
        view.findViewById(R.id.lblTelefono).setOnClickListener(this);
        view.findViewById(R.id.lblExtension).setOnClickListener(this);
        view.findViewById(R.id.lblCelular).setOnClickListener(this);
        view.findViewById(R.id.lblCreditoOtorgado).setOnClickListener(this);
        view.findViewById(R.id.lblCreditoDisponible).setOnClickListener(this);
        view.findViewById(R.id.lblLimiteVenta).setOnClickListener(this);
        view.findViewById(R.id.lblEmail).setOnClickListener(this);
        view.findViewById(R.id.lblComentario).setOnClickListener(this);
        view.findViewById(R.id.lblEstatus).setOnClickListener(this);
        view.findViewById(R.id.lblLtaPrecios).setOnClickListener(this);
        view.findViewById(R.id.lblCalle).setOnClickListener(this);
        view.findViewById(R.id.lblNumInt).setOnClickListener(this);
        view.findViewById(R.id.lblNumExt).setOnClickListener(this);
        view.findViewById(R.id.lblColonia).setOnClickListener(this);
        view.findViewById(R.id.lblDelegacion).setOnClickListener(this);
        view.findViewById(R.id.lblCP).setOnClickListener(this);
        view.findViewById(R.id.lblEstado).setOnClickListener(this);
        view.findViewById(R.id.lblPais).setOnClickListener(this);

        // Color.parseColor throws IllegalArgumentException when skincolor_usu is not a colour
        // string it accepts, which would abort view setup at this point.
        view.findViewById(R.id.lblClave).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        view.findViewById(R.id.lblNombre).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        view.findViewById(R.id.lblPaterno).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        view.findViewById(R.id.lblMaterno).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        view.findViewById(R.id.lblEmail).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        view.findViewById(R.id.lblRFC).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        view.findViewById(R.id.lblTelefono).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        view.findViewById(R.id.lblExtension).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        view.findViewById(R.id.lblCelular).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        view.findViewById(R.id.lblCreditoOtorgado).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        view.findViewById(R.id.lblCreditoDisponible).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        view.findViewById(R.id.lblLimiteVenta).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        view.findViewById(R.id.lblLtaPrecios).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        view.findViewById(R.id.lblComentario).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        view.findViewById(R.id.lblEstatus).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        view.findViewById(R.id.lblCalle).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        view.findViewById(R.id.lblNumInt).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        view.findViewById(R.id.lblNumExt).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        view.findViewById(R.id.lblColonia).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        view.findViewById(R.id.lblDelegacion).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        view.findViewById(R.id.lblCP).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        view.findViewById(R.id.lblEstado).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        view.findViewById(R.id.lblPais).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));

        txtBuscar = (EditText) view.findViewById(R.id.txtBuscar);
        // Any editor action (any actionId, including a null KeyEvent) starts a new search, and
        // returning true consumes the event.
        txtBuscar.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                executeBuscar();
                return true;
            }
        });

        // These are static buttons of Clientes, so this fragment replaces whatever listeners they
        // had. The null check above guards only btnExportar, but all four are used here.
        Clientes.btnExportar.setOnClickListener(this);
        Clientes.btnImportar.setOnClickListener(this);
        Clientes.btnEditar.setOnClickListener(this);
        Clientes.btnEmail.setOnClickListener(this);

        // The adapter gets the items list itself, which is why ThreadBuscar must notify it after
        // each refill.
        this.adapter = new ItemAdapterAdminCliente(getContext(), items, app.df);
        RecyclerView recycler = (RecyclerView) view.findViewById(R.id.recycler);
        recycler.setAdapter(adapter);
        recycler.addItemDecoration(new SimpleDividerItemDecoration(getContext()));
        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        // A tap marks the row in the adapter, redraws the whole list, and records the index for
        // the edit button. Long presses do nothing.
        recycler.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), recycler,
                new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        Clientes.btnEditar.setVisibility(View.VISIBLE);
                        adapter.selectedItem(position);
                        adapter.notifyDataSetChanged();
                        pos = position;
                    }

                    @Override
                    public void onItemLongClick(View view, int position) {

                    }
                }));

        // Loads the first page of results right away, with an empty filter and no ordering, since
        // LAST_ORDER is still 0.
        executeBuscar();
    }

    /**
     * One handler serves the four shared buttons and all header labels. An id not listed here is
     * ignored.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnExportar:
                onExportar(false);
                break;
            case R.id.btnImportar:
                onImportar();
                break;
            case R.id.btnEditar:
                // Two fixed client keys are refused with a toast, and for them the edit tab is
                // never opened. items.get(pos) assumes pos is still a valid index in the current
                // list.
                if (items.get(pos).cve_empv.equals("CLI000001") || items.get(pos).cve_empv.equals("CLI000000001")) {
                    Toast.makeText(getActivity(), R.string.el_cliente_venta_mostrador_no_se_puede_actualizar, Toast.LENGTH_LONG).show();
                    return;
                }
                // Hands the selected Client object to the parent screen.
                main.updateTabSelection(items.get(pos));
                break;
            // Each header maps to a sort code. The same code must appear in onFilterOrder (to
            // place the arrow) and in ThreadBuscar's ORDER BY switch. If the query switch lacked a
            // case, the SQL would get ASC or DESC with no ORDER BY before it.
            case R.id.lblClave:
                onFilterOrder((short) 1);
                break;
            case R.id.lblEstatus:
                onFilterOrder((short) 7);
                break;
            case R.id.lblNombre:
                onFilterOrder((short) 3);
                break;
            case R.id.lblPaterno:
                onFilterOrder((short) 4);
                break;
            case R.id.lblMaterno:
                onFilterOrder((short) 5);
                break;
            case R.id.lblRFC:
                onFilterOrder((short) 9);
                break;
            case R.id.lblTelefono:
                onFilterOrder((short) 10);
                break;
            case R.id.lblExtension:
                onFilterOrder((short) 11);
                break;
            case R.id.lblCelular:
                onFilterOrder((short) 12);
                break;
            case R.id.lblCreditoOtorgado:
                onFilterOrder((short) 13);
                break;
            case R.id.lblCreditoDisponible:
                onFilterOrder((short) 16);
                break;
            case R.id.lblLimiteVenta:
                onFilterOrder((short) 57);
                break;
            case R.id.lblEmail:
                onFilterOrder((short) 14);
                break;
            case R.id.lblComentario:
                onFilterOrder((short) 15);
                break;
            case R.id.lblLtaPrecios:
                onFilterOrder((short) 58);
                break;
            case R.id.lblCalle:
                onFilterOrder((short) 65);
                break;
            case R.id.lblNumInt:
                onFilterOrder((short) 66);
                break;
            case R.id.lblNumExt:
                onFilterOrder((short) 67);
                break;
            case R.id.lblColonia:
                onFilterOrder((short) 68);
                break;
            case R.id.lblDelegacion:
                onFilterOrder((short) 69);
                break;
            case R.id.lblCP:
                onFilterOrder((short) 70);
                break;
            case R.id.lblEstado:
                onFilterOrder((short) 71);
                break;
            case R.id.lblPais:
                onFilterOrder((short) 72);
                break;
            // The email button runs the same export as btnExportar, with sendEmail set to true.
            case R.id.btnEmail:
                onExportar(true);
                break;
        }

    }

    /**
     * sendEmail is true only from the email button and false from the export button.
     */
    private void onExportar(final boolean sendEmail) {
        // When offline, nothing happens and no message is shown.
        if (Net.isOnline(getContext())) {

            // With no rows loaded, the user is asked before an empty file is exported. Declining
            // just closes the dialog.
            if (items.isEmpty()) {
                new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                        .setTitleText(getString(R.string.desea_descargar_el_layout_vacio))
                        .setCancelText(getString(R.string.no))
                        .setConfirmText(getString(R.string.si))
                        .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismissWithAnimation();
                            }
                        }).setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismissWithAnimation();
                        // Runs on the shared thread pool so it does not queue behind a search task
                        // started on the same executor. It receives the live items list, not a
                        // copy.
                        new ThreadExportExcel(getActivity(), "Catalogs", Constants.EXCEL_CLIENTES, items, sendEmail).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    }
                }).show();
            } else {
                // With rows present, the export starts at once without a prompt.
                new ThreadExportExcel(getActivity(), "Catalogs", Constants.EXCEL_CLIENTES, items, sendEmail).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        }
    }

    /**
     * Registers this fragment as the activity's current fragment before the import of the
     * EXCEL_CLIENTES layout starts.
     */
    private void onImportar() {
        context.setCurrentFragment(this);
        new TabletSPFiles().importExcel(Constants.EXCEL_CLIENTES);
    }

    /**
     * Sets the sort direction and arrow for the clicked header. It must run before LAST_ORDER is
     * updated, because it compares against the previous code. For example, clicking Nombre (3)
     * first gives ASC with a down arrow; clicking it again flips to DESC with an up arrow; a third
     * click goes back to ASC.
     */
    private void setViewFilter(TextView view, int by) {
        if (LAST_ORDER == by) {
            if (LAST_BY == Constants.ASC) {
                LAST_BY = Constants.DESC;
                view.setCompoundDrawablesWithIntrinsicBounds(android.R.drawable.arrow_up_float, 0, 0, 0);
            } else {
                LAST_BY = Constants.ASC;
                view.setCompoundDrawablesWithIntrinsicBounds(android.R.drawable.arrow_down_float, 0, 0, 0);
            }
        } else {
            // Switching to a different column always restarts at ascending.
            LAST_BY = Constants.ASC;
            view.setCompoundDrawablesWithIntrinsicBounds(android.R.drawable.arrow_down_float, 0, 0, 0);
        }
    }

    /**
     * Clears the arrow from every header, sets the arrow and direction on the clicked one, stores
     * the code, then re-runs the search with the current text in the search box.
     */
    private void onFilterOrder(short by) {
        ((TextView) getView().findViewById(R.id.lblClave)).setCompoundDrawables(null, null, null, null);
        ((TextView) getView().findViewById(R.id.lblNombre)).setCompoundDrawables(null, null, null, null);
        ((TextView) getView().findViewById(R.id.lblPaterno)).setCompoundDrawables(null, null, null, null);
        ((TextView) getView().findViewById(R.id.lblMaterno)).setCompoundDrawables(null, null, null, null);
        ((TextView) getView().findViewById(R.id.lblRFC)).setCompoundDrawables(null, null, null, null);
        ((TextView) getView().findViewById(R.id.lblTelefono)).setCompoundDrawables(null, null, null, null);
        ((TextView) getView().findViewById(R.id.lblExtension)).setCompoundDrawables(null, null, null, null);
        ((TextView) getView().findViewById(R.id.lblCelular)).setCompoundDrawables(null, null, null, null);
        ((TextView) getView().findViewById(R.id.lblCreditoOtorgado)).setCompoundDrawables(null, null, null, null);
        ((TextView) getView().findViewById(R.id.lblCreditoDisponible)).setCompoundDrawables(null, null, null, null);
        ((TextView) getView().findViewById(R.id.lblLimiteVenta)).setCompoundDrawables(null, null, null, null);
        ((TextView) getView().findViewById(R.id.lblEmail)).setCompoundDrawables(null, null, null, null);
        ((TextView) getView().findViewById(R.id.lblComentario)).setCompoundDrawables(null, null, null, null);
        ((TextView) getView().findViewById(R.id.lblEstatus)).setCompoundDrawables(null, null, null, null);
        ((TextView) getView().findViewById(R.id.lblLtaPrecios)).setCompoundDrawables(null, null, null, null);
        ((TextView) getView().findViewById(R.id.lblCalle)).setCompoundDrawables(null, null, null, null);
        ((TextView) getView().findViewById(R.id.lblNumInt)).setCompoundDrawables(null, null, null, null);
        ((TextView) getView().findViewById(R.id.lblNumExt)).setCompoundDrawables(null, null, null, null);
        ((TextView) getView().findViewById(R.id.lblColonia)).setCompoundDrawables(null, null, null, null);
        ((TextView) getView().findViewById(R.id.lblDelegacion)).setCompoundDrawables(null, null, null, null);
        ((TextView) getView().findViewById(R.id.lblCP)).setCompoundDrawables(null, null, null, null);
        ((TextView) getView().findViewById(R.id.lblEstado)).setCompoundDrawables(null, null, null, null);
        ((TextView) getView().findViewById(R.id.lblPais)).setCompoundDrawables(null, null, null, null);

        // The sort codes here must match those sent from onClick. A code with no case here would
        // leave every arrow cleared and LAST_BY unchanged.
        switch (by) {
            case 1:
                setViewFilter((TextView) getView().findViewById(R.id.lblClave), by);
                break;
            case 3:
                setViewFilter((TextView) getView().findViewById(R.id.lblNombre), by);
                break;
            case 4:
                setViewFilter((TextView) getView().findViewById(R.id.lblPaterno), by);
                break;
            case 5:
                setViewFilter((TextView) getView().findViewById(R.id.lblMaterno), by);
                break;
            case 9:
                setViewFilter((TextView) getView().findViewById(R.id.lblRFC), by);
                break;
            case 10:
                setViewFilter((TextView) getView().findViewById(R.id.lblTelefono), by);
                break;
            case 11:
                setViewFilter((TextView) getView().findViewById(R.id.lblExtension), by);
                break;
            case 12:
                setViewFilter((TextView) getView().findViewById(R.id.lblCelular), by);
                break;
            case 13:
                setViewFilter((TextView) getView().findViewById(R.id.lblCreditoOtorgado), by);
                break;
            case 16:
                setViewFilter((TextView) getView().findViewById(R.id.lblCreditoDisponible), by);
                break;
            case 57:
                setViewFilter((TextView) getView().findViewById(R.id.lblLimiteVenta), by);
                break;
            case 58:
                setViewFilter((TextView) getView().findViewById(R.id.lblLtaPrecios), by);
                break;
            case 14:
                setViewFilter((TextView) getView().findViewById(R.id.lblEmail), by);
                break;
            case 15:
                setViewFilter((TextView) getView().findViewById(R.id.lblComentario), by);
                break;
            case 7:
                setViewFilter((TextView) getView().findViewById(R.id.lblEstatus), by);
                break;
            case 65:
                setViewFilter((TextView) getView().findViewById(R.id.lblCalle), by);
                break;
            case 66:
                setViewFilter((TextView) getView().findViewById(R.id.lblNumInt), by);
                break;
            case 67:
                setViewFilter((TextView) getView().findViewById(R.id.lblNumExt), by);
                break;
            case 68:
                setViewFilter((TextView) getView().findViewById(R.id.lblColonia), by);
                break;
            case 69:
                setViewFilter((TextView) getView().findViewById(R.id.lblDelegacion), by);
                break;
            case 70:
                setViewFilter((TextView) getView().findViewById(R.id.lblCP), by);
                break;
            case 71:
                setViewFilter((TextView) getView().findViewById(R.id.lblEstado), by);
                break;
            case 72:
                setViewFilter((TextView) getView().findViewById(R.id.lblPais), by);
                break;
        }
        // Updated only after setViewFilter, so the next click on the same header is recognised as
        // a repeat and flips direction.
        LAST_ORDER = by;

        // A new query is needed because ordering is done by SQL, not by re-sorting the loaded
        // list.
        executeBuscar();
    }

    /**
     * Starts a fresh task on the thread pool each time. Searches started in quick succession can
     * overlap; each fills its own result list, and items ends up with whichever copies last.
     */
    public void executeBuscar() {
        new ThreadBuscar().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Single-use search task. Its where, whereArgs and result fields belong to one run, so a new
     * instance is needed for every search.
     */
    private class ThreadBuscar extends AsyncTask<Void, Integer, Boolean> {

        private LoadingDialog mLoadingDialog;
        /**
         * Empty means no text filter. Otherwise it holds OR-joined LIKE clauses built in
         * onPreExecute.
         */
        private String where = "";
        // Bound values for the LIKE placeholders in where
        private final List<String> whereArgs = new ArrayList<>();
        // Rows read by this task, copied into items on the UI thread
        private final List<Client> result = new ArrayList<>();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mLoadingDialog = new LoadingDialog(getActivity());
            mLoadingDialog.setText(getString(R.string.buscando_clientes));
            mLoadingDialog.show();

            // The list is emptied before the query runs, and onProgressUpdate refills it later.
            items.clear();

            // Whitespace-only text counts as empty, so no filter is added and every branch-visible
            // client is listed.
            if (!txtBuscar.getText().toString().trim().isEmpty()) {

                // These 20 columns are searched. limite_venta_dia, lista_precio and id_sinc are
                // not among them, although they can be sorted on.
                String[] columns = new String[]{"cve_empv", "nom_empv", "apat_empv", "amat_empv", "rfc_empv", "tel_empv", "ext_empv", "cel_empv", "credito_otorgado_empv", "credito_disponible_empv",
                        "email_empv", "coment_empv", "calle_empv", "num_int", "num_ext", "colonia_empv", "delegacion_empv", "cp_empv", "estado_empv", "pais_empv"};

                // Adds one placeholder and one argument per column. For example, two columns with
                // text ana give " OR cve_empv LIKE ? OR nom_empv LIKE ?" and two args %ana%.
                // replaceFirst then removes the leading OR, leaving "  cve_empv LIKE ? OR nom_empv
                // LIKE ?", which is wrapped in parentheses later.
                for (String column : columns) {
                    where += " OR " + column + " LIKE ?";
                    whereArgs.add("%" + txtBuscar.getText().toString().trim() + "%");
                }

                where = where.replaceFirst("OR", "") + " \r\n";
            }
        }

        /**
         * Runs on a worker thread. It builds the query from where, whereArgs, LAST_ORDER and
         * LAST_BY, reads every row into result, and publishes once when done.
         */
        @Override
        protected Boolean doInBackground(Void... voids) {

            // Each openDatabase here is matched by the closeDatabase after the cursor is read, so
            // the manager's open count stays balanced.
            SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
            // A client is visible if it is linked to the session's branch in tab_empvXSucursal
            // with id_sinc = 1, or if it has no id_sinc = 1 link to any branch. The branch id is
            // concatenated into the SQL, not bound.
            String sql = "SELECT id_empv, cve_empv, nom_empv, apat_empv, amat_empv, rfc_empv, tel_empv," +
                    "        ext_empv, cel_empv, credito_otorgado_empv, credito_disponible_empv, email_empv, coment_empv, id_sinc, \r\n" +
                    "       id_cfdi, limite_venta_dia, lista_precio, calle_empv, num_int, num_ext, colonia_empv, delegacion_empv, cp_empv, estado_empv, pais_empv, cve_regimen_empv \n" +
                    "FROM tab_empv \r\n" +
                    "WHERE (id_empv IN(SELECT id_empv FROM tab_empvXSucursal WHERE id_sinc = 1 and id_sucursal = " + SessionManager.getInstance().getIdSucursal() + ")" +
                    "        or id_empv NOT IN(SELECT id_empv FROM tab_empvXSucursal WHERE id_sinc = 1)" +
                    "       ) ";

            // The text filter is ANDed in parentheses so its ORs cannot widen the branch
            // condition.
            if (where.length() > 0) {
                sql += " AND (" + where + ") ";
            }

            // ORDER BY is added only after a header has been clicked. Codes 57, 58 and 7 sort on
            // limite_venta_dia, lista_precio and id_sinc.
            if (LAST_ORDER > 0) {
                switch (LAST_ORDER) {
                    case 1:
                        sql += " ORDER BY cve_empv ";
                        break;
                    case 3:
                        sql += " ORDER BY nom_empv ";
                        break;
                    case 4:
                        sql += " ORDER BY apat_empv ";
                        break;
                    case 5:
                        sql += " ORDER BY amat_empv ";
                        break;
                    case 9:
                        sql += " ORDER BY rfc_empv ";
                        break;
                    case 10:
                        sql += " ORDER BY tel_empv ";
                        break;
                    case 11:
                        sql += " ORDER BY ext_empv ";
                        break;
                    case 12:
                        sql += " ORDER BY cel_empv ";
                        break;
                    case 13:
                        sql += " ORDER BY credito_otorgado_empv ";
                        break;
                    case 16:
                        sql += " ORDER BY credito_disponible_empv ";
                        break;
                    case 57:
                        sql += " ORDER BY limite_venta_dia ";
                        break;
                    case 14:
                        sql += " ORDER BY email_empv ";
                        break;
                    case 15:
                        sql += " ORDER BY coment_empv ";
                        break;
                    case 7:
                        sql += " ORDER BY id_sinc ";
                        break;
                    case 58:
                        sql += " ORDER BY lista_precio ";
                        break;
                    case 65:
                        sql += " ORDER BY calle_empv ";
                        break;
                    case 66:
                        sql += " ORDER BY num_int ";
                        break;
                    case 67:
                        sql += " ORDER BY num_ext ";
                        break;
                    case 68:
                        sql += " ORDER BY colonia_empv ";
                        break;
                    case 69:
                        sql += " ORDER BY delegacion_empv ";
                        break;
                    case 70:
                        sql += " ORDER BY cp_empv ";
                        break;
                    case 71:
                        sql += " ORDER BY estado_empv ";
                        break;
                    case 72:
                        sql += " ORDER BY pais_empv ";
                        break;
                }

                // The direction is appended after whichever column the switch chose.
                if (LAST_BY == Constants.ASC) {
                    sql += " ASC ";
                } else {
                    sql += " DESC ";
                }
            }

            // rawQuery receives null when there is no filter. Otherwise there is one argument per
            // ? placeholder, 20 in total.
            Cursor c = db.rawQuery(sql, whereArgs.isEmpty() ? null : whereArgs.toArray(new String[0]));
            // getColumnIndexOrThrow throws IllegalArgumentException if a column name is missing
            // from the SELECT list, so these names must stay in step with the query above.
            while (c.moveToNext()) {
                result.add(new Client(
                        c.getInt(c.getColumnIndexOrThrow("id_empv")),
                        c.getString(c.getColumnIndexOrThrow("cve_empv")),
                        c.getString(c.getColumnIndexOrThrow("nom_empv")),
                        c.getString(c.getColumnIndexOrThrow("apat_empv")),
                        c.getString(c.getColumnIndexOrThrow("amat_empv")),
                        c.getString(c.getColumnIndexOrThrow("rfc_empv")),
                        c.getString(c.getColumnIndexOrThrow("tel_empv")),
                        c.getString(c.getColumnIndexOrThrow("ext_empv")),
                        c.getString(c.getColumnIndexOrThrow("cel_empv")),
                        c.getDouble(c.getColumnIndexOrThrow("credito_otorgado_empv")),
                        c.getDouble(c.getColumnIndexOrThrow("credito_disponible_empv")),
                        c.getString(c.getColumnIndexOrThrow("email_empv")),
                        "",
                        c.getInt(c.getColumnIndexOrThrow("id_sinc")),
                        c.getInt(c.getColumnIndexOrThrow("id_cfdi")),
                        c.getDouble(c.getColumnIndexOrThrow("limite_venta_dia")),
                        c.getInt(c.getColumnIndexOrThrow("lista_precio")),
                        c.getString(c.getColumnIndexOrThrow("calle_empv")),
                        c.getString(c.getColumnIndexOrThrow("num_int")),
                        c.getString(c.getColumnIndexOrThrow("num_ext")),
                        c.getString(c.getColumnIndexOrThrow("colonia_empv")),
                        c.getString(c.getColumnIndexOrThrow("delegacion_empv")),
                        c.getString(c.getColumnIndexOrThrow("cp_empv")),
                        c.getString(c.getColumnIndexOrThrow("estado_empv")),
                        c.getString(c.getColumnIndexOrThrow("pais_empv")),
                        c.getString(c.getColumnIndexOrThrow("cve_regimen_empv"))
                ));
            }
            // The cursor is closed before the database is released.
            c.close();
            // result is filled on this background thread, and it is copied into items and the
            // adapter notified in onProgressUpdate, which runs on the UI thread. The list is complete before that
            // happens.
            publishProgress();
            // Runs after publishProgress only queues the UI update, so the database is released no
            // matter when the UI thread applies the rows.
            DatabaseManager.getInstance().closeDatabase();
            return true;
        }

        /**
         * Runs on the UI thread after doInBackground returns. It only closes the loading dialog,
         * because the rows were already applied in onProgressUpdate.
         */
        @Override
        protected void onPostExecute(Boolean mBoolean) {
            super.onPostExecute(mBoolean);
            mLoadingDialog.dismiss();
        }

        /**
         * Runs on the UI thread. It replaces the shared items with this task's rows, refreshes the
         * adapter, and updates the shared buttons.
         */
        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            // Clearing again discards anything another overlapping task added, so items holds only
            // this run's rows.
            items.clear();
            items.addAll(result);
            adapter.notifyDataSetChanged();

            // The edit button is hidden because any earlier selection no longer refers to the
            // refreshed list, until a row is tapped again.
            Clientes.btnEditar.setVisibility(View.GONE);

            // The email button is only ever shown here, never hidden. It appears once any entry of
            // getConfigsReports equals 5, and it then stays visible for later searches.
            if (Clientes.btnEmail.getVisibility() == View.GONE) {
                for (Integer conf : app.getConfigsReports()) {
                    if (conf != 5) continue;
                    Clientes.btnEmail.setVisibility(View.VISIBLE);
                }
            }
        }
    }

}
