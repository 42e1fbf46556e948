/*
 * Binds the item_rep_asistencia layout, a LinearLayout root with four text views, into typed
 * fields. inflate creates the tree and passes it to bind, which checks the root type, finds each
 * child once and throws naming the first missing id rather than returning a partial binding.
 */
package tablet.sp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tablet.sp.R;

public final class ItemRepAsistenciaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as the root, filled by a cast in bind rather than by a lookup.
   */
  @NonNull
  public final LinearLayout linear;

  @NonNull
  public final TextView txtClave;

  @NonNull
  public final TextView txtEntrada;

  @NonNull
  public final TextView txtSalida;

  @NonNull
  public final TextView txtUsuario;

  private ItemRepAsistenciaBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout linear,
      @NonNull TextView txtClave, @NonNull TextView txtEntrada, @NonNull TextView txtSalida,
      @NonNull TextView txtUsuario) {
    this.rootView = rootView;
    this.linear = linear;
    this.txtClave = txtClave;
    this.txtEntrada = txtEntrada;
    this.txtSalida = txtSalida;
    this.txtUsuario = txtUsuario;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRepAsistenciaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRepAsistenciaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; attaching is done on the next lines so bind receives the
    // row root, and parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_rep_asistencia, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRepAsistenciaBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // Leaving this block early means a lookup failed, and id names the failed view; the root cast
    // below throws ClassCastException before any lookup if the root is not a LinearLayout.
    missingId: {
      LinearLayout linear = (LinearLayout) rootView;

      id = R.id.txtClave;
      TextView txtClave = ViewBindings.findChildViewById(rootView, id);
      if (txtClave == null) {
        break missingId;
      }

      id = R.id.txtEntrada;
      TextView txtEntrada = ViewBindings.findChildViewById(rootView, id);
      if (txtEntrada == null) {
        break missingId;
      }

      id = R.id.txtSalida;
      TextView txtSalida = ViewBindings.findChildViewById(rootView, id);
      if (txtSalida == null) {
        break missingId;
      }

      id = R.id.txtUsuario;
      TextView txtUsuario = ViewBindings.findChildViewById(rootView, id);
      if (txtUsuario == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; rootView is passed as both root and linear.
      return new ItemRepAsistenciaBinding((LinearLayout) rootView, linear, txtClave, txtEntrada,
          txtSalida, txtUsuario);
    }
    // The resource name of the first missing id, for example one ending in id/txtSalida, goes into
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
