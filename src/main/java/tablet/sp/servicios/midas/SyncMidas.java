package tablet.sp.servicios.midas;

import android.os.AsyncTask;

import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

import tablet.sp.Activity_Frame;
import tablet.sp.R;
import tablet.sp.frag.venta.venta.Cobrar;
import tablet.sp.widgets.LoadingDialog;

/**
 * Esta clase se encargará de sincronizar los datos de los clientes de acuerdo al mType que se le esté
 * enviando, dependendo del mType, creará una instancia de SoapObject, hará el requestSoap y devolverá
 * el resultado del request para responder a la capa de presentación; ésto mediante un JSON.
 */
public class SyncMidas extends AsyncTask<Void, String, Boolean> {

    //Valores para la conexion
    private static final int TIME_OUT1 = 120000;
    private static final String NAMESPACE = "http://tempuri.org/WS_CreditCardFacturacion/Sincro";
    private static final String URL = System.getProperty("tsp.soap.url", "http://ws.example/WS_CreditCardFacturacion/Sincro.asmx");

    public static final int ShopperInformation = 1;

    private JSONObject JSON;

    private final Activity_Frame mActivity;
    private final Cobrar mFragment;
    private final int mType;
    private LoadingDialog mLoadingDialog;


    public SyncMidas(){
        this.mActivity = null;
        this.mFragment = null;
        this.mType = -1;
    }

    public SyncMidas(Activity_Frame mActivity, Cobrar mFragment, int mType){
        this.mActivity = mActivity;
        this.mFragment = mFragment;
        this.mType = mType;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        mLoadingDialog = new LoadingDialog(mActivity);
        mLoadingDialog.setText(mActivity.getString(R.string.buscando_informacion));
        mLoadingDialog.show();
    }

    @Override
    protected Boolean doInBackground(Void... params) {

        String JSON1 = "";

        switch(mType){
            case ShopperInformation:
                JSON1 = ShopperInformation();
                break;
        }

        if(JSON1 != null){
            try {
                JSON = new JSONObject(JSON1);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return true;
    }

    @Override
    protected void onPostExecute(Boolean result) {
        super.onPostExecute(result);
        mLoadingDialog.dismiss();
        switch (mType){
            case ShopperInformation:
                //Entrega al fragmento la información del cliente.
                mFragment.setRequestShopperInfo(JSON);
                break;
        }
    }

    //Esto contiene el consumo de los servicios
    private String ShopperInformation(){

        try {
            // Modelo de la petición
            SoapObject request = new SoapObject(NAMESPACE, "MIdasShopperInformation");
            request.addProperty("client_id", Midas.getInstance().getClientID());

            //Envelope de la petición
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);

            //Modelo para la llamada al servicio
            HttpTransportSE transporte = new HttpTransportSE(URL, TIME_OUT1);
            transporte.debug = true;

            //Petición al servicio web
            transporte.call(NAMESPACE + "/MIdasShopperInformation", envelope);

            //Resultado del servicio
            SoapPrimitive resultado = (SoapPrimitive) envelope.getResponse();

            return resultado.toString();

        } catch (Exception ex) {
            return null;
        }
    }

    public String BillPay(String jsonBody){
        try {
            // Modelo de la petición
            SoapObject request = new SoapObject(NAMESPACE, "MIdasBillPay");
            request.addProperty("jsonBody", jsonBody);

            //Envelope de la petición
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);

            //Modelo para la llamada al servicio
            HttpTransportSE transporte = new HttpTransportSE(URL, TIME_OUT1);
            transporte.debug = true;

            //Petición al servicio web
            transporte.call(NAMESPACE + "/MIdasBillPay", envelope);

            //Resultado del servicio
            SoapPrimitive resultado = (SoapPrimitive) envelope.getResponse();

            return resultado.toString();

        } catch (Exception ex) {
            return null;
        }
    }

}
