/*
 * Binds the views of the frag_admin_inventario_fisico_producto layout: TextView labels, three
 * LinearLayout sections, a RecyclerView and two MultiSpinnerSearch controls under a LinearLayout
 * root. inflate creates the layout and passes its root to bind, and bind can also be called on a
 * root that already exists. bind resolves eleven children in declaration order and constructs the
 * binding only when every one is present. A missing child ends binding with an exception that
 * names it.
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

public final class FragAdminInventarioFisicoProductoBinding implements ViewBinding {
  /**
   * The root returned by getRoot; bind guarantees it is a LinearLayout by casting it before
   * construction.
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

  /**
   * Both spinner fields share the MultiSpinnerSearch type, so they are told apart only by their
   * IDs, spinnerCateg and spinnerProducto.
   */
  @NonNull
  public final MultiSpinnerSearch spinnerCateg;

  @NonNull
  public final MultiSpinnerSearch spinnerProducto;

  /**
   * Reachable only from bind; every argument has already passed a null check, so the public fields
   * are non-null once assigned.
   */
  private FragAdminInventarioFisicoProductoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView lblClave, @NonNull TextView lblInvActual, @NonNull TextView lblInvFisico,
      @NonNull TextView lblProducto, @NonNull TextView lblUnidadMedida,
      @NonNull LinearLayout linearCab, @NonNull LinearLayout linearFiltros,
      @NonNull LinearLayout linearProds, @NonNull RecyclerView recycler,
      @NonNull MultiSpinnerSearch spinnerCateg, @NonNull MultiSpinnerSearch spinnerProducto) {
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
    this.spinnerCateg = spinnerCateg;
    this.spinnerProducto = spinnerProducto;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent and no attachment; the caller is responsible for adding getRoot to a
   * container.
   */
  @NonNull
  public static FragAdminInventarioFisicoProductoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragAdminInventarioFisicoProductoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false gives the root layout params built for
    // parent while keeping it detached. The root is returned rather than the parent, which is what
    // bind needs.
    View root = inflater.inflate(R.layout.frag_admin_inventario_fisico_producto, parent, false);
    // When true, parent must be non-null or addView fails on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Precondition: rootView is a LinearLayout whose descendants include all eleven IDs below; the
   * cast in the constructor call enforces the first part.
   */
  @NonNull
  public static FragAdminInventarioFisicoProductoBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before every lookup, so breaking out of this block leaves it at the first ID
    // that was not found. If every view except spinnerProducto exists, ten lookups succeed before
    // the eleventh sets id to R.id.spinnerProducto and breaks.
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

      id = R.id.spinnerCateg;
      // The variable's type drives the generic lookup. A view with this ID but of another class
      // would raise ClassCastException here rather than a missing-view error.
      MultiSpinnerSearch spinnerCateg = ViewBindings.findChildViewById(rootView, id);
      if (spinnerCateg == null) {
        break missingId;
      }

      id = R.id.spinnerProducto;
      MultiSpinnerSearch spinnerProducto = ViewBindings.findChildViewById(rootView, id);
      if (spinnerProducto == null) {
        break missingId;
      }

      return new FragAdminInventarioFisicoProductoBinding((LinearLayout) rootView, lblClave,
          lblInvActual, lblInvFisico, lblProducto, lblUnidadMedida, linearCab, linearFiltros,
          linearProds, recycler, spinnerCateg, spinnerProducto);
    }
    // Executed only after a break; the numeric ID is converted to its resource name so the message
    // identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException, not a checked exception, so callers are not
    // forced to handle it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
