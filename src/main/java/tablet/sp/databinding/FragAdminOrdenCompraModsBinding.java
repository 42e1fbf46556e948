/*
 * Binds the views of the frag_admin_orden_compra_mods layout to typed fields. inflate builds the
 * view tree from that layout, attaches it to a parent if asked, and passes the root to bind. bind
 * looks up every required child by ID under that root and wraps them, with the root ScrollView, in
 * one object whose fields cannot be reassigned. Callers reach widgets through the public final
 * fields and the root through getRoot. The layout must contain every listed ID with a matching
 * widget type, and its root must be a ScrollView, or bind throws.
 */
package tablet.sp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tablet.sp.R;
import tablet.sp.R;

public final class FragAdminOrdenCompraModsBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and exposed only through getRoot; it is the same view
   * bind received, cast to ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Each public field below is filled once by bind and is never null, because bind throws before
   * building an instance when any lookup fails.
   */
  @NonNull
  public final Button btnClave;

  @NonNull
  public final TextView lblCantOrden;

  @NonNull
  public final TextView lblCantRecibida;

  @NonNull
  public final TextView lblCantidad;

  @NonNull
  public final TextView lblCantidad2;

  @NonNull
  public final TextView lblClave;

  @NonNull
  public final TextView lblClave2;

  @NonNull
  public final TextView lblClave3;

  @NonNull
  public final TextView lblFecha;

  @NonNull
  public final TextView lblInvActual;

  @NonNull
  public final TextView lblMinimos;

  @NonNull
  public final TextView lblModificador;

  @NonNull
  public final TextView lblProducto;

  @NonNull
  public final TextView lblUnidadMedida;

  @NonNull
  public final TextView lblUnidadMedida2;

  @NonNull
  public final TextView lblUsuario;

  @NonNull
  public final LinearLayout linearAlta;

  @NonNull
  public final LinearLayout linearCab;

  @NonNull
  public final LinearLayout linearCab2;

  @NonNull
  public final LinearLayout linearCab3;

  /**
   * Typed as HorizontalScrollView, so the layout must declare a HorizontalScrollView under this
   * ID; the typed local in bind fails with a ClassCastException on any other widget class.
   */
  @NonNull
  public final HorizontalScrollView linearConsulta;

  @NonNull
  public final HorizontalScrollView linearProds;

  @NonNull
  public final HorizontalScrollView linearRecibir;

  /**
   * Three separate RecyclerView references are held here; this class sets no adapter or layout
   * manager on any of them, so the caller must set both.
   */
  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final RecyclerView recyclerConsulta;

  @NonNull
  public final RecyclerView recyclerDetalle;

  @NonNull
  public final EditText txtCantidad;

  @NonNull
  public final EditText txtClave;

  /**
   * Private, so bind is the only path that creates an instance, and it calls this only after all
   * 28 child lookups have succeeded.
   */
  private FragAdminOrdenCompraModsBinding(@NonNull ScrollView rootView, @NonNull Button btnClave,
      @NonNull TextView lblCantOrden, @NonNull TextView lblCantRecibida,
      @NonNull TextView lblCantidad, @NonNull TextView lblCantidad2, @NonNull TextView lblClave,
      @NonNull TextView lblClave2, @NonNull TextView lblClave3, @NonNull TextView lblFecha,
      @NonNull TextView lblInvActual, @NonNull TextView lblMinimos,
      @NonNull TextView lblModificador, @NonNull TextView lblProducto,
      @NonNull TextView lblUnidadMedida, @NonNull TextView lblUnidadMedida2,
      @NonNull TextView lblUsuario, @NonNull LinearLayout linearAlta,
      @NonNull LinearLayout linearCab, @NonNull LinearLayout linearCab2,
      @NonNull LinearLayout linearCab3, @NonNull HorizontalScrollView linearConsulta,
      @NonNull HorizontalScrollView linearProds, @NonNull HorizontalScrollView linearRecibir,
      @NonNull RecyclerView recycler, @NonNull RecyclerView recyclerConsulta,
      @NonNull RecyclerView recyclerDetalle, @NonNull EditText txtCantidad,
      @NonNull EditText txtClave) {
    this.rootView = rootView;
    this.btnClave = btnClave;
    this.lblCantOrden = lblCantOrden;
    this.lblCantRecibida = lblCantRecibida;
    this.lblCantidad = lblCantidad;
    this.lblCantidad2 = lblCantidad2;
    this.lblClave = lblClave;
    this.lblClave2 = lblClave2;
    this.lblClave3 = lblClave3;
    this.lblFecha = lblFecha;
    this.lblInvActual = lblInvActual;
    this.lblMinimos = lblMinimos;
    this.lblModificador = lblModificador;
    this.lblProducto = lblProducto;
    this.lblUnidadMedida = lblUnidadMedida;
    this.lblUnidadMedida2 = lblUnidadMedida2;
    this.lblUsuario = lblUsuario;
    this.linearAlta = linearAlta;
    this.linearCab = linearCab;
    this.linearCab2 = linearCab2;
    this.linearCab3 = linearCab3;
    this.linearConsulta = linearConsulta;
    this.linearProds = linearProds;
    this.linearRecibir = linearRecibir;
    this.recycler = recycler;
    this.recyclerConsulta = recyclerConsulta;
    this.recyclerDetalle = recyclerDetalle;
    this.txtCantidad = txtCantidad;
    this.txtClave = txtClave;
  }

  /**
   * Returns the ScrollView passed to bind; when the binding came from inflate, this is the view
   * the inflater created.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent and no attachment; the caller must place getRoot into a
   * hierarchy itself.
   */
  @NonNull
  public static FragAdminOrdenCompraModsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragAdminOrdenCompraModsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false here even when a parent is given, so the parent only supplies
    // layout parameters; the optional attach is done explicitly below.
    View root = inflater.inflate(R.layout.frag_admin_orden_compra_mods, parent, false);
    // A true attachToParent with a null parent fails with a NullPointerException at addView, so
    // callers must pass a parent whenever they ask for attachment.
    if (attachToParent) {
      parent.addView(root);
    }
    // The freshly inflated tree goes through the same lookup path as any externally supplied view,
    // so missing IDs are caught here too.
    return bind(root);
  }

  /**
   * Looks up the children in a fixed order and stops at the first one not found. Example: if the
   * layout has no lblFecha, the eight lookups from btnClave to lblClave3 succeed, id becomes
   * R.id.lblFecha, its lookup returns null, and the exception names lblFecha.
   */
  @NonNull
  public static FragAdminOrdenCompraModsBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    // Labeled block: every break jumps past the return to the error path, so a successful run
    // returns from inside the block and never reaches the code after it.
    missingId: {
      // id is assigned before each lookup, so after a break it holds exactly the ID that was not
      // found.
      id = R.id.btnClave;
      Button btnClave = ViewBindings.findChildViewById(rootView, id);
      if (btnClave == null) {
        break missingId;
      }

      id = R.id.lblCantOrden;
      TextView lblCantOrden = ViewBindings.findChildViewById(rootView, id);
      if (lblCantOrden == null) {
        break missingId;
      }

      id = R.id.lblCantRecibida;
      TextView lblCantRecibida = ViewBindings.findChildViewById(rootView, id);
      if (lblCantRecibida == null) {
        break missingId;
      }

      id = R.id.lblCantidad;
      TextView lblCantidad = ViewBindings.findChildViewById(rootView, id);
      if (lblCantidad == null) {
        break missingId;
      }

      id = R.id.lblCantidad2;
      TextView lblCantidad2 = ViewBindings.findChildViewById(rootView, id);
      if (lblCantidad2 == null) {
        break missingId;
      }

      id = R.id.lblClave;
      TextView lblClave = ViewBindings.findChildViewById(rootView, id);
      if (lblClave == null) {
        break missingId;
      }

      id = R.id.lblClave2;
      TextView lblClave2 = ViewBindings.findChildViewById(rootView, id);
      if (lblClave2 == null) {
        break missingId;
      }

      id = R.id.lblClave3;
      TextView lblClave3 = ViewBindings.findChildViewById(rootView, id);
      if (lblClave3 == null) {
        break missingId;
      }

      id = R.id.lblFecha;
      TextView lblFecha = ViewBindings.findChildViewById(rootView, id);
      if (lblFecha == null) {
        break missingId;
      }

      id = R.id.lblInvActual;
      TextView lblInvActual = ViewBindings.findChildViewById(rootView, id);
      if (lblInvActual == null) {
        break missingId;
      }

      id = R.id.lblMinimos;
      TextView lblMinimos = ViewBindings.findChildViewById(rootView, id);
      if (lblMinimos == null) {
        break missingId;
      }

      id = R.id.lblModificador;
      TextView lblModificador = ViewBindings.findChildViewById(rootView, id);
      if (lblModificador == null) {
        break missingId;
      }

      id = R.id.lblProducto;
      TextView lblProducto = ViewBindings.findChildViewById(rootView, id);
      if (lblProducto == null) {
        break missingId;
      }

      id = R.id.lblUnidadMedida;
      TextView lblUnidadMedida = ViewBindings.findChildViewById(rootView, id);
      if (lblUnidadMedida == null) {
        break missingId;
      }

      id = R.id.lblUnidadMedida2;
      TextView lblUnidadMedida2 = ViewBindings.findChildViewById(rootView, id);
      if (lblUnidadMedida2 == null) {
        break missingId;
      }

      id = R.id.lblUsuario;
      TextView lblUsuario = ViewBindings.findChildViewById(rootView, id);
      if (lblUsuario == null) {
        break missingId;
      }

      // The containers from here to linearRecibir are checked as strictly as the widgets above; a
      // layout variant lacking any one of them cannot be bound.
      id = R.id.linearAlta;
      LinearLayout linearAlta = ViewBindings.findChildViewById(rootView, id);
      if (linearAlta == null) {
        break missingId;
      }

      id = R.id.linearCab;
      LinearLayout linearCab = ViewBindings.findChildViewById(rootView, id);
      if (linearCab == null) {
        break missingId;
      }

      id = R.id.linearCab2;
      LinearLayout linearCab2 = ViewBindings.findChildViewById(rootView, id);
      if (linearCab2 == null) {
        break missingId;
      }

      id = R.id.linearCab3;
      LinearLayout linearCab3 = ViewBindings.findChildViewById(rootView, id);
      if (linearCab3 == null) {
        break missingId;
      }

      id = R.id.linearConsulta;
      HorizontalScrollView linearConsulta = ViewBindings.findChildViewById(rootView, id);
      if (linearConsulta == null) {
        break missingId;
      }

      id = R.id.linearProds;
      HorizontalScrollView linearProds = ViewBindings.findChildViewById(rootView, id);
      if (linearProds == null) {
        break missingId;
      }

      id = R.id.linearRecibir;
      HorizontalScrollView linearRecibir = ViewBindings.findChildViewById(rootView, id);
      if (linearRecibir == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.recyclerConsulta;
      RecyclerView recyclerConsulta = ViewBindings.findChildViewById(rootView, id);
      if (recyclerConsulta == null) {
        break missingId;
      }

      id = R.id.recyclerDetalle;
      RecyclerView recyclerDetalle = ViewBindings.findChildViewById(rootView, id);
      if (recyclerDetalle == null) {
        break missingId;
      }

      id = R.id.txtCantidad;
      EditText txtCantidad = ViewBindings.findChildViewById(rootView, id);
      if (txtCantidad == null) {
        break missingId;
      }

      id = R.id.txtClave;
      EditText txtClave = ViewBindings.findChildViewById(rootView, id);
      if (txtClave == null) {
        break missingId;
      }

      // The cast requires the root view itself to be a ScrollView; another root type throws a
      // ClassCastException here even though all children were found.
      return new FragAdminOrdenCompraModsBinding((ScrollView) rootView, btnClave, lblCantOrden,
          lblCantRecibida, lblCantidad, lblCantidad2, lblClave, lblClave2, lblClave3, lblFecha,
          lblInvActual, lblMinimos, lblModificador, lblProducto, lblUnidadMedida, lblUnidadMedida2,
          lblUsuario, linearAlta, linearCab, linearCab2, linearCab3, linearConsulta, linearProds,
          linearRecibir, recycler, recyclerConsulta, recyclerDetalle, txtCantidad, txtClave);
    }
    // Turns the numeric ID into its resource name so the message shows a readable identifier
    // rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as a NullPointerException carrying that name, so a caller catching
    // it sees which required view the layout lacked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
