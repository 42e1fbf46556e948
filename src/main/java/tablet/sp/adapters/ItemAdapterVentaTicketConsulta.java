/*
 * RecyclerView adapter that lists consulted tickets, one row each with folio, customer name, total
 * and date. An invoice series column is added only when the country id given at construction
 * equals Constants.PERU. A caller marks a row with selectedItem, which sets the flag on the bean
 * at that position and clears it on every other bean. The row colors follow those flags only on
 * the next bind, so the caller must refresh the adapter itself. Unselected rows alternate
 * background by position parity.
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
import tablet.sp.bean.BeanItemTicketConsulta;
import tablet.sp.bean.Constants;

public class ItemAdapterVentaTicketConsulta extends RecyclerView.Adapter<ItemAdapterVentaTicketConsulta.ViewHolder> {

    private LayoutInflater inflater;
    private List<BeanItemTicketConsulta> items;
    /**
     * Country id fixed at construction and compared against Constants.PERU on every bind to decide
     * whether the invoice column is shown.
     */
    private int id_pais;

    public ItemAdapterVentaTicketConsulta(Context c, List<BeanItemTicketConsulta> items, int pais) {
        inflater = LayoutInflater.from(c);
        this.items = items;
        this.id_pais = pais;
    }

    /**
     * Walks the whole list with a manual index, so at most one bean keeps selected set. A position
     * outside 0..size-1 clears them all. Only the beans change and no notify call is made, so rows
     * repaint only when the caller notifies the adapter.
     */
    public void selectedItem(int position) {
        int x = 0;
        for (BeanItemTicketConsulta item : items) {
            if (x == position)
                item.selected = true;
            else
                item.selected = false;
            x++;
        }
    }

    @Override
    public ItemAdapterVentaTicketConsulta.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.item_venta_consulta_ticket, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        // Selection wins over striping; otherwise even positions get gris_fondo and odd ones
        // white, e.g. position 3 gives 3 % 2 = 1, white. Every branch sets a color, so a recycled
        // row never keeps a stale background.
        if (items.get(position).selected)
            viewHolder.linear.setBackgroundResource(R.color.item_selected_list);
        else {
            if ((position % 2) == 0)
                viewHolder.linear.setBackgroundResource(R.color.gris_fondo);
            else
                viewHolder.linear.setBackgroundResource(android.R.color.white);
        }

        viewHolder.txtFolio.setText(items.get(position).folio_ped);
        // Outside Peru the view is GONE rather than INVISIBLE, so it takes no space. Its text is
        // set only in the visible branch, so a hidden recycled row just keeps old text out of
        // sight.
        if (id_pais == Constants.PERU){
            viewHolder.txtFactura.setText(items.get(position).serie_factura);
            viewHolder.txtFactura.setVisibility(View.VISIBLE);
        }
        else
            viewHolder.txtFactura.setVisibility(View.GONE);
        viewHolder.txtCliente.setText(items.get(position).nom_empv);
        viewHolder.txtCantidad.setText(items.get(position).total_ped);
        viewHolder.txtFecha.setText(items.get(position).fecha_ped);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Looks up the row's views once per inflated layout, so binding needs no findViewById calls.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout linear;
        TextView txtFolio, txtFactura, txtCliente, txtCantidad, txtFecha;

        public ViewHolder(View v) {
            super(v);

            linear = v.findViewById(R.id.linear);
            txtFolio = v.findViewById(R.id.txtFolio);
            txtFactura = v.findViewById(R.id.txtFactura);
            txtCliente = v.findViewById(R.id.txtCliente);
            txtCantidad = v.findViewById(R.id.txtCantidad);
            txtFecha = v.findViewById(R.id.txtFecha);
        }
    }
}
