/*
 * Shows one row per entry with its key, name and total, each with a nested list of detail rows
 * built by ItemAdapterVentaCtasXCobrarDetalle. The nested list can be expanded or collapsed with
 * btnMore. Tapping the key, name or total marks that row as the one selected entry, passes the
 * position to the Cuentas_X_Cobrar fragment and redraws the list. The selected and expand flags
 * are stored on the items, not the views, so they survive view recycling. Each holder has one
 * click listener that onBindViewHolder points at the current position and holder.
 */
package tablet.sp.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import tablet.sp.R;
import tablet.sp.bean.BeanItemVentaCtasXCobrar;
import tablet.sp.frag.venta.ctas_x_cobrar.Cuentas_X_Cobrar;
import tablet.sp.widgets.SimpleDividerItemDecoration;

public class ItemAdapterVentaCtasXCobrar extends RecyclerView.Adapter<ItemAdapterVentaCtasXCobrar.ViewHolder> {

    private LayoutInflater inflater;
    private List<BeanItemVentaCtasXCobrar> items;

    /**
     * Used for its Context, for the nested adapters, and to report selections back through
     * selectedItem.
     */
    private Cuentas_X_Cobrar context;

    public ItemAdapterVentaCtasXCobrar(Cuentas_X_Cobrar context, List<BeanItemVentaCtasXCobrar> items) {
        this.context = context;

        this.inflater = LayoutInflater.from(context.getContext());
        this.items = items;
    }

    /**
     * Sets selected to true only on the item at position and to false on all others, so at most
     * one item is selected. For example, position 2 in a list of 4 marks only the third item; a
     * position outside the list leaves none selected.
     */
    public void selectedItem(int position) {
        int i = 0;
        for (BeanItemVentaCtasXCobrar item : items) {
            if (i == position) {
                item.selected = true;
            } else {
                item.selected = false;
            }
            i++;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_venta_ctas_x_cobrar, parent, false);
        return new ViewHolder(view, new MyClickListener());
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // Repointing here makes a later click act on the entry this recycled holder now shows, not
        // on the one it showed before.
        holder.listener.updatePosition(position, holder);

        // The selection colour wins over the even/odd striping, so a selected odd row is not
        // painted white.
        if (items.get(position).selected) {
            holder.linear.setBackgroundResource(R.color.item_selected_list);
        } else {
            if (position % 2 == 0) {
                holder.linear.setBackgroundResource(R.color.gris_fondo);
            } else {
                holder.linear.setBackgroundResource(android.R.color.white);
            }
        }

        holder.txtClave.setText(items.get(position).cve_empv);
        holder.txtNombre.setText(items.get(position).nom_empv);
        holder.txtTotal.setText(items.get(position).total);

        // A fresh detail adapter is built on every bind, so the nested list shows the bound
        // entry's items rather than those of the row this holder displayed earlier.
        ItemAdapterVentaCtasXCobrarDetalle adapter = new ItemAdapterVentaCtasXCobrarDetalle(context, items.get(position).items);
        holder.recycler.setAdapter(adapter);

        // Visibility is restored from the item's expand flag because the holder may still carry
        // the state of another row.
        if (items.get(position).expand) {
            holder.recycler.setVisibility(RecyclerView.VISIBLE);
        } else {
            holder.recycler.setVisibility(RecyclerView.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout linear;
        TextView txtClave;
        TextView txtNombre;
        TextView txtTotal;
        RecyclerView recycler;
        AppCompatImageView btnMore;

        MyClickListener listener;

        ViewHolder(View itemView, MyClickListener listener) {
            super(itemView);

            this.listener = listener;

            linear = itemView.findViewById(R.id.linear);
            txtClave = itemView.findViewById(R.id.txtClave);
            txtClave.setOnClickListener(listener);
            txtNombre = itemView.findViewById(R.id.txtNombre);
            txtNombre.setOnClickListener(listener);
            txtTotal = itemView.findViewById(R.id.txtTotal);
            txtTotal.setOnClickListener(listener);

            btnMore = itemView.findViewById(R.id.btnMore);
            btnMore.setOnClickListener(listener);

            recycler = itemView.findViewById(R.id.recycler);
            // The decoration and layout manager are set once per holder here; addItemDecoration
            // adds another divider each time it is called, so doing this in onBindViewHolder would
            // stack dividers.
            recycler.addItemDecoration(new SimpleDividerItemDecoration(context.getContext()));
            recycler.setLayoutManager(new LinearLayoutManager(context.getContext()));

        }

    }

    private class MyClickListener implements View.OnClickListener {

        private int position;
        private ViewHolder holder;

        void updatePosition(int position, ViewHolder holder) {
            this.position = position;
            this.holder = holder;
        }

        @Override
        public void onClick(View v) {
            // The toggle changes only this row's view and flag, without notifying the adapter; the
            // stored flag makes the state survive recycling.
            if (v.getId() == R.id.btnMore) {

                if (items.get(position).expand) {
                    holder.recycler.setVisibility(RecyclerView.GONE);
                    items.get(position).expand = false;
                } else {
                    holder.recycler.setVisibility(RecyclerView.VISIBLE);
                    items.get(position).expand = true;
                }

            } else {
                // Local flags are updated first, then the fragment is told, and only then the
                // whole list is redrawn so both the old and the new selected rows repaint.
                selectedItem(position);
                context.selectedItem(position);
                notifyDataSetChanged();
            }
        }
    }
}
