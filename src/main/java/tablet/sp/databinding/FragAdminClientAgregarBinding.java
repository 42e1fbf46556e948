/*
 * Binds the views of the frag_admin_client_agregar layout, whose root is a LinearLayout, to typed
 * fields so callers reach them without repeated lookups. Callers either inflate the layout through
 * one of the two inflate methods, both of which end in bind, or pass an already inflated root
 * straight to bind. bind resolves twenty-three descendant views in a fixed order and builds the
 * object only when every one is found. The first absent view stops the search and raises an
 * exception naming its id. The resulting instance holds the root and the found views in final
 * fields and never changes.
 */
package tablet.sp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tablet.sp.R;
import tablet.sp.widgets.WidgetSpinner;

public final class FragAdminClientAgregarBinding implements ViewBinding {

    /**
     * Root of the inflated layout, returned by getRoot. bind casts the view it is given to
     * LinearLayout, so a root of any other class fails there with a ClassCastException.
     */
    private final LinearLayout rootView;

    /**
     * Every public view field is final and is set only by the private constructor. Only bind calls
     * that constructor, after checking each lookup result for null, so a live instance never holds
     * a null view.
     */
    @NonNull
    public final Button btnClave;

    /**
     * Both spinner fields use the project's WidgetSpinner type. The generic lookup in bind casts
     * to it, so a view of another class under the same id fails with a ClassCastException rather
     * than yielding null.
     */
    @NonNull
    public final WidgetSpinner spinnerFacturacionRegimen;

    @NonNull
    public final WidgetSpinner spinnerLtsPrecios;

    @NonNull
    public final EditText txtCP;

    @NonNull
    public final EditText txtCalle;

    @NonNull
    public final EditText txtCelular;

    @NonNull
    public final EditText txtClave;

    @NonNull
    public final EditText txtColonia;

    @NonNull
    public final EditText txtComentario;

    @NonNull
    public final EditText txtCreditoOtorgado;

    @NonNull
    public final EditText txtDelegacion;

    @NonNull
    public final EditText txtEmail;

    @NonNull
    public final EditText txtEstado;

    @NonNull
    public final EditText txtExtencion;

    @NonNull
    public final EditText txtLimiteVenta;

    @NonNull
    public final EditText txtMaterno;

    @NonNull
    public final EditText txtNombre;

    @NonNull
    public final EditText txtNumExt;

    @NonNull
    public final EditText txtNumInt;

    @NonNull
    public final EditText txtPais;

    @NonNull
    public final EditText txtPaterno;

    @NonNull
    public final EditText txtRFC;

    @NonNull
    public final EditText txtTelefono;

    /**
     * Private so that instances come only from bind, which has already ensured every argument is
     * non-null. It only stores the references and does no checking of its own.
     */
    private FragAdminClientAgregarBinding(@NonNull LinearLayout rootView, @NonNull Button btnClave,
            @NonNull WidgetSpinner spinnerFacturacionRegimen, @NonNull WidgetSpinner spinnerLtsPrecios,
            @NonNull EditText txtCP, @NonNull EditText txtCalle, @NonNull EditText txtCelular,
            @NonNull EditText txtClave, @NonNull EditText txtColonia, @NonNull EditText txtComentario,
            @NonNull EditText txtCreditoOtorgado, @NonNull EditText txtDelegacion, @NonNull EditText txtEmail,
            @NonNull EditText txtEstado, @NonNull EditText txtExtencion, @NonNull EditText txtLimiteVenta,
            @NonNull EditText txtMaterno, @NonNull EditText txtNombre, @NonNull EditText txtNumExt,
            @NonNull EditText txtNumInt, @NonNull EditText txtPais, @NonNull EditText txtPaterno,
            @NonNull EditText txtRFC, @NonNull EditText txtTelefono) {
        this.rootView = rootView;
        this.btnClave = btnClave;
        this.spinnerFacturacionRegimen = spinnerFacturacionRegimen;
        this.spinnerLtsPrecios = spinnerLtsPrecios;
        this.txtCP = txtCP;
        this.txtCalle = txtCalle;
        this.txtCelular = txtCelular;
        this.txtClave = txtClave;
        this.txtColonia = txtColonia;
        this.txtComentario = txtComentario;
        this.txtCreditoOtorgado = txtCreditoOtorgado;
        this.txtDelegacion = txtDelegacion;
        this.txtEmail = txtEmail;
        this.txtEstado = txtEstado;
        this.txtExtencion = txtExtencion;
        this.txtLimiteVenta = txtLimiteVenta;
        this.txtMaterno = txtMaterno;
        this.txtNombre = txtNombre;
        this.txtNumExt = txtNumExt;
        this.txtNumInt = txtNumInt;
        this.txtPais = txtPais;
        this.txtPaterno = txtPaterno;
        this.txtRFC = txtRFC;
        this.txtTelefono = txtTelefono;
    }

