/*
 * Lists credit accounts in a RecyclerView, one row per bean, showing the client key and name,
 * credito, total_cxc, disponible, total_abonado and saldo, with rows striped grey and white by
 * position. The adapter only displays data: it keeps the caller's list and has no selection or
 * click handling.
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
import tablet.sp.bean.BeanItemRepCreditos;

public class ItemAdapterRepCreditos extends RecyclerView.Adapter<ItemAdapterRepCreditos.ViewHolder> {

    private LayoutInflater inflater;
    /**
     * The caller's list, kept by reference; its size drives getItemCount, so the caller must
     * notify the adapter after changing it.
     */
    private List<BeanItemRepCreditos> items;

    public ItemAdapterRepCreditos(Context context, List<BeanItemRepCreditos> items) {
        inflater = LayoutInflater.from(context);
        this.items = items;
    }

    @Override
    public ItemAdapterRepCreditos.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_rep_creditos, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemAdapterRepCreditos.ViewHolder holder, int position) {

        // Position 0 gets gris_fondo, 1 white, 2 gris_fondo and so on; both colours are set
        // explicitly because holders are reused.
        if (position % 2 == 0) {
            holder.linear.setBackgroundResource(R.color.gris_fondo);
        } else {
            holder.linear.setBackgroundResource(android.R.color.white);
        }

        // Each value is shown as stored in the bean; nothing is computed here, so disponible and
        // saldo are not derived from credito or total_abonado.
        holder.txtClave.setText(items.get(position).cve_empv);
        holder.txtCliente.setText(items.get(position).nom_empv);
        holder.txtCredito.setText(items.get(position).credito);
        holder.txtTotalCtas.setText(items.get(position).total_cxc);
        holder.txtDisponible.setText(items.get(position).disponible);
        holder.txtTotalAbonado.setText(items.get(position).total_abonado);
        holder.txtSaldo.setText(items.get(position).saldo);
    }

    /**
     * The id is the row position, not anything tied to a particular client.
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
     * Finds the container and the seven text views once per inflated view, so binding does no
     * lookups.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout linear;
        TextView txtClave;
        TextView txtCliente;
        TextView txtCredito;
        TextView txtTotalCtas;
        TextView txtDisponible;
        TextView txtTotalAbonado;
        TextView txtSaldo;

        public ViewHolder(View itemView) {
            super(itemView);

            linear = itemView.findViewById(R.id.linear);
            txtClave = itemView.findViewById(R.id.txtClave);
            txtCliente = itemView.findViewById(R.id.txtCliente);
            txtCredito = itemView.findViewById(R.id.txtCredito);
            txtTotalCtas = itemView.findViewById(R.id.txtTotalCtas);
            txtDisponible = itemView.findViewById(R.id.txtDisponible);
            txtTotalAbonado = itemView.findViewById(R.id.txtTotalAbonado);
            txtSaldo = itemView.findViewById(R.id.txtSaldo);

        }
    }
}
