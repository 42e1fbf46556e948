/*
 * Binds the views of the frag_admin_orden_compra_prods layout to typed final fields, so callers
 * reach its 35 child views without calling findViewById themselves. Control enters through
 * inflate, which builds the layout from resources and hands its root to bind. bind can also be
 * called directly on a root that is already inflated. bind looks up every child ID in a fixed
 * order and throws at the first one that is absent; otherwise it passes all the views to the
 * private constructor. The resulting object holds only these references, and getRoot returns the
 * LinearLayout root.
 */
package tablet.sp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tablet.sp.R;
import tablet.sp.R;
import tablet.sp.widgets.WidgetSpinner;

/**
 * Clase para interactuar con la vista frag_admin_orden_compra_prods.xml
 */
public final class FragAdminOrdenCompraProdsBinding implements ViewBinding {
    /**
     * Root of the inflated layout, kept private and exposed only through getRoot. bind casts the
     * view it receives to LinearLayout, so the layout root must be a LinearLayout or bind throws
     * ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnClave;

    /**
     * Each of the twenty TextView fields, lblCantOrden through lblUtilidad, holds the child whose
     * resource ID has the same name, and bind guarantees that none of them is null.
     */
    @NonNull
    public final TextView lblCantOrden;

    @NonNull
    public final TextView lblCantRecibida;

    @NonNull
    public final TextView lblCantidad;

    @NonNull
    public final TextView lblCantidad2;

    @NonNull
    public final TextView lblClave;

    @NonNull
    public final TextView lblClave2;

    @NonNull
    public final TextView lblClave3;

    @NonNull
    public final TextView lblFecha;

    @NonNull
    public final TextView lblInvActual;

    @NonNull
    public final TextView lblMinimos;

    @NonNull
    public final TextView lblPrecioCosto;

    @NonNull
    public final TextView lblPrecioCosto2;

    @NonNull
    public final TextView lblPrecioTotal;

    @NonNull
    public final TextView lblPrecioVenta;

    @NonNull
    public final TextView lblProducto;

    @NonNull
    public final TextView lblProducto2;

    @NonNull
    public final TextView lblUnidadMedida;

    @NonNull
    public final TextView lblUnidadMedida2;

    @NonNull
    public final TextView lblUsuario;

    @NonNull
    public final TextView lblUtilidad;

    /**
     * linearAlta and the three linearCab fields are LinearLayout children, separate from the root
     * LinearLayout held in rootView.
     */
    @NonNull
    public final LinearLayout linearAlta;

    @NonNull
    public final LinearLayout linearCab;

    @NonNull
    public final LinearLayout linearCab2;

    @NonNull
    public final LinearLayout linearCab3;

    /**
     * Typed as HorizontalScrollView even though the name starts with linear, as are linearProds
     * and linearRecibir; casting any of them to LinearLayout would fail.
     */
    @NonNull
    public final HorizontalScrollView linearConsulta;

    @NonNull
    public final HorizontalScrollView linearProds;

    @NonNull
    public final HorizontalScrollView linearRecibir;

    /**
     * There are three separate RecyclerView instances: recycler, recyclerConsulta and
     * recyclerDetalle. This binding sets no adapter or layout manager on any of them, so the
     * caller must supply those.
     */
    @NonNull
    public final RecyclerView recycler;

    @NonNull
    public final RecyclerView recyclerConsulta;

    @NonNull
    public final RecyclerView recyclerDetalle;

    /**
     * Project widget type; the view with ID spinnerType must be a WidgetSpinner or a subclass,
     * otherwise the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final WidgetSpinner spinnerType;

    /**
     * Editable inputs; the binding only stores them and attaches no listeners or input filters.
     */
    @NonNull
    public final EditText txtCantidad;

    @NonNull
    public final EditText txtClave;

    @NonNull
    public final EditText txtTotal;

