/*
 * Lists customers returned by a search, one row each with key, name and RFC, so one of them can be
 * picked. selectedItem flags a single bean and clears the others. The bind step paints the flagged
 * row highlighted, while the other rows alternate gray and white by position. The flags live in
 * the caller's beans, so a selection survives scrolling but only shows after the caller issues a
 * notify call.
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
import tablet.sp.bean.BeanVtaCliente;

public class ItemAdapterVtaCliente extends RecyclerView.Adapter<ItemAdapterVtaCliente.ViewHolder> {

    private LayoutInflater inflater;
    private List<BeanVtaCliente> items;

    public ItemAdapterVtaCliente(Context c, List<BeanVtaCliente> items) {
        inflater = LayoutInflater.from(c);
        this.items = items;
    }

    /**
     * Index-based pass over every bean. With four items, position 2 leaves only the third one
     * flagged, and a negative or too-large position clears all of them. No notify call is issued
     * here.
     */
    public void selectedItem(int position) {
        int x = 0;
        for (BeanVtaCliente item : items) {
            if (x == position)
                item.selected = true;
            else
                item.selected = false;
            x++;
        }
    }

    @Override
    public ItemAdapterVtaCliente.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.item_cliente_busqueda, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        // The selection color overrides the stripe; even positions get gris_fondo and odd ones
        // white, and every path sets some color for recycled rows.
        if (items.get(position).selected)
            viewHolder.linear.setBackgroundResource(R.color.item_selected_list);
        else {
            if ((position % 2) == 0)
                viewHolder.linear.setBackgroundResource(R.color.gris_fondo);
            else
                viewHolder.linear.setBackgroundResource(android.R.color.white);
        }

        viewHolder.txtClave.setText(items.get(position).cve_empv);
        viewHolder.txtNombre.setText(items.get(position).nom_empv);
        viewHolder.txtRFC.setText(items.get(position).rfc_empv);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout linear;
        TextView txtClave, txtNombre, txtRFC;

        public ViewHolder(View v) {
            super(v);

            linear = v.findViewById(R.id.linear);
            txtClave = v.findViewById(R.id.txtClave);
            txtNombre = v.findViewById(R.id.txtNombre);
            txtRFC = v.findViewById(R.id.txtRFC);
        }
    }
}
