/*
 * Lets the user pick modifiers for one ticket product. The top list shows prod.mods, the modifiers
 * already chosen, and the grid below offers every modifier linked to the product that has an
 * inventory row. Both lists use ItemAdapterVtaMod with this dialog passed in: mode 1 for the
 * chosen list and mode 2 for the available grid. selectedMod and deselected change prod.mods in
 * place and refresh the chosen list. An add is refused once num_modificadores is reached or, when
 * selling against stock, when the portions on the whole ticket would exceed the modifier's
 * balance; closing the dialog asks Venta to recompute totals.
 */
package tablet.sp.frag.venta.venta.dialogs;

import android.app.Dialog;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.recyclerview.animators.SlideInUpAnimator;

import tablet.sp.R;
import tablet.sp.adapters.ItemAdapterVtaMod;
import tablet.sp.bean.BeanVtaTicket;
import tablet.sp.bean.BeanVtaTicketMod;
import tablet.sp.db.DatabaseManager;
import tablet.sp.frag.venta.venta.Venta;
import tablet.sp.utils.DisplayManager;
import cn.pedant.SweetAlert.SweetAlertDialog;

public class Dialog_Modificador implements View.OnClickListener {

    private Venta venta;
    private BeanVtaTicket prod;
    private DecimalFormat df;
    /**
     * Adapter built over prod.mods itself, so it has to be refreshed after every add to or removal
     * from that list.
     */
    private ItemAdapterVtaMod selecteds;
    private String signo;
    private String skincolor_usu;

    private Dialog dialog;

    public Dialog_Modificador(Venta venta, BeanVtaTicket prod, DecimalFormat df, String signo, String skincolor_usu) {
        this.venta = venta;
        this.prod = prod;
        this.df = df;
        this.signo = signo;
        this.skincolor_usu = skincolor_usu;
    }

    public void onCreate() {
        dialog = new Dialog(venta.getContext());
        dialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_modificador);
        dialog.setCancelable(false);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        dialog.show();

        dialog.findViewById(R.id.txtTitle).setBackgroundColor(Color.parseColor(skincolor_usu));
        dialog.findViewById(R.id.btnCerrar).setOnClickListener(this);

        selecteds = new ItemAdapterVtaMod(venta, this, prod.mods, df, signo, 1);
        RecyclerView recycler = (RecyclerView) dialog.findViewById(R.id.recyclerSelected);
        recycler.setAdapter(selecteds);
        recycler.setLayoutManager(new LinearLayoutManager(venta.getContext()));

        List<BeanVtaTicketMod> mods = new ArrayList<>();
        ItemAdapterVtaMod adapter = new ItemAdapterVtaMod(venta, this, mods, df, signo, 2);
        // Four columns by default, and three when the screen width reported by DisplayManager is
        // exactly 1024.
        GridLayoutManager llm = new GridLayoutManager(venta.getContext(), 4);
        if (new DisplayManager(venta.getActivity()).width == 1024)
            llm = new GridLayoutManager(venta.getContext(), 3);

