/*
 * Inflates the dialog_licencia layout, or binds a view that already holds it, and exposes one
 * button and four EditTexts as final fields. Callers go through inflate or bind, since the
 * constructor is private. bind calls the constructor only after every lookup has found its view,
 * so no field of a live instance is null.
 */
package tablet.sp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tablet.sp.R;
import tablet.sp.R;

public final class DialogLicenciaBinding implements ViewBinding {
    /**
     * Private; callers reach it only through getRoot, which returns the same LinearLayout that
     * bind received.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnActualizar;

    @NonNull
    public final EditText txtLicense1;

    @NonNull
    public final EditText txtLicense2;

    @NonNull
    public final EditText txtLicense3;

    @NonNull
    public final EditText txtLicense4;

    private DialogLicenciaBinding(@NonNull LinearLayout rootView, @NonNull Button btnActualizar,
            @NonNull EditText txtLicense1, @NonNull EditText txtLicense2,
            @NonNull EditText txtLicense3, @NonNull EditText txtLicense4) {
        this.rootView = rootView;
        this.btnActualizar = btnActualizar;
        this.txtLicense1 = txtLicense1;
        this.txtLicense2 = txtLicense2;
        this.txtLicense3 = txtLicense3;
        this.txtLicense4 = txtLicense4;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogLicenciaBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent and no attachment, so the root comes back
        // detached and gets no layout parameters from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogLicenciaBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false makes inflate return the layout root itself, which is
        // the view bind casts to LinearLayout.
        View root = inflater.inflate(R.layout.dialog_licencia, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent set to true makes this call throw.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogLicenciaBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that the first missing view can be reported.
        int id;
        // The five lookups run in a fixed order, and the first null ends the block. If txtLicense3
        // is absent, id holds R.id.txtLicense3 at the break, and txtLicense4 is never looked up.
        missingId: {
            id = R.id.btnActualizar;
            Button btnActualizar = ViewBindings.findChildViewById(rootView, id);
            if (btnActualizar == null) {
                break missingId;
            }

            id = R.id.txtLicense1;
            // If a view with this id exists but is not an EditText, this assignment throws
            // ClassCastException instead of reaching the missing-view message.
            EditText txtLicense1 = ViewBindings.findChildViewById(rootView, id);
            if (txtLicense1 == null) {
                break missingId;
            }

            id = R.id.txtLicense2;
            EditText txtLicense2 = ViewBindings.findChildViewById(rootView, id);
            if (txtLicense2 == null) {
                break missingId;
            }

            id = R.id.txtLicense3;
            EditText txtLicense3 = ViewBindings.findChildViewById(rootView, id);
            if (txtLicense3 == null) {
                break missingId;
            }

            id = R.id.txtLicense4;
            EditText txtLicense4 = ViewBindings.findChildViewById(rootView, id);
            if (txtLicense4 == null) {
                break missingId;
            }

            // Reached only when all five views were found; the root cast throws ClassCastException
            // for a root that is not a LinearLayout.
            return new DialogLicenciaBinding((LinearLayout) rootView, btnActualizar, txtLicense1,
                    txtLicense2, txtLicense3, txtLicense4);
        }
        // getResourceName returns the full package:type/entry name, so the message ends with
        // something like ":id/txtLicense3".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
