/*
 * Holds typed references to the seven child views of the frag_inst_account_cloud layout and to its
 * LinearLayout root. inflate builds the layout and passes the tree to bind. bind checks each ID in
 * turn and builds the object only when none is missing; otherwise it throws with the missing
 * view's resource name.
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

public final class FragInstAccountCloudBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnContinue;

  @NonNull
  public final EditText txtEmail;

  /**
   * The four license inputs are separate EditText views, each looked up and checked on its own, so
   * a layout lacking any single one of them fails binding.
   */
  @NonNull
  public final EditText txtLicense1;

  @NonNull
  public final EditText txtLicense2;

  @NonNull
  public final EditText txtLicense3;

  @NonNull
  public final EditText txtLicense4;

  @NonNull
  public final EditText txtNombreEquipo;

  /**
   * Private; only bind calls it, after every lookup has succeeded.
   */
  private FragInstAccountCloudBinding(@NonNull LinearLayout rootView, @NonNull Button btnContinue,
      @NonNull EditText txtEmail, @NonNull EditText txtLicense1, @NonNull EditText txtLicense2,
      @NonNull EditText txtLicense3, @NonNull EditText txtLicense4,
      @NonNull EditText txtNombreEquipo) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.txtEmail = txtEmail;
    this.txtLicense1 = txtLicense1;
    this.txtLicense2 = txtLicense2;
    this.txtLicense3 = txtLicense3;
    this.txtLicense4 = txtLicense4;
    this.txtNombreEquipo = txtNombreEquipo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragInstAccountCloudBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachment off, so the inflater returns the layout root and not the
   * parent, then adds the root when requested. A null parent with attachToParent true makes
   * addView throw NullPointerException.
   */
  @NonNull
  public static FragInstAccountCloudBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_inst_account_cloud, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws on the first missing ID in field order. For example, if txtLicense2 and txtEmail are
   * both absent, the message names txtEmail because it is checked earlier.
   */
  @NonNull
  public static FragInstAccountCloudBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's resource ID.
    int id;
    missingId: {
      id = R.id.btnContinue;
      Button btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.txtEmail;
      EditText txtEmail = ViewBindings.findChildViewById(rootView, id);
      if (txtEmail == null) {
        break missingId;
      }

      id = R.id.txtLicense1;
      EditText txtLicense1 = ViewBindings.findChildViewById(rootView, id);
      if (txtLicense1 == null) {
        break missingId;
      }

      id = R.id.txtLicense2;
      EditText txtLicense2 = ViewBindings.findChildViewById(rootView, id);
      if (txtLicense2 == null) {
        break missingId;
      }

      id = R.id.txtLicense3;
      EditText txtLicense3 = ViewBindings.findChildViewById(rootView, id);
      if (txtLicense3 == null) {
        break missingId;
      }

      id = R.id.txtLicense4;
      EditText txtLicense4 = ViewBindings.findChildViewById(rootView, id);
      if (txtLicense4 == null) {
        break missingId;
      }

      id = R.id.txtNombreEquipo;
      EditText txtNombreEquipo = ViewBindings.findChildViewById(rootView, id);
      if (txtNombreEquipo == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new FragInstAccountCloudBinding((LinearLayout) rootView, btnContinue, txtEmail,
          txtLicense1, txtLicense2, txtLicense3, txtLicense4, txtNombreEquipo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
