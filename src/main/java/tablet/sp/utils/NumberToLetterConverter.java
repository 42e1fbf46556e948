package tablet.sp.utils;

import android.content.Context;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import tablet.sp.R;

/** Convierte un numero a letras.
 */
public class NumberToLetterConverter {
    /**
     * UNIDADES covers 0 to 20, with 0 empty, so a zero units digit adds nothing. DECENAS is
     * indexed by tens digit minus 2 (twenties to nineties, then 100). CENTENAS is indexed by
     * hundreds digit minus 1 (hundreds to nine hundreds, then 1000).
     */
    private final String[] UNIDADES;
    private final String[] DECENAS;
    private final String[] CENTENAS;
    private final Context context;

    /**
     * The word tables come from string resources, so the output follows the context's language.
     */
    public NumberToLetterConverter(Context context){
        this.context = context;
        this.UNIDADES = new String[]{"", context.getString(R.string.un_), context.getString(R.string.dos_), context.getString(R.string.tres_), context.getString(R.string.cuatro_), context.getString(R.string.cinco_), context.getString(R.string.seis_), context.getString(R.string.siete_), context.getString(R.string.ocho_), context.getString(R.string.nueve_), context.getString(R.string.diez_), context.getString(R.string.once_), context.getString(R.string.doce_), context.getString(R.string.trece_), context.getString(R.string.catorce_), context.getString(R.string.quince_), context.getString(R.string.dieciseis_), context.getString(R.string.diecisiete_), context.getString(R.string.dieciocho_), context.getString(R.string.diecinueve_), context.getString(R.string.veinte_)};
        this.DECENAS = new String[]{context.getString(R.string.veinti_), context.getString(R.string.treinta_), context.getString(R.string.cuarenta_), context.getString(R.string.cincuenta_), context.getString(R.string.sesenta_), context.getString(R.string.setenta_), context.getString(R.string.ochenta_), context.getString(R.string.noventa_), context.getString(R.string.cien_)};
        this.CENTENAS = new String[]{context.getString(R.string.ciento_), context.getString(R.string.doscientos_), context.getString(R.string.trescientos_), context.getString(R.string.cuatrocientos_), context.getString(R.string.quinientos_), context.getString(R.string.seiscientos_), context.getString(R.string.setecientos_), context.getString(R.string.ochocientos_), context.getString(R.string.novecientos_), context.getString(R.string.mil_)};
    }

    /**
     * Convierte el número String a letras.
     * @param num Número con decimales a convertir en String
     * @return Número en letras
     * @throws NumberFormatException Si num != numero válido
     */
    public String convertNumberToLetter( String num , String tipo_moneda )
            throws NumberFormatException{
        return convertNumberToLetter(Double.parseDouble( num ), tipo_moneda);
    }
    /**
     * Convierte el número double a letras.
     * @param num Número con decimales a convertir
     * @return Número en letras
     * @throws NumberFormatException Si num != numero válido
     */
    private String convertNumberToLetter( double num, String tipo_moneda )
            throws NumberFormatException{
        // Builds the whole part in words, then the con text, the cents as NN/100 and tipo_moneda.
        // For example, 1234567.5 splits into the groups 1, 234 and 567 with cents "50".
        StringBuilder converted = new StringBuilder();

        DecimalFormat df = new DecimalFormat("#.##", new DecimalFormatSymbols(Locale.US));
        // DOWN truncates rather than rounds, so 12.3459 becomes 12.34.
        df.setRoundingMode(RoundingMode.DOWN);
        String format = df.format(num);
        double trunc = Double.parseDouble(format.replace(",", ""));

        // A whole part above nine digits, or a negative number, is rejected with a localized
        // message.
        if ( trunc > 999999999 ){
            throw new NumberFormatException( context.getString(R.string
                    .el_numero_es_mayor_no_es_posible_convertirlo) );
        } else if ( trunc < 0 ){
            throw new NumberFormatException( context.getString(R.string
                    .el_numero_debe_ser_positivo) );
        }

        // split takes a regex in which '.' matches any character, so the point is swapped for '#'
        // before splitting.
        String val = String.format( Locale.US, "%.2f", trunc ).replace( '.' , '#' );
        String[] splitVal = val.split("#");

        // Los digitos se concatenan como texto, no se suman
        int millon = Integer.parseInt(
                getDigitAt(splitVal[0], 8) +
                        String.valueOf(getDigitAt(splitVal[0], 7)) +
                        getDigitAt(splitVal[0], 6));
        // Digits 8 to 6 from the right form the millions group. getDigitAt gives 0 past the
        // string's length, so shorter numbers give 0 here. A value of 1 uses the singular
        // resource.
        if ( millon == 1 ){
            converted.append( context.getString(R.string.un_millon) );
        } else if ( millon > 1 ){
            converted.append( convertNumber( String.valueOf( millon ) ) ).append( context
                    .getString(R.string.millones) );
        }

        int miles =  Integer.parseInt(
                getDigitAt(splitVal[0], 5) +
                        String.valueOf(getDigitAt(splitVal[0], 4)) +
                        getDigitAt(splitVal[0], 3));
        // Exactly one thousand appends mil_ alone, with no number word before it.
        if ( miles == 1 ){
            converted.append( context.getString(R.string.mil_));
        } else if ( miles > 1 ){
            converted.append( convertNumber( String.valueOf( miles ) ) ).append( context
                    .getString(R.string.mil_) );
        }

        int cientos = Integer.parseInt(
                getDigitAt(splitVal[0], 2) +
                        String.valueOf(getDigitAt(splitVal[0], 1)) +
                        getDigitAt(splitVal[0], 0));
        // A units group of 1 uses R.string.un instead of UNIDADES[1].
        if ( cientos == 1 ){
            converted.append( context.getString(R.string.un) );
        }

        // Cero is written only when the whole part is zero, so 0.5 gives cero followed by the
        // cents.
        if ( ( millon + miles + cientos ) == 0 ){
            converted.append( context.getString(R.string.cero_) );
        }

        if ( cientos > 1 )
            converted.append( convertNumber( String.valueOf( cientos ) ) );

        // Se conservan los ceros a la izquierda de la parte decimal
        String val_centavo = splitVal[1];
        // The formatted value always contains a '.', so splitVal[1] exists. A single digit "5"
        // means fifty cents and becomes "50".
        if (val_centavo.length() == 1){
            val_centavo = val_centavo + "0";
        }

        converted.append(" ")
                .append(context.getString(R.string.con))
                .append(" ")
                .append(val_centavo)
                .append("/100 ").append(tipo_moneda);
        return converted.toString();
    }

