/*
 * Form for creating or editing one user row in the local SQLite database, together with that
 * user's menu permissions, photo, color and template letter. onCreateView reads the "user"
 * argument, builds the permission list from the database and, when the user has a key, fills the
 * fields from it. The Nuevo and Guardar buttons belong to the parent Usuarios screen and are wired
 * to this fragment's onClick. Guardar runs validarCampos, then ThreadGuardar copies the form into
 * the User on the UI thread, writes the user and permission rows in the background, saves or
 * deletes the image file and finally calls onNuevo. The field user being null marks new-user mode
 * throughout; strColor and circle are static, so any code holding the class can read or change
 * them.
 */
package tablet.sp.frag.admin.admin.usuarios;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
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
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.fragment.app.Fragment;

import com.jaredrummler.android.colorpicker.ColorPanelView;
import com.jaredrummler.android.colorpicker.ColorPickerDialog;

import java.util.ArrayList;
import java.util.List;

import tablet.sp.Activity_Frame;
import tablet.sp.R;
import tablet.sp.db.DBUtils;
import tablet.sp.db.DatabaseManager;
import tablet.sp.model.User;
import tablet.sp.utils.BitmapUtils;
import tablet.sp.utils.FechaManager;
import tablet.sp.widgets.LoadingDialog;
import tablet.sp.widgets.multispinner.KeyPairBoolData;
import tablet.sp.widgets.multispinner.MultiSpinnerSearch;
import tablet.sp.widgets.multispinner.SpinnerListener;
import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * Handles every click itself through the view id switch in onClick, including the two buttons
 * owned by Usuarios.
 */
public class Usuarios_Agregar extends Fragment implements View.OnClickListener {

    /**
     * Passed to ColorPickerDialog.setDialogId so the picker's result can be told apart from other
     * dialogs by this id.
     */
    public static final int DIALOG_ID = 0;

    public static ColorPanelView circle;
    /**
     * Current color as a string accepted by Color.parseColor; set on load, on reset and on Nuevo,
     * used to seed the picker and copied into skincolor_usu on save.
     */
    public static String strColor;

    private Activity_Frame context;

    /**
     * The record being edited; null means the form describes a new user, and ThreadGuardar then
     * creates a fresh User and sets bandNuevo.
     */
    private User user;
    private EditText txtClave;
    private EditText txtNombre;
    private EditText txtPaterno;
    private EditText txtMaterno;
    private EditText txtUsuario;
    private EditText txtContrasenia1;
    private EditText txtContrasenia2;

    private AppCompatRadioButton rdTempletaA;
    private AppCompatRadioButton rdTempletaB;

    private ImageView btnAddImage;
    private ImageView btnQuitImage;
    /**
     * Image that will be written on save; null means no image, which makes the save delete any
     * existing file named after the key.
     */
    private Bitmap mBitmap;

    private MultiSpinnerSearch spinnerPermisos;
    /**
     * One entry per menu row from the permission query; the same objects are cleared by onNuevo
     * before the spinner is reset.
     */
    private List<KeyPairBoolData> listArray;

