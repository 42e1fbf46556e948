package tablet.sp.hardware.bascula;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import tablet.sp.Activity_Frame;
import tablet.sp.R;
import tablet.sp.db.DatabaseManager;
import tablet.sp.frag.venta.venta.dialogs.Dialog_Editar;

import timber.log.Timber;

/**
 * Shared holder of the scale settings from tab_config. It routes calls to the StarMicronics or
 * Torrey driver.
 */
public class BasculaManager {

    private static final String TAG = "BasculaManager";
    private static BasculaManager mInstance;
    public String mBandBascula;
    public String mBasculaMarca;
    public int mMarca;

    public final int STARMICRONICS = 1;
    public final int TORREY = 2;

    public BasculaManager(){ }

    public static BasculaManager getInstance(){
        if(mInstance == null)
            mInstance = new BasculaManager();
        return mInstance;
    }

    /**
     * Both fields are reloaded on each call; with no tab_config row the previous values are kept.
     */
    public void getConfig(){
            Cursor cursor;
            SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
            cursor = db.rawQuery("SELECT band_bascula, bascula_marca FROM tab_config", null);

            if (cursor.moveToFirst()){
                mBandBascula   = cursor.getString(cursor.getColumnIndexOrThrow("band_bascula"));
                mBasculaMarca  = cursor.getString(cursor.getColumnIndexOrThrow("bascula_marca"));
            }
            cursor.close();
        DatabaseManager.getInstance().closeDatabase();
    }

    public boolean isEnabled(){
        getConfig();
        // Only the exact lowercase "s" enables the scale.
        return "s".equals(mBandBascula);
    }

    public void init( Activity_Frame context, Dialog_Editar dialog_editar ){
        Timber.tag(TAG).d("Setup Bascula: %s", mBasculaMarca );
        // The brand is compared to string resources, ignoring case. When neither brand matches,
        // mMarca keeps its previous value.
        if( mBasculaMarca.equalsIgnoreCase(context.getString(R.string.starmicronics)) ){
            mMarca = STARMICRONICS;
            BasculaStarMicronics.getInstance().setActivity( context );
            BasculaStarMicronics.getInstance().setup( dialog_editar );
        } else if( mBasculaMarca.equalsIgnoreCase(context.getString(R.string.torrey)) ) {
            mMarca = TORREY;
            BasculaTorrey.getInstance().setActivity( context );
            BasculaTorrey.getInstance().setup( dialog_editar );
        }

        setUseScale( true );
    }

    /**
     * Any other mMarca value, including the initial 0, makes this method and disconnect do
     * nothing.
     */
    public void setUseScale( boolean use ){
        if( mMarca == STARMICRONICS ){
            BasculaStarMicronics.getInstance().setUseScale( use );
        } else if( mMarca == TORREY ) {
            BasculaTorrey.getInstance().setUseScale( use );
        }
    }

    public void disconnect(){
        if( mMarca == STARMICRONICS ){
            BasculaStarMicronics.getInstance().disconnect();
        } else if( mMarca == TORREY ) {
            BasculaTorrey.getInstance().disconnect();
        }
    }


}
