package tablet.sp.utils;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import tablet.sp.db.DatabaseManager;
import tablet.sp.model.Config;

/**
 * Process-wide holder for the installation's account, licence, branch, country, language and
 * version, read lazily from the first tab_config row. closeInstance() drops the cached values so
 * the next call reads them again.
 */
public class SessionManager {
    private static SessionManager instance;
    private Config config;

    private SessionManager() {
    }

    public static synchronized SessionManager getInstance() {
        if (instance == null) {
            instance = new SessionManager();
        }
        return instance;
    }

    public static synchronized void closeInstance() {
        instance = null;
    }

    /**
     * With no tab_config row the defaults of Config stand (version_config "" = not installed).
     */
    private synchronized Config getConfig() {
        if (config == null) {
            config = new Config();
            SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
            Cursor rs = db.rawQuery("SELECT id_cuenta, id_lic, id_sucursal, id_pais, id_idioma, version_config FROM tab_config LIMIT 1", null);
            if (rs.moveToFirst()) {
                config.id_cuenta = rs.getInt(0);
                config.id_lic = rs.getInt(1);
                config.id_sucursal = rs.getInt(2);
                config.id_pais = rs.getInt(3);
                config.id_idioma = rs.getInt(4);
                config.version_config = rs.isNull(5) ? "" : rs.getString(5);
            }
            rs.close();
            DatabaseManager.getInstance().closeDatabase();
        }
        return config;
    }

    public int getIdCuenta() {
        return getConfig().id_cuenta;
    }

    public int getIdLic() {
        return getConfig().id_lic;
    }

    public int getIdSucursal() {
        return getConfig().id_sucursal;
    }

    public int getIdPais() {
        return getConfig().id_pais;
    }

    public int getIdIdioma() {
        return getConfig().id_idioma;
    }

    public String getVersion_config() {
        return getConfig().version_config;
    }
}
