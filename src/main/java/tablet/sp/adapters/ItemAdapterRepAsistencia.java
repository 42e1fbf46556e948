/*
 * Fills an attendance report in a RecyclerView: each row shows a user's key and name with the
 * entry and exit values from the matching list element, on alternating grey and white backgrounds.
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
import tablet.sp.bean.BeanItemRepAsistencias;

public class ItemAdapterRepAsistencia extends RecyclerView.Adapter<ItemAdapterRepAsistencia.ViewHolder> {

    private LayoutInflater inflater;
    private List<BeanItemRepAsistencias> items;

    public ItemAdapterRepAsistencia(Context context, List<BeanItemRepAsistencias> items) {
        inflater = LayoutInflater.from(context);
        this.items = items;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_rep_asistencia, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // Even positions (0, 2, 4...) get gris_fondo and odd ones white; both are set so a
        // recycled view never keeps its previous colour.
        if (position % 2 == 0) {
            holder.linear.setBackgroundResource(R.color.gris_fondo);
        } else {
            holder.linear.setBackgroundResource(android.R.color.white);
        }

        holder.txtClave.setText(items.get(position).cve_usu);
        holder.txtUsuario.setText(items.get(position).nom_usu);
        holder.txtEntrada.setText(items.get(position).fecha_entrada);
        holder.txtSalida.setText(items.get(position).fecha_salida);

    }

    /**
     * The id is just the row position, so the same bean gets a different id if rows are inserted
     * or removed ahead of it.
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
     * Looks up the container and the four text views once per inflated view, so binding only sets
     * colours and text.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout linear;
        TextView txtClave;
        TextView txtUsuario;
        TextView txtEntrada;
        TextView txtSalida;

        public ViewHolder(View itemView) {
            super(itemView);

            linear = itemView.findViewById(R.id.linear);
            txtClave = itemView.findViewById(R.id.txtClave);
            txtUsuario = itemView.findViewById(R.id.txtUsuario);
            txtEntrada = itemView.findViewById(R.id.txtEntrada);
            txtSalida = itemView.findViewById(R.id.txtSalida);
        }
    }

}
