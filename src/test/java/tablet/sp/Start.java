package tablet.sp;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/**
 * The start command (README): launches LauncherActivity as Android's launcher does, lets the splash
 * run and prints the screen it lands on.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    /** Draws the window a few frames while time passes, as the display would, so view animations run. */
    static void frames(Activity a, long millis) {
        View root = a.getWindow().getDecorView();
        Bitmap bmp = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        for (long t = 0; t <= millis; t += 100) {
            root.draw(new Canvas(bmp));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    static void texts(View v, StringBuilder out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0)
            out.append("  ").append(((TextView) v).getText()).append('\n');
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
    }

    /** Launches LauncherActivity and follows each activity it starts; returns the last one. */
    public static Activity launch() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Activity current = Robolectric.buildActivity(LauncherActivity.class, main).setup().get();
        frames(current, 1500);
        Intent next;
        while ((next = shadowOf(current).getNextStartedActivity()) != null) {
            if (next.getComponent() == null) continue; // e.g. the permission prompt
            try {
                Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, next).setup();
                current = c.get();
                shadowOf(Looper.getMainLooper()).idle();
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException("missing class " + next.getComponent().getClassName(), e);
            }
        }
        return current;
    }

    @Test
    public void start() {
        Flow.servers();
        Flow.reset();
        Activity landed = launch();
        assertNotNull(landed);
        StringBuilder out = new StringBuilder("Landed on ").append(landed.getClass().getName()).append('\n');
        texts(landed.getWindow().getDecorView(), out);
        System.out.println(out);
    }
}
