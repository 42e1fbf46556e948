/*
 * Binds the frag_asistencia layout: a send button and two text inputs. Either inflate overload
 * creates the tree from that layout and passes the root to bind. bind must find all three children
 * by id before it builds the binding. If one is missing, it throws and names the first id that was
 * not found. The root must be a LinearLayout, and the references are final once set.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tablet.sp.R;

public final class FragAsistenciaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSend;

  @NonNull
  public final EditText txtAsunto;

  @NonNull
  public final EditText txtMensaje;

  /**
   * Reached only from bind after all three lookups succeeded.
   */
  private FragAsistenciaBinding(@NonNull LinearLayout rootView, @NonNull Button btnSend,
      @NonNull EditText txtAsunto, @NonNull EditText txtMensaje) {
    this.rootView = rootView;
    this.btnSend = btnSend;
    this.txtAsunto = txtAsunto;
    this.txtMensaje = txtMensaje;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragAsistenciaBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root carries no container layout parameters and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragAsistenciaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters; attaching is done by hand below.
    View root = inflater.inflate(R.layout.frag_asistencia, parent, false);
    // A true flag needs a non-null parent, or addView throws a NullPointerException; if bind then
    // fails, the root stays attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragAsistenciaBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // id is stored before each lookup so a break leaves it naming the missing view.
      id = R.id.btnSend;
      Button btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.txtAsunto;
      EditText txtAsunto = ViewBindings.findChildViewById(rootView, id);
      if (txtAsunto == null) {
        break missingId;
      }

      id = R.id.txtMensaje;
      EditText txtMensaje = ViewBindings.findChildViewById(rootView, id);
      if (txtMensaje == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout, or it throws ClassCastException.
      return new FragAsistenciaBinding((LinearLayout) rootView, btnSend, txtAsunto, txtMensaje);
    }
    // If txtAsunto and txtMensaje were both absent, id is still R.id.txtAsunto, since the block
    // breaks at the first failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