        recycler = (RecyclerView) dialog.findViewById(R.id.recyclerMods);
        recycler.setAdapter(adapter);
        recycler.setLayoutManager(new LinearLayoutManager(venta.getContext()));
        recycler.setLayoutManager(llm);
        recycler.setItemAnimator(new SlideInUpAnimator());


        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        // precio_venta is precio_unit plus tax. For example, precio_unit 10 with porcentaje_iva
        // 0.16 gives iva_unit 1.6 and precio_venta 11.6. A tax row with id_sinc 5 does not join,
        // so its modifiers are priced with zero tax. The INNER JOIN on tab_inventarios_mod drops
        // modifiers with no inventory row, and MAX(fecha_inv) with GROUP BY takes saldo_actual
        // from each modifier's latest inventory row.
        Cursor cursor = db.rawQuery("SELECT m.id_mod, nom_mod, imagen_mod, precio_unit, (precio_unit + ( precio_unit * IFNULL(I.porcentaje_iva, 0.0) ) ) AS precio_venta, \n" +
                "   ( precio_unit * IFNULL(I.porcentaje_iva, 0.0) ) AS iva_unit, m.cant_porcion, saldo_actual, MAX(fecha_inv) as fecha_inv \n" +
                "FROM tab_modificadores m \n" +
                "   LEFT JOIN tab_ivas I ON m.id_iva = I.id_iva AND I.id_sinc <> 5 \r\n" +
                "   INNER JOIN tab_productosXMod pm ON m.id_mod = pm.id_mod \n" +
                "   INNER JOIN tab_inventarios_mod INV ON m.id_mod = INV.id_mod \n" +
                "WHERE pm.id_prod = " + prod.id_prod + " \r\n" +
                "GROUP BY m.id_mod ", null);
        while (cursor.moveToNext()) {
            mods.add(new BeanVtaTicketMod(
                    cursor.getInt(cursor.getColumnIndexOrThrow("id_mod")),
                    cursor.getString(cursor.getColumnIndexOrThrow("nom_mod")),
                    cursor.getString(cursor.getColumnIndexOrThrow("imagen_mod")),
                    cursor.getDouble(cursor.getColumnIndexOrThrow("precio_unit")),
                    cursor.getDouble(cursor.getColumnIndexOrThrow("iva_unit")),
                    cursor.getDouble(cursor.getColumnIndexOrThrow("precio_venta")),
                    cursor.getDouble(cursor.getColumnIndexOrThrow("cant_porcion")),
                    cursor.getDouble(cursor.getColumnIndexOrThrow("saldo_actual"))
            ));
        }
        cursor.close();
        DatabaseManager.getInstance().closeDatabase();
        // Rows were added to the list the grid adapter already holds, so this refresh is what
        // makes them appear.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnCerrar:
                dialog.dismiss();

                for (BeanVtaTicketMod mod : prod.mods) {
                }

                // Runs after the dialog is dismissed, so the ticket totals include whatever
                // modifiers were added or removed while it was open.
                venta.onCalcularTotales();

                break;
        }
    }

    /**
     * Removes only the first chosen entry with the same id_mod, so if a modifier was added twice,
     * one copy remains. If nothing matches, the list is unchanged but still refreshed.
     */
    public void deselected(BeanVtaTicketMod mod) {
        int index = 0;
        for (BeanVtaTicketMod selected : prod.mods) {
            if (selected.id_mod == mod.id_mod) {
                prod.mods.remove(index);
                // The break is required here, because continuing the for-each after the list has
                // changed would throw ConcurrentModificationException.
                break;
            }
            index++;
        }
        selecteds.notifyDataSetChanged();
    }

    /**
     * The same modifier can be added more than once, since only the count limit and the stock are
     * checked.
     */
    public void selectedMod(BeanVtaTicketMod mod) {
        // Blocks the next add once the list holds exactly num_modificadores entries.
        if (prod.num_modificadores == prod.mods.size()) {
            new SweetAlertDialog(venta.getActivity(), SweetAlertDialog.WARNING_TYPE)
                    .setTitleText(venta.getString(R.string.ya_se_gregaron_los_modificadores_necesarios_para_este_producto))
                    .show();
        } else {
            if (checarInventario(mod.cant_porcion, mod)) {
                prod.mods.add(mod);
                selecteds.notifyDataSetChanged();
            }
        }
    }

    private boolean checarInventario(double cant, BeanVtaTicketMod mod) {
        // Stock is checked only for a real sale, not a quotation, with vender_con_inventario on;
        // otherwise every add passes.
        if (!venta.app.vta.band_cotizacion && venta.app.vta.vender_con_inventario) {
            double tmp = 0;
            // Sums the portions of this modifier already used by every product on the ticket.
            for (BeanVtaTicket p : venta.app.vta.prods) {
                for (BeanVtaTicketMod cur : p.mods) {
                    if (cur.id_mod == mod.id_mod)
                        tmp += cur.cant_porcion;
                }
            }

            // For example, with saldo_actual 5 and 3 portions already on the ticket, a cant of 2
            // totals 5 and is allowed. A cant of 2.5 totals 5.5 and is rejected with a toast.
            if (cant + tmp > mod.saldo_actual) {
                venta.context.app.setToast(venta.context, 1, venta.getString(R.string.no_existe_inventario_para_el_modificador_, mod.nom_mod));
                return false;
            }
        }
        return true;
    }
}
