/*
 * Binds the dialog_politicas_privacidad layout, holding its LinearLayout root, a close image and
 * two text views. Both inflate overloads funnel into bind. bind resolves the three children in
 * order and builds the holder only when none is missing.
 */
package tablet.sp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tablet.sp.R;

public final class DialogPoliticasPrivacidadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView btnCerrar;

  @NonNull
  public final TextView txtMensaje;

  @NonNull
  public final TextView txtTitle;

  private DialogPoliticasPrivacidadBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView btnCerrar, @NonNull TextView txtMensaje,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btnCerrar = btnCerrar;
    this.txtMensaje = txtMensaje;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPoliticasPrivacidadBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent, so the returned view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPoliticasPrivacidadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to inflate. The root is added manually afterwards, which
    // needs a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.dialog_politicas_privacidad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPoliticasPrivacidadBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Leaving this block by break means a lookup returned null, and id then holds that view's id.
    // For example, when only the message view is absent, id is R.id.txtMensaje, because btnCerrar
    // was found first.
    missingId: {
      id = R.id.btnCerrar;
      AppCompatImageView btnCerrar = ViewBindings.findChildViewById(rootView, id);
      if (btnCerrar == null) {
        break missingId;
      }

      id = R.id.txtMensaje;
      TextView txtMensaje = ViewBindings.findChildViewById(rootView, id);
      if (txtMensaje == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      return new DialogPoliticasPrivacidadBinding((LinearLayout) rootView, btnCerrar, txtMensaje,
          txtTitle);
    }
    // Converts the numeric id into its resource name so the NullPointerException message names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
