/*
 * Sends an email over SMTP, with optional file attachments, on a background thread. The
 * constructor registers MIME content handlers and loads host, port, credentials and
 * semicolon-separated recipients from the first row of tab_config. Callers may then overwrite the
 * public fields, call addAttachment any number of times and finally call send. ThreadSend checks
 * the settings, builds a MimeMessage whose shared multipart holds the attachments followed by a
 * text body, and sends it with this object as the authenticator.
 */
package tablet.sp.net;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.util.Log;

import java.util.Date;
import java.util.Properties;

import javax.activation.CommandMap;
import javax.activation.DataHandler;
import javax.activation.FileDataSource;
import javax.activation.MailcapCommandMap;
import javax.mail.AuthenticationFailedException;
import javax.mail.Authenticator;
import javax.mail.BodyPart;
import javax.mail.MessagingException;
import javax.mail.Multipart;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

import tablet.sp.R;
import tablet.sp.db.DatabaseManager;
import tablet.sp.widgets.LoadingDialog;
import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * Extends Authenticator so the same object can be handed to Session.getInstance and supply the
 * SMTP user and password when the server asks for them.
 */
public class Mail  extends Authenticator{
    private static final String TAG = "MAIL";
    private Context context;
    public String host;
    private boolean _debuggable; // debug mode on or off - default off
    private boolean _auth; // smtp authentication - default on

    public String port;

    public String user;
    public String pass;

    /**
     * Starts as a one-element array holding null, which doInBackground treats as missing
     * configuration until the constructor or a caller fills it.
     */
    public String[] destinos;
    public String correoSalida;

    public String subject;
    public String body;

    /**
     * Collects attachment parts from addAttachment and, at send time, the text body; it lives as
     * long as this object, so each send appends another body part.
     */
    private Multipart multipart;
    /**
     * When false, no progress dialog and no result alert are shown; the send still runs, but the
     * user never learns the outcome.
     */
    public boolean viewLoading;

    public Mail(Context context)
    {
        this.context = context;
        destinos = new String[1];
        multipart = new MimeMultipart();

        _debuggable = false;
        _auth = true;
        viewLoading = true;

        // Maps html, xml, plain text, multipart and rfc822 MIME types to their JavaMail handler
        // classes in the default activation command map, so message content can be written when
        // sending.
        MailcapCommandMap mc = (MailcapCommandMap) CommandMap.getDefaultCommandMap();
        mc.addMailcap("text/html;; x-java-content-handler=com.sun.mail.handlers.text_html");
        mc.addMailcap("text/xml;; x-java-content-handler=com.sun.mail.handlers.text_xml");
        mc.addMailcap("text/plain;; x-java-content-handler=com.sun.mail.handlers.text_plain");
        mc.addMailcap("multipart/*;; x-java-content-handler=com.sun.mail.handlers.multipart_mixed");
        mc.addMailcap("message/rfc822;; x-java-content-handler=com.sun.mail.handlers.message_rfc822");
        CommandMap.setDefaultCommandMap(mc);

        // Only the first row of tab_config is read. With no row, host, user and pass stay null and
        // destinos keeps its single null entry, so a later send reports a configuration error.
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        String query = "SELECT direc_smtp, puerto_smtp, usuario_correo, password_correo, correo_destino_reportes FROM tab_config";
        Cursor c = db.rawQuery(query, null);

        if(c.moveToFirst()){
            host =  c.getString(c.getColumnIndexOrThrow("direc_smtp"));
            port =  c.getString(c.getColumnIndexOrThrow("puerto_smtp"));
            user =  c.getString(c.getColumnIndexOrThrow("usuario_correo"));
            pass =  c.getString(c.getColumnIndexOrThrow("password_correo"));

            String destinosCorreo = c.getString(c.getColumnIndexOrThrow("correo_destino_reportes"));
            String[] partes = destinosCorreo == null ? new String[1] : destinosCorreo.split(";");
            int count = 0;
            destinos = new String[partes.length];
            for (String part : partes) {
                destinos[count++] = part;
            }

            this.correoSalida = this.user;
        }
        c.close();
        DatabaseManager.getInstance().closeDatabase();
    }

    /**
     * JavaMail calls this when the session needs credentials; user and pass are read at that
     * moment, so values changed after construction are the ones used.
     */
    @Override
    public PasswordAuthentication getPasswordAuthentication() {
        return new PasswordAuthentication(user, pass);
    }

