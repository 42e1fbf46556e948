/*
 * Binds the activity_push_message layout: a LinearLayout root holding four Buttons, a nested
 * LinearLayout, two TextViews and an EditText. inflate creates the tree and hands it to bind. bind
 * looks up each view by id in a fixed order and builds the object only when all eight are found.
 * The fields are final and are set once in the private constructor, so inflate and bind are the
 * only ways to get an instance.
 */
package tablet.sp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tablet.sp.R;

public final class ActivityPushMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancelar;

  @NonNull
  public final Button btnResponder;

  @NonNull
  public final Button btnSalir;

  @NonNull
  public final Button btnSend;

  @NonNull
  public final LinearLayout linearRespuesta;

  @NonNull
  public final TextView txtMensaje;

  @NonNull
  public final EditText txtRespuesta;

  @NonNull
  public final TextView txtTitle;

  private ActivityPushMessageBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancelar,
      @NonNull Button btnResponder, @NonNull Button btnSalir, @NonNull Button btnSend,
      @NonNull LinearLayout linearRespuesta, @NonNull TextView txtMensaje,
      @NonNull EditText txtRespuesta, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btnCancelar = btnCancelar;
    this.btnResponder = btnResponder;
    this.btnSalir = btnSalir;
    this.btnSend = btnSend;
    this.linearRespuesta = linearRespuesta;
    this.txtMensaje = txtMensaje;
    this.txtRespuesta = txtRespuesta;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPushMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload passes no parent, so the root gets no parent-derived layout params and is not
    // attached anywhere. The caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPushMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_push_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPushMessageBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block acts as a single exit. Each failed lookup breaks out with id still set to
    // the view just sought, so all eight checks share the one error path below the block.
    missingId: {
      // Lookups run in field order. If both btnCancelar and txtTitle are absent, only btnCancelar
      // is reported, because the first break skips every later check.
      id = R.id.btnCancelar;
      Button btnCancelar = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelar == null) {
        break missingId;
      }

      id = R.id.btnResponder;
      Button btnResponder = ViewBindings.findChildViewById(rootView, id);
      if (btnResponder == null) {
        break missingId;
      }

      id = R.id.btnSalir;
      Button btnSalir = ViewBindings.findChildViewById(rootView, id);
      if (btnSalir == null) {
        break missingId;
      }

      id = R.id.btnSend;
      Button btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.linearRespuesta;
      LinearLayout linearRespuesta = ViewBindings.findChildViewById(rootView, id);
      if (linearRespuesta == null) {
        break missingId;
      }

      id = R.id.txtMensaje;
      TextView txtMensaje = ViewBindings.findChildViewById(rootView, id);
      if (txtMensaje == null) {
        break missingId;
      }

      id = R.id.txtRespuesta;
      EditText txtRespuesta = ViewBindings.findChildViewById(rootView, id);
      if (txtRespuesta == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The root is cast without a check. Binding a view whose root is not a LinearLayout throws
      // ClassCastException here, and only after all eight children were found.
      return new ActivityPushMessageBinding((LinearLayout) rootView, btnCancelar, btnResponder,
          btnSalir, btnSend, linearRespuesta, txtMensaje, txtRespuesta, txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName gives a qualified name of the form package:id/entry, so the message names
    // the layout entry instead of showing a raw integer.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
