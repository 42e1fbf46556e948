/*
 * Gives typed access to the ten views of the dialog_customer_display_images layout, whose root is
 * a LinearLayout. The views are four buttons, a close icon, a Gallery, a display image, a
 * TextInputLayout, a LinearLayout and a comment EditText. Both inflate overloads inflate the
 * layout and pass its root to bind, which looks up the views by id in a fixed order and passes
 * them to the private constructor. bind either returns an instance whose fields are all non-null
 * or throws, naming the first view it could not find.
 */
package tablet.sp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import tablet.sp.R;

public final class DialogCustomerDisplayImagesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnActualizar;

  @NonNull
  public final Button btnAddImage;

  @NonNull
  public final AppCompatImageView btnCerrar;

  @NonNull
  public final Button btnComentario;

  @NonNull
  public final Button btnRemove;

  @NonNull
  public final Gallery gallery;

  @NonNull
  public final AppCompatImageView imgDisplay;

  @NonNull
  public final TextInputLayout lblComentario;

  @NonNull
  public final LinearLayout linearComentario;

  @NonNull
  public final EditText txtComentario;

  /**
   * Private, because bind is the only caller and passes views it has already checked for null.
   */
  private DialogCustomerDisplayImagesBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnActualizar, @NonNull Button btnAddImage,
      @NonNull AppCompatImageView btnCerrar, @NonNull Button btnComentario,
      @NonNull Button btnRemove, @NonNull Gallery gallery, @NonNull AppCompatImageView imgDisplay,
      @NonNull TextInputLayout lblComentario, @NonNull LinearLayout linearComentario,
      @NonNull EditText txtComentario) {
    this.rootView = rootView;
    this.btnActualizar = btnActualizar;
    this.btnAddImage = btnAddImage;
    this.btnCerrar = btnCerrar;
    this.btnComentario = btnComentario;
    this.btnRemove = btnRemove;
    this.gallery = gallery;
    this.imgDisplay = imgDisplay;
    this.lblComentario = lblComentario;
    this.linearComentario = linearComentario;
    this.txtComentario = txtComentario;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCustomerDisplayImagesBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the returned tree stands alone.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCustomerDisplayImagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attaching off makes LayoutInflater return the layout root, which bind needs.
    // The root is attached afterwards only on request, and a null parent then throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.dialog_customer_display_images, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCustomerDisplayImagesBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in field order, from btnActualizar to txtComentario. The first null leaves the
    // block with id set to that view, so with gallery and imgDisplay both absent only gallery is
    // reported.
    missingId: {
      id = R.id.btnActualizar;
      Button btnActualizar = ViewBindings.findChildViewById(rootView, id);
      if (btnActualizar == null) {
        break missingId;
      }

      id = R.id.btnAddImage;
      Button btnAddImage = ViewBindings.findChildViewById(rootView, id);
      if (btnAddImage == null) {
        break missingId;
      }

      id = R.id.btnCerrar;
      AppCompatImageView btnCerrar = ViewBindings.findChildViewById(rootView, id);
      if (btnCerrar == null) {
        break missingId;
      }

      id = R.id.btnComentario;
      Button btnComentario = ViewBindings.findChildViewById(rootView, id);
      if (btnComentario == null) {
        break missingId;
      }

      id = R.id.btnRemove;
      Button btnRemove = ViewBindings.findChildViewById(rootView, id);
      if (btnRemove == null) {
        break missingId;
      }

      id = R.id.gallery;
      Gallery gallery = ViewBindings.findChildViewById(rootView, id);
      if (gallery == null) {
        break missingId;
      }

      id = R.id.imgDisplay;
      AppCompatImageView imgDisplay = ViewBindings.findChildViewById(rootView, id);
      if (imgDisplay == null) {
        break missingId;
      }

      id = R.id.lblComentario;
      // The TextInputLayout and the EditText below are looked up independently by id, so each must
      // be present somewhere under the root.
      TextInputLayout lblComentario = ViewBindings.findChildViewById(rootView, id);
      if (lblComentario == null) {
        break missingId;
      }

      id = R.id.linearComentario;
      LinearLayout linearComentario = ViewBindings.findChildViewById(rootView, id);
      if (linearComentario == null) {
        break missingId;
      }

      id = R.id.txtComentario;
      EditText txtComentario = ViewBindings.findChildViewById(rootView, id);
      if (txtComentario == null) {
        break missingId;
      }

      // Reached only after all ten lookups found a view. The root must be a LinearLayout for this
      // cast.
      return new DialogCustomerDisplayImagesBinding((LinearLayout) rootView, btnActualizar,
          btnAddImage, btnCerrar, btnComentario, btnRemove, gallery, imgDisplay, lblComentario,
          linearComentario, txtComentario);
    }
    // An id unknown to these resources makes getResourceName throw Resources.NotFoundException in
    // place of the message below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
