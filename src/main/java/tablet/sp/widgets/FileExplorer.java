/*
 * Shows a dialog that browses device storage and lets the user pick an Excel file to import.
 * onCreate builds the dialog and list, and fill then lists one folder: a ".." entry at the top
 * except at the sdcard root, then subfolders, then files whose name contains ".xls". Tapping a row
 * only selects it. The accept button then opens the selected folder, or, for a file, closes the
 * dialog and starts ThreadImportExcel with the same type code. The last folder opened is kept in a
 * static field, so a later dialog in the same process starts there.
 */
package tablet.sp.widgets;

import android.app.Dialog;
import android.graphics.Color;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import tablet.sp.R;
import tablet.sp.adapters.ItemAdapterFileExplorer;
import tablet.sp.bean.BeanItemFileExplorer;
import tablet.sp.excel.ThreadImportExcel;
import cn.pedant.SweetAlert.SweetAlertDialog;

public class FileExplorer implements View.OnClickListener{

    /**
     * Static, so it is shared by every instance for the life of the process; null means starting
     * at /sdcard/.
     */
    private static String PATH;

    private Dialog dialog;
    private List<BeanItemFileExplorer> items;
    private ItemAdapterFileExplorer adapter;
    /**
     * Row chosen by the last tap; onAceptar acts on it and returns early while it is null.
     */
    private BeanItemFileExplorer itemSelected;

    private Fragment context;
    /**
     * Import type code; it picks the dialog title and is passed unchanged to ThreadImportExcel.
     */
    private int type;
    /**
     * Color string given to Color.parseColor for the title, in a form such as "#FF0000".
     */
    private String skincolor_usu;

    public FileExplorer(Fragment context, int type, String skincolor_usu ){
        this.context        = context;
        this.type           = type;
        this.skincolor_usu  = skincolor_usu;
    }

