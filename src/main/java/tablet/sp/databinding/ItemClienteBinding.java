/*
 * Wraps the item_cliente layout, a LinearLayout row holding one AppCompatCheckBox and twenty-two
 * TextViews, so callers reach each child through a final field instead of calling findViewById
 * themselves. Either inflate overload builds the view tree and hands its root to bind, which
 * resolves every child by id and passes them all to the private constructor. bind can also be
 * called directly on a view inflated elsewhere. Fields are set once, so one instance stays tied to
 * one view tree, and getRoot returns that tree's top view.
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

public final class ItemClienteBinding implements ViewBinding {
  /**
   * Top view of the layout; the same object as linear, exposed through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not a child lookup: bind assigns the root itself here, cast to LinearLayout, so linear and
   * getRoot() are the same view.
   */
  @NonNull
  public final LinearLayout linear;

  /**
   * The lookup's result is cast to this type at assignment, so a view with this id but another
   * class makes bind throw ClassCastException rather than the missing-view exception.
   */
  @NonNull
  public final AppCompatCheckBox switchEstatus;

  /**
   * Each TextView below is the first descendant of the root found with the matching id; none is
   * null once constructed, because bind stops before construction if any lookup fails.
   */
  @NonNull
  public final TextView txtCP;

  @NonNull
  public final TextView txtCalle;

  @NonNull
  public final TextView txtCelular;

  @NonNull
  public final TextView txtClave;

  @NonNull
  public final TextView txtColonia;

  @NonNull
  public final TextView txtComentario;

  @NonNull
  public final TextView txtCreditoDisponible;

  @NonNull
  public final TextView txtCreditoOtorgado;

  @NonNull
  public final TextView txtDelegacion;

  @NonNull
  public final TextView txtEmail;

  @NonNull
  public final TextView txtEstado;

  @NonNull
  public final TextView txtExtencion;

  @NonNull
  public final TextView txtLimiteVenta;

  @NonNull
  public final TextView txtLtsPrecio;

  @NonNull
  public final TextView txtMaterno;

  @NonNull
  public final TextView txtNombre;

  @NonNull
  public final TextView txtNumExt;

  @NonNull
  public final TextView txtNumInt;

  @NonNull
  public final TextView txtPais;

  @NonNull
  public final TextView txtPaterno;

  @NonNull
  public final TextView txtRFC;

  @NonNull
  public final TextView txtTelefono;

  /**
   * Private, so instances come only from bind, which has already ensured every argument is
   * non-null; it stores references and checks nothing itself.
   */
  private ItemClienteBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout linear,
      @NonNull AppCompatCheckBox switchEstatus, @NonNull TextView txtCP, @NonNull TextView txtCalle,
      @NonNull TextView txtCelular, @NonNull TextView txtClave, @NonNull TextView txtColonia,
      @NonNull TextView txtComentario, @NonNull TextView txtCreditoDisponible,
      @NonNull TextView txtCreditoOtorgado, @NonNull TextView txtDelegacion,
      @NonNull TextView txtEmail, @NonNull TextView txtEstado, @NonNull TextView txtExtencion,
      @NonNull TextView txtLimiteVenta, @NonNull TextView txtLtsPrecio,
      @NonNull TextView txtMaterno, @NonNull TextView txtNombre, @NonNull TextView txtNumExt,
      @NonNull TextView txtNumInt, @NonNull TextView txtPais, @NonNull TextView txtPaterno,
      @NonNull TextView txtRFC, @NonNull TextView txtTelefono) {
    this.rootView = rootView;
    this.linear = linear;
    this.switchEstatus = switchEstatus;
    this.txtCP = txtCP;
    this.txtCalle = txtCalle;
    this.txtCelular = txtCelular;
    this.txtClave = txtClave;
    this.txtColonia = txtColonia;
    this.txtComentario = txtComentario;
    this.txtCreditoDisponible = txtCreditoDisponible;
    this.txtCreditoOtorgado = txtCreditoOtorgado;
    this.txtDelegacion = txtDelegacion;
    this.txtEmail = txtEmail;
    this.txtEstado = txtEstado;
    this.txtExtencion = txtExtencion;
    this.txtLimiteVenta = txtLimiteVenta;
    this.txtLtsPrecio = txtLtsPrecio;
    this.txtMaterno = txtMaterno;
    this.txtNombre = txtNombre;
    this.txtNumExt = txtNumExt;
    this.txtNumInt = txtNumInt;
    this.txtPais = txtPais;
    this.txtPaterno = txtPaterno;
    this.txtRFC = txtRFC;
    this.txtTelefono = txtTelefono;
  }

  /**
   * Returns the LinearLayout this binding was built from, narrowing the interface's View return
   * type so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout_ attributes are not turned into layout
   * parameters until the caller adds the view to a container.
   */
  @NonNull
  public static ItemClienteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, since parent.addView is then called directly.
   */
  @NonNull
  public static ItemClienteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; passing parent still lets it build the root's
    // layout parameters. Attaching by hand below means bind receives the row's root, not the
    // parent that an attaching inflate would return.
    View root = inflater.inflate(R.layout.item_cliente, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemClienteBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException even if every child exists.
      LinearLayout linear = (LinearLayout) rootView;

      // id is set before each lookup so that, after a break, it still names the view that was not
      // found.
      id = R.id.switchEstatus;
      // The search covers the root's descendants and keeps the first match, so a duplicated id
      // inside the layout binds to whichever copy is found first.
      AppCompatCheckBox switchEstatus = ViewBindings.findChildViewById(rootView, id);
      if (switchEstatus == null) {
        break missingId;
      }

      id = R.id.txtCP;
      TextView txtCP = ViewBindings.findChildViewById(rootView, id);
      if (txtCP == null) {
        break missingId;
      }

      id = R.id.txtCalle;
      TextView txtCalle = ViewBindings.findChildViewById(rootView, id);
      if (txtCalle == null) {
        break missingId;
      }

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

      id = R.id.txtColonia;
      TextView txtColonia = ViewBindings.findChildViewById(rootView, id);
      if (txtColonia == null) {
        break missingId;
      }

      id = R.id.txtComentario;
      TextView txtComentario = ViewBindings.findChildViewById(rootView, id);
      if (txtComentario == null) {
        break missingId;
      }

      id = R.id.txtCreditoDisponible;
      TextView txtCreditoDisponible = ViewBindings.findChildViewById(rootView, id);
      if (txtCreditoDisponible == null) {
        break missingId;
      }

      id = R.id.txtCreditoOtorgado;
      TextView txtCreditoOtorgado = ViewBindings.findChildViewById(rootView, id);
      if (txtCreditoOtorgado == null) {
        break missingId;
      }

      id = R.id.txtDelegacion;
      TextView txtDelegacion = ViewBindings.findChildViewById(rootView, id);
      if (txtDelegacion == null) {
        break missingId;
      }

      id = R.id.txtEmail;
      TextView txtEmail = ViewBindings.findChildViewById(rootView, id);
      if (txtEmail == null) {
        break missingId;
      }

      id = R.id.txtEstado;
      TextView txtEstado = ViewBindings.findChildViewById(rootView, id);
      if (txtEstado == null) {
        break missingId;
      }

      id = R.id.txtExtencion;
      TextView txtExtencion = ViewBindings.findChildViewById(rootView, id);
      if (txtExtencion == null) {
        break missingId;
      }

      id = R.id.txtLimiteVenta;
      TextView txtLimiteVenta = ViewBindings.findChildViewById(rootView, id);
      if (txtLimiteVenta == null) {
        break missingId;
      }

      id = R.id.txtLtsPrecio;
      TextView txtLtsPrecio = ViewBindings.findChildViewById(rootView, id);
      if (txtLtsPrecio == null) {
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

      id = R.id.txtNumExt;
      TextView txtNumExt = ViewBindings.findChildViewById(rootView, id);
      if (txtNumExt == null) {
        break missingId;
      }

      id = R.id.txtNumInt;
      TextView txtNumInt = ViewBindings.findChildViewById(rootView, id);
      if (txtNumInt == null) {
        break missingId;
      }

      id = R.id.txtPais;
      TextView txtPais = ViewBindings.findChildViewById(rootView, id);
      if (txtPais == null) {
        break missingId;
      }

      id = R.id.txtPaterno;
      TextView txtPaterno = ViewBindings.findChildViewById(rootView, id);
      if (txtPaterno == null) {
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

      // Reached only when all twenty-three lookups succeeded; rootView is cast again and passed
      // both as the root and as linear.
      return new ItemClienteBinding((LinearLayout) rootView, linear, switchEstatus, txtCP, txtCalle,
          txtCelular, txtClave, txtColonia, txtComentario, txtCreditoDisponible,
          txtCreditoOtorgado, txtDelegacion, txtEmail, txtEstado, txtExtencion, txtLimiteVenta,
          txtLtsPrecio, txtMaterno, txtNombre, txtNumExt, txtNumInt, txtPais, txtPaterno, txtRFC,
          txtTelefono);
    }
    // Example: if the layout lacked txtCP, the block breaks with id equal to R.id.txtCP,
    // getResourceName gives the full name ending in id/txtCP, and the later views are never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException, so code that wants to catch this case
    // must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
