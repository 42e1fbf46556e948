/*
 * Configures one Bluetooth receipt printer: the brand, the paired device, the paper roll width
 * and, for the R.string.epson brand only, a model. The user can then test-print it or save it to
 * tab_config. onCreateView wires spinner listeners that show or hide the dependent fields.
 * onViewCreated builds the option lists and then restores the saved row by selecting matching
 * entries. Spinner positions index directly into the four item lists, which the test print and the
 * save task read back. Saving captures the current selections on the UI thread, then runs an
 * UPDATE on a background AsyncTask.
 */
package tablet.sp.frag.repartidor;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import tablet.sp.Activity_Ecommerce;
import tablet.sp.Activity_Repartidor;
import tablet.sp.R;
import tablet.sp.adapters.ItemAdapterGeneral;
import tablet.sp.bean.BeanItemGeneral;
import tablet.sp.db.DatabaseManager;
import tablet.sp.model.Config;
import tablet.sp.print.PrintUtils;
import tablet.sp.widgets.LoadingDialog;
import tablet.sp.widgets.WidgetSpinner;
import cn.pedant.SweetAlert.SweetAlertDialog;

public class Rep_Config extends Fragment implements View.OnClickListener {

    /**
     * Set in onAttach only for the two known activity types, otherwise it stays null; it is handed
     * to PrintUtils for the test print.
     */
    private AppCompatActivity context;

