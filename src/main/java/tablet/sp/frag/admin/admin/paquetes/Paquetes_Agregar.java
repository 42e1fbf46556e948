/*
 * Form for creating or editing a product package: a key, name, barcode, optional image and a list
 * of products with quantities, sold at a package price. onViewCreated reads the "paquete"
 * argument; a Paq with a key loads it for editing and copies its detail rows into
 * tab_selected_tmp, and anything else starts a new package with that table emptied. updateProds
 * replaces the item list and recomputes the summed price, and Guardar runs validarCampos and then
 * ThreadGuardar. ThreadGuardar copies the fields into paquete on the UI thread, writes
 * tab_paquetes, tab_detPaquetes and the image file in the background, then resets the form. The
 * field paquete being null is what marks a package as new for both validation and saving.
 */
package tablet.sp.frag.admin.admin.paquetes;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import tablet.sp.Activity_Frame;
import tablet.sp.App;
import tablet.sp.R;
import tablet.sp.adapters.ItemAdapterAdminPaqueteAdd;
import tablet.sp.bean.BeanItemPaqueteAdd;
import tablet.sp.db.DBUtils;
import tablet.sp.db.DatabaseManager;
import tablet.sp.dialogs.Dialog_Paquete_Producto;
import tablet.sp.model.Paq;
import tablet.sp.utils.BitmapUtils;
import tablet.sp.utils.FechaManager;
import tablet.sp.widgets.LoadingDialog;
import tablet.sp.widgets.VerticalSpaceItemDecoration;
import cn.pedant.SweetAlert.SweetAlertDialog;
import tablet.sp.widgets.swipermenurecyclerview.SwipeMenuRecyclerView;

/**
 * Clicks from this fragment's own views and from the parent's static Paquetes.btnNuevo and
 * Paquetes.btnGuardar all arrive at the single onClick switch below.
 */
public class Paquetes_Agregar extends Fragment implements View.OnClickListener {

    public App app;
    /**
     * Set only when the attached activity is an AppCompatActivity, and then cast to
     * Activity_Frame; it is used for fallback dialogs and for frag_venta after a save.
     */
    private Activity_Frame context;

    private ItemAdapterAdminPaqueteAdd adapter;
    /**
     * The same list instance is held by the adapter, so it is changed in place and followed by
     * notifyDataSetChanged rather than reassigned.
     */
    private List<BeanItemPaqueteAdd> items;

    private EditText txtClave, txtNombre, txtCodigoBarras, txtTotal, txtTotalPaquete;
    private ImageView btnAddImage, btnQuitImage;
    /**
     * Null means the package has no image; on save a null bitmap deletes "<key>.jpg" and a
     * non-null one writes it.
     */
    private Bitmap mBitmap;

    /**
     * Null while creating; when editing, its id_paquete is reused on save and excluded from the
     * duplicate-key check.
     */
    private Paq paquete;


    /**
     * Only stores the bitmap; the preview and the remove button are left as they are.
     */
    public void setBitmap(Bitmap mBitmap) {
        this.mBitmap = mBitmap;
    }

