/*
 * Shows BeanItemRepMovCaja records in a RecyclerView, one item_rep_mov_caja row each.
 * onCreateViewHolder inflates a row and caches its six text views. onBindViewHolder alternates the
 * background by position and copies each bean value to its column without formatting.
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
import tablet.sp.bean.BeanItemRepMovCaja;

public class ItemAdapterRepMovCaja extends RecyclerView.Adapter<ItemAdapterRepMovCaja.ViewHolder>{

    private LayoutInflater inflater;
    /**
     * The caller's list, held by reference. Changes to it appear only after a RecyclerView notify
     * call.
     */
    private List<BeanItemRepMovCaja> items;

    public ItemAdapterRepMovCaja(Context context, List<BeanItemRepMovCaja> items){
        inflater = LayoutInflater.from(context);
        this.items = items;
    }

    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_rep_mov_caja, parent, false);
        return new ViewHolder(view);
    }

    public void onBindViewHolder(ViewHolder viewHolder, int position) {

        // Both colours are set explicitly because recycled holders keep the old background. Even
        // positions are gris_fondo and odd ones are white.
        if(position%2 == 0){
            viewHolder.linear.setBackgroundResource(R.color.gris_fondo);
        }else{
            viewHolder.linear.setBackgroundResource(android.R.color.white);
        }

        viewHolder.txtFolio.setText(items.get(position).folio_caja);
        viewHolder.txtFecha.setText(items.get(position).fecha_mov);
        viewHolder.txtUsuario.setText(items.get(position).nom_usu);
        viewHolder.txtMovimiento.setText(items.get(position).tipo_mov);
        // cant_mov goes to setText as is, so any amount formatting must happen before the list is
        // passed in.
        viewHolder.txtMonto.setText(items.get(position).cant_mov);
        viewHolder.txtDescripcion.setText(items.get(position).descripcion_mov);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int i) {
        // The position is returned as the id, so an id is tied to the slot, not to the movement.
        return i;
    }

    /**
     * Caches the row's views once, when the row is created. The casts assume item_rep_mov_caja
     * declares these widget types.
     */
    class ViewHolder extends RecyclerView.ViewHolder{

        LinearLayout linear;
        TextView txtFolio, txtFecha, txtUsuario, txtMovimiento, txtMonto, txtDescripcion;

        public ViewHolder(View view) {
            super(view);
            linear = (LinearLayout) view.findViewById(R.id.linear);
            txtFolio = (TextView) view.findViewById(R.id.txtFolio);
            txtFecha = (TextView) view.findViewById(R.id.txtFecha);
            txtUsuario = (TextView) view.findViewById(R.id.txtUsuario);
            txtMovimiento = (TextView) view.findViewById(R.id.txtMovimiento);
            txtMonto = (TextView) view.findViewById(R.id.txtMonto);
            txtDescripcion = (TextView) view.findViewById(R.id.txtDescripcion);
        }
    }
}
