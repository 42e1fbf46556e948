/*
 * Shows establishments as a RecyclerView of images with names, where tapping an image highlights
 * it and reports its id to the Establishment fragment. Highlighting works through each item's
 * alpha: the tapped establishment becomes fully opaque, the rest half transparent, and the
 * fragment's onRefresh receives the chosen id.
 */
package tablet.sp.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import tablet.sp.R;
import tablet.sp.bean.BeanItemEstablishment;
import tablet.sp.frag.instalacion.Establishment;

public class ItemAdapterEstablishment extends RecyclerView.Adapter<ItemAdapterEstablishment.ViewHolder> {

    private LayoutInflater inflater;
    private Establishment context;
    private List<BeanItemEstablishment> items;

    public ItemAdapterEstablishment(Establishment context, List<BeanItemEstablishment> items) {
        this.context = context;
        // The inflater comes from the fragment's activity, so the fragment must be attached when
        // the adapter is built.
        this.inflater = LayoutInflater.from(context.getActivity());
        this.items = items;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_establishment, parent, false);
        return new ViewHolder(view, new MyClickListener());
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Points this holder's listener at the row it now shows, so a tap on a recycled view
        // reports the right item.
        holder.onclick.updatePosition(position);

        holder.image.setImageResource(items.get(position).resource);
        holder.image.setAlpha(items.get(position).alpha);
        holder.txtName.setText(items.get(position).nom_establecimiento);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        AppCompatImageView image;
        TextView txtName;
        MyClickListener onclick;

        ViewHolder(View view, MyClickListener onClick) {
            super(view);
            this.onclick = onClick;
            image = (AppCompatImageView) view.findViewById(R.id.image);
            txtName = (TextView) view.findViewById(R.id.txtName);
            image.setOnClickListener(onClick);
        }
    }

    private class MyClickListener implements View.OnClickListener {
        private int position;

        void updatePosition(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // Compares ids rather than positions, so every item sharing the tapped id becomes
            // opaque. The new alpha values appear only once rows are rebound; this method does not
            // notify the adapter.
            for(BeanItemEstablishment est : items) {
                if(est.id_establecimiento == items.get(position).id_establecimiento)
                    est.alpha = 1;
                else
                    est.alpha = 0.5f;
            }
            context.onRefresh(items.get(position).id_establecimiento);
        }
    }
}
