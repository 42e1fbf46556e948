/*
 * Binds item_vta_ticket, a swipe row whose SwipeHorizontalMenuLayout root contains a content view
 * plus left and right menu views. bind casts the root, then finds the three children by id in the
 * order content, left menu, right menu. It wraps each child in its own binding class through that
 * class's bind. A missing child or a failing nested bind stops the process, so callers get either
 * the full set of nested bindings or an exception.
 */
package tablet.sp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tablet.sp.R;
import tablet.sp.widgets.swipermenurecyclerview.SwipeHorizontalMenuLayout;

public final class ItemVtaTicketBinding implements ViewBinding {

    @NonNull
    private final SwipeHorizontalMenuLayout rootView;

    /**
     * Alias of the root produced by the cast in bind, not a separate child view.
     */
    @NonNull
    public final SwipeHorizontalMenuLayout linear;

    @NonNull
    public final ItemVtaTicketContentBinding smContentView;

    /**
     * Binding of the left menu, whose views btnDescuento, btnInventario and btnPrecio are bound in
     * ItemVtaTicketLeftMenuBinding.
     */
    @NonNull
    public final ItemVtaTicketLeftMenuBinding smMenuViewLeft;

    /**
     * Binding of the right menu, with btnEditar and btnEliminar.
     */
    @NonNull
    public final ItemVtaTicketRightMenuBinding smMenuViewRight;

    private ItemVtaTicketBinding(@NonNull SwipeHorizontalMenuLayout rootView,
            @NonNull SwipeHorizontalMenuLayout linear, @NonNull ItemVtaTicketContentBinding smContentView,
            @NonNull ItemVtaTicketLeftMenuBinding smMenuViewLeft,
            @NonNull ItemVtaTicketRightMenuBinding smMenuViewRight) {
        this.rootView = rootView;
        this.linear = linear;
        this.smContentView = smContentView;
        this.smMenuViewLeft = smMenuViewLeft;
        this.smMenuViewRight = smMenuViewRight;
    }

    @NonNull
    @Override
    public SwipeHorizontalMenuLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemVtaTicketBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemVtaTicketBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_vta_ticket, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemVtaTicketBinding bind(@NonNull View rootView) {
        SwipeHorizontalMenuLayout linear = (SwipeHorizontalMenuLayout) rootView;

        int id;
        missingId: {
            id = R.id.smContentView;
            View smContentView = ViewBindings.findChildViewById(rootView, id);
            if (smContentView == null) {
                break missingId;
            }
            // Delegation order matters for errors: an inner view missing from the content row is
            // reported before a missing menu child of this layout.
            ItemVtaTicketContentBinding binding_smContentView = ItemVtaTicketContentBinding.bind(smContentView);

            id = R.id.smMenuViewLeft;
            View smMenuViewLeft = ViewBindings.findChildViewById(rootView, id);
            if (smMenuViewLeft == null) {
                break missingId;
            }
            ItemVtaTicketLeftMenuBinding binding_smMenuViewLeft = ItemVtaTicketLeftMenuBinding.bind(smMenuViewLeft);

            id = R.id.smMenuViewRight;
            View smMenuViewRight = ViewBindings.findChildViewById(rootView, id);
            if (smMenuViewRight == null) {
                break missingId;
            }
            ItemVtaTicketRightMenuBinding binding_smMenuViewRight = ItemVtaTicketRightMenuBinding.bind(smMenuViewRight);

            return new ItemVtaTicketBinding((SwipeHorizontalMenuLayout) rootView, linear, binding_smContentView,
                    binding_smMenuViewLeft, binding_smMenuViewRight);
        }
        // Only the three direct child ids can reach this line; missing inner views throw from the
        // nested bind instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
