/*
 * Wraps the views of the frag_config_acerca_de layout in typed final fields. inflate creates the
 * tree and passes its root to bind. bind looks up every required child by id in a fixed order and,
 * at the first one not found, throws a NullPointerException naming that id. When every lookup
 * succeeds, the private constructor stores the references, and getRoot returns the root
 * LinearLayout for the caller to display.
 */
package tablet.sp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tablet.sp.R;

public final class FragConfigAcercaDeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnActualizar;

  @NonNull
  public final Button btnComprar;

  @NonNull
  public final Button btnPolitica;

  /**
   * Typed as AppCompatImageView, so the view with this id must be that class or a subclass.
   * Otherwise the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final AppCompatImageView imagenConfig;

  @NonNull
  public final LinearLayout linearCompra;

  @NonNull
  public final LinearLayout linearSucursal;

  @NonNull
  public final TextView txtEmail;

  @NonNull
  public final TextView txtEmpresa;

  @NonNull
  public final TextView txtFechaExpiracion;

  /**
   * Four separate EditText fields, each with its own id, rather than a list. Code that reads them
   * must combine the four parts itself.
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
  public final TextView txtNumLicencia;

  @NonNull
  public final TextView txtSucursal;

  @NonNull
  public final TextView txtVersion;

  private FragConfigAcercaDeBinding(@NonNull LinearLayout rootView, @NonNull Button btnActualizar,
      @NonNull Button btnComprar, @NonNull Button btnPolitica,
      @NonNull AppCompatImageView imagenConfig, @NonNull LinearLayout linearCompra,
      @NonNull LinearLayout linearSucursal, @NonNull TextView txtEmail,
      @NonNull TextView txtEmpresa, @NonNull TextView txtFechaExpiracion,
      @NonNull EditText txtLicense1, @NonNull EditText txtLicense2, @NonNull EditText txtLicense3,
      @NonNull EditText txtLicense4, @NonNull TextView txtNumLicencia, @NonNull TextView txtSucursal,
      @NonNull TextView txtVersion) {
    this.rootView = rootView;
    this.btnActualizar = btnActualizar;
    this.btnComprar = btnComprar;
    this.btnPolitica = btnPolitica;
    this.imagenConfig = imagenConfig;
    this.linearCompra = linearCompra;
    this.linearSucursal = linearSucursal;
    this.txtEmail = txtEmail;
    this.txtEmpresa = txtEmpresa;
    this.txtFechaExpiracion = txtFechaExpiracion;
    this.txtLicense1 = txtLicense1;
    this.txtLicense2 = txtLicense2;
    this.txtLicense3 = txtLicense3;
    this.txtLicense4 = txtLicense4;
    this.txtNumLicencia = txtNumLicencia;
    this.txtSucursal = txtSucursal;
    this.txtVersion = txtVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragConfigAcercaDeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment. The caller must add getRoot to a container
    // later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragConfigAcercaDeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only to build layout params. Attachment is handled below, which keeps root as
    // the inflated view and not the container.
    View root = inflater.inflate(R.layout.frag_config_acerca_de, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; a null parent fails here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragConfigAcercaDeBinding bind(@NonNull View rootView) {
    // Updated before every lookup so the error path can report exactly which id was missing.
    int id;
    // Every failed lookup breaks out of this block, so none of the remaining lookups run and the
    // constructor is never reached.
    missingId: {
      id = R.id.btnActualizar;
      Button btnActualizar = ViewBindings.findChildViewById(rootView, id);
      if (btnActualizar == null) {
        break missingId;
      }

      id = R.id.btnComprar;
      Button btnComprar = ViewBindings.findChildViewById(rootView, id);
      if (btnComprar == null) {
        break missingId;
      }

      id = R.id.btnPolitica;
      Button btnPolitica = ViewBindings.findChildViewById(rootView, id);
      if (btnPolitica == null) {
        break missingId;
      }

      id = R.id.imagenConfig;
      AppCompatImageView imagenConfig = ViewBindings.findChildViewById(rootView, id);
      if (imagenConfig == null) {
        break missingId;
      }

      id = R.id.linearCompra;
      LinearLayout linearCompra = ViewBindings.findChildViewById(rootView, id);
      if (linearCompra == null) {
        break missingId;
      }

      id = R.id.linearSucursal;
      LinearLayout linearSucursal = ViewBindings.findChildViewById(rootView, id);
      if (linearSucursal == null) {
        break missingId;
      }

      id = R.id.txtEmail;
      TextView txtEmail = ViewBindings.findChildViewById(rootView, id);
      if (txtEmail == null) {
        break missingId;
      }

      id = R.id.txtEmpresa;
      TextView txtEmpresa = ViewBindings.findChildViewById(rootView, id);
      if (txtEmpresa == null) {
        break missingId;
      }

      id = R.id.txtFechaExpiracion;
      TextView txtFechaExpiracion = ViewBindings.findChildViewById(rootView, id);
      if (txtFechaExpiracion == null) {
        break missingId;
      }

      // The four license fields are checked in numbered order. If both txtLicense2 and txtLicense3
      // are absent, only txtLicense2 is reported.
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

      id = R.id.txtNumLicencia;
      TextView txtNumLicencia = ViewBindings.findChildViewById(rootView, id);
      if (txtNumLicencia == null) {
        break missingId;
      }

      id = R.id.txtSucursal;
      TextView txtSucursal = ViewBindings.findChildViewById(rootView, id);
      if (txtSucursal == null) {
        break missingId;
      }

      id = R.id.txtVersion;
      TextView txtVersion = ViewBindings.findChildViewById(rootView, id);
      if (txtVersion == null) {
        break missingId;
      }

      // Reached only after all sixteen children are found, so the binding never holds a null
      // field.
      return new FragConfigAcercaDeBinding((LinearLayout) rootView, btnActualizar, btnComprar,
          btnPolitica, imagenConfig, linearCompra, linearSucursal, txtEmail, txtEmpresa,
          txtFechaExpiracion, txtLicense1, txtLicense2, txtLicense3, txtLicense4, txtNumLicencia,
          txtSucursal, txtVersion);
    }
    // getResourceName may itself throw Resources.NotFoundException if the id is not known to these
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing required view is reported as an exception, never as a null return, so callers can
    // use the result without null checks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
