/*
 * Lazily loads the current user from the local SQLite database and caches it in a process-wide
 * singleton. The first getUser call reads the latest attendance row to get the user id, then reads
 * that user's name, image, skin color and template. It then checks a permission on menu 8 to set
 * the inventory flag.
 */
package tablet.sp.sessions;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import tablet.sp.bean.BeanUser;
import tablet.sp.db.DatabaseManager;

public class SessionUser {
    private BeanUser user;
    private static SessionUser instance;

    private SessionUser() {
    }

    /**
     * Synchronized, so concurrent first calls still create only one instance.
     */
    public static synchronized SessionUser getInstance() {
        if (instance == null) {
            instance = new SessionUser();
        }
        return instance;
    }

    public BeanUser getUser() {
        // The user is loaded once per process. Later calls return the cached object even if the
        // tables change afterwards.
        if (this.user == null) {
            this.user = new BeanUser();
            SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
            Cursor rs = null;

            // Takes the user from the attendance row with the highest id_asistencia. With no rows,
            // id_usu keeps the BeanUser default and the queries below use that value.
            rs = db.rawQuery("select id_usu from tab_asistencias order by id_asistencia desc limit 1", null);
            if (rs.moveToFirst()) {
                this.user.id_usu = rs.getInt(rs.getColumnIndexOrThrow("id_usu"));
            }
            rs.close();

            String sql = "SELECT id_usu, " +
                    "(nom_usu || ' ' || apat_usu || ' ' || amat_usu) AS nom_usu, " +
                    "imagen_usu, skincolor_usu, template_usu \r\n" +
                    "FROM tab_usuarios \r\n" +
                    "WHERE id_usu = " + this.user.id_usu;

            rs = db.rawQuery(sql, null);
            if (rs.moveToFirst()) {
                this.user.nom_usu = rs.getString(rs.getColumnIndexOrThrow("nom_usu"));
                this.user.imagen_usu = rs.getString(rs.getColumnIndexOrThrow("imagen_usu"));
                this.user.skincolor_usu = rs.getString(rs.getColumnIndexOrThrow("skincolor_usu"));
                this.user.template_usu = rs.getString(rs.getColumnIndexOrThrow("template_usu"));
                // An empty skin color is replaced by a fixed default.
                if (this.user.skincolor_usu.isEmpty()) {
                    this.user.skincolor_usu = "#97C249";
                }
            }
            rs.close();

            // Only the user's permission entry for menu 8 sets view_inventary to true; otherwise
            // the flag keeps its default.
            sql = "SELECT id_menu FROM tab_menus WHERE id_menu = 8 " +
                    "     AND id_menu IN(SELECT id_menu " +
                    "                     FROM tab_usuariosPermisos " +
                    "                     WHERE id_usu = " + this.user.id_usu + ") " +
                    "ORDER BY orden_menu";
            rs = db.rawQuery(sql, null);
            if (rs.moveToFirst()) {
                this.user.view_inventary = true;
            }
            rs.close();

            // Pairs with the openDatabase call above.
            DatabaseManager.getInstance().closeDatabase();
        }

        return this.user;
    }
}
