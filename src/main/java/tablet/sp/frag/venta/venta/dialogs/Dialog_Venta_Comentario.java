/*
 * Lists the current sale's products that require a comment and asks the user to enter one for each
 * before charging. onCreate filters context.app.vta.prods to the flagged products, tagging every
 * product with its position in the sale, and hands the filtered list to
 * ItemAdapterVentaComentarios. Accept runs setValidar, which stops at the first product whose
 * comment is blank and otherwise closes the dialog and calls context.setCobrar.
 */
package tablet.sp.frag.venta.venta.dialogs;

import android.app.Dialog;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import tablet.sp.R;
import tablet.sp.adapters.ItemAdapterVentaComentarios;
import tablet.sp.bean.BeanVtaTicket;
import tablet.sp.frag.venta.venta.Venta;
import tablet.sp.widgets.SimpleDividerItemDecoration;
import cn.pedant.SweetAlert.SweetAlertDialog;

public class Dialog_Venta_Comentario implements View.OnClickListener {

    private Dialog dialog;

    private Venta context;
    /**
     * Holds the same BeanVtaTicket objects as the sale list, not copies, so any change made to
     * these objects also changes the sale's items.
     */
    private List<BeanVtaTicket> prods;

    public Dialog_Venta_Comentario(Venta context) {
        this.context = context;
    }

    public void onCreate() {
        this.dialog = new Dialog(this.context.getActivity());
        this.dialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
        this.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.dialog.setContentView(R.layout.dialog_venta_comentario);
        this.dialog.setCancelable(false);
        this.dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        this.dialog.show();

        // All four headers take the user's skin color; an unparseable color string throws before
        // the list is built.
        this.dialog.findViewById(R.id.txtTitle).setBackgroundColor(Color.parseColor(this.context.app.beanUser.skincolor_usu));
        this.dialog.findViewById(R.id.linearCab).setBackgroundColor(Color.parseColor(this.context.app.beanUser.skincolor_usu));
        this.dialog.findViewById(R.id.lblProducto).setBackgroundColor(Color.parseColor(this.context.app.beanUser.skincolor_usu));
        this.dialog.findViewById(R.id.lblComentario).setBackgroundColor(Color.parseColor(this.context.app.beanUser.skincolor_usu));
        this.dialog.findViewById(R.id.btnCerrar).setOnClickListener(this);
        this.dialog.findViewById(R.id.btnAceptar).setOnClickListener(this);

        prods = new ArrayList<>();
        // linea counts every sale product, not just the flagged ones; for example, a sale [A "n",
        // B "s", C "s"] gives prods [B linea 1, C linea 2].
        int linea = 0;
        for(BeanVtaTicket p : context.app.vta.prods) {
            p.linea = linea;
            // The match is case-insensitive, so both "s" and "S" mark a product as needing a
            // comment.
            if(p.band_comentario_venta.equalsIgnoreCase("s")) {
                prods.add(p);
            }
            linea++;
        }
        RecyclerView recycler = this.dialog.findViewById(R.id.recycler);
        recycler.setAdapter(new ItemAdapterVentaComentarios(context, prods));
        recycler.addItemDecoration(new SimpleDividerItemDecoration(context.getContext()));
        recycler.setLayoutManager(new LinearLayoutManager(context.getContext()));
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()) {
            case R.id.btnCerrar: this.dialog.dismiss(); break;
            case R.id.btnAceptar: setValidar();          break;
        }
    }

    private void setValidar() {
        for(BeanVtaTicket p : prods) {
            if(p.band_comentario_venta.equalsIgnoreCase("s")) {
                // Trimming treats a comment made only of spaces as empty; the first such product
                // triggers a warning naming it, and the method returns with the dialog still open.
                if(p.valor_concepto.trim().length() == 0) {
                    new SweetAlertDialog(context.getContext(), SweetAlertDialog.WARNING_TYPE)
                            .setTitleText(context.getString(R.string.agregue_el_comentario_del_producto_, p.nom_prod)).show();
                    return;
                }
            }
            // Only the first product of the sale is compared
            Iterator<BeanVtaTicket> iterator = context.app.vta.prods.iterator();
            // p2 is always the sale's first product, so the comment is copied only when p is at
            // position 0 of the sale.
            if(iterator.hasNext()) {
                BeanVtaTicket p2 = iterator.next();
                if(p.linea == p2.linea) {
                    p2.valor_concepto = p.valor_concepto;
                }
            }
        }
        // Reached only when every listed product has a non-blank comment; an empty list comes
        // straight here and proceeds to charging.
        this.dialog.dismiss();
        context.setCobrar();
    }
}
