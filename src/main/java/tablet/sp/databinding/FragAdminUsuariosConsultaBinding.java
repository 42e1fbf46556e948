/*
 * Holds typed references to the views of the frag_admin_usuarios_consulta layout: nine text
 * labels, a list and a search input. Either inflate overload creates the tree from that layout and
 * passes the root to bind. bind finds all eleven children by id and then builds the binding
 * through the private constructor. If any child is missing, no binding is made and an exception
 * names the first one not found. The root must be a LinearLayout.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tablet.sp.R;

public final class FragAdminUsuariosConsultaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView lblClave;

  @NonNull
  public final TextView lblContrasenia;

  @NonNull
  public final TextView lblEstatus;

  @NonNull
  public final TextView lblImagen;

  @NonNull
  public final TextView lblMaterno;

  @NonNull
  public final TextView lblNombre;

  @NonNull
  public final TextView lblPaterno;

  @NonNull
  public final TextView lblPermisos;

  @NonNull
  public final TextView lblUsuario;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final EditText txtBuscar;

  /**
   * Reached only from bind after all eleven lookups returned non-null views; it stores the
   * references unchanged.
   */
  private FragAdminUsuariosConsultaBinding(@NonNull LinearLayout rootView,
      @NonNull TextView lblClave, @NonNull TextView lblContrasenia, @NonNull TextView lblEstatus,
      @NonNull TextView lblImagen, @NonNull TextView lblMaterno, @NonNull TextView lblNombre,
      @NonNull TextView lblPaterno, @NonNull TextView lblPermisos, @NonNull TextView lblUsuario,
      @NonNull RecyclerView recycler, @NonNull EditText txtBuscar) {
    this.rootView = rootView;
    this.lblClave = lblClave;
    this.lblContrasenia = lblContrasenia;
    this.lblEstatus = lblEstatus;
    this.lblImagen = lblImagen;
    this.lblMaterno = lblMaterno;
    this.lblNombre = lblNombre;
    this.lblPaterno = lblPaterno;
    this.lblPermisos = lblPermisos;
    this.lblUsuario = lblUsuario;
    this.recycler = recycler;
    this.txtBuscar = txtBuscar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragAdminUsuariosConsultaBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no container layout parameters and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragAdminUsuariosConsultaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout parameters; attaching is handled separately below.
    View root = inflater.inflate(R.layout.frag_admin_usuarios_consulta, parent, false);
    // parent must be non-null whenever this flag is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any exception from bind comes after the root has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static FragAdminUsuariosConsultaBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // id is assigned before each lookup so that, on a break, it identifies the view that was not
      // found.
      id = R.id.lblClave;
      TextView lblClave = ViewBindings.findChildViewById(rootView, id);
      if (lblClave == null) {
        break missingId;
      }

      id = R.id.lblContrasenia;
      TextView lblContrasenia = ViewBindings.findChildViewById(rootView, id);
      if (lblContrasenia == null) {
        break missingId;
      }

      id = R.id.lblEstatus;
      TextView lblEstatus = ViewBindings.findChildViewById(rootView, id);
      if (lblEstatus == null) {
        break missingId;
      }

      id = R.id.lblImagen;
      TextView lblImagen = ViewBindings.findChildViewById(rootView, id);
      if (lblImagen == null) {
        break missingId;
      }

      id = R.id.lblMaterno;
      TextView lblMaterno = ViewBindings.findChildViewById(rootView, id);
      if (lblMaterno == null) {
        break missingId;
      }

      id = R.id.lblNombre;
      TextView lblNombre = ViewBindings.findChildViewById(rootView, id);
      if (lblNombre == null) {
        break missingId;
      }

      id = R.id.lblPaterno;
      TextView lblPaterno = ViewBindings.findChildViewById(rootView, id);
      if (lblPaterno == null) {
        break missingId;
      }

      id = R.id.lblPermisos;
      TextView lblPermisos = ViewBindings.findChildViewById(rootView, id);
      if (lblPermisos == null) {
        break missingId;
      }

      id = R.id.lblUsuario;
      TextView lblUsuario = ViewBindings.findChildViewById(rootView, id);
      if (lblUsuario == null) {
        break missingId;
      }

      id = R.id.recycler;
      // The found view is cast to RecyclerView on assignment, so a view with this id of an
      // unrelated class throws ClassCastException here instead of reaching the missing-view path.
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.txtBuscar;
      EditText txtBuscar = ViewBindings.findChildViewById(rootView, id);
      if (txtBuscar == null) {
        break missingId;
      }

      // All eleven views were found; the cast requires the layout's root to be a LinearLayout.
      return new FragAdminUsuariosConsultaBinding((LinearLayout) rootView, lblClave, lblContrasenia,
          lblEstatus, lblImagen, lblMaterno, lblNombre, lblPaterno, lblPermisos, lblUsuario,
          recycler, txtBuscar);
    }
    // With lblClave missing, for example, id is still R.id.lblClave, and getResourceName turns it
    // into a package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The unchecked exception passes through either inflate overload to the caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
