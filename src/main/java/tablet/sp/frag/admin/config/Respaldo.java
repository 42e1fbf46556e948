/*
 * Lets an administrator copy the live SQLite database into a backup folder and restore it from a
 * chosen copy. On each resume the fragment lists the .db files in that folder. The backup button
 * starts a ThreadDB in backup mode, which copies the database, zips it, uploads the zip and then
 * refreshes the list. Picking a row reveals the restore button, and a confirmed restore runs
 * ThreadDB in restore mode. That mode swaps the database file, sets up DatabaseManager again,
 * writes stored images out to files and closes the activities. The fields rutaBack and fileRestore
 * are set on the UI thread and read by the background task.
 */
package tablet.sp.frag.admin.config;

import android.app.ProgressDialog;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Response;

import tablet.sp.App;
import tablet.sp.R;
import tablet.sp.adapters.ItemAdapterGeneralRecycler;
import tablet.sp.bean.BeanItemGeneral;
import tablet.sp.bean.Constants;
import tablet.sp.db.DBConn;
import tablet.sp.db.DatabaseManager;
import tablet.sp.net.retrofit.BaseClient;
import tablet.sp.net.retrofit.RestApi;
import tablet.sp.net.retrofit.restmodel.Success;
import tablet.sp.utils.BitmapUtils;
import tablet.sp.utils.FechaManager;
import tablet.sp.utils.FileManager;
import tablet.sp.utils.SessionManager;
import tablet.sp.utils.ZipUtils;
import tablet.sp.widgets.RecyclerItemClickListener;
import tablet.sp.widgets.SimpleDividerItemDecoration;
import cn.pedant.SweetAlert.SweetAlertDialog;

public class Respaldo extends Fragment implements View.OnClickListener{

    private ItemAdapterGeneralRecycler adapterBackup;
    private List<BeanItemGeneral> itemsBackup;
    /**
     * rutaBack is the backup folder, fileRestore the name of the selected backup file and
     * currentDBPath the live database path taken from a string resource; iniciarRespaldo resets
     * the first and last of these.
     */
    private String rutaBack, fileRestore, currentDBPath;

    private Button btnRestaurar;

    public static Respaldo newInstance() {
        Respaldo fragment = new Respaldo();
        final Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_config_respaldo,container,false);
        App app = (App) getActivity().getApplication();

