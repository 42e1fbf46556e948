/*
 * Binds the frag_inst_establishment layout: a check box, a label and two RecyclerViews under a
 * LinearLayout root. inflate hands the inflated tree to bind. bind checks the four IDs in order
 * and either builds the object or throws with the first missing ID's resource name.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tablet.sp.R;

public final class FragInstEstablishmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatCheckBox ckTodos;

  @NonNull
  public final TextView lblSeleccione;

  /**
   * recyclerEstablishment and recyclerFields share a type, so bind tells them apart only by their
   * IDs.
   */
  @NonNull
  public final RecyclerView recyclerEstablishment;

  @NonNull
  public final RecyclerView recyclerFields;

  private FragInstEstablishmentBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatCheckBox ckTodos, @NonNull TextView lblSeleccione,
      @NonNull RecyclerView recyclerEstablishment, @NonNull RecyclerView recyclerFields) {
    this.rootView = rootView;
    this.ckTodos = ckTodos;
    this.lblSeleccione = lblSeleccione;
    this.recyclerEstablishment = recyclerEstablishment;
    this.recyclerFields = recyclerFields;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragInstEstablishmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, so the root itself is returned, then adds it to parent when
   * requested. A null parent with attachToParent true throws NullPointerException at addView.
   */
  @NonNull
  public static FragInstEstablishmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_inst_establishment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks ckTodos, lblSeleccione, recyclerEstablishment and recyclerFields in that order. If
   * lblSeleccione and recyclerFields are both absent, the exception names lblSeleccione.
   */
  @NonNull
  public static FragInstEstablishmentBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's resource ID.
    int id;
    missingId: {
      id = R.id.ckTodos;
      AppCompatCheckBox ckTodos = ViewBindings.findChildViewById(rootView, id);
      if (ckTodos == null) {
        break missingId;
      }

      id = R.id.lblSeleccione;
      TextView lblSeleccione = ViewBindings.findChildViewById(rootView, id);
      if (lblSeleccione == null) {
        break missingId;
      }

      id = R.id.recyclerEstablishment;
      RecyclerView recyclerEstablishment = ViewBindings.findChildViewById(rootView, id);
      if (recyclerEstablishment == null) {
        break missingId;
      }

      id = R.id.recyclerFields;
      RecyclerView recyclerFields = ViewBindings.findChildViewById(rootView, id);
      if (recyclerFields == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root and throws ClassCastException for any other root
      // type.
      return new FragInstEstablishmentBinding((LinearLayout) rootView, ckTodos, lblSeleccione,
          recyclerEstablishment, recyclerFields);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
