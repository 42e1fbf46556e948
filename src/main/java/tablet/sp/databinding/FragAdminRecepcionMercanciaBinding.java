/*
 * Gives typed, non-null access to the views of the frag_admin_recepcion_mercancia layout: five
 * Buttons, fifteen TextViews, five nested LinearLayouts and two RecyclerViews under a LinearLayout
 * root. Either inflate method creates the hierarchy and hands its root to bind, or a caller passes
 * an existing hierarchy to bind directly. bind resolves all twenty-seven children by ID before
 * building anything, so a layout that lacks any one of them yields an exception instead of a
 * holder. All references are final and fixed at construction; nothing here sets text, listeners or
 * adapters.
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

/**
 * Pure view holder: every field is public and final, so callers read views directly but cannot
 * swap one after bind has run.
 */
public final class FragAdminRecepcionMercanciaBinding implements ViewBinding {
  /**
   * Comes from casting the view passed to bind rather than from an ID lookup, so it is the
   * layout's top-level view and the parent of everything below.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The five buttons are bound as plain Button views; no click handling is set here, so each must
   * get its listener from the using code.
   */
  @NonNull
  public final Button btnDescargar;

  @NonNull
  public final Button btnGuardar;

  @NonNull
  public final Button btnImprimir;

  @NonNull
  public final Button btnImprimirBT;

  @NonNull
  public final Button btnRegresar;

  @NonNull
  public final TextView lblCantidad;

  @NonNull
  public final TextView lblCantidadDetail;

  @NonNull
  public final TextView lblClave;

  @NonNull
  public final TextView lblClaveProd;

  @NonNull
  public final TextView lblCostoTotal;

  @NonNull
  public final TextView lblFecha;

  @NonNull
  public final TextView lblInvActual;

  @NonNull
  public final TextView lblMinimos;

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
  public final TextView lblVer;

  /**
   * linearButtonsDetail, linearButtonsHeader, linearCabeceros, linearDetail and linearHeader are
   * typed as LinearLayout, so each must be a LinearLayout in the layout file; any other type makes
   * bind fail with ClassCastException.
   */
  @NonNull
  public final LinearLayout linearButtonsDetail;

  @NonNull
  public final LinearLayout linearButtonsHeader;

  @NonNull
  public final LinearLayout linearCabeceros;

  @NonNull
  public final LinearLayout linearDetail;

  @NonNull
  public final LinearLayout linearHeader;

  /**
   * recyclerDetail and recyclerHeader are independent lists with separate IDs; each needs its own
   * adapter and layout manager from the using code, since none is set here.
   */
  @NonNull
  public final RecyclerView recyclerDetail;

  @NonNull
  public final RecyclerView recyclerHeader;

