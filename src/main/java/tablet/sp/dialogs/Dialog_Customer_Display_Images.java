/*
 * Manages the set of images stored in tab_customer_display from inside a configuration fragment.
 * onCreate shows a non-cancelable dialog and loads the rows into a Gallery. Selecting an item
 * records its id_custom in ID_CUSTOM, previews the image and shows its comment, which the comment
 * and remove actions then act on. Adding an image hands off to the fragment's camera or picker
 * launchers; the resulting bitmap must come back through saveImage, which stores the file and a
 * row. The update action marks every row, sends the first image to an attached customer display,
 * and may offer a restart.
 */
package tablet.sp.dialogs;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.graphics.Bitmap;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import tablet.sp.Activity_Frame;
import tablet.sp.LauncherActivity;
import tablet.sp.R;
import tablet.sp.adapters.ItemAdapterImagesDisplay;
import tablet.sp.bean.BeanItemImagesDisplay;
import tablet.sp.bean.Constants;
import tablet.sp.db.DBUtils;
import tablet.sp.db.DatabaseManager;
import tablet.sp.frag.admin.config.Config_Cloud;
import tablet.sp.frag.admin.config.Config_Lite;
import tablet.sp.hardware.customer_display.CustomerDisplay;
import tablet.sp.utils.BitmapUtils;
import tablet.sp.utils.FechaManager;
import cn.pedant.SweetAlert.SweetAlertDialog;

public class Dialog_Customer_Display_Images implements View.OnClickListener, AdapterView.OnItemSelectedListener {

    /**
     * These values decide which fragment class setImagen casts context to, so the constructor's
     * type must match the fragment actually passed in.
     */
    public static final int CONFIG_CLOUD=2;
    public static final int CONFIG_LITE=1;

    private Activity_Frame activity;
    private Dialog dialog;
    private EditText txtComentario;
    private Fragment context;
    private AppCompatImageView imgDisplay;
    private LinearLayout linearComentario;
    private Gallery gallery;

    public List<BeanItemImagesDisplay> items;
    public ItemAdapterImagesDisplay adapter;

    private int type;
    /**
     * id_custom of the gallery item last selected. It is -1 until the first selection, so a
     * comment or remove before then targets id -1 in its WHERE clause.
     */
    private int ID_CUSTOM;

    /**
     * Only stores references; onCreate builds the UI, and the activity's customerDisplay and
     * displayHP fields are read later by setActualizar.
     */
    public Dialog_Customer_Display_Images(Activity_Frame activity,Fragment context,int type)
    {
        this.activity=activity;
        this.context=context;
        this.type=type;
    }

    @SuppressLint("ResourceType")
    //*************************************************
    //************* CREATE DIALOG *********************
    //*************************************************

    public void onCreate()
    {
        dialog = new Dialog(this.context.getContext());

        WindowManager.LayoutParams wmlp = dialog.getWindow().getAttributes();
        wmlp.windowAnimations = R.style.PauseDialogAnimation;

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_customer_display_images);
        // The dialog is not cancelable, so back or an outside tap does not close it; only
        // btnCerrar dismisses it.
        dialog.setCancelable(false);

        dialog.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        dialog.show();

        View btnCerrar = dialog.findViewById(R.id.btnCerrar);
        btnCerrar.setOnClickListener(this);
        View btnComentario = dialog.findViewById(R.id.btnComentario);
        btnComentario.setOnClickListener(this);
        View btnRemove = dialog.findViewById(R.id.btnRemove);
        btnRemove.setOnClickListener(this);
        View btnAddImage = dialog.findViewById(R.id.btnAddImage);
        btnAddImage.setOnClickListener(this);
        View btnActualizar = dialog.findViewById(R.id.btnActualizar);
        btnActualizar.setOnClickListener(this);

        ID_CUSTOM=-1;
        
        linearComentario= (LinearLayout) dialog.findViewById(R.id.linearComentario);
        // The comment row and the preview stay hidden until a gallery item is selected, and
        // setRemove hides them again.
        linearComentario.setVisibility(View.INVISIBLE);

        txtComentario=(EditText) dialog.findViewById(R.id.txtComentario);

        imgDisplay=(AppCompatImageView) dialog.findViewById(R.id.imgDisplay);
        imgDisplay.setVisibility(View.INVISIBLE);

