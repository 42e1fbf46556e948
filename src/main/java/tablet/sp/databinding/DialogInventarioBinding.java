/*
 * Wraps the dialog_inventario layout so callers get its 18 required child views as typed final
 * fields, with a LinearLayout as root. Both inflate overloads delegate to bind, which looks up
 * every ID in alphabetical order of the field names. It builds an instance only when all are
 * found, and otherwise throws naming the first absent ID. Because only bind reaches the private
 * constructor, every field of a returned instance is non-null.
 */
package tablet.sp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tablet.sp.R;

public final class DialogInventarioBinding implements ViewBinding {
  /**
   * Private and returned only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * btnCerrar and image are both AppCompatImageView, not Button.
   */
  @NonNull
  public final AppCompatImageView btnCerrar;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final TextView lblCant;

  @NonNull
  public final TextView lblInv;

  @NonNull
  public final TextView lblProducto;

  @NonNull
  public final LinearLayout linearCab;

  @NonNull
  public final LinearLayout linearPaquete;

  /**
   * This class only locates the RecyclerView. A RecyclerView shows nothing until a layout manager
   * and an adapter are set on it.
   */
  @NonNull
  public final RecyclerView recycler;

  /**
   * rowInv is a TableRow, which extends LinearLayout, while linearCab and linearPaquete are plain
   * LinearLayout.
   */
  @NonNull
  public final TableRow rowInv;

  @NonNull
  public final TextView txtImpuesto;

  @NonNull
  public final TextView txtInvActual;

  @NonNull
  public final TextView txtPrecioUnit;

  @NonNull
  public final TextView txtPrecioVenta;

  @NonNull
  public final TextView txtProducto;

  /**
   * txtSigno1 to txtSigno3 are separate TextView fields with their own IDs and are not grouped in
   * an array.
   */
  @NonNull
  public final TextView txtSigno1;

  @NonNull
  public final TextView txtSigno2;

  @NonNull
  public final TextView txtSigno3;

  @NonNull
  public final TextView txtTitle;

  /**
   * Private, so instances exist only after bind has checked every argument for null.
   */
  private DialogInventarioBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView btnCerrar, @NonNull AppCompatImageView image,
      @NonNull TextView lblCant, @NonNull TextView lblInv, @NonNull TextView lblProducto,
      @NonNull LinearLayout linearCab, @NonNull LinearLayout linearPaquete,
      @NonNull RecyclerView recycler, @NonNull TableRow rowInv, @NonNull TextView txtImpuesto,
      @NonNull TextView txtInvActual, @NonNull TextView txtPrecioUnit,
      @NonNull TextView txtPrecioVenta, @NonNull TextView txtProducto, @NonNull TextView txtSigno1,
      @NonNull TextView txtSigno2, @NonNull TextView txtSigno3, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btnCerrar = btnCerrar;
    this.image = image;
    this.lblCant = lblCant;
    this.lblInv = lblInv;
    this.lblProducto = lblProducto;
    this.linearCab = linearCab;
    this.linearPaquete = linearPaquete;
    this.recycler = recycler;
    this.rowInv = rowInv;
    this.txtImpuesto = txtImpuesto;
    this.txtInvActual = txtInvActual;
    this.txtPrecioUnit = txtPrecioUnit;
    this.txtPrecioVenta = txtPrecioVenta;
    this.txtProducto = txtProducto;
    this.txtSigno1 = txtSigno1;
    this.txtSigno2 = txtSigno2;
    this.txtSigno3 = txtSigno3;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInventarioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInventarioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout parameters only, and attaching happens below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_inventario, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInventarioBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found.
    int id;
    // Any null lookup breaks to the throw after this block, skipping later lookups and the return.
    // For example, if rootView is not a ViewGroup, findChildViewById returns null for every ID, so
    // btnCerrar, the first one checked, is reported.
    missingId: {
      id = R.id.btnCerrar;
      AppCompatImageView btnCerrar = ViewBindings.findChildViewById(rootView, id);
      if (btnCerrar == null) {
        break missingId;
      }

      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.lblCant;
      TextView lblCant = ViewBindings.findChildViewById(rootView, id);
      if (lblCant == null) {
        break missingId;
      }

      id = R.id.lblInv;
      TextView lblInv = ViewBindings.findChildViewById(rootView, id);
      if (lblInv == null) {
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

      id = R.id.linearPaquete;
      LinearLayout linearPaquete = ViewBindings.findChildViewById(rootView, id);
      if (linearPaquete == null) {
        break missingId;
      }

      id = R.id.recycler;
      // The generic lookup is cast to RecyclerView at this assignment, so a view of another type
      // under this ID throws ClassCastException instead of reaching the null check.
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.rowInv;
      TableRow rowInv = ViewBindings.findChildViewById(rootView, id);
      if (rowInv == null) {
        break missingId;
      }

      id = R.id.txtImpuesto;
      TextView txtImpuesto = ViewBindings.findChildViewById(rootView, id);
      if (txtImpuesto == null) {
        break missingId;
      }

      id = R.id.txtInvActual;
      TextView txtInvActual = ViewBindings.findChildViewById(rootView, id);
      if (txtInvActual == null) {
        break missingId;
      }

      id = R.id.txtPrecioUnit;
      TextView txtPrecioUnit = ViewBindings.findChildViewById(rootView, id);
      if (txtPrecioUnit == null) {
        break missingId;
      }

      id = R.id.txtPrecioVenta;
      TextView txtPrecioVenta = ViewBindings.findChildViewById(rootView, id);
      if (txtPrecioVenta == null) {
        break missingId;
      }

      id = R.id.txtProducto;
      TextView txtProducto = ViewBindings.findChildViewById(rootView, id);
      if (txtProducto == null) {
        break missingId;
      }

      id = R.id.txtSigno1;
      TextView txtSigno1 = ViewBindings.findChildViewById(rootView, id);
      if (txtSigno1 == null) {
        break missingId;
      }

      id = R.id.txtSigno2;
      TextView txtSigno2 = ViewBindings.findChildViewById(rootView, id);
      if (txtSigno2 == null) {
        break missingId;
      }

      id = R.id.txtSigno3;
      TextView txtSigno3 = ViewBindings.findChildViewById(rootView, id);
      if (txtSigno3 == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout, even when all 18 children
      // were found.
      return new DialogInventarioBinding((LinearLayout) rootView, btnCerrar, image, lblCant,
          lblInv, lblProducto, linearCab, linearPaquete, recycler, rowInv, txtImpuesto,
          txtInvActual, txtPrecioUnit, txtPrecioVenta, txtProducto, txtSigno1, txtSigno2, txtSigno3,
          txtTitle);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