    /**
     * Gallery result: the shown and saved image only change when the Uri decodes to a bitmap, so a
     * cancel or an unreadable file keeps the previous image.
     */
    private final ActivityResultLauncher<Intent> selectImageLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    Intent data = result.getData();
                    if (data != null) {
                        Bitmap bitmapImagen = BitmapUtils.getBitmapFromUri(data.getData());
                        if (bitmapImagen != null) {
                            btnAddImage.setImageBitmap(bitmapImagen);
                            btnQuitImage.setVisibility(View.VISIBLE);
                            mBitmap = bitmapImagen;
                        }
                    }
                }
            });

    /**
     * Camera result: the thumbnail in the "data" extra is handed to deleteLastPhotoTaken, which
     * returns a file path; that file is decoded sampled to 256x256 and rotated, and the thumbnail
     * is used instead when this yields null.
     */
    private final ActivityResultLauncher<Intent> takePhotoLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    Intent data = result.getData();
                    if (data != null) {
                        Uri selectedImage = data.getData();
                        Bitmap bitmapImagen = (Bitmap) data.getExtras().get("data");
                        String path = BitmapUtils.deleteLastPhotoTaken(getActivity(), bitmapImagen, false, selectedImage);

                        Bitmap bitmap = BitmapUtils.rotateBitmap(BitmapUtils.decodeSampledBitmapFromFile(path, 256, 256), path);
                        if (bitmap != null) {
                            mBitmap = bitmap;
                        } else {
                            mBitmap = bitmapImagen;
                        }

                        // The path is kept in the shared BitmapUtils.PATH field for BitmapUtils
                        // code that reads it.
                        BitmapUtils.PATH = path;
                        btnAddImage.setImageBitmap(mBitmap);
                        btnQuitImage.setVisibility(View.VISIBLE);
                    }
                }
            });

    /**
     * The bundle must hold a serializable User under "user", because onCreateView reads it without
     * a null check; a User whose cve_usu is null opens the form in new mode.
     */
    public static Usuarios_Agregar newInstance(Bundle bundle) {
        final Usuarios_Agregar fragment = new Usuarios_Agregar();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host is cast to Activity_Frame, so it must be one; context is later used for dialogs
        // and for the id_usu and drawerFragment fields after saving.
        if (context instanceof AppCompatActivity) {
            this.context = (Activity_Frame) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_admin_usuarios_agregar, container, false);

        user = (User) getArguments().getSerializable("user");

        //region *** INICIALIZANDO VASRIABLES ***
        txtClave = view.findViewById(R.id.txtClave);
        txtNombre = view.findViewById(R.id.txtNombre);
        txtPaterno = view.findViewById(R.id.txtPaterno);
        txtMaterno = view.findViewById(R.id.txtMaterno);
        txtUsuario = view.findViewById(R.id.txtUsuario);
        txtContrasenia1 = view.findViewById(R.id.txtContrasenia1);
        txtContrasenia2 = view.findViewById(R.id.txtContrasenia2);
        view.findViewById(R.id.btnClave).setOnClickListener(this);

        // Cleared on each view creation so a recreated view does not carry an image from an
        // earlier one.
        mBitmap = null;
        btnAddImage = view.findViewById(R.id.btnAddImage);
        btnAddImage.setOnClickListener(this);
        btnQuitImage = view.findViewById(R.id.btnQuitImage);
        btnQuitImage.setOnClickListener(this);
        btnQuitImage.setVisibility(View.GONE);

        rdTempletaA = view.findViewById(R.id.rdTempletaA);
        rdTempletaB = view.findViewById(R.id.rdTempletaB);
        circle = view.findViewById(R.id.circle);
        circle.setOnClickListener(this);
        view.findViewById(R.id.btnReset).setOnClickListener(this);
        view.findViewById(R.id.imageDiestro).setOnClickListener(this);
        view.findViewById(R.id.imageZurdo).setOnClickListener(this);
        //endregion

        //region *** LISTA DE PERMISOS ***
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        listArray = new ArrayList<>();

        // The LEFT JOIN keeps every menu passing the WHERE filter, and IFNULL turns a missing
        // permission row into 0. Example: a menu with a permission row whose id_permiso is 12 is
        // preselected, one without a row yields 0 and starts unselected.
        Cursor c = db.rawQuery("SELECT m.id_menu, m.nom_menu, IFNULL(id_permiso, 0) " +
                "FROM tab_menus m " +
                "LEFT JOIN tab_usuariosPermisos p ON m.id_menu = p.id_menu AND p.id_usu = " + user.id_usu + " " +
                "WHERE m.id_sinc <> 5 AND m.id_parent > 0 AND m.orden_menu > 0", null);

        while (c.moveToNext()) {
            KeyPairBoolData h = new KeyPairBoolData();
            h.setId(c.getInt(0));
            h.setName(c.getString(1));
            h.setSelected((c.getInt(2) != 0));
            listArray.add(h);
        }
        c.close();
        // Balances the openDatabase call above before the view is returned.
        DatabaseManager.getInstance().closeDatabase();

        spinnerPermisos = view.findViewById(R.id.spinnerPermisos);
        // The listener only logs selected entries; what is saved is read later from getSelectedIds
        // inside ThreadGuardar.
        spinnerPermisos.setItems(listArray, -1, new SpinnerListener() {
            @Override
            public void onItemsSelected(List<KeyPairBoolData> items) {
                for (int i = 0; i < items.size(); i++) {
                    if (items.get(i).isSelected()) {
                        Log.i("Permisos", i + " : " + items.get(i).getName() + " : " + items.get(i).isSelected());
                    }
                }
            }
        });
        //endregion

        Usuarios.btnNuevo.setOnClickListener(this);
        // These static buttons live in Usuarios; registering this fragment makes onClick receive
        // the btnNuevo and btnGuardar ids.
        Usuarios.btnGuardar.setOnClickListener(this);

        // A non-null key is what selects edit mode; otherwise user is set to null so the save path
        // treats the form as new.
        if (user.cve_usu != null) {
            txtClave.setText(user.cve_usu);
            txtNombre.setText(user.nom_usu);
            txtPaterno.setText(user.apat_usu);
            txtMaterno.setText(user.amat_usu);
            txtUsuario.setText(user.nick_usu);
            txtContrasenia1.setText(user.pass_usu);
            txtContrasenia2.setText(user.pass_usu);

            // A template value other than A or B leaves both radio buttons as the layout defines
            // them.
            if (user.template_usu.equalsIgnoreCase("A")) {
                rdTempletaA.setChecked(true);
                rdTempletaB.setChecked(false);
            } else if (user.template_usu.equalsIgnoreCase("B")) {
                rdTempletaA.setChecked(false);
                rdTempletaB.setChecked(true);
            }

            strColor = user.skincolor_usu;
            circle.setColor(Color.parseColor(user.skincolor_usu));

            // imagen_usu holds the image file name, and an empty string means the user has no
            // image.
            if (!user.imagen_usu.isEmpty()) {
                mBitmap = BitmapUtils.getImageBitmap(user.imagen_usu);
                btnAddImage.setImageBitmap(mBitmap);
                btnQuitImage.setVisibility(View.VISIBLE);
            }
        } else {
            user = null;

            strColor = "#97C249";
            circle.setColor(Color.parseColor("#97C249"));
        }

        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnClave:
                // Fills the key field with a value generated for tab_usuarios.cve_usu using the
                // "USU" prefix.
                txtClave.setText(DBUtils.GenerarClave("tab_usuarios", "cve_usu", "USU"));
                break;
            case R.id.btnNuevo:
                onNuevo();
                break;
            case R.id.btnGuardar:
                // The background save starts only when every check in validarCampos passes.
                if (validarCampos()) {
                    new ThreadGuardar().execute();
                }
                break;
            case R.id.btnAddImage:
                onImage();
                break;
            case R.id.btnQuitImage:
                onQuitar();
                break;
            case R.id.circle:
                // Opens the custom picker seeded with the current strColor, presets hidden and
                // alpha slider shown.
                ColorPickerDialog.newBuilder().setDialogType(ColorPickerDialog.TYPE_CUSTOM).setAllowPresets(false).setDialogId(DIALOG_ID).setColor(Color.parseColor(strColor)).setShowAlphaSlider(true).show(getActivity());
                break;
            case R.id.btnReset:
                strColor = "#97C249";
                circle.setColor(Color.parseColor("#97C249"));
                break;
            case R.id.imageDiestro:
                rdTempletaA.setChecked(true);
                break;
            case R.id.imageZurdo:
                rdTempletaB.setChecked(true);
                break;
        }
    }

    /**
     * Replaces the image that will be saved without updating btnAddImage, so the shown image can
     * differ from what is stored.
     */
    public void setBitmap(Bitmap bitmap) {
        this.mBitmap = bitmap;
    }

    /**
     * Returns the form to new-user mode; also runs after each successful save, so the next Guardar
     * creates another user.
     */
    private void onNuevo() {
        user = null;

        txtClave.setText("");
        txtNombre.setText("");
        txtPaterno.setText("");
        txtMaterno.setText("");
        txtUsuario.setText("");
        txtContrasenia1.setText("");
        txtContrasenia2.setText("");

        strColor = "#97C249";
        circle.setColor(Color.parseColor("#97C249"));
        rdTempletaA.setChecked(true);
        rdTempletaB.setChecked(false);

        // Clears the image through the same path as the remove button, so the next save has
        // mBitmap null.
        onQuitar();

        // Selection flags are cleared on the shared list before spinnerPermisos.reset.
        for (KeyPairBoolData item : listArray) {
            item.setSelected(false);
        }

        spinnerPermisos.reset();
    }

    /**
     * Checks run in a fixed order and stop at the first failure, which sets that field's error and
     * focuses it; earlier errors are cleared first so only one shows.
     */
    private boolean validarCampos() {
        txtClave.setError(null);
        txtNombre.setError(null);
        txtUsuario.setError(null);
        txtContrasenia1.setError(null);
        txtContrasenia2.setError(null);


        if (txtClave.getText().toString().trim().isEmpty()) {
            txtClave.setError(getString(R.string.ingresa_una_clave));
            txtClave.requestFocus();
            return false;
        }

        if (txtNombre.getText().toString().trim().isEmpty()) {
            txtNombre.setError(getString(R.string.ingrese_un_nombre));
            txtNombre.requestFocus();
            return false;
        }

        if (txtUsuario.getText().toString().trim().isEmpty()) {
            txtUsuario.setError(getString(R.string.ingrese_el_usuario));
            txtUsuario.requestFocus();
            return false;
        }

        if (txtContrasenia1.getText().toString().trim().isEmpty()) {
            txtContrasenia1.setError(getString(R.string.ingrese_la_contrasenia));
            txtContrasenia1.requestFocus();
            return false;
        }

        // The first password must be exactly six characters after trimming; the confirmation
        // compare below uses the untrimmed texts, so "abc123 " and "abc123" pass this length check
        // but fail the match.
        if (txtContrasenia1.getText().toString().trim().length() != 6) {
            txtContrasenia1.setError(getString(R.string.longitud_de_seis_caracteres));
            txtContrasenia1.requestFocus();
            return false;
        }

        if (txtContrasenia2.getText().toString().trim().isEmpty()) {
            txtContrasenia2.setError(getString(R.string.confirme_la_contrasenia));
            txtContrasenia2.requestFocus();
            return false;
        }

        if (!txtContrasenia1.getText().toString().equals(txtContrasenia2.getText().toString())) {
            txtContrasenia2.setError(getString(R.string.las_contrasenias_no_coinciden));
            txtContrasenia2.requestFocus();
            return false;
        }

        // When editing, the extra clause excludes the current row from the duplicate search, so
        // saving an unchanged key does not report itself as a duplicate; for a new user the clause
        // is empty.
        String id_usuDIff = "";
        if (user != null) {
            id_usuDIff = " AND id_usu <> " + user.id_usu;
        }

        if (DBUtils.ExisteClave("tab_usuarios", "cve_usu", txtClave.getText().toString().trim(), id_usuDIff)) {
            txtClave.setError(getString(R.string.ya_existe_una_clave_identica));
            txtClave.requestFocus();
            return false;
        }

        return true;
    }

    //region *** BLOQUE IMAGEN ***
    private void onImage() {
        // Confirm opens the camera, neutral opens the gallery, cancel only dismisses.
        new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                .setTitleText(getString(R.string.de_donde_quieres_obtener_la_imagen))
                .setConfirmText(getString(R.string.camara))
                .setCancelText(getString(R.string.cancelar))
                .setNeutralText(getString(R.string.galeria))
                .setCancelClickListener(SweetAlertDialog::dismissWithAnimation)
                .setNeutralClickListener(sDialog -> {
                    sDialog.dismissWithAnimation();
                    Intent intent;
                    // ACTION_PICK is tried first; if launching it throws, ACTION_OPEN_DOCUMENT
                    // with the openable category and a read grant is tried, and a warning dialog
                    // appears only when both throw.
                    try {
                        intent = new Intent(Intent.ACTION_PICK);
                        intent.setType("image/*");
                        selectImageLauncher.launch(intent);
                    } catch (Exception e) {
                        try {
                            intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                            intent.addCategory(Intent.CATEGORY_OPENABLE);
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            intent.setType("image/*");
                            selectImageLauncher.launch(intent);
                        } catch (Exception ex) {
                            new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
                                    .setTitleText(context.getString(R.string.su_dispositivo_no_tiene_soporte_a_action_pick))
                                    .show();
                        }
                    }
                })
                .setConfirmClickListener(sDialog -> {
                    sDialog.dismissWithAnimation();
                    Intent intent;
                    try {
                        // No output Uri is given, so the result carries only the thumbnail in the
                        // "data" extra that takePhotoLauncher reads.
                        intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        takePhotoLauncher.launch(intent);
                    } catch (Exception e) {
                        new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
                                .setTitleText(context.getString(R.string.su_dispositivo_no_tiene_soporte_de_la_camara))
                                .show();
                    }
                })
                .show();
    }

    /**
     * Sets the remove button INVISIBLE, which keeps its layout space, whereas onCreateView starts
     * it GONE.
     */
    private void onQuitar() {
        mBitmap = null;
        btnQuitImage.setVisibility(View.INVISIBLE);
        btnAddImage.setImageResource(R.drawable.icono_camara_verde);
    }
    //endregion

    //region *** HILO GUARDAR DATOS *** HILO
    private class ThreadGuardar extends AsyncTask<Void, Integer, Boolean> {
        private LoadingDialog mLoadingDialog;

        /**
         * True only when the fragment had no user at start of the save, which selects new-id
         * assignment and the "added" message.
         */
        private boolean bandNuevo;
        private User mUser;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mLoadingDialog = new LoadingDialog(getActivity());
            mLoadingDialog.setText(getString(R.string.guardando_usuario));
            mLoadingDialog.show();

            if (user == null) {
                user = new User();
                bandNuevo = true;
            }
            user.cve_usu = txtClave.getText().toString().trim();
            user.nick_usu = txtUsuario.getText().toString().trim();
            user.nom_usu = txtNombre.getText().toString().trim();
            user.apat_usu = txtPaterno.getText().toString().trim();
            user.amat_usu = txtMaterno.getText().toString().trim();
            user.pass_usu = txtContrasenia1.getText().toString().trim();
            user.skincolor_usu = strColor;

            if (mBitmap == null) {
                user.imagen_usu = "";
            } else {
                // The image file name comes from the key, so a key "ABC" gives "ABC.jpg", the same
                // name used to write or delete the file in doInBackground.
                user.imagen_usu = user.cve_usu + ".jpg";
            }

            // If neither radio is checked, template_usu keeps whatever value the User already had.
            if (rdTempletaA.isChecked()) {
                user.template_usu = "A";
            } else if (rdTempletaB.isChecked()) {
                user.template_usu = "B";
            }

            user.fecha_sinc = FechaManager.getdate();
            mUser = user;
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            // Local copy of the snapshot made in onPreExecute, shadowing the fragment field.
            User user = mUser;
            SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();

            if (bandNuevo) {
                // New users get an id from DBUtils.ObtenerMaxID plus fixed values for branch, sync
                // flag and user type and an empty email.
                user.id_usu = DBUtils.ObtenerMaxID(db, "tab_usuarios", "id_usu");
                user.id_sinc = 1;
                user.id_sucursal = 1;
                user.id_tpoUsuario = 3;
                user.correo_usu = "";
            }

            // INSERT OR REPLACE lets the same statement add a new user or overwrite the existing
            // row carrying the same key, so edits need no separate UPDATE.
            SQLiteStatement stmt = db.compileStatement("INSERT OR REPLACE INTO tab_usuarios(id_usu, id_sucursal, cve_usu, nick_usu, nom_usu, apat_usu, amat_usu, id_tpoUsuario, correo_usu, pass_usu, imagen_usu, template_usu, skincolor_usu, id_sinc, fecha_sinc) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
            stmt.bindLong(1, user.id_usu);
            stmt.bindLong(2, user.id_sucursal);
            stmt.bindString(3, user.cve_usu);
            stmt.bindString(4, user.nick_usu);
            stmt.bindString(5, user.nom_usu);
            stmt.bindString(6, user.apat_usu);
            stmt.bindString(7, user.amat_usu);
            stmt.bindLong(8, user.id_tpoUsuario);
            stmt.bindString(9, user.correo_usu);
            stmt.bindString(10, user.pass_usu);
            stmt.bindString(11, user.imagen_usu);
            stmt.bindString(12, user.template_usu);
            stmt.bindString(13, user.skincolor_usu);
            stmt.bindLong(14, user.id_sinc);
            stmt.bindString(15, user.fecha_sinc);
            stmt.execute();
            stmt.close();

            // Permissions are replaced wholesale: every row of this user is deleted, then one row
            // per selected menu is inserted with consecutive ids starting at ObtenerMaxID's
            // result. Example: a start of 40 with three menus selected gives ids 40, 41 and 42.
            db.execSQL("DELETE FROM tab_usuariosPermisos WHERE id_usu = " + user.id_usu);
            int id_permiso = DBUtils.ObtenerMaxID(db, "tab_usuariosPermisos", "id_permiso");

            // Reads the spinner's selection from the background thread; an empty selection leaves
            // the user with no permission rows.
            for (Long id_menu : spinnerPermisos.getSelectedIds()) {
                stmt = db.compileStatement("INSERT INTO tab_usuariosPermisos(id_permiso, id_usu, id_menu, band_edicion, id_sinc, fecha_sinc) VALUES(?,?,?,?,?,?)");
                stmt.bindLong(1, id_permiso);
                stmt.bindLong(2, user.id_usu);
                stmt.bindLong(3, id_menu);
                stmt.bindString(4, "s");
                stmt.bindLong(5, 1L);
                stmt.bindString(6, user.fecha_sinc);
                stmt.execute();
                stmt.close();

                id_permiso++;
            }

            // The database is closed before the file work, which touches only the image file.
            DatabaseManager.getInstance().closeDatabase();


            // With no image any existing "<key>.jpg" is deleted; otherwise the bitmap is written
            // under that name, overwriting an older one.
            if (mBitmap == null) {
                if (BitmapUtils.getImageFile(user.cve_usu + ".jpg").exists()) {
                    if (BitmapUtils.getImageFile(user.cve_usu + ".jpg").delete()) {
                        Log.w("TAG", "Borrando Imagen");
                    }
                }
            } else {
                BitmapUtils.saveBitmapImage(mBitmap, user.cve_usu + ".jpg");
            }

            // Returns true on every path that reaches here; onPostExecute does not read the value.
            return true;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            // The message depends on bandNuevo; on an edit whose id equals context.id_usu the
            // drawer's admin menu is rebuilt so changed permissions take effect there.
            mLoadingDialog.dismiss();

            if (bandNuevo) {
                new SweetAlertDialog(getActivity(), SweetAlertDialog.SUCCESS_TYPE)
                        .setTitleText(getString(R.string.usuario_agregado))
                        .show();
            } else {
                new SweetAlertDialog(getActivity(), SweetAlertDialog.SUCCESS_TYPE)
                        .setTitleText(getString(R.string.usuario_actualizado))
                        .show();
                if (mUser.id_usu == context.id_usu) {
                    context.drawerFragment.setMenuAdmin();
                }
            }
            // Resets the form and sets user to null, so later saves start as new users.
            onNuevo();
        }
    }
    //endregion
}
