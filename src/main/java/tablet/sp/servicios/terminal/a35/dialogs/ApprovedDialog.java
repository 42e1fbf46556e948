/*
 * Shows a dialog that summarizes an approved card payment and lets the user print its ticket. The
 * constructor only stores the activity and the two responses. onCreate builds and shows the
 * dialog, reveals the print buttons that the app configs allow, and then calls loadData. loadData
 * picks the transaction detail whose PAN ends with the last four characters of the pay response's
 * PAN and fills the labels from it. Print clicks build tickets from that detail, and Continuar
 * dismisses the dialog.
 */
package tablet.sp.servicios.terminal.a35.dialogs;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import tablet.sp.Activity_Frame;
import tablet.sp.R;
import tablet.sp.databinding.DialogTerminar35ApprovedBinding;
import tablet.sp.print.PrintUtils;
import tablet.sp.servicios.terminal.a35.retrofit.model.ResponsePay;
import tablet.sp.servicios.terminal.a35.retrofit.model.ResponseTransaction;
import tablet.sp.servicios.terminal.a35.tickets.TicketStatus;

public class ApprovedDialog {
    private final Activity_Frame mActivity;
    private DialogTerminar35ApprovedBinding mBinding;
    private Dialog mDialog;
    /**
     * Kept after the first click that yields both tickets, so reprints reuse the same tickets. It
     * is reset to null when either ticket is missing.
     */
    private PrintUtils controller;
    /**
     * Set by loadData. It stays null when no PAN matches, and is then handed to TicketStatus as
     * null.
     */
    private ResponseTransaction.TransactionDetail detail;
    private final ResponsePay mResponsePay;
    private final ResponseTransaction mResponseTransaction;

    public ApprovedDialog(Activity_Frame act, ResponsePay responsePay, ResponseTransaction responseTransaction) {
        this.mActivity = act;
        this.mResponsePay = responsePay;
        this.mResponseTransaction = responseTransaction;
    }

    public void onCreate() {

        this.mDialog = new Dialog(mActivity);
        this.mBinding = DialogTerminar35ApprovedBinding.inflate(this.mDialog.getLayoutInflater());

        WindowManager.LayoutParams lp = this.mDialog.getWindow().getAttributes();
        lp.windowAnimations = R.style.PauseDialogAnimation;

        // requestWindowFeature has to come before setContentView, because Android throws once
        // content has been added.
        this.mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.mDialog.setContentView(this.mBinding.getRoot());
        // Because the dialog is cancelable, back or an outside tap closes it without running
        // setContinuar, so mBinding stays set.
        this.mDialog.setCancelable(true);
        this.mDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        this.mDialog.show();

        // Both print buttons start hidden, and INVISIBLE keeps their layout space.
        this.mBinding.btnImprimir.setVisibility(View.INVISIBLE);
        this.mBinding.btnImprimirBT.setVisibility(View.INVISIBLE);

        this.mBinding.btnImprimir.setOnClickListener(view1 -> setImprimir(1));
        this.mBinding.btnImprimirBT.setOnClickListener(view1 -> setImprimir(2));
        this.mBinding.btnContinuar.setOnClickListener(view1 -> setContinuar());

        // Config value 2 reveals btnImprimir and 3 reveals btnImprimirBT. Other values are
        // ignored, so if neither value is present, no print button shows.
        for(int config : mActivity.app.getConfigs()) {
            if(config == 2) {
                this.mBinding.btnImprimir.setVisibility(View.VISIBLE);
            } else if(config == 3) {
                this.mBinding.btnImprimirBT.setVisibility(View.VISIBLE);
            }
        }

        loadData();
    }

    private void loadData() {
        // pan must have at least four characters, or substring throws. For example, "00005678"
        // gives "5678".
        String pan = mResponsePay.pan.substring(mResponsePay.pan.length() - 4);

        // Only the first transaction group is searched, and an empty list throws.
        ResponseTransaction.Transaction transaction = mResponseTransaction.response.transactions.get(0);

        // The first match wins. A detail whose ApplicationPAN is "****5678" matches "5678", and
        // the loop stops there.
        for(int i = 0; i < transaction.transactions.size(); i++) {
            if(transaction.transactions.get(i).ApplicationPAN.endsWith(pan)) {
                this.detail = transaction.transactions.get(i);
                break;
            }
        }

        // With no match, every label keeps its layout text.
        if(this.detail != null) {
            this.mBinding.txtCompany.setText(this.detail.commerceName);
            // Assumes MIT_Fields has at least one entry.
            this.mBinding.txtAfiliacion.setText(this.detail.MIT_Fields.get(0).F_37);
            this.mBinding.txtTerminal.setText(this.detail.IdTerminal);
            this.mBinding.txtFecha.setText(this.detail.TransactionDate);
            this.mBinding.txtHora.setText(this.detail.TransactionTime);
            this.mBinding.txtTarjeta.setText(this.detail.ApplicationPAN);
            this.mBinding.txtTarjetaType.setText(this.detail.CardType + " " + this.detail.scheme + " " + this.detail.bank);
            this.mBinding.txtTotal.setText(mActivity.app.df.format(this.detail.Amount));
            this.mBinding.txtStatus.setText(this.detail.ISO_CODE_DESCRIPTION);
            this.mBinding.txtStatusFolio.setText(this.detail.authorization);
            this.mBinding.txtReferencia.setText(this.detail.reference);
            this.mBinding.txtTransaccion.setText(this.detail.IdTransaction);
        }
    }

    private void setImprimir(int isBTPrint) {
        // The controller and tickets are built on the first click that yields both tickets, and
        // later clicks reprint with them. If either ticket is null, nothing is printed and the next
        // click tries again.
        if(controller == null) {
            controller = new PrintUtils(mActivity);
            TicketStatus ms = new TicketStatus(mActivity, mResponsePay, detail);

            if(ms.ticket2 != null && ms.ticket3 != null) {
                controller.strFolio      = "";

                controller.ticket2       = ms.ticket2.toString();
                controller.ticket3       = ms.ticket3.toString();

                controller.cashBoxOpen = false;
            } else {
                controller = null;
                return;
            }
        }

        // isBTPrint is 1 for btnImprimir and 2 for btnImprimirBT, and it is passed to PrintUtils
        // unchanged.
        controller.setImprimirClick(mActivity, isBTPrint);
    }

    private void setContinuar(){
        mDialog.dismiss();
        // Clearing the binding drops the view references, so onCreate must run again before the
        // dialog can be shown anew.
        mBinding = null;
    }
}
