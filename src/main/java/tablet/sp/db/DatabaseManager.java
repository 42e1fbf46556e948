/*
 * Holds one SQLiteOpenHelper for the whole process and hands out a single shared writable
 * SQLiteDatabase. That database is closed only after every caller that opened it has closed it
 * again. init must run before getInstance, which throws IllegalStateException otherwise. Each
 * openDatabase call must be matched by exactly one closeDatabase call.
 */
package tablet.sp.db;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseManager {

    public static DatabaseManager mInstance = null;
    private static SQLiteOpenHelper mDatabaseHelper;
    /**
     * Number of opens not yet matched by a close.
     */
    private int mOpenCounter;
    private SQLiteDatabase mDatabase;

    public static boolean isInitialized() {
        return mInstance != null;
    }

    /**
     * Initialize the database.
     *
     * @param helper is SQLOpenHelper
     */
    public static synchronized void init(SQLiteOpenHelper helper) {

        // Later calls are ignored, so the first helper passed stays in use.
        if (mInstance == null) {
            mInstance = new DatabaseManager();
            mDatabaseHelper = helper;
        }

    }

    /**
     * Get the class instance to access its methods.
     *
     * @return class
     */
    public static synchronized DatabaseManager getInstance() {
        if (mInstance == null) {
            throw new IllegalStateException("DatabaseManager is not initialized, call initializeInstance(..) method first.");
        }
        return mInstance;
    }

    public synchronized SQLiteDatabase openDatabase() {
        mOpenCounter++;
        // Only the first of overlapping opens fetches the database; nested openers get the same
        // handle.
        if (mOpenCounter == 1) {
            mDatabase = mDatabaseHelper.getWritableDatabase();
        }
        return mDatabase;
    }

    public synchronized void closeDatabase() {
        mOpenCounter--;
        // The database closes only when the count returns to zero, so an extra close call makes
        // the count negative and skips this.
        if (mOpenCounter == 0) {
            mDatabase.close();

        }
    }

}
