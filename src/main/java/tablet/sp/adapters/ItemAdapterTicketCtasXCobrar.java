/*
 * Draws a receipt for a credit payment as a vertical list, where each BeanTicketCtasXCobrar is one
 * line of the ticket. The item's type number decides which section of the shared row layout
 * appears. Every row inflates the same layout holding all sections; binding first hides them all,
 * then reveals only the one that matches the type and fills it from the bean. Payment and change
 * amounts go through the caller's DecimalFormat, and the change line is prefixed with the sign
 * passed in. The ticket shows its lines in list order, so the sequence of header, body and footer
 * comes from how the list is built.
 */
package tablet.sp.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import java.text.DecimalFormat;
import java.util.List;

import tablet.sp.R;
import tablet.sp.bean.BeanTicketCtasXCobrar;

public class ItemAdapterTicketCtasXCobrar extends RecyclerView.Adapter<ItemAdapterTicketCtasXCobrar.ViewHolder> {

    private LayoutInflater inflater;
    private List<BeanTicketCtasXCobrar> items;
    private DecimalFormat df;
    /**
     * Written before the formatted change amount, separated from it by one space.
     */
    private String signo;

    public ItemAdapterTicketCtasXCobrar(Context context, List<BeanTicketCtasXCobrar> items, DecimalFormat df, String signo){
        this.inflater = LayoutInflater.from(context);
        this.items = items;
        this.df = df;
        this.signo = signo;
    }

