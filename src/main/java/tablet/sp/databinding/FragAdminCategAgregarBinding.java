/*
 * Binds the frag_admin_categ_agregar layout, two Buttons, a nested LinearLayout and three
 * EditTexts, to final fields on its LinearLayout root. inflate builds the tree and passes the root
 * to bind. bind finds the six views by id in a fixed order. It either constructs the binding or
 * throws with the name of the first id it could not find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tablet.sp.R;

public final class FragAdminCategAgregarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnClave;

  @NonNull
  public final Button btnSat;

  /**
   * A LinearLayout found inside the root, distinct from rootView, which is also a LinearLayout.
   */
  @NonNull
  public final LinearLayout linearSAT;

  /**
   * The three EditText fields refer to the live input views; reading their text gives whatever is
   * in them at that moment, since nothing is copied here.
   */
  @NonNull
  public final EditText txtClave;

  @NonNull
  public final EditText txtClaveSat;

  @NonNull
  public final EditText txtNombre;

  private FragAdminCategAgregarBinding(@NonNull LinearLayout rootView, @NonNull Button btnClave,
      @NonNull Button btnSat, @NonNull LinearLayout linearSAT, @NonNull EditText txtClave,
      @NonNull EditText txtClaveSat, @NonNull EditText txtNombre) {
    this.rootView = rootView;
    this.btnClave = btnClave;
    this.btnSat = btnSat;
    this.linearSAT = linearSAT;
    this.txtClave = txtClave;
    this.txtClaveSat = txtClaveSat;
    this.txtNombre = txtNombre;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragAdminCategAgregarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent; with false, parent may be null and only affects
   * the layout params given to the root.
   */
  @NonNull
  public static FragAdminCategAgregarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_admin_categ_agregar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragAdminCategAgregarBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's resource id.
    int id;
    // Lookup order decides the reported id: if txtClave and txtNombre are both missing, the break
    // happens at txtClave.
    missingId: {
      id = R.id.btnClave;
      Button btnClave = ViewBindings.findChildViewById(rootView, id);
      if (btnClave == null) {
        break missingId;
      }

      id = R.id.btnSat;
      Button btnSat = ViewBindings.findChildViewById(rootView, id);
      if (btnSat == null) {
        break missingId;
      }

      id = R.id.linearSAT;
      LinearLayout linearSAT = ViewBindings.findChildViewById(rootView, id);
      if (linearSAT == null) {
        break missingId;
      }

      id = R.id.txtClave;
      EditText txtClave = ViewBindings.findChildViewById(rootView, id);
      if (txtClave == null) {
        break missingId;
      }

      id = R.id.txtClaveSat;
      EditText txtClaveSat = ViewBindings.findChildViewById(rootView, id);
      if (txtClaveSat == null) {
        break missingId;
      }

      id = R.id.txtNombre;
      EditText txtNombre = ViewBindings.findChildViewById(rootView, id);
      if (txtNombre == null) {
        break missingId;
      }

      return new FragAdminCategAgregarBinding((LinearLayout) rootView, btnClave, btnSat, linearSAT,
          txtClave, txtClaveSat, txtNombre);
    }
    // getResourceName maps the id to a package:type/entry name for the message, for example one
    // ending in id/txtClaveSat.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
