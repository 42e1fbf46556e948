/*
 * Inflates or binds the dialog_modificador layout and holds its AppCompatImageView, two
 * RecyclerViews and a title TextView. The two RecyclerViews are found by the distinct ids
 * recyclerMods and recyclerSelected, so each field refers to its own view. bind returns an
 * instance only when all four views are present under the root.
 */
package tablet.sp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tablet.sp.R;
import tablet.sp.R;

public final class DialogModificadorBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView btnCerrar;

    /**
     * Shares its type with recyclerSelected, so only the id used in bind decides which list lands
     * in which field.
     */
    @NonNull
    public final RecyclerView recyclerMods;

    @NonNull
    public final RecyclerView recyclerSelected;

    @NonNull
    public final TextView txtTitle;

    private DialogModificadorBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatImageView btnCerrar, @NonNull RecyclerView recyclerMods,
            @NonNull RecyclerView recyclerSelected, @NonNull TextView txtTitle) {
        this.rootView = rootView;
        this.btnCerrar = btnCerrar;
        this.recyclerMods = recyclerMods;
        this.recyclerSelected = recyclerSelected;
        this.txtTitle = txtTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogModificadorBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root is inflated detached and the caller must place it
        // itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogModificadorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false so the inflater returns the layout root, not the parent. If
        // attachToParent is true, parent must be non-null for the addView below.
        View root = inflater.inflate(R.layout.dialog_modificador, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogModificadorBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that the first missing view can be reported.
        int id;
        // If recyclerMods is found but recyclerSelected is not, id is R.id.recyclerSelected at the
        // break, and the exception names that list; txtTitle is then never searched.
        missingId: {
            id = R.id.btnCerrar;
            // A view with this id that is not an AppCompatImageView makes this assignment throw
            // ClassCastException.
            AppCompatImageView btnCerrar = ViewBindings.findChildViewById(rootView, id);
            if (btnCerrar == null) {
                break missingId;
            }

            id = R.id.recyclerMods;
            RecyclerView recyclerMods = ViewBindings.findChildViewById(rootView, id);
            if (recyclerMods == null) {
                break missingId;
            }

            id = R.id.recyclerSelected;
            RecyclerView recyclerSelected = ViewBindings.findChildViewById(rootView, id);
            if (recyclerSelected == null) {
                break missingId;
            }

            id = R.id.txtTitle;
            TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtTitle == null) {
                break missingId;
            }

            // The two RecyclerView arguments have the same type, so swapping them would compile
            // yet bind each field to the other list; the order must match the constructor.
            return new DialogModificadorBinding((LinearLayout) rootView, btnCerrar, recyclerMods,
                    recyclerSelected, txtTitle);
        }
        // Only the first failed lookup is reported, since the block is left at that point.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
