/*
 * Binds activity_verificador: a LinearLayout root containing a CircularImageView, a Material
 * TextInputLayout, a nested LinearLayout, an EditText, four TextViews and an included toolbar.
 * bind finds each child by id in order and wraps the toolbar view in a ToolbarFrameBinding. It
 * builds the object only when all nine are present. inflate builds the tree and then delegates to
 * bind.
 */
package tablet.sp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.mikhaellopez.circularimageview.CircularImageView;

import tablet.sp.R;

public final class ActivityVerificadorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This field is typed as CircularImageView, so the view with this id must be that class or a
   * subclass. Otherwise the assignment from the lookup fails with ClassCastException.
   */
  @NonNull
  public final CircularImageView btnQR;

  @NonNull
  public final TextInputLayout lblScanner;

  @NonNull
  public final LinearLayout linearProd;

  /**
   * This is a nested binding, not a View. The toolbar's inner widgets are reached through this
   * object.
   */
  @NonNull
  public final ToolbarFrameBinding toolbar;

  @NonNull
  public final TextView txtFechaSincro;

  @NonNull
  public final TextView txtNuevaVersion;

  @NonNull
  public final TextView txtPrecio;

  @NonNull
  public final TextView txtProducto;

  @NonNull
  public final EditText txtScanner;

  private ActivityVerificadorBinding(@NonNull LinearLayout rootView,
      @NonNull CircularImageView btnQR, @NonNull TextInputLayout lblScanner,
      @NonNull LinearLayout linearProd, @NonNull ToolbarFrameBinding toolbar,
      @NonNull TextView txtFechaSincro, @NonNull TextView txtNuevaVersion,
      @NonNull TextView txtPrecio, @NonNull TextView txtProducto, @NonNull EditText txtScanner) {
    this.rootView = rootView;
    this.btnQR = btnQR;
    this.lblScanner = lblScanner;
    this.linearProd = linearProd;
    this.toolbar = toolbar;
    this.txtFechaSincro = txtFechaSincro;
    this.txtNuevaVersion = txtNuevaVersion;
    this.txtPrecio = txtPrecio;
    this.txtProducto = txtProducto;
    this.txtScanner = txtScanner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVerificadorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVerificadorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly. When attachToParent is true, the root is added afterwards
    // with addView, which throws NullPointerException if parent was null.
    View root = inflater.inflate(R.layout.activity_verificador, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVerificadorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnQR;
      // id is reassigned before every lookup, so after a break it names the view that was not
      // found. For example, if lblScanner is missing, id equals R.id.lblScanner when the error
      // message is built.
      CircularImageView btnQR = ViewBindings.findChildViewById(rootView, id);
      if (btnQR == null) {
        break missingId;
      }

      id = R.id.lblScanner;
      TextInputLayout lblScanner = ViewBindings.findChildViewById(rootView, id);
      if (lblScanner == null) {
        break missingId;
      }

      id = R.id.linearProd;
      LinearLayout linearProd = ViewBindings.findChildViewById(rootView, id);
      if (linearProd == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Only the toolbar's presence is checked here. Its inner views are left to
      // ToolbarFrameBinding.bind on the next step.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Wrapping happens partway through the sequence, before txtFechaSincro is checked. Anything
      // thrown by the nested bind escapes ahead of the remaining lookups.
      ToolbarFrameBinding binding_toolbar = ToolbarFrameBinding.bind(toolbar);

      id = R.id.txtFechaSincro;
      TextView txtFechaSincro = ViewBindings.findChildViewById(rootView, id);
      if (txtFechaSincro == null) {
        break missingId;
      }

      id = R.id.txtNuevaVersion;
      TextView txtNuevaVersion = ViewBindings.findChildViewById(rootView, id);
      if (txtNuevaVersion == null) {
        break missingId;
      }

      id = R.id.txtPrecio;
      TextView txtPrecio = ViewBindings.findChildViewById(rootView, id);
      if (txtPrecio == null) {
        break missingId;
      }

      id = R.id.txtProducto;
      TextView txtProducto = ViewBindings.findChildViewById(rootView, id);
      if (txtProducto == null) {
        break missingId;
      }

      id = R.id.txtScanner;
      EditText txtScanner = ViewBindings.findChildViewById(rootView, id);
      if (txtScanner == null) {
        break missingId;
      }

      // The nested toolbar binding, not the raw toolbar view, is what gets stored. Callers never
      // receive the plain included View from this object.
      return new ActivityVerificadorBinding((LinearLayout) rootView, btnQR, lblScanner, linearProd,
          binding_toolbar, txtFechaSincro, txtNuevaVersion, txtPrecio, txtProducto, txtScanner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException, not a resource exception, signals the missing view. concat appends
    // the resource name to the fixed prefix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
