/*
 * Loads the sale screen's data from the local SQLite database on a background thread and hands it
 * to the Venta screen: the default customer, the category list, and either a grid of products and
 * packages or a single exact match to add to the sale. doInBackground runs its queries in a fixed
 * order (customer, categories, products, packages). It passes each stage to onProgressUpdate
 * through publishProgress codes, which refresh txtCliente, adapterCateg and adapterProd on the UI
 * thread. The first constructor drives a text or barcode search; with agregar true, the match is
 * added through onPostExecute. The second constructor reloads by category and order type. The
 * lists given to the adapters are created in onPreExecute and filled in the background.
 */
package tablet.sp.frag.venta.venta;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.List;

import tablet.sp.R;
import tablet.sp.bean.BeanVenta;
import tablet.sp.bean.BeanVtaCateg;
import tablet.sp.bean.BeanVtaProd;
import tablet.sp.db.DatabaseManager;

/**
 * The Boolean result is always true, and the Integer progress values are the FILL_EMPV, FILL_CATEG
 * and FILL_PRODS stage codes.
 */
public class ThreadLlenarDatos extends AsyncTask<Void, Integer, Boolean> {

    private final Venta venta;
    private final String descripcion;
    private final boolean agregar;
    /**
     * Holds the single product or package found in agregar mode; it stays null when nothing
     * matches, which onPostExecute reports with a toast.
     */
    private BeanVtaProd itemsScann;
    private List<BeanVtaProd> itemsProds;
    private List<BeanVtaCateg> itemsCateg;
    /**
     * Only compared with FILL_ALL, so any other value, including the default 0 left by the search
     * constructor, reuses the categories already held by adapterCateg.
     */
    private short FILL;
    static final short FILL_ALL = 1, FILL_PROD= 2;
    private int id_tpoPed;
    private boolean isSelectedCateg;
    /**
     * Stage codes for publishProgress, declared as constant variables so onProgressUpdate can use
     * them as case labels.
     */
    private final int FILL_EMPV = 1, FILL_CATEG = 2, FILL_PRODS = 3;
    /**
     * Category filter: 0 lists everything, a positive id restricts products to that category, and
     * a negative id such as the packages entry -1 skips products and lists only packages.
     */
    private final int id_cat;

