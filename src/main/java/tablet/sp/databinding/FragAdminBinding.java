/*
 * Binds the frag_admin layout's nine child views, six Buttons, a FrameLayout, a Material TabLayout
 * and a TextView, to final fields on a LinearLayout root. The single-argument inflate delegates to
 * the three-argument one, which inflates the layout and calls bind. bind resolves every id in turn
 * and constructs the binding only when all nine are present. Otherwise it throws, naming the first
 * id it missed.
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

public final class FragAdminBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnEditar;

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
   * Filled from the view with id frame_container; the field name is the camel-case form of that
   * id.
   */
  @NonNull
  public final FrameLayout frameContainer;

  /**
   * TabLayout comes from the Material Components library; this binding only holds the reference
   * and adds no tabs or listeners.
   */
  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final TextView txtTitle;

  private FragAdminBinding(@NonNull LinearLayout rootView, @NonNull Button btnEditar,
      @NonNull Button btnEmail, @NonNull Button btnExportar, @NonNull Button btnGuardar,
      @NonNull Button btnImportar, @NonNull Button btnNuevo, @NonNull FrameLayout frameContainer,
      @NonNull TabLayout tabs, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btnEditar = btnEditar;
    this.btnEmail = btnEmail;
    this.btnExportar = btnExportar;
    this.btnGuardar = btnGuardar;
    this.btnImportar = btnImportar;
    this.btnNuevo = btnNuevo;
    this.frameContainer = frameContainer;
    this.tabs = tabs;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragAdminBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragAdminBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the inflated root rather than parent, which bind
    // needs; attachment, if asked for, is done on the next lines.
    View root = inflater.inflate(R.layout.frag_admin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragAdminBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's resource id.
    int id;
    missingId: {
      id = R.id.btnEditar;
      Button btnEditar = ViewBindings.findChildViewById(rootView, id);
      if (btnEditar == null) {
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

      // If this view is missing, the error reports it under the resource name frame_container, not
      // as frameContainer.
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

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed; the cast throws ClassCastException if the
      // root of frag_admin is not a LinearLayout.
      return new FragAdminBinding((LinearLayout) rootView, btnEditar, btnEmail, btnExportar,
          btnGuardar, btnImportar, btnNuevo, frameContainer, tabs, txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name, so a layout lacking the tabs view fails here
    // with text ending in id/tabs, rather than leaving a null field to fail later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
