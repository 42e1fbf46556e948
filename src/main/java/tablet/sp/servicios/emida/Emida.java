/*
 * Calls two operations of a SOAP 1.1 web service through ksoap2. Both build a request in a fixed
 * namespace and post it with the SOAP action namespace + "/" + method. The URL comes from a system
 * property, with a built-in default, and each call waits up to 250 seconds. Any exception is
 * logged and turned into a null return, which ThreadEmida reports as a connection error.
 */
package tablet.sp.servicios.emida;

import android.util.Log;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

import tablet.sp.servicios.emida.response.GetActiveMessagesResponse;
import tablet.sp.utils.Ksoap2ResultParser;

public class Emida {

    private final String URL;
    private final String NAMESPACE;
    private final int TIME_OUT;

    public Emida() {
        // The tsp.soap.url system property, when set, replaces the default endpoint.
        this.URL = System.getProperty("tsp.soap.url", "http://ws.example/WS_CreditCardFacturacion/Sincro.asmx");
        this.NAMESPACE = "http://tempuri.org/WS_CreditCardFacturacion/Sincro";
        // Passed to HttpTransportSE as its timeout in milliseconds, which is 250 seconds.
        this.TIME_OUT = 250000;
    }

    /**
     * Solicitar la transacción de recarga al servicio web.
     */
    String Request_Transaction(String[] f) {
        try {
            final String web_method = "Request_Transaction";
            SoapObject request = new SoapObject(NAMESPACE, web_method);
            request.addProperty("id_cuenta", f[0]);
            request.addProperty("carrierId", f[1]);
            request.addProperty("productId", f[2]);
            request.addProperty("accountId", f[3]);
            request.addProperty("price", f[4]);
            request.addProperty("number", f[5]);
            request.addProperty("folio_ped", f[6]);
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            // dotNet switches ksoap2 to the encoding that a .NET ASMX service expects.
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);
            HttpTransportSE transport = new HttpTransportSE(URL, TIME_OUT);
            transport.debug = true;
            transport.call(NAMESPACE + "/" + web_method, envelope);
            // The reply is cast to a single primitive value, and its text is returned as is for
            // the caller to split.
            SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
            return response.toString();
        } catch (Exception e) {
            Log.w("TSP+", e);
        }
        return null;
    }

    /**
     * Recuperar los mensajes activos desde el servicio web.
     */
    GetActiveMessagesResponse getActiveMessage() {
        try {
            final String web_method = "getActiveMessage";
            SoapObject request = new SoapObject(NAMESPACE, web_method);
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);
            HttpTransportSE transport = new HttpTransportSE(URL, TIME_OUT);
            transport.debug = true;
            transport.call(NAMESPACE + "/" + web_method, envelope);
            Log.w("TSP+", envelope.bodyIn.toString());

            // The first property of the response body is turned into a string, and
            // Ksoap2ResultParser copies its values into the response object.
            SoapObject resSoap = (SoapObject) envelope.bodyIn;
            GetActiveMessagesResponse response = new GetActiveMessagesResponse();
            Ksoap2ResultParser.parseBusinessObject(resSoap.getProperty(0).toString(), response);
            return response;

        } catch (Exception e) {
            Log.w("TSP+", e);
        }
        return null;
    }
}