    /**
     * The bundle must carry a Serializable Paq under "paquete", since onViewCreated reads it and
     * dereferences it directly.
     */
    public static Paquetes_Agregar newInstance(Bundle bun) {
        Paquetes_Agregar frag = new Paquetes_Agregar();
        frag.setArguments(bun);
        return frag;
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        if (activity instanceof AppCompatActivity) {
            context = (Activity_Frame) activity;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_admin_paquete_agregar, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View v, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);

        // A Paq whose cve_paquete is null means a new package; any other value means editing.
        paquete = (Paq) getArguments().getSerializable("paquete");
        app = (App) getActivity().getApplication();

        // Color.parseColor throws IllegalArgumentException if the user's skin color string cannot
        // be parsed.
        v.findViewById(R.id.linearCab).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        v.findViewById(R.id.lblClave).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        v.findViewById(R.id.lblNombre).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        v.findViewById(R.id.lblCantidad).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        v.findViewById(R.id.lblPrecioVenta).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));

        txtClave = (EditText) v.findViewById(R.id.txtClave);
        txtNombre = (EditText) v.findViewById(R.id.txtNombre);
        txtCodigoBarras = (EditText) v.findViewById(R.id.txtCodigoBarras);
        txtTotal = (EditText) v.findViewById(R.id.txtTotal);
        txtTotalPaquete = (EditText) v.findViewById(R.id.txtTotalPaquete);

        btnAddImage = (ImageView) v.findViewById(R.id.btnAddImage);
        btnAddImage.setOnClickListener(this);

        btnQuitImage = (ImageView) v.findViewById(R.id.btnQuitImage);
        btnQuitImage.setOnClickListener(this);
        btnQuitImage.setVisibility(View.GONE);
        // Starts every view with no image, so a bitmap from an earlier view is not saved by
        // mistake.
        mBitmap = null;

        items = new ArrayList<>();
        adapter = new ItemAdapterAdminPaqueteAdd(this, items, app.df, app.df2, app.SIGNO);
        SwipeMenuRecyclerView recycler = v.findViewById(R.id.recycler);
        recycler.setAdapter(adapter);
        recycler.addItemDecoration(new VerticalSpaceItemDecoration(3));
        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));

        v.findViewById(R.id.btnClave).setOnClickListener(this);
        v.findViewById(R.id.btnAddProd).setOnClickListener(this);

        // The parent's static buttons are rebound here, so New and Save act on this form while it
        // is shown.
        Paquetes.btnNuevo.setOnClickListener(this);
        Paquetes.btnGuardar.setOnClickListener(this);

        if (paquete.cve_paquete != null) {
            //Si Vienen llenar los datos....
            txtClave.setText(paquete.cve_paquete);
            txtNombre.setText(paquete.nom_paquete);
            txtCodigoBarras.setText(paquete.cod_barras_paquete);

            // The Paq's item objects themselves are added, so the price changes made during a save
            // also reach paquete.items.
            items.addAll(paquete.items);

            //DB..
            // Emptied first, as for a new package, so no package opened before leaves its products.
            DBUtils.ExecQuery("DELETE FROM tab_selected_tmp");
            // Seeds the selection table with this package's products, storing each quantity in the
            // id_prod_regalo column.
            String sqlPaq = "INSERT OR REPLACE INTO tab_selected_tmp(id_prod, id_prod_regalo) \r\n" +
                    "       SELECT id_prod, cantidad \r\n" +
                    "       FROM tab_detPaquetes WHERE id_paquete = " + paquete.id_paquete;
            DBUtils.ExecQuery(sqlPaq);
            adapter.notifyDataSetChanged();

            // Shown with the currency sign and app.df grouping; validarCampos and ThreadGuardar
            // strip commas and the sign before parsing it back.
            txtTotalPaquete.setText(app.SIGNO + app.df.format(paquete.precio_paquete));
            setCalcularTotales();

            // An empty or blank image name means no image; a non-empty name is loaded through
            // BitmapUtils and shown with the remove button.
            if (!paquete.imagen_paquete.trim().equals("")) {
                //Bitmap
                mBitmap = BitmapUtils.getImageBitmap(paquete.imagen_paquete);
                btnAddImage.setImageBitmap(mBitmap);
                btnQuitImage.setVisibility(View.VISIBLE);
            }
        } else {
            // Replaced with null so validation and saving treat this form as a new package.
            paquete = null;
            DBUtils.ExecQuery("DELETE FROM tab_selected_tmp");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnAddImage:
                onImage();
                break;

            case R.id.btnQuitImage:
                onQuitar();
                break;

            case R.id.btnClave:
                // Fills the key field with a value that DBUtils.GenerarClave builds from
                // tab_paquetes.cve_paquete and the prefix "PAQ".
                String clave = DBUtils.GenerarClave("tab_paquetes", "cve_paquete", "PAQ");
                txtClave.setText(clave);
                break;

            case R.id.btnAddProd:
                onAgregarProd();
                break;

            case R.id.btnNuevo:
                onNuevo();
                break;

            case R.id.btnGuardar:
                if (validarCampos()) {
                    // Runs on the thread-pool executor, so the save does not wait behind other
                    // AsyncTasks in the serial queue.
                    new ThreadGuardar().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }
                break;
        }
    }

    private void onImage() {
        SweetAlertDialog dialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE);
        dialog.setTitleText(getString(R.string.de_donde_quieres_obtener_la_imagen));
        dialog.setConfirmText(getString(R.string.camara));
        dialog.setCancelText(getString(R.string.cancelar));
        dialog.setNeutralText(getString(R.string.galeria));
        dialog.setCancelClickListener(sDialog -> sDialog.dismissWithAnimation());
        // Gallery first tries ACTION_PICK; if launching throws, it retries with
        // ACTION_OPEN_DOCUMENT and read permission; if that also throws, a warning dialog is
        // shown.
        dialog.setNeutralClickListener(sDialog -> {
            sDialog.dismissWithAnimation();
            try {
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setType("image/*");
                selectImageLauncher.launch(intent);

            } catch (Exception e) {
                try {
                    Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.setType("image/*");
                    selectImageLauncher.launch(intent);

                } catch (Exception e2) {
                    SweetAlertDialog dialog2 = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE);
                    dialog2.setTitleText(context.getString(R.string.su_dispositivo_no_tiene_soporte_a_action_pick));
                    dialog2.show();
                }
            }
        });
        // Camera option; if no activity can handle the capture intent, the launch throws and a
        // warning is shown instead.
        dialog.setConfirmClickListener(sDialog -> {
            sDialog.dismissWithAnimation();
            try {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                takePhotoLauncher.launch(intent);
            } catch (Exception e) {
                SweetAlertDialog dialog2 = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE);
                dialog2.setTitleText(context.getString(R.string.su_dispositivo_no_tiene_soporte_de_la_camara));
                dialog2.show();
            }
        });
        dialog.show();
    }

    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the fragment is created. A cancelled result, missing data or an undecodable URI leaves the
     * current image unchanged.
     */
    private final ActivityResultLauncher<Intent> selectImageLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    // There are no request codes
                    Intent data = result.getData();
                    if (data != null) {
                        Uri uri = data.getData();
                        Bitmap bitmap = BitmapUtils.getBitmapFromUri(uri);
                        if (bitmap != null) {
                            btnAddImage.setImageBitmap(bitmap);
                            btnQuitImage.setVisibility(View.VISIBLE);
                            this.mBitmap = bitmap;
                        }
                    }
                }
            });

    private final ActivityResultLauncher<Intent> takePhotoLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    // There are no request codes
                    Intent data = result.getData();
                    if (data != null) {
                        Uri uri = data.getData();
                        // The camera's "data" extra holds a small bitmap; it is kept only when the
                        // file-based version cannot be decoded.
                        Bitmap bitmap = (Bitmap) data.getExtras().get("data");

                        // BitmapUtils.deleteLastPhotoTaken returns a file path; it is decoded at
                        // up to 256x256 and rotated using that path, and the result replaces the
                        // extra's bitmap when it is non-null.
                        String url = BitmapUtils.deleteLastPhotoTaken(Paquetes_Agregar.this.getActivity(), bitmap, false, uri);
                        Bitmap thumb = BitmapUtils.rotateBitmap(BitmapUtils.decodeSampledBitmapFromFile(url, 256, 256), url);
                        if (thumb != null) {
                            bitmap = thumb;
                        }

                        mBitmap = bitmap;
                        btnAddImage.setImageBitmap(bitmap);
                        btnQuitImage.setVisibility(View.VISIBLE);
                        // The path is also stored in the static BitmapUtils.PATH.
                        BitmapUtils.PATH = url;
                    }
                }
            });

    private void onQuitar() {
        mBitmap = null;
        // Clearing the bitmap means the next save deletes "<key>.jpg" rather than writing it.
        btnQuitImage.setVisibility(View.INVISIBLE);
        btnAddImage.setImageResource(R.drawable.icono_camara_verde);
    }

    private void onAgregarProd() {
        // The dialog receives this fragment and the user's skin color.
        Dialog_Paquete_Producto prods = new Dialog_Paquete_Producto(this, app.beanUser.skincolor_usu);
        prods.onCreate();
    }

    /**
     * The new products are copied into the existing list because the adapter keeps a reference to
     * it.
     */
    public void updateProds(List<BeanItemPaqueteAdd> it) {
        items.clear();
        items.addAll(it);
        adapter.notifyDataSetChanged();

        setCalcularTotales();
    }

    /**
     * Sums quantity times sale price over all items, e.g. 2 × 10.0 + 1 × 5.0 = 25.0, shown with
     * app.SIGNO and app.df.
     */
    public void setCalcularTotales() {
        double tot = 0.0;
        for (BeanItemPaqueteAdd item : items) {
            tot += item.cantidad * item.precio_venta;
        }
        txtTotal.setText(app.SIGNO + app.df.format(tot));
        setCalcularPrecioFinal();
    }

    /**
     * Called after every recalculation; its body is empty, so the package price stays as typed.
     */
    public void setCalcularPrecioFinal() {
    }

    /**
     * Resets the form to a new package: null paquete, empty fields and items, an emptied selection
     * table and no image.
     */
    private void onNuevo() {
        paquete = null;
        txtClave.setText("");
        txtNombre.setText("");
        txtCodigoBarras.setText("");
        txtTotal.setText("");
        txtTotalPaquete.setText("");

        items.clear();
        adapter.notifyDataSetChanged();

        DBUtils.ExecQuery("DELETE FROM tab_selected_tmp");

        onQuitar();
    }

    /**
     * Checks run in order and stop at the first failure, which either sets an error on a field and
     * focuses it or shows a warning dialog.
     */
    private boolean validarCampos() {
        txtClave.setError(null);
        txtNombre.setError(null);
        txtTotalPaquete.setError(null);

        //====================//====================//
        if (txtClave.getText().toString().trim().equals("")) {
            txtClave.setError(getString(R.string.ingresa_una_clave));
            txtClave.requestFocus();
            return false;
        }

        if (txtClave.getText().toString().trim().length() < 3) {
            txtClave.setError(getString(R.string.longitud_minima_de_tres_caracteres));
            txtClave.requestFocus();
            return false;
        }
        //====================//====================//
        if (txtNombre.getText().toString().trim().equals("")) {
            txtNombre.setError(getString(R.string.ingrese_un_nombre));
            txtNombre.requestFocus();
            return false;
        }
        //====================//====================//
        int cantidad = 0;
        for (BeanItemPaqueteAdd item : items) {
            cantidad += item.cantidad;

            if (item.cantidad == 0) {
                SweetAlertDialog dialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE);
                dialog.setTitleText(getString(R.string.agregue_la_cantidad_para_el_producto_).replace("{0}", item.nom_prod));
                dialog.show();
                return false;
            }
        }

        if (cantidad <= 1) {
            SweetAlertDialog dialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE);
            dialog.setTitleText(getString(R.string.para_agregar_un_paquete_debe_contener_mas_de_una_cantidad));
            dialog.show();
            return false;
        }
        //====================//====================//
        if (txtTotalPaquete.getText().toString().trim().equals("")) {
            txtTotalPaquete.setError(getString(R.string.ingresa_un_precio_al_paquete));
            txtTotalPaquete.requestFocus();
            return false;
        }

        // Parses the displayed total by removing commas and the currency sign, e.g. a sign of "$"
        // turns "$1,250.00" into 1250.00.
        double val_tot = Double.parseDouble(txtTotal.getText().toString().replace(",", "").replace(app.SIGNO, ""));

        double val_tot_paquete = Double.parseDouble(txtTotalPaquete.getText().toString().replace(",", "").replace(app.SIGNO, ""));
        // The package price may equal the summed item price but not exceed it.
        if (val_tot_paquete > val_tot) {
            txtTotalPaquete.setError(getString(R.string.el_precio_del_paquete_debe_ser_menor_o_igual_al_precio_total));
            txtTotalPaquete.requestFocus();
            return false;
        }

        //Si Existe la clave //ID Paquetes
        String where = "";
        // When editing, the package's own row is excluded so keeping its current key is not
        // reported as a duplicate.
        if (paquete != null) {
            where = " AND id_paquete <> " + paquete.id_paquete;
        }

        if (DBUtils.ExisteClave("tab_paquetes", "cve_paquete", txtClave.getText().toString().trim(), where)) {
            txtClave.setError(getString(R.string.ya_existe_una_clave_identica));
            txtClave.requestFocus();
            return false;
        }
        //====================//====================//
        return true;
    }

    //ThreadGuardar====================//====================//
    private class ThreadGuardar extends AsyncTask<Void, Integer, Boolean> {
        /**
         * True only when paquete was null as the save began; it decides whether a new id is
         * assigned and which success message is shown.
         */
        private LoadingDialog mLoadingDialog;
        private boolean bandNuevo;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            mLoadingDialog = new LoadingDialog(getActivity());
            mLoadingDialog.setText(getString(R.string.guardando_producto));
            mLoadingDialog.show();

            // onPreExecute runs on the UI thread, so all EditText values are read here and not in
            // doInBackground.
            if (paquete == null) {
                paquete = new Paq();
                bandNuevo = true;
            }

            paquete.cve_paquete = txtClave.getText().toString().trim();
            paquete.nom_paquete = txtNombre.getText().toString().trim();
            paquete.cod_barras_paquete = txtCodigoBarras.getText().toString().trim();

            if (mBitmap == null) {
                paquete.imagen_paquete = "";
            } else {
                // The image file name is the key plus ".jpg"; the same name is used when writing
                // or deleting the file after the database work.
                paquete.imagen_paquete = paquete.cve_paquete + ".jpg";
            }

            paquete.total_paquete = Double.parseDouble(txtTotal.getText().toString().replace(",", "").replace(app.SIGNO, ""));
            paquete.precio_paquete = Double.parseDouble(txtTotalPaquete.getText().toString().replace(",", "").replace(app.SIGNO, ""));

            paquete.fecha_sinc = FechaManager.getdate();
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            SQLiteDatabase dbTab = DatabaseManager.getInstance().openDatabase();

            if (bandNuevo) {
                // A new package takes the value DBUtils.ObtenerMaxID returns as its id and gets
                // id_sinc 1; an edited package keeps both of its own.
                paquete.id_paquete = DBUtils.ObtenerMaxID(dbTab, "tab_paquetes", "id_paquete");
                paquete.id_sinc = 1;
            }
            paquete.items = items;

            //====================//====================//
            SQLiteStatement statement = dbTab.compileStatement("INSERT OR REPLACE INTO tab_paquetes(" +
                    "id_paquete, cve_paquete, nom_paquete, cod_barras_paquete, imagen_paquete, precio_paquete, id_sinc, fecha_sinc)" +
                    " VALUES(?,?,?,?,?,?,?,?)");
            // INSERT OR REPLACE overwrites the row when id_paquete already exists, which is how
            // edits are saved.
            statement.bindLong(1, paquete.id_paquete);
            statement.bindString(2, paquete.cve_paquete);
            statement.bindString(3, paquete.nom_paquete);
            statement.bindString(4, paquete.cod_barras_paquete);

            statement.bindString(5, paquete.imagen_paquete);

            statement.bindDouble(6, paquete.precio_paquete);
            statement.bindLong(7, paquete.id_sinc);
            statement.bindString(8, paquete.fecha_sinc);
            statement.execute();

            //====================//====================//
            String sql = "DELETE FROM tab_detPaquetes WHERE id_paquete = " + paquete.id_paquete;
            dbTab.execSQL(sql);

            // Detail ids start at the value ObtenerMaxID returns and increase by one per item.
            int id_detPaquete = DBUtils.ObtenerMaxID(dbTab, "tab_detPaquetes", "id_detPaquete");

            // Discount percentage of the package price against the summed price, e.g. total 200
            // and price 150 give 100 − 75 = 25.
            double descuento = 100.0 - (paquete.precio_paquete * 100.0 / paquete.total_paquete);

            for (BeanItemPaqueteAdd item : paquete.items) {

                // Lowers each item's sale price in place by that percentage, e.g. 40 with 25%
                // becomes 30; the items in the list keep this lowered price.
                item.precio_venta -= (item.precio_venta * descuento / 100.0);

                // Turns the tax rate into the digits after "1.", so 0.16 gives "16" and 16.0 gives
                // "160"; both yield a divisor of 1.16, and 0.0 yields 1.0.
                String iva = String.valueOf(item.iva_unit);
                if (iva.startsWith("0.")) {
                    iva = iva.substring(iva.indexOf(".") + 1);
                } else {
                    iva = iva.replace(".", "").replace(",", "");
                }
                // Net unit price without tax, e.g. 30 / 1.16 ≈ 25.86, which is what gets stored in
                // precio_unit.
                double precio_unit = item.precio_venta / Double.parseDouble("1." + iva);
                item.precio_unit = precio_unit;

                statement = dbTab.compileStatement("INSERT OR REPLACE INTO tab_detPaquetes(" +
                        "id_detPaquete, id_paquete, id_prod, cantidad, precio_unit, id_sinc, fecha_sinc) VALUES(?,?,?,?,?,?,?)");
                statement.bindLong(1, id_detPaquete);
                statement.bindLong(2, paquete.id_paquete);
                statement.bindLong(3, item.id_prod);
                statement.bindDouble(4, item.cantidad);
                statement.bindDouble(5, item.precio_unit);
                statement.bindLong(6, paquete.id_sinc);
                statement.bindString(7, paquete.fecha_sinc);
                statement.execute();

                id_detPaquete++;
            }

            //====================//====================//
            DatabaseManager.getInstance().closeDatabase();

            if (mBitmap == null) {
                String url = paquete.cve_paquete + ".jpg";

                if (BitmapUtils.getImageFile(url).exists()) {
                    Log.w("TAG", "Borrando Imagen");
                    BitmapUtils.getImageFile(url).delete();
                }
            } else {
                String url = paquete.cve_paquete + ".jpg";
                BitmapUtils.saveBitmapImage(mBitmap, url);
            }

            return true;
        }

        @Override
        protected void onPostExecute(Boolean success) {
            // If the fragment is no longer attached, it returns before dismissing the loading
            // dialog or touching any views.
            if (!isAdded()) return;
            super.onPostExecute(success);
            mLoadingDialog.dismiss();

            // The sales fragment reloads its categories and products so the saved package appears
            // there.
            context.frag_venta.updateCategsProds();

            if (bandNuevo) {
                SweetAlertDialog alert = new SweetAlertDialog(getActivity(), SweetAlertDialog.SUCCESS_TYPE);
                alert.setTitleText(getString(R.string.paquete_agregado));
                alert.show();
            } else {
                SweetAlertDialog alert = new SweetAlertDialog(getActivity(), SweetAlertDialog.SUCCESS_TYPE);
                alert.setTitleText(getString(R.string.paquete_actualizado));
                alert.show();
            }

            // Resetting sets paquete to null, so the next save creates a new package instead of
            // overwriting this one.
            onNuevo();
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
        }
    }
}
