/*
 * Binds item_modificador_venta, a CardView holding an ImageView btnQuitar, an image and two text
 * views. inflate builds the tree and passes it to bind, which finds the four children in order and
 * throws naming the first one missing. No field aliases the root; the CardView is reached through
 * getRoot only.
 */
package tablet.sp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tablet.sp.R;

public final class ItemModificadorVentaBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Typed as plain ImageView while image is AppCompatImageView, so the view with this id only
   * needs to be some ImageView for the assignment in bind to succeed.
   */
  @NonNull
  public final ImageView btnQuitar;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final TextView txtModificador;

  @NonNull
  public final TextView txtPrecio;

  private ItemModificadorVentaBinding(@NonNull CardView rootView, @NonNull ImageView btnQuitar,
      @NonNull AppCompatImageView image, @NonNull TextView txtModificador,
      @NonNull TextView txtPrecio) {
    this.rootView = rootView;
    this.btnQuitar = btnQuitar;
    this.image = image;
    this.txtModificador = txtModificador;
    this.txtPrecio = txtPrecio;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemModificadorVentaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemModificadorVentaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false for the inflater so root is the CardView itself; when attachToParent is
    // true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_modificador_venta, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemModificadorVentaBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Children are checked as btnQuitar, image, txtModificador, txtPrecio, so if image and
    // txtPrecio are both missing, the message names image.
    missingId: {
      id = R.id.btnQuitar;
      ImageView btnQuitar = ViewBindings.findChildViewById(rootView, id);
      if (btnQuitar == null) {
        break missingId;
      }

      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.txtModificador;
      TextView txtModificador = ViewBindings.findChildViewById(rootView, id);
      if (txtModificador == null) {
        break missingId;
      }

      id = R.id.txtPrecio;
      TextView txtPrecio = ViewBindings.findChildViewById(rootView, id);
      if (txtPrecio == null) {
        break missingId;
      }

      // The CardView cast comes last, after all four lookups pass; any other root type throws
      // ClassCastException here.
      return new ItemModificadorVentaBinding((CardView) rootView, btnQuitar, image, txtModificador,
          txtPrecio);
    }
    // Resolves the failing id to its resource name so the error identifies the view in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
