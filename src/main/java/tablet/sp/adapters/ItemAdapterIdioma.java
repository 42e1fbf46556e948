/*
 * Lists BeanItemGeneral entries as language choices in a RecyclerView, marking the chosen one by
 * switching its text to a bold style instead of changing the background. selectedItem sets
 * isSelected on the bean at the given position and clears it on all others; the change shows once
 * the rows are rebound.
 */
package tablet.sp.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import tablet.sp.R;
import tablet.sp.bean.BeanItemGeneral;

public class ItemAdapterIdioma extends RecyclerView.Adapter<ItemAdapterIdioma.ViewHolder> {
    private final LayoutInflater inflater;
    private final List<BeanItemGeneral> items;
    /**
     * Kept because this form of setTextAppearance takes a Context together with the style
     * resource.
     */
    private final Context context;

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtName;

        ViewHolder(View itemView) {
            super(itemView);

            txtName = (TextView) itemView.findViewById(R.id.txtName);

        }
    }

    public ItemAdapterIdioma(Context mContext, List<BeanItemGeneral> item) {
        inflater = LayoutInflater.from(mContext);
        items = item;
        context = mContext;
    }

    /**
     * A position out of range matches no index, so it leaves no bean selected.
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
        View view = inflater.inflate(R.layout.item_language, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int i) {
        if (items.get(i).isSelected) {
            // Both branches set a style because a recycled holder keeps the text style of
            // whichever row it showed last.
            viewHolder.txtName.setTextAppearance(context, R.style.etiquetas_negras_bold);
        } else {
            viewHolder.txtName.setTextAppearance(context, R.style.item_lenguaje);
        }

        viewHolder.txtName.setText(items.get(i).name);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


}
