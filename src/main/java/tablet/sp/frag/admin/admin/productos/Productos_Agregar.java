/*
 * Creates or edits one product in the local SQLite database, with separate handling for new and
 * existing products. When the view is created it loads the lookup lists and, for an existing
 * product, its saved values. Text watchers keep three net prices, three tax-inclusive prices and
 * three margins in step as the user types. The host's Guardar button runs validarCampos, then
 * ThreadGuardar. Its onPreExecute copies the form into prod on the UI thread, and its
 * doInBackground writes the product and its link rows. The shared field prod is null while a new
 * product is being entered.
 */
package tablet.sp.frag.admin.admin.productos;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.List;

import tablet.sp.Activity_Frame;
import tablet.sp.App;
import tablet.sp.R;
import tablet.sp.adapters.ItemAdapterAdminProdsAdicionales;
import tablet.sp.adapters.ItemAdapterAdminProdsImpuestos;
import tablet.sp.adapters.ItemAdapterGeneral;
import tablet.sp.bean.BeanItemGeneral;
import tablet.sp.bean.BeanVenta;
import tablet.sp.bean.Constants;
import tablet.sp.db.DBUtils;
import tablet.sp.db.DatabaseManager;
import tablet.sp.model.Prod;
import tablet.sp.utils.BitmapUtils;
import tablet.sp.utils.FechaManager;
import tablet.sp.widgets.LoadingDialog;
import tablet.sp.widgets.SimpleDividerItemDecoration;
import tablet.sp.widgets.WidgetSpinner;
import tablet.sp.widgets.multispinner.KeyPairBoolData;
import tablet.sp.widgets.multispinner.MultiSpinnerSearch;
import tablet.sp.widgets.multispinner.SpinnerListener;
import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * The fragment is its own listener for clicks, spinner choices and check changes. onClick,
 * onItemChosen and onCheckedChanged each dispatch on the id of the view that fired.
 */
public class Productos_Agregar extends Fragment implements View.OnClickListener, WidgetSpinner.OnItemChosenListener, CompoundButton.OnCheckedChangeListener {

	/**
	 * Application object that supplies the number formatters df, df2 and df5 and the current user
	 * in beanUser.
	 */
	private App app;
	/**
	 * Host activity, set in onAttach and left null if the attaching context is not an
	 * AppCompatActivity. It is used for dialogs, for navigation in displayView and to refresh
	 * frag_venta after a save.
	 */
	private Activity_Frame context;
	/**
	 * Null while a new product is entered, or the loaded product while editing. ThreadGuardar
	 * creates a new Prod when it finds null, and onNuevo sets it back to null.
	 */
	private Prod prod;//Datos del Producto
	private AppCompatCheckBox ckComments, ckPrecioManual;
	private WidgetSpinner spinnerUnidadMedida, spinnerCateg, spinnerIVA, spinnerTpoImpuesto;
	private MultiSpinnerSearch spinnerMods, spinnerProveedores;
	private TextInputLayout layout_PiezasCaja, lblConceptoComments;
	private AppCompatImageView btnAddImage, btnQuitImage, btnAddIVA;
	private ImageView btnAltaIVA;
	private EditText txtClave, txtNombre, txtCodigoBarras, txtPrecioUnit1, txtPrecioUnit2, txtPrecioUnit3, txtPrecioVtaIVA1, txtPrecioVtaIVA2, txtPrecioVtaIVA3, txtPrecioCosto;
	private EditText txtMaximos, txtMinimos, txtPiezasCaja, txtObservaciones, txtConceptoCommets, txtDiasVigencia, txtNumModificadores;
	private EditText txtUtilidad1, txtUtilidad2, txtUtilidad3;
	private AppCompatRadioButton rdPrecioSinIva, rdPrecioConIva;
	private ItemAdapterGeneral adapterCategs, adapterIvas;
	private ItemAdapterAdminProdsAdicionales adapter;
	private ItemAdapterAdminProdsImpuestos adapterImpuestos;
	/**
	 * Image picked for the product. When it is null at save time, any stored image file named
	 * after the key is deleted.
	 */
	private Bitmap mBitmap;
	/**
	 * The spinner lists itemsTpoImpuesto, itemsCateg and itemsUnidadMed start with a placeholder
	 * at position 0, and validarCampos treats position 0 as "nothing chosen". itemsImpuestos holds
	 * the taxes attached to the product, with at most one entry per pk value (addImpuesto enforces
	 * this).
	 */
	private List<BeanItemGeneral> itemsUnidadMed, itemsCateg, itemsIva, itemsTpoImpuesto, itemsAdicionales, itemsImpuestos;
	/**
	 * Check-state lists for the modifier and supplier multi-select spinners. Entries start checked
	 * when a link row already exists for the product.
	 */
	private List<KeyPairBoolData> listMod, listProv;

	/**
	 * The bundle must carry a Serializable Prod under "prod". onViewCreated treats a non-null
	 * cve_prod on it as edit mode, and anything else as a new product.
	 */
	public static Productos_Agregar newInstance(Bundle b) {
		Productos_Agregar f = new Productos_Agregar();
		f.setArguments(b);
		return f;
	}

