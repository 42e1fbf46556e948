/*
 * Wraps the views of the frag_auditor_recepcion_inv layout in typed final fields so callers avoid
 * repeated lookups. Either inflate method builds the view tree and hands its root to bind, which
 * finds each required child by id and passes them all to the private constructor. If any child is
 * absent, bind throws instead of returning a partly filled binding. A binding is obtained only
 * through inflate or bind, and its fields never change afterwards.
 */
package tablet.sp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tablet.sp.R;
import tablet.sp.widgets.WidgetSpinner;

public final class FragAuditorRecepcionInvBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnBuscar;

  @NonNull
  public final Button btnConsultar;

  @NonNull
  public final Button btnGuardar;

  @NonNull
  public final TextView lblCantidad;

  @NonNull
  public final TextView lblClave;

  @NonNull
  public final TextView lblInvActual;

  @NonNull
  public final TextView lblLote;

  @NonNull
  public final TextView lblProducto;

  @NonNull
  public final LinearLayout linearCab;

  @NonNull
  public final LinearLayout linearFiltros;

  @NonNull
  public final LinearLayout linearProds;

  /**
   * No adapter or layout manager is set here; the caller must attach them before the list can show
   * items.
   */
  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final WidgetSpinner spinnerFolios;

  @NonNull
  public final TextView txtTitle;

  private FragAuditorRecepcionInvBinding(@NonNull LinearLayout rootView, @NonNull Button btnBuscar,
      @NonNull Button btnConsultar, @NonNull Button btnGuardar, @NonNull TextView lblCantidad,
      @NonNull TextView lblClave, @NonNull TextView lblInvActual, @NonNull TextView lblLote,
      @NonNull TextView lblProducto, @NonNull LinearLayout linearCab,
      @NonNull LinearLayout linearFiltros, @NonNull LinearLayout linearProds,
      @NonNull RecyclerView recycler, @NonNull WidgetSpinner spinnerFolios,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btnBuscar = btnBuscar;
    this.btnConsultar = btnConsultar;
    this.btnGuardar = btnGuardar;
    this.lblCantidad = lblCantidad;
    this.lblClave = lblClave;
    this.lblInvActual = lblInvActual;
    this.lblLote = lblLote;
    this.lblProducto = lblProducto;
    this.linearCab = linearCab;
    this.linearFiltros = linearFiltros;
    this.linearProds = linearProds;
    this.recycler = recycler;
    this.spinnerFolios = spinnerFolios;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragAuditorRecepcionInvBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the returned root is detached and gets no layout params
    // from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragAuditorRecepcionInvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here, so inflate returns the new root itself rather than the
    // parent, which is what bind needs. Attaching is done separately below.
    View root = inflater.inflate(R.layout.frag_auditor_recepcion_inv, parent, false);
    if (attachToParent) {
      // Precondition: attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragAuditorRecepcionInvBinding bind(@NonNull View rootView) {
    // Always holds the id of the last lookup tried, so after a break it names the first view that
    // was not found.
    int id;
    // Labeled block: any break skips the return and falls through to the error path below.
    missingId: {
      // Each lookup uses ViewBindings.findChildViewById, which searches only descendants of
      // rootView, so an id on the root itself does not satisfy a lookup.
      id = R.id.btnBuscar;
      Button btnBuscar = ViewBindings.findChildViewById(rootView, id);
      if (btnBuscar == null) {
        break missingId;
      }

      id = R.id.btnConsultar;
      Button btnConsultar = ViewBindings.findChildViewById(rootView, id);
      if (btnConsultar == null) {
        break missingId;
      }

      id = R.id.btnGuardar;
      Button btnGuardar = ViewBindings.findChildViewById(rootView, id);
      if (btnGuardar == null) {
        break missingId;
      }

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

      id = R.id.lblLote;
      TextView lblLote = ViewBindings.findChildViewById(rootView, id);
      if (lblLote == null) {
        break missingId;
      }

      id = R.id.lblProducto;
      TextView lblProducto = ViewBindings.findChildViewById(rootView, id);
      if (lblProducto == null) {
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

      id = R.id.linearProds;
      LinearLayout linearProds = ViewBindings.findChildViewById(rootView, id);
      if (linearProds == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.spinnerFolios;
      WidgetSpinner spinnerFolios = ViewBindings.findChildViewById(rootView, id);
      if (spinnerFolios == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // All fourteen children were found, so every field of the new binding is non-null.
      return new FragAuditorRecepcionInvBinding((LinearLayout) rootView, btnBuscar, btnConsultar,
          btnGuardar, lblCantidad, lblClave, lblInvActual, lblLote, lblProducto, linearCab,
          linearFiltros, linearProds, recycler, spinnerFolios, txtTitle);
    }
    // Turns the numeric id into its readable resource name for the message. Example: a missing
    // button yields a name of the form package:id/btnGuardar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
