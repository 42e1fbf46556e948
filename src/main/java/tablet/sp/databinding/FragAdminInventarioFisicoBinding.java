/*
 * Binds the views of the frag_admin_inventario_fisico layout into one object, so callers reach
 * each child through a typed field instead of a lookup. Either inflate overload builds the layout
 * and passes its root to bind, or a caller hands an already-inflated root straight to bind. bind
 * looks up every required child in a fixed order and builds the object only when all of them are
 * found. Otherwise it throws, naming the first absent ID.
 */
package tablet.sp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;

import tablet.sp.R;

public final class FragAdminInventarioFisicoBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the same view that bind cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnBuscar;

  @NonNull
  public final Button btnEmail;

  @NonNull
  public final Button btnExportar;

  @NonNull
  public final Button btnGuardar;

  @NonNull
  public final Button btnImportar;

  @NonNull
  public final Button btnNuevo;

  @NonNull
  public final Button btnReiniciar;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final TextView txtFolio;

  /**
   * Private, so instances come only from bind, which has already checked each argument for null;
   * the fields are never reassigned afterwards.
   */
  private FragAdminInventarioFisicoBinding(@NonNull LinearLayout rootView, @NonNull Button btnBuscar,
      @NonNull Button btnEmail, @NonNull Button btnExportar, @NonNull Button btnGuardar,
      @NonNull Button btnImportar, @NonNull Button btnNuevo, @NonNull Button btnReiniciar,
      @NonNull FrameLayout frameContainer, @NonNull TabLayout tabs, @NonNull TextView txtFolio) {
    this.rootView = rootView;
    this.btnBuscar = btnBuscar;
    this.btnEmail = btnEmail;
    this.btnExportar = btnExportar;
    this.btnGuardar = btnGuardar;
    this.btnImportar = btnImportar;
    this.btnNuevo = btnNuevo;
    this.btnReiniciar = btnReiniciar;
    this.frameContainer = frameContainer;
    this.tabs = tabs;
    this.txtFolio = txtFolio;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays detached
   * until the caller adds it somewhere.
   */
  @NonNull
  public static FragAdminInventarioFisicoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent requires a non-null parent, because addView below is called on it.
   */
  @NonNull
  public static FragAdminInventarioFisicoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params suited to that parent
    // without attaching. Attaching, when requested, is done explicitly below, so bind always
    // receives the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.frag_admin_inventario_fisico, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout, because the cast in the final constructor call throws
   * ClassCastException otherwise.
   */
  @NonNull
  public static FragAdminInventarioFisicoBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching, so a break out of this labeled block leaves
    // id holding the view that was absent. For example, if btnBuscar and btnEmail are found but
    // btnExportar is not, the message reports btnExportar and the remaining seven lookups never
    // run.
    missingId: {
      id = R.id.btnBuscar;
      Button btnBuscar = ViewBindings.findChildViewById(rootView, id);
      if (btnBuscar == null) {
        break missingId;
      }

      id = R.id.btnEmail;
      Button btnEmail = ViewBindings.findChildViewById(rootView, id);
      if (btnEmail == null) {
        break missingId;
      }

      id = R.id.btnExportar;
      Button btnExportar = ViewBindings.findChildViewById(rootView, id);
      if (btnExportar == null) {
        break missingId;
      }

      id = R.id.btnGuardar;
      Button btnGuardar = ViewBindings.findChildViewById(rootView, id);
      if (btnGuardar == null) {
        break missingId;
      }

      id = R.id.btnImportar;
      Button btnImportar = ViewBindings.findChildViewById(rootView, id);
      if (btnImportar == null) {
        break missingId;
      }

      id = R.id.btnNuevo;
      Button btnNuevo = ViewBindings.findChildViewById(rootView, id);
      if (btnNuevo == null) {
        break missingId;
      }

      id = R.id.btnReiniciar;
      Button btnReiniciar = ViewBindings.findChildViewById(rootView, id);
      if (btnReiniciar == null) {
        break missingId;
      }

      id = R.id.frame_container;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.txtFolio;
      TextView txtFolio = ViewBindings.findChildViewById(rootView, id);
      if (txtFolio == null) {
        break missingId;
      }

      return new FragAdminInventarioFisicoBinding((LinearLayout) rootView, btnBuscar, btnEmail,
          btnExportar, btnGuardar, btnImportar, btnNuevo, btnReiniciar, frameContainer, tabs,
          txtFolio);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its resource name
    // for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
