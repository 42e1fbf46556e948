/*
 * Binds the item_venta_comentario layout, exposing a TextInputLayout, an EditText, a TextView and
 * the LinearLayout root, which is also available as linear. Both inflate overloads delegate to
 * bind, which finds each child by id under the root. It throws NullPointerException naming the
 * first absent id, or returns a holder whose fields keep those views.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import tablet.sp.R;

public final class ItemVentaComentarioBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as TextInputLayout from the Material components library; the view with id lblComentario
   * must be of that type for the lookup result to be assigned here.
   */
  @NonNull
  public final TextInputLayout lblComentario;

  /**
   * Holds the root itself, assigned by a cast in bind, so it cannot trigger the missing-view
   * error.
   */
  @NonNull
  public final LinearLayout linear;

  @NonNull
  public final EditText txtComentario;

  @NonNull
  public final TextView txtProducto;

  private ItemVentaComentarioBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputLayout lblComentario, @NonNull LinearLayout linear,
      @NonNull EditText txtComentario, @NonNull TextView txtProducto) {
    this.rootView = rootView;
    this.lblComentario = lblComentario;
    this.linear = linear;
    this.txtComentario = txtComentario;
    this.txtProducto = txtProducto;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVentaComentarioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVentaComentarioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the root correct layout params, while the actual attach is done by addView
    // below only when attachToParent is true; that path requires a non-null parent.
    View root = inflater.inflate(R.layout.item_venta_comentario, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVentaComentarioBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.lblComentario;
      TextInputLayout lblComentario = ViewBindings.findChildViewById(rootView, id);
      if (lblComentario == null) {
        break missingId;
      }

      // The cast happens between lookups: if lblComentario is absent, the method breaks out before
      // the root's type is ever checked.
      LinearLayout linear = (LinearLayout) rootView;

      id = R.id.txtComentario;
      EditText txtComentario = ViewBindings.findChildViewById(rootView, id);
      if (txtComentario == null) {
        break missingId;
      }

      id = R.id.txtProducto;
      TextView txtProducto = ViewBindings.findChildViewById(rootView, id);
      if (txtProducto == null) {
        break missingId;
      }

      return new ItemVentaComentarioBinding((LinearLayout) rootView, lblComentario, linear,
          txtComentario, txtProducto);
    }
    // For example, if lblComentario exists but txtComentario does not, id equals
    // R.id.txtComentario here and the message carries that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
