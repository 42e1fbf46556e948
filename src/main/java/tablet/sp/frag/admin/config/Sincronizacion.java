/*
 * Shows when the last synchronisation happened, whether it finished, and how many rows of
 * tab_pedidos have id_sinc 1. All three values are read from the local database once the view
 * exists. The sync button starts a ThreadSincro with the hosting Activity_Frame and the session's
 * getIdCuenta and getIdLic values.
 */
package tablet.sp.frag.admin.config;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import tablet.sp.Activity_Frame;
import tablet.sp.App;
import tablet.sp.R;
import tablet.sp.db.DatabaseManager;
import tablet.sp.net.ThreadSincro;
import tablet.sp.utils.SessionManager;

public class Sincronizacion extends Fragment implements View.OnClickListener{

    /**
     * Set in onAttach only when the host is an AppCompatActivity. The cast expects that host to be
     * an Activity_Frame; for any other host the field stays null.
     */
    private Activity_Frame context;
    private App app;

    public static Sincronizacion newInstance() {
        Sincronizacion fragment = new Sincronizacion();
        final Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if (context instanceof AppCompatActivity) {
            this.context = (Activity_Frame) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_config_sincronizacion,container,false);
        app = (App) getActivity().getApplication();
        view.findViewById(R.id.btnSincronizar).setOnClickListener(this);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // setData calls getView(), which is non-null only once onCreateView has returned, so the
        // call belongs here and not in onCreateView.
        setData();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnSincronizar) {
            new ThreadSincro(context, SessionManager.getInstance().getIdCuenta(), SessionManager.getInstance().getIdLic(), 2, true, 4).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    public void setData(){

        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();

        // Only the first row is read. STRFTIME formats fecha_sinc as day/month/year, two spaces,
        // then 24-hour hours:minutes.
        Cursor cursor = db.rawQuery("SELECT id_sinc, STRFTIME('%d/%m/%Y  %H:%M', fecha_sinc) AS fecha_sinc FROM tab_sincro",null);
        if (cursor.moveToFirst()) {
            ((TextView) getView().findViewById(R.id.txtFecha)).setText(cursor.getString(cursor.getColumnIndexOrThrow("fecha_sinc")));
            int id = cursor.getInt(cursor.getColumnIndexOrThrow("id_sinc"));

            // An id_sinc of 1 shows the complete label and any other value the incomplete one.
            // With no rows, both text views keep their layout values.
            if(id == 1)
                ((TextView) getView().findViewById(R.id.txtEstatus)).setText(getString(R.string.completa));
            else
                ((TextView) getView().findViewById(R.id.txtEstatus)).setText(getString(R.string.incompleta));
        }

        cursor.close();

        // COUNT(*) always returns one row, so the formatted total is always set, and it is 0 when
        // no order matches.
        Cursor cursor2 = db.rawQuery("SELECT COUNT(*) AS total FROM tab_pedidos WHERE id_sinc = 1",null);
        if (cursor2.moveToFirst()) {
            int total = cursor2.getInt(cursor2.getColumnIndexOrThrow("total"));
            ((TextView) getView().findViewById(R.id.txtCountData)).setText(app.df2.format(total));
        }

        cursor2.close();

        // Both cursors are closed before the connection is released.
        DatabaseManager.getInstance().closeDatabase();
    }

}
