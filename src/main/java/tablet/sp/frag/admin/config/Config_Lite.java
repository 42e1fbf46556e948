/*
 * Loads the store's settings from the SQLite tables tab_config, tab_params and tab_tpoPagos into
 * one settings screen, keeps its sections shown or hidden as the user changes choices, checks the
 * input when Save is pressed, and writes it all back on a background task. onCreateView wires the
 * listeners. onViewCreated then runs initLlenarCombos before initConfig, because initConfig picks
 * spinner positions by searching the lists that initLlenarCombos builds. Every spinner position
 * equals an index into one of the item lists, and those indexes turn selections back into stored
 * values. TYPE_IMAGEN tells the shared image launchers which bitmap to replace. invPreview and
 * prodsPreview keep the values read at load time so the save can react only when those settings
 * change.
 */
package tablet.sp.frag.admin.config;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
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
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;

import tablet.sp.Activity_Frame;
import tablet.sp.App;
import tablet.sp.LauncherActivity;
import tablet.sp.R;
import tablet.sp.adapters.ItemAdapterConfigTposPagos;
import tablet.sp.adapters.ItemAdapterGeneral;
import tablet.sp.bean.BeanItemGeneral;
import tablet.sp.bean.BeanItemTpoPago;
import tablet.sp.bean.BeanVenta;
import tablet.sp.databinding.FragConfigConfigLiteBinding;
import tablet.sp.db.DBInit;
import tablet.sp.db.DBUtils;
import tablet.sp.db.DatabaseManager;
import tablet.sp.dialogs.Dialog_Customer_Display_Images;
import tablet.sp.hardware.bascula.BasculaStarMicronics;
import tablet.sp.model.Categ;
import tablet.sp.model.Config;
import tablet.sp.net.Mail;
import tablet.sp.net.Net;
import tablet.sp.print.PrintUtils;
import tablet.sp.utils.BitmapUtils;
import tablet.sp.utils.FechaManager;
import tablet.sp.utils.SingleClickListener;
import tablet.sp.widgets.LoadingDialog;
import tablet.sp.widgets.SimpleDividerItemDecoration;
import tablet.sp.widgets.WidgetSpinner;
import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * Acts as the click, checked-change and WidgetSpinner chosen-item listener for its own widgets, so
 * onClick and onCheckedChanged switch on view ids; only spinnerPais uses the WidgetSpinner
 * callback, the other spinners get anonymous listeners in onCreateView.
 */
