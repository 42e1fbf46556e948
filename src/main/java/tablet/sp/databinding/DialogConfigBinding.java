/*
 * Gives typed access to the close icon, save button and WidgetSpinner of the dialog_config layout,
 * whose root is a LinearLayout. Either inflate overload inflates the layout and calls bind. bind
 * resolves the three views by id in order and constructs the binding only when all are present;
 * otherwise it throws with the name of the first missing id.
 */
package tablet.sp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tablet.sp.R;
import tablet.sp.widgets.WidgetSpinner;

public final class DialogConfigBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView btnCerrar;

  @NonNull
  public final Button btnGuardar;

  @NonNull
  public final WidgetSpinner spinnerFacturacion;

  private DialogConfigBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView btnCerrar,
      @NonNull Button btnGuardar, @NonNull WidgetSpinner spinnerFacturacion) {
    this.rootView = rootView;
    this.btnCerrar = btnCerrar;
    this.btnGuardar = btnGuardar;
    this.spinnerFacturacion = spinnerFacturacion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConfigBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the inflated tree is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to LayoutInflater, which would then return parent instead of
    // the new root. addView below attaches the root when requested and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConfigBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btnCerrar;
      AppCompatImageView btnCerrar = ViewBindings.findChildViewById(rootView, id);
      if (btnCerrar == null) {
        break missingId;
      }

      id = R.id.btnGuardar;
      Button btnGuardar = ViewBindings.findChildViewById(rootView, id);
      if (btnGuardar == null) {
        break missingId;
      }

      id = R.id.spinnerFacturacion;
      // If the view with this id is not a WidgetSpinner, the assignment throws ClassCastException
      // instead of taking the missing-view path.
      WidgetSpinner spinnerFacturacion = ViewBindings.findChildViewById(rootView, id);
      if (spinnerFacturacion == null) {
        break missingId;
      }

      return new DialogConfigBinding((LinearLayout) rootView, btnCerrar, btnGuardar,
          spinnerFacturacion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