    /**
     * Must be called before anything else, because it creates the dialog, the items list and the
     * adapter that fill and onAceptar use.
     */
    public void onCreate(){

        dialog = new Dialog(context.getActivity());
        dialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView( R.layout.dialog_fileexplorer );
        // Not cancelable, so the back button and outside taps don't close it; only the cancel
        // button does.
        dialog.setCancelable( false );
        dialog.getWindow().setSoftInputMode( WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN );
        dialog.show();

        TextView lblTitle = dialog.findViewById(R.id.lblTitle);
        lblTitle.setTextColor(Color.parseColor(skincolor_usu));

        setTitle();
        dialog.findViewById(R.id.btnCancelar).setOnClickListener(this);
        dialog.findViewById(R.id.btnAceptar).setOnClickListener(this);

        items       = new ArrayList<>();
        adapter     = new ItemAdapterFileExplorer(context.getActivity(), items);
        RecyclerView RecyclerView = dialog.findViewById(R.id.recycler);
        RecyclerView.setAdapter( adapter );
        RecyclerView.addItemDecoration(new SimpleDividerItemDecoration(context.getActivity()));
        RecyclerView.setLayoutManager(new LinearLayoutManager(context.getActivity()) );

        RecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(context.getActivity(), RecyclerView ,new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                // A tap only moves the highlight; opening a folder or importing waits for the
                // accept button.
                itemSelected = items.get(position);
                adapter.selectedItem(position);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        }));

        if (PATH == null) {
            fill(new File("/sdcard/"));
        }else
            fill(new File(PATH));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnAceptar) {
            onAceptar();
        } else if (id == R.id.btnCancelar) {
            dialog.dismiss();
        }

    }

    private void setTitle(){

        // Types 12 and 13 share the inventory title, as do 14 and 15; any other unlisted type
        // leaves the layout's default title.
        switch (type){

            case 1:
                ((TextView)dialog.findViewById(R.id.lblTitle)).setText(context.getString(R.string.importacion) + " - " + context.getString(R.string.categorias) );
                break;
            case 2:
                ((TextView)dialog.findViewById(R.id.lblTitle)).setText(context.getString(R.string.importacion) + " - " + context.getString(R.string.clientes) );
                break;
            case 3:
                ((TextView)dialog.findViewById(R.id.lblTitle)).setText(context.getString(R.string.importacion) + " - " + context.getString(R.string.impuestos) );
                break;
            case 4:
                ((TextView)dialog.findViewById(R.id.lblTitle)).setText(context.getString(R.string.importacion) + " - " + context.getString(R.string.productos) );
                break;
            case 5:
                ((TextView)dialog.findViewById(R.id.lblTitle)).setText(context.getString(R.string.importacion) + " - " + context.getString(R.string.modificadores_para_productos) );
                break;
            case 6:
                ((TextView)dialog.findViewById(R.id.lblTitle)).setText(context.getString(R.string.importacion) + " - " + context.getString(R.string.proveedores_para_productos) );
                break;
            case 7:
                ((TextView)dialog.findViewById(R.id.lblTitle)).setText(context.getString(R.string.importacion) + " - " + context.getString(R.string.proveedores) );
                break;
            case 8:
                ((TextView)dialog.findViewById(R.id.lblTitle)).setText(context.getString(R.string.importacion) + " - " + context.getString(R.string.usuarios) );
                break;
            case 9:
                ((TextView)dialog.findViewById(R.id.lblTitle)).setText(context.getString(R.string.importacion) + " - " + context.getString(R.string.permisos_de_usuarios) );
                break;
            case 10:
                ((TextView)dialog.findViewById(R.id.lblTitle)).setText(context.getString(R.string.importacion) + " - " + context.getString(R.string.modificadores) );
                break;
            case 11:
                ((TextView)dialog.findViewById(R.id.lblTitle)).setText(context.getString(R.string.importacion) + " - " + context.getString(R.string.proveedores_para_modificadores) );
                break;
            case 12:
            case 13:
                ((TextView)dialog.findViewById(R.id.lblTitle)).setText(context.getString(R.string.importacion) + " - " + context.getString(R.string.inventario) );
                break;
            case 14:
            case 15:
                ((TextView)dialog.findViewById(R.id.lblTitle)).setText(context.getString(R.string.importacion) + " - " + context.getString(R.string.inventario_fisico) );
                break;
            case 16:
                ((TextView)dialog.findViewById(R.id.lblTitle)).setText(context.getString(R.string.importacion) + " - " + context.getString(R.string.promociones) );
                break;
            case 17:
                ((TextView)dialog.findViewById(R.id.lblTitle)).setText(context.getString(R.string.importacion) + " - " + context.getString(R.string.paquetes) );
                break;
        }
    }

    /**
     * Rebuilds items in place. Folders are added as they are listed, Excel files are collected in
     * fls and appended after them, and the parent entry is inserted at index 0, giving parent,
     * folders, files. The adapter holds this same list, so notifyDataSetChanged is enough to
     * refresh it.
     */
    private void fill(File f)
    {
        File[]dirs = f.listFiles();
        Log.w("TSP+", "Current Dir: "+f.getName());
        List<BeanItemFileExplorer> fls = new ArrayList<>();

        this.items.clear();
        // listFiles returns null for an unreadable folder or a non-directory; the list then shows
        // at most the parent entry.
        if ( dirs != null )
        {
            for (File ff : dirs)
            {
                Date lastModDate = new Date(ff.lastModified());
                DateFormat formater = DateFormat.getDateTimeInstance();
                String date_modify = formater.format(lastModDate);
                if(ff.isDirectory())
                {
                    File[] fbuf = ff.listFiles();
                    // The child count is stored in the item so onAceptar can refuse empty folders;
                    // for example 1 child gives "1 item" and 3 give "3 items".
                    int buf = fbuf != null ? fbuf.length : 0;
                    String num_item = String.valueOf(buf);
                    if(buf == 1) num_item = num_item + " item";
                    else num_item = num_item + " items";

                    this.items.add(new BeanItemFileExplorer(ff.getName(), num_item,date_modify, ff.getAbsolutePath(),
                            "directory_icon",buf, 1));
                }
                else if ( ff.getName().contains(".xls") || ff.getName().contains(".xlsx") )
                    fls.add(new BeanItemFileExplorer(ff.getName(), ff.length() + " Byte", date_modify, ff.getAbsolutePath(),
                            "file_icon", 0, 2 ));
            }
        }

        // The parent entry is left out only when the folder's name is sdcard, ignoring case.
        // getParent can be null at the root, which onAceptar checks before navigating.
        if ( !f.getName().equalsIgnoreCase("sdcard") )
            this.items.add(0,new BeanItemFileExplorer("..", "Parent Directory","", f.getParent()
                    , "directory_up", 0, 0));

        this.items.addAll(fls);
        adapter.notifyDataSetChanged();
    }

    private void onAceptar(){

        if (itemSelected == null)
            return;

        // 0: directorio padre, 1: directorio, 2: archivo de Excel
        switch (itemSelected.type){

            case 0:

                // The path is saved to PATH before filling, so the next dialog reopens in this
                // folder.
                if ( itemSelected.path != null ) {
                    PATH = itemSelected.path;
                    fill(new File(itemSelected.path));
                }
                break;
            case 1:

                // files counts every entry, including files that are not Excel, so a folder
                // holding only other files still opens and shows just its parent entry and
                // subfolders.
                if ( itemSelected.files == 0 ){

                    // El directorio seleccionado no contiene archivos.
                    new SweetAlertDialog( context.getActivity(), SweetAlertDialog.WARNING_TYPE)
                            .setTitleText( context.getString(R.string.el_directorio_no_contiene_archivos) )
                            .show();

                }else{

                    if ( itemSelected.path != null ) {
                        PATH = itemSelected.path;
                        fill(new File(itemSelected.path));
                    }

                }
                break;
            case 2:

                // The dialog closes before the import starts. The task runs on the shared thread
                // pool rather than AsyncTask's default serial executor.
                dialog.dismiss();
                new ThreadImportExcel( context, type, itemSelected.path, skincolor_usu )
                        .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                break;


        }



    }
}
