/*
 * Shows the users stored in the local SQLite database as a list that can be searched, sorted by
 * column and used to start editing, exporting or importing users and their permissions.
 * onCreateView sets up the header labels, the search box and the toolbar buttons held by Usuarios,
 * and onViewCreated runs the first search. Each search is a new ThreadBuscar. It builds the WHERE
 * clause on the UI thread, runs the query in the background, then copies the rows into the list
 * the adapter shows. The sort state in LAST_ORDER and LAST_BY is changed by the header clicks and
 * read by the background query. pos records the tapped row that the edit button opens.
 */
package tablet.sp.frag.admin.admin.usuarios;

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
import tablet.sp.adapters.ItemAdapterAdminUsuario;
import tablet.sp.bean.Constants;
import tablet.sp.db.DatabaseManager;
import tablet.sp.excel.ThreadExportExcel;
import tablet.sp.model.User;
import tablet.sp.net.Net;
import tablet.sp.providers.TabletSPFiles;
import tablet.sp.widgets.LoadingDialog;
import tablet.sp.widgets.RecyclerItemClickListener;
import tablet.sp.widgets.SimpleDividerItemDecoration;
import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * One onClick serves both the sortable header labels and the Usuarios toolbar buttons, telling
 * them apart by view id.
 */
public class Usuarios_Consulta extends Fragment implements View.OnClickListener {
    private App app;
    /**
     * Index into items of the last tapped row. It stays -1 until the first tap.
     */
    private int pos = -1;
    public Usuarios main;
    public Activity_Frame context;

    /**
     * This same list instance is handed to the adapter. It is changed in place with clear and
     * addAll and never reassigned, so the adapter keeps showing current data.
     */
    private List<User> items;
    private ItemAdapterAdminUsuario adapter;
    private EditText txtBuscar; // Texto a buscar
    /**
     * LAST_ORDER is the sort column code from 1 to 7, and its default of 0 means the query has no
     * ORDER BY. LAST_BY holds Constants.ASC or Constants.DESC for that column.
     */
    private short LAST_BY, LAST_ORDER;

    /**
     * Returns a new fragment with an empty arguments Bundle.
     */
    public static Usuarios_Consulta newInstance() {
        Usuarios_Consulta frag = new Usuarios_Consulta();
        frag.setArguments(new Bundle());
        return frag;
    }

