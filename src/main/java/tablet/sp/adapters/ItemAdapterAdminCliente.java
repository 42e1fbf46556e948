/*
 * Lists clients with identity, contact, address, credit and price-list columns plus an active
 * checkbox, highlighting one selected row. Each view holder owns one MyCheckOnChange, which
 * binding points at the row's position. A user toggle updates the client in memory and writes its
 * id_sinc to the tab_empv row keyed by id_empv. The caller supplies the DecimalFormat, so money
 * columns follow its pattern.
 */
package tablet.sp.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import java.text.DecimalFormat;
import java.util.List;

import tablet.sp.R;
import tablet.sp.db.DBUtils;
import tablet.sp.model.Client;

public class ItemAdapterAdminCliente extends RecyclerView.Adapter<ItemAdapterAdminCliente.ViewHolder> {
    private LayoutInflater inflater;
    private List<Client> items;
    /**
     * Shared by all rows for the three money columns.
     */
    private DecimalFormat df;

    public ItemAdapterAdminCliente( Context context, List<Client> items, DecimalFormat df ) {
        this.inflater = LayoutInflater.from(context);
        this.items = items;
        this.df = df;
    }

    /**
     * Marks exactly the item at position as selected and clears every other one; a position
     * outside the list, such as -1, clears all of them. The caller must notify the adapter for the
     * highlight to be redrawn.
     */
    public void selectedItem(int position){
        int c=0;
        for (Client item : items) {
            if(c==position)
                item.selected=true;
            else
                item.selected=false;
            c++;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder( ViewGroup parent, int viewType ) {
        View view = this.inflater.inflate(R.layout.item_cliente, parent, false);
        ViewHolder holder = new ViewHolder(view, new MyCheckOnChange() );
        return holder;
    }

    @Override
    public void onBindViewHolder( final ViewHolder holder, int position ) {
        // The position is updated before setChecked below. The listener that setChecked triggers
        // then compares against this row's client, finds no change, and writes nothing.
        holder.onChange.updatePosition(position);
        // Selection overrides striping; otherwise even rows are grey and odd rows white.
        if(items.get(position).selected)
            holder.linear.setBackgroundResource(R.color.item_selected_list);
        else if(position % 2 == 0)
            holder.linear.setBackgroundResource(R.color.gris_fondo);
        else
            holder.linear.setBackgroundResource(android.R.color.white);

        holder.txtClave.setText( items.get(position).cve_empv );
        holder.txtNombre.setText( items.get(position).nom_empv );
        holder.txtPaterno.setText( items.get(position).apat_empv );
        holder.txtMaterno.setText( items.get(position).amat_empv );
        holder.txtRFC.setText( items.get(position).rfc_empv );
        holder.txtTelefono.setText( items.get(position).tel_empv );
        holder.txtExtencion.setText( items.get(position).ext_empv );
        holder.txtCelular.setText( items.get(position).cel_empv );
        // The supplied format decides the digits shown; with a pattern such as "0.00", a credit of
        // 1500.5 would read "1500.50".
        holder.txtCreditoOtorgado.setText( df.format(items.get(position).credito_otorgado_empv) );
        holder.txtCreditoDisponible.setText( df.format(items.get(position).credito_disponible_empv) );
        holder.txtLimiteVenta.setText( df.format(items.get(position).limite_venta_dia) );
        // String.valueOf turns the price-list number into its digits; an int passed straight to
        // setText would be taken as a string resource id.
        holder.txtLtsPrecio.setText( String.valueOf( items.get(position).lista_precio ) );
        holder.txtEmail.setText( items.get(position).email_empv );
        holder.txtComentario.setText( items.get(position).coment_empv );
        holder.txtCalle.setText( items.get(position).calle_empv );
        holder.txtNumInt.setText( items.get(position).num_int );
        holder.txtNumExt.setText( items.get(position).num_ext );
        holder.txtColonia.setText( items.get(position).colonia_empv );
        holder.txtDelegacion.setText( items.get(position).delegacion_empv );
        holder.txtCP.setText( items.get(position).cp_empv );
        holder.txtEstado.setText( items.get(position).estado_empv );
        holder.txtPais.setText( items.get(position).pais_empv );

        holder.switchEstatus.setChecked( items.get(position).isChecked );

        // The default clients cannot be disabled
        if ( items.get(position).cve_empv.equals("CLI000001") || items.get(position).cve_empv.equals("CLI000000001")  ){
            holder.switchEstatus.setEnabled( false );
        } else {
            // Enabling again in the else branch matters because holders are recycled. A holder
            // that last showed a default client would otherwise stay disabled for an ordinary one.
            holder.switchEstatus.setEnabled( true );
        }

    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    /**
     * One holder carries every text column of a client row plus its checkbox and listener.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        MyCheckOnChange onChange;
        LinearLayout linear;
        TextView txtClave, txtNombre, txtPaterno, txtMaterno, txtRFC, txtTelefono,
                txtExtencion, txtCelular, txtCreditoOtorgado, txtCreditoDisponible, txtLimiteVenta,
                txtLtsPrecio, txtEmail, txtComentario, txtCalle, txtNumInt, txtNumExt, txtColonia
                , txtDelegacion, txtCP, txtEstado, txtPais;
        AppCompatCheckBox switchEstatus;

        ViewHolder( View itemView, MyCheckOnChange onChange ) {
            super(itemView);
            this.onChange = onChange;
            linear = (LinearLayout) itemView.findViewById( R.id.linear );
            txtClave = (TextView) itemView.findViewById( R.id.txtClave );
            txtNombre = (TextView) itemView.findViewById( R.id.txtNombre );
            txtPaterno = (TextView) itemView.findViewById( R.id.txtPaterno );
            txtMaterno = (TextView) itemView.findViewById( R.id.txtMaterno );
            txtRFC = (TextView) itemView.findViewById( R.id.txtRFC );
            txtTelefono = (TextView) itemView.findViewById( R.id.txtTelefono );
            txtExtencion = (TextView) itemView.findViewById( R.id.txtExtencion );
            txtCelular = (TextView) itemView.findViewById( R.id.txtCelular );
            txtCreditoOtorgado = (TextView) itemView.findViewById( R.id.txtCreditoOtorgado );
            txtCreditoDisponible = (TextView) itemView.findViewById( R.id.txtCreditoDisponible );
            txtLimiteVenta = (TextView) itemView.findViewById( R.id.txtLimiteVenta );
            txtLtsPrecio = (TextView) itemView.findViewById( R.id.txtLtsPrecio );
            txtEmail = (TextView) itemView.findViewById( R.id.txtEmail );
            txtComentario = (TextView) itemView.findViewById( R.id.txtComentario );
            txtCalle = (TextView) itemView.findViewById( R.id.txtCalle );
            txtNumInt = (TextView) itemView.findViewById( R.id.txtNumInt );
            txtNumExt = (TextView) itemView.findViewById( R.id.txtNumExt );
            txtColonia = (TextView) itemView.findViewById( R.id.txtColonia );
            txtDelegacion = (TextView) itemView.findViewById( R.id.txtDelegacion );
            txtCP = (TextView) itemView.findViewById( R.id.txtCP );
            txtEstado = (TextView) itemView.findViewById( R.id.txtEstado );
            txtPais = (TextView) itemView.findViewById( R.id.txtPais );
            switchEstatus = (AppCompatCheckBox) itemView.findViewById( R.id.switchEstatus );
            switchEstatus.setOnCheckedChangeListener( onChange );
        }
    }

    private class MyCheckOnChange implements CompoundButton.OnCheckedChangeListener{
        private int position;
        void updatePosition(int position){
            this.position=position;
        }

        @Override
        public void onCheckedChanged( CompoundButton buttonView, boolean isChecked ) {

            // The comparison means only a real change of state reaches the database, so rebinding
            // and disabled default clients cause no writes.
            if( items.get( position ).isChecked != isChecked ) {
                // Checking stores id_sinc 1 and unchecking stores 5, first in memory and then in
                // the row keyed by id_empv.
                if (isChecked)
                    items.get(position).id_sinc = 1;
                else
                    items.get(position).id_sinc = 5;

                items.get(position).isChecked = isChecked;

                // Only the database row is updated; no other screen is told to refresh.
                DBUtils.UpdateId_Sinc("tab_empv", "id_empv", items.get(position).id_empv, items.get(position).id_sinc);
            }
        }

    }
}
