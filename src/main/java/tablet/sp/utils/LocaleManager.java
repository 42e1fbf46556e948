/*
 * Keeps one shared LocaleManager that maps numeric region ids to a Locale, a short code, a
 * language word and a localized language label. getLocale also makes the chosen Locale the process
 * default, applies it to the resources of the fragment or activity given, and then passes the
 * activity to DBInit.setSelectedLanguage. getLocaleLanguage and getResourceLanguage both write the
 * shared language field, so what they return for an unmapped id depends on earlier calls.
 */
package tablet.sp.utils;

import android.content.Context;
import android.content.res.Configuration;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import java.util.Locale;

import tablet.sp.R;
import tablet.sp.db.DBInit;

public class LocaleManager {
    private static LocaleManager instance;

    private Locale locale;
    private String language;

    /**
     * Created on the first call and returned again on every later call.
     */
    public static LocaleManager getInstance() {
        if (instance == null) {
            instance = new LocaleManager();
        }
        return instance;
    }

    /**
     * Ids 1 to 5 map to es-ES, en-EN, es-PE, es-CO and es-DO; any other id falls back to es-ES.
     */
    public Locale getLocale(int idRegion, AppCompatActivity activity, Fragment fragment) {
        if (idRegion == 1){
            locale = new Locale("es", "ES");
        } else if (idRegion == 2){
            locale = new Locale("en", "EN");
        } else if (idRegion == 3){
            locale = new Locale("es", "PE");
        } else if (idRegion == 4){
            locale = new Locale("es", "CO");
        } else if (idRegion == 5){
            locale = new Locale("es", "DO");
        } else {
            locale = new Locale("es", "ES");
        }
        // The default Locale is set before the configuration is applied, so formatting that reads
        // Locale.getDefault() follows the region as well.
        Locale.setDefault(locale);
        Configuration configuration = new Configuration();
        configuration.locale = locale;
        // When a fragment is passed, its resources are updated instead of the activity's; the
        // activity still goes to DBInit.setSelectedLanguage below in both cases.
        if (fragment != null){
            fragment.onConfigurationChanged(configuration);
            fragment.getResources().updateConfiguration(configuration, fragment.getResources().getDisplayMetrics());
        } else {
            activity.onConfigurationChanged(configuration);
            activity.getResources().updateConfiguration(configuration, activity.getResources().getDisplayMetrics());
        }
        DBInit.setSelectedLanguage(activity);
        return locale;
    }

    /**
     * Maps region ids 1 to 6 to a code. Region 2 gives "eng"; the others give "es", as getLocale
     * falls back to es-ES.
     */
    public String getLocaleCode(int idRegion) {
        String language = "es";
        if (idRegion == 1){
            language = "es";
        } else if (idRegion == 2){
            language = "eng";
        } else if (idRegion == 3){
            language = "es";
        } else if (idRegion == 4){
            language = "es";
        } else if (idRegion == 5){
            language = "es";
        } else if (idRegion == 6){
            language = "es";
        }
        return language;
    }

    /**
     * Id 2 gives "english" and ids 1 and 3 to 6 give "spanish"; any other id returns the language
     * field as the previous call of this method or getResourceLanguage left it, which is null
     * before any such call.
     */
    public String getLocaleLanguage(int idRegion) {
        if (idRegion == 1){
            language = "spanish";
        } else if (idRegion == 2){
            language = "english";
        } else if (idRegion == 3){
            language = "spanish";
        } else if (idRegion == 4){
            language = "spanish";
        } else if (idRegion == 5){
            language = "spanish";
        } else if (idRegion == 6){
            language = "spanish";
        }
        return language;
    }

    /**
     * Region 2 uses the ingles string, region 3 the peru string, and regions 1, 4, 5 and 6 the
     * espaniol string; other ids return the stored field, as in getLocaleLanguage.
     */
    public String getResourceLanguage(Context context, int idRegion) {
        if (idRegion == 1){
            language = context.getString(R.string.espaniol);
        } else if (idRegion == 2){
            language = context.getString(R.string.ingles);
        } else if (idRegion == 3){
            language = context.getString(R.string.peru);
        } else if (idRegion == 4){
            language = context.getString(R.string.espaniol);
        } else if (idRegion == 5){
            language = context.getString(R.string.espaniol);
        } else if (idRegion == 6){
            language = context.getString(R.string.espaniol);
        }
        return language;
    }

}
