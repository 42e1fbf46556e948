/*
 * Gives typed access to the frag_admin_tiempo_aire layout, whose LinearLayout root holds two
 * Buttons and one EditText. Both inflate methods delegate to bind, which finds all three children
 * by ID. bind returns a complete holder or throws if any child is missing.
 */
package tablet.sp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tablet.sp.R;

public final class FragAdminTiempoAireBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnConsultar;

  @NonNull
  public final Button btnSolicitar;

  @NonNull
  public final EditText txtSaldoDisponible;

  private FragAdminTiempoAireBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnConsultar, @NonNull Button btnSolicitar,
      @NonNull EditText txtSaldoDisponible) {
    // Only assigns; the non-null guarantee comes from bind, which rejects a missing view before
    // this constructor can run.
    this.rootView = rootView;
    this.btnConsultar = btnConsultar;
    this.btnSolicitar = btnSolicitar;
    this.txtSaldoDisponible = txtSaldoDisponible;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragAdminTiempoAireBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragAdminTiempoAireBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the layout's root, not parent;
    // attaching, when asked, happens on the next lines, and then parent must be non-null.
    View root = inflater.inflate(R.layout.frag_admin_tiempo_aire, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragAdminTiempoAireBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds the ID reported in the exception.
    int id;
    missingId: {
      // The three lookups run in the order written, so if both btnSolicitar and txtSaldoDisponible
      // are absent, the exception names btnSolicitar.
      id = R.id.btnConsultar;
      Button btnConsultar = ViewBindings.findChildViewById(rootView, id);
      if (btnConsultar == null) {
        break missingId;
      }

      id = R.id.btnSolicitar;
      Button btnSolicitar = ViewBindings.findChildViewById(rootView, id);
      if (btnSolicitar == null) {
        break missingId;
      }

      id = R.id.txtSaldoDisponible;
      EditText txtSaldoDisponible = ViewBindings.findChildViewById(rootView, id);
      if (txtSaldoDisponible == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root type throws
      // ClassCastException even after all three children were found.
      return new FragAdminTiempoAireBinding((LinearLayout) rootView, btnConsultar, btnSolicitar,
          txtSaldoDisponible);
    }
    // Turns the numeric ID into its package:id/entry name, so the exception message shows, for
    // example, txtSaldoDisponible instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
