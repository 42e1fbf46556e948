/*
 * Edits the printer, customer display and scale settings stored in tab_config. onCreateView wires
 * listeners that show, hide and enable dependent controls as each spinner changes. onViewCreated
 * then fills every spinner from fixed lists, paired Bluetooth devices and the BasculaStarMicronics
 * singleton, and selects the stored values read from the database. onGuardar validates the form
 * and then starts ThreadGuardar, which copies the form on the main thread and writes it in the
 * background. Test prints go through PrintUtils, and two activity-result launchers pass picked or
 * captured images to the customer-display dialog.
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import tablet.sp.Activity_Frame;
import tablet.sp.R;
import tablet.sp.adapters.ItemAdapterGeneral;
import tablet.sp.bean.BeanItemGeneral;
import tablet.sp.databinding.FragConfigConfigCloudBinding;
import tablet.sp.db.DatabaseManager;
import tablet.sp.dialogs.Dialog_Customer_Display_Images;
import tablet.sp.hardware.bascula.BasculaStarMicronics;
import tablet.sp.model.Config;
import tablet.sp.print.PrintUtils;
import tablet.sp.utils.BitmapUtils;
import tablet.sp.utils.SingleClickListener;
import tablet.sp.widgets.LoadingDialog;
import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * Position 0 of most spinners here is a placeholder meaning nothing chosen, and the code
 * throughout treats an index above 0 as a configured choice.
 */
public class Config_Cloud extends Fragment implements View.OnClickListener {

    /**
     * Set in onAttach only when the host is an AppCompatActivity. It is used for adapters, the
     * customer display presentation, the scale singleton and the image dialog.
     */
    public Activity_Frame mActivity;
    private FragConfigConfigCloudBinding mBinding;
    /**
     * All of these lists are built by initLlenarCombos. Spinner positions index straight into
     * them, so each list must stay in the same order as the adapter built from it.
     */
    private List<BeanItemGeneral> itemsBluetooth, itemsRollos, itemsRolloUSB, itemsImpresorasBT, itemsImpresoras, itemsEpson, itemsTypesBascula;
    /**
     * Codes passed from onClick to onPruebaImpresion to choose which printer slot receives the
     * test print.
     */
    private final int PRINT_USB = 1, PRINT_BT1 = 2, PRINT_BT2 = 3;
    /**
     * Flag read from tab_config by initConfig. When it equals "s", ignoring case, onGuardar
     * requires at least one default printer radio to be checked.
     */
    private String imprimir_al_cobrar;

