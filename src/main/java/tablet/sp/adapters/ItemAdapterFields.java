/*
 * Shows a list of BeanItemField entries as checkboxes in a RecyclerView and writes each toggle
 * back into that bean's selected flag, so the caller's list ends up holding the user's choices.
 * Each view holder owns one listener, created in onCreateViewHolder. onBindViewHolder points that
 * listener at the bound row before it sets the checkbox text and state.
 */
package tablet.sp.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import tablet.sp.R;
import tablet.sp.bean.BeanItemField;

public class ItemAdapterFields extends RecyclerView.Adapter<ItemAdapterFields.ViewHolder> {
    private LayoutInflater inflater;
    private List<BeanItemField> items;

    class ViewHolder extends RecyclerView.ViewHolder {
        MyCheckOnChange onChange;
        AppCompatCheckBox checkbox;

        ViewHolder(View itemView, MyCheckOnChange listener) {
            super(itemView);

            this.onChange = listener;

            checkbox = (AppCompatCheckBox) itemView.findViewById(R.id.checkbox);
            checkbox.setOnCheckedChangeListener(listener);
        }
    }

    public ItemAdapterFields(Context mContext, List<BeanItemField> item) {
        inflater = LayoutInflater.from(mContext);
        items = item;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.item_field, viewGroup, false);
        return new ViewHolder(view, new MyCheckOnChange());
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int i) {
        // This must run before setChecked below, because setChecked can fire the listener; with a
        // stale position, a recycled holder would write the new row's state into the bean of the
        // row it showed before.
        viewHolder.onChange.updatePosition(i);
        viewHolder.checkbox.setText(items.get(i).nom_adicional);
        viewHolder.checkbox.setChecked(items.get(i).selected);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    private class MyCheckOnChange implements CompoundButton.OnCheckedChangeListener{
        private int position;

        void updatePosition(int position) {
            this.position = position;
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // During binding, setChecked passes in the bean's own value, so the two match and
            // nothing is written; only a real user toggle changes the flag.
            if (isChecked != items.get(position).selected) {
                items.get(position).selected = isChecked;
            }
        }
    }
}
