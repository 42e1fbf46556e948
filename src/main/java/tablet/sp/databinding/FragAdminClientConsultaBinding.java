/*
 * Binds the views of the frag_admin_client_consulta layout to typed fields: twenty-three TextView
 * labels, one RecyclerView and one EditText under a LinearLayout root. The inflate overloads
 * inflate the layout and hand the root to bind. bind looks up each id in a fixed order and
 * constructs the binding only if all twenty-five views exist, otherwise throwing with the name of
 * the first one missing. Fields are final and fixed at construction, so one instance always refers
 * to the same view objects.
 */
package tablet.sp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tablet.sp.R;

public final class FragAdminClientConsultaBinding implements ViewBinding {

    /**
     * The LinearLayout that bind received, cast from a plain View. A layout whose root is another
     * class fails in bind with a ClassCastException before any field is set.
     */
    private final LinearLayout rootView;

    /**
     * The label fields are all TextView and are set once by the private constructor. Because bind
     * constructs only after every lookup returned non-null, none of them is null on a built
     * instance.
     */
    @NonNull
    public final TextView lblCP;

    @NonNull
    public final TextView lblCalle;

    @NonNull
    public final TextView lblCelular;

    @NonNull
    public final TextView lblClave;

    @NonNull
    public final TextView lblColonia;

    @NonNull
    public final TextView lblComentario;

    @NonNull
    public final TextView lblCreditoDisponible;

    @NonNull
    public final TextView lblCreditoOtorgado;

    @NonNull
    public final TextView lblDelegacion;

    @NonNull
    public final TextView lblEmail;

    @NonNull
    public final TextView lblEstado;

    @NonNull
    public final TextView lblEstatus;

    @NonNull
    public final TextView lblExtension;

    @NonNull
    public final TextView lblLimiteVenta;

    @NonNull
    public final TextView lblLtaPrecios;

    @NonNull
    public final TextView lblMaterno;

    @NonNull
    public final TextView lblNombre;

    @NonNull
    public final TextView lblNumExt;

    @NonNull
    public final TextView lblNumInt;

    @NonNull
    public final TextView lblPais;

    @NonNull
    public final TextView lblPaterno;

    @NonNull
    public final TextView lblRFC;

    @NonNull
    public final TextView lblTelefono;

    /**
     * Resolved like the labels. This binding only stores it and sets no adapter or layout manager
     * on it.
     */
    @NonNull
    public final RecyclerView recycler;

    /**
     * The single EditText in this layout, looked up last. A layout that has every label and the
     * RecyclerView but lacks this id still fails to bind.
     */
    @NonNull
    public final EditText txtBuscar;

    /**
     * Reachable only from bind, which passes twenty-five already checked views. Parameter order
     * mirrors the field order and must stay in step with the call in bind.
     */
    private FragAdminClientConsultaBinding(@NonNull LinearLayout rootView, @NonNull TextView lblCP,
            @NonNull TextView lblCalle, @NonNull TextView lblCelular, @NonNull TextView lblClave,
            @NonNull TextView lblColonia, @NonNull TextView lblComentario,
            @NonNull TextView lblCreditoDisponible, @NonNull TextView lblCreditoOtorgado,
            @NonNull TextView lblDelegacion, @NonNull TextView lblEmail, @NonNull TextView lblEstado,
            @NonNull TextView lblEstatus, @NonNull TextView lblExtension, @NonNull TextView lblLimiteVenta,
            @NonNull TextView lblLtaPrecios, @NonNull TextView lblMaterno, @NonNull TextView lblNombre,
            @NonNull TextView lblNumExt, @NonNull TextView lblNumInt, @NonNull TextView lblPais,
            @NonNull TextView lblPaterno, @NonNull TextView lblRFC, @NonNull TextView lblTelefono,
            @NonNull RecyclerView recycler, @NonNull EditText txtBuscar) {
        this.rootView = rootView;
        this.lblCP = lblCP;
        this.lblCalle = lblCalle;
        this.lblCelular = lblCelular;
        this.lblClave = lblClave;
        this.lblColonia = lblColonia;
        this.lblComentario = lblComentario;
        this.lblCreditoDisponible = lblCreditoDisponible;
        this.lblCreditoOtorgado = lblCreditoOtorgado;
        this.lblDelegacion = lblDelegacion;
        this.lblEmail = lblEmail;
        this.lblEstado = lblEstado;
        this.lblEstatus = lblEstatus;
        this.lblExtension = lblExtension;
        this.lblLimiteVenta = lblLimiteVenta;
        this.lblLtaPrecios = lblLtaPrecios;
        this.lblMaterno = lblMaterno;
        this.lblNombre = lblNombre;
        this.lblNumExt = lblNumExt;
        this.lblNumInt = lblNumInt;
        this.lblPais = lblPais;
        this.lblPaterno = lblPaterno;
        this.lblRFC = lblRFC;
        this.lblTelefono = lblTelefono;
        this.recycler = recycler;
        this.txtBuscar = txtBuscar;
    }

