/*
 * Reads Midas settings and order data from the local SQLite database and reports a sale to the
 * Midas service. IsActive and IsBrachOfficeActive each open the database, read one row and close
 * it again. BillPay builds a JSON bill from an order and sends it through SyncMidas. It then
 * records the request and the reply in tab_midas_pedidos and, on a 200 code, writes the returned
 * values into the order's points or client payments. A single shared instance also holds the
 * client id that SyncMidas reads when it asks for shopper information.
 */
package tablet.sp.servicios.midas;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import org.json.JSONException;
import org.json.JSONObject;

import tablet.sp.db.DBUtils;
import tablet.sp.db.DatabaseManager;
import tablet.sp.utils.FechaManager;

public class Midas {

    /**
     * Shared instance, created on the first getInstance call and reused by every later caller.
     */
    private static Midas mInstance = null;

    /**
     * Branch settings that IsBrachOfficeActive fills in; they keep their last loaded values until
     * that method runs again.
     */
    private String
            pboBranchOfficeIdQr = null,
            pboApiKey = null,
            pboBrandAddressKey = null;

    private int pboCashbackPercentage = 0;

    /**
     * Flag kept for callers through setExecute and getExecute; nothing else in this class reads
     * it.
     */
    private boolean mExecute = false;

    /**
     * Client id that SyncMidas.ShopperInformation sends as client_id, so it must be set before
     * that request runs.
     */
    private String mClientId = null;

    /**
     * Payment type stored for callers; BillPay declares a local variable of the same name and does
     * not use this field.
     */
    private int id_tpoPago = 0;

    /**
     * Creates the instance lazily, so all callers share the client id and other state set on it.
     */
    public static Midas getInstance(){
        if(mInstance == null){
            mInstance = new Midas();
        }
        return mInstance;
    }

    public boolean IsActive(){

        boolean mIsActive = false;

        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        Cursor c = db.rawQuery("select valor from tab_params where cve_param = 'MIDAS'", null);

        if(c.moveToFirst()){
            // Only the value "s", in either case, turns the module on; any other value, or no row,
            // gives false.
            mIsActive = c.getString(0).equalsIgnoreCase("s") ? true:false;
        }
        c.close();
        DatabaseManager.getInstance().closeDatabase();
        return mIsActive;
    }

    /**
     * Loads the branch row linked to the configured branch (id_sucursal in tab_config) into the
     * pbo fields. It returns true only when such a row exists, and only the first matching row is
     * used.
     */
    public boolean IsBrachOfficeActive(){
        boolean isActive = false;
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        String query = "select pboBranchOfficeIdQr, pboApiKey, pboBrandAddressKey, pboCashbackPercentage from tab_midas_branch where id_sucursal in" +
                "(select id_sucursal from tab_config)";
        Cursor cursor = db.rawQuery(query, null);
        if(cursor.moveToFirst()){
            pboBranchOfficeIdQr = cursor.getString(cursor.getColumnIndexOrThrow("pboBranchOfficeIdQr"));
            pboApiKey = cursor.getString(cursor.getColumnIndexOrThrow("pboApiKey"));
            pboBrandAddressKey = cursor.getString(cursor.getColumnIndexOrThrow("pboBrandAddressKey"));
            pboCashbackPercentage = cursor.getInt(cursor.getColumnIndexOrThrow("pboCashbackPercentage"));
            isActive = true;
        }
        cursor.close();
        DatabaseManager.getInstance().closeDatabase();
        return isActive;
    }


    public void setExecute(boolean mExecute){
        this.mExecute = mExecute;
    }

    public boolean getExecute(){
        return mExecute;
    }

    public void setClientID(String mClientId){
        this.mClientId = mClientId;
    }

    public String getClientID(){
        return mClientId;
    }

    public void setIdFormaPago(int id_tpoPago){ this.id_tpoPago = id_tpoPago; }

    public int getIdFormaPago(){ return id_tpoPago; }


