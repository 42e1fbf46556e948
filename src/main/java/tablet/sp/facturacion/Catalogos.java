/*
 * Fills three billing catalog tables in the given SQLite database with fixed rows as soon as an
 * instance is built; the constructor does all the work and nothing else is exposed. One date from
 * FechaManager is read once into fecha_sinc and stamped on every row, with id_sinc set to 1. The
 * first catalog is chosen by the id_pais value read from tab_config, while the payment-method and
 * tax-regime catalogs are the same for every configuration. Every visible description comes from a
 * string resource, so the stored text follows the device locale at the time of construction.
 */
package tablet.sp.facturacion;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import tablet.sp.R;
import tablet.sp.utils.FechaManager;

/**
 * Seeds catalog data as a side effect of construction, so creating an instance with a writable
 * database is the whole use of the class. Each call writes the same ids again, and whether that
 * duplicates or overwrites rows depends on the keys of the target tables.
 */
public class Catalogos {

    /**
     * Used only to look up string resources for the description columns. It is kept as a field
     * because all three seeding methods read it.
     */
    private Context context;
    /**
     * Target of every read and write in this class. It must already hold tab_config,
     * tab_factura_cfdi, tab_factura_metodoPago and tab_factura_regimenFiscal, or rawQuery and
     * execSQL throw SQLException.
     */
    private SQLiteDatabase db;
    /**
     * Timestamp shared by every row this instance writes. It is set once in the constructor before
     * any insert, so all three catalogs get an identical fecha_sinc even if the work crosses a
     * second boundary.
     */
    private String fecha_sinc;

    /**
     * Runs the three seeding steps in a fixed order. The shown code opens no transaction, so if an
     * insert throws partway, any row written before it stays in the database and the constructor
     * propagates the exception.
     */
    public Catalogos(Context context, SQLiteDatabase db) {
        this.context = context;
        this.db = db;
        // Must come before the seeding calls, because each of them puts this field into its SQL.
        // If it were assigned later, the concatenated text would contain the word null and
        // DATETIME('null') would store NULL.
        fecha_sinc = FechaManager.getdate();
        // Depends on tab_config already holding its row. When that table is empty, the default
        // country 1 is used and the non-5 catalog is written.
        usos_cfdi();
        this.metodos_pago();
        regimenFiscal();
    }

