/*
 * Shows a dialog that summarizes a declined card payment and lets the user print a status ticket.
 * onCreate shows the dialog and reveals print buttons from the app configs. It then calls
 * loadData, which chooses the detail in the first transaction group whose ApplicationPAN ends with
 * the pay response's last four PAN characters and fills the labels. The dialog cannot be
 * cancelled, so btnContinuar is the only way it closes. Each print click rebuilds the tickets.
 */
package tablet.sp.servicios.terminal.a35.dialogs;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import tablet.sp.Activity_Frame;
import tablet.sp.R;
import tablet.sp.databinding.DialogTerminar35DeclinedBinding;
import tablet.sp.print.PrintUtils;
import tablet.sp.servicios.terminal.a35.retrofit.model.ResponsePay;
import tablet.sp.servicios.terminal.a35.retrofit.model.ResponseTransaction;
import tablet.sp.servicios.terminal.a35.tickets.TicketStatus;

public class DeclinedDialog {
    private final Activity_Frame mActivity;
    private DialogTerminar35DeclinedBinding mBinding;
    private Dialog mDialog;
    /**
     * Stays null when no detail's PAN matches. In that case setImprimir passes null to
     * TicketStatus.
     */
    private ResponseTransaction.TransactionDetail detail;
    private final ResponsePay mResponsePay;
    private final ResponseTransaction mResponseTransaction;

    public DeclinedDialog(Activity_Frame act, ResponsePay responsePay, ResponseTransaction responseTransaction) {
        this.mActivity = act;
        this.mResponsePay = responsePay;
        this.mResponseTransaction = responseTransaction;
    }

    public void onCreate() {
        this.mDialog = new Dialog(mActivity);
        this.mBinding = DialogTerminar35DeclinedBinding.inflate(this.mDialog.getLayoutInflater());

        WindowManager.LayoutParams lp = this.mDialog.getWindow().getAttributes();
        lp.windowAnimations = R.style.PauseDialogAnimation;

        this.mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.mDialog.setContentView(this.mBinding.getRoot());
        // Not cancelable, so back and outside taps are ignored and only setContinuar dismisses the
        // dialog.
        this.mDialog.setCancelable(false);
        this.mDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        this.mDialog.show();

        // The buttons stay hidden, with their space reserved, unless a config below reveals them.
        this.mBinding.btnImprimir.setVisibility(View.INVISIBLE);
        this.mBinding.btnImprimirBT.setVisibility(View.INVISIBLE);

        this.mBinding.btnImprimir.setOnClickListener(view1 -> setImprimir(1));
        this.mBinding.btnImprimirBT.setOnClickListener(view1 -> setImprimir(2));

        this.mBinding.btnContinuar.setOnClickListener(view1 -> setContinuar());

        // Value 2 shows btnImprimir and value 3 shows btnImprimirBT. A list holding both shows
        // both.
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
        // Requires pan to have four or more characters. For "00005678" the suffix is "5678".
        String pan = mResponsePay.pan.substring(mResponsePay.pan.length() - 4);

        // Throws if the response holds no transaction group.
        ResponseTransaction.Transaction transaction = mResponseTransaction.response.transactions.get(0);

        // Stops at the first suffix match. A detail with ApplicationPAN "****5678" is taken, and
        // any later matches are ignored.
        for(int i = 0; i < transaction.transactions.size(); i++) {
            if(transaction.transactions.get(i).ApplicationPAN.endsWith(pan)) {
                this.detail = transaction.transactions.get(i);
                break;
            }
        }

        if(this.detail != null) {
            this.mBinding.txtCompany.setText(this.detail.commerceName);
            // Reads F_37 from the first MIT entry, so the list must not be empty.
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

    /**
     * No state is kept between clicks. Every click builds a new PrintUtils and new tickets from
     * the current detail.
     */
    private void setImprimir(int isBTPrint) {
        PrintUtils controller = new PrintUtils(mActivity);
        TicketStatus ms = new TicketStatus(mActivity, mResponsePay, detail);

        // When either ticket is null, the click silently prints nothing.
        if(ms.ticket2 != null && ms.ticket3 != null) {
            controller.strFolio      = "";

            controller.ticket2       = ms.ticket2.toString();
            controller.ticket3       = ms.ticket3.toString();

            controller.cashBoxOpen = false;

            controller.setImprimirClick(mActivity, isBTPrint);
        }
    }

    private void setContinuar(){
        mDialog.dismiss();
        // Drops the view references after dismissal, so a new onCreate call is needed to show the
        // dialog again.
        mBinding = null;
    }
}
