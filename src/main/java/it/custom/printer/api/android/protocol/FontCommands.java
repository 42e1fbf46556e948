package it.custom.printer.api.android.protocol;

import it.custom.printer.api.android.PrinterFont;
import it.custom.printer.api.android.command.CommandBuilder;
import it.custom.printer.api.android.core.PrinterCommands;
import it.custom.printer.api.android.log.ApiLogger;

public class FontCommands {

    /**
     * buildTextStyleCommand
     * <p>
     * Build the byte array with the text style commands for the pos
     * parative scattering and spacing line etc
     * @param font the font to use for printing
     * @param scattering text scattering
     * @param lineSpacing spacing line
     * @return byte[]
     */
    public static byte[] buildTextStyleCommand(PrinterFont font, int scattering, int lineSpacing) {
        final int m_width[] = {0, 0x10, 0x20, 0x30, 0x40, 0x50, 0x60, 0x70};
        final int m_height[] = {0, 0x01, 0x02, 0x03, 0x04, 0x05, 0x06, 0x07};
        int mode = 0x00;
        int width = 0;
        int height = 0;

        it.custom.printer.api.android.command.CommandBuffer content = new it.custom.printer.api.android.command.CommandBuffer();

        // font tipe
        if (font.getCharFontType()!=0) {
            mode |= 0x01;
            ApiLogger.info("Font - Type B");
        }
        // font style (bold)
        if(font.getEmphasized()){
            mode |= 0x08;
            ApiLogger.info("Font - Bold");
        }
        // font italic
        if(font.getItalic()){
            mode |= 0x40;
            ApiLogger.info("Font - Italic");
        }
        // font underline
        if(font.getUnderline()){
            mode |= 0x80;
            ApiLogger.info("Font - Underline");
        }
        content.append(CommandBuilder.build(PrinterCommands.PRINT_MODE,mode));
        // Justification
        content.append(CommandBuilder.build(PrinterCommands.JUSTIFICATION,font.getJustification()));
        // Size
        width = m_width[font.getCharWidth()];
        height = m_height[font.getCharHeight()];
        int size = width | height;
        ApiLogger.info("Font - Size " + size);
        content.append(CommandBuilder.build(PrinterCommands.CHARACTER_SIZE,size));
        // Scattering
        content.append(CommandBuilder.build(PrinterCommands.SCATTERING,scattering&0xFF,scattering>>8));
        // Line spacing
        if(lineSpacing != -1)
            content.append(CommandBuilder.build(PrinterCommands.LINE_SPACING,lineSpacing&0xFF,lineSpacing>>8));
        // Line spacing
        ApiLogger.info("Font - Line Spacing " + font.getLineSpacing());
        content.append(CommandBuilder.build(PrinterCommands.FONT_LINE_SPACING,font.getLineSpacing()));

        return content.toByteArray();
    }

    /**
     * buildFontStyleCommand
     * <p>
     * Build the byte array with the font commands for the
     * printer to generate the FontStyle
     * @param font the font to use for printing
     * @param scattering
     * @param lineSpacing
     * @return byte[]
     */
    public static byte[] buildFontStyleCommand(PrinterFont font, int scattering, int lineSpacing) {
        final int[] ESC_AT = {0x1B,0x40};
        final int[] ESC_E = {0x1B,0x45,0x01};
        final int[] ESC_MINUS = {0x1B,0x2D,0x01};
        final int[] DOUBLE_WIDTH = {0x1D,0x21,0x10};
        final int[] DOUBLE_HEIGHT = {0x1D,0x21,0x01};
        final int[] DOUBLE_WIDTH_HEIGHT = {0x1D,0x21,0x11};
        final int[] ESC_RIS = {};

        it.custom.printer.api.android.command.CommandBuffer content = new it.custom.printer.api.android.command.CommandBuffer();

        content.append(CommandBuilder.build(ESC_AT));
        content.append(CommandBuilder.build(ESC_RIS));

        if(font.getEmphasized()){
            content.append(CommandBuilder.build(ESC_E));
            ApiLogger.info("Font - Bold");
        }
        if(font.getUnderline()){
            content.append(CommandBuilder.build(ESC_MINUS));
            ApiLogger.info("Font - Underline");
        }
        if(font.getCharWidth() != 0)
            content.append(CommandBuilder.build(DOUBLE_WIDTH));
        if(font.getCharHeight() != 0)
            content.append(CommandBuilder.build(font.getCharWidth() != 0 ? DOUBLE_WIDTH_HEIGHT : DOUBLE_HEIGHT));


        return content.toByteArray();
    }

}
