package tablet.sp.print.starmicronics.libs;

import com.starmicronics.starioextension.StarIoExt;

/**
 * The Star printer models this app knows, found by the model name a printer reports, with the
 * command emulation each one speaks.
 */
public class ModelCapability {
    public static final int NONE = -1;

    private static final String[] TITLES = {
            "mC-Print3", "mPOP", "SM-L200", "SM-L300", "SM-S210i", "SM-S220i", "SM-S230i",
            "SM-T300i", "SM-T400i", "TSP100", "TSP650II", "TSP700II", "TSP800II", "SP700", "BSC10"};
    /** Name prefixes a printer reports, in the order of TITLES. */
    private static final String[] PREFIXES = {
            "MCP3", "POP10", "SM-L200", "SM-L300", "SM-S210", "SM-S220", "SM-S230",
            "SM-T300", "SM-T400", "TSP1", "TSP65", "TSP7", "TSP8", "SP7", "BSC10"};
    private static final StarIoExt.Emulation[] EMULATIONS = {
            StarIoExt.Emulation.StarPRNT, StarIoExt.Emulation.StarPRNT, StarIoExt.Emulation.StarPRNT,
            StarIoExt.Emulation.StarPRNTL, StarIoExt.Emulation.EscPosMobile, StarIoExt.Emulation.EscPosMobile,
            StarIoExt.Emulation.EscPosMobile, StarIoExt.Emulation.EscPosMobile, StarIoExt.Emulation.EscPosMobile,
            StarIoExt.Emulation.StarGraphic, StarIoExt.Emulation.StarLine, StarIoExt.Emulation.StarLine,
            StarIoExt.Emulation.StarLine, StarIoExt.Emulation.StarDotImpact, StarIoExt.Emulation.EscPos};

    /**
     * Index of the model whose name the given name starts with (ignoring case), or NONE.
     */
    public static int getModel(String modelName) {
        if (modelName != null) {
            String upper = modelName.toUpperCase();
            for (int i = 0; i < PREFIXES.length; i++)
                if (upper.startsWith(PREFIXES[i].toUpperCase()))
                    return i;
        }
        return NONE;
    }

    public static String getModelTitle(int model) {
        return model >= 0 && model < TITLES.length ? TITLES[model] : "";
    }

    /**
     * The model's emulation; an unknown model gets StarPRNT, the command set of current models.
     */
    public static StarIoExt.Emulation getEmulation(int model) {
        return model >= 0 && model < EMULATIONS.length ? EMULATIONS[model] : StarIoExt.Emulation.StarPRNT;
    }
}
