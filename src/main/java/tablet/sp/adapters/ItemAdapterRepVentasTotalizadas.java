/*
 * Shows a list of per-product sales totals in a RecyclerView, one row per BeanItemUnidades, with
 * alternating row backgrounds. Rows are inflated in onCreateViewHolder, ViewHolder looks up their
 * views once, and onBindViewHolder copies the item's fields into them.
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
import tablet.sp.bean.BeanItemUnidades;

public class ItemAdapterRepVentasTotalizadas extends RecyclerView.Adapter<ItemAdapterRepVentasTotalizadas.ViewHolder> {

    private LayoutInflater inflater;
    /**
     * The list is kept as given, not copied, so later changes to it show up only after the
     * RecyclerView is notified.
     */
    private List<BeanItemUnidades> items;

    public ItemAdapterRepVentasTotalizadas(Context context, List<BeanItemUnidades> items){
        inflater = LayoutInflater.from(context);
        this.items = items;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_rep_ventas_totalizadas, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The background is set on every bind because holders are recycled; a holder first bound
        // at position 2 (gris_fondo) and reused at position 3 must be switched back to white.
        if (position % 2 == 0)
            holder.linear.setBackgroundResource(R.color.gris_fondo);
        else
            holder.linear.setBackgroundResource(android.R.color.white);

        // Each field goes straight into its TextView with no formatting, so the bean supplies the
        // display text.
        holder.txtClave.setText(items.get(position).cve_prod);
        holder.txtProducto.setText(items.get(position).nom_prod);
        holder.txtUnidad.setText(items.get(position).cve_unidad);
        holder.txtUnidadesVendidas.setText(items.get(position).unidades_vendidas);
        holder.txtTotalVenta.setText(items.get(position).total_ventas);
    }

    @Override
    public long getItemId(int position) {
        // Returns the position itself as the id, so an id follows the row slot, not the item in
        // it.
        return position;
    }

    @Override
    public int getItemCount()
    {
        return items.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout linear;
        /////////*VARIABLES ROW ITEMS REP VENTAS TOTALIZADAS*/////////
        TextView txtClave, txtProducto, txtUnidad, txtUnidadesVendidas, txtTotalVenta;

        public ViewHolder(View view){
            super(view);

            linear = (LinearLayout) view.findViewById(R.id.linear);

            /////////*ITEMS ROW ITEMS DE REP VENTAS TOTALIZADAS*/////////
            txtClave = (TextView)view.findViewById(R.id.txtClave);
            txtProducto = (TextView)view.findViewById(R.id.txtProducto);
            txtUnidad = (TextView)view.findViewById(R.id.txtUnidad);
            txtUnidadesVendidas = (TextView)view.findViewById(R.id.txtUnidadesVendidas);
            txtTotalVenta = (TextView)view.findViewById(R.id.txtTotalVenta);
        }
    }
}
