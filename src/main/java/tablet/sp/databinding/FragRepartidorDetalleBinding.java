/*
 * Binds the views of the frag_repartidor_detalle layout, which are four buttons, a FrameLayout and
 * a material TabLayout under a LinearLayout root. inflate hands the new root to bind, which
 * requires all six ids in order and throws with the name of the first one it cannot find.
 */
package tablet.sp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;

import tablet.sp.R;

public final class FragRepartidorDetalleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCobrar;

  @NonNull
  public final Button btnIniciar;

  @NonNull
  public final Button btnLlamar;

  @NonNull
  public final Button btnLlegada;

  /**
   * The field is camel-cased, but its id is R.id.frame_container, so searches in the layout XML
   * must use the underscore form.
   */
  @NonNull
  public final FrameLayout frameContainer;

  /**
   * A material-components TabLayout; bind fails with ClassCastException if the view under this id
   * has another type.
   */
  @NonNull
  public final TabLayout tabs;

  private FragRepartidorDetalleBinding(@NonNull LinearLayout rootView, @NonNull Button btnCobrar,
      @NonNull Button btnIniciar, @NonNull Button btnLlamar, @NonNull Button btnLlegada,
      @NonNull FrameLayout frameContainer, @NonNull TabLayout tabs) {
    this.rootView = rootView;
    this.btnCobrar = btnCobrar;
    this.btnIniciar = btnIniciar;
    this.btnLlamar = btnLlamar;
    this.btnLlegada = btnLlegada;
    this.frameContainer = frameContainer;
    this.tabs = tabs;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragRepartidorDetalleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragRepartidorDetalleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so that parent only supplies layout params; addView below does the attaching
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.frag_repartidor_detalle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragRepartidorDetalleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // id is assigned before each lookup, so on a break it names the view that was not found.
    missingId: {
      id = R.id.btnCobrar;
      Button btnCobrar = ViewBindings.findChildViewById(rootView, id);
      if (btnCobrar == null) {
        break missingId;
      }

      id = R.id.btnIniciar;
      Button btnIniciar = ViewBindings.findChildViewById(rootView, id);
      if (btnIniciar == null) {
        break missingId;
      }

      id = R.id.btnLlamar;
      Button btnLlamar = ViewBindings.findChildViewById(rootView, id);
      if (btnLlamar == null) {
        break missingId;
      }

      id = R.id.btnLlegada;
      Button btnLlegada = ViewBindings.findChildViewById(rootView, id);
      if (btnLlegada == null) {
        break missingId;
      }

      // This lookup uses the underscore id frame_container, unlike the other ids here, which match
      // their field names.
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

      // Reached only after all six lookups succeed; the root must also be a LinearLayout for this
      // cast to pass.
      return new FragRepartidorDetalleBinding((LinearLayout) rootView, btnCobrar, btnIniciar,
          btnLlamar, btnLlegada, frameContainer, tabs);
    }
    // Turns the failed id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
