/*
 * Binds the five child views of the frag_config_respaldo layout to final fields under a
 * LinearLayout root. Inflating passes the new root to bind, which checks each id in turn and
 * throws an exception naming the first one that is absent, so a returned binding never has a null
 * field.
 */
package tablet.sp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tablet.sp.R;
import tablet.sp.R;

public final class FragConfigRespaldoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnRespaldo;

  @NonNull
  public final Button btnRestaurar;

  @NonNull
  public final TextView lblRespaldos;

  /**
   * Only the reference is held; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView recyclerBackup;

  /**
   * Typed as EditText, so a plain TextView under this id makes bind fail with ClassCastException.
   */
  @NonNull
  public final EditText txtPath;

  private FragConfigRespaldoBinding(@NonNull LinearLayout rootView, @NonNull Button btnRespaldo,
      @NonNull Button btnRestaurar, @NonNull TextView lblRespaldos,
      @NonNull RecyclerView recyclerBackup, @NonNull EditText txtPath) {
    this.rootView = rootView;
    this.btnRespaldo = btnRespaldo;
    this.btnRestaurar = btnRestaurar;
    this.lblRespaldos = lblRespaldos;
    this.recyclerBackup = recyclerBackup;
    this.txtPath = txtPath;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragConfigRespaldoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragConfigRespaldoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the result is this layout's root, not parent; attaching happens
    // next, by hand, and needs a non-null parent.
    View root = inflater.inflate(R.layout.frag_config_respaldo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragConfigRespaldoBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the error.
    int id;
    missingId: {
      // Lookup order is btnRespaldo, btnRestaurar, lblRespaldos, recyclerBackup, txtPath; if both
      // buttons are absent, only btnRespaldo is named.
      id = R.id.btnRespaldo;
      Button btnRespaldo = ViewBindings.findChildViewById(rootView, id);
      if (btnRespaldo == null) {
        break missingId;
      }

      id = R.id.btnRestaurar;
      Button btnRestaurar = ViewBindings.findChildViewById(rootView, id);
      if (btnRestaurar == null) {
        break missingId;
      }

      id = R.id.lblRespaldos;
      TextView lblRespaldos = ViewBindings.findChildViewById(rootView, id);
      if (lblRespaldos == null) {
        break missingId;
      }

      id = R.id.recyclerBackup;
      RecyclerView recyclerBackup = ViewBindings.findChildViewById(rootView, id);
      if (recyclerBackup == null) {
        break missingId;
      }

      id = R.id.txtPath;
      EditText txtPath = ViewBindings.findChildViewById(rootView, id);
      if (txtPath == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root given to bind is not a LinearLayout.
      return new FragConfigRespaldoBinding((LinearLayout) rootView, btnRespaldo, btnRestaurar,
          lblRespaldos, recyclerBackup, txtPath);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
