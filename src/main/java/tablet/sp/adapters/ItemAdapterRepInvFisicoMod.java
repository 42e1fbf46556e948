/*
 * Shows BeanItemRepInvFisicoMod records in a RecyclerView, one item_rep_inv_fisico_mod row each,
 * with each row coloured by its physical-count result. onCreateViewHolder inflates a row and
 * caches its views. onBindViewHolder chooses a background, fills in the key and name, and formats
 * inv_actual, inv_fisico and diferencia with df2 or df. The unit id decides which format is used.
 * The list and both formats come from the caller and are held by reference.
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
import tablet.sp.bean.BeanItemRepInvFisicoMod;
import tablet.sp.bean.Constants;

public class ItemAdapterRepInvFisicoMod extends RecyclerView.Adapter<ItemAdapterRepInvFisicoMod.ViewHolder>{

    /**
     * Used only to read the linea string resource while binding.
     */
    private Context context;
    private LayoutInflater inflater;
    private List<BeanItemRepInvFisicoMod> items;
    /**
     * df2 formats quantities whose id_unidad equals Constants.PZ or Constants.PAR. df formats
     * every other quantity.
     */
    private DecimalFormat df, df2;

    public ItemAdapterRepInvFisicoMod(Context context, List<BeanItemRepInvFisicoMod> items, DecimalFormat df, DecimalFormat df2){
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.items = items;
        this.df = df;
        this.df2 = df2;
    }

    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_rep_inv_fisico_mod, parent, false);
        return new ViewHolder(view);
    }

    public void onBindViewHolder(ViewHolder viewHolder, int position) {

        // inv_fisico 0 is checked first and gives gray and white stripes whatever diferencia
        // holds. Otherwise diferencia above 0 gives the green pair, below 0 gives the red pair,
        // and exactly 0 gives the neutral pair. Each branch sets the colour because a recycled
        // holder would keep its old background. For example, diferencia -2 at position 1 uses
        // rojo_max2.
        if(items.get(position).inv_fisico==0){
            if(position%2 == 0){
                viewHolder.linear.setBackgroundResource(R.color.gris_fondo);
            }else{
                viewHolder.linear.setBackgroundResource(android.R.color.white);
            }
        }else if(items.get(position).diferencia>0){
            if(position%2 == 0){
                viewHolder.linear.setBackgroundResource(R.color.verde_max1);
            }else{
                viewHolder.linear.setBackgroundResource(R.color.verde_max2);
            }
        }else if(items.get(position).diferencia<0){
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
        viewHolder.txtModificador.setText(items.get(position).nom_mod);

        // A zero inv_fisico makes the count and difference columns show the linea placeholder,
        // while the current balance is still printed.
        if(items.get(position).inv_fisico == 0){
            viewHolder.txtInvFisico.setText(context.getString(R.string.linea));
            viewHolder.txtDiferencia.setText(context.getString(R.string.linea));

            if(items.get(position).id_unidad == Constants.PZ || items.get(position).id_unidad == Constants.PAR){
                // The txtSaldoActual view shows the bean's inv_actual value.
                viewHolder.txtSaldoActual.setText(df2.format(items.get(position).inv_actual));
            }else{
                viewHolder.txtSaldoActual.setText(df.format(items.get(position).inv_actual));
            }
        }else{
            // Both the current balance and the counted values go through the same format, so they
            // line up in decimals.
            if(items.get(position).id_unidad == Constants.PZ || items.get(position).id_unidad == Constants.PAR){
                viewHolder.txtSaldoActual.setText(df2.format(items.get(position).inv_actual));
                viewHolder.txtInvFisico.setText(df2.format(items.get(position).inv_fisico));
                viewHolder.txtDiferencia.setText(df2.format(items.get(position).diferencia));
            }else{
                viewHolder.txtSaldoActual.setText(df.format(items.get(position).inv_actual));
                viewHolder.txtInvFisico.setText(df.format(items.get(position).inv_fisico));
                viewHolder.txtDiferencia.setText(df.format(items.get(position).diferencia));
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids are not tied to a particular record.
        return i;
    }

    /**
     * Looks up the five text views and the row container once per created row. The casts assume
     * the widget types declared in item_rep_inv_fisico_mod.
     */
    class ViewHolder extends RecyclerView.ViewHolder{

        LinearLayout linear;
        TextView txtClave, txtModificador, txtSaldoActual, txtInvFisico, txtDiferencia;

        public ViewHolder(View view) {
            super(view);
            linear = (LinearLayout) view.findViewById(R.id.linear);
            txtClave = (TextView) view.findViewById(R.id.txtClave);
            txtModificador = (TextView) view.findViewById(R.id.txtModificador);
            txtSaldoActual = (TextView) view.findViewById(R.id.txtSaldoActual);
            txtInvFisico = (TextView) view.findViewById(R.id.txtInvFisico);
            txtDiferencia = (TextView) view.findViewById(R.id.txtDiferencia);
        }
    }
}
