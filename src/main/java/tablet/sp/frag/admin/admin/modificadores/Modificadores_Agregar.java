/*
 * Builds a form that creates or edits one Mod row in SQLite, along with its provider links, its
 * tax ids, its price and an image file named after its key. onCreateView fills the spinners from
 * lookup tables. When the Mod passed in has a key, it also copies that Mod into the fields. A null
 * mod field means the next save inserts a new row; a non-null one means it replaces the loaded
 * row. The save button runs validarCampos and then ThreadGuardar, which copies the views into mod
 * on the UI thread, writes the database and image in the background, and resets the form through
 * onNuevo. Price, tax and image state live in shared fields (itemsImpuestos, mBitmap), which the
 * listeners and the save task both read.
 */
package tablet.sp.frag.admin.admin.modificadores;

import android.app.Activity;
import android.content.Context;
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
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import tablet.sp.Activity_Frame;
import tablet.sp.App;
import tablet.sp.R;
import tablet.sp.adapters.ItemAdapterAdminProdsImpuestos;
import tablet.sp.adapters.ItemAdapterGeneral;
import tablet.sp.bean.BeanItemGeneral;
import tablet.sp.bean.BeanVenta;
import tablet.sp.db.DBUtils;
import tablet.sp.db.DatabaseManager;
import tablet.sp.model.Mod;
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
 * Fragmento de Modificadores_Agregar
 */

public class Modificadores_Agregar extends Fragment implements View.OnClickListener, WidgetSpinner.OnItemChosenListener, CompoundButton.OnCheckedChangeListener {

	/**
	 * Supplies the number formatters df, df2 and df5 used for every value shown in a field, and
	 * beanUser, whose id_usu is stamped on the inventory rows of a new Mod.
	 */
	private App app;
	private MultiSpinnerSearch spinnerProveedores;
    /**
     * Set only in onAttach, and only when the host is an AppCompatActivity; otherwise it stays
     * null. onImage uses it for the warnings shown when no picker or camera can be launched.
     */
    public Activity_Frame context;

	private EditText txtClave, txtNombre, txtPrecioUnit, txtPrecioVtaIVA, txtMaximos, txtMinimos, txtPorcion, txtObservaciones;

	private WidgetSpinner spinnerTpoImpuesto, spinnerIVA, spinnerUnidadMedida;

	private AppCompatRadioButton rdSi, rdPrecioSinIva, rdPrecioConIva;

	private LinearLayout linearPrecios;

    private ImageView btnAddIVA, btnAddImage, btnQuitImage;

    /**
     * itemsTpoImpuesto and itemsUnidadMed start with a placeholder of id 0 at index 0, so spinner
     * position 0 means nothing chosen. itemsIva is refilled per tax type. itemsImpuestos holds the
     * taxes attached to the Mod, and its pk values 1, 2 and 3 map to id_iva, id_ieps and id_isr on
     * save.
     */
    private List<BeanItemGeneral> itemsTpoImpuesto, itemsIva, itemsUnidadMed, itemsImpuestos;
    private ItemAdapterGeneral adapterIvas;
    private ItemAdapterAdminProdsImpuestos adapterImpuestos;
    private List<KeyPairBoolData> listProv;

	/**
	 * Null while creating, non-null while editing. onCreateView nulls it when the argument has no
	 * key, and onNuevo nulls it after each save so the next save inserts.
	 */
	private Mod mod;

    /**
     * The image that will be written on save. Null means no image, and in that case the save
     * deletes any existing file named after the key.
     */
    private Bitmap mBitmap;

