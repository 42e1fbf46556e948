package tablet.sp.print;

/**
 * Ticket layout options, filled by PrintUtils.getParamsPrint() from tab_params. A flag whose row
 * is missing keeps the value set here.
 */
public class ParamsPrint {
    public boolean isPrintLogo = false;
    public boolean isPrintCompany = false;
    public boolean isPrintAddress = false;
    public boolean isPrintPhone = false;
    public boolean isPrintQR = false;
    public boolean isPrintCodeBar = false;
    public String strQR_URL = "";
}
