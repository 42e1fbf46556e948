/*
 * Binds the views of the frag_admin_inventario_mods layout, which mixes TextView labels,
 * LinearLayout sections, a RecyclerView, a MultiSpinnerSearch and a WidgetSpinner under a
 * LinearLayout root. The inflate overloads build the layout and forward its root to bind, which
 * callers may also use directly on an existing view. bind checks thirteen children in a fixed
 * order and returns a binding only if every check passes. The first failed check throws with that
 * view's resource name.
 */
package tablet.sp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tablet.sp.R;
import tablet.sp.widgets.WidgetSpinner;
import tablet.sp.widgets.multispinner.MultiSpinnerSearch;

public final class FragAdminInventarioModsBinding implements ViewBinding {
  /**
   * Served by getRoot as a LinearLayout, the class bind casts the incoming root to.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView lblCantidad;

  @NonNull
  public final TextView lblClave;

  @NonNull
  public final TextView lblInvActual;

  @NonNull
  public final TextView lblProducto;

  @NonNull
  public final TextView lblProveedor;

  @NonNull
  public final TextView lblUnidadMedida;

  @NonNull
  public final LinearLayout linearCab;

  @NonNull
  public final LinearLayout linearFiltros;

  @NonNull
  public final LinearLayout linearMods;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final MultiSpinnerSearch spinnerMods;

  /**
   * Unlike spinnerMods, this field is a WidgetSpinner, so the two spinners in this layout have
   * different types and APIs.
   */
  @NonNull
  public final WidgetSpinner spinnerMov;

  @NonNull
  public final TextView txtTitle;

  /**
   * Private, with bind as its sole caller; each of the thirteen views is passed only after being
   * found, so no field can be null.
   */
  private FragAdminInventarioModsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView lblCantidad, @NonNull TextView lblClave, @NonNull TextView lblInvActual,
      @NonNull TextView lblProducto, @NonNull TextView lblProveedor,
      @NonNull TextView lblUnidadMedida, @NonNull LinearLayout linearCab,
      @NonNull LinearLayout linearFiltros, @NonNull LinearLayout linearMods,
      @NonNull RecyclerView recycler, @NonNull MultiSpinnerSearch spinnerMods,
      @NonNull WidgetSpinner spinnerMov, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.lblCantidad = lblCantidad;
    this.lblClave = lblClave;
    this.lblInvActual = lblInvActual;
    this.lblProducto = lblProducto;
    this.lblProveedor = lblProveedor;
    this.lblUnidadMedida = lblUnidadMedida;
    this.linearCab = linearCab;
    this.linearFiltros = linearFiltros;
    this.linearMods = linearMods;
    this.recycler = recycler;
    this.spinnerMods = spinnerMods;
    this.spinnerMov = spinnerMov;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attachment, so the root comes back detached and without
   * container-derived layout params.
   */
  @NonNull
  public static FragAdminInventarioModsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragAdminInventarioModsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent while passing false lets the inflater size the root's layout params for
    // parent without attaching it. The returned root is then bound, and it is attached below only
    // on request.
    View root = inflater.inflate(R.layout.frag_admin_inventario_mods, parent, false);
    // Requires a non-null parent when true, since addView is called on parent without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout containing all thirteen IDs as descendants. A root of another
   * class fails at the cast in the constructor call even when every child is present.
   */
  @NonNull
  public static FragAdminInventarioModsBinding bind(@NonNull View rootView) {
    int id;
    // Because id is updated before each search, a break leaves it at the failing ID. For example,
    // if the first eleven views exist but spinnerMov does not, the loop of checks stops there,
    // txtTitle is never searched, and the message names spinnerMov.
    missingId: {
      id = R.id.lblCantidad;
      TextView lblCantidad = ViewBindings.findChildViewById(rootView, id);
      if (lblCantidad == null) {
        break missingId;
      }

      id = R.id.lblClave;
      TextView lblClave = ViewBindings.findChildViewById(rootView, id);
      if (lblClave == null) {
        break missingId;
      }

      id = R.id.lblInvActual;
      TextView lblInvActual = ViewBindings.findChildViewById(rootView, id);
      if (lblInvActual == null) {
        break missingId;
      }

      id = R.id.lblProducto;
      TextView lblProducto = ViewBindings.findChildViewById(rootView, id);
      if (lblProducto == null) {
        break missingId;
      }

      id = R.id.lblProveedor;
      TextView lblProveedor = ViewBindings.findChildViewById(rootView, id);
      if (lblProveedor == null) {
        break missingId;
      }

      id = R.id.lblUnidadMedida;
      TextView lblUnidadMedida = ViewBindings.findChildViewById(rootView, id);
      if (lblUnidadMedida == null) {
        break missingId;
      }

      id = R.id.linearCab;
      LinearLayout linearCab = ViewBindings.findChildViewById(rootView, id);
      if (linearCab == null) {
        break missingId;
      }

      id = R.id.linearFiltros;
      LinearLayout linearFiltros = ViewBindings.findChildViewById(rootView, id);
      if (linearFiltros == null) {
        break missingId;
      }

      id = R.id.linearMods;
      LinearLayout linearMods = ViewBindings.findChildViewById(rootView, id);
      if (linearMods == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.spinnerMods;
      MultiSpinnerSearch spinnerMods = ViewBindings.findChildViewById(rootView, id);
      if (spinnerMods == null) {
        break missingId;
      }

      id = R.id.spinnerMov;
      // The generic lookup infers WidgetSpinner from this variable; a view with this ID of an
      // unrelated class throws ClassCastException here rather than being reported as missing.
      WidgetSpinner spinnerMov = ViewBindings.findChildViewById(rootView, id);
      if (spinnerMov == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      return new FragAdminInventarioModsBinding((LinearLayout) rootView, lblCantidad, lblClave,
          lblInvActual, lblProducto, lblProveedor, lblUnidadMedida, linearCab, linearFiltros,
          linearMods, recycler, spinnerMods, spinnerMov, txtTitle);
    }
    // Only reached via break; getResourceName converts the ID recorded in id into a readable name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Missing views are reported as an unchecked NullPointerException, so callers are not forced
    // to handle it and an unhandled one ends the call.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
