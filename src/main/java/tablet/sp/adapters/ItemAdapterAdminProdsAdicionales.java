/*
 * Edits a list of named text values: each row shows the item's name as the TextInputLayout hint
 * and its valor3 in the EditText. A per-holder TextWatcher copies every edit straight back into
 * valor3 of the shared list, so the caller reads the results from the list it passed in.
 */
package tablet.sp.adapters;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;

import java.util.List;

import tablet.sp.R;
import tablet.sp.bean.BeanItemGeneral;

public class ItemAdapterAdminProdsAdicionales extends RecyclerView.Adapter<ItemAdapterAdminProdsAdicionales.ViewHolder>{

    private LayoutInflater inflater;
    /**
     * Shared with the caller; only valor3 is changed here.
     */
    private List<BeanItemGeneral> items;

    public ItemAdapterAdminProdsAdicionales(Context context, List<BeanItemGeneral> items)
    {
        this.inflater = LayoutInflater.from(context);
        this.items = items;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.item_prod_adicionales, viewGroup, false);
        // Each holder gets its own watcher, so each one keeps its own position.
        return new ViewHolder(view, new CustomEditTextListener());
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Retargeted before setText, because setText runs the watcher; it then writes this row's
        // own value back to this row, not to the row the reused view showed before.
        holder.textWatcher.updatePosition(position);

        holder.txtHint.setHint(items.get(position).name);
        holder.txtValor.setText(items.get(position).valor3);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        TextInputLayout txtHint;
        EditText txtValor;
        CustomEditTextListener textWatcher;

        ViewHolder(View itemView, CustomEditTextListener textWatcher) {
            super(itemView);
            txtHint = itemView.findViewById(R.id.txtHint);
            txtValor = itemView.findViewById(R.id.txtValor);

            this.textWatcher = textWatcher;
            txtValor.addTextChangedListener(textWatcher);
        }
    }

    private class CustomEditTextListener implements TextWatcher {
        private int position;

        void updatePosition(int position) {
            this.position = position;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Stores the full current text on every change, so valor3 always matches what the
            // field shows.
            items.get(position).valor3 = s.toString();
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
        @Override
        public void afterTextChanged(Editable s) { }
    }
}