    /**
     * Returns the root given to bind, which contains every view held in the fields.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Convenience form with a null parent and no attaching. The root's layout_ attributes then
     * have no container to resolve against.
     */
    @NonNull
    public static FragAdminClientConsultaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragAdminClientConsultaBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent false so the returned view is the layout's own root, not
        // the parent. Attaching is done separately so bind always receives the LinearLayout.
        View root = inflater.inflate(R.layout.frag_admin_client_consulta, parent, false);
        // A true flag with a null parent makes addView throw a NullPointerException. The parent
        // annotation allows null only when the flag is false.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragAdminClientConsultaBinding bind(@NonNull View rootView) {
        // Updated before every lookup, so when the block is left early it holds the id whose view
        // was absent.
        int id;
        // Labelled block used as a single exit for any failed lookup. The return at its end is the
        // only path that produces a binding.
        missingId: {
            id = R.id.lblCP;
            // findChildViewById searches below rootView and returns null when no descendant has
            // the id. The result is cast to TextView, so a different view class under this id
            // throws ClassCastException instead.
            TextView lblCP = ViewBindings.findChildViewById(rootView, id);
            if (lblCP == null) {
                break missingId;
            }

            id = R.id.lblCalle;
            TextView lblCalle = ViewBindings.findChildViewById(rootView, id);
            if (lblCalle == null) {
                break missingId;
            }

            id = R.id.lblCelular;
            TextView lblCelular = ViewBindings.findChildViewById(rootView, id);
            if (lblCelular == null) {
                break missingId;
            }

            id = R.id.lblClave;
            TextView lblClave = ViewBindings.findChildViewById(rootView, id);
            if (lblClave == null) {
                break missingId;
            }

            id = R.id.lblColonia;
            TextView lblColonia = ViewBindings.findChildViewById(rootView, id);
            if (lblColonia == null) {
                break missingId;
            }

            id = R.id.lblComentario;
            TextView lblComentario = ViewBindings.findChildViewById(rootView, id);
            if (lblComentario == null) {
                break missingId;
            }

            id = R.id.lblCreditoDisponible;
            TextView lblCreditoDisponible = ViewBindings.findChildViewById(rootView, id);
            if (lblCreditoDisponible == null) {
                break missingId;
            }

            id = R.id.lblCreditoOtorgado;
            TextView lblCreditoOtorgado = ViewBindings.findChildViewById(rootView, id);
            if (lblCreditoOtorgado == null) {
                break missingId;
            }

            id = R.id.lblDelegacion;
            TextView lblDelegacion = ViewBindings.findChildViewById(rootView, id);
            if (lblDelegacion == null) {
                break missingId;
            }

            id = R.id.lblEmail;
            TextView lblEmail = ViewBindings.findChildViewById(rootView, id);
            if (lblEmail == null) {
                break missingId;
            }

            id = R.id.lblEstado;
            TextView lblEstado = ViewBindings.findChildViewById(rootView, id);
            if (lblEstado == null) {
                break missingId;
            }

            id = R.id.lblEstatus;
            TextView lblEstatus = ViewBindings.findChildViewById(rootView, id);
            if (lblEstatus == null) {
                break missingId;
            }

            id = R.id.lblExtension;
            TextView lblExtension = ViewBindings.findChildViewById(rootView, id);
            if (lblExtension == null) {
                break missingId;
            }

            id = R.id.lblLimiteVenta;
            TextView lblLimiteVenta = ViewBindings.findChildViewById(rootView, id);
            if (lblLimiteVenta == null) {
                break missingId;
            }

            id = R.id.lblLtaPrecios;
            TextView lblLtaPrecios = ViewBindings.findChildViewById(rootView, id);
            if (lblLtaPrecios == null) {
                break missingId;
            }

            id = R.id.lblMaterno;
            TextView lblMaterno = ViewBindings.findChildViewById(rootView, id);
            if (lblMaterno == null) {
                break missingId;
            }

            id = R.id.lblNombre;
            TextView lblNombre = ViewBindings.findChildViewById(rootView, id);
            if (lblNombre == null) {
                break missingId;
            }

            id = R.id.lblNumExt;
            TextView lblNumExt = ViewBindings.findChildViewById(rootView, id);
            if (lblNumExt == null) {
                break missingId;
            }

            id = R.id.lblNumInt;
            TextView lblNumInt = ViewBindings.findChildViewById(rootView, id);
            if (lblNumInt == null) {
                break missingId;
            }

            id = R.id.lblPais;
            TextView lblPais = ViewBindings.findChildViewById(rootView, id);
            if (lblPais == null) {
                break missingId;
            }

            id = R.id.lblPaterno;
            TextView lblPaterno = ViewBindings.findChildViewById(rootView, id);
            if (lblPaterno == null) {
                break missingId;
            }

            id = R.id.lblRFC;
            TextView lblRFC = ViewBindings.findChildViewById(rootView, id);
            if (lblRFC == null) {
                break missingId;
            }

            id = R.id.lblTelefono;
            TextView lblTelefono = ViewBindings.findChildViewById(rootView, id);
            if (lblTelefono == null) {
                break missingId;
            }

            // Same null check as the labels. The generic return type lets the RecyclerView be
            // assigned directly, with a ClassCastException if the id belongs to a view of another
            // kind.
            id = R.id.recycler;
            RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
            if (recycler == null) {
                break missingId;
            }

            id = R.id.txtBuscar;
            EditText txtBuscar = ViewBindings.findChildViewById(rootView, id);
            if (txtBuscar == null) {
                break missingId;
            }

            // Every lookup succeeded at this point. The argument list must match the constructor
            // order, since twenty-three consecutive parameters are TextView and a transposition
            // would compile silently.
            return new FragAdminClientConsultaBinding((LinearLayout) rootView, lblCP, lblCalle,
                    lblCelular, lblClave, lblColonia, lblComentario, lblCreditoDisponible,
                    lblCreditoOtorgado, lblDelegacion, lblEmail, lblEstado, lblEstatus, lblExtension,
                    lblLimiteVenta, lblLtaPrecios, lblMaterno, lblNombre, lblNumExt, lblNumInt, lblPais,
                    lblPaterno, lblRFC, lblTelefono, recycler, txtBuscar);
        }
        // For example, if lblCP through lblTelefono and recycler are found but txtBuscar is not,
        // id still holds R.id.txtBuscar. That id is what getResourceName converts for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view surfaces as a NullPointerException carrying the resource name, not as a
        // null result, so bind never returns null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
