/*
 * Shows a read-only, non-cancelable dialog with the details of one sale item, read from the local
 * SQLite tables; prod.tipo 1 is a single product and tipo 2 is a package. For a product it shows
 * its code, barcode, price, notes and latest stock balance. Under certain config and license
 * conditions it also starts an inventory sync for that product on a background thread. For a
 * package it hides the stock row and lists each component with its quantity and balance in a
 * RecyclerView. The product, both formats and the stock TextView are kept in static fields, so the
 * static get_inventario can reformat the stock figure after onCreate has run.
 */
package tablet.sp.frag.venta.venta.dialogs;

import android.app.Dialog;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.AsyncTask;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import tablet.sp.R;
import tablet.sp.adapters.ItemAdapterDetallePaquete;
import tablet.sp.bean.BeanItemDetallePaquete;
import tablet.sp.bean.BeanVtaProd;
import tablet.sp.db.DatabaseManager;
import tablet.sp.frag.venta.venta.Venta;
import tablet.sp.net.ThreadSincro;
import tablet.sp.utils.BitmapUtils;
import tablet.sp.utils.SessionManager;
import tablet.sp.widgets.SimpleDividerItemDecoration;

/**
 * Each instance is used once: build it with the sale item and formats, then call onCreate to show
 * it; only the close button is handled afterwards.
 */
public class Dialog_Caracteristica_Producto implements View.OnClickListener {

    private Venta context;
    private Dialog dialog;

    /**
     * These statics are shared by every instance, so each new dialog overwrites them and
     * get_inventario always works on the most recently constructed product.
     */
    private static BeanVtaProd prod;
    private static DecimalFormat df;
    private static DecimalFormat df2;
    private String signo;
    private String skincolor_usu;
    /**
     * Null until onCreate assigns it; get_inventario dereferences it without a check.
     */
    public static TextView txtInvActual;

    public Dialog_Caracteristica_Producto(Venta context, BeanVtaProd prod, DecimalFormat df, DecimalFormat df2, String signo, String skincolor_usu) {
        this.context = context;
        Dialog_Caracteristica_Producto.prod = prod;
        Dialog_Caracteristica_Producto.df = df;
        Dialog_Caracteristica_Producto.df2 = df2;
        this.signo = signo;
        this.skincolor_usu = skincolor_usu;
    }

    /**
     * All views are looked up on the dialog after setContentView. Both branches read the same open
     * database, which is released once at the end.
     */
    public void onCreate(){

        dialog = new Dialog(context.getActivity());
        dialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_caracteristicas_producto);
        dialog.setCancelable(false);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        dialog.show();

        // Color.parseColor throws IllegalArgumentException if skincolor_usu is not a valid color
        // string, so the caller must pass a parseable value.
        dialog.findViewById(R.id.txtTitle).setBackgroundColor(Color.parseColor(skincolor_usu));
        dialog.findViewById(R.id.linearCab).setBackgroundColor(Color.parseColor(skincolor_usu));
        dialog.findViewById(R.id.lblProducto).setBackgroundColor(Color.parseColor(skincolor_usu));
        dialog.findViewById(R.id.lblCant).setBackgroundColor(Color.parseColor(skincolor_usu));
        dialog.findViewById(R.id.lblInv).setBackgroundColor(Color.parseColor(skincolor_usu));
        txtInvActual = (TextView) dialog.findViewById(R.id.txtInvActual);
        dialog.findViewById(R.id.btnCerrar).setOnClickListener(this);

        // imagen_prod must be non-null here; an empty string keeps whatever image the layout
        // defines.
        if (!prod.imagen_prod.isEmpty()) {//Valida si tiene imagen
            ((ImageView) dialog.findViewById(R.id.image)).setImageBitmap(BitmapUtils.getImageBitmap(prod.imagen_prod));
        }

        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();

