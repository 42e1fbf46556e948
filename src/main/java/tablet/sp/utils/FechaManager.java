/*
 * Builds date and time strings from Calendar in several fixed layouts: year-month-day with time,
 * day/month/year, digit-only stamps for reports and folios, and a month-name header taken from
 * string resources. Other helpers shift the date by seconds or days, or read a day/month/year
 * string and check it against the current moment. Every method is static and reads a fresh
 * Calendar.getInstance(), so the class keeps no state, and two separate calls may see different
 * seconds. Each field below 10 gets a leading zero, and month values add one because
 * Calendar.MONTH counts from zero.
 */
package tablet.sp.utils;

import android.content.Context;

import java.text.DecimalFormat;
import java.util.Calendar;

import tablet.sp.R;

/**
 * All members are static and the class has no fields, so an instance carries nothing.
 */
public class FechaManager {

    /**
     * Returns the current moment as year-month-day hour:minute:second on a 24-hour clock; month 3,
     * day 5 and 9:07:04 become -03-05 09:07:04 after the year.
     */
    public static String getdate(){
        Calendar cDay = Calendar.getInstance();
        String day = String.valueOf(cDay.get(Calendar.DAY_OF_MONTH));
        // A one-digit value such as 5 becomes "05"; the field is read again from the same
        // Calendar, so both reads give the same number.
        if (day.length() == 1){day = "0" + String.valueOf(cDay.get(Calendar.DAY_OF_MONTH));}

        // Calendar.MONTH runs from 0 to 11, so January's 0 becomes 1 and is then padded to 01.
        String month = String.valueOf(cDay.get(Calendar.MONTH) + 1);
        if (month.length() == 1){month = "0" + String.valueOf(cDay.get(Calendar.MONTH) + 1);}

        String hour = String.valueOf(cDay.get(Calendar.HOUR_OF_DAY));
        if (hour.length() == 1){hour = "0" + String.valueOf(cDay.get(Calendar.HOUR_OF_DAY));}

        String minute = String.valueOf(cDay.get(Calendar.MINUTE));
        if (minute.length() == 1){minute = "0" + String.valueOf(cDay.get(Calendar.MINUTE));}

        String second = String.valueOf(cDay.get(Calendar.SECOND));
        if (second.length() == 1){second = "0" + String.valueOf(cDay.get(Calendar.SECOND));}

        // The year is written as Calendar returns it, without padding, and the int placed first
        // still concatenates as text because the next operand is a String.
        return cDay.get(Calendar.YEAR) +
                "-" + month +
                "-" + day +
                " " + hour +
                ":" + minute +
                ":" + second;
    }

    /**
     * Same date layout as getdate() without the time: year-month-day.
     */
    public static String getdateOnly2(){
        Calendar cDay = Calendar.getInstance();
        String day = String.valueOf(cDay.get(Calendar.DAY_OF_MONTH));
        if (day.length() == 1){day = "0" + String.valueOf(cDay.get(Calendar.DAY_OF_MONTH));}

        String month = String.valueOf(cDay.get(Calendar.MONTH) + 1);
        if (month.length() == 1){month = "0" + String.valueOf(cDay.get(Calendar.MONTH) + 1);}

        return cDay.get(Calendar.YEAR) +
                "-" + month +
                "-" + day;
    }

    /**
     * Same layout as getdate(), taken after moving the clock by segundos; a negative value moves
     * it back.
     */
    public static String getdate(int segundos){
        Calendar cDay = Calendar.getInstance();

        // Calendar.add carries into larger fields, so adding 90 at 10:59:00 gives 11:00:30, and
        // crossing midnight changes the day, month or year as well.
        cDay.add(Calendar.SECOND, segundos);

        String day = String.valueOf(cDay.get(Calendar.DAY_OF_MONTH));
        if (day.length() == 1){day = "0" + String.valueOf(cDay.get(Calendar.DAY_OF_MONTH));}

        String month = String.valueOf(cDay.get(Calendar.MONTH) + 1);
        if (month.length() == 1){month = "0" + String.valueOf(cDay.get(Calendar.MONTH) + 1);}

        String hour = String.valueOf(cDay.get(Calendar.HOUR_OF_DAY));
        if (hour.length() == 1){hour = "0" + String.valueOf(cDay.get(Calendar.HOUR_OF_DAY));}

        String minute = String.valueOf(cDay.get(Calendar.MINUTE));
        if (minute.length() == 1){minute = "0" + String.valueOf(cDay.get(Calendar.MINUTE));}

        String second = String.valueOf(cDay.get(Calendar.SECOND));
        if (second.length() == 1){second = "0" + String.valueOf(cDay.get(Calendar.SECOND));}

        return cDay.get(Calendar.YEAR) +
                "-" + month +
                "-" + day +
                " " + hour +
                ":" + minute +
                ":" + second;
    }

