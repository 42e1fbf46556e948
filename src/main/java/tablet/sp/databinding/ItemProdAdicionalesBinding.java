/*
 * Binds a row built from the item_prod_adicionales layout that holds a material TextInputLayout
 * and an EditText, both required. bind throws a NullPointerException naming the first of the two
 * it cannot find, and inflate builds the row and passes it to bind.
 */
package tablet.sp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import tablet.sp.R;

/**
 * A view binding class for the layout <code>R.layout.item_prod_adicionales</code>
 */
public final class ItemProdAdicionalesBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;

  /**
   * txtValor is looked up on its own among the root's descendants, so it is found whether or not
   * it sits inside this container.
   */
  @NonNull public final TextInputLayout txtHint;

  @NonNull public final EditText txtValor;

  private ItemProdAdicionalesBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputLayout txtHint, @NonNull EditText txtValor) {
    this.rootView = rootView;
    this.txtHint = txtHint;
    this.txtValor = txtValor;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProdAdicionalesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProdAdicionalesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the row rather than the parent; it is attached
    // afterwards only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_prod_adicionales, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProdAdicionalesBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so a break leaves it naming the view that was not found;
    // txtHint is checked first, so it is the one reported if both are absent.
    missingId: {
      id = R.id.txtHint;
      TextInputLayout txtHint = ViewBindings.findChildViewById(rootView, id);
      if (txtHint == null) {
        break missingId;
      }

      id = R.id.txtValor;
      EditText txtValor = ViewBindings.findChildViewById(rootView, id);
      if (txtValor == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other type fails here with a
      // ClassCastException even after both children were found.
      return new ItemProdAdicionalesBinding((LinearLayout) rootView, txtHint, txtValor);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
