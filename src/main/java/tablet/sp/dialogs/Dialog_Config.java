/*
 * Lets the user choose whether invoicing uses the PRODUCCION or QA setting, and stores that choice
 * in tab_ipconfig. onCreate fills the spinner from the fixed items list and preselects the value
 * read from the row with id_config 1. Guardar writes the selected name back to that row and shows
 * a success alert; confirming it closes both the alert and this dialog. Loading and saving both
 * map between spinner position and items by index, so the two must stay in the same order.
 */
package tablet.sp.dialogs;

import android.app.Dialog;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import tablet.sp.R;
import tablet.sp.adapters.ItemAdapterGeneral;
import tablet.sp.bean.BeanItemGeneral;
import tablet.sp.db.DatabaseManager;
import tablet.sp.utils.FechaManager;
import tablet.sp.widgets.WidgetSpinner;
import cn.pedant.SweetAlert.SweetAlertDialog;

public class Dialog_Config implements View.OnClickListener
{
    public Dialog dialog;
    private Fragment context;

    List<BeanItemGeneral> items;
    private WidgetSpinner spinnerFacturacion;
    
    public Dialog_Config(Fragment context)
    {
        this.context = context;
    }

    public void onCreate()
    {
        dialog = new Dialog(context.getContext());
        dialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_config);
        dialog.setCancelable(false);
        dialog.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
        );
        dialog.show();
        dialog.findViewById(R.id.btnCerrar).setOnClickListener(this);
        dialog.findViewById(R.id.btnGuardar).setOnClickListener(this);

        // This order fixes the spinner indexes: 0 is PRODUCCION and 1 is QA. Both the preselection
        // below and setGuardar rely on it.
        items = new ArrayList<>();
        items.add(new BeanItemGeneral("PRODUCCION", "PRODUCCION"));
        items.add(new BeanItemGeneral("QA", "QA"));
        ItemAdapterGeneral adapterGeneral = new ItemAdapterGeneral(context.getContext(), items, R.layout.item_general);
        spinnerFacturacion = (WidgetSpinner) dialog.findViewById(R.id.spinnerFacturacion);
        spinnerFacturacion.setAdapter(adapterGeneral);

        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        // Only the row with id_config 1 affects the spinner; other rows are read and ignored.
        Cursor curIpConfig = db.rawQuery("SELECT id_config, ip_config FROM tab_ipconfig", null);
        while(curIpConfig.moveToNext())
        {
            String ipConfig = curIpConfig.getString(1);
            switch (curIpConfig.getInt(0))
            {
                case 1:
                    // The comparison ignores case, so "produccion" selects position 0. Any other
                    // stored value, QA or otherwise, selects position 1. With no such row, the
                    // spinner keeps its initial selection.
                    if(ipConfig.equalsIgnoreCase("PRODUCCION"))
                    {
                        spinnerFacturacion.setSelection(0);
                    }
                    else
                    {
                        spinnerFacturacion.setSelection(1);
                    }
                    break;
            }
        }
        curIpConfig.close();
        DatabaseManager.getInstance().closeDatabase();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnGuardar:
                setGuardar();
                break;
            case R.id.btnCerrar:
                dialog.dismiss();
                break;
        }
    }

    private void setGuardar()
    {
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        String fecha = FechaManager.getdate();

        // INSERT OR REPLACE overwrites a row that clashes on a unique key. It writes id_config 1,
        // name FACTURACION, the selected item's name as ip_config, id_sinc 1, and FechaManager's
        // current date passed through DATETIME.
        db.execSQL("INSERT OR REPLACE INTO tab_ipconfig(id_config, name_config, ip_config, id_sinc, fecha_sinc) VALUES(" +
                         "1, 'FACTURACION', '"+items.get(spinnerFacturacion.getSpinner().getSelectedItemPosition()).name+"', 1, DATETIME('"+ fecha +"') )");

        DatabaseManager.getInstance().closeDatabase();

        // The config dialog stays open behind this alert and closes only when the alert is
        // confirmed.
        new SweetAlertDialog(context.getActivity(), SweetAlertDialog.SUCCESS_TYPE)
                .setTitleText(context.getString(R.string.configuracion_actualizada))
                .setConfirmText(context.getString(R.string.continuar))
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener()
                {
                    @Override
                    public void onClick(SweetAlertDialog sDialog)
                    {
                        sDialog.dismissWithAnimation();
                        dialog.dismiss();
                    }
                }).show();
    }
}
