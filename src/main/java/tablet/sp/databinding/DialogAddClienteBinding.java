/*
 * Gives typed access to the nine child views of the dialog_add_cliente layout. inflate builds the
 * view tree from that layout and hands its root to bind. bind looks up each child by id in field
 * order and constructs the binding only when all are found; otherwise it throws with the resource
 * name of the first id that is missing.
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
import tablet.sp.R;

/**
 * Because the constructor is private, bind is the only route to an instance, and each public field
 * is therefore guaranteed non-null.
 */
public final class DialogAddClienteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAgregar;

  @NonNull
  public final AppCompatImageView btnCerrar;

  @NonNull
  public final EditText txtEmail;

  @NonNull
  public final EditText txtMaterno;

  @NonNull
  public final EditText txtNombre;

  @NonNull
  public final EditText txtPaterno;

  @NonNull
  public final EditText txtRFC;

  @NonNull
  public final EditText txtTelefono;

  @NonNull
  public final TextView txtTitle;

  private DialogAddClienteBinding(@NonNull LinearLayout rootView, @NonNull Button btnAgregar,
      @NonNull AppCompatImageView btnCerrar, @NonNull EditText txtEmail,
      @NonNull EditText txtMaterno, @NonNull EditText txtNombre, @NonNull EditText txtPaterno,
      @NonNull EditText txtRFC, @NonNull EditText txtTelefono, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btnAgregar = btnAgregar;
    this.btnCerrar = btnCerrar;
    this.txtEmail = txtEmail;
    this.txtMaterno = txtMaterno;
    this.txtNombre = txtNombre;
    this.txtPaterno = txtPaterno;
    this.txtRFC = txtRFC;
    this.txtTelefono = txtTelefono;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddClienteBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root's layout_ attributes produce no LayoutParams until the caller
    // places the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddClienteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater returns the layout's own root, which bind needs; a non-null
    // parent only supplies LayoutParams.
    View root = inflater.inflate(R.layout.dialog_add_cliente, parent, false);
    // parent must be non-null whenever attachToParent is true, since it is used here without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddClienteBinding bind(@NonNull View rootView) {
    // Looks up each required child; breaks out with the id of the first one that is missing.
    int id;
    missingId: {
      // Lookups run in field order. Example: if btnAgregar and btnCerrar are found but txtEmail is
      // not, id is left at R.id.txtEmail and the six later lookups are skipped.
      id = R.id.btnAgregar;
      Button btnAgregar = ViewBindings.findChildViewById(rootView, id);
      if (btnAgregar == null) {
        break missingId;
      }

      id = R.id.btnCerrar;
      AppCompatImageView btnCerrar = ViewBindings.findChildViewById(rootView, id);
      if (btnCerrar == null) {
        break missingId;
      }

      id = R.id.txtEmail;
      EditText txtEmail = ViewBindings.findChildViewById(rootView, id);
      if (txtEmail == null) {
        break missingId;
      }

      id = R.id.txtMaterno;
      EditText txtMaterno = ViewBindings.findChildViewById(rootView, id);
      if (txtMaterno == null) {
        break missingId;
      }

      id = R.id.txtNombre;
      EditText txtNombre = ViewBindings.findChildViewById(rootView, id);
      if (txtNombre == null) {
        break missingId;
      }

      id = R.id.txtPaterno;
      EditText txtPaterno = ViewBindings.findChildViewById(rootView, id);
      if (txtPaterno == null) {
        break missingId;
      }

      id = R.id.txtRFC;
      EditText txtRFC = ViewBindings.findChildViewById(rootView, id);
      if (txtRFC == null) {
        break missingId;
      }

      id = R.id.txtTelefono;
      EditText txtTelefono = ViewBindings.findChildViewById(rootView, id);
      if (txtTelefono == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Requires the layout root to be a LinearLayout; any other root makes this cast throw
      // ClassCastException after every lookup has already succeeded.
      return new DialogAddClienteBinding((LinearLayout) rootView, btnAgregar, btnCerrar, txtEmail,
          txtMaterno, txtNombre, txtPaterno, txtRFC, txtTelefono, txtTitle);
    }
    // Converts the id of the failed lookup into its package:type/entry resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
