/*
 * Gives typed access to the sixteen views of the dialog_caracteristicas_producto layout, whose
 * root is a LinearLayout. Both inflate overloads end in bind, which looks up every view by id
 * beneath the root and hands them to the private constructor. bind either finds all of them or
 * throws, so every public field is non-null once an instance exists. An instance only holds these
 * references and changes nothing after construction.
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

public final class DialogCaracteristicasProductoBinding implements ViewBinding {
  /**
   * Root passed to bind. bind casts it to LinearLayout, so a layout whose root is another type
   * fails with ClassCastException before any instance is built.
   */
  @NonNull
  private final LinearLayout rootView;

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

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TableRow rowInv;

  @NonNull
  public final TextView txtClave;

  @NonNull
  public final TextView txtCodigoBarras;

  @NonNull
  public final TextView txtInvActual;

  @NonNull
  public final TextView txtObservaciones;

  @NonNull
  public final TextView txtPrecioVtaIVA;

  @NonNull
  public final TextView txtProducto;

  @NonNull
  public final TextView txtTitle;

  /**
   * Private so that instances come only from bind, after bind has checked each argument for null.
   */
  private DialogCaracteristicasProductoBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView btnCerrar, @NonNull AppCompatImageView image,
      @NonNull TextView lblCant, @NonNull TextView lblInv, @NonNull TextView lblProducto,
      @NonNull LinearLayout linearCab, @NonNull LinearLayout linearPaquete,
      @NonNull RecyclerView recycler, @NonNull TableRow rowInv, @NonNull TextView txtClave,
      @NonNull TextView txtCodigoBarras, @NonNull TextView txtInvActual,
      @NonNull TextView txtObservaciones, @NonNull TextView txtPrecioVtaIVA,
      @NonNull TextView txtProducto, @NonNull TextView txtTitle) {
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
    this.txtClave = txtClave;
    this.txtCodigoBarras = txtCodigoBarras;
    this.txtInvActual = txtInvActual;
    this.txtObservaciones = txtObservaciones;
    this.txtPrecioVtaIVA = txtPrecioVtaIVA;
    this.txtProducto = txtProducto;
    this.txtTitle = txtTitle;
  }

  /**
   * Returns the root given to bind, typed as LinearLayout so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root's layout attributes are not resolved against any container and
   * the tree stays detached.
   */
  @NonNull
  public static DialogCaracteristicasProductoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCaracteristicasProductoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent always false, so LayoutInflater returns the inflated root
    // rather than the parent, and bind needs that root. parent still lets it build the root's
    // layout params, and attaching is done separately below.
    View root = inflater.inflate(R.layout.dialog_caracteristicas_producto, parent, false);
    // A true attachToParent with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCaracteristicasProductoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup leaves this block with id still holding the missing view's id. Lookups stop
    // at the first failure, so if both lblInv and txtClave are absent the message names lblInv
    // only.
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
      // If the view with this id is some other class than RecyclerView, the assignment throws
      // ClassCastException rather than breaking out, since findChildViewById returns its generic
      // type unchecked.
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.rowInv;
      TableRow rowInv = ViewBindings.findChildViewById(rootView, id);
      if (rowInv == null) {
        break missingId;
      }

      id = R.id.txtClave;
      TextView txtClave = ViewBindings.findChildViewById(rootView, id);
      if (txtClave == null) {
        break missingId;
      }

      id = R.id.txtCodigoBarras;
      TextView txtCodigoBarras = ViewBindings.findChildViewById(rootView, id);
      if (txtCodigoBarras == null) {
        break missingId;
      }

      id = R.id.txtInvActual;
      TextView txtInvActual = ViewBindings.findChildViewById(rootView, id);
      if (txtInvActual == null) {
        break missingId;
      }

      id = R.id.txtObservaciones;
      TextView txtObservaciones = ViewBindings.findChildViewById(rootView, id);
      if (txtObservaciones == null) {
        break missingId;
      }

      id = R.id.txtPrecioVtaIVA;
      TextView txtPrecioVtaIVA = ViewBindings.findChildViewById(rootView, id);
      if (txtPrecioVtaIVA == null) {
        break missingId;
      }

      id = R.id.txtProducto;
      TextView txtProducto = ViewBindings.findChildViewById(rootView, id);
      if (txtProducto == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups returned a view.
      return new DialogCaracteristicasProductoBinding((LinearLayout) rootView, btnCerrar, image,
          lblCant, lblInv, lblProducto, linearCab, linearPaquete, recycler, rowInv, txtClave,
          txtCodigoBarras, txtInvActual, txtObservaciones, txtPrecioVtaIVA, txtProducto, txtTitle);
    }
    // Turns the numeric id into its full resource name for the message. An id unknown to these
    // resources makes getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
