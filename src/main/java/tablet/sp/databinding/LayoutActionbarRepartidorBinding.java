/*
 * Binds the layout_actionbar_repartidor layout, a LinearLayout root holding two required buttons,
 * btnDisponible and btnOcupado. inflate creates the tree and calls bind. bind finds both buttons
 * in that order and returns a binding whose titleWidth field is the root itself, or throws naming
 * the first missing button.
 */
package tablet.sp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tablet.sp.R;

public final class LayoutActionbarRepartidorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnDisponible;

  @NonNull
  public final Button btnOcupado;

  @NonNull
  public final LinearLayout titleWidth;

  private LayoutActionbarRepartidorBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnDisponible, @NonNull Button btnOcupado,
      @NonNull LinearLayout titleWidth) {
    this.rootView = rootView;
    this.btnDisponible = btnDisponible;
    this.btnOcupado = btnOcupado;
    this.titleWidth = titleWidth;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutActionbarRepartidorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutActionbarRepartidorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only, and adding the view is done below. A true flag
    // with a null parent fails with a NullPointerException.
    View root = inflater.inflate(R.layout.layout_actionbar_repartidor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutActionbarRepartidorBinding bind(@NonNull View rootView) {
    // A missing required child breaks out of the block and reports its id.
    int id;
    missingId: {
      id = R.id.btnDisponible;
      Button btnDisponible = ViewBindings.findChildViewById(rootView, id);
      if (btnDisponible == null) {
        break missingId;
      }

      id = R.id.btnOcupado;
      Button btnOcupado = ViewBindings.findChildViewById(rootView, id);
      if (btnOcupado == null) {
        break missingId;
      }

      // titleWidth is the root cast to LinearLayout, not a searched child. It cannot be missing,
      // and a root of another type throws ClassCastException here.
      LinearLayout titleWidth = (LinearLayout) rootView;

      // Both buttons were found. For example, a layout lacking btnOcupado would break at the
      // second lookup with id equal to R.id.btnOcupado and never reach this line.
      return new LayoutActionbarRepartidorBinding((LinearLayout) rootView, btnDisponible, btnOcupado,
          titleWidth);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
