/*
 * Builds two printable payment receipts as plain text from a terminal transaction detail, the pay
 * response and the activity's string resources and currency format. The constructor fills both
 * public builders right away, so callers only read ticket2 and ticket3 after construction. Both
 * receipts hold the same body and footer, and lines are separated by CRLF. They differ only in the
 * width used to center the closing lines: 32 columns for ticket2 and 42 for ticket3.
 */
package tablet.sp.servicios.terminal.a35.tickets;

import tablet.sp.Activity_Frame;
import tablet.sp.R;
import tablet.sp.print.PrintUtils;
import tablet.sp.servicios.terminal.a35.retrofit.model.ResponsePay;
import tablet.sp.servicios.terminal.a35.retrofit.model.ResponseTransaction;

public class TicketStatus {

    private final Activity_Frame mActivity;
    private final ResponsePay mResponsePay;
    private final ResponseTransaction.TransactionDetail mDetail;

    /**
     * Public and filled once in the constructor. Later appends by a caller would go after the
     * closing text of each receipt.
     */
    public StringBuilder ticket2, ticket3;

    /**
     * The three fields must be assigned before the two builder methods run, because both methods
     * read them. A null detail or response therefore fails during construction.
     */
    public TicketStatus(Activity_Frame mActivity, ResponsePay mResponsePay, ResponseTransaction.TransactionDetail mDetail) {
        this.mActivity = mActivity;
        this.mResponsePay = mResponsePay;
        this.mDetail = mDetail;

        ticket2 = new StringBuilder();
        ticket3 = new StringBuilder();

        // Each builder writes only to its own StringBuilder, so the order of these two calls does
        // not change either result.
        getTicket2();
        getTicket3();
    }

    /**
     * Assembles the receipt in this order: commerce header, date and card lines, sale amount and
     * authorization, reference and transaction ids, then the footer. The closing lines are
     * centered on 32 columns.
     */
    private void getTicket2() {
        // MIT_Fields.get(0) needs at least one element, otherwise this throws before anything is
        // printed. The amount line uses the app's SIGNO prefix followed by Amount formatted
        // through app.df.
        ticket2.append(mDetail.commerceName)
                .append("\r\n")
                .append("\r\n")
                .append(mActivity.getString(R.string.afiliacion)).append(" ").append(mDetail.MIT_Fields.get(0).F_37)
                .append("\r\n")
                .append(mActivity.getString(R.string.terminal)).append(" ").append(mDetail.IdTerminal)
                .append("\r\n")
                .append("\r\n")
                .append(mActivity.getString(R.string.fecha_)).append(" ").append(mDetail.TransactionDate)
                .append(" ")
                .append(mActivity.getString(R.string.hora_)).append(" ").append(mDetail.TransactionTime)
                .append("\r\n")
                .append(mActivity.getString(R.string.tarjeta_)).append(" ").append(mDetail.ApplicationPAN)
                .append("\r\n")
                .append(mDetail.CardType).append(" ").append(mDetail.scheme).append(" ").append(mDetail.bank)
                .append("\r\n")
                .append("\r\n")
                .append(mActivity.getString(R.string.venta))
                .append("\r\n")
                .append("\r\n")

                .append(mActivity.getString(R.string.total_mn_)).append(" ").append(mActivity.app.SIGNO).append(mActivity.app.df.format(mDetail.Amount))
                .append("\r\n")
                .append(mDetail.ISO_CODE_DESCRIPTION).append(" ")
                .append(mDetail.authorization)
                .append("\r\n")
                .append("\r\n")
                .append(mActivity.getString(R.string.referencia_)).append(" ").append(mDetail.reference)
                .append("\r\n")
                .append(mActivity.getString(R.string.transaccion_)).append(" ").append(mDetail.IdTransaction)
                .append("\r\n")
                .append("\r\n");

        // The general footer text is always printed, whatever the outcome of the payment.
        ticket2.append(mActivity.getString(R.string.text_ticket_terminal_pie))
                .append("\r\n")
                .append("\r\n");

        // The extra success footer appears only when the pay response reports success. A failed
        // payment gets just the general footer.
        if (mResponsePay.success) {
            ticket2.append(mActivity.getString(R.string.text_ticket_terminal_pie_success))
                    .append("\r\n")
                    .append("\r\n");
        }

        // Centered within a 32-column field to fit the narrower layout of this receipt.
        ticket2.append(PrintUtils.centerText(mActivity.getString(R.string.autorizado_sin_firma), 32))
                .append("\r\n")
                .append("\r\n");

        // Closes the receipt with a separator line, three blank lines and the customer label.
        ticket2.append(PrintUtils.centerText(PrintUtils.addLine(32), 32))
                .append("\r\n")
                .append("\r\n")
                .append("\r\n")
                .append(mActivity.getString(R.string.cliente));
    }

    /**
     * Same content as getTicket2, except that the centered closing lines use a 42-column field.
     */
    private void getTicket3() {
        ticket3.append(mDetail.commerceName)
                .append("\r\n")
                .append("\r\n")
                .append(mActivity.getString(R.string.afiliacion)).append(" ").append(mDetail.MIT_Fields.get(0).F_37)
                .append("\r\n")
                .append(mActivity.getString(R.string.terminal)).append(" ").append(mDetail.IdTerminal)
                .append("\r\n")
                .append("\r\n")
                .append(mActivity.getString(R.string.fecha_)).append(" ").append(mDetail.TransactionDate)
                .append(" ")
                .append(mActivity.getString(R.string.hora_)).append(" ").append(mDetail.TransactionTime)
                .append("\r\n")
                .append(mActivity.getString(R.string.tarjeta_)).append(" ").append(mDetail.ApplicationPAN)
                .append("\r\n")
                .append(mDetail.CardType).append(" ").append(mDetail.scheme).append(" ").append(mDetail.bank)
                .append("\r\n")
                .append("\r\n")
                .append(mActivity.getString(R.string.venta))
                .append("\r\n")
                .append("\r\n")

                .append(mActivity.getString(R.string.total_mn_)).append(" ").append(mActivity.app.SIGNO).append(mActivity.app.df.format(mDetail.Amount))
                .append("\r\n")
                .append(mDetail.ISO_CODE_DESCRIPTION).append(" ")
                .append(mDetail.authorization)
                .append("\r\n")
                .append("\r\n")
                .append(mActivity.getString(R.string.referencia_)).append(" ").append(mDetail.reference)
                .append("\r\n")
                .append(mActivity.getString(R.string.transaccion_)).append(" ").append(mDetail.IdTransaction)
                .append("\r\n")
                .append("\r\n");

        ticket3.append(mActivity.getString(R.string.text_ticket_terminal_pie))
                .append("\r\n")
                .append("\r\n");

        if (mResponsePay.success) {
            ticket3.append(mActivity.getString(R.string.text_ticket_terminal_pie_success))
                    .append("\r\n")
                    .append("\r\n");
        }

        // Width 42 here is the only place where the body of ticket3 departs from ticket2.
        ticket3.append(PrintUtils.centerText(mActivity.getString(R.string.autorizado_sin_firma), 42))
                .append("\r\n")
                .append("\r\n");

        // The separator is still built with addLine(32); only the centering width changes to 42.
        ticket3.append(PrintUtils.centerText(PrintUtils.addLine(32), 42))
                .append("\r\n")
                .append("\r\n")
                .append("\r\n")
                .append(mActivity.getString(R.string.cliente));
    }


}