    /**
     * Private, so instances come only from bind, which has already checked every argument against
     * null; the constructor itself performs no checks and only copies references.
     */
    private FragAdminOrdenCompraProdsBinding(@NonNull LinearLayout rootView, @NonNull Button btnClave,
            @NonNull TextView lblCantOrden, @NonNull TextView lblCantRecibida,
            @NonNull TextView lblCantidad, @NonNull TextView lblCantidad2, @NonNull TextView lblClave,
            @NonNull TextView lblClave2, @NonNull TextView lblClave3, @NonNull TextView lblFecha,
            @NonNull TextView lblInvActual, @NonNull TextView lblMinimos, @NonNull TextView lblPrecioCosto,
            @NonNull TextView lblPrecioCosto2, @NonNull TextView lblPrecioTotal,
            @NonNull TextView lblPrecioVenta, @NonNull TextView lblProducto, @NonNull TextView lblProducto2,
            @NonNull TextView lblUnidadMedida, @NonNull TextView lblUnidadMedida2,
            @NonNull TextView lblUsuario, @NonNull TextView lblUtilidad, @NonNull LinearLayout linearAlta,
            @NonNull LinearLayout linearCab, @NonNull LinearLayout linearCab2,
            @NonNull LinearLayout linearCab3, @NonNull HorizontalScrollView linearConsulta,
            @NonNull HorizontalScrollView linearProds, @NonNull HorizontalScrollView linearRecibir,
            @NonNull RecyclerView recycler, @NonNull RecyclerView recyclerConsulta,
            @NonNull RecyclerView recyclerDetalle, @NonNull WidgetSpinner spinnerType,
            @NonNull EditText txtCantidad, @NonNull EditText txtClave, @NonNull EditText txtTotal) {
        this.rootView = rootView;
        this.btnClave = btnClave;
        this.lblCantOrden = lblCantOrden;
        this.lblCantRecibida = lblCantRecibida;
        this.lblCantidad = lblCantidad;
        this.lblCantidad2 = lblCantidad2;
        this.lblClave = lblClave;
        this.lblClave2 = lblClave2;
        this.lblClave3 = lblClave3;
        this.lblFecha = lblFecha;
        this.lblInvActual = lblInvActual;
        this.lblMinimos = lblMinimos;
        this.lblPrecioCosto = lblPrecioCosto;
        this.lblPrecioCosto2 = lblPrecioCosto2;
        this.lblPrecioTotal = lblPrecioTotal;
        this.lblPrecioVenta = lblPrecioVenta;
        this.lblProducto = lblProducto;
        this.lblProducto2 = lblProducto2;
        this.lblUnidadMedida = lblUnidadMedida;
        this.lblUnidadMedida2 = lblUnidadMedida2;
        this.lblUsuario = lblUsuario;
        this.lblUtilidad = lblUtilidad;
        this.linearAlta = linearAlta;
        this.linearCab = linearCab;
        this.linearCab2 = linearCab2;
        this.linearCab3 = linearCab3;
        this.linearConsulta = linearConsulta;
        this.linearProds = linearProds;
        this.linearRecibir = linearRecibir;
        this.recycler = recycler;
        this.recyclerConsulta = recyclerConsulta;
        this.recyclerDetalle = recyclerDetalle;
        this.spinnerType = spinnerType;
        this.txtCantidad = txtCantidad;
        this.txtClave = txtClave;
        this.txtTotal = txtTotal;
    }

