/*
 * Binds the item_modificador layout, a LinearLayout row holding two images, a checkbox and sixteen
 * text views. inflate builds the tree and calls bind; bind resolves all nineteen children by id in
 * a fixed order and only then constructs the binding, so callers never see a partly filled
 * instance. Any missing view stops the sequence and raises NullPointerException naming it. The
 * root is exposed twice, through getRoot and the linear field, both the same object.
 */
package tablet.sp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tablet.sp.R;

public final class ItemModificadorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView imgImagen;

  @NonNull
  public final AppCompatImageView imgProveedor;

  @NonNull
  public final LinearLayout linear;

  /**
   * Declared as AppCompatCheckBox, so the view with this id in the layout must be that type or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatCheckBox switchEstatus;

  /**
   * This and each TextView field below are set only by bind and are never null on a constructed
   * instance.
   */
  @NonNull
  public final TextView txtClave;

  @NonNull
  public final TextView txtClaveIEPS;

  @NonNull
  public final TextView txtClaveISR;

  @NonNull
  public final TextView txtClaveIVA;

  @NonNull
  public final TextView txtIEPS;

  @NonNull
  public final TextView txtISR;

  @NonNull
  public final TextView txtIVA;

  @NonNull
  public final TextView txtMaximos;

  @NonNull
  public final TextView txtMinimo;

  @NonNull
  public final TextView txtNombre;

  @NonNull
  public final TextView txtObservaciones;

  @NonNull
  public final TextView txtPorcion;

  @NonNull
  public final TextView txtPrecioUnit;

  @NonNull
  public final TextView txtPrecioVentaIVA;

  @NonNull
  public final TextView txtTipoPrecio;

  @NonNull
  public final TextView txtUnidadMedida;

  /**
   * Parameter order must match the argument order in bind; with sixteen TextView parameters,
   * swapping two would still compile and quietly bind each field to the other's view.
   */
  private ItemModificadorBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView imgImagen, @NonNull AppCompatImageView imgProveedor,
      @NonNull LinearLayout linear, @NonNull AppCompatCheckBox switchEstatus,
      @NonNull TextView txtClave, @NonNull TextView txtClaveIEPS, @NonNull TextView txtClaveISR,
      @NonNull TextView txtClaveIVA, @NonNull TextView txtIEPS, @NonNull TextView txtISR,
      @NonNull TextView txtIVA, @NonNull TextView txtMaximos, @NonNull TextView txtMinimo,
      @NonNull TextView txtNombre, @NonNull TextView txtObservaciones,
      @NonNull TextView txtPorcion, @NonNull TextView txtPrecioUnit,
      @NonNull TextView txtPrecioVentaIVA, @NonNull TextView txtTipoPrecio,
      @NonNull TextView txtUnidadMedida) {
    this.rootView = rootView;
    this.imgImagen = imgImagen;
    this.imgProveedor = imgProveedor;
    this.linear = linear;
    this.switchEstatus = switchEstatus;
    this.txtClave = txtClave;
    this.txtClaveIEPS = txtClaveIEPS;
    this.txtClaveISR = txtClaveISR;
    this.txtClaveIVA = txtClaveIVA;
    this.txtIEPS = txtIEPS;
    this.txtISR = txtISR;
    this.txtIVA = txtIVA;
    this.txtMaximos = txtMaximos;
    this.txtMinimo = txtMinimo;
    this.txtNombre = txtNombre;
    this.txtObservaciones = txtObservaciones;
    this.txtPorcion = txtPorcion;
    this.txtPrecioUnit = txtPrecioUnit;
    this.txtPrecioVentaIVA = txtPrecioVentaIVA;
    this.txtTipoPrecio = txtTipoPrecio;
    this.txtUnidadMedida = txtUnidadMedida;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemModificadorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemModificadorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so root is the item's own view; attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_modificador, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemModificadorBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookup order decides which id is reported, so if txtNombre and txtIVA are both missing,
    // txtIVA is named because it is checked first.
    missingId: {
      id = R.id.imgImagen;
      AppCompatImageView imgImagen = ViewBindings.findChildViewById(rootView, id);
      if (imgImagen == null) {
        break missingId;
      }

      id = R.id.imgProveedor;
      AppCompatImageView imgProveedor = ViewBindings.findChildViewById(rootView, id);
      if (imgProveedor == null) {
        break missingId;
      }

      // A wrong root type surfaces as ClassCastException only once both image lookups succeed; any
      // missing view from switchEstatus onward is reported only when the root is a LinearLayout.
      LinearLayout linear = (LinearLayout) rootView;

      id = R.id.switchEstatus;
      // findChildViewById returns a generic type, so the type check happens on this assignment: a
      // view with this id that is not an AppCompatCheckBox throws ClassCastException instead of
      // breaking out.
      AppCompatCheckBox switchEstatus = ViewBindings.findChildViewById(rootView, id);
      if (switchEstatus == null) {
        break missingId;
      }

      id = R.id.txtClave;
      TextView txtClave = ViewBindings.findChildViewById(rootView, id);
      if (txtClave == null) {
        break missingId;
      }

      id = R.id.txtClaveIEPS;
      TextView txtClaveIEPS = ViewBindings.findChildViewById(rootView, id);
      if (txtClaveIEPS == null) {
        break missingId;
      }

      id = R.id.txtClaveISR;
      TextView txtClaveISR = ViewBindings.findChildViewById(rootView, id);
      if (txtClaveISR == null) {
        break missingId;
      }

      id = R.id.txtClaveIVA;
      TextView txtClaveIVA = ViewBindings.findChildViewById(rootView, id);
      if (txtClaveIVA == null) {
        break missingId;
      }

      id = R.id.txtIEPS;
      TextView txtIEPS = ViewBindings.findChildViewById(rootView, id);
      if (txtIEPS == null) {
        break missingId;
      }

      id = R.id.txtISR;
      TextView txtISR = ViewBindings.findChildViewById(rootView, id);
      if (txtISR == null) {
        break missingId;
      }

      id = R.id.txtIVA;
      TextView txtIVA = ViewBindings.findChildViewById(rootView, id);
      if (txtIVA == null) {
        break missingId;
      }

      id = R.id.txtMaximos;
      TextView txtMaximos = ViewBindings.findChildViewById(rootView, id);
      if (txtMaximos == null) {
        break missingId;
      }

      id = R.id.txtMinimo;
      TextView txtMinimo = ViewBindings.findChildViewById(rootView, id);
      if (txtMinimo == null) {
        break missingId;
      }

      id = R.id.txtNombre;
      TextView txtNombre = ViewBindings.findChildViewById(rootView, id);
      if (txtNombre == null) {
        break missingId;
      }

      id = R.id.txtObservaciones;
      TextView txtObservaciones = ViewBindings.findChildViewById(rootView, id);
      if (txtObservaciones == null) {
        break missingId;
      }

      id = R.id.txtPorcion;
      TextView txtPorcion = ViewBindings.findChildViewById(rootView, id);
      if (txtPorcion == null) {
        break missingId;
      }

      id = R.id.txtPrecioUnit;
      TextView txtPrecioUnit = ViewBindings.findChildViewById(rootView, id);
      if (txtPrecioUnit == null) {
        break missingId;
      }

      id = R.id.txtPrecioVentaIVA;
      TextView txtPrecioVentaIVA = ViewBindings.findChildViewById(rootView, id);
      if (txtPrecioVentaIVA == null) {
        break missingId;
      }

      id = R.id.txtTipoPrecio;
      TextView txtTipoPrecio = ViewBindings.findChildViewById(rootView, id);
      if (txtTipoPrecio == null) {
        break missingId;
      }

      id = R.id.txtUnidadMedida;
      TextView txtUnidadMedida = ViewBindings.findChildViewById(rootView, id);
      if (txtUnidadMedida == null) {
        break missingId;
      }

      // The root is passed twice, cast again here and as linear, so those two fields refer to one
      // view.
      return new ItemModificadorBinding((LinearLayout) rootView, imgImagen, imgProveedor, linear,
          switchEstatus, txtClave, txtClaveIEPS, txtClaveISR, txtClaveIVA, txtIEPS, txtISR, txtIVA,
          txtMaximos, txtMinimo, txtNombre, txtObservaciones, txtPorcion, txtPrecioUnit,
          txtPrecioVentaIVA, txtTipoPrecio, txtUnidadMedida);
    }
    // The message carries the resource name of the first id checked that was missing, not its
    // integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
