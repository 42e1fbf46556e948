/*
 * Lists existing purchase orders for a modifier in read-only rows showing key, user, date and
 * quantity, with the quantity formatted by the given DecimalFormat. selectedItem flags one entry
 * in the shared list, and onBindViewHolder paints that row with the selection color instead of the
 * alternating stripe.
 */
package tablet.sp.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.text.DecimalFormat;
import java.util.List;

import tablet.sp.R;
import tablet.sp.bean.BeanItemOrdenCompraConsultaMod;
import tablet.sp.frag.admin.admin.orden_compra.Orden_Compra_Modificadores;

public class ItemAdapterAdminOrdenCompraModsConsulta extends RecyclerView.Adapter<ItemAdapterAdminOrdenCompraModsConsulta.ViewHolder> {

    private LayoutInflater inflater;
    private List<BeanItemOrdenCompraConsultaMod> items;
    private DecimalFormat df;

    /**
     * Only the fragment's Context is used here, for inflating rows; the list is held by reference.
     */
    public ItemAdapterAdminOrdenCompraModsConsulta(Orden_Compra_Modificadores context, List<BeanItemOrdenCompraConsultaMod> data, DecimalFormat df) {
        this.inflater = LayoutInflater.from( context.getContext());
        this.items = data;
        this.df = df;
    }

    /**
     * Sets selected on the item at position and clears it on every other item, so at most one
     * stays selected; a position outside 0..size-1 clears them all. Only the beans change, so rows
     * show the new color once they are rebound.
     */
    public void selectedItem(int position) {
        int n = 0;
        for (BeanItemOrdenCompraConsultaMod i : items) {
            i.selected = (n == position);
            n++;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_orden_compra_consulta_mods, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // Selection wins over striping; for example, a selected item at position 2 shows
        // item_selected_list, not gris_fondo.
        if( items.get(position).selected) {
            holder.linear.setBackgroundResource(R.color.item_selected_list);
        } else {
            if (position % 2 == 0) {
                holder.linear.setBackgroundResource(R.color.gris_fondo);
            } else {
                holder.linear.setBackgroundResource(android.R.color.white);
            }
        }

        holder.txtClave.setText( items.get(position).cve_orden );
        holder.txtUsuario.setText( items.get(position).nom_usu);
        holder.txtFecha.setText( items.get(position).fecha_orden );
        // The quantity always goes through df; there is no whole-number variant here.
        holder.txtCantidad.setText( df.format( items.get(position).cantidad ));

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout linear;
        TextView txtClave, txtUsuario, txtFecha, txtCantidad;
        ViewHolder(View itemView) {
            super(itemView);

            linear = itemView.findViewById( R.id.linear );
            txtClave = itemView.findViewById( R.id.txtClave );
            txtUsuario = itemView.findViewById( R.id.txtUsuario );
            txtFecha = itemView.findViewById( R.id.txtFecha );
            txtCantidad = itemView.findViewById( R.id.txtCantidad );
        }
    }

}