    /**
     * filename is the path on disk and nameFile is the name the recipient sees; the part refers to
     * the file through a FileDataSource.
     */
    public void addAttachment(String filename, String nameFile) throws Exception {
        BodyPart messageBodyPart = new MimeBodyPart();
        FileDataSource source = new FileDataSource(filename);
        messageBodyPart.setDataHandler(new DataHandler(source));
        messageBodyPart.setFileName(nameFile);
        multipart.addBodyPart(messageBodyPart);
    }

    /**
     * Returns at once; the task runs on the shared thread pool, so it is not queued behind other
     * AsyncTasks on the serial executor.
     */
    public void send() {
        ThreadSend threadSend = new ThreadSend();
        threadSend.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private class ThreadSend extends AsyncTask<Void, Integer, Boolean> {
        /**
         * Text shown in the failure alert; it is reset in onPreExecute and set on the worker
         * thread before onPostExecute reads it.
         */
        private String message_error = "";
        private LoadingDialog mLoadingDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if(viewLoading) {
                mLoadingDialog = new LoadingDialog(context);
                mLoadingDialog.setText(context.getString(R.string.enviando_correo));
                mLoadingDialog.show();
            }
            message_error = "";
            Log.w(TAG, context.getString(R.string.enviando_correo));
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            boolean bandera = false;
            // Rejects the send before any network work when there is no host, no sender or a null
            // first recipient; only the first recipient is checked.
            if (host == null || correoSalida == null || destinos[0] == null) {
                message_error = context.getString(R.string.verifica_la_configuracion_de_las_credenciales_del_correo_smtp);
                return false;
            }
            try {
                Session session = Session.getInstance(this._setProperties(), Mail.this);

                MimeMessage message = new MimeMessage(session);
                message.setFrom(new InternetAddress(correoSalida));

                // Each recipient string is parsed into an InternetAddress; a malformed one throws
                // AddressException, a MessagingException that the second catch reports with its
                // text.
                InternetAddress[] address = new InternetAddress[destinos.length];
                for(int i = 0; i<destinos.length; i++){
                    address[i] = new InternetAddress(destinos[i]);
                }

                message.setRecipients(MimeMessage.RecipientType.TO, address);
                message.setSubject(subject);
                message.setSentDate(new Date());

                // Setup message body
                BodyPart messageBodyPart = new MimeBodyPart();
                messageBodyPart.setText(body);
                // The text body goes after any attachments already in the shared multipart.
                multipart.addBodyPart(messageBodyPart);
                message.setContent(multipart);

                Transport.send(message);
                bandera = true;
            } catch (AuthenticationFailedException a) {
                bandera = false;
                message_error = context.getString(R.string.verifica_la_configuracion_de_las_credenciales_del_correo_smtp);
            } catch (final MessagingException e) {
                if(e.getMessage() != null){
                    message_error = e.getMessage();
                }else{
                    message_error = e.toString();
                }
                bandera = false;
                e.printStackTrace();
            }
            return bandera;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected void onPostExecute(final Boolean bandera) {
            super.onPostExecute(bandera);
            if(viewLoading) {
                mLoadingDialog.dismiss();
                if (bandera) {
                    new SweetAlertDialog(context, SweetAlertDialog.SUCCESS_TYPE)
                            .setTitleText(context.getString(R.string.correo_enviado_satisfactoriamente))
                            .show();
                } else {
                    new SweetAlertDialog(context, SweetAlertDialog.ERROR_TYPE)
                            .setTitleText(context.getString(R.string.error_al_intentar_enviar_el_correo) + "\r\n" + message_error)
                            .show();
                }
            }
        }

        /**
         * Sets host and port only when they are non-null and enables auth by default. It adds an
         * SSL socket factory with socket port 465 and fallback to plain sockets disabled.
         */
        private Properties _setProperties()
        {
            Properties props = new Properties();
            if(host != null)
            {
                props.put("mail.smtp.host", host);
            }
            if(_debuggable)
            {
                props.put("mail.debug", "true");
            }
            if(_auth)
            {
                props.put("mail.smtp.auth", "true");
            }
            if(port != null)
            {
                props.put("mail.smtp.port", port);
            }
            props.put("mail.smtp.socketFactory.port", 465);
            props.put("mail.smtp.socketFactory.class","javax.net.ssl.SSLSocketFactory");
            props.put("mail.smtp.socketFactory.fallback", "false");
            props.put("mail.transport.protocol", "smtp");

            return props;
        }
    }
}
