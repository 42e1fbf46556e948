/*
 * Holds four public string fields for one found device, each set once by the constructor and
 * copied without any check, so a null argument simply stays null.
 */
package tablet.sp.bean;

public class BeanItemBasculaBluetooth {
    //Bean para mostrar elementos listados desde una búsqueda bluetooth
    public String interfaceType;
    public String deviceName;
    public String identifier;
    public String scaleType;

    public BeanItemBasculaBluetooth(String interfaceType, String deviceName, String identifier, String scaleType) {
        this.interfaceType = interfaceType;
        this.deviceName    = deviceName;
        this.identifier    = identifier;
        this.scaleType     = scaleType;
    }
}
