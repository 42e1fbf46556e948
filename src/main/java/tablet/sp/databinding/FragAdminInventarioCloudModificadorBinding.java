/*
 * Gives typed access to the eight child views of the frag_admin_inventario_cloud_modificador
 * layout: a project WidgetSpinner, five TextView labels, a nested LinearLayout and a RecyclerView.
 * inflate creates the view tree and passes its root to bind. bind resolves the children by id in a
 * fixed order and throws a NullPointerException naming the first absent id. Otherwise it returns a
 * binding whose public fields are all set, and getRoot returns the root that bind was given.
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

public final class FragAdminInventarioCloudModificadorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WidgetSpinner cboModificadores;

  @NonNull
  public final TextView lblClave;

  @NonNull
  public final TextView lblInv;

  @NonNull
  public final TextView lblMaximos;

  @NonNull
  public final TextView lblMinimos;

  @NonNull
  public final TextView lblModificador;

  /**
   * A LinearLayout nested under the root, separate from rootView.
   */
  @NonNull
  public final LinearLayout linearCabeceros;

  @NonNull
  public final RecyclerView recycler;

  /**
   * Private, so instances exist only through bind with every view already checked for null.
   */
  private FragAdminInventarioCloudModificadorBinding(@NonNull LinearLayout rootView,
      @NonNull WidgetSpinner cboModificadores, @NonNull TextView lblClave, @NonNull TextView lblInv,
      @NonNull TextView lblMaximos, @NonNull TextView lblMinimos, @NonNull TextView lblModificador,
      @NonNull LinearLayout linearCabeceros, @NonNull RecyclerView recycler) {
    this.rootView = rootView;
    this.cboModificadores = cboModificadores;
    this.lblClave = lblClave;
    this.lblInv = lblInv;
    this.lblMaximos = lblMaximos;
    this.lblMinimos = lblMinimos;
    this.lblModificador = lblModificador;
    this.linearCabeceros = linearCabeceros;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragAdminInventarioCloudModificadorBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragAdminInventarioCloudModificadorBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot false keeps inflate returning the layout root rather than the parent,
    // which bind relies on to cast it to LinearLayout.
    View root = inflater.inflate(R.layout.frag_admin_inventario_cloud_modificador, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragAdminInventarioCloudModificadorBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.cboModificadores;
      // The first lookup; if the view found under this id is not a WidgetSpinner, the assignment
      // throws ClassCastException instead of breaking out.
      WidgetSpinner cboModificadores = ViewBindings.findChildViewById(rootView, id);
      if (cboModificadores == null) {
        break missingId;
      }

      id = R.id.lblClave;
      TextView lblClave = ViewBindings.findChildViewById(rootView, id);
      if (lblClave == null) {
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

      id = R.id.lblModificador;
      TextView lblModificador = ViewBindings.findChildViewById(rootView, id);
      if (lblModificador == null) {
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

      // Reached only when all eight lookups returned a view; the root cast can still throw
      // ClassCastException if the root is not a LinearLayout.
      return new FragAdminInventarioCloudModificadorBinding((LinearLayout) rootView,
          cboModificadores, lblClave, lblInv, lblMaximos, lblMinimos, lblModificador,
          linearCabeceros, recycler);
    }
    // For a layout without lblMinimos, the four earlier lookups pass, id is R.id.lblMinimos, and
    // the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
