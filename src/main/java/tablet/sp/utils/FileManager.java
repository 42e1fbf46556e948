/*
 * Creates and locates folders under the app's internal files directory, and deletes single files.
 * createFolderApp sets up a fixed list of subfolders. The two getDirectory variants build the path
 * to one folder, taking the base directory either from the Context given or from the activity held
 * by LifecycleObserver.
 */
package tablet.sp.utils;

import android.app.Activity;
import android.content.Context;

import java.io.File;

import tablet.sp.lifecycle.LifecycleObserver;

import timber.log.Timber;

public class FileManager {

    private static final String TAG = "FileManager";

    /**
     * Separator read from the system property; only getDirectory(Context) uses it.
     */
    private static final String SEPARATOR = System.getProperty("file.separator");
    public static final String FOLDER_CATALOG = "Catalogs";
    public static final String FOLDER_REPORTS = "Reports";

    FileManager(){
        Timber.tag(TAG).d( "Constructor");
    }

    /**
     * mkdirs returns false for a folder that already exists and the result is ignored, so calling
     * this again leaves existing folders as they are.
     */
    public static void createFolderApp(Context context) {
        Timber.tag(TAG).d( "Create folders");
        new File(context.getFilesDir() + "/logo").mkdirs();
        new File(context.getFilesDir() + "/users").mkdirs();

        new File(context.getFilesDir() + "/packages").mkdirs();
        new File(context.getFilesDir() + "/products").mkdirs();
        new File(context.getFilesDir() + "/modifiers").mkdirs();

        new File(context.getFilesDir() + "/apk").mkdirs();

        new File(context.getFilesDir() + "/docs").mkdirs();

        new File(context.getFilesDir() + "/backup").mkdirs();
    }

    public static String getDirectory(String nameFolder) {
        // The base path comes from the activity held by LifecycleObserver, so one must be held
        // there; the folder is only named here, not created.
        Activity activity = LifecycleObserver.getInstance().currentActivity.get();
        File directory = new File(activity.getFilesDir() + "/" + nameFolder);
        return directory.getAbsolutePath();
    }

    /**
     * Returns false for a file that does not exist, otherwise the result of File.delete().
     */
    public static boolean deleteFile(File file) {
        if (!file.exists()) {
            return false;
        } else {
            return file.delete();
        }
    }

    public static String getDirectory(Context context) {
        String path = context.getFilesDir() + SEPARATOR + "docs";
        File directory = new File(path);

        // The docs path is returned whether it already existed, was just created or mkdirs failed;
        // only the log line differs.
        if (!directory.exists()){
            if (directory.mkdirs()) {
                Timber.d("Create folder app");
                return path;
            }
            Timber.d("Error while created folder");
        }
        return path;
    }
}
