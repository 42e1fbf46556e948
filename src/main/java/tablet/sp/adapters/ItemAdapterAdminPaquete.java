/*
 * Shows a list of packages (Paq) with price, code and image, highlights one chosen row, and lets
 * the user switch each package on or off with a checkbox. Each view holder gets its own checkbox
 * and click listener, and onBindViewHolder retargets them to the row's position, so callbacks act
 * on the element the row is showing. A checkbox change updates isChecked and id_sinc on the
 * element, writes id_sinc to tab_paquetes through DBUtils and then calls
 * context.frag_venta.updateCategsProds(). The two icons open Dialog_Items or Dialog_Imagen for the
 * package in that row.
 */
package tablet.sp.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import java.text.DecimalFormat;
import java.util.List;

import tablet.sp.Activity_Frame;
import tablet.sp.R;
import tablet.sp.db.DBUtils;
import tablet.sp.dialogs.Dialog_Imagen;
import tablet.sp.dialogs.Dialog_Items;
import tablet.sp.model.Paq;

public class ItemAdapterAdminPaquete extends RecyclerView.Adapter<ItemAdapterAdminPaquete.ViewHolder> {

    private LayoutInflater inflater;
    /**
     * Formatter supplied by the caller; used here only for precio_paquete.
     */
    private DecimalFormat df;

    /**
     * List shared with the caller; the adapter changes its elements' selected, isChecked and
     * id_sinc fields in place rather than copying them.
     */
    private List<Paq> items;
    /**
     * Kept as Activity_Frame, not a plain Context, because the checkbox listener reaches
     * frag_venta through it and the dialogs are built with it.
     */
    private Activity_Frame context;

    public ItemAdapterAdminPaquete(Activity_Frame catalogosAddItem, List<Paq> items, DecimalFormat formato2decimales)
    {
        this.context = catalogosAddItem;
        this.inflater = LayoutInflater.from(catalogosAddItem);
        this.items = items;

        df=formato2decimales;
    }

    /**
     * Walks the list with a counter so that only the element at position ends up selected and
     * every other flag is cleared; a position outside 0..size-1 clears all of them. No notify call
     * is made here, so rows show the new highlight only when they are next bound.
     */
    public void selectedItem(int position) {
        int i = 0;
        for (Paq user : items) {
            if (i == position) {
                user.selected = true;
            } else {
                user.selected = false;
            }
            i++;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.item_paquete, viewGroup, false);
        // Fresh listener objects per holder, so each holder's listeners keep their own position.
        return new ViewHolder(view, new MyCheckOnChange(), new MyClickListener());
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The positions are updated before setChecked further down, so if rebinding a reused view
        // flips the checkbox, the listener reads this row's element; its isChecked already equals
        // the new state, so the guard in onCheckedChanged writes nothing.
        holder.onChange.updatePosition(position);
        holder.clickListener.updatePosition(position);

        // The selection overrides the stripe pattern: a selected row at position 3 gets
        // item_selected_list, an unselected one at 3 gets white, and an unselected one at 2 gets
        // gris_fondo.
        if (items.get(position).selected) {
            holder.linear.setBackgroundResource(R.color.item_selected_list);
        }else if (position%2 == 0){
            holder.linear.setBackgroundResource(R.color.gris_fondo);
        }else{
            holder.linear.setBackgroundResource(android.R.color.white);
        }

        holder.txtClave.setText(items.get(position).cve_paquete);
        holder.txtNombre.setText(items.get(position).nom_paquete);
        holder.txtCodigoBarras.setText(items.get(position).cod_barras_paquete);
        holder.txtPrecioVentaIVA.setText(df.format(items.get(position).precio_paquete));
        holder.switchEstatus.setChecked(items.get(position).isChecked);

        // An empty image path hides the icon with INVISIBLE, which keeps its space in the layout
        // so the columns stay aligned.
        if(items.get(position).imagen_paquete.equals("")){
            holder.imgImagen.setVisibility(View.INVISIBLE);
        }else {
            holder.imgImagen.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        TextView txtClave, txtNombre, txtCodigoBarras, txtPrecioVentaIVA;
        AppCompatImageView imgProds, imgImagen;
        LinearLayout linear;
        MyCheckOnChange onChange;
        MyClickListener clickListener;
        AppCompatCheckBox switchEstatus;

        ViewHolder(View itemView, MyCheckOnChange myCheckOnChange, MyClickListener myClickListener) {
            super(itemView);
            this.onChange = myCheckOnChange;
            this.clickListener = myClickListener;

            linear = itemView.findViewById(R.id.linear);
            txtClave = itemView.findViewById(R.id.txtClave);
            txtNombre = itemView.findViewById(R.id.txtNombre);
            txtCodigoBarras = itemView.findViewById(R.id.txtCodigoBarras);
            txtPrecioVentaIVA = itemView.findViewById(R.id.txtPrecioVentaIVA);
            imgProds = itemView.findViewById(R.id.imgProds);
            // Both icons share one listener, and onClick tells them apart by view id.
            imgProds.setOnClickListener(myClickListener);
            imgImagen = itemView.findViewById(R.id.imgImagen);
            imgImagen.setOnClickListener(myClickListener);
            switchEstatus = itemView.findViewById(R.id.switchEstatus);
            switchEstatus.setOnCheckedChangeListener(myCheckOnChange);
        }
    }

    private class MyCheckOnChange implements CompoundButton.OnCheckedChangeListener {
        private int position;

        void updatePosition(int position) {
            this.position = position;
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Acts only when the new state differs from the model, so binding a row whose flag
            // already matches does not touch the database.
            if (items.get(position).isChecked != isChecked) {
                // Checking sets id_sinc to 1 and unchecking sets it to 5; the element is updated
                // before the call that writes id_sinc.
                if (isChecked) {
                    items.get(position).id_sinc = 1;
                } else {
                    items.get(position).id_sinc = 5;
                }

                items.get(position).isChecked = isChecked;
                // Writes the new id_sinc to the tab_paquetes row whose id_paquete matches this
                // element.
                DBUtils.UpdateId_Sinc("tab_paquetes", "id_paquete", items.get(position).id_paquete, items.get(position).id_sinc);

                context.frag_venta.updateCategsProds();
            }
        }
    }

    private class MyClickListener implements View.OnClickListener {
        private int position;

        void updatePosition(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.imgProds:
                    // Passes this row's id_paquete and the literal 5 to Dialog_Items, then calls
                    // onCreate directly to show it.
                    Dialog_Items dialog_items = new Dialog_Items(context, items.get(position).id_paquete,5);
                    dialog_items.onCreate();
                    break;
                case R.id.imgImagen:
                    // Opens Dialog_Imagen with this row's imagen_paquete path.
                    Dialog_Imagen dialog_imagen = new Dialog_Imagen(context, items.get(position).imagen_paquete);
                    dialog_imagen.onCreate();
                    break;

            }
        }
    }
}
