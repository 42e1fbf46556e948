/*
 * Recalculates promotion prices for the current sale in the background and then hands control back
 * to the Venta screen. doInBackground first restores each automatically priced product line of
 * app.vta.prods to its real prices and copies those lines into the scratch table tab_vta. It then
 * selects the promotions active at the current date and time from tab_promociones. Each one is
 * applied as price discounts or free units, first through the product rules in tab_detPromociones,
 * checked against quantities summed in tab_vta, and then through rules tied to the sale's
 * employee. The BeanVtaTicket objects are changed in place, and onPostExecute runs last on the UI
 * thread to call venta.onPostCalcularTotales.
 */
package tablet.sp.frag.venta.venta;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.os.AsyncTask;

import java.util.ConcurrentModificationException;

import tablet.sp.App;
import tablet.sp.R;
import tablet.sp.bean.BeanVtaTicket;
import tablet.sp.db.DatabaseManager;
import tablet.sp.frag.venta.venta.desc.Desc_Colombia;
import tablet.sp.utils.FechaManager;

/**
 * Takes no parameters and produces a Boolean; the database work and the edits to the shared sale
 * beans all happen in doInBackground.
 */
public class ThreadPromociones extends AsyncTask<Void, Integer, Boolean>{
    /**
     * Supplies the localized label prefixes through getString and receives the callback once the
     * recalculation is done.
     */
    private Venta venta;
    /**
     * Holds the sale being priced (vta with prods and id_empv) and the country code id_pais that
     * picks the tax path.
     */
    private App app;
    /**
     * Used instead of the local tax arithmetic whenever app.id_pais is 4.
     */
    private Desc_Colombia desc_colombia;
    
    /**
     * Package-private, so the task is created only from this package; a new Desc_Colombia is built
     * for each task.
     */
    ThreadPromociones(Venta venta, App app){
        this.venta = venta;
        this.app = app;
        desc_colombia= new Desc_Colombia();
        // When no App is passed it is taken from the Venta's activity, so venta must then already
        // be attached to one.
        if(this.app==null)
            this.app = (App)this.venta.getActivity().getApplication();
    }
    @Override
    protected void onPreExecute(){
        super.onPreExecute();
    }
     
