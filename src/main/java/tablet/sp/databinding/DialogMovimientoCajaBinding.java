/*
 * Inflates or binds the dialog_movimiento_caja layout and holds nine of its views: an
 * AppCompatImageView, three Buttons, a WidgetSpinner, two EditTexts and two TextViews. Both
 * inflate overloads finish in bind. bind checks each view in field order and throws on the first
 * one missing, so a returned instance has every field non-null.
 */
package tablet.sp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tablet.sp.R;
import tablet.sp.R;
import tablet.sp.widgets.WidgetSpinner;

public final class DialogMovimientoCajaBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView btnCerrar;

    @NonNull
    public final Button btnGuardar;

    @NonNull
    public final Button btnImprimir;

    @NonNull
    public final Button btnImprimirBT;

    /**
     * Typed as WidgetSpinner, so the view under R.id.spinnerTpoMovimiento must be of that type, or
     * bind throws ClassCastException.
     */
    @NonNull
    public final WidgetSpinner spinnerTpoMovimiento;

    @NonNull
    public final EditText txtDescripcion;

    @NonNull
    public final TextView txtEfectivo;

    @NonNull
    public final EditText txtMonto;

    @NonNull
    public final TextView txtTitle;

    private DialogMovimientoCajaBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatImageView btnCerrar, @NonNull Button btnGuardar,
            @NonNull Button btnImprimir, @NonNull Button btnImprimirBT,
            @NonNull WidgetSpinner spinnerTpoMovimiento, @NonNull EditText txtDescripcion,
            @NonNull TextView txtEfectivo, @NonNull EditText txtMonto, @NonNull TextView txtTitle) {
        this.rootView = rootView;
        this.btnCerrar = btnCerrar;
        this.btnGuardar = btnGuardar;
        this.btnImprimir = btnImprimir;
        this.btnImprimirBT = btnImprimirBT;
        this.spinnerTpoMovimiento = spinnerTpoMovimiento;
        this.txtDescripcion = txtDescripcion;
        this.txtEfectivo = txtEfectivo;
        this.txtMonto = txtMonto;
        this.txtTitle = txtTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogMovimientoCajaBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent and no attachment, so the root is detached and has no layout parameters
        // from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogMovimientoCajaBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attach false, the inflater returns the layout root itself rather than the parent,
        // and that root is what bind receives.
        View root = inflater.inflate(R.layout.dialog_movimiento_caja, parent, false);
        // Attaching is done here by hand, which requires a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogMovimientoCajaBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that the first missing view can be reported.
        int id;
        // Nine lookups in fixed order, each setting id first. For example, if btnImprimir and
        // txtMonto are both missing, the break comes at btnImprimir, and txtMonto is never
        // searched or reported.
        missingId: {
            id = R.id.btnCerrar;
            AppCompatImageView btnCerrar = ViewBindings.findChildViewById(rootView, id);
            if (btnCerrar == null) {
                break missingId;
            }

            id = R.id.btnGuardar;
            Button btnGuardar = ViewBindings.findChildViewById(rootView, id);
            if (btnGuardar == null) {
                break missingId;
            }

            id = R.id.btnImprimir;
            Button btnImprimir = ViewBindings.findChildViewById(rootView, id);
            if (btnImprimir == null) {
                break missingId;
            }

            id = R.id.btnImprimirBT;
            Button btnImprimirBT = ViewBindings.findChildViewById(rootView, id);
            if (btnImprimirBT == null) {
                break missingId;
            }

            id = R.id.spinnerTpoMovimiento;
            // A view under this id of any type other than WidgetSpinner makes this assignment
            // throw ClassCastException.
            WidgetSpinner spinnerTpoMovimiento = ViewBindings.findChildViewById(rootView, id);
            if (spinnerTpoMovimiento == null) {
                break missingId;
            }

            id = R.id.txtDescripcion;
            EditText txtDescripcion = ViewBindings.findChildViewById(rootView, id);
            if (txtDescripcion == null) {
                break missingId;
            }

            id = R.id.txtEfectivo;
            TextView txtEfectivo = ViewBindings.findChildViewById(rootView, id);
            if (txtEfectivo == null) {
                break missingId;
            }

            id = R.id.txtMonto;
            EditText txtMonto = ViewBindings.findChildViewById(rootView, id);
            if (txtMonto == null) {
                break missingId;
            }

            id = R.id.txtTitle;
            TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtTitle == null) {
                break missingId;
            }

            // The three Button arguments and the two EditText arguments share types, so only their
            // position decides which field each view fills; the order must match the constructor.
            return new DialogMovimientoCajaBinding((LinearLayout) rootView, btnCerrar, btnGuardar,
                    btnImprimir, btnImprimirBT, spinnerTpoMovimiento, txtDescripcion, txtEfectivo,
                    txtMonto, txtTitle);
        }
        // Builds the NullPointerException message from the full resource name of the last id
        // tried, which is the one that was missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
