package tablet.sp.frag.instalacion;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import cn.pedant.SweetAlert.SweetAlertDialog;
import retrofit2.Response;
import tablet.sp.Activity_Instalacion;
import tablet.sp.App;
import tablet.sp.LauncherActivity;
import tablet.sp.R;
import tablet.sp.bean.BeanItemField;
import tablet.sp.databinding.FragInstPreparingBinding;
import tablet.sp.db.DBInit;
import tablet.sp.db.DBUtils;
import tablet.sp.db.DatabaseManager;
import tablet.sp.model.Config;
import tablet.sp.net.retrofit.BaseClient;
import tablet.sp.net.retrofit.restmodel.ResponseActualizarDatos;
import tablet.sp.utils.BitmapUtils;
import tablet.sp.utils.FechaManager;
import tablet.sp.utils.LocaleManager;

/**
 * Last step of a lite installation, opened by Terminos. It registers the device and account data
 * with update_account (which answers the licence dates), then builds the local installation in
 * six steps, btn0 to btn5 lighting up as each ends: licence file, tab_config row, branch and
 * counter customer, the two default users (administrator 567890, sales 123456) with their
 * permissions, the product fields chosen in Establishment, and the logo and language. imgOk then
 * restarts the app through LauncherActivity, which finds version_config set.
 */
public class PreparingLite extends Fragment {

    private Activity_Instalacion context;
    private FragInstPreparingBinding mBinding;
    private Config config;

    public static PreparingLite newInstance(Bundle args) {
        PreparingLite fragment = new PreparingLite();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof Activity_Instalacion) {
            this.context = (Activity_Instalacion) context;
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = FragInstPreparingBinding.inflate(inflater);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        config = (Config) getArguments().getSerializable("config");

        // The wizard's own buttons would lead back into steps already stored.
        context.mBinding.btnBack.setVisibility(View.INVISIBLE);
        context.mBinding.btnNext.setVisibility(View.INVISIBLE);

        for (Button b : steps()) b.setEnabled(false);
        mBinding.imgOk.setVisibility(View.GONE);
        mBinding.linearProgress.setVisibility(View.VISIBLE);
        mBinding.imgOk.setOnClickListener(v -> {
            context.finish();
            context.startActivity(new Intent(context, LauncherActivity.class));
        });

        new ThreadPreparing().execute();
    }

    private Button[] steps() {
        return new Button[]{mBinding.btn0, mBinding.btn1, mBinding.btn2, mBinding.btn3, mBinding.btn4, mBinding.btn5};
    }

    private class ThreadPreparing extends AsyncTask<Void, Integer, Boolean> {
        private String error_message;
        private final int[] messages = {R.string.actualizando_datos, R.string.actualizando_configuracion,
                R.string.actualizando_configuracion, R.string.cat_usuarios, R.string.cat_usuarios_permisos,
                R.string.espere_un_momento};

