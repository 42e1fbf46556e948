/*
 * Shows sales categories as buttons and reports a tap back to the owning Venta fragment through
 * selectedCateg, passing the category id. The highlighted look comes only from each bean's
 * isSelect flag, read at bind time. This adapter never sets that flag, so the fragment has to
 * update the beans and refresh. notifyDataSetChanged(List) replaces the contents in place.
 */
package tablet.sp.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import tablet.sp.R;
import tablet.sp.bean.BeanVtaCateg;
import tablet.sp.frag.venta.venta.Venta;

public class ItemAdapterVtaCateg extends RecyclerView.Adapter<ItemAdapterVtaCateg.ViewHolder> {

    private LayoutInflater inflater;
    /**
     * Public and shared by reference with the caller; the replace method below mutates this same
     * list.
     */
    public List<BeanVtaCateg> items;
    private Venta context;

    public ItemAdapterVtaCateg(Venta c, List<BeanVtaCateg> items) {
        inflater = LayoutInflater.from(c.getActivity());
        this.items = items;
        context = c;
    }

    /**
     * Clears and then copies into the existing list instead of swapping the reference, so every
     * other holder of the list sees the new contents. If items_new is this same list object, clear
     * empties it first and the result is an empty list.
     */
    public void notifyDataSetChanged(List<BeanVtaCateg> items_new) {
        items.clear();
        items.addAll(items_new);
        notifyDataSetChanged();
    }

    @Override
    public ItemAdapterVtaCateg.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.item_venta_categ, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        viewHolder.btnCateg.setText(items.get(position).nom_cat);
        // Both branches set the background and the text color, so a recycled button never keeps
        // another category's highlight.
        if (items.get(position).isSelect) {
            viewHolder.btnCateg.setBackgroundResource(R.drawable.boton_categ_venta_press);
            viewHolder.btnCateg.setTextColor(context.getResources().getColor(android.R.color.white));
        } else {
            viewHolder.btnCateg.setBackgroundResource(R.drawable.boton_categ_venta);
            viewHolder.btnCateg.setTextColor(context.getResources().getColor(R.color.gris_primario));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        Button btnCateg;

        public ViewHolder(View v) {
            super(v);
            btnCateg = v.findViewById(R.id.btnCateg);
            btnCateg.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getPosition is read at click time, so the id sent matches the category the button
            // currently shows.
            context.selectedCateg(items.get(getPosition()).id_cat);
        }
    }
}
