/*
 * Lets the user enter an email address for a ticket or a payment receipt and, for tickets, sends
 * the ticket by mail as a PDF. The caller builds the object and then calls onCreate, which shows
 * the dialog, wires its two buttons back to onClick, and prefills the address from tab_empv. On
 * the send button, onClick picks a handler from the type given to the constructor. Each handler
 * checks that the field is not blank and writes the address back to tab_empv. Only the ticket
 * handler goes on to render the PDF and mail it.
 */
package tablet.sp.dialogs;

import android.app.Dialog;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import tablet.sp.R;
import tablet.sp.db.DBUtils;
import tablet.sp.db.DatabaseManager;
import tablet.sp.net.Mail;
import tablet.sp.pdf.PDFHelper;

public class Dialog_Correo implements View.OnClickListener {

    /**
     * The constructor's type must equal one of these three values for the send button to do
     * anything; any other value leaves the dialog open and unchanged.
     */
    public static final int ENVIAR_TICKET=1;
    public static final int ENVIAR_COMPROBANTE_PAGO_TODITO_VENTA = 2;
    public static final int ENVIAR_COMPROBANTE_PAGO_TODITO_ABONO = 3;

    public Dialog dialog;
    private EditText txtEmail;
    private String folio_ped;
    private int id_empv;
    private RecyclerView view;
    private Fragment context;
    private int type;

    /**
     * Only stores the arguments; onCreate must run before any click, because the handlers read
     * txtEmail, which onCreate assigns.
     */
    public Dialog_Correo(Fragment context,String folio_ped,int id_empv,RecyclerView view,int type)
    {
        this.context=context;
        this.folio_ped=folio_ped;
        this.id_empv=id_empv;
        this.view=view;
        this.type=type;
    }

    public void onCreate()
    {
        dialog = new Dialog(this.context.getContext());

        WindowManager.LayoutParams wmlp = dialog.getWindow().getAttributes();
        wmlp.windowAnimations = R.style.PauseDialogAnimation;

        // Android requires requestWindowFeature to be called before setContentView, so these two
        // calls cannot swap places.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_correo);
        dialog.setCancelable(true);

        dialog.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        dialog.show();

        View btnCerrar = dialog.findViewById(R.id.btnCerrar);
        btnCerrar.setOnClickListener(this);
        View btnEnviar = dialog.findViewById(R.id.btnEnviar);
        btnEnviar.setOnClickListener(this);

        txtEmail=(EditText) dialog.findViewById(R.id.txtEmail);

        // When id_empv is 1, no stored address is read, and the handlers below never write one
        // back.
        if(id_empv!=1)
        {
            SQLiteDatabase db=DatabaseManager.getInstance().openDatabase();
            // Only the first matching row is used; if there is none, the field stays empty.
            Cursor cursor=db.rawQuery("SELECT email_empv FROM tab_empv WHERE id_empv = "+id_empv,null);
            if(cursor.moveToFirst())
            {
                txtEmail.setText(cursor.getString(cursor.getColumnIndexOrThrow("email_empv")));
            }
            cursor.close();
            DatabaseManager.getInstance().closeDatabase();
        }
    }

    //********************************************************************************
    //********************** ON CLICK ***********************************************
    //********************************************************************************

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnEnviar:

                if(this.type==ENVIAR_TICKET){
                    setEnviar();
                }else{
                    if(this.type==ENVIAR_COMPROBANTE_PAGO_TODITO_VENTA){
                        setEnviarComprobante();
                    }else{
                        if(this.type==ENVIAR_COMPROBANTE_PAGO_TODITO_ABONO){
                            setEnviarComprobanteAbono();
                        }
                    }
                }
                break;
            case R.id.btnCerrar:
                dialog.dismiss();
                break;
        }
    }

    private void setEnviar()
    {
        // Clears any error left from an earlier attempt so it does not show once the input is
        // valid.
        txtEmail.setError(null);
        // A blank or whitespace-only entry marks the field and returns, leaving the dialog open
        // for a retry.
        if(txtEmail.getText().toString().trim().equals(""))
        {
            txtEmail.setError(context.getString(R.string.ingrese_el_correo_electronico));
            txtEmail.requestFocus();
            return;
        }

        final String email=txtEmail.getText().toString().trim();

        // Single quotes are doubled so the address stays inside the SQL string literal; the row's
        // id_sinc is set to 1 along with the new email.
        if(id_empv!=1)
            DBUtils.ExecQuery("UPDATE tab_empv SET email_empv = '"+email.replace("'","''")+"', id_sinc = 1 WHERE id_empv = "+id_empv);

        // The PDF is built from the RecyclerView's content under the name "Ticket_" plus the
        // folio. The attachment below reads the static PDFHelper.PATH and FILE_NAME, so this save
        // must come first.
        PDFHelper pdfHelper=new PDFHelper(this.context.getActivity(),view);
        pdfHelper.saveImageToPDF("Ticket_"+folio_ped);

        try {
            // Any exception from building or sending the mail is shown to the user as a long
            // toast.
            Mail m = new Mail(this.context.getActivity());
            m.subject = "Ticket_" + folio_ped;
            m.body = "";
            m.viewLoading = true;
            m.destinos[0] = email;
            m.addAttachment(PDFHelper.PATH + "/" + PDFHelper.FILE_NAME, PDFHelper.FILE_NAME);

            m.send();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(txtEmail.getContext(), e.toString(), Toast.LENGTH_LONG).show();
        } finally {
            // Runs whether sending succeeded or failed, so the dialog always closes after a
            // non-blank address is submitted.
            dialog.dismiss();
        }
    }

    /**
     * For the sale receipt type, this validates the address and stores it in tab_empv; it builds
     * no PDF and sends no mail.
     */
    private void setEnviarComprobante()
    {
        txtEmail.setError(null);
        if(txtEmail.getText().toString().trim().equals(""))
        {
            txtEmail.setError(context.getString(R.string.ingrese_el_correo_electronico));
            txtEmail.requestFocus();
            return;
        }

        final String email=txtEmail.getText().toString().trim();

        if(id_empv!=1)
            DBUtils.ExecQuery("UPDATE tab_empv SET email_empv = '"+email.replace("'","''")+"', id_sinc = 1 WHERE id_empv = "+id_empv);
    }

    /**
     * For the payment receipt type, this also only validates and stores the address, in the same
     * way as setEnviarComprobante.
     */
    private void setEnviarComprobanteAbono()
    {
        txtEmail.setError(null);
        if(txtEmail.getText().toString().trim().equals(""))
        {
            txtEmail.setError(context.getString(R.string.ingrese_el_correo_electronico));
            txtEmail.requestFocus();
            return;
        }

        final String email=txtEmail.getText().toString().trim();

        if(id_empv!=1)
            DBUtils.ExecQuery("UPDATE tab_empv SET email_empv = '"+email.replace("'","''")+"', id_sinc = 1 WHERE id_empv = "+id_empv);
    }
}
