/*
 * Holds the views of item_vta_pagos_content, the content row that ItemVtaPagosBinding wraps inside
 * its swipe layout; it can also be inflated on its own. bind resolves six required children under
 * a LinearLayout root in a fixed order. Only when all are present does it build the binding;
 * otherwise it throws naming the first absent id.
 */
package tablet.sp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tablet.sp.R;

public final class ItemVtaPagosContentBinding implements ViewBinding {

    /**
     * The LinearLayout passed to bind; when bound through ItemVtaPagosBinding this is the
     * smContentView child of the swipe layout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout linearComission;

    @NonNull
    public final TextView txtCantidad;

    @NonNull
    public final TextView txtCantidadCommision;

    @NonNull
    public final TextView txtCommision;

    @NonNull
    public final TextView txtNombre;

    @NonNull
    public final TextView txtTypeTarjeta;

    private ItemVtaPagosContentBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout linearComission,
            @NonNull TextView txtCantidad, @NonNull TextView txtCantidadCommision, @NonNull TextView txtCommision,
            @NonNull TextView txtNombre, @NonNull TextView txtTypeTarjeta) {
        this.rootView = rootView;
        this.linearComission = linearComission;
        this.txtCantidad = txtCantidad;
        this.txtCantidadCommision = txtCantidadCommision;
        this.txtCommision = txtCommision;
        this.txtNombre = txtNombre;
        this.txtTypeTarjeta = txtTypeTarjeta;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemVtaPagosContentBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, giving a detached row with no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemVtaPagosContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToParent true requires a non-null parent, since addView is then called on it.
        View root = inflater.inflate(R.layout.item_vta_pagos_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemVtaPagosContentBinding bind(@NonNull View rootView) {
        int id;
        // Labeled block: any break leaves id set to the lookup that failed, and control falls to
        // the throw below.
        missingId: {
            id = R.id.linearComission;
            // If the view under an id has a different type, the assignment from the generic lookup
            // throws ClassCastException rather than the missing-id exception.
            LinearLayout linearComission = ViewBindings.findChildViewById(rootView, id);
            if (linearComission == null) {
                break missingId;
            }

            id = R.id.txtCantidad;
            TextView txtCantidad = ViewBindings.findChildViewById(rootView, id);
            if (txtCantidad == null) {
                break missingId;
            }

            id = R.id.txtCantidadCommision;
            TextView txtCantidadCommision = ViewBindings.findChildViewById(rootView, id);
            if (txtCantidadCommision == null) {
                break missingId;
            }

            id = R.id.txtCommision;
            TextView txtCommision = ViewBindings.findChildViewById(rootView, id);
            if (txtCommision == null) {
                break missingId;
            }

            id = R.id.txtNombre;
            TextView txtNombre = ViewBindings.findChildViewById(rootView, id);
            if (txtNombre == null) {
                break missingId;
            }

            id = R.id.txtTypeTarjeta;
            TextView txtTypeTarjeta = ViewBindings.findChildViewById(rootView, id);
            if (txtTypeTarjeta == null) {
                break missingId;
            }

            // The root is cast again for the constructor; a root that is not a LinearLayout throws
            // ClassCastException here even after all lookups passed.
            return new ItemVtaPagosContentBinding((LinearLayout) rootView, linearComission, txtCantidad,
                    txtCantidadCommision, txtCommision, txtNombre, txtTypeTarjeta);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
