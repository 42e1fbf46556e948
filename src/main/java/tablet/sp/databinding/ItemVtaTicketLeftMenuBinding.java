/*
 * Binds item_vta_ticket_left_menu, the left swipe menu of ItemVtaTicketBinding, exposing its three
 * LinearLayout buttons. bind requires all three ids under the root and throws naming the first one
 * missing.
 */
package tablet.sp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tablet.sp.R;

public final class ItemVtaTicketLeftMenuBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    /**
     * The buttons are typed as LinearLayout, so each id must point at a LinearLayout, or the
     * assignment from the generic lookup fails with ClassCastException.
     */
    @NonNull
    public final LinearLayout btnDescuento;

    @NonNull
    public final LinearLayout btnInventario;

    @NonNull
    public final LinearLayout btnPrecio;

    private ItemVtaTicketLeftMenuBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout btnDescuento,
            @NonNull LinearLayout btnInventario, @NonNull LinearLayout btnPrecio) {
        this.rootView = rootView;
        this.btnDescuento = btnDescuento;
        this.btnInventario = btnInventario;
        this.btnPrecio = btnPrecio;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemVtaTicketLeftMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemVtaTicketLeftMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attaching is done by hand after inflating, so the binding wraps the menu root and never
        // the parent.
        View root = inflater.inflate(R.layout.item_vta_ticket_left_menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemVtaTicketLeftMenuBinding bind(@NonNull View rootView) {
        int id;
        // Checked in the order btnDescuento, btnInventario, btnPrecio; the first null one exits
        // the block with its id still in id.
        missingId: {
            id = R.id.btnDescuento;
            LinearLayout btnDescuento = ViewBindings.findChildViewById(rootView, id);
            if (btnDescuento == null) {
                break missingId;
            }

            id = R.id.btnInventario;
            LinearLayout btnInventario = ViewBindings.findChildViewById(rootView, id);
            if (btnInventario == null) {
                break missingId;
            }

            id = R.id.btnPrecio;
            LinearLayout btnPrecio = ViewBindings.findChildViewById(rootView, id);
            if (btnPrecio == null) {
                break missingId;
            }

            // Reached only when all three buttons were found; the root is cast for the
            // constructor.
            return new ItemVtaTicketLeftMenuBinding((LinearLayout) rootView, btnDescuento, btnInventario, btnPrecio);
        }
        // id here is the first button that could not be found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
