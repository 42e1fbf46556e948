/*
 * Wraps the frag_admin_inventario_cloud_producto layout with typed fields for its eleven child
 * views: two project WidgetSpinners, seven TextView labels, a nested LinearLayout and a
 * RecyclerView. Both inflate overloads inflate the layout and hand the root to bind. bind looks up
 * the children by id in a fixed order and constructs the binding only after all eleven are found.
 * The first absent id makes bind throw a NullPointerException with that id's resource name, so
 * callers never see a binding with a null field.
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

public final class FragAdminInventarioCloudProductoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * First of two WidgetSpinner fields; both are looked up before any label.
   */
  @NonNull
  public final WidgetSpinner cboCategorias;

  @NonNull
  public final WidgetSpinner cboProductos;

  @NonNull
  public final TextView lblCateg;

  @NonNull
  public final TextView lblClave;

  @NonNull
  public final TextView lblCodBarras;

  @NonNull
  public final TextView lblInv;

  @NonNull
  public final TextView lblMaximos;

  @NonNull
  public final TextView lblMinimos;

  @NonNull
  public final TextView lblProducto;

  /**
   * LinearLayout nested below the root; distinct from rootView, which getRoot returns.
   */
  @NonNull
  public final LinearLayout linearCabeceros;

  @NonNull
  public final RecyclerView recycler;

  /**
   * Only bind calls this, after all eleven lookups succeed.
   */
  private FragAdminInventarioCloudProductoBinding(@NonNull LinearLayout rootView,
      @NonNull WidgetSpinner cboCategorias, @NonNull WidgetSpinner cboProductos,
      @NonNull TextView lblCateg, @NonNull TextView lblClave, @NonNull TextView lblCodBarras,
      @NonNull TextView lblInv, @NonNull TextView lblMaximos, @NonNull TextView lblMinimos,
      @NonNull TextView lblProducto, @NonNull LinearLayout linearCabeceros,
      @NonNull RecyclerView recycler) {
    this.rootView = rootView;
    this.cboCategorias = cboCategorias;
    this.cboProductos = cboProductos;
    this.lblCateg = lblCateg;
    this.lblClave = lblClave;
    this.lblCodBarras = lblCodBarras;
    this.lblInv = lblInv;
    this.lblMaximos = lblMaximos;
    this.lblMinimos = lblMinimos;
    this.lblProducto = lblProducto;
    this.linearCabeceros = linearCabeceros;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragAdminInventarioCloudProductoBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attaching, so the root returns detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragAdminInventarioCloudProductoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false, so inflate returns the layout root that bind needs; the
    // parent, if given, only supplies LayoutParams.
    View root = inflater.inflate(R.layout.frag_admin_inventario_cloud_producto, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent, as addView is called on it without a
      // check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragAdminInventarioCloudProductoBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.cboCategorias;
      WidgetSpinner cboCategorias = ViewBindings.findChildViewById(rootView, id);
      if (cboCategorias == null) {
        break missingId;
      }

      id = R.id.cboProductos;
      // Like every lookup here, a view under this id whose type is not WidgetSpinner throws
      // ClassCastException on assignment rather than breaking out.
      WidgetSpinner cboProductos = ViewBindings.findChildViewById(rootView, id);
      if (cboProductos == null) {
        break missingId;
      }

      id = R.id.lblCateg;
      TextView lblCateg = ViewBindings.findChildViewById(rootView, id);
      if (lblCateg == null) {
        break missingId;
      }

      id = R.id.lblClave;
      TextView lblClave = ViewBindings.findChildViewById(rootView, id);
      if (lblClave == null) {
        break missingId;
      }

      id = R.id.lblCodBarras;
      TextView lblCodBarras = ViewBindings.findChildViewById(rootView, id);
      if (lblCodBarras == null) {
        break missingId;
      }

      id = R.id.lblInv;
      TextView lblInv = ViewBindings.findChildViewById(rootView, id);
      if (lblInv == null) {
        break missingId;
      }

      id = R.id.lblMaximos;
      TextView lblMaximos = ViewBindings.findChildViewById(rootView, id);
      if (lblMaximos == null) {
        break missingId;
      }

      id = R.id.lblMinimos;
      TextView lblMinimos = ViewBindings.findChildViewById(rootView, id);
      if (lblMinimos == null) {
        break missingId;
      }

      id = R.id.lblProducto;
      TextView lblProducto = ViewBindings.findChildViewById(rootView, id);
      if (lblProducto == null) {
        break missingId;
      }

      id = R.id.linearCabeceros;
      LinearLayout linearCabeceros = ViewBindings.findChildViewById(rootView, id);
      if (linearCabeceros == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // The root cast to LinearLayout comes after all eleven lookups, so a root of another type
      // gets ClassCastException, not the missing-view message.
      return new FragAdminInventarioCloudProductoBinding((LinearLayout) rootView, cboCategorias,
          cboProductos, lblCateg, lblClave, lblCodBarras, lblInv, lblMaximos, lblMinimos,
          lblProducto, linearCabeceros, recycler);
    }
    // For example, if the two spinners and lblCateg are found but lblClave is missing, id is
    // R.id.lblClave and the seven later lookups are skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