        // The header takes the logged-in user's skin colour; Color.parseColor throws
        // IllegalArgumentException for a string it cannot parse.
        view.findViewById(R.id.lblRespaldos).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));

        rutaBack = FileManager.getDirectory("backup");
        currentDBPath = getString(R.string.currentDBPath);

        ((TextView) view.findViewById(R.id.txtPath)).setText(getString(R.string.bak));

        itemsBackup = new ArrayList<>();
        adapterBackup = new ItemAdapterGeneralRecycler(getContext(),itemsBackup);

        RecyclerView recyclerView = view.findViewById(R.id.recyclerBackup);
        recyclerView.setAdapter(adapterBackup);
        recyclerView.addItemDecoration(new SimpleDividerItemDecoration(getContext()));
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addOnItemTouchListener(
                new RecyclerItemClickListener(getActivity(), recyclerView, new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // Only the file name is kept, and iniciarRestauracion joins it to
                        // rutaBack. This is the only place the restore button becomes visible, so
                        // it appears only once a file has been chosen.
                        fileRestore = itemsBackup.get(position).name;
                        btnRestaurar.setVisibility(View.VISIBLE);
                        adapterBackup.selectedItem(position);
                        adapterBackup.notifyDataSetChanged();
                    }

                    @Override
                    public void onItemLongClick(View view, int position) {
                    }
                })
        );

        view.findViewById(R.id.btnRespaldo).setOnClickListener(this);
        btnRestaurar = view.findViewById(R.id.btnRestaurar);
        btnRestaurar.setOnClickListener(this);
        // Stays hidden until a backup row is picked.
        btnRestaurar.setVisibility(View.INVISIBLE);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Rebuilding the list on every resume picks up backups written while the fragment was not
        // showing.
        onObtenerBackups();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnRespaldo) {
            // The shared thread pool is used instead of AsyncTask's serial executor, so this task
            // can run alongside other AsyncTasks.
            new ThreadDB(Constants.INICIAR_RESPALDO).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else if (id == R.id.btnRestaurar) {
            onRestauracion();
        }
    }

    /**
     * Refills itemsBackup with the names of the files in rutaBack that end in .db, which leaves
     * out the zip files written beside them. If listFiles returns null, the loop throws, the catch
     * logs the exception and the list stays empty.
     */
    private void onObtenerBackups() {
        itemsBackup.clear();
        File files[];
        try {
            File f = new File(rutaBack);

            // mkdirs returns true only when it created the folder, so this log marks a first
            // creation.
            if(f.mkdirs())
                Log.w("TSP+","Created Folder");

            f = new File(rutaBack);
            files = f.listFiles();

            for(File file : files){
                if(file.getName().endsWith(".db"))
                    itemsBackup.add(new BeanItemGeneral(0,file.getName()));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs after an exception too, so the view always matches whatever the list now holds.
        adapterBackup.notifyDataSetChanged();
    }

    /**
     * Nothing is restored unless the confirm button is pressed.
     */
    private void onRestauracion(){
        final SweetAlertDialog pDialog = new SweetAlertDialog(getContext(), SweetAlertDialog.WARNING_TYPE);
        pDialog.setTitleText(getString(R.string.esta_seguro_de_recuperar_la_informacion_de_este_respaldo))
                .setCancelText(getString(R.string.no))
                .setConfirmText(getString(R.string.si))
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismissWithAnimation();
                        new ThreadDB(Constants.INICIAR_RECUPERACION).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    }
                })
                .show();
    }

    /**
     * Runs either a backup or a restore, chosen by TYPE. A progress dialog is shown on the UI
     * thread before the background work and dismissed after it.
     */
    private class ThreadDB extends AsyncTask<Void, Integer, Boolean> {

        private ProgressDialog progress;
        /**
         * Holds Constants.INICIAR_RESPALDO or Constants.INICIAR_RECUPERACION; any other value
         * shows a dialog with no message and does no background work.
         */
        private int TYPE;

        ThreadDB(int type){
            TYPE = type;
        }

        @Override
        protected void onPreExecute() {

            super.onPreExecute();
            progress = new ProgressDialog(getContext());
            switch (TYPE){
                case Constants.INICIAR_RESPALDO:
                    progress.setMessage(getString(R.string.generando_respaldo));
                    break;
                case Constants.INICIAR_RECUPERACION:
                    progress.setMessage(getString(R.string.restaurando_la_informacion));
                    break;
            }

            progress.show();
        }

        @Override
        protected Boolean doInBackground(Void... params) {

            switch (TYPE){
                case Constants.INICIAR_RESPALDO:
                    iniciarRespaldo(getContext());
                    // publishProgress with no values still calls onProgressUpdate on the UI
                    // thread. The list is rebuilt there to show the new .db file, which keeps
                    // adapter changes off this worker thread.
                    publishProgress();
                    break;
                case Constants.INICIAR_RECUPERACION:
                    iniciarRestauracion();
                    break;
            }


            // The result is always true, so onPostExecute cannot tell a failed copy from a
            // successful one.
            return true;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            switch (TYPE){
                case Constants.INICIAR_RESPALDO:
                    onObtenerBackups();
                    break;
                case Constants.INICIAR_RECUPERACION:
                    break;
            }
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            progress.dismiss();
            FragmentActivity activity = Respaldo.this.getActivity();
            if(TYPE == Constants.INICIAR_RECUPERACION){

                // The dialog's context still reaches the App after the fragment has been detached,
                // when getActivity would return null.
                App app = (App) progress.getContext().getApplicationContext();
                app.resetAll();
                app.updateFechaAsistencia();

                if(activity != null){
                    activity.finish();
                    // finishAffinity also closes the task's other activities, so no screen keeps
                    // showing data from the replaced database.
                    activity.finishAffinity();
                }
            }
        }

        /**
         * Replaces the live database file with rutaBack/fileRestore. The live file is first
         * renamed to .old so that a failed copy can be undone, and the .old file is deleted once
         * the copy succeeds.
         */
        private void iniciarRestauracion(){

            String currentDBPath = getString(R.string.currentDBPath);
            File fileReplace = new File(currentDBPath);
            File sd = new File(rutaBack + "/" + fileRestore);
            File fileOld = new File(currentDBPath + ".old");
            // The backup and the live file must exist, and the live file is moved aside before the
            // copy. If any step fails, nothing is restored.
            if(sd.exists() && fileReplace.exists() && fileReplace.renameTo(fileOld)){
                if(sd.exists()){
                    FileChannel src = null;
                    FileChannel dst = null;
                    try {

                        src = new FileInputStream(sd).getChannel();
                        dst = new FileOutputStream(fileReplace).getChannel();
                        // FileOutputStream creates the live file again empty, and transferFrom
                        // copies src.size() bytes into it from position 0.
                        dst.transferFrom(src, 0, src.size());
                        src.close();
                        dst.close();
                        fileOld.delete();
                    } catch (IOException e) {
                        e.printStackTrace();
                        // The partial copy is dropped and the previous live file is put back.
                        cerrar(src);
                        cerrar(dst);
                        fileReplace.delete();
                        fileOld.renameTo(fileReplace);
                    } finally {

                        // The singleton is cleared and set up again with a new DBConn. This
                        // finally block runs after both a successful copy and a rollback.
                        DatabaseManager.mInstance = null;
                        // The dialog's context stays valid if the fragment was detached meanwhile.
                        DatabaseManager.init(new DBConn(progress.getContext()));

                        // Write the images stored in the restored database out to files
                        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
                        // Each row holds an image blob, which is written to the file that
                        // BitmapUtils.getImageFile returns for the row's name.
                        Cursor cursor = db.rawQuery("SELECT id_imagen, nom_imagen, imagen FROM tab_imagenes", null);

                        List<Integer> idsEscritos = new ArrayList<>();
                        while(cursor.moveToNext()){
                            FileOutputStream fos = null;
                            try {
                                final int id_imagen = cursor.getInt(cursor.getColumnIndexOrThrow("id_imagen"));
                                final String nom_imagen = cursor.getString(cursor.getColumnIndexOrThrow("nom_imagen"));
                                final byte[] imagen = cursor.getBlob(cursor.getColumnIndexOrThrow("imagen"));

                                File foto = BitmapUtils.getImageFile(nom_imagen);
                                fos = new FileOutputStream(foto);
                                fos.write(imagen);
                                fos.close();

                                // The row is deleted, after the loop, only if its file has been
                                // written, so a failed image keeps its row in the table.
                                idsEscritos.add(id_imagen);

                            }
                            catch (Exception e) {
                                e.printStackTrace();
                            } finally {
                                cerrar(fos);
                            }
                        }

                        cursor.close();
                        for(int id_imagen : idsEscritos)
                            db.execSQL("DELETE FROM tab_imagenes WHERE id_imagen = "+id_imagen);
                        DatabaseManager.getInstance().closeDatabase();
                    }
                }
            }
        }

    }

    /**
     * Copies the live database into rutaBack under a name built from session values, zips the live
     * database beside the copy and uploads the zip. The upload uses a blocking Retrofit call, so
     * this method has to run off the UI thread, as it does inside ThreadDB. Returns the backup
     * File, or null when the folder is not writable. If the database is missing or a step throws,
     * the File is still returned even though it may not exist.
     */
    public File iniciarRespaldo(Context context){

        // Both paths are read again from the given context, so this method does not rely on
        // onCreateView having run.
        rutaBack = FileManager.getDirectory("backup");
        currentDBPath = context.getString(R.string.currentDBPath);

        int id_lic = SessionManager.getInstance().getIdLic();
        int id_sucursal = SessionManager.getInstance().getIdSucursal();
        int id_cuenta = SessionManager.getInstance().getIdCuenta();

        // Example: getVersion_config() V, id_cuenta 3, id_lic 7, id_sucursal 2 and getFolioMIT() F
        // give V_C3_L7_S2_F.db.
        String nomBackUp = SessionManager.getInstance().getVersion_config()+"_C"+id_cuenta+"_L"+id_lic+"_S"+id_sucursal+"_"+ FechaManager.getFolioMIT()+".db";
        File backUpFile = null;
        File f = new File(rutaBack);

        if (f.canWrite()) {
            File currentDB = new File(currentDBPath);
            File backupDB = backUpFile = new File(f, nomBackUp);

            if (currentDB.exists()) {
                try {
                    // The inner finally closes both channels even when the copy throws; closing a
                    // channel that is already closed has no effect.
                    FileChannel src = new FileInputStream(currentDB).getChannel();
                    FileChannel dst = null;
                    try {
                        dst = new FileOutputStream(backupDB).getChannel();
                        dst.transferFrom(src, 0, src.size());
                        src.close();
                        dst.close();
                    } finally {
                        cerrar(src);
                        cerrar(dst);
                    }

                    // The zip name reuses the backup name, so V_C3_L7_S2_F.db becomes
                    // V_C3_L7_S2_F.zip.
                    String nombreBKZip = nomBackUp.replace(".db", ".zip");
                    final String PATH_ZIP = f.getAbsolutePath();

                    List<File> filesList = new ArrayList<>();
                    // The zip is built from currentDB, the live file, and not from the copy just
                    // written.
                    filesList.add(currentDB);
                    ZipUtils.createZipFile(filesList, new File(rutaBack, nombreBKZip).getAbsolutePath());

                    final RestApi apiService = BaseClient.getApiService();

                    File file = new File(PATH_ZIP, nombreBKZip);
                    final RequestBody requestFile = RequestBody.create(MediaType.parse("application/octet-stream"), file);
                    MultipartBody.Part fileToUpload = MultipartBody.Part.createFormData("myfile", file.getName(), requestFile);

                    // execute() blocks until the server answers. A network IOException lands in
                    // the catch below, and the local .db copy stays in place.
                    Response<Success> result = apiService.uploadBackup(RequestBody.create(MultipartBody.FORM, "Tablet"), fileToUpload).execute();

                    if (result.isSuccessful()) Log.w("TSP", "Response: %s" + result.body().msg);
                    else Log.w("TSP", "Response: %s" + result.message());

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return backUpFile;
    }

    /**
     * Closes c and skips null. An IOException is only logged, so cleanup in catch and finally
     * blocks cannot throw.
     */
    private static void cerrar(Closeable c) {
        if (c == null) return;
        try {
            c.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the image file that BitmapUtils maps the name to into a byte array, 1024 bytes at a
     * time; mContext is not read. Returns null if the file cannot be opened, and the bytes
     * gathered so far if a read fails partway.
     */
    private byte[] readFile(Context mContext,String file) {

        ByteArrayOutputStream bos = null;
        try {
            File f = BitmapUtils.getImageFile(file);
            FileInputStream fis = new FileInputStream(f);
            byte[] buffer = new byte[1024];
            bos= new ByteArrayOutputStream();

            for(int len; (len = fis.read(buffer)) != -1;) bos.write(buffer, 0, len);

        } catch (FileNotFoundException e) {
            System.err.println(e.getMessage());
        } catch (IOException e) {
            System.err.println(e.getMessage());
        }

        return bos != null ? bos.toByteArray() : null;
    }

}
