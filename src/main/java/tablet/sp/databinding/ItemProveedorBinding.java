/*
 * Turns the item_proveedor layout into an object holding direct references to its root
 * LinearLayout, one checkbox and 22 text views, so later code reads fields instead of searching
 * the view tree again. Callers either use inflate, which creates the tree and hands it to bind, or
 * call bind on a tree they already hold; bind is the one place where every child is resolved by
 * id. Building is all-or-nothing: the private constructor is reached only after every lookup
 * succeeded, and otherwise bind throws naming the first missing id.
 */
package tablet.sp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tablet.sp.R;

public final class ItemProveedorBinding implements ViewBinding {
  /**
   * Top of the bound tree, returned by getRoot; bind stores the same object in linear as well.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not a child lookup: bind fills this by casting rootView, so it is the root itself and cannot
   * be reported missing.
   */
  @NonNull
  public final LinearLayout linear;

  /**
   * Declared as AppCompatCheckBox, so the view with this id must be that type or a subclass, or
   * the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final AppCompatCheckBox switchEstatus;

  @NonNull
  public final TextView txtCelular;

  @NonNull
  public final TextView txtClave;

  @NonNull
  public final TextView txtComentario;

  @NonNull
  public final TextView txtContacto;

  @NonNull
  public final TextView txtEmail;

  /**
   * The seven txtEntrega fields and the seven txtPago fields below hold one text view per weekday;
   * each is looked up on its own, so all fourteen ids must exist in the layout.
   */
  @NonNull
  public final TextView txtEntregaDomingo;

  @NonNull
  public final TextView txtEntregaJueves;

  @NonNull
  public final TextView txtEntregaLunes;

  @NonNull
  public final TextView txtEntregaMartes;

  @NonNull
  public final TextView txtEntregaMiercoles;

  @NonNull
  public final TextView txtEntregaSabado;

  @NonNull
  public final TextView txtEntregaViernes;

  @NonNull
  public final TextView txtNombre;

  @NonNull
  public final TextView txtPagoDomingo;

  @NonNull
  public final TextView txtPagoJueves;

  @NonNull
  public final TextView txtPagoLunes;

  @NonNull
  public final TextView txtPagoMartes;

  @NonNull
  public final TextView txtPagoMiercoles;

  @NonNull
  public final TextView txtPagoSabado;

  @NonNull
  public final TextView txtPagoViernes;

  @NonNull
  public final TextView txtRFC;

  @NonNull
  public final TextView txtTelefono;