        if (prod.tipo == 1){ //se trata de un producto

            dialog.findViewById(R.id.linearPaquete).setVisibility(View.GONE);
            // If no row matches id_prod, the name, code and price views keep their layout defaults
            // and the stock and sync steps are skipped.
            Cursor c = db.rawQuery("SELECT cve_prod, cod_barras_prod, observaciones_prod FROM tab_productos WHERE id_prod = " + prod.id_prod, null);
            if (c.moveToFirst()){
                ( (TextView) dialog.findViewById(R.id.txtProducto) ).setText(prod.nom_prod);
                ( (TextView) dialog.findViewById(R.id.txtClave) ).setText(c.getString(c.getColumnIndexOrThrow("cve_prod")));
                ( (TextView) dialog.findViewById(R.id.txtCodigoBarras) ).setText(c.getString(c.getColumnIndexOrThrow("cod_barras_prod")));

                // A price of zero or less shows the linea label instead of an amount; for example,
                // 0.0 displays the string resource, not "$ 0.00".
                if (prod.precio_venta > 0)
                    ( (TextView) dialog.findViewById(R.id.txtPrecioVtaIVA) ).setText(signo + " " + df.format(prod.precio_venta));
                else{
                    //no se muestra el precio cuando es de linea
                    ( (TextView) dialog.findViewById(R.id.txtPrecioVtaIVA) ).setText(context.getString(R.string.linea));
                }

                ( (TextView) dialog.findViewById(R.id.txtObservaciones) ).setText(c.getString(c.getColumnIndexOrThrow("observaciones_prod")));

                c.close();
                // In SQLite, a bare column next to MAX() takes its value from the row holding the
                // maximum, so saldo_actual comes from the newest fecha_inv. With no inventory rows
                // the balance stays 0.
                c = db.rawQuery("SELECT saldo_actual, MAX(fecha_inv) FROM tab_inventarios_prod WHERE id_prod = " + prod.id_prod + " GROUP BY id_prod", null);
                double saldo_actual = 0;
                if (c.moveToFirst())
                    saldo_actual = c.getDouble(c.getColumnIndexOrThrow("saldo_actual"));
                c.close();

                // Units 1 and 5 are formatted with df2 and every other unit with df;
                // get_inventario repeats this rule, so change both together.
                if (prod.id_unidad == 1 || prod.id_unidad == 5)
                    txtInvActual.setText(df2.format(saldo_actual));
                else
                    txtInvActual.setText(df.format(saldo_actual));

                //si tiene una limitacion de motor lite no se debe sincronizar
                if (!context.context.is_version_lite()){
                    // The sync starts only when all three hold: the app is not the lite version,
                    // tab_config's vender_con_inventario equals "s" in any case, and the branch
                    // has more than one license.
                    c = db.rawQuery("SELECT vender_con_inventario FROM tab_config" , null );
                    if (c.moveToFirst()) {
                        if (c.getString(c.getColumnIndexOrThrow("vender_con_inventario")).equalsIgnoreCase("s")) {
                            int licensiasSucursal = context.app.getLicenciasSucursal();
                            if (licensiasSucursal > 1) {
                                //Hacer la sincronizacion de inventario
                                ThreadSincro sincro = new ThreadSincro(context.context, SessionManager.getInstance().getIdCuenta(), SessionManager.getInstance().getIdLic(), 3, true, 6);
                                sincro.id_mod = "";
                                sincro.id_prod = String.valueOf(prod.id_prod);
                                sincro.id_sucursal = SessionManager.getInstance().getIdSucursal();
                                // The sync runs in parallel on the shared thread pool; onCreate
                                // does not wait for it, so the stock already shown comes from
                                // local data.
                                sincro.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                            }
                        }
                    }
                    c.close();
                }

            }
            c.close();

        }else if (prod.tipo == 2){ //se trata de un paquete

            dialog.findViewById(R.id.rowInv).setVisibility(View.GONE);
            Cursor c = db.rawQuery("SELECT cve_paquete, cod_barras_paquete FROM tab_paquetes WHERE id_paquete = " + prod.id_prod, null);
            if (c.moveToFirst()){
                ( (TextView) dialog.findViewById(R.id.txtProducto) ).setText(prod.nom_prod);
                ( (TextView) dialog.findViewById(R.id.txtClave) ).setText(c.getString(c.getColumnIndexOrThrow("cve_paquete")));
                ( (TextView) dialog.findViewById(R.id.txtCodigoBarras) ).setText(c.getString(c.getColumnIndexOrThrow("cod_barras_paquete")));
                ( (TextView) dialog.findViewById(R.id.txtPrecioVtaIVA) ).setText(signo + " " + df.format(prod.precio_venta));
                ( (TextView) dialog.findViewById(R.id.txtObservaciones) ).setText("");
            }
            c.close();

            // The adapter holds this same list, which is filled after the adapter is attached.
            List<BeanItemDetallePaquete> data = new ArrayList<>();
            ItemAdapterDetallePaquete adapter = new ItemAdapterDetallePaquete(context.getContext(), data, df, df2);

            RecyclerView recycler = (RecyclerView) dialog.findViewById(R.id.recycler);
            recycler.setAdapter(adapter);
            recycler.addItemDecoration(new SimpleDividerItemDecoration(context.getContext()));
            recycler.setLayoutManager(new LinearLayoutManager(context.getContext()));

            // The LEFT JOIN with IFNULL lists components that have no inventory rows with a
            // balance of 0. GROUP BY plus MAX picks each component's balance from its latest
            // inventory row.
            c = db.rawQuery("SELECT nom_prod, id_unidad, cantidad, IFNULL(saldo_actual, 0) AS saldo_actual, MAX(fecha_inv) \n" +
                            "FROM tab_detPaquetes d \n" +
                            "    INNER JOIN tab_productos p ON d.id_prod = p.id_prod \n" +
                            "    LEFT JOIN tab_inventarios_prod i ON p.id_prod = i.id_prod \n" +
                            "WHERE d.id_paquete = " + prod.id_prod + " \n" +
                            "GROUP BY p.id_prod"
                    , null );
            while (c.moveToNext()) {
                data.add(
                        new BeanItemDetallePaquete(
                        c.getString(c.getColumnIndexOrThrow("nom_prod")),
                        c.getInt(c.getColumnIndexOrThrow("id_unidad")),
                        c.getDouble(c.getColumnIndexOrThrow("cantidad")),
                        c.getDouble(c.getColumnIndexOrThrow("saldo_actual"))
                    )
                );
            }
            c.close();
            // Required because the rows were added to the list after the adapter was set on the
            // RecyclerView.
            adapter.notifyDataSetChanged();

        }