    public void BillPay(int id_ped){

        int pboCodeResponse = 0;
        int id_tpoPago = 0;

        String
                pboBillRef = "",          //id_lic + "-" + folio_ped -- id_ped
                pboBillDateTime = "",     //fecha_ped
                pboClientId = "",         //ref_pago --tiene [7,8] forma pago
                pboBillTotal = "0.0",     //total_ped
                pboBillTotalCash = "0.0", //total sin tomas en cuenta las formas de pago [7,8]
                pboBillProducts = "";
        boolean pay_with_points = false;
        JSONObject pboResponseMidas = null;
        SQLiteDatabase db;
        Cursor cursor;

        //Primero que tengo que obtener los datos para el Pago
        db = DatabaseManager.getInstance().openDatabase();
        String query = "select id_lic, folio_ped, fecha_ped, total_ped from tab_pedidos where id_ped = " + id_ped;
        cursor = db.rawQuery(query, null);
        // If the order row is missing, the bill keeps its defaults: an empty reference and date,
        // and a total of "0.0".
        if(cursor.moveToFirst()){
            //pboBillRef
            pboBillRef = cursor.getInt(cursor.getColumnIndexOrThrow("id_lic"))
                    + "-" + cursor.getString(cursor.getColumnIndexOrThrow("folio_ped"));
            //pboBillDatatime
            pboBillDateTime = cursor.getString(cursor.getColumnIndexOrThrow("fecha_ped"));
            //pboBillTotal
            pboBillTotal = cursor.getDouble(cursor.getColumnIndexOrThrow("total_ped")) + "";
        }
        cursor.close();


        query = "select pboBrandAddressKey from tab_midas_branch";
        cursor = db.rawQuery(query, null);
        if(cursor.moveToFirst()){
            cursor.getString(cursor.getColumnIndexOrThrow("pboBrandAddressKey"));
            //Se usa la clave fija en lugar de la leida
            pboBrandAddressKey = "MSP_Globalkey";
        }
        cursor.close();

        query = "select ref_pago, id_tpoPago from tab_detPedidosPagos where id_ped = " + id_ped + " and id_tpoPago IN(7,8)";
        cursor = db.rawQuery(query, null);
        // Only the first payment of type 7 or 8 is read. With none, client_id stays empty, redeem
        // stays false and the logged payment type stays 0.
        if(cursor.moveToFirst()){
            //pboClientId
            //Lo obtengo del campo de la referencia de pago.
            //Ese campo ref_pago contendra el numero del cliente ID con el que estaran haciendo los pagos.
            //En caso de ser un id_forma_pago = 7 (Puntos), el pago se hara utilizando la forma de puntos.
            id_tpoPago = cursor.getInt(cursor.getColumnIndexOrThrow("id_tpoPago"));
            // A type 7 payment sends redeem as true; a type 8 payment sends false.
            pay_with_points = (id_tpoPago == 7);
            pboClientId = cursor.getString(cursor.getColumnIndexOrThrow("ref_pago"));
        }
        cursor.close();

        query = "select total_pago from tab_detPedidosPagos where id_ped = " + id_ped + " and id_tpoPago NOT IN(7,8)";
        cursor = db.rawQuery(query, null);
        double totalCash = 0;
        // Adds up every payment that is not type 7 or 8. For example, payments of 100.0 and 50.5
        // give total_cash "150.5".
        while(cursor.moveToNext()){
            //pboBillTotalCash
            totalCash += cursor.getDouble(cursor.getColumnIndexOrThrow("total_pago"));
        }
        pboBillTotalCash = totalCash + "";
        cursor.close();

        query = "select p.cve_prod, p.nom_prod, d.total_unit, d.cant_prod from tab_detpedidos d " +
                "   inner join tab_productos p on d.id_prod = p.id_prod where id_ped = " + id_ped;
        cursor = db.rawQuery(query, null);
        while(cursor.moveToNext()){
            // Puts a comma before every product except the first, so the objects form a valid JSON
            // array. With no products the array is empty.
            if(pboBillProducts.length() > 0){
                pboBillProducts += ",";
            }
            String SKU = cursor.getString(cursor.getColumnIndexOrThrow("cve_prod"));
            //pboBillProducts
            pboBillProducts += "{" +
                    "    \"SKU\": " + JSONObject.quote(String.valueOf(SKU)) + ",\n" +
                    "    \"customSKU\": " + JSONObject.quote(String.valueOf(SKU)) + ",\n" +
                    "    \"name\": " + JSONObject.quote(String.valueOf(cursor.getString(cursor.getColumnIndexOrThrow("nom_prod")))) + ",\n" +
                    "    \"price\": \"" + cursor.getDouble(cursor.getColumnIndexOrThrow("total_unit")) + "\",\n" +
                    "    \"quantity\": \"" + cursor.getDouble(cursor.getColumnIndexOrThrow("cant_prod")) + "\"\n" +
                    "}";
        }
        cursor.close();

        // The database is closed before the network call, so it stays free during a call that may
        // wait up to 120000 ms.
        DatabaseManager.getInstance().closeDatabase();

        String bodySend = "{\n" +
                "    \"bill_ref\": " + JSONObject.quote(String.valueOf(pboBillRef)) + ",\n" +
                "    \"bill_datetime\": " + JSONObject.quote(String.valueOf(pboBillDateTime)) + ",\n" +
                "    \"brand_address\": " + JSONObject.quote(String.valueOf(pboBrandAddressKey)) + ",\n" +
                "    \"client_id\": " + JSONObject.quote(String.valueOf(pboClientId)) + ",\n" +
                "    \"total_bill\": \"" + pboBillTotal + "\",\n" +
                "    \"total_cash\": \"" + pboBillTotalCash + "\",\n" +
                "    \"redeem\": " + pay_with_points + ",\n" +
                "    \"products\": [\n" +
                pboBillProducts +
                "    ] \n" +
                "}";

        String response;
        // The call runs on the calling thread. A null reply, which covers any failure inside
        // SyncMidas.BillPay, skips the logging and the payment update.
        response = new SyncMidas().BillPay(bodySend);
        if(response != null){
            //Procesando el forma de Json la response de Midas.

            try {
                JSONObject responseMidas = new JSONObject(response);

                // A reply without "code" or "status" throws here, and nothing is written to the
                // database.
                pboCodeResponse = responseMidas.getInt("code");
                responseMidas.getString("status");

                // This is paired with the closeDatabase in the finally block, so the database is
                // closed even if the insert or the update throws.
                db = DatabaseManager.getInstance().openDatabase();
                try {

                //Generar el id_pay correspondiente.
                int id_pay = DBUtils.ObtenerMaxID(db, "tab_midas_pedidos", "id_pay");
                //Valores por defecto si no hay configuracion.
                int id_lic = 1, id_sucursal = 1;

                //Obtener los ids correspondiente
                query = "SELECT id_lic, id_sucursal FROM tab_config";
                cursor = db.rawQuery(query, null);
                if(cursor.moveToFirst()){
                    id_lic = cursor.getInt(cursor.getColumnIndexOrThrow("id_lic"));
                    id_sucursal = cursor.getInt(cursor.getColumnIndexOrThrow("id_sucursal"));
                }
                cursor.close();

                // Logs every parsed reply, whatever its code, together with the body sent and the
                // raw reply. id_sinc is 1, and both date columns use FechaManager.getdate().
                query = "INSERT INTO tab_midas_pedidos(id_pay, id_ped, id_lic, id_sucursal, id_tpopago, fecha_trans, code_response, body_send, body_request, id_sinc, fecha_sinc) VALUES(?,?,?,?,?,?,?,?,?,?,?)";
                SQLiteStatement sql = db.compileStatement(query);
                sql.bindLong(1, id_pay);
                sql.bindLong(2, id_ped);
                sql.bindLong(3, id_lic);
                sql.bindLong(4, id_sucursal);
                sql.bindLong(5, id_tpoPago);
                sql.bindString(6, FechaManager.getdate());
                sql.bindLong(7, pboCodeResponse);
                sql.bindString(8, bodySend);
                sql.bindString(9, response);
                sql.bindLong(10, 1);
                sql.bindString(11, FechaManager.getdate());
                sql.executeInsert();
                sql.close();

                // Only a 200 code updates payments. The nested "response" field is itself a JSON
                // string, and its status_transaction_type_id and erned_points go into the mit
                // columns of the type 7 and 8 payment rows.
                if(pboCodeResponse == 200){
                    pboResponseMidas = new JSONObject(responseMidas.getString("response"));
                    db.execSQL("UPDATE tab_detPedidosPagos SET num_operacion_mit = '" + pboResponseMidas.getInt("status_transaction_type_id") + "', autorizacion_mit = '" + pboResponseMidas.getInt("erned_points") + "' " +
                    "WHERE id_ped = " + id_ped  + " and id_tpoPago IN(7, 8)");
                }

                } finally {
                    DatabaseManager.getInstance().closeDatabase();
                }
            } catch (JSONException e) {
                // Parse errors that happen after the insert leave the log row in place but skip
                // the payment update.
                e.printStackTrace();
            }
        }
    }
}
