/*
 * Renders each line of the current sale ticket with quantity and unit, product name, concept,
 * discount, modifiers, line total and unit price, on alternating backgrounds. Each row is a swipe
 * menu whose buttons edit, delete, check inventory, apply a discount or change the price. Tapping
 * the modifier text opens the modifier dialog. Delete removes the line from the list shared with
 * Venta and asks it to recompute totals, and the other actions open dialogs that receive the line
 * bean. Flags in context.app.vta and permissions in beanUser decide whether inventory, discount
 * and price actions run or show a warning instead.
 */
package tablet.sp.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.text.DecimalFormat;
import java.util.List;

import tablet.sp.R;
import tablet.sp.bean.BeanVtaTicket;
import tablet.sp.bean.BeanVtaTicketMod;
import tablet.sp.bean.Constants;
import tablet.sp.frag.venta.venta.Venta;
import tablet.sp.frag.venta.venta.dialogs.Dialog_Actualizar_Precio;
import tablet.sp.frag.venta.venta.dialogs.Dialog_Descuento;
import tablet.sp.frag.venta.venta.dialogs.Dialog_Editar;
import tablet.sp.frag.venta.venta.dialogs.Dialog_Inventario;
import tablet.sp.frag.venta.venta.dialogs.Dialog_Modificador;
import cn.pedant.SweetAlert.SweetAlertDialog;
import tablet.sp.widgets.swipermenurecyclerview.SwipeHorizontalMenuLayout;

public class ItemAdapterVtaTicket extends RecyclerView.Adapter<ItemAdapterVtaTicket.ViewHolder> {

    private LayoutInflater inflater;
    private Venta context;
    /**
     * This is the caller's list, so a removal made here is seen directly by Venta when it
     * recalculates totals.
     */
    private List<BeanVtaTicket> items;
    /**
     * df formats money, df2 formats quantities in piece or pair units, and df4 formats quantities
     * in every other unit.
     */
    private DecimalFormat  df , df2 , df4;
    private String signo;

    public ItemAdapterVtaTicket(Venta context , List<BeanVtaTicket> items , DecimalFormat df , DecimalFormat df2, DecimalFormat df4, String signo) {
        // The inflater comes from the application context rather than from the fragment.
        this.inflater = LayoutInflater.from(context.getActivity().getApplicationContext());
        this.context = context;
        this.items = items;
        this.df = df;
        this.df2 = df2;
        this.df4 = df4;
        this.signo = signo;
    }

