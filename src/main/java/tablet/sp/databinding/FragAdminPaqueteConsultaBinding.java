/*
 * Binds the frag_admin_paquete_consulta layout by resolving its nine child views from a
 * LinearLayout root into non-null final fields: seven TextViews, a RecyclerView and an EditText.
 * inflate creates the view tree and delegates to bind. bind checks the IDs in field order and
 * throws a NullPointerException naming the first missing one, so every binding it returns has all
 * fields set.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tablet.sp.R;
import tablet.sp.R;

/**
 * Clase para interactuar con la vista frag_admin_paquete_consulta.xml
 */
public final class FragAdminPaqueteConsultaBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView lblClave;

    @NonNull
    public final TextView lblCodigoBarras;

    @NonNull
    public final TextView lblEstatus;

    @NonNull
    public final TextView lblImagen;

    @NonNull
    public final TextView lblNombre;

    @NonNull
    public final TextView lblPrecioVentaIVA;

    @NonNull
    public final TextView lblProductos;

    @NonNull
    public final RecyclerView recycler;

    @NonNull
    public final EditText txtBuscar;

    /**
     * Private; only bind calls it, after all nine views are found.
     */
    private FragAdminPaqueteConsultaBinding(@NonNull LinearLayout rootView, @NonNull TextView lblClave,
            @NonNull TextView lblCodigoBarras, @NonNull TextView lblEstatus,
            @NonNull TextView lblImagen, @NonNull TextView lblNombre,
            @NonNull TextView lblPrecioVentaIVA, @NonNull TextView lblProductos,
            @NonNull RecyclerView recycler, @NonNull EditText txtBuscar) {
        this.rootView = rootView;
        this.lblClave = lblClave;
        this.lblCodigoBarras = lblCodigoBarras;
        this.lblEstatus = lblEstatus;
        this.lblImagen = lblImagen;
        this.lblNombre = lblNombre;
        this.lblPrecioVentaIVA = lblPrecioVentaIVA;
        this.lblProductos = lblProductos;
        this.recycler = recycler;
        this.txtBuscar = txtBuscar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root is detached and its layout_ attributes have no
     * container to apply to until the caller adds it somewhere.
     */
    @NonNull
    public static FragAdminPaqueteConsultaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragAdminPaqueteConsultaBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here so the inflater returns the layout root; attaching, if
        // requested, happens afterwards and requires a non-null parent.
        View root = inflater.inflate(R.layout.frag_admin_paquete_consulta, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView becomes the value of getRoot and is cast to LinearLayout. The child lookups search
     * only its descendants, so passing one of the children instead of the root would not find that
     * child.
     */
    @NonNull
    public static FragAdminPaqueteConsultaBinding bind(@NonNull View rootView) {
        int viewId;
        missingId: {
        viewId = R.id.lblClave;
        TextView lblClave = ViewBindings.findChildViewById(rootView, viewId);
        if (lblClave == null) {
            break missingId;
        }

        viewId = R.id.lblCodigoBarras;
        TextView lblCodigoBarras = ViewBindings.findChildViewById(rootView, viewId);
        if (lblCodigoBarras == null) {
            break missingId;
        }

        viewId = R.id.lblEstatus;
        TextView lblEstatus = ViewBindings.findChildViewById(rootView, viewId);
        if (lblEstatus == null) {
            break missingId;
        }

        viewId = R.id.lblImagen;
        TextView lblImagen = ViewBindings.findChildViewById(rootView, viewId);
        if (lblImagen == null) {
            break missingId;
        }

        viewId = R.id.lblNombre;
        TextView lblNombre = ViewBindings.findChildViewById(rootView, viewId);
        if (lblNombre == null) {
            break missingId;
        }

        viewId = R.id.lblPrecioVentaIVA;
        TextView lblPrecioVentaIVA = ViewBindings.findChildViewById(rootView, viewId);
        if (lblPrecioVentaIVA == null) {
            break missingId;
        }

        viewId = R.id.lblProductos;
        TextView lblProductos = ViewBindings.findChildViewById(rootView, viewId);
        if (lblProductos == null) {
            break missingId;
        }

        viewId = R.id.recycler;
        RecyclerView recycler = ViewBindings.findChildViewById(rootView, viewId);
        if (recycler == null) {
            break missingId;
        }

        // Last lookup; if txtBuscar were the only missing view, every earlier lookup would still
        // run before the error path names txtBuscar.
        viewId = R.id.txtBuscar;
        EditText txtBuscar = ViewBindings.findChildViewById(rootView, viewId);
        if (txtBuscar == null) {
            break missingId;
        }

        // All nine IDs resolved; the root is cast to LinearLayout only now.
        return new FragAdminPaqueteConsultaBinding((LinearLayout) rootView, lblClave, lblCodigoBarras,
                lblEstatus, lblImagen, lblNombre, lblPrecioVentaIVA, lblProductos, recycler, txtBuscar);
        }
        // The name comes from the root's Resources, so the message shows the full resource name of
        // the ID that was not found.
        String missingId = rootView.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
