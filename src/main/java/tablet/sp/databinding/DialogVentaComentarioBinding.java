/*
 * Binds the views of the dialog_venta_comentario layout to typed fields. inflate builds that
 * layout and passes its root to bind. bind finds seven child views by id, a Button, an
 * AppCompatImageView, three TextViews, a LinearLayout and a RecyclerView, and hands them with the
 * root to the private constructor. Fields are final and set once per inflated tree. A missing id
 * stops bind with an exception rather than producing a partial binding.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tablet.sp.R;

public final class DialogVentaComentarioBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAceptar;

  @NonNull
  public final AppCompatImageView btnCerrar;

  @NonNull
  public final TextView lblComentario;

  @NonNull
  public final TextView lblProducto;

  @NonNull
  public final LinearLayout linearCab;

  /**
   * The RecyclerView is only found here; this class sets no adapter or layout manager on it, so
   * code using the binding must set them before any items are shown.
   */
  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView txtTitle;

  private DialogVentaComentarioBinding(@NonNull LinearLayout rootView, @NonNull Button btnAceptar,
      @NonNull AppCompatImageView btnCerrar, @NonNull TextView lblComentario,
      @NonNull TextView lblProducto, @NonNull LinearLayout linearCab,
      @NonNull RecyclerView recycler, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btnAceptar = btnAceptar;
    this.btnCerrar = btnCerrar;
    this.lblComentario = lblComentario;
    this.lblProducto = lblProducto;
    this.linearCab = linearCab;
    this.recycler = recycler;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVentaComentarioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent supplies layout params during inflation; it is used as a container only when
   * attachToParent is true, and must then be non-null.
   */
  @NonNull
  public static DialogVentaComentarioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_venta_comentario, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVentaComentarioBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's resource id.
    int id;
    // Lookups run in declaration order: if btnCerrar and recycler are both absent, the block
    // breaks at btnCerrar and only that id is reported.
    missingId: {
      id = R.id.btnAceptar;
      Button btnAceptar = ViewBindings.findChildViewById(rootView, id);
      if (btnAceptar == null) {
        break missingId;
      }

      id = R.id.btnCerrar;
      AppCompatImageView btnCerrar = ViewBindings.findChildViewById(rootView, id);
      if (btnCerrar == null) {
        break missingId;
      }

      id = R.id.lblComentario;
      TextView lblComentario = ViewBindings.findChildViewById(rootView, id);
      if (lblComentario == null) {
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

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout or the cast throws ClassCastException; linearCab is a
      // separate LinearLayout found inside it, not the root.
      return new DialogVentaComentarioBinding((LinearLayout) rootView, btnAceptar, btnCerrar,
          lblComentario, lblProducto, linearCab, recycler, txtTitle);
    }
    // Builds the error text from the resource name of the id left in id, for example one ending in
    // id/lblProducto when that label is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
