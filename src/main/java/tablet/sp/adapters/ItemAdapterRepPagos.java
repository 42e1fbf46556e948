/*
 * Shows payment report rows, each with payment date, customer key and name, order folio, original
 * amount, previous balance, amount paid and current balance. It alternates gray and white row
 * backgrounds. Every field, amounts included, is passed to setText unchanged, since this adapter
 * holds no number format. The list comes from the caller and is read directly on each bind and
 * count.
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
import tablet.sp.bean.BeanItemRepPagos;

public class ItemAdapterRepPagos extends RecyclerView.Adapter<ItemAdapterRepPagos.ViewHolder> {

    private List<BeanItemRepPagos> items;
    private LayoutInflater inflater;

    public ItemAdapterRepPagos(Context context, List<BeanItemRepPagos> items) {
        this.inflater = LayoutInflater.from(context);
        this.items = items;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row layout is inflated without attaching, leaving RecyclerView to add it to the
        // parent.
        View itemView = inflater.inflate(R.layout.item_rep_pagos, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // Even positions get gray and odd ones white, reset on every bind so recycled rows lose
        // their old colour.
        if (position % 2 == 0) {
            holder.linear.setBackgroundResource(R.color.gris_fondo);
        } else {
            holder.linear.setBackgroundResource(android.R.color.white);
        }

        holder.txtFecha.setText(items.get(position).fecha_abono);
        holder.txtClave.setText(items.get(position).cve_empv);
        holder.txtCliente.setText(items.get(position).nom_empv);
        holder.txtFolio.setText(items.get(position).folio_ped);
        // The amount fields are written as they arrive in the bean; any formatting must already be
        // done before they reach this adapter.
        holder.txtMontoOriginal.setText(items.get(position).monto_original);
        holder.txtSaldoAnterior.setText(items.get(position).saldo_anterior);
        holder.txtAbono.setText(items.get(position).total_abono);
        holder.txtSaldoActual.setText(items.get(position).saldo_actual);
    }

    @Override
    public int getItemCount() {
        // items must be non-null, since its size is read directly.
        return items.size();
    }


    /**
     * The id equals the position, so it changes when a payment row moves.
     */
    @Override
    public long getItemId(int pos) {
        return pos;
    }

    /**
     * Looks up the eight text views and the row container once per inflated row.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout linear;
        TextView txtFecha, txtClave, txtCliente, txtFolio, txtMontoOriginal,
                 txtSaldoAnterior, txtAbono, txtSaldoActual;

        public ViewHolder(View itemView) {

            super(itemView);
            linear = (LinearLayout) itemView.findViewById(R.id.linear);
            txtFecha = (TextView) itemView.findViewById(R.id.txtFecha);
            txtClave = (TextView) itemView.findViewById(R.id.txtClave);
            txtCliente = (TextView) itemView.findViewById(R.id.txtCliente);
            txtFolio = (TextView) itemView.findViewById(R.id.txtFolio);
            txtMontoOriginal = (TextView) itemView.findViewById(R.id.txtMontoOriginal);
            txtSaldoAnterior = (TextView) itemView.findViewById(R.id.txtSaldoAnterior);
            txtAbono = (TextView) itemView.findViewById(R.id.txtAbono);
            txtSaldoActual = (TextView) itemView.findViewById(R.id.txtSaldoActual);
        }
    }
}
