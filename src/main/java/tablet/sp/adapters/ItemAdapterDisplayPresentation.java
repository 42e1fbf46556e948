/*
 * Renders the lines of a sale ticket as RecyclerView rows. Each BeanVtaTicket becomes one row with
 * quantity and unit, product name, an optional concept line, an optional discount, an optional
 * block of modifiers, and the line total with its unit price, each amount preceded by the currency
 * sign handed in. The order type id_tpoPed, fixed at construction, decides whether the concept
 * line comes from concepto_comentario or valor_concepto.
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
import tablet.sp.bean.BeanVtaTicket;
import tablet.sp.bean.BeanVtaTicketMod;
import tablet.sp.bean.Constants;

public class ItemAdapterDisplayPresentation extends RecyclerView.Adapter<ItemAdapterDisplayPresentation.ViewHolder> {

    private Context context;
    private List<BeanVtaTicket> items;
    /**
     * df formats money amounts, while quantities use df2 for PZ and PAR units and df4 for every
     * other unit.
     */
    private DecimalFormat df, df2, df4;
    private String signo;
    private int id_tpoPed;
    
    public ItemAdapterDisplayPresentation(Context context, List<BeanVtaTicket> items,
                                          DecimalFormat df, DecimalFormat df2, DecimalFormat df4,
                                          String signo, int id_tpoPed) {
        this.context = context;
        this.items = items;
        this.df = df;
        this.df2 = df2;
        this.df4 = df4;
        this.signo = signo;
        this.id_tpoPed = id_tpoPed;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_display, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if(position % 2 == 0)
            holder.linear.setBackgroundResource(R.color.gris_fondo);
        else
            holder.linear.setBackgroundResource(android.R.color.white);
        // The quantity text is the formatted cantidad_vta, one space, then cve_unidad; only the
        // formatter changes with the unit.
        if(items.get(position).id_unidad == Constants.PZ || items.get(position).id_unidad == Constants.PAR)
            holder.txtCant.setText(df2.format(items.get(position).cantidad_vta) + " " +
                    items.get(position).cve_unidad);
        else
            holder.txtCant.setText(df4.format(items.get(position).cantidad_vta) + " " +
                    items.get(position).cve_unidad);
        holder.txtProducto.setText(items.get(position).nom_prod);
        // For Constants.VENTA_TA orders the line is always visible, even when concepto_comentario
        // is empty; other orders show valor_concepto only when it has text, which needs it to be
        // non-null.
        if(id_tpoPed == Constants.VENTA_TA) {
            holder.txtValorConcepto.setVisibility(View.VISIBLE);
            holder.txtValorConcepto.setText(items.get(position).concepto_comentario);
        } else {
            if (items.get(position).valor_concepto.length() > 0) {
                holder.txtValorConcepto.setVisibility(View.VISIBLE);
                holder.txtValorConcepto.setText(items.get(position).valor_concepto);
            } else
                holder.txtValorConcepto.setVisibility(View.GONE);
        }
        // porc_desc is already a string and is shown as given, or hidden when empty; it must not
        // be null.
        if(items.get(position).porc_desc.length() > 0) {
            holder.txtDesc.setVisibility(View.VISIBLE);
            holder.txtDesc.setText(items.get(position).porc_desc);
        } else
            holder.txtDesc.setVisibility(View.GONE);
        //Si tiene modificadores los despliega
        if(items.get(position).num_modificadores > 0) {
            // Each modifier adds a new line indented by two spaces, with " @ sign price" appended
            // only when precio_unit is above zero. Example: with signo "$", mods A at 5 and B at 0
            // give "\n  A @ $ " plus df's text for 5, then "\n  B".
            String modificadores = "";
            for(BeanVtaTicketMod mod : items.get(position).mods) {
                if(mod.precio_unit > 0)
                    modificadores = String.format("%s\n  %s @ %s %s", modificadores, mod.nom_mod, signo,
                            df.format(mod.precio_unit));
                else
                    modificadores = String.format("%s\n  %s", modificadores, mod.nom_mod);
            }
            holder.txtModificadores.setVisibility(View.VISIBLE);
            // The header is the modificador string, a space, the count of mods present, a dash and
            // num_modificadores, followed by the lines built above; 2 mods with num_modificadores
            // 3 start "<label> 2-3". The block shows whenever num_modificadores is positive, even
            // with mods empty.
            holder.txtModificadores.setText(context.getString(R.string.modificador) + " " + items.get(position).mods.size()
                    + "-" + items.get(position).num_modificadores + modificadores);
        } else
            holder.txtModificadores.setVisibility(View.GONE);
        //Configuración Precio total
        holder.txtSigno.setText(signo);
        holder.txtPrecio.setText(df.format(items.get(position).total_prod));
        // Always states the price of 1 unit at precio_venta_real, independent of the quantity
        // shown for the row.
        holder.txtSubPrecio.setText("1 " +
                items.get(position).cve_unidad + " @ " + signo + " " +
                df.format(items.get(position).precio_venta_real));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Static because all binding happens in the adapter; the holder only caches the row's views.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout linear;
        private TextView txtCant;
        private TextView txtProducto;
        private TextView txtValorConcepto;
        private TextView txtDesc;
        private TextView txtModificadores;
        private TextView txtSigno;
        private TextView txtPrecio;
        private TextView txtSubPrecio;
        
        ViewHolder(View view) {
            super(view);
            linear = view.findViewById(R.id.linear);
            txtCant = view.findViewById(R.id.txtCant);
            txtProducto = view.findViewById(R.id.txtProducto);
            txtValorConcepto = view.findViewById(R.id.txtValorConcepto);
            txtDesc = view.findViewById(R.id.txtDesc);
            txtModificadores = view.findViewById(R.id.txtModificadores);
            txtSigno = view.findViewById(R.id.txtSigno);
            txtPrecio = view.findViewById(R.id.txtPrecio);
            txtSubPrecio = view.findViewById(R.id.txtSubPrecio);
        }
    }
}
