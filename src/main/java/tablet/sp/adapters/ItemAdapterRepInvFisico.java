/*
 * Shows BeanItemRepInvFisico records in a RecyclerView, one item_rep_inv_fisico row each, and
 * colours each row by its inv_fisico and diferencia values. onCreateViewHolder inflates a row and
 * caches its views. onBindViewHolder then picks a background pair, fills in the text columns and
 * formats the quantities with one of the two DecimalFormat instances the caller supplies. The unit
 * id decides which format is used, comparing it against Constants.PZ and Constants.PAR. The
 * caller's list and formats are kept by reference and read on every bind.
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
import tablet.sp.bean.BeanItemRepInvFisico;
import tablet.sp.bean.Constants;

public class ItemAdapterRepInvFisico extends RecyclerView.Adapter<ItemAdapterRepInvFisico.ViewHolder>{

    /**
     * Kept only so the bind step can read the linea string resource.
     */
    private Context context;
    private LayoutInflater inflater;
    private List<BeanItemRepInvFisico> items;
    /**
     * df2 formats quantities whose id_unidad equals Constants.PZ or Constants.PAR. df formats all
     * other quantities.
     */
    private DecimalFormat df, df2;

    public ItemAdapterRepInvFisico(Context context, List<BeanItemRepInvFisico> items, DecimalFormat df, DecimalFormat df2){
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.items = items;
        this.df = df;
        this.df2 = df2;
    }

    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_rep_inv_fisico, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Background and text are both set on every path because RecyclerView reuses holders.
     * Otherwise a row could keep the colour or numbers of the row it showed before.
     */
    public void onBindViewHolder(ViewHolder viewHolder, int position) {

        // inv_fisico is tested before diferencia, so a row with inv_fisico 0 gets the neutral
        // stripes even if diferencia is not zero. Otherwise a positive diferencia gives green and
        // a negative one gives red, with position parity choosing the shade. For example,
        // diferencia 3 at position 4 uses verde_max1, and at position 5 uses verde_max2.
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
        viewHolder.txtClave.setText(items.get(position).cve_prod);
        viewHolder.txtProducto.setText(items.get(position).nom_prod);
        viewHolder.txtCodigoBarras.setText(items.get(position).cod_barras_prod);
        viewHolder.txtCategoria.setText(items.get(position).nom_cat);

        // When inv_fisico is 0, the physical-count and difference columns show the linea
        // placeholder instead of numbers. saldo_actual is still formatted.
        if(items.get(position).inv_fisico == 0){
            viewHolder.txtInvFisico.setText(context.getString(R.string.linea));
            viewHolder.txtDiferencia.setText(context.getString(R.string.linea));

            // The same unit test picks df2 or df in both branches, so all three quantities in a
            // row share one format.
            if(items.get(position).id_unidad == Constants.PZ || items.get(position).id_unidad == Constants.PAR){
                viewHolder.txtSaldoActual.setText(df2.format(items.get(position).saldo_actual));
            }else{
                viewHolder.txtSaldoActual.setText(df.format(items.get(position).saldo_actual));
            }
        }else{
            if(items.get(position).id_unidad == Constants.PZ || items.get(position).id_unidad == Constants.PAR){
                viewHolder.txtSaldoActual.setText(df2.format(items.get(position).saldo_actual));
                viewHolder.txtInvFisico.setText(df2.format(items.get(position).inv_fisico));
                viewHolder.txtDiferencia.setText(df2.format(items.get(position).diferencia));
            }else{
                viewHolder.txtSaldoActual.setText(df.format(items.get(position).saldo_actual));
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
        // Uses the position as the id, so an id follows the slot in the list, not the product.
        return i;
    }

    /**
     * Caches the row's views once, when the row is created. The casts depend on the widget types
     * declared in item_rep_inv_fisico.
     */
    class ViewHolder extends RecyclerView.ViewHolder{

        LinearLayout linear;
        TextView txtClave, txtProducto, txtCodigoBarras, txtCategoria, txtSaldoActual, txtInvFisico, txtDiferencia;

        public ViewHolder(View view) {
            super(view);
            linear = (LinearLayout) view.findViewById(R.id.linear);
            txtClave = (TextView) view.findViewById(R.id.txtClave);
            txtProducto = (TextView) view.findViewById(R.id.txtProducto);
            txtCodigoBarras = (TextView) view.findViewById(R.id.txtCodigoBarras);
            txtCategoria = (TextView) view.findViewById(R.id.txtCategoria);
            txtSaldoActual = (TextView) view.findViewById(R.id.txtSaldoActual);
            txtInvFisico = (TextView) view.findViewById(R.id.txtInvFisico);
            txtDiferencia = (TextView) view.findViewById(R.id.txtDiferencia);
        }
    }
}
