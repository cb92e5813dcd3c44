package barcode2;

import com.google.android.gms.internal.measurement.n2_2;

import barcode.Code39Writer;
import barcode.Code93Writer;
import barcode.Code128Writer;
import barcode.CodabarWriter;
import barcode.EAN8Writer;
import app.barcode.Ean13Writer;
import barcode.ITFWriter;
import app.barcode.UpcAWriter;
import barcode.UpcEWriter;

import datamatrix.DataMatrixWriter;
import pdf417.PDF417Writer;
import qrcode.QRCodeWriter;

import matrix.BitMatrix;

import java.util.EnumMap;

/**
 * Delegates encoding to a fresh writer chosen by format, passing the hints through unchanged.
 */
public final class FormatEncoder implements BarcodeWriter {

    @Override
    public final BitMatrix encode(String string, BarcodeFormat barcodeFormat, EnumMap hints) throws EncodeException {
        BarcodeWriter barcodeWriter;
        // Case labels are enum ordinals, so reordering BarcodeFormat constants changes which
        // writer is chosen. Ordinals 9, 12, 13 and anything above 15 throw
        // IllegalArgumentException. A null format throws NullPointerException here.
        switch (barcodeFormat.ordinal()) {
            case 0:
                barcodeWriter = new n2_2();
                break;
            case 1:
                barcodeWriter = new Code39Writer();
                break;
            case 2:
                barcodeWriter = new Code93Writer();
                break;
            case 3:
                barcodeWriter = new Code128Writer();
                break;
            case 4:
                barcodeWriter = new CodabarWriter();
                break;
            case 5:
                barcodeWriter = new DataMatrixWriter();
                break;
            case 6:
                barcodeWriter = new EAN8Writer();
                break;
            case 7:
                barcodeWriter = new Ean13Writer();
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
                barcodeWriter = new UpcEWriter();
                break;
            default:
                throw new IllegalArgumentException("No encoder available for format ".concat(String.valueOf(barcodeFormat)));
        }
        // A new writer is built on every call and nothing is cached between calls.
        return barcodeWriter.encode(string, barcodeFormat, hints);
    }

}
