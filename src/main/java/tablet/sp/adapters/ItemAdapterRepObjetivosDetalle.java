/*
 * Shows detail rows for an objective, each a concept and a total, with alternating row
 * backgrounds. The constructor takes the Objetivos fragment only to get a context for its
 * inflater.
 */
package tablet.sp.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import tablet.sp.R;
import tablet.sp.bean.BeanItemRepObjetivosDetalle;
import tablet.sp.frag.admin.reportes.Objetivos;

public class ItemAdapterRepObjetivosDetalle extends RecyclerView.Adapter<ItemAdapterRepObjetivosDetalle.ViewHolder> {

    private final List<BeanItemRepObjetivosDetalle> items;
    private final LayoutInflater inflater;

    public ItemAdapterRepObjetivosDetalle(Objetivos context, List<BeanItemRepObjetivosDetalle> items) {

        // Only the fragment's context is used; the fragment itself is not kept.
        this.inflater = LayoutInflater.from(context.getContext());
        this.items = items;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.item_rep_objetivos_detalle, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // Both colours are set on each bind because recycled holders keep their old background;
        // even positions are gray and odd ones white.
        if (position % 2 == 0) {
            holder.linear.setBackgroundResource(R.color.gris_fondo);
        } else {
            holder.linear.setBackgroundResource(android.R.color.white);
        }

        holder.txtConcepto.setText(items.get(position).concepto);
        // total is passed to setText as it is, and no number format is applied in this adapter.
        holder.txtTotal.setText(items.get(position).total);

    }


    @Override
    public int getItemCount() {
        return items.size();
    }


    /**
     * The id equals the position, so ids change if rows move.
     */
    @Override
    public long getItemId(int pos) {
        return pos;
    }

    /**
     * Static because it reads no adapter state, unlike the click-handling holder in the objectives
     * adapter.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout linear;
        TextView txtConcepto, txtTotal;

        public ViewHolder(View itemView) {

            super(itemView);
            linear = itemView.findViewById(R.id.linear);
            txtConcepto = itemView.findViewById(R.id.txtConcepto);
            txtTotal = itemView.findViewById(R.id.txtTotal);
        }
    }
}
