// Stand-in for the thermal-printer library's print job, written for this app from its callers.
package df;

import android.graphics.Bitmap;
import android.graphics.Color;

import v3.PrinterConnectionBase;

/**
 * What goes to one printer: its connection, its resolution and paper width, and the formatted
 * text, where each "<img>hex</img>" carries raster bytes made by bitmapToBytes.
 */
public class PrinterPayload {

    private final PrinterConnectionBase printerConnection;
    private final int printerDpi;
    private final float printerWidthMm;
    private final int printerNbrCharactersPerLine;
    private final StringBuilder textToPrint = new StringBuilder();

    public PrinterPayload(PrinterConnectionBase printerConnection, int printerDpi, float printerWidthMm,
                          int printerNbrCharactersPerLine) {
        this.printerConnection = printerConnection;
        this.printerDpi = printerDpi;
        this.printerWidthMm = printerWidthMm;
        this.printerNbrCharactersPerLine = printerNbrCharactersPerLine;
    }

    public PrinterConnectionBase getPrinterConnection() {
        return printerConnection;
    }

    public String getTextToPrint() {
        return textToPrint.toString();
    }

    public PrinterPayload addTextToPrint(String text) {
        textToPrint.append(text);
        return this;
    }

    /**
     * The bitmap as an ESC/POS raster image (GS v 0): 8 pixels a byte, a pixel printed when its
     * luminance is below the middle grey. gradient is not used by this stand-in.
     */
    public byte[] bitmapToBytes(Bitmap bitmap, boolean gradient) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int bytesPerRow = (width + 7) / 8;
        byte[] out = new byte[8 + bytesPerRow * height];
        out[0] = 0x1D;
        out[1] = 0x76;
        out[2] = 0x30;
        out[3] = 0x00;
        out[4] = (byte) (bytesPerRow & 0xFF);
        out[5] = (byte) ((bytesPerRow >> 8) & 0xFF);
        out[6] = (byte) (height & 0xFF);
        out[7] = (byte) ((height >> 8) & 0xFF);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int pixel = bitmap.getPixel(x, y);
                int luminance = (Color.red(pixel) * 299 + Color.green(pixel) * 587 + Color.blue(pixel) * 114) / 1000;
                if (Color.alpha(pixel) > 127 && luminance < 128) {
                    out[8 + y * bytesPerRow + x / 8] |= (byte) (0x80 >> (x % 8));
                }
            }
        }
        return out;
    }
}
