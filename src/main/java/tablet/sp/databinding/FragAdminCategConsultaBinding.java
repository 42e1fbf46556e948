/*
 * Binds the frag_admin_categ_consulta layout, four TextViews, a RecyclerView and an EditText, to
 * final fields on a LinearLayout root. inflate builds the layout and delegates to bind. bind
 * resolves the six ids in turn and constructs the binding only if each one is found. Otherwise it
 * throws, naming the first missing id.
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

public final class FragAdminCategConsultaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView lblClave;

  @NonNull
  public final TextView lblClaveSat;

  @NonNull
  public final TextView lblEstatus;

  @NonNull
  public final TextView lblNombre;

  /**
   * Only the RecyclerView reference is held; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView recycler;

  /**
   * Typed as EditText, so the field gives access to the view's current text and listeners but
   * stores no text of its own.
   */
  @NonNull
  public final EditText txtBuscar;

  private FragAdminCategConsultaBinding(@NonNull LinearLayout rootView,
      @NonNull TextView lblClave, @NonNull TextView lblClaveSat, @NonNull TextView lblEstatus,
      @NonNull TextView lblNombre, @NonNull RecyclerView recycler, @NonNull EditText txtBuscar) {
    this.rootView = rootView;
    this.lblClave = lblClave;
    this.lblClaveSat = lblClaveSat;
    this.lblEstatus = lblEstatus;
    this.lblNombre = lblNombre;
    this.recycler = recycler;
    this.txtBuscar = txtBuscar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragAdminCategConsultaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching and then adds the root to parent only when attachToParent is true,
   * so parent must be non-null in that case, and bind always gets the layout root.
   */
  @NonNull
  public static FragAdminCategConsultaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_admin_categ_consulta, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragAdminCategConsultaBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's resource id.
    int id;
    // With lblEstatus and txtBuscar both absent, the block breaks at lblEstatus, so only that id
    // appears in the message.
    missingId: {
      id = R.id.lblClave;
      TextView lblClave = ViewBindings.findChildViewById(rootView, id);
      if (lblClave == null) {
        break missingId;
      }

      id = R.id.lblClaveSat;
      TextView lblClaveSat = ViewBindings.findChildViewById(rootView, id);
      if (lblClaveSat == null) {
        break missingId;
      }

      id = R.id.lblEstatus;
      TextView lblEstatus = ViewBindings.findChildViewById(rootView, id);
      if (lblEstatus == null) {
        break missingId;
      }

      id = R.id.lblNombre;
      TextView lblNombre = ViewBindings.findChildViewById(rootView, id);
      if (lblNombre == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.txtBuscar;
      EditText txtBuscar = ViewBindings.findChildViewById(rootView, id);
      if (txtBuscar == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; otherwise ClassCastException is
      // thrown here rather than the NullPointerException below.
      return new FragAdminCategConsultaBinding((LinearLayout) rootView, lblClave, lblClaveSat,
          lblEstatus, lblNombre, recycler, txtBuscar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
