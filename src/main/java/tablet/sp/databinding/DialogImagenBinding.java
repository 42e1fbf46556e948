/*
 * Wraps the dialog_imagen layout, whose LinearLayout root must contain one AppCompatImageView with
 * the imagen ID. Both inflate overloads delegate to bind, which looks up that single view and
 * throws naming its ID if it is absent.
 */
package tablet.sp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tablet.sp.R;

public final class DialogImagenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView imagen;

  private DialogImagenBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView imagen) {
    this.rootView = rootView;
    this.imagen = imagen;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogImagenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogImagenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters, and attachToParent true requires it to be
    // non-null because addView is called on it.
    View root = inflater.inflate(R.layout.dialog_imagen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogImagenBinding bind(@NonNull View rootView) {
    // With one view there is no labeled block, and the missing case throws before the LinearLayout
    // cast on the return line.
    int id = R.id.imagen;
    AppCompatImageView imagen = ViewBindings.findChildViewById(rootView, id);
    if (imagen == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new DialogImagenBinding((LinearLayout) rootView, imagen);
  }
}