    /**
     * Returns year-month-day for today moved by dias days, with no time part; a negative dias
     * moves back.
     */
    public static String getdateAddDays(int dias){
        Calendar cDay = Calendar.getInstance();

        // Adding to DAY_OF_YEAR carries across month and year ends, so 3 days after day 30 of a
        // 31-day month lands on day 2 of the next month.
        cDay.add(Calendar.DAY_OF_YEAR, dias);

        String day = String.valueOf(cDay.get(Calendar.DAY_OF_MONTH));
        if (day.length() == 1){day = "0" + String.valueOf(cDay.get(Calendar.DAY_OF_MONTH));}

        String month = String.valueOf(cDay.get(Calendar.MONTH) + 1);
        if (month.length() == 1){month = "0" + String.valueOf(cDay.get(Calendar.MONTH) + 1);}

        return cDay.get(Calendar.YEAR) +
                "-" + month +
                "-" + day;
    }

    /**
     * Formats parts supplied by the caller as year-month-day; month is taken zero-based like
     * Calendar.MONTH and raised by one, and the padding of month and day depends entirely on the
     * pattern of df.
     */
    public static String getdate(int day, int month, int year, DecimalFormat df){
        return (year+"-"+df.format(month+1)+"-"+df.format(day));
    }

    /**
     * Same inputs as the method above, laid out as day/month/year, with the month again raised by
     * one.
     */
    public static String getdateSQL(int day, int month, int year, DecimalFormat df){
        return (df.format(day)+"/"+df.format(month+1)+"/"+year);
    }

    /**
     * Returns a header of the form "<month name> 05, <year>", where the month name comes from the
     * app's string resources, so it follows the current locale.
     */
    public static String getDateHeader(Context context) {
        Calendar cDay = Calendar.getInstance();
        String month = "";
        int imonth = cDay.get(Calendar.MONTH);
        // Each zero-based month index picks its own resource string and appends it to the empty
        // starting value.
        switch (imonth) {
            case 0:
                month = month + context.getString(R.string.enero);
                break;
            case 1:
                month = month + context.getString(R.string.febrero);
                break;
            case 2:
                month = month + context.getString(R.string.marzo);
                break;
            case 3:
                month = month + context.getString(R.string.abril);
                break;
            case 4:
                month = month + context.getString(R.string.mayo);
                break;
            case 5:
                month = month + context.getString(R.string.junio);
                break;
            case 6:
                month = month + context.getString(R.string.julio);
                break;
            case 7:
                month = month + context.getString(R.string.agosto);
                break;
            case 8:
                month = month + context.getString(R.string.septiembre);
                break;
            case 9:
                month = month + context.getString(R.string.octubre);
                break;
            case 10:
                month = month + context.getString(R.string.noviembre);
                break;
            case 11:
                month = month + context.getString(R.string.diciembre);
                break;
        }

        // Only the day is padded here; the year follows a comma and a space.
        String day = String.valueOf(cDay.get(Calendar.DAY_OF_MONTH));
        if (day.length() == 1){day = "0" + String.valueOf(cDay.get(Calendar.DAY_OF_MONTH));}

        return month+
                " " +
                day +
                ", " +
                cDay.get(Calendar.YEAR);
    }

    /**
     * Joins the same fields as getdate() with no separators into yyyyMMddHHmmss, fourteen digits
     * for a four-digit year; the fixed widths make these strings sort in time order.
     */
    public static String getdateReports(){
        Calendar cDay = Calendar.getInstance();
        String day = String.valueOf(cDay.get(Calendar.DAY_OF_MONTH));
        if (day.length() == 1){day = "0" + String.valueOf(cDay.get(Calendar.DAY_OF_MONTH));}

        String month = String.valueOf(cDay.get(Calendar.MONTH) + 1);
        if (month.length() == 1){month = "0" + String.valueOf(cDay.get(Calendar.MONTH) + 1);}

        String hour = String.valueOf(cDay.get(Calendar.HOUR_OF_DAY));
        if (hour.length() == 1){hour = "0" + String.valueOf(cDay.get(Calendar.HOUR_OF_DAY));}

        String minute = String.valueOf(cDay.get(Calendar.MINUTE));
        if (minute.length() == 1){minute = "0" + String.valueOf(cDay.get(Calendar.MINUTE));}

        String second = String.valueOf(cDay.get(Calendar.SECOND));
        if (second.length() == 1){second = "0" + String.valueOf(cDay.get(Calendar.SECOND));}

        return cDay.get(Calendar.YEAR) +
                "" + month +
                "" + day +
                "" + hour +
                "" + minute +
                "" + second;
    }

