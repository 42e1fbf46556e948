/*
 * Renders the available payment types as buttons and keeps exactly one of them marked, passing the
 * chosen type's id to the Cobrar fragment. Each holder owns its own MyClickListener. The
 * listener's stored position is refreshed on every bind, so a recycled button reports the item it
 * currently shows. A click clears every isSelected flag, sets the tapped one, redraws the list and
 * then calls setTypePago.
 */
package tablet.sp.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import tablet.sp.R;
import tablet.sp.bean.BeanItemGeneral;
import tablet.sp.frag.repartidor.detalle.Cobrar;

public class ItemAdapterRepartidorTpoPagos extends RecyclerView.Adapter<ItemAdapterRepartidorTpoPagos.ViewHolder> {

    private LayoutInflater inflater;
    private Cobrar context;
    private List<BeanItemGeneral> items;

    public ItemAdapterRepartidorTpoPagos(Cobrar context, List<BeanItemGeneral> items){
        // The inflater is built from the fragment's context, so the fragment must be attached to a
        // context when the adapter is created.
        this.inflater = LayoutInflater.from(context.getContext());
        this.context = context;

        this.items = items;
    }

    @Override
    public ItemAdapterRepartidorTpoPagos.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = inflater.inflate(R.layout.item_vta_tpopagos_repartidor, parent, false);
        return new ItemAdapterRepartidorTpoPagos.ViewHolder(root,new ItemAdapterRepartidorTpoPagos.MyClickListener());
    }

    @Override
    public void onBindViewHolder(ItemAdapterRepartidorTpoPagos.ViewHolder holder, int position) {
        // This must happen on every bind, because a recycled holder's listener still carries the
        // position it was last bound to.
        holder.listener.updatePosition(position);
        holder.btnTpoPago.setText(items.get(position).name);

        // Gray means unselected and green means selected. Both branches set a background, so a
        // recycled button never keeps a stale state.
        if(!items.get(position).isSelected){
            holder.btnTpoPago.setBackgroundResource(R.drawable.boton_gris);
        }else{
            holder.btnTpoPago.setBackgroundResource(R.drawable.boton_verde);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    //VIEW HOLDER
    class ViewHolder extends RecyclerView.ViewHolder{
        MyClickListener listener;
        Button btnTpoPago;

        public ViewHolder(View itemView, MyClickListener listener) {
            super(itemView);

            this.listener = listener;

            btnTpoPago = ((Button) itemView.findViewById(R.id.btnTpoPago));
            btnTpoPago.setOnClickListener(listener);
        }
    }

    //CLICK LISTENERS
    private class MyClickListener implements View.OnClickListener{
        private int position;

        void updatePosition(int position){
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            if(view.getId() == R.id.btnTpoPago){
                // Every flag is reset first, so only the tapped item stays selected.
                for(BeanItemGeneral item : items){
                    item.isSelected = false;
                }

                items.get(position).isSelected = true;

                // Redraws all buttons so the previous choice turns gray, then passes the chosen
                // item's id to the fragment.
                notifyDataSetChanged();
                context.setTypePago(items.get(position).id);
            }
        }
    }

}
