/*
 * Lists payment types as buttons and keeps exactly one marked as selected, drawn green while the
 * others are grey. Each of the three constructors serves a different Cobrar screen and stores only
 * that screen, and a click reports the chosen id_tpoPago and comision to whichever screen is set.
 * Every holder owns its own MyClickListener, and binding updates the position that listener acts
 * on.
 */
package tablet.sp.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import tablet.sp.R;
import tablet.sp.bean.BeanItemTpoPago;

public class ItemAdapterVtaTpoPagos extends RecyclerView.Adapter<ItemAdapterVtaTpoPagos.ViewHolder> {

    private final LayoutInflater inflater;
    public final List<BeanItemTpoPago> items;
    /**
     * The constructor that was called sets one of these three fields, and the other two stay null.
     */
    private tablet.sp.frag.venta.venta.Cobrar cobrarVenta;
    private tablet.sp.frag.venta.ctas_x_cobrar.Cobrar cobrarCtasXCobrar;
    private tablet.sp.frag.digitalbuy.Cobrar cobrarDigital;

    public ItemAdapterVtaTpoPagos(tablet.sp.frag.venta.venta.Cobrar cobrar, List<BeanItemTpoPago> items) {
        this.inflater = LayoutInflater.from(cobrar.getContext());
        this.cobrarVenta = cobrar;
        this.items = items;
    }
    // Ctas X Cobrar
    public ItemAdapterVtaTpoPagos(tablet.sp.frag.venta.ctas_x_cobrar.Cobrar cobrar, List<BeanItemTpoPago> items) {
        this.inflater = LayoutInflater.from(cobrar.getContext());
        this.cobrarCtasXCobrar = cobrar;
        this.items = items;
    }
    // Digital
    public ItemAdapterVtaTpoPagos(tablet.sp.frag.digitalbuy.Cobrar cobrar, List<BeanItemTpoPago> items) {
        this.inflater = LayoutInflater.from(cobrar.getContext());
        this.cobrarDigital = cobrar;
        this.items = items;
    }

    @Override
    public ItemAdapterVtaTpoPagos.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = this.inflater.inflate(R.layout.item_vta_tpopagos, viewGroup, false);
        // A fresh listener per holder lets each recycled holder carry the position of the row it
        // currently shows.
        return new ViewHolder(view, new MyClickListener());
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // Holders are reused for other rows, so without this update a click would select the row
        // the holder showed before.
        holder.listener.updatePosition(position);

        holder.btnTpoPago.setText(items.get(position).nom_tpoPago);

        if (!items.get(position).isSelected) {
            holder.btnTpoPago.setBackgroundResource(R.drawable.boton_gris);
        } else {
            holder.btnTpoPago.setBackgroundResource(R.drawable.boton_verde);
        }

    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        Button btnTpoPago;
        MyClickListener listener;

        public ViewHolder(View itemView, MyClickListener listener) {

            super(itemView);

            this.listener = listener;

            this.btnTpoPago = itemView.findViewById(R.id.btnTpoPago);
            this.btnTpoPago.setOnClickListener(listener);

        }
    }

    private class MyClickListener implements View.OnClickListener {

        private int position;

        /**
         * This is called on every bind, so position always matches the row most recently bound to
         * this holder.
         */
        void updatePosition(int pos) {
            position = pos;
        }

        @Override
        public void onClick(View view) {

            if (view.getId() == R.id.btnTpoPago) {

                // All flags are cleared before the clicked one is set, which keeps a single
                // selection. With three types and B selected, tapping C leaves only C true, and
                // the full redraw turns B grey and C green.
                for (BeanItemTpoPago bean : items) {
                    bean.isSelected = false;
                }
                items.get(position).isSelected = true;

                ItemAdapterVtaTpoPagos.this.notifyDataSetChanged();

                BeanItemTpoPago bean = items.get(position);

                // The fields are checked in a fixed order, and since only one is non-null, exactly
                // the screen that built this adapter receives the payment type.
                if (cobrarVenta != null) {
                    cobrarVenta.setTypePago(bean.id_tpoPago, bean.comision);
                } else if (cobrarCtasXCobrar != null) {
                    cobrarCtasXCobrar.setTypePago(bean.id_tpoPago, bean.comision);
                } else if (cobrarDigital != null) {
                    cobrarDigital.setTypePago(bean.id_tpoPago, bean.comision);
                }

            }

        }
    }
}