    /**
     * Gallery result: it is only used on RESULT_OK with an Intent. If the URI cannot be decoded
     * into a bitmap, the previous image and preview stay as they were.
     */
    private final ActivityResultLauncher<Intent> selectImageLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    Intent data = result.getData();
                    if (data != null) {
                        Uri selectedImageUri = data.getData();
                        Bitmap bitmap = BitmapUtils.getBitmapFromUri(selectedImageUri);
                        if (bitmap != null) {
                            btnAddImage.setImageBitmap(bitmap);
                            btnQuitImage.setVisibility(View.VISIBLE);
                            mBitmap = bitmap;
                        }
                    }
                }
            }
    );

    /**
     * Camera result: the thumbnail in the "data" extra is the fallback.
     * BitmapUtils.deleteLastPhotoTaken returns a file path, and that file is decoded at a 256 by
     * 256 sample size and rotated. The adjusted bitmap wins whenever it is not null, and the path
     * is kept in the static BitmapUtils.PATH.
     */
    private final ActivityResultLauncher<Intent> takePhotoLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    Intent data = result.getData();
                    if (data != null) {
                        Uri imageUri = data.getData();
                        Bitmap bitmap = (Bitmap) data.getExtras().get("data");

                        String path = BitmapUtils.deleteLastPhotoTaken(getActivity(), bitmap, false, imageUri);
                        Bitmap bitmap_ajustado = BitmapUtils.rotateBitmap(BitmapUtils.decodeSampledBitmapFromFile(path, 256, 256), path);

                        if (bitmap_ajustado != null) {
                            bitmap = bitmap_ajustado;
                        }
                        mBitmap = bitmap;
                        btnAddImage.setImageBitmap(bitmap);
                        btnQuitImage.setVisibility(View.VISIBLE);

                        BitmapUtils.PATH = path;
                    }
                }
            }
    );

    /**
     * The arguments must carry a Serializable "mod", because onCreateView reads it and
     * dereferences it without a null check. A Mod whose cve_mod is null opens the form in create
     * mode.
     */
    public static Modificadores_Agregar newInstance(Bundle args)
    {
    	Modificadores_Agregar frag = new Modificadores_Agregar();
        frag.setArguments(args);
        return frag;
    }
    
    @Override  
    public void onAttach(Context context) {  
        super.onAttach(context); 
        if (context instanceof AppCompatActivity) {
            this.context = (Activity_Frame) context;
        }
    }

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
        
        // A single database handle serves every lookup query here and is released at the end of
        // the method. Setting radio buttons and text in the edit path fires the listeners below,
        // so the order of steps matters.
        View view = inflater.inflate(R.layout.frag_admin_mod_agregar, container, false);

		app = (App) getActivity().getApplication();
		mod = (Mod) getArguments().getSerializable("mod");

		SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();

		view.findViewById(R.id.btnClave).setOnClickListener(this);
		txtClave = (EditText) view.findViewById(R.id.txtClave);
		txtNombre = (EditText) view.findViewById(R.id.txtNombre);
		txtMaximos = (EditText) view.findViewById(R.id.txtMaximos);
		txtMinimos = (EditText) view.findViewById(R.id.txtMinimos);
		txtPorcion = (EditText) view.findViewById(R.id.txtPorcion);
		rdSi = (AppCompatRadioButton) view.findViewById(R.id.rdSi);
		AppCompatRadioButton rdNo = (AppCompatRadioButton) view.findViewById(R.id.rdNo);
		rdSi.setOnCheckedChangeListener(this);
		rdNo.setOnCheckedChangeListener(this);
		txtObservaciones = (EditText) view.findViewById(R.id.txtObservaciones);

		linearPrecios = (LinearLayout) view.findViewById(R.id.linearPrecios);
		linearPrecios.setVisibility(View.GONE);

		btnAddIVA = (ImageView) view.findViewById(R.id.btnAddIVA);
		btnAddIVA.setOnClickListener(this);

        itemsTpoImpuesto = new ArrayList<BeanItemGeneral>();
        // The placeholder with id 0 makes onItemChosen pass 0 to onSelectedTpoImpuesto, which
        // disables the rate spinner until a real tax type is picked.
        itemsTpoImpuesto.add( new BeanItemGeneral(0, getString(R.string.seleccione)) );
		// Rows whose id_sinc is 5 are excluded, and every lookup in this class uses the same
		// filter.
		Cursor c = db.rawQuery("SELECT id_tpoImpuesto, nom_tpoImpuesto FROM tab_tpoImpuesto WHERE id_sinc <> 5", null);
        while(c.moveToNext())
            itemsTpoImpuesto.add(new BeanItemGeneral(c.getInt(0), c.getString(1)));
        c.close();

		spinnerTpoImpuesto = (WidgetSpinner) view.findViewById(R.id.spinnerTpoImpuesto);
		// Creamos el adaptador
		ItemAdapterGeneral adapter = new ItemAdapterGeneral(getActivity(), itemsTpoImpuesto, R.layout.item_general);
		spinnerTpoImpuesto.setAdapter(adapter);
		spinnerTpoImpuesto.setOnItemChosenListener(this);

        // Starts empty. The adapter shares this list, so onSelectedTpoImpuesto must call
        // notifyDataSetChanged after refilling it.
        itemsIva = new ArrayList<BeanItemGeneral>();
        adapterIvas = new ItemAdapterGeneral(getActivity(), itemsIva, R.layout.item_general);

        spinnerIVA = (WidgetSpinner) view.findViewById(R.id.spinnerIVA);
		spinnerIVA.setAdapter( adapterIvas );
		spinnerIVA.setOnItemChosenListener(this);

        itemsUnidadMed = new ArrayList<BeanItemGeneral>();
        itemsUnidadMed.add( new BeanItemGeneral(0, getString(R.string.seleccione)) );
		c = db.rawQuery("SELECT id_unidad, cve_unidad FROM tab_unidadMedida WHERE id_sinc <> 5", null);
        while(c.moveToNext())
            itemsUnidadMed.add(new BeanItemGeneral(c.getInt(0), c.getString(1)));
        c.close();

		// No chosen-listener is set here; the selected position is read only in validarCampos and
		// when saving.
		spinnerUnidadMedida = (WidgetSpinner) view.findViewById(R.id.spinnerUnidadMedida);
		adapter = new ItemAdapterGeneral(getActivity(), itemsUnidadMed, R.layout.item_general);
		spinnerUnidadMedida.setAdapter(adapter);

		// When vender_con_inventario equals "n" in any case, the max/min block and the portion
		// label are hidden. validarCampos checks that block's visibility to decide whether
		// portion, max and min are required.
		c = db.rawQuery("SELECT vender_con_inventario FROM tab_config", null);
        if (c.moveToFirst()) {
            String conf = c.getString(0);
            if (conf.equalsIgnoreCase("n")) {
				view.findViewById(R.id.layout_maximos_minimos).setVisibility(View.GONE);
				view.findViewById(R.id.lblPorcion).setVisibility(View.GONE);
            }
        }
        c.close();

		listProv = new ArrayList<KeyPairBoolData>();

		// The LEFT JOIN keeps every provider, and IFNULL turns a missing link into 0. A provider
		// is preselected only when a tab_modificadoresXProv row ties it to this id_mod.
		c = db.rawQuery("SELECT pr.id_prov, pr.nom_prov, IFNULL(id_modXProv, 0) FROM tab_proveedores pr LEFT JOIN tab_modificadoresXProv m ON pr.id_prov = m.id_prov AND m.id_mod = " + mod.id_mod + " WHERE pr.id_sinc <> 5", null);
		while (c.moveToNext()) {
			KeyPairBoolData obj = new KeyPairBoolData();
			obj.setId(c.getInt(0));
			obj.setName(c.getString(1));
			obj.setSelected( c.getInt(2) == 0 ? false : true );
			listProv.add(obj);
		}
		c.close();

		spinnerProveedores = (MultiSpinnerSearch) view.findViewById(R.id.spinnerProveedores);
		// The listener only logs the choices. The save reads the selection later through
		// getSelectedIds.
		spinnerProveedores.setItems(listProv, -1, new SpinnerListener() {
			@Override
			public void onItemsSelected(List<KeyPairBoolData> items) {
				for (int i = 0; i < items.size(); i++) {
					if (items.get(i).isSelected()) {
						Log.i("Items", i + " : " + items.get(i).getName() + " : " + items.get(i).isSelected());
					}
				}
			}
		});

		rdPrecioSinIva = (AppCompatRadioButton) view.findViewById(R.id.rdPrecioSinIva);
		rdPrecioConIva = (AppCompatRadioButton) view.findViewById(R.id.rdPrecioConIva);
		rdPrecioSinIva.setOnCheckedChangeListener(this);
		rdPrecioConIva.setOnCheckedChangeListener(this);

		txtPrecioUnit = (EditText) view.findViewById(R.id.txtPrecioUnit);
		txtPrecioVtaIVA = (EditText) view.findViewById(R.id.txtPrecioVtaIVA);

        //Borro Previa
        mBitmap = null;

        btnAddImage = (ImageView) view.findViewById(R.id.btnAddImage);
        btnAddImage.setOnClickListener(this);
        btnQuitImage = (ImageView) view.findViewById(R.id.btnQuitImage);
        btnQuitImage.setOnClickListener(this);
        btnQuitImage.setVisibility(View.GONE);

        itemsImpuestos = new ArrayList<BeanItemGeneral>();
        adapterImpuestos = new ItemAdapterAdminProdsImpuestos(this, itemsImpuestos, (short)2);

        RecyclerView recyclerView  = (RecyclerView) view.findViewById(R.id.recycler2);
        recyclerView.setAdapter(adapterImpuestos);
        recyclerView.addItemDecoration(new SimpleDividerItemDecoration(getContext()));
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Only the field that the checked radio makes editable triggers a recalculation.
        // onCalcularPrecio writes the other field, whose watcher then sees its own radio unchecked
        // and stops, so the two watchers never feed each other.
        txtPrecioUnit.addTextChangedListener(new TextWatcher() {  
            @Override  
            public void onTextChanged(CharSequence s, int start, int before, int count) { }

            @Override  
            public void beforeTextChanged(CharSequence s, int start, int count,  int after) { }

            @Override  
            public void afterTextChanged(Editable s) {  
            	if( rdPrecioSinIva.isChecked() )
            		onCalcularPrecio();
        	}  
      });

      txtPrecioVtaIVA.addTextChangedListener(new TextWatcher() {
          @Override
          public void onTextChanged(CharSequence s, int start, int before, int count) { }

          @Override
          public void beforeTextChanged(CharSequence s, int start, int count,  int after) { }

          @Override
          public void afterTextChanged(Editable s) {
              if( rdPrecioConIva.isChecked() )
                  onCalcularPrecio();
          }
      });

	  // The new and save buttons are static on Modificadores. Pointing them at this fragment
	  // routes their ids to onClick.
	  Modificadores.btnNuevo.setOnClickListener(this);
	  Modificadores.btnGuardar.setOnClickListener(this);
        
		// A Mod carrying a key means edit mode, and its values are copied into the form.
		if (mod.cve_mod != null) {

			txtClave.setText(mod.cve_mod);
			txtNombre.setText(mod.nom_mod);

            // A blank imagen_mod means the Mod has no picture. Otherwise the stored name is loaded
            // as the bitmap and preview.
            if( !mod.imagen_mod.trim().equals("") )
            {
                mBitmap = BitmapUtils.getImageBitmap(mod.imagen_mod);
                btnAddImage.setImageBitmap(mBitmap);
                btnQuitImage.setVisibility(View.VISIBLE);
            }

            // Selects the unit whose id matches. If no id matches, the spinner stays on the
            // placeholder and validarCampos will reject the form.
            int position = 0;
            for (BeanItemGeneral item : itemsUnidadMed) {
                if (item.id == mod.id_unidad) {
                    spinnerUnidadMedida.getSpinner().setSelection(position);
                    break;
                }
                position++;
            }

            txtPorcion.setText(String.valueOf(mod.cant_porcion));

			// Units with id 1 or 5 are shown with app.df2, and all others with app.df. A value of
			// 0 or less leaves its field empty.
			if (mod.id_unidad != 1 && mod.id_unidad != 5) {
				if (mod.maximos > 0)
					txtMaximos.setText(app.df.format(mod.maximos));
				if (mod.minimos > 0)
					txtMinimos.setText(app.df.format(mod.minimos));
			} else {
				if (mod.maximos > 0)
					txtMaximos.setText(app.df2.format(mod.maximos));
				if (mod.minimos > 0)
					txtMinimos.setText(app.df2.format(mod.minimos));
			}

            txtObservaciones.setText(mod.observaciones_mod);

			// A unit price of 0 is read as "no price", so the price block stays hidden. Otherwise
			// checking rdSi shows it through onCheckedChanged.
			if (mod.precio_unit == 0) {
                linearPrecios.setVisibility(View.GONE);
            } else {
				rdSi.setChecked(true);
                linearPrecios.setVisibility(View.VISIBLE);
				// Checking a price radio fires onCheckedChanged, which clears both price fields
				// (and for the with-tax mode prefills precio_venta with df5). That is why the
				// value is written only after setChecked; the commas are removed so the field can
				// be parsed back.
				if (mod.band_precio_con_iva.equals("s")) {
                    rdPrecioConIva.setChecked(true);
                    rdPrecioSinIva.setChecked(false);
                    txtPrecioVtaIVA.setText(app.df.format(mod.precio_venta).replace(",", ""));
                } else {
                    rdPrecioConIva.setChecked(false);
                    rdPrecioSinIva.setChecked(true);
                    txtPrecioUnit.setText(app.df.format(mod.precio_unit).replace(",", ""));
                }

                // id_iva, id_ieps and id_isr are all looked up in tab_ivas and added in that
                // order, which gives at most one entry per column.
                if (mod.id_iva > 0) {
					c = db.rawQuery("SELECT id_iva, nom_iva, porcentaje_iva, id_tpoImpuesto FROM tab_ivas WHERE id_iva = " + mod.id_iva, null);
                    if (c.moveToFirst())
						itemsImpuestos.add(new BeanItemGeneral(c.getInt(0), c.getString(1), c.getDouble(2), c.getInt(3)));
                    c.close();
                }

				if (mod.id_ieps > 0) {
					c = db.rawQuery("SELECT id_iva, nom_iva, porcentaje_iva, id_tpoImpuesto FROM tab_ivas WHERE id_iva = " + mod.id_ieps, null);
                    if (c.moveToFirst())
                        itemsImpuestos.add(new BeanItemGeneral(c.getInt(0), c.getString(1), c.getDouble(2), c.getInt(3)));
                    c.close();
                }

				if (mod.id_isr > 0) {
					c = db.rawQuery("SELECT id_iva, nom_iva, porcentaje_iva, id_tpoImpuesto FROM tab_ivas WHERE id_iva = " + mod.id_isr, null);
                    if (c.moveToFirst())
						itemsImpuestos.add(new BeanItemGeneral(c.getInt(0), c.getString(1), c.getDouble(2), c.getInt(3)));
                    c.close();
                }

				adapterImpuestos.notifyDataSetChanged();
				// The setText calls above fired a recalculation while itemsImpuestos was still
				// empty, so the other price field must be recomputed now that the taxes are
				// loaded.
				onCalcularPrecio();
			}

		} else {
			// With no key the form is in create mode, and ThreadGuardar will build a fresh Mod.
			mod = null;
		}

		DatabaseManager.getInstance().closeDatabase();
        
        return view;
	}

	/**
	 * Every click target in this fragment lands here, and the view id picks the action. Save
	 * starts the background task only after validarCampos passes.
	 */
	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.btnClave:
			// Fills the key from DBUtils.GenerarClave for column cve_mod of tab_modificadores with
			// prefix "MOD"; the key can still be edited afterwards.
			txtClave.setText(DBUtils.GenerarClave("tab_modificadores", "cve_mod", "MOD"));
            break;
		case R.id.btnNuevo:
			onNuevo();
            break;
		case R.id.btnGuardar:
			if (validarCampos()) {
				new ThreadGuardar().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			}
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
        }
    }

	/**
	 * Only a button becoming checked is handled. The matching uncheck event on its partner is
	 * ignored, so each toggle acts once.
	 */
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

		if (isChecked) {

			switch (buttonView.getId()) {
            case R.id.rdSi:
                linearPrecios.setVisibility(View.VISIBLE);
                break;

            case R.id.rdNo:
                linearPrecios.setVisibility(View.GONE);
                break;

			// Switching to the pre-tax mode makes the unit price the input and clears both fields.
			// Clearing txtPrecioUnit fires its watcher, which finds 0 and empties the other field.
			case R.id.rdPrecioSinIva: {

				txtPrecioUnit.setEnabled(true);
				txtPrecioVtaIVA.setEnabled(false);
                txtPrecioVtaIVA.setTextColor(getResources().getColor(android.R.color.black));
                txtPrecioUnit.requestFocus();
                txtPrecioUnit.setText( "" );
                txtPrecioVtaIVA.setText( "" );
                break;
            }
			// Switching to the with-tax mode makes the final price the input. When editing, it
			// prefills precio_venta, and the watcher then derives the unit price from it.
			case R.id.rdPrecioConIva: {
				txtPrecioUnit.setEnabled(false);
                txtPrecioUnit.setTextColor(getResources().getColor(android.R.color.black));
				txtPrecioVtaIVA.setEnabled(true);
                txtPrecioVtaIVA.requestFocus();
                txtPrecioUnit.setText( "" );
                txtPrecioVtaIVA.setText( "" );
                if( mod != null )
                    txtPrecioVtaIVA.setText( app.df5.format(mod.precio_venta) );
                break;
            }
            default:
                break;
            }
        }
    }

    /**
     * position indexes the backing lists directly, because each adapter was built over the same
     * list the spinner shows.
     */
    @Override
    public void onItemChosen(View labelView, AdapterView<?> parent, View view, int position, long id) {

        switch (labelView.getId()) {
            case R.id.spinnerTpoImpuesto:
                onSelectedTpoImpuesto( itemsTpoImpuesto.get(position).id );
                break;

            case R.id.spinnerIVA:
                onSelectImpuesto( itemsIva.get(position).id );
                break;
        }
    }

    @Override
    public void onNothingChosen(View labelView, AdapterView<?> parent) {

    }

    /**
     * Replaces the image that will be saved without touching the preview or the remove button.
     */
    public void setBitmap(Bitmap bitmap)
    {
        mBitmap = bitmap;
    }

    /**
     * Rebuilds the rate list for one tax type, with a placeholder first, using its own database
     * open and close. For id 0 the list stays empty, the rate spinner is disabled and the add
     * button is hidden.
     */
    public void onSelectedTpoImpuesto(int id_tpoImpuesto) {
        itemsIva.clear();
        if( id_tpoImpuesto > 0 ) {
            itemsIva.add( new BeanItemGeneral(0, getString( R.string.seleccione )) );
            Cursor c = DatabaseManager.getInstance().openDatabase().rawQuery("SELECT id_iva, nom_iva, porcentaje_iva, id_tpoImpuesto FROM tab_ivas WHERE id_sinc <> 5 AND id_tpoImpuesto = " + id_tpoImpuesto, null);
                while(c.moveToNext())
            itemsIva.add(new BeanItemGeneral(c.getInt(0), c.getString(1), c.getDouble(2), c.getInt(3)));
            c.close();
            DatabaseManager.getInstance().closeDatabase();

            spinnerIVA.setEnabled(true);
            btnAddIVA.setVisibility(View.VISIBLE);

        } else {
            spinnerIVA.setEnabled(false);
            btnAddIVA.setVisibility(View.INVISIBLE);
        }
        adapterIvas.notifyDataSetChanged();
    }

    /**
     * The add button is shown only while a real rate, not the placeholder, is selected.
     */
    public void onSelectImpuesto(int id_iva) {

        if (id_iva == 0) {
            btnAddIVA.setVisibility(View.INVISIBLE);
        } else {
            btnAddIVA.setVisibility(View.VISIBLE);
        }
    }

    private void addImpuesto() {

		// The tax added is whatever sits at the IVA spinner's current position, unless it is the placeholder.
		BeanItemGeneral item = itemsIva.get(spinnerIVA.getSpinner().getSelectedItemPosition());
		if (item.id == 0)
			return;

		//SI YA EXISTE UN IMPUESTO DE ESE TIPO, MOSTRAR MENSAJE
		for (BeanItemGeneral item_impuesto : itemsImpuestos) {
			// Compares pk, the tax type, so at most one rate per type is kept. For example, with a
			// pk 1 rate already listed, any other pk 1 rate is refused, which matches the save
			// writing a single id per type.
			if (item.pk == item_impuesto.pk) {
				Toast.makeText(getContext(), R.string.ya_existe_un_impuesto_del_mismo_tipo, Toast.LENGTH_LONG).show();
				return;
			}
		}

		// Resetting the tax-type spinner returns the picker to its empty state. The recalculation
		// then applies the new tax to whichever price is the input.
		itemsImpuestos.add(item);
        adapterImpuestos.notifyDataSetChanged();
		spinnerTpoImpuesto.setSelection(0);
		onCalcularPrecio();
	}

	/**
	 * Returns the form to create mode: mod becomes null and all fields, provider marks and taxes
	 * are cleared. onQuitar drops the image. It also runs after every successful save.
	 */
	private void onNuevo() {

		mod = null;

		txtClave.setText("");
    	txtNombre.setText("");
		txtPrecioUnit.setText("");
		txtPrecioVtaIVA.setText("");
    	spinnerTpoImpuesto.setSelection(0);
        spinnerIVA.setSelection(0);
    	spinnerUnidadMedida.setSelection(0);
		txtMaximos.setText("");
		txtMinimos.setText("");
        txtPorcion.setText("");

		txtObservaciones.setText("");

		// Marks are cleared in the backing list before the spinner resets, so reset shows every
		// provider unselected.
		for ( KeyPairBoolData prov : listProv )
			prov.setSelected(false);

		spinnerProveedores.reset();

		itemsImpuestos.clear();
        adapterImpuestos.notifyDataSetChanged();

        onQuitar();
	}

	/**
	 * Only the first tax with pk 1 affects the price, and taxes of other types are ignored. The
	 * direction follows the checked radio: pre-tax input gives a final price, and with-tax input
	 * gives a unit price. Results are written with app.df5.
	 */
	public void onCalcularPrecio() {

		//Sacar el valor del IVA (primer impuesto de tipo 1)
		double impuestoValor = 0;
		for ( BeanItemGeneral impuesto : itemsImpuestos) {
			if (impuesto.pk == 1) {
				impuestoValor = impuesto.valor;
				break;
			}
		}

		if (rdPrecioSinIva.isChecked()) {
			//Multiplicar impuestos por precio sin IVA
			double cantidad = 0;
			try {
				cantidad = Double.parseDouble( txtPrecioUnit.getText().toString().replace(",", "") );
			} catch (Exception ignored) {
			}
			// Example: valor 0.16 and an input of 100 give 100 + 0.16 × 100 = 116. Unparsable
			// input counts as 0, which clears the final price.
			double precio = cantidad + (impuestoValor * cantidad);

			if (precio > 0) {
				txtPrecioVtaIVA.setText( app.df5.format( precio ) );
			} else if( txtPrecioVtaIVA.getText().toString().length() > 0 ) {
				txtPrecioVtaIVA.setText("");
			}
		} else {
			//Sacar el impuesto del precio con IVA para obtener el precio unitario
			double precio = 0;
			try {
				precio = Double.parseDouble( txtPrecioVtaIVA.getText().toString().replace(",", "") );
			} catch (Exception ignored) {
			}
			// The divisor is built as text by prefixing "1." to the digits after "0.". For valor
			// 0.16, "0.16" becomes "16" and the divisor is 1.16, so 116 / 1.16 = 100. For valor 0,
			// "0.0" becomes "0" and the divisor is 1.0, so the price is unchanged.
			String impuesto = String.valueOf(impuestoValor);

			if (impuesto.startsWith("0.")) {
				impuesto = impuesto.substring(impuesto.indexOf(".")+1);
			} else {
				impuesto = impuesto.replace(".","").replace(",","");
			}

			double precioConImpuesto = precio / Double.parseDouble("1."+impuesto);
			// A result of 0 or less clears the unit price, but only when it holds text, so an
			// empty field is not rewritten.
			if( precioConImpuesto > 0 ) {
				txtPrecioUnit.setText(app.df5.format(precioConImpuesto));
			} else if( txtPrecioUnit.getText().toString().length() > 0 ) {
				txtPrecioUnit.setText("");
			}
		}
	}

	/**
	 * Clears earlier error marks, then checks the fields in order and stops at the first failure,
	 * focusing the field at fault. Key, name and unit are always required. Portion, max and min
	 * are required only when the inventory block is visible. A price is required only when rdSi is
	 * checked. The last check is that the key is unique.
	 */
	private boolean validarCampos() {

		txtClave.setError(null);
		txtNombre.setError(null);
        txtPrecioUnit.setError(null);
		spinnerUnidadMedida.setImageError(false);
		txtMaximos.setError(null);
		txtMinimos.setError(null);
        txtPorcion.setError(null);

		if (txtClave.getText().toString().trim().equals("")) {
			txtClave.setError(getString(R.string.ingresa_una_clave));
			txtClave.requestFocus();
			return false;
		}
		if (txtClave.getText().toString().trim().length() < 3) {
			txtClave.setError(getString(R.string.longitud_minima_de_tres_caracteres));
			txtClave.requestFocus();
			return false;
		}
		if (txtNombre.getText().toString().trim().equals("")) {
			txtNombre.setError(getString(R.string.ingrese_un_nombre));
			txtNombre.requestFocus();
			return false;
		}

		if (spinnerUnidadMedida.getSpinner().getSelectedItemPosition() == 0) {
			spinnerUnidadMedida.setImageError(true);
			return false;
		}

		if (getView().findViewById(R.id.layout_maximos_minimos).getVisibility() == View.VISIBLE && txtPorcion.getText().toString().trim().equals("") ) {
			txtPorcion.setError(getString(R.string.ingresa_la_porcion));
			txtPorcion.requestFocus();
			return false;
		}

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

			// The maximum must be strictly greater than the minimum, so max 10 with min 10 is
			// rejected and the error goes on the minimum.
			if (Double.parseDouble(txtMaximos.getText().toString().replace(",", "")) <= Double.parseDouble(txtMinimos.getText().toString().replace(",", ""))) {
				txtMinimos.setError(getString(R.string.el_minimo_no_puede_ser_mayor_que_el_maximo));
				txtMinimos.requestFocus();
				return false;
			}
		}

		// The field checked is the input for the current mode. Unparsable text is reported as a
		// missing price, and exactly 0 is reported as needing to be above zero.
		if( rdSi.isChecked() ) {

		    if( rdPrecioSinIva.isChecked() ) {
                try {
                    if( Double.parseDouble(txtPrecioUnit.getText().toString().replace(",", ""))  == 0 )
                    {
                        txtPrecioUnit.setError(getString(R.string.el_precio_de_venta_debe_ser_mayor_a_cero));
                        txtPrecioUnit.requestFocus();
                        return false;
                    }
                } catch (Exception ex) {
                    txtPrecioUnit.setError(getString(R.string.ingrese_el_precio_de_venta));
                    txtPrecioUnit.requestFocus();
                    return false;
                }
            } else {

                try {
                    if( Double.parseDouble(txtPrecioVtaIVA.getText().toString().replace(",", ""))  == 0 )
                    {
                        txtPrecioVtaIVA.setError(getString(R.string.el_precio_de_venta_debe_ser_mayor_a_cero));
                        txtPrecioVtaIVA.requestFocus();
                        return false;
                    }
                } catch (Exception ex) {
                    txtPrecioVtaIVA.setError(getString(R.string.ingrese_el_precio_de_venta));
                    txtPrecioVtaIVA.requestFocus();
                    return false;
                }
            }
        }

		// When editing, the Mod's own id is excluded, so saving without changing the key does not
		// count as a duplicate.
		String cond = "";
		if (mod != null)
			cond = " AND id_mod <> "+mod.id_mod;
		if (DBUtils.ExisteClave("tab_modificadores", "cve_mod", txtClave.getText().toString().trim(), cond)) {
			txtClave.setError(getString(R.string.ya_existe_una_clave_identica));
			txtClave.requestFocus();
			return false;
		}

		return true;
	}

	/**
	 * onPreExecute copies the views into mod on the UI thread, doInBackground writes the database
	 * and the image, and onPostExecute confirms and resets the form. band_nuevo records whether
	 * mod was null when the task started.
	 */
	private class ThreadGuardar extends AsyncTask<Void, Integer, Boolean> {

		private LoadingDialog mLoadingDialog;
		private boolean band_nuevo;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			mLoadingDialog = new LoadingDialog(getActivity());
			mLoadingDialog.setText(getString(R.string.guardando_modificador));
			mLoadingDialog.show();

            // A new Mod gets its id only later, in doInBackground.
            if( mod == null )
            {
                band_nuevo = true;
                mod = new Mod();
            }

			mod.cve_mod = txtClave.getText().toString().trim();
			mod.nom_mod = txtNombre.getText().toString().trim();
			// The stored image name is the key plus ".jpg". doInBackground writes or deletes that
			// same file name.
			if( mBitmap == null )
                mod.imagen_mod = "";
            else
                mod.imagen_mod = mod.cve_mod+".jpg";
			// All three tax ids are reset first, so a tax removed from the list is saved as 0.
			mod.id_iva = 0;
            mod.id_ieps = 0;
            mod.id_isr = 0;

			for ( BeanItemGeneral impuesto : itemsImpuestos) {
				switch (impuesto.pk) {
					case 1:
						mod.id_iva = impuesto.id;
                        break;
					case 2:
						mod.id_ieps = impuesto.id;
                        break;
					case 3:
						mod.id_isr = impuesto.id;
                        break;
					}
            }

			// precio_unit always comes from txtPrecioUnit. In the with-tax mode that field holds
			// the value onCalcularPrecio derived, for example 100 from 116 at 0.16. Without rdSi
			// the price is 0, which the edit path reads as "no price".
			if (rdSi.isChecked()) {
				if (rdPrecioConIva.isChecked() ) {
					mod.band_precio_con_iva = "s";
				} else if (rdPrecioSinIva.isChecked()) {
					mod.band_precio_con_iva = "n";
				}
				mod.precio_unit = Double.parseDouble(txtPrecioUnit.getText().toString().trim().replace(",", ""));
            } else {
                mod.band_precio_con_iva = "n";
				mod.precio_unit = 0;
            }

			mod.maximos = 0;
			mod.maximos = 0;
			// Text is trimmed and commas are removed before parsing, so "1,250.5" is stored as
			// 1250.5.
			if (!txtMaximos.getText().toString().equals(""))
				mod.maximos = Double.parseDouble(txtMaximos.getText().toString().trim().replace(",", ""));
			if (!txtMinimos.getText().toString().equals(""))
				mod.minimos = Double.parseDouble(txtMinimos.getText().toString().trim().replace(",", ""));

            mod.cant_porcion = 0;
            if (!txtPorcion.getText().toString().equals(""))
                mod.cant_porcion = Double.parseDouble(txtPorcion.getText().toString().trim().replace(",", ""));

			// validarCampos has already rejected position 0, so this id is a real unit.
			mod.id_unidad = itemsUnidadMed.get(spinnerUnidadMedida.getSpinner().getSelectedItemPosition()).id;

			mod.observaciones_mod = txtObservaciones.getText().toString().trim();

            // One timestamp is used as fecha_sinc on every row this save writes.
            mod.fecha_sinc = FechaManager.getdate();
        }

		@Override
		protected Boolean doInBackground(Void... arg0) {

			SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();

			// A new Mod also gets an opening inventory movement and a physical-inventory row, both
			// with zero quantities. Both tie to its new id, and both use id_lic and id_sucursal
			// from tab_config, or 0 when tab_config has no row.
			if( band_nuevo )
            {
                mod.id_mod = DBUtils.ObtenerMaxID(db, "tab_modificadores", "id_mod");
                mod.id_sinc = 1;

                //Si es nuevo guardo el primer inventario.
                int id_inventario = DBUtils.ObtenerMaxID(db, "tab_inventarios_mod", "id_inv");
                int id_lic, id_sucursal;
                Cursor c = db.rawQuery("SELECT id_lic, id_sucursal FROM tab_config", null);
                if (c.moveToFirst()) {
                    id_lic = c.getInt(0);
                    id_sucursal = c.getInt(1);
                } else {
                    id_lic = 0;
                    id_sucursal = 0;
                }
                c.close();

                SQLiteStatement stmt = db.compileStatement("INSERT OR REPLACE INTO tab_inventarios_mod(id_inv, id_lic, id_sucursal, folio_ped, id_usu, id_mod, id_tpoMov, id_prov, fecha_inv, saldo_anterior, cantidad_inv, saldo_actual, id_sinc, fecha_sinc) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
                stmt.bindLong(1, id_inventario);
                stmt.bindLong(2, id_lic);
                stmt.bindLong(3, id_sucursal);
                stmt.bindString(4, "");
                stmt.bindLong(5, app.beanUser.id_usu);
                stmt.bindLong(6, mod.id_mod);
                stmt.bindLong(7, 6);
                stmt.bindLong(8, 0);
                stmt.bindString(9, mod.fecha_sinc);
                stmt.bindDouble(10, 0);
                stmt.bindDouble(11, 0);
                stmt.bindDouble(12, 0);
                stmt.bindLong(13, 1);
                stmt.bindString(14, mod.fecha_sinc);
                stmt.execute();
                stmt.close();

                //Obtengo el folio
                String folio = BeanVenta.getFolioPed(1);
                //Obtengo el ultimo folio de detalles
                c = db.rawQuery("SELECT IFNULL(MAX(CAST(folio_fisico AS INT)), 1) AS folio FROM tab_inventarios_fisico_mod", null);
                if (c.moveToFirst())
                    folio = BeanVenta.getFolioPed(c.getInt(c.getColumnIndexOrThrow("folio")));
                c.close();

                id_inventario = DBUtils.ObtenerMaxID(db, "tab_inventarios_fisico_mod", "id_inv");

                stmt = db.compileStatement("INSERT INTO tab_inventarios_fisico_mod(id_inv, id_lic, id_sucursal, id_usu, folio_fisico, id_mod, inv_actual, saldo_actual, id_sinc, fecha_sinc) VALUES(?,?,?,?,?,?,?,?,?,?)");
                stmt.bindLong(1, id_inventario);
                stmt.bindLong(2, id_lic);
                stmt.bindLong(3, id_sucursal);
                stmt.bindLong(4, app.beanUser.id_usu);
                stmt.bindString(5, folio);
                stmt.bindLong(6, mod.id_mod);
                stmt.bindDouble(7, 0);
                stmt.bindDouble(8, 0);
                stmt.bindLong(9, 1);
                stmt.bindString(10, mod.fecha_sinc);
                stmt.execute();
                stmt.close();
            }

			// INSERT OR REPLACE serves both modes: a new id inserts, and an edited Mod's existing
			// id replaces its row.
			SQLiteStatement stmt = db.compileStatement("INSERT OR REPLACE INTO tab_modificadores(id_mod, cve_mod, nom_mod, imagen_mod, precio_unit, band_precio_con_iva, id_iva, id_ieps, id_isr, id_unidad, cant_porcion, maximos, minimos, observaciones_mod, id_sinc, fecha_sinc) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
			stmt.bindLong(1, mod.id_mod);
			stmt.bindString(2, mod.cve_mod);
			stmt.bindString(3, mod.nom_mod);
            stmt.bindString(4, mod.imagen_mod);
			stmt.bindDouble(5, mod.precio_unit);
			stmt.bindString(6, mod.band_precio_con_iva);
			stmt.bindLong(7, mod.id_iva);
            stmt.bindLong(8, mod.id_ieps);
            stmt.bindLong(9, mod.id_isr);
			stmt.bindLong(10, mod.id_unidad);
            stmt.bindDouble(11, mod.cant_porcion);
			stmt.bindDouble(12, mod.maximos);
			stmt.bindDouble(13, mod.minimos);
			stmt.bindString(14, mod.observaciones_mod);
			stmt.bindLong(15, mod.id_sinc);
			stmt.bindString(16, mod.fecha_sinc);
			stmt.execute();
			stmt.close();

			//Inserto los Proveedores del Modificador
			db.execSQL("DELETE FROM tab_modificadoresXProv WHERE id_mod = " + mod.id_mod);
			int id_modXProv = DBUtils.ObtenerMaxID(db, "tab_modificadoresXProv", "id_modXProv");
			for ( Long prov : spinnerProveedores.getSelectedIds() ) {
				stmt = db.compileStatement("INSERT INTO tab_modificadoresXProv(id_modXProv, id_mod, id_prov, id_sinc, fecha_sinc) VALUES(?,?,?,?,?)");
				stmt.bindLong(1, id_modXProv);
				stmt.bindLong(2, mod.id_mod);
				stmt.bindLong(3, prov);
				stmt.bindLong(4, 1);
				stmt.bindString(5, mod.fecha_sinc);
				stmt.execute();
				stmt.close();

				id_modXProv++;
			}

			// The database is released before the image is written to file.
			DatabaseManager.getInstance().closeDatabase();

            // With no bitmap, any file named after the key is removed; otherwise the bitmap is
            // written under that name. The task returns true regardless.
            if( mBitmap == null ) {
                if( BitmapUtils.getImageFile(mod.cve_mod+".jpg").exists() ) {
                    Log.w("TAG", "Borrando Imagen");
                    BitmapUtils.getImageFile(mod.cve_mod + ".jpg").delete();
                }
            } else {
                BitmapUtils.saveBitmapImage(mBitmap, mod.cve_mod+".jpg");
            }

			return true;
		}

		/**
		 * The message depends on band_nuevo. onNuevo then clears the form so the next save starts
		 * a new Mod.
		 */
		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);

			mLoadingDialog.dismiss();
			if (band_nuevo)
				new SweetAlertDialog(getActivity(), SweetAlertDialog.SUCCESS_TYPE).setTitleText(getString(R.string.modificador_agregado)).show();
			else
				new SweetAlertDialog(getActivity(), SweetAlertDialog.SUCCESS_TYPE).setTitleText(getString(R.string.modificador_actualizado)).show();

			onNuevo();
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
			super.onProgressUpdate(values);
		}
	}

    /**
     * Camera is the confirm button and gallery is the neutral one. The gallery first tries
     * ACTION_PICK; if launching throws, it falls back to ACTION_OPEN_DOCUMENT with an openable
     * category and read grant, and it warns only when both fail. The camera intent sets no output
     * URI, so its result carries the thumbnail in the "data" extra that takePhotoLauncher reads.
     */
    private void onImage()
    {
        new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                .setTitleText(getString(R.string.de_donde_quieres_obtener_la_imagen))
                .setConfirmText(getString(R.string.camara))
                .setCancelText(getString(R.string.cancelar))
                .setNeutralText(getString(R.string.galeria))
                .setCancelClickListener(SweetAlertDialog::dismissWithAnimation)
                .setNeutralClickListener(sDialog -> {
                    sDialog.dismissWithAnimation();
                    try {
                        Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);
                        photoPickerIntent.setType("image/*");
                        selectImageLauncher.launch(photoPickerIntent);
                    } catch (Exception pickEx) {
                        try {
                            Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                            intent.addCategory(Intent.CATEGORY_OPENABLE);
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            intent.setType("image/*");
                            selectImageLauncher.launch(intent);
                        } catch (Exception ex) {
                            new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
                                    .setTitleText(context.getString(R.string.su_dispositivo_no_tiene_soporte_a_action_pick))
                                    .show();
                        }
                    }
                })
                .setConfirmClickListener(sweetAlertDialog -> {
                    sweetAlertDialog.dismissWithAnimation();
                    try {
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        takePhotoLauncher.launch(intent);
                    } catch( Exception ex ) {
                        new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
                                .setTitleText(context.getString(R.string.su_dispositivo_no_tiene_soporte_de_la_camara))
                                .show();
                    }
                })
                .show();
    }

    /**
     * Only clears the image in memory and the preview; the file on disk is deleted at the next
     * save. INVISIBLE keeps the button's space, whereas onCreateView used GONE.
     */
    private void onQuitar()
    {
        mBitmap = null;
        btnQuitImage.setVisibility(View.INVISIBLE);
        btnAddImage.setImageResource(R.drawable.icono_camara_verde);
    }

}