	@Override
	public void onAttach(Context activity) {
		super.onAttach(activity);
		// context stays null unless the activity passes this check, and later calls such as
		// displayView and frag_venta depend on it.
		if (activity instanceof AppCompatActivity) {
			context = (Activity_Frame) activity;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		return inflater.inflate(R.layout.frag_admin_prod_agregar, container, false);
	}

	@Override
	public void onViewCreated(View v, Bundle savedInstanceState) {
		super.onViewCreated(v, savedInstanceState);
		// Everything below runs each time the view is created. It fills the lists from the
		// database and then, in edit mode, copies the product into the form.
		app = (App) getActivity().getApplication();

		// The argument is read without a null check, so newInstance must always be given a Prod.
		prod = (Prod) getArguments().getSerializable("prod");

		// The save and new buttons are static fields of Productos. If they are not set, control
		// goes back to the products screen before any database work, so no database is left open.
		if (Productos.btnNuevo == null) {
			context.displayView(Constants.ADMIN_PRODUCTOS);
			return;
		}

		// This fragment takes over the click handling of the host's two buttons, and onClick
		// recognises them by their ids.
		Productos.btnNuevo.setOnClickListener(this);
		Productos.btnGuardar.setOnClickListener(this);

		// Opened once for all the loading below, and paired with closeDatabase at the end of this
		// method.
		SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();

		rdPrecioSinIva = v.findViewById(R.id.rdPrecioSinIva);
		rdPrecioConIva = v.findViewById(R.id.rdPrecioConIva);
		// These listeners are attached before the edit-mode setChecked calls further down. Those
		// calls can therefore run onCheckedChanged, which clears the price fields before the saved
		// prices are written.
		rdPrecioSinIva.setOnCheckedChangeListener(this);
		rdPrecioConIva.setOnCheckedChangeListener(this);

		ckComments = v.findViewById(R.id.ckComments);
		ckComments.setOnCheckedChangeListener(this);
		ckPrecioManual = v.findViewById(R.id.ckPrecioManual);
		ckPrecioManual.setOnCheckedChangeListener(this);

		txtClave = v.findViewById(R.id.txtClave);
		txtNombre = v.findViewById(R.id.txtNombre);
		txtCodigoBarras = v.findViewById(R.id.txtCodigoBarras);
		txtPrecioUnit1 = v.findViewById(R.id.txtPrecioUnit1);
		txtPrecioUnit2 = v.findViewById(R.id.txtPrecioUnit2);
		txtPrecioUnit3 = v.findViewById(R.id.txtPrecioUnit3);
		spinnerIVA = v.findViewById(R.id.spinnerIVA);
		spinnerTpoImpuesto = v.findViewById(R.id.spinnerTpoImpuesto);
		txtPrecioVtaIVA1 = v.findViewById(R.id.txtPrecioVtaIVA1);
		txtPrecioVtaIVA2 = v.findViewById(R.id.txtPrecioVtaIVA2);
		txtPrecioVtaIVA3 = v.findViewById(R.id.txtPrecioVtaIVA3);
		spinnerCateg = v.findViewById(R.id.spinnerCateg);
		spinnerUnidadMedida = v.findViewById(R.id.spinnerUnidadMedida);
		txtMaximos = v.findViewById(R.id.txtMaximos);
		txtMinimos = v.findViewById(R.id.txtMinimos);
		txtPiezasCaja = v.findViewById(R.id.txtPiezasCaja);
		layout_PiezasCaja = v.findViewById(R.id.layout_PiezasCaja);
		txtDiasVigencia = v.findViewById(R.id.txtDiasVigencia);
		txtObservaciones = v.findViewById(R.id.txtObservaciones);
		txtNumModificadores = v.findViewById(R.id.txtNumModificadores);
		spinnerMods = v.findViewById(R.id.spinnerMods);
		spinnerProveedores = v.findViewById(R.id.spinnerProveedores);
		txtPrecioCosto = v.findViewById(R.id.txtPrecioCosto);
		txtUtilidad1 = v.findViewById(R.id.txtUtilidad1);
		txtUtilidad2 = v.findViewById(R.id.txtUtilidad2);
		txtUtilidad3 = v.findViewById(R.id.txtUtilidad3);

		txtConceptoCommets = v.findViewById(R.id.txtConceptoCommets);
		lblConceptoComments = v.findViewById(R.id.lblConceptoComments);
		// The comment-concept field stays hidden until ckComments is checked (see
		// onCheckedChanged).
		lblConceptoComments.setVisibility(View.INVISIBLE);
		btnAltaIVA = v.findViewById(R.id.btnAltaIVA);

		// itemsAdicionales is filled later, in the edit or new branch. notifyDataSetChanged at the
		// end of this method then shows it.
		itemsAdicionales = new ArrayList<>();
		adapter = new ItemAdapterAdminProdsAdicionales(getActivity(), itemsAdicionales);
		RecyclerView recycler = v.findViewById(R.id.recycler);
		recycler.setAdapter(adapter);
		recycler.setLayoutManager(new LinearLayoutManager(getActivity()));

		itemsImpuestos = new ArrayList<>();
		// The taxes adapter gets the fragment itself rather than an activity, so it can reach this
		// fragment's public methods.
		adapterImpuestos = new ItemAdapterAdminProdsImpuestos(this, itemsImpuestos, (short) 1);
		RecyclerView recyclerImpuestos = v.findViewById(R.id.recycler2);
		recyclerImpuestos.setAdapter(adapterImpuestos);
		recyclerImpuestos.addItemDecoration(new SimpleDividerItemDecoration(getContext()));
		recyclerImpuestos.setLayoutManager(new LinearLayoutManager(getActivity()));

		// Each net-price field recalculates its price pair only in net-price mode. When the
		// calculation writes the tax-inclusive field, that field's own watcher does nothing in
		// this mode, so the two watchers never call each other in a loop.
		txtPrecioUnit1.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (rdPrecioSinIva.isChecked())
					onCalcularPrecio1();
			}
		});

		txtPrecioUnit2.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (rdPrecioSinIva.isChecked())
					onCalcularPrecio2();
			}
		});

		txtPrecioUnit3.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (rdPrecioSinIva.isChecked())
					onCalcularPrecio3();
			}
		});

		// The mirror of the net-price watchers: in tax-inclusive mode, typing here derives the net
		// price. The net field's watcher then does nothing because rdPrecioSinIva is unchecked.
		txtPrecioVtaIVA1.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (rdPrecioConIva.isChecked())
					onCalcularPrecio1();
			}
		});

		txtPrecioVtaIVA2.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (rdPrecioConIva.isChecked())
					onCalcularPrecio2();
			}
		});

		txtPrecioVtaIVA3.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (rdPrecioConIva.isChecked())
					onCalcularPrecio3();
			}
		});

		// A cost change affects all three margins, so all three calculations run in whatever price
		// mode is active.
		txtPrecioCosto.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				onCalcularPrecio1();
				onCalcularPrecio2();
				onCalcularPrecio3();
			}
		});

		v.findViewById(R.id.btnClave).setOnClickListener(this);
		// The form starts with no image. The edit branch below sets one if the product has a
		// stored image name.
		mBitmap = null;
		btnAddImage = v.findViewById(R.id.btnAddImage);
		btnAddImage.setOnClickListener(this);
		btnQuitImage = v.findViewById(R.id.btnQuitImage);
		btnQuitImage.setOnClickListener(this);
		// The remove-image button appears only once an image is set, either from the stored
		// product or from a picker or camera result.
		btnQuitImage.setVisibility(View.GONE);
		btnAddIVA = v.findViewById(R.id.btnAddIVA);
		btnAddIVA.setOnClickListener(this);
		v.findViewById(R.id.btnAddCateg).setOnClickListener(this);
		btnAltaIVA.setOnClickListener(this);

		itemsTpoImpuesto = new ArrayList<>();
		itemsIva = new ArrayList<>();
		itemsCateg = new ArrayList<>();
		itemsUnidadMed = new ArrayList<>();

		// The placeholder (id 0) fills position 0 of each lookup list, so list positions line up
		// with spinner positions for onItemChosen and the selectedItemPosition lookups.
		itemsTpoImpuesto.add(new BeanItemGeneral(0, getString(R.string.seleccione)));
		itemsCateg.add(new BeanItemGeneral(0, getString(R.string.seleccione)));
		itemsUnidadMed.add(new BeanItemGeneral(0, getString(R.string.seleccione)));

		// Rows whose id_sinc is 5 are left out of this list and of every other lookup list in this
		// method.
		Cursor c = db.rawQuery("SELECT id_tpoImpuesto, nom_tpoImpuesto FROM tab_tpoImpuesto WHERE id_sinc <> 5", null);
		while (c.moveToNext()) {
			itemsTpoImpuesto.add(new BeanItemGeneral(c.getInt(0), c.getString(1)));
		}
		c.close();

		// Only categories with id_tpoProd 1 are listed. ThreadAddCatalog writes that same value,
		// so a category added from this screen belongs in this list.
		c = db.rawQuery("SELECT id_cat, nom_cat FROM tab_categorias WHERE id_sinc <> 5 AND id_tpoProd = 1", null);
		while (c.moveToNext()) {
			itemsCateg.add(new BeanItemGeneral(c.getInt(0), c.getString(1)));
		}
		c.close();

		c = db.rawQuery("SELECT id_unidad, cve_unidad FROM tab_unidadMedida WHERE id_sinc <> 5", null);
		while (c.moveToNext()) {
			itemsUnidadMed.add(new BeanItemGeneral(c.getInt(0), c.getString(1)));
		}
		c.close();

		listMod = new ArrayList<>();

		// The LEFT JOIN returns every modifier. id_prodXMod is non-zero only where a link row
		// exists for this product, and IFNULL turns a missing link into 0.
		c = db.rawQuery("SELECT m.id_mod, m.nom_mod, IFNULL(id_prodXMod, 0) FROM tab_modificadores m LEFT JOIN tab_productosXMod p ON m.id_mod = p.id_mod AND p.id_prod = " + prod.id_prod + " WHERE m.id_sinc <> 5", null);

		while (c.moveToNext()) {
			KeyPairBoolData modifier = new KeyPairBoolData();
			modifier.setId(c.getInt(0));
			modifier.setName(c.getString(1));
			// Example: a modifier with link row 12 starts checked, while one with no link row
			// gives 0 and starts unchecked.
			modifier.setSelected(c.getInt(2) != 0);
			listMod.add(modifier);
		}
		c.close();

		listProv = new ArrayList<>();

		// The same pre-selection for suppliers, using the tab_productosXProv links of the product.
		c = db.rawQuery("SELECT pr.id_prov, pr.nom_prov, IFNULL(id_prodXProv, 0) FROM tab_proveedores pr LEFT JOIN tab_productosXProv p ON pr.id_prov = p.id_prov AND p.id_prod = " + prod.id_prod + " WHERE pr.id_sinc <> 5", null);

		while (c.moveToNext()) {
			KeyPairBoolData proveedor = new KeyPairBoolData();
			proveedor.setId(c.getInt(0));
			proveedor.setName(c.getString(1));
			proveedor.setSelected(c.getInt(2) != 0);
			listProv.add(proveedor);
		}
		c.close();

		adapterCategs = new ItemAdapterGeneral(getActivity(), itemsCateg, R.layout.item_general);
		spinnerCateg.setAdapter(adapterCategs);
		spinnerUnidadMedida.setAdapter(new ItemAdapterGeneral(getActivity(), itemsUnidadMed, R.layout.item_general));
		spinnerTpoImpuesto.setAdapter(new ItemAdapterGeneral(getActivity(), itemsTpoImpuesto, R.layout.item_general));
		adapterIvas = new ItemAdapterGeneral(getActivity(), itemsIva, R.layout.item_general);
		spinnerIVA.setAdapter(adapterIvas);
		// The category spinner gets no chosen-listener, because its choice is only read at save
		// time. Unit, tax type and tax rate choices update the form straight away.
		spinnerTpoImpuesto.setOnItemChosenListener(this);
		spinnerIVA.setOnItemChosenListener(this);
		spinnerUnidadMedida.setOnItemChosenListener(this);

		// This callback only logs the checked items. The ids that are saved are read later through
		// spinnerMods.getSelectedIds in ThreadGuardar.
		spinnerMods.setItems(listMod, -1, new SpinnerListener() {
			@Override
			public void onItemsSelected(List<KeyPairBoolData> items) {
				for (int i = 0; i < items.size(); i++) {
					if (items.get(i).isSelected())
						Log.i("Items", i + " : " + items.get(i).getName() + " : " + items.get(i).isSelected());
				}
			}
		});

		// Like the modifier spinner, supplier choices are only logged here and read through
		// getSelectedIds when saving.
		spinnerProveedores.setItems(listProv, -1, new SpinnerListener() {
			@Override
			public void onItemsSelected(List<KeyPairBoolData> items) {
				for (int i = 0; i < items.size(); i++) {
					if (items.get(i).isSelected())
						Log.i("Items", i + " : " + items.get(i).getName() + " : " + items.get(i).isSelected());
				}
			}
		});

		// A loaded product has a key. The new-product caller passes a Prod without one, and the
		// else branch then sets prod to null.
		if (prod.cve_prod != null) {
			//Si estamos editado el producto
			txtClave.setEnabled(false);
			// The key and its generator button are disabled while editing, so cve_prod stays
			// fixed. cve_prod also names the image file and is the target of the duplicate-key
			// check.
			v.findViewById(R.id.btnClave).setEnabled(false);
			txtClave.setText(prod.cve_prod);
			txtNombre.setText(prod.nom_prod);
			txtCodigoBarras.setText(prod.cod_barras_prod);

			// An empty or blank imagen_prod means the product has no image, and the form keeps the
			// default camera icon.
			if (!prod.imagen_prod.trim().equals("")) {
				mBitmap = BitmapUtils.getImageBitmap(prod.imagen_prod);
				btnAddImage.setImageBitmap(mBitmap);
				btnQuitImage.setVisibility(View.VISIBLE);
			}

			// Selects the list position whose id matches the saved category. If no entry matches,
			// the spinner keeps its current position and validation will report it.
			int position = 0;
			for (BeanItemGeneral item : itemsCateg) {
				if (item.id == prod.id_cat) {
					spinnerCateg.getSpinner().setSelection(position);
					break;
				}
				position++;
			}
			position = 0;
			for (BeanItemGeneral item : itemsUnidadMed) {
				if (item.id == prod.id_unidad) {
					spinnerUnidadMedida.getSpinner().setSelection(position);
					break;
				}
				position++;
			}

			// Units with id 1 or 5 show their limits through app.df2 and all others through
			// app.df. A limit of 0 or less leaves its field empty.
			if (prod.id_unidad == 1 || prod.id_unidad == 5) {
				if (prod.maximos > 0)
					txtMaximos.setText(app.df2.format(prod.maximos));
				if (prod.minimos > 0)
					txtMinimos.setText(app.df2.format(prod.minimos));
			} else {
				if (prod.maximos > 0)
					txtMaximos.setText(app.df.format(prod.maximos));
				if (prod.minimos > 0)
					txtMinimos.setText(app.df.format(prod.minimos));
			}

			if (prod.dias_vigencia > 0)
				txtDiasVigencia.setText(String.valueOf(prod.dias_vigencia));
			if (prod.piezas_x_caja > 0)
				txtPiezasCaja.setText(String.valueOf(prod.piezas_x_caja));

			if (prod.num_modificadores > 0)
				txtNumModificadores.setText(String.valueOf(prod.num_modificadores));

			// These setChecked calls can run onCheckedChanged, which clears the price fields. So
			// the saved prices must be written after them, as they are here.
			if (prod.band_precio_con_iva.equals("s")) {
				rdPrecioConIva.setChecked(true);
				rdPrecioSinIva.setChecked(false);
				// The formatted text has its commas removed so that Double.parseDouble can read it
				// back. Every later parse also strips commas.
				txtPrecioVtaIVA1.setText(app.df.format(prod.precio_venta1).replace(",", ""));
				txtPrecioVtaIVA2.setText(app.df.format(prod.precio_venta2).replace(",", ""));
				txtPrecioVtaIVA3.setText(app.df.format(prod.precio_venta3).replace(",", ""));
			} else {
				rdPrecioConIva.setChecked(false);
				rdPrecioSinIva.setChecked(true);
				txtPrecioUnit1.setText(app.df.format(prod.precio_unit1).replace(",", ""));
				txtPrecioUnit2.setText(app.df.format(prod.precio_unit2).replace(",", ""));
				txtPrecioUnit3.setText(app.df.format(prod.precio_unit3).replace(",", ""));
			}

			txtObservaciones.setText(prod.observaciones_prod);
			// A product that asks for a comment at sale time reopens with the box checked and its
			// concept label shown.
			if (prod.band_comentario_venta.equals("s")) {
				ckComments.setChecked(true);
				lblConceptoComments.setVisibility(View.VISIBLE);
				txtConceptoCommets.setText(prod.concepto_comentario);
			}
			// For a manual-price product, all six price fields are emptied and disabled, which
			// matches how ThreadGuardar stores zero prices for such products.
			if (prod.band_precio_manual.equalsIgnoreCase("s")) {
				ckPrecioManual.setChecked(true);
				txtPrecioUnit1.setText("");
				txtPrecioUnit2.setText("");
				txtPrecioUnit3.setText("");
				txtPrecioVtaIVA1.setText("");
				txtPrecioVtaIVA2.setText("");
				txtPrecioVtaIVA3.setText("");
				txtPrecioUnit1.setEnabled(false);
				txtPrecioUnit2.setEnabled(false);
				txtPrecioUnit3.setEnabled(false);
				txtPrecioVtaIVA1.setEnabled(false);
				txtPrecioVtaIVA2.setEnabled(false);
				txtPrecioVtaIVA3.setEnabled(false);
			}

			// Cargar los impuestos existentes
			if (prod.id_iva > 0) {
				// Each of id_iva, id_ieps and id_isr loads at most one tab_ivas row into the tax
				// list. An id with no matching row adds nothing.
				c = db.rawQuery("SELECT id_iva, nom_iva, porcentaje_iva, id_tpoImpuesto FROM tab_ivas WHERE id_iva = " + prod.id_iva, null);
				if (c.moveToFirst())
					itemsImpuestos.add(new BeanItemGeneral(c.getInt(0), c.getString(1), c.getDouble(2), c.getInt(3)));
				c.close();
			}

			if (prod.id_ieps > 0) {
				c = db.rawQuery("SELECT id_iva, nom_iva, porcentaje_iva, id_tpoImpuesto FROM tab_ivas WHERE id_iva = " + prod.id_ieps, null);
				if (c.moveToFirst())
					itemsImpuestos.add(new BeanItemGeneral(c.getInt(0), c.getString(1), c.getDouble(2), c.getInt(3)));
				c.close();
			}

			if (prod.id_isr > 0) {
				c = db.rawQuery("SELECT id_iva, nom_iva, porcentaje_iva, id_tpoImpuesto FROM tab_ivas WHERE id_iva = " + prod.id_isr, null);
				if (c.moveToFirst())
					itemsImpuestos.add(new BeanItemGeneral(c.getInt(0), c.getString(1), c.getDouble(2), c.getInt(3)));
				c.close();
			}

			// The tax list must be filled before the price calculations below, because they take
			// their rate from this list.
			adapterImpuestos.notifyDataSetChanged();

			// Setting the cost already fires the cost watcher. The explicit calls that follow
			// recompute the three margins with the tax list now in place.
			txtPrecioCosto.setText(app.df.format(prod.precio_costo));
			onCalcularPrecio1();
			onCalcularPrecio2();
			onCalcularPrecio3();

			// Lists each additional field chosen in tab_camposSeleccionados once. Each row carries
			// this product's existing id_prodXCampo and value, or 0 and an empty string when the
			// product has none. ThreadGuardar gives new keys to entries with a first value of 0.
			c = db.rawQuery("SELECT IFNULL(id_prodXCampo, 0) AS id_prodXCampo, tab_camposAdicionales.id_adicional, nom_adicional, IFNULL(valor, '') AS valor  \r\n" +
					"FROM tab_camposAdicionales \r\n" +
					"   INNER JOIN tab_camposSeleccionados ON tab_camposAdicionales.id_adicional = tab_camposSeleccionados.id_adicional \r\n" +
					"   LEFT JOIN tab_productosXCampo ON tab_camposSeleccionados.id_adicional = tab_productosXCampo.id_adicional \r\n" +
					"                                    AND id_prod = " + prod.id_prod + " \r\n" +
					"GROUP BY tab_camposAdicionales.id_adicional", null);

			while (c.moveToNext()) {
				itemsAdicionales.add(new BeanItemGeneral(c.getInt(0), c.getInt(1), c.getString(2), c.getString(3)));
			}
			c.close();
		} else {
			// null marks new-product mode for the rest of the screen: validarCampos skips the id
			// exclusion and ThreadGuardar inserts.
			prod = null;
			// For a new product every selected field starts with key 0 and an empty value.
			c = db.rawQuery("SELECT 0 AS id_prodXCampo, tab_camposAdicionales.id_adicional, nom_adicional, '' AS valor  \r\n" +
					"FROM tab_camposAdicionales \r\n" +
					"   INNER JOIN tab_camposSeleccionados ON tab_camposAdicionales.id_adicional = tab_camposSeleccionados.id_adicional \r\n" +
					"GROUP BY tab_camposAdicionales.id_adicional", null);

			while (c.moveToNext()) {
				itemsAdicionales.add(new BeanItemGeneral(c.getInt(0), c.getInt(1), c.getString(2), c.getString(3)));
			}
			c.close();
		}

		// The additional-fields section is hidden when no fields are selected in the
		// configuration.
		if (itemsAdicionales.isEmpty())
			v.findViewById(R.id.linearAdicional).setVisibility(View.GONE);

		// When vender_con_inventario is "n", the maximum and minimum section is hidden.
		// validarCampos checks that same visibility to decide whether the limits are required.
		c = db.rawQuery("SELECT vender_con_inventario FROM tab_config", null);
		if (c.moveToFirst()) {
			if (c.getString(0).equalsIgnoreCase("n"))
				v.findViewById(R.id.layout_maximos_minimos).setVisibility(View.INVISIBLE);
		}
		c.close();

		adapter.notifyDataSetChanged();
		DatabaseManager.getInstance().closeDatabase();
	}

	@Override
	public void onClick(View v) {
		// Dispatches by view id, including the host's btnNuevo and btnGuardar, which were wired to
		// this fragment in onViewCreated.
		switch (v.getId()) {
			case R.id.btnNuevo:
				onNuevo();
				break;
			case R.id.btnGuardar:
				// The save task starts only after every check in validarCampos passes, and it runs
				// on the shared thread pool rather than the serial executor.
				if (validarCampos())
					new ThreadGuardar().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
				break;
			case R.id.btnAddCateg:
				setDialogCateg();
				break;
			case R.id.btnClave:
				// Fills in a generated key with the prefix "PRO" for the tab_productos.cve_prod
				// column. The key stays editable until it is saved.
				txtClave.setText(DBUtils.GenerarClave("tab_productos", "cve_prod", "PRO"));
				break;
			case R.id.btnAddImage:
				onImage();
				break;
			case R.id.btnQuitImage:
				onQuitar();
				break;
			case R.id.btnAddIVA:
				addImpuesto();
				break;
			case R.id.btnAltaIVA:
				setDialogImpuesto();
				break;
			default:
				break;
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Keeps the price fields' enabled state consistent with the manual-price box and the price
		// mode. Only the fields of the active mode accept input.
		switch (buttonView.getId()) {
			case R.id.ckComments:
				if (isChecked)
					lblConceptoComments.setVisibility(View.VISIBLE);
				else
					lblConceptoComments.setVisibility(View.INVISIBLE);
				break;
			case R.id.ckPrecioManual:
				// With manual pricing on, all six price fields are locked, and ThreadGuardar then
				// stores zero prices.
				if (isChecked) {
					txtPrecioUnit1.setEnabled(false);
					txtPrecioUnit2.setEnabled(false);
					txtPrecioUnit3.setEnabled(false);
					txtPrecioVtaIVA1.setEnabled(false);
					txtPrecioVtaIVA2.setEnabled(false);
					txtPrecioVtaIVA3.setEnabled(false);
				} else {
					// Turning manual pricing off clears and locks all six fields, then re-enables
					// only the group matching the selected radio button.
					txtPrecioUnit1.setText("");
					txtPrecioUnit2.setText("");
					txtPrecioUnit3.setText("");
					txtPrecioVtaIVA1.setText("");
					txtPrecioVtaIVA2.setText("");
					txtPrecioVtaIVA3.setText("");
					txtPrecioUnit1.setEnabled(false);
					txtPrecioUnit2.setEnabled(false);
					txtPrecioUnit3.setEnabled(false);
					txtPrecioVtaIVA1.setEnabled(false);
					txtPrecioVtaIVA2.setEnabled(false);
					txtPrecioVtaIVA3.setEnabled(false);
					// In net mode the tax-inclusive fields stay disabled, and their text colour is
					// set to black, presumably so the derived values stay readable.
					if (rdPrecioSinIva.isChecked()) {
						txtPrecioUnit1.setEnabled(true);
						txtPrecioUnit2.setEnabled(true);
						txtPrecioUnit3.setEnabled(true);
						txtPrecioVtaIVA1.setTextColor(getResources().getColor(android.R.color.black));
						txtPrecioVtaIVA2.setTextColor(getResources().getColor(android.R.color.black));
						txtPrecioVtaIVA3.setTextColor(getResources().getColor(android.R.color.black));
					} else {
						txtPrecioVtaIVA1.setEnabled(true);
						txtPrecioVtaIVA2.setEnabled(true);
						txtPrecioVtaIVA3.setEnabled(true);
						txtPrecioUnit1.setTextColor(getResources().getColor(android.R.color.black));
						txtPrecioUnit2.setTextColor(getResources().getColor(android.R.color.black));
						txtPrecioUnit3.setTextColor(getResources().getColor(android.R.color.black));
						// In edit mode, the saved tax-inclusive prices are restored when going
						// back to tax-inclusive entry.
						if (prod != null) {
							txtPrecioVtaIVA1.setText(app.df5.format(prod.precio_venta1));
							txtPrecioVtaIVA2.setText(app.df5.format(prod.precio_venta2));
							txtPrecioVtaIVA3.setText(app.df5.format(prod.precio_venta3));
						}
					}
				}
				break;
			case R.id.rdPrecioConIva:
				// Switching to tax-inclusive entry is ignored while manual pricing is on.
				// Otherwise all prices are cleared and the net fields become read-only outputs.
				if (isChecked && !ckPrecioManual.isChecked()) {
					txtPrecioUnit1.setEnabled(false);
					txtPrecioUnit1.setTextColor(getResources().getColor(android.R.color.black));
					txtPrecioUnit2.setEnabled(false);
					txtPrecioUnit2.setTextColor(getResources().getColor(android.R.color.black));
					txtPrecioUnit3.setEnabled(false);
					txtPrecioUnit3.setTextColor(getResources().getColor(android.R.color.black));
					txtPrecioVtaIVA1.setEnabled(true);
					txtPrecioVtaIVA1.requestFocus();
					txtPrecioVtaIVA2.setEnabled(true);
					txtPrecioVtaIVA2.requestFocus();
					txtPrecioVtaIVA3.setEnabled(true);
					// Each requestFocus moves focus, so after these three calls the focus ends on
					// the third tax-inclusive field.
					txtPrecioVtaIVA3.requestFocus();
					txtPrecioUnit1.setText("");
					txtPrecioUnit2.setText("");
					txtPrecioUnit3.setText("");
					txtPrecioVtaIVA1.setText("");
					txtPrecioVtaIVA2.setText("");
					txtPrecioVtaIVA3.setText("");
					// When editing, the saved tax-inclusive prices are refilled. Their watchers
					// then derive the net prices, because this radio button is now checked.
					if (prod != null) {
						txtPrecioVtaIVA1.setText(app.df5.format(prod.precio_venta1));
						txtPrecioVtaIVA2.setText(app.df5.format(prod.precio_venta2));
						txtPrecioVtaIVA3.setText(app.df5.format(prod.precio_venta3));
					}
				}
				break;
			case R.id.rdPrecioSinIva:
				// Switching to net entry clears all six prices and locks the tax-inclusive fields.
				// Those fields are then filled only by the calculation.
				if (isChecked && !ckPrecioManual.isChecked()) {
					txtPrecioUnit1.setEnabled(true);
					txtPrecioUnit2.setEnabled(true);
					txtPrecioUnit3.setEnabled(true);
					txtPrecioVtaIVA1.setEnabled(false);
					txtPrecioVtaIVA1.setTextColor(getResources().getColor(android.R.color.black));
					txtPrecioVtaIVA2.setEnabled(false);
					txtPrecioVtaIVA2.setTextColor(getResources().getColor(android.R.color.black));
					txtPrecioVtaIVA3.setEnabled(false);
					txtPrecioVtaIVA3.setTextColor(getResources().getColor(android.R.color.black));
					txtPrecioUnit1.requestFocus();
					txtPrecioUnit1.setText("");
					txtPrecioUnit2.setText("");
					txtPrecioUnit3.setText("");
					txtPrecioVtaIVA1.setText("");
					txtPrecioVtaIVA2.setText("");
					txtPrecioVtaIVA3.setText("");
				}
				break;
			default:
				break;
		}
	}

	@Override
	public void onItemChosen(View v, AdapterView<?> parent, View view, int position, long id) {
		// position is the index in the spinner, and it is used directly as an index into the list
		// backing that spinner.
		switch (v.getId()) {
			case R.id.spinnerUnidadMedida:
				onUnidadMedida();
				break;
			case R.id.spinnerTpoImpuesto:
				// The chosen type's id is passed on. The placeholder at position 0 passes 0, which
				// empties the rate list.
				onSelectedTpoImpuesto(itemsTpoImpuesto.get(position).id);
				break;
			case R.id.spinnerIVA:
				onSelectImpuesto(itemsIva.get(position).id);
				break;
			default:
				break;
		}
	}

	@Override
	public void onNothingChosen(View view, AdapterView<?> parent) {

	}

	/**
	 * Rebuilds the rate list for one tax type. Example: type 1 loads the placeholder plus every
	 * tab_ivas row with id_tpoImpuesto 1, and type 0 leaves the list empty.
	 */
	public void onSelectedTpoImpuesto(int id_tpoImpuesto) {
		itemsIva.clear();

		if (id_tpoImpuesto > 0) {
			itemsIva.add(new BeanItemGeneral(0, getString(R.string.seleccione)));
			// This opens and closes its own database connection, because it runs on spinner events
			// after onViewCreated has closed its connection.
			Cursor c = DatabaseManager.getInstance().openDatabase().rawQuery("SELECT id_iva, nom_iva, porcentaje_iva, id_tpoImpuesto FROM tab_ivas WHERE id_sinc <> 5 AND id_tpoImpuesto = " + id_tpoImpuesto, null);
			while (c.moveToNext()) {
				itemsIva.add(new BeanItemGeneral(c.getInt(0), c.getString(1), c.getDouble(2), c.getInt(3)));
			}
			c.close();
			DatabaseManager.getInstance().closeDatabase();
			// Once a type is chosen, new rates can be created with btnAltaIVA. The add button
			// stays hidden until onSelectImpuesto sees a real rate.
			spinnerIVA.setEnabled(true);
			btnAddIVA.setVisibility(View.INVISIBLE);
			btnAltaIVA.setVisibility(View.VISIBLE);
		} else {
			// With no type chosen, the rate spinner is disabled and both tax buttons are hidden.
			spinnerIVA.setEnabled(false);
			btnAddIVA.setVisibility(View.INVISIBLE);
			btnAltaIVA.setVisibility(View.INVISIBLE);
		}

		adapterIvas.notifyDataSetChanged();
	}

	/**
	 * Only a real rate (id other than the placeholder's 0) can be added to the product.
	 */
	public void onSelectImpuesto(int id_iva) {
		if (id_iva == 0)
			btnAddIVA.setVisibility(View.INVISIBLE);
		else
			btnAddIVA.setVisibility(View.VISIBLE);
	}

	/**
	 * Adds the selected rate to the product's tax list. The rate is taken from itemsIva at the
	 * spinner's current position.
	 */
	private void addImpuesto() {
		BeanItemGeneral impuesto = itemsIva.get(spinnerIVA.getSpinner().getSelectedItemPosition());
		for (BeanItemGeneral beanItemRecycler : itemsImpuestos) {
			// Two taxes with the same pk are treated as the same kind. This keeps at most one tax
			// per kind, which matches the single id_iva, id_ieps and id_isr slots written at save
			// time.
			if (impuesto.pk == beanItemRecycler.pk) {
				Toast.makeText(getContext(), R.string.ya_existe_un_impuesto_del_mismo_tipo, Toast.LENGTH_LONG).show();
				return;
			}
		}

		itemsImpuestos.add(impuesto);
		adapterImpuestos.notifyDataSetChanged();
		// The type spinner goes back to its placeholder so the next tax starts from a fresh
		// choice.
		spinnerTpoImpuesto.setSelection(0);
		// The pk 1 rate used by the price calculations may have just been added, so all three
		// price pairs are recomputed.
		onCalcularPrecio1();
		onCalcularPrecio2();
		onCalcularPrecio3();
	}

	/**
	 * Asks for a category name in a dialog. A non-blank name is inserted in the background by
	 * ThreadAddCatalog.
	 */
	private void setDialogCateg() {
		EditText txtCategName = new EditText(context);

		new AlertDialog.Builder(context)
				.setTitle(getString(R.string.alta_de_categoria))
				.setMessage(getString(R.string.agregue_el_nombre_de_la_categoria))
				.setView(txtCategName)
				.setPositiveButton(getString(R.string.guardar), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						String nombre = txtCategName.getText().toString();
						// A blank name only shows a warning and nothing is inserted. The dialog
						// still closes, because this is the positive button.
						if (nombre.trim().equals("")) {
							new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
									.setTitleText(getString(R.string.agregue_el_nombre_de_la_categoria))
									.show();
							return;
						}
						new ThreadAddCatalog(ThreadAddCatalog.ADD_CATEG, nombre, 0).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
					}
				})
				.setNegativeButton(getString(R.string.cancelar), null)
				.create()
				.show();
	}

	/**
	 * Asks for a tax percentage in a dialog. The new rate is created for the tax type selected in
	 * spinnerTpoImpuesto.
	 */
	private void setDialogImpuesto() {
		EditText txtPorcentaje = new EditText(context);

		new AlertDialog.Builder(context)
				.setTitle(getString(R.string.alta_de_impuesto))
				.setMessage(getString(R.string.agregue_el_porcentaje))
				.setView(txtPorcentaje)
				.setPositiveButton(getString(R.string.guardar), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						String porcentaje = txtPorcentaje.getText().toString();

						if (porcentaje.trim().equals("")) {
							new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
									.setTitleText(getString(R.string.agregue_el_porcentaje))
									.show();
							return;
						}

						// Text that does not parse leaves p at 0, so input that is not a number
						// and an explicit 0 get the same warning.
						double p = 0;
						try {
							p = Double.parseDouble(porcentaje);
						} catch (Exception ignored) {
						}
						if (p == 0) {
							new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
									.setTitleText(getString(R.string.agregue_el_porcentaje))
									.show();
							return;
						}

						// The kind is taken from the spinner position, not from the selected row's
						// id_tpoImpuesto. Positions 1, 2 and 3 become ADD_IVA, ADD_IEPS and
						// ADD_ISR.
						int tipo = spinnerTpoImpuesto.getSpinner().getSelectedItemPosition() == 1 ? ThreadAddCatalog.ADD_IVA :
								(spinnerTpoImpuesto.getSpinner().getSelectedItemPosition() == 2 ? ThreadAddCatalog.ADD_IEPS :
										(spinnerTpoImpuesto.getSpinner().getSelectedItemPosition() == 3 ? ThreadAddCatalog.ADD_ISR : 0));

						// The name is left empty because ThreadAddCatalog names a new rate after
						// its percentage.
						new ThreadAddCatalog(tipo, "", p).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
					}
				})
				.setNegativeButton(getString(R.string.cancelar), null)
				.create()
				.show();
	}

	/**
	 * Replaces the product image without updating the preview or the remove button. Only the
	 * picker and camera callbacks do that.
	 */
	public void setBitmap(Bitmap bitmap) {
		mBitmap = bitmap;
	}

	/**
	 * Recomputes price pair 1 and margin 1 from whichever field is the input in the current mode.
	 * Parse errors leave a value at 0, and any other error ends the method silently through the
	 * outer catch.
	 */
	public void onCalcularPrecio1() {
		try {
			double porc = 0;

			// Only the tax with pk 1 (the one saved as id_iva) affects prices. With no such entry
			// the rate stays 0, and the net and tax-inclusive prices come out equal.
			for (BeanItemGeneral beanItemRecycler : itemsImpuestos) {
				if (beanItemRecycler.pk == 1) {
					porc = beanItemRecycler.valor;
					break;
				}
			}

			// Net mode: tax-inclusive = net × (1 + rate). Example: net 100 with rate 0.16 gives
			// 100 × 0.16 + 100 = 116, written through app.df5.
			if (rdPrecioSinIva.isChecked()) {
				double total = 0, precioUnit = 0;
				try {
					precioUnit = Double.parseDouble(txtPrecioUnit1.getText().toString().replace(",", ""));
				} catch (Exception ex) {
				}
				try {
					total = precioUnit * porc;
					total += precioUnit;
					if (total > 0) {
						txtPrecioVtaIVA1.setText(app.df5.format(total));
					} else {
						// A zero result clears the derived field, and only when it has text, so an
						// already empty field is not rewritten.
						if (txtPrecioVtaIVA1.getText().toString().length() > 0)
							txtPrecioVtaIVA1.setText("");
					}
				} catch (Exception ex) {
					return;
				}
			} else {
				// Tax-inclusive mode: net = tax-inclusive ÷ factor, where the factor is built from
				// the rate's text rather than by arithmetic.
				double total = 0, precioVtaIva = 0;
				try {
					precioVtaIva = Double.parseDouble(txtPrecioVtaIVA1.getText().toString().replace(",", ""));
				} catch (Exception ex) {
				}
				try {
					// Builds the factor as "1." followed by the rate's digits. Rate 0.16 gives
					// "0.16", then "1.16". Rate 16.0 loses its dot to become "160", then "1.160".
					// Both give factor 1.16, so 116 ÷ 1.16 = 100.
					String porcString = String.valueOf(porc);
					String noProc = "1.";

					if (porcString.startsWith("0.")) {
						noProc = noProc + porcString.substring(porcString.indexOf(".") + 1);
					} else {
						porcString = porcString.replace(".", "").replace(",", "");
						noProc = noProc + porcString;
					}
					double factor = Double.parseDouble(noProc);
					total = precioVtaIva / factor;

					if (total > 0) {
						txtPrecioUnit1.setText(app.df5.format(total));
					} else {
						if (txtPrecioUnit1.getText().toString().length() > 0)
							txtPrecioUnit1.setText("");
					}
				} catch (Exception ex) {
					return;
				}
			}

			// Margin = net price − cost. Example: net 100 and cost 70 give 30. The margin is left
			// unchanged when either field is empty.
			if (!txtPrecioUnit1.getText().toString().equals("") && !txtPrecioCosto.getText().toString().equals("")) {

				double valorUtilidad = 0;
				try {
					valorUtilidad = Double.parseDouble(txtPrecioUnit1.getText().toString().replace(",", ""))
							- Double.parseDouble(txtPrecioCosto.getText().toString().replace(",", ""));

					txtUtilidad1.setText(app.df.format(valorUtilidad));
				} catch (Exception ex) {
					txtUtilidad1.setText(app.df.format(0));
				}

			}

			// When both prices are empty or zero the margin is cleared, so validarCampos, which
			// skips empty margins, does not reject it.
			double precioUnit = 0, precioVentaIVA = 0;

			try {
				precioUnit = Double.parseDouble(txtPrecioUnit1.getText().toString().replace(",", ""));
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			try {
				precioVentaIVA = Double.parseDouble(txtPrecioVtaIVA1.getText().toString().replace(",", ""));
			} catch (Exception ex) {
				ex.printStackTrace();
			}

			if (precioUnit == 0 && precioVentaIVA == 0) {
				txtUtilidad1.setText("");
			}
		} catch (Exception ignored) {
		}
	}

	/**
	 * Same calculation as onCalcularPrecio1, applied to net price 2, tax-inclusive price 2 and
	 * margin 2.
	 */
	public void onCalcularPrecio2() {
		try {
			double porc = 0;

			for (BeanItemGeneral beanItemRecycler : itemsImpuestos) {
				if (beanItemRecycler.pk == 1) {
					porc = beanItemRecycler.valor;
					break;
				}
			}

			// Net mode, for example net 50 with rate 0.16 gives 58 in txtPrecioVtaIVA2.
			if (rdPrecioSinIva.isChecked()) {
				double total = 0, precioUnit = 0;
				try {
					precioUnit = Double.parseDouble(txtPrecioUnit2.getText().toString().replace(",", ""));
				} catch (Exception ex) {
				}
				try {
					total = precioUnit * porc;
					total += precioUnit;
					if (total > 0) {
						txtPrecioVtaIVA2.setText(app.df5.format(total));
					} else {
						if (txtPrecioVtaIVA2.getText().toString().length() > 0)
							txtPrecioVtaIVA2.setText("");
					}
				} catch (Exception ex) {
					return;
				}
			} else {
				double total = 0, precioVtaIva = 0;
				try {
					precioVtaIva = Double.parseDouble(txtPrecioVtaIVA2.getText().toString().replace(",", ""));
				} catch (Exception ex) {
				}
				try {
					// Same factor construction from the rate text as price 1, for example a rate
					// of 0.16 gives a factor of 1.16.
					String porcString = String.valueOf(porc);
					String noProc = "1.";

					if (porcString.startsWith("0.")) {
						noProc = noProc + porcString.substring(porcString.indexOf(".") + 1);
					} else {
						porcString = porcString.replace(".", "").replace(",", "");
						noProc = noProc + porcString;
					}
					double factor = Double.parseDouble(noProc);
					total = precioVtaIva / factor;

					if (total > 0) {
						txtPrecioUnit2.setText(app.df5.format(total));
					} else {
						if (txtPrecioUnit2.getText().toString().length() > 0)
							txtPrecioUnit2.setText("");
					}
				} catch (Exception ex) {
					return;
				}
			}

			// Margin 2 = net price 2 − cost. A parse failure shows a margin of 0 instead.
			if (!txtPrecioUnit2.getText().toString().equals("") && !txtPrecioCosto.getText().toString().equals("")) {

				double valorUtilidad = 0;
				try {
					valorUtilidad = Double.parseDouble(txtPrecioUnit2.getText().toString().replace(",", ""))
							- Double.parseDouble(txtPrecioCosto.getText().toString().replace(",", ""));

					txtUtilidad2.setText(app.df.format(valorUtilidad));
				} catch (Exception ex) {
					txtUtilidad2.setText(app.df.format(0));
				}

			}

			double precioUnit = 0, precioVentaIVA = 0;

			try {
				precioUnit = Double.parseDouble(txtPrecioUnit2.getText().toString().replace(",", ""));
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			try {
				precioVentaIVA = Double.parseDouble(txtPrecioVtaIVA2.getText().toString().replace(",", ""));
			} catch (Exception ex) {
				ex.printStackTrace();
			}

			if (precioUnit == 0 && precioVentaIVA == 0) {
				txtUtilidad2.setText("");
			}
		} catch (Exception ignored) {
		}
	}

	/**
	 * Same calculation for price 3. Here a parse failure while computing the margin goes straight
	 * to the outer catch, so the trailing margin-clearing step is skipped too.
	 */
	public void onCalcularPrecio3() {
		try {
			double porc = 0;

			for (BeanItemGeneral beanItemRecycler : itemsImpuestos) {
				if (beanItemRecycler.pk == 1) {
					porc = beanItemRecycler.valor;
					break;
				}
			}

			if (rdPrecioSinIva.isChecked()) {
				double total = 0, precioUnit = 0;
				try {
					precioUnit = Double.parseDouble(txtPrecioUnit3.getText().toString().replace(",", ""));
				} catch (Exception ex) {
				}
				try {
					total = precioUnit * porc;
					total += precioUnit;
					if (total > 0) {
						txtPrecioVtaIVA3.setText(app.df5.format(total));
					} else {
						if (txtPrecioVtaIVA3.getText().toString().length() > 0)
							txtPrecioVtaIVA3.setText("");
					}
				} catch (Exception ex) {
					return;
				}
			} else {
				double total = 0, precioVtaIva = 0;
				try {
					precioVtaIva = Double.parseDouble(txtPrecioVtaIVA3.getText().toString().replace(",", ""));
				} catch (Exception ignored) {
				}
				try {
					// Builds the same "1." plus rate-digits factor used for prices 1 and 2.
					String porcString = String.valueOf(porc);
					String noProc = "1.";

					if (porcString.startsWith("0.")) {
						noProc = noProc + porcString.substring(porcString.indexOf(".") + 1);
					} else {
						porcString = porcString.replace(".", "").replace(",", "");
						noProc = noProc + porcString;
					}
					double factor = Double.parseDouble(noProc);
					total = precioVtaIva / factor;

					if (total > 0) {
						txtPrecioUnit3.setText(app.df5.format(total));
					} else {
						if (txtPrecioUnit3.getText().toString().length() > 0)
							txtPrecioUnit3.setText("");
					}
				} catch (Exception ex) {
					return;
				}
			}

			// Margin 3 = net price 3 − cost, formatted with app.df.
			if (!txtPrecioUnit3.getText().toString().equals("") && !txtPrecioCosto.getText().toString().equals("")) {
				double precio3 = 0, precioCosto = 0;

				precio3 = Double.parseDouble(txtPrecioUnit3.getText().toString().replace(",", ""));
				precioCosto = Double.parseDouble(txtPrecioCosto.getText().toString().replace(",", ""));

				txtUtilidad3.setText(app.df.format(precio3 - precioCosto));
			}

			double precioUnit = 0, precioVentaIVA = 0;

			try {
				precioUnit = Double.parseDouble(txtPrecioUnit3.getText().toString().replace(",", ""));
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			try {
				precioVentaIVA = Double.parseDouble(txtPrecioVtaIVA3.getText().toString().replace(",", ""));
			} catch (Exception ex) {
				ex.printStackTrace();
			}

			// Clears margin 3 when both prices for set 3 are zero or unreadable.
			if (precioUnit == 0 && precioVentaIVA == 0) {
				txtUtilidad3.setText("");
			}

		} catch (Exception ignored) {
		}
	}

	/**
	 * Changes the per-box field's hint according to the unit's position in the spinner, not its
	 * id. Positions 1 to 4 pick pieces, kilos, litres or metres, and any other position keeps the
	 * previous hint.
	 */
	private void onUnidadMedida() {
		switch (spinnerUnidadMedida.getSpinner().getSelectedItemPosition()) {
			case 1:
				layout_PiezasCaja.setHint(getString(R.string.piezas_por_caja));
				break;
			case 2:
				layout_PiezasCaja.setHint(getString(R.string.kilos_por_caja));
				break;
			case 3:
				layout_PiezasCaja.setHint(getString(R.string.litros_por_caja));
				break;
			case 4:
				layout_PiezasCaja.setHint(getString(R.string.metros_por_caja));
				break;
			default:
				break;
		}
	}

	/**
	 * Inserts a new category or tax rate in the background, then appends it to the matching
	 * spinner list on the UI thread, so it can be chosen without reloading the screen.
	 */
	private class ThreadAddCatalog extends AsyncTask<Void, Integer, Boolean> {
		/**
		 * The kind selector. ADD_IVA, ADD_IEPS and ADD_ISR are also written as id_tpoImpuesto of
		 * the new rate and as the fourth constructor argument of its list entry.
		 */
		public static final int ADD_CATEG = 0;
		public static final int ADD_IVA = 1;
		public static final int ADD_IEPS = 2;
		public static final int ADD_ISR = 3;

		private LoadingDialog mLoadingDialog;
		private final String nombre;
		private final double porcentaje;
		private final int tipo;
		/**
		 * Key of the inserted row, set in doInBackground and read in onPostExecute to build the
		 * new list entry.
		 */
		private int pkNuevo;

		public ThreadAddCatalog(int tipo, String nombre, double porcentaje) {
			this.tipo = tipo;
			this.nombre = nombre;
			this.porcentaje = porcentaje;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The loading dialog is created and shown on the UI thread before the insert begins,
			// and dismissed in onPostExecute.
			mLoadingDialog = new LoadingDialog(getActivity());
			mLoadingDialog.setText(getString(R.string.guardando_producto));
			mLoadingDialog.show();
		}

		@Override
		protected Boolean doInBackground(Void... params) {

			SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();

			// The key comes from DBUtils.ObtenerMaxID. The row gets id_tpoProd 1, a generated
			// "CAT" key, an empty cve_sat, id_sinc 1 and the current date.
			if (tipo == ADD_CATEG) {
				int pk = DBUtils.ObtenerMaxID(db, "tab_categorias", "id_cat");

				SQLiteStatement stat = db.compileStatement("INSERT OR REPLACE INTO tab_categorias(id_cat, id_tpoProd, cve_cat, nom_cat, cve_sat, id_sinc, fecha_sinc) VALUES(?,?,?,?,?,?,?)");
				stat.bindLong(1, pk);
				stat.bindLong(2, 1);
				stat.bindString(3, DBUtils.GenerarClave("tab_categorias", "cve_cat", "CAT"));
				stat.bindString(4, nombre);
				stat.bindString(5, "");
				stat.bindLong(6, 1);
				stat.bindString(7, FechaManager.getdate());
				stat.execute();
				stat.close();

				// The key is kept here; the list and its adapter change together in
				// onPostExecute.
				pkNuevo = pk;
			} else {
				// Rates take their key from DBUtils.ObtenerMaxID on tab_ivas and a generated "IMP"
				// code.
				int pk = DBUtils.ObtenerMaxID(db, "tab_ivas", "id_iva");

				// The rate's display name is its percentage as Java prints a double. Example: 16
				// becomes "16.0", the same text onPostExecute shows in the list.
				String porcentajeString = String.valueOf(porcentaje);
				SQLiteStatement stat = db.compileStatement("INSERT OR REPLACE INTO tab_ivas(id_iva, cve_iva, nom_iva, porcentaje_iva, id_tpoImpuesto, id_sinc, fecha_sinc) VALUES(?,?,?,?,?,?,?)");
				stat.bindLong(1, pk);
				stat.bindString(2, DBUtils.GenerarClave("tab_ivas", "cve_iva", "IMP"));
				stat.bindString(3, porcentajeString);
				stat.bindDouble(4, porcentaje);
				stat.bindLong(5, tipo);
				stat.bindLong(6, 1);
				stat.bindString(7, FechaManager.getdate());
				stat.executeInsert();
				stat.close();

				pkNuevo = pk;
			}

			// The connection is closed before returning. doInBackground always returns true, so
			// onPostExecute always reports success.
			DatabaseManager.getInstance().closeDatabase();
			return true;
		}

		@Override
		protected void onPostExecute(final Boolean success) {
			super.onPostExecute(success);

			mLoadingDialog.dismiss();

			// The new category is appended as the last spinner entry. Its id is what ThreadGuardar
			// saves if it is selected.
			if (tipo == ADD_CATEG) {
				itemsCateg.add(new BeanItemGeneral(pkNuevo, nombre));
				adapterCategs.notifyDataSetChanged();
				new SweetAlertDialog(context, SweetAlertDialog.SUCCESS_TYPE)
						.setTitleText(getString(R.string.categoria_agregada))
						.show();
			} else {
				// The new rate is appended to the current rate list whatever type that list was
				// loaded for. The user then selects it and adds it with btnAddIVA.
				itemsIva.add(new BeanItemGeneral(pkNuevo, String.valueOf(porcentaje), porcentaje, tipo));
				adapterIvas.notifyDataSetChanged();
				new SweetAlertDialog(context, SweetAlertDialog.SUCCESS_TYPE)
						.setTitleText(getString(R.string.impuesto_agregado))
						.show();
			}
		}
	}

	/**
	 * Saves the form. onPreExecute copies the form into prod on the UI thread, doInBackground
	 * writes the rows, and onPostExecute refreshes the sales screen and clears the form.
	 */
	private class ThreadGuardar extends AsyncTask<Void, Integer, Boolean> {

		private LoadingDialog mLoadingDialog;
		/**
		 * True only when this save created prod. It selects the insert path that also writes the
		 * starting inventory rows, and the "added" message.
		 */
		private boolean bandNuevo;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mLoadingDialog = new LoadingDialog(getActivity());
			mLoadingDialog.setText(getString(R.string.guardando_producto));
			mLoadingDialog.show();

			// A null prod means a new product. The fields set below overwrite any stale values,
			// and id_prod is assigned in doInBackground.
			if (prod == null) {
				prod = new Prod();
				bandNuevo = true;
			}

			prod.cve_prod = txtClave.getText().toString().trim();
			prod.nom_prod = txtNombre.getText().toString().trim();
			prod.cod_barras_prod = txtCodigoBarras.getText().toString().trim();

			// The image name is derived from the key, for example key PRO1 gives "PRO1.jpg".
			// doInBackground writes or deletes that file to match.
			if (mBitmap == null)
				prod.imagen_prod = "";
			else
				prod.imagen_prod = prod.cve_prod + ".jpg";

			// Unreadable or empty numeric text is stored as 0 rather than aborting the save.
			prod.precio_costo = 0;
			try {
				prod.precio_costo = Double.parseDouble(txtPrecioCosto.getText().toString().trim().replace(",", ""));
			} catch (Exception ex) {
				prod.precio_costo = 0;
			}

			prod.precio_unit1 = 0;
			prod.precio_unit2 = 0;
			prod.precio_unit3 = 0;

			// Manual-price products keep all three net prices at 0, whatever the fields contain.
			if (!ckPrecioManual.isChecked()) {
				try {
					prod.precio_unit1 = Double.parseDouble(txtPrecioUnit1.getText().toString().trim().replace(",", ""));
				} catch (Exception ex) {
					prod.precio_unit1 = 0;
				}
				try {
					prod.precio_unit2 = Double.parseDouble(txtPrecioUnit2.getText().toString().trim().replace(",", ""));
				} catch (Exception ex) {
					prod.precio_unit2 = 0;
				}
				try {
					prod.precio_unit3 = Double.parseDouble(txtPrecioUnit3.getText().toString().trim().replace(",", ""));
				} catch (Exception ex) {
					prod.precio_unit3 = 0;
				}
			}

			// The saved flag records which price group was the input, so onViewCreated can restore
			// the same mode.
			if (rdPrecioConIva.isChecked())
				prod.band_precio_con_iva = "s";
			else if (rdPrecioSinIva.isChecked())
				prod.band_precio_con_iva = "n";
			// Each tax slot is reset and then filled from the list by kind: pk 1 fills id_iva, 2
			// fills id_ieps and 3 fills id_isr. A removed tax therefore saves as 0.
			prod.id_iva = 0;
			prod.id_ieps = 0;
			prod.id_isr = 0;

			for (BeanItemGeneral beanItemRecycler : itemsImpuestos) {

				switch (beanItemRecycler.pk) {
					case 1:
						prod.id_iva = beanItemRecycler.id;
						break;
					case 2:
						prod.id_ieps = beanItemRecycler.id;
						break;
					case 3:
						prod.id_isr = beanItemRecycler.id;
						break;
				}
			}

			// validarCampos has already rejected position 0, so these lookups give real ids.
			prod.id_cat = itemsCateg.get(spinnerCateg.getSpinner().getSelectedItemPosition()).id;
			prod.id_unidad = itemsUnidadMed.get(spinnerUnidadMedida.getSpinner().getSelectedItemPosition()).id;
			prod.maximos = 0;
			prod.minimos = 0;
			// An empty field saves as 0. A non-empty field must parse, and the checks in
			// validarCampos ensure that while the limits section is visible.
			if (!txtMaximos.getText().toString().equals(""))
				prod.maximos = Double.parseDouble(txtMaximos.getText().toString().trim().replace(",", ""));
			if (!txtMinimos.getText().toString().equals(""))
				prod.minimos = Double.parseDouble(txtMinimos.getText().toString().trim().replace(",", ""));

			// A blank modifier count or expiry-days field saves as 0, the same value that
			// onViewCreated shows as an empty field.
			prod.num_modificadores = 0;
			if (!txtNumModificadores.getText().toString().equals(""))
				prod.num_modificadores = Integer.parseInt(txtNumModificadores.getText().toString());

			prod.dias_vigencia = 0;
			if (!txtDiasVigencia.getText().toString().equals(""))
				prod.dias_vigencia = Integer.parseInt(txtDiasVigencia.getText().toString());

			prod.piezas_x_caja = 0;
			if (!txtPiezasCaja.getText().toString().equals(""))
				prod.piezas_x_caja = Integer.parseInt(txtPiezasCaja.getText().toString().trim().replace(",", ""));

			prod.observaciones_prod = txtObservaciones.getText().toString().trim();
			// One timestamp is shared by the product, its link rows and, for a new product, its
			// inventory rows.
			prod.fecha_sinc = FechaManager.getdate();

			prod.band_comentario_venta = "n";
			prod.concepto_comentario = "";

			// The concept is stored only when the comment box is checked, and is otherwise reset
			// to an empty string.
			if (ckComments.isChecked()) {
				prod.band_comentario_venta = "s";
				prod.concepto_comentario = txtConceptoCommets.getText().toString().trim();
			}

			prod.band_precio_manual = "n";
			if (ckPrecioManual.isChecked())
				prod.band_precio_manual = "s";
		}

		/**
		 * Writes everything on a background thread using the prod built in onPreExecute. The image
		 * file is written after the database is closed.
		 */
		@Override
		protected Boolean doInBackground(Void... params) {
			SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();

			// A new product also gets a movement row in tab_inventarios_prod and a row in
			// tab_inventarios_fisico_prod, both with zero quantities.
			if (bandNuevo) {
				int id_lic = 0, id_sucursal = 0;
				// Assigning the id before the inventory inserts lets both rows refer to it, and
				// the product upsert below uses the same id.
				prod.id_prod = DBUtils.ObtenerMaxID(db, "tab_productos", "id_prod");
				prod.id_sinc = 1;

				int pk = DBUtils.ObtenerMaxID(db, "tab_inventarios_prod", "id_inv");

				// The licence and branch come from tab_config. They stay 0 if the table has no
				// row.
				Cursor c = db.rawQuery("SELECT id_lic, id_sucursal FROM tab_config", null);

				if (c.moveToFirst()) {
					id_lic = c.getInt(0);
					id_sucursal = c.getInt(1);
				}
				c.close();

				// Starting movement with id_tpoMov 6, no supplier and zero previous, moved and
				// current balances, recorded for the logged-in user.
				SQLiteStatement sttm = db.compileStatement("INSERT OR REPLACE INTO tab_inventarios_prod" +
						"(id_inv, id_lic, id_sucursal, folio_ped, id_usu, id_prod, id_tpoMov, id_prov, fecha_inv, saldo_anterior, cantidad_inv, saldo_actual, id_sinc, fecha_sinc)" +
						" VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
				sttm.bindLong(1, pk);//id_inv
				sttm.bindLong(2, id_lic);//id_lic
				sttm.bindLong(3, id_sucursal);//id_sucursal
				sttm.bindString(4, "");//folio_ped
				sttm.bindLong(5, app.beanUser.id_usu);//id_usu
				sttm.bindLong(6, prod.id_prod);//id_prod
				sttm.bindLong(7, 6);//id_tpoMov
				sttm.bindLong(8, 0);//id_prov
				sttm.bindString(9, FechaManager.getdate());//fecha_inv
				sttm.bindDouble(10, 0);//saldo_anterior
				sttm.bindDouble(11, 0);//cantidad_inv
				sttm.bindDouble(12, 0);//saldo_actual
				sttm.bindLong(13, 1);//id_sinc
				sttm.bindString(14, prod.fecha_sinc);//fecha_sinc
				sttm.execute();
				sttm.close();

				// MAX over an empty table is NULL, which IFNULL turns into 1, so the folio is
				// always built from a number. Example: no rows gives getFolioPed(1).
				String folio = BeanVenta.getFolioPed(1);

				c = db.rawQuery("SELECT IFNULL(MAX(CAST(folio_fisico AS INT)), 1) AS folio FROM tab_inventarios_fisico_prod", null);

				if (c.moveToFirst())
					folio = BeanVenta.getFolioPed(c.getInt(c.getColumnIndexOrThrow("folio")));

				c.close();

				pk = DBUtils.ObtenerMaxID(db, "tab_inventarios_fisico_prod", "id_inv");

				sttm = db.compileStatement("INSERT INTO tab_inventarios_fisico_prod(id_inv, id_lic, id_sucursal, id_usu, folio_fisico, id_prod, inv_actual, saldo_actual, id_sinc, fecha_sinc) VALUES(?,?,?,?,?,?,?,?,?,?)");
				sttm.bindLong(1, pk);//id_inv
				sttm.bindLong(2, id_lic);//id_lic
				sttm.bindLong(3, id_sucursal);//id_sucursal
				sttm.bindLong(4, app.beanUser.id_usu);//id_usu
				sttm.bindString(5, folio);//folio_fisico
				sttm.bindLong(6, prod.id_prod);//id_prod
				sttm.bindDouble(7, 0);//inv_actual
				sttm.bindDouble(8, 0);//saldo_actual
				sttm.bindLong(9, 1);//id_sinc
				sttm.bindString(10, prod.fecha_sinc);//fecha_sinc
				sttm.execute();
				sttm.close();
			}

			// INSERT OR REPLACE serves both paths. A new product inserts under its fresh id, and
			// an edited product replaces the row with the same id_prod.
			SQLiteStatement statement = db.compileStatement("INSERT OR REPLACE INTO tab_productos" +
					"(id_prod, id_tpoProd, cve_prod, nom_prod, cod_barras_prod, imagen_prod, precio_costo," +
					" precio_unit1, precio_unit2, precio_unit3, band_precio_con_iva, id_iva, id_ieps, " +
					"id_isr, id_cat, id_unidad, maximos, minimos, num_modificadores, dias_vigencia, piezas_x_caja, " +
					"observaciones_prod, band_comentario_venta, concepto_comentario, band_precio_manual," +
					" id_sinc, fecha_sinc)" +
					" VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
			statement.bindLong(1, prod.id_prod);
			statement.bindLong(2, 1);
			statement.bindString(3, prod.cve_prod);
			statement.bindString(4, prod.nom_prod);
			statement.bindString(5, prod.cod_barras_prod);
			statement.bindString(6, prod.imagen_prod);
			statement.bindDouble(7, prod.precio_costo);
			statement.bindDouble(8, prod.precio_unit1);
			statement.bindDouble(9, prod.precio_unit2);
			statement.bindDouble(10, prod.precio_unit3);
			statement.bindString(11, prod.band_precio_con_iva);
			statement.bindLong(12, prod.id_iva);
			statement.bindLong(13, prod.id_ieps);
			statement.bindLong(14, prod.id_isr);
			statement.bindLong(15, prod.id_cat);
			statement.bindLong(16, prod.id_unidad);
			statement.bindDouble(17, prod.maximos);
			statement.bindDouble(18, prod.minimos);
			statement.bindLong(19, prod.num_modificadores);
			statement.bindLong(20, prod.dias_vigencia);
			statement.bindDouble(21, prod.piezas_x_caja);
			statement.bindString(22, prod.observaciones_prod);
			statement.bindString(23, prod.band_comentario_venta);
			statement.bindString(24, prod.concepto_comentario);
			statement.bindString(25, prod.band_precio_manual);
			// New products get id_sinc 1. An edited product keeps the id_sinc value it was loaded
			// with.
			statement.bindLong(26, prod.id_sinc);
			statement.bindString(27, prod.fecha_sinc);
			statement.execute();
			statement.close();

			// The modifier links are rebuilt: all existing rows are deleted, then one row is
			// inserted per currently selected modifier.
			db.execSQL("DELETE FROM tab_productosXMod WHERE id_prod = " + prod.id_prod);

			// Keys run on from ObtenerMaxID. Example: a first key of 40 with three modifiers
			// selected gives 40, 41 and 42.
			int pk = DBUtils.ObtenerMaxID(db, "tab_productosXMod", "id_prodXMod");
			for (long id : spinnerMods.getSelectedIds()) {
				SQLiteStatement stat = db.compileStatement("INSERT INTO tab_productosXMod(id_prodXMod, id_prod, id_mod, id_sinc, fecha_sinc) VALUES(?,?,?,?,?)");
				stat.bindLong(1, pk);
				stat.bindLong(2, prod.id_prod);
				stat.bindLong(3, id);
				stat.bindLong(4, 1);
				stat.bindString(5, prod.fecha_sinc);
				stat.execute();
				stat.close();
				pk++;
			}

			// Supplier links are rebuilt the same way, with their own key sequence from
			// tab_productosXProv.
			db.execSQL("DELETE FROM tab_productosXProv WHERE id_prod = " + prod.id_prod);

			pk = DBUtils.ObtenerMaxID(db, "tab_productosXProv", "id_prodXProv");

			for (long id : spinnerProveedores.getSelectedIds()) {
				SQLiteStatement stat = db.compileStatement("INSERT INTO tab_productosXProv(id_prodXProv, id_prod, id_prov, id_sinc, fecha_sinc) VALUES(?,?,?,?,?)");
				stat.bindLong(1, pk);
				stat.bindLong(2, prod.id_prod);
				stat.bindLong(3, id);
				stat.bindLong(4, 1);
				stat.bindString(5, prod.fecha_sinc);
				stat.execute();
				stat.close();
				pk++;
			}

			// Only entries with pk 0 need a key. The first one asks ObtenerMaxID and later ones
			// count up, so a single save does not repeat a key.
			pk = 0;
			for (BeanItemGeneral beanItemRecycler : itemsAdicionales) {
				if (beanItemRecycler.pk == 0) {
					if (pk == 0)
						pk = DBUtils.ObtenerMaxID(db, "tab_productosXCampo", "id_prodXCampo");
					else
						pk++;
					// Writing the key back into the entry makes a later save from the same list
					// replace this row instead of adding another.
					beanItemRecycler.pk = pk;
				}

				// Every field is written, including empty values, and the DELETE below then
				// removes the empty ones.
				SQLiteStatement stat = db.compileStatement("INSERT OR REPLACE INTO tab_productosXCampo(id_prodXCampo, id_prod, id_adicional, valor, id_sinc, fecha_sinc) VALUES(?,?,?,?,?,?)");
				stat.bindLong(1, beanItemRecycler.pk);
				stat.bindLong(2, prod.id_prod);
				stat.bindLong(3, beanItemRecycler.id);
				stat.bindString(4, beanItemRecycler.valor3.trim());
				stat.bindLong(5, 1);
				stat.bindString(6, prod.fecha_sinc);
				stat.execute();
				stat.close();
			}

			// Additional fields left blank end up with no row for this product.
			db.execSQL("DELETE FROM tab_productosXCampo WHERE id_prod = " + prod.id_prod + " AND valor = '' ");

			DatabaseManager.getInstance().closeDatabase();

			// With no image, any leftover file for this key is deleted, so removing the image in
			// the form removes it from storage too.
			if (mBitmap == null) {
				if (BitmapUtils.getImageFile(prod.cve_prod + ".jpg").exists()) {
					Log.w("TAG", "Borrando Imagen");
					BitmapUtils.getImageFile(prod.cve_prod + ".jpg").delete();
				}
			} else
				BitmapUtils.saveBitmapImage(mBitmap, prod.cve_prod + ".jpg");

			return true;
		}

		@Override
		protected void onPostExecute(final Boolean success) {
			super.onPostExecute(success);

			mLoadingDialog.dismiss();
			// The sales screen reloads its categories and products so the saved product shows
			// there straight away.
			context.frag_venta.updateCategsProds();

			if (bandNuevo)
				new SweetAlertDialog(getActivity(), SweetAlertDialog.SUCCESS_TYPE)
						.setTitleText(getString(R.string.producto_agregado))
						.show();
			else
				new SweetAlertDialog(getActivity(), SweetAlertDialog.SUCCESS_TYPE)
						.setTitleText(getString(R.string.producto_actualizado))
						.show();

			// The form is cleared after every save, and prod is set back to null so the next save
			// inserts a new product.
			onNuevo();
		}

		@Override
		protected void onProgressUpdate(Integer... progress) {
			super.onProgressUpdate(progress);
		}
	}

	/**
	 * Returns the form to new-product mode. It must also reset the shared lists, because the
	 * adapters and multi-spinners keep showing them.
	 */
	private void onNuevo() {
		// Clearing prod makes validarCampos stop excluding an id and makes ThreadGuardar insert.
		prod = null;
		txtClave.setEnabled(true);
		getView().findViewById(R.id.btnClave).setEnabled(true);
		txtClave.setText("");
		txtNombre.setText("");
		txtCodigoBarras.setText("");
		txtPrecioUnit1.setText("");
		txtPrecioUnit2.setText("");
		txtPrecioUnit3.setText("");
		txtPrecioVtaIVA1.setText("");
		txtPrecioVtaIVA2.setText("");
		txtPrecioVtaIVA3.setText("");
		txtDiasVigencia.setText("");
		txtNumModificadores.setText("");
		spinnerTpoImpuesto.setSelection(0);
		spinnerIVA.setSelection(0);
		spinnerCateg.setSelection(0);
		spinnerUnidadMedida.setSelection(0);
		txtMaximos.setText("");
		txtMinimos.setText("");
		txtPiezasCaja.setText("");
		txtObservaciones.setText("");
		txtPrecioCosto.setText("");
		txtUtilidad1.setText("");
		txtConceptoCommets.setText("");
		ckComments.setChecked(false);
		ckPrecioManual.setChecked(false);
		lblConceptoComments.setVisibility(View.INVISIBLE);

		// Entries are reused for the next product, so their keys go back to 0 (new) and their
		// values are emptied.
		for (BeanItemGeneral beanItemRecycler : itemsAdicionales) {
			beanItemRecycler.pk = 0;
			beanItemRecycler.valor3 = "";
		}

		adapter.notifyDataSetChanged();
		// The checked state lives in these lists, so they are cleared before the spinners reset.
		for (KeyPairBoolData modifier : listMod) {
			modifier.setSelected(false);
		}

		for (KeyPairBoolData proveedor : listProv) {
			proveedor.setSelected(false);
		}

		spinnerMods.reset();
		spinnerProveedores.reset();
		// Net-price mode is the default for a new product, the same as the else branch of the edit
		// load.
		rdPrecioSinIva.setChecked(true);
		rdPrecioConIva.setChecked(false);

		itemsImpuestos.clear();
		adapterImpuestos.notifyDataSetChanged();

		// Removes the image, so a later save with no new image deletes any file under the next
		// key.
		onQuitar();
	}

	/**
	 * Checks the form in a fixed order and stops at the first failure, marking or focusing the bad
	 * field. It also fills in a modifier count of "1" when modifiers are chosen without a count.
	 */
	private boolean validarCampos() {

		// Old error marks are cleared first, so only the current failure is shown.
		txtClave.setError(null);
		txtNombre.setError(null);
		spinnerCateg.setImageError(false);
		spinnerUnidadMedida.setImageError(false);

		txtMaximos.setError(null);
		txtMinimos.setError(null);

		if (txtClave.getText().toString().trim().equals("")) {
			txtClave.setError(getString(R.string.ingresa_una_clave));
			txtClave.requestFocus();
			return false;
		}

		if (txtNombre.getText().toString().trim().equals("")) {
			txtNombre.setError(getString(R.string.ingrese_un_nombre));
			txtNombre.requestFocus();
			return false;
		}

		// Position 0 is the placeholder, so no category or no unit has been chosen.
		if (spinnerCateg.getSpinner().getSelectedItemPosition() == 0) {
			spinnerCateg.setImageError(true);
			return false;
		}

		if (spinnerUnidadMedida.getSpinner().getSelectedItemPosition() == 0) {
			spinnerUnidadMedida.setImageError(true);
			return false;
		}

		// The limits are required only while their section is shown. onViewCreated hides it when
		// tab_config does not sell against inventory.
		if (getView().findViewById(R.id.layout_maximos_minimos).getVisibility() == View.VISIBLE) {
			if (txtMaximos.getText().toString().trim().equals("")) {
				txtMaximos.setError(getString(R.string.ingrese_el_maximo));
				txtMaximos.requestFocus();
				return false;
			}

			if (txtMinimos.getText().toString().trim().equals("")) {
				txtMinimos.setError(getString(R.string.ingrese_el_minimo));
				txtMinimos.requestFocus();
				return false;
			}

			// The maximum must be strictly greater than the minimum. Example: 10 and 10 is
			// rejected, and the minimum field gets the error.
			if (Double.parseDouble(txtMaximos.getText().toString().replace(",", "")) <= Double.parseDouble(txtMinimos.getText().toString().replace(",", ""))) {
				txtMinimos.setError(getString(R.string.el_minimo_no_puede_ser_mayor_que_el_maximo));
				txtMinimos.requestFocus();
				return false;
			}
		}

		// A positive modifier count with no modifier selected shows a warning.
		if ((!txtNumModificadores.getText().toString().equals("") && Integer.parseInt(txtNumModificadores.getText().toString()) > 0)
				&& spinnerMods.getSelectedIds().size() == 0) {
			new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
					.setTitleText(getString(R.string.agregue_los_modificadores_para_el_producto))
					.show();
			return false;
		}

		// Selected modifiers with a blank or 0 count set the count to 1, for example two modifiers
		// with an empty count. The save then continues.
		if (spinnerMods.getSelectedIds().size() > 0 &&
				(txtNumModificadores.getText().toString().equals("") || Integer.parseInt(txtNumModificadores.getText().toString()) == 0)) {
			txtNumModificadores.setText("1");
		}

		// Manual-price products skip every price and margin check.
		if (!ckPrecioManual.isChecked()) {
			if (rdPrecioSinIva.isChecked()) {
				if (txtPrecioUnit1.getText().toString().equals("") && txtPrecioUnit2.getText().toString().equals("") && txtPrecioUnit3.getText().toString().equals("")) {
					txtPrecioUnit1.setError(getString(R.string.ingrese_por_lo_menos_un_precio_de_venta));
					txtPrecioUnit1.requestFocus();
					return false;
				}
			} else {
				if (txtPrecioVtaIVA1.getText().toString().equals("") && txtPrecioVtaIVA2.getText().toString().equals("") && txtPrecioVtaIVA3.getText().toString().equals("")) {
					txtPrecioVtaIVA1.setError(getString(R.string.ingrese_por_lo_menos_un_precio_de_venta));
					txtPrecioVtaIVA1.requestFocus();
					return false;
				}
				// A tax-inclusive price can only be split back into a net price when a pk 1 tax is
				// attached, so one is required in this mode.
				boolean es_iva = false;

				for (BeanItemGeneral beanItemRecycler : itemsImpuestos) {
					if (beanItemRecycler.pk == 1) {
						es_iva = true;
						break;
					}
				}

				if (!es_iva) {
					new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
							.setTitleText(getString(R.string.si_selecciona_el_precio_con_iva_debe_agregar_la_clave_del_iva))
							.show();
					return false;
				}
			}

			// A margin that has been shown must be greater than zero. Example: net 60 and cost 70
			// gives −10, which is rejected.
			if (!txtUtilidad1.getText().toString().equals("") && Double.parseDouble(txtUtilidad1.getText().toString().replace(",", "")) <= 0) {
				txtUtilidad1.setError(getString(R.string.la_utilidad_no_puede_ser_menor_o_igual_a_cero));
				txtUtilidad1.requestFocus();
				return false;
			}

			if (!txtUtilidad2.getText().toString().equals("") && Double.parseDouble(txtUtilidad2.getText().toString().replace(",", "")) <= 0) {
				txtUtilidad2.setError(getString(R.string.la_utilidad_no_puede_ser_menor_o_igual_a_cero));
				txtUtilidad2.requestFocus();
				return false;
			}

			if (!txtUtilidad3.getText().toString().equals("") && Double.parseDouble(txtUtilidad3.getText().toString().replace(",", "")) <= 0) {
				txtUtilidad3.setError(getString(R.string.la_utilidad_no_puede_ser_menor_o_igual_a_cero));
				txtUtilidad3.requestFocus();
				return false;
			}
		}

		// Checking the comment box makes the concept text mandatory.
		if (ckComments.isChecked() && txtConceptoCommets.getText().toString().trim().equals("")) {
			txtConceptoCommets.setError(getString(R.string.ingrese_un_concept_de_comentario));
			txtConceptoCommets.requestFocus();
			return false;
		}

		// When editing, the product's own row is excluded, so keeping the same key does not count
		// as a duplicate.
		String extras = "";
		if (prod != null)
			extras = " AND id_prod <> " + prod.id_prod;

		if (DBUtils.ExisteClave("tab_productos", "cve_prod", txtClave.getText().toString().trim(), extras)) {
			txtClave.setError(getString(R.string.ya_existe_una_clave_identica));
			txtClave.requestFocus();
			return false;
		}

		return true;
	}

	/**
	 * Offers three choices: the confirm button opens the camera, the neutral button opens the
	 * gallery, and cancel just closes the dialog.
	 */
	private void onImage() {
		new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
				.setTitleText(getString(R.string.de_donde_quieres_obtener_la_imagen))
				.setConfirmText(getString(R.string.camara))
				.setCancelText(getString(R.string.cancelar))
				.setNeutralText(getString(R.string.galeria))
				.setCancelClickListener(sDialog -> sDialog.dismissWithAnimation())
				.setNeutralClickListener(sweetAlertDialog -> {
					sweetAlertDialog.dismissWithAnimation();

					// launch throws when no app handles ACTION_PICK. The document picker is then
					// tried, and a warning is shown only if that fails too.
					try {
						Intent intent = new Intent(Intent.ACTION_PICK);
						intent.setType("image/*");
						selectImageLauncher.launch(intent);
					} catch (Exception e1) {
						try {
							Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
							intent.addCategory(Intent.CATEGORY_OPENABLE);
							intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
							intent.setType("image/*");
							selectImageLauncher.launch(intent);
						} catch (Exception e2) {
							new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
									.setTitleText(context.getString(R.string.su_dispositivo_no_tiene_soporte_a_action_pick))
									.show();
						}
					}
				})
				.setConfirmClickListener(sDialog -> {
					sDialog.dismissWithAnimation();
					// A device with no camera app makes launch throw, which shows the no-camera
					// warning.
					try {
						Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
						takePhotoLauncher.launch(i);
					} catch (Exception ignored) {
						new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
								.setTitleText(context.getString(R.string.su_dispositivo_no_tiene_soporte_de_la_camara)).show();
					}
				})
				.show();
	}

	/**
	 * Registered in a field initialiser because AndroidX requires registerForActivityResult to be
	 * called before the fragment is created. Calling it later, for example from a click, fails.
	 */
	private final ActivityResultLauncher<Intent> selectImageLauncher = registerForActivityResult(
			new ActivityResultContracts.StartActivityForResult(),
			result -> {
				if (result.getResultCode() == Activity.RESULT_OK) {
					Intent data = result.getData();
					if (data != null) {
						Uri selectedMediaUri = data.getData();
						// Only a decoded bitmap updates the preview and mBitmap. A Uri that cannot
						// be read leaves the previous image in place.
						Bitmap bitmap = BitmapUtils.getBitmapFromUri(selectedMediaUri);
						if (bitmap != null) {
							btnAddImage.setImageBitmap(bitmap);
							btnQuitImage.setVisibility(View.VISIBLE);
							mBitmap = bitmap;
						}
					}
				}
			});

	/**
	 * Handles the camera result. Two paths are possible, depending on whether the result carries a
	 * file Uri.
	 */
	private final ActivityResultLauncher<Intent> takePhotoLauncher = registerForActivityResult(
			new ActivityResultContracts.StartActivityForResult(),
			result -> {
				if (result.getResultCode() == Activity.RESULT_OK) {
					Intent data = result.getData();
					if (data != null) {
						Uri mImageUri = data.getData();
						// The "data" extra holds the camera's thumbnail bitmap. It can be null,
						// which the else-if branch below checks for.
						Bitmap bitmap = (Bitmap) data.getExtras().get("data");
						String rutaImagen;
						// When the result carries a Uri, the full image is decoded at a 256 x 256
						// sample size and rotated from the file. Otherwise the thumbnail is used.
						if (mImageUri != null) {
							rutaImagen = BitmapUtils.deleteLastPhotoTaken(getActivity(), bitmap, false, mImageUri);
							Bitmap rotated = BitmapUtils.decodeSampledBitmapFromFile(rutaImagen, 256, 256);
							rotated = BitmapUtils.rotateBitmap(rotated, rutaImagen);

							// Falls back to the thumbnail when the full image can't be read
							mBitmap = rotated != null ? rotated : bitmap;
							// The photo's file path is kept in BitmapUtils.PATH for other users of
							// that class.
							BitmapUtils.PATH = rutaImagen;
							btnAddImage.setImageBitmap(mBitmap);
							btnQuitImage.setVisibility(View.VISIBLE);
						} else if (bitmap != null) {
							mBitmap = bitmap;
							btnAddImage.setImageBitmap(mBitmap);
							btnQuitImage.setVisibility(View.VISIBLE);
						}
					}
				}
			});

	/**
	 * Clears the image from the form. ThreadGuardar then saves an empty imagen_prod and deletes
	 * the stored file.
	 */
	private void onQuitar() {
		mBitmap = null;
		btnQuitImage.setVisibility(View.INVISIBLE);
		btnAddImage.setImageResource(R.drawable.icono_camara_verde);
	}
}