  /**
   * Private so bind is the only way to create an instance; it copies its arguments into the fields
   * without any checks of its own, relying on bind having already rejected nulls.
   */
  private FragAdminRecepcionMercanciaBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnDescargar, @NonNull Button btnGuardar, @NonNull Button btnImprimir,
      @NonNull Button btnImprimirBT, @NonNull Button btnRegresar, @NonNull TextView lblCantidad,
      @NonNull TextView lblCantidadDetail, @NonNull TextView lblClave,
      @NonNull TextView lblClaveProd, @NonNull TextView lblCostoTotal, @NonNull TextView lblFecha,
      @NonNull TextView lblInvActual, @NonNull TextView lblMinimos,
      @NonNull TextView lblPrecioCosto, @NonNull TextView lblPrecioVenta,
      @NonNull TextView lblProducto, @NonNull TextView lblProveedor,
      @NonNull TextView lblUnidadMedida, @NonNull TextView lblUtilidad,
      @NonNull TextView lblVer, @NonNull LinearLayout linearButtonsDetail,
      @NonNull LinearLayout linearButtonsHeader, @NonNull LinearLayout linearCabeceros,
      @NonNull LinearLayout linearDetail, @NonNull LinearLayout linearHeader,
      @NonNull RecyclerView recyclerDetail, @NonNull RecyclerView recyclerHeader) {
    this.rootView = rootView;
    this.btnDescargar = btnDescargar;
    this.btnGuardar = btnGuardar;
    this.btnImprimir = btnImprimir;
    this.btnImprimirBT = btnImprimirBT;
    this.btnRegresar = btnRegresar;
    this.lblCantidad = lblCantidad;
    this.lblCantidadDetail = lblCantidadDetail;
    this.lblClave = lblClave;
    this.lblClaveProd = lblClaveProd;
    this.lblCostoTotal = lblCostoTotal;
    this.lblFecha = lblFecha;
    this.lblInvActual = lblInvActual;
    this.lblMinimos = lblMinimos;
    this.lblPrecioCosto = lblPrecioCosto;
    this.lblPrecioVenta = lblPrecioVenta;
    this.lblProducto = lblProducto;
    this.lblProveedor = lblProveedor;
    this.lblUnidadMedida = lblUnidadMedida;
    this.lblUtilidad = lblUtilidad;
    this.lblVer = lblVer;
    this.linearButtonsDetail = linearButtonsDetail;
    this.linearButtonsHeader = linearButtonsHeader;
    this.linearCabeceros = linearCabeceros;
    this.linearDetail = linearDetail;
    this.linearHeader = linearHeader;
    this.recyclerDetail = recyclerDetail;
    this.recyclerHeader = recyclerHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent and no attachment; the caller owns placing getRoot into a
   * container, and the root gets no layout params from one.
   */
  @NonNull
  public static FragAdminRecepcionMercanciaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragAdminRecepcionMercanciaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the layout's own root; with true
    // it would return parent, and bind would then search and cast the parent instead.
    View root = inflater.inflate(R.layout.frag_admin_recepcion_mercancia, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly; the one-argument inflate avoids this by passing false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Order of lookups matters only for the error message: it follows the order written, so if
   * btnGuardar and recyclerHeader were both absent, btnGuardar would be the one named.
   */
  @NonNull
  public static FragAdminRecepcionMercanciaBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds the ID reported in the exception.
    int id;
    missingId: {
      id = R.id.btnDescargar;
      // Each findChildViewById call searches below rootView and gives null when the ID is absent,
      // which sends control to the throw after the block.
      Button btnDescargar = ViewBindings.findChildViewById(rootView, id);
      if (btnDescargar == null) {
        break missingId;
      }

      id = R.id.btnGuardar;
      Button btnGuardar = ViewBindings.findChildViewById(rootView, id);
      if (btnGuardar == null) {
        break missingId;
      }

      id = R.id.btnImprimir;
      Button btnImprimir = ViewBindings.findChildViewById(rootView, id);
      if (btnImprimir == null) {
        break missingId;
      }

      id = R.id.btnImprimirBT;
      Button btnImprimirBT = ViewBindings.findChildViewById(rootView, id);
      if (btnImprimirBT == null) {
        break missingId;
      }

      id = R.id.btnRegresar;
      Button btnRegresar = ViewBindings.findChildViewById(rootView, id);
      if (btnRegresar == null) {
        break missingId;
      }

      id = R.id.lblCantidad;
      TextView lblCantidad = ViewBindings.findChildViewById(rootView, id);
      if (lblCantidad == null) {
        break missingId;
      }

      id = R.id.lblCantidadDetail;
      TextView lblCantidadDetail = ViewBindings.findChildViewById(rootView, id);
      if (lblCantidadDetail == null) {
        break missingId;
      }

      id = R.id.lblClave;
      TextView lblClave = ViewBindings.findChildViewById(rootView, id);
      if (lblClave == null) {
        break missingId;
      }

      id = R.id.lblClaveProd;
      TextView lblClaveProd = ViewBindings.findChildViewById(rootView, id);
      if (lblClaveProd == null) {
        break missingId;
      }

      id = R.id.lblCostoTotal;
      TextView lblCostoTotal = ViewBindings.findChildViewById(rootView, id);
      if (lblCostoTotal == null) {
        break missingId;
      }

      id = R.id.lblFecha;
      TextView lblFecha = ViewBindings.findChildViewById(rootView, id);
      if (lblFecha == null) {
        break missingId;
      }

      id = R.id.lblInvActual;
      TextView lblInvActual = ViewBindings.findChildViewById(rootView, id);
      if (lblInvActual == null) {
        break missingId;
      }

      id = R.id.lblMinimos;
      TextView lblMinimos = ViewBindings.findChildViewById(rootView, id);
      if (lblMinimos == null) {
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

      id = R.id.lblVer;
      TextView lblVer = ViewBindings.findChildViewById(rootView, id);
      if (lblVer == null) {
        break missingId;
      }

      id = R.id.linearButtonsDetail;
      LinearLayout linearButtonsDetail = ViewBindings.findChildViewById(rootView, id);
      if (linearButtonsDetail == null) {
        break missingId;
      }

      id = R.id.linearButtonsHeader;
      LinearLayout linearButtonsHeader = ViewBindings.findChildViewById(rootView, id);
      if (linearButtonsHeader == null) {
        break missingId;
      }

      id = R.id.linearCabeceros;
      LinearLayout linearCabeceros = ViewBindings.findChildViewById(rootView, id);
      if (linearCabeceros == null) {
        break missingId;
      }

      id = R.id.linearDetail;
      LinearLayout linearDetail = ViewBindings.findChildViewById(rootView, id);
      if (linearDetail == null) {
        break missingId;
      }

      id = R.id.linearHeader;
      LinearLayout linearHeader = ViewBindings.findChildViewById(rootView, id);
      if (linearHeader == null) {
        break missingId;
      }

      id = R.id.recyclerDetail;
      RecyclerView recyclerDetail = ViewBindings.findChildViewById(rootView, id);
      if (recyclerDetail == null) {
        break missingId;
      }

      id = R.id.recyclerHeader;
      RecyclerView recyclerHeader = ViewBindings.findChildViewById(rootView, id);
      if (recyclerHeader == null) {
        break missingId;
      }

      // Runs only if none of the twenty-seven lookups broke out; the cast of rootView still throws
      // ClassCastException if the root is not a LinearLayout.
      return new FragAdminRecepcionMercanciaBinding((LinearLayout) rootView, btnDescargar, btnGuardar,
          btnImprimir, btnImprimirBT, btnRegresar, lblCantidad, lblCantidadDetail, lblClave,
          lblClaveProd, lblCostoTotal, lblFecha, lblInvActual, lblMinimos, lblPrecioCosto,
          lblPrecioVenta, lblProducto, lblProveedor, lblUnidadMedida, lblUtilidad, lblVer,
          linearButtonsDetail, linearButtonsHeader, linearCabeceros, linearDetail, linearHeader,
          recyclerDetail, recyclerHeader);
    }
    // Converts the integer ID into a name of the form package:id/entry, so a missing btnRegresar
    // is reported by that name rather than by a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here guarantees no caller ever holds a holder with a null field, matching the
    // @NonNull markers on every field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
