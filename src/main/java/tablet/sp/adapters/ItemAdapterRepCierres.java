/*
 * Shows one row per closing record, copying 39 text fields from each bean into the
 * item_rep_cierres layout: folio ranges, a date span and the totals grouped by sales, abonos,
 * devoluciones, caja movements and card commissions. The caller can mark a single row through
 * selectedItem; that row then binds with item_selected_list instead of the alternating grey and
 * white. The id_pais value given at construction is read by each ViewHolder when it is created,
 * and when it equals 5 the IEPS and ISR views are hidden. The adapter reads the list and only
 * writes the selected flags.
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
import tablet.sp.bean.BeanItemRepCierres;

public class ItemAdapterRepCierres extends RecyclerView.Adapter<ItemAdapterRepCierres.ViewHolder> {

    private final LayoutInflater inflater;
    private final List<BeanItemRepCierres> items;
    /**
     * Read by the inner ViewHolder constructor and fixed for the adapter's lifetime, so every
     * holder, early or late, applies the same visibility rule.
     */
    private final int id_pais;

    public ItemAdapterRepCierres(Context context, List<BeanItemRepCierres> items, int id_pais) {
        this.inflater = LayoutInflater.from(context);
        this.items = items;
        this.id_pais = id_pais;
    }

    /**
     * Sets selected on every bean: true only for the one at the given position, false for the
     * rest, so at most one row is highlighted. With position 2 in a list of five, beans 0, 1, 3
     * and 4 get false and bean 2 true. A negative or out-of-range position clears all flags. Only
     * the flags change here; rows redraw when the caller notifies the adapter.
     */
    public void selectedItem(int position){
        // count mirrors the list index because the enhanced for loop exposes none.
        int count = 0;
        for(BeanItemRepCierres i : items){
            i.selected = count == position;
            count++;
        }
    }

    @Override
    public ItemAdapterRepCierres.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_rep_cierres, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemAdapterRepCierres.ViewHolder holder, int position) {

        // Selection wins over striping: a selected bean at position 4 shows item_selected_list
        // rather than gris_fondo. Every branch sets a colour, so a recycled view drops a highlight
        // its new bean does not have.
        if (items.get(position).selected) {
            holder.linear.setBackgroundResource(R.color.item_selected_list);
        } else if (position % 2 == 0) {
            holder.linear.setBackgroundResource(R.color.gris_fondo);
        } else {
            holder.linear.setBackgroundResource(android.R.color.white);
        }

        // Values are copied straight from the bean in the same order as the holder fields; adding
        // a column means a new bean field, layout id, holder field and line here.
        holder.txtFolioCierre.setText(items.get(position).folio_cierre);
        holder.txtFechaCierreIni.setText(items.get(position).fecha_ini_cierre);
        holder.txtFechaCierreFin.setText(items.get(position).fecha_fin_cierre);
        holder.txtFolioIniVenta.setText(items.get(position).folio_ini_vta);
        holder.txtFolioFinVenta.setText(items.get(position).folio_fin_vta);
        holder.txtNumVentas.setText(items.get(position).total_ventas);
        holder.txtVentasEfectivo.setText(items.get(position).efectivo_vta);
        holder.txtVentasCheque.setText(items.get(position).cheque_vta);
        holder.txtVentasTarjetasDebito.setText(items.get(position).tarjeta_vta_debito);
        holder.txtVentasTarjetasCredito.setText(items.get(position).tarjeta_vta_credito);
        holder.txtVentasCreditos.setText(items.get(position).credito_vta);
        holder.txtVentasVales.setText(items.get(position).vales_vta);
        holder.txtSubtotal.setText(items.get(position).subtotal_cierre);
        holder.txtIva.setText(items.get(position).iva_cierre);
        // IEPS and ISR are still filled when id_pais is 5; they stay invisible because the holder
        // set them GONE when it was created.
        holder.txtIEPS.setText(items.get(position).ieps_cierre);
        holder.txtISR.setText(items.get(position).isr_cierre);
        holder.txtTotalVentas.setText(items.get(position).total_cierre);
        holder.txtUtilidad.setText(items.get(position).utilidad_cierre);
        holder.txtFolioIniAbono.setText(items.get(position).folio_ini_abono);
        holder.txtFolioFinAbono.setText(items.get(position).folio_fin_abono);
        holder.txtNumAbonos.setText(items.get(position).total_abonos);
        holder.txtAbonosEfectivo.setText(items.get(position).efectivo_abono);
        holder.txtAbonosCheque.setText(items.get(position).cheque_abono);
        holder.txtAbonosTarjetasDebito.setText(items.get(position).tarjeta_abono_debito);
        holder.txtAbonosTarjetasCredito.setText(items.get(position).tarjeta_abono_credito);
        holder.txtAbonosVales.setText(items.get(position).vale_abono);
        holder.txtFolioIniDev.setText(items.get(position).folio_ini_dev);
        holder.txtFolioFinDev.setText(items.get(position).folio_fin_dev);
        holder.txtNumDev.setText(items.get(position).total_devoluciones);
        holder.txtDevEfectivo.setText(items.get(position).total_efectivo_dev);
        holder.txtDevVales.setText(items.get(position).total_vales_dev);
        holder.txtFolioIniCaja.setText(items.get(position).folio_ini_caja);
        holder.txtFolioFinCaja.setText(items.get(position).folio_fin_caja);
        holder.txtNumMovimientos.setText(items.get(position).total_mov_cajas);
        holder.txtEntradas.setText(items.get(position).entradas_caja);
        holder.txtSalidas.setText(items.get(position).salidas_caja);
        holder.txtEfectivoCaja.setText(items.get(position).efectivo_caja);
        holder.txtTotalComisionTD.setText(items.get(position).total_comision_td);
        holder.txtTotalComisionTC.setText(items.get(position).total_comision_tc);

    }

    /**
     * Position doubles as the id, so the id shifts whenever rows are added or removed ahead of a
     * closing.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * A non-static inner class, so its constructor can read the adapter's id_pais.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout linear;
        TextView txtFolioCierre;
        TextView txtFechaCierreIni;
        TextView txtFechaCierreFin;
        TextView txtFolioIniVenta;
        TextView txtFolioFinVenta;
        TextView txtNumVentas;
        TextView txtVentasEfectivo;
        TextView txtVentasCheque;
        TextView txtVentasTarjetasDebito;
        TextView txtVentasTarjetasCredito;
        TextView txtVentasCreditos;
        TextView txtVentasVales;
        TextView txtSubtotal;
        TextView txtIva;
        TextView txtIEPS;
        TextView txtISR;
        TextView txtTotalVentas;
        TextView txtUtilidad;
        TextView txtFolioIniAbono;
        TextView txtFolioFinAbono;
        TextView txtNumAbonos;
        TextView txtAbonosEfectivo;
        TextView txtAbonosCheque;
        TextView txtAbonosTarjetasDebito;
        TextView txtAbonosTarjetasCredito;
        TextView txtAbonosVales;
        TextView txtFolioIniDev;
        TextView txtFolioFinDev;
        TextView txtNumDev;
        TextView txtDevEfectivo;
        TextView txtDevVales;
        TextView txtFolioIniCaja;
        TextView txtFolioFinCaja;
        TextView txtNumMovimientos;
        TextView txtEntradas;
        TextView txtSalidas;
        TextView txtEfectivoCaja;
        TextView txtTotalComisionTD;
        TextView txtTotalComisionTC;

        public ViewHolder(View itemView) {
            super(itemView);

            linear = itemView.findViewById(R.id.linear);
            txtFolioCierre = itemView.findViewById(R.id.txtFolioCierre);
            txtFechaCierreIni = itemView.findViewById(R.id.txtFechaCierreIni);
            txtFechaCierreFin = itemView.findViewById(R.id.txtFechaCierreFin);
            txtFolioIniVenta = itemView.findViewById(R.id.txtFolioIniVenta);
            txtFolioFinVenta = itemView.findViewById(R.id.txtFolioFinVenta);
            txtNumVentas = itemView.findViewById(R.id.txtNumVentas);
            txtVentasEfectivo = itemView.findViewById(R.id.txtVentasEfectivo);
            txtVentasCheque = itemView.findViewById(R.id.txtVentasCheque);
            txtVentasTarjetasDebito = itemView.findViewById(R.id.txtVentasTarjetasDebito);
            txtVentasTarjetasCredito = itemView.findViewById(R.id.txtVentasTarjetasCredito);
            txtVentasCreditos = itemView.findViewById(R.id.txtVentasCreditos);
            txtVentasVales = itemView.findViewById(R.id.txtVentasVales);
            txtSubtotal = itemView.findViewById(R.id.txtSubtotal);
            txtIva = itemView.findViewById(R.id.txtIva);
            txtIEPS = itemView.findViewById(R.id.txtIEPS);
            txtISR = itemView.findViewById(R.id.txtISR);
            txtTotalVentas = itemView.findViewById(R.id.txtTotalVentas);
            txtUtilidad = itemView.findViewById(R.id.txtUtilidad);
            txtFolioIniAbono = itemView.findViewById(R.id.txtFolioIniAbono);
            txtFolioFinAbono = itemView.findViewById(R.id.txtFolioFinAbono);
            txtNumAbonos = itemView.findViewById(R.id.txtNumAbonos);
            txtAbonosEfectivo = itemView.findViewById(R.id.txtAbonosEfectivo);
            txtAbonosCheque = itemView.findViewById(R.id.txtAbonosCheque);
            txtAbonosTarjetasDebito = itemView.findViewById(R.id.txtAbonosTarjetasDebito);
            txtAbonosTarjetasCredito = itemView.findViewById(R.id.txtAbonosTarjetasCredito);
            txtAbonosVales = itemView.findViewById(R.id.txtAbonosVales);
            txtFolioIniDev = itemView.findViewById(R.id.txtFolioIniDev);
            txtFolioFinDev = itemView.findViewById(R.id.txtFolioFinDev);
            txtNumDev = itemView.findViewById(R.id.txtNumDev);
            txtDevEfectivo = itemView.findViewById(R.id.txtDevEfectivo);
            txtDevVales = itemView.findViewById(R.id.txtDevVales);
            txtFolioIniCaja = itemView.findViewById(R.id.txtFolioIniCaja);
            txtFolioFinCaja = itemView.findViewById(R.id.txtFolioFinCaja);
            txtNumMovimientos = itemView.findViewById(R.id.txtNumMovimientos);
            txtEntradas = itemView.findViewById(R.id.txtEntradas);
            txtSalidas = itemView.findViewById(R.id.txtSalidas);
            txtEfectivoCaja = itemView.findViewById(R.id.txtEfectivoCaja);
            txtTotalComisionTD = itemView.findViewById(R.id.txtTotalComisionTD);
            txtTotalComisionTC = itemView.findViewById(R.id.txtTotalComisionTC);

            // Hiding happens once per holder at inflation, not at bind time; because id_pais never
            // changes, a recycled holder keeps the right visibility. For any other value both
            // views keep the visibility the layout gives them.
            if (id_pais == 5) {
                txtIEPS.setVisibility(View.GONE);
                txtISR.setVisibility(View.GONE);
            }

        }
    }
}
