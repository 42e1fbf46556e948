/*
 * Gives typed access to the views of the inventory-product screen, so callers use fields instead
 * of repeated lookups. Either inflate overload loads the layout and passes its root to bind. bind
 * looks up every required child by id and stops at the first absent one. When all are found, bind
 * hands them to the private constructor, which stores them in final fields. The set of views is
 * fixed once bind returns, and getRoot returns the LinearLayout that the caller attaches or shows
 * as content.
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

/**
 * The constructor is private, so instances come only from bind, and bind null-checks every view.
 * Each public field is therefore non-null on any object a caller receives.
 */
public final class FragAdminInventarioProdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView lblCantidad;

  @NonNull
  public final TextView lblClave;

  @NonNull
  public final TextView lblInvActual;

  @NonNull
  public final TextView lblPrecioCosto;

  @NonNull
  public final TextView lblPrecioVenta;

  @NonNull
  public final TextView lblProducto;

  @NonNull
  public final TextView lblProveedor;

  @NonNull
  public final TextView lblUnidadMedida;

  @NonNull
  public final TextView lblUtilidad;

  @NonNull
  public final LinearLayout linearCab;

  @NonNull
  public final LinearLayout linearFiltros;

  @NonNull
  public final LinearLayout linearProds;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final MultiSpinnerSearch spinnerCateg;

  /**
   * spinnerMov is a WidgetSpinner, while spinnerCateg and spinnerProducto are MultiSpinnerSearch,
   * so code reading their selections must use the API of each field's own type.
   */
  @NonNull
  public final WidgetSpinner spinnerMov;


  @NonNull
  public final MultiSpinnerSearch spinnerProducto;

  @NonNull
  public final TextView txtTitle;

  private FragAdminInventarioProdBinding(@NonNull LinearLayout rootView,
      @NonNull TextView lblCantidad, @NonNull TextView lblClave, @NonNull TextView lblInvActual,
      @NonNull TextView lblPrecioCosto, @NonNull TextView lblPrecioVenta,
      @NonNull TextView lblProducto, @NonNull TextView lblProveedor,
      @NonNull TextView lblUnidadMedida, @NonNull TextView lblUtilidad,
      @NonNull LinearLayout linearCab, @NonNull LinearLayout linearFiltros,
      @NonNull LinearLayout linearProds, @NonNull RecyclerView recycler,
      @NonNull MultiSpinnerSearch spinnerCateg, @NonNull WidgetSpinner spinnerMov,
      @NonNull MultiSpinnerSearch spinnerProducto, @NonNull TextView txtTitle) {
    // rootView stays private and is reachable only through getRoot, while the child views are
    // exposed directly.
    this.rootView = rootView;
    this.lblCantidad = lblCantidad;
    this.lblClave = lblClave;
    this.lblInvActual = lblInvActual;
    this.lblPrecioCosto = lblPrecioCosto;
    this.lblPrecioVenta = lblPrecioVenta;
    this.lblProducto = lblProducto;
    this.lblProveedor = lblProveedor;
    this.lblUnidadMedida = lblUnidadMedida;
    this.lblUtilidad = lblUtilidad;
    this.linearCab = linearCab;
    this.linearFiltros = linearFiltros;
    this.linearProds = linearProds;
    this.recycler = recycler;
    this.spinnerCateg = spinnerCateg;
    this.spinnerMov = spinnerMov;

    this.spinnerProducto = spinnerProducto;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragAdminInventarioProdBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container, and the caller must add it
    // to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragAdminInventarioProdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout params are built for that container, but
    // attachment is forced off. The add is done separately below, so bind receives the layout's
    // own root rather than the parent.
    View root = inflater.inflate(R.layout.frag_admin_inventario_prod, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this line throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragAdminInventarioProdBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported below.
    int id;
    // Every lookup leaves through the same labelled break, and the return inside the block is the
    // only normal exit. So reaching the code after the block always means a view was absent.
    missingId: {
      // id is set before each lookup so that after a break it still holds the id that failed. When
      // several views are absent, the first in this order is the one reported; for example,
      // lblClave is named even when txtTitle is also gone.
      id = R.id.lblCantidad;
      // The typed local makes the result a cast, so a view with this id but another class fails
      // with ClassCastException rather than coming back as null.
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

      id = R.id.lblPrecioCosto;
      TextView lblPrecioCosto = ViewBindings.findChildViewById(rootView, id);
      if (lblPrecioCosto == null) {
        break missingId;
      }

      id = R.id.lblPrecioVenta;
      TextView lblPrecioVenta = ViewBindings.findChildViewById(rootView, id);
      if (lblPrecioVenta == null) {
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

      id = R.id.lblUtilidad;
      TextView lblUtilidad = ViewBindings.findChildViewById(rootView, id);
      if (lblUtilidad == null) {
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
      MultiSpinnerSearch spinnerCateg = ViewBindings.findChildViewById(rootView, id);
      if (spinnerCateg == null) {
        break missingId;
      }

      id = R.id.spinnerMov;
      WidgetSpinner spinnerMov = ViewBindings.findChildViewById(rootView, id);
      if (spinnerMov == null) {
        break missingId;
      }

      id = R.id.spinnerProducto;
      MultiSpinnerSearch spinnerProducto = ViewBindings.findChildViewById(rootView, id);
      if (spinnerProducto == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; binding any other root throws
      // ClassCastException here.
      return new FragAdminInventarioProdBinding((LinearLayout) rootView, lblCantidad, lblClave,
          lblInvActual, lblPrecioCosto, lblPrecioVenta, lblProducto, lblProveedor,
          lblUnidadMedida, lblUtilidad, linearCab, linearFiltros, linearProds, recycler,
          spinnerCateg, spinnerMov, spinnerProducto,
          txtTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry form so the message names
    // the view. It throws Resources.NotFoundException if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
