/*
 * Lists the payments entered on a checkout screen, each with method name, amount, an optional
 * reference and, for card payments, a commission line with its percentage. A payment is deleted
 * through the swipe menu's delete button. The row is removed from the shared list and the owning
 * screen's calcularPagos is called to recompute totals. Credit and debit card rows are not removed
 * when the tarjeta_presencial or band_aevi_pays flag in tab_config is "s"; a warning dialog is
 * shown instead. Items are held by reference, so a removal changes the caller's list.
 */
package tablet.sp.adapters;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.text.DecimalFormat;
import java.util.List;

import tablet.sp.R;
import tablet.sp.bean.BeanItemGeneral;
import tablet.sp.bean.Constants;
import tablet.sp.db.DatabaseManager;
import tablet.sp.frag.digitalbuy.Cobrar;
import cn.pedant.SweetAlert.SweetAlertDialog;
import tablet.sp.widgets.swipermenurecyclerview.SwipeHorizontalMenuLayout;

/**
 * Payment rows for four different Cobrar screens. Each constructor sets exactly one of context,
 * cobrarCtasXCobrar, cobrarDigital and cobrarRepartidor and leaves the others null. Code below picks
 * the first non-null one, in that order.
 */
public class ItemAdapterVtaPagos extends RecyclerView.Adapter<ItemAdapterVtaPagos.ViewHolder> {

    private final LayoutInflater inflater;
    private tablet.sp.frag.venta.venta.Cobrar context;
    private tablet.sp.frag.venta.ctas_x_cobrar.Cobrar cobrarCtasXCobrar;
    private Cobrar cobrarDigital;
    private tablet.sp.frag.repartidor.detalle.Cobrar cobrarRepartidor;
    private final List<BeanItemGeneral> items;

    /**
     * df formats amounts and fractional percentages; df2 formats whole-number percentages.
     */
    private final DecimalFormat df, df2;
    private final String signo;

    public ItemAdapterVtaPagos(tablet.sp.frag.venta.venta.Cobrar c, List<BeanItemGeneral> items, DecimalFormat df, DecimalFormat df2, String signo) {
        inflater = LayoutInflater.from(c.getContext());
        context = c;
        this.items = items;
        this.df = df;
        this.df2 = df2;
        this.signo = signo;
    }

    public ItemAdapterVtaPagos(tablet.sp.frag.venta.ctas_x_cobrar.Cobrar c, List<BeanItemGeneral> items, DecimalFormat df, DecimalFormat df2, String signo) {
        inflater = LayoutInflater.from(c.getContext());
        cobrarCtasXCobrar = c;
        this.items = items;
        this.df = df;
        this.df2 = df2;
        this.signo = signo;
    }

    public ItemAdapterVtaPagos(Cobrar c, List<BeanItemGeneral> items, DecimalFormat df, DecimalFormat df2, String signo) {
        inflater = LayoutInflater.from(c.getContext());
        cobrarDigital = c;
        this.items = items;
        this.df = df;
        this.df2 = df2;
        this.signo = signo;
    }

    public ItemAdapterVtaPagos(tablet.sp.frag.repartidor.detalle.Cobrar c, List<BeanItemGeneral> items, DecimalFormat df, DecimalFormat df2, String signo) {
        inflater = LayoutInflater.from(c.getContext());
        cobrarRepartidor = c;
        this.items = items;
        this.df = df;
        this.df2 = df2;
        this.signo = signo;
    }

    @Override
    public ItemAdapterVtaPagos.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.item_vta_pagos, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        // The stripe is set on smContentView rather than on the row root: even positions are gray
        // and odd ones white.
        if ((position % 2) == 0)
            viewHolder.smContentView.setBackgroundResource(R.color.gris_fondo);
        else
            viewHolder.smContentView.setBackgroundResource(android.R.color.white);

        BeanItemGeneral item = items.get(position);
        viewHolder.txtNombre.setText(item.name);
        viewHolder.txtCantidad.setText(signo + " " + df.format(item.valor));

        // The view is reset to GONE first because views are recycled, and only a non-blank
        // reference shows it. referencia must be non-null, and because of trim a value made only
        // of spaces counts as blank.
        viewHolder.txtTypeTarjeta.setVisibility(View.GONE);
        if (!item.referencia.trim().isEmpty()){
            viewHolder.txtTypeTarjeta.setVisibility(View.VISIBLE);
            viewHolder.txtTypeTarjeta.setText(item.referencia);
        }

