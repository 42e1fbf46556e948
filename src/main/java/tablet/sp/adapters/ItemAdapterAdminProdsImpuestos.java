/*
 * Shows a list of items by name, where each row has a remove icon. Tapping the icon deletes that
 * item from the caller's list, refreshes the list, and then asks the owning fragment to
 * recalculate its prices. The `type` flag chosen at construction decides which fragment class is
 * called back. Because `items` is stored by reference, the fragment that passed the list sees each
 * removal straight away.
 */
package tablet.sp.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import tablet.sp.R;
import tablet.sp.bean.BeanItemGeneral;
import tablet.sp.frag.admin.admin.modificadores.Modificadores_Agregar;
import tablet.sp.frag.admin.admin.productos.Productos_Agregar;

public class ItemAdapterAdminProdsImpuestos extends RecyclerView.Adapter<ItemAdapterAdminProdsImpuestos.ViewHolder> {

    /**
     * The same list object the caller passed in; the remove listener changes it in place.
     */
    private List<BeanItemGeneral> items;
    private LayoutInflater inflater;
    /**
     * Cast in the remove listener to `Productos_Agregar` when `type` is PRODUCTOS, or to
     * `Modificadores_Agregar` when it is MODIFICADORES, so it must be an instance of the matching
     * class.
     */
    private Fragment fragment;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_prod_impuesto, parent, false);
        // Each holder gets its own listener, so the remove position can be set again on every
        // bind.
        return new ViewHolder(view, new MyClickListener());
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Holders are recycled, so the listener's position must be refreshed here or a tap would
        // remove the row last bound to this holder.
        holder.onclick.updatePosition(position);
        holder.txtNombre.setText( items.get(position).name );
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout linear;
        TextView txtNombre;
        AppCompatImageView imgQuitar;
        MyClickListener onclick;

        ViewHolder(View itemView, MyClickListener onclick) {
            super(itemView);

            this.onclick = onclick;
            linear = (LinearLayout)itemView.findViewById(R.id.linear);
            txtNombre = (TextView) itemView.findViewById(R.id.txtNombre);
            imgQuitar = (AppCompatImageView)itemView.findViewById(R.id.imgQuitar);
            imgQuitar.setOnClickListener(onclick);
        }
    }

    /**
     * Any value other than the two constants still removes the item, but no recalculation is
     * triggered.
     */
    private short type;
    public final static short PRODUCTOS = 1;
    public final static short MODIFICADORES = 2;

    public ItemAdapterAdminProdsImpuestos(Fragment frag_context, List<BeanItemGeneral> items, short type) {
        // The inflater uses the fragment's context at construction time.
        this.inflater = LayoutInflater.from(frag_context.getContext());
        this.items = items;
        this.fragment = frag_context;
        this.type = type;
    }

    private class MyClickListener implements View.OnClickListener {
        private int position;
        void updatePosition(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // The item is removed before the recalculation calls, so the fragment recalculates
            // from the list without it.
            items.remove(position);
            notifyDataSetChanged();

            switch (type) {
                // All three price tiers are recalculated for products; modifiers have a single
                // price recalculation.
                case PRODUCTOS:
                    ((Productos_Agregar) fragment).onCalcularPrecio1();
                    ((Productos_Agregar) fragment).onCalcularPrecio2();
                    ((Productos_Agregar) fragment).onCalcularPrecio3();
                    break;
                case MODIFICADORES:
                    ((Modificadores_Agregar) fragment).onCalcularPrecio();
                    break;
            }
        }
    }
}
