/*
 * Binds the item_venta_ctas_x_cobrar layout to typed fields: an AppCompatImageView, a nested
 * RecyclerView, three TextViews and the LinearLayout root, also exposed as linear. The inflate
 * overloads build the view tree and end in bind. bind looks up each child by id under the root and
 * throws NullPointerException naming the first one absent. The RecyclerView is only referenced
 * here; no adapter or layout manager is set on it in this class.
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

public final class ItemVentaCtasXCobrarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as AppCompatImageView; the view with id btnMore must be of that type for the lookup
   * result to be assigned here.
   */
  @NonNull
  public final AppCompatImageView btnMore;

  @NonNull
  public final LinearLayout linear;

  /**
   * A RecyclerView nested inside each item; this class only stores the reference, and any adapter
   * must be attached by the code that uses the binding.
   */
  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView txtClave;

  @NonNull
  public final TextView txtNombre;

  @NonNull
  public final TextView txtTotal;

  private ItemVentaCtasXCobrarBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView btnMore, @NonNull LinearLayout linear,
      @NonNull RecyclerView recycler, @NonNull TextView txtClave, @NonNull TextView txtNombre,
      @NonNull TextView txtTotal) {
    this.rootView = rootView;
    this.btnMore = btnMore;
    this.linear = linear;
    this.recycler = recycler;
    this.txtClave = txtClave;
    this.txtNombre = txtNombre;
    this.txtTotal = txtTotal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVentaCtasXCobrarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVentaCtasXCobrarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent yields fitting layout params, while attaching is deferred to
    // addView below; a true attachToParent with a null parent throws there.
    View root = inflater.inflate(R.layout.item_venta_ctas_x_cobrar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVentaCtasXCobrarBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      // btnMore is the first lookup, so if it is absent it is reported even when later children
      // are also absent.
      id = R.id.btnMore;
      AppCompatImageView btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      // The root cast comes after the btnMore lookup, so a root of the wrong type is reached only
      // when btnMore has been found.
      LinearLayout linear = (LinearLayout) rootView;

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.txtClave;
      TextView txtClave = ViewBindings.findChildViewById(rootView, id);
      if (txtClave == null) {
        break missingId;
      }

      id = R.id.txtNombre;
      TextView txtNombre = ViewBindings.findChildViewById(rootView, id);
      if (txtNombre == null) {
        break missingId;
      }

      id = R.id.txtTotal;
      TextView txtTotal = ViewBindings.findChildViewById(rootView, id);
      if (txtTotal == null) {
        break missingId;
      }

      return new ItemVentaCtasXCobrarBinding((LinearLayout) rootView, btnMore, linear, recycler,
          txtClave, txtNombre, txtTotal);
    }
    // Converts the failing id to its resource name for the message; for example, a missing
    // recycler with btnMore present yields the name of R.id.recycler here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