    @Override
    public ItemAdapterVtaTicket.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = this.inflater.inflate(R.layout.item_vta_ticket, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ItemAdapterVtaTicket.ViewHolder holder, int position) {
        // Even positions get the grey background and odd ones white. Both branches set it, so a
        // recycled row never keeps the wrong stripe.
        if(position%2==0){
            holder.smContentView.setBackgroundResource(R.color.gris_fondo);
        }else{
            holder.smContentView.setBackgroundResource(android.R.color.white);
        }

        // Only the PZ and PAR units use df2. Any other id_unidad goes through df4, and the unit
        // key cve_unidad is appended after a space.
        if (items.get(position).id_unidad == Constants.PZ || items.get(position).id_unidad == Constants.PAR) {
            holder.txtCant.setText(String.format("%s %s", df2.format(items.get(position).cantidad_vta), items.get(position).cve_unidad));
        } else {
            holder.txtCant.setText(String.format("%s %s", df4.format(items.get(position).cantidad_vta), items.get(position).cve_unidad));
        }

        holder.txtProducto.setText(items.get(position).nom_prod);

        // In a VENTA_TA order the concept line is always visible and shows concepto_comentario,
        // even when it is empty. In other orders valor_concepto is shown only when it is
        // non-empty, and the line is removed from the layout otherwise.
        if (context.app.vta.id_tpoPed == Constants.VENTA_TA) {
            holder.txtValorConcepto.setVisibility(View.VISIBLE);
            holder.txtValorConcepto.setText(items.get(position).concepto_comentario);
        } else {
            if (items.get(position).valor_concepto.length() > 0) {
                holder.txtValorConcepto.setVisibility(View.VISIBLE);
                holder.txtValorConcepto.setText(items.get(position).valor_concepto);
            } else {
                holder.txtValorConcepto.setVisibility(View.GONE);
            }
        }

        // porc_desc is a string shown exactly as stored, and an empty string hides the discount
        // line.
        if (items.get(position).porc_desc.length() > 0) {
            holder.txtDesc.setVisibility(View.VISIBLE);
            holder.txtDesc.setText(items.get(position).porc_desc);
        } else {
            holder.txtDesc.setVisibility(View.GONE);
        }

        // Each pass appends a newline, two spaces and the mod name to the text built so far. With
        // mods A and B and no prices, the result is "\n  A\n  B". The header shows mods.size() and
        // num_modificadores joined by a dash, such as "2-3".
        if (items.get(position).num_modificadores > 0) {
            String modificators = "";
            for (BeanVtaTicketMod mod: items.get(position).mods) {
                if (mod.precio_unit > 0){
                    modificators =  String.format("%s\n  %s @ %s %s" , modificators , mod.nom_mod , signo, df.format(mod.precio_unit));
                }else{
                    modificators =  String.format("%s\n  %s", modificators, mod.nom_mod);
                }
            }
            holder.txtModificadores.setVisibility(View.VISIBLE);
            holder.txtModificadores.setText(context.getString(R.string.modificador) + " " + items.get(position).mods.size() + "-" + items.get(position).num_modificadores + modificators );
        } else {
            holder.txtModificadores.setVisibility(View.GONE);
        }

        holder.txtSigno.setText(signo);
        holder.txtPrecio.setText(df.format(items.get(position).total_prod));
        // The line total comes from total_prod, while the sub-line always describes one unit at
        // precio_venta_real, for example "1 KG @ " followed by signo and the price.
        holder.txtSubPrecio.setText("1 " + items.get(position).cve_unidad+" @ "+ signo +" " +df.format(items.get(position).precio_venta_real));

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener  {

        SwipeHorizontalMenuLayout linear;
        TextView txtCant, txtProducto, txtValorConcepto;
        TextView txtDesc, txtModificadores, txtSigno;
        TextView txtPrecio, txtSubPrecio;
        View btnEditar, btnEliminar, btnInventario, btnDescuento, btnPrecio;
        View smContentView;

        public ViewHolder(View itemView) {
            super(itemView);

            linear              = itemView.findViewById(R.id.linear);
            txtCant             = itemView.findViewById(R.id.txtCant);
            txtProducto         = itemView.findViewById(R.id.txtProducto);
            txtValorConcepto    =  itemView.findViewById(R.id.txtValorConcepto);
            txtDesc             = itemView.findViewById(R.id.txtDesc);
            txtModificadores    = itemView.findViewById(R.id.txtModificadores);
            txtSigno            = itemView.findViewById(R.id.txtSigno);
            txtPrecio           = itemView.findViewById(R.id.txtPrecio);
            txtSubPrecio        = itemView.findViewById(R.id.txtSubPrecio);
            btnEditar           = itemView.findViewById(R.id.btnEditar);
            btnEliminar         = itemView.findViewById(R.id.btnEliminar);
            btnInventario       = itemView.findViewById(R.id.btnInventario);
            btnDescuento        = itemView.findViewById(R.id.btnDescuento);
            btnPrecio           = itemView.findViewById(R.id.btnPrecio);
            smContentView       = itemView.findViewById(R.id.smContentView);

            btnEditar.setOnClickListener(this);
            btnEliminar.setOnClickListener(this);
            btnInventario.setOnClickListener(this);
            btnDescuento.setOnClickListener(this);
            btnPrecio.setOnClickListener(this);
            // The modifier text is clickable as well as the five swipe-menu buttons, and all six
            // share this holder's onClick.
            txtModificadores.setOnClickListener(this);

        }

        @Override
        public void onClick(View view) {
            // Every branch reads the line through getAdapterPosition(), so the action applies to
            // the row's position at click time.
            switch (view.getId()) {

                case R.id.txtModificadores:
                    new Dialog_Modificador(context, items.get(getAdapterPosition()), df, signo, context.app.beanUser.skincolor_usu).onCreate();
                    break;

                case R.id.btnEditar:
                    // The swipe menu is closed before the dialog opens, so the row is back in its
                    // normal state when the user returns.
                    linear.smoothCloseMenu();
                    new Dialog_Editar(context, items.get(getAdapterPosition()), df, df2, df4, signo, getAdapterPosition(), items.get(getAdapterPosition()).cantidad_vta, context.app.beanUser.skincolor_usu, context.app.id_pais).onCreate();
                    break;

                case R.id.btnEliminar:
                    linear.smoothCloseMenu();
                    // The line is removed from the shared list, and onCalcularTotales then
                    // recomputes the sale totals from the remaining lines.
                    if (items.size()>0)
                        items.remove(getAdapterPosition());
                    context.onCalcularTotales();
                    break;

                case R.id.btnInventario:

                    linear.smoothCloseMenu();

                    // Inventory can only be viewed when selling with inventory is enabled, and
                    // then only for users with view_inventary. Each failed check shows a warning
                    // dialog instead.
                    if (!context.app.vta.vender_con_inventario) {
                        new SweetAlertDialog(context.getActivity(), SweetAlertDialog.WARNING_TYPE)
                                .setTitleText(context.getString(R.string.inventario_deshabilitado))
                                .show();
                    } else {
                        if (context.app.beanUser.view_inventary) {
                            new Dialog_Inventario(context.getContext(), items.get(getAdapterPosition()), df, df2, signo, context.app.beanUser.skincolor_usu).onCreate();
                        } else {
                            new SweetAlertDialog(context.getActivity(), SweetAlertDialog.WARNING_TYPE)
                                    .setTitleText(context.getString(R.string.no_cuenta_con_los_permisos_necesarios_para_esta_accion))
                                    .show();
                        }
                    }

                    break;

                case R.id.btnDescuento:
                    // The menu is closed only when discounts are enabled. When the module is
                    // disabled, the warning appears over the still-open swipe menu.
                    if(context.app.vta.habilitar_descuento) {
                        linear.smoothCloseMenu();
                        new Dialog_Descuento(context, items.get(getAdapterPosition()), signo, context.app.beanUser.skincolor_usu, df, context.app.id_pais).onCreate();
                    }  else {
                        new SweetAlertDialog(context.getActivity(), SweetAlertDialog.WARNING_TYPE)
                                .setTitleText(context.getString(R.string.modulo_deshabilitado))
                                .show();
                    }
                    break;

                case R.id.btnPrecio:
                    // The price change follows the same pattern, gated by update_precio_venta,
                    // with the menu left open when the warning is shown.
                    if(context.app.vta.update_precio_venta) {
                        linear.smoothCloseMenu();
                        new Dialog_Actualizar_Precio(context, items.get(getAdapterPosition()), signo,context.app.beanUser.skincolor_usu, df).onCreate();
                    }  else {
                        new SweetAlertDialog(context.getActivity(), SweetAlertDialog.WARNING_TYPE)
                                .setTitleText(context.getString(R.string.modulo_deshabilitado))
                                .show();
                    }
                    break;
            }
        }
    }
}