  /**
   * Private so instances come only from bind, which has already checked every argument for null;
   * it only stores references and checks nothing itself.
   */
  private ItemProveedorBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout linear,
      @NonNull AppCompatCheckBox switchEstatus, @NonNull TextView txtCelular,
      @NonNull TextView txtClave, @NonNull TextView txtComentario, @NonNull TextView txtContacto,
      @NonNull TextView txtEmail, @NonNull TextView txtEntregaDomingo,
      @NonNull TextView txtEntregaJueves, @NonNull TextView txtEntregaLunes,
      @NonNull TextView txtEntregaMartes, @NonNull TextView txtEntregaMiercoles,
      @NonNull TextView txtEntregaSabado, @NonNull TextView txtEntregaViernes,
      @NonNull TextView txtNombre, @NonNull TextView txtPagoDomingo, @NonNull TextView txtPagoJueves,
      @NonNull TextView txtPagoLunes, @NonNull TextView txtPagoMartes,
      @NonNull TextView txtPagoMiercoles, @NonNull TextView txtPagoSabado,
      @NonNull TextView txtPagoViernes, @NonNull TextView txtRFC, @NonNull TextView txtTelefono) {
    this.rootView = rootView;
    this.linear = linear;
    this.switchEstatus = switchEstatus;
    this.txtCelular = txtCelular;
    this.txtClave = txtClave;
    this.txtComentario = txtComentario;
    this.txtContacto = txtContacto;
    this.txtEmail = txtEmail;
    this.txtEntregaDomingo = txtEntregaDomingo;
    this.txtEntregaJueves = txtEntregaJueves;
    this.txtEntregaLunes = txtEntregaLunes;
    this.txtEntregaMartes = txtEntregaMartes;
    this.txtEntregaMiercoles = txtEntregaMiercoles;
    this.txtEntregaSabado = txtEntregaSabado;
    this.txtEntregaViernes = txtEntregaViernes;
    this.txtNombre = txtNombre;
    this.txtPagoDomingo = txtPagoDomingo;
    this.txtPagoJueves = txtPagoJueves;
    this.txtPagoLunes = txtPagoLunes;
    this.txtPagoMartes = txtPagoMartes;
    this.txtPagoMiercoles = txtPagoMiercoles;
    this.txtPagoSabado = txtPagoSabado;
    this.txtPagoViernes = txtPagoViernes;
    this.txtRFC = txtRFC;
    this.txtTelefono = txtTelefono;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container; use the
   * three-argument form when the parent is known.
   */
  @NonNull
  public static ItemProveedorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProveedorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root from it, while attaching
    // is always false here because inflate with attach set to true returns the parent rather than
    // the root, and bind needs the root.
    View root = inflater.inflate(R.layout.item_proveedor, parent, false);
    // When attachToParent is true, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves each required id under rootView in a fixed order and returns a fully populated
   * binding; rootView must be a LinearLayout.
   */
  @NonNull
  public static ItemProveedorBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // Labeled block used as a single exit: each failed lookup breaks out with id still holding the
    // id that failed, and the only normal way out is the return at its end.
    missingId: {
      // The only check on the root's type; a root that is not a LinearLayout throws
      // ClassCastException here, before any id is looked up.
      LinearLayout linear = (LinearLayout) rootView;

      id = R.id.switchEstatus;
      // findChildViewById searches the views under rootView; a null result means this id is absent
      // from the tree and sends control to the error path after the block.
      AppCompatCheckBox switchEstatus = ViewBindings.findChildViewById(rootView, id);
      if (switchEstatus == null) {
        break missingId;
      }

      // Lookups stop at the first null, so when several ids are missing only the earliest in this
      // order is reported; if both txtNombre and txtRFC were absent, the message names txtNombre.
      id = R.id.txtCelular;
      TextView txtCelular = ViewBindings.findChildViewById(rootView, id);
      if (txtCelular == null) {
        break missingId;
      }

      id = R.id.txtClave;
      TextView txtClave = ViewBindings.findChildViewById(rootView, id);
      if (txtClave == null) {
        break missingId;
      }

      id = R.id.txtComentario;
      TextView txtComentario = ViewBindings.findChildViewById(rootView, id);
      if (txtComentario == null) {
        break missingId;
      }

      id = R.id.txtContacto;
      TextView txtContacto = ViewBindings.findChildViewById(rootView, id);
      if (txtContacto == null) {
        break missingId;
      }

      id = R.id.txtEmail;
      TextView txtEmail = ViewBindings.findChildViewById(rootView, id);
      if (txtEmail == null) {
        break missingId;
      }

      id = R.id.txtEntregaDomingo;
      TextView txtEntregaDomingo = ViewBindings.findChildViewById(rootView, id);
      if (txtEntregaDomingo == null) {
        break missingId;
      }

      id = R.id.txtEntregaJueves;
      TextView txtEntregaJueves = ViewBindings.findChildViewById(rootView, id);
      if (txtEntregaJueves == null) {
        break missingId;
      }

      id = R.id.txtEntregaLunes;
      TextView txtEntregaLunes = ViewBindings.findChildViewById(rootView, id);
      if (txtEntregaLunes == null) {
        break missingId;
      }

      id = R.id.txtEntregaMartes;
      TextView txtEntregaMartes = ViewBindings.findChildViewById(rootView, id);
      if (txtEntregaMartes == null) {
        break missingId;
      }

      id = R.id.txtEntregaMiercoles;
      TextView txtEntregaMiercoles = ViewBindings.findChildViewById(rootView, id);
      if (txtEntregaMiercoles == null) {
        break missingId;
      }

      id = R.id.txtEntregaSabado;
      TextView txtEntregaSabado = ViewBindings.findChildViewById(rootView, id);
      if (txtEntregaSabado == null) {
        break missingId;
      }

      id = R.id.txtEntregaViernes;
      TextView txtEntregaViernes = ViewBindings.findChildViewById(rootView, id);
      if (txtEntregaViernes == null) {
        break missingId;
      }

      id = R.id.txtNombre;
      TextView txtNombre = ViewBindings.findChildViewById(rootView, id);
      if (txtNombre == null) {
        break missingId;
      }

      id = R.id.txtPagoDomingo;
      TextView txtPagoDomingo = ViewBindings.findChildViewById(rootView, id);
      if (txtPagoDomingo == null) {
        break missingId;
      }

      id = R.id.txtPagoJueves;
      TextView txtPagoJueves = ViewBindings.findChildViewById(rootView, id);
      if (txtPagoJueves == null) {
        break missingId;
      }

      id = R.id.txtPagoLunes;
      TextView txtPagoLunes = ViewBindings.findChildViewById(rootView, id);
      if (txtPagoLunes == null) {
        break missingId;
      }

      id = R.id.txtPagoMartes;
      TextView txtPagoMartes = ViewBindings.findChildViewById(rootView, id);
      if (txtPagoMartes == null) {
        break missingId;
      }

      id = R.id.txtPagoMiercoles;
      TextView txtPagoMiercoles = ViewBindings.findChildViewById(rootView, id);
      if (txtPagoMiercoles == null) {
        break missingId;
      }

      id = R.id.txtPagoSabado;
      TextView txtPagoSabado = ViewBindings.findChildViewById(rootView, id);
      if (txtPagoSabado == null) {
        break missingId;
      }

      id = R.id.txtPagoViernes;
      TextView txtPagoViernes = ViewBindings.findChildViewById(rootView, id);
      if (txtPagoViernes == null) {
        break missingId;
      }

      id = R.id.txtRFC;
      TextView txtRFC = ViewBindings.findChildViewById(rootView, id);
      if (txtRFC == null) {
        break missingId;
      }

      id = R.id.txtTelefono;
      TextView txtTelefono = ViewBindings.findChildViewById(rootView, id);
      if (txtTelefono == null) {
        break missingId;
      }

      // Reached only when all 23 lookups returned non-null; rootView is passed twice, once as the
      // private root and once as linear.
      return new ItemProveedorBinding((LinearLayout) rootView, linear, switchEstatus, txtCelular,
          txtClave, txtComentario, txtContacto, txtEmail, txtEntregaDomingo, txtEntregaJueves,
          txtEntregaLunes, txtEntregaMartes, txtEntregaMiercoles, txtEntregaSabado,
          txtEntregaViernes, txtNombre, txtPagoDomingo, txtPagoJueves, txtPagoLunes, txtPagoMartes,
          txtPagoMiercoles, txtPagoSabado, txtPagoViernes, txtRFC, txtTelefono);
    }
    // Converts the numeric id held when the block was left into its resource name, so a missing
    // txtClave gives a name ending in id/txtClave and the message names the view instead of a
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means callers never receive a binding with an absent field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
