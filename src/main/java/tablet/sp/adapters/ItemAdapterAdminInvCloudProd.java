/*
 * Read-only list of BeanItemInvCloudProd rows, showing the key, product name, barcode, category,
 * current balance, maximum and minimum in grey/white stripes. Holders are created without
 * listeners, so nothing entered here flows back into the items. The list is held by reference, and
 * changes made by the caller appear once the adapter is notified.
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
import tablet.sp.bean.BeanItemInvCloudProd;

public class ItemAdapterAdminInvCloudProd extends RecyclerView.Adapter<ItemAdapterAdminInvCloudProd.ViewHolder>{

    private LayoutInflater inflater;
    private List<BeanItemInvCloudProd> items;

    /**
     * Only the inflater built from the Context and the list reference are kept.
     */
    public ItemAdapterAdminInvCloudProd(Context context, List<BeanItemInvCloudProd> items){
        this.inflater = LayoutInflater.from(context);
        this.items = items;
    }


    @Override
    public ItemAdapterAdminInvCloudProd.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.item_admin_inv_cloud_prod, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ItemAdapterAdminInvCloudProd.ViewHolder holder, int position) {
        // Striping follows index parity, so position 4 is grey and position 5 is white. Both
        // branches set a colour because a recycled view keeps the previous row's background.
        if(position % 2 == 0){
            holder.linear.setBackgroundResource(R.color.gris_fondo);
        }else{
            holder.linear.setBackgroundResource(android.R.color.white);
        }

        holder.txtClave.setText(items.get(position).cve_prod);
        holder.txtProducto.setText(items.get(position).nom_prod);
        holder.txtCodigoBarras.setText(items.get(position).cod_barras_prod);
        holder.txtCategoria.setText(items.get(position).nom_cat);
        holder.txtSaldoActual.setText(items.get(position).saldo_actual);
        holder.txtMax.setText(items.get(position).maximos);
        holder.txtMin.setText(items.get(position).minimos);


    }

    /**
     * Returns the position as the id, so ids follow the row index and not the product.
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
     * Looks up the row layout and the seven text views once per inflated view; binding then reuses
     * them.
     */
    class ViewHolder extends RecyclerView.ViewHolder{
        LinearLayout linear;
        TextView txtClave;
        TextView txtProducto;
        TextView txtCodigoBarras;
        TextView txtCategoria;
        TextView txtSaldoActual;
        TextView txtMax;
        TextView txtMin;

        public ViewHolder (View itemView){
            super (itemView);
            linear = (LinearLayout) itemView.findViewById(R.id.linear);
            txtClave = (TextView) itemView.findViewById(R.id.txtClave);
            txtProducto = (TextView) itemView.findViewById(R.id.txtProducto);
            txtCodigoBarras = (TextView) itemView.findViewById(R.id.txtCodigoBarras);
            txtCategoria = (TextView) itemView.findViewById(R.id.txtCategoria);
            txtSaldoActual = (TextView) itemView.findViewById(R.id.txtSaldoActual);
            txtMax = (TextView) itemView.findViewById(R.id.txtMax);
            txtMin = (TextView) itemView.findViewById(R.id.txtMin);
        }
    }
}
