/*
 * Static SQLite helpers built on the shared DatabaseManager. They build keys made of a
 * three-character prefix and a zero-padded number, test whether a key exists, compute the next
 * integer id, set a row's id_sinc and run any statement. Methods without a database parameter open
 * the connection themselves and close it in a finally block, which keeps the manager's open count
 * balanced. ObtenerMaxID uses the caller's handle instead.
 */
package tablet.sp.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class DBUtils {

    DBUtils() {

    }

    /*
    --------------------------------------------------------------------------------------------------------
    ▬▬▬▬▬▬▬ Genera la Clave para el Objeto de la Base de Datos ▬▬▬▬▬▬
    --------------------------------------------------------------------------------------------------------
    Tabla           → Nombre de la tabla a consultar.
    Campo_Clave     → Nombre del campo Clave de la tabla.
    SubClave        → Son los 3 caracteres para identificar a que le pertenece esa clave; la consulta agrega '%' para realizar la comparación.
    Example -> 'LIC'
    */
    public static String GenerarClave(String Tabla, String Campo_Clave, String SubClave) {
        int clave = 0;
        // Nine characters are read from position 4, which skips the three-character prefix.
        // Suffixes containing letters are ignored, and the rest are sorted as integers so that
        // CLI000100 ranks above CLI000099; only the top row is read.
        String sqlQuery = "SELECT SUBSTR(" + Campo_Clave + ",4,9) AS CLAVE FROM " + Tabla + " WHERE " + Campo_Clave + " LIKE '" + SubClave + "%' AND SUBSTR(" + Campo_Clave + ", 4, 9) NOT GLOB '*[A-Za-z]*' ORDER BY CAST(SUBSTR(" + Campo_Clave + ", 4, 9) AS INT) DESC LIMIT 1;";

        Cursor c = DatabaseManager.getInstance().openDatabase().rawQuery(sqlQuery, null);
        try {
            if (c.moveToFirst()) {
                clave = Integer.parseInt(c.getString(c.getColumnIndexOrThrow("CLAVE")));
            }
        } finally {
            c.close();
            DatabaseManager.getInstance().closeDatabase();
        }
        // When no row matches, clave stays 0, so the first key ends in 1.
        clave = clave + 1;

        // Pads the number to six digits. For example, 'CLI000041' reads 41, which becomes 42; that
        // has two digits and gets four zeros, giving 'CLI000042'. Numbers of six or more digits
        // get no padding.
        int count = String.valueOf(clave).length();
        if (count == 1) {
            SubClave = SubClave + "00000";
        } else if (count == 2) {
            SubClave = SubClave + "0000";
        } else if (count == 3) {
            SubClave = SubClave + "000";
        } else if (count == 4) {
            SubClave = SubClave + "00";
        } else if (count == 5) {
            SubClave = SubClave + "0";
        }

        return SubClave + clave;
    }

    public static boolean ExisteClave(String Tabla, String Campo_Clave, String NumKey, String SubClave) {
        boolean Existe = false;

        // SubClave is appended verbatim after the closing quote, so it must be empty or a valid
        // SQL continuation such as an extra AND condition.
        String sqlQuery = "SELECT COUNT(*) AS TOTAL FROM " + Tabla + " WHERE " + Campo_Clave + " = '" + NumKey + "'" + SubClave;
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        try {
            Cursor c = db.rawQuery(sqlQuery, null);
            c.moveToFirst();

            if (c.getInt(0) > 0) {
                Existe = true;
            }
            c.close();
        } finally {
            DatabaseManager.getInstance().closeDatabase();
        }
        return Existe;
    }

    public static int ObtenerMaxID(SQLiteDatabase db, String Tabla, String Campo_ID) {
        // IFNULL turns the MAX of an empty table into 0, so the result is 1 there; with a highest
        // id of 56 it is 57. The cursor is closed here, but the database stays open for the
        // caller.
        String sqlQuery = "SELECT IFNULL(MAX(" + Campo_ID + "),0)+1 FROM " + Tabla;
        Cursor c = db.rawQuery(sqlQuery, null);
        int Mid = 1;
        if (c.moveToFirst()) {
            Mid = c.getInt(0);
        }
        c.close();
        return Mid;
    }

    public static void UpdateId_Sinc(String Tabla, String Campo_ID, int value_id, int id_sinc) {
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        try {
            db.execSQL("UPDATE " + Tabla + " SET id_sinc = " + id_sinc + " WHERE " + Campo_ID + " = " + value_id);
        } finally {
            DatabaseManager.getInstance().closeDatabase();
        }
    }

    public static void ExecQuery(String sqlQuery) {
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        try {
            db.execSQL(sqlQuery);
        } finally {
            DatabaseManager.getInstance().closeDatabase();
        }
    }

}