        // Paired with the openDatabase call above; no cursor is used after this point.
        DatabaseManager.getInstance().closeDatabase();

        // Applies to both item types and runs last. If the sale does not use inventory or the user
        // may not view inventory, the stock row is hidden even for a product.
        if (!context.app.vta.vender_con_inventario || !context.app.beanUser.view_inventary)
            dialog.findViewById(R.id.rowInv).setVisibility(View.GONE);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnCerrar: setCerrar(); break;
        }
    }

    private void setCerrar() {
        dialog.dismiss();
    }

    /**
     * Re-reads the latest balance for the static prod and writes it into txtInvActual, using the
     * same query and unit formatting as onCreate. onCreate must have run first so that prod, the
     * formats and the TextView are set.
     */
    public static void get_inventario(){

        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        Cursor c = db.rawQuery("SELECT saldo_actual, MAX(fecha_inv) FROM tab_inventarios_prod WHERE id_prod = " + prod.id_prod + " GROUP BY id_prod", null);
        double saldo_actual = 0;
        if (c.moveToFirst())
            saldo_actual = c.getDouble(c.getColumnIndexOrThrow("saldo_actual"));
        c.close();

        DatabaseManager.getInstance().closeDatabase();

        if (prod.id_unidad == 1 || prod.id_unidad == 5)
            txtInvActual.setText(df2.format(saldo_actual));
        else
            txtInvActual.setText(df.format(saldo_actual));
    }

}
