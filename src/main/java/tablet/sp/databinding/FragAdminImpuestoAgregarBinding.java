/*
 * Binds the frag_admin_impuesto_agregar layout to six typed fields: a Button, an
 * AppCompatImageView, a project WidgetSpinner and three EditTexts. inflate inflates the layout and
 * hands the root to bind. bind resolves each view by id in declaration order, stops at the first
 * one missing, and otherwise builds the object through the private constructor. Callers read the
 * public final fields directly, and none of them changes after construction.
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
import tablet.sp.widgets.WidgetSpinner;

public final class FragAdminImpuestoAgregarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnClave;

  @NonNull
  public final AppCompatImageView btnHelp;

  @NonNull
  public final WidgetSpinner spinnerTpoImpuesto;

  @NonNull
  public final EditText txtClave;

  @NonNull
  public final EditText txtNombre;

  @NonNull
  public final EditText txtPorcentaje;

  /**
   * Only reached from bind, after all six views are found.
   */
  private FragAdminImpuestoAgregarBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnClave, @NonNull AppCompatImageView btnHelp,
      @NonNull WidgetSpinner spinnerTpoImpuesto, @NonNull EditText txtClave,
      @NonNull EditText txtNombre, @NonNull EditText txtPorcentaje) {
    this.rootView = rootView;
    this.btnClave = btnClave;
    this.btnHelp = btnHelp;
    this.spinnerTpoImpuesto = spinnerTpoImpuesto;
    this.txtClave = txtClave;
    this.txtNombre = txtNombre;
    this.txtPorcentaje = txtPorcentaje;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragAdminImpuestoAgregarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is returned detached and without parent-derived
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragAdminImpuestoAgregarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the inflated root itself, which is what bind
    // expects; the parent only shapes the root's LayoutParams.
    View root = inflater.inflate(R.layout.frag_admin_impuesto_agregar, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragAdminImpuestoAgregarBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btnClave;
      Button btnClave = ViewBindings.findChildViewById(rootView, id);
      if (btnClave == null) {
        break missingId;
      }

      id = R.id.btnHelp;
      AppCompatImageView btnHelp = ViewBindings.findChildViewById(rootView, id);
      if (btnHelp == null) {
        break missingId;
      }

      id = R.id.spinnerTpoImpuesto;
      // findChildViewById takes its result type from this variable, so a view with this id that is
      // not a WidgetSpinner raises ClassCastException instead of breaking out.
      WidgetSpinner spinnerTpoImpuesto = ViewBindings.findChildViewById(rootView, id);
      if (spinnerTpoImpuesto == null) {
        break missingId;
      }

      id = R.id.txtClave;
      EditText txtClave = ViewBindings.findChildViewById(rootView, id);
      if (txtClave == null) {
        break missingId;
      }

      id = R.id.txtNombre;
      EditText txtNombre = ViewBindings.findChildViewById(rootView, id);
      if (txtNombre == null) {
        break missingId;
      }

      id = R.id.txtPorcentaje;
      EditText txtPorcentaje = ViewBindings.findChildViewById(rootView, id);
      if (txtPorcentaje == null) {
        break missingId;
      }

      return new FragAdminImpuestoAgregarBinding((LinearLayout) rootView, btnClave, btnHelp,
          spinnerTpoImpuesto, txtClave, txtNombre, txtPorcentaje);
    }
    // If btnClave and btnHelp resolve but spinnerTpoImpuesto does not, id is
    // R.id.spinnerTpoImpuesto and the three later lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
