/*
 * Serves as a base activity. It keeps KEYCODE_BACK away from super.onKeyDown, so the default
 * handling there never sees it, and passes activity results through unchanged. On the permission
 * callback for request code 12 it calls App.checkPermissions again, which asks for whichever
 * permissions are still missing.
 */
package tablet.sp;

import android.content.Intent;
import android.view.KeyEvent;

import androidx.appcompat.app.AppCompatActivity;

public class BaseActivity extends AppCompatActivity {

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) { // MAnda a llamar a "onActivityResult"
        super.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) { // Recibe la orden desde "startActivityForResult"
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // The cast requires App to be registered as this application's class.
        final App app = (App) getApplication();
        switch (requestCode) {
            case 12:
                // empty arrays: a request made while another is pending was cancelled
                if (permissions.length > 0) app.checkPermissions(this);
                break;
        }
    }
}
