/*
 * Lists the products that make up a package being built in Paquetes_Agregar, each with a quantity
 * field and a swipe-menu delete button. Each row shows the line total cantidad × precio_venta,
 * prefixed by signo. The field's format and keyboard depend on whether id_unidad is PZ/PAR or
 * something else. Typing runs a per-holder TextWatcher that parses the text, stores it in the
 * shared item, writes it to tab_selected_tmp and asks the fragment to recompute totals. Deleting
 * removes the item from the same shared list and recomputes totals as well.
 */
package tablet.sp.adapters;

import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.text.DecimalFormat;
import java.util.List;

import tablet.sp.R;
import tablet.sp.bean.BeanItemPaqueteAdd;
import tablet.sp.bean.Constants;
import tablet.sp.db.DBUtils;
import tablet.sp.frag.admin.admin.paquetes.Paquetes_Agregar;
import tablet.sp.widgets.swipermenurecyclerview.SwipeHorizontalMenuLayout;

public class ItemAdapterAdminPaqueteAdd  extends RecyclerView.Adapter<ItemAdapterAdminPaqueteAdd.ViewHolder>{

    private LayoutInflater inflater;
    /**
     * df formats money and non-PZ/PAR quantities; df2 formats quantities whose id_unidad is PZ or
     * PAR.
     */
    private DecimalFormat df, df2;
    /**
     * Prefix put before each line total, separated by one space.
     */
    private String signo;

    private List<BeanItemPaqueteAdd> items;
    private Paquetes_Agregar context;

    public ItemAdapterAdminPaqueteAdd(Paquetes_Agregar context, List<BeanItemPaqueteAdd> items, DecimalFormat df, DecimalFormat df2, String signo) {
        this.inflater = LayoutInflater.from(context.getContext());
        this.context = context;
        this.items = items;
        this.df = df;
        this.df2 = df2;
        this.signo = signo;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView;
        itemView = inflater.inflate(R.layout.item_paquete_add, viewGroup, false);
        return new ViewHolder(itemView, new CustomEditTextListener());
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The watcher is retargeted before the quantity text is set below, because each setText
        // during bind runs the watcher, which then writes this row's quantity to tab_selected_tmp
        // and recomputes totals.
        holder.textListener.updatePosition(position);
        if (position%2 == 0){
            holder.smContentView.setBackgroundResource(R.color.gris_fondo);
        }else{
            holder.smContentView.setBackgroundResource(android.R.color.white);
        }

        holder.txtClave.setText(items.get(position).cve_prod);
        holder.txtNombre.setText(items.get(position).nom_prod);
        // Line total, not unit price: cantidad 2 and precio_venta 10.5 give signo + " " +
        // df.format(21.0).
        holder.txtPrecioVentaIVA.setText(signo + " " + df.format(items.get(position).cantidad*items.get(position).precio_venta));

        // PZ/PAR units show df2 and get an integer-only keyboard, and other units show df with the
        // decimal flag; a quantity of zero or less leaves the field empty.
        if(items.get(position).id_unidad == Constants.PZ || items.get(position).id_unidad == Constants.PAR){
            if(items.get(position).cantidad > 0)
                holder.txtCantidad.setText(df2.format(items.get(position).cantidad));
            else
                holder.txtCantidad.setText("");
            holder.txtCantidad.setInputType(InputType.TYPE_CLASS_NUMBER);
        }else{
            if(items.get(position).cantidad > 0)
                holder.txtCantidad.setText(df.format(items.get(position).cantidad));
            else
                holder.txtCantidad.setText("");
            holder.txtCantidad.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so a row's id changes when an item above it is removed.
        return position;
    }

    /**
     * The holder is its own click listener, used only for the delete button.
     */
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        SwipeHorizontalMenuLayout linear;
        TextView txtClave, txtNombre, txtPrecioVentaIVA;
        View smContentView, btnEliminar;
        EditText txtCantidad;
        CustomEditTextListener textListener;

        public ViewHolder(View itemView, CustomEditTextListener customTextListener) {
            super(itemView);
            textListener = customTextListener;

            linear = itemView.findViewById(R.id.linear);

            txtClave = itemView.findViewById(R.id.txtClave);
            txtNombre = itemView.findViewById(R.id.txtNombre);
            txtPrecioVentaIVA = itemView.findViewById(R.id.txtPrecioVentaIVA);
            smContentView = itemView.findViewById(R.id.smContentView);

            btnEliminar = itemView.findViewById(R.id.btnEliminar);
            btnEliminar.setOnClickListener(this);
            txtCantidad = itemView.findViewById(R.id.txtCantidad);
            txtCantidad.addTextChangedListener(customTextListener);
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()){
                case R.id.btnEliminar:
                    // Closes this row's swipe menu, then removes the item at the holder's current
                    // adapter position and has the fragment recompute totals from the shortened
                    // list.
                    linear.smoothCloseMenu();
                    items.remove(getAdapterPosition());
                    context.setCalcularTotales();
                    break;
            }
        }
    }

    private class CustomEditTextListener implements TextWatcher {
        private int position;

        void updatePosition(int position) {
            this.position = position;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Stays 0 when parsing fails, so empty or unparseable text counts as a quantity of
            // zero.
            double cantidad = 0;

            try{
                // A leading dot is padded with a zero: ".5" is parsed as "0.5", giving 0.5.
                if(s.toString().startsWith(".")){
                    cantidad = Double.parseDouble("0" + s.toString());
                }else{
                    cantidad = Double.parseDouble(s.toString());
                }
            }catch (Exception e){
                // Unparseable input counts as zero
            }

            // Only a changed value triggers the recompute inside this branch and is stored on the
            // item.
            if(cantidad != items.get(position).cantidad){
                context.setCalcularTotales();
                items.get(position).cantidad = cantidad;
            }

            // INSERT OR REPLACE overwrites any conflicting row instead of failing; the quantity is
            // written into the id_prod_regalo column next to the product's id_prod.
            DBUtils.ExecQuery("INSERT OR REPLACE INTO tab_selected_tmp(id_prod, id_prod_regalo) VALUES("+items.get(position).id_prod+", "+ items.get(position).cantidad+")");
            // Totals are recomputed on every text change, even when the value did not change.
            context.setCalcularTotales();
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
        @Override
        public void afterTextChanged(Editable s) { }
    }
}
