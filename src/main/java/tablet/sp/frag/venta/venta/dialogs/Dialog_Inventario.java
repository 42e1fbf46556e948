/*
 * Shows a read-only popup for one ticket line, which is either a single product or a package, with
 * its image, prices and stock. onCreate builds and shows the dialog, reads the image and stock
 * from the local SQLite tables through the shared DatabaseManager, and then fills the text fields.
 * For a product it shows one current balance. For a package it lists each component product with
 * its quantity and balance in a RecyclerView. The dialog is not cancelable, so the close button is
 * the only way out.
 */
package tablet.sp.frag.venta.venta.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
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
import tablet.sp.bean.BeanVtaTicket;
import tablet.sp.db.DatabaseManager;
import tablet.sp.utils.BitmapUtils;
import tablet.sp.widgets.SimpleDividerItemDecoration;

public class Dialog_Inventario implements View.OnClickListener {

    private Context context;
    private BeanVtaTicket prod;
    private DecimalFormat df, df2;
    private String signo;
    private String skincolor_usu;

    /**
     * Created in onCreate and dismissed in onClick, so onCreate must run before any click arrives.
     */
    private Dialog dialog;

    public Dialog_Inventario(Context context, BeanVtaTicket prod, DecimalFormat df, DecimalFormat df2, String signo, String skincolor_usu) {
        this.context = context;
        this.prod = prod;
        this.df = df;
        this.df2 = df2;
        this.signo = signo;
        this.skincolor_usu = skincolor_usu;
    }

