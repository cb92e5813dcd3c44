/*
 * Turns text into a ZXing BitMatrix for a chosen barcode format. encode picks a writer by the
 * format's enum ordinal, so the case numbers depend on the order in which BarcodeFormat declares
 * its constants. UPC-A uses the app's UpcAWriter, and every other supported format uses ZXing's
 * own writer. Hints go straight to the writer, and any WriterException it throws reaches the
 * caller unchanged.
 */
package barcode2;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Writer;
import com.google.zxing.WriterException;
import com.google.zxing.aztec.AztecWriter;
import com.google.zxing.oned.Code39Writer;
import com.google.zxing.oned.Code93Writer;
import com.google.zxing.oned.Code128Writer;
import com.google.zxing.oned.CodaBarWriter;
import com.google.zxing.oned.EAN8Writer;
import com.google.zxing.oned.EAN13Writer;
import com.google.zxing.oned.ITFWriter;
import app.barcode.UpcAWriter;
import com.google.zxing.oned.UPCEWriter;

import com.google.zxing.datamatrix.DataMatrixWriter;
import com.google.zxing.pdf417.PDF417Writer;
import com.google.zxing.qrcode.QRCodeWriter;

import com.google.zxing.common.BitMatrix;

import java.util.EnumMap;

public final class FormatEncoder {

    /**
     * Callers must handle both the checked WriterException and the unchecked
     * IllegalArgumentException that unsupported formats raise.
     */
    public final BitMatrix encode(String string, BarcodeFormat barcodeFormat, EnumMap hints) throws WriterException {
        Writer barcodeWriter;
        // A null format fails here with a NullPointerException. For example, QR_CODE has ordinal
        // 11 and gets QRCodeWriter; ordinals with no case, such as 9, throw an
        // IllegalArgumentException whose message names the format.
        switch (barcodeFormat.ordinal()) {
            case 0:
                barcodeWriter = new AztecWriter();
                break;
            case 1:
                barcodeWriter = new CodaBarWriter();
                break;
            case 2:
                barcodeWriter = new Code39Writer();
                break;
            case 3:
                barcodeWriter = new Code93Writer();
                break;
            case 4:
                barcodeWriter = new Code128Writer();
                break;
            case 5:
                barcodeWriter = new DataMatrixWriter();
                break;
            case 6:
                barcodeWriter = new EAN8Writer();
                break;
            case 7:
                barcodeWriter = new EAN13Writer();
                break;
            case 8:
                barcodeWriter = new ITFWriter();
                break;
            case 10:
                barcodeWriter = new PDF417Writer();
                break;
            case 11:
                barcodeWriter = new QRCodeWriter();
                break;
            case 14:
                barcodeWriter = new UpcAWriter();
                break;
            case 15:
                barcodeWriter = new UPCEWriter();
                break;
            default:
                throw new IllegalArgumentException("No encoder available for format ".concat(String.valueOf(barcodeFormat)));
        }
        // A new writer is built on every call and nothing is cached between calls. Every writer
        // draws at 200 x 200, as this package's one-dimensional writers do.
        return barcodeWriter.encode(string, barcodeFormat, 200, 200, hints);
    }

}
