/*
 * Binds the dialog_saldo layout. Both inflate overloads hand the inflated root to bind, which
 * looks up btnCerrar, btnEnviar and txtSaldo in that order and throws, naming the first one
 * absent; only when all three exist is the root cast to LinearLayout and the binding built.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tablet.sp.R;

public final class DialogSaldoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView btnCerrar;

  @NonNull
  public final Button btnEnviar;

  @NonNull
  public final EditText txtSaldo;

  private DialogSaldoBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView btnCerrar,
      @NonNull Button btnEnviar, @NonNull EditText txtSaldo) {
    this.rootView = rootView;
    this.btnCerrar = btnCerrar;
    this.btnEnviar = btnEnviar;
    this.txtSaldo = txtSaldo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSaldoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSaldoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout root is attached by hand after inflating, so bind receives the root and not the
    // parent; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_saldo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSaldoBinding bind(@NonNull View rootView) {
    int id;
    // For example, with btnCerrar present and btnEnviar missing, the block exits with id set to
    // R.id.btnEnviar, and txtSaldo is never looked up.
    missingId: {
      id = R.id.btnCerrar;
      AppCompatImageView btnCerrar = ViewBindings.findChildViewById(rootView, id);
      if (btnCerrar == null) {
        break missingId;
      }

      id = R.id.btnEnviar;
      Button btnEnviar = ViewBindings.findChildViewById(rootView, id);
      if (btnEnviar == null) {
        break missingId;
      }

      id = R.id.txtSaldo;
      EditText txtSaldo = ViewBindings.findChildViewById(rootView, id);
      if (txtSaldo == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new DialogSaldoBinding((LinearLayout) rootView, btnCerrar, btnEnviar, txtSaldo);
    }
    // Builds the error text from the id left over from the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
