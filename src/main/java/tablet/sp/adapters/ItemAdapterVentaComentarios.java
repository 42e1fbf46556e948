/*
 * Shows one row per ticket item with the product name and an editable comment field whose hint is
 * the item's concepto_comentario, and copies every edit back into that item's valor_concepto. Each
 * view holder owns one text watcher, created in onCreateViewHolder and pointed at the bound
 * position in onBindViewHolder, so typed text lands in the item the row currently shows. Rows
 * whose band_comentario_venta is not "s" (in either case) are hidden.
 */
package tablet.sp.adapters;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;

import java.util.List;

import tablet.sp.R;
import tablet.sp.bean.BeanVtaTicket;
import tablet.sp.frag.venta.venta.Venta;

public class ItemAdapterVentaComentarios extends RecyclerView.Adapter<ItemAdapterVentaComentarios.ViewHolder> {

    private LayoutInflater inflater;
    private List<BeanVtaTicket> items;

    public ItemAdapterVentaComentarios (Venta context, List<BeanVtaTicket> items) {
        this.inflater = LayoutInflater.from(context.getContext());
        this.items = items;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_venta_comentario, parent,false);
        return new ViewHolder(view,new CustomEditTextListener());
    }
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // This must run before txtComentario.setText below, because setText fires the watcher;
        // with a stale position the previously bound item would get this item's text.
        holder.editTextListener.updatePosition(position);

        // Rows alternate backgrounds: position 0 grey, 1 white, 2 grey, and so on.
        if (position % 2 == 0) {
            holder.linear.setBackgroundResource(R.color.gris_fondo);
        } else {
            holder.linear.setBackgroundResource(android.R.color.white);
        }

        holder.txtProducto.setText(items.get(position).nom_prod);
        holder.lblComentario.setHint(items.get(position).concepto_comentario);
        holder.txtComentario.setText(items.get(position).valor_concepto);

        // band_comentario_venta must not be null here. Rows not marked are set to GONE, so they
        // take no space in the list.
        if(items.get(position).band_comentario_venta.equalsIgnoreCase("s")){
            holder.linear.setVisibility(LinearLayout.VISIBLE);
        }else{
            holder.linear.setVisibility(LinearLayout.GONE);
        }

    }
    @Override
    public long getItemId(int position) {
        return position;
    }
    @Override
    public int getItemCount() {
        return items.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout linear;
        TextView txtProducto;
        EditText txtComentario;
        TextInputLayout lblComentario;
        CustomEditTextListener editTextListener;

        public ViewHolder(View itemView, CustomEditTextListener editTextListener) {
            super(itemView);

            this.editTextListener = editTextListener;

            linear = itemView.findViewById(R.id.linear);
            txtProducto = itemView.findViewById(R.id.txtProducto);
            txtComentario = itemView.findViewById(R.id.txtComentario);
            lblComentario = itemView.findViewById(R.id.lblComentario);

            txtComentario.addTextChangedListener(this.editTextListener);

        }

    }
    /**
     * One instance per view holder; its position is replaced on every bind, so it always refers to
     * the row the holder is showing.
     */
    private class CustomEditTextListener implements TextWatcher {

        private int position;

        CustomEditTextListener(){}

        void updatePosition(int position){
            this.position = position;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            // The whole field text is stored on each change, so the item always holds the field's
            // current content, including an empty string after clearing.
            items.get(position).valor_concepto = charSequence.toString();
        }

        @Override
        public void afterTextChanged(Editable editable) {}

    }
}