    /**
     * Created on the first onAddImagesDisplay call and reused afterwards. Both activity-result
     * launchers hand their image to it.
     */
    private Dialog_Customer_Display_Images dialog_display;
    public int TYPE_IMAGEN;
    public final int IMAGEN_DISPLAY = 3;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof AppCompatActivity) {
            mActivity = (Activity_Frame) context;
        }
    }

    /**
     * Factory that attaches an empty argument Bundle. Nothing in this class reads arguments back.
     */
    public static Config_Cloud newInstance() {
        Config_Cloud fragment = new Config_Cloud();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent view. Every view reference in this class goes through
        // mBinding.
        mBinding = FragConfigConfigCloudBinding.inflate(inflater);

        mBinding.btnGuardar.setOnClickListener(this);
        // Default-printer radios start disabled. The listeners below enable a radio only once its
        // slot has a brand plus a device or paper size chosen.
        mBinding.rdBT1.setEnabled(false);
        mBinding.rdBT2.setEnabled(false);
        mBinding.rdUSB.setEnabled(false);
        mBinding.spinnerBT1Modelos.setVisibility(View.GONE);
        mBinding.spinnerBT2Modelos.setVisibility(View.GONE);

        // Brand spinner for Bluetooth slot 1. Position 0 collapses the slot and unchecks rdBT1, so
        // a slot with no brand is never left marked as default. Any other position reveals the
        // device spinner. It also reveals the paper spinner, test button and radio, but only if a
        // device is already picked.
        mBinding.spinnerTpoImpresoraBT1.getSpinner().setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    mBinding.spinnerBluetooth1.setVisibility(View.INVISIBLE);
                    mBinding.spinnerRollo1.setVisibility(View.INVISIBLE);
                    mBinding.btnPruebaBT1.setVisibility(View.INVISIBLE);
                    mBinding.spinnerBT1Modelos.setVisibility(View.GONE);
                    mBinding.rdBT1.setEnabled(false);
                    mBinding.rdBT1.setChecked(false);
                } else {
                    mBinding.spinnerBluetooth1.setVisibility(View.VISIBLE);

                    if (mBinding.spinnerBluetooth1.getSpinner().getSelectedItemPosition() > 0) {
                        mBinding.spinnerRollo1.setVisibility(View.VISIBLE);
                        mBinding.btnPruebaBT1.setVisibility(View.VISIBLE);
                        mBinding.rdBT1.setEnabled(true);
                    }

                    // Reads itemsImpresorasBT, which initLlenarCombos fills in onViewCreated. The
                    // model list appears only for the brand equal to R.string.epson, compared
                    // ignoring case.
                    if (itemsImpresorasBT.get(position).name.equalsIgnoreCase(getString(R.string.epson))) {
                        // Replacing the adapter resets the model spinner to its first entry
                        // whenever the brand changes to Epson while the model spinner is hidden.
                        if (mBinding.spinnerBT1Modelos.getVisibility() != View.VISIBLE) {
                            mBinding.spinnerBT1Modelos.setAdapter(null);
                            mBinding.spinnerBT1Modelos.setAdapter(new ItemAdapterGeneral(mActivity, itemsEpson, R.layout.item_general));
                        }
                        mBinding.spinnerBT1Modelos.setVisibility(View.VISIBLE);
                    } else {
                        // Any other brand hides the model spinner and detaches its adapter, so a
                        // model picked under a previous brand is not kept.
                        mBinding.spinnerBT1Modelos.setVisibility(View.GONE);
                        mBinding.spinnerBT1Modelos.setAdapter(null);
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Same logic as the slot 1 listener, applied to Bluetooth slot 2. It drives slot 2's own
        // device, paper, test button and model spinners and rdBT2.
        mBinding.spinnerTpoImpresoraBT2.getSpinner().setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    mBinding.spinnerBluetooth2.setVisibility(View.INVISIBLE);
                    mBinding.spinnerRollo2.setVisibility(View.INVISIBLE);
                    mBinding.btnPruebaBT2.setVisibility(View.INVISIBLE);
                    mBinding.spinnerBT2Modelos.setVisibility(View.GONE);
                    mBinding.rdBT2.setEnabled(false);
                    mBinding.rdBT2.setChecked(false);
                } else {
                    mBinding.spinnerBluetooth2.setVisibility(View.VISIBLE);

                    if (mBinding.spinnerBluetooth2.getSpinner().getSelectedItemPosition() > 0) {
                        mBinding.spinnerRollo2.setVisibility(View.VISIBLE);
                        mBinding.btnPruebaBT2.setVisibility(View.VISIBLE);
                        mBinding.rdBT2.setEnabled(true);
                    }

                    if (itemsImpresorasBT.get(position).name.equalsIgnoreCase(getString(R.string.epson))) {
                        if (mBinding.spinnerBT2Modelos.getVisibility() != View.VISIBLE) {
                            mBinding.spinnerBT2Modelos.setAdapter(null);
                            mBinding.spinnerBT2Modelos.setAdapter(new ItemAdapterGeneral(mActivity, itemsEpson, R.layout.item_general));
                        }
                        mBinding.spinnerBT2Modelos.setVisibility(View.VISIBLE);
                    } else {
                        mBinding.spinnerBT2Modelos.setVisibility(View.GONE);
                        mBinding.spinnerBT2Modelos.setAdapter(null);
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // USB brand spinner. There is no device spinner for this slot: the paper spinner
        // spinnerUSBRollo, whose first entry disables the device, decides whether the test button
        // and rdUSB become available. Position 0 also hides the model list and detaches its
        // adapter.
        mBinding.spinnerTpoImpresora.getSpinner().setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    mBinding.spinnerUSBRollo.setVisibility(View.INVISIBLE);
                    mBinding.btnPruebaUSB.setVisibility(View.INVISIBLE);
                    mBinding.rdUSB.setEnabled(false);
                    mBinding.rdUSB.setChecked(false);
                    mBinding.spinnerUSBModelos.setVisibility(View.INVISIBLE);
                    mBinding.spinnerUSBModelos.setAdapter(null);
                } else {
                    mBinding.spinnerUSBRollo.setVisibility(View.VISIBLE);

                    // Position 0 of itemsRolloUSB is the disable entry, so a paper size must
                    // already be chosen before rdUSB is enabled here.
                    if (mBinding.spinnerUSBRollo.getSpinner().getSelectedItemPosition() > 0) {
                        mBinding.btnPruebaUSB.setVisibility(View.VISIBLE);
                        mBinding.rdUSB.setEnabled(true);
                    }

                    if (itemsImpresoras.get(position).name.equalsIgnoreCase(getString(R.string.epson))) {
                        if (mBinding.spinnerUSBModelos.getVisibility() != View.VISIBLE) {
                            mBinding.spinnerUSBModelos.setAdapter(null);
                            mBinding.spinnerUSBModelos.setAdapter(new ItemAdapterGeneral(mActivity, itemsEpson, R.layout.item_general));
                        }
                        mBinding.spinnerUSBModelos.setVisibility(View.VISIBLE);
                    } else {
                        mBinding.spinnerUSBModelos.setVisibility(View.GONE);
                        mBinding.spinnerUSBModelos.setAdapter(null);
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Device spinner for slot 1, where position 0 is the disable entry with an empty value.
        // Picking any real device enables the paper spinner, test print and default radio. Going
        // back to position 0 unchecks rdBT1.
        mBinding.spinnerBluetooth1.getSpinner().setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    mBinding.spinnerRollo1.setVisibility(View.INVISIBLE);
                    mBinding.btnPruebaBT1.setVisibility(View.INVISIBLE);
                    mBinding.rdBT1.setEnabled(false);
                    mBinding.rdBT1.setChecked(false);
                } else {
                    mBinding.spinnerRollo1.setVisibility(View.VISIBLE);
                    mBinding.btnPruebaBT1.setVisibility(View.VISIBLE);
                    mBinding.rdBT1.setEnabled(true);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Mirror of the slot 1 device listener, acting on slot 2's paper spinner, test button and
        // rdBT2.
        mBinding.spinnerBluetooth2.getSpinner().setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    mBinding.spinnerRollo2.setVisibility(View.INVISIBLE);
                    mBinding.btnPruebaBT2.setVisibility(View.INVISIBLE);
                    mBinding.rdBT2.setEnabled(false);
                    mBinding.rdBT2.setChecked(false);
                } else {
                    mBinding.spinnerRollo2.setVisibility(View.VISIBLE);
                    mBinding.btnPruebaBT2.setVisibility(View.VISIBLE);
                    mBinding.rdBT2.setEnabled(true);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        mBinding.spinnerUSBRollo.getSpinner().setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Decides by the entry's id rather than its position: id 0 is the disable entry,
                // while ids 2 and 3 are paper sizes. GONE here, unlike INVISIBLE in the brand
                // listener, also removes the test button from the layout.
                if (itemsRolloUSB.get(position).id == 0) {
                    mBinding.btnPruebaUSB.setVisibility(View.GONE);
                    mBinding.rdUSB.setEnabled(false);
                    mBinding.rdUSB.setChecked(false);
                } else {
                    mBinding.btnPruebaUSB.setVisibility(View.VISIBLE);
                    mBinding.rdUSB.setEnabled(true);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // The test, save and display buttons all share onClick, which dispatches by view id.
        mBinding.btnPruebaBT1.setOnClickListener(this);
        mBinding.btnPruebaBT2.setOnClickListener(this);
        mBinding.btnPruebaUSB.setOnClickListener(this);
        mBinding.btnDisplayImages.setOnClickListener(this);

        // The scale section stays hidden unless initConfig finds band_bascula equal to "s".
        mBinding.linearBascula.setVisibility(View.GONE);
        // Connects the scale chosen in spinnerBascula through the BasculaStarMicronics singleton.
        // Position 0 only shows a warning.
        mBinding.btnBascula.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (mBinding.spinnerBascula.getSpinner().getSelectedItemPosition() == 0) {
                    new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                            .setTitleText(getString(R.string.seleccione_un_dispositivo_para_la_bascula))
                            .show();
                    return;
                }

                // Connection starts only when the singleton reports no connected scanner and holds
                // no scale. The spinner position is handed over first, so connected() works with
                // the device the user picked.
                if (!BasculaStarMicronics.getInstance().isScannerConnected() && BasculaStarMicronics.getInstance().getScale() == null) {
                    BasculaStarMicronics.getInstance().setBluetoothPosition(mBinding.spinnerBascula.getSpinner().getSelectedItemPosition());
                    BasculaStarMicronics.getInstance().connected();
                }
            }
        });

        // Only brand position 1, the R.string.starmicronics entry, uses the device spinner and
        // connect button. Positions 0 and 2 disable both controls.
        mBinding.spinnerTypeBascula.getSpinner().setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position == 1) {
                    mBinding.spinnerBascula.getSpinner().setEnabled(true);
                    mBinding.btnBascula.setEnabled(true);
                } else {
                    mBinding.spinnerBascula.getSpinner().setEnabled(false);
                    mBinding.btnBascula.setEnabled(false);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Order matters here. initLlenarCombos must build the lists and attach the adapters before
        // initConfig selects stored entries by their index in those lists.
        super.onViewCreated(view, savedInstanceState);

        initLlenarCombos();
        initConfig();
    }

    @Override
    public void onClick(View v) {
        // Each test button maps to its slot code. Ids not listed in the switch are ignored.
        switch (v.getId()) {
            case R.id.btnPruebaUSB:
                onPruebaImpresion(PRINT_USB);
                break;
            case R.id.btnPruebaBT1:
                onPruebaImpresion(PRINT_BT1);
                break;
            case R.id.btnPruebaBT2:
                onPruebaImpresion(PRINT_BT2);
                break;
            case R.id.btnGuardar:
                onGuardar();
                break;
            case R.id.btnDisplayImages:
                onAddImagesDisplay();
                break;
        }
    }

    /**
     * Builds every option list and attaches the adapters. Both Bluetooth device spinners and the
     * display spinner share itemsBluetooth, so they show the same paired devices at the same
     * indexes.
     */
    private void initLlenarCombos() {
        itemsBluetooth = new ArrayList<>();
        // Index 0 is the disable placeholder with an empty value. Bonded devices follow in the
        // order the returned set iterates. When getDefaultAdapter returns null, only the
        // placeholder remains.
        itemsBluetooth.add(new BeanItemGeneral(getString(R.string.deshabilitar_dispositivo), ""));
        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (mBluetoothAdapter != null) {
            Set<BluetoothDevice> pairedDevices = mBluetoothAdapter.getBondedDevices();

            for (BluetoothDevice bt : pairedDevices) {
                itemsBluetooth.add(new BeanItemGeneral(bt.getName(), bt.getAddress()));
            }
        }

        itemsRollos = new ArrayList<>();
        // Ids 2 and 3 are the paper sizes. onPruebaImpresion turns id 2 into a 32-column line and
        // id 3 into a 42-column line, and ThreadGuardar stores the id itself. This list has no
        // placeholder, so its index 0 is already a real size.
        itemsRollos.add(new BeanItemGeneral(2, getString(R.string.dos_pulgadas)));
        itemsRollos.add(new BeanItemGeneral(3, getString(R.string.tres_pulgadas)));

        itemsRolloUSB = new ArrayList<>();
        // Same two sizes preceded by an id 0 disable entry, which the USB slot uses as its on/off
        // switch.
        itemsRolloUSB.add(new BeanItemGeneral(0, getString(R.string.deshabilitar_dispositivo)));
        itemsRolloUSB.add(new BeanItemGeneral(2, getString(R.string.dos_pulgadas)));
        itemsRolloUSB.add(new BeanItemGeneral(3, getString(R.string.tres_pulgadas)));

        itemsEpson = new ArrayList<>();
        // The third argument is the model code that gets saved and matched, and it is not the list
        // position. For example, position 12 carries code 19 and position 13 carries code 12.
        // Restoring a saved code must therefore search the list rather than index into it.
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

        // Bluetooth brand list with a placeholder at index 0. Brands are stored as their display
        // text in bt1_config and bt2_config, so saved rows match by name, not position. Changing a
        // string resource changes what older rows can match.
        itemsImpresorasBT = new ArrayList<>();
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

        // USB brands form a different list with different indexes. R.string.epson sits at position
        // 8 here but at position 4 in itemsImpresorasBT.
        itemsImpresoras = new ArrayList<>();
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

        mBinding.spinnerBluetooth1.setAdapter(new ItemAdapterGeneral(getActivity(), itemsBluetooth, R.layout.item_general));
        mBinding.spinnerBluetooth2.setAdapter(new ItemAdapterGeneral(getActivity(), itemsBluetooth, R.layout.item_general));

        // Position 0 leaves both device spinners on the disable entry until initConfig restores
        // the saved MACs.
        mBinding.spinnerBluetooth1.getSpinner().setSelection(0);
        mBinding.spinnerBluetooth2.getSpinner().setSelection(0);

        mBinding.spinnerRollo1.setAdapter(new ItemAdapterGeneral(getActivity(), itemsRollos, R.layout.item_general));
        mBinding.spinnerRollo2.setAdapter(new ItemAdapterGeneral(getActivity(), itemsRollos, R.layout.item_general));

        mBinding.spinnerTpoImpresoraBT1.setAdapter(new ItemAdapterGeneral(getActivity(), itemsImpresorasBT, R.layout.item_general));
        mBinding.spinnerTpoImpresoraBT2.setAdapter(new ItemAdapterGeneral(getActivity(), itemsImpresorasBT, R.layout.item_general));

        mBinding.spinnerTpoImpresora.setAdapter(new ItemAdapterGeneral(getActivity(), itemsImpresoras, R.layout.item_general));
        mBinding.spinnerUSBRollo.setAdapter(new ItemAdapterGeneral(getActivity(), itemsRolloUSB, R.layout.item_general));
        // Model spinners get an adapter up front. The brand listeners and initConfig may later
        // replace it or remove it.
        mBinding.spinnerBT1Modelos.setAdapter(new ItemAdapterGeneral(getActivity(), itemsEpson, R.layout.item_general));
        mBinding.spinnerBT2Modelos.setAdapter(new ItemAdapterGeneral(getActivity(), itemsEpson, R.layout.item_general));
        mBinding.spinnerUSBModelos.setAdapter(new ItemAdapterGeneral(getActivity(), itemsEpson, R.layout.item_general));

        // The display device choices reuse itemsBluetooth, so position 0 here is the placeholder
        // that onAddImagesDisplay rejects.
        mBinding.spinnerDisplay.setAdapter(new ItemAdapterGeneral(getActivity(), itemsBluetooth, R.layout.item_general));

        // Ids follow positions 0 to 2. onGuardar and the brand listener compare positions, while
        // ThreadGuardar stores the entry's name.
        itemsTypesBascula = new ArrayList<>();
        itemsTypesBascula.add(new BeanItemGeneral(0, getString(R.string.seleccione)));
        itemsTypesBascula.add(new BeanItemGeneral(1, getString(R.string.starmicronics)));
        itemsTypesBascula.add(new BeanItemGeneral(2, getString(R.string.torrey)));
        mBinding.spinnerTypeBascula.setAdapter(new ItemAdapterGeneral(getActivity(), itemsTypesBascula, R.layout.item_general));

        // Hands the singleton the host activity before setupAdapter builds the adapter that
        // spinnerBascula then uses. If the singleton already holds a selected scale, position 1 is
        // preselected.
        BasculaStarMicronics.getInstance().setActivity(mActivity);
        BasculaStarMicronics.getInstance().setupAdapter();
        mBinding.spinnerBascula.setAdapter(BasculaStarMicronics.getInstance().getAdapter());
        if (BasculaStarMicronics.getInstance().getItemSelected() != null)
            mBinding.spinnerBascula.getSpinner().setSelection(1);

        // Scanning is started last, after the singleton's adapter is attached to spinnerBascula.
        BasculaStarMicronics.getInstance().startScann();
    }

    /**
     * Reads the tab_config row and pushes each stored value into the form, doing nothing when the
     * query returns no row. Most values are restored by scanning the matching list and selecting
     * the index of the first equal entry. An unknown or empty value therefore leaves that spinner
     * where initLlenarCombos put it.
     */
    private void initConfig() {
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        String query = "SELECT opcion_paperless, usb_config, usb_rollo, usb_modelo, bt1_config, bt1_mac, bt1_rollo, bt2_config, bt2_mac, bt2_rollo, impresora_default, imprimir_al_cobrar,  bt1_modelo, bt2_modelo, band_display, mac_display, band_bascula, bascula_marca FROM tab_config";
        Cursor cursor = db.rawQuery(query, null);
        if (cursor.moveToFirst()) {
            int count = 0;
            imprimir_al_cobrar = cursor.getString(cursor.getColumnIndexOrThrow("imprimir_al_cobrar"));
            String opcion_paperless = cursor.getString(cursor.getColumnIndexOrThrow("opcion_paperless"));
            // A paperless option equal to R.string.ninguna or R.string.paperless hides the whole
            // printer section. That in turn makes onGuardar skip all of its printer checks.
            if (opcion_paperless.equalsIgnoreCase(getString(R.string.ninguna)) || opcion_paperless.equalsIgnoreCase(getString(R.string.paperless))) {
                mBinding.linearImpresora.setVisibility(View.GONE);
            }

            // usb_config holds the brand name. The equals here is case-sensitive, while the brand
            // checks further down ignore case.
            String item = cursor.getString(cursor.getColumnIndexOrThrow("usb_config"));
            for (BeanItemGeneral bf : itemsImpresoras) {
                if (bf.name.equals(item)) {
                    mBinding.spinnerTpoImpresora.getSpinner().setSelection(count);
                    break;
                }
                count++;
            }
            count = 0;
            // Matches usb_rollo against each entry's id, so a stored 3 selects position 2 of
            // itemsRolloUSB.
            for (BeanItemGeneral bf : itemsRolloUSB) {
                if (bf.id == cursor.getInt(cursor.getColumnIndexOrThrow("usb_rollo"))) {
                    mBinding.spinnerUSBRollo.getSpinner().setSelection(count);
                    break;
                }
                count++;
            }
            count = 0;
            String usb_modelo = cursor.getString(cursor.getColumnIndexOrThrow("usb_modelo"));
            // Making the model spinner visible with a fresh adapter before restoring the model
            // matters. When the USB brand listener later handles the restored brand, it finds the
            // spinner already visible, so it keeps this adapter and the selection made below.
            if (item.equalsIgnoreCase(getString(R.string.epson))) {
                mBinding.spinnerUSBModelos.setVisibility(View.VISIBLE);
                mBinding.spinnerUSBModelos.setAdapter(null);
                mBinding.spinnerUSBModelos.setAdapter(new ItemAdapterGeneral(getActivity(), itemsEpson, R.layout.item_general));
            }
            if (usb_modelo.length() > 0 && item.equalsIgnoreCase(getString(R.string.epson))) {
                // There is no break, so every entry is compared. Codes are unique in itemsEpson,
                // so only one entry matches; for example, a stored "19" selects position 12.
                for (BeanItemGeneral bf : itemsEpson) {
                    if (String.valueOf(bf.model).equalsIgnoreCase(usb_modelo)) {
                        mBinding.spinnerUSBModelos.getSpinner().setSelection(count);
                    }
                    count++;
                }
            }

            count = 0;
            String item_bt1 = cursor.getString(cursor.getColumnIndexOrThrow("bt1_config"));
            // Slot 1 is restored only when bt1_config is non-empty. An empty brand leaves the
            // whole slot on its placeholders.
            if (item_bt1.length() > 0) {
                for (BeanItemGeneral bf : itemsImpresorasBT) {
                    if (bf.name.equals(item_bt1)) {
                        mBinding.spinnerTpoImpresoraBT1.getSpinner().setSelection(count);
                        break;
                    }
                    count++;
                }
                count = 0;
                String bt1_modelo = cursor.getString(cursor.getColumnIndexOrThrow("bt1_modelo"));
                if (item_bt1.equalsIgnoreCase(getString(R.string.epson))) {
                    mBinding.spinnerBT1Modelos.setVisibility(View.VISIBLE);
                    mBinding.spinnerBT1Modelos.setAdapter(null);
                    mBinding.spinnerBT1Modelos.setAdapter(new ItemAdapterGeneral(getActivity(), itemsEpson, R.layout.item_general));
                }
                if (bt1_modelo.length() > 0 && item_bt1.equalsIgnoreCase(getString(R.string.epson))) {
                    for (BeanItemGeneral bf : itemsEpson) {
                        if (String.valueOf(bf.model).equalsIgnoreCase(bt1_modelo)) {
                            mBinding.spinnerBT1Modelos.getSpinner().setSelection(count);
                        }
                        count++;
                    }
                }

                count = 0;
                // item_bt1 is reused to hold the stored MAC, which is compared with each entry's
                // valor3. A device that is no longer paired leaves the spinner on the disable
                // entry.
                item_bt1 = cursor.getString(cursor.getColumnIndexOrThrow("bt1_mac"));
                for (BeanItemGeneral bf : itemsBluetooth) {
                    if (bf.valor3.equals(item_bt1)) {
                        mBinding.spinnerBluetooth1.getSpinner().setSelection(count);
                        break;
                    }
                    count++;
                }

                count = 0;
                // itemsRollos has no placeholder, so a stored 2 selects position 0 and a stored 3
                // selects position 1.
                for (BeanItemGeneral bf : itemsRollos) {
                    if (bf.id == cursor.getInt(cursor.getColumnIndexOrThrow("bt1_rollo"))) {
                        mBinding.spinnerRollo1.getSpinner().setSelection(count);
                        break;
                    }
                    count++;
                }
            }
            count = 0;
            // Slot 2 repeats the slot 1 restore using its own columns.
            String item_bt2 = cursor.getString(cursor.getColumnIndexOrThrow("bt2_config"));
            if (item_bt2.length() > 0) {
                for (BeanItemGeneral bf : itemsImpresorasBT) {
                    if (bf.name.equals(item_bt2)) {
                        mBinding.spinnerTpoImpresoraBT2.getSpinner().setSelection(count);
                        break;
                    }
                    count++;
                }

                count = 0;
                String bt2_modelo = cursor.getString(cursor.getColumnIndexOrThrow("bt2_modelo"));
                if (item_bt2.equalsIgnoreCase(getString(R.string.epson))) {
                    mBinding.spinnerBT2Modelos.setVisibility(View.VISIBLE);
                    mBinding.spinnerBT2Modelos.setAdapter(null);
                    mBinding.spinnerBT2Modelos.setAdapter(new ItemAdapterGeneral(getActivity(), itemsEpson, R.layout.item_general));
                }
                if (bt2_modelo.length() > 0 && item_bt2.equalsIgnoreCase(getString(R.string.epson))) {
                    for (BeanItemGeneral bf : itemsEpson) {
                        if (String.valueOf(bf.model).equalsIgnoreCase(bt2_modelo)) {
                            mBinding.spinnerBT2Modelos.getSpinner().setSelection(count);
                        }
                        count++;
                    }
                }

                count = 0;
                item_bt2 = cursor.getString(cursor.getColumnIndexOrThrow("bt2_mac"));
                for (BeanItemGeneral bf : itemsBluetooth) {
                    if (bf.valor3.equals(item_bt2)) {
                        mBinding.spinnerBluetooth2.getSpinner().setSelection(count);
                        break;
                    }
                    count++;
                }

                count = 0;
                for (BeanItemGeneral bf : itemsRollos) {
                    if (bf.id == cursor.getInt(cursor.getColumnIndexOrThrow("bt2_rollo"))) {
                        mBinding.spinnerRollo2.getSpinner().setSelection(count);
                        break;
                    }
                    count++;
                }
            }

            // impresora_default is the comma-separated list of slot labels that ThreadGuardar
            // writes. Each recognised label checks its radio and unknown labels are ignored. An
            // empty value splits into one empty string and checks nothing.
            item = cursor.getString(cursor.getColumnIndexOrThrow("impresora_default"));
            String arr[] = item.split(",");
            for (String value : arr) {
                if (value.equalsIgnoreCase(getString(R.string.bluetooth_1)))
                    mBinding.rdBT1.setChecked(true);
                else if (value.equalsIgnoreCase(getString(R.string.bluetooth_2)))
                    mBinding.rdBT2.setChecked(true);
                else if (value.equalsIgnoreCase(getString(R.string.usb)))
                    mBinding.rdUSB.setChecked(true);
            }

            // The customer display section shows only when band_display is "s", and its stored MAC
            // is then selected in spinnerDisplay.
            item = cursor.getString(cursor.getColumnIndexOrThrow("band_display"));
            if (item.equalsIgnoreCase("s")) {
                mBinding.linearCustomerDisplay.setVisibility(View.VISIBLE);

                count = 0;
                item = cursor.getString(cursor.getColumnIndexOrThrow("mac_display"));
                for (BeanItemGeneral bf : itemsBluetooth) {
                    if (bf.valor3.equals(item)) {
                        mBinding.spinnerDisplay.getSpinner().setSelection(count);
                        break;
                    }
                    count++;
                }
            } else {
                mBinding.linearCustomerDisplay.setVisibility(View.GONE);
            }

            // A band_bascula of "s" reveals the scale section. The stored brand name then maps to
            // position 1 or 2, and any other value maps to the placeholder.
            item = cursor.getString(cursor.getColumnIndexOrThrow("band_bascula"));
            if (item.equalsIgnoreCase("s")) {
                mBinding.linearBascula.setVisibility(View.VISIBLE);

                item = cursor.getString(cursor.getColumnIndexOrThrow("bascula_marca"));
                if (item.equalsIgnoreCase(getString(R.string.starmicronics)))
                    mBinding.spinnerTypeBascula.getSpinner().setSelection(1);
                else if (item.equalsIgnoreCase(getString(R.string.torrey)))
                    mBinding.spinnerTypeBascula.getSpinner().setSelection(2);
                else
                    mBinding.spinnerTypeBascula.getSpinner().setSelection(0);
            }

        }
        // Closing here pairs with the openDatabase call above, whether or not a row was found.
        cursor.close();
        DatabaseManager.getInstance().closeDatabase();
    }

    /**
     * Prints a short centred test text on the chosen slot using the current form values, which
     * need not be saved yet. For example, a slot with paper id 2 gets the text centred in 32
     * columns followed by four line feeds, while id 3 uses 42 columns.
     */
    private void onPruebaImpresion(int tipo) {
        String imprimir = getString(R.string.prueba_de_impresion);
        PrintUtils mPrint = new PrintUtils((Activity_Frame) getActivity());

        switch (tipo) {
            case PRINT_BT1:
                if (itemsRollos.get(mBinding.spinnerRollo1.getSpinner().getSelectedItemPosition()).id == 2) {
                    imprimir = PrintUtils.centerText(imprimir, 32) + "\n\n\n\n";
                } else if (itemsRollos.get(mBinding.spinnerRollo1.getSpinner().getSelectedItemPosition()).id == 3) {
                    imprimir = PrintUtils.centerText(imprimir, 42) + "\n\n\n\n";
                }
                // type 2 is used for the Bluetooth slots, sent through setImprimir and addressed
                // by the valor3 of the selected device. The USB case below uses type 1 and
                // imprimir() and sets no address.
                mPrint.type = 2;

                mPrint.impresora = itemsImpresorasBT.get(mBinding.spinnerTpoImpresoraBT1.getSpinner().getSelectedItemPosition()).name;
                mPrint.strTicket = imprimir;
                // Test prints use a fixed folio value and leave the cash box flag false.
                mPrint.strFolio = "1234567890";
                mPrint.cashBoxOpen = false;
                mPrint.modeloImpresora = "";
                mPrint.mac_address = itemsBluetooth.get(mBinding.spinnerBluetooth1.getSpinner().getSelectedItemPosition()).valor3;
                // The model code is sent as text only for the R.string.epson brand; for any other
                // brand modeloImpresora stays empty.
                if (mPrint.impresora.equalsIgnoreCase(getString(R.string.epson)))
                    mPrint.modeloImpresora = String.valueOf(itemsEpson.get(mBinding.spinnerBT1Modelos.getSpinner().getSelectedItemPosition()).model);
                mPrint.setImprimir();

                break;
            case PRINT_BT2:
                if (itemsRollos.get(mBinding.spinnerRollo2.getSpinner().getSelectedItemPosition()).id == 2) {
                    imprimir = PrintUtils.centerText(imprimir, 32) + "\n\n\n\n";
                } else if (itemsRollos.get(mBinding.spinnerRollo2.getSpinner().getSelectedItemPosition()).id == 3) {
                    imprimir = PrintUtils.centerText(imprimir, 42) + "\n\n\n\n";
                }
                mPrint.type = 2;
                mPrint.impresora = itemsImpresorasBT.get(mBinding.spinnerTpoImpresoraBT2.getSpinner().getSelectedItemPosition()).name;
                mPrint.strTicket = imprimir;
                mPrint.strFolio = "1234567890";
                mPrint.cashBoxOpen = false;
                mPrint.modeloImpresora = "";
                mPrint.mac_address = itemsBluetooth.get(mBinding.spinnerBluetooth2.getSpinner().getSelectedItemPosition()).valor3;
                if (mPrint.impresora.equalsIgnoreCase(getString(R.string.epson)))
                    mPrint.modeloImpresora = String.valueOf(itemsEpson.get(mBinding.spinnerBT2Modelos.getSpinner().getSelectedItemPosition()).model);
                mPrint.setImprimir();

                break;
            case PRINT_USB:
                if (itemsRolloUSB.isEmpty()) {
                    new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                            .setTitleText(getString(R.string.selecciona_un_dispositivo_para_la_impresora, getString(R.string.usb)))
                            .show();

                    return;
                }

                // The USB test reads from itemsRolloUSB. Its position 0, id 0, matches neither
                // width, but the test button is hidden while that entry is selected.
                if (itemsRolloUSB.get(mBinding.spinnerUSBRollo.getSpinner().getSelectedItemPosition()).id == 2) {
                    imprimir = PrintUtils.centerText(imprimir, 32) + "\n\n\n\n";
                } else if (itemsRolloUSB.get(mBinding.spinnerUSBRollo.getSpinner().getSelectedItemPosition()).id == 3) {
                    imprimir = PrintUtils.centerText(imprimir, 42) + "\n\n\n\n";
                }

                mPrint.type = 1;
                mPrint.impresora = itemsImpresoras.get(mBinding.spinnerTpoImpresora.getSpinner().getSelectedItemPosition()).name;
                mPrint.strTicket = imprimir;
                mPrint.strFolio = "1234567890";
                mPrint.cashBoxOpen = false;
                mPrint.modeloImpresora = "";
                if (mPrint.impresora.equalsIgnoreCase(getString(R.string.epson)))
                    mPrint.modeloImpresora = String.valueOf(itemsEpson.get(mBinding.spinnerUSBModelos.getSpinner().getSelectedItemPosition()).model);
                mPrint.imprimir();

                break;
        }
    }

    /**
     * Opens the image dialog for the customer display. If the host already has a presentation on
     * displayHP, the dialog opens directly. Otherwise a display device must be chosen, its MAC is
     * written to mac_display, and the host's setCheckCustomerDisplay runs before the dialog opens.
     */
    private void onAddImagesDisplay() {
        if (mActivity.displayHP.mPresentation != null) {
            if (dialog_display == null) {
                dialog_display = new Dialog_Customer_Display_Images(mActivity, this, Dialog_Customer_Display_Images.CONFIG_CLOUD);
            }
            dialog_display.onCreate();
        } else {
            // Position 0 is the disable placeholder of itemsBluetooth, so in that case nothing is
            // saved and no dialog opens.
            if (mBinding.spinnerDisplay.getSpinner().getSelectedItemPosition() == 0) {
                new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                        .setTitleText(getString(R.string.selecciona_un_dispositivo_para_el_customer_display))
                        .show();

                return;
            }

            String mac_address = itemsBluetooth.get(mBinding.spinnerDisplay.getSpinner().getSelectedItemPosition()).valor3;
            // The UPDATE has no WHERE clause, so every row of tab_config gets this MAC. It is
            // written right away, independent of onGuardar, and the database is closed straight
            // after.
            DatabaseManager.getInstance().openDatabase().execSQL("update tab_config set mac_display = ? ", new Object[]{mac_address});
            DatabaseManager.getInstance().closeDatabase();
            mActivity.setCheckCustomerDisplay();

            // The dialog is built once with this fragment and the CONFIG_CLOUD mode, then reused
            // on later calls.
            if (dialog_display == null) {
                dialog_display = new Dialog_Customer_Display_Images(mActivity, this, Dialog_Customer_Display_Images.CONFIG_CLOUD);
            }
            dialog_display.onCreate();
        }
    }

    /**
     * Validates the form in a fixed order and stops at the first failure with an alert. Only when
     * every check passes does it start ThreadGuardar. Printer checks run only while the printer
     * section is visible, and scale checks only while the scale section is visible.
     */
    private void onGuardar() {
        if (mBinding.linearImpresora.getVisibility() == View.VISIBLE) {
            // A slot counts as configured when its brand and its device are both past the
            // placeholder. For USB, the paper size takes the place of the device.
            boolean btn1 = false, btn2 = false, btnUSB = false;
            if (mBinding.spinnerTpoImpresoraBT1.getSpinner().getSelectedItemPosition() > 0 &&
                    mBinding.spinnerBluetooth1.getSpinner().getSelectedItemPosition() > 0) {
                btn1 = true;
            }
            if (mBinding.spinnerTpoImpresoraBT2.getSpinner().getSelectedItemPosition() > 0 &&
                    mBinding.spinnerBluetooth2.getSpinner().getSelectedItemPosition() > 0) {
                btn2 = true;
            }
            if (mBinding.spinnerTpoImpresora.getSpinner().getSelectedItemPosition() > 0 &&
                    mBinding.spinnerUSBRollo.getSpinner().getSelectedItemPosition() > 0) {
                btnUSB = true;
            }
            // If no slot is configured at all, the save is refused.
            if (!btn1 && !btn2 && !btnUSB) {
                new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                        .setTitleText(getString(R.string.al_seleccionar_la_opcion_de_impresora_ambas_configure_por_lo_menos_una_impresora))
                        .show();

                return;
            }

            // A brand with no device is refused even when another slot is complete. The message's
            // {0} is replaced with the slot label.
            if (mBinding.spinnerTpoImpresoraBT1.getSpinner().getSelectedItemPosition() > 0 && mBinding.spinnerBluetooth1.getSpinner().getSelectedItemPosition() == 0) {
                new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                        .setTitleText(getString(R.string.selecciona_un_dispositivo_para_la_impresora).replace("{0}", getString(R.string.bluetooth_1)))
                        .show();

                return;
            }

            if (mBinding.spinnerTpoImpresoraBT2.getSpinner().getSelectedItemPosition() > 0 && mBinding.spinnerBluetooth2.getSpinner().getSelectedItemPosition() == 0) {
                new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                        .setTitleText(getString(R.string.selecciona_un_dispositivo_para_la_impresora).replace("{0}", getString(R.string.bluetooth_2)))
                        .show();

                return;
            }

            if (mBinding.spinnerTpoImpresora.getSpinner().getSelectedItemPosition() > 0 && mBinding.spinnerUSBRollo.getSpinner().getSelectedItemPosition() == 0) {
                new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                        .setTitleText(getString(R.string.selecciona_un_dispositivo_para_la_impresora).replace("{0}", getString(R.string.usb)))
                        .show();

                return;
            }

            // When imprimir_al_cobrar is "s", at least one of the three default radios must be
            // checked.
            if (imprimir_al_cobrar.equalsIgnoreCase("s")) {
                if (!mBinding.rdBT1.isChecked() && !mBinding.rdBT2.isChecked() && !mBinding.rdUSB.isChecked()) {
                    new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                            .setTitleText(getString(R.string.seleccione_minimo_una_impresora_por_default_para_imprimir))
                            .show();

                    return;
                }
            }
        }

        if (mBinding.linearBascula.getVisibility() == View.VISIBLE) {
            // Brand position 0 is refused. Position 1 also needs a device and a usable connection,
            // while position 2 needs nothing more.
            if (mBinding.spinnerTypeBascula.getSpinner().getSelectedItemPosition() == 0) {
                new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                        .setTitleText(getString(R.string.seleccione_la_marca_de_bascula))
                        .show();

                return;
            } else if (mBinding.spinnerTypeBascula.getSpinner().getSelectedItemPosition() == 1) {
                if (mBinding.spinnerBascula.getSpinner().getSelectedItemPosition() == 0) {
                    new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                            .setTitleText(getString(R.string.si_activas_la_opcion_para_usar_la_bascula_debes_seleccionar_una))
                            .show();

                    return;
                }

                // Passes only when the singleton has a selected scale and either its deviceName
                // equals getBasculaName(), ignoring case, or the scanner reports connected. For
                // example, a selected scale with a different name but a connected scanner passes,
                // while no selected scale is always refused.
                if (BasculaStarMicronics.getInstance().getItemSelected() == null
                        || (!BasculaStarMicronics.getInstance().getBasculaName().equalsIgnoreCase(BasculaStarMicronics.getInstance().getItemSelected().deviceName)
                        && !BasculaStarMicronics.getInstance().isScannerConnected())) {
                    new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                            .setTitleText(getString(R.string.si_activas_la_opcion_de_bascula_debes_conectarlo))
                            .show();

                    return;
                }
            }
        }

        // THREAD_POOL_EXECUTOR lets this task run alongside other AsyncTasks instead of queuing
        // behind them on the default serial executor.
        new ThreadGuardar().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Saves the form in three steps. onPreExecute copies every value from the views into a Config
     * on the main thread, doInBackground writes that copy with one UPDATE, and onPostExecute swaps
     * the loading dialog for a success alert. doInBackground touches no views, so any new field
     * must be read in onPreExecute.
     */
    private class ThreadGuardar extends AsyncTask<Void, Integer, Boolean> {

        private LoadingDialog mLoadingDialog;
        private Config config;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The loading dialog is shown before the form is copied and is dismissed in
            // onPostExecute.
            mLoadingDialog = new LoadingDialog(getActivity());
            mLoadingDialog.setText(getString(R.string.actualizando_configuracion));
            mLoadingDialog.show();

            config = new Config();
            // Empty strings mark an unconfigured slot; an empty brand matches no list entry when
            // initConfig reads it back.
            config.usb_config = "";
            if (mBinding.spinnerTpoImpresora.getSpinner().getSelectedItemPosition() > 0) {
                config.usb_config = itemsImpresoras.get(mBinding.spinnerTpoImpresora.getSpinner().getSelectedItemPosition()).name;
                config.usb_rollo = itemsRolloUSB.get(mBinding.spinnerUSBRollo.getSpinner().getSelectedItemPosition()).id;
            }
            config.usb_modelo = "";
            // The model code is kept only for the R.string.epson brand, for example "19" for
            // position 12, and stays empty for every other brand.
            if (config.usb_config.equalsIgnoreCase(getString(R.string.epson)))
                config.usb_modelo = String.valueOf(itemsEpson.get(mBinding.spinnerUSBModelos.getSpinner().getSelectedItemPosition()).model);

            config.bt1_config = "";
            config.bt1_modelo = "";
            if (mBinding.spinnerTpoImpresoraBT1.getSpinner().getSelectedItemPosition() > 0) {
                config.bt1_config = itemsImpresorasBT.get(mBinding.spinnerTpoImpresoraBT1.getSpinner().getSelectedItemPosition()).name;
                config.bt1_mac = itemsBluetooth.get(mBinding.spinnerBluetooth1.getSpinner().getSelectedItemPosition()).valor3;
                config.bt1_rollo = itemsRollos.get(mBinding.spinnerRollo1.getSpinner().getSelectedItemPosition()).id;
            }
            if (config.bt1_config.equalsIgnoreCase(getString(R.string.epson)))
                config.bt1_modelo = String.valueOf(itemsEpson.get(mBinding.spinnerBT1Modelos.getSpinner().getSelectedItemPosition()).model);

            config.bt2_config = "";
            config.bt2_modelo = "";
            if (mBinding.spinnerTpoImpresoraBT2.getSpinner().getSelectedItemPosition() > 0) {
                config.bt2_config = itemsImpresorasBT.get(mBinding.spinnerTpoImpresoraBT2.getSpinner().getSelectedItemPosition()).name;
                config.bt2_mac = itemsBluetooth.get(mBinding.spinnerBluetooth2.getSpinner().getSelectedItemPosition()).valor3;
                config.bt2_rollo = itemsRollos.get(mBinding.spinnerRollo2.getSpinner().getSelectedItemPosition()).id;
            }
            if (config.bt2_config.equalsIgnoreCase(getString(R.string.epson)))
                config.bt2_modelo = String.valueOf(itemsEpson.get(mBinding.spinnerBT2Modelos.getSpinner().getSelectedItemPosition()).model);

            // Prefixes a comma to each checked radio's label, then removes the first comma. For
            // example, with rdBT1 and rdUSB checked it builds ",bluetooth_1,usb" and stores
            // "bluetooth_1,usb" using the resource texts, which is the format initConfig splits.
            // With no radio checked the result is an empty string.
            String impresora = "";
            if (mBinding.rdBT1.isChecked()) impresora += "," + getString(R.string.bluetooth_1);
            if (mBinding.rdBT2.isChecked()) impresora += "," + getString(R.string.bluetooth_2);
            if (mBinding.rdUSB.isChecked()) impresora += "," + getString(R.string.usb);
            config.impresora_default = impresora.replaceFirst(",", "");

            // Scale details come from the singleton's selected item only for brand position 1,
            // which onGuardar has already required to be non-null. Other brands and a hidden
            // section store empty strings.
            if (mBinding.linearBascula.getVisibility() == View.VISIBLE) {
                config.band_bascula = "s";
                config.bascula_marca = itemsTypesBascula.get(mBinding.spinnerTypeBascula.getSpinner().getSelectedItemPosition()).name;
                if (mBinding.spinnerTypeBascula.getSpinner().getSelectedItemPosition() == 1) {
                    config.bascula_name = BasculaStarMicronics.getInstance().getItemSelected().deviceName;
                    config.bascula_identifier = BasculaStarMicronics.getInstance().getItemSelected().identifier;
                    config.bascula_type = BasculaStarMicronics.getInstance().getItemSelected().scaleType;
                    config.bascula_interfaceType = BasculaStarMicronics.getInstance().getItemSelected().interfaceType;
                } else {
                    config.bascula_name = "";
                    config.bascula_identifier = "";
                    config.bascula_type = "";
                    config.bascula_interfaceType = "";
                }
            } else {
                config.band_bascula = "n";
                config.bascula_marca = "";
                config.bascula_name = "";
                config.bascula_identifier = "";
                config.bascula_type = "";
                config.bascula_interfaceType = "";
            }
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            // Writes the copied form with one UPDATE that has no WHERE clause, so every row of
            // tab_config receives these values and id_sinc becomes 1. Bind indexes follow the
            // placeholder order in the query. Adding a column means changing the query and every
            // following index together.
            SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
            String query = "UPDATE tab_config SET id_sinc = 1, usb_config = ?, usb_rollo = ?, usb_modelo = ?, bt1_config = ?, bt1_mac = ?, bt1_rollo = ?, bt2_config = ?, bt2_mac = ?, bt2_rollo = ?, impresora_default = ?, bt1_modelo = ?, bt2_modelo = ?, bascula_name = ?, bascula_identifier = ?, bascula_interfaceType = ?, bascula_type = ?, bascula_marca = ? ";
            SQLiteStatement stmtConfig = db.compileStatement(query);
            try {
                stmtConfig.bindString(1, config.usb_config);
                stmtConfig.bindLong(2, config.usb_rollo);
                stmtConfig.bindString(3, config.usb_modelo);
                stmtConfig.bindString(4, config.bt1_config);
                stmtConfig.bindString(5, config.bt1_mac);
                stmtConfig.bindLong(6, config.bt1_rollo);
                stmtConfig.bindString(7, config.bt2_config);
                stmtConfig.bindString(8, config.bt2_mac);
                stmtConfig.bindLong(9, config.bt2_rollo);
                stmtConfig.bindString(10, config.impresora_default);
                stmtConfig.bindString(11, config.bt1_modelo);
                stmtConfig.bindString(12, config.bt2_modelo);

                stmtConfig.bindString(13, config.bascula_name);
                stmtConfig.bindString(14, config.bascula_identifier);
                stmtConfig.bindString(15, config.bascula_interfaceType);
                stmtConfig.bindString(16, config.bascula_type);
                stmtConfig.bindString(17, config.bascula_marca);

                stmtConfig.executeUpdateDelete();
            } finally {
                stmtConfig.close();
                DatabaseManager.getInstance().closeDatabase();
            }
            // Returns true whenever no exception escapes, and onPostExecute does not read the
            // value.
            return true;
        }

        @Override
        protected void onPostExecute(Boolean vl) {
            super.onPostExecute(vl);
            mLoadingDialog.dismiss();

            // The success alert is shown every time doInBackground returns.
            new SweetAlertDialog(getActivity(), SweetAlertDialog.SUCCESS_TYPE)
                    .setTitleText(getString(R.string.configuracion_actualizada))
                    .show();
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
        }
    }

    /**
     * Registered in a field initializer, so registration happens while the fragment is being
     * constructed, as registerForActivityResult requires. On RESULT_OK, the image at the returned
     * URI is turned into a Bitmap through BitmapUtils and handed to dialog_display.
     */
    public final ActivityResultLauncher<Intent> selectImageLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    dialog_display.saveImage(BitmapUtils.getBitmapFromUri(result.getData().getData()));
                }
            }
    );

    /**
     * Camera result: the Bitmap comes from the "data" extra, and BitmapUtils.deleteLastPhotoTaken
     * handles the returned URI and gives back a path. The extra's bitmap is saved through
     * dialog_display, and the path is then stored in BitmapUtils.PATH.
     */
    public final ActivityResultLauncher<Intent> takePhotoLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    Intent data = result.getData();
                    // A null result Intent ends the callback without saving anything.
                    if (data != null) {
                        Uri uri = data.getData();

                        Bitmap bitmap = (Bitmap) data.getExtras().get("data");
                        String path = BitmapUtils.deleteLastPhotoTaken(getActivity(), bitmap, false, uri);

                        Bitmap bmp = BitmapUtils.decodeSampledBitmapFromFile(path, 256, 256);
                        BitmapUtils.rotateBitmap(bmp, path);

                        dialog_display.saveImage(bitmap);
                        BitmapUtils.PATH = path;
                    }
                }
            }
    );

}
