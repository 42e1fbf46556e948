/*
 * Binds the five views of the frag_admin_comprobante_fiscal_agregar layout, under a LinearLayout
 * root, to final typed fields. The inflate methods inflate the layout and delegate to bind. bind
 * resolves each id in turn and throws, naming the first id it cannot find, before any instance
 * exists.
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
import tablet.sp.widgets.WidgetSpinner;

public final class FragAdminComprobanteFiscalAgregarBinding implements ViewBinding {

    private final LinearLayout rootView;

    /**
     * lblFecha is a TextInputLayout and txtFecha an EditText, each looked up by its own id. bind
     * does not check that one lies inside the other.
     */
    @NonNull
    public final TextInputLayout lblFecha;

    @NonNull
    public final WidgetSpinner spinnerComprobante;

    @NonNull
    public final EditText txtCantidad;

    @NonNull
    public final EditText txtFecha;

    @NonNull
    public final EditText txtSecuencia;

    private FragAdminComprobanteFiscalAgregarBinding(@NonNull LinearLayout rootView,
            @NonNull TextInputLayout lblFecha, @NonNull WidgetSpinner spinnerComprobante,
            @NonNull EditText txtCantidad, @NonNull EditText txtFecha, @NonNull EditText txtSecuencia) {
        this.rootView = rootView;
        this.lblFecha = lblFecha;
        this.spinnerComprobante = spinnerComprobante;
        this.txtCantidad = txtCantidad;
        this.txtFecha = txtFecha;
        this.txtSecuencia = txtSecuencia;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragAdminComprobanteFiscalAgregarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragAdminComprobanteFiscalAgregarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the layout root as the return value while still using parent for
        // layout parameters. attachToParent with a null parent throws in addView.
        View root = inflater.inflate(R.layout.frag_admin_comprobante_fiscal_agregar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragAdminComprobanteFiscalAgregarBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out with id still set to the failing view. For example, a missing
        // txtSecuencia leaves id equal to R.id.txtSecuencia.
        missingId: {
            id = R.id.lblFecha;
            TextInputLayout lblFecha = ViewBindings.findChildViewById(rootView, id);
            if (lblFecha == null) {
                break missingId;
            }

            id = R.id.spinnerComprobante;
            WidgetSpinner spinnerComprobante = ViewBindings.findChildViewById(rootView, id);
            if (spinnerComprobante == null) {
                break missingId;
            }

            id = R.id.txtCantidad;
            EditText txtCantidad = ViewBindings.findChildViewById(rootView, id);
            if (txtCantidad == null) {
                break missingId;
            }

            id = R.id.txtFecha;
            EditText txtFecha = ViewBindings.findChildViewById(rootView, id);
            if (txtFecha == null) {
                break missingId;
            }

            id = R.id.txtSecuencia;
            EditText txtSecuencia = ViewBindings.findChildViewById(rootView, id);
            if (txtSecuencia == null) {
                break missingId;
            }

            // Reached only if all five lookups returned non-null. The cast requires the root to be
            // a LinearLayout.
            return new FragAdminComprobanteFiscalAgregarBinding((LinearLayout) rootView, lblFecha,
                    spinnerComprobante, txtCantidad, txtFecha, txtSecuencia);
        }
        // getResourceName resolves the id held when the block was left, and the error is thrown as
        // a NullPointerException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
