/*
 * Binds a row built from the item_prod_impuesto layout that holds an image view, imgQuitar, and a
 * text view, txtNombre, and also exposes the root as linear. bind checks the children in that
 * order and throws for the first absent one. inflate builds the row and delegates to bind.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tablet.sp.R;

/**
 * A view binding class for the layout <code>R.layout.item_prod_impuesto</code>
 */
public final class ItemProdImpuestoBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;

  @NonNull public final AppCompatImageView imgQuitar;

  /**
   * Holds the same object as rootView, not a separate child, so it and getRoot() return one view.
   */
  @NonNull public final LinearLayout linear;

  @NonNull public final TextView txtNombre;

  private ItemProdImpuestoBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView imgQuitar, @NonNull LinearLayout linear,
      @NonNull TextView txtNombre) {
    this.rootView = rootView;
    this.imgQuitar = imgQuitar;
    this.linear = linear;
    this.txtNombre = txtNombre;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProdImpuestoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProdImpuestoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent for layout params only, so it returns the row; attaching happens
    // after, and only when asked.
    View root = inflater.inflate(R.layout.item_prod_impuesto, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProdImpuestoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imgQuitar;
      AppCompatImageView imgQuitar = ViewBindings.findChildViewById(rootView, id);
      if (imgQuitar == null) {
        break missingId;
      }

      // This cast sits between the two lookups, so a root that is not a LinearLayout surfaces as a
      // ClassCastException only after imgQuitar was found.
      LinearLayout linear = (LinearLayout) rootView;

      id = R.id.txtNombre;
      TextView txtNombre = ViewBindings.findChildViewById(rootView, id);
      if (txtNombre == null) {
        break missingId;
      }

      // rootView is cast a second time here, giving the same object as linear.
      return new ItemProdImpuestoBinding((LinearLayout) rootView, imgQuitar, linear, txtNombre);
    }
    // id still holds the failing view's ID, either imgQuitar or txtNombre, and getResourceName
    // turns it into its full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
