/*
 * Binds the item_vta_pagos layout: a SwipeHorizontalMenuLayout root holding a content view and a
 * right-hand menu view, each wrapped in its own binding. bind first casts the root. It then finds
 * each of the two children by id and hands it to that child binding's bind, so the whole nested
 * tree is resolved in one call.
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

public final class ItemVtaPagosBinding implements ViewBinding {

    @NonNull
    private final SwipeHorizontalMenuLayout rootView;

    /**
     * Same object as rootView, filled by the cast at the start of bind.
     */
    @NonNull
    public final SwipeHorizontalMenuLayout linear;

    @NonNull
    public final ItemVtaPagosContentBinding smContentView;

    @NonNull
    public final ItemPaqueteAddRightBinding smMenuViewRight;

    private ItemVtaPagosBinding(@NonNull SwipeHorizontalMenuLayout rootView,
            @NonNull SwipeHorizontalMenuLayout linear, @NonNull ItemVtaPagosContentBinding smContentView,
            @NonNull ItemPaqueteAddRightBinding smMenuViewRight) {
        this.rootView = rootView;
        this.linear = linear;
        this.smContentView = smContentView;
        this.smMenuViewRight = smMenuViewRight;
    }

    @NonNull
    @Override
    public SwipeHorizontalMenuLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemVtaPagosBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemVtaPagosBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_vta_pagos, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemVtaPagosBinding bind(@NonNull View rootView) {
        // The cast happens before any lookup, so a root of the wrong type fails with
        // ClassCastException before any missing id can be reported.
        SwipeHorizontalMenuLayout linear = (SwipeHorizontalMenuLayout) rootView;

        int id;
        missingId: {
            id = R.id.smContentView;
            View smContentView = ViewBindings.findChildViewById(rootView, id);
            if (smContentView == null) {
                break missingId;
            }
            // The nested bind checks its own children; if one is missing it throws with that inner
            // id, and the menu lookup below never runs.
            ItemVtaPagosContentBinding binding_smContentView = ItemVtaPagosContentBinding.bind(smContentView);

            id = R.id.smMenuViewRight;
            View smMenuViewRight = ViewBindings.findChildViewById(rootView, id);
            if (smMenuViewRight == null) {
                break missingId;
            }
            // Same delegation for the right menu; here only the presence of the smMenuViewRight
            // child itself is checked.
            ItemPaqueteAddRightBinding binding_smMenuViewRight = ItemPaqueteAddRightBinding.bind(smMenuViewRight);

            return new ItemVtaPagosBinding((SwipeHorizontalMenuLayout) rootView, linear, binding_smContentView,
                    binding_smMenuViewRight);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