    /**
     * Convierte una cadena con un numero a letras.
     * @param num El número a convertir. Máximo 3 digitos.
     * @return El número convertido en letras.
     * @throws NumberFormatException si el numero es mayor a tres digitos
     */
    private String convertNumber( String num )
            throws NumberFormatException{

        // Callers pass at most one three-digit group, up to 999.
        if ( num.length() > 3 ){
            throw new NumberFormatException( context.getString(R.string
                    .la_longitud_maxima_debe_ser_tres_digitos) );
        }
        // Exactly 100 uses cien_; CENTENAS[0] is for 101 to 199.
        if ( num.equals("100") ){
            return context.getString(R.string.cien_);
        } else {
            StringBuilder converted = new StringBuilder();
            if ( getDigitAt( num, 2) != 0 ){
                converted.append( CENTENAS[ getDigitAt( num, 2 ) - 1]);
            }
            int n = Integer.parseInt(
                    getDigitAt( num, 1) + String.valueOf( getDigitAt( num, 0 ))
            );
            // The numbers 0 to 20 each have their own word.
            if ( n <= 20 ){
                converted.append( UNIDADES[ n ] );
            }else{
                // From 31 up, tens and units are joined with y_; 45 gives DECENAS[2], y_,
                // UNIDADES[5]. 21 to 29 use the veinti_ prefix directly. Round tens add
                // UNIDADES[0], which is empty.
                if ( (n > 30) && getDigitAt( num, 0 ) != 0 ){
                    converted.append( DECENAS[ getDigitAt( num, 1 ) - 2 ] );
                    converted.append( context.getString(R.string.y_) );
                    converted.append( UNIDADES[ getDigitAt( num, 0 ) ] );
                }else{
                    converted.append( DECENAS[ getDigitAt( num, 1 ) - 2 ] );
                    converted.append( UNIDADES[ getDigitAt( num, 0 ) ] );
                }
            }
            return converted.toString();
        }
    }

    /**
     * Obtiene el digito en un String
     * @param str String al cual obtener el digito
     * @param pos Posición del digito a obtener, contando desde la derecha
     * @return El digito de la posición
     */
    private static int getDigitAt( String str, int pos ){
        // pos counts from the right, 0 being the units. Subtracting 48, the code of '0', turns the
        // character into its digit, so getDigitAt("567", 0) is 7. Positions past the left end give
        // 0.
        return ( str.length() <= pos ) || ( pos < 0 ) ? 0 :
                str.charAt( str.length() - pos - 1 ) - 48;
    }
}
