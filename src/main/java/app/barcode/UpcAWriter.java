/*
 * Renders UPC-A by putting a "0" in front of the digits and passing them to ZXing's EAN-13 writer
 * as EAN_13, so the module layout and any digit checks are those of that writer. All three encode
 * overloads meet in encodeSized, which accepts only BarcodeFormat.UPC_A.
 */
package app.barcode;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.Writer;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.EAN13Writer;

import java.util.EnumMap;
import java.util.Map;

/**
 * Renders a UPC-A code as a {@link BitMatrix} by encoding it as EAN-13 with a leading zero.
 */
public final class UpcAWriter implements Writer {

  /**
   * One EAN-13 writer is created with this object and reused for every call.
   */
  public final EAN13Writer subWriter = new EAN13Writer();

  @Override
  public BitMatrix encode(String contents, BarcodeFormat format, int width, int height) throws WriterException {
    return encodeSized(contents, format, width, height, new EnumMap<>(EncodeHintType.class));
  }

  @Override
  public BitMatrix encode(String contents, BarcodeFormat format, int width, int height,
                          Map<EncodeHintType, ?> hints) throws WriterException {
    EnumMap<EncodeHintType, Object> all = new EnumMap<>(EncodeHintType.class);
    // A null hints map becomes an empty EnumMap, so encodeSized gets a map from this overload.
    if (hints != null) all.putAll(hints);
    return encodeSized(contents, format, width, height, all);
  }

  public BitMatrix encode(String contents,
               BarcodeFormat format,
               EnumMap hints)
      throws WriterException {
    // Fixed 200 by 200 size; the hints map passes through as given.
    return encodeSized(contents, format, 200, 200, hints);
  }

  private BitMatrix encodeSized(String contents, BarcodeFormat format, int width, int height, EnumMap hints)
      throws WriterException {
    if (format != BarcodeFormat.UPC_A) {
      throw new IllegalArgumentException("Can only encode UPC-A, but got " + format);
    }
    // An 11-digit UPC-A becomes a 12-digit EAN-13 input, and a 12-digit one becomes 13 digits.
    return subWriter.encode("0" + contents, BarcodeFormat.EAN_13, width, height, hints);
  }
}