    /**
     * Seeds tab_factura_cfdi with one of two fixed sets, chosen by id_pais. Country 5 gets 12 rows
     * (ids 1 to 12) after the table is cleared. Any other value gets 23 rows (ids 1 to 23) written
     * over whatever is already there, because that branch has no DELETE.
     */
    private void usos_cfdi() {
        // Fallback for an empty tab_config. In that case moveToFirst returns false and the non-5
        // branch runs.
        int pais = 1;
        String query = "SELECT * FROM tab_config";
        // Reads only the first row. If tab_config holds several rows, the others are ignored.
        Cursor cursor = db.rawQuery(query, null);
        if (cursor.moveToFirst()) {
            // getColumnIndexOrThrow throws IllegalArgumentException when the column is absent. A
            // missing id_pais column therefore stops construction before any row is written.
            pais = cursor.getInt(cursor.getColumnIndexOrThrow("id_pais"));
        }
        cursor.close();

        // Country 5 replaces the whole catalog with its own receipt types
        if (pais == 5) {
            // Clears every row first. If id_cfdi is the key, this removes ids 13 to 23 left over
            // from the larger non-5 set; INSERT OR REPLACE alone would leave them, since only
            // conflicting rows are replaced.
            db.execSQL("DELETE FROM  tab_factura_cfdi");

            // Each description is spliced between single quotes in the SQL text, so every string
            // resource used here must not contain an apostrophe. A translation with one would end
            // the literal early, and execSQL would throw SQLException.
            db.execSQL("INSERT OR REPLACE INTO tab_factura_cfdi(id_cfdi, cve_cfdi, descripcion_cfdi, " +
                    "band_fisica, band_moral, id_sinc, fecha_sinc) " +
                    "VALUES(1, 'B01', '" + context.getString(R.string.factura_de_credito_fiscal) + "', 's', " +
                    "'s', 1, DATETIME('" + fecha_sinc + "'))");
            db.execSQL("INSERT OR REPLACE INTO tab_factura_cfdi(id_cfdi, cve_cfdi, descripcion_cfdi, " +
                    "band_fisica, band_moral, id_sinc, fecha_sinc) " +
                    "VALUES(2, 'B02', '" + context.getString(R.string.factura_de_consumo) + "', 's', " +
                    "'s', 1, DATETIME('" + fecha_sinc + "'))");
            db.execSQL("INSERT OR REPLACE INTO tab_factura_cfdi(id_cfdi, cve_cfdi, descripcion_cfdi, " +
                    "band_fisica, band_moral, id_sinc, fecha_sinc) " +
                    "VALUES(3, 'B03', '" + context.getString(R.string.nota_de_debito) + "', 's', " +
                    "'s', 1, DATETIME('" + fecha_sinc + "'))");
            db.execSQL("INSERT OR REPLACE INTO tab_factura_cfdi(id_cfdi, cve_cfdi, descripcion_cfdi, " +
                    "band_fisica, band_moral, id_sinc, fecha_sinc) " +
                    "VALUES(4, 'B04', '" + context.getString(R.string.notas_de_credito) + "', 's', " +
                    "'s', 1, DATETIME('" + fecha_sinc + "'))");
            db.execSQL("INSERT OR REPLACE INTO tab_factura_cfdi(id_cfdi, cve_cfdi, descripcion_cfdi, " +
                    "band_fisica, band_moral, id_sinc, fecha_sinc) " +
                    "VALUES(5, 'B11', '" + context.getString(R.string.comprobante_de_compras) + "', 's', " +
                    "'s', 1, DATETIME('" + fecha_sinc + "'))");

            // The ids keep counting up by one, while the cve_cfdi codes jump from B04 to B11. The
            // id sequence and the code sequence must not be treated as aligned.
            db.execSQL("INSERT OR REPLACE INTO tab_factura_cfdi(id_cfdi, cve_cfdi, descripcion_cfdi, " +
                    "band_fisica, band_moral, id_sinc, fecha_sinc) " +
                    "VALUES(6, 'B12', '" + context.getString(R.string.registro_unico_de_ingresos) + "', 's', " +
                    "'s', 1, DATETIME('" + fecha_sinc + "'))");
            db.execSQL("INSERT OR REPLACE INTO tab_factura_cfdi(id_cfdi, cve_cfdi, descripcion_cfdi, " +
                    "band_fisica, band_moral, id_sinc, fecha_sinc) " +
                    "VALUES(7, 'B13', '" + context.getString(R.string.comprobante_para_gastos_menores) + "', 's', " +
                    "'s', 1, DATETIME('" + fecha_sinc + "'))");

            db.execSQL("INSERT OR REPLACE INTO tab_factura_cfdi(id_cfdi, cve_cfdi, descripcion_cfdi, " +
                    "band_fisica, band_moral, id_sinc, fecha_sinc) " +
                    "VALUES(8, 'B14', '" + context.getString(R.string.comprobante_de_regimenes_especiales) + "', 's', " +
                    "'s', 1, DATETIME('" + fecha_sinc + "'))");

            db.execSQL("INSERT OR REPLACE INTO tab_factura_cfdi(id_cfdi, cve_cfdi, descripcion_cfdi, " +
                    "band_fisica, band_moral, id_sinc, fecha_sinc) " +
                    "VALUES(9, 'B15', '" + context.getString(R.string.comprobante_gubernamental) + "', 's', " +
                    "'s', 1, DATETIME('" + fecha_sinc + "'))");

            db.execSQL("INSERT OR REPLACE INTO tab_factura_cfdi(id_cfdi, cve_cfdi, descripcion_cfdi, " +
                    "band_fisica, band_moral, id_sinc, fecha_sinc) " +
                    "VALUES(10, 'B16', '" + context.getString(R.string.comprobante_para_exportaciones) + "', 's', " +
                    "'s', 1, DATETIME('" + fecha_sinc + "'))");

            db.execSQL("INSERT OR REPLACE INTO tab_factura_cfdi(id_cfdi, cve_cfdi, descripcion_cfdi, " +
                    "band_fisica, band_moral, id_sinc, fecha_sinc) " +
                    "VALUES(11, 'B17', '" + context.getString(R.string.comprobante_para_pagos_al_exterior) + "', 's', " +
                    "'s', 1, DATETIME('" + fecha_sinc + "'))");

            // The last row of this set and the only one flagged 's' for band_fisica but 'n' for
            // band_moral. Rows 1 to 11 carry 's' in both flags.
            db.execSQL("INSERT OR REPLACE INTO tab_factura_cfdi(id_cfdi, cve_cfdi, descripcion_cfdi, " +
                    "band_fisica, band_moral, id_sinc, fecha_sinc) " +
                    "VALUES(12, 'e-CF', '" + context.getString(R.string.comprobante_fiscal_electronico) + "', 's', " +
                    "'n', 1, DATETIME('" + fecha_sinc + "'))");


        } else {

            // Unlike the country-5 branch, nothing is deleted first. With id_cfdi as key, ids 1 to
            // 12 written earlier by the other branch are overwritten here, because this set covers
            // ids 1 to 23.
            db.execSQL("INSERT OR REPLACE INTO tab_factura_cfdi(id_cfdi, cve_cfdi, descripcion_cfdi, " +
                    "band_fisica, band_moral, id_sinc, fecha_sinc) " +
                    "VALUES(1, 'G01', '" + context.getString(R.string.adquisicion_de_mercancias) + "', 's', " +
                    "'s', 1, DATETIME('" + fecha_sinc + "'))");
            db.execSQL("INSERT OR REPLACE INTO tab_factura_cfdi(id_cfdi, cve_cfdi, descripcion_cfdi, " +
                    "band_fisica, band_moral, id_sinc, fecha_sinc) " +
                    "VALUES(2, 'G02', '" + context.getString(R.string.devoluciones_descuentos_o_bonificaciones) + "', 's', " +
                    "'s', 1, DATETIME('" + fecha_sinc + "'))");
            db.execSQL("INSERT OR REPLACE INTO tab_factura_cfdi(id_cfdi, cve_cfdi, descripcion_cfdi, " +
                    "band_fisica, band_moral, id_sinc, fecha_sinc) " +
                    "VALUES(3, 'G03', '" + context.getString(R.string.gastos_en_general) + "', 's', " +
                    "'s', 1, DATETIME('" + fecha_sinc + "'))");
            db.execSQL("INSERT OR REPLACE INTO tab_factura_cfdi(id_cfdi, cve_cfdi, descripcion_cfdi, " +
                    "band_fisica, band_moral, id_sinc, fecha_sinc) " +
                    "VALUES(4, 'I01', '" + context.getString(R.string.construcciones) + "', 's', " +
                    "'s', 1, DATETIME('" + fecha_sinc + "'))");
            db.execSQL("INSERT OR REPLACE INTO tab_factura_cfdi(id_cfdi, cve_cfdi, descripcion_cfdi, " +
                    "band_fisica, band_moral, id_sinc, fecha_sinc) " +
                    "VALUES(5, 'I02', '" + context.getString(R.string.mobiliario_y_equipo_de_oficina_por_invernsiones) + "', 's', " +
                    "'s', 1, DATETIME('" + fecha_sinc + "'))");

            db.execSQL("INSERT OR REPLACE INTO tab_factura_cfdi(id_cfdi, cve_cfdi, descripcion_cfdi, " +
                    "band_fisica, band_moral, id_sinc, fecha_sinc) " +
                    "VALUES(6, 'I03', '" + context.getString(R.string.equipo_de_transporte) + "', 's', " +
                    "'s', 1, DATETIME('" + fecha_sinc + "'))");
            db.execSQL("INSERT OR REPLACE INTO tab_factura_cfdi(id_cfdi, cve_cfdi, descripcion_cfdi, " +
                    "band_fisica, band_moral, id_sinc, fecha_sinc) " +
                    "VALUES(7, 'I04', '" + context.getString(R.string.equipo_de_computo_y_accesorios) + "', 's', " +
                    "'s', 1, DATETIME('" + fecha_sinc + "'))");
            db.execSQL("INSERT OR REPLACE INTO tab_factura_cfdi(id_cfdi, cve_cfdi, descripcion_cfdi, " +
                    "band_fisica, band_moral, id_sinc, fecha_sinc) " +
                    "VALUES(8, 'I05', '" + context.getString(R.string.dados_troqueles_moldes_matrices_herramental) + "', 's', " +
                    "'s', 1, DATETIME('" + fecha_sinc + "'))");
            db.execSQL("INSERT OR REPLACE INTO tab_factura_cfdi(id_cfdi, cve_cfdi, descripcion_cfdi, " +
                    "band_fisica, band_moral, id_sinc, fecha_sinc) " +
                    "VALUES(9, 'I06', '" + context.getString(R.string.comunicaciones_telefonicas) + "', 's', " +
                    "'s', 1, DATETIME('" + fecha_sinc + "'))");

            db.execSQL("INSERT OR REPLACE INTO tab_factura_cfdi(id_cfdi, cve_cfdi, descripcion_cfdi, " +
                    "band_fisica, band_moral, id_sinc, fecha_sinc) " +
                    "VALUES(10, 'I07', '" + context.getString(R.string.comunicaciones_satelitales) + "', 's', " +
                    "'s', 1, DATETIME('" + fecha_sinc + "'))");
            db.execSQL("INSERT OR REPLACE INTO tab_factura_cfdi(id_cfdi, cve_cfdi, descripcion_cfdi, " +
                    "band_fisica, band_moral, id_sinc, fecha_sinc) " +
                    "VALUES(11, 'I08', '" + context.getString(R.string.otra_maquinaria_y_equipo) + "', 's', " +
                    "'s', 1, DATETIME('" + fecha_sinc + "'))");
            // Ids 12 to 21 (codes D01 to D10) are the only rows of this set with band_moral set to
            // 'n'. Every other row has 's' in both flags.
            db.execSQL("INSERT OR REPLACE INTO tab_factura_cfdi(id_cfdi, cve_cfdi, descripcion_cfdi, " +
                    "band_fisica, band_moral, id_sinc, fecha_sinc) " +
                    "VALUES(12, 'D01', '" + context.getString(R.string.honorarios_medicos_dentales_y_gastos_hospitalarios) + "', 's', " +
                    "'n', 1, DATETIME('" + fecha_sinc + "'))");

            db.execSQL("INSERT OR REPLACE INTO tab_factura_cfdi(id_cfdi, cve_cfdi, descripcion_cfdi, " +
                    "band_fisica, band_moral, id_sinc, fecha_sinc) " +
                    "VALUES(13, 'D02', '" + context.getString(R.string.gastos_medicos_por_incapacidad_o_discapacidad) + "', 's', " +
                    "'n', 1, DATETIME('" + fecha_sinc + "'))");
            db.execSQL("INSERT OR REPLACE INTO tab_factura_cfdi(id_cfdi, cve_cfdi, descripcion_cfdi, " +
                    "band_fisica, band_moral, id_sinc, fecha_sinc) " +
                    "VALUES(14, 'D03', '" + context.getString(R.string.gastos_funerales) + "', 's', " +
                    "'n', 1, DATETIME('" + fecha_sinc + "'))");
            db.execSQL("INSERT OR REPLACE INTO tab_factura_cfdi(id_cfdi, cve_cfdi, descripcion_cfdi, " +
                    "band_fisica, band_moral, id_sinc, fecha_sinc) " +
                    "VALUES(15, 'D04', '" + context.getString(R.string.donativos) + "', 's', " +
                    "'n', 1, DATETIME('" + fecha_sinc + "'))");
            db.execSQL("INSERT OR REPLACE INTO tab_factura_cfdi(id_cfdi, cve_cfdi, descripcion_cfdi, " +
                    "band_fisica, band_moral, id_sinc, fecha_sinc) " +
                    "VALUES(16, 'D05', '" + context.getString(R.string.intereses_reales_efectivamente_pagados_por_creditos_hipotecarios) + "', 's', " +
                    "'n', 1, DATETIME('" + fecha_sinc + "'))");

            db.execSQL("INSERT OR REPLACE INTO tab_factura_cfdi(id_cfdi, cve_cfdi, descripcion_cfdi, " +
                    "band_fisica, band_moral, id_sinc, fecha_sinc) " +
                    "VALUES(17, 'D06', '" + context.getString(R.string.aportaciones_voluntarias_al_sar) + "', 's', " +
                    "'n', 1, DATETIME('" + fecha_sinc + "'))");
            db.execSQL("INSERT OR REPLACE INTO tab_factura_cfdi(id_cfdi, cve_cfdi, descripcion_cfdi, " +
                    "band_fisica, band_moral, id_sinc, fecha_sinc) " +
                    "VALUES(18, 'D07', '" + context.getString(R.string.primas_por_seguros_de_gastos_medicos) + "', 's', " +
                    "'n', 1, DATETIME('" + fecha_sinc + "'))");
            db.execSQL("INSERT OR REPLACE INTO tab_factura_cfdi(id_cfdi, cve_cfdi, descripcion_cfdi, " +
                    "band_fisica, band_moral, id_sinc, fecha_sinc) " +
                    "VALUES(19, 'D08', '" + context.getString(R.string.gastos_de_transportacion_escolar_obligatoria) + "', 's', " +
                    "'n', 1, DATETIME('" + fecha_sinc + "'))");
            db.execSQL("INSERT OR REPLACE INTO tab_factura_cfdi(id_cfdi, cve_cfdi, descripcion_cfdi, " +
                    "band_fisica, band_moral, id_sinc, fecha_sinc) " +
                    "VALUES(20, 'D09', '" + context.getString(R.string.depositos_en_cuentas_para_el_ahorro_primas_que_tengan_como_base_planes_de_pensiones) + "', 's', " +
                    "'n', 1, DATETIME('" + fecha_sinc + "'))");
            db.execSQL("INSERT OR REPLACE INTO tab_factura_cfdi(id_cfdi, cve_cfdi, descripcion_cfdi, " +
                    "band_fisica, band_moral, id_sinc, fecha_sinc) " +
                    "VALUES(21, 'D10', '" + context.getString(R.string.pagos_por_servicios_educativos) + "', 's', " +
                    "'n', 1, DATETIME('" + fecha_sinc + "'))");

            // Rows 22 and 23 return to 's' in both flags. Together with rows 1 to 11, that makes
            // 13 of the 23 rows usable under both flags.
            db.execSQL("INSERT OR REPLACE INTO tab_factura_cfdi(id_cfdi, cve_cfdi, descripcion_cfdi, " +
                    "band_fisica, band_moral, id_sinc, fecha_sinc) " +
                    "VALUES(22, 'P01', '" + context.getString(R.string.por_definir) + "', 's', " +
                    "'s', 1, DATETIME('" + fecha_sinc + "'))");

            // The same sin_efectos_fiscales resource and the code S01 are used again by the regime
            // catalog. Changing that string changes the description in both tables.
            db.execSQL("INSERT OR REPLACE INTO tab_factura_cfdi(id_cfdi, cve_cfdi, descripcion_cfdi, " +
                    "band_fisica, band_moral, id_sinc, fecha_sinc) " +
                    "VALUES(23, 'S01', '" + context.getString(R.string.sin_efectos_fiscales) + "', 's', " +
                    "'s', 1, DATETIME('" + fecha_sinc + "'))");

        }
    }

