/*
 * Displays a read-only list of entries, each showing its fecha_abono, nom_tpoPago, saldo_anterior,
 * total_abono and saldo_actual values in that row's text views, with alternating grey and white
 * backgrounds. It has no listeners and changes no data.
 */
package tablet.sp.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import tablet.sp.R;
import tablet.sp.bean.BeanItemVentaCtasXCobrarPagos;

public class ItemAdapterVentaCtasXCobrarAbonos extends RecyclerView.Adapter<ItemAdapterVentaCtasXCobrarAbonos.ViewHolder> {

    private LayoutInflater inflater;
    private List<BeanItemVentaCtasXCobrarPagos> items;

    /**
     * Only a plain Context is needed, and only to build the inflater; no other reference to it is
     * kept.
     */
    public ItemAdapterVentaCtasXCobrarAbonos(Context context, List<BeanItemVentaCtasXCobrarPagos> items) {
        this.inflater = LayoutInflater.from(context);
        this.items = items;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_dialog_pagos, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // Even positions are grey and odd ones white, so position 0 is grey and position 1 white.
        if (position % 2 == 0) {
            holder.linear.setBackgroundResource(R.color.gris_fondo);
        } else {
            holder.linear.setBackgroundResource(android.R.color.white);
        }

        // Every text view is rewritten on each bind, so a recycled holder never keeps text from
        // the row it showed before.
        holder.txtFecha.setText(items.get(position).fecha_abono);
        holder.txtNombrePago.setText(items.get(position).nom_tpoPago);
        holder.txtSaldoAnterior.setText(items.get(position).saldo_anterior);
        holder.txtAbono.setText(items.get(position).total_abono);
        holder.txtSaldoActual.setText(items.get(position).saldo_actual);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Looks up the row's views once when the holder is created, so binding only sets their
     * contents.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout linear;
        TextView txtFecha;
        TextView txtNombrePago;
        TextView txtSaldoAnterior;
        TextView txtAbono;
        TextView txtSaldoActual;

        public ViewHolder(View itemView) {
            super(itemView);

            linear = itemView.findViewById(R.id.linear);
            txtFecha = itemView.findViewById(R.id.txtFecha);
            txtNombrePago = itemView.findViewById(R.id.txtNombrePago);
            txtSaldoAnterior = itemView.findViewById(R.id.txtSaldoAnterior);
            txtAbono = itemView.findViewById(R.id.txtAbono);
            txtSaldoActual = itemView.findViewById(R.id.txtSaldoActual);
        }
    }
}
