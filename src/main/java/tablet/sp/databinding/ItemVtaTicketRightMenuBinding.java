/*
 * Binds item_vta_ticket_right_menu, the right swipe menu of ItemVtaTicketBinding, exposing its two
 * LinearLayout buttons. bind finds both under the root and throws naming the first missing id.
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

public final class ItemVtaTicketRightMenuBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    /**
     * Both button fields are LinearLayouts found by id, not Button widgets.
     */
    @NonNull
    public final LinearLayout btnEditar;

    @NonNull
    public final LinearLayout btnEliminar;

    private ItemVtaTicketRightMenuBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout btnEditar,
            @NonNull LinearLayout btnEliminar) {
        this.rootView = rootView;
        this.btnEditar = btnEditar;
        this.btnEliminar = btnEliminar;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemVtaTicketRightMenuBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflate: no parent and no attach.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemVtaTicketRightMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // If attachToParent is true, parent must be non-null, because addView is called on it.
        View root = inflater.inflate(R.layout.item_vta_ticket_right_menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemVtaTicketRightMenuBinding bind(@NonNull View rootView) {
        int id;
        // btnEditar is checked before btnEliminar, so if both are missing the message names
        // btnEditar.
        missingId: {
            id = R.id.btnEditar;
            LinearLayout btnEditar = ViewBindings.findChildViewById(rootView, id);
            if (btnEditar == null) {
                break missingId;
            }

            id = R.id.btnEliminar;
            LinearLayout btnEliminar = ViewBindings.findChildViewById(rootView, id);
            if (btnEliminar == null) {
                break missingId;
            }

            // A root that is not a LinearLayout throws ClassCastException here even though both
            // lookups succeeded.
            return new ItemVtaTicketRightMenuBinding((LinearLayout) rootView, btnEditar, btnEliminar);
        }
        // Reached only by a break, with id holding the missing button's id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
