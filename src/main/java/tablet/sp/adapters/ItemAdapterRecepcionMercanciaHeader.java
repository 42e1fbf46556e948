/*
 * Binds purchase-order header rows into a RecyclerView, one row per element of the supplied list,
 * showing its key, date, supplier, quantity and cost on backgrounds that alternate by position.
 * Tapping a row's receive text opens a warning dialog whose title includes that order's cve_orden.
 * Confirming dismisses the dialog and passes the order's id_orden to the owning
 * Recepcion_Mercancia fragment through setRecibir; cancelling only dismisses it. The adapter never
 * changes the list itself; it only reads from it.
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
import tablet.sp.bean.BeanItemRecepcionMercanciaHeader;
import tablet.sp.frag.admin.admin.recepcion_mercancia.Recepcion_Mercancia;
import cn.pedant.SweetAlert.SweetAlertDialog;

public class ItemAdapterRecepcionMercanciaHeader extends
        RecyclerView.Adapter<ItemAdapterRecepcionMercanciaHeader.ViewHolder> {

    private final LayoutInflater inflater;
    private final Context context;
    /**
     * Kept by reference, not copied, so the caller's later changes show here once the adapter is
     * notified.
     */
    private final List<BeanItemRecepcionMercanciaHeader> items;
    /**
     * Receives the id of any order the user confirms; held for the adapter's whole lifetime.
     */
    private final Recepcion_Mercancia mFragment;


    public ItemAdapterRecepcionMercanciaHeader(Context context, Recepcion_Mercancia fragment, List<BeanItemRecepcionMercanciaHeader> items) {
        this.context = context;
        this.mFragment = fragment;
        this.inflater = LayoutInflater.from(context);
        this.items = items;
    }

    @Override
    public ItemAdapterRecepcionMercanciaHeader.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.item_recepcion_mercancia_header, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ItemAdapterRecepcionMercanciaHeader.ViewHolder holder, int position) {

        final BeanItemRecepcionMercanciaHeader item = items.get(position);

        // Both branches set a colour because holders are recycled: position 4 gets gris_fondo and
        // position 5 white, overwriting whatever colour the reused view had before.
        if (position % 2 == 0) {
            holder.linear.setBackgroundResource(R.color.gris_fondo);
        } else {
            holder.linear.setBackgroundResource(android.R.color.white);
        }

        holder.txtClave.setText(item.cve_orden);
        holder.txtFecha.setText(item.fecha_orden);
        holder.txtProveedor.setText(item.nom_proveedor);
        holder.txtCantidad.setText(item.cantidad_orden);
        holder.txtCosto.setText(item.costo_orden);

        // The listener is replaced on every bind and captures this position's item, so a recycled
        // holder asks about, and reports, the order it currently shows rather than the one it held
        // earlier.
        holder.txtRecibir.setOnClickListener(null);
        holder.txtRecibir.setOnClickListener(v -> new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
                .setTitleText(context.getString(R.string._desea_recibir_la_orden_, item.cve_orden))
                .setCancelText(context.getString(R.string.no))
                .setConfirmText(context.getString(R.string.continuar))
                .setCancelClickListener(SweetAlertDialog::dismissWithAnimation)
                .setConfirmClickListener(sDialog -> {
                    // Only id_orden reaches the fragment; cve_orden is used just for the dialog
                    // title.
                    sDialog.dismissWithAnimation();
                    mFragment.setRecibir(item.id_orden);
                })
                .show());

    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout linear;
        TextView txtClave;
        TextView txtFecha;
        TextView txtProveedor;
        TextView txtCantidad;
        TextView txtCosto;
        TextView txtRecibir;

        ViewHolder(View itemView) {
            super(itemView);

            linear = itemView.findViewById(R.id.linear);
            txtClave = itemView.findViewById(R.id.txtClave);
            txtFecha = itemView.findViewById(R.id.txtFecha);
            txtProveedor = itemView.findViewById(R.id.txtProveedor);
            txtCantidad = itemView.findViewById(R.id.txtCantidad);
            txtCosto = itemView.findViewById(R.id.txtCosto);
            txtRecibir = itemView.findViewById(R.id.txtRecibir);

        }

    }

}
