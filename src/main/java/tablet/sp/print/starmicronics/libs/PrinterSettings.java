package tablet.sp.print.starmicronics.libs;

/**
 * The settings of one Star printer: model, address, port name and settings, drawer polarity and
 * paper width in dots.
 */
public class PrinterSettings {
    private final int modelIndex;
    private final String macAddress;
    private final String modelName;
    private final String portSettings;
    private final String portName;
    private final boolean cashDrawerOpenActiveHigh;
    private final int paperSize;

    public PrinterSettings(int modelIndex, String macAddress, String modelName, String portSettings,
                           String portName, boolean cashDrawerOpenActiveHigh, int paperSize) {
        this.modelIndex = modelIndex;
        this.macAddress = macAddress;
        this.modelName = modelName;
        this.portSettings = portSettings;
        this.portName = portName;
        this.cashDrawerOpenActiveHigh = cashDrawerOpenActiveHigh;
        this.paperSize = paperSize;
    }

    public int getModelIndex() {
        return modelIndex;
    }

    public String getPortName() {
        return portName;
    }

    public String getPortSettings() {
        return portSettings;
    }
}
