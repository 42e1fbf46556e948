/*
 * Displays BeanItemGeneral names in a RecyclerView with single-selection highlighting.
 * selectedItem marks one bean by position and clears every other bean. onBindViewHolder paints the
 * selected row in the highlight color and the other rows in alternating stripes. selectedItem only
 * changes the beans, so the caller has to notify the adapter before any row repaints.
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
import tablet.sp.bean.BeanItemGeneral;

public class ItemAdapterGeneralRecycler extends RecyclerView.Adapter<ItemAdapterGeneralRecycler.ViewHolder> {
    private LayoutInflater inflater;
    private List<BeanItemGeneral> items;

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtName;
        LinearLayout linear;

        ViewHolder(View itemView) {
            super(itemView);

            linear = (LinearLayout)itemView.findViewById(R.id.linear);
            txtName = (TextView) itemView.findViewById(R.id.txtName);

        }
    }

    public ItemAdapterGeneralRecycler(Context mContext, List<BeanItemGeneral> item) {
        inflater = LayoutInflater.from(mContext);
        items = item;
    }

    /**
     * Walks the list with a running index. A position outside 0..size-1 matches no item, so every
     * bean ends up deselected.
     */
    public void selectedItem(int position){
        int i = 0;

        for (BeanItemGeneral item: items) {
            if (i == position) {
                item.isSelected = true;
            } else {
                item.isSelected = false;
            }
            i++;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.item_general, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int i) {

        if (items.get(i).isSelected) {
            viewHolder.linear.setBackgroundResource(R.color.item_selected_list);
        } else {
            // Stripe example: unselected rows 0, 2 and 4 get gris_fondo and rows 1 and 3 get
            // white; a selected row replaces its stripe with the highlight color.
            if (i % 2 == 0) {
                viewHolder.linear.setBackgroundResource(R.color.gris_fondo);
            } else {
                viewHolder.linear.setBackgroundResource(android.R.color.white);
            }
        }

        viewHolder.txtName.setText(items.get(i).name);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


}
