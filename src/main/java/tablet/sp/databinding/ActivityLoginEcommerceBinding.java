/*
 * Wraps the activity_login_ecommerce layout in an object holding typed, non-null references to its
 * root LinearLayout and to twenty-three views found by id beneath it. Both inflate methods end in
 * bind, which can also take an already inflated tree. bind looks up every view in a fixed order
 * and only then calls the private constructor. If any lookup fails it throws instead, so an
 * existing binding has every field filled and holds no other state.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mikhaellopez.circularimageview.CircularImageView;

import tablet.sp.R;

public final class ActivityLoginEcommerceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btn0;

  @NonNull
  public final AppCompatButton btn1;

  @NonNull
  public final AppCompatButton btn2;

  @NonNull
  public final AppCompatButton btn3;

  @NonNull
  public final AppCompatButton btn4;

  @NonNull
  public final AppCompatButton btn5;

  @NonNull
  public final AppCompatButton btn6;

  @NonNull
  public final AppCompatButton btn7;

  @NonNull
  public final AppCompatButton btn8;

  @NonNull
  public final AppCompatButton btn9;

  @NonNull
  public final AppCompatButton btnBorrar;

  @NonNull
  public final CircularImageView image;

  @NonNull
  public final LinearLayout linearPass;

  @NonNull
  public final LinearLayout linearUsuario;

  @NonNull
  public final Button pass1;

  @NonNull
  public final Button pass2;

  @NonNull
  public final Button pass3;

  @NonNull
  public final Button pass4;

  @NonNull
  public final Button pass5;

  @NonNull
  public final Button pass6;

  @NonNull
  public final LinearLayout tablaDigitos;

  @NonNull
  public final TextView txtEtiqueta;

  @NonNull
  public final TextView txtNick;

  /**
   * Private, so bind is the only way to create an instance; it stores the arguments as given, and
   * bind passes only views already checked for null.
   */
  private ActivityLoginEcommerceBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton btn0,
      @NonNull AppCompatButton btn1, @NonNull AppCompatButton btn2, @NonNull AppCompatButton btn3,
      @NonNull AppCompatButton btn4, @NonNull AppCompatButton btn5, @NonNull AppCompatButton btn6,
      @NonNull AppCompatButton btn7, @NonNull AppCompatButton btn8, @NonNull AppCompatButton btn9,
      @NonNull AppCompatButton btnBorrar, @NonNull CircularImageView image,
      @NonNull LinearLayout linearPass, @NonNull LinearLayout linearUsuario, @NonNull Button pass1,
      @NonNull Button pass2, @NonNull Button pass3, @NonNull Button pass4, @NonNull Button pass5,
      @NonNull Button pass6, @NonNull LinearLayout tablaDigitos, @NonNull TextView txtEtiqueta,
      @NonNull TextView txtNick) {
    this.rootView = rootView;
    this.btn0 = btn0;
    this.btn1 = btn1;
    this.btn2 = btn2;
    this.btn3 = btn3;
    this.btn4 = btn4;
    this.btn5 = btn5;
    this.btn6 = btn6;
    this.btn7 = btn7;
    this.btn8 = btn8;
    this.btn9 = btn9;
    this.btnBorrar = btnBorrar;
    this.image = image;
    this.linearPass = linearPass;
    this.linearUsuario = linearUsuario;
    this.pass1 = pass1;
    this.pass2 = pass2;
    this.pass3 = pass3;
    this.pass4 = pass4;
    this.pass5 = pass5;
    this.pass6 = pass6;
    this.tablaDigitos = tablaDigitos;
    this.txtEtiqueta = txtEtiqueta;
    this.txtNick = txtNick;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root stored at construction, the same view that was inflated or passed to bind.
    return rootView;
  }

  @NonNull
  public static ActivityLoginEcommerceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no layout parameters from a
    // container until it is added to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginEcommerceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, passing parent only so the root's layout parameters
    // are generated from it; attaching by hand below means bind receives the layout root rather
    // than the parent, which inflate returns when it attaches.
    View root = inflater.inflate(R.layout.activity_login_ecommerce, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginEcommerceBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A failed lookup jumps straight to the error code after this labeled block; only full success
    // reaches the return inside it.
    missingId: {
      id = R.id.btn0;
      AppCompatButton btn0 = ViewBindings.findChildViewById(rootView, id);
      if (btn0 == null) {
        break missingId;
      }

      id = R.id.btn1;
      AppCompatButton btn1 = ViewBindings.findChildViewById(rootView, id);
      if (btn1 == null) {
        break missingId;
      }

      id = R.id.btn2;
      AppCompatButton btn2 = ViewBindings.findChildViewById(rootView, id);
      if (btn2 == null) {
        break missingId;
      }

      id = R.id.btn3;
      AppCompatButton btn3 = ViewBindings.findChildViewById(rootView, id);
      if (btn3 == null) {
        break missingId;
      }

      id = R.id.btn4;
      AppCompatButton btn4 = ViewBindings.findChildViewById(rootView, id);
      if (btn4 == null) {
        break missingId;
      }

      id = R.id.btn5;
      AppCompatButton btn5 = ViewBindings.findChildViewById(rootView, id);
      if (btn5 == null) {
        break missingId;
      }

      id = R.id.btn6;
      AppCompatButton btn6 = ViewBindings.findChildViewById(rootView, id);
      if (btn6 == null) {
        break missingId;
      }

      id = R.id.btn7;
      AppCompatButton btn7 = ViewBindings.findChildViewById(rootView, id);
      if (btn7 == null) {
        break missingId;
      }

      id = R.id.btn8;
      AppCompatButton btn8 = ViewBindings.findChildViewById(rootView, id);
      if (btn8 == null) {
        break missingId;
      }

      id = R.id.btn9;
      AppCompatButton btn9 = ViewBindings.findChildViewById(rootView, id);
      if (btn9 == null) {
        break missingId;
      }

      id = R.id.btnBorrar;
      AppCompatButton btnBorrar = ViewBindings.findChildViewById(rootView, id);
      if (btnBorrar == null) {
        break missingId;
      }

      id = R.id.image;
      CircularImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.linearPass;
      LinearLayout linearPass = ViewBindings.findChildViewById(rootView, id);
      if (linearPass == null) {
        break missingId;
      }

      id = R.id.linearUsuario;
      LinearLayout linearUsuario = ViewBindings.findChildViewById(rootView, id);
      if (linearUsuario == null) {
        break missingId;
      }

      id = R.id.pass1;
      Button pass1 = ViewBindings.findChildViewById(rootView, id);
      if (pass1 == null) {
        break missingId;
      }

      id = R.id.pass2;
      Button pass2 = ViewBindings.findChildViewById(rootView, id);
      if (pass2 == null) {
        break missingId;
      }

      id = R.id.pass3;
      Button pass3 = ViewBindings.findChildViewById(rootView, id);
      if (pass3 == null) {
        break missingId;
      }

      id = R.id.pass4;
      Button pass4 = ViewBindings.findChildViewById(rootView, id);
      if (pass4 == null) {
        break missingId;
      }

      id = R.id.pass5;
      Button pass5 = ViewBindings.findChildViewById(rootView, id);
      if (pass5 == null) {
        break missingId;
      }

      id = R.id.pass6;
      Button pass6 = ViewBindings.findChildViewById(rootView, id);
      if (pass6 == null) {
        break missingId;
      }

      id = R.id.tablaDigitos;
      LinearLayout tablaDigitos = ViewBindings.findChildViewById(rootView, id);
      if (tablaDigitos == null) {
        break missingId;
      }

      id = R.id.txtEtiqueta;
      TextView txtEtiqueta = ViewBindings.findChildViewById(rootView, id);
      if (txtEtiqueta == null) {
        break missingId;
      }

      id = R.id.txtNick;
      TextView txtNick = ViewBindings.findChildViewById(rootView, id);
      if (txtNick == null) {
        break missingId;
      }

      return new ActivityLoginEcommerceBinding((LinearLayout) rootView, btn0, btn1, btn2, btn3,
          btn4, btn5, btn6, btn7, btn8, btn9, btnBorrar, image, linearPass, linearUsuario, pass1,
          pass2, pass3, pass4, pass5, pass6, tablaDigitos, txtEtiqueta, txtNick);
    }
    // Reached only through a break, so id is the first id whose lookup returned null;
    // getResourceName turns it into the resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces at bind time as a NullPointerException rather than later on field use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
