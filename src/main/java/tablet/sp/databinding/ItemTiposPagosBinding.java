/*
 * Holds typed references to the views of the item_tipos_pagos layout: a LinearLayout root, a
 * nested LinearLayout, a SwitchCompat, an EditText and a TextView. Both inflate overloads end in
 * bind, and callers can also pass an already inflated view straight to bind. bind looks up each
 * child by id and either builds the holder with every final field set or throws, naming the first
 * child it could not find.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tablet.sp.R;

public final class ItemTiposPagosBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not a separate child: bind assigns the root view itself here, so linear and getRoot() return
   * the same object.
   */
  @NonNull
  public final LinearLayout linear;

  @NonNull
  public final LinearLayout linearComission;

  @NonNull
  public final SwitchCompat switchEstatus;

  @NonNull
  public final EditText txtComision;

  @NonNull
  public final TextView txtNombre;

  private ItemTiposPagosBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout linear,
      @NonNull LinearLayout linearComission, @NonNull SwitchCompat switchEstatus,
      @NonNull EditText txtComision, @NonNull TextView txtNombre) {
    this.rootView = rootView;
    this.linear = linear;
    this.linearComission = linearComission;
    this.switchEstatus = switchEstatus;
    this.txtComision = txtComision;
    this.txtNombre = txtNombre;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTiposPagosBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's own layout_* attributes are not resolved against any
    // container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTiposPagosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout params that fit it. Attaching stays false here
    // and is done by addView below, so when attachToParent is true the parent must be non-null.
    View root = inflater.inflate(R.layout.item_tipos_pagos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTiposPagosBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      // The root must be a LinearLayout; any other view fails this cast with a ClassCastException
      // before any child lookup runs.
      LinearLayout linear = (LinearLayout) rootView;

      id = R.id.linearComission;
      LinearLayout linearComission = ViewBindings.findChildViewById(rootView, id);
      if (linearComission == null) {
        break missingId;
      }

      id = R.id.switchEstatus;
      SwitchCompat switchEstatus = ViewBindings.findChildViewById(rootView, id);
      if (switchEstatus == null) {
        break missingId;
      }

      id = R.id.txtComision;
      EditText txtComision = ViewBindings.findChildViewById(rootView, id);
      if (txtComision == null) {
        break missingId;
      }

      id = R.id.txtNombre;
      TextView txtNombre = ViewBindings.findChildViewById(rootView, id);
      if (txtNombre == null) {
        break missingId;
      }

      return new ItemTiposPagosBinding((LinearLayout) rootView, linear, linearComission,
          switchEstatus, txtComision, txtNombre);
    }
    // After a break, id still holds the id that was not found. For example, if txtComision is
    // absent, the first two lookups succeed, id is R.id.txtComision, and getResourceName turns it
    // into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
