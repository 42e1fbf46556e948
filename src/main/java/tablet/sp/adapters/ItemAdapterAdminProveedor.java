/*
 * Shows a list of Prov records in a RecyclerView, one row per record with its key, name, RFC,
 * weekday delivery and payment values, contact data and an active checkbox. Rows work on the
 * caller's list. Binding reads from it, and selectedItem flags one entry. Each row's checkbox
 * listener writes the new checked state and an id_sinc value back into the entry, then passes them
 * to DBUtils.UpdateId_Sinc for tab_proveedores. Each holder owns one listener, and bind must point
 * that listener at the row's position before it sets the checkbox.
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

import java.util.List;

import tablet.sp.R;
import tablet.sp.db.DBUtils;
import tablet.sp.model.Prov;

public class
	ItemAdapterAdminProveedor extends RecyclerView. Adapter
	<ItemAdapterAdminProveedor. ViewHolder> {

	/**
	 * The caller's list reference is stored as given, and the checkbox listener changes its
	 * entries in place, so the caller sees the isChecked and id_sinc updates.
	 */
	private List <Prov> items;
	private LayoutInflater inflater;

	public ItemAdapterAdminProveedor (Context context, List <Prov> items) {
		inflater = LayoutInflater.from (context);
		this. items = items;
	}

	/**
	 * Marks only the entry at posicion as selected and clears every other entry, so a posicion
	 * outside the list clears them all. Nothing is redrawn here; a row shows the highlight when it
	 * is next bound.
	 */
	public void selectedItem (int posicion) {
		int i = 0;
		for (Prov p: items)
		{ p. selected =( i == posicion ); i ++; }
	}

	@ Override
	public ViewHolder onCreateViewHolder (ViewGroup parent, int viewType) {
		View v = inflater. inflate (R.layout.item_proveedor, parent, false);
		// Each holder gets its own listener object so that the listener can remember which
		// position that holder currently shows.
		return new ViewHolder(v, new MyCheckOnChange ());
	}

	@ Override
	public void onBindViewHolder (final ViewHolder holder, int position) {

		// This must run before setChecked below. A recycled holder's listener still holds the
		// previous row's position, and setChecked can fire it.
		holder. onChange. updatePosition (position);

		// A selected row takes the highlight colour whatever its position. Otherwise rows
		// alternate: for example, position 4 is grey and position 5 is white.
		if (items. get (position). selected) holder. linear. setBackgroundResource (R.color.item_selected_list);
		else if (position % 2 == 0) {
			holder. linear. setBackgroundResource (R.color.gris_fondo);
		}

		else {
			holder. linear. setBackgroundResource (android. R.color.white);
		}
		holder. txtClave. setText (items. get (position). cve_prov);
		holder. txtNombre. setText (items. get (position). nom_prov);
		holder. txtRFC. setText (items. get (position). rfc_prov);

		holder. txtEntregaLunes. setText (items. get (position). entrega_lunes);
		holder. txtEntregaMartes. setText (items. get (position). entrega_martes);
		holder. txtEntregaMiercoles. setText (items. get (position). entrega_miercoles);
		holder. txtEntregaJueves. setText (items. get (position). entrega_jueves);
		holder. txtEntregaViernes. setText (items. get (position). entrega_viernes);
		holder. txtEntregaSabado. setText (items. get (position). entrega_sabado);
		holder. txtEntregaDomingo. setText (items. get (position). entrega_domingo);

		holder. txtPagoLunes. setText (items. get (position). pago_lunes);
		holder. txtPagoMartes. setText (items. get (position). pago_martes);
		holder. txtPagoMiercoles. setText (items. get (position). pago_miercoles);
		holder. txtPagoJueves. setText (items. get (position). pago_jueves);
		holder. txtPagoViernes. setText (items. get (position). pago_viernes);
		holder. txtPagoSabado. setText (items. get (position). pago_sabado);
		holder. txtPagoDomingo. setText (items. get (position). pago_domingo);

		holder. txtContacto. setText (items. get (position). contacto_prov);
		holder. txtTelefono. setText (items. get (position). tel_prov);
		holder. txtCelular. setText (items. get (position). cel_prov);
		holder. txtEmail. setText (items. get (position). email_prov);
		holder. txtComentario. setText (items. get (position). coment_prov);

		// This sets the entry's own stored isChecked, so if the listener fires, its guard finds no
		// change and writes nothing to the database.
		holder. switchEstatus. setChecked (items. get (position). isChecked);

	}

	@ Override
	public int getItemCount () {
		return items. size ();
	}

	/**
	 * Looks up the row's views once per inflated layout, so bind can fill them without searching
	 * the view tree again.
	 */
	class ViewHolder extends RecyclerView. ViewHolder {

		MyCheckOnChange onChange;
		LinearLayout linear;
		TextView txtClave, txtNombre, txtRFC, txtEntregaLunes, txtEntregaMartes, txtEntregaMiercoles, txtEntregaJueves, txtEntregaViernes, txtEntregaSabado, txtEntregaDomingo, txtPagoLunes, txtPagoMartes, txtPagoMiercoles, txtPagoJueves, txtPagoViernes, txtPagoSabado, txtPagoDomingo, txtContacto, txtTelefono, txtExtencion, txtCelular, txtEmail, txtComentario;

		AppCompatCheckBox switchEstatus;

		ViewHolder (View itemView, MyCheckOnChange myCheckOnChange) {
			super(itemView);

			this. onChange = myCheckOnChange;

			linear =(LinearLayout) itemView.findViewById(R.id.linear);
			txtClave =(TextView) itemView.findViewById(R.id.txtClave);
			txtNombre =(TextView) itemView.findViewById(R.id.txtNombre);
			txtRFC =(TextView) itemView.findViewById(R.id.txtRFC);
			txtEntregaLunes =(TextView) itemView.findViewById(R.id.txtEntregaLunes);
			txtEntregaMartes =(TextView) itemView.findViewById(R.id.txtEntregaMartes);
			txtEntregaMiercoles =(TextView) itemView.findViewById(R.id.txtEntregaMiercoles);
			txtEntregaJueves =(TextView) itemView.findViewById(R.id.txtEntregaJueves);
			txtEntregaViernes =(TextView) itemView.findViewById(R.id.txtEntregaViernes);
			txtEntregaSabado =(TextView) itemView.findViewById(R.id.txtEntregaSabado);
			txtEntregaDomingo =(TextView) itemView.findViewById(R.id.txtEntregaDomingo);
			txtPagoLunes =(TextView) itemView.findViewById(R.id.txtPagoLunes);
			txtPagoMartes =(TextView) itemView.findViewById(R.id.txtPagoMartes);
			txtPagoMiercoles =(TextView) itemView.findViewById(R.id.txtPagoMiercoles);
			txtPagoJueves =(TextView) itemView.findViewById(R.id.txtPagoJueves);
			txtPagoViernes =(TextView) itemView.findViewById(R.id.txtPagoViernes);
			txtPagoSabado =(TextView) itemView.findViewById(R.id.txtPagoSabado);
			txtPagoDomingo =(TextView) itemView.findViewById(R.id.txtPagoDomingo);
			txtContacto =(TextView) itemView.findViewById(R.id.txtContacto);
			txtTelefono =(TextView) itemView.findViewById(R.id.txtTelefono);
			txtExtencion =(TextView) itemView.findViewById(R.id.txtExtencion);
			txtCelular =(TextView) itemView.findViewById(R.id.txtCelular);
			txtEmail =(TextView) itemView.findViewById(R.id.txtEmail);
			txtComentario =(TextView) itemView.findViewById(R.id.txtComentario);

			switchEstatus =(AppCompatCheckBox) itemView.findViewById(R.id.switchEstatus);
			// The listener stays attached for the holder's whole lifetime; only its position is
			// changed on each bind.
			switchEstatus.setOnCheckedChangeListener (this. onChange);
		}
	}

	/**
	 * Turns a tap on the active checkbox into a change of the bound entry plus a database update.
	 */
	private class MyCheckOnChange implements CompoundButton. OnCheckedChangeListener {
		/**
		 * Index into items of the row this holder last bound, set by updatePosition from
		 * onBindViewHolder.
		 */
		private int position;

		void updatePosition (int position) {
			this. position = position;
		}

		@ Override
		public void onCheckedChanged (CompoundButton buttonView, boolean isChecked) {
			// Skips everything when the state already matches the entry, which is the case when
			// bind itself sets the checkbox.
			if (items. get (position). isChecked != isChecked) {
				// Checking stores id_sinc 1 and unchecking stores 5, overwriting whatever value
				// the entry held.
				if (isChecked) items. get (position). id_sinc = 1;
				else items. get (position). id_sinc = 5;

				items. get (position). isChecked = isChecked;
				// Writes the entry's new id_sinc into tab_proveedores for the row whose id_prov
				// matches this entry.
				DBUtils. UpdateId_Sinc (
					"tab_proveedores",
					"id_prov", items. get (position). id_prov,
					items. get (position). id_sinc);
			}
		}
	}
}
