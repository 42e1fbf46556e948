/*
 * Binds the layout_aplicacion layout, a LinearLayout root with a required Button btnCancelar and a
 * RecyclerView named recycler. Both inflate overloads end in bind. bind checks the two children in
 * order and returns a binding holding them, or throws naming the first missing id.
 */
package tablet.sp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tablet.sp.R;

public final class LayoutAplicacionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancelar;

  @NonNull
  public final RecyclerView recycler;

  private LayoutAplicacionBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancelar,
      @NonNull RecyclerView recycler) {
    this.rootView = rootView;
    this.btnCancelar = btnCancelar;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAplicacionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAplicacionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses the parent only for layout parameters, and adding to it is a separate step.
    // Asking to attach with a null parent throws at addView.
    View root = inflater.inflate(R.layout.layout_aplicacion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAplicacionBinding bind(@NonNull View rootView) {
    // A missing required child breaks out of the block and reports its id.
    int id;
    missingId: {
      id = R.id.btnCancelar;
      Button btnCancelar = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelar == null) {
        break missingId;
      }

      // The button is checked first. If both views are missing, the error names btnCancelar, and
      // recycler is never looked up.
      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // The RecyclerView is handed over as found, with no adapter or layout manager set here;
      // callers supply those. The root must be a LinearLayout, or the cast throws.
      return new LayoutAplicacionBinding((LinearLayout) rootView, btnCancelar, recycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
