/*
 * Shows the products on sale as rows with name, price and image, and colors each row by stock
 * under the current sale settings. Taps go back to the Venta fragment: a short click passes the
 * product to selectedProd, and a long press opens the product characteristics dialog. The adapter
 * keeps the caller's list itself, not a copy. notifyDataSetChanged(List) refills that same list in
 * place.
 */
package tablet.sp.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import java.text.DecimalFormat;
import java.util.List;

import tablet.sp.R;
import tablet.sp.bean.BeanVtaProd;
import tablet.sp.bean.Constants;
import tablet.sp.frag.venta.venta.Venta;
import tablet.sp.frag.venta.venta.dialogs.Dialog_Caracteristica_Producto;
import tablet.sp.utils.BitmapUtils;

public class ItemAdapterVtaProd extends RecyclerView.Adapter<ItemAdapterVtaProd.ViewHolder> {
    private Venta context;
    private LayoutInflater inflater;
    /**
     * The constructor stores this reference without copying, so the caller and the adapter share
     * one list, and a refill through notifyDataSetChanged(List) changes the caller's list too.
     */
    public List<BeanVtaProd> items;
    /**
     * df formats every price shown here, while df2 is only handed on to the long-press dialog.
     */
    private DecimalFormat df , df2;
    private String signo;

    public ItemAdapterVtaProd(Venta context , List<BeanVtaProd> items , DecimalFormat df , DecimalFormat df2, String signo) {
        this.context = context;
        this.inflater = LayoutInflater.from(context.getContext());
        this.items = items;
        this.df = df;
        this.df2 = df2;
        this.signo = signo;
    }

    /**
     * The argument must be a different list from items: clear() runs first, so passing items
     * itself would empty it and then add nothing back.
     */
    public void notifyDataSetChanged(List<BeanVtaProd> item) {
        items.clear(); //Limpiamos
        items.addAll(item); //Insertamos toda la Lista de vuelta
        this.notifyDataSetChanged(); // Notificamos que hubo un cambio.
    }

    @Override
    public ItemAdapterVtaProd.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = this.inflater.inflate(R.layout.item_venta_prod, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // A null holder or an out-of-range position leaves the row untouched instead of binding
        // it.
        if(holder == null || position > items.size() ) return;

        try{

            // Sin existencia: se marca en rojo cuando se vende con inventario
            if ((items.get(position).saldo_actual > 0)  || !context.app.vta.vender_con_inventario || context.app.vta.id_tpoPed != Constants.VENTA_NORMAL) {
                holder.linear.setBackgroundResource(R.drawable.boton_prod_venta);
                holder.linear2.setBackgroundColor(context.getResources().getColor(R.color.gris_primario));
            } else {
                holder.linear.setBackgroundResource(R.drawable.boton_prod_venta_sin_inv);
                holder.linear2.setBackgroundColor(context.getResources().getColor(R.color.red));
            }

            holder.txtProducto.setText(items.get(position).nom_prod);

            // The capture-price text replaces the amount when the product has the manual-price
            // flag "s", or in a VENTA_TA order when its price is 0. Otherwise signo and the
            // df-formatted price are joined by one space.
            if (items.get(position).band_precio_manual.equals("s") || ((context.app.vta.id_tpoPed == Constants.VENTA_TA) && (items.get(position).precio_venta == 0))  ) {
                holder.txtPrecio.setText(context.getString(R.string.captura_precio));
            }else{
                holder.txtPrecio.setText(String.format("%s %s",signo, df.format(items.get(position).precio_venta)));
            }

            // Both branches set the image, so a recycled row never keeps the previous product's
            // picture, and an empty imagen_prod falls back to the categ256 drawable.
            if (!items.get(position).imagen_prod.isEmpty()) {
                holder.image.setImageBitmap(BitmapUtils.getImageBitmap(items.get(position).imagen_prod));
            }else{
                holder.image.setImageDrawable(context.getResources().getDrawable(R.drawable.categ256));
            }

        }catch(Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder  implements View.OnClickListener, View.OnLongClickListener {

        RelativeLayout linear;
        LinearLayout linear2;
        AppCompatImageView image;
        TextView txtProducto, txtPrecio;


        public ViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
            linear          = itemView.findViewById(R.id.linear);
            linear2         = itemView.findViewById(R.id.linear2);
            image           = itemView.findViewById(R.id.image);
            txtProducto     = itemView.findViewById(R.id.txtProducto);
            txtPrecio       = itemView.findViewById(R.id.txtPrecio);

        }

        @Override
        public void onClick(View v) {
            // The holder's current position picks the product from the shared list at the moment
            // of the click.
            context.selectedProd(items.get(getPosition()));
        }

        @Override
        public boolean onLongClick(View view) {
            // Returning true consumes the long press, so releasing the touch does not also run
            // onClick and select the product.
            new Dialog_Caracteristica_Producto(context, items.get(getPosition()), df, df2, signo, context.app.beanUser.skincolor_usu).onCreate();
            return true;
        }
    }
}