    /**
     * Search constructor: FILL, id_tpoPed and isSelectedCateg keep their defaults 0, 0 and false,
     * so categories are reused, no order-type or invoicing filter applies, and products are
     * queried only when descripcion is non-empty.
     */
    ThreadLlenarDatos(Venta venta, String descripcion, boolean agregar) {
        super();
        this.venta = venta;
        this.descripcion = descripcion;
        this.id_cat = 0;
        this.agregar = agregar;
    }
    /**
     * Browse constructor: with no search text, products load only for FILL_ALL or when
     * isSelectedCateg is true.
     */
    ThreadLlenarDatos(Venta venta, short FILL, int id_cat, boolean isSelectedCateg, int id_tpoPed) {
        super();
        this.venta = venta;
        this.FILL = FILL;
        this.id_cat = id_cat;
        this.isSelectedCateg = isSelectedCateg;
        this.id_tpoPed = id_tpoPed;
        this.descripcion = "";
        this.agregar = false;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Runs on the UI thread before doInBackground, which clears and refills these lists and
        // passes them to the adapters.
        itemsProds = new ArrayList<>();
        itemsCateg = new ArrayList<>();
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        // Paired with the closeDatabase call at the end of this method.
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();

        String sql;
        Cursor c;

//***Cliente por defecto
        if(venta.app.vta == null){ venta.app.vta = new BeanVenta();  }
        // Runs only while no customer is set: the first tab_empv row with either key becomes the
        // general customer; if none matches, id_empv stays 0 and the lookup repeats on the next
        // run.
        if( venta.app.vta.id_empv == 0){    //Recuperar el cliente general
            sql = "SELECT id_empv, (nom_empv || ' ' || apat_empv || ' ' || amat_empv) AS nom_empv, credito_disponible_empv, lista_precio \r\n" +
                    "FROM tab_empv WHERE cve_empv IN ( 'CLI000001', 'CLI000000001') ";
            c = db.rawQuery(sql, null);
            if(c.moveToFirst()) {
                venta.app.vta.id_empv = c.getInt(c.getColumnIndexOrThrow("id_empv"));
                venta.app.vta.nom_empv = c.getString(c.getColumnIndexOrThrow("nom_empv"));
                venta.app.vta.credito_disponible = c.getDouble(c.getColumnIndexOrThrow("credito_disponible_empv"));
                // Builds the price column name from the customer's price list, e.g. lista_precio 2
                // gives precio_unit2; the product query splices this name in as a column.
                venta.app.vta.precio_unit = "precio_unit" + c.getInt(c.getColumnIndexOrThrow("lista_precio"));
            }

            c.close();
            // Published even when no row was found, so txtCliente shows whatever nom_empv
            // currently holds.
            publishProgress(FILL_EMPV);
        }

//***Categorias
        if (FILL == ThreadLlenarDatos.FILL_ALL) {    //Cargar categorías desde la base
            String band_productos = "";
            String[] args_categ = null;
            itemsCateg.clear();
            switch (id_tpoPed) {
                case 1:
                    itemsCateg.add(new BeanVtaCateg(0, venta.getString(R.string.TODOS))); //TODOS
                    sql = "SELECT COUNT(*) FROM tab_paquetes WHERE id_sinc <> 5";
                    c = db.rawQuery(sql, null);
                    // The packages entry (-1) is offered only when at least one tab_paquetes row
                    // has id_sinc other than 5.
                    if(c.moveToFirst() && c.getInt(0) > 0)
                        itemsCateg.add(new BeanVtaCateg(-1, venta.getString(R.string.paquetes)));
                    c.close();
                    band_productos = " AND id_tpoProd = 1";
                    break;
                case 2:
                    itemsCateg.add(new BeanVtaCateg(0, venta.getString(R.string.TODOS))); //TODOS
                    // Type 2 lists only the category of the product whose barcode equals
                    // productoCategory, which is bound to the single placeholder.
                    band_productos = " AND id_tpoProd = 2 AND id_cat IN(SELECT id_cat FROM tab_productos WHERE cod_barras_prod = ?)";
                    args_categ = new String[]{String.valueOf(venta.app.vta.productoCategory)};
                    break;
            }

            // band_productos starts with AND so it can follow the id_sinc condition directly;
            // args_categ stays null when there is no placeholder.
            sql = "SELECT id_cat, nom_cat FROM tab_categorias WHERE id_sinc <> 5 " + band_productos;
            c = db.rawQuery(sql, args_categ);
            while (c.moveToNext()) {
                itemsCateg.add(new BeanVtaCateg(c.getInt(c.getColumnIndexOrThrow("id_cat")),
                        c.getString(c.getColumnIndexOrThrow("nom_cat"))));
            }
            c.close();
            publishProgress(FILL_CATEG);

        } else { //Reutilizar las categorías cargadas y marcar la seleccionada
            // addAll copies references, so setting isSelect here also changes the beans the
            // adapter already holds; entries whose id_cat equals this.id_cat are marked and all
            // others are cleared.
            itemsCateg.clear();
            itemsCateg.addAll(venta.adapterCateg.items);
            for (BeanVtaCateg c2 : itemsCateg) {
                c2.isSelect = (c2.id_cat == this.id_cat);
            }
            publishProgress(FILL_CATEG);
        }

//***Productos
        if (FILL == ThreadLlenarDatos.FILL_ALL || isSelectedCateg || descripcion.length() > 0) {   //Si seleccionan Todos o una categoría o Buscan por coincidencia
            // In browse mode the grid is emptied first so stale results are not shown while the
            // queries run; in add mode the grid is left untouched.
            if (!agregar) {
                itemsProds.clear();
                publishProgress(FILL_PRODS);

            }

//+++ Verificar facturación
            String band_facturacion = "";
            // Only order type 1 is filtered: when the first tab_config row has band_facturacion
            // "s" in either case and id_pais is neither 3 nor 5, products whose category has an
            // empty cve_sat are left out.
            if (this.id_tpoPed ==  1) {
                sql = "SELECT band_facturacion, id_pais FROM tab_config";
                c = db.rawQuery(sql, null);
                if (c.moveToFirst()) {
                    if (c.getString(c.getColumnIndexOrThrow("band_facturacion")).equalsIgnoreCase("s") && c.getInt(c.getColumnIndexOrThrow("id_pais")) != 3 && c.getInt(c.getColumnIndexOrThrow("id_pais")) != 5)
                        band_facturacion = " AND C.cve_sat <> '' \n";
                }
                c.close();
            }
//---

//+++ Tipo de Pedido
            String band_productos = "";
            // The type 2 clause holds a placeholder that is appended after the two search
            // placeholders, so its argument must be bound after them, as the code below does.
            switch (this.id_tpoPed) {
                case 1:
                    band_productos = band_productos.concat(" AND P.id_tpoProd = 1 \n");
                    break;
                case 2:
                    band_productos = band_productos.concat(" AND P.id_tpoProd = 2 AND cod_barras_prod = ? \n");
                    break;
            }
//---

//+++ Query Productos
            if (this.id_cat >= 0) {
                List<String> args = new ArrayList<>();
                // Each price prefers the tab_productosTemp value (PP) over tab_productos (P) for
                // the customer's price column, spliced in by name because placeholders bind only
                // values. precio_venta adds the three tax amounts to that price: a price of 100
                // with rates 0.16, 0.08 and 0 gives 100 + 16 + 8 + 0 = 124, with iva_unit 16 and
                // ieps_unit 8. MAX(INV.fecha_inv) with GROUP BY P.id_prod makes SQLite take
                // saldo_actual from each product's latest inventory row, and 0 when there is none.
                sql = "SELECT P.id_prod, cve_prod, nom_prod, imagen_prod, IFNULL(PP." + venta.app.vta.precio_unit + ", P." + venta.app.vta.precio_unit + ") as precio_unit, " +
                        "     (IFNULL(PP." + venta.app.vta.precio_unit + ", P." + venta.app.vta.precio_unit + ") + " +
                        "( IFNULL(PP." + venta.app.vta.precio_unit + ", P." + venta.app.vta.precio_unit + ") * IFNULL(I.porcentaje_iva, 0.0) ) " +
                        "        + ( IFNULL(PP." + venta.app.vta.precio_unit + ", P." + venta.app.vta.precio_unit + ") * IFNULL(II.porcentaje_iva, 0.0) ) " +
                        "       + ( IFNULL(PP." + venta.app.vta.precio_unit + ", P." + venta.app.vta.precio_unit + ") * IFNULL(III.porcentaje_iva, 0.0) ) ) AS precio_venta, \n" +
                        "    ( IFNULL(PP." + venta.app.vta.precio_unit + ", P." + venta.app.vta.precio_unit + ") * IFNULL(I.porcentaje_iva, 0.0) ) AS iva_unit, " +
                        "IFNULL(I.porcentaje_iva, 0.0) AS porc_iva, \n" +
                        "    ( IFNULL(PP." + venta.app.vta.precio_unit + ", P." + venta.app.vta.precio_unit + ") * IFNULL(II.porcentaje_iva, 0.0) ) AS ieps_unit, " +
                        "IFNULL(II.porcentaje_iva, 0.0) AS porc_ieps, \n" +
                        "    ( IFNULL(PP." + venta.app.vta.precio_unit + ", P." + venta.app.vta.precio_unit + ") * IFNULL(III.porcentaje_iva, 0.0) ) AS isr_unit, " +
                        "IFNULL(III.porcentaje_iva, 0.0) AS porc_isr, \n" +
                        "    P.id_unidad, cve_unidad, P.num_modificadores, \n" +
                        "    P.band_comentario_venta, P.concepto_comentario, P.band_precio_manual, P.band_precio_con_iva, P.precio_costo, " +
                        "\r\n    IFNULL(INV.saldo_actual, 0) AS saldo_actual, MAX(INV.fecha_inv) \r\n" +
                        "FROM tab_productos P \n" +
                        "  LEFT JOIN tab_ivas I ON P.id_iva = I.id_iva AND I.id_sinc <> 5" +
                        " \r\n  LEFT JOIN tab_ivas II ON P.id_ieps = II.id_iva AND II.id_sinc <> 5" +
                        " \r\n  LEFT JOIN tab_ivas III ON P.id_isr = III.id_iva AND III.id_sinc <> 5" +
                        " \r\n  INNER JOIN tab_categorias C ON P.id_cat = C.id_cat AND C.id_sinc <> 5 \n" +
                        "  INNER JOIN tab_unidadMedida U ON P.id_unidad = U.id_unidad" +
                        " \r\n   LEFT JOIN tab_inventarios_prod INV ON P.id_prod = INV.id_prod" +
                        " \r\n   LEFT JOIN tab_productosTemp PP ON P.id_prod = PP.id_prod" +
                        " \r\nWHERE P.id_sinc <> 5 \n";
                // Outside type 2, a product needs a positive base price in P or band_precio_manual
                // "s"; a PP override does not count for this test.
                if (this.id_tpoPed != 2)
                    sql += " and (P." + venta.app.vta.precio_unit + " > 0.0 OR P.band_precio_manual = 's') \n";
                // id_cat is an int, so it is inlined rather than bound.
                if (this.id_cat > 0)
                    sql += " AND P.id_cat = " + this.id_cat + " \n";     //:: Categorías
                // In agregar mode the name or barcode must match exactly; otherwise either may
                // contain the text anywhere. The same text fills both placeholders.
                if (descripcion.length() > 0) {
                    if (agregar)
                        sql += " AND ( \r\n      P.nom_prod = ?   \r\n   OR P.cod_barras_prod = ?   \r\n) ";
                    else
                        sql += " AND ( \r\n      P.nom_prod LIKE '%' || ? || '%'   \r\n   OR P.cod_barras_prod LIKE '%' || ? || '%'   \r\n) ";
                    args.add(descripcion);
                    args.add(descripcion);
                }

                sql += band_facturacion + band_productos;
                if (this.id_tpoPed == 2)
                    args.add(String.valueOf(venta.app.vta.productoCategory));
                // Each appended clause ends in a space or newline, so GROUP BY always joins
                // cleanly after the last filter.
                sql += "GROUP BY P.id_prod \nORDER BY P.cve_prod";

                c = db.rawQuery(sql, args.toArray(new String[0]));
                // Browse mode collects every row as a normal list entry (type 1) for the grid.
                if (!agregar) {
                    while (c.moveToNext()) {

                        itemsProds.add(new BeanVtaProd(
                                c.getInt(c.getColumnIndexOrThrow("id_prod")),
                                c.getString(c.getColumnIndexOrThrow("cve_prod")),
                                c.getString(c.getColumnIndexOrThrow("nom_prod")),
                                c.getString(c.getColumnIndexOrThrow("imagen_prod")),
                                c.getDouble(c.getColumnIndexOrThrow("precio_unit")),
                                c.getDouble(c.getColumnIndexOrThrow("porc_iva")),
                                c.getDouble(c.getColumnIndexOrThrow("iva_unit")),
                                c.getDouble(c.getColumnIndexOrThrow("porc_ieps")),
                                c.getDouble(c.getColumnIndexOrThrow("ieps_unit")),
                                c.getDouble(c.getColumnIndexOrThrow("porc_isr")),
                                c.getDouble(c.getColumnIndexOrThrow("isr_unit")),
                                c.getDouble(c.getColumnIndexOrThrow("precio_venta")),
                                c.getInt(c.getColumnIndexOrThrow("id_unidad")),
                                c.getString(c.getColumnIndexOrThrow("cve_unidad")),
                                c.getInt(c.getColumnIndexOrThrow("num_modificadores")),
                                1,  //LISTA NORMAL
                                c.getString(c.getColumnIndexOrThrow("band_comentario_venta")),
                                c.getString(c.getColumnIndexOrThrow("concepto_comentario")),
                                c.getString(c.getColumnIndexOrThrow("band_precio_manual")),
                                c.getString(c.getColumnIndexOrThrow("band_precio_con_iva")),
                                c.getDouble(c.getColumnIndexOrThrow("precio_costo")),
                                c.getDouble(c.getColumnIndexOrThrow("saldo_actual"))
                        ));
                    }
                    c.close();
                } else {    //Agregarlo por Búsqueda local o codigo de barras
                    // Only the first row, the one with the lowest cve_prod, is kept; a package
                    // matched below replaces it.
                    if (c.moveToFirst()) {
                        itemsScann = new BeanVtaProd(
                                c.getInt(c.getColumnIndexOrThrow("id_prod")),
                                c.getString(c.getColumnIndexOrThrow("cve_prod")),
                                c.getString(c.getColumnIndexOrThrow("nom_prod")),
                                c.getString(c.getColumnIndexOrThrow("imagen_prod")),
                                c.getDouble(c.getColumnIndexOrThrow("precio_unit")),
                                c.getDouble(c.getColumnIndexOrThrow("porc_iva")),
                                c.getDouble(c.getColumnIndexOrThrow("iva_unit")),
                                c.getDouble(c.getColumnIndexOrThrow("porc_ieps")),
                                c.getDouble(c.getColumnIndexOrThrow("ieps_unit")),
                                c.getDouble(c.getColumnIndexOrThrow("porc_isr")),
                                c.getDouble(c.getColumnIndexOrThrow("isr_unit")),
                                c.getDouble(c.getColumnIndexOrThrow("precio_venta")),
                                c.getInt(c.getColumnIndexOrThrow("id_unidad")),
                                c.getString(c.getColumnIndexOrThrow("cve_unidad")),
                                c.getInt(c.getColumnIndexOrThrow("num_modificadores")),
                                1, //LISTA NORMAL
                                c.getString(c.getColumnIndexOrThrow("band_comentario_venta")),
                                c.getString(c.getColumnIndexOrThrow("concepto_comentario")),
                                c.getString(c.getColumnIndexOrThrow("band_precio_manual")),
                                c.getString(c.getColumnIndexOrThrow("band_precio_con_iva")),
                                c.getDouble(c.getColumnIndexOrThrow("precio_costo")),
                                c.getDouble(c.getColumnIndexOrThrow("saldo_actual"))
                        );
                    }
                    c.close();
                }
            }
//---

//+++ Query Paquetes
            if (this.id_cat <= 0) { //:: Paquetes o Todos
                String[] args_paquete = null;
                sql = "SELECT id_paquete, cve_paquete, nom_paquete, imagen_paquete, precio_paquete \nFROM tab_paquetes WHERE id_sinc <> 5 \r\n";
                // Uses the same exact-or-contains search on the package name and barcode; no
                // order-type or invoicing filter applies to packages.
                if (descripcion.length() > 0) {
                    sql += (agregar ?
                            " AND ( \r\n      nom_paquete = ?   \r\n   OR cod_barras_paquete = ?   \r\n) " :
                            " AND ( \r\n      nom_paquete LIKE '%' || ? || '%'   \r\n   OR cod_barras_paquete LIKE '%' || ? || '%'   \r\n) ");
                    args_paquete = new String[]{descripcion, descripcion};
                }

                sql += "ORDER BY nom_paquete";
                c = db.rawQuery(sql, args_paquete);
                if (!agregar) {
                    while (c.moveToNext()) {
                            int id_paquete = c.getInt(c.getColumnIndexOrThrow("id_paquete"));
                            // Each package's stock is computed from its components with a separate
                            // query while the package cursor is still open.
                            double cant = buscarInventarioPaquetes(db, id_paquete);

                            itemsProds.add(new BeanVtaProd(
                                    id_paquete,
                                    c.getString(c.getColumnIndexOrThrow("cve_paquete")),
                                    c.getString(c.getColumnIndexOrThrow("nom_paquete")),
                                    c.getString(c.getColumnIndexOrThrow("imagen_paquete")),
                                    c.getDouble(c.getColumnIndexOrThrow("precio_paquete")),
                                    2,  //LISTA PAQUETES
                                    cant
                            ));

                    }
                    c.close();
                } else {    //Agregarlo por Búsqueda local o codigo de barras
                    // When both a product and a package match, the package is kept because it is
                    // assigned last.
                    if (c.moveToFirst()) {
                        int id_paquete = c.getInt(c.getColumnIndexOrThrow("id_paquete"));
                        double cant = buscarInventarioPaquetes(db, id_paquete);

                            itemsScann = new BeanVtaProd(
                                    id_paquete,
                                    c.getString(c.getColumnIndexOrThrow("cve_paquete")),
                                    c.getString(c.getColumnIndexOrThrow("nom_paquete")),
                                    c.getString(c.getColumnIndexOrThrow("imagen_paquete")),
                                    c.getDouble(c.getColumnIndexOrThrow("precio_paquete")),
                                    2,  //LISTA PAQUETES
                                    cant
                            );

                    }
                    c.close();
                }
            }
//---

            if (!agregar) {
                publishProgress(FILL_PRODS);
            }
        }

        // Reached only after every cursor above has been closed.
        DatabaseManager.getInstance().closeDatabase();

        // onPostExecute does not read this value.
        return true;
    }