    @Override
    public ItemAdapterTicketCtasXCobrar.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = inflater.inflate(R.layout.item_ticket_ctas_x_cobrar, parent, false);
        return new ItemAdapterTicketCtasXCobrar.ViewHolder(root);
    }

    @Override
    public void onBindViewHolder(ItemAdapterTicketCtasXCobrar.ViewHolder holder, int position) {
        // Every section is hidden first because holders are recycled across types. Without this, a
        // row that once showed the logo would keep it when rebound as, for instance, a folio line.
        holder.logo.setVisibility(View.GONE);
        holder.txtEmpresa.setVisibility(View.GONE);
        holder.txtDireccion.setVisibility(View.GONE);
        holder.txtTelefono.setVisibility(View.GONE);
        holder.linearFecha.setVisibility(View.GONE);
        holder.linearFolio.setVisibility(View.GONE);
        holder.linearCliente.setVisibility(View.GONE);
        holder.linearFormaPago.setVisibility(View.GONE);
        holder.linearPago.setVisibility(View.GONE);
        holder.linearCambio.setVisibility(View.GONE);
        holder.txtPiePag.setVisibility(View.GONE);
        holder.linearUsuario.setVisibility(View.GONE);
        holder.linearAbonoAnterior.setVisibility(View.GONE);
        holder.linearAbonoFaltante.setVisibility(View.GONE);


        // Type codes 1 to 14 each reveal one section. Any other value leaves every section hidden,
        // so the row shows nothing from the bean.
        switch (items.get(position).type){
            // Logo line: the bean's bitmap goes straight into the image view.
            case  1:
                holder.logo.setVisibility(View.VISIBLE);
                holder.logo.setImageBitmap(items.get(position).logo);
                break;

            case 2:
                holder.txtEmpresa.setVisibility(View.VISIBLE);
                holder.txtEmpresa.setText(items.get(position).empresa_config);
                break;
            case 3:
                holder.txtDireccion.setVisibility(View.VISIBLE);
                holder.txtDireccion.setText(items.get(position).direccion_config);
                break;
            case 4:
                holder.txtTelefono.setVisibility(View.VISIBLE);
                holder.txtTelefono.setText(items.get(position).tel_config);
                break;
            case 5:
                holder.txtPiePag.setVisibility(View.VISIBLE);
                holder.txtPiePag.setText(items.get(position).pie_pag);
                break;
            // The date and time share one section, each with its own text view.
            case 6:
                holder.linearFecha.setVisibility(View.VISIBLE);
                holder.txtFecha.setText(items.get(position).fecha_abono);
                holder.txtHora.setText(items.get(position).hora_abono);
                break;
            case 7:
                holder.linearFolio.setVisibility(View.VISIBLE);
                holder.txtFolio.setText(items.get(position).folio_abono);
                break;
            case 8:
                holder.linearUsuario.setVisibility(View.VISIBLE);
                holder.txtUsuario.setText(items.get(position).nom_usu);
                break;
            case 9:
                holder.linearCliente.setVisibility(View.VISIBLE);
                holder.txtCliente.setText(items.get(position).nom_empv);
                break;
            // Only the section is shown and nothing from the bean is written into it, so it
            // displays whatever the layout itself contains.
            case 10:
                holder.linearFormaPago.setVisibility(View.VISIBLE);
                break;
            // The payment line pairs the payment type name with total_pago formatted by df.
            case 11:
                holder.linearPago.setVisibility(View.VISIBLE);
                holder.txtNomPago.setText(items.get(position).nom_tpoPago);
                holder.txtCantPago.setText(df.format(items.get(position).total_pago));
                break;
            // The change line is signo, a space, then the df output. With signo "$" and a df that
            // renders 12.5 as 12.50, it reads "$ 12.50".
            case 12:
                holder.linearCambio.setVisibility(View.VISIBLE);
                holder.txtCambio.setText(signo + " " + df.format(items.get(position).cambio_pago));
                break;
            // The previous and remaining credit values are written without formatting, unlike the
            // payment and change amounts.
            case 13:
                holder.linearAbonoAnterior.setVisibility(View.VISIBLE);
                holder.txtCreditoAnterior.setText(items.get(position).credito_anterior);
                break;
            case 14:
                holder.linearAbonoFaltante.setVisibility(View.VISIBLE);
                holder.txtCreditoRestante.setText(items.get(position).credito_restante);
                break;

        }
    }

    /**
     * The ids equal positions, so they mark a slot on the ticket rather than a particular line.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Holds every section of the receipt layout; each bind reveals at most one of them.
     */
    class ViewHolder extends RecyclerView.ViewHolder{
        AppCompatImageView logo;
        TextView txtEmpresa;
        TextView txtDireccion;
        TextView txtTelefono;
        LinearLayout linearFecha;
        TextView txtFecha;
        TextView txtHora;
        LinearLayout linearFolio;
        TextView txtFolio;
        LinearLayout linearUsuario;
        TextView txtUsuario;
        LinearLayout linearCliente;
        TextView txtCliente;
        LinearLayout linearFormaPago;
        LinearLayout linearPago;
        TextView txtNomPago;
        TextView txtCantPago;
        LinearLayout linearCambio;
        TextView txtCambio;
        TextView txtPiePag;
        LinearLayout linearAbonoAnterior;
        TextView txtCreditoAnterior;
        LinearLayout linearAbonoFaltante;
        TextView txtCreditoRestante;

        /**
         * All lookups happen once, here. The text views inside the linear sections are never
         * hidden directly; their visibility follows the container section.
         */
        public ViewHolder(View itemView) {
            super(itemView);

            logo = ((AppCompatImageView) itemView.findViewById(R.id.logo));
            txtEmpresa = ((TextView) itemView.findViewById(R.id.txtEmpresa));
            txtDireccion = ((TextView) itemView.findViewById(R.id.txtDireccion));
            txtTelefono = ((TextView) itemView.findViewById(R.id.txtTelefono));
            linearFecha = ((LinearLayout) itemView.findViewById(R.id.linearFecha));
            txtFecha = ((TextView) itemView.findViewById(R.id.txtFecha));
            txtHora = ((TextView) itemView.findViewById(R.id.txtHora));
            linearFolio = ((LinearLayout) itemView.findViewById(R.id.linearFolio));
            txtFolio = ((TextView) itemView.findViewById(R.id.txtFolio));
            linearUsuario = ((LinearLayout) itemView.findViewById(R.id.linearUsuario));
            txtUsuario = ((TextView) itemView.findViewById(R.id.txtUsuario));
            linearCliente = ((LinearLayout) itemView.findViewById(R.id.linearCliente));
            txtCliente = ((TextView) itemView.findViewById(R.id.txtCliente));
            linearFormaPago = ((LinearLayout) itemView.findViewById(R.id.linearFormaPago));
            linearPago = ((LinearLayout) itemView.findViewById(R.id.linearPago));
            txtNomPago = ((TextView) itemView.findViewById(R.id.txtNomPago));
            txtCantPago = ((TextView) itemView.findViewById(R.id.txtCantPago));
            linearCambio = ((LinearLayout) itemView.findViewById(R.id.linearCambio));
            txtCambio = ((TextView) itemView.findViewById(R.id.txtCambio));
            txtPiePag = ((TextView) itemView.findViewById(R.id.txtPiePag));
            linearAbonoAnterior = ((LinearLayout) itemView.findViewById(R.id.linearAbonoAnterior));
            txtCreditoAnterior = ((TextView) itemView.findViewById(R.id.txtCreditoAnterior));
            linearAbonoFaltante = ((LinearLayout) itemView.findViewById(R.id.linearAbonoFaltante));
            txtCreditoRestante = ((TextView) itemView.findViewById(R.id.txtCreditoRestante));
        }
    }

}
