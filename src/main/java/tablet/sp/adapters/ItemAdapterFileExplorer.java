/*
 * Shows a list of file entries in a RecyclerView, one row per BeanItemFileExplorer from the list
 * given to the constructor. Each row is inflated from item_file_explorer, and its views are found
 * once in ViewHolder. onBindViewHolder fills those views with the entry's name, data and date,
 * plus an icon looked up by name. selectedItem marks a single entry, and the next bind paints that
 * row with the selection color instead of the striped background.
 */
package tablet.sp.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import tablet.sp.R;
import tablet.sp.bean.BeanItemFileExplorer;

public class ItemAdapterFileExplorer extends RecyclerView.Adapter<ItemAdapterFileExplorer.ViewHolder> {
    private LayoutInflater inflater;
    private List<BeanItemFileExplorer> items;
    private Context context;

    public ItemAdapterFileExplorer(Context context, List<BeanItemFileExplorer> items) {
        this.inflater = LayoutInflater.from(context);
        this.items = items;
        this.context = context;
    }

    /**
     * Sets selected to true on the entry at index and to false on every other entry, so at most
     * one is marked; an index outside the list clears them all. Only the flags change, so the rows
     * show it once they are rebound.
     */
    public void selectedItem(int index) {
        int i = 0;
        for(BeanItemFileExplorer bi : items) {
            bi.selected = i == index;
            i++;
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder( ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_file_explorer, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder( ViewHolder holder, int position) {
        // Both branches set a color because a recycled view keeps its last background; for
        // example, position 4 gets gris_fondo and position 5 gets white.
        if (position % 2 == 0) {
            holder.linear.setBackgroundResource(R.color.gris_fondo);
        } else {
            holder.linear.setBackgroundResource(android.R.color.white);
        }

        if(items.get(position).selected) {
            holder.linear.setBackgroundResource(R.color.item_selected_list);
        }

        holder.txtName.setText(items.get(position).name);
        holder.txtData.setText(items.get(position).data);
        holder.txtDate.setText(items.get(position).date);

        // The image field must name a drawable in this package, because the name is turned into a
        // resource id at bind time.
        String imgName = "drawable/" + items.get(position).image;
        int resImgID = context.getResources().getIdentifier(imgName, null, context.getPackageName());

        Drawable image = context.getResources().getDrawable(resImgID);

        holder.icon.setImageDrawable(image);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout linear;
        ImageView icon;
        TextView txtName, txtData, txtDate;
        ViewHolder(View itemView) {
            super(itemView);
            linear = itemView.findViewById(R.id.linear);
            icon = itemView.findViewById(R.id.icon);
            txtName = itemView.findViewById(R.id.txtName);
            txtData = itemView.findViewById(R.id.txtData);
            txtDate = itemView.findViewById(R.id.txtDate);

        }
    }
}