    /**
     * Called by AsyncTask on a background thread; it mutates the shared BeanVtaTicket objects
     * directly instead of returning them.
     */
    @Override
    protected Boolean doInBackground(Void... view) {
        // Opens the shared database through DatabaseManager; the matching closeDatabase call sits
        // in the finally block at the end of the method.
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        // tab_vta is a scratch copy of the sale's quantities, emptied on every run so the
        // promotion queries below see only the lines inserted now.
        db.execSQL("DELETE FROM tab_vta");
        // A ConcurrentModificationException during the reset loop is printed and the method goes
        // on with whatever lines were reset and inserted so far.
        try{
        // With no sale or no product list nothing is inserted, so tab_vta stays empty and the
        // product rules below find no rows.
        if(app.vta != null && app.vta.prods != null)
            for(BeanVtaTicket bean : app.vta.prods){
                // Only lines of tipo 1 take part in promotions; other line types keep their values
                // untouched.
                if(bean.tipo!=1)
                    continue;

                // Lines with a manual price or a manual unit discount keep the values the user set
                // and are left out of tab_vta, so their quantities never count toward a
                // promotion's minimum.
                if(bean.band_precio_manual.equals("n") && bean.desc_unit_manual == 0){
                    // Restoring the *_real values makes every run start from the undiscounted
                    // state; without it a discount from an earlier run would be compounded again
                    // by the same promotion.
                    bean.desc_unit = 0;
                    bean.precio_unit = bean.precio_unit_real;
                    bean.iva_unit = bean.iva_unit_real;
                    bean.ieps_unit = bean.ieps_unit_real;
                    bean.isr_unit = bean.isr_unit_real;
                    bean.precio_venta = bean.precio_venta_real;
                    bean.porc_desc = "";
                    bean.cant_regalo = 0;

                    // Line totals are rebuilt from the restored unit values; desc_prod comes out 0
                    // because desc_unit was just cleared.
                    bean.subtotal_prod = bean.cantidad_vta * bean.precio_unit;
                    bean.desc_prod = bean.cantidad_vta * bean.desc_unit;
                    bean.iva_prod = bean.cantidad_vta * bean.iva_unit;
                    bean.ieps_prod = bean.cantidad_vta * bean.ieps_unit;
                    bean.isr_prod = bean.cantidad_vta * bean.isr_unit;
                    bean.total_prod = bean.cantidad_vta * bean.precio_venta;

                    // One row per line, so two lines of the same product give two rows that the
                    // detail query later adds together with SUM(cant).
                    SQLiteStatement st = db.compileStatement("INSERT INTO tab_vta(id_prod, cant) VALUES(?,?)");
                    st.bindLong(1,bean.id_prod);
                    st.bindDouble(2,bean.cantidad_vta);
                    st.execute();
                    st.close();
                }
            }
        } catch (ConcurrentModificationException e) {e.printStackTrace();}

        // fecha keeps the first 16 characters of the current date so it can be compared as text
        // with values formatted as '%Y-%m-%d %H:%M', which is 16 characters long; hora has its
        // colons turned into dots so a time such as 14:30 becomes the number 14.30 inside the SQL.
        String fecha = FechaManager.getdate().substring(0, 16), hora = FechaManager.getHora().replace(":", ".");

        // Two kinds of rows match. Rows whose fecha_ini date is 1900-01-01 match by time of day
        // alone: hora must lie strictly between the hour.minute parts of fecha_ini and fecha_fin,
        // and a non-blank dias_prom must contain FechaManager.getDayWeek(). All other rows match
        // when fecha lies strictly between fecha_ini and fecha_fin. Rows with id_sinc 5 are left
        // out in both branches.
        String sql = "SELECT * \r\n"
            +"FROM tab_promociones \r\n"
            +"WHERE (STRFTIME('%Y-%m-%d', fecha_ini) = '1900-01-01' AND \r\n"
            +"        CAST(STRFTIME('%H.%M', fecha_ini) AS REAL) < "+hora+" AND "+hora+" < CAST(STRFTIME('%H.%M', fecha_fin) AS REAL) \r\n"
            +"        AND ( \r\n"
            +"            (trim(dias_prom) <> '' AND trim(dias_prom) LIKE '%"+FechaManager.getDayWeek()+"%') OR trim(dias_prom) = '' \r\n"
            +"            ) \r\n"
            +"        AND id_sinc <> 5                \r\n"
            +"    ) \r\n"
            +"    OR \r\n"
            +"    ( \r\n"
            +"        STRFTIME('%Y-%m-%d %H:%M', fecha_ini) < '"+fecha+"' AND '"+fecha+"' < STRFTIME('%Y-%m-%d %H:%M', fecha_fin) AND id_sinc <> 5 \r\n"
            +"    )";

        // This cursor is closed in the outer finally together with the database.
        Cursor cProms = db.rawQuery(sql, null);
        try{

        //Se toman todos los productos de cada promo para ver
        while(cProms.moveToNext()){
            int id_prom = cProms.getInt(cProms.getColumnIndexOrThrow("id_prom"));
            // getColumnIndexOrThrow throws when a column is missing, so these reads require
            // cve_prom, nom_prom and band_recurrente to exist even though their values are not
            // kept.
            cProms.getString(cProms.getColumnIndexOrThrow("cve_prom"));
            cProms.getString(cProms.getColumnIndexOrThrow("nom_prom"));
            //Se asigna el tipo de promoción
            int id_tpoProm = cProms.getInt(cProms.getColumnIndexOrThrow("id_tpoProm"));
            // cant_minima is the quantity a product must reach; descuento_piezas acts as a
            // percentage for type 1 and as a multiplier of free units for type 2 lines whose unit
            // is not 1 or 5.
            double cant_minima = cProms.getDouble(cProms.getColumnIndexOrThrow("cant_minima"));
            double descuento_piezas = cProms.getDouble(cProms.getColumnIndexOrThrow("descuento_piezas"));
            cProms.getString(cProms.getColumnIndexOrThrow("band_recurrente"));
            
            /*Se hace la selección de todos los productos que se
            encuentren en el det_promociones*/
            String sql_det_prod = "SELECT d.id_detProm, d.id_prom, d.tabla_relacion, d.campo_relacion,"
                    + " d.id_valor, d.id_prodRegalo, d.id_sinc, d.fecha_sinc, \r\n   "
                    + "p.id_prod, SUM(cant) as cant \r\n"
                    + "FROM tab_detPromociones d \r\n"
                    + "   INNER JOIN tab_vta p ON p.id_prod = d.id_valor \r\n"
                    + "WHERE id_prom = "+id_prom+" AND campo_relacion = 'id_prod' AND d.id_sinc <> 5 \r\n"
                    + "GROUP BY p.id_prod \r\n";
            // Gives one row per sale product that this promotion lists under campo_relacion
            // 'id_prod', with cant the total quantity of that product across its tab_vta rows; the
            // inner join drops products that are not in the sale.
            Cursor c_det_prod = db.rawQuery(sql_det_prod, null);
            try{
            while(c_det_prod.moveToNext()){
                //Primero se toma el id_prod y id_prod regalo
                int id_prod = c_det_prod.getInt(c_det_prod.getColumnIndexOrThrow("id_prod"));
                // id_prod is the product that triggers the rule and id_prodRegalo the one that
                // receives the discount or gift; they can be the same product.
                int id_prodRegalo = c_det_prod.getInt(c_det_prod.getColumnIndexOrThrow("id_prodRegalo"));
                double cant = c_det_prod.getDouble(c_det_prod.getColumnIndexOrThrow("cant"));
                
                //Se verifica si cumple con la cantidad mínima
                int comparar=0;
                // comparar ends as 1, 0 or -1, so the rule fires only when cant is at least
                // cant_minima; with cant_minima 3, a total of 3 fires and 2.5 does not.
                if(cant>cant_minima)
                    comparar = 1;
                else if(cant==cant_minima)
                    comparar = 0;
                else
                    comparar = -1;
                
                //Si cumple se hace la accion del switch, si no no se hace nada con datos
                if(comparar>=0){
                    // Only types 1 and 2 change the sale; types 3 to 5 and any other value leave
                    // it as is.
                    switch(id_tpoProm){
                        case 1://Descuentos a precios
                            //Se buscan todos los productos exacto
                            //Y se le añade descuento unitario
                            for(BeanVtaTicket bean_prods : app.vta.prods){
                                // Same eligibility as in the reset loop, so manually priced lines
                                // never get a percentage discount.
                                if(bean_prods.tipo!=1 || !bean_prods.band_precio_manual.equals("n") || bean_prods.desc_unit_manual != 0)
                                    continue;

                                // Every eligible line of the receiving product is discounted, not
                                // only the line that reached the minimum.
                                if(id_prodRegalo==bean_prods.id_prod){
                                    // A zero desc_unit is the state left by the reset; otherwise
                                    // the new percentage applies to the price left after earlier
                                    // discounts, so they compound: on precio_unit_real 100 with
                                    // desc_unit 10, a second promotion of 20 adds (100 - 10) x 0.2
                                    // = 18, giving 28.
                                    if(bean_prods.desc_unit == 0.0){
                                        // For example precio_unit_real 100 and descuento_piezas 10
                                        // give 100 x 0.10 = 10.
                                        bean_prods.desc_unit = bean_prods.precio_unit_real * (descuento_piezas / 100);

                                        // The label names the receiving product only when it
                                        // differs from the trigger product.
                                        if(id_prod==id_prodRegalo){
                                            bean_prods.porc_desc = venta.getString(R.string.desc_) + descuento_piezas +" %";
                                        }
                                        else{
                                            String cons_nomProd = "SELECT nom_prod FROM tab_productos WHERE id_prod = "+id_prodRegalo;
                                            Cursor c_nomProd = db.rawQuery(cons_nomProd, null);
                                            // If the product is not found in tab_productos,
                                            // porc_desc keeps its previous value.
                                            if(c_nomProd.moveToFirst())
                                                bean_prods.porc_desc = venta.getString(R.string.desc_) + descuento_piezas + " % x "
                                                        + c_nomProd.getString(c_nomProd.getColumnIndexOrThrow("nom_prod"));
                                            c_nomProd.close();
                                        }
                                    }
                                    else{
                                        //se le vuelve a añadir el descuento a los precios
                                        bean_prods.desc_unit += (bean_prods.precio_unit_real - bean_prods.desc_unit)
                                                * (descuento_piezas / 100);

                                        // A later discount is appended to the existing label after
                                        // a line break instead of replacing it.
                                        if(id_prod==id_prodRegalo){
                                            bean_prods.porc_desc = bean_prods.porc_desc + ", \r\n" + venta.getString(R.string.desc_)
                                                    + descuento_piezas + " % x ";
                                        }
                                        else{
                                            String cons_nomProd = "SELECT nom_prod FROM tab_productos WHERE id_prod = "+id_prodRegalo;
                                            Cursor c_nomProd = db.rawQuery(cons_nomProd, null);
                                            if(c_nomProd.moveToFirst())
                                                bean_prods.porc_desc = bean_prods.porc_desc + ", \r\n"
                                                        +venta.getString(R.string.desc_) + descuento_piezas + " % x "
                                                        + c_nomProd.getString(c_nomProd.getColumnIndexOrThrow("nom_prod"));
                                            c_nomProd.close();
                                        }
                                            
                                    }

                                    // For country 4 the prices and totals come from
                                    // Desc_Colombia.calcularDescuento, passed the label, the
                                    // percentage as text, the code 1 and the sold quantity; the
                                    // local arithmetic below is skipped.
                                    if(app.id_pais==4){
                                        desc_colombia.calcularDescuento(bean_prods, true, bean_prods.porc_desc,
                                                String.valueOf(descuento_piezas), 1, bean_prods.cantidad_vta);
                                    }
                                    else {
                                        //se hacen los arreglos de tipos de impuestos con la derivada del precio
                                        bean_prods.precio_unit = bean_prods.precio_unit_real - bean_prods.desc_unit;
                                        // Taxes come from the discounted unit price times their
                                        // rates, and precio_venta adds only IVA; for example
                                        // precio_unit 72 with porc_iva 0.16 gives iva_unit 11.52
                                        // and precio_venta 83.52.
                                        bean_prods.iva_unit = bean_prods.precio_unit * bean_prods.porc_iva;
                                        bean_prods.ieps_unit = bean_prods.precio_unit * bean_prods.porc_ieps;
                                        bean_prods.isr_unit = bean_prods.precio_unit * bean_prods.porc_isr;
                                        bean_prods.precio_venta = bean_prods.precio_unit + bean_prods.iva_unit;

                                        // Line totals are unit values times cantidad_vta, so
                                        // desc_prod is the discount for the whole line.
                                        bean_prods.subtotal_prod = bean_prods.cantidad_vta * bean_prods.precio_unit;
                                        bean_prods.desc_prod = bean_prods.cantidad_vta * bean_prods.desc_unit;
                                        bean_prods.iva_prod = bean_prods.cantidad_vta * bean_prods.iva_unit;
                                        bean_prods.ieps_prod = bean_prods.cantidad_vta * bean_prods.ieps_unit;
                                        bean_prods.isr_prod = bean_prods.cantidad_vta * bean_prods.isr_unit;
                                        bean_prods.total_prod = bean_prods.cantidad_vta * bean_prods.precio_venta;
                                    }
                                }
                            }
                            break;

                        case 2: //Productos gratis
                            //Se buscan todos los productos exacto
                            //Y se le cambia el true de regalo y los demas elementos
                            double cant_gratis = (int)(cant/cant_minima);
                            // cant_gratis counts how many whole times the summed quantity covers
                            // the minimum, for example cant 7 and cant_minima 3 give 2; suma_cart
                            // adds up matching lines in list order until they reach cant_minima.
                            double suma_cart = 0;

                            for(BeanVtaTicket bean_prods : app.vta.prods){
                                // Unlike the discount branch, lines with a manual price or manual
                                // unit discount still receive gifts here.
                                if(bean_prods.tipo!=1)
                                    continue;

                                if(id_prodRegalo==bean_prods.id_prod){
                                    // Lines whose id_unidad is neither 1 nor 5 get cant_gratis
                                    // times descuento_piezas, for example 2 x 0.5 = 1.0; the
                                    // continue at the end of this block keeps them out of
                                    // suma_cart.
                                    if(bean_prods.id_unidad != 1 && bean_prods.id_unidad != 5){
                                        //Otras unidades: la cantidad regalada se multiplica por descuento_piezas
                                        double cant_regalo = cant_gratis * descuento_piezas;

                                        // The label uses this line's own cve_unidad; when the
                                        // trigger is another product, unit and name are read from
                                        // tab_productos joined with tab_unidadMedida.
                                        if(id_prod==id_prodRegalo){
                                            bean_prods.porc_desc = venta.getString(R.string.regalo_) + cant_regalo + " " + bean_prods.cve_unidad;
                                        }
                                        else{
                                            String cons_nomProd = "SELECT nom_prod, cve_unidad "
                                                + "FROM tab_productos p INNER JOIN tab_unidadMedida u ON p.id_unidad = u.id_unidad "
                                                + "WHERE id_prod = "+id_prodRegalo;
                                            Cursor c_nomProd = db.rawQuery(cons_nomProd, null);
                                            if(c_nomProd.moveToFirst())
                                                bean_prods.porc_desc = venta.getString(R.string.regalo_) + cant_regalo + " "
                                                        + c_nomProd.getString(c_nomProd.getColumnIndexOrThrow("cve_unidad"))
                                                        + " x " + c_nomProd.getString(c_nomProd.getColumnIndexOrThrow("nom_prod"));
                                            c_nomProd.close();
                                        }

                                        // Country 4 delegates again, this time passing the gift
                                        // quantity as text and the code 44.
                                        if(app.id_pais==4){
                                            desc_colombia.calcularDescuento(bean_prods, true, bean_prods.porc_desc,
                                                    String.valueOf(cant_regalo), 44, bean_prods.cantidad_vta);
                                        }
                                        else {
                                            // precio_unit is not restored here, so it keeps any
                                            // discount already applied in this run, and the taxes
                                            // are recomputed from it.
                                            bean_prods.cant_regalo = cant_regalo;
                                            bean_prods.iva_unit = bean_prods.precio_unit * bean_prods.porc_iva;
                                            bean_prods.ieps_unit = bean_prods.precio_unit * bean_prods.porc_ieps;
                                            bean_prods.isr_unit = bean_prods.precio_unit * bean_prods.porc_isr;
                                            bean_prods.precio_venta = bean_prods.precio_unit + bean_prods.iva_unit;

                                            // desc_unit holds the value of all gifted units rather
                                            // than a per-unit amount, and desc_prod copies it
                                            // without multiplying; the other totals count only
                                            // paid units. For example precio_unit 20, cantidad_vta
                                            // 7 and cant_regalo 2 give desc_unit 40 and
                                            // subtotal_prod (7 - 2) x 20 = 100.
                                            bean_prods.desc_unit = bean_prods.precio_unit * cant_regalo;
                                            bean_prods.subtotal_prod = ((bean_prods.cantidad_vta - cant_regalo) * bean_prods.precio_unit);
                                            bean_prods.desc_prod = bean_prods.desc_unit;
                                            bean_prods.iva_prod = ((bean_prods.cantidad_vta - cant_regalo) * bean_prods.iva_unit);
                                            bean_prods.ieps_prod = ((bean_prods.cantidad_vta - cant_regalo) * bean_prods.ieps_unit);
                                            bean_prods.isr_prod = ((bean_prods.cantidad_vta - cant_regalo) * bean_prods.isr_unit);
                                            bean_prods.total_prod = ((bean_prods.cantidad_vta - cant_regalo) * bean_prods.precio_venta);
                                        }
                                        continue;
                                    }

                                    // For units 1 and 5 the quantities of matching lines
                                    // accumulate, and a line is awarded only once the running sum
                                    // reaches cant_minima.
                                    suma_cart += bean_prods.cantidad_vta;
                                    if(suma_cart >= cant_minima){
                                        // Gifts add to any already on the line from earlier
                                        // promotions in this run, capped at cantidad_vta so the
                                        // paid quantity never drops below zero; 1 already plus 2
                                        // on a line of 2 stays 2.
                                        bean_prods.cant_regalo = bean_prods.cant_regalo + cant_gratis;
                                        if(bean_prods.cant_regalo > bean_prods.cantidad_vta){
                                            bean_prods.cant_regalo = bean_prods.cantidad_vta;
                                        }

                                        if(id_prod==id_prodRegalo){
                                            bean_prods.porc_desc = venta.getString(R.string.regalo_) + bean_prods.cant_regalo + " " + bean_prods.cve_unidad;
                                        }
                                        else{
                                            String cons_nomProd = "SELECT nom_prod, cve_unidad "
                                                + "FROM tab_productos p INNER JOIN tab_unidadMedida u ON p.id_unidad = u.id_unidad "
                                                + "WHERE id_prod = "+id_prodRegalo;
                                            Cursor c_nomProd = db.rawQuery(cons_nomProd, null);
                                            if(c_nomProd.moveToFirst())
                                                bean_prods.porc_desc = venta.getString(R.string.regalo_) + bean_prods.cant_regalo + " "
                                                        + c_nomProd.getString(c_nomProd.getColumnIndexOrThrow("cve_unidad"))
                                                        + " x " + c_nomProd.getString(c_nomProd.getColumnIndexOrThrow("nom_prod"));
                                            c_nomProd.close();
                                        }

                                        if(app.id_pais==4){
                                            desc_colombia.calcularDescuento(bean_prods, true, bean_prods.porc_desc,
                                                    String.valueOf(bean_prods.cant_regalo), 44, bean_prods.cantidad_vta);
                                        }
                                        else {
                                            bean_prods.iva_unit = bean_prods.precio_unit * bean_prods.porc_iva;
                                            bean_prods.ieps_unit = bean_prods.precio_unit * bean_prods.porc_ieps;
                                            bean_prods.isr_unit = bean_prods.precio_unit * bean_prods.porc_isr;
                                            bean_prods.precio_venta = bean_prods.precio_unit + bean_prods.iva_unit;

                                            // Same arithmetic as the other-unit branch, here using
                                            // the accumulated cant_regalo.
                                            bean_prods.desc_unit = bean_prods.precio_unit * bean_prods.cant_regalo;
                                            bean_prods.subtotal_prod = ((bean_prods.cantidad_vta - bean_prods.cant_regalo) * bean_prods.precio_unit);
                                            bean_prods.desc_prod = bean_prods.desc_unit;
                                            bean_prods.iva_prod = ((bean_prods.cantidad_vta - bean_prods.cant_regalo) * bean_prods.iva_unit);
                                            bean_prods.ieps_prod = ((bean_prods.cantidad_vta - bean_prods.cant_regalo) * bean_prods.ieps_unit);
                                            bean_prods.isr_prod = ((bean_prods.cantidad_vta - bean_prods.cant_regalo) * bean_prods.isr_unit);
                                            bean_prods.total_prod = ((bean_prods.cantidad_vta - bean_prods.cant_regalo) * bean_prods.precio_venta);
                                        }

                                        // After an award the sum starts again; with cant_minima 3
                                        // and two matching lines of 2 each, the first brings the
                                        // sum to 2 and gets nothing, and the second brings it to 4
                                        // and receives cant_gratis.
                                        suma_cart = 0;
                                    }
                                }
                            }

                            break;
                        case 3:
                            break;
                        case 4:
                            break;
                        case 5:
                            break;
                        default:
                            break;
                    }
                }
            }
                   
            } finally {c_det_prod.close();}
            
            //Aquí se hacen las otras consultas
                
            //Se seleccionan todos los empleados de la promcion
            String sql_empv = "SELECT * \r\n"
                + "FROM tab_detPromociones d \r\n"
                + "WHERE id_prom = "+id_prom+" AND campo_relacion = 'id_empv' AND d.id_sinc <> 5 AND " +
                "d.id_valor = "+app.vta.id_empv;

            // Matches rules of this promotion tied to the sale's employee through campo_relacion
            // 'id_empv' and id_valor equal to app.vta.id_empv; each matching row applies the
            // promotion once more, so duplicate rows compound the discount.
            Cursor c_empv = db.rawQuery(sql_empv, null);
            try{
            while(c_empv.moveToNext()){
                //Se hacen las operaciones de compra, solo a los productos y la cantidad de x
                switch(id_tpoProm){
                    case 1://Descuentos a precios
                        //Se buscan todos los productos
                        for(BeanVtaTicket bean_prods : app.vta.prods){
                            if(bean_prods.tipo!=1 || !bean_prods.band_precio_manual.equals("n") || bean_prods.desc_unit_manual != 0)
                                continue;

                            // Same compounding as the product discount. Here every line of tipo 1
                            // without a manual price or manual discount is affected.
                            if(bean_prods.desc_unit == 0){
                                // As in the product branch, 100 at 10% gives desc_unit 10, and
                                // here the label is the plain percentage with no product name.
                                bean_prods.desc_unit = bean_prods.precio_unit_real * (descuento_piezas / 100);

                                bean_prods.porc_desc = venta.getString(R.string.desc_) + descuento_piezas +" %";
                            }
                            else{
                                //se le vuelve a añadir el descuento a los precios
                                bean_prods.desc_unit += (bean_prods.precio_unit_real - bean_prods.desc_unit)
                                        * (descuento_piezas / 100);

                                // When a discount already exists, the new one is appended to the
                                // label after a line break.
                                bean_prods.porc_desc = bean_prods.porc_desc + ", \r\n" + venta.getString(R.string.desc_)
                                        + descuento_piezas + " % x ";
                            }

                            if(app.id_pais==4){
                                desc_colombia.calcularDescuento(bean_prods, true, bean_prods.porc_desc,
                                        String.valueOf(descuento_piezas), 1, bean_prods.cantidad_vta);
                            }
                            else {
                                // Same recomputation as the product branch: taxes from the
                                // discounted price and totals times cantidad_vta.
                                bean_prods.precio_unit = bean_prods.precio_unit_real - bean_prods.desc_unit;
                                bean_prods.iva_unit = bean_prods.precio_unit * bean_prods.porc_iva;
                                bean_prods.ieps_unit = bean_prods.precio_unit * bean_prods.porc_ieps;
                                bean_prods.isr_unit = bean_prods.precio_unit * bean_prods.porc_isr;
                                bean_prods.precio_venta = bean_prods.precio_unit + bean_prods.iva_unit;

                                bean_prods.subtotal_prod = bean_prods.cantidad_vta * bean_prods.precio_unit;
                                bean_prods.desc_prod = bean_prods.cantidad_vta * bean_prods.desc_unit;
                                bean_prods.iva_prod = bean_prods.cantidad_vta * bean_prods.iva_unit;
                                bean_prods.ieps_prod = bean_prods.cantidad_vta * bean_prods.ieps_unit;
                                bean_prods.isr_prod = bean_prods.cantidad_vta * bean_prods.isr_unit;
                                bean_prods.total_prod = bean_prods.cantidad_vta * bean_prods.precio_venta;
                            }
                        }
                        break;
                    case 2: //Productos gratis: no se aplica por empleado
                        for(BeanVtaTicket bean_prods : app.vta.prods){
                        }
                        break;
                    case 3:
                        break;
                    case 4:
                        break;
                    case 5:
                        break;
                    default:
                        break;
                }
            }
            } finally {c_empv.close();}
            
        }
        } catch (ConcurrentModificationException e) {e.printStackTrace();
        } finally {
            // Reached on success and after a ConcurrentModificationException from any loop over
            // app.vta.prods, which skips the remaining promotions; the cursor and the database
            // reference taken at the start are released here.
            cProms.close();
            DatabaseManager.getInstance().closeDatabase();
        }
        
        // The result is true on every path that returns, including a run cut short by
        // ConcurrentModificationException.
        return true;
    }
    
    @Override
    protected void onPostExecute(Boolean result){
        super.onPostExecute(result);
        // Runs on the UI thread after doInBackground finishes, so Venta reads the beans only once
        // all changes to them are done.
        venta.onPostCalcularTotales();
    }
}
