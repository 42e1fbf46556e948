/*
 * Lists BeanItemFidelizacion entries as RecyclerView rows showing each num_fidelizacion,
 * highlighting the one whose isSelected flag is set and striping the rest grey and white.
 * Selection changes only through selectedItem, which updates the flags without redrawing.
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
import tablet.sp.bean.BeanItemFidelizacion;

public class ItemAdapterFidelizaciones extends RecyclerView.Adapter<ItemAdapterFidelizaciones.ViewHolder> {

    private LayoutInflater inflater;
    private List<BeanItemFidelizacion> items;

    public ItemAdapterFidelizaciones(Context context, List<BeanItemFidelizacion> items) {
        this.inflater = LayoutInflater.from(context);
        this.items = items;
    }

    /**
     * Exactly one item ends up selected when position is in range and none otherwise; e.g.
     * selectedItem(1) on three items leaves the flags false, true, false. The rows must be rebound
     * for the highlight to move.
     */
    public void selectedItem(int position) {
        int i = 0;
        for(BeanItemFidelizacion b : items) {
            if(i == position)
                b.isSelected = true;
            else
                b.isSelected = false;
            i++;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_fidelizacion, parent, false);
        return new ViewHolder(view);
    }

    /**
     * The selected colour takes priority over the grey and white stripe, and one of the three is
     * set on every bind because holders are recycled.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        //Seleccionado en la lista o no
        if(items.get(position).isSelected)
            holder.linear.setBackgroundResource(R.color.item_selected_list);
        else if(position % 2 == 0)//Fondo gris o blanco
            holder.linear.setBackgroundResource(R.color.gris_fondo);
        else
            holder.linear.setBackgroundResource(android.R.color.white);
        holder.txtName.setText(items.get(position).num_fidelizacion);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout linear;
        TextView txtName;

        ViewHolder(View view) {
            super(view);
            linear = (LinearLayout) view.findViewById(R.id.linear);
            txtName = (TextView) view.findViewById(R.id.txtName);
        }
    }
}
