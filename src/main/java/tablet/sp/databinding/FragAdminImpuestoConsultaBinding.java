/*
 * Provides typed access to the eight child views of the frag_admin_impuesto_consulta layout: five
 * TextView labels, a nested LinearLayout, a RecyclerView and an EditText. inflate produces the
 * root and passes it to bind. bind looks up each child by id in alphabetical field order and calls
 * the private constructor only when all are present. The resulting object stores references and
 * does no work of its own.
 */
package tablet.sp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tablet.sp.R;

public final class FragAdminImpuestoConsultaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView lblClave;

  @NonNull
  public final TextView lblEstatus;

  @NonNull
  public final TextView lblNombre;

  @NonNull
  public final TextView lblPorcentaje;

  @NonNull
  public final TextView lblTpoImpuesto;

  /**
   * A LinearLayout inside the root, distinct from rootView; only rootView is returned by getRoot.
   */
  @NonNull
  public final LinearLayout linearCab;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final EditText txtBuscar;

  /**
   * Each argument is non-null because bind checks every lookup before calling this.
   */
  private FragAdminImpuestoConsultaBinding(@NonNull LinearLayout rootView,
      @NonNull TextView lblClave, @NonNull TextView lblEstatus, @NonNull TextView lblNombre,
      @NonNull TextView lblPorcentaje, @NonNull TextView lblTpoImpuesto,
      @NonNull LinearLayout linearCab, @NonNull RecyclerView recycler,
      @NonNull EditText txtBuscar) {
    this.rootView = rootView;
    this.lblClave = lblClave;
    this.lblEstatus = lblEstatus;
    this.lblNombre = lblNombre;
    this.lblPorcentaje = lblPorcentaje;
    this.lblTpoImpuesto = lblTpoImpuesto;
    this.linearCab = linearCab;
    this.recycler = recycler;
    this.txtBuscar = txtBuscar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragAdminImpuestoConsultaBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root comes back unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragAdminImpuestoConsultaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, supplies LayoutParams for the root; attachToRoot is false so the
    // returned view is the root bind must receive.
    View root = inflater.inflate(R.layout.frag_admin_impuesto_consulta, parent, false);
    if (attachToParent) {
      // Callers passing true must also pass a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragAdminImpuestoConsultaBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.lblClave;
      TextView lblClave = ViewBindings.findChildViewById(rootView, id);
      if (lblClave == null) {
        break missingId;
      }

      id = R.id.lblEstatus;
      TextView lblEstatus = ViewBindings.findChildViewById(rootView, id);
      if (lblEstatus == null) {
        break missingId;
      }

      id = R.id.lblNombre;
      TextView lblNombre = ViewBindings.findChildViewById(rootView, id);
      if (lblNombre == null) {
        break missingId;
      }

      id = R.id.lblPorcentaje;
      TextView lblPorcentaje = ViewBindings.findChildViewById(rootView, id);
      if (lblPorcentaje == null) {
        break missingId;
      }

      id = R.id.lblTpoImpuesto;
      TextView lblTpoImpuesto = ViewBindings.findChildViewById(rootView, id);
      if (lblTpoImpuesto == null) {
        break missingId;
      }

      id = R.id.linearCab;
      // findChildViewById searches below rootView and skips rootView itself, so linearCab must be
      // a descendant even though it has the same type as the root.
      LinearLayout linearCab = ViewBindings.findChildViewById(rootView, id);
      if (linearCab == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.txtBuscar;
      EditText txtBuscar = ViewBindings.findChildViewById(rootView, id);
      if (txtBuscar == null) {
        break missingId;
      }

      // The root cast to LinearLayout happens last; any other root type throws ClassCastException
      // only after all eight children are found.
      return new FragAdminImpuestoConsultaBinding((LinearLayout) rootView, lblClave, lblEstatus,
          lblNombre, lblPorcentaje, lblTpoImpuesto, linearCab, recycler, txtBuscar);
    }
    // A layout lacking only txtBuscar passes seven lookups, leaves id at R.id.txtBuscar, and the
    // exception names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