    /**
     * Obtengo el contexto
     *
     * @param context Contexto del activity
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // context is assigned only when the host is an AppCompatActivity, and the cast then
        // expects an Activity_Frame. onImportar uses this field.
        if(context instanceof AppCompatActivity)
            this.context = (Activity_Frame) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_admin_usuarios_consulta, container, false);
        // app supplies beanUser, used for the skin color and the user id given to the adapter, and
        // the report configs checked after each search.
        app = (App) getActivity().getApplication();

        // Instancio los items
        items = new ArrayList<>();

        // Modifico acorde al SkinColor
        view.findViewById(R.id.lblClave).setOnClickListener(this);
        view.findViewById(R.id.lblUsuario).setOnClickListener(this);
        view.findViewById(R.id.lblNombre).setOnClickListener(this);
        view.findViewById(R.id.lblPaterno).setOnClickListener(this);
        view.findViewById(R.id.lblMaterno).setOnClickListener(this);
        view.findViewById(R.id.lblContrasenia).setOnClickListener(this);
        view.findViewById(R.id.lblEstatus).setOnClickListener(this);
        // Color.parseColor throws IllegalArgumentException if skincolor_usu is not a color string
        // it accepts, such as "#RRGGBB". lblImagen and lblPermisos are colored but get no click
        // listener, so those columns cannot be sorted.
        view.findViewById(R.id.lblClave).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        view.findViewById(R.id.lblUsuario).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        view.findViewById(R.id.lblImagen).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        view.findViewById(R.id.lblNombre).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        view.findViewById(R.id.lblPaterno).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        view.findViewById(R.id.lblMaterno).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        view.findViewById(R.id.lblContrasenia).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        view.findViewById(R.id.lblPermisos).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        view.findViewById(R.id.lblEstatus).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));


        // Instancio los componentes
        txtBuscar = (EditText) view.findViewById(R.id.txtBuscar);
        // Any editor action from the search box, such as the keyboard's done or search key, runs a
        // new search. Returning true marks the action as handled.
        txtBuscar.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                executeBuscar();
                return true;
            }
        });
        // The buttons are static fields of Usuarios. setOnClickListener replaces any earlier
        // listener, so their clicks now reach this fragment's onClick.
        Usuarios.btnImportar.setOnClickListener(this);
        Usuarios.btnExportar.setOnClickListener(this);
        Usuarios.btnEditar.setOnClickListener(this);
        Usuarios.btnEmail.setOnClickListener(this);

        // Inicializo el recycler view
        adapter = new ItemAdapterAdminUsuario(getContext(), items,  app.beanUser.id_usu);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycler);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new SimpleDividerItemDecoration(getContext()));
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Tapping a row shows the edit button, marks the row in the adapter and stores its index
        // in pos for btnEditar. Long presses do nothing.
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), recyclerView, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Usuarios.btnEditar.setVisibility(View.VISIBLE);
                adapter.selectedItem(position);
                adapter.notifyDataSetChanged();
                pos = position;
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        }));

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Realizo la busqueda inicial
        executeBuscar();
    }

    @Override
    public void onClick(View v) {
        // The header codes 1 to 7 match the ORDER BY switch in doInBackground. For example,
        // lblNombre sends 3, which sorts by nom_usu.
        switch (v.getId()) {
            case R.id.lblClave:
                onFilterOrder((short) 1);
                break;
            case R.id.lblUsuario:
                onFilterOrder((short) 2);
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
            case R.id.lblContrasenia:
                onFilterOrder((short) 6);
                break;
            case R.id.lblEstatus:
                onFilterOrder((short) 7);
                break;
            case R.id.btnEditar:
                // This reads items at pos. It depends on btnEditar being visible only after a row
                // tap has set pos, since onProgressUpdate hides it after every reload.
                main.updateTabSelection(items.get(pos));
                break;
            case R.id.btnEmail:
                onExportar(true);
                break;
            case R.id.btnExportar:
                onExportar(false);
                break;
            case R.id.btnImportar:
                onImportar();
                break;
        }
    }

    /**
     * Pregunta si se exportan los permisos o los usuarios
     */
    private void onExportar(final boolean sendEmail) {
        // When Net.isOnline is false, no dialog is shown and nothing is exported.
        if (Net.isOnline(getContext())) {
            new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                    .setTitleText(getString(R.string.que_desea_exportar))
                    .setCancelText(getString(R.string.cancelar))
                    .setNeutralText(getString(R.string.usuarios))
                    .setConfirmText(getString(R.string.permisos))
                    .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.dismissWithAnimation();
                        }
                    })
                    .setNeutralClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.dismissWithAnimation();
                            // The neutral button exports the users and the confirm button exports
                            // the permissions. Both pass the current items, so the export holds
                            // the filtered and sorted rows on screen. sendEmail is passed through
                            // unchanged from btnEmail (true) or btnExportar (false).
                            new ThreadExportExcel(getActivity(), "Catalogs", Constants.EXCEL_USUARIOS, items, sendEmail).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                        }
                    })
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.dismissWithAnimation();
                            new ThreadExportExcel(getActivity(), "Catalogs", Constants.EXCEL_USUARIOS_PERMISOS, items, sendEmail).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                        }
                    })
                    .show();
        }
    }

    private void onImportar() {
        new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                .setTitleText(getString(R.string.que_desea_importar))
                .setCancelText(getString(R.string.cancelar))
                .setNeutralText(getString(R.string.usuarios))
                .setConfirmText(getString(R.string.permisos))
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismissWithAnimation();
                    }
                })
                .setNeutralClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismissWithAnimation();
                        // The host activity is given this fragment as its current fragment before
                        // the users Excel import starts. The permissions branch below does the
                        // same.
                        context.setCurrentFragment(Usuarios_Consulta.this);
                        new TabletSPFiles().importExcel(Constants.EXCEL_USUARIOS);
                    }
                })
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismissWithAnimation();
                        context.setCurrentFragment(Usuarios_Consulta.this);
                        new TabletSPFiles().importExcel(Constants.EXCEL_USUARIOS_PERMISOS);
                    }
                })
                .show();
    }

    /**
     * Filtro el registro en orden ASC o DESC
     * @param order Parametro a ordenar
     */
    private void onFilterOrder(short order) {
        ((TextView)getView().findViewById(R.id.lblClave)).setCompoundDrawables(null, null, null, null);
        ((TextView)getView().findViewById(R.id.lblUsuario)).setCompoundDrawables(null, null, null, null);
        ((TextView)getView().findViewById(R.id.lblNombre)).setCompoundDrawables(null, null, null, null);
        ((TextView)getView().findViewById(R.id.lblPaterno)).setCompoundDrawables(null, null, null, null);
        ((TextView)getView().findViewById(R.id.lblMaterno)).setCompoundDrawables(null, null, null, null);
        ((TextView)getView().findViewById(R.id.lblContrasenia)).setCompoundDrawables(null, null, null, null);
        ((TextView)getView().findViewById(R.id.lblEstatus)).setCompoundDrawables(null, null, null, null);
        // All seven header arrows were cleared above, so only the tapped column gets one from
        // setViewFilter. setViewFilter runs before LAST_ORDER is updated, so it compares the
        // tapped column with the previous one. Tapping Nombre (3) from another column gives ASC, a
        // second tap gives DESC and a third gives ASC again.
        switch (order) {
            case 1:
                setViewFilter((TextView)getView().findViewById(R.id.lblClave), order);
                break;
            case 2:
                setViewFilter((TextView)getView().findViewById(R.id.lblUsuario), order);
                break;
            case 3:
                setViewFilter((TextView)getView().findViewById(R.id.lblNombre), order);
                break;
            case 4:
                setViewFilter((TextView)getView().findViewById(R.id.lblPaterno), order);
                break;
            case 5:
                setViewFilter((TextView)getView().findViewById(R.id.lblMaterno), order);
                break;
            case 6:
                setViewFilter((TextView)getView().findViewById(R.id.lblContrasenia), order);
                break;
            case 7:
                setViewFilter((TextView)getView().findViewById(R.id.lblEstatus), order);
                break;
        }

        // Realizo la consulta
        LAST_ORDER = order;
        // Each sort change runs a new query, and that query also keeps the current search text.
        executeBuscar();
    }

    // 100 = ASC, 101 = DESC
    private void setViewFilter(TextView txtView, int order) {
        // The same column tapped again flips the direction. A different column always starts at
        // ASC. The arrow points down for ASC and up for DESC.
        if (LAST_ORDER == order) {
            if (LAST_BY == Constants.ASC) {
                LAST_BY = Constants.DESC;
                txtView.setCompoundDrawablesWithIntrinsicBounds(android.R.drawable.arrow_up_float, 0, 0, 0);
            } else {
                LAST_BY = Constants.ASC;
                txtView.setCompoundDrawablesWithIntrinsicBounds(android.R.drawable.arrow_down_float, 0, 0, 0);
            }
        } else {
            LAST_BY = Constants.ASC;
            txtView.setCompoundDrawablesWithIntrinsicBounds(android.R.drawable.arrow_down_float, 0, 0, 0);
        }
    }

    /**
     * Lanza el hilo para consultar los usuarios
     */
    public void executeBuscar() {new ThreadBuscar().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);}
    /**
     * An AsyncTask can run only once, so executeBuscar creates a new instance each time. That
     * gives each search an empty where, whereArgs and found.
     */
    private class ThreadBuscar extends AsyncTask<Void, Integer, Boolean> {
        private LoadingDialog mLoadingDialog;
        /**
         * With no search text, where stays empty and the query returns the whole tab_usuarios
         * table.
         */
        private String where = "";
        private final List<String> whereArgs = new ArrayList<>();
        private final List<User> found = new ArrayList<>();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Instancio la descarga
            mLoadingDialog = new LoadingDialog(getActivity());
            mLoadingDialog.setText(getString(R.string.buscando_usuarios));
            mLoadingDialog.show();

            // Clear list
            items.clear();
            // The old rows are cleared before the background query starts, so stale results are
            // not shown behind the loading dialog.
            adapter.notifyDataSetChanged();

            // Filtro el registro
            if(!txtBuscar.getText().toString().trim().isEmpty()) {
                // For the text "ana", the loop builds " OR cve_usu LIKE ? OR nick_usu LIKE ? …"
                // with five "%ana%" arguments. replaceFirst then turns the leading OR into WHERE.
                // The search text is bound as query parameters rather than joined into the SQL.
                // The trailing " \r\n" keeps any ORDER BY from running into the last condition.
                String[] where_in  = new String[] {"cve_usu", "nick_usu", "nom_usu", "apat_usu", "amat_usu"};
                for (String s : where_in) {
                    where += " OR "+ s +" LIKE ?";
                    whereArgs.add("%"+ txtBuscar.getText().toString().trim() +"%");
                }
                where = where.replaceFirst("OR", "WHERE") +" \r\n";
            }
        }

        /**
         * The database is opened and closed through DatabaseManager around the query. The rows
         * collect in found, a field of the task, and are passed to the UI thread with
         * publishProgress, not through the return value. The num_permisos subquery counts each
         * user's rows in tab_usuariosPermisos and is passed to User as its last argument.
         */
        @Override
        protected Boolean doInBackground(Void... params) {
            // Obtengo la base de datos
            SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();

            // Defino el query para consultar los datos
            String sqlQuery = "SELECT id_usu, id_sucursal, cve_usu, nick_usu, nom_usu, apat_usu, amat_usu, \r\n" +
                              "       id_tpoUsuario, correo_usu, pass_usu, imagen_usu, template_usu, skincolor_usu, id_sinc, \r\n" +
                              "       (SELECT COUNT(*) FROM tab_usuariosPermisos p WHERE p.id_usu = u.id_usu) as num_permisos \r\n" +
                              "FROM tab_usuarios u \r\n"+
                                        where;
            // Filtro el registro
            if (LAST_ORDER > 0) {
                // Each ORDER BY string ends with a space so ASC or DESC can be appended directly.
                // For example, code 2 with LAST_BY as DESC gives "ORDER BY nick_usu DESC". Any
                // LAST_BY other than Constants.ASC produces DESC.
                switch (LAST_ORDER) {
                    case 1:
                        sqlQuery += "ORDER BY cve_usu ";
                        break;
                    case 2:
                        sqlQuery += "ORDER BY nick_usu ";
                        break;
                    case 3:
                        sqlQuery += "ORDER BY nom_usu ";
                        break;
                    case 4:
                        sqlQuery += "ORDER BY apat_usu ";
                        break;
                    case 5:
                        sqlQuery += "ORDER BY amat_usu ";
                        break;
                    case 6:
                        sqlQuery += "ORDER BY pass_usu ";
                        break;
                    case 7:
                        sqlQuery += "ORDER BY id_sinc ";
                        break;
                }

                // Defino el orden ASC o DESC
                if (LAST_BY == Constants.ASC) {
                    sqlQuery += "ASC";
                } else {
                    sqlQuery += "DESC";
                }
            }

            // Ejecuto la consulta a la base de datos
            Cursor cursor = db.rawQuery(sqlQuery, whereArgs.isEmpty() ? null : whereArgs.toArray(new String[0]));
            // Recorro y cargo los items del catalogo
            while (cursor.moveToNext())
                found.add(new User(cursor.getInt(cursor.getColumnIndexOrThrow("id_usu")),
                                   cursor.getInt(cursor.getColumnIndexOrThrow("id_sucursal")),
                                   cursor.getString(cursor.getColumnIndexOrThrow("cve_usu")),
                                   cursor.getString(cursor.getColumnIndexOrThrow("nick_usu")),
                                   cursor.getString(cursor.getColumnIndexOrThrow("nom_usu")),
                                   cursor.getString(cursor.getColumnIndexOrThrow("apat_usu")),
                                   cursor.getString(cursor.getColumnIndexOrThrow("amat_usu")),
                                   cursor.getInt(cursor.getColumnIndexOrThrow("id_tpoUsuario")),
                                   cursor.getString(cursor.getColumnIndexOrThrow("correo_usu")),
                                   cursor.getString(cursor.getColumnIndexOrThrow("pass_usu")),
                                   cursor.getString(cursor.getColumnIndexOrThrow("imagen_usu")),
                                   cursor.getString(cursor.getColumnIndexOrThrow("template_usu")),
                                   cursor.getString(cursor.getColumnIndexOrThrow("skincolor_usu")),
                                   cursor.getInt(cursor.getColumnIndexOrThrow("id_sinc")),
                        cursor.getInt(cursor.getColumnIndexOrThrow("num_permisos"))));

            // Cierro el cursor
            cursor.close();

            // Actualizo la lista
            publishProgress();

            // Cierro la base de datos
            DatabaseManager.getInstance().closeDatabase();

            // The result is always true, and onPostExecute does not use it beyond closing the
            // loading dialog.
            return true;
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            // The loading dialog created in onPreExecute is closed here, after the background work
            // returns.
            super.onPostExecute(aBoolean);
            // Cierro la descarga
            mLoadingDialog.dismiss();
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            // items and the adapter are touched only here on the UI thread, replacing the list
            // contents with the rows in found. btnEditar is hidden because the new rows may no
            // longer match pos.
            super.onProgressUpdate(values);
            // Actualizo la lista
            items.clear();
            items.addAll(found);
            adapter.notifyDataSetChanged();

            // Reviso el estado de editar y enviar por correo
            Usuarios.btnEditar.setVisibility(View.GONE);
            // btnEmail is made visible when app.getConfigsReports() contains 5. The check runs
            // only while the button is GONE, so once shown it stays visible through later
            // searches.
            if (Usuarios.btnEmail.getVisibility() == View.GONE) {
                for (Integer config : app.getConfigsReports()) {
                    switch (config) {
                        case 5:
                            Usuarios.btnEmail.setVisibility(View.VISIBLE);
                            break;
                    }
                }
            }
        }
    }
}