    /**
     * Today as day/month/year; day 5 of month 3 gives 05/03/ followed by the year.
     */
    public static String getdateOnly(){
        Calendar cDay = Calendar.getInstance();
        String day = String.valueOf(cDay.get(Calendar.DAY_OF_MONTH));
        if (day.length() == 1){day = "0" + String.valueOf(cDay.get(Calendar.DAY_OF_MONTH));}

        String month = String.valueOf(cDay.get(Calendar.MONTH) + 1);
        if (month.length() == 1){month = "0" + String.valueOf(cDay.get(Calendar.MONTH) + 1);}

        return day +
                "/" + month +
                "/" + cDay.get(Calendar.YEAR);
    }

    /**
     * Current time as hour:minute on a 24-hour clock, the same output as getHora().
     */
    public static String getHourOnly(){
        Calendar cDay = Calendar.getInstance();

        String hour = String.valueOf(cDay.get(Calendar.HOUR_OF_DAY));
        if (hour.length() == 1){hour = "0" + String.valueOf(cDay.get(Calendar.HOUR_OF_DAY));}

        String minute = String.valueOf(cDay.get(Calendar.MINUTE));
        if (minute.length() == 1){minute = "0" + String.valueOf(cDay.get(Calendar.MINUTE));}

        return  hour +
                ":" + minute;
    }


    /**
     * Builds a ten-digit stamp in the form yyMMddHHmm from the current time.
     */
    public static String getFolioMIT() {
        Calendar cDay = Calendar.getInstance();
        // substring(2) drops the first two characters, so a four-digit year keeps only its last
        // two digits.
        String year = String.valueOf(cDay.get(Calendar.YEAR)).substring(2);

        String month = String.valueOf(cDay.get(Calendar.MONTH) + 1);
        if (month.length() == 1){month = "0" + String.valueOf(cDay.get(Calendar.MONTH) + 1);}

        String day = String.valueOf(cDay.get(Calendar.DAY_OF_MONTH));
        if (day.length() == 1){day = "0" + String.valueOf(cDay.get(Calendar.DAY_OF_MONTH));}

        String hour = String.valueOf(cDay.get(Calendar.HOUR_OF_DAY));
        if (hour.length() == 1){hour = "0" + String.valueOf(cDay.get(Calendar.HOUR_OF_DAY));}

        String minute = String.valueOf(cDay.get(Calendar.MINUTE));
        if (minute.length() == 1){minute = "0" + String.valueOf(cDay.get(Calendar.MINUTE));}

        String second = String.valueOf(cDay.get(Calendar.SECOND));
        if (second.length() == 1){second = "0" + String.valueOf(cDay.get(Calendar.SECOND));}

        return year + month + day + hour + minute;
    }

    /**
     * Same stamp as getFolioMIT() with the seconds appended, giving twelve digits in the form
     * yyMMddHHmmss, so calls made within the same second return equal values.
     */
    public static String getFolioFacturacion() {
        Calendar cDay = Calendar.getInstance();
        String year = String.valueOf(cDay.get(Calendar.YEAR)).substring(2);

        String month = String.valueOf(cDay.get(Calendar.MONTH) + 1);
        if (month.length() == 1){month = "0" + String.valueOf(cDay.get(Calendar.MONTH) + 1);}

        String day = String.valueOf(cDay.get(Calendar.DAY_OF_MONTH));
        if (day.length() == 1){day = "0" + String.valueOf(cDay.get(Calendar.DAY_OF_MONTH));}

        String hour = String.valueOf(cDay.get(Calendar.HOUR_OF_DAY));
        if (hour.length() == 1){hour = "0" + String.valueOf(cDay.get(Calendar.HOUR_OF_DAY));}

        String minute = String.valueOf(cDay.get(Calendar.MINUTE));
        if (minute.length() == 1){minute = "0" + String.valueOf(cDay.get(Calendar.MINUTE));}

        String second = String.valueOf(cDay.get(Calendar.SECOND));
        if (second.length() == 1){second = "0" + String.valueOf(cDay.get(Calendar.SECOND));}

        return year + month + day + hour + minute + second;
    }

