/*
 * Inflates or binds the dialog_objetivo_detalle layout and holds an AppCompatImageView, two
 * TextViews, a RecyclerView and a title TextView from it. Every route to an instance passes
 * through bind. bind calls the private constructor only after all five views are found and
 * otherwise throws a NullPointerException naming the first missing id.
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

public final class DialogObjetivoDetalleBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView btnCerrar;

    /**
     * Shares its type with lblTotal and txtTitle, so the id used in bind, not the type, decides
     * which TextView fills this field.
     */
    @NonNull
    public final TextView lblConcepto;

    @NonNull
    public final TextView lblTotal;

    @NonNull
    public final RecyclerView recycler;

    @NonNull
    public final TextView txtTitle;

    private DialogObjetivoDetalleBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatImageView btnCerrar, @NonNull TextView lblConcepto,
            @NonNull TextView lblTotal, @NonNull RecyclerView recycler, @NonNull TextView txtTitle) {
        this.rootView = rootView;
        this.btnCerrar = btnCerrar;
        this.lblConcepto = lblConcepto;
        this.lblTotal = lblTotal;
        this.recycler = recycler;
        this.txtTitle = txtTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogObjetivoDetalleBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attachment, returning a detached root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogObjetivoDetalleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false, so root is the layout's own root; when attachToParent is true
        // the root is added to parent below, and parent must then be non-null.
        View root = inflater.inflate(R.layout.dialog_objetivo_detalle, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogObjetivoDetalleBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that the first missing view can be reported.
        int id;
        // Five lookups run in order. If lblTotal is absent, id holds R.id.lblTotal at the break,
        // and recycler and txtTitle are never searched.
        missingId: {
            id = R.id.btnCerrar;
            AppCompatImageView btnCerrar = ViewBindings.findChildViewById(rootView, id);
            if (btnCerrar == null) {
                break missingId;
            }

            id = R.id.lblConcepto;
            TextView lblConcepto = ViewBindings.findChildViewById(rootView, id);
            if (lblConcepto == null) {
                break missingId;
            }

            id = R.id.lblTotal;
            TextView lblTotal = ViewBindings.findChildViewById(rootView, id);
            if (lblTotal == null) {
                break missingId;
            }

            // A view with this id that is not a RecyclerView throws ClassCastException at this
            // assignment.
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

            // Reached only with all five views found; the cast throws ClassCastException if the
            // root is not a LinearLayout.
            return new DialogObjetivoDetalleBinding((LinearLayout) rootView, btnCerrar, lblConcepto,
                    lblTotal, recycler, txtTitle);
        }
        // getResourceName yields the package:type/entry form, so a missing lblTotal produces a
        // message ending in ":id/lblTotal".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