        @Override
        protected void onPreExecute() {
            mBinding.txtMessage.setText(messages[0]);
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            try {
                Response<ResponseActualizarDatos> response = BaseClient.getApiService().update_account(
                        LocaleManager.getInstance().getLocaleLanguage(config.id_idioma),
                        config.id_cuenta, config.id_lic, config.empresa_config, config.direccion_config,
                        config.tel_config, Build.MANUFACTURER, Build.MODEL, Build.PRODUCT,
                        config.licencia_config, App.getToken(), App.GetAndroidId(context),
                        config.moneda, config.pais).execute();
                if (!response.isSuccessful()) {
                    error_message = response.message();
                    return false;
                }
                if (response.body().code != 200) {
                    error_message = response.body().msg;
                    return false;
                }
                config.fecha_fin = response.body().fecha_fin;
                config.fecha_actual = response.body().fecha_actual;
                config.token_config = App.getToken();
            } catch (IOException e) {
                error_message = context.getString(R.string.error_de_conexion);
                return false;
            }

            // 0: the licence file App reads at every start: licencia#fecha_fin#fecha_actual.
            try (FileOutputStream fOut = context.openFileOutput("licenciapos.txt", Context.MODE_PRIVATE)) {
                fOut.write((config.licencia_config + "#" + config.fecha_fin + "#" + config.fecha_actual).getBytes());
            } catch (IOException e) {
                e.printStackTrace();
            }
            publishProgress(0);

            String fecha = FechaManager.getdate();
            SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
            db.beginTransaction();
            try {
                // 1: the configuration row every later screen reads. Config holds a field, with
                // its default, for each column of tab_config; a column without one gets "".
                List<String> columns = new ArrayList<>();
                Cursor info = db.rawQuery("PRAGMA table_info(tab_config)", null);
                while (info.moveToNext()) columns.add(info.getString(info.getColumnIndexOrThrow("name")));
                info.close();
                Object[] values = new Object[columns.size()];
                for (int i = 0; i < values.length; i++) {
                    try {
                        values[i] = Config.class.getField(columns.get(i)).get(config);
                    } catch (NoSuchFieldException | IllegalAccessException e) {
                        values[i] = "";
                    }
                }
                SQLiteStatement st = db.compileStatement("INSERT OR REPLACE INTO tab_config(" + TextUtils.join(", ", columns) +
                        ") VALUES(" + TextUtils.join(", ", Collections.nCopies(columns.size(), "?")) + ")");
                bind(st, values);
                st.execute();
                st.close();
                publishProgress(1);

                // 2: the branch and the counter customer (id 1) that sales default to.
                bind(st = db.compileStatement("INSERT OR REPLACE INTO tab_sucursales(id_sucursal, cve_sucursal, nom_sucursal, direccion_sucursal, " +
                                "latitud_sucursal, longitud_sucursal, rfc_sucursal, id_sinc, fecha_sinc) VALUES(?,?,?,?,?,?,?,?,?)"),
                        new Object[]{config.id_sucursal, "SUC000001", config.empresa_config, config.direccion_config, "", "", "", 1, fecha});
                st.execute();
                st.close();
                bind(st = db.compileStatement("INSERT OR REPLACE INTO tab_empv(id_empv, cve_empv, nom_empv, apat_empv, amat_empv, rfc_empv, " +
                                "id_cfdi, tel_empv, ext_empv, cel_empv, credito_otorgado_empv, credito_disponible_empv, limite_venta_dia, " +
                                "email_empv, pass_empv, coment_empv, lista_precio, calle_empv, num_int, num_ext, colonia_empv, " +
                                "delegacion_empv, cp_empv, estado_empv, pais_empv, cve_regimen_empv, id_sinc, fecha_sinc) " +
                                "VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"),
                        new Object[]{1, "CLI000001", context.getString(R.string.venta_mostrador), "", "", "", 0, "", "", "", 0, 0, 0,
                                "", "", "", 1, "", "", "", "", "", "", "", config.pais == null ? "" : config.pais, "", 1, fecha});
                st.execute();
                st.close();
                bind(st = db.compileStatement("INSERT OR REPLACE INTO tab_empvXSucursal(id_empvsuc, id_empv, id_sucursal, id_sinc, fecha_sinc) VALUES(?,?,?,?,?)"),
                        new Object[]{1, 1, config.id_sucursal, 1, fecha});
                st.execute();
                st.close();
                publishProgress(2);

                // 3: the administrator (type 1) and sales (type 3) users with the default PINs
                // that the login screen recognises.
                st = db.compileStatement("INSERT OR REPLACE INTO tab_usuarios(id_usu, id_sucursal, cve_usu, nick_usu, nom_usu, apat_usu, amat_usu, " +
                        "id_tpoUsuario, correo_usu, pass_usu, imagen_usu, template_usu, skincolor_usu, id_sinc, fecha_sinc) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
                bind(st, new Object[]{1, config.id_sucursal, "USU000001", context.getString(R.string.administrador), context.getString(R.string.administrador),
                        "", "", 1, config.email_config, "567890", "", "A", "#97C249", 1, fecha});
                st.execute();
                bind(st, new Object[]{2, config.id_sucursal, "USU000002", context.getString(R.string.ventas), context.getString(R.string.ventas),
                        "", "", 3, "", "123456", "", "A", "#97C249", 1, fecha});
                st.execute();
                st.close();
                publishProgress(3);

                // 4: the administrator may open every menu.
                db.execSQL("DELETE FROM tab_usuariosPermisos WHERE id_usu = 1");
                int id_permiso = DBUtils.ObtenerMaxID(db, "tab_usuariosPermisos", "id_permiso");
                st = db.compileStatement("INSERT INTO tab_usuariosPermisos(id_permiso, id_usu, id_menu, band_edicion, id_sinc, fecha_sinc) VALUES(?,?,?,?,?,?)");
                Cursor menus = db.rawQuery("SELECT id_menu FROM tab_menus ORDER BY id_menu", null);
                while (menus.moveToNext()) {
                    bind(st, new Object[]{id_permiso++, 1, menus.getInt(0), "s", 1, fecha});
                    st.execute();
                }
                menus.close();
                st.close();
                publishProgress(4);

                // 5: the extra product fields chosen in Establishment.
                db.execSQL("DELETE FROM tab_camposSeleccionados");
                if (context.itemsFields != null) {
                    st = db.compileStatement("INSERT INTO tab_camposSeleccionados(id_campoSel, id_adicional, id_sinc, fecha_sinc) VALUES(?,?,?,?)");
                    int id = 1;
                    for (BeanItemField field : context.itemsFields) {
                        if (field.selected) {
                            bind(st, new Object[]{id++, field.id_adicional, 1, fecha});
                            st.execute();
                        }
                    }
                    st.close();
                }
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
                DatabaseManager.getInstance().closeDatabase();
            }
            return true;
        }

        private void bind(SQLiteStatement st, Object[] values) {
            st.clearBindings();
            for (int i = 0; i < values.length; i++) {
                Object v = values[i];
                if (v instanceof Integer) st.bindLong(i + 1, (Integer) v);
                else if (v instanceof Double) st.bindDouble(i + 1, (Double) v);
                else st.bindString(i + 1, v == null ? "" : v.toString());
            }
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            int step = values[0];
            steps()[step].setEnabled(true);
            if (step + 1 < messages.length) mBinding.txtMessage.setText(messages[step + 1]);
        }

        @Override
        protected void onPostExecute(Boolean result) {
            if (!isAdded()) return;
            if (!result) {
                mBinding.linearProgress.setVisibility(View.GONE);
                mBinding.txtMessage.setText(error_message);
                context.mBinding.btnBack.setVisibility(View.VISIBLE);
                context.mBinding.btnBack.setOnClickListener(v -> context.getSupportFragmentManager().popBackStack());
                new SweetAlertDialog(context, SweetAlertDialog.ERROR_TYPE)
                        .setTitleText(error_message)
                        .show();
                return;
            }
            // The logo (stored under logo_config's name) and the seeded names in the chosen
            // language; both need the activity.
            if (context.mBitmap != null && !config.logo_config.isEmpty()) {
                BitmapUtils.saveBitmapImageLogo(context.mBitmap, config.logo_config);
            }
            DBInit.setSelectedLanguage(context);
            ((App) context.getApplication()).setConfigSigno();
            steps()[5].setEnabled(true);
            mBinding.linearProgress.setVisibility(View.GONE);
            mBinding.txtMessage.setText(R.string.sincronizacion_terminada_con_exito);
            mBinding.imgOk.setVisibility(View.VISIBLE);
        }
    }
}