    /**
     * Parses fecha as day/month/year, adds dias days and returns the result in the same
     * day/month/year layout, with day and month padded.
     */
    public static String getDiasVigencia(String fecha, int dias){
        Calendar c = Calendar.getInstance();

        // Parts are read by position: [0] day, [1] month, [2] year; fewer than three parts throw
        // ArrayIndexOutOfBoundsException, and a part that is not a number throws
        // NumberFormatException.
        String[] splitFecha = fecha.split("/");

        // The month is lowered by one to match Calendar's zero-based months, while hour, minute
        // and second keep the current time.
        c.set(Integer.parseInt(splitFecha[2]),Integer.parseInt(splitFecha[1])-1,Integer.parseInt(splitFecha[0]));

        c.add(Calendar.DAY_OF_YEAR,dias);

        String day = String.valueOf(c.get(Calendar.DAY_OF_MONTH));
        if (day.length() == 1){day = "0" + String.valueOf(c.get(Calendar.DAY_OF_MONTH));}

        String month = String.valueOf(c.get(Calendar.MONTH) + 1);
        if (month.length() == 1){month = "0" + String.valueOf(c.get(Calendar.MONTH) + 1);}

        return day +
                "/" + month +
                "/" + c.get(Calendar.YEAR);
    }

    //false dia vencido, true esta vigente
    public static boolean getCheckDiasVigencia(String fecha) {
        // Returns false when midnight of the given day/month/year is before now and true
        // otherwise, using the same positional split as getDiasVigencia.
        String[] splitFecha = fecha.split("/");
        Calendar c = Calendar.getInstance();
        // Hour, minute and second are set to zero, but milliseconds keep their current value. As a
        // result, a date equal to today usually compares as earlier than hoy and gives false,
        // while a later date gives true.
        c.set(Integer.parseInt(splitFecha[2]), Integer.parseInt(splitFecha[1])-1, Integer.parseInt(splitFecha[0]), 0, 0, 0);

        Calendar hoy = Calendar.getInstance();

        if (c.before(hoy)){
            return false;
        }else {
            return true;
        }
    }

    /**
     * Current time as hour:minute, identical to getHourOnly().
     */
    public static String getHora(){
        Calendar cDay = Calendar.getInstance();

        String hour = String.valueOf(cDay.get(Calendar.HOUR_OF_DAY));
        if (hour.length() == 1){hour = "0" + String.valueOf(cDay.get(Calendar.HOUR_OF_DAY));}

        String minute = String.valueOf(cDay.get(Calendar.MINUTE));
        if (minute.length() == 1){minute = "0" + String.valueOf(cDay.get(Calendar.MINUTE));}

        return hour +
                ":" + minute;
    }

    /**
     * Current time as hour:minute:second on a 24-hour clock.
     */
    public static String getHoraComplete(){
        Calendar cDay = Calendar.getInstance();

        String hour = String.valueOf(cDay.get(Calendar.HOUR_OF_DAY));
        if (hour.length() == 1){hour = "0" + String.valueOf(cDay.get(Calendar.HOUR_OF_DAY));}

        String minute = String.valueOf(cDay.get(Calendar.MINUTE));
        if (minute.length() == 1){minute = "0" + String.valueOf(cDay.get(Calendar.MINUTE));}

        String second = String.valueOf(cDay.get(Calendar.SECOND));
        if (second.length() == 1){second = "0" + String.valueOf(cDay.get(Calendar.SECOND));}

        return hour +
                ":" + minute +
                ":" +second;
    }

    /**
     * Returns Calendar.DAY_OF_WEEK, where Sunday is 1 and Saturday is 7.
     */
    public static int getDayWeek(){
        Calendar cDay = Calendar.getInstance();
        return cDay.get(Calendar.DAY_OF_WEEK);
    }

    /**
     * Returns the six-digit date in the form yyMMdd.
     */
    public static String getDayShort(){
        Calendar cDay = Calendar.getInstance();
        String day = String.valueOf(cDay.get(Calendar.DAY_OF_MONTH));
        if (day.length() == 1){day = "0" + String.valueOf(cDay.get(Calendar.DAY_OF_MONTH));}

        String month = String.valueOf(cDay.get(Calendar.MONTH) + 1);
        if (month.length() == 1){month = "0" + String.valueOf(cDay.get(Calendar.MONTH) + 1);}

        String year = String.valueOf(cDay.get(Calendar.YEAR));
        // Keeps the last two characters of the year, which for a four-digit year matches the
        // substring(2) used by the folio methods.
        year = (year.substring(year.length()-2));

        return  year +
                month +
                day;
    }
}