public class Config_Lite extends Fragment implements View.OnClickListener,
		CompoundButton.OnCheckedChangeListener, WidgetSpinner.OnItemChosenListener {
	/**
	 * View binding created again on each onCreateView; every method that touches a widget goes
	 * through it, so none of them may run before onCreateView.
	 */
	private FragConfigConfigLiteBinding mBinding;
	/**
	 * Application object, used for its number formatter (df), the live sale (vta), the logged-in
	 * user (beanUser) and the currency sign (SIGNO).
	 */
	private App app;
	/**
	 * Host activity, set in onAttach by a cast, so the host must be an Activity_Frame; it supplies
	 * displayHP, drawerFragment and frag_venta.
	 */
	public Activity_Frame mActivity;
	/**
	 * Currency rows from tab_monedas in query order; the spinnerMoneda position indexes this list,
	 * and the id at that index is what gets saved.
	 */
	private List<BeanItemGeneral> itemsMonedas;
	/**
	 * Country rows from tab_pais; onItemChosen and the save both read the id at the selected
	 * position into id_pais.
	 */
	private List<BeanItemGeneral> itemsPaises;
	private List<BeanItemGeneral> itemsIdiomas;
	/**
	 * Entry 0 is the "disable device" item with an empty valor3, followed by the paired devices
	 * with their address in valor3; the BT1, BT2 and display spinners all share this list.
	 */
	private List<BeanItemGeneral> itemsBluetooth;
	/**
	 * Paper widths for the Bluetooth printers with ids 2 and 3; there is no "disabled" entry, so a
	 * Bluetooth roll is always one of the two.
	 */
	private List<BeanItemGeneral> itemsRollos;
    /**
     * Bluetooth printer brands, with entry 0 a "select" placeholder; the stored bt1_config and
     * bt2_config are the names of these entries, so they depend on the string resources.
     */
    private List<BeanItemGeneral> itemsImpresorasBT;
	/**
	 * USB printer brands, with entry 0 a placeholder; its order differs from itemsImpresorasBT, so
	 * the same brand sits at different indexes in the two lists.
	 */
	private List<BeanItemGeneral> itemsImpresoras;
    /**
     * Printer models for the brand named by R.string.epson. The third constructor argument is the
     * model code that gets stored, and it is not the list index.
     */
    private List<BeanItemGeneral> itemsEpson;
	/**
	 * USB roll widths with entry 0 (id 0) meaning disabled; an id of 0 hides the USB test button
	 * and clears the USB default radio.
	 */
	private List<BeanItemGeneral> itemsRolloUSB;
	/**
	 * Tax regimes with entry 0 a placeholder whose valor3 is empty; valor3 holds the regime key
	 * that is saved and matched on load.
	 */
	private List<BeanItemGeneral> itemsRegimenFiscal;
	/**
	 * Logo picked or loaded; null means "no logo", and the save then deletes logo.jpg and stores
	 * an empty logo_config.
	 */
	private Bitmap mBitmapEmpresa;
	/**
	 * Splash image, handled the same way as the logo but with splash.jpg and splash_config.
	 */
	private Bitmap mBitmapSplash;
	/**
	 * Currency id as loaded; onPostExecute compares it with the saved id to decide whether a
	 * restart is needed.
	 */
	private int id_moneda_config;
	private int id_pais;
	/**
	 * Language id as loaded; a change makes onPostExecute switch the language and ask for a
	 * restart.
	 */
	private int id_idioma_config;
    private final int IMAGEN_LOGO = 1;
    private final int IMAGEN_SPLASH = 2;
    public final int IMAGEN_DISPLAY = 3;
    /**
     * Chooses which image the camera and gallery results replace; onClick sets it before
     * launching, and it is public so code outside this class can choose IMAGEN_DISPLAY.
     */
    public int TYPE_IMAGEN;
	/**
	 * "s" or "n" for vender_con_inventario as loaded; switching from "s" to "n" triggers a
	 * confirmation and makes the save wipe and zero the inventory.
	 */
	private String invPreview;
	/**
	 * band_prods_precargados as loaded; only a change from "n" to "s" loads the bundled product
	 * spreadsheet during the save.
	 */
	private String prodsPreview;
    /**
     * Selectors passed to onPruebaImpresion; they choose the roll list, the brand list and the
     * print call used for the test ticket.
     */
    private final int PRINT_USB = 1;
	private final int PRINT_BT1 = 2;
	private final int PRINT_BT2 = 3;
	private String previewProveedor;
	/**
	 * Created on first use in onAddImagesDisplay and reused afterwards; the image launchers hand
	 * display images to it.
	 */
	private Dialog_Customer_Display_Images dialog_display;
	/**
	 * Invoice provider read from tab_config when invoicing is on; loading does not show it in any
	 * widget.
	 */
	private String facturacion_proveedor = "";
	/**
	 * Scale brands: 0 is a placeholder, and only position 1 enables the paired-device spinner and
	 * the connect button, both here and in the save.
	 */
	private List<BeanItemGeneral> itemsTypesBascula;
	/**
	 * Shows itemsTpoPagos; it must keep the same list instance, because initLlenarCombos refills
	 * that list in place and then calls notifyDataSetChanged.
	 */
	private ItemAdapterConfigTposPagos adapterTposPagos;
	/**
	 * Payment types without id 6; each isSelected flag is written back as id_sinc 1 or 5 when
	 * saving.
	 */
	private List<BeanItemTpoPago> itemsTpoPagos;

	/**
	 * Creates the fragment with an empty arguments bundle; all of its state comes from the
	 * database in onViewCreated.
	 */
	public static Config_Lite newInstance() {
		Config_Lite fragment = new Config_Lite();
		Bundle args = new Bundle();
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * Keeps the host for later use; the instanceof test only screens for AppCompatActivity, and
	 * the cast to Activity_Frame assumes the host is one.
	 */
	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		if(context instanceof AppCompatActivity) {
			mActivity = (Activity_Frame) context;
		}
	}

    /**
     * Stops the scale scan that initLlenarCombos started, so the singleton does not keep scanning
     * once the view is gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        BasculaStarMicronics.getInstance().stopScann();
    }

    /**
     * Also stops the scan on pause; it is started again only when the view is recreated and
     * initLlenarCombos runs.
     */
    @Override
	public void onPause() {
		super.onPause();
        BasculaStarMicronics.getInstance().stopScann();
	}

	/**
	 * Wires listeners only; adapters and saved values come later in onViewCreated. Spinners report
	 * their first selection at layout time, so these listeners also run for the positions
	 * initConfig sets and bring the visibility in line with the saved settings.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mBinding = FragConfigConfigLiteBinding.inflate(inflater);

		// Needs the Application to be App; from here on app is used for formatting, live-sale
		// flags and the user id.
		app = (App) getActivity().getApplication();
		mBinding.spinnerPais.setOnItemChosenListener(this);

		mBinding.imageEmpresa.setOnClickListener(this);
		mBinding.btnQuitarImage.setOnClickListener(this);
		mBinding.imageSplash.setOnClickListener(this);
		mBinding.btnQuitarSplash.setOnClickListener(this);
		mBinding.btnGuardar.setOnClickListener(this);

		// Impresoras
		mBinding.linearConfigPrint.setVisibility(View.GONE);
		// The default-printer radios start disabled; they are enabled only once a printer type and
		// its device or roll are both chosen and printing on charge is on.
		mBinding.rdBT1.setEnabled(false);
		mBinding.rdBT2.setEnabled(false);
		mBinding.rdUSB.setEnabled(false);
		mBinding.spinnerBT1Modelos.setVisibility(View.GONE);
		mBinding.spinnerBT2Modelos.setVisibility(View.GONE);
		mBinding.rdNinguna.setOnCheckedChangeListener(this);
		mBinding.rdImpresora.setOnCheckedChangeListener(this);
		mBinding.rdPaperless.setOnCheckedChangeListener(this);
		mBinding.rdAmbas.setOnCheckedChangeListener(this);

		// Controls the BT1 row from the brand spinner. Position 0 hides the device, roll, test and
		// model widgets and clears the BT1 default radio, so a printer that is not configured can
		// never stay selected as the default.
		mBinding.spinnerTpoImpresoraBT1.getSpinner().setOnItemSelectedListener(
				new AdapterView.OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> parent, View view,
											   int position, long id) {
						if(position == 0) {
							mBinding.spinnerBluetooth1.setVisibility(View.INVISIBLE);
							mBinding.spinnerRollo1.setVisibility(View.INVISIBLE);
							mBinding.btnPruebaBT1.setVisibility(View.INVISIBLE);
							mBinding.spinnerBT1Modelos.setVisibility(View.GONE);
							mBinding.rdBT1.setEnabled(false);
							mBinding.rdBT1.setChecked(false);
						} else {
							mBinding.spinnerBluetooth1.setVisibility(View.VISIBLE);
                            // The roll, test button and radio appear only once a paired device is
                            // also picked; picking a brand alone shows only the device spinner.
                            if(mBinding.spinnerBluetooth1.getSpinner().getSelectedItemPosition() > 0) {
                                mBinding.spinnerRollo1.setVisibility(View.VISIBLE);
                                mBinding.btnPruebaBT1.setVisibility(View.VISIBLE);
                                mBinding.rdBT1.setEnabled(true);
                            }

							// Index 4 of itemsImpresorasBT matches this name, so only that brand
							// shows the model spinner; the brand is matched by display name and
							// not by position.
							if(itemsImpresorasBT.get(position).name.equalsIgnoreCase(getString(R.string.epson))){
								mBinding.spinnerBT1Modelos.setVisibility(View.VISIBLE);
                                // The adapter is set only when none is set yet. A new
                                // adapter puts the model spinner back on the first Epson model.
                                if(mBinding.spinnerBT1Modelos.getSpinner().getAdapter() == null) {
									mBinding.spinnerBT1Modelos.setAdapter(new ItemAdapterGeneral(getActivity(), itemsEpson, R.layout.item_general));
                                }
							}else{
								mBinding.spinnerBT1Modelos.setVisibility(View.GONE);
                                // Dropping the adapter lets a later choice of that brand create a
                                // new adapter, which starts again at the first model entry.
                                mBinding.spinnerBT1Modelos.setAdapter(null);
							}
						}
					}

					@Override
					public void onNothingSelected(AdapterView<?> adapterView) {

					}
				});

		// Same logic as the BT1 listener, applied to the BT2 widgets and the shared
		// itemsImpresorasBT list.
		mBinding.spinnerTpoImpresoraBT2.getSpinner().setOnItemSelectedListener(
				new AdapterView.OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> parent, View view,
											   int position, long id) {
						if(position == 0) {
							mBinding.spinnerBluetooth2.setVisibility(View.INVISIBLE);
							mBinding.spinnerRollo2.setVisibility(View.INVISIBLE);
							mBinding.btnPruebaBT2.setVisibility(View.INVISIBLE);
							mBinding.spinnerBT2Modelos.setVisibility(View.GONE);
							mBinding.rdBT2.setEnabled(false);
							mBinding.rdBT2.setChecked(false);
						} else {
							mBinding.spinnerBluetooth2.setVisibility(View.VISIBLE);
                            if(mBinding.spinnerBluetooth2.getSpinner().getSelectedItemPosition() > 0) {
                                mBinding.spinnerRollo2.setVisibility(View.VISIBLE);
                                mBinding.btnPruebaBT2.setVisibility(View.VISIBLE);
                                mBinding.rdBT2.setEnabled(true);
                            }

							if(itemsImpresorasBT.get(position).name.equalsIgnoreCase(getString(R.string.epson))){
								mBinding.spinnerBT2Modelos.setVisibility(View.VISIBLE);
								if(mBinding.spinnerBT2Modelos.getSpinner().getAdapter() == null) {
									mBinding.spinnerBT2Modelos.setAdapter(new ItemAdapterGeneral(getActivity(), itemsEpson, R.layout.item_general));
								}
							}else{
								mBinding.spinnerBT2Modelos.setVisibility(View.GONE);
								mBinding.spinnerBT2Modelos.setAdapter(null);
							}
						}
					}

					@Override
					public void onNothingSelected(AdapterView<?> adapterView) {

					}
				});

		// USB brand spinner. There is no device spinner, so the roll spinner acts as the second
		// required choice; position 0 hides the roll, test and model widgets and clears the USB
		// default radio.
		mBinding.spinnerTpoImpresora.getSpinner().setOnItemSelectedListener(
				new AdapterView.OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> parent, View view,
											   int position, long id) {
						if(position == 0) {
							mBinding.spinnerUSBRollo.setVisibility(View.INVISIBLE);
							mBinding.btnPruebaUSB.setVisibility(View.INVISIBLE);
							mBinding.rdUSB.setEnabled(false);
							mBinding.rdUSB.setChecked(false);
							// INVISIBLE here but GONE in the other branch, so with no brand chosen
							// the model spinner still keeps its space in the layout.
							mBinding.spinnerUSBModelos.setVisibility(View.INVISIBLE);
							mBinding.spinnerUSBModelos.setAdapter(null);
						} else {
							mBinding.spinnerUSBRollo.setVisibility(View.VISIBLE);
                            // A roll position above 0 means a real width (id 2 or 3) is chosen;
                            // only then can the USB test be used and USB marked as a default.
                            if(mBinding.spinnerUSBRollo.getSpinner().getSelectedItemPosition() > 0) {
                                mBinding.btnPruebaUSB.setVisibility(View.VISIBLE);
                                mBinding.rdUSB.setEnabled(true);
                            }

							// In the USB list the matching brand is at index 8, not 4 as in the
							// Bluetooth list, so the name comparison is what keeps this correct.
							if(itemsImpresoras.get(position).name.equalsIgnoreCase(getString(R.string.epson))) {
								mBinding.spinnerUSBModelos.setVisibility(View.VISIBLE);
								if(mBinding.spinnerUSBModelos.getSpinner().getAdapter() == null) {
									mBinding.spinnerUSBModelos.setAdapter(new ItemAdapterGeneral(getActivity(), itemsEpson, R.layout.item_general));
								}
							} else {
								mBinding.spinnerUSBModelos.setVisibility(View.GONE);
								mBinding.spinnerUSBModelos.setAdapter(null);
							}
						}
					}

					@Override
					public void onNothingSelected(AdapterView<?> adapterView) {

					}
				});

		// Device spinner for BT1. Position 0 is the "disable" entry and hides the roll and test
		// widgets; unlike the brand listener, enabling the radio here also requires printing on
		// charge to be on.
		mBinding.spinnerBluetooth1.getSpinner().setOnItemSelectedListener(
				new AdapterView.OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> parent, View view,
											   int position, long id) {
						if(position == 0) {
							mBinding.spinnerRollo1.setVisibility(View.INVISIBLE);
							mBinding.btnPruebaBT1.setVisibility(View.INVISIBLE);
							mBinding.rdBT1.setEnabled(false);
							mBinding.rdBT1.setChecked(false);
						} else {
							mBinding.spinnerRollo1.setVisibility(View.VISIBLE);
							mBinding.btnPruebaBT1.setVisibility(View.VISIBLE);
							if(mBinding.switchImprimirCobro.isChecked())
								mBinding.rdBT1.setEnabled(true);
						}
					}

					@Override
					public void onNothingSelected(AdapterView<?> arg0) {

					}
				});

		// Mirrors the BT1 device listener for BT2, including the check on switchImprimirCobro
		// before the radio is enabled.
		mBinding.spinnerBluetooth2.getSpinner().setOnItemSelectedListener(
				new AdapterView.OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> parent, View view,
											   int position, long id) {
						if(position == 0) {
							mBinding.spinnerRollo2.setVisibility(View.INVISIBLE);
							mBinding.btnPruebaBT2.setVisibility(View.INVISIBLE);
							mBinding.rdBT2.setEnabled(false);
							mBinding.rdBT2.setChecked(false);
						} else {
							mBinding.spinnerRollo2.setVisibility(View.VISIBLE);
							mBinding.btnPruebaBT2.setVisibility(View.VISIBLE);
							if(mBinding.switchImprimirCobro.isChecked()) {
								mBinding.rdBT2.setEnabled(true);
							}
						}
					}

					@Override
					public void onNothingSelected(AdapterView<?> arg0) {

					}
				});

		// Works on the roll's id, not its position: id 0 hides the test button and clears the USB
		// radio, while ids 2 and 3 show it. The empty-list guard covers a callback that arrives
		// before initLlenarCombos has filled the list.
		mBinding.spinnerUSBRollo.getSpinner().setOnItemSelectedListener(
				new AdapterView.OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> parent, View view,
											   int position, long id) {
						if(itemsRolloUSB != null && !itemsRolloUSB.isEmpty()) {
							if(itemsRolloUSB.get(position).id == 0) {
								mBinding.btnPruebaUSB.setVisibility(View.GONE);
								mBinding.rdUSB.setEnabled(false);
								mBinding.rdUSB.setChecked(false);
							} else {
								mBinding.btnPruebaUSB.setVisibility(View.VISIBLE);
								if(mBinding.switchImprimirCobro.isChecked()) {
									mBinding.rdUSB.setEnabled(true);
								}
							}
						}
					}

					@Override
					public void onNothingSelected(AdapterView<?> arg0) {

					}
				});

		// All three test buttons go to onClick, which turns them into PRINT_BT1, PRINT_BT2 or
		// PRINT_USB.
		mBinding.btnPruebaBT1.setOnClickListener(this);
		mBinding.btnPruebaBT2.setOnClickListener(this);
		mBinding.btnPruebaUSB.setOnClickListener(this);
		// Correo
		mBinding.linearCorreo.setVisibility(View.GONE);
		mBinding.btnPruebaCorreo.setOnClickListener(this);

		// The list is created here, so the adapter and initLlenarCombos share one instance;
		// replacing it later would cut the adapter off from the data.
		itemsTpoPagos = new ArrayList<>();
		// The adapter receives the fragment itself and not just a context, so it can call back
		// into it.
		adapterTposPagos = new ItemAdapterConfigTposPagos(this, itemsTpoPagos);
		mBinding.recyclerTposPagos.setAdapter(adapterTposPagos);
		mBinding.recyclerTposPagos.addItemDecoration(new SimpleDividerItemDecoration(getContext()));
		mBinding.recyclerTposPagos.setLayoutManager(new LinearLayoutManager(getActivity()));
		mBinding.switchImprimirCobro.setOnCheckedChangeListener(this);
		mBinding.rdTarjetaReferencia.setOnCheckedChangeListener(this);
		mBinding.rdTarjetaPresencial.setOnCheckedChangeListener(this);
		mBinding.switchFacturacion.setOnCheckedChangeListener(this);
		mBinding.switchTAEmida.setOnCheckedChangeListener(this);
		// INVISIBLE keeps the hidden section's space; onCheckedChanged toggles between VISIBLE and
		// INVISIBLE for this section only.
		mBinding.linearTAEmida.setVisibility(View.INVISIBLE);
		mBinding.switchDisplay.setOnCheckedChangeListener(this);
		mBinding.btnDisplayImages.setOnClickListener(this);
		// When the activity already has a presentation on a secondary display, the Bluetooth
		// display spinner is hidden, and onGuardar and onAddImagesDisplay skip the device check.
		if(mActivity.displayHP.mPresentation != null) {
			mBinding.spinnerDisplay.setVisibility(View.INVISIBLE);
		}
		mBinding.switchAEVI.setOnCheckedChangeListener(this);
		mBinding.linearAEVI.setVisibility(View.GONE);
		mBinding.switchBascula.setOnCheckedChangeListener(this);
		// Connect-scale button. It warns when no device is chosen, does nothing when the singleton
		// already has a selected item that is connected or has a scale object, and otherwise
		// passes the spinner position to the singleton and connects.
		mBinding.btnBascula.setOnClickListener(new SingleClickListener() {
			@Override
			public void onSingleClick(View v) {
				if(mBinding.spinnerBascula.getSpinner().getSelectedItemPosition() == 0){
					new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
							.setTitleText(getString(R.string.seleccione_un_dispositivo_para_la_bascula))
							.show();
					return;
				}

				// Prevents a second connection: a selected item together with either a live
				// scanner link or an existing scale object counts as already connected.
				if(BasculaStarMicronics.getInstance().getItemSelected() != null
						&& (BasculaStarMicronics.getInstance().isScannerConnected()
								|| BasculaStarMicronics.getInstance().getScale() != null) ){
					return;
				}

				// The singleton receives the raw spinner position, so its adapter (set on
				// spinnerBascula in initLlenarCombos) must keep the same order as the spinner.
				BasculaStarMicronics.getInstance().setBluetoothPosition(mBinding.spinnerBascula.getSpinner().getSelectedItemPosition());
				BasculaStarMicronics.getInstance().connected();
			}
		});
		// Only the brand at position 1 uses the device list and the connect button; the
		// placeholder and the position-2 brand disable both, and onGuardar matches this when it
		// decides which fields to check.
		mBinding.spinnerTypeBascula.getSpinner().setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
				if(position == 1){
					mBinding.spinnerBascula.getSpinner().setEnabled(true);
					mBinding.btnBascula.setEnabled(true);
				}else{
					mBinding.spinnerBascula.getSpinner().setEnabled(false);
					mBinding.btnBascula.setEnabled(false);
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> adapterView) {}
		});
		mBinding.switchTicketPieQR.setOnCheckedChangeListener(this);
		// The root is returned without being attached; the container is not passed to inflate.
		return mBinding.getRoot();
	}

	/**
	 * Fills the lists and adapters first, then applies the saved values; initConfig's searches and
	 * setSelection calls rely on the lists already being in place.
	 */
	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initLlenarCombos();
		initConfig();
	}

	/**
	 * Only spinnerPais is handled. The country id is always updated, but the invoice panels change
	 * only while invoicing is on; a country other than 1, 3 or 5 leaves the current panels as they
	 * are.
	 */
	@Override
	public void onItemChosen(View spinner, AdapterView<?> parent, View v,
			int position, long id) {
		if(spinner.getId() == R.id.spinnerPais){
			id_pais = itemsPaises.get(position).id;
			if(mBinding.switchFacturacion.isChecked()){
				switch(id_pais){
				case 1:// México
					mBinding.linearFacturacionMexico.setVisibility(View.VISIBLE);
					mBinding.linearFacturacionPeru.setVisibility(View.GONE);
					mBinding.linearFacturacionDominicana.setVisibility(View.GONE);
					break;
					
				case 3:// Perú
					mBinding.linearFacturacionMexico.setVisibility(View.GONE);
					mBinding.linearFacturacionPeru.setVisibility(View.VISIBLE);
					mBinding.linearFacturacionDominicana.setVisibility(View.GONE);
					break;
					
				case 5:// Dominicana
					mBinding.linearFacturacionMexico.setVisibility(View.GONE);
					mBinding.linearFacturacionPeru.setVisibility(View.GONE);
					mBinding.linearFacturacionDominicana.setVisibility(View.VISIBLE);
					break;
				}
			}
		}
	}

	@Override
	public void onNothingChosen(View spinner, AdapterView<?> parent) {

	}

	/**
	 * Builds every item list and spinner adapter. Database lists come first and the connection is
	 * closed before the Bluetooth, roll, model and brand lists are built in memory; last, the
	 * scale singleton is set up and starts scanning.
	 */
	private void initLlenarCombos() {
		SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        // tipos de pago
        itemsTpoPagos.clear();
		// Type 6 is left out, so it never appears in the list and the save never changes its
		// id_sinc.
		Cursor cTpoPagos = db.rawQuery("SELECT id_tpoPago, nom_tpoPago, porc_comision, id_sinc FROM tab_tpoPagos WHERE id_tpoPago <> 6",null);
		while(cTpoPagos.moveToNext()){
			// The constructor takes id, name, id_sinc, then commission, which is not the order of
			// the columns in the query; a change to either one has to keep the argument order.
			itemsTpoPagos.add(new BeanItemTpoPago(
					cTpoPagos.getInt(cTpoPagos.getColumnIndexOrThrow("id_tpoPago")),
					cTpoPagos.getString(cTpoPagos.getColumnIndexOrThrow("nom_tpoPago")),
					cTpoPagos.getInt(cTpoPagos.getColumnIndexOrThrow("id_sinc")),
					cTpoPagos.getDouble(cTpoPagos.getColumnIndexOrThrow("porc_comision"))
			));
			// tarjetas (tipos 3 y 9) deshabilitadas
			if((cTpoPagos.getInt(cTpoPagos.getColumnIndexOrThrow("id_tpoPago")) == 3
					|| cTpoPagos.getInt(cTpoPagos.getColumnIndexOrThrow("id_tpoPago")) == 9)
					&& cTpoPagos.getInt(cTpoPagos.getColumnIndexOrThrow("id_sinc")) == 5){
				// When a row with id 3 or 9 has id_sinc 5 (the value the save writes for an
				// unselected type), the card section is hidden. This works because onViewCreated
				// calls this method after getView() is available.
				updateLinearTarjeta(false);
			}
		}
		cTpoPagos.close();
        // One refresh after the loop, because the rows were added straight to the list the adapter
        // holds.
        adapterTposPagos.notifyDataSetChanged();

		// monedas
		itemsMonedas = new ArrayList<BeanItemGeneral>();
		// Read by position (0 = id, 1 = name) in query order, which is also the spinner order; no
		// ORDER BY is applied.
		Cursor cMoneda = db.rawQuery("SELECT id_moneda, nom_moneda FROM tab_monedas", null);
		while(cMoneda.moveToNext()){
			itemsMonedas.add(new BeanItemGeneral(cMoneda.getInt(0), cMoneda.getString(1)));
		}
		cMoneda.close();
		
		// paises
		itemsPaises = new ArrayList<BeanItemGeneral>();
		Cursor cPais = db.rawQuery("SELECT id_pais, nom_pais FROM tab_pais", null);
		while(cPais.moveToNext()){
			itemsPaises.add(new BeanItemGeneral(cPais.getInt(0), cPais.getString(1)));
		}
		cPais.close();

		// idiomas
		itemsIdiomas = new ArrayList<BeanItemGeneral>();
		Cursor cIdioma = db.rawQuery("SELECT id_idioma, nom_idioma FROM tab_idiomas", null);
		while(cIdioma.moveToNext()){
			itemsIdiomas.add(new BeanItemGeneral(cIdioma.getInt(0), cIdioma.getString(1)));
		}
		cIdioma.close();

		// regimen fiscal
		itemsRegimenFiscal = new ArrayList<BeanItemGeneral>();
		// Placeholder with an empty key; the Mexico invoice check rejects position 0, so this
		// empty key is never saved as a chosen regime.
		itemsRegimenFiscal.add(new BeanItemGeneral(getString(R.string.seleccione), ""));
		// The display text joins key and name, for example key "601" and name "X" show as "601 -
		// X", and the key alone goes into valor3; regimes with id_sinc 5 are left out.
		Cursor cRegimene = db.rawQuery("SELECT cve_regimen, cve_regimen || ' - ' || nom_regimen FROM tab_factura_regimenFiscal WHERE id_sinc <> 5", null);
		while(cRegimene.moveToNext()){
			itemsRegimenFiscal.add(new BeanItemGeneral(cRegimene.getString(1), cRegimene.getString(0)));
		}
		cRegimene.close();
		
		// Closed before the Bluetooth work, which needs no database, so the shared connection is
		// not held longer than needed.
		DatabaseManager.getInstance().closeDatabase();

		// bluetooth
		itemsBluetooth = new ArrayList<BeanItemGeneral>();
		// Entry 0 lets a printer or display slot be cleared; its empty valor3 is saved as the MAC
		// when the user picks it.
		itemsBluetooth.add(new BeanItemGeneral(getString(R.string.deshabilitar_dispositivo),	""));
		// A null adapter (no Bluetooth hardware) leaves only the disable entry, so all saved MACs
		// fall back to position 0 on load.
		BluetoothAdapter adb = BluetoothAdapter.getDefaultAdapter();
		if (adb != null) {
			// Bonded devices come from a Set, so their order can change; that is why the saved
			// settings match devices by address and not by position.
			Set<BluetoothDevice> pairedDevices = adb.getBondedDevices();
			for (BluetoothDevice bt : pairedDevices)
				itemsBluetooth.add(new BeanItemGeneral(bt.getName(), bt.getAddress()));
		}
		// rollos impresoras bluetooth
		itemsRollos = new ArrayList<BeanItemGeneral>();
		// The ids are the stored roll values (bt*_rollo); position 0 here is already a real width,
		// unlike the USB roll list.
		itemsRollos.add(new BeanItemGeneral(2, getString(R.string.dos_pulgadas)));
		itemsRollos.add(new BeanItemGeneral(3, getString(R.string.tres_pulgadas)));
		// rollos impresora usb
		itemsRolloUSB = new ArrayList<BeanItemGeneral>();
		itemsRolloUSB.add(new BeanItemGeneral(0, getString(R.string.deshabilitar_dispositivo)));
		itemsRolloUSB.add(new BeanItemGeneral(2, getString(R.string.dos_pulgadas)));
		itemsRolloUSB.add(new BeanItemGeneral(3, getString(R.string.tres_pulgadas)));

        // Modelos Epson
        itemsEpson = new ArrayList<BeanItemGeneral>();
        // The list order is not the order of the codes: codes 19 and 20 appear among the lower
        // ones, so stored codes are matched by value. For example, stored "12" selects index 13
        // and stored "19" selects index 12.
        itemsEpson.add(new BeanItemGeneral(0, "TM-m10 Series", 0));
        itemsEpson.add(new BeanItemGeneral(0, "TM-m30 Series", 1));
        itemsEpson.add(new BeanItemGeneral(0, "TM-P20 Series", 2));
        itemsEpson.add(new BeanItemGeneral(0, "TM-P60 Series", 3));
        itemsEpson.add(new BeanItemGeneral(0, "TM-P60II Series", 4));
        itemsEpson.add(new BeanItemGeneral(0, "TM-P80 Series", 5));
        itemsEpson.add(new BeanItemGeneral(0, "TM-T20 Series", 6));
        itemsEpson.add(new BeanItemGeneral(0, "TM-T60 Series", 7));
        itemsEpson.add(new BeanItemGeneral(0, "TM-T70 Series", 8));
        itemsEpson.add(new BeanItemGeneral(0, "TM-T81 Series", 9));
        itemsEpson.add(new BeanItemGeneral(0, "TM-T82 Series", 10));
        itemsEpson.add(new BeanItemGeneral(0, "TM-T83 Series", 11));
        itemsEpson.add(new BeanItemGeneral(0, "TM-T83III Series", 19));
        itemsEpson.add(new BeanItemGeneral(0, "TM-T88 Series", 12));
        itemsEpson.add(new BeanItemGeneral(0, "TM-T90 Series", 13));
        itemsEpson.add(new BeanItemGeneral(0, "TM-T90KP Series", 14));
        itemsEpson.add(new BeanItemGeneral(0, "TM-T100 Series", 20));
        itemsEpson.add(new BeanItemGeneral(0, "TM-U220 Series", 15));
        itemsEpson.add(new BeanItemGeneral(0, "TM-U330 Series", 16));
        itemsEpson.add(new BeanItemGeneral(0, "TM-L90 Series", 17));
        itemsEpson.add(new BeanItemGeneral(0, "TM-H6000 Series", 18));

        // tipos de impresora bluetooth
        itemsImpresorasBT = new ArrayList<BeanItemGeneral>();
        // Placeholder at index 0; the save stores an empty bt*_config when the spinner is left
        // here.
        itemsImpresorasBT.add(new BeanItemGeneral(0, getString(R.string.seleccione)));
        itemsImpresorasBT.add(new BeanItemGeneral(0, getString(R.string.bixolon)));
        itemsImpresorasBT.add(new BeanItemGeneral(0, getString(R.string.black_pos)));
        itemsImpresorasBT.add(new BeanItemGeneral(0, getString(R.string.custom)));
        itemsImpresorasBT.add(new BeanItemGeneral(0, getString(R.string.epson)));
        itemsImpresorasBT.add(new BeanItemGeneral(0, getString(R.string.generica)));
        itemsImpresorasBT.add(new BeanItemGeneral(0, getString(R.string.sewoo)));
        itemsImpresorasBT.add(new BeanItemGeneral(0, getString(R.string.starmicronics)));
        itemsImpresorasBT.add(new BeanItemGeneral(0, getString(R.string.sunmi)));
        itemsImpresorasBT.add(new BeanItemGeneral(0, getString(R.string.zebra)));

		// tipos de impresora USB
		itemsImpresoras = new ArrayList<BeanItemGeneral>();
		itemsImpresoras.add(new BeanItemGeneral(0, getString(R.string.seleccione)));
		itemsImpresoras.add(new BeanItemGeneral(0, getString(R.string.nstar)));
		itemsImpresoras.add(new BeanItemGeneral(0, getString(R.string.bematech)));
		itemsImpresoras.add(new BeanItemGeneral(0, getString(R.string.bixolon)));
		itemsImpresoras.add(new BeanItemGeneral(0, getString(R.string.china)));
		itemsImpresoras.add(new BeanItemGeneral(0, getString(R.string.custom)));
		itemsImpresoras.add(new BeanItemGeneral(0, getString(R.string.ec_line)));
		itemsImpresoras.add(new BeanItemGeneral(0, getString(R.string.elo_paypoint)));
		itemsImpresoras.add(new BeanItemGeneral(0, getString(R.string.epson)));
		itemsImpresoras.add(new BeanItemGeneral(0, getString(R.string.hp)));
		itemsImpresoras.add(new BeanItemGeneral(0, getString(R.string.sewoo)));
		itemsImpresoras.add(new BeanItemGeneral(0, getString(R.string.starmicronics)));

		// Each adapter shares its list with this class, and every later get(position) on those
		// lists relies on that.
		mBinding.spinnerMoneda.setAdapter(new ItemAdapterGeneral(getActivity(),
				itemsMonedas, R.layout.item_general));
		mBinding.spinnerPais.setAdapter(new ItemAdapterGeneral(getActivity(),
				itemsPaises, R.layout.item_general));
		mBinding.spinnerIdioma.setAdapter(new ItemAdapterGeneral(getActivity(),
				itemsIdiomas, R.layout.item_general));
		mBinding.spinnerBluetooth1.setAdapter(new ItemAdapterGeneral(
				getActivity(), itemsBluetooth, R.layout.item_general));
		mBinding.spinnerBluetooth2.setAdapter(new ItemAdapterGeneral(
				getActivity(), itemsBluetooth, R.layout.item_general));
		// Starts both printers on the disable entry; initConfig moves them to the saved MAC if one
		// matches.
		mBinding.spinnerBluetooth1.getSpinner().setSelection(0);
		mBinding.spinnerBluetooth2.getSpinner().setSelection(0);
		// rollos bluetooth
		mBinding.spinnerRollo1.setAdapter(new ItemAdapterGeneral(getActivity(),
				itemsRollos, R.layout.item_general));
		mBinding.spinnerRollo2.setAdapter(new ItemAdapterGeneral(getActivity(),
				itemsRollos, R.layout.item_general));

        // Both Bluetooth brand spinners share one list; the two model spinners below get adapters
        // here, which the brand listeners may drop or replace.
        mBinding.spinnerTpoImpresoraBT1.setAdapter(new ItemAdapterGeneral(getActivity(), itemsImpresorasBT, R.layout.item_general));
        mBinding.spinnerTpoImpresoraBT2.setAdapter(new ItemAdapterGeneral(getActivity(), itemsImpresorasBT, R.layout.item_general));
        mBinding.spinnerBT1Modelos.setAdapter(new ItemAdapterGeneral(getActivity(), itemsEpson, R.layout.item_general));
        mBinding.spinnerBT2Modelos.setAdapter(new ItemAdapterGeneral(getActivity(), itemsEpson, R.layout.item_general));

		// Set here so a USB model spinner always has an adapter before initConfig; initConfig and
		// the brand listener may replace it.
		mBinding.spinnerUSBModelos.setAdapter(new ItemAdapterGeneral(getActivity(), itemsEpson, R.layout.item_general));
		mBinding.spinnerTpoImpresora.setAdapter(new ItemAdapterGeneral(getActivity(),
				itemsImpresoras, R.layout.item_general));
		// rollo impresora usb
		mBinding.spinnerUSBRollo.setAdapter(new ItemAdapterGeneral(getActivity(),
				itemsRolloUSB, R.layout.item_general));

		mBinding.spinnerFacturacionRegimen2.setAdapter(new ItemAdapterGeneral(
				getActivity(), itemsRegimenFiscal, R.layout.item_general));
		// The display spinner reuses the Bluetooth list, so its position 0 is the disable entry
		// and onGuardar treats it as "no device".
		mBinding.spinnerDisplay.setAdapter(new ItemAdapterGeneral(
				getActivity(), itemsBluetooth, R.layout.item_general));

		// Ids match the positions; the save stores the name at the chosen position as
		// bascula_marca, and initConfig maps names back to positions 1 and 2.
		itemsTypesBascula = new ArrayList<>();
		itemsTypesBascula.add(new BeanItemGeneral(0, getString(R.string.seleccione)));
		itemsTypesBascula.add(new BeanItemGeneral(1, getString(R.string.starmicronics)));
		itemsTypesBascula.add(new BeanItemGeneral(2, getString(R.string.torrey)));

        mBinding.spinnerTypeBascula.setAdapter(new ItemAdapterGeneral(getActivity(), itemsTypesBascula, R.layout.item_general));
        // The singleton needs the activity before setupAdapter, and its adapter is what
        // spinnerBascula shows, so the connect button's position refers to that same list.
        BasculaStarMicronics.getInstance().setActivity(mActivity);
		BasculaStarMicronics.getInstance().setupAdapter();
        mBinding.spinnerBascula.setAdapter(BasculaStarMicronics.getInstance().getAdapter());

		// If the singleton already has a device selected, position 1 is chosen, which assumes the
		// selected device is the first entry after the placeholder in its adapter.
		if(BasculaStarMicronics.getInstance().getItemSelected() != null){
			mBinding.spinnerBascula.getSpinner().setSelection(1);
		}
		// Scanning starts after the adapter is attached, so devices it finds can appear in the
		// spinner; onPause and onDestroyView stop it.
		BasculaStarMicronics.getInstance().startScann();
	}

	/**
	 * Reads the single tab_config row and pushes each column into its widget, selecting spinner
	 * items by id, name, MAC or model code; afterwards it reads the ticket header flags and the QR
	 * settings from tab_params.
	 */
	private void initConfig() {
		SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
		String qry = "SELECT empresa_config, direccion_config, tel_config, id_moneda, logo_config, splash_config, id_idioma, id_pais, "
                + "vender_con_inventario, band_bascula, bascula_marca, "
                + "        opcion_paperless, usb_config, usb_rollo, usb_modelo, bt1_config, bt1_mac, bt1_rollo, bt2_config, bt2_mac, bt2_rollo, "
                + "       direc_smtp, puerto_smtp, usuario_correo, password_correo, correo_destino_reportes, "
                + "       imprimir_al_cobrar, abrir_cajon, ticket_cabecero, ticket_pie_pagina, cierre_parcial, "
                + "       tarjeta_presencial, tarjeta_presencial_tipo, mit_id_company, mit_id_branch, mit_user, mit_password, mit_device, cobro_rapido, impresora_default, "
                + "       band_facturacion, facturacion_codigo, facturacion_rfc, facturacion_cve_regimen, facturacion_lugar_exp, "
				+ "       facturacion_ruta, facturacion_token, facturacion_serie_boleta, facturacion_serie_factura, facturacion_correlativo_boleta, facturacion_correlativo_factura, facturacion_url_consulta, facturacion_cantidad_dni, facturacion_proveedor, "
				+ "       band_display, mac_display, "
				+ "       band_prods_precargados, band_emida, "
				+ "       band_aevi_pays, band_aevi_print, band_descuento, band_dev_con_vale, band_venta_reset_cliente, band_add_empv_vta, band_print_codigos, band_print_prod_complete, "
                + "       bt1_modelo, bt2_modelo, update_precio_venta "
				+ "FROM tab_config";
		Cursor c = db.rawQuery(qry, null);
		// Only the first row is used; with no row every widget keeps its default and invPreview
		// and prodsPreview stay null.
		if (c.moveToFirst()) {
			mBinding.txtEmpresa.setText(c.getString(c.getColumnIndexOrThrow("empresa_config")));
			mBinding.txtDireccion.setText(c.getString(c.getColumnIndexOrThrow("direccion_config")));
			mBinding.txtTelefono.setText(c.getString(c.getColumnIndexOrThrow("tel_config")));

			id_moneda_config = c.getInt(c.getColumnIndexOrThrow("id_moneda"));
			// The same pattern repeats below: walk the list, select the first index whose id
			// matches, then stop. With no match the spinner stays at position 0.
			int i = 0;
			for (BeanItemGeneral item : itemsMonedas) {
				if (item.id == id_moneda_config) {
					mBinding.spinnerMoneda.getSpinner().setSelection(i);
					break;
				}
				i++;
			}

			// Stored for the invoice panels; selecting the country here also triggers onItemChosen
			// once the spinner settles.
			id_pais = c.getInt(c.getColumnIndexOrThrow("id_pais"));
			i = 0;
			for (BeanItemGeneral item : itemsPaises) {
				if (item.id == id_pais) {
					mBinding.spinnerPais.getSpinner().setSelection(i);
					break;
				}
				i++;
			}

			id_idioma_config = c.getInt(c.getColumnIndexOrThrow("id_idioma"));
			i = 0;
			for (BeanItemGeneral item : itemsIdiomas) {
				if (item.id == id_idioma_config) {
					mBinding.spinnerIdioma.getSpinner().setSelection(i);
					break;
				}
				i++;
			}

			// imagen empresa
			if (!c.getString(c.getColumnIndexOrThrow("logo_config")).isEmpty()) {
				try {
					mBitmapEmpresa = BitmapUtils.getImageBitmap(c.getString(c.getColumnIndexOrThrow("logo_config")));
					mBinding.imageEmpresa.setImageBitmap(mBitmapEmpresa);
					mBinding.btnQuitarImage.setVisibility(View.VISIBLE);
				} catch (Exception e) {
					e.printStackTrace();
					mBinding.btnQuitarImage.setVisibility(View.GONE);
				}
			} else {
				mBinding.btnQuitarImage.setVisibility(View.GONE);
			}
			// imagen splash
			if (!c.getString(c.getColumnIndexOrThrow("splash_config")).isEmpty()) {
				try {
					mBitmapSplash = BitmapUtils.getImageBitmap(c.getString(c.getColumnIndexOrThrow("splash_config")));
					mBinding.imageSplash.setImageBitmap(mBitmapSplash);
					mBinding.btnQuitarSplash.setVisibility(View.VISIBLE);
				} catch (Exception e) {
					mBinding.btnQuitarSplash.setVisibility(View.GONE);
				}
			} else {
				mBinding.btnQuitarSplash.setVisibility(View.GONE);
			}


			// opcion paperless
			String opcion_paperless = c.getString(c.getColumnIndexOrThrow("opcion_paperless"));
			// The stored value is a localized resource string, and the save writes it with the
			// same getString calls, so a match depends on the same language; if none matches, no
			// radio is checked.
			if (opcion_paperless.equalsIgnoreCase(getString(R.string.ninguna))) {
				mBinding.rdNinguna.setChecked(true);
				// The panels are also hidden here because setChecked(true) does not fire the
				// listener when the radio is already checked.
				mBinding.linearImpresora.setVisibility(View.GONE);
				mBinding.linearCobro.setVisibility(View.GONE);
				mBinding.linearCorreo.setVisibility(View.GONE);
			} else if (opcion_paperless.equalsIgnoreCase(getString(R.string.impresora))) {
				mBinding.rdImpresora.setChecked(true);
			} else if (opcion_paperless.equalsIgnoreCase(getString(R.string.paperless))) {
				mBinding.rdPaperless.setChecked(true);
			} else if (opcion_paperless.equalsIgnoreCase(getString(R.string.ambas))) {
				mBinding.rdAmbas.setChecked(true);
			}

			
			// dispositivo usb
			String usb_config = c.getString(c.getColumnIndexOrThrow("usb_config"));
			// USB brand matched by exact name against itemsImpresoras; an unknown or empty name
			// leaves position 0 and the USB widgets hidden.
			i = 0;
			for (BeanItemGeneral item : itemsImpresoras) {
				if (item.name.equals(usb_config)) {
					mBinding.spinnerTpoImpresora.getSpinner().setSelection(i);
					break;
				}
				i++;
			}
			// rollo usb
			i = 0;
			// Matches the roll id (0, 2 or 3) and not the position; for example usb_rollo 3
			// selects index 2.
			for (BeanItemGeneral item : itemsRolloUSB) {
				if (item.id == c.getInt(c.getColumnIndexOrThrow("usb_rollo"))) {
					mBinding.spinnerUSBRollo.getSpinner().setSelection(i);
					break;
				}
				i++;
			}

            String modelo_item = c.getString(c.getColumnIndexOrThrow("usb_modelo"));
            if(usb_config.equalsIgnoreCase(getString(R.string.epson))){
                mBinding.spinnerUSBModelos.setVisibility(View.VISIBLE);
                // Setting the adapter to null and then to a new one gives a fresh adapter, so the
                // model selection below starts from a clean state.
                mBinding.spinnerUSBModelos.setAdapter(null);
                mBinding.spinnerUSBModelos.setAdapter(new ItemAdapterGeneral(getActivity(), itemsEpson, R.layout.item_general));
            }

            // The loop has no break, but model codes are unique, so at most one index is selected;
            // an unknown code leaves the first model.
            if (modelo_item.length() > 0) {
                if(usb_config.equalsIgnoreCase(getString(R.string.epson))) {
                    i = 0;
                    for (BeanItemGeneral item : itemsEpson) {
                        if (String.valueOf(item.model).equalsIgnoreCase(modelo_item))
                            mBinding.spinnerUSBModelos.getSpinner().setSelection(i);
                        i++;
                    }
                }
            }

			// dispositivo bt1
			String bt1_config = c.getString(c.getColumnIndexOrThrow("bt1_config"));
			// An empty bt1_config skips all BT1 restoring, including MAC and roll, so the BT1
			// widgets stay at their defaults.
			if (bt1_config.length() > 0) {
                i = 0;
                for (BeanItemGeneral item : itemsImpresorasBT) {
                    if (item.name.equals(bt1_config)) {
                        mBinding.spinnerTpoImpresoraBT1.getSpinner().setSelection(i);
                        break;
                    }
                    i++;
                }

                modelo_item = c.getString(c.getColumnIndexOrThrow("bt1_modelo"));
                if(bt1_config.equalsIgnoreCase(getString(R.string.epson))){
                    mBinding.spinnerBT1Modelos.setVisibility(View.VISIBLE);
                    mBinding.spinnerBT1Modelos.setAdapter(null);
                    mBinding.spinnerBT1Modelos.setAdapter(new ItemAdapterGeneral(getActivity(), itemsEpson, R.layout.item_general));
                }

                if (modelo_item.length() > 0) {
                    if(bt1_config.equalsIgnoreCase(getString(R.string.epson))) {
                        i = 0;
                        for (BeanItemGeneral item : itemsEpson) {
                            if (String.valueOf(item.model).equalsIgnoreCase(modelo_item))
                                mBinding.spinnerBT1Modelos.getSpinner().setSelection(i);
                            i++;
                        }
                    }
                }

                i = 0;
				for (BeanItemGeneral item : itemsBluetooth) {
					// The stored MAC is matched against valor3; a printer that is no longer paired
					// is not found, which leaves position 0 (disabled).
					if (item.valor3.equals(c.getString(c.getColumnIndexOrThrow("bt1_mac")))) {
						mBinding.spinnerBluetooth1.getSpinner().setSelection(i);
						break;
					}
					i++;
				}
				i = 0;
				for (BeanItemGeneral item : itemsRollos) {
					// The roll id (2 or 3) picks the index; any other stored value leaves index 0,
					// the 2-inch entry.
					if (item.id == c.getInt(c.getColumnIndexOrThrow("bt1_rollo"))) {
						mBinding.spinnerRollo1.getSpinner().setSelection(i);
						break;
					}
					i++;
				}
			}
			// dispositivo bt2
			String bt2_config = c.getString(c.getColumnIndexOrThrow("bt2_config"));
			// Same restore order as BT1: brand, model adapter and code, device by MAC, roll by id.
			if (bt2_config.length() > 0) {
                i = 0;
                for (BeanItemGeneral item : itemsImpresorasBT) {
                    if (item.name.equals(bt2_config)) {
                        mBinding.spinnerTpoImpresoraBT2.getSpinner().setSelection(i);
                        break;
                    }
                    i++;
                }

                modelo_item = c.getString(c.getColumnIndexOrThrow("bt2_modelo"));
                if(bt2_config.equalsIgnoreCase(getString(R.string.epson))){
                    mBinding.spinnerBT2Modelos.setVisibility(View.VISIBLE);
                    mBinding.spinnerBT2Modelos.setAdapter(null);
                    mBinding.spinnerBT2Modelos.setAdapter(new ItemAdapterGeneral(getActivity(), itemsEpson, R.layout.item_general));
                }

                if (modelo_item.length() > 0) {
                    if(bt2_config.equalsIgnoreCase(getString(R.string.epson))) {
                        i = 0;
                        for (BeanItemGeneral item : itemsEpson) {
                            if (String.valueOf(item.model).equalsIgnoreCase(modelo_item))
                                mBinding.spinnerBT2Modelos.getSpinner().setSelection(i);
                            i++;
                        }
                    }
                }

				i = 0;
				for (BeanItemGeneral item : itemsBluetooth) {
					if (item.valor3.equals(c.getString(c.getColumnIndexOrThrow("bt2_mac")))) {
						mBinding.spinnerBluetooth2.getSpinner().setSelection(i);
						break;
					}
					i++;
				}
				i = 0;
				for (BeanItemGeneral item : itemsRollos) {
					if (item.id == c.getInt(c.getColumnIndexOrThrow("bt2_rollo"))) {
						mBinding.spinnerRollo2.getSpinner().setSelection(i);
						break;
					}
					i++;
				}
			}

			// correo
			mBinding.txtDireccionSMTP.setText(c.getString(c.getColumnIndexOrThrow("direc_smtp")));
			mBinding.txtPuertoSMTP.setText(c.getString(c.getColumnIndexOrThrow("puerto_smtp")));
			mBinding.txtUsuarioCorreo.setText(c.getString(c.getColumnIndexOrThrow("usuario_correo")));
			mBinding.txtContraseniaCorreo.setText(c.getString(c.getColumnIndexOrThrow("password_correo")));
			mBinding.txtCorreoReportes.setText(c.getString(c.getColumnIndexOrThrow("correo_destino_reportes")));

			// cabecero del ticket
			String cabecero_ticket = c.getString(c.getColumnIndexOrThrow("ticket_cabecero"));
			// Null is turned into an empty string so the contains and replace calls below are
			// safe.
			if (cabecero_ticket == null) cabecero_ticket = "";
			// The header text can hold VIEW.* tokens; each token found switches on the matching
			// header part.
			if (cabecero_ticket.contains("VIEW.LOGO"))
				mBinding.switchTicketHeaderLogo.setChecked(true);
			if (cabecero_ticket.contains("VIEW.COMPANY"))
				mBinding.switchTicketHeaderCompany.setChecked(true);
			if (cabecero_ticket.contains("VIEW.ADDRESS"))
				mBinding.switchTicketHeaderAddress.setChecked(true);
			if (cabecero_ticket.contains("VIEW.PHONE"))
				mBinding.switchTicketHeaderPhone.setChecked(true);

			// The tokens are removed before the text is shown, for example "VIEW.LOGO Hola"
			// becomes "Hola". The save writes back only the text, and the flags go to tab_params.
			cabecero_ticket = cabecero_ticket.replace("VIEW.LOGO", "")
				.replace("VIEW.COMPANY", "")
				.replace("VIEW.ADDRESS", "")
				.replace("VIEW.PHONE", "")
			;
			mBinding.txtCabecero.setText(cabecero_ticket.trim());
			mBinding.txtPie.setText(c.getString(c.getColumnIndexOrThrow("ticket_pie_pagina")));

			// Flags use "s" for yes; anything else, in any letter case, is treated as no.
			if (c.getString(c.getColumnIndexOrThrow("band_print_codigos")).equalsIgnoreCase("s"))
				mBinding.switchImprimirCodigos.setChecked(true);
			else
				mBinding.switchImprimirCodigos.setChecked(false);

			if (c.getString(c.getColumnIndexOrThrow("band_print_prod_complete")).equalsIgnoreCase("s"))
				mBinding.switchImprimirProdComplete.setChecked(true);
			else
				mBinding.switchImprimirProdComplete.setChecked(false);

			// invPreview is set in the same step so it always matches the switch's starting state.
			if (c.getString(c.getColumnIndexOrThrow("vender_con_inventario")).equalsIgnoreCase("s")) {
				mBinding.switchInventario.setChecked(true);
				invPreview = "s";
			} else {
				mBinding.switchInventario.setChecked(false);
				invPreview = "n";
			}

			// Inverted mapping: "s" leaves the switch off. The save inverts it back, writing "n"
			// when the switch is on.
			if (c.getString(c.getColumnIndexOrThrow("band_venta_reset_cliente")).equalsIgnoreCase("s"))
				mBinding.switchVentaResetCliente.setChecked(false);
			else
				mBinding.switchVentaResetCliente.setChecked(true);

			if (c.getString(c.getColumnIndexOrThrow("band_add_empv_vta")).equalsIgnoreCase("s"))
				mBinding.switchVentaAddCliente.setChecked(true);
			else
				mBinding.switchVentaAddCliente.setChecked(false);

			if (c.getString(c.getColumnIndexOrThrow("update_precio_venta")).equalsIgnoreCase("s"))
				mBinding.switchUpdatePrecio.setChecked(true);
			else
				mBinding.switchUpdatePrecio.setChecked(false);

			// Marks that do not match map to position 0, which onGuardar rejects while the scale
			// is on.
			if(c.getString(c.getColumnIndexOrThrow("band_bascula")).equalsIgnoreCase("s")){
				mBinding.switchBascula.setChecked(true);
                String marca = c.getString(c.getColumnIndexOrThrow("bascula_marca"));
                if(marca.equalsIgnoreCase(getString(R.string.starmicronics)))
                    mBinding.spinnerTypeBascula.getSpinner().setSelection(1);
                else if(marca.equalsIgnoreCase(getString(R.string.torrey)))
                    mBinding.spinnerTypeBascula.getSpinner().setSelection(2);
                else
                    mBinding.spinnerTypeBascula.getSpinner().setSelection(0);
			}else{
                mBinding.switchBascula.setChecked(false);
				// With the scale off, the brand, device and connect widgets are disabled;
				// switching it on enables them through onCheckedChanged.
				mBinding.spinnerTypeBascula.getSpinner().setEnabled(false);
				mBinding.spinnerBascula.getSpinner().setEnabled(false);
                mBinding.btnBascula.setEnabled(false);
            }

			if (c.getString(c.getColumnIndexOrThrow("band_descuento")).equalsIgnoreCase("s"))
				mBinding.switchDescuento.setChecked(true);
			else
				mBinding.switchDescuento.setChecked(false);

			// Formatted with the app's number format; the save removes commas before parsing, so
			// grouping separators such as "1,250.00" are read back as 1250.0.
			mBinding.txtCierreParcial.setText(app.df.format(c.getDouble(c.getColumnIndexOrThrow("cierre_parcial"))));

			// Printing on charge is restored before the cash drawer, because its listener clears
			// the drawer switch; setting the drawer afterwards keeps the stored value.
			if (c.getString(c.getColumnIndexOrThrow("imprimir_al_cobrar")).equals("s"))
				mBinding.switchImprimirCobro.setChecked(true);
			else
				mBinding.switchImprimirCobro.setChecked(false);
			
			if (c.getString(c.getColumnIndexOrThrow("abrir_cajon")).equals("s"))
				mBinding.switchAbrirCajon.setChecked(true);
			else
				mBinding.switchAbrirCajon.setChecked(false);
			
			// Comma-separated list of localized names; for example a value holding the BT1 and USB
			// names checks both of those radios.
			String[] impresoras_default = c.getString(c.getColumnIndexOrThrow("impresora_default")).split(",");
			for(String item : impresoras_default){
				if(item.equalsIgnoreCase(getString(R.string.bluetooth_1)))
					mBinding.rdBT1.setChecked(true);
				else if(item.equalsIgnoreCase(getString(R.string.bluetooth_2)))
					mBinding.rdBT2.setChecked(true);
				else if(item.equalsIgnoreCase(getString(R.string.usb)))
					mBinding.rdUSB.setChecked(true);
			}

			if(c.getString(c.getColumnIndexOrThrow("cobro_rapido")).equalsIgnoreCase("s"))
				mBinding.switchCobroRapido.setChecked(true);
			else
				mBinding.switchCobroRapido.setChecked(false);

			// Hidden by default and shown only for card-present payment, together with its user
			// and token fields.
			mBinding.linearBillpocket.setVisibility(View.GONE);
			if("s".equalsIgnoreCase(c.getString(c.getColumnIndexOrThrow("tarjeta_presencial")))){
				mBinding.rdTarjetaPresencial.setChecked(true);
				mBinding.linearBillpocket.setVisibility(View.VISIBLE);
				mBinding.txtBillpocketUser.setText(c.getString(c.getColumnIndexOrThrow("mit_user")));
				mBinding.txtBillpocketToken.setText(c.getString(c.getColumnIndexOrThrow("mit_password")));
			}else{
				mBinding.rdTarjetaReferencia.setChecked(true);
			}
			
			// Some columns fill more than one widget: facturacion_rfc goes into three country
			// fields, and facturacion_ruta fills both the Mexico name and the Peru route.
			if(c.getString(c.getColumnIndexOrThrow("band_facturacion")).equalsIgnoreCase("s")){
				mBinding.switchFacturacion.setChecked(true);
				facturacion_proveedor = c.getString(c.getColumnIndexOrThrow("facturacion_proveedor"));
				mBinding.txtFacturacionRNC.setText(c.getString(c.getColumnIndexOrThrow("facturacion_rfc")));
				mBinding.txtFacturacionNombre.setText(c.getString(c.getColumnIndexOrThrow("facturacion_ruta")));
				mBinding.txtFacturacionRFCMexico2.setText(c.getString(c.getColumnIndexOrThrow("facturacion_rfc")));
				mBinding.txtFacturacionMexicoAPIKey.setText(c.getString(c.getColumnIndexOrThrow("facturacion_token")));
				
				i = 0;
				for (BeanItemGeneral item : itemsRegimenFiscal) {
					if (item.valor3.equals(c.getString(c.getColumnIndexOrThrow("facturacion_cve_regimen")))) {
						mBinding.spinnerFacturacionRegimen2.getSpinner().setSelection(i);
						break;
					}
					i++;
				}
				
				mBinding.txtFacturacionLugarExp2.setText(c.getString(c.getColumnIndexOrThrow("facturacion_lugar_exp")));
				
				// Perú
				mBinding.txtFacturacionRuta.setText(c.getString(c.getColumnIndexOrThrow("facturacion_ruta")));
				mBinding.txtFacturacionToken.setText(c.getString(c.getColumnIndexOrThrow("facturacion_token")));
				mBinding.txtFacturacionSerieBoleta.setText(c.getString(c.getColumnIndexOrThrow("facturacion_serie_boleta")));
				mBinding.txtFacturacionSerieFactura.setText(c.getString(c.getColumnIndexOrThrow("facturacion_serie_factura")));
				mBinding.txtFacturacionNumBoleta.setText(String.valueOf(c.getInt(c.getColumnIndexOrThrow("facturacion_correlativo_boleta"))));
				mBinding.txtFacturacionNumFactura.setText(String.valueOf(c.getInt(c.getColumnIndexOrThrow("facturacion_correlativo_factura"))));
				mBinding.txtFacturacionURLConsulta.setText(c.getString(c.getColumnIndexOrThrow("facturacion_url_consulta")));
				mBinding.txtFacturacionCantDNI.setText(String.valueOf(c.getDouble(c.getColumnIndexOrThrow("facturacion_cantidad_dni"))));
				mBinding.txtFacturacionRFCPeru.setText(c.getString(c.getColumnIndexOrThrow("facturacion_rfc")));
				
				// Only the current country's panel is made visible here; the else branch hides all
				// three when invoicing is off.
				switch(id_pais){
				case 1:
					mBinding.linearFacturacionMexico.setVisibility(View.VISIBLE);
					break;
					
				case 3:
					mBinding.linearFacturacionPeru.setVisibility(View.VISIBLE);
					break;
					
				case 5:
					mBinding.linearFacturacionDominicana.setVisibility(View.VISIBLE);
					break;
				}
			} else {
				mBinding.switchFacturacion.setChecked(false);
				mBinding.linearFacturacionMexico.setVisibility(View.GONE);
				mBinding.linearFacturacionPeru.setVisibility(View.GONE);
				mBinding.linearFacturacionDominicana.setVisibility(View.GONE);
				// Country id 2 with invoicing off disables the switch, so invoicing cannot be
				// turned on for that country.
				if(id_pais == 2)
					mBinding.switchFacturacion.setEnabled(false);
			}
			
			// customer display
			if(c.getString(c.getColumnIndexOrThrow("band_display")).equalsIgnoreCase("s")){
				mBinding.switchDisplay.setChecked(true);
				mBinding.linearDisplay.setVisibility(View.VISIBLE);
			}else{
				mBinding.switchDisplay.setChecked(false);
				mBinding.linearDisplay.setVisibility(View.GONE);
			}
			// The display MAC is matched even when the display is off, so the previous device is
			// still preselected if the user switches it back on.
			i = 0;
			for (BeanItemGeneral item : itemsBluetooth) {
				if (item.valor3.equals(c.getString(c.getColumnIndexOrThrow("mac_display")))) {
					mBinding.spinnerDisplay.getSpinner().setSelection(i);
					break;
				}
				i++;
			}
			// Kept as loaded; the background save compares it with the new value to decide whether
			// to load preloaded products.
			prodsPreview = c.getString(c.getColumnIndexOrThrow("band_prods_precargados"));
			if(prodsPreview.equalsIgnoreCase("s"))
				mBinding.switchProds.setChecked(true);
			else
				mBinding.switchProds.setChecked(false);
			
			if(c.getString(c.getColumnIndexOrThrow("band_emida")).equalsIgnoreCase("s"))
				mBinding.switchTAEmida.setChecked(true);
			else
				mBinding.switchTAEmida.setChecked(false);
			
			// AEVI
			String pago_aevi = c.getString(c.getColumnIndexOrThrow("band_aevi_pays"));
			String ticket_aevi = c.getString(c.getColumnIndexOrThrow("band_aevi_print"));
			// The section and its parent switch turn on if either flag is "s".
			if(ticket_aevi.equalsIgnoreCase("s") || pago_aevi.equalsIgnoreCase("s")){
				mBinding.linearAEVI.setVisibility(View.VISIBLE);
				mBinding.switchAEVI.setChecked(true);
				// Checking the parent switch fires onCheckedChanged, which turns both sub-switches
				// on; they are reset here so only the stored flags turn them back on.
				mBinding.switchAEVIFlow.setChecked(false);
				mBinding.switchAEVIPrint.setChecked(false);
				if(pago_aevi.equalsIgnoreCase("s")){
					mBinding.switchAEVIFlow.setChecked(true);
				}
				if(ticket_aevi.equalsIgnoreCase("s")){
					mBinding.switchAEVIPrint.setChecked(true);
				}
			} else {
				mBinding.switchAEVI.setChecked(false);
				mBinding.switchAEVIFlow.setChecked(false);
				mBinding.switchAEVIPrint.setChecked(false);
				mBinding.linearAEVI.setVisibility(View.GONE);
			}
			
			// The two radios are set together, so exactly one return mode is checked after
			// loading.
			if (c.getString(c.getColumnIndexOrThrow("band_dev_con_vale")).equalsIgnoreCase("s")){
				mBinding.rdDevVale.setChecked(true);
				mBinding.rdDevGeneral.setChecked(false);
			}else{
				mBinding.rdDevVale.setChecked(false);
				mBinding.rdDevGeneral.setChecked(true);
			}
		}
		c.close();

		// tab_params is read only for header parts not already switched on by a VIEW.* token, so
		// either source can enable a part.
		if(!mBinding.switchTicketHeaderLogo.isChecked()){
			Cursor c2 = db.rawQuery("select valor from tab_params where cve_param = 'TICKET_LOGO'", null);
			if(c2.moveToFirst()){
				if(c2.getString(0).equalsIgnoreCase("s"))
					mBinding.switchTicketHeaderLogo.setChecked(true);
			}
			c2.close();
		}
		if(!mBinding.switchTicketHeaderCompany.isChecked()){
			Cursor c2 = db.rawQuery("select valor from tab_params where cve_param = 'TICKET_COMPANY'", null);
			if(c2.moveToFirst()){
				if(c2.getString(0).equalsIgnoreCase("s"))
					mBinding.switchTicketHeaderCompany.setChecked(true);
			}
			c2.close();
		}
		if(!mBinding.switchTicketHeaderAddress.isChecked()){
			Cursor c2 = db.rawQuery("select valor from tab_params where cve_param = 'TICKET_ADDRESS'", null);
			if(c2.moveToFirst()){
				if(c2.getString(0).equalsIgnoreCase("s"))
					mBinding.switchTicketHeaderAddress.setChecked(true);
			}
			c2.close();
		}
		if(!mBinding.switchTicketHeaderPhone.isChecked()){
			Cursor c2 = db.rawQuery("select valor from tab_params where cve_param = 'TICKET_PHONE'", null);
			if(c2.moveToFirst()){
				if(c2.getString(0).equalsIgnoreCase("s"))
					mBinding.switchTicketHeaderPhone.setChecked(true);
			}
			c2.close();
		}

		// The QR flag and its text are always read from tab_params; a missing row leaves the
		// switch and field unchanged.
		Cursor c2 = db.rawQuery("select valor from tab_params where cve_param = 'TICKET_QR'", null);
		if(c2.moveToFirst()){
			if(c2.getString(0).equalsIgnoreCase("s"))
				mBinding.switchTicketPieQR.setChecked(true);
		}
		c2.close();
		c2 = db.rawQuery("select valor from tab_params where cve_param = 'TICKET_QR_VALUE'", null);
		if(c2.moveToFirst()){
			mBinding.txtTicketPieQR.setText(c2.getString(0));
		}
		c2.close();

		DatabaseManager.getInstance().closeDatabase();

	}

	/**
	 * For image clicks TYPE_IMAGEN is set before the chooser opens, because the launcher callbacks
	 * read it only when the result arrives.
	 */
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btnGuardar:
			onGuardar();
			break;

		case R.id.imageEmpresa:
            TYPE_IMAGEN = IMAGEN_LOGO;
			onImageEmpresa();
			break;

		case R.id.btnQuitarImage:
            TYPE_IMAGEN = IMAGEN_LOGO;
			onQuitarEmpresa();
			break;

		case R.id.imageSplash:
            TYPE_IMAGEN = IMAGEN_SPLASH;
			onImageEmpresa();
			break;

		case R.id.btnQuitarSplash:
            TYPE_IMAGEN = IMAGEN_SPLASH;
			onQuitarEmpresa();
			break;
			
		case R.id.btnPruebaBT1:
			onPruebaImpresion(PRINT_BT1);
			break;

		case R.id.btnPruebaBT2:
			onPruebaImpresion(PRINT_BT2);
			break;
		
		case R.id.btnPruebaUSB:
			onPruebaImpresion(PRINT_USB);
			break;
		
		case R.id.btnPruebaCorreo:
			onPruebaCorreo();
			break;

		case R.id.btnDisplayImages:
			onAddImagesDisplay();
			break;
		}
	}

	/**
	 * Radio listeners act only when their radio is checked, because the radio being unchecked also
	 * fires with checked false.
	 */
	@Override
	public void onCheckedChanged(CompoundButton button, boolean checked) {
		switch (button.getId()) {
		case R.id.rdNinguna:
			if(checked){
				mBinding.linearImpresora.setVisibility(View.GONE);
                mBinding.linearCobro.setVisibility(View.GONE);
                mBinding.linearCorreo.setVisibility(View.GONE);
                mBinding.linearFormatTicket.setVisibility(View.GONE);
			}
			break;
			
		case R.id.rdImpresora:
			if(checked){
				mBinding.linearImpresora.setVisibility(View.VISIBLE);
                mBinding.linearCobro.setVisibility(View.VISIBLE);
                mBinding.linearCorreo.setVisibility(View.GONE);
                mBinding.linearFormatTicket.setVisibility(View.VISIBLE);
			}
			break;
			
		case R.id.rdPaperless:
			if(checked){
				mBinding.linearImpresora.setVisibility(View.GONE);
                mBinding.linearCobro.setVisibility(View.GONE);
                mBinding.linearCorreo.setVisibility(View.VISIBLE);
                mBinding.linearFormatTicket.setVisibility(View.GONE);
			}
			break;
		case R.id.rdAmbas:
			if(checked){
                mBinding.linearImpresora.setVisibility(View.VISIBLE);
                mBinding.linearCobro.setVisibility(View.VISIBLE);
                mBinding.linearCorreo.setVisibility(View.VISIBLE);
                mBinding.linearFormatTicket.setVisibility(View.VISIBLE);
			}
			break;

		case R.id.switchImprimirCobro:
			// The drawer switch is cleared on every toggle, so turning printing on never carries
			// an earlier drawer choice along.
			mBinding.switchAbrirCajon.setChecked(false);
			if(checked){
				mBinding.switchAbrirCajon.setEnabled(true);
				
				mBinding.linearConfigPrint.setVisibility(View.VISIBLE);
				// A BT or USB radio becomes available only if both its brand and its device or
				// roll position are above 0, matching the checks in onGuardar.
				if(mBinding.spinnerTpoImpresoraBT1.getSpinner().getSelectedItemPosition()>0 && mBinding.spinnerBluetooth1.getSpinner().getSelectedItemPosition()>0){
					mBinding.rdBT1.setEnabled(true);
				}
				if(mBinding.spinnerTpoImpresoraBT2.getSpinner().getSelectedItemPosition()>0 && mBinding.spinnerBluetooth2.getSpinner().getSelectedItemPosition()>0){
					mBinding.rdBT2.setEnabled(true);
				}
				if(mBinding.spinnerTpoImpresora.getSpinner().getSelectedItemPosition()>0 && mBinding.spinnerUSBRollo.getSpinner().getSelectedItemPosition()>0){
					mBinding.rdUSB.setEnabled(true);
				}
			}else{
				mBinding.switchAbrirCajon.setEnabled(false);
				
				mBinding.linearConfigPrint.setVisibility(View.GONE);
				mBinding.rdBT1.setEnabled(false);
				mBinding.rdBT2.setEnabled(false);
				mBinding.rdUSB.setEnabled(false);
				
				// Turning printing off also unchecks every default radio, so a saved config with
				// printing off stores an empty impresora_default.
				mBinding.rdBT1.setChecked(false);
				mBinding.rdBT2.setChecked(false);
				mBinding.rdUSB.setChecked(false);
			}
			break;
		case R.id.rdTarjetaPresencial:
			if(checked){
				mBinding.linearBillpocket.setVisibility(View.VISIBLE);
			}
			break;

		case R.id.rdTarjetaReferencia:
			if(checked){
				mBinding.linearBillpocket.setVisibility(View.GONE);
			}
			break;
			
		case R.id.switchFacturacion:
			if(checked){
				// Switching on shows only the current country's panel; countries other than 1, 3
				// and 5 show none.
				switch(id_pais){
				case 1:// México
					mBinding.linearFacturacionMexico.setVisibility(View.VISIBLE);
					break;
				case 3:// Perú
					mBinding.linearFacturacionPeru.setVisibility(View.VISIBLE);
					break;
				case 5:// Dominicana
					mBinding.linearFacturacionDominicana.setVisibility(View.VISIBLE);
					break;
				default:
					break;
				}
			}else{
				mBinding.linearFacturacionMexico.setVisibility(View.GONE);
				mBinding.linearFacturacionPeru.setVisibility(View.GONE);
				mBinding.linearFacturacionDominicana.setVisibility(View.GONE);
			}
			break;
			
		case R.id.switchTAEmida:
			if(checked){
				mBinding.linearTAEmida.setVisibility(View.VISIBLE);
			}else{
				mBinding.linearTAEmida.setVisibility(View.INVISIBLE);
			}
			break;
			
		case R.id.switchDisplay:
			if(checked){
				mBinding.linearDisplay.setVisibility(View.VISIBLE);
			}else{
				mBinding.linearDisplay.setVisibility(View.GONE);
			}
			break;
			
		case R.id.switchAEVI:
			if(checked){
				mBinding.linearAEVI.setVisibility(View.VISIBLE);
			}else{
				mBinding.linearAEVI.setVisibility(View.GONE);
			}
			// The sub-switches follow the parent in both directions, which is why initConfig
			// resets them after checking the parent.
			mBinding.switchAEVIFlow.setChecked(checked);
			mBinding.switchAEVIPrint.setChecked(checked);
			break;

		case R.id.switchBascula:
			if(checked){
				mBinding.spinnerTypeBascula.getSpinner().setEnabled(true);
				mBinding.spinnerBascula.getSpinner().setEnabled(true);
                mBinding.btnBascula.setEnabled(true);
			}else {
				mBinding.spinnerTypeBascula.getSpinner().setEnabled(false);
				mBinding.spinnerBascula.getSpinner().setEnabled(false);
                mBinding.btnBascula.setEnabled(false);
                // Switching the scale off puts both spinners back on their placeholders, so a
                // later switch-on starts from "nothing chosen".
                mBinding.spinnerTypeBascula.getSpinner().setSelection(0);
                mBinding.spinnerBascula.getSpinner().setSelection(0);
            }
			break;

			case R.id.switchTicketPieQR:
				// The QR text field can be edited only while the QR footer is on; the text is
				// saved either way.
				mBinding.txtTicketPieQR.setEnabled(checked);
				break;
		}
	}

	/**
	 * Public setter that fills the logo or splash field according to TYPE_IMAGEN, without changing
	 * the preview; any other type is ignored.
	 */
	public void setBitmap(Bitmap bitmap) {
        if(TYPE_IMAGEN == IMAGEN_LOGO)
			mBitmapEmpresa = bitmap;
        else if(TYPE_IMAGEN == IMAGEN_SPLASH)
			mBitmapSplash = bitmap;
	}

	/**
	 * With a presentation display the image dialog opens at once. Otherwise a display device must
	 * be chosen, and band_display must already be "s" in tab_config, so unsaved changes on screen
	 * do not count.
	 */
	private void onAddImagesDisplay() {
		if(mActivity.displayHP.mPresentation != null){
			if(dialog_display==null)
				dialog_display = new Dialog_Customer_Display_Images(mActivity, this, Dialog_Customer_Display_Images.CONFIG_LITE);
			dialog_display.onCreate();
			return;
		}
		
		if(mBinding.spinnerDisplay.getSpinner().getSelectedItemPosition() == 0){
			new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
          	.setTitleText(getString(R.string.selecciona_un_dispositivo_para_el_customer_display))
          	.show();
			return;
		}

		SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
		Cursor c = db.rawQuery("SELECT band_display, mac_display FROM tab_config", null);
		if(c.moveToFirst()){
			// Reads the stored flag and not the switch, so the dialog opens only after the display
			// was enabled and saved.
			if(c.getString(c.getColumnIndexOrThrow("band_display")).equalsIgnoreCase("s")){
				if(dialog_display==null)
					dialog_display = new Dialog_Customer_Display_Images(mActivity, this, Dialog_Customer_Display_Images.CONFIG_LITE);
				dialog_display.onCreate();
			} else {
				new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
	          	.setTitleText(getString(R.string.es_necesario_guardar_la_configuracion_para_poder_continuar))
	          	.show();
			}
		}
		c.close();
		DatabaseManager.getInstance().closeDatabase();
	}

	/**
	 * Asks for the image source: confirm opens the camera and neutral opens the gallery. The
	 * result goes to takePhotoLauncher or selectImageLauncher, which read TYPE_IMAGEN.
	 */
	private void onImageEmpresa() {
		new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
			.setTitleText(getString(R.string.de_donde_quieres_obtener_la_imagen))
			.setConfirmText(getString(R.string.camara))
			.setCancelText(getString(R.string.cancelar))
			.setNeutralText(getString(R.string.galeria))
			.setCancelClickListener(SweetAlertDialog::dismissWithAnimation)
			.setNeutralClickListener(sDialog -> {
				sDialog.dismissWithAnimation();
				// If launching ACTION_PICK throws (for example when no activity handles it),
				// ACTION_OPEN_DOCUMENT with read permission is tried next; if that also fails, a
				// warning is shown.
				try {
					Intent intent = new Intent(Intent.ACTION_PICK);
					intent.setType("image/*");
					selectImageLauncher.launch(intent);
				} catch(Exception e){
					try{
						Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
						intent.addCategory(Intent.CATEGORY_OPENABLE);
						intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
						intent.setType("image/*");
						selectImageLauncher.launch(intent);
					}catch(Exception e2){
						new SweetAlertDialog(mActivity, SweetAlertDialog.WARNING_TYPE)
								.setTitleText(mActivity.getString(R.string.su_dispositivo_no_tiene_soporte_a_action_pick))
								.show();
					}
				}
			})
			.setConfirmClickListener(sDialog -> {
				sDialog.dismissWithAnimation();
				try {
					Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
					takePhotoLauncher.launch(intent);
				} catch (Exception e){
					new SweetAlertDialog(mActivity, SweetAlertDialog.WARNING_TYPE)
							.setTitleText(mActivity.getString(R.string.su_dispositivo_no_tiene_soporte_de_la_camara))
							.show();
				}
			}).show();
	}
	
	/**
	 * Registered as a field initializer so it exists before the fragment starts, as
	 * registerForActivityResult requires. The callback decodes the chosen URI and applies it
	 * according to TYPE_IMAGEN.
	 */
	public final ActivityResultLauncher<Intent> selectImageLauncher = registerForActivityResult(
			new ActivityResultContracts.StartActivityForResult(),
			result -> {
				if (result.getResultCode() == Activity.RESULT_OK) {
					Intent data = result.getData();
					if(data != null){
						if (TYPE_IMAGEN == IMAGEN_LOGO) {
							Bitmap bmu = BitmapUtils.getBitmapFromUri(data.getData());
							// A null decode leaves the previous preview and bitmap as they were,
							// so a failed pick does not clear the logo.
							if(bmu != null){
								mBinding.imageEmpresa.setImageBitmap(bmu);
								mBinding.btnQuitarImage.setVisibility(View.VISIBLE);
								mBitmapEmpresa = bmu;
							}
						} else if(TYPE_IMAGEN == IMAGEN_SPLASH) {
							Bitmap bmu = BitmapUtils.getBitmapFromUri(data.getData());
							if(bmu != null){
								mBinding.imageSplash.setImageBitmap(bmu);
								mBinding.btnQuitarSplash.setVisibility(View.VISIBLE);
								mBitmapSplash = bmu;
							}
						} else if (TYPE_IMAGEN == IMAGEN_DISPLAY) {
							// Sends display images to the dialog; this assumes onAddImagesDisplay
							// has already created dialog_display.
							dialog_display.saveImage(BitmapUtils.getBitmapFromUri(data.getData()));
						}
					}
				}
			});

	/**
	 * Camera result: the thumbnail comes from the "data" extra, a file path comes from
	 * BitmapUtils.deleteLastPhotoTaken, and that file is decoded at 360x360 and rotated. The
	 * rotated image replaces the thumbnail when it is not null.
	 */
	public final ActivityResultLauncher<Intent> takePhotoLauncher = registerForActivityResult(
			new ActivityResultContracts.StartActivityForResult(),
			result -> {
				if (result.getResultCode() == Activity.RESULT_OK) {
					Intent data = result.getData();
					if (data != null) {
						Uri uri = data.getData();
						Bitmap bitmap = (Bitmap) data.getExtras().get("data");
						String path = BitmapUtils.deleteLastPhotoTaken(getActivity(), bitmap, false, uri);
						Bitmap bm = BitmapUtils.decodeSampledBitmapFromFile(path, 360, 360);
						Bitmap rotated = BitmapUtils.rotateBitmap(bm, path);

						if (rotated != null) {
							bitmap = rotated;
						}

						if (TYPE_IMAGEN == IMAGEN_LOGO) {
							mBitmapEmpresa = bitmap;
							mBinding.imageEmpresa.setImageBitmap(mBitmapEmpresa);
							mBinding.btnQuitarImage.setVisibility(View.VISIBLE);
							// The file path is also kept in a static field of BitmapUtils, PATH
							// for the logo and display image and PATH2 for the splash, for use
							// outside this class.
							BitmapUtils.PATH = path;
						} else if (TYPE_IMAGEN == IMAGEN_SPLASH) {
							mBitmapSplash = bitmap;
							mBinding.imageSplash.setImageBitmap(mBitmapSplash);
							mBinding.btnQuitarSplash.setVisibility(View.VISIBLE);
							BitmapUtils.PATH2 = path;
						}else if (TYPE_IMAGEN == IMAGEN_DISPLAY) {
							dialog_display.saveImage(bitmap);
							BitmapUtils.PATH = path;
						}
					}
				}
			});

	/**
	 * Removing an image only clears the bitmap and the preview; the file is deleted and the column
	 * emptied when the configuration is saved.
	 */
	private void onQuitarEmpresa() {
		if (TYPE_IMAGEN == IMAGEN_LOGO) {
			mBitmapEmpresa = null;
			mBinding.btnQuitarImage.setVisibility(View.INVISIBLE);
			mBinding.imageEmpresa.setImageResource(R.drawable.icono_camara_verde);
		} else if(TYPE_IMAGEN == IMAGEN_SPLASH) {
			mBitmapSplash = null;
			mBinding.btnQuitarSplash.setVisibility(View.INVISIBLE);
			mBinding.imageSplash.setImageResource(R.drawable.tsp_login_new);
		}
	}
	
	/**
	 * Builds a test ticket for one printer from the current widget values (nothing has to be saved
	 * first), centered to 32 columns for the 2-inch roll or 42 for the 3-inch roll, followed by
	 * four line feeds.
	 */
	private void onPruebaImpresion(int print){
		String strTicket = getString(R.string.prueba_de_impresion);
		PrintUtils printUtils = new PrintUtils((Activity_Frame) getActivity());
		switch (print) {
		case PRINT_USB:
			if(itemsRolloUSB.isEmpty()){
				new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
       			.setTitleText(getString(R.string.selecciona_un_dispositivo_para_la_impresora, getString(R.string.usb)))
       			.show();
				return;
			}

			// With roll id 0 neither branch matches, and the text is sent without centering or
			// feed lines.
			if (itemsRolloUSB.get(mBinding.spinnerUSBRollo.getSpinner().getSelectedItemPosition()).id == 2)
				strTicket = PrintUtils.centerText(strTicket, 32) + "\n\n\n\n";
			else if (itemsRolloUSB.get(mBinding.spinnerUSBRollo.getSpinner().getSelectedItemPosition()).id == 3)
				strTicket = PrintUtils.centerText(strTicket, 42) + "\n\n\n\n";
			
			// type 1 with imprimir() is the USB path; the Bluetooth cases use type 2, a MAC
			// address and setImprimir().
			printUtils.type = 1;
			printUtils.impresora = itemsImpresoras.get(mBinding.spinnerTpoImpresora.getSpinner().getSelectedItemPosition()).name;
			printUtils.strTicket = strTicket;
			printUtils.strFolio = "1234567890";
			printUtils.cashBoxOpen = false;
            printUtils.modeloImpresora = "";
            if(printUtils.impresora.equalsIgnoreCase(getString(R.string.epson))){
                // The model is sent as its numeric code in text, for example index 13 sends "12".
                printUtils.modeloImpresora = String.valueOf(itemsEpson.get(mBinding.spinnerUSBModelos.getSpinner().getSelectedItemPosition()).model);
            }
			printUtils.imprimir();
			break;

		case PRINT_BT1:
			if (itemsRollos.get(mBinding.spinnerRollo1.getSpinner().getSelectedItemPosition()).id == 2)
				strTicket = PrintUtils.centerText(strTicket, 32) + "\n\n\n\n";
			else if (itemsRollos.get(mBinding.spinnerRollo1.getSpinner().getSelectedItemPosition()).id == 3)
				strTicket = PrintUtils.centerText(strTicket, 42) + "\n\n\n\n";
			
			printUtils.type = 2;
			printUtils.impresora = itemsImpresorasBT.get(mBinding.spinnerTpoImpresoraBT1.getSpinner().getSelectedItemPosition()).name;
			printUtils.strTicket = strTicket;
			printUtils.strFolio = "1234567890";
			printUtils.cashBoxOpen = false;
            printUtils.modeloImpresora = "";
            // The MAC comes from the chosen device entry; the test button is shown only when that
            // position is above 0, so it is not the empty disable address.
            printUtils.mac_address = itemsBluetooth.get(mBinding.spinnerBluetooth1.getSpinner().getSelectedItemPosition()).valor3;
            if(printUtils.impresora.equalsIgnoreCase(getString(R.string.epson))){
                printUtils.modeloImpresora = String.valueOf(itemsEpson.get(mBinding.spinnerBT1Modelos.getSpinner().getSelectedItemPosition()).model);
            }
			printUtils.setImprimir();
			break;
			
		case PRINT_BT2:
			if (itemsRollos.get(mBinding.spinnerRollo2.getSpinner().getSelectedItemPosition()).id == 2)
				strTicket = PrintUtils.centerText(strTicket, 32) + "\n\n\n\n";
			else if (itemsRollos.get(mBinding.spinnerRollo2.getSpinner().getSelectedItemPosition()).id == 3)
				strTicket = PrintUtils.centerText(strTicket, 42) + "\n\n\n\n";
			
			printUtils.type = 2;
			printUtils.impresora = itemsImpresorasBT.get(mBinding.spinnerTpoImpresoraBT2.getSpinner().getSelectedItemPosition()).name;
			printUtils.strTicket = strTicket;
			printUtils.strFolio = "1234567890";
			printUtils.cashBoxOpen = false;
            printUtils.modeloImpresora = "";
            printUtils.mac_address = itemsBluetooth.get(mBinding.spinnerBluetooth2.getSpinner().getSelectedItemPosition()).valor3;
            if(printUtils.impresora.equalsIgnoreCase(getString(R.string.epson))){
                printUtils.modeloImpresora = String.valueOf(itemsEpson.get(mBinding.spinnerBT2Modelos.getSpinner().getSelectedItemPosition()).model);
            }
			printUtils.setImprimir();
			break;
		}
	}

	/**
	 * Looks up the card section through getView(), so it may only run while the fragment's view
	 * exists.
	 */
	public void updateLinearTarjeta(boolean c){
		if(c){
			getView().findViewById(R.id.linearPralTarjeta).setVisibility(View.VISIBLE);
		}else{
			getView().findViewById(R.id.linearPralTarjeta).setVisibility(View.GONE);
		}
	}

	/**
	 * Sends a test mail with the values on screen. Old errors are cleared, the first empty field
	 * gets an error and focus and stops the method, and without a connection nothing is sent and
	 * no message is shown.
	 */
	private void onPruebaCorreo() {
		mBinding.txtDireccionSMTP.setError(null);
		mBinding.txtPuertoSMTP.setError(null);
		mBinding.txtUsuarioCorreo.setError(null);
		mBinding.txtContraseniaCorreo.setError(null);
		mBinding.txtCorreoReportes.setError(null);

		if (mBinding.txtDireccionSMTP.getText().toString().isEmpty()) {
			mBinding.txtDireccionSMTP.setError(getString(R.string.campo_obligatorio));
			mBinding.txtDireccionSMTP.requestFocus();
			return;
		}
		if (mBinding.txtPuertoSMTP.getText().toString().isEmpty()) {
			mBinding.txtPuertoSMTP.setError(getString(R.string.campo_obligatorio));
			mBinding.txtPuertoSMTP.requestFocus();
			return;
		}
		if (mBinding.txtUsuarioCorreo.getText().toString().isEmpty()) {
			mBinding.txtUsuarioCorreo.setError(getString(R.string.campo_obligatorio));
			mBinding.txtUsuarioCorreo.requestFocus();
			return;
		}
		if (mBinding.txtContraseniaCorreo.getText().toString().isEmpty()) {
			mBinding.txtContraseniaCorreo.setError(getString(R.string.campo_obligatorio));
			mBinding.txtContraseniaCorreo.requestFocus();
			return;
		}
		if (mBinding.txtCorreoReportes.getText().toString().isEmpty()) {
			mBinding.txtCorreoReportes.setError(getString(R.string.campo_obligatorio));
			mBinding.txtCorreoReportes.requestFocus();
			return;
		}

		if (Net.isOnline(getContext())) {
			Mail enviaCorreo = new Mail(getActivity());
			enviaCorreo.host = mBinding.txtDireccionSMTP.getText().toString();
			enviaCorreo.port = mBinding.txtPuertoSMTP.getText().toString();
			enviaCorreo.user = mBinding.txtUsuarioCorreo.getText().toString();
			enviaCorreo.pass = mBinding.txtContraseniaCorreo.getText().toString();
			// Only the first recipient slot is set, on the array Mail already provides.
			enviaCorreo.destinos[0] = mBinding.txtCorreoReportes.getText().toString();
			enviaCorreo.correoSalida = mBinding.txtUsuarioCorreo.getText().toString();
			enviaCorreo.subject = getString(R.string.app_name);
			enviaCorreo.body = getString(R.string.prueba_de_correo_desdeel_sistema_tablet_sales_point);
			enviaCorreo.send();
		}
	}

	/**
	 * Checks the input in a fixed order, and the first failure shows an error and returns. Only
	 * when everything passes is ThreadGuardar started, directly or after the inventory
	 * confirmation.
	 */
	private void onGuardar() {
		// Mail settings are required only for the modes that send by mail (paperless or both).
		if (mBinding.rdPaperless.isChecked() || mBinding.rdAmbas.isChecked()) {
			mBinding.txtDireccionSMTP.setError(null);
			mBinding.txtPuertoSMTP.setError(null);
			mBinding.txtUsuarioCorreo.setError(null);
			mBinding.txtContraseniaCorreo.setError(null);
			mBinding.txtCorreoReportes.setError(null);

			if (mBinding.txtDireccionSMTP.getText().toString().isEmpty()) {
				mBinding.txtDireccionSMTP.setError(getString(R.string.campo_obligatorio));
				mBinding.txtDireccionSMTP.requestFocus();
				return;
			}
			if (mBinding.txtPuertoSMTP.getText().toString().isEmpty()) {
				mBinding.txtPuertoSMTP.setError(getString(R.string.campo_obligatorio));
				mBinding.txtPuertoSMTP.requestFocus();
				return;
			}
			if (mBinding.txtUsuarioCorreo.getText().toString().isEmpty()) {
				mBinding.txtUsuarioCorreo.setError(getString(R.string.campo_obligatorio));
				mBinding.txtUsuarioCorreo.requestFocus();
				return;
			}
			if (mBinding.txtContraseniaCorreo.getText().toString().isEmpty()) {
				mBinding.txtContraseniaCorreo.setError(getString(R.string.campo_obligatorio));
				mBinding.txtContraseniaCorreo.requestFocus();
				return;
			}
			if (mBinding.txtCorreoReportes.getText().toString().isEmpty()) {
				mBinding.txtCorreoReportes.setError(getString(R.string.campo_obligatorio));
				mBinding.txtCorreoReportes.requestFocus();
				return;
			}
		}

		// Print modes need at least one complete printer: a brand plus a device, or a roll for
		// USB.
		if (mBinding.rdImpresora.isChecked() || mBinding.rdAmbas.isChecked()){
            boolean hasImpresora = false;
            if(mBinding.spinnerTpoImpresoraBT1.getSpinner().getSelectedItemPosition()>0 && mBinding.spinnerBluetooth1.getSpinner().getSelectedItemPosition()>0)
                hasImpresora = true;
            if(mBinding.spinnerTpoImpresoraBT2.getSpinner().getSelectedItemPosition()>0 && mBinding.spinnerBluetooth2.getSpinner().getSelectedItemPosition()>0)
                hasImpresora = true;
            if(mBinding.spinnerTpoImpresora.getSpinner().getSelectedItemPosition()>0 && mBinding.spinnerUSBRollo.getSpinner().getSelectedItemPosition()>0)
                hasImpresora = true;

            if(!hasImpresora){
                new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                        .setTitleText(getString(R.string.al_seleccionar_la_opcion_de_impresora_ambas_configure_por_lo_menos_una_impresora))
                        .show();
                return;
            }

            // A half-configured printer is still an error even if another printer is complete. The
            // message template's {0} is replaced with the slot name.
            if(mBinding.spinnerTpoImpresoraBT1.getSpinner().getSelectedItemPosition() > 0
                    && mBinding.spinnerBluetooth1.getSpinner().getSelectedItemPosition() == 0){
                new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                        .setTitleText(getString(R.string.selecciona_un_dispositivo_para_la_impresora).replace("{0}", getString(R.string.bluetooth_1)))
                        .show();
                return;
            }

            if(mBinding.spinnerTpoImpresoraBT2.getSpinner().getSelectedItemPosition() > 0
                    && mBinding.spinnerBluetooth2.getSpinner().getSelectedItemPosition() == 0){
                new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                        .setTitleText(getString(R.string.selecciona_un_dispositivo_para_la_impresora).replace("{0}", getString(R.string.bluetooth_2)))
                        .show();
                return;
            }

            if(mBinding.spinnerTpoImpresora.getSpinner().getSelectedItemPosition() > 0
                    && mBinding.spinnerUSBRollo.getSpinner().getSelectedItemPosition() == 0){
                new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                        .setTitleText(getString(R.string.selecciona_un_dispositivo_para_la_impresora).replace("{0}", getString(R.string.usb)))
                        .show();
                return;
            }

            // With printing on charge, at least one default radio must be checked; the radios can
            // only be checked for complete printers.
            if(mBinding.switchImprimirCobro.isChecked()){
                boolean print_ticket_pago_default = false;
                if(mBinding.rdBT1.isChecked())
                    print_ticket_pago_default = true;
                if(mBinding.rdBT2.isChecked())
                    print_ticket_pago_default = true;
                if(mBinding.rdUSB.isChecked())
                    print_ticket_pago_default = true;

                if(!print_ticket_pago_default){
                    new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                            .setTitleText(getString(R.string.seleccione_minimo_una_impresora_por_default_para_imprimir))
                            .show();
                    return;
                }
            }
        }

		// A scale needs a brand. Only brand position 1 also needs a paired device and a working
		// connection.
		if(mBinding.switchBascula.isChecked()){
			if(mBinding.spinnerTypeBascula.getSpinner().getSelectedItemPosition() == 0){
				new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
						.setTitleText(getString(R.string.seleccione_la_marca_de_bascula))
						.show();
				return;
			}
            if(mBinding.spinnerTypeBascula.getSpinner().getSelectedItemPosition() == 1) {
                if (mBinding.spinnerBascula.getSpinner().getSelectedItemPosition() == 0) {
                    new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                            .setTitleText(getString(R.string.si_activas_la_opcion_para_usar_la_bascula_debes_seleccionar_una))
                            .show();
                    return;
                }
				// Fails when the singleton has no selected device, or when the name of the
				// connected scale differs from the selected device and the scanner is not
				// connected.
				if(BasculaStarMicronics.getInstance().getItemSelected() == null ||
						(!BasculaStarMicronics.getInstance().getBasculaName().equalsIgnoreCase(BasculaStarMicronics.getInstance().getItemSelected().deviceName)
                		&& !BasculaStarMicronics.getInstance().isScannerConnected())){

					new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
							.setTitleText(getString(R.string.si_activas_la_opcion_de_bascula_debes_conectarlo))
							.show();
					return;
				}
            }
		}

		// At least one payment type has to stay selected, because the save writes id_sinc 5 for
		// every unselected type.
		boolean hasTypePaySelected = false;
		for (BeanItemTpoPago item : itemsTpoPagos) {
            if (item.isSelected) {
                hasTypePaySelected = true;
                break;
            }
        }

		if(!hasTypePaySelected) {
            new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                    .setTitleText(getString(R.string.debe_seleccionar_minimo_una_forma_de_pago))
                    .show();
            return;
        }

		// Card-present payment requires both the user and the token field.
		if(mBinding.rdTarjetaPresencial.isChecked()){
			mBinding.txtBillpocketUser.setError(null);
			mBinding.txtBillpocketToken.setError(null);

			if(mBinding.txtBillpocketUser.getText().toString().isEmpty()){
				mBinding.txtBillpocketUser.setError(getString(R.string.campo_obligatorio));
				mBinding.txtBillpocketUser.requestFocus();
				return;
			}
			if(mBinding.txtBillpocketToken.getText().toString().isEmpty()){
				mBinding.txtBillpocketToken.setError(getString(R.string.campo_obligatorio));
				mBinding.txtBillpocketToken.requestFocus();
				return;
			}	
		}
		
		// Only the current country's fields are checked; countries other than 1, 3 and 5 need
		// nothing extra.
		if(mBinding.switchFacturacion.isChecked()){
			switch(id_pais){
			case 1:
				if (mBinding.txtFacturacionNombre.getText().toString().trim().equals("")) {
					mBinding.txtFacturacionNombre.setError(getString(R.string.campo_obligatorio));
					mBinding.txtFacturacionNombre.requestFocus();
					return;
				}
				if (mBinding.txtFacturacionRFCMexico2.getText().toString().trim().equals("")) {
					mBinding.txtFacturacionRFCMexico2.setError(getString(R.string.campo_obligatorio));
					mBinding.txtFacturacionRFCMexico2.requestFocus();
					return;
				}
				if(mBinding.spinnerFacturacionRegimen2.getSpinner().getSelectedItemPosition()==0){
					new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
					.setTitleText(getString(R.string.seleccione_el_regimen_fiscal))
					.show();
					return;
				}
				if (mBinding.txtFacturacionLugarExp2.getText().toString().trim().equals("")) {
					mBinding.txtFacturacionLugarExp2.setError(getString(R.string.campo_obligatorio));
					mBinding.txtFacturacionLugarExp2.requestFocus();
					return;
				}
				// The place of issue must be exactly 5 characters after trimming, for example
				// "06600"; its content is not checked.
				if(mBinding.txtFacturacionLugarExp2.getText().toString().trim().length() != 5){
					mBinding.txtFacturacionLugarExp2.setError(getString(R.string.codigo_postal_incorrecto));
					mBinding.txtFacturacionLugarExp2.requestFocus();
					return;
				}
				if (mBinding.txtFacturacionMexicoAPIKey.getText().toString().trim().equals("")) {
					mBinding.txtFacturacionMexicoAPIKey.setError(getString(R.string.campo_obligatorio));
					mBinding.txtFacturacionMexicoAPIKey.requestFocus();
					return;
				}
				break;

			case 3:
				// Peru invoicing accepts only currency ids 5, 2 and 3 at the selected currency
				// position.
				int moneda = itemsMonedas.get(mBinding.spinnerMoneda.getSpinner().getSelectedItemPosition()).id;
				if(moneda != 5 && moneda != 2 && moneda != 3){
					new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
					.setTitleText(getString(R.string.facturar_en_peru_solo_permite_los_siguientes_tipos_de_moneda_))
					.show();
					return;
				}
				
				if(mBinding.txtFacturacionRuta.getText().toString().trim().equals("")){
					mBinding.txtFacturacionRuta.setError(getString(R.string.campo_obligatorio));
					mBinding.txtFacturacionRuta.requestFocus();
					return;
				}
				if(mBinding.txtFacturacionToken.getText().toString().trim().equals("")){
					mBinding.txtFacturacionToken.setError(getString(R.string.campo_obligatorio));
					mBinding.txtFacturacionToken.requestFocus();
					return;
				}
				if(mBinding.txtFacturacionSerieBoleta.getText().toString().trim().equals("")){
					mBinding.txtFacturacionSerieBoleta.setError(getString(R.string.campo_obligatorio));
					mBinding.txtFacturacionSerieBoleta.requestFocus();
					return;
				}
				if(mBinding.txtFacturacionNumBoleta.getText().toString().trim().equals("")){
					mBinding.txtFacturacionNumBoleta.setError(getString(R.string.campo_obligatorio));
					mBinding.txtFacturacionNumBoleta.requestFocus();
					return;
				}
				if(mBinding.txtFacturacionSerieFactura.getText().toString().trim().equals("")){
					mBinding.txtFacturacionSerieFactura.setError(getString(R.string.campo_obligatorio));
					mBinding.txtFacturacionSerieFactura.requestFocus();
					return;
				}
				if(mBinding.txtFacturacionNumFactura.getText().toString().trim().equals("")){
					mBinding.txtFacturacionNumFactura.setError(getString(R.string.campo_obligatorio));
					mBinding.txtFacturacionNumFactura.requestFocus();
					return;
				}
				if(mBinding.txtFacturacionURLConsulta.getText().toString().trim().equals("")){
					mBinding.txtFacturacionURLConsulta.setError(getString(R.string.campo_obligatorio));
					mBinding.txtFacturacionURLConsulta.requestFocus();
					return;
				}
				try{
					// Text that is not a number fails the parse and is reported as required; a
					// parsed 0 gets the "greater than zero" error. Negative values pass.
					if(Double.parseDouble(mBinding.txtFacturacionCantDNI.getText().toString()) == 0){
						mBinding.txtFacturacionCantDNI.setError(getString(R.string.la_cantidad_debe_ser_mayor_a_cero));
						mBinding.txtFacturacionCantDNI.requestFocus();
						return;
					}
				}catch(Exception e){
					mBinding.txtFacturacionCantDNI.setError(getString(R.string.campo_obligatorio));
					mBinding.txtFacturacionCantDNI.requestFocus();
					return;
				}
				if(mBinding.txtFacturacionRFCPeru.getText().toString().trim().equals("")){
					mBinding.txtFacturacionRFCPeru.setError(getString(R.string.campo_obligatorio));
					mBinding.txtFacturacionRFCPeru.requestFocus();
					return;
				}
				// The Peru tax id must be 11 or 8 characters long (untrimmed); any other length is
				// rejected.
				if(!(mBinding.txtFacturacionRFCPeru.getText().toString().length() == 11) && !(mBinding.txtFacturacionRFCPeru.getText().toString().length() == 8)){
					mBinding.txtFacturacionRFCPeru.setError(mActivity.getString(R.string.el_rfc_solo_permite_caracteres_peru));
					mBinding.txtFacturacionRFCPeru.requestFocus();
					return;
				}
				break;

			case 5:
				// Dashes are ignored when counting, for example "123-4567890" counts as 10
				// characters and passes.
				if(mBinding.txtFacturacionRNC.getText().toString().replace("-", "").length() != 10){
					mBinding.txtFacturacionRNC.setError(getString(R.string.el_rfc_solo_permite_caracteres));
					mBinding.txtFacturacionRNC.requestFocus();
					return;
				}
				break;
			}
		}
		
		// The device check is skipped when the activity already drives a presentation display.
		if (mBinding.switchDisplay.isChecked() && mActivity.displayHP.mPresentation==null 
				&& mBinding.spinnerDisplay.getSpinner().getSelectedItemPosition() == 0) {
			new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
          	.setTitleText(getString(R.string.selecciona_un_dispositivo_para_el_customer_display))
          	.show();
			return;
		}
		
		if(mBinding.switchAEVI.isChecked()){
			if(!mBinding.switchAEVIFlow.isChecked() && !mBinding.switchAEVIPrint.isChecked()){
				new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
				.setTitleText(getString(R.string.si_activas_comunidad_aevi_selecciona_minimo_un_servicio))
				.show();
				return;
			}
		}

		// Turning inventory selling from on to off asks first, because the save then deletes and
		// zeroes the inventory tables.
		if(invPreview.equals("s") && !mBinding.switchInventario.isChecked()){
			new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
			.setTitleText(getString(R.string.si_guardar_la_configuracion_actual_el_inventario_actual_se_ajustara_a_cero_desea_continuar))
			.setCancelText(getString(R.string.cancelar))
			.setConfirmText(getString(R.string.continuar))
			.setCancelClickListener(SweetAlertDialog::dismissWithAnimation)
			.setConfirmClickListener(sweetAlertDialog -> {
				sweetAlertDialog.dismissWithAnimation();
				// Runs on the thread pool executor rather than the default serial executor.
				new ThreadGuardar().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			})
			.show();
		}else{
			new ThreadGuardar().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		}
	}

	/**
	 * Save task. onPreExecute (UI thread) copies the widgets into a Config, doInBackground writes
	 * images, tab_config, payment types, tab_params and the optional inventory reset and product
	 * load, and onPostExecute refreshes the host or asks for a restart.
	 */
	private class ThreadGuardar extends AsyncTask<Void, Integer, Boolean> {
		private LoadingDialog mLoadingDialog;
		/**
		 * Filled on the UI thread before doInBackground reads it, so the background work uses a
		 * snapshot of the widgets.
		 */
		private Config config;
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mLoadingDialog = new LoadingDialog(getActivity());
			mLoadingDialog.setText(getString(R.string.actualizando_configuracion));
			mLoadingDialog.show();

			config = new Config();
			config.empresa_config = mBinding.txtEmpresa.getText().toString();
			config.direccion_config = mBinding.txtDireccion.getText().toString();
			config.tel_config = mBinding.txtTelefono.getText().toString();
			// Each id comes from the list entry at the spinner's position, so the lists must not
			// change between loading and saving.
			config.id_moneda = itemsMonedas.get(mBinding.spinnerMoneda.getSpinner().getSelectedItemPosition()).id;
			config.id_idioma = itemsIdiomas.get(mBinding.spinnerIdioma.getSpinner().getSelectedItemPosition()).id;
			config.id_pais = itemsPaises.get(mBinding.spinnerPais.getSpinner().getSelectedItemPosition()).id;
			
			if(mBinding.switchCobroRapido.isChecked())
				config.cobro_rapido = "s";
			else
				config.cobro_rapido = "n";
			
			if(mBinding.switchInventario.isChecked())
				config.vender_con_inventario = "s";
			else
				config.vender_con_inventario = "n";

			if(mBinding.switchUpdatePrecio.isChecked())
				config.update_precio_venta = "s";
			else
				config.update_precio_venta = "n";

			if(mBinding.switchBascula.isChecked()){
				config.band_bascula = "s";
				// Stores the localized brand name; initConfig maps it back to a position by
				// comparing it with the same resources.
				config.bascula_marca = itemsTypesBascula.get(mBinding.spinnerTypeBascula.getSpinner().getSelectedItemPosition()).name;
                if(mBinding.spinnerTypeBascula.getSpinner().getSelectedItemPosition() == 1){
                    // The device details come from the singleton's selected item; onGuardar has
                    // already checked that it is not null for this brand.
                    config.bascula_name = BasculaStarMicronics.getInstance().getItemSelected().deviceName;
                    config.bascula_identifier = BasculaStarMicronics.getInstance().getItemSelected().identifier;
                    config.bascula_type = BasculaStarMicronics.getInstance().getItemSelected().scaleType;
                    config.bascula_interfaceType = BasculaStarMicronics.getInstance().getItemSelected().interfaceType;
                }else{
					config.bascula_name = "";
					config.bascula_identifier = "";
					config.bascula_type = "";
					config.bascula_interfaceType = "";
				}
			}else{
				config.band_bascula = "n";
				config.bascula_marca = "";
                config.bascula_name = "";
                config.bascula_identifier = "";
                config.bascula_type = "";
                config.bascula_interfaceType = "";
			}
			
			if(mBinding.switchDescuento.isChecked())
				config.band_descuento = "s";
			else
				config.band_descuento = "n";

			// The open sale gets the new flags at once, before the database write, so they apply
			// even before any restart.
			if(app.vta!=null){
				app.vta.cobro_rapido = config.cobro_rapido.equalsIgnoreCase("s");
				app.vta.vender_con_inventario = config.vender_con_inventario.equalsIgnoreCase("s");
				app.vta.habilitar_descuento = config.band_descuento.equalsIgnoreCase("s");
				app.vta.update_precio_venta = config.update_precio_venta.equalsIgnoreCase("s");
			}

			try{
				// Commas are removed before parsing, so "1,250.00" becomes 1250.0; text that is
				// not a number is stored as 0.
				config.cierre_parcial = Double.parseDouble(mBinding.txtCierreParcial.getText().toString().replace(",", ""));
			}catch (Exception e){
				config.cierre_parcial = 0;
			}

			// If no mode radio is checked, opcion_paperless keeps whatever value Config starts
			// with.
			if (mBinding.rdNinguna.isChecked())
				config.opcion_paperless = getString(R.string.ninguna);
			else if (mBinding.rdImpresora.isChecked())
				config.opcion_paperless = getString(R.string.impresora);
			else if (mBinding.rdPaperless.isChecked())
				config.opcion_paperless = getString(R.string.paperless);
			else if (mBinding.rdAmbas.isChecked())
				config.opcion_paperless = getString(R.string.ambas);
			
			config.usb_config = "";
            if(mBinding.spinnerTpoImpresora.getSpinner().getSelectedItemPosition() > 0)
                config.usb_config = itemsImpresoras.get(mBinding.spinnerTpoImpresora.getSpinner().getSelectedItemPosition()).name;
            // The USB roll id is stored even when no USB brand is chosen; id 0 means disabled.
            config.usb_rollo = itemsRolloUSB.get(mBinding.spinnerUSBRollo.getSpinner().getSelectedItemPosition()).id;

			config.usb_modelo="";
            if(config.usb_config.equalsIgnoreCase(getString(R.string.epson))){
                config.usb_modelo = String.valueOf(itemsEpson.get(mBinding.spinnerUSBModelos.getSpinner().getSelectedItemPosition()).model);
            }

			config.bt1_config = "";
            // MAC and roll are stored whatever the brand; the disable entry gives an empty MAC.
            config.bt1_mac = itemsBluetooth.get(mBinding.spinnerBluetooth1.getSpinner().getSelectedItemPosition()).valor3;
            config.bt1_rollo = itemsRollos.get(mBinding.spinnerRollo1.getSpinner().getSelectedItemPosition()).id;
           	if(mBinding.spinnerTpoImpresoraBT1.getSpinner().getSelectedItemPosition() > 0) {
                config.bt1_config = itemsImpresorasBT.get(mBinding.spinnerTpoImpresoraBT1.getSpinner().getSelectedItemPosition()).name;
            }

            if(config.bt1_config.equalsIgnoreCase(getString(R.string.epson))){
                config.bt1_modelo = String.valueOf(itemsEpson.get(mBinding.spinnerBT1Modelos.getSpinner().getSelectedItemPosition()).model);
            }

            config.bt2_config = "";
            if(mBinding.spinnerTpoImpresoraBT2.getSpinner().getSelectedItemPosition() > 0) {
                config.bt2_config = itemsImpresorasBT.get(mBinding.spinnerTpoImpresoraBT2.getSpinner().getSelectedItemPosition()).name;
            }
            if(config.bt2_config.equalsIgnoreCase(getString(R.string.epson))){
                config.bt2_modelo = String.valueOf(itemsEpson.get(mBinding.spinnerBT2Modelos.getSpinner().getSelectedItemPosition()).model);
            }

            config.bt2_mac = itemsBluetooth.get(mBinding.spinnerBluetooth2.getSpinner().getSelectedItemPosition()).valor3;
			config.bt2_rollo = itemsRollos.get(mBinding.spinnerRollo2.getSpinner().getSelectedItemPosition()).id;

			config.direc_smtp = mBinding.txtDireccionSMTP.getText().toString();
			config.puerto_smtp = mBinding.txtPuertoSMTP.getText().toString();
			config.usuario_correo = mBinding.txtUsuarioCorreo.getText().toString();
			config.password_correo = mBinding.txtContraseniaCorreo.getText().toString();
			config.correo_destino_reportes = mBinding.txtCorreoReportes.getText().toString();

			config.ticket_cabecero = mBinding.txtCabecero.getText().toString();
			config.ticket_pie_pagina = mBinding.txtPie.getText().toString();

			if(mBinding.switchImprimirCobro.isChecked())
				config.imprimir_al_cobrar = "s";
			else
				config.imprimir_al_cobrar = "n";
			
			if(mBinding.switchAbrirCajon.isChecked())
				config.abrir_cajon = "s";
			else
				config.abrir_cajon = "n";
			
			String impresora_default = "";
			if(mBinding.rdBT1.isChecked())
				impresora_default += ","+getString(R.string.bluetooth_1);
			if(mBinding.rdBT2.isChecked())
				impresora_default += ","+getString(R.string.bluetooth_2);
			if(mBinding.rdUSB.isChecked())
				impresora_default += ","+getString(R.string.usb);

			// Each name is added with a leading comma, and the first comma is then removed, for
			// example ",BT1,USB" becomes "BT1,USB"; with no radio checked the result is an empty
			// string.
			config.impresora_default = impresora_default.replaceFirst(",", "");

			/**MIT**/
			config.mit_id_company = "";
			config.mit_id_branch = "";
			config.mit_user = "";
			config.mit_password = "";
			config.mit_device = "";

			// The other card terminal fields are always saved empty; only the user and token are
			// taken from the screen, and only for card-present payment.
			if(mBinding.rdTarjetaPresencial.isChecked()) {
				config.tarjeta_presencial = "s";
				config.tarjeta_presencial_tipo = "Billpocket";
				config.mit_user = mBinding.txtBillpocketUser.getText().toString();
				config.mit_password = mBinding.txtBillpocketToken.getText().toString();
			}else{
				config.tarjeta_presencial = "n";
			}
			
			config.band_facturacion = "n";
			if(mBinding.switchFacturacion.isChecked()){
				config.band_facturacion = "s";
			}
			
			// The invoice code is always empty; the regime and place of issue are filled only in
			// the Mexico branch below.
			config.facturacion_codigo = "";
			config.facturacion_cve_regimen = "";
			config.facturacion_lugar_exp = "";
			// Perú
			config.facturacion_ruta = mBinding.txtFacturacionRuta.getText().toString().trim();
			config.facturacion_token = mBinding.txtFacturacionToken.getText().toString().trim();
			config.facturacion_serie_boleta = mBinding.txtFacturacionSerieBoleta.getText().toString().trim();
			// A blank or non-numeric counter is saved as 1; the Peru check has already rejected
			// blanks when Peru invoicing is on.
			try {
				config.facturacion_correlativo_boleta = Integer.parseInt(mBinding.txtFacturacionNumBoleta.getText().toString().trim());
			}catch(Exception e){
				config.facturacion_correlativo_boleta = 1;
			}
			config.facturacion_serie_factura = mBinding.txtFacturacionSerieFactura.getText().toString().trim();
			try {
				config.facturacion_correlativo_factura = Integer.parseInt(mBinding.txtFacturacionNumFactura.getText().toString().trim());
			}catch(Exception e){
				config.facturacion_correlativo_factura = 1;
			}
			config.facturacion_url_consulta = mBinding.txtFacturacionURLConsulta.getText().toString().trim();
			try {
				config.facturacion_cantidad_dni = Double.parseDouble(mBinding.txtFacturacionCantDNI.getText().toString());
			}catch(Exception e){
				// Text that is not a number falls back to 750 here; the Peru check rejects it
				// before this point when Peru invoicing is on.
				config.facturacion_cantidad_dni = 750;
			}
			
			// The tax id source depends on the country. Mexico also overrides the route and token
			// with its own fields, sets the provider, and adds regime and place of issue.
			if(id_pais == 3)
				config.facturacion_rfc = mBinding.txtFacturacionRFCPeru.getText().toString().trim();
			else if(id_pais == 5)
				config.facturacion_rfc = mBinding.txtFacturacionRNC.getText().toString().trim();
			else if(id_pais == 1){
				config.facturacion_proveedor = getString(R.string.facturandote);
				config.facturacion_rfc = mBinding.txtFacturacionRFCMexico2.getText().toString().trim();
				config.facturacion_ruta = mBinding.txtFacturacionNombre.getText().toString().trim();
				config.facturacion_token = mBinding.txtFacturacionMexicoAPIKey.getText().toString().trim();
				
				config.facturacion_cve_regimen = itemsRegimenFiscal.get(mBinding.spinnerFacturacionRegimen2.getSpinner().getSelectedItemPosition()).valor3;
				config.facturacion_lugar_exp = mBinding.txtFacturacionLugarExp2.getText().toString().trim();
			}
			
			// customer display
			config.band_display = "n";
			// mac_display is assigned only when the display is on; otherwise Config's own value is
			// kept and bound.
			if (mBinding.switchDisplay.isChecked()) {
				config.band_display = "s";
				config.mac_display = itemsBluetooth.get(mBinding.spinnerDisplay.getSpinner().getSelectedItemPosition()).valor3;
			}

			// prods precargados
			config.band_prods_precargados = "n";
			if (mBinding.switchProds.isChecked()) {
				config.band_prods_precargados = "s";
			}
        	
        	// emida
			config.band_emida = "n";
			if(mBinding.switchTAEmida.isChecked()){
				config.band_emida = "s";
			}
			
			// aevi
			config.band_aevi_pays = "n";
			config.band_aevi_print = "n";
			if(mBinding.switchAEVIFlow.isChecked()){
				config.band_aevi_pays = "s";
			}
			if(mBinding.switchAEVIPrint.isChecked()){
				config.band_aevi_print = "s";
			}
			
			// Defaults to "s" and becomes "n" only when the general-return radio is checked.
			config.band_dev_con_vale = "s";
			if(mBinding.rdDevGeneral.isChecked())
				config.band_dev_con_vale = "n";

			// Inverted flag: the switch being on stores "n", which matches the inverted load in
			// initConfig.
			config.band_venta_reset_cliente = "s";
			if(mBinding.switchVentaResetCliente.isChecked())
				config.band_venta_reset_cliente = "n";
			
			config.band_add_empv_vta = "n";
			if(mBinding.switchVentaAddCliente.isChecked())
				config.band_add_empv_vta = "s";

			config.band_print_codigos = "n";
			if(mBinding.switchImprimirCodigos.isChecked())
				config.band_print_codigos = "s";

			config.band_print_prod_complete = "n";
			if(mBinding.switchImprimirProdComplete.isChecked())
				config.band_print_prod_complete = "s";
		}

		/**
		 * Writes the images first, then updates the configuration. Both file names are fixed, so a
		 * new image replaces the old file.
		 */
		@Override
		protected Boolean doInBackground(Void... params) {
			if(mBitmapEmpresa!=null)
				BitmapUtils.saveBitmapImageLogo(mBitmapEmpresa, "logo.jpg");
			if(mBitmapSplash!=null)
				BitmapUtils.saveBitmapImageLogo(mBitmapSplash, "splash.jpg");
			
			SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
			// The UPDATE has no WHERE clause, so every row of tab_config gets these values, and it
			// also sets id_sinc to 1; loading reads only the first row.
			String sqlConfig = "UPDATE tab_config SET " +
					"empresa_config = ?, " +
					"direccion_config = ?, " +
					"tel_config = ?, " +
					"id_moneda = ?, " +
					"id_idioma = ?, " +
					"id_pais = ?, " +
					"vender_con_inventario = ?, " +
					"logo_config = ?, " +
					"splash_config = ?,  " +
					"opcion_paperless = ?, " +
					"usb_config = ?, " +
					"usb_rollo = ?, " +
					"usb_modelo = ?, " +
					"bt1_mac = ?, " +
					"bt1_rollo = ?, " +
					"bt2_mac = ?, " +
					"bt2_rollo = ?, " +
					"direc_smtp = ?, " +
					"puerto_smtp = ?, " +
					"usuario_correo = ?, " +
					"password_correo = ?, " +
					"correo_destino_reportes = ?,  " +
					"imprimir_al_cobrar = ?, " +
					"abrir_cajon = ?, " +
					"ticket_cabecero = ?, " +
					"ticket_pie_pagina = ?,  " +
					"tarjeta_presencial = ?, " +
					"tarjeta_presencial_tipo = ?, " +
					"mit_id_company = ?, " +
					"mit_id_branch = ?, " +
					"mit_user = ?, " +
					"mit_password = ?, " +
					"mit_device = ?, " +
					"cobro_rapido = ?, " +
					"impresora_default = ?,  " +
					"bt1_config = ?, " +
					"bt2_config = ?, " +
					"band_facturacion = ?, " +
					"facturacion_codigo = ?, " +
					"facturacion_rfc = ?, " +
					"facturacion_cve_regimen = ?, " +
					"facturacion_lugar_exp = ?, " +
					"cierre_parcial = ?,  " +
					"band_display = ?, " +
					"mac_display = ?,  " +
					"band_prods_precargados = ?, " +
					"band_emida = ?, " +
					"band_aevi_pays = ?, " +
					"band_aevi_print = ?,   " +
					"facturacion_ruta = ?, " +
					"facturacion_token = ?, " +
					"facturacion_serie_boleta = ?, " +
					"facturacion_correlativo_boleta = ?, " +
					"facturacion_serie_factura = ?, " +
					"facturacion_correlativo_factura = ?, " +
					"facturacion_url_consulta = ?, " +
					"facturacion_cantidad_dni = ?, " +
					"band_descuento = ?, " +
					"band_dev_con_vale = ?, " +
					"band_venta_reset_cliente = ?, " +
					"band_add_empv_vta = ?, " +
					"band_print_codigos = ?, " +
					"band_print_prod_complete = ?,  " +
					"bt1_modelo = ?, " +
					"bt2_modelo = ?, " +
					"facturacion_proveedor = ?, " +
					"update_precio_venta = ?,  " +
                    "band_bascula = ?, " +
                    "bascula_marca = ?, " +
					"bascula_name = ?, " +
					"bascula_identifier = ?, " +
					"bascula_interfaceType = ?, " +
					"bascula_type = ?, " +
					"id_sinc = 1 ";
			// The 73 placeholders are bound from 1 to 73 in column order. bindString rejects null,
			// so every string field in Config must be non-null by now.
			SQLiteStatement stmtConfig = db.compileStatement(sqlConfig);
			stmtConfig.bindString(1, config.empresa_config);
			stmtConfig.bindString(2, config.direccion_config);
			stmtConfig.bindString(3, config.tel_config);
			stmtConfig.bindLong(4, config.id_moneda);
			stmtConfig.bindLong(5, config.id_idioma);
			stmtConfig.bindLong(6, config.id_pais);
			stmtConfig.bindString(7, config.vender_con_inventario);
			
			// With no logo the column is emptied and logo.jpg deleted, which completes the removal
			// started by onQuitarEmpresa.
			if(mBitmapEmpresa==null){
				stmtConfig.bindString(8, "");
				BitmapUtils.getImageFile("logo.jpg").delete();
			} else {
				stmtConfig.bindString(8, "logo.jpg");
			}
			if(mBitmapSplash==null){
				stmtConfig.bindString(9, "");
				BitmapUtils.getImageFile("splash.jpg").delete();
			} else {
				stmtConfig.bindString(9, "splash.jpg");		
			}

			stmtConfig.bindString(10, config.opcion_paperless);
			stmtConfig.bindString(11, config.usb_config);
			stmtConfig.bindLong(12, config.usb_rollo);
			stmtConfig.bindString(13, config.usb_modelo);
			stmtConfig.bindString(14, config.bt1_mac);
			stmtConfig.bindLong(15, config.bt1_rollo);
			stmtConfig.bindString(16, config.bt2_mac);
			stmtConfig.bindLong(17, config.bt2_rollo);
			stmtConfig.bindString(18, config.direc_smtp);
			stmtConfig.bindString(19, config.puerto_smtp);
			stmtConfig.bindString(20, config.usuario_correo);
			stmtConfig.bindString(21, config.password_correo);
			stmtConfig.bindString(22, config.correo_destino_reportes);
			stmtConfig.bindString(23, config.imprimir_al_cobrar);
			stmtConfig.bindString(24, config.abrir_cajon);
			stmtConfig.bindString(25, config.ticket_cabecero);
			stmtConfig.bindString(26, config.ticket_pie_pagina);
			stmtConfig.bindString(27, config.tarjeta_presencial);
			stmtConfig.bindString(28, config.tarjeta_presencial_tipo);
			stmtConfig.bindString(29, config.mit_id_company);
			stmtConfig.bindString(30, config.mit_id_branch);
			stmtConfig.bindString(31, config.mit_user);
			stmtConfig.bindString(32, config.mit_password);
			stmtConfig.bindString(33, config.mit_device);
			stmtConfig.bindString(34, config.cobro_rapido);
			stmtConfig.bindString(35, config.impresora_default);
			stmtConfig.bindString(36, config.bt1_config);
			stmtConfig.bindString(37, config.bt2_config);
			stmtConfig.bindString(38, config.band_facturacion);
			stmtConfig.bindString(39, config.facturacion_codigo);
			stmtConfig.bindString(40, config.facturacion_rfc);
			stmtConfig.bindString(41, config.facturacion_cve_regimen);
			stmtConfig.bindString(42, config.facturacion_lugar_exp);
			stmtConfig.bindDouble(43, config.cierre_parcial);
			stmtConfig.bindString(44, config.band_display);
			stmtConfig.bindString(45, config.mac_display);
			stmtConfig.bindString(46, config.band_prods_precargados);
			stmtConfig.bindString(47, config.band_emida);
			stmtConfig.bindString(48, config.band_aevi_pays);
			stmtConfig.bindString(49, config.band_aevi_print);
			stmtConfig.bindString(50, config.facturacion_ruta);
			stmtConfig.bindString(51, config.facturacion_token);
			stmtConfig.bindString(52, config.facturacion_serie_boleta);
			stmtConfig.bindLong(53, config.facturacion_correlativo_boleta);
			stmtConfig.bindString(54, config.facturacion_serie_factura);
			stmtConfig.bindLong(55, config.facturacion_correlativo_factura);
			stmtConfig.bindString(56, config.facturacion_url_consulta);
			stmtConfig.bindDouble(57, config.facturacion_cantidad_dni);
			stmtConfig.bindString(58, config.band_descuento);
			stmtConfig.bindString(59, config.band_dev_con_vale);
			stmtConfig.bindString(60, config.band_venta_reset_cliente);
			stmtConfig.bindString(61, config.band_add_empv_vta);
			stmtConfig.bindString(62, config.band_print_codigos);
			stmtConfig.bindString(63, config.band_print_prod_complete);
			stmtConfig.bindString(64, config.bt1_modelo);
			stmtConfig.bindString(65, config.bt2_modelo);
			stmtConfig.bindString(66, config.facturacion_proveedor);
			stmtConfig.bindString(67, config.update_precio_venta);
            stmtConfig.bindString(68, config.band_bascula);
            stmtConfig.bindString(69, config.bascula_marca);
			stmtConfig.bindString(70, config.bascula_name);
			stmtConfig.bindString(71, config.bascula_identifier);
			stmtConfig.bindString(72, config.bascula_interfaceType);
			stmtConfig.bindString(73, config.bascula_type);
			stmtConfig.executeUpdateDelete();

			// Selected types get id_sinc 1 and the others 5, which initLlenarCombos later reads
			// for the card types; the commission is written as given.
			for(BeanItemTpoPago item : itemsTpoPagos){
				db.execSQL("UPDATE tab_tpoPagos SET id_sinc = " + (item.isSelected ? 1 : 5)
						+ ", porc_comision = " + item.comision
						+ " WHERE id_tpoPago = " + item.id_tpoPago);
			}

			String valor_logo = "n";
			if(mBinding.switchTicketHeaderLogo.isChecked())
				valor_logo = "s";
			String valor_company = "n";
			if(mBinding.switchTicketHeaderCompany.isChecked())
				valor_company = "s";
			String valor_address = "n";
			if(mBinding.switchTicketHeaderAddress.isChecked())
				valor_address = "s";
			String valor_phone = "n";
			if(mBinding.switchTicketHeaderPhone.isChecked())
				valor_phone = "s";
			String valor_qr = "n";
			if(mBinding.switchTicketPieQR.isChecked())
				valor_qr = "s";
			String valor_qr_value = mBinding.txtTicketPieQR.getText().toString();

			// The id returned here goes to TICKET_LOGO, and the other five parameters get the next
			// five numbers.
			int id_param = DBUtils.ObtenerMaxID(db, "tab_params", "id_param");

			// verificar que exista la opción
			Cursor c2 = db.rawQuery("select id_param from tab_params where cve_param = 'TICKET_LOGO'", null);
			// Only TICKET_LOGO is checked: if it exists, all six keys are updated; if not, all six
			// are inserted.
			int id = 0;
			if(c2.moveToFirst())
				id = c2.getInt(0);
			c2.close();
			if(id == 0){
				String sql = "INSERT INTO tab_params(" +
						"id_param, " +
						"cve_param, " +
						"descripcion_param, " +
						"valor, " +
						"id_sinc, " +
						"fecha_sinc) VALUES(" +
						"?,?,?,?,?,?)";
				SQLiteStatement stmt = db.compileStatement(sql);

				stmt.clearBindings();
				stmt.bindLong(1, id_param);
				stmt.bindString(2, "TICKET_LOGO");
				stmt.bindString(3, "Ticket Cabecero Logo");
				stmt.bindString(4, valor_logo);
				stmt.bindLong(5, 1);
				stmt.bindString(6, FechaManager.getdate());
				stmt.execute();

				stmt.clearBindings();
				stmt.bindLong(1, id_param + 1);
				stmt.bindString(2, "TICKET_COMPANY");
				stmt.bindString(3, "Ticket Cabecero Nombre de la Sucursal");
				stmt.bindString(4, valor_company);
				stmt.bindLong(5, 1);
				stmt.bindString(6, FechaManager.getdate());
				stmt.execute();

				stmt.clearBindings();
				stmt.bindLong(1, id_param + 2);
				stmt.bindString(2, "TICKET_ADDRESS");
				stmt.bindString(3, "Ticket Cabecero Direccion de la Sucursal");
				stmt.bindString(4, valor_address);
				stmt.bindLong(5, 1);
				stmt.bindString(6, FechaManager.getdate());
				stmt.execute();

				stmt.clearBindings();
				stmt.bindLong(1, id_param + 3);
				stmt.bindString(2, "TICKET_PHONE");
				stmt.bindString(3, "Ticket Cabecero Telefono de la Sucursal");
				stmt.bindString(4, valor_phone);
				stmt.bindLong(5, 1);
				stmt.bindString(6, FechaManager.getdate());
				stmt.execute();

				stmt.clearBindings();
				stmt.bindLong(1, id_param + 4);
				stmt.bindString(2, "TICKET_QR");
				stmt.bindString(3, "Ticket Pie Visualizacion Codigo QR");
				stmt.bindString(4, valor_qr);
				stmt.bindLong(5, 1);
				stmt.bindString(6, FechaManager.getdate());
				stmt.execute();

				stmt.clearBindings();
				stmt.bindLong(1, id_param + 5);
				stmt.bindString(2, "TICKET_QR_VALUE");
				stmt.bindString(3, "Ticket Pie Codigo QR Informaci\u00f3n");
				stmt.bindString(4, valor_qr_value);
				stmt.bindLong(5, 1);
				stmt.bindString(6, FechaManager.getdate());
				stmt.execute();

			}else{
				// Each key is updated on its own; a key missing from the table changes nothing
				// here.
				String sql = "UPDATE tab_params SET valor = ?, id_sinc = ?, fecha_sinc = ? WHERE cve_param = ?";
				SQLiteStatement stmt = db.compileStatement(sql);

				stmt.clearBindings();
				stmt.bindString(1, valor_logo);
				stmt.bindLong(2, 1);
				stmt.bindString(3, FechaManager.getdate());
				stmt.bindString(4, "TICKET_LOGO");
				stmt.executeUpdateDelete();

				stmt.clearBindings();
				stmt.bindString(1, valor_company);
				stmt.bindLong(2, 1);
				stmt.bindString(3, FechaManager.getdate());
				stmt.bindString(4, "TICKET_COMPANY");
				stmt.executeUpdateDelete();

				stmt.clearBindings();
				stmt.bindString(1, valor_address);
				stmt.bindLong(2, 1);
				stmt.bindString(3, FechaManager.getdate());
				stmt.bindString(4, "TICKET_ADDRESS");
				stmt.executeUpdateDelete();

				stmt.clearBindings();
				stmt.bindString(1, valor_phone);
				stmt.bindLong(2, 1);
				stmt.bindString(3, FechaManager.getdate());
				stmt.bindString(4, "TICKET_PHONE");
				stmt.executeUpdateDelete();

				stmt.clearBindings();
				stmt.bindString(1, valor_qr);
				stmt.bindLong(2, 1);
				stmt.bindString(3, FechaManager.getdate());
				stmt.bindString(4, "TICKET_QR");
				stmt.executeUpdateDelete();

				stmt.clearBindings();
				stmt.bindString(1, valor_qr_value);
				stmt.bindLong(2, 1);
				stmt.bindString(3, FechaManager.getdate());
				stmt.bindString(4, "TICKET_QR_VALUE");
				stmt.executeUpdateDelete();
			}
			
			// Runs only when inventory selling goes from on to off: all inventory and
			// purchase-order tables are emptied, then each product and modifier gets a zero ledger
			// row and a zero physical-count row.
			if(invPreview.equalsIgnoreCase("s") && config.vender_con_inventario.equalsIgnoreCase("n")){
				db.execSQL("DELETE FROM tab_inventarios_prod");
				db.execSQL("DELETE FROM tab_inventarios_mod");
				db.execSQL("DELETE FROM tab_inventarios_fisico_prod");
				db.execSQL("DELETE FROM tab_inventarios_fisico_mod");
				db.execSQL("DELETE FROM tab_ordenes_compra_prods");
				db.execSQL("DELETE FROM tab_detOrdenes_compra_prods");
				db.execSQL("DELETE FROM tab_ordenes_compra_mods");
				db.execSQL("DELETE FROM tab_detOrdenes_compra_mods");
				
				// The ids restart at 1 because the tables were just emptied; products and
				// modifiers each keep their own counter.
				int id_inv = 1;
				String fecha = FechaManager.getdate();
				// One physical-count folio from BeanVenta.getFolioPed(1) is shared by every zero
				// row written here.
				String folio = BeanVenta.getFolioPed(1);
				int id_lic = 0;
				int id_sucursal = 0;
				
				Cursor c3 = db.rawQuery("SELECT id_lic, id_sucursal FROM tab_config", null);
				if(c3.moveToFirst()){
					id_lic = c3.getInt(0);
					id_sucursal = c3.getInt(1);
				}
				c3.close();
				
				// invProds
				Cursor cDetProds = db.rawQuery("SELECT id_prod FROM tab_productos", null);
				// One row per product, using the same date and user for all of them; id_tpoMov is
				// 6 and every quantity is 0.
				while(cDetProds.moveToNext()){
					String qryInv = "INSERT OR REPLACE INTO tab_inventarios_prod(id_inv, id_lic, id_sucursal, folio_ped, id_usu, id_prod, id_tpoMov, id_prov, fecha_inv, " +
							"saldo_anterior, cantidad_inv, saldo_actual, " +
							"id_sinc, fecha_sinc) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
					SQLiteStatement invProd = db.compileStatement(qryInv);
					invProd.bindLong(1, id_inv);
					invProd.bindLong(2, id_lic);
					invProd.bindLong(3, id_sucursal);
					invProd.bindString(4, "");
					invProd.bindLong(5, app.beanUser.id_usu);
					invProd.bindLong(6, cDetProds.getInt(cDetProds.getColumnIndexOrThrow("id_prod")));
					invProd.bindLong(7, 6);
					invProd.bindLong(8, 0);
					invProd.bindString(9, fecha);
					invProd.bindDouble(10, 0);
					invProd.bindDouble(11, 0);
					invProd.bindDouble(12, 0);
					invProd.bindLong(13, 1);
					invProd.bindString(14, fecha);
					invProd.execute();
					
					String qryFisicoProd = "INSERT INTO tab_inventarios_fisico_prod(id_inv, id_lic, id_sucursal, id_usu, folio_fisico, id_prod, inv_actual, saldo_actual, id_sinc, fecha_sinc) VALUES(?,?,?,?,?,?,?,?,?,?)";
					SQLiteStatement fisicoProd = db.compileStatement(qryFisicoProd);
					fisicoProd.bindLong(1, id_inv);
					fisicoProd.bindLong(2, id_lic);
					fisicoProd.bindLong(3, id_sucursal);
					fisicoProd.bindLong(4, app.beanUser.id_usu);
					fisicoProd.bindString(5, folio);
					fisicoProd.bindLong(6, cDetProds.getInt(cDetProds.getColumnIndexOrThrow("id_prod")));
					fisicoProd.bindDouble(7, 0);
					fisicoProd.bindDouble(8, 0);
					fisicoProd.bindLong(9, 1);
					fisicoProd.bindString(10, fecha);
					fisicoProd.execute();
					
					id_inv++;
				}
				cDetProds.close();
				
				// invMods
				int id_inv_mod = 1;
				Cursor cDetMods = db.rawQuery("SELECT id_mod FROM tab_modificadores", null);
				while(cDetMods.moveToNext()){
					String qryInv = "INSERT OR REPLACE INTO tab_inventarios_mod(id_inv, id_lic, id_sucursal, folio_ped, id_usu, id_mod, id_tpoMov, id_prov, fecha_inv, " +
							"saldo_anterior, cantidad_inv, saldo_actual, " +
							"id_sinc, fecha_sinc) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
					SQLiteStatement invMod = db.compileStatement(qryInv);
					invMod.bindLong(1, id_inv_mod);
					invMod.bindLong(2, id_lic);
					invMod.bindLong(3, id_sucursal);
					invMod.bindString(4, "");
					invMod.bindLong(5, app.beanUser.id_usu);
					invMod.bindLong(6, cDetMods.getInt(cDetMods.getColumnIndexOrThrow("id_mod")));
					invMod.bindLong(7, 6);
					invMod.bindLong(8, 0);
					invMod.bindString(9, fecha);
					invMod.bindDouble(10, 0);
					invMod.bindDouble(11, 0);
					invMod.bindDouble(12, 0);
					invMod.bindLong(13, 1);
					invMod.bindString(14, fecha);
					invMod.execute();
					
					String qryFisicoMod = "INSERT INTO tab_inventarios_fisico_mod(id_inv, id_lic, id_sucursal, id_usu, folio_fisico, id_mod, inv_actual, saldo_actual, id_sinc, fecha_sinc) VALUES(?,?,?,?,?,?,?,?,?,?)";
					SQLiteStatement fisicoMod = db.compileStatement(qryFisicoMod);
					fisicoMod.bindLong(1, id_inv_mod);
					fisicoMod.bindLong(2, id_lic);
					fisicoMod.bindLong(3, id_sucursal);
					fisicoMod.bindLong(4, app.beanUser.id_usu);
					fisicoMod.bindString(5, folio);
					fisicoMod.bindLong(6, cDetMods.getInt(cDetMods.getColumnIndexOrThrow("id_mod")));
					fisicoMod.bindDouble(7, 0);
					fisicoMod.bindDouble(8, 0);
					fisicoMod.bindLong(9, 1);
					fisicoMod.bindString(10, fecha);
					fisicoMod.execute();
					
					id_inv_mod++;
				}
				cDetMods.close();
			}

			// Preloaded products are loaded only on a change from "n" to "s"; once the flag is
			// saved as "s", later saves skip it.
			if(prodsPreview.equalsIgnoreCase("n") &&
					config.band_prods_precargados.equalsIgnoreCase("s"))
				productos_precargados(db);

			DatabaseManager.getInstance().closeDatabase();
			return true;
		}

		/**
		 * If the language and currency are unchanged, the drawer, product grid and display are
		 * refreshed in place; otherwise a dialog asks to restart.
		 */
		@Override
		protected void onPostExecute(Boolean resul) {
			super.onPostExecute(resul);
			mLoadingDialog.dismiss();
			if(id_idioma_config == config.id_idioma && id_moneda_config == config.id_moneda) {
				if(config.band_emida.equalsIgnoreCase("s"))
					mActivity.drawerFragment.btnTA.setVisibility(View.VISIBLE);
				else
					mActivity.drawerFragment.btnTA.setVisibility(View.GONE);

				mActivity.drawerFragment.setMenuAdmin();
				mActivity.frag_venta.updateCategsProds();
				mActivity.setCheckCustomerDisplay();

				new SweetAlertDialog(getActivity(), SweetAlertDialog.SUCCESS_TYPE)
	          	.setTitleText(getString(R.string.configuracion_actualizada))
	          	.show();
				return;
			}
			
			String msj = "";
			if(id_idioma_config != config.id_idioma) {
				// A language change takes priority: when both language and currency change, only
				// this branch runs and the currency sign is not read here.
				DBInit.setSelectedLanguage(mActivity);
				msj = getString(R.string.configuracion_actualizada_la_aplicacion_procedera_a_reiniciar_para_actualizar_el_idioma);
			} else if(id_moneda_config != config.id_moneda){
				msj = getString(R.string.configuracion_actualizada_la_aplicacion_procedera_a_reiniciar_para_actualizar_la_moneda);

				SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
				// Reads the sign of the currency now stored in tab_config into app.SIGNO, so the
				// new sign is ready before the restart.
				Cursor c = db.rawQuery("SELECT signo_moneda FROM tab_monedas WHERE id_moneda IN(SELECT id_moneda FROM tab_config)", null);
				if(c.moveToFirst()){
					app.SIGNO = c.getString(0);
				}
				c.close();
				DatabaseManager.getInstance().closeDatabase();
			}

			new SweetAlertDialog(getActivity(), SweetAlertDialog.SUCCESS_TYPE)
	      	.setTitleText(msj)
	      	.setConfirmText(getString(R.string.reiniciar))
	      	.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
				@Override
				public void onClick(SweetAlertDialog sDialog) {
					sDialog.dismissWithAnimation();
					// Resets the app state, finishes the host and opens LauncherActivity, so the
					// whole UI is rebuilt with the new language or currency.
					app.resetAll();
					app.updateFechaAsistencia();
					mActivity.finish();
					startActivity(new Intent(mActivity, LauncherActivity.class));
				}
			}).show();
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
			super.onProgressUpdate(values);
		}
		
		// PRODUCTOS PRECARGADOS
		private void productos_precargados(SQLiteDatabase db){
			String name_cat = "", cod_prod = "", name_prod = "";

			File file = null;
			HSSFSheet mSheet;
			try{
				InputStream in = mActivity.getAssets().open("files/prods_precargados.xls");
				// If the copy returns null, FileInputStream throws, and the catch below logs the
				// failure and returns.
				file = createFileFromInputStream(in);
			    FileInputStream fs = new FileInputStream(file);
			    POIFSFileSystem mFileSystem = new POIFSFileSystem(fs);
			    HSSFWorkbook mWorkBook = new HSSFWorkbook(mFileSystem);
			    mSheet = mWorkBook.getSheetAt(0);
			}catch(Exception e){
				Log.e("TSP+", "Error en productos_precargados");
				if(file != null && file.exists())
					file.delete();
				return;
			}catch(Error e){
				if(file != null && file.exists())
					file.delete();
				throw e;
			}

		    if(mSheet!=null){
		    	String fecha = FechaManager.getdate();
		    	// The values from ObtenerMaxID are used directly as the first new ids and then
		    	// counted up per inserted row.
		    	int id_cat = DBUtils.ObtenerMaxID(db, "tab_categorias", "id_cat");
		    	int id_prod = DBUtils.ObtenerMaxID(db, "tab_productos", "id_prod");
		    	
		    	int id_inv = DBUtils.ObtenerMaxID(db, "tab_inventarios_prod", "id_inv");
				int id_conteo = DBUtils.ObtenerMaxID(db, "tab_inventarios_fisico_prod", "id_inv");
		    	
				String folio_fisico = BeanVenta.getFolioPed(1);
				// The highest numeric folio, or 1 when the table is empty, is turned into the
				// folio for every count row added here.
				Cursor cFolioPed = db.rawQuery("SELECT IFNULL(MAX(CAST(folio_fisico AS INT)), 1) AS folio FROM tab_inventarios_fisico_prod", null);
				if(cFolioPed.moveToFirst()){
					int folio = cFolioPed.getInt(cFolioPed.getColumnIndexOrThrow("folio"));
					folio_fisico = BeanVenta.getFolioPed(folio);
				}
				cFolioPed.close();

		    	int id_lic = 0;
				int id_sucursal = 0;
				Cursor c = db.rawQuery("SELECT id_lic, id_sucursal FROM tab_config", null);
				if(c.moveToFirst()){
					id_lic = c.getInt(c.getColumnIndexOrThrow("id_lic"));
					id_sucursal = c.getInt(c.getColumnIndexOrThrow("id_sucursal"));
				}
				c.close();

				// All rows are written inside one transaction, committed after the loop.
				db.beginTransaction();
				// Row 0 is skipped as the header, and getLastRowNum is inclusive, so the last row
				// is read too.
				for(int i = 1; i <= mSheet.getLastRowNum(); i++) {
	            	HSSFRow mRow = mSheet.getRow(i);
	    			
	            	// Columns 0, 1 and 2 hold category, barcode and name; the helper returns ""
	            	// for a missing cell.
	            	name_cat = toString(mRow.getCell(0));// Categoría
	            	cod_prod = toString(mRow.getCell(1));// Código (barras)
	            	name_prod = toString(mRow.getCell(2));// Nombre producto
	    			
	            	// verificar si no se ha insertado el producto
	            	Cursor cExist = db.rawQuery("SELECT id_prod FROM tab_productos WHERE cod_barras_prod = ?", new String[]{cod_prod});
	            	boolean insertar = cExist.getCount() == 0;
	            	cExist.close();
	    			
	            	if(insertar){
	            		boolean insertar_cat = false;
	            		int id_cat_prod;
	            		// obtener la categoría si existe
	            		Cursor cCat = db.rawQuery("SELECT id_cat FROM tab_categorias WHERE nom_cat = ?", new String[]{name_cat});
	            		if(cCat.moveToFirst()){
	            			id_cat_prod = cCat.getInt(cCat.getColumnIndexOrThrow("id_cat"));
	            		} else {
	            			insertar_cat = true;
	            			
	            			Categ categ = new Categ();
							categ.id_cat = id_cat;
							categ.id_tpoProd = 1;
							// The category key is generated by DBUtils.GenerarClave from the
							// table, column and "CAT" prefix.
							categ.cve_cat = DBUtils.GenerarClave("tab_categorias", "cve_cat", "CAT");
							categ.nom_cat = name_cat;
							categ.cve_sat = "";
							categ.id_sinc = 1;
							categ.fecha_sinc = fecha;

							String qryCat = "INSERT OR REPLACE INTO tab_categorias(id_cat, id_tpoProd, cve_cat, nom_cat, cve_sat, " +
									"id_sinc, fecha_sinc) VALUES(?,?,?,?,?,?,?)";
							SQLiteStatement stmtCat = db.compileStatement(qryCat);
							stmtCat.bindLong(1, categ.id_cat);
							stmtCat.bindLong(2, categ.id_tpoProd);
							stmtCat.bindString(3, categ.cve_cat);
							stmtCat.bindString(4, categ.nom_cat);
							stmtCat.bindString(5, categ.cve_sat);
							stmtCat.bindLong(6, categ.id_sinc);
							stmtCat.bindString(7, categ.fecha_sinc);
							stmtCat.execute();
							id_cat_prod = categ.id_cat;
	            		}
	            		cCat.close();
	    				
	            		////////// INVENTARIO
	    				String qryProd = "INSERT OR REPLACE INTO tab_inventarios_prod(id_inv, id_lic, id_sucursal, folio_ped, id_usu, id_prod, id_tpoMov, id_prov, " +
								"fecha_inv, saldo_anterior, cantidad_inv, saldo_actual, " +
	    						"id_sinc, fecha_sinc) VALUES(?,?,?,?,?,?,?,?," +
	    						"?,?,?,?," +
	    						"?,?)";
	    				SQLiteStatement stmtProd = db.compileStatement(qryProd);
	    				// The same id_inv counter is used for the ledger row, and it advances once
	    				// per inserted product.
	    				stmtProd.bindLong(1, id_inv);
	    				stmtProd.bindLong(2, id_lic);
						stmtProd.bindLong(3, id_sucursal);
	    				stmtProd.bindString(4, "");
	    				stmtProd.bindLong(5, app.beanUser.id_usu);
	    				stmtProd.bindLong(6, id_prod);
	    				stmtProd.bindLong(7, 6);
						stmtProd.bindLong(8, 0);
	    				stmtProd.bindString(9, fecha);
	    				stmtProd.bindDouble(10, 0);
	    				stmtProd.bindDouble(11, 0);
						stmtProd.bindDouble(12, 0);
	    				stmtProd.bindLong(13, 1);
	    				stmtProd.bindString(14, fecha);
	    				stmtProd.execute();

	    				// FÍSICO
						String qryFisico = "INSERT INTO tab_inventarios_fisico_prod(id_inv, id_lic, id_sucursal, id_usu, folio_fisico, id_prod, " +
								"inv_actual, saldo_actual, " +
								"id_sinc, fecha_sinc) VALUES(?,?,?,?,?,?,?,?,?,?)";
						SQLiteStatement stmtFisico = db.compileStatement(qryFisico);
						stmtFisico.bindLong(1, id_conteo);
						stmtFisico.bindLong(2, id_lic);
						stmtFisico.bindLong(3, id_sucursal);
						stmtFisico.bindLong(4, app.beanUser.id_usu);
						stmtFisico.bindString(5, folio_fisico);
						stmtFisico.bindLong(6, id_prod);
						stmtFisico.bindDouble(7, 0);
						stmtFisico.bindDouble(8, 0);
						stmtFisico.bindLong(9, 1);
						stmtFisico.bindString(10, fecha);
						stmtFisico.execute();

	    				////////// PRODUCTOS
						String qry = "INSERT OR REPLACE INTO tab_productos(id_prod, id_tpoProd, cve_prod, nom_prod, cod_barras_prod, imagen_prod, " +
								"precio_costo, precio_unit1, precio_unit2, precio_unit3, band_precio_con_iva, id_iva, id_ieps, id_isr, " +
								"id_cat, id_unidad, maximos, minimos, num_modificadores, " +
								"dias_vigencia, piezas_x_caja, " +
								"observaciones_prod, band_comentario_venta, concepto_comentario, band_precio_manual, " +
								"id_sinc, fecha_sinc) VALUES(" +
								"?,?,?,?,?,?,?," +
								"?,?,?,?,?," +
								"?,?,?,?,?," +
								"?,?,?," +
								"?,?," +
								"?,?,?," +
								"?,?)";
						// Products get zero prices, no taxes, unit 1, maximum 1 and minimum 0, and
						// hold the category id resolved above.
						SQLiteStatement prod = db.compileStatement(qry);
	    				prod.bindLong(1, id_prod);
	    				prod.bindLong(2, 1);
	    				prod.bindString(3, DBUtils.GenerarClave("tab_productos", "cve_prod", "PRO"));
	    				prod.bindString(4, name_prod);
	    				prod.bindString(5, cod_prod);
	    				prod.bindString(6, "");
	    				prod.bindDouble(7, 0);
	    				prod.bindDouble(8, 0);// precio 1
	    				prod.bindDouble(9, 0);// precio 2
	    				prod.bindDouble(10, 0);// precio 3
	    				prod.bindString(11, "n");// preguntar por precio con iva
	    				prod.bindLong(12, 0);// iva
						prod.bindLong(13, 0);// ieps
						prod.bindLong(14, 0);// isr
	    				prod.bindLong(15, id_cat_prod);
	    				prod.bindLong(16, 1);// id_unidad
	    				prod.bindDouble(17, 1);// inv. max
	    				prod.bindDouble(18, 0);// inv. min
	    				prod.bindLong(19, 0);
	    				prod.bindLong(20, 0);
	    				prod.bindDouble(21, 0);
	    				prod.bindString(22, "");
	    				prod.bindString(23, "n");
	    				prod.bindString(24, "");
	    				prod.bindString(25, "n");
	    				prod.bindLong(26, 1);// id_sinc
	    				prod.bindString(27, fecha);// fecha_sinc
	    				prod.execute();

	    				// id_cat advances only when a new category took the current value; the
	    				// other three counters advance for every inserted product.
	    				if(insertar_cat)
	    					id_cat++;
	    				id_prod++;
						id_inv++;
						id_conteo++;
	            	}
	            }
				db.setTransactionSuccessful();
				db.endTransaction();
		    }
			// The temporary file is removed whether or not the sheet was read.
			if(file != null && file.exists())
				file.delete();
		}
		
		/**
		 * Any exception, including a null cell, gives an empty string, so blank cells are read as
		 * "".
		 */
		private String toString(HSSFCell cell){
			try{
				return cell.toString().trim();
			}catch(Exception e){
				return "";
			}
		}
		
		/**
		 * Copies the asset stream into files/apk/prods_precargados.xls in 1024-byte chunks until
		 * read returns no bytes. Any IOException, including a missing apk folder, returns null.
		 */
		private File createFileFromInputStream(InputStream inputStream) {
	        try {
	       		String outputPathName = getContext().getFilesDir() + "/apk/prods_precargados.xls";
	       		File file = new File(outputPathName);
	            OutputStream outputStream = new FileOutputStream(file);
	            byte buffer[] = new byte[1024];
	            int length = 0;
	            while( (length=inputStream.read(buffer)) > 0 ) {
	                outputStream.write(buffer,0,length);
	            }

	            outputStream.close();
	            inputStream.close();
	            return file;
	        } catch (IOException e) {
	        	e.printStackTrace();
	            return null;
	        }
	    }
		
	}
}
