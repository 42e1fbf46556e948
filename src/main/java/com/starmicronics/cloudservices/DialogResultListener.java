package com.starmicronics.cloudservices;

import android.os.Bundle;

/**
 * Receives what a dialog of this package was closed with; tag names the dialog.
 */
public interface DialogResultListener {
    void onDialogResult(String tag, Bundle data);
}
