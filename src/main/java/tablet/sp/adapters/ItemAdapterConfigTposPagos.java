/*
 * Lists payment types with an on/off checkbox. The credit and debit card types also get an
 * editable commission field, shown only while that type is on. Views come from view binding using
 * the inflater of the given Config_Lite. The checkbox and commission listeners write straight into
 * the shared BeanItemTpoPago list at getAdapterPosition, so the list holds what the user set.
 */
package tablet.sp.adapters;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import tablet.sp.R;
import tablet.sp.bean.BeanItemTpoPago;
import tablet.sp.bean.Constants;
import tablet.sp.databinding.ItemTiposPagosBinding;
import tablet.sp.frag.admin.config.Config_Lite;

public class
	ItemAdapterConfigTposPagos
	extends RecyclerView.Adapter<ItemAdapterConfigTposPagos.ViewHolder>
{

	private final List<BeanItemTpoPago> items;
	private final Config_Lite config;

	public ItemAdapterConfigTposPagos(final Config_Lite config, final List<BeanItemTpoPago> items)
	{ this.items = items; this.config = config; }

	/**
	 * Inflated without a parent, so the row's root gets no layout params from the RecyclerView at
	 * inflation time.
	 */
	@Override
	public ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType)
	{ return new ViewHolder( ItemTiposPagosBinding.inflate( this.config.getLayoutInflater() ) ); }

	@Override
	public void onBindViewHolder(final ViewHolder holder, final int position)
	{
		final BeanItemTpoPago item = this.items.get(position);

		if (position % 2 == 0) {
			holder.mBinding.linear.setBackgroundResource (R.color.gris_fondo);
		} else {
			holder.mBinding.linear.setBackgroundResource (android.R.color.white);
		}

		holder.mBinding.txtNombre.setText(item.nom_tpoPago);
		// setChecked also runs the checkbox listener attached in the holder, which rewrites
		// isSelected with the same value and sets the commission area's visibility again.
		holder.mBinding.switchEstatus.setChecked(item.isSelected);

		// Hidden first so a recycled row that showed a card type does not keep the field visible
		// for a different type.
		holder.mBinding.linearComission.setVisibility(View.GONE);
		// A commission of 0 or less shows empty text. Setting the text also runs the watcher,
		// which parses it back into comision, so empty text stores 0.0.
		if (item.comision > 0)
		{ holder.mBinding.txtComision.setText(String.valueOf(item.comision)); }
		else { holder.mBinding.txtComision.setText(""); }

		// Commission is only editable for payment types 3 and 9 when enabled
		if (item.id_tpoPago == Constants.TARJETA_CREDITO || item.id_tpoPago == Constants.TARJETA_DEBITO)
		{ if (item.isSelected)
			{ holder.mBinding.linearComission.setVisibility(View.VISIBLE); } }

	}


	@Override
	public int getItemCount()
	{ return this.items.size(); }

	class ViewHolder
		extends RecyclerView.ViewHolder
	{

		ItemTiposPagosBinding mBinding;

		ViewHolder(final ItemTiposPagosBinding mBinding)
		{
			super(mBinding.getRoot());

			this.mBinding = mBinding;

			this.mBinding.switchEstatus.setOnCheckedChangeListener((view, active) ->
			{

				// Stores the new state before the item is read again, so the visibility check
				// below sees it.
				ItemAdapterConfigTposPagos.this.items.get( getAdapterPosition() ).isSelected = active;

				final BeanItemTpoPago item = ItemAdapterConfigTposPagos.this.items.get(getAdapterPosition());

				// The commission area is shown only for a selected credit or debit type and hidden
				// for every other case.
				if (item.id_tpoPago == Constants.TARJETA_CREDITO || item.id_tpoPago == Constants.TARJETA_DEBITO)
				{ if (item.isSelected)
					{ this.mBinding.linearComission.setVisibility(View.VISIBLE); }
					else { this.mBinding.linearComission.setVisibility(View.GONE); } }
				else { this.mBinding.linearComission.setVisibility(View.GONE); }

			});

			this.mBinding.txtComision.addTextChangedListener(new TextWatcher()
			{
				@Override
				public void onTextChanged(final CharSequence s, final int start, final int i1, final int i2)
				{
					// Parses on every keystroke. A leading dot gets a zero prefixed, so ".5"
					// becomes "0.5" and stores 0.5. Text that does not parse, such as an empty
					// field or "1,5", stores 0.0.
					try
					{
						if (s.toString().startsWith("."))
						{ ItemAdapterConfigTposPagos.this.items.get( getAdapterPosition() ).
							comision = Double.parseDouble("0" + s); }
						else
						{ ItemAdapterConfigTposPagos.this.items.get( getAdapterPosition() ).
							comision = Double.parseDouble(s.toString()); }
					}
					catch (final Exception e) { ItemAdapterConfigTposPagos.this.items.get( getAdapterPosition() ).
						comision = 0.0; }

				}

				@Override
				public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after)
				{ }

				@Override
				public void afterTextChanged(final Editable s)
				{ }

			});

		}

	}

}
