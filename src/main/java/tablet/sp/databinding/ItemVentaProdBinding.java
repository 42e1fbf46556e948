/*
 * Wraps the item_venta_prod layout, whose root is a CardView, in a binding that exposes its image,
 * two containers and two text views as final fields. inflate creates the tree and delegates to
 * bind. bind looks up each child by id and throws an exception naming the first one it cannot
 * find.
 */
package tablet.sp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tablet.sp.R;

public final class ItemVentaProdBinding implements ViewBinding {

    /**
     * The card at the top of the tree; bind casts the given root to CardView, so a root of any
     * other type throws ClassCastException when the binding is built.
     */
    @NonNull
    private final CardView rootView;

    @NonNull
    public final AppCompatImageView image;

    /**
     * Unlike in ItemVentaDevolucionBinding, linear here is a RelativeLayout found as a child by
     * id, not the root itself.
     */
    @NonNull
    public final RelativeLayout linear;

    @NonNull
    public final LinearLayout linear2;

    @NonNull
    public final TextView txtPrecio;

    @NonNull
    public final TextView txtProducto;

    private ItemVentaProdBinding(@NonNull CardView rootView, @NonNull AppCompatImageView image,
            @NonNull RelativeLayout linear, @NonNull LinearLayout linear2, @NonNull TextView txtPrecio,
            @NonNull TextView txtProducto) {
        this.rootView = rootView;
        this.image = image;
        this.linear = linear;
        this.linear2 = linear2;
        this.txtPrecio = txtPrecio;
        this.txtProducto = txtProducto;
    }

    @NonNull
    @Override
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemVentaProdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemVentaProdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only informs layout params; adding is done separately, so bind receives the
        // card and not the parent.
        View root = inflater.inflate(R.layout.item_venta_prod, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemVentaProdBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup leaves its id in id and exits this block, skipping the later lookups
        // and the constructor.
        missingId: {
            id = R.id.image;
            AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.linear;
            RelativeLayout linear = ViewBindings.findChildViewById(rootView, id);
            if (linear == null) {
                break missingId;
            }

            id = R.id.linear2;
            LinearLayout linear2 = ViewBindings.findChildViewById(rootView, id);
            if (linear2 == null) {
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

            return new ItemVentaProdBinding((CardView) rootView, image, linear, linear2, txtPrecio, txtProducto);
        }
        // Only reached from a break, so id is the first missing view's id, and the exception
        // carries its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
