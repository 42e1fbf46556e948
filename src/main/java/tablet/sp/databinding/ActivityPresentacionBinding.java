/*
 * Binds the activity_presentacion layout, holding typed, non-null references to its root
 * LinearLayout and eleven views found by id beneath it. inflate creates the tree and passes it to
 * bind, which also accepts a tree inflated elsewhere. bind checks the views in a fixed order and
 * calls the private constructor only if all are present; otherwise it throws, naming the first
 * missing id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import tablet.sp.R;

public final class ActivityPresentacionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final LinearLayout linearDefault;

  @NonNull
  public final LinearLayout linearProds;

  @NonNull
  public final LinearLayout linearPublicidad;

  @NonNull
  public final LinearLayout linearTotal;

  /**
   * recycler and viewPager are handed out as found; any adapter or other setup on them is left to
   * the caller.
   */
  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final LinearLayout sliderDots;

  @NonNull
  public final TextView txtCantidad;

  @NonNull
  public final TextView txtTotal;

  @NonNull
  public final TextView txtTotalPago;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Private; bind supplies every argument only after its null check has passed.
   */
  private ActivityPresentacionBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView image, @NonNull LinearLayout linearDefault,
      @NonNull LinearLayout linearProds, @NonNull LinearLayout linearPublicidad,
      @NonNull LinearLayout linearTotal, @NonNull RecyclerView recycler,
      @NonNull LinearLayout sliderDots, @NonNull TextView txtCantidad, @NonNull TextView txtTotal,
      @NonNull TextView txtTotalPago, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.image = image;
    this.linearDefault = linearDefault;
    this.linearProds = linearProds;
    this.linearPublicidad = linearPublicidad;
    this.linearTotal = linearTotal;
    this.recycler = recycler;
    this.sliderDots = sliderDots;
    this.txtCantidad = txtCantidad;
    this.txtTotal = txtTotal;
    this.txtTotalPago = txtTotalPago;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root view kept since construction.
    return rootView;
  }

  @NonNull
  public static ActivityPresentacionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPresentacionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached even when attachToParent is true, so bind always gets the layout root;
    // parent, if given, only shapes the root's layout parameters.
    View root = inflater.inflate(R.layout.activity_presentacion, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPresentacionBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.linearDefault;
      LinearLayout linearDefault = ViewBindings.findChildViewById(rootView, id);
      if (linearDefault == null) {
        break missingId;
      }

      id = R.id.linearProds;
      LinearLayout linearProds = ViewBindings.findChildViewById(rootView, id);
      if (linearProds == null) {
        break missingId;
      }

      id = R.id.linearPublicidad;
      LinearLayout linearPublicidad = ViewBindings.findChildViewById(rootView, id);
      if (linearPublicidad == null) {
        break missingId;
      }

      id = R.id.linearTotal;
      LinearLayout linearTotal = ViewBindings.findChildViewById(rootView, id);
      if (linearTotal == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.sliderDots;
      LinearLayout sliderDots = ViewBindings.findChildViewById(rootView, id);
      if (sliderDots == null) {
        break missingId;
      }

      id = R.id.txtCantidad;
      TextView txtCantidad = ViewBindings.findChildViewById(rootView, id);
      if (txtCantidad == null) {
        break missingId;
      }

      id = R.id.txtTotal;
      TextView txtTotal = ViewBindings.findChildViewById(rootView, id);
      if (txtTotal == null) {
        break missingId;
      }

      id = R.id.txtTotalPago;
      TextView txtTotalPago = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalPago == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast; all other arguments are already checked
      // non-null.
      return new ActivityPresentacionBinding((LinearLayout) rootView, image, linearDefault,
          linearProds, linearPublicidad, linearTotal, recycler, sliderDots, txtCantidad, txtTotal,
          txtTotalPago, viewPager);
    }
    // Reached only through a break, so id names the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
