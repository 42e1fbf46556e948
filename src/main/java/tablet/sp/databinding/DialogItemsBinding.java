/*
 * Inflates the dialog_items layout, or wraps a view that already holds it, and keeps its button,
 * RecyclerView and title text view as public fields so callers need no id lookups of their own.
 * Both inflate overloads end in bind. bind either returns an instance with all three views found
 * or throws, so every field of a live instance is non-null.
 */
package tablet.sp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
 * The constructor is private, so instances come only from bind, after every lookup has succeeded.
 */
public final class DialogItemsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnAceptar;

    @NonNull
    public final RecyclerView recycler;

    @NonNull
    public final TextView txtTitle;

    private DialogItemsBinding(@NonNull LinearLayout rootView, @NonNull Button btnAceptar,
            @NonNull RecyclerView recycler, @NonNull TextView txtTitle) {
        this.rootView = rootView;
        this.btnAceptar = btnAceptar;
        this.recycler = recycler;
        this.txtTitle = txtTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogItemsBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root is inflated detached, and the inflater has no parent from
        // which to build layout parameters for it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogItemsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false here, so the inflater returns the layout's own root rather than
        // the parent, and bind gets the view it expects. When attachToParent is true, the next
        // line adds the root itself, which needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_items, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogItemsBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that the first missing view can be reported.
        int id;
        // The block ends in the final return only when all three lookups succeed; any break jumps
        // to the throw with id still naming the failed view. For example, a missing recycler is
        // reported as recycler, and txtTitle is never searched.
        missingId: {
            id = R.id.btnAceptar;
            Button btnAceptar = ViewBindings.findChildViewById(rootView, id);
            if (btnAceptar == null) {
                break missingId;
            }

            id = R.id.recycler;
            RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
            if (recycler == null) {
                break missingId;
            }

            id = R.id.txtTitle;
            TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtTitle == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the view passed to bind is not a LinearLayout.
            return new DialogItemsBinding((LinearLayout) rootView, btnAceptar, recycler, txtTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