    /**
     * Always writes the same two rows, ids 1 and 2, whatever the country. There is no DELETE, so
     * any other rows already in tab_factura_metodoPago stay untouched.
     */
    private void metodos_pago() {
        // This table has no band_fisica or band_moral columns in the insert, unlike the other two
        // catalogs, so only the key, name and sync columns are set.
        db.execSQL("INSERT OR REPLACE INTO tab_factura_metodoPago(id_metodo, cve_metodo, nom_metodo, " +
                "id_sinc, fecha_sinc) VALUES(1, 'PUE', '" + context.getString(R.string.pago_en_una_sola_exhibicion) + "', " +
                "1, DATETIME('" + fecha_sinc + "'))");
        db.execSQL("INSERT OR REPLACE INTO tab_factura_metodoPago(id_metodo, cve_metodo, nom_metodo, " +
                "id_sinc, fecha_sinc) VALUES(2, 'PPD', '" + context.getString(R.string.pago_en_parcialidades_o_diferido) + "', " +
                "1, DATETIME('" + fecha_sinc + "'))");
    }

    /**
     * Seeds tab_factura_regimenFiscal with 23 rows, ids 1 to 23, for every country; id_pais is not
     * consulted here. Nothing is deleted first, so rows with other keys stay in the table.
     */
    private void regimenFiscal() {
        // The flags mark which party type a regime applies to: here band_fisica 'n' and band_moral
        // 's'. Rows 7, 14, 22 and 23 are the only ones with 's' in both flags.
        db.execSQL("INSERT OR REPLACE INTO tab_factura_regimenFiscal(id_regimen, cve_regimen, nom_regimen, " +
                "band_fisica, band_moral, id_sinc, fecha_sinc) VALUES(1, '601', '" + context.getString(R.string.general_de_la_ley_personas_morales) + "', 'n', 's', " +
                "1, DATETIME('" + fecha_sinc + "'))");
        db.execSQL("INSERT OR REPLACE INTO tab_factura_regimenFiscal(id_regimen, cve_regimen, nom_regimen, " +
                "band_fisica, band_moral, id_sinc, fecha_sinc) VALUES(2, '603', '" + context.getString(R.string.personas_morales_con_fines_no_lucrativos) + "', 'n', 's', " +
                "1, DATETIME('" + fecha_sinc + "'))");
        db.execSQL("INSERT OR REPLACE INTO tab_factura_regimenFiscal(id_regimen, cve_regimen, nom_regimen, " +
                "band_fisica, band_moral, id_sinc, fecha_sinc) VALUES(3, '605', '" + context.getString(R.string.sueldos_y_salarios_e_ingresos_asimilados_a_salarios) + "', 's', 'n', " +
                "1, DATETIME('" + fecha_sinc + "'))");
        db.execSQL("INSERT OR REPLACE INTO tab_factura_regimenFiscal(id_regimen, cve_regimen, nom_regimen, " +
                "band_fisica, band_moral, id_sinc, fecha_sinc) VALUES(4, '606', '" + context.getString(R.string.arrendamiento) + "', 's', 'n', " +
                "1, DATETIME('" + fecha_sinc + "'))");
        db.execSQL("INSERT OR REPLACE INTO tab_factura_regimenFiscal(id_regimen, cve_regimen, nom_regimen, " +
                "band_fisica, band_moral, id_sinc, fecha_sinc) VALUES(5, '608', '" + context.getString(R.string.demas_ingresos) + "', 's', 'n', " +
                "1, DATETIME('" + fecha_sinc + "'))");
        db.execSQL("INSERT OR REPLACE INTO tab_factura_regimenFiscal(id_regimen, cve_regimen, nom_regimen, " +
                "band_fisica, band_moral, id_sinc, fecha_sinc) VALUES(6, '609', '" + context.getString(R.string.consolidacion) + "', 'n', 's', " +
                "1, DATETIME('" + fecha_sinc + "'))");
        // One of the four rows flagged 's' for both band_fisica and band_moral; the others are ids
        // 14, 22 and 23.
        db.execSQL("INSERT OR REPLACE INTO tab_factura_regimenFiscal(id_regimen, cve_regimen, nom_regimen, " +
                "band_fisica, band_moral, id_sinc, fecha_sinc) VALUES(7, '610', '" + context.getString(R.string.residentes_en_el_extranjero_sin_establecimiento_permanente_en_mexico) + "', 's', 's', " +
                "1, DATETIME('" + fecha_sinc + "'))");
        db.execSQL("INSERT OR REPLACE INTO tab_factura_regimenFiscal(id_regimen, cve_regimen, nom_regimen, " +
                "band_fisica, band_moral, id_sinc, fecha_sinc) VALUES(8, '611', '" + context.getString(R.string.ingresos_por_dividendos) + "', 's', 'n', " +
                "1, DATETIME('" + fecha_sinc + "'))");
        db.execSQL("INSERT OR REPLACE INTO tab_factura_regimenFiscal(id_regimen, cve_regimen, nom_regimen, " +
                "band_fisica, band_moral, id_sinc, fecha_sinc) VALUES(9, '612', '" + context.getString(R.string.personas_fisicas_con_actividades_empresarialles_y_profesionales) + "', 's', 'n', " +
                "1, DATETIME('" + fecha_sinc + "'))");
        db.execSQL("INSERT OR REPLACE INTO tab_factura_regimenFiscal(id_regimen, cve_regimen, nom_regimen, " +
                "band_fisica, band_moral, id_sinc, fecha_sinc) VALUES(10, '614', '" + context.getString(R.string.ingresos_por_intereses) + "', 's', 'n', " +
                "1, DATETIME('" + fecha_sinc + "'))");

        db.execSQL("INSERT OR REPLACE INTO tab_factura_regimenFiscal(id_regimen, cve_regimen, nom_regimen, " +
                "band_fisica, band_moral, id_sinc, fecha_sinc) VALUES(11, '616', '" + context.getString(R.string.sin_obligaciones_fiscales) + "', 's', 'n', " +
                "1, DATETIME('" + fecha_sinc + "'))");
        db.execSQL("INSERT OR REPLACE INTO tab_factura_regimenFiscal(id_regimen, cve_regimen, nom_regimen, " +
                "band_fisica, band_moral, id_sinc, fecha_sinc) VALUES(12, '620', '" + context.getString(R.string.sociedades_cooperativas_de_produccion_que_optan_por_diferir_sus_ingresos) + "', 'n', 's', " +
                "1, DATETIME('" + fecha_sinc + "'))");
        db.execSQL("INSERT OR REPLACE INTO tab_factura_regimenFiscal(id_regimen, cve_regimen, nom_regimen, " +
                "band_fisica, band_moral, id_sinc, fecha_sinc) VALUES(13, '621', '" + context.getString(R.string.incorporacion_fiscal) + "', 's', 'n', " +
                "1, DATETIME('" + fecha_sinc + "'))");
        db.execSQL("INSERT OR REPLACE INTO tab_factura_regimenFiscal(id_regimen, cve_regimen, nom_regimen, " +
                "band_fisica, band_moral, id_sinc, fecha_sinc) VALUES(14, '622', '" + context.getString(R.string.actividades_agricolas_ganaderas_silvicolas_y_pesqueras) + "', 's', 's', " +
                "1, DATETIME('" + fecha_sinc + "'))");
        db.execSQL("INSERT OR REPLACE INTO tab_factura_regimenFiscal(id_regimen, cve_regimen, nom_regimen, " +
                "band_fisica, band_moral, id_sinc, fecha_sinc) VALUES(15, '623', '" + context.getString(R.string.opcional_para_grupos_de_sociedades) + "', 'n', 's', " +
                "1, DATETIME('" + fecha_sinc + "'))");
        db.execSQL("INSERT OR REPLACE INTO tab_factura_regimenFiscal(id_regimen, cve_regimen, nom_regimen, " +
                "band_fisica, band_moral, id_sinc, fecha_sinc) VALUES(16, '624', '" + context.getString(R.string.coordinados) + "', 'n', 's', " +
                "1, DATETIME('" + fecha_sinc + "'))");
        db.execSQL("INSERT OR REPLACE INTO tab_factura_regimenFiscal(id_regimen, cve_regimen, nom_regimen, " +
                "band_fisica, band_moral, id_sinc, fecha_sinc) VALUES(17, '628', '" + context.getString(R.string.hidrocarburos) + "', 'n', 's', " +
                "1, DATETIME('" + fecha_sinc + "'))");

        // From id 18 on, the cve_regimen codes are no longer in ascending order (607, 629, 630,
        // 615, S01, 626). Sorting by id_regimen and sorting by cve_regimen give different orders.
        db.execSQL("INSERT OR REPLACE INTO tab_factura_regimenFiscal(id_regimen, cve_regimen, nom_regimen, " +
                "band_fisica, band_moral, id_sinc, fecha_sinc) VALUES(18, '607', '" + context.getString(R.string.regimen_de_enajenacion_o_adquisicion_e_bienes) + "', 'n', 's', " +
                "1, DATETIME('" + fecha_sinc + "'))");
        db.execSQL("INSERT OR REPLACE INTO tab_factura_regimenFiscal(id_regimen, cve_regimen, nom_regimen, " +
                "band_fisica, band_moral, id_sinc, fecha_sinc) VALUES(19, '629', '" + context.getString(R.string.de_los_regimenes_fiscales_preferentes_y_de_las_empresas_multinacionales) + "', 's', 'n', " +
                "1, DATETIME('" + fecha_sinc + "'))");
        db.execSQL("INSERT OR REPLACE INTO tab_factura_regimenFiscal(id_regimen, cve_regimen, nom_regimen, " +
                "band_fisica, band_moral, id_sinc, fecha_sinc) VALUES(20, '630', '" + context.getString(R.string.enajenacion_de_acciones_en_bolsa_de_valores) + "', 's', 'n', " +
                "1, DATETIME('" + fecha_sinc + "'))");
        db.execSQL("INSERT OR REPLACE INTO tab_factura_regimenFiscal(id_regimen, cve_regimen, nom_regimen, " +
                "band_fisica, band_moral, id_sinc, fecha_sinc) VALUES(21, '615', '" + context.getString(R.string.regimen_de_los_ingresos_por_obtencion_de_premios) + "', 's', 'n', " +
                "1, DATETIME('" + fecha_sinc + "'))");
        // Shares its code and description resource with row 23 of the non-5 usage catalog. Here
        // both flags are 's'.
        db.execSQL("INSERT OR REPLACE INTO tab_factura_regimenFiscal(id_regimen, cve_regimen, nom_regimen, " +
                "band_fisica, band_moral, id_sinc, fecha_sinc) VALUES(22, 'S01', '" + context.getString(R.string.sin_efectos_fiscales) + "', 's', 's', " +
                "1, DATETIME('" + fecha_sinc + "'))");
        // The highest id written, 23. A new regime added with the next id would not conflict with
        // any existing row under id_regimen.
        db.execSQL("INSERT OR REPLACE INTO tab_factura_regimenFiscal(id_regimen, cve_regimen, nom_regimen, " +
                "band_fisica, band_moral, id_sinc, fecha_sinc) VALUES(23, '626', '" + context.getString(R.string.regimen_simplificado_de_confianza) + "', 's', 's', " +
                "1, DATETIME('" + fecha_sinc + "'))");
    }

}