    /**
     * Returns the root that was handed to bind, so every view held in the fields is a descendant
     * of this object.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attaching, so the root's layout_ attributes from the XML are
     * not resolved against any container. Use the three-argument form when a parent is available.
     */
    @NonNull
    public static FragAdminClientAgregarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragAdminClientAgregarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false and attaches by hand afterwards. The parent still supplies layout
        // parameters for the root, but the inflater returns the layout root itself rather than the
        // parent, which is what bind must receive.
        View root = inflater.inflate(R.layout.frag_admin_client_agregar, parent, false);
        // When attachToParent is true, parent must be non-null despite its annotation, or addView
        // throws a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragAdminClientAgregarBinding bind(@NonNull View rootView) {
        // Holds the id of the current lookup. It is assigned before each lookup so that, after a
        // break out of the labelled block, it still names the view that was not found.
        int id;
        // Each lookup below breaks out of this block on its first null result and skips the rest.
        // Control can only leave the block by such a break, since the block's last statement
        // returns.
        missingId: {
            id = R.id.btnClave;
            // findChildViewById searches the descendants of rootView for the id, and the result is
            // cast to the declared local type.
            Button btnClave = ViewBindings.findChildViewById(rootView, id);
            if (btnClave == null) {
                break missingId;
            }

            id = R.id.spinnerFacturacionRegimen;
            WidgetSpinner spinnerFacturacionRegimen = ViewBindings.findChildViewById(rootView, id);
            if (spinnerFacturacionRegimen == null) {
                break missingId;
            }

            id = R.id.spinnerLtsPrecios;
            WidgetSpinner spinnerLtsPrecios = ViewBindings.findChildViewById(rootView, id);
            if (spinnerLtsPrecios == null) {
                break missingId;
            }

            id = R.id.txtCP;
            EditText txtCP = ViewBindings.findChildViewById(rootView, id);
            if (txtCP == null) {
                break missingId;
            }

            id = R.id.txtCalle;
            EditText txtCalle = ViewBindings.findChildViewById(rootView, id);
            if (txtCalle == null) {
                break missingId;
            }

            id = R.id.txtCelular;
            EditText txtCelular = ViewBindings.findChildViewById(rootView, id);
            if (txtCelular == null) {
                break missingId;
            }

            id = R.id.txtClave;
            EditText txtClave = ViewBindings.findChildViewById(rootView, id);
            if (txtClave == null) {
                break missingId;
            }

            id = R.id.txtColonia;
            EditText txtColonia = ViewBindings.findChildViewById(rootView, id);
            if (txtColonia == null) {
                break missingId;
            }

            id = R.id.txtComentario;
            EditText txtComentario = ViewBindings.findChildViewById(rootView, id);
            if (txtComentario == null) {
                break missingId;
            }

            id = R.id.txtCreditoOtorgado;
            EditText txtCreditoOtorgado = ViewBindings.findChildViewById(rootView, id);
            if (txtCreditoOtorgado == null) {
                break missingId;
            }

            id = R.id.txtDelegacion;
            EditText txtDelegacion = ViewBindings.findChildViewById(rootView, id);
            if (txtDelegacion == null) {
                break missingId;
            }

            id = R.id.txtEmail;
            EditText txtEmail = ViewBindings.findChildViewById(rootView, id);
            if (txtEmail == null) {
                break missingId;
            }

            id = R.id.txtEstado;
            EditText txtEstado = ViewBindings.findChildViewById(rootView, id);
            if (txtEstado == null) {
                break missingId;
            }

            id = R.id.txtExtencion;
            EditText txtExtencion = ViewBindings.findChildViewById(rootView, id);
            if (txtExtencion == null) {
                break missingId;
            }

            id = R.id.txtLimiteVenta;
            EditText txtLimiteVenta = ViewBindings.findChildViewById(rootView, id);
            if (txtLimiteVenta == null) {
                break missingId;
            }

            id = R.id.txtMaterno;
            EditText txtMaterno = ViewBindings.findChildViewById(rootView, id);
            if (txtMaterno == null) {
                break missingId;
            }

            id = R.id.txtNombre;
            EditText txtNombre = ViewBindings.findChildViewById(rootView, id);
            if (txtNombre == null) {
                break missingId;
            }

            id = R.id.txtNumExt;
            EditText txtNumExt = ViewBindings.findChildViewById(rootView, id);
            if (txtNumExt == null) {
                break missingId;
            }

            id = R.id.txtNumInt;
            EditText txtNumInt = ViewBindings.findChildViewById(rootView, id);
            if (txtNumInt == null) {
                break missingId;
            }

            id = R.id.txtPais;
            EditText txtPais = ViewBindings.findChildViewById(rootView, id);
            if (txtPais == null) {
                break missingId;
            }

            id = R.id.txtPaterno;
            EditText txtPaterno = ViewBindings.findChildViewById(rootView, id);
            if (txtPaterno == null) {
                break missingId;
            }

            id = R.id.txtRFC;
            EditText txtRFC = ViewBindings.findChildViewById(rootView, id);
            if (txtRFC == null) {
                break missingId;
            }

            id = R.id.txtTelefono;
            EditText txtTelefono = ViewBindings.findChildViewById(rootView, id);
            if (txtTelefono == null) {
                break missingId;
            }

            // Reached only when all twenty-three lookups succeeded. Arguments must follow the
            // constructor's parameter order exactly: twenty of them share the type EditText, so a
            // swap would still compile and wire the wrong field.
            return new FragAdminClientAgregarBinding((LinearLayout) rootView, btnClave,
                    spinnerFacturacionRegimen, spinnerLtsPrecios, txtCP, txtCalle, txtCelular, txtClave,
                    txtColonia, txtComentario, txtCreditoOtorgado, txtDelegacion, txtEmail, txtEstado,
                    txtExtencion, txtLimiteVenta, txtMaterno, txtNombre, txtNumExt, txtNumInt, txtPais,
                    txtPaterno, txtRFC, txtTelefono);
        }
        // For example, if every view up to txtPaterno is found but txtRFC is not, id still equals
        // R.id.txtRFC. getResourceName turns it into the full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // The exception is a NullPointerException even though nothing was dereferenced, so code
        // that handles a failed bind must catch that type.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
