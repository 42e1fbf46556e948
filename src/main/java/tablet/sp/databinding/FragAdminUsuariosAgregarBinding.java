/*
 * Holds typed references to the views of the frag_admin_usuarios_agregar layout, mixing platform
 * widgets with AppCompat image and radio views, a ColorPanelView from the colorpicker library and
 * the app's own MultiSpinnerSearch. Either inflate overload builds the tree from that layout and
 * passes the root to bind. bind must find all fifteen children before it calls the private
 * constructor, so no binding is ever partly filled. The root has to be a LinearLayout, and each
 * reference is final once set.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaredrummler.android.colorpicker.ColorPanelView;

import tablet.sp.R;
import tablet.sp.widgets.multispinner.MultiSpinnerSearch;

public final class FragAdminUsuariosAgregarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnClave;

  /**
   * Typed as an image view rather than a Button, so only View-level behaviour such as click
   * listeners applies to it.
   */
  @NonNull
  public final AppCompatImageView btnReset;

  @NonNull
  public final ColorPanelView circle;

  @NonNull
  public final AppCompatImageView imageDiestro;

  @NonNull
  public final AppCompatImageView imageZurdo;

  @NonNull
  public final AppCompatRadioButton rdTempletaA;

  @NonNull
  public final AppCompatRadioButton rdTempletaB;

  @NonNull
  public final MultiSpinnerSearch spinnerPermisos;

  @NonNull
  public final EditText txtClave;

  @NonNull
  public final EditText txtContrasenia1;

  @NonNull
  public final EditText txtContrasenia2;

  @NonNull
  public final EditText txtMaterno;

  @NonNull
  public final EditText txtNombre;

  @NonNull
  public final EditText txtPaterno;

  @NonNull
  public final EditText txtUsuario;

  /**
   * Called only from bind, once every argument has passed its null check; it copies the references
   * as given.
   */
  private FragAdminUsuariosAgregarBinding(@NonNull LinearLayout rootView, @NonNull Button btnClave,
      @NonNull AppCompatImageView btnReset, @NonNull ColorPanelView circle,
      @NonNull AppCompatImageView imageDiestro, @NonNull AppCompatImageView imageZurdo,
      @NonNull AppCompatRadioButton rdTempletaA, @NonNull AppCompatRadioButton rdTempletaB,
      @NonNull MultiSpinnerSearch spinnerPermisos, @NonNull EditText txtClave,
      @NonNull EditText txtContrasenia1, @NonNull EditText txtContrasenia2,
      @NonNull EditText txtMaterno, @NonNull EditText txtNombre, @NonNull EditText txtPaterno,
      @NonNull EditText txtUsuario) {
    this.rootView = rootView;
    this.btnClave = btnClave;
    this.btnReset = btnReset;
    this.circle = circle;
    this.imageDiestro = imageDiestro;
    this.imageZurdo = imageZurdo;
    this.rdTempletaA = rdTempletaA;
    this.rdTempletaB = rdTempletaB;
    this.spinnerPermisos = spinnerPermisos;
    this.txtClave = txtClave;
    this.txtContrasenia1 = txtContrasenia1;
    this.txtContrasenia2 = txtContrasenia2;
    this.txtMaterno = txtMaterno;
    this.txtNombre = txtNombre;
    this.txtPaterno = txtPaterno;
    this.txtUsuario = txtUsuario;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragAdminUsuariosAgregarBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is inflated with no container layout parameters and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragAdminUsuariosAgregarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false here on purpose: the parent still shapes the root's layout
    // parameters, and the optional add is done by hand just below.
    View root = inflater.inflate(R.layout.frag_admin_usuarios_agregar, parent, false);
    // A true flag with a null parent fails at addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is already added to parent when bind runs, so a missing view leaves it attached
    // when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static FragAdminUsuariosAgregarBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Each id is stored before its lookup so that a break leaves id naming the view that was not
      // found.
      id = R.id.btnClave;
      Button btnClave = ViewBindings.findChildViewById(rootView, id);
      if (btnClave == null) {
        break missingId;
      }

      id = R.id.btnReset;
      AppCompatImageView btnReset = ViewBindings.findChildViewById(rootView, id);
      if (btnReset == null) {
        break missingId;
      }

      id = R.id.circle;
      // Returns null when no view with this id lies under rootView, which ends the block and skips
      // all later lookups.
      ColorPanelView circle = ViewBindings.findChildViewById(rootView, id);
      if (circle == null) {
        break missingId;
      }

      id = R.id.imageDiestro;
      AppCompatImageView imageDiestro = ViewBindings.findChildViewById(rootView, id);
      if (imageDiestro == null) {
        break missingId;
      }

      id = R.id.imageZurdo;
      AppCompatImageView imageZurdo = ViewBindings.findChildViewById(rootView, id);
      if (imageZurdo == null) {
        break missingId;
      }

      id = R.id.rdTempletaA;
      AppCompatRadioButton rdTempletaA = ViewBindings.findChildViewById(rootView, id);
      if (rdTempletaA == null) {
        break missingId;
      }

      id = R.id.rdTempletaB;
      AppCompatRadioButton rdTempletaB = ViewBindings.findChildViewById(rootView, id);
      if (rdTempletaB == null) {
        break missingId;
      }

      id = R.id.spinnerPermisos;
      // The found view is cast to MultiSpinnerSearch on assignment, so a view with this id of
      // another class makes this line throw ClassCastException rather than break out.
      MultiSpinnerSearch spinnerPermisos = ViewBindings.findChildViewById(rootView, id);
      if (spinnerPermisos == null) {
        break missingId;
      }

      id = R.id.txtClave;
      EditText txtClave = ViewBindings.findChildViewById(rootView, id);
      if (txtClave == null) {
        break missingId;
      }

      id = R.id.txtContrasenia1;
      EditText txtContrasenia1 = ViewBindings.findChildViewById(rootView, id);
      if (txtContrasenia1 == null) {
        break missingId;
      }

      id = R.id.txtContrasenia2;
      EditText txtContrasenia2 = ViewBindings.findChildViewById(rootView, id);
      if (txtContrasenia2 == null) {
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

      id = R.id.txtUsuario;
      EditText txtUsuario = ViewBindings.findChildViewById(rootView, id);
      if (txtUsuario == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded; the cast fails with ClassCastException if
      // the layout's root is not a LinearLayout.
      return new FragAdminUsuariosAgregarBinding((LinearLayout) rootView, btnClave, btnReset, circle,
          imageDiestro, imageZurdo, rdTempletaA, rdTempletaB, spinnerPermisos, txtClave,
          txtContrasenia1, txtContrasenia2, txtMaterno, txtNombre, txtPaterno, txtUsuario);
    }
    // If txtClave and txtUsuario were both absent, the break at txtClave leaves id equal to
    // R.id.txtClave, so the message names that view in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so it propagates through either inflate overload to the caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