    public void onCreate() {
        dialog = new Dialog(context);
        dialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
        // Must come before setContentView, because Android rejects window feature requests once
        // content has been set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_inventario);
        // Back presses and taps outside do not close the dialog; only btnCerrar does.
        dialog.setCancelable(false);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        dialog.show();

        // Color.parseColor throws IllegalArgumentException if skincolor_usu is not a valid color
        // string such as "#RRGGBB", so a bad skin value fails here after the dialog is already
        // showing.
        dialog.findViewById(R.id.txtTitle).setBackgroundColor(Color.parseColor(skincolor_usu));
        dialog.findViewById(R.id.linearCab).setBackgroundColor(Color.parseColor(skincolor_usu));
        dialog.findViewById(R.id.lblProducto).setBackgroundColor(Color.parseColor(skincolor_usu));
        dialog.findViewById(R.id.lblCant).setBackgroundColor(Color.parseColor(skincolor_usu));
        dialog.findViewById(R.id.lblInv).setBackgroundColor(Color.parseColor(skincolor_usu));

        dialog.findViewById(R.id.btnCerrar).setOnClickListener(this);

        Cursor cursor;
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        // Stays 0 for packages and for products with no inventory row, so txtInvActual then shows
        // zero.
        double saldo = 0;

        // tipo 1 is a single product and tipo 2 a package. Any other value skips both branches,
        // which leaves the default image and a zero balance.
        if (prod.tipo == 1) {
            dialog.findViewById(R.id.linearPaquete).setVisibility(View.GONE);

            cursor = db.rawQuery("SELECT imagen_prod FROM tab_productos WHERE id_prod = " + prod.id_prod, null);
            if (cursor.moveToFirst()) {
                // An empty image string leaves the layout's default image in place.
                if (!cursor.getString(cursor.getColumnIndexOrThrow("imagen_prod")).isEmpty()) {
                    ((ImageView) dialog.findViewById(R.id.image)).setImageBitmap(BitmapUtils.getImageBitmap(cursor.getString(cursor.getColumnIndexOrThrow("imagen_prod"))));
                }
            }
            cursor.close();

            // In SQLite a bare column beside MAX() is taken from the row that holds the maximum,
            // so saldo_actual is the balance recorded on this product's latest inventory date.
            cursor = db.rawQuery("SELECT saldo_actual, MAX(fecha_inv) FROM tab_inventarios_prod WHERE id_prod = " + prod.id_prod + " GROUP BY id_prod", null);
            if (cursor.moveToFirst()) {
                saldo = cursor.getDouble(cursor.getColumnIndexOrThrow("saldo_actual"));
            }
            cursor.close();
        } else if (prod.tipo == 2) {
            // A package has no single balance, so the stock row is hidden and the component
            // balances go into the list instead.
            dialog.findViewById(R.id.rowInv).setVisibility(View.GONE);

            cursor = db.rawQuery("SELECT imagen_paquete FROM tab_paquetes WHERE id_paquete = " + prod.id_prod, null);
            if (cursor.moveToFirst()) {
                if (!cursor.getString(cursor.getColumnIndexOrThrow("imagen_paquete")).isEmpty()) {
                    ((ImageView) dialog.findViewById(R.id.image)).setImageBitmap(BitmapUtils.getImageBitmap(cursor.getString(cursor.getColumnIndexOrThrow("imagen_paquete"))));
                }
            }
            cursor.close();

            List<BeanItemDetallePaquete> items = new ArrayList<>();
            // The adapter holds the same list object that the query loop fills below, which is why
            // the notifyDataSetChanged call after the loop is enough to show the rows.
            ItemAdapterDetallePaquete adapter = new ItemAdapterDetallePaquete(context, items, df, df2);
            RecyclerView recycler = dialog.findViewById(R.id.recycler);
            recycler.setAdapter(adapter);
            recycler.addItemDecoration(new SimpleDividerItemDecoration(context));
            recycler.setLayoutManager(new LinearLayoutManager(context));

            // The LEFT JOIN keeps component products that have no inventory row, and IFNULL turns
            // their missing balance into 0. GROUP BY with MAX(fecha_inv) picks each product's
            // latest inventory row, as in the product query.
            cursor = db.rawQuery("SELECT nom_prod, id_unidad, cantidad, IFNULL(saldo_actual, 0) AS saldo_actual, MAX(fecha_inv) \n" +
                    "FROM tab_detPaquetes d \n" +
                    "    INNER JOIN tab_productos p ON d.id_prod = p.id_prod \n" +
                    "    LEFT JOIN tab_inventarios_prod i ON p.id_prod = i.id_prod \n" +
                    "WHERE d.id_paquete = " + prod.id_prod + " \n" +
                    "GROUP BY p.id_prod", null);
            while (cursor.moveToNext()) {
                items.add(new BeanItemDetallePaquete(
                        cursor.getString(cursor.getColumnIndexOrThrow("nom_prod")),
                        cursor.getInt(cursor.getColumnIndexOrThrow("id_unidad")),
                        cursor.getDouble(cursor.getColumnIndexOrThrow("cantidad")),
                        cursor.getDouble(cursor.getColumnIndexOrThrow("saldo_actual"))));
            }
            cursor.close();
            adapter.notifyDataSetChanged();
        }
        // Pairs with openDatabase above. Every cursor opened in either branch is already closed by
        // this point.
        DatabaseManager.getInstance().closeDatabase();

        ((TextView) dialog.findViewById(R.id.txtSigno1)).setText(signo);
        ((TextView) dialog.findViewById(R.id.txtSigno2)).setText(signo);
        ((TextView) dialog.findViewById(R.id.txtSigno3)).setText(signo);

        ((TextView) dialog.findViewById(R.id.txtProducto)).setText(prod.nom_prod);
        ((TextView) dialog.findViewById(R.id.txtPrecioUnit)).setText(df.format(prod.precio_unit));
        ((TextView) dialog.findViewById(R.id.txtImpuesto)).setText(df.format(prod.iva_unit));
        ((TextView) dialog.findViewById(R.id.txtPrecioVenta)).setText(df.format(prod.precio_venta));

        // Units 1 and 5 use the second format
        if (prod.id_unidad != 1 && prod.id_unidad != 5) {
            ((TextView) dialog.findViewById(R.id.txtInvActual)).setText(df.format(saldo));
            // The return only skips the df2 line below. For example, id_unidad 3 is formatted with
            // df, while 5 falls through to df2.
            return;
        }
        ((TextView) dialog.findViewById(R.id.txtInvActual)).setText(df2.format(saldo));
    }

    @Override
    public void onClick(View view) {
        // Only btnCerrar is registered with this listener, so any other id does nothing.
        switch (view.getId()) {
            case R.id.btnCerrar:
                dialog.dismiss();
                break;
        }
    }
}
