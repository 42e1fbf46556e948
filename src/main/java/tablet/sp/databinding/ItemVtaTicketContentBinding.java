/*
 * Gives typed access to the eight text views of item_vta_ticket_content, the content row that
 * ItemVtaTicketBinding places in its swipe layout. inflate builds the row, and bind checks each
 * required id under the LinearLayout root in turn. The binding is built only when all eight are
 * found; the first absent id ends the search with an exception naming it.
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

public final class ItemVtaTicketContentBinding implements ViewBinding {

    /**
     * Root row; when bound through ItemVtaTicketBinding it is the smContentView child rather than
     * a freshly inflated view.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView txtCant;

    @NonNull
    public final TextView txtDesc;

    @NonNull
    public final TextView txtModificadores;

    @NonNull
    public final TextView txtPrecio;

    @NonNull
    public final TextView txtProducto;

    @NonNull
    public final TextView txtSigno;

    @NonNull
    public final TextView txtSubPrecio;

    @NonNull
    public final TextView txtValorConcepto;

    /**
     * Private, so instances come only from bind, which has already checked every argument against
     * null.
     */
    private ItemVtaTicketContentBinding(@NonNull LinearLayout rootView, @NonNull TextView txtCant,
            @NonNull TextView txtDesc, @NonNull TextView txtModificadores, @NonNull TextView txtPrecio,
            @NonNull TextView txtProducto, @NonNull TextView txtSigno, @NonNull TextView txtSubPrecio,
            @NonNull TextView txtValorConcepto) {
        this.rootView = rootView;
        this.txtCant = txtCant;
        this.txtDesc = txtDesc;
        this.txtModificadores = txtModificadores;
        this.txtPrecio = txtPrecio;
        this.txtProducto = txtProducto;
        this.txtSigno = txtSigno;
        this.txtSubPrecio = txtSubPrecio;
        this.txtValorConcepto = txtValorConcepto;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemVtaTicketContentBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut for a detached row: no parent, so no container layout params are applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemVtaTicketContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated with attach false so the returned view is the row itself. When attachToParent
        // is true, the row is then added to parent, which must not be null.
        View root = inflater.inflate(R.layout.item_vta_ticket_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemVtaTicketContentBinding bind(@NonNull View rootView) {
        // Declared outside the block so the throw below can read the id of the lookup that failed.
        int id;
        missingId: {
            id = R.id.txtCant;
            // Lookup order decides which id is reported when several are missing: txtCant is
            // checked first, txtValorConcepto last.
            TextView txtCant = ViewBindings.findChildViewById(rootView, id);
            if (txtCant == null) {
                break missingId;
            }

            id = R.id.txtDesc;
            TextView txtDesc = ViewBindings.findChildViewById(rootView, id);
            if (txtDesc == null) {
                break missingId;
            }

            id = R.id.txtModificadores;
            TextView txtModificadores = ViewBindings.findChildViewById(rootView, id);
            if (txtModificadores == null) {
                break missingId;
            }

            id = R.id.txtPrecio;
            TextView txtPrecio = ViewBindings.findChildViewById(rootView, id);
            if (txtPrecio == null) {
                break missingId;
            }

            id = R.id.txtProducto;
            TextView txtProducto = ViewBindings.findChildViewById(rootView, id);
            if (txtProducto == null) {
                break missingId;
            }

            id = R.id.txtSigno;
            TextView txtSigno = ViewBindings.findChildViewById(rootView, id);
            if (txtSigno == null) {
                break missingId;
            }

            id = R.id.txtSubPrecio;
            TextView txtSubPrecio = ViewBindings.findChildViewById(rootView, id);
            if (txtSubPrecio == null) {
                break missingId;
            }

            id = R.id.txtValorConcepto;
            TextView txtValorConcepto = ViewBindings.findChildViewById(rootView, id);
            if (txtValorConcepto == null) {
                break missingId;
            }

            // A root that is not a LinearLayout passes all lookups but throws ClassCastException
            // at this cast.
            return new ItemVtaTicketContentBinding((LinearLayout) rootView, txtCant, txtDesc, txtModificadores,
                    txtPrecio, txtProducto, txtSigno, txtSubPrecio, txtValorConcepto);
        }
        // The message uses the full resource name, so a missing txtSigno shows up by name rather
        // than as a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
