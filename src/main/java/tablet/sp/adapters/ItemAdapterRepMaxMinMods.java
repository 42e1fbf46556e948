/*
 * Shows BeanItemRepMaxMinMods records in a RecyclerView, one item_rep_max_min_mod row each,
 * coloured by where saldo_actual sits against the record's maximos and minimos. onCreateViewHolder
 * inflates a row and caches its views. onBindViewHolder chooses the background, then formats the
 * balance and both limits with df2 or df according to id_unidad. The list and formats are the
 * caller's and are read on each bind.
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
import tablet.sp.bean.BeanItemRepMaxMinMods;
import tablet.sp.bean.Constants;

public class ItemAdapterRepMaxMinMods extends RecyclerView.Adapter<ItemAdapterRepMaxMinMods.ViewHolder>{

    private LayoutInflater inflater;
    private List<BeanItemRepMaxMinMods> items;
    /**
     * df2 is used when id_unidad equals Constants.PZ or Constants.PAR, and df is used otherwise.
     */
    private DecimalFormat df, df2;

    public ItemAdapterRepMaxMinMods(Context context, List<BeanItemRepMaxMinMods> items, DecimalFormat df, DecimalFormat df2){
        inflater = LayoutInflater.from(context);
        this.items = items;
        this.df = df;
        this.df2 = df2;
    }

    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_rep_max_min_mod, parent, false);
        return new ViewHolder(view);
    }

    public void onBindViewHolder(ViewHolder viewHolder, int position) {

        // The bounds are strict, so a balance equal to either limit stays neutral. With maximos 10
        // and minimos 2, a balance of 12 is green, 1 is red, and 10 or 2 is gray or white. The
        // maximum is tested first, so if maximos were below minimos, a balance between them would
        // count as green.
        if(items.get(position).saldo_actual > items.get(position).maximos){
            if(position%2 == 0){
                viewHolder.linear.setBackgroundResource(R.color.verde_max1);
            }else{
                viewHolder.linear.setBackgroundResource(R.color.verde_max2);
            }
        }else if(items.get(position).saldo_actual < items.get(position).minimos){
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

        viewHolder.txtClave.setText(items.get(position).cve_mod);
        viewHolder.txtProducto.setText(items.get(position).nom_mod);
        // Balance, maximum and minimum share one format, so a row never mixes decimal styles.
        if(items.get(position).id_unidad == Constants.PZ || items.get(position).id_unidad == Constants.PAR){
            viewHolder.txtSaldoActual.setText(df2.format(items.get(position).saldo_actual));
            viewHolder.txtMax.setText(df2.format(items.get(position).maximos));
            viewHolder.txtMin.setText(df2.format(items.get(position).minimos));
        }else{
            viewHolder.txtSaldoActual.setText(df.format(items.get(position).saldo_actual));
            viewHolder.txtMax.setText(df.format(items.get(position).maximos));
            viewHolder.txtMin.setText(df.format(items.get(position).minimos));
        }
        // ultimo_mov is shown without formatting.
        viewHolder.txtUltimoMovimiento.setText(items.get(position).ultimo_mov);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int i) {
        // Returns the position as the id, so it changes when rows shift.
        return i;
    }

    /**
     * Holds the row's views, found once when the row is created. The casts rely on
     * item_rep_max_min_mod declaring these widget types.
     */
    class ViewHolder extends RecyclerView.ViewHolder{

        LinearLayout linear;
        TextView txtClave, txtProducto, txtSaldoActual, txtMax, txtMin, txtUltimoMovimiento;

        public ViewHolder(View view) {
            super(view);
            linear = (LinearLayout) view.findViewById(R.id.linear);
            txtClave = (TextView) view.findViewById(R.id.txtClave);
            txtProducto = (TextView) view.findViewById(R.id.txtProducto);
            txtSaldoActual = (TextView) view.findViewById(R.id.txtSaldoActual);
            txtMax = (TextView) view.findViewById(R.id.txtMax);
            txtMin = (TextView) view.findViewById(R.id.txtMin);
            txtUltimoMovimiento = (TextView) view.findViewById(R.id.txtUltimoMovimiento);
        }
    }
}
