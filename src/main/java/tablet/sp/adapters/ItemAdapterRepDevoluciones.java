/*
 * Shows a list of BeanItemRepDevolucion records as rows in a RecyclerView, using the
 * item_rep_devolucion layout for each row. RecyclerView calls onCreateViewHolder to inflate a row
 * and cache its views in a ViewHolder, then calls onBindViewHolder to fill that row for a given
 * position. The adapter reads the caller's list at bind time and does not change it. Rows
 * alternate between two background colours by position. Every field is shown as it comes from the
 * bean, with no formatting.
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
import tablet.sp.bean.BeanItemRepDevolucion;

public class ItemAdapterRepDevoluciones extends RecyclerView.Adapter<ItemAdapterRepDevoluciones.ViewHolder>{

    private LayoutInflater inflater;
    /**
     * Holds the caller's list by reference, so later changes to it appear only after the owner
     * calls a RecyclerView notify method.
     */
    private List<BeanItemRepDevolucion> items;

    public ItemAdapterRepDevoluciones(Context context, List<BeanItemRepDevolucion> items){
        inflater = LayoutInflater.from(context);
        this.items = items;
    }

    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row its layout params without adding
        // it, because RecyclerView attaches rows itself.
        View view = inflater.inflate(R.layout.item_rep_devolucion, parent, false);
        return new ViewHolder(view);
    }

    public void onBindViewHolder(ViewHolder viewHolder, int position) {

        // The colour is set on both branches because a recycled holder keeps the previous row's
        // background. For example, position 0 is gris_fondo, 1 is white and 2 is gris_fondo again.
        if(position%2 == 0){
            viewHolder.linear.setBackgroundResource(R.color.gris_fondo);
        }else{
            viewHolder.linear.setBackgroundResource(android.R.color.white);
        }

        // Each bean value goes straight to setText. Any formatting has to be done before the list
        // reaches this adapter.
        viewHolder.txtFecha.setText(items.get(position).fecha_dev);
        viewHolder.txtFolio.setText(items.get(position).noped_usu);
        viewHolder.txtUsuario.setText(items.get(position).nom_usu);
        viewHolder.txtClave.setText(items.get(position).cve_prod);
        viewHolder.txtProducto.setText(items.get(position).nom_prod);
        viewHolder.txtCantidad.setText(items.get(position).cant_dev);
        viewHolder.txtTipo.setText(items.get(position).tipo_dev);
        viewHolder.txtMotivo.setText(items.get(position).motivo_dev);
        viewHolder.txtSubtotal.setText(items.get(position).subtotal);
        viewHolder.txtIVA.setText(items.get(position).iva);
        viewHolder.txtTotal.setText(items.get(position).total);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int i) {
        // The id is the position itself, so an item's id changes whenever the list is reordered or
        // an earlier row is removed.
        return i;
    }

    /**
     * Looks up the row's views once, when the row is created, so binding does not search the
     * layout again. Each cast assumes the layout declares that widget type.
     */
    class ViewHolder extends RecyclerView.ViewHolder{

        LinearLayout linear;
        TextView txtFecha, txtFolio, txtUsuario, txtClave, txtProducto, txtCantidad, txtTipo, txtMotivo, txtSubtotal, txtIVA, txtTotal;

        public ViewHolder(View view) {
            super(view);
            linear = (LinearLayout) view.findViewById(R.id.linear);
            txtFecha = (TextView) view.findViewById(R.id.txtFecha);
            txtFolio = (TextView) view.findViewById(R.id.txtFolio);
            txtUsuario = (TextView) view.findViewById(R.id.txtUsuario);
            txtClave = (TextView) view.findViewById(R.id.txtClave);
            txtProducto = (TextView) view.findViewById(R.id.txtProducto);
            txtCantidad = (TextView) view.findViewById(R.id.txtCantidad);
            txtTipo = (TextView) view.findViewById(R.id.txtTipo);
            txtMotivo = (TextView) view.findViewById(R.id.txtMotivo);
            txtSubtotal = (TextView) view.findViewById(R.id.txtSubtotal);
            txtIVA = (TextView) view.findViewById(R.id.txtIVA);
            txtTotal = (TextView) view.findViewById(R.id.txtTotal);
        }
    }
}
