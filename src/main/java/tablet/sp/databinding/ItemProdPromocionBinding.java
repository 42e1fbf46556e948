/*
 * Binds a row built from the item_prod_promocion layout that holds a checkbox, a Spinner and three
 * text views, and also exposes the root as linear. bind casts the root before any lookup, then
 * checks each child in turn and throws a NullPointerException naming the first one absent. inflate
 * builds the row and passes it to bind, so a bound row always has every field set.
 */
package tablet.sp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tablet.sp.R;

/**
 * A view binding class for the layout <code>R.layout.item_prod_promocion</code>
 */
public final class ItemProdPromocionBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;

  /**
   * The root itself, not a child lookup, so it is the same object that getRoot() returns.
   */
  @NonNull public final LinearLayout linear;

  @NonNull public final AppCompatCheckBox selected;

  /**
   * Declared as a Spinner, so the view under this ID must be one; any other class fails the
   * generic cast in bind with a ClassCastException.
   */
  @NonNull public final Spinner spinnerRegalo;

  @NonNull public final TextView txtCategoria;

  @NonNull public final TextView txtClave;

  @NonNull public final TextView txtProducto;

  private ItemProdPromocionBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout linear,
      @NonNull AppCompatCheckBox selected, @NonNull Spinner spinnerRegalo,
      @NonNull TextView txtCategoria, @NonNull TextView txtClave, @NonNull TextView txtProducto) {
    this.rootView = rootView;
    this.linear = linear;
    this.selected = selected;
    this.spinnerRegalo = spinnerRegalo;
    this.txtCategoria = txtCategoria;
    this.txtClave = txtClave;
    this.txtProducto = txtProducto;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProdPromocionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProdPromocionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the row instead of the parent, which is what
    // bind needs.
    View root = inflater.inflate(R.layout.item_prod_promocion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProdPromocionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast first here, unlike the other row bindings, so a root that is not a
      // LinearLayout fails with a ClassCastException before any child is checked.
      LinearLayout linear = (LinearLayout) rootView;

      // id is updated before each lookup in the order selected, spinnerRegalo, txtCategoria,
      // txtClave, txtProducto. If spinnerRegalo and txtClave are both absent, for example, the
      // break leaves id naming spinnerRegalo.
      id = R.id.selected;
      AppCompatCheckBox selected = ViewBindings.findChildViewById(rootView, id);
      if (selected == null) {
        break missingId;
      }

      id = R.id.spinnerRegalo;
      Spinner spinnerRegalo = ViewBindings.findChildViewById(rootView, id);
      if (spinnerRegalo == null) {
        break missingId;
      }

      id = R.id.txtCategoria;
      TextView txtCategoria = ViewBindings.findChildViewById(rootView, id);
      if (txtCategoria == null) {
        break missingId;
      }

      id = R.id.txtClave;
      TextView txtClave = ViewBindings.findChildViewById(rootView, id);
      if (txtClave == null) {
        break missingId;
      }

      id = R.id.txtProducto;
      TextView txtProducto = ViewBindings.findChildViewById(rootView, id);
      if (txtProducto == null) {
        break missingId;
      }

      // rootView and linear are passed as the same object, cast a second time, so both fields
      // refer to one view.
      return new ItemProdPromocionBinding((LinearLayout) rootView, linear, selected, spinnerRegalo,
          txtCategoria, txtClave, txtProducto);
    }
    // The saved id is turned into its full resource name, so the exception text names the absent
    // child rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
