/*
 * Holds typed references to the views of the item_venta_devolucion layout, so callers reach them
 * without repeated lookups. Either inflate overload builds the view tree and hands it to bind.
 * bind can also be called directly on a view inflated elsewhere. It finds every required child by
 * id and passes them all to the private constructor. All fields are final and set once, so a
 * binding stays tied to the one tree it was built from. If any required child is absent, bind
 * throws instead of returning a partly filled binding.
 */
package tablet.sp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import tablet.sp.R;
import tablet.sp.widgets.WidgetSpinner;

public final class ItemVentaDevolucionBinding implements ViewBinding {

    /**
     * Root of the inflated tree and the value getRoot returns; it is the same object as linear,
     * because bind casts the root for both.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextInputLayout lblCantidad;

    @NonNull
    public final TextInputLayout lblDescripcion;

    /**
     * Not a separate child: bind fills it by casting the root view, so it refers to the same
     * LinearLayout as getRoot.
     */
    @NonNull
    public final LinearLayout linear;

    @NonNull
    public final WidgetSpinner spinnerMotivo;

    @NonNull
    public final EditText txtCantidad;

    @NonNull
    public final EditText txtDescripcion;

    @NonNull
    public final TextView txtDiasVigencia;

    @NonNull
    public final TextView txtPrecioVenta;

    @NonNull
    public final TextView txtProducto;

    @NonNull
    public final TextView txtRestante;

    @NonNull
    public final TextView txtVigencia;

    private ItemVentaDevolucionBinding(@NonNull LinearLayout rootView, @NonNull TextInputLayout lblCantidad,
            @NonNull TextInputLayout lblDescripcion, @NonNull LinearLayout linear,
            @NonNull WidgetSpinner spinnerMotivo, @NonNull EditText txtCantidad, @NonNull EditText txtDescripcion,
            @NonNull TextView txtDiasVigencia, @NonNull TextView txtPrecioVenta, @NonNull TextView txtProducto,
            @NonNull TextView txtRestante, @NonNull TextView txtVigencia) {
        this.rootView = rootView;
        this.lblCantidad = lblCantidad;
        this.lblDescripcion = lblDescripcion;
        this.linear = linear;
        this.spinnerMotivo = spinnerMotivo;
        this.txtCantidad = txtCantidad;
        this.txtDescripcion = txtDescripcion;
        this.txtDiasVigencia = txtDiasVigencia;
        this.txtPrecioVenta = txtPrecioVenta;
        this.txtProducto = txtProducto;
        this.txtRestante = txtRestante;
        this.txtVigencia = txtVigencia;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemVentaDevolucionBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no container layout params and is left
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemVentaDevolucionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Always inflates with attach false and adds the view afterwards, so bind receives the
        // item root rather than parent. A non-null parent still lets the inflater build fitting
        // layout params. attachToParent true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.item_venta_devolucion, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemVentaDevolucionBinding bind(@NonNull View rootView) {
        // id always holds the id being searched, so when the labeled block is left early it names
        // the first missing view.
        int id;
        missingId: {
            id = R.id.lblCantidad;
            // Lookups run in a fixed order; the first null one breaks out of the block and the
            // remaining lookups are skipped.
            TextInputLayout lblCantidad = ViewBindings.findChildViewById(rootView, id);
            if (lblCantidad == null) {
                break missingId;
            }

            id = R.id.lblDescripcion;
            TextInputLayout lblDescripcion = ViewBindings.findChildViewById(rootView, id);
            if (lblDescripcion == null) {
                break missingId;
            }

            // Casts the root itself rather than searching for it; a root that is not a
            // LinearLayout throws ClassCastException here.
            LinearLayout linear = (LinearLayout) rootView;

            id = R.id.spinnerMotivo;
            WidgetSpinner spinnerMotivo = ViewBindings.findChildViewById(rootView, id);
            if (spinnerMotivo == null) {
                break missingId;
            }

            id = R.id.txtCantidad;
            EditText txtCantidad = ViewBindings.findChildViewById(rootView, id);
            if (txtCantidad == null) {
                break missingId;
            }

            id = R.id.txtDescripcion;
            EditText txtDescripcion = ViewBindings.findChildViewById(rootView, id);
            if (txtDescripcion == null) {
                break missingId;
            }

            id = R.id.txtDiasVigencia;
            TextView txtDiasVigencia = ViewBindings.findChildViewById(rootView, id);
            if (txtDiasVigencia == null) {
                break missingId;
            }

            id = R.id.txtPrecioVenta;
            TextView txtPrecioVenta = ViewBindings.findChildViewById(rootView, id);
            if (txtPrecioVenta == null) {
                break missingId;
            }

            id = R.id.txtProducto;
            TextView txtProducto = ViewBindings.findChildViewById(rootView, id);
            if (txtProducto == null) {
                break missingId;
            }

            id = R.id.txtRestante;
            TextView txtRestante = ViewBindings.findChildViewById(rootView, id);
            if (txtRestante == null) {
                break missingId;
            }

            id = R.id.txtVigencia;
            TextView txtVigencia = ViewBindings.findChildViewById(rootView, id);
            if (txtVigencia == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded, so every argument to the constructor is
            // non-null.
            return new ItemVentaDevolucionBinding((LinearLayout) rootView, lblCantidad, lblDescripcion, linear,
                    spinnerMotivo, txtCantidad, txtDescripcion, txtDiasVigencia, txtPrecioVenta, txtProducto,
                    txtRestante, txtVigencia);
        }
        // Turns the numeric id into its resource name in package:type/entry form, so a missing
        // txtVigencia is reported by that name rather than as a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