        items=new ArrayList<BeanItemImagesDisplay>();
        gallery=(Gallery) dialog.findViewById(R.id.gallery);
        gallery.setSpacing(2);
        gallery.setUnselectedAlpha(0.8f);
        gallery.setOnItemSelectedListener(this);

        // Fills the gallery from the database as the last step, once the listener and views are in
        // place.
        updateAdapter();
    }

    //********************************************************************************
    //********************** ON CLICK ***********************************************
    //********************************************************************************

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnActualizar:
                setActualizar();
                break;
            case R.id.btnAddImage:
                setImagen();
                break;
            case R.id.btnCerrar:
                dialog.dismiss();
                break;
            case R.id.btnComentario:
                setAddComentario();
                break;
            case R.id.btnRemove:
                setRemove();
                break;
        }
    }

    //********************************************************************************
    //********************** ON ITEM SELECTED ***************************************
    //********************************************************************************

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Other AdapterViews may share this listener, so only the gallery's selections update the
        // preview.
        if(parent.getId()==R.id.gallery)
        {
            // The position indexes items, which updateAdapter rebuilds in the same order it passes
            // to the adapter, so the id and the image match.
            ID_CUSTOM=this.items.get(position).id_custom;
            this.linearComentario.setVisibility(View.VISIBLE);
            this.imgDisplay.setVisibility(View.VISIBLE);

            this.imgDisplay.setImageBitmap(BitmapUtils.getImageBitmap(this.items.get(position).path));
            this.txtComentario.setText(this.items.get(position).comentario);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    //********************************************************************************
    //********************** METHODS ************************************************
    //********************************************************************************

    private void updateAdapter()
    {
        // The old adapter is detached before the list is replaced, so the gallery does not keep
        // showing the previous list.
        if(this.gallery.getAdapter()!=null)
            this.gallery.setAdapter(null);
        
        // A new list is built on each refresh rather than cleared in place. The new adapter below
        // is given this new list.
        this.items=new ArrayList<BeanItemImagesDisplay>();
        SQLiteDatabase db= DatabaseManager.getInstance().openDatabase();
        Cursor cursor=db.rawQuery("SELECT id_custom, nom_imagen, comentario_imagen FROM tab_customer_display",null);
        while (cursor.moveToNext())
        {
            this.items.add(new BeanItemImagesDisplay(cursor.getInt(0),cursor.getString(1),cursor.getString(2)));
        }
        cursor.close();
        DatabaseManager.getInstance().closeDatabase();
        
        // The table is read with no ORDER BY, and the gallery shows the rows in cursor order.
        this.gallery.setAdapter(new ItemAdapterImagesDisplay(this.context,this.items));
    }

    private void setImagen()
    {
        // Sets TYPE_IMAGEN to 3 on the fragment before any launcher runs. The cast is chosen by
        // type rather than instanceof, so a mismatched type throws ClassCastException here.
        if(type==Dialog_Customer_Display_Images.CONFIG_LITE)
            ((Config_Lite)this.context).TYPE_IMAGEN=3;
        else
            ((Config_Cloud)this.context).TYPE_IMAGEN=3;

        new SweetAlertDialog(this.context.getContext(), SweetAlertDialog.WARNING_TYPE)
                .setTitleText(this.context.getString(R.string.de_donde_quieres_obtener_la_imagen))
                .setConfirmText(this.context.getString(R.string.camara))
                .setCancelText(this.context.getString(R.string.cancelar))
                .setNeutralText(this.context.getString(R.string.galeria))
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismissWithAnimation();
                    }
                })
                .setNeutralClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismissWithAnimation();
                        try {
                            // The Gallery choice first tries ACTION_PICK filtered to images,
                            // through the fragment's selectImageLauncher.
                            final String ACTION_ABRIR_PICK="android.intent.action.PICK";
                            Intent intent = new Intent(ACTION_ABRIR_PICK);
                            intent.setType("image/*");

                            if(Dialog_Customer_Display_Images.this.context instanceof Config_Lite) {
                                ((Config_Lite) Dialog_Customer_Display_Images.this.context).selectImageLauncher.launch(intent);
                            } else if (Dialog_Customer_Display_Images.this.context instanceof Config_Cloud){
                                ((Config_Cloud) Dialog_Customer_Display_Images.this.context).selectImageLauncher.launch(intent);
                            }
                        } catch (Exception e) {
                            // If launching the pick intent throws, ACTION_OPEN_DOCUMENT is tried
                            // instead. It is limited to openable image content, with read
                            // permission granted on the returned URI.
                            try {
                                // Fallback when ACTION_PICK is not available
                                Intent intent;

                                final String ACTION_ABRIR_DOCUMENT="android.intent.action.OPEN_DOCUMENT";
                                intent = new Intent(ACTION_ABRIR_DOCUMENT);
                                intent.addCategory(Intent.CATEGORY_OPENABLE);
                                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                intent.setType("image/*");

                                if(Dialog_Customer_Display_Images.this.context instanceof Config_Lite) {
                                    ((Config_Lite) Dialog_Customer_Display_Images.this.context).selectImageLauncher.launch(intent);
                                } else if (Dialog_Customer_Display_Images.this.context instanceof Config_Cloud){
                                    ((Config_Cloud) Dialog_Customer_Display_Images.this.context).selectImageLauncher.launch(intent);
                                }
                            } catch (Exception ex) {
                                // Both launches failed, so a warning that picking is not supported
                                // is shown instead.
                                new SweetAlertDialog(Dialog_Customer_Display_Images.this.context.getContext(), SweetAlertDialog.WARNING_TYPE)
                                        .setTitleText(Dialog_Customer_Display_Images.this.context.getString(R.string.su_dispositivo_no_tiene_soporte_a_action_pick))
                                        .show();
                            }
                        }
                    }
                })
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismissWithAnimation();
                        try {
                            Intent takePictureIntent;
                            // The Camera choice launches ACTION_IMAGE_CAPTURE through
                            // takePhotoLauncher. A failure there only shows a warning that the
                            // camera is not supported.
                            takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

                            if(Dialog_Customer_Display_Images.this.context instanceof Config_Lite) {
                                ((Config_Lite) Dialog_Customer_Display_Images.this.context).takePhotoLauncher.launch(takePictureIntent);
                            } else if (Dialog_Customer_Display_Images.this.context instanceof Config_Cloud){
                                ((Config_Cloud) Dialog_Customer_Display_Images.this.context).takePhotoLauncher.launch(takePictureIntent);
                            }
                        } catch (Exception e) {
                            new SweetAlertDialog(Dialog_Customer_Display_Images.this.context.getContext(), SweetAlertDialog.WARNING_TYPE)
                                    .setTitleText(Dialog_Customer_Display_Images.this.context.getString(R.string.su_dispositivo_no_tiene_soporte_de_la_camara))
                                    .show();
                        }
                    }
                })
                .show();
    }

    /**
     * Entry point for a bitmap obtained from the camera or picker. It writes a file, inserts its
     * row, then refreshes the gallery.
     */
    public void saveImage(Bitmap bmp)
    {
        // The file name is the string from FechaManager.getdateReports() plus ".jpg"; the same
        // name is stored in nom_imagen and later passed to BitmapUtils to load or delete the file.
        String path=FechaManager.getdateReports()+".jpg";
        BitmapUtils.PATH="";
        // Both branches save the bitmap the same way; the only difference is the warning log when
        // the display is disabled.
        if(!Constants.DISPLAY_HABILITADO)
        {
            Log.w("DISPLAY","Deshabilitado");
            BitmapUtils.saveBitmapImage(bmp,path);
        }
        else
            BitmapUtils.saveBitmapImage(bmp,path);

        SQLiteDatabase db=DatabaseManager.getInstance().openDatabase();
        // The id from DBUtils.ObtenerMaxID becomes the new row's id_custom.
        int ID_CUSTOM=DBUtils.ObtenerMaxID(db,"tab_customer_display","id_custom");
        SQLiteStatement stm=db.compileStatement("INSERT INTO tab_customer_display(id_custom, nom_imagen, comentario_imagen, id_sinc, fecha_sinc) VALUES(?,?,?,?,?)");
        stm.bindLong(1,ID_CUSTOM);
        stm.bindString(2,path);
        // A new image starts with a single-space comment. The user edits it later through
        // setAddComentario.
        stm.bindString(3," ");
        stm.bindLong(4,1);
        stm.bindString(5,FechaManager.getdate());
        stm.execute();
        DatabaseManager.getInstance().closeDatabase();

        updateAdapter();
    }

    private void setAddComentario()
    {
        // Needs a current gallery selection, whose position must still match the row that
        // ID_CUSTOM names.
        int pos_gal=this.gallery.getSelectedItemPosition();

        // The in-memory item is updated too, so reselecting it shows the new comment without a
        // reload.
        items.get(pos_gal).comentario=txtComentario.getText().toString().trim();

        // Single quotes in the comment are doubled to keep it inside the SQL literal.
        DBUtils.ExecQuery("UPDATE tab_customer_display SET comentario_imagen = '"+txtComentario.getText().toString().trim().replace("'","''")+"' WHERE id_custom = "+ID_CUSTOM);
    }

    private void setRemove()
    {
        int pos_gal=this.gallery.getSelectedItemPosition();
        File file=BitmapUtils.getImageFile(items.get(pos_gal).path);
        // A failed file delete only skips the log line; the row below is still removed.
        if(file.delete())
        {
            Log.w("TSP+","File deleted");
        }

        DBUtils.ExecQuery("DELETE FROM tab_customer_display WHERE id_custom = "+ID_CUSTOM);

        // Reloads the gallery so the removed row disappears. The preview is then hidden because no
        // item is shown in it.
        updateAdapter();

        this.linearComentario.setVisibility(View.INVISIBLE);
        this.imgDisplay.setVisibility(View.INVISIBLE);
    }

    private void setActualizar()
    {
        // Refuses to update with an empty list and asks for at least one image.
        if(items.size()==0)
        {
            new SweetAlertDialog(this.context.getContext(), SweetAlertDialog.WARNING_TYPE)
                    .setTitleText(this.context.getString(R.string.agregue_minimo_una_imagen))
                    .show();
            return;
        }

        SQLiteDatabase db= DatabaseManager.getInstance().openDatabase();
        // Every row gets id_sinc set to 1, so the query below can match any of them.
        db.execSQL("UPDATE tab_customer_display SET id_sinc = 1");
        if(activity.customerDisplay!=null)
        {
            Cursor cursor=db.rawQuery("SELECT id_custom, nom_imagen FROM tab_customer_display WHERE id_sinc = 1",null);
            // Only the first row returned is sent, and its id goes into the static
            // CustomerDisplay.id_custom.
            if(cursor.moveToFirst())
            {
                CustomerDisplay.id_custom=cursor.getInt(cursor.getColumnIndexOrThrow("id_custom"));
                String path=cursor.getString(cursor.getColumnIndexOrThrow("nom_imagen"));

                ByteArrayOutputStream bs = new ByteArrayOutputStream();
                Bitmap bmp=BitmapUtils.getImageBitmap(path);
                // The image is recompressed to JPEG at quality 100. The bitmap is recycled only
                // after its bytes have been copied into byteArray.
                bmp.compress(Bitmap.CompressFormat.JPEG, 100, bs);
                byte[] byteArray = bs.toByteArray();
                bmp.recycle();
                Message msg = new Message();
                msg.obj=byteArray;
                // The JPEG bytes go as the message object to the customer display client thread's
                // handler.
                activity.customerDisplay.clientThread.incomingHandler.sendMessage(msg);
            }
            cursor.close();

        }
        DatabaseManager.getInstance().closeDatabase();

        // The restart prompt appears only while displayHP has a presentation; otherwise the method
        // ends quietly after the update.
        if(activity.displayHP.mPresentation!=null) {
            new SweetAlertDialog(activity,SweetAlertDialog.SUCCESS_TYPE)
                    .setTitleText(this.context.getString(R.string.configuracion_actualizada_la_aplicacion_procedera_a_reiniciar_para_actualizar_las_imagenes))
                    .setConfirmText(this.context.getString(R.string.reiniciar))
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismissWithAnimation();
                            // Resets app state, updates the attendance date, finishes this
                            // activity and starts LauncherActivity again, in that order.
                            activity.app.resetAll();
                            activity.app.updateFechaAsistencia();
                            activity.finish();
                            Intent intent = new Intent(activity,LauncherActivity.class);
                            activity.startActivity(intent);
                        }
                    }).show();
        }
    }
}
