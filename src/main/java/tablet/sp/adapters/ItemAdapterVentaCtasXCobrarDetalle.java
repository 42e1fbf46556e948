/*
 * Builds the nested rows shown inside each ItemAdapterVentaCtasXCobrar row, one per detail entry
 * with folio, date, original amount and outstanding amount. Two icon buttons send the entry back
 * to the Cuentas_X_Cobrar fragment: btnAdd passes id_ctaxcob to initPayItem, and btnDetail passes
 * id_ctaxcob and folio_ped2 to setInitDetail. The text views show the string fields, while button
 * visibility is decided from the numeric fields monto_deuda_2 and monto_original2. Each holder
 * keeps one click listener that onBindViewHolder points at the bound position.
 */
package tablet.sp.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import tablet.sp.R;
import tablet.sp.bean.BeanItemVentaCtasXCobrarDetalle;
import tablet.sp.frag.venta.ctas_x_cobrar.Cuentas_X_Cobrar;

public class ItemAdapterVentaCtasXCobrarDetalle extends RecyclerView.Adapter<ItemAdapterVentaCtasXCobrarDetalle.ViewHolder> {

    private LayoutInflater inflater;
    private List<BeanItemVentaCtasXCobrarDetalle> items;

    private Cuentas_X_Cobrar context;

    /**
     * Package-private, so instances are built from inside this package, as
     * ItemAdapterVentaCtasXCobrar does for each of its rows.
     */
    ItemAdapterVentaCtasXCobrarDetalle(Cuentas_X_Cobrar context, List<BeanItemVentaCtasXCobrarDetalle> items) {
        this.context = context;

        this.inflater = LayoutInflater.from(context.getContext());
        this.items = items;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_venta_ctas_x_cobrar_detalle, parent, false);
        return new ViewHolder(view, new MyClickListener());
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // Updated on every bind so a button click on a recycled holder refers to the entry now
        // shown.
        holder.click.updatePosition(position);

        if (position % 2 == 0) {
            holder.linear.setBackgroundResource(R.color.gris_fondo);
        } else {
            holder.linear.setBackgroundResource(android.R.color.white);
        }

        holder.txtFolio.setText(items.get(position).folio_ped);
        holder.txtFecha.setText(items.get(position).fecha_ctaxcob);
        holder.txtImporte.setText(items.get(position).monto_original);
        holder.txtSaldo.setText(items.get(position).monto_deuda);

        // When nothing is outstanding the add button is removed entirely: monto_deuda_2 of 0 gives
        // GONE, any other value gives VISIBLE.
        if (items.get(position).monto_deuda_2 == 0) {
            holder.btnAdd.setVisibility(View.GONE);
        } else {
            holder.btnAdd.setVisibility(View.VISIBLE);
        }

        // The detail button appears only when the two amounts differ. For example, original 500
        // and outstanding 300 show it, while 500 and 500 hide it. INVISIBLE keeps its space, so
        // the row layout does not shift.
        if (items.get(position).monto_original2 != items.get(position).monto_deuda_2) {
            holder.btnDetail.setVisibility(View.VISIBLE);
        } else {
            holder.btnDetail.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        MyClickListener click;

        LinearLayout linear;
        TextView txtFolio;
        TextView txtFecha;
        TextView txtImporte;
        TextView txtSaldo;
        ImageView btnAdd;
        ImageView btnDetail;


        ViewHolder(View itemView, MyClickListener click) {
            super(itemView);

            this.click = click;

            linear = itemView.findViewById(R.id.linear);
            txtFolio = itemView.findViewById(R.id.txtFolio);
            txtFecha = itemView.findViewById(R.id.txtFecha);
            txtImporte = itemView.findViewById(R.id.txtImporte);
            txtSaldo = itemView.findViewById(R.id.txtSaldo);
            btnAdd = itemView.findViewById(R.id.btnAdd);
            btnAdd.setOnClickListener(click);

            btnDetail = itemView.findViewById(R.id.btnDetail);
            btnDetail.setOnClickListener(click);
        }
    }

    private class MyClickListener implements View.OnClickListener {

        private int position;

        MyClickListener() {
        }

        void updatePosition(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {

            // Clicks from any other view id fall through and do nothing.
            switch (v.getId()) {
                case R.id.btnAdd:

                    context.initPayItem(items.get(position).id_ctaxcob);
                    break;

                case R.id.btnDetail:

                    context.setInitDetail(items.get(position).id_ctaxcob, items.get(position).folio_ped2);
                    break;
            }

        }
    }
}
