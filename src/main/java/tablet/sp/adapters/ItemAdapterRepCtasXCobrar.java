/*
 * Renders one row per bean from the supplied list: folio_ped, nom_empv, fecha_ctaxcob,
 * monto_original and monto_deuda go into five text views, on backgrounds that alternate grey and
 * white by position.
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
import tablet.sp.bean.BeanItemRepCtasXCobrar;

public class ItemAdapterRepCtasXCobrar extends RecyclerView.Adapter<ItemAdapterRepCtasXCobrar.ViewHolder> {

    private LayoutInflater inflater;
    /**
     * Kept by reference; getItemCount reads its current size, so edits made by the caller need an
     * adapter notification.
     */
    private List<BeanItemRepCtasXCobrar> items;

    public ItemAdapterRepCtasXCobrar(Context context, List<BeanItemRepCtasXCobrar> items) {
        inflater = LayoutInflater.from(context);
        this.items = items;
    }

    @Override
    public ItemAdapterRepCtasXCobrar.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_rep_ctas_x_cobrar, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemAdapterRepCtasXCobrar.ViewHolder holder, int position) {

        // Even positions get gris_fondo and odd ones white; setting both keeps a recycled row from
        // keeping its old colour.
        if (position % 2 == 0) {
            holder.linear.setBackgroundResource(R.color.gris_fondo);
        } else {
            holder.linear.setBackgroundResource(android.R.color.white);
        }

        holder.txtFolio.setText(items.get(position).folio_ped);
        holder.txtCliente.setText(items.get(position).nom_empv);
        holder.txtFecha.setText(items.get(position).fecha_ctaxcob);
        // Both amounts are displayed as given; any difference between the original amount and the
        // debt is not computed here.
        holder.txtMontoOriginal.setText(items.get(position).monto_original);
        holder.txtMontoDeuda.setText(items.get(position).monto_deuda);
    }

    /**
     * The row position is used as the id, so ids change when rows shift.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Caches the container and the five text views found in item_rep_ctas_x_cobrar, so each bind
     * only assigns colour and text.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout linear;
        TextView txtFolio;
        TextView txtCliente;
        TextView txtFecha;
        TextView txtMontoOriginal;
        TextView txtMontoDeuda;

        public ViewHolder(View itemView) {
            super(itemView);

            linear = itemView.findViewById(R.id.linear);
            txtFolio = itemView.findViewById(R.id.txtFolio);
            txtCliente = itemView.findViewById(R.id.txtCliente);
            txtFecha = itemView.findViewById(R.id.txtFecha);
            txtMontoOriginal = itemView.findViewById(R.id.txtMontoOriginal);
            txtMontoDeuda = itemView.findViewById(R.id.txtMontoDeuda);

        }
    }
}
