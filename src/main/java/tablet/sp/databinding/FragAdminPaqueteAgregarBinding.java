/*
 * Binds the frag_admin_paquete_agregar layout to typed final fields for its thirteen child views
 * and its LinearLayout root. inflate builds the layout, optionally attaches it to a parent, and
 * passes the root to bind. bind resolves each child ID in field order and throws on the first
 * missing one; otherwise the private constructor stores the references and getRoot returns the
 * root.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tablet.sp.R;
import tablet.sp.R;
import tablet.sp.widgets.swipermenurecyclerview.SwipeMenuRecyclerView;

/**
 * Clase para interactuar con la vista frag_admin_paquete_agregar.xml
 */
public final class FragAdminPaqueteAgregarBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnAddProd;

    @NonNull
    public final Button btnClave;

    @NonNull
    public final TextView lblCantidad;

    @NonNull
    public final TextView lblClave;

    @NonNull
    public final TextView lblNombre;

    @NonNull
    public final TextView lblPrecioVenta;

    @NonNull
    public final LinearLayout linearCab;

    /**
     * Declared as the project SwipeMenuRecyclerView type, so the view with ID recycler in this
     * layout must be that class or a subclass for bind to succeed.
     */
    @NonNull
    public final SwipeMenuRecyclerView recycler;

    @NonNull
    public final EditText txtClave;

    @NonNull
    public final EditText txtCodigoBarras;

    @NonNull
    public final EditText txtNombre;

    @NonNull
    public final EditText txtTotal;

    @NonNull
    public final EditText txtTotalPaquete;

    /**
     * Private; it is reached only from bind after every argument has been found, and it only
     * copies the references.
     */
    private FragAdminPaqueteAgregarBinding(@NonNull LinearLayout rootView, @NonNull Button btnAddProd,
            @NonNull Button btnClave, @NonNull TextView lblCantidad, @NonNull TextView lblClave,
            @NonNull TextView lblNombre, @NonNull TextView lblPrecioVenta,
            @NonNull LinearLayout linearCab, @NonNull SwipeMenuRecyclerView recycler,
            @NonNull EditText txtClave, @NonNull EditText txtCodigoBarras, @NonNull EditText txtNombre,
            @NonNull EditText txtTotal, @NonNull EditText txtTotalPaquete) {
        this.rootView = rootView;
        this.btnAddProd = btnAddProd;
        this.btnClave = btnClave;
        this.lblCantidad = lblCantidad;
        this.lblClave = lblClave;
        this.lblNombre = lblNombre;
        this.lblPrecioVenta = lblPrecioVenta;
        this.linearCab = linearCab;
        this.recycler = recycler;
        this.txtClave = txtClave;
        this.txtCodigoBarras = txtCodigoBarras;
        this.txtNombre = txtNombre;
        this.txtTotal = txtTotal;
        this.txtTotalPaquete = txtTotalPaquete;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragAdminPaqueteAgregarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragAdminPaqueteAgregarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false so the returned view is the layout root, not parent,
        // while parent still supplies layout params when present.
        View root = inflater.inflate(R.layout.frag_admin_paquete_agregar, parent, false);
        // parent must be non-null whenever attachToParent is true, since it is dereferenced here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run from btnAddProd to txtTotalPaquete, so if btnClave and txtNombre were both
     * absent, the exception would name only btnClave.
     */
    @NonNull
    public static FragAdminPaqueteAgregarBinding bind(@NonNull View rootView) {
        int viewId;
        missingId: {
        viewId = R.id.btnAddProd;
        Button btnAddProd = ViewBindings.findChildViewById(rootView, viewId);
        if (btnAddProd == null) {
            break missingId;
        }

        viewId = R.id.btnClave;
        Button btnClave = ViewBindings.findChildViewById(rootView, viewId);
        if (btnClave == null) {
            break missingId;
        }

        viewId = R.id.lblCantidad;
        TextView lblCantidad = ViewBindings.findChildViewById(rootView, viewId);
        if (lblCantidad == null) {
            break missingId;
        }

        viewId = R.id.lblClave;
        TextView lblClave = ViewBindings.findChildViewById(rootView, viewId);
        if (lblClave == null) {
            break missingId;
        }

        viewId = R.id.lblNombre;
        TextView lblNombre = ViewBindings.findChildViewById(rootView, viewId);
        if (lblNombre == null) {
            break missingId;
        }

        viewId = R.id.lblPrecioVenta;
        TextView lblPrecioVenta = ViewBindings.findChildViewById(rootView, viewId);
        if (lblPrecioVenta == null) {
            break missingId;
        }

        viewId = R.id.linearCab;
        LinearLayout linearCab = ViewBindings.findChildViewById(rootView, viewId);
        if (linearCab == null) {
            break missingId;
        }

        viewId = R.id.recycler;
        // The generic lookup result is cast at this assignment, so a plain RecyclerView under this
        // ID would throw ClassCastException rather than the missing-view error.
        SwipeMenuRecyclerView recycler = ViewBindings.findChildViewById(rootView, viewId);
        if (recycler == null) {
            break missingId;
        }

        viewId = R.id.txtClave;
        EditText txtClave = ViewBindings.findChildViewById(rootView, viewId);
        if (txtClave == null) {
            break missingId;
        }

        viewId = R.id.txtCodigoBarras;
        EditText txtCodigoBarras = ViewBindings.findChildViewById(rootView, viewId);
        if (txtCodigoBarras == null) {
            break missingId;
        }

        viewId = R.id.txtNombre;
        EditText txtNombre = ViewBindings.findChildViewById(rootView, viewId);
        if (txtNombre == null) {
            break missingId;
        }

        viewId = R.id.txtTotal;
        EditText txtTotal = ViewBindings.findChildViewById(rootView, viewId);
        if (txtTotal == null) {
            break missingId;
        }

        viewId = R.id.txtTotalPaquete;
        EditText txtTotalPaquete = ViewBindings.findChildViewById(rootView, viewId);
        if (txtTotalPaquete == null) {
            break missingId;
        }

        // All thirteen children were found; the cast of the root to LinearLayout is the last check
        // and fails with ClassCastException for any other root type.
        return new FragAdminPaqueteAgregarBinding((LinearLayout) rootView, btnAddProd, btnClave,
                lblCantidad, lblClave, lblNombre, lblPrecioVenta, linearCab, recycler, txtClave,
                txtCodigoBarras, txtNombre, txtTotal, txtTotalPaquete);
        }
        // viewId still holds the ID that failed, and its resource name, for example one ending in
        // id/btnClave, goes into the message.
        String missingId = rootView.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
