/*
 * Binds the five child views of the dialog_venta_tiempo_aire_categ layout, three
 * AppCompatImageViews, a Button and a TextView, to final fields on a LinearLayout root. inflate
 * creates the tree and delegates to bind. bind finds each view by id and either builds the binding
 * or throws, naming the first id it did not find.
 */
package tablet.sp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tablet.sp.R;

public final class DialogVentaTiempoAireCategBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as AppCompatImageView, so only ImageView and View methods apply to it, not Button ones.
   */
  @NonNull
  public final AppCompatImageView btnCerrar;

  @NonNull
  public final Button btnContinuar;

  @NonNull
  public final AppCompatImageView imgPS;

  @NonNull
  public final AppCompatImageView imgTA;

  @NonNull
  public final TextView txtTitle;

  private DialogVentaTiempoAireCategBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView btnCerrar, @NonNull Button btnContinuar,
      @NonNull AppCompatImageView imgPS, @NonNull AppCompatImageView imgTA,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btnCerrar = btnCerrar;
    this.btnContinuar = btnContinuar;
    this.imgPS = imgPS;
    this.imgTA = imgTA;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVentaTiempoAireCategBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is false, parent may be null; when it is true, parent must be non-null,
   * because the inflated root is added to it with addView after inflation.
   */
  @NonNull
  public static DialogVentaTiempoAireCategBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_venta_tiempo_aire_categ, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVentaTiempoAireCategBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's resource id.
    int id;
    // The order of the five lookups decides which id is reported: with imgPS and imgTA both
    // missing, id holds R.id.imgPS at the break.
    missingId: {
      id = R.id.btnCerrar;
      AppCompatImageView btnCerrar = ViewBindings.findChildViewById(rootView, id);
      if (btnCerrar == null) {
        break missingId;
      }

      id = R.id.btnContinuar;
      Button btnContinuar = ViewBindings.findChildViewById(rootView, id);
      if (btnContinuar == null) {
        break missingId;
      }

      id = R.id.imgPS;
      AppCompatImageView imgPS = ViewBindings.findChildViewById(rootView, id);
      if (imgPS == null) {
        break missingId;
      }

      id = R.id.imgTA;
      AppCompatImageView imgTA = ViewBindings.findChildViewById(rootView, id);
      if (imgTA == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      return new DialogVentaTiempoAireCategBinding((LinearLayout) rootView, btnCerrar, btnContinuar,
          imgPS, imgTA, txtTitle);
    }
    // Only a break reaches here, so id is always the first missing view's id, and getResourceName
    // turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