        // Same reset pattern: the commission block appears only when comision_tarjeta is positive;
        // zero or negative keeps it hidden.
        viewHolder.linearComission.setVisibility(View.GONE);
        if (item.comision_tarjeta > 0){
            viewHolder.linearComission.setVisibility(View.VISIBLE);
            String porc, commision = "";
            // A whole percentage uses df2 and a fractional one uses df. For example, 3.0 % 1 is 0,
            // so df2 is used, while 3.5 % 1 is 0.5, so df is used.
            if (item.porc_comision % 1 == 0)
                porc = df2.format(item.porc_comision);
            else
                porc = df.format(item.porc_comision);

            // If a positive commission belongs to an id other than the two card constants,
            // commision stays empty and only the amount is shown.
            if (item.id == Constants.TARJETA_CREDITO) // id de TC y TD
                commision = viewHolder.itemView.getContext().getString(R.string.desc_ticket_comision_credito) + "(" + porc + " %)";
            else if (item.id == Constants.TARJETA_DEBITO)
                commision = viewHolder.itemView.getContext().getString(R.string.desc_ticket_comision_debito) + "(" + porc + " %)";

            viewHolder.txtCommision.setText(commision);
            viewHolder.txtCantidadCommision.setText(signo + " " + df.format(item.comision_tarjeta));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so the ids of later rows shift after a payment is
        // removed.
        return position;
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        /**
         * Swipe layout whose menu is closed before a row is removed.
         */
        SwipeHorizontalMenuLayout linear;
        TextView txtNombre, txtTypeTarjeta, txtCantidad;
        LinearLayout linearComission;
        TextView txtCommision, txtCantidadCommision;


        View smContentView, btnEliminar;

        public ViewHolder(View v) {
            super(v);

            linear = v.findViewById(R.id.linear);
            txtNombre = v.findViewById(R.id.txtNombre);
            txtTypeTarjeta = v.findViewById(R.id.txtTypeTarjeta);
            txtCantidad = v.findViewById(R.id.txtCantidad);
            linearComission = v.findViewById(R.id.linearComission);
            txtCommision = v.findViewById(R.id.txtCommision);
            txtCantidadCommision = v.findViewById(R.id.txtCantidadCommision);
            smContentView = v.findViewById(R.id.smContentView);
            btnEliminar = v.findViewById(R.id.btnEliminar);
            // Only the delete button gets the listener; taps on the row body are not handled here.
            btnEliminar.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.btnEliminar) {

                // Only credit and debit card rows are checked against the config; every other
                // payment type goes straight to removal.
                if (items.get(getAdapterPosition()).id == Constants.TARJETA_CREDITO || items.get(getAdapterPosition()).id == Constants.TARJETA_DEBITO) { //ID de TC y TD

                    // Opens through the shared DatabaseManager and closes right after reading,
                    // pairing each openDatabase with closeDatabase. Only the first tab_config row
                    // is read; with no row both flags stay false and the card row is removed like
                    // any other. Both column values must be non-null for equalsIgnoreCase to run.
                    SQLiteDatabase database = DatabaseManager.getInstance().openDatabase();
                    Cursor c = database.rawQuery("SELECT tarjeta_presencial, band_aevi_pays FROM tab_config", null);

                    boolean tarjeta_presencial = false, aevi = false;
                    if (c.moveToFirst()) {
                        tarjeta_presencial = c.getString(0).equalsIgnoreCase("s");
                        aevi = c.getString(1).equalsIgnoreCase("s");
                    }
                    c.close();
                    DatabaseManager.getInstance().closeDatabase();

                    // With either flag on, the user gets a warning dialog and the method returns,
                    // leaving the row and the totals untouched. Both the confirm and the cancel
                    // button only dismiss the dialog.
                    if (tarjeta_presencial || aevi) {
                        SweetAlertDialog pDialog = null;
                        String title, confirm, cancel;

                        // The owner is chosen in the same order as the calcularPagos call after
                        // removal, so the dialog and the recalculation use the same screen.
                        if (context != null) {
                            pDialog = new SweetAlertDialog(context.getActivity(), SweetAlertDialog.WARNING_TYPE);
                            title = context.getString(R.string.desea_cancelar_la_transaccion);
                            confirm = context.getString(R.string.si);
                            cancel = context.getString(R.string.no);
                        } else if (cobrarCtasXCobrar != null) {
                            pDialog = new SweetAlertDialog(cobrarCtasXCobrar.getActivity(), SweetAlertDialog.WARNING_TYPE);
                            title = cobrarCtasXCobrar.getString(R.string.desea_cancelar_la_transaccion);
                            confirm = cobrarCtasXCobrar.getString(R.string.si);
                            cancel = cobrarCtasXCobrar.getString(R.string.no);
                        } else if (cobrarDigital != null) {
                            pDialog = new SweetAlertDialog(cobrarDigital.getActivity(), SweetAlertDialog.WARNING_TYPE);
                            title = cobrarDigital.getString(R.string.desea_cancelar_la_transaccion);
                            confirm = cobrarDigital.getString(R.string.si);
                            cancel = cobrarDigital.getString(R.string.no);
                        } else if (cobrarRepartidor != null) {
                            pDialog = new SweetAlertDialog(cobrarRepartidor.getActivity(), SweetAlertDialog.WARNING_TYPE);
                            title = cobrarRepartidor.getString(R.string.desea_cancelar_la_transaccion);
                            confirm = cobrarRepartidor.getString(R.string.si);
                            cancel = cobrarRepartidor.getString(R.string.no);
                        } else {
                            title = "";
                            confirm = "";
                            cancel = "";
                        }

                        pDialog.setTitleText(title);
                        pDialog.setConfirmText(confirm);
                        pDialog.setCancelText(cancel);
                        pDialog.setCancelClickListener(SweetAlertDialog::dismissWithAnimation);
                        pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.dismissWithAnimation();
                            }
                        });
                        pDialog.show();
                        return;
                    }
                }

                linear.smoothCloseMenu();
                // Removes the item at its current adapter position, then has the owner recompute.
                // No notify call is made here, so refreshing the list depends on calcularPagos or
                // the owner.
                items.remove(getAdapterPosition());
                if (context != null)
                    context.calcularPagos();
                else if (cobrarCtasXCobrar != null)
                    cobrarCtasXCobrar.calcularPagos();
                else if (cobrarDigital != null)
                    cobrarDigital.calcularPagos();
                else if (cobrarRepartidor != null)
                    cobrarRepartidor.calcularPagos();
            }
        }
    }
}
