/*
 * Binds the item_usuario layout to typed fields: two ImageViews, a checkbox, six TextViews and the
 * LinearLayout root, which is also exposed as linear. The inflate overloads inflate the layout and
 * hand the result to bind. bind searches the root's descendants by id in a fixed order and stops
 * at the first id it cannot find. Callers that already hold an inflated view call bind directly,
 * and the returned holder keeps the same view objects for its whole life.
 */
package tablet.sp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tablet.sp.R;

public final class ItemUsuarioBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgImagen;

  @NonNull
  public final ImageView imgPermisos;

  /**
   * Same object as rootView; bind fills it by casting the root rather than by an id lookup, so it
   * can never be missing.
   */
  @NonNull
  public final LinearLayout linear;

  /**
   * Despite the name, this field is typed as AppCompatCheckBox, so the layout's view with this id
   * must be that class or a subclass, or the assignment in bind fails.
   */
  @NonNull
  public final AppCompatCheckBox switchEstatus;

  @NonNull
  public final TextView txtClave;

  @NonNull
  public final TextView txtContrasenia;

  @NonNull
  public final TextView txtMaterno;

  @NonNull
  public final TextView txtNombre;

  @NonNull
  public final TextView txtPaterno;

  @NonNull
  public final TextView txtUsuario;

  private ItemUsuarioBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgImagen,
      @NonNull ImageView imgPermisos, @NonNull LinearLayout linear,
      @NonNull AppCompatCheckBox switchEstatus, @NonNull TextView txtClave,
      @NonNull TextView txtContrasenia, @NonNull TextView txtMaterno, @NonNull TextView txtNombre,
      @NonNull TextView txtPaterno, @NonNull TextView txtUsuario) {
    this.rootView = rootView;
    this.imgImagen = imgImagen;
    this.imgPermisos = imgPermisos;
    this.linear = linear;
    this.switchEstatus = switchEstatus;
    this.txtClave = txtClave;
    this.txtContrasenia = txtContrasenia;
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
  public static ItemUsuarioBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for when no container is known yet, for example when inflating into a
    // holder created outside a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUsuarioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false in this call so that addView below does the attaching.
    // Calling with attachToParent true and a null parent throws on parent.addView.
    View root = inflater.inflate(R.layout.item_usuario, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUsuarioBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      // The lookup order here decides which id is reported. If both imgPermisos and txtUsuario are
      // absent, the break happens at imgPermisos and only that id reaches the message.
      id = R.id.imgImagen;
      ImageView imgImagen = ViewBindings.findChildViewById(rootView, id);
      if (imgImagen == null) {
        break missingId;
      }

      id = R.id.imgPermisos;
      ImageView imgPermisos = ViewBindings.findChildViewById(rootView, id);
      if (imgPermisos == null) {
        break missingId;
      }

      // The root cast comes after two child lookups, so a root of the wrong type is only detected
      // once imgImagen and imgPermisos have been found.
      LinearLayout linear = (LinearLayout) rootView;

      id = R.id.switchEstatus;
      AppCompatCheckBox switchEstatus = ViewBindings.findChildViewById(rootView, id);
      if (switchEstatus == null) {
        break missingId;
      }

      id = R.id.txtClave;
      TextView txtClave = ViewBindings.findChildViewById(rootView, id);
      if (txtClave == null) {
        break missingId;
      }

      id = R.id.txtContrasenia;
      TextView txtContrasenia = ViewBindings.findChildViewById(rootView, id);
      if (txtContrasenia == null) {
        break missingId;
      }

      id = R.id.txtMaterno;
      TextView txtMaterno = ViewBindings.findChildViewById(rootView, id);
      if (txtMaterno == null) {
        break missingId;
      }

      id = R.id.txtNombre;
      TextView txtNombre = ViewBindings.findChildViewById(rootView, id);
      if (txtNombre == null) {
        break missingId;
      }

      id = R.id.txtPaterno;
      TextView txtPaterno = ViewBindings.findChildViewById(rootView, id);
      if (txtPaterno == null) {
        break missingId;
      }

      id = R.id.txtUsuario;
      TextView txtUsuario = ViewBindings.findChildViewById(rootView, id);
      if (txtUsuario == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView argument; it is the same object already
      // held in linear.
      return new ItemUsuarioBinding((LinearLayout) rootView, imgImagen, imgPermisos, linear,
          switchEstatus, txtClave, txtContrasenia, txtMaterno, txtNombre, txtPaterno, txtUsuario);
    }
    // id is assigned before every lookup, so it always holds the id of the lookup that broke out
    // of the block when this line runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
