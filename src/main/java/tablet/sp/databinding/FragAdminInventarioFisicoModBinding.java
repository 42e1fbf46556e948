/*
 * Binds the views of the frag_admin_inventario_fisico_mod layout, a LinearLayout root holding a
 * RecyclerView, a MultiSpinnerSearch, several LinearLayout sections and TextView labels. The two
 * inflate overloads create the layout and delegate to bind, which is also usable on a root
 * inflated elsewhere. bind resolves ten children one by one and either returns a fully populated
 * binding or throws on the first one missing. Every public field is therefore non-null for the
 * lifetime of the object.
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
import tablet.sp.widgets.multispinner.MultiSpinnerSearch;

public final class FragAdminInventarioFisicoModBinding implements ViewBinding {
  /**
   * Returned by getRoot; typed LinearLayout because bind casts the supplied root to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView lblClave;

  @NonNull
  public final TextView lblInvActual;

  @NonNull
  public final TextView lblInvFisico;

  @NonNull
  public final TextView lblProducto;

  @NonNull
  public final TextView lblUnidadMedida;

  @NonNull
  public final LinearLayout linearCab;

  @NonNull
  public final LinearLayout linearFiltros;

  @NonNull
  public final LinearLayout linearProds;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final MultiSpinnerSearch spinnerModificador;

  /**
   * Private; bind is the only caller, and it passes each view only after its null check has
   * passed.
   */
  private FragAdminInventarioFisicoModBinding(@NonNull LinearLayout rootView,
      @NonNull TextView lblClave, @NonNull TextView lblInvActual, @NonNull TextView lblInvFisico,
      @NonNull TextView lblProducto, @NonNull TextView lblUnidadMedida,
      @NonNull LinearLayout linearCab, @NonNull LinearLayout linearFiltros,
      @NonNull LinearLayout linearProds, @NonNull RecyclerView recycler,
      @NonNull MultiSpinnerSearch spinnerModificador) {
    this.rootView = rootView;
    this.lblClave = lblClave;
    this.lblInvActual = lblInvActual;
    this.lblInvFisico = lblInvFisico;
    this.lblProducto = lblProducto;
    this.lblUnidadMedida = lblUnidadMedida;
    this.linearCab = linearCab;
    this.linearFiltros = linearFiltros;
    this.linearProds = linearProds;
    this.recycler = recycler;
    this.spinnerModificador = spinnerModificador;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating without a parent; the returned root is detached and has no
   * container-specific layout params.
   */
  @NonNull
  public static FragAdminInventarioFisicoModBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragAdminInventarioFisicoModBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can create matching layout params. The third
    // argument stays false, so the returned view is the layout root that bind expects.
    View root = inflater.inflate(R.layout.frag_admin_inventario_fisico_mod, parent, false);
    // If this is true, parent must not be null, since addView is invoked on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose descendants carry these IDs, but the root itself must be a
   * LinearLayout or the final cast fails.
   */
  @NonNull
  public static FragAdminInventarioFisicoModBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order, with id updated before each one. A break therefore exits with
    // id set to the first missing view. If lblClave is absent, id is R.id.lblClave and none of the
    // other nine lookups happen.
    missingId: {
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

      id = R.id.lblInvFisico;
      TextView lblInvFisico = ViewBindings.findChildViewById(rootView, id);
      if (lblInvFisico == null) {
        break missingId;
      }

      id = R.id.lblProducto;
      TextView lblProducto = ViewBindings.findChildViewById(rootView, id);
      if (lblProducto == null) {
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

      id = R.id.spinnerModificador;
      // The generic lookup takes its type from this variable, so a view found under this ID that
      // is not a MultiSpinnerSearch throws ClassCastException here rather than returning null.
      MultiSpinnerSearch spinnerModificador = ViewBindings.findChildViewById(rootView, id);
      if (spinnerModificador == null) {
        break missingId;
      }

      return new FragAdminInventarioFisicoModBinding((LinearLayout) rootView, lblClave, lblInvActual,
          lblInvFisico, lblProducto, lblUnidadMedida, linearCab, linearFiltros, linearProds,
          recycler, spinnerModificador);
    }
    // Only reachable via break; the resource name of the failing ID makes the exception message
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals a missing view with NullPointerException; a caller catching a different exception
    // type will not intercept this.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
