/*
 * Binds the frag_inst_account_lite layout: a LinearLayout root plus seventeen fields, one of them
 * a nested binding. That field, layout, comes from an included sub-layout, so bind wraps it in a
 * LayoutCameraBinding instead of storing the raw view. inflate feeds bind, and bind checks the IDs
 * in field order. It either builds the object or throws, naming the first ID it could not find.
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
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tablet.sp.R;
import tablet.sp.widgets.WidgetSpinner;

public final class FragInstAccountLiteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnContinue;

  @NonNull
  public final AppCompatImageView btnHelp;

  @NonNull
  public final AppCompatCheckBox ckTrial;

  /**
   * Not a view but the binding object of the included sub-layout; the included views are reached
   * through this field.
   */
  @NonNull
  public final LayoutCameraBinding layout;

  @NonNull
  public final LinearLayout linearCredenciales;

  @NonNull
  public final LinearLayout linearDatos;

  /**
   * spinnerCoin and spinnerCountry use the project's WidgetSpinner type. Their IDs must name
   * WidgetSpinner-compatible views, or the typed assignment in bind throws ClassCastException.
   */
  @NonNull
  public final WidgetSpinner spinnerCoin;

  @NonNull
  public final WidgetSpinner spinnerCountry;

  @NonNull
  public final EditText txtAddress;

  @NonNull
  public final EditText txtEmail;

  @NonNull
  public final EditText txtLicense1;

  @NonNull
  public final EditText txtLicense2;

  @NonNull
  public final EditText txtLicense3;

  @NonNull
  public final EditText txtLicense4;

  @NonNull
  public final EditText txtName;

  @NonNull
  public final EditText txtPassword;

  @NonNull
  public final EditText txtPhone;

  /**
   * Private and reached only from bind, after every lookup has returned a view and the included
   * layout has been wrapped.
   */
  private FragInstAccountLiteBinding(@NonNull LinearLayout rootView, @NonNull Button btnContinue,
      @NonNull AppCompatImageView btnHelp, @NonNull AppCompatCheckBox ckTrial,
      @NonNull LayoutCameraBinding layout, @NonNull LinearLayout linearCredenciales,
      @NonNull LinearLayout linearDatos, @NonNull WidgetSpinner spinnerCoin,
      @NonNull WidgetSpinner spinnerCountry, @NonNull EditText txtAddress, @NonNull EditText txtEmail,
      @NonNull EditText txtLicense1, @NonNull EditText txtLicense2, @NonNull EditText txtLicense3,
      @NonNull EditText txtLicense4, @NonNull EditText txtName, @NonNull EditText txtPassword,
      @NonNull EditText txtPhone) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.btnHelp = btnHelp;
    this.ckTrial = ckTrial;
    this.layout = layout;
    this.linearCredenciales = linearCredenciales;
    this.linearDatos = linearDatos;
    this.spinnerCoin = spinnerCoin;
    this.spinnerCountry = spinnerCountry;
    this.txtAddress = txtAddress;
    this.txtEmail = txtEmail;
    this.txtLicense1 = txtLicense1;
    this.txtLicense2 = txtLicense2;
    this.txtLicense3 = txtLicense3;
    this.txtLicense4 = txtLicense4;
    this.txtName = txtName;
    this.txtPassword = txtPassword;
    this.txtPhone = txtPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragInstAccountLiteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachment off, so the returned view is the layout root, then attaches it
   * manually when asked. attachToParent true with a null parent throws NullPointerException at
   * addView.
   */
  @NonNull
  public static FragInstAccountLiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_inst_account_lite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The checks run in field order, and the first missing ID ends the search. For example, if both
   * txtName and txtAddress are absent, the exception names txtAddress because it is looked up
   * first.
   */
  @NonNull
  public static FragInstAccountLiteBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's resource ID.
    int id;
    missingId: {
      id = R.id.btnContinue;
      Button btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.btnHelp;
      AppCompatImageView btnHelp = ViewBindings.findChildViewById(rootView, id);
      if (btnHelp == null) {
        break missingId;
      }

      id = R.id.ckTrial;
      AppCompatCheckBox ckTrial = ViewBindings.findChildViewById(rootView, id);
      if (ckTrial == null) {
        break missingId;
      }

      // The include is fetched as a plain View because only its presence is checked here. Its
      // inner views are resolved by LayoutCameraBinding.bind in the next step.
      id = R.id.layout;
      View layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }
      // Runs partway through the checks, before linearCredenciales through txtPhone are looked up.
      // Anything it throws therefore comes ahead of the missing-ID message for those later views.
      LayoutCameraBinding binding_layout = LayoutCameraBinding.bind(layout);

      id = R.id.linearCredenciales;
      LinearLayout linearCredenciales = ViewBindings.findChildViewById(rootView, id);
      if (linearCredenciales == null) {
        break missingId;
      }

      id = R.id.linearDatos;
      LinearLayout linearDatos = ViewBindings.findChildViewById(rootView, id);
      if (linearDatos == null) {
        break missingId;
      }

      id = R.id.spinnerCoin;
      WidgetSpinner spinnerCoin = ViewBindings.findChildViewById(rootView, id);
      if (spinnerCoin == null) {
        break missingId;
      }

      id = R.id.spinnerCountry;
      WidgetSpinner spinnerCountry = ViewBindings.findChildViewById(rootView, id);
      if (spinnerCountry == null) {
        break missingId;
      }

      id = R.id.txtAddress;
      EditText txtAddress = ViewBindings.findChildViewById(rootView, id);
      if (txtAddress == null) {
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

      id = R.id.txtName;
      EditText txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.txtPassword;
      EditText txtPassword = ViewBindings.findChildViewById(rootView, id);
      if (txtPassword == null) {
        break missingId;
      }

      id = R.id.txtPhone;
      EditText txtPhone = ViewBindings.findChildViewById(rootView, id);
      if (txtPhone == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast requires the view given to bind to be a
      // LinearLayout and throws ClassCastException otherwise.
      return new FragInstAccountLiteBinding((LinearLayout) rootView, btnContinue, btnHelp, ckTrial,
          binding_layout, linearCredenciales, linearDatos, spinnerCoin, spinnerCountry, txtAddress,
          txtEmail, txtLicense1, txtLicense2, txtLicense3, txtLicense4, txtName, txtPassword,
          txtPhone);
    }
    // Converts the ID of the failed check into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