    /**
     * Each bean's model field holds the code that is saved and sent to the printer, and it does
     * not follow list order: the entry at index 12 carries 19 while index 13 carries 12.
     */
    private List<BeanItemGeneral> itemsEpson;
    /**
     * Index 0 is a prompt meaning no printer; the selected entry's name is what gets stored as
     * bt1_config.
     */
    private List<BeanItemGeneral> itemsImpresorasBT;
    /**
     * Each id is the roll width (2 or 3), which is saved as bt1_rollo and picks the test ticket's
     * line width.
     */
    private List<BeanItemGeneral> itemsRollos;
    /**
     * Index 0 is the disable entry with an empty value, and the paired devices follow it; valor3
     * is read as the MAC address for printing and saving.
     */
    private List<BeanItemGeneral> itemsBluetooth;
    private WidgetSpinner spinnerTpoImpresoraBT1, spinnerBluetooth1, spinnerRollo1, spinnerBT1Modelos;
    private Button btnPruebaBT1;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof AppCompatActivity) {
            if (context instanceof Activity_Repartidor)
                this.context = (Activity_Repartidor) context;
            else if (context instanceof Activity_Ecommerce)
                this.context = (Activity_Ecommerce) context;
        }
    }

    public Rep_Config() {
        // Required empty public constructor
    }

    public static Rep_Config newInstance() {
        Rep_Config fragment = new Rep_Config();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_repartidor_config, container, false);

        spinnerTpoImpresoraBT1 = view.findViewById(R.id.spinnerTpoImpresoraBT1);
        spinnerBluetooth1 = view.findViewById(R.id.spinnerBluetooth1);
        spinnerRollo1 = view.findViewById(R.id.spinnerRollo1);
        spinnerBT1Modelos = view.findViewById(R.id.spinnerBT1Modelos);
        btnPruebaBT1 = view.findViewById(R.id.btnPruebaBT1);

        btnPruebaBT1.setOnClickListener(this);
        view.findViewById(R.id.btnGuardar).setOnClickListener(this);

        // The model list starts hidden; the brand listener shows it only when the R.string.epson
        // brand is chosen.
        spinnerBT1Modelos.setVisibility(View.GONE);
        spinnerTpoImpresoraBT1.getSpinner().setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the prompt entry, so every dependent field is hidden.
                if (position == 0) {
                    spinnerBluetooth1.setVisibility(View.INVISIBLE);
                    spinnerRollo1.setVisibility(View.INVISIBLE);
                    btnPruebaBT1.setVisibility(View.INVISIBLE);
                    spinnerBT1Modelos.setVisibility(View.GONE);
                } else {
                    spinnerBluetooth1.setVisibility(View.VISIBLE);
                    // Roll and test button appear only once a device is chosen; if the device
                    // spinner is still on the disable entry, they wait for the device listener.
                    if (spinnerBluetooth1.getSpinner().getSelectedItemPosition() > 0) {
                        spinnerRollo1.setVisibility(View.VISIBLE);
                        btnPruebaBT1.setVisibility(View.VISIBLE);
                    }

                    // The brand is matched by its display text against the R.string.epson string,
                    // ignoring case.
                    if (itemsImpresorasBT.get(position).name.equalsIgnoreCase(getString(R.string.epson))) {
                        // Clearing and resetting the adapter puts the model selection back on its
                        // first entry; a model list already shown keeps its selection.
                        if (spinnerBT1Modelos.getVisibility() != View.VISIBLE) {
                            spinnerBT1Modelos.setVisibility(View.VISIBLE);
                            spinnerBT1Modelos.setAdapter(null);
                            spinnerBT1Modelos.setAdapter(new ItemAdapterGeneral(getActivity(), itemsEpson, R.layout.item_general));
                        }
                    } else {
                        // Removing the adapter here means the next switch back to the
                        // R.string.epson brand rebuilds the model list from its first entry.
                        spinnerBT1Modelos.setVisibility(View.GONE);
                        spinnerBT1Modelos.setAdapter(null);
                    }

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spinnerBluetooth1.getSpinner().setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the disable entry, so without a real device there is nothing to
                // test or size.
                if (position == 0) {
                    spinnerRollo1.setVisibility(View.INVISIBLE);
                    btnPruebaBT1.setVisibility(View.INVISIBLE);
                } else {
                    spinnerRollo1.setVisibility(View.VISIBLE);
                    btnPruebaBT1.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        setHasOptionsMenu(true);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // initConfig selects positions within the lists that initLlenarCombos builds, so the lists
        // must exist first.
        initLlenarCombos();
        initConfig();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnGuardar) {
            onGuardar();
        } else if (id == R.id.btnPruebaBT1) {
            onPruebaImpresion();
        }
    }

    //region ============= LLENAR COMBOS =================
    private void initLlenarCombos() {
        itemsBluetooth = new ArrayList<>();
        itemsBluetooth.add(new BeanItemGeneral(getString(R.string.deshabilitar_dispositivo), ""));
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // getDefaultAdapter returns null on hardware without Bluetooth, leaving only the disable
        // entry in the device list.
        if (bluetoothAdapter != null) {
            for (BluetoothDevice bt : bluetoothAdapter.getBondedDevices()) {
                itemsBluetooth.add(new BeanItemGeneral(bt.getName(), bt.getAddress()));
            }
        }

        itemsImpresorasBT = new ArrayList<>();
        // Brands are later stored and restored by this name text, so position 0 must stay the
        // prompt that the listeners and save logic treat as none.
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

        itemsRollos = new ArrayList<>();
        // The id doubles as the width: 2 gives 32 columns and 3 gives 42 columns in the test
        // print.
        itemsRollos.add(new BeanItemGeneral(2, getString(R.string.dos_pulgadas)));
        itemsRollos.add(new BeanItemGeneral(3, getString(R.string.tres_pulgadas)));

        itemsEpson = new ArrayList<>();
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

        // Each adapter binds positions one to one to its list, so spinner position N is always
        // list index N.
        spinnerTpoImpresoraBT1.setAdapter(new ItemAdapterGeneral(getActivity(), itemsImpresorasBT, R.layout.item_general));
        // The model adapter is set even while hidden; the brand listener and initConfig replace it
        // when the R.string.epson brand is chosen.
        spinnerBT1Modelos.setAdapter(new ItemAdapterGeneral(getActivity(), itemsEpson, R.layout.item_general));
        spinnerRollo1.setAdapter(new ItemAdapterGeneral(getActivity(), itemsRollos, R.layout.item_general));
        spinnerBluetooth1.setAdapter(new ItemAdapterGeneral(getActivity(), itemsBluetooth, R.layout.item_general));

        // Starts on the disable entry, which keeps the roll and test button hidden until a device
        // is picked or restored.
        spinnerBluetooth1.getSpinner().setSelection(0);
    }
    //endregion

    //region ============= PRUEBA IMPRESION =================
    private void onPruebaImpresion() {
        String toPrint = getString(R.string.prueba_de_impresion);
        PrintUtils printUtils = new PrintUtils(context);

        // The selected roll id picks the centering width. For example, a two-inch roll centers the
        // text in 32 columns and a three-inch roll in 42; four newlines are then appended below
        // the text.
        if (itemsRollos.get(spinnerRollo1.getSpinner().getSelectedItemPosition()).id == 2) {
            toPrint = PrintUtils.centerText(toPrint, 32) + "\n\n\n\n";
        } else if (itemsRollos.get(spinnerRollo1.getSpinner().getSelectedItemPosition()).id == 3) {
            toPrint = PrintUtils.centerText(toPrint, 42) + "\n\n\n\n";
        }

        printUtils.type = 2;
        printUtils.impresora = itemsImpresorasBT.get(spinnerTpoImpresoraBT1.getSpinner().getSelectedItemPosition()).name;
        printUtils.strTicket = toPrint;
        // A fixed folio value is passed because a test ticket belongs to no real document.
        printUtils.strFolio = "1234567890";
        printUtils.cashBoxOpen = false;
        printUtils.modeloImpresora = "";
        // The test button is shown only when a real device is selected, so this reads a paired
        // device's address rather than the disable entry.
        printUtils.mac_address = itemsBluetooth.get(spinnerBluetooth1.getSpinner().getSelectedItemPosition()).valor3;
        // For the R.string.epson brand, the model code goes as a string. For example, the entry at
        // index 12 sends "19".
        if (printUtils.impresora.equalsIgnoreCase(getString(R.string.epson))) {
            printUtils.modeloImpresora = String.valueOf(itemsEpson.get(spinnerBT1Modelos.getSpinner().getSelectedItemPosition()).model);
        }

        printUtils.setImprimir();
    }
    //endregion

    //region =============== GET CONFIGURACION ===============
    private void initConfig() {
        // Only the first row is used; of the selected columns, only opcion_paperless and the bt1
        // ones are read here.
        Cursor cursor = DatabaseManager.getInstance().openDatabase().rawQuery("SELECT opcion_paperless, usb_config, usb_rollo, usb_modelo, bt1_config, bt1_mac, bt1_rollo, bt2_config, bt2_mac, bt2_rollo, impresora_default, bt1_modelo, bt2_modelo FROM tab_config", null);

        if (cursor.moveToFirst()) {
            String opcion_paperless = cursor.getString(cursor.getColumnIndexOrThrow("opcion_paperless"));

            // When the stored option is none or paperless, the printer section and save button are
            // hidden; onGuardar checks that same visibility, so saving then does nothing.
            if (opcion_paperless.equalsIgnoreCase(getString(R.string.ninguna)) ||
                    opcion_paperless.equalsIgnoreCase(getString(R.string.paperless))) {
                getView().findViewById(R.id.linearImpresora).setVisibility(View.GONE);
                getView().findViewById(R.id.txtMessage).setVisibility(View.VISIBLE);
                getView().findViewById(R.id.btnGuardar).setVisibility(View.GONE);
            } else {
                getView().findViewById(R.id.linearImpresora).setVisibility(View.VISIBLE);
                getView().findViewById(R.id.txtMessage).setVisibility(View.GONE);
                getView().findViewById(R.id.btnGuardar).setVisibility(View.VISIBLE);
            }

            String bt1_config = cursor.getString(cursor.getColumnIndexOrThrow("bt1_config"));
            // Printer selections are restored only when a brand was saved; otherwise the spinners
            // keep their initial entries.
            if (bt1_config != null && bt1_config.length() > 0) {
                int pos = 0;
                for (BeanItemGeneral bean : itemsImpresorasBT) {
                    // Unlike the other brand comparisons, this one is case-sensitive, and when
                    // nothing matches the prompt entry stays selected.
                    if (bean.name.equals(bt1_config)) {
                        spinnerTpoImpresoraBT1.getSpinner().setSelection(pos);
                        break;
                    }
                    pos++;
                }

                String bt1_modelo = cursor.getString(cursor.getColumnIndexOrThrow("bt1_modelo"));
                // A fresh adapter puts the model list back on its first entry before the saved
                // model is applied below.
                if (bt1_config.equalsIgnoreCase(getString(R.string.epson))) {
                    spinnerBT1Modelos.setVisibility(View.VISIBLE);
                    spinnerBT1Modelos.setAdapter(null);
                    spinnerBT1Modelos.setAdapter(new ItemAdapterGeneral(getActivity(), itemsEpson, R.layout.item_general));
                }
                // The saved model is matched as a code, not a list position. For example, "19"
                // selects index 12; the loop does not break, so the last match would win.
                if (bt1_modelo.length() > 0 && bt1_config.equalsIgnoreCase(getString(R.string.epson))) {
                    pos = 0;
                    for (BeanItemGeneral bean : itemsEpson) {
                        if (String.valueOf(bean.model).equalsIgnoreCase(bt1_modelo)) {
                            spinnerBT1Modelos.getSpinner().setSelection(pos);
                        }
                        pos++;
                    }
                }

                pos = 0;
                // The device is matched by address; if it is no longer paired, the disable entry
                // stays selected.
                for (BeanItemGeneral bean : itemsBluetooth) {
                    if (bean.valor3.equals(cursor.getString(cursor.getColumnIndexOrThrow("bt1_mac")))) {
                        spinnerBluetooth1.getSpinner().setSelection(pos);
                        break;
                    }
                    pos++;
                }

                pos = 0;
                for (BeanItemGeneral bean : itemsRollos) {
                    // The saved roll width is matched against each entry's id, for example 3
                    // selects index 1.
                    if (bean.id == cursor.getInt(cursor.getColumnIndexOrThrow("bt1_rollo"))) {
                        spinnerRollo1.getSpinner().setSelection(pos);
                        break;
                    }
                    pos++;
                }
            }
        }

        // The cursor is closed before the DatabaseManager handle is released, pairing the
        // openDatabase call above.
        cursor.close();
        DatabaseManager.getInstance().closeDatabase();
    }
    //endregion

    //region ============= GUARDAR CONFIGURACION ===============
    private void onGuardar() {
        // Saving acts only when the printer section is visible, that is, when the paperless option
        // allows a printer.
        if (getView().findViewById(R.id.linearImpresora).getVisibility() == View.VISIBLE) {
            // Saving requires both a printer type and a device; otherwise an alert below is
            // shown.
            if (spinnerTpoImpresoraBT1.getSpinner().getSelectedItemPosition() > 0) {

                // A brand without a device is rejected, with the bluetooth_1 label filled into the
                // message's {0} placeholder.
                if (spinnerTpoImpresoraBT1.getSpinner().getSelectedItemPosition() > 0
                        && spinnerBluetooth1.getSpinner().getSelectedItemPosition() == 0) {
                    SweetAlertDialog pDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE);
                    pDialog.setTitleText(getString(R.string.selecciona_un_dispositivo_para_la_impresora).replace("{0}", getString(R.string.bluetooth_1)));
                    pDialog.show();

                } else {
                    ThreadGuardar hilo = new ThreadGuardar();
                    // Runs on the shared thread pool instead of AsyncTask's default serial
                    // executor.
                    hilo.executeOnExecutor(ThreadGuardar.THREAD_POOL_EXECUTOR);
                }

            } else {
                // Reached when the brand spinner is still on its prompt entry.
                SweetAlertDialog pDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE);
                pDialog.setTitleText(getString(R.string.al_seleccionar_la_opcion_de_impresora_ambas_configure_por_lo_menos_una_impresora));
                pDialog.show();
            }

        }
    }
    //endregion

    //region ============= THREAD GUARDAR CONFIGURACION =============
    private class ThreadGuardar extends AsyncTask<Void, Integer, Boolean> {

        /**
         * Built in onPreExecute on the UI thread, so doInBackground only reads this snapshot and
         * never touches views.
         */
        private Config config;
        private LoadingDialog mLoadingDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mLoadingDialog = new LoadingDialog(getActivity());
            mLoadingDialog.setText(getString(R.string.actualizando_configuracion));
            mLoadingDialog.show();

            //Agregamos los valores a la base
            config = new Config();
            // Defaults to empty strings; onGuardar starts the task only with a brand selected, so
            // the branch below always sets the bt1 fields.
            config.usb_config = "";
            config.usb_modelo = "";
            config.bt1_config = "";
            config.bt1_modelo = "";
            config.impresora_default = "";

            if (spinnerTpoImpresoraBT1.getSpinner().getSelectedItemPosition() > 0) {
                config.bt1_config = itemsImpresorasBT.get(spinnerTpoImpresoraBT1.getSpinner().getSelectedItemPosition()).name;
                config.bt1_mac = itemsBluetooth.get(spinnerBluetooth1.getSpinner().getSelectedItemPosition()).valor3;
                config.bt1_rollo = itemsRollos.get(spinnerRollo1.getSpinner().getSelectedItemPosition()).id;
                // The default printer is recorded as the bluetooth_1 label text.
                config.impresora_default = getString(R.string.bluetooth_1);
            }

            // Only the R.string.epson brand saves a model code; other brands keep the empty
            // string.
            if (config.bt1_config.equalsIgnoreCase(getString(R.string.epson))) {
                config.bt1_modelo = String.valueOf(itemsEpson.get(spinnerBT1Modelos.getSpinner().getSelectedItemPosition()).model);
            }

        }

        @Override
        protected Boolean doInBackground(Void... voids) {

            // Open db
            SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();

            try {
                // Compile statement
                SQLiteStatement statement = db.compileStatement("UPDATE tab_config SET " +
                        "id_sinc = 1, bt1_config = ?, bt1_mac = ?, bt1_rollo = ?, " +
                        "impresora_default = ?, bt1_modelo = ?");
                try {
                    // Values are bound as placeholders 1 to 5 in the order they appear in the SQL.
                    statement.bindString(1, config.bt1_config);
                    statement.bindString(2, config.bt1_mac);
                    statement.bindLong(3, config.bt1_rollo);
                    statement.bindString(4, config.impresora_default);
                    statement.bindString(5, config.bt1_modelo);

                    // Execute
                    statement.executeUpdateDelete();
                } finally {
                    // The statement is closed even if binding or executing throws, and the outer
                    // finally still releases the database.
                    statement.close();
                }
            } finally {
                // Close db
                DatabaseManager.getInstance().closeDatabase();
            }

            // The result is true whenever this line is reached, and onPostExecute does not inspect
            // it.
            return true;
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            // The loading dialog is closed before the success alert so that the two never overlap.
            mLoadingDialog.dismiss();

            SweetAlertDialog pDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.SUCCESS_TYPE);
            pDialog.setTitleText(getString(R.string.configuracion_actualizada));
            pDialog.show();
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
        }

    }
    //endregion
}