    //Existencia disponible del paquete: 0 si algún producto no alcanza la cantidad requerida
    public double buscarInventarioPaquetes(SQLiteDatabase db, int id_paquete) {
        double cant = 0;
        // The subquery keeps, for each product, the inventory row with the highest id_inv;
        // components without inventory count with stock 0. Rows are returned lowest stock first.
        String sql = "SELECT p.id_prod, p.cantidad, ifnull(i.saldo_actual, 0) as saldo_actual  \r\n" +
                "FROM tab_detpaquetes p     \r\n" +
                "   LEFT JOIN(      \r\n        select saldo_actual, id_prod from tab_inventarios_prod where id_inv in(select max(id_inv) from tab_inventarios_prod group by id_prod)       \r\n" +
                ") i ON p.id_prod = i.id_prod       \r\n" +
                "WHERE p.id_paquete = " + id_paquete + "    \r\n" +
                "ORDER BY i.saldo_actual";

        Cursor c = db.rawQuery(sql, null);
        int s = 0;
        // Gives the lowest number of whole packages that each component's stock allows, or 0 as
        // soon as any component has less than its required cantidad. Stocks 3 (needs 1) and 10
        // (needs 2) give 3; stock 1 (needs 2) gives 0. A package with no components also gives 0.
        while (c.moveToNext()) {
            double saldo = c.getDouble(c.getColumnIndexOrThrow("saldo_actual"));
            double cant2 = c.getDouble(c.getColumnIndexOrThrow("cantidad"));
            // A cantidad of 0 or less with enough stock passes the raw saldo through unrounded,
            // e.g. saldo 4.5 with cantidad 0 gives 4.5.
            double posibles = saldo < cant2 ? 0.0 : (cant2 > 0 ? Math.floor(saldo / cant2) : saldo);
            // s flags the first row so that its value seeds the minimum, since cant starts at 0.
            if (s == 0 || posibles < cant) {
                cant = posibles;
            }
            s++;
        }
        c.close();

        return cant;
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
        // Runs on the UI thread; each stage code refreshes one widget from data prepared in the
        // background.
        switch (values[0]) {
            case FILL_EMPV:
                venta.txtCliente.setText(venta.app.vta.nom_empv);
                break;
            case FILL_CATEG:
                venta.adapterCateg.notifyDataSetChanged(itemsCateg);
                break;
            case FILL_PRODS:
                venta.adapterProd.notifyDataSetChanged(itemsProds);
                break;
        }
    }

    @Override
    protected void onPostExecute(Boolean result) {
        super.onPostExecute(result);
        // In browse mode there is nothing left to do, since the grid was updated through progress
        // calls.
        if (agregar) {  //Enviar el producto encontrado a la venta
            if(itemsScann == null){
                // Toast type 2 reports that no product or package matched, and the sale is left
                // unchanged.
                venta.context.app.setToast(venta.context, 2, venta.getString(R.string.el_producto_no_existe));
                return;
            }

            // Hands the matched product or package to the screen to be added to the sale.
            venta.selectedProd(itemsScann);
        }
    }
}
