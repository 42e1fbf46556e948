/*
 * Lists User records in a RecyclerView, one row per user with key, nickname, names, password text,
 * an active checkbox and two icons that open dialogs. Each holder owns a checkbox listener whose
 * position bind updates. A real change stores id_sinc and isChecked on the entry and calls
 * DBUtils.UpdateId_Sinc for tab_usuarios. A second per-holder listener handles both icons and
 * chooses the dialog by the clicked view's id.
 */
package tablet.sp.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import tablet.sp.R;
import tablet.sp.db.DBUtils;
import tablet.sp.dialogs.Dialog_Imagen;
import tablet.sp.dialogs.Dialog_Items;
import tablet.sp.model.User;

public class
	ItemAdapterAdminUsuario extends RecyclerView. Adapter
	<ItemAdapterAdminUsuario. ViewHolder> {

	private List <User> items;
	private LayoutInflater inflater;
	private Context context;
	/**
	 * Id that bind compares against each row's id_usu to decide whether that row's checkbox is
	 * enabled.
	 */
	private final int id_usu;

	public ItemAdapterAdminUsuario (Context context, List <User> items, int id_usu) {
		this. context = context;
		inflater = LayoutInflater.from (context);
		this. items = items;

		this. id_usu = id_usu;
	}

	/**
	 * Flags only the entry at posicion as selected and clears all others; rows show the change
	 * when they are rebound.
	 */
	public void selectedItem (int posicion) {
		int i = 0;
		for (User p: items)
		{ p. selected =( i == posicion ); i ++; }
	}

	@ Override
	public ViewHolder onCreateViewHolder (ViewGroup parent, int viewType) {
		View v = inflater. inflate (R.layout.item_usuario, parent, false);

		// Both listener objects are created per holder, because each one stores the position of
		// the row its holder is showing.
		return new ViewHolder(v, new MyCheckOnChange (), new MyClickListener ());
	}

	@ Override
	public void onBindViewHolder (final ViewHolder holder, int position) {

		// Both positions must be updated before setChecked and before any click, since a recycled
		// holder still carries the old row's position.
		holder. onChange. updatePosition (position);
		holder. onclick. updatePosition (position);

		if (items. get (position). selected) holder. linear. setBackgroundResource (R.color.item_selected_list);
		else if (position % 2 == 0) holder. linear. setBackgroundResource (R.color.gris_fondo);
		else holder. linear. setBackgroundResource (android.R.color.white);

		holder. txtClave. setText (items. get (position). cve_usu);
		holder. txtUsuario. setText (items. get (position). nick_usu);
		// An empty imagen_usu hides the image icon, so that row offers no way to open
		// Dialog_Imagen.
		if (items. get (position). imagen_usu. equals ("")) holder. imgImagen. setVisibility (View.INVISIBLE);
		else holder. imgImagen. setVisibility (View.VISIBLE);
		holder. txtNombre. setText (items. get (position). nom_usu);
		holder. txtPaterno. setText (items. get (position). apat_usu);
		holder. txtMaterno. setText (items. get (position). amat_usu);
		holder. txtContrasenia. setText (items. get (position). pass_usu);

		// This uses the entry's stored state, so the listener's guard makes this call write
		// nothing to the database.
		holder. switchEstatus. setChecked (items. get (position). isChecked);
		// The logged-in user cannot deactivate themselves
		if (id_usu == items. get (position). id_usu)
			holder. switchEstatus. setEnabled (false);
		else
			holder. switchEstatus. setEnabled (true);

		// The permissions icon is shown only when num_permisos is nonzero.
		if (items. get (position). num_permisos == 0) holder. imgPermisos. setVisibility (View.INVISIBLE);
		else holder. imgPermisos. setVisibility (View.VISIBLE);
	}

	@ Override
	public int getItemCount () {
		return items.size ();
	}


	class ViewHolder extends RecyclerView. ViewHolder {

		MyCheckOnChange onChange;
		MyClickListener onclick;
		LinearLayout linear;
		TextView txtClave, txtUsuario, txtNombre, txtPaterno, txtMaterno, txtContrasenia;
		ImageView imgPermisos, imgImagen;
		AppCompatCheckBox switchEstatus;

		ViewHolder (View itemView, MyCheckOnChange myCheckOnChange, MyClickListener myclicklistener) {
			super(itemView);

			this. onChange = myCheckOnChange;
			this. onclick = myclicklistener;

			linear =(LinearLayout) itemView.findViewById(R.id.linear);
			txtClave =(TextView) itemView.findViewById(R.id.txtClave);
			txtUsuario =(TextView) itemView.findViewById(R.id.txtUsuario);
			txtNombre =(TextView) itemView.findViewById(R.id.txtNombre);
			txtPaterno =(TextView) itemView.findViewById(R.id.txtPaterno);
			txtMaterno =(TextView) itemView.findViewById(R.id.txtMaterno);
			txtContrasenia =(TextView) itemView.findViewById(R.id.txtContrasenia);

			imgPermisos =(ImageView) itemView.findViewById(R.id. imgPermisos);
			// Both icons share the one click listener, and onClick tells them apart by view id.
			imgPermisos.setOnClickListener (this. onclick);
			imgImagen =(ImageView) itemView.findViewById(R.id. imgImagen);
			imgImagen.setOnClickListener (this. onclick);

			switchEstatus =(AppCompatCheckBox) itemView.findViewById(R.id.switchEstatus);
			switchEstatus. setOnCheckedChangeListener (this. onChange);
		}
	}

	private class MyCheckOnChange implements CompoundButton. OnCheckedChangeListener {
		private int position;

		void updatePosition (int position) { this.position = position; }

		@ Override
		public void onCheckedChanged (CompoundButton buttonView, boolean isChecked) {
			// Acts only on a real change. Checking stores id_sinc 1 and unchecking stores 5. The
			// entry's isChecked is updated before the tab_usuarios row keyed by id_usu receives
			// the new id_sinc.
			if (items. get (position). isChecked != isChecked) {
				if (isChecked) items. get (position). id_sinc = 1;
				else items. get (position). id_sinc = 5;

				items. get (position). isChecked = isChecked;
				DBUtils. UpdateId_Sinc (
					"tab_usuarios",
					"id_usu", items. get (position). id_usu,
					items. get (position). id_sinc);

			}
		}
	}

	private class MyClickListener implements View. OnClickListener {
		private int position;

		void updatePosition (int position) { this.position = position; }

		@ Override
		public void onClick (View v) {
			// The permissions icon opens Dialog_Items for the row's id_usu with the argument 4.
			// The image icon opens Dialog_Imagen with the row's imagen_usu. Any other view id does
			// nothing.
			switch (v.getId ()) {
				case R.id.imgPermisos:
					new Dialog_Items (context, items. get (position). id_usu, 4). onCreate ();
					break;

				case R.id. imgImagen:
					new Dialog_Imagen (context, items. get (position). imagen_usu). onCreate ();
					break;

			}
		}
	}
}
