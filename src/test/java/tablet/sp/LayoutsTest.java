package tablet.sp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Every layout of the app inflates, each in a fresh activity: through its binding class where it has
 * one, else LayoutInflater. activity_frame and activity_auditor hold the drawer fragment that needs
 * its own activity; they are inflated when those activities start.
 */
@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {

    public static class Host extends AppCompatActivity {
        @Override
        protected void onCreate(android.os.Bundle b) {
            setTheme(R.style.AppTheme_NoActionBar);
            super.onCreate(b);
        }
    }

    static String bindingClass(String layout) {
        StringBuilder sb = new StringBuilder("tablet.sp.databinding.");
        for (String p : layout.split("_")) sb.append(Character.toUpperCase(p.charAt(0))).append(p.substring(1));
        return sb.append("Binding").toString();
    }

    @Test
    public void everyLayoutInflates() throws Exception {
        String[] files = new File("src/main/res/layout").list();
        assertTrue(files.length > 250);
        List<String> failures = new ArrayList<>();
        for (String file : files) {
            String name = file.replace(".xml", "");
            if (name.equals("activity_frame") || name.equals("activity_auditor")) continue;
            try {
                LayoutInflater inflater = LayoutInflater.from(Robolectric.buildActivity(Host.class).setup().get());
                Class<?> binding;
                try {
                    binding = Class.forName(bindingClass(name));
                } catch (ClassNotFoundException e) {
                    binding = null;
                }
                if (binding != null)
                    binding.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class).invoke(null, inflater, null, false);
                else
                    inflater.inflate(R.layout.class.getField(name).getInt(null), null, false);
            } catch (Throwable t) {
                Throwable cause = t;
                while (cause.getCause() != null) cause = cause.getCause();
                failures.add(name + ": " + cause);
            }
        }
        assertEquals(new ArrayList<String>(), failures);
    }
}
