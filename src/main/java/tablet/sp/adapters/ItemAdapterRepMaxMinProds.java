/*
 * Shows BeanItemRepMaxMinProds records in a RecyclerView, one item_rep_max_min_prod row each,
 * coloured by how saldo_actual compares with the record's max and min. onCreateViewHolder inflates
 * a row and caches its views. onBindViewHolder chooses the background, fills the text columns,
 * formats stock quantities by unit and formats money values with df alone. The list and both
 * DecimalFormat instances belong to the caller and are read on each bind.
 */
package tablet.sp.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.text.DecimalFormat;
import java.util.List;

import tablet.sp.R;
import tablet.sp.bean.BeanItemRepMaxMinProds;
import tablet.sp.bean.Constants;

public class ItemAdapterRepMaxMinProds extends RecyclerView.Adapter<ItemAdapterRepMaxMinProds.ViewHolder>{

    private LayoutInflater inflater;
    private List<BeanItemRepMaxMinProds> items;
    /**
     * df2 applies only to the stock quantities of units equal to Constants.PZ or Constants.PAR. df
     * covers other units and every price or value column.
     */
    private DecimalFormat df, df2;

    public ItemAdapterRepMaxMinProds(Context context, List<BeanItemRepMaxMinProds> items, DecimalFormat df, DecimalFormat df2){
        inflater = LayoutInflater.from(context);
        this.items = items;
        this.df = df;
        this.df2 = df2;
    }

    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_rep_max_min_prod, parent, false);
        return new ViewHolder(view);
    }

    public void onBindViewHolder(ViewHolder viewHolder, int position) {

        // Comparisons are strict, so a balance equal to max or min stays in the gray and white
        // stripes. With max 50 and min 5, a balance of 51 at an even position uses verde_max1, and
        // 4 at an odd position uses rojo_max2. Because max is checked first, a balance above max
        // is green even if it is also below min.
        if(items.get(position).saldo_actual > items.get(position).max){
            if(position%2 == 0){
                viewHolder.linear.setBackgroundResource(R.color.verde_max1);
            }else{
                viewHolder.linear.setBackgroundResource(R.color.verde_max2);
            }
        }else if(items.get(position).saldo_actual < items.get(position).min){
            if(position%2 == 0){
                viewHolder.linear.setBackgroundResource(R.color.rojo_max1);
            }else{
                viewHolder.linear.setBackgroundResource(R.color.rojo_max2);
            }
        }else{
            if(position%2 == 0){
                viewHolder.linear.setBackgroundResource(R.color.gris_fondo);
            }else{
                viewHolder.linear.setBackgroundResource(android.R.color.white);
            }
        }

        viewHolder.txtClave.setText(items.get(position).cve_prod);
        viewHolder.txtProducto.setText(items.get(position).nom_prod);
        viewHolder.txtCodigoBarras.setText(items.get(position).cod_barras);
        viewHolder.txtCategoria.setText(items.get(position).nom_categ);
        // The unit test covers only saldo_actual, max and min, so the three stock figures in a row
        // share one format.
        if(items.get(position).id_unidad == Constants.PZ || items.get(position).id_unidad == Constants.PAR){
            viewHolder.txtSaldoActual.setText(df2.format(items.get(position).saldo_actual));
            viewHolder.txtMax.setText(df2.format(items.get(position).max));
            viewHolder.txtMin.setText(df2.format(items.get(position).min));
        }else{
            viewHolder.txtSaldoActual.setText(df.format(items.get(position).saldo_actual));
            viewHolder.txtMax.setText(df.format(items.get(position).max));
            viewHolder.txtMin.setText(df.format(items.get(position).min));
        }
        // Cost, sale price and inventory value always use df, whatever the unit.
        viewHolder.txtPrecioCosto.setText(df.format(items.get(position).precio_costo));
        viewHolder.txtPrecioVenta.setText(df.format(items.get(position).precio_venta));
        viewHolder.txtValorInventario.setText(df.format(items.get(position).valor_inventario));
        // ultimo_mov is passed through without formatting.
        viewHolder.txtUltimoMovimiento.setText(items.get(position).ultimo_mov);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int i) {
        // The id equals the position, so it is not stable across reordering.
        return i;
    }

    /**
     * Finds the eleven text views and the container once per created row. The casts depend on the
     * types declared in item_rep_max_min_prod.
     */
    class ViewHolder extends RecyclerView.ViewHolder{

        LinearLayout linear;
        TextView txtClave, txtProducto, txtCodigoBarras, txtCategoria, txtSaldoActual, txtPrecioCosto, txtPrecioVenta,
                 txtMax, txtMin, txtValorInventario, txtUltimoMovimiento;

        public ViewHolder(View view) {
            super(view);
            linear = (LinearLayout) view.findViewById(R.id.linear);
            txtClave = (TextView) view.findViewById(R.id.txtClave);
            txtProducto = (TextView) view.findViewById(R.id.txtProducto);
            txtCodigoBarras = (TextView) view.findViewById(R.id.txtCodigoBarras);
            txtCategoria = (TextView) view.findViewById(R.id.txtCategoria);
            txtSaldoActual = (TextView) view.findViewById(R.id.txtSaldoActual);
            txtPrecioCosto = (TextView) view.findViewById(R.id.txtPrecioCosto);
            txtPrecioVenta = (TextView) view.findViewById(R.id.txtPrecioVenta);
            txtMax = (TextView) view.findViewById(R.id.txtMax);
            txtMin = (TextView) view.findViewById(R.id.txtMin);
            txtValorInventario = (TextView) view.findViewById(R.id.txtValorInventario);
            txtUltimoMovimiento = (TextView) view.findViewById(R.id.txtUltimoMovimiento);
        }
    }
}
