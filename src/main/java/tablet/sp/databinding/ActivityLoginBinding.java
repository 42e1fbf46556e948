package tablet.sp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mikhaellopez.circularimageview.CircularImageView;

import tablet.sp.R;
import tablet.sp.widgets.fancycoverflow.FancyCoverFlow;

/**
 * Binding for activity_login, the PIN login screen: the user cover flow, the selected user's
 * picture and nick, the six PIN dots and the keypad. Every view must be present for bind to succeed.
 */
public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btn0;

  @NonNull
  public final Button btn1;

  @NonNull
  public final Button btn2;

  @NonNull
  public final Button btn3;

  @NonNull
  public final Button btn4;

  @NonNull
  public final Button btn5;

  @NonNull
  public final Button btn6;

  @NonNull
  public final Button btn7;

  @NonNull
  public final Button btn8;

  @NonNull
  public final Button btn9;

  @NonNull
  public final Button btnBorrar;

  @NonNull
  public final AppCompatImageView btnHelp;

  @NonNull
  public final Button btnMenos;

  @NonNull
  public final CircularImageView btnQR;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final FancyCoverFlow fancyCoverFlow;

  @NonNull
  public final CircularImageView image;

  @NonNull
  public final LinearLayout linearPass;

  @NonNull
  public final LinearLayout linearUsuario;

  @NonNull
  public final ImageView logo;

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

  private ActivityLoginBinding(@NonNull LinearLayout rootView, @NonNull Button btn0, @NonNull Button btn1, @NonNull Button btn2, @NonNull Button btn3, @NonNull Button btn4, @NonNull Button btn5, @NonNull Button btn6, @NonNull Button btn7, @NonNull Button btn8, @NonNull Button btn9, @NonNull Button btnBorrar, @NonNull AppCompatImageView btnHelp, @NonNull Button btnMenos, @NonNull CircularImageView btnQR, @NonNull FrameLayout contentFrame, @NonNull FancyCoverFlow fancyCoverFlow, @NonNull CircularImageView image, @NonNull LinearLayout linearPass, @NonNull LinearLayout linearUsuario, @NonNull ImageView logo, @NonNull Button pass1, @NonNull Button pass2, @NonNull Button pass3, @NonNull Button pass4, @NonNull Button pass5, @NonNull Button pass6, @NonNull LinearLayout tablaDigitos, @NonNull TextView txtEtiqueta, @NonNull TextView txtNick) {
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
    this.btnHelp = btnHelp;
    this.btnMenos = btnMenos;
    this.btnQR = btnQR;
    this.contentFrame = contentFrame;
    this.fancyCoverFlow = fancyCoverFlow;
    this.image = image;
    this.linearPass = linearPass;
    this.linearUsuario = linearUsuario;
    this.logo = logo;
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
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. addView below does, only when requested, and then requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // A missing required child breaks out of the block and reports its id.
    int id;
    missingId: {
      id = R.id.btn0;
      Button btn0 = ViewBindings.findChildViewById(rootView, id);
      if (btn0 == null) {
        break missingId;
      }

      id = R.id.btn1;
      Button btn1 = ViewBindings.findChildViewById(rootView, id);
      if (btn1 == null) {
        break missingId;
      }

      id = R.id.btn2;
      Button btn2 = ViewBindings.findChildViewById(rootView, id);
      if (btn2 == null) {
        break missingId;
      }

      id = R.id.btn3;
      Button btn3 = ViewBindings.findChildViewById(rootView, id);
      if (btn3 == null) {
        break missingId;
      }

      id = R.id.btn4;
      Button btn4 = ViewBindings.findChildViewById(rootView, id);
      if (btn4 == null) {
        break missingId;
      }

      id = R.id.btn5;
      Button btn5 = ViewBindings.findChildViewById(rootView, id);
      if (btn5 == null) {
        break missingId;
      }

      id = R.id.btn6;
      Button btn6 = ViewBindings.findChildViewById(rootView, id);
      if (btn6 == null) {
        break missingId;
      }

      id = R.id.btn7;
      Button btn7 = ViewBindings.findChildViewById(rootView, id);
      if (btn7 == null) {
        break missingId;
      }

      id = R.id.btn8;
      Button btn8 = ViewBindings.findChildViewById(rootView, id);
      if (btn8 == null) {
        break missingId;
      }

      id = R.id.btn9;
      Button btn9 = ViewBindings.findChildViewById(rootView, id);
      if (btn9 == null) {
        break missingId;
      }

      id = R.id.btnBorrar;
      Button btnBorrar = ViewBindings.findChildViewById(rootView, id);
      if (btnBorrar == null) {
        break missingId;
      }

      id = R.id.btnHelp;
      AppCompatImageView btnHelp = ViewBindings.findChildViewById(rootView, id);
      if (btnHelp == null) {
        break missingId;
      }

      id = R.id.btnMenos;
      Button btnMenos = ViewBindings.findChildViewById(rootView, id);
      if (btnMenos == null) {
        break missingId;
      }

      id = R.id.btnQR;
      CircularImageView btnQR = ViewBindings.findChildViewById(rootView, id);
      if (btnQR == null) {
        break missingId;
      }

      id = R.id.contentFrame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.fancyCoverFlow;
      FancyCoverFlow fancyCoverFlow = ViewBindings.findChildViewById(rootView, id);
      if (fancyCoverFlow == null) {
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

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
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

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new ActivityLoginBinding((LinearLayout) rootView, btn0, btn1, btn2, btn3, btn4, btn5,
          btn6, btn7, btn8, btn9, btnBorrar, btnHelp, btnMenos, btnQR, contentFrame, fancyCoverFlow,
          image, linearPass, linearUsuario, logo, pass1, pass2, pass3, pass4, pass5, pass6,
          tablaDigitos, txtEtiqueta, txtNick);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
