/*
 * Inflates or binds the dialog_monedero_cobro layout and holds eleven of its child views. They are
 * an AppCompatImageView, a Button, a CircularImageView from the circularimageview library, a
 * nested LinearLayout, a RecyclerView, three EditTexts and three TextViews. bind looks them up in
 * field order and stops at the first one missing. An instance therefore exists only with every
 * field set, and each inflate overload reaches it through bind.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mikhaellopez.circularimageview.CircularImageView;

import tablet.sp.R;
import tablet.sp.R;

public final class DialogMonederoCobroBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView btnCerrar;

    @NonNull
    public final Button btnCobrar;

    /**
     * Typed as the library's CircularImageView, so the view under R.id.btnQR must be that class or
     * a subclass, or bind throws ClassCastException.
     */
    @NonNull
    public final CircularImageView btnQR;

    /**
     * A LinearLayout below the root, distinct from rootView; bind finds it by its own id rather
     * than reusing the root.
     */
    @NonNull
    public final LinearLayout linearInfo;

    @NonNull
    public final RecyclerView recycler;

    @NonNull
    public final EditText txtCodigo;

    @NonNull
    public final EditText txtEmail;

    @NonNull
    public final TextView txtSaldo;

    @NonNull
    public final EditText txtTarjeta;

    @NonNull
    public final TextView txtTipo;

    @NonNull
    public final TextView txtTitle;

    private DialogMonederoCobroBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatImageView btnCerrar, @NonNull Button btnCobrar,
            @NonNull CircularImageView btnQR, @NonNull LinearLayout linearInfo,
            @NonNull RecyclerView recycler, @NonNull EditText txtCodigo, @NonNull EditText txtEmail,
            @NonNull TextView txtSaldo, @NonNull EditText txtTarjeta, @NonNull TextView txtTipo,
            @NonNull TextView txtTitle) {
        this.rootView = rootView;
        this.btnCerrar = btnCerrar;
        this.btnCobrar = btnCobrar;
        this.btnQR = btnQR;
        this.linearInfo = linearInfo;
        this.recycler = recycler;
        this.txtCodigo = txtCodigo;
        this.txtEmail = txtEmail;
        this.txtSaldo = txtSaldo;
        this.txtTarjeta = txtTarjeta;
        this.txtTipo = txtTipo;
        this.txtTitle = txtTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogMonederoCobroBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attachment, so the root is returned detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogMonederoCobroBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false, so inflate returns the layout root that bind casts, and
        // attaching is handled on the next lines.
        View root = inflater.inflate(R.layout.dialog_monedero_cobro, parent, false);
        // This path needs a non-null parent, or addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogMonederoCobroBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that the first missing view can be reported.
        int id;
        // Eleven lookups run in field order. If txtEmail is absent, the block breaks with id equal
        // to R.id.txtEmail, and txtSaldo through txtTitle are never searched even if they are also
        // missing.
        missingId: {
            id = R.id.btnCerrar;
            AppCompatImageView btnCerrar = ViewBindings.findChildViewById(rootView, id);
            if (btnCerrar == null) {
                break missingId;
            }

            id = R.id.btnCobrar;
            Button btnCobrar = ViewBindings.findChildViewById(rootView, id);
            if (btnCobrar == null) {
                break missingId;
            }

            id = R.id.btnQR;
            CircularImageView btnQR = ViewBindings.findChildViewById(rootView, id);
            if (btnQR == null) {
                break missingId;
            }

            id = R.id.linearInfo;
            // findChildViewById searches the views under rootView, so this nested layout is
            // matched by id even though it has the same type as the root.
            LinearLayout linearInfo = ViewBindings.findChildViewById(rootView, id);
            if (linearInfo == null) {
                break missingId;
            }

            id = R.id.recycler;
            RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
            if (recycler == null) {
                break missingId;
            }

            id = R.id.txtCodigo;
            EditText txtCodigo = ViewBindings.findChildViewById(rootView, id);
            if (txtCodigo == null) {
                break missingId;
            }

            id = R.id.txtEmail;
            EditText txtEmail = ViewBindings.findChildViewById(rootView, id);
            if (txtEmail == null) {
                break missingId;
            }

            id = R.id.txtSaldo;
            TextView txtSaldo = ViewBindings.findChildViewById(rootView, id);
            if (txtSaldo == null) {
                break missingId;
            }

            id = R.id.txtTarjeta;
            // An EditText is required here; a view of another type under this id throws
            // ClassCastException at this assignment rather than reaching the missing-view message.
            EditText txtTarjeta = ViewBindings.findChildViewById(rootView, id);
            if (txtTarjeta == null) {
                break missingId;
            }

            id = R.id.txtTipo;
            TextView txtTipo = ViewBindings.findChildViewById(rootView, id);
            if (txtTipo == null) {
                break missingId;
            }

            id = R.id.txtTitle;
            TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtTitle == null) {
                break missingId;
            }

            // Several parameters share a type (three EditTexts, three TextViews), so a change in
            // argument order would still compile but wire the wrong view to a field.
            return new DialogMonederoCobroBinding((LinearLayout) rootView, btnCerrar, btnCobrar,
                    btnQR, linearInfo, recycler, txtCodigo, txtEmail, txtSaldo, txtTarjeta, txtTipo,
                    txtTitle);
        }
        // The message names only the id that ended the block, in full package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