    /**
     * Implements ViewBinding and narrows the return type to LinearLayout, so callers get the root
     * without a cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Convenience form that inflates without a parent. The root gets no layout params from a
     * container and is not attached anywhere, so the caller must add it to a hierarchy itself.
     */
    @NonNull
    public static FragAdminOrdenCompraProdsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout and binds it in one step. When attachToParent is true, parent must be
     * non-null because it is dereferenced to add the view.
     */
    @NonNull
    public static FragAdminOrdenCompraProdsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params from the
        // parent. It still returns the layout's own root rather than the parent, and bind needs
        // that root to find the children.
        View root = inflater.inflate(R.layout.frag_admin_orden_compra_prods, parent, false);
        // Attaching is done by hand after inflation, so the same root view is both added and
        // bound.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Builds a binding over a view tree that is already inflated. The lookups run in field order
     * and the first absent ID ends the search, so if both lblFecha and txtTotal are missing, only
     * lblFecha is reported.
     */
    @NonNull
    public static FragAdminOrdenCompraProdsBinding bind(@NonNull View rootView) {
        // Holds the ID currently being looked up, so after a break it still names the view that
        // was not found.
        int viewId;
        // Labeled block used as a single exit for failures: any break jumps past the return to the
        // error path after the block.
        missingId: {
        viewId = R.id.btnClave;
        // findChildViewById searches the descendants of rootView, not rootView itself, and returns
        // null when nothing matches. The generic result is cast to Button at this assignment, so a
        // view of another type throws ClassCastException.
        Button btnClave = ViewBindings.findChildViewById(rootView, viewId);
        // A missing view is treated as fatal rather than leaving a null field, which keeps the
        // @NonNull promise on every field.
        if (btnClave == null) {
            break missingId;
        }

        viewId = R.id.lblCantOrden;
        TextView lblCantOrden = ViewBindings.findChildViewById(rootView, viewId);
        if (lblCantOrden == null) {
            break missingId;
        }

        viewId = R.id.lblCantRecibida;
        TextView lblCantRecibida = ViewBindings.findChildViewById(rootView, viewId);
        if (lblCantRecibida == null) {
            break missingId;
        }

        viewId = R.id.lblCantidad;
        TextView lblCantidad = ViewBindings.findChildViewById(rootView, viewId);
        if (lblCantidad == null) {
            break missingId;
        }

        viewId = R.id.lblCantidad2;
        TextView lblCantidad2 = ViewBindings.findChildViewById(rootView, viewId);
        if (lblCantidad2 == null) {
            break missingId;
        }

        viewId = R.id.lblClave;
        TextView lblClave = ViewBindings.findChildViewById(rootView, viewId);
        if (lblClave == null) {
            break missingId;
        }

        viewId = R.id.lblClave2;
        TextView lblClave2 = ViewBindings.findChildViewById(rootView, viewId);
        if (lblClave2 == null) {
            break missingId;
        }

        viewId = R.id.lblClave3;
        TextView lblClave3 = ViewBindings.findChildViewById(rootView, viewId);
        if (lblClave3 == null) {
            break missingId;
        }

        viewId = R.id.lblFecha;
        TextView lblFecha = ViewBindings.findChildViewById(rootView, viewId);
        if (lblFecha == null) {
            break missingId;
        }

        viewId = R.id.lblInvActual;
        TextView lblInvActual = ViewBindings.findChildViewById(rootView, viewId);
        if (lblInvActual == null) {
            break missingId;
        }

        viewId = R.id.lblMinimos;
        TextView lblMinimos = ViewBindings.findChildViewById(rootView, viewId);
        if (lblMinimos == null) {
            break missingId;
        }

        viewId = R.id.lblPrecioCosto;
        TextView lblPrecioCosto = ViewBindings.findChildViewById(rootView, viewId);
        if (lblPrecioCosto == null) {
            break missingId;
        }

        viewId = R.id.lblPrecioCosto2;
        TextView lblPrecioCosto2 = ViewBindings.findChildViewById(rootView, viewId);
        if (lblPrecioCosto2 == null) {
            break missingId;
        }

        viewId = R.id.lblPrecioTotal;
        TextView lblPrecioTotal = ViewBindings.findChildViewById(rootView, viewId);
        if (lblPrecioTotal == null) {
            break missingId;
        }

        viewId = R.id.lblPrecioVenta;
        TextView lblPrecioVenta = ViewBindings.findChildViewById(rootView, viewId);
        if (lblPrecioVenta == null) {
            break missingId;
        }

        viewId = R.id.lblProducto;
        TextView lblProducto = ViewBindings.findChildViewById(rootView, viewId);
        if (lblProducto == null) {
            break missingId;
        }

        viewId = R.id.lblProducto2;
        TextView lblProducto2 = ViewBindings.findChildViewById(rootView, viewId);
        if (lblProducto2 == null) {
            break missingId;
        }

        viewId = R.id.lblUnidadMedida;
        TextView lblUnidadMedida = ViewBindings.findChildViewById(rootView, viewId);
        if (lblUnidadMedida == null) {
            break missingId;
        }

        viewId = R.id.lblUnidadMedida2;
        TextView lblUnidadMedida2 = ViewBindings.findChildViewById(rootView, viewId);
        if (lblUnidadMedida2 == null) {
            break missingId;
        }

        viewId = R.id.lblUsuario;
        TextView lblUsuario = ViewBindings.findChildViewById(rootView, viewId);
        if (lblUsuario == null) {
            break missingId;
        }

        viewId = R.id.lblUtilidad;
        TextView lblUtilidad = ViewBindings.findChildViewById(rootView, viewId);
        if (lblUtilidad == null) {
            break missingId;
        }

        viewId = R.id.linearAlta;
        LinearLayout linearAlta = ViewBindings.findChildViewById(rootView, viewId);
        if (linearAlta == null) {
            break missingId;
        }

        viewId = R.id.linearCab;
        LinearLayout linearCab = ViewBindings.findChildViewById(rootView, viewId);
        if (linearCab == null) {
            break missingId;
        }

        viewId = R.id.linearCab2;
        LinearLayout linearCab2 = ViewBindings.findChildViewById(rootView, viewId);
        if (linearCab2 == null) {
            break missingId;
        }

        viewId = R.id.linearCab3;
        LinearLayout linearCab3 = ViewBindings.findChildViewById(rootView, viewId);
        if (linearCab3 == null) {
            break missingId;
        }

        viewId = R.id.linearConsulta;
        HorizontalScrollView linearConsulta = ViewBindings.findChildViewById(rootView, viewId);
        if (linearConsulta == null) {
            break missingId;
        }

        viewId = R.id.linearProds;
        HorizontalScrollView linearProds = ViewBindings.findChildViewById(rootView, viewId);
        if (linearProds == null) {
            break missingId;
        }

        viewId = R.id.linearRecibir;
        HorizontalScrollView linearRecibir = ViewBindings.findChildViewById(rootView, viewId);
        if (linearRecibir == null) {
            break missingId;
        }

        viewId = R.id.recycler;
        RecyclerView recycler = ViewBindings.findChildViewById(rootView, viewId);
        if (recycler == null) {
            break missingId;
        }

        viewId = R.id.recyclerConsulta;
        RecyclerView recyclerConsulta = ViewBindings.findChildViewById(rootView, viewId);
        if (recyclerConsulta == null) {
            break missingId;
        }

        viewId = R.id.recyclerDetalle;
        RecyclerView recyclerDetalle = ViewBindings.findChildViewById(rootView, viewId);
        if (recyclerDetalle == null) {
            break missingId;
        }

        viewId = R.id.spinnerType;
        WidgetSpinner spinnerType = ViewBindings.findChildViewById(rootView, viewId);
        if (spinnerType == null) {
            break missingId;
        }

        viewId = R.id.txtCantidad;
        EditText txtCantidad = ViewBindings.findChildViewById(rootView, viewId);
        if (txtCantidad == null) {
            break missingId;
        }

        viewId = R.id.txtClave;
        EditText txtClave = ViewBindings.findChildViewById(rootView, viewId);
        if (txtClave == null) {
            break missingId;
        }

        // Last lookup; reaching the return below means all 35 child IDs resolved.
        viewId = R.id.txtTotal;
        EditText txtTotal = ViewBindings.findChildViewById(rootView, viewId);
        if (txtTotal == null) {
            break missingId;
        }

        // The root is cast to LinearLayout only after all children are found. A root that is a
        // ViewGroup of another type therefore fails with ClassCastException rather than the
        // missing-view error.
        return new FragAdminOrdenCompraProdsBinding((LinearLayout) rootView, btnClave, lblCantOrden,
                lblCantRecibida, lblCantidad, lblCantidad2, lblClave, lblClave2, lblClave3, lblFecha,
                lblInvActual, lblMinimos, lblPrecioCosto, lblPrecioCosto2, lblPrecioTotal,
                lblPrecioVenta, lblProducto, lblProducto2, lblUnidadMedida, lblUnidadMedida2,
                lblUsuario, lblUtilidad, linearAlta, linearCab, linearCab2, linearCab3, linearConsulta,
                linearProds, linearRecibir, recycler, recyclerConsulta, recyclerDetalle, spinnerType,
                txtCantidad, txtClave, txtTotal);
        }
        // getResourceName turns the numeric ID into its package:type/entry form, so the message
        // names the view, for example ending in id/lblFecha; it throws Resources.NotFoundException
        // if these resources do not know the ID.
        String missingId = rootView.getResources().getResourceName(viewId);
        // The NullPointerException signals a layout that lacks a view this class declares
        // non-null. Nothing catches it here, so it reaches the caller of inflate or bind.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
