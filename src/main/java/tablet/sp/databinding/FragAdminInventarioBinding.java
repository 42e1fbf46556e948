/*
 * Exposes the frag_admin_inventario layout as typed fields: six Buttons, a FrameLayout and a
 * Material TabLayout. The inflate overloads inflate the layout and delegate to bind. bind finds
 * the eight children by id one after another and constructs the binding only when every lookup
 * succeeds. Otherwise it throws a NullPointerException naming the first missing id.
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

public final class FragAdminInventarioBinding implements ViewBinding {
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

  /**
   * Container view looked up under the id frame_container.
   */
  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final TabLayout tabs;

  /**
   * Private; the single caller is bind, once all eight views are in hand.
   */
  private FragAdminInventarioBinding(@NonNull LinearLayout rootView, @NonNull Button btnBuscar,
      @NonNull Button btnEmail, @NonNull Button btnExportar, @NonNull Button btnGuardar,
      @NonNull Button btnImportar, @NonNull Button btnNuevo, @NonNull FrameLayout frameContainer,
      @NonNull TabLayout tabs) {
    this.rootView = rootView;
    this.btnBuscar = btnBuscar;
    this.btnEmail = btnEmail;
    this.btnExportar = btnExportar;
    this.btnGuardar = btnGuardar;
    this.btnImportar = btnImportar;
    this.btnNuevo = btnNuevo;
    this.frameContainer = frameContainer;
    this.tabs = tabs;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragAdminInventarioBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root is not attached and gets no LayoutParams from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragAdminInventarioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the root view itself; attaching, when
    // requested, is done by the addView below.
    View root = inflater.inflate(R.layout.frag_admin_inventario, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragAdminInventarioBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the first missing view.
    int id;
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

      // The resource id is frame_container with an underscore while the field is frameContainer,
      // so renaming either side does not rename the other.
      id = R.id.frame_container;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.tabs;
      // TabLayout comes from the Material Components library; a view with this id of another type
      // fails the assignment with ClassCastException.
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      return new FragAdminInventarioBinding((LinearLayout) rootView, btnBuscar, btnEmail,
          btnExportar, btnGuardar, btnImportar, btnNuevo, frameContainer, tabs);
    }
    // If the first five buttons are found but btnNuevo is not, id is R.id.btnNuevo here and the
    // frame and tabs are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
