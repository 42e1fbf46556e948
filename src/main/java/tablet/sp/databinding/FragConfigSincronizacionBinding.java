/*
 * Binds a LinearLayout root and four children of the frag_config_sincronizacion layout, one button
 * and three text views, to final fields. Either inflate overload hands the new root to bind, which
 * returns a binding only when every id resolves and otherwise throws an exception naming the first
 * missing one.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tablet.sp.R;
import tablet.sp.R;

public final class FragConfigSincronizacionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSincronizar;

  @NonNull
  public final TextView txtCountData;

  @NonNull
  public final TextView txtEstatus;

  @NonNull
  public final TextView txtFecha;

  private FragConfigSincronizacionBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnSincronizar, @NonNull TextView txtCountData, @NonNull TextView txtEstatus,
      @NonNull TextView txtFecha) {
    this.rootView = rootView;
    this.btnSincronizar = btnSincronizar;
    this.txtCountData = txtCountData;
    this.txtEstatus = txtEstatus;
    this.txtFecha = txtFecha;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragConfigSincronizacionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragConfigSincronizacionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives this layout's root; a given parent only shapes its
    // layout params, and attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.frag_config_sincronizacion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragConfigSincronizacionBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the error.
    int id;
    missingId: {
      // Ids are tried as btnSincronizar, txtCountData, txtEstatus, txtFecha; if only txtEstatus is
      // absent, the first two lookups succeed and the error names txtEstatus.
      id = R.id.btnSincronizar;
      Button btnSincronizar = ViewBindings.findChildViewById(rootView, id);
      if (btnSincronizar == null) {
        break missingId;
      }

      id = R.id.txtCountData;
      TextView txtCountData = ViewBindings.findChildViewById(rootView, id);
      if (txtCountData == null) {
        break missingId;
      }

      id = R.id.txtEstatus;
      TextView txtEstatus = ViewBindings.findChildViewById(rootView, id);
      if (txtEstatus == null) {
        break missingId;
      }

      id = R.id.txtFecha;
      TextView txtFecha = ViewBindings.findChildViewById(rootView, id);
      if (txtFecha == null) {
        break missingId;
      }

      // The root is cast only after all four lookups pass, so a non-LinearLayout root with missing
      // children reports the missing view, not a ClassCastException.
      return new FragConfigSincronizacionBinding((LinearLayout) rootView, btnSincronizar,
          txtCountData, txtEstatus, txtFecha);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
