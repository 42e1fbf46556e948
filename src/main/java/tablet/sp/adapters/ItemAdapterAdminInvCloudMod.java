/*
 * Read-only list of BeanItemInvCloudMod rows, showing the key, name, current balance, maximum and
 * minimum in striped rows. Nothing here writes back to the items. The list is held by reference,
 * so later changes to it appear only after the caller notifies the adapter.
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
import tablet.sp.bean.BeanItemInvCloudMod;

public class ItemAdapterAdminInvCloudMod extends RecyclerView.Adapter<ItemAdapterAdminInvCloudMod.ViewHolder>{

    private LayoutInflater inflater;
    private List<BeanItemInvCloudMod> items;

    /**
     * Only the inflater built from the Context and the list reference are kept.
     */
    public ItemAdapterAdminInvCloudMod(Context context, List<BeanItemInvCloudMod> items){
        this.inflater = LayoutInflater.from(context);
        this.items = items;
    }


    @Override
    public ItemAdapterAdminInvCloudMod.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.item_admin_inv_cloud_mod, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ItemAdapterAdminInvCloudMod.ViewHolder holder, int position) {
        // Even positions get gris_fondo and odd ones white. The colour is set on every bind
        // because a recycled view keeps the background of the row it showed before.
        if(position % 2 == 0){
            holder.linear.setBackgroundResource(R.color.gris_fondo);
        }else{
            holder.linear.setBackgroundResource(android.R.color.white);
        }

        holder.txtClave.setText(items.get(position).cve_mod);
        holder.txtModificador.setText(items.get(position).nom_mod);
        holder.txtSaldoActual.setText(items.get(position).saldo_actual);
        holder.txtMax.setText(items.get(position).maximos);
        holder.txtMin.setText(items.get(position).minimos);


    }

    /**
     * The item id is simply the position, so it identifies a slot in the list rather than a
     * particular modifier.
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
     * Looks up the row layout and the five text views once per inflated view, so binding only has
     * to set text and background.
     */
    class ViewHolder extends RecyclerView.ViewHolder{
        LinearLayout linear;
        TextView txtClave;
        TextView txtModificador;
        TextView txtSaldoActual;
        TextView txtMax;
        TextView txtMin;

        public ViewHolder (View itemView){
            super (itemView);
            linear = (LinearLayout) itemView.findViewById(R.id.linear);
            txtClave = (TextView) itemView.findViewById(R.id.txtClave);
            txtModificador = (TextView) itemView.findViewById(R.id.txtModificador);
            txtSaldoActual = (TextView) itemView.findViewById(R.id.txtSaldoActual);
            txtMax = (TextView) itemView.findViewById(R.id.txtMax);
            txtMin = (TextView) itemView.findViewById(R.id.txtMin);
        }
    }
}
