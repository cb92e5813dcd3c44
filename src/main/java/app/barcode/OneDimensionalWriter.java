package app.barcode;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.Writer;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.EnumMap;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Encapsulates functionality and implementation that is common to all families
 * of one-dimensional barcodes.
 */
public abstract class OneDimensionalWriter implements Writer {

  public static final Pattern digitPattern = Pattern.compile("[0-9]+");

  @Override
  public BitMatrix encode(String contents, BarcodeFormat format, int width, int height) throws WriterException {
    return encodeSized(contents, format, width, height, new EnumMap<>(EncodeHintType.class));
  }

  @Override
  public BitMatrix encode(String contents, BarcodeFormat format, int width, int height,
                          Map<EncodeHintType, ?> hints) throws WriterException {
    EnumMap<EncodeHintType, Object> all = new EnumMap<>(EncodeHintType.class);
    if (hints != null) all.putAll(hints);
    return encodeSized(contents, format, width, height, all);
  }

  public BitMatrix encode(String contents, BarcodeFormat format,
               EnumMap hints) throws WriterException {

    // Output is 200 pixels high and at least 200 pixels wide
    return encodeSized(contents, format, 200, 200, hints);
  }

  private BitMatrix encodeSized(String contents, BarcodeFormat format, int width, int height,
               EnumMap hints) throws WriterException {
    if (contents.isEmpty()) {
      throw new IllegalArgumentException("Found empty contents");
    }

    // Get the margin
    int margin = getDefaultMargin();
    if (hints.containsKey(EncodeHintType.MARGIN)) {
      // The hint value is read through toString and parsed as an int, so a non-numeric margin
      // throws NumberFormatException.
      margin = Integer.parseInt(hints.get(EncodeHintType.MARGIN).toString());
    }

    boolean[] code = encodeContents(contents);
    int codeWidth = code.length;
    int fullWidth = codeWidth + margin;
    int outputWidth = Math.max(width, fullWidth);
    int outputHeight = Math.max(1, height);

    // Integer division gives the pixels per module. For 95 modules plus a margin of 10, fullWidth
    // is 105 and 200 / 105 = 1. Whenever fullWidth exceeds the width, the multiple is 1.
    int multiple = outputWidth / fullWidth;

    // The margin is not placed explicitly. Any unused width is split evenly around the code, e.g.
    // (200 - 95 * 1) / 2 = 52.
    int leftPadding = (outputWidth - (codeWidth * multiple)) / 2;

    BitMatrix output = new BitMatrix(outputWidth, outputHeight);

    // Only black modules are painted, each as a bar multiple pixels wide spanning the full height.
    for (int inputX = 0, outputX = leftPadding; inputX < codeWidth; inputX++, outputX += multiple) {
      if (code[inputX]) {
        output.setRegion(outputX, 0, multiple, outputHeight);
      }
    }
    return output;
  }

  /**
   * Encodes the contents as a row of modules.
   * @param contents contents to encode.
   * @return one entry per module, true where the module is black.
   */
  public abstract boolean[] encodeContents(String contents);

  /**
   * Margin width in modules, added once to the width of the code.
   * @return margin.
   */
  public int getDefaultMargin() {
    return 10;
  }

  /**
   * Utility function for appending pattern to result.
   * @param target target.
   * @param pos pos.
   * @param pattern int array to be looped for append.
   * @param startColor start color.
   * @return number of entries written.
   */
  public static int appendPattern(boolean[] target, int pos, int[] pattern, boolean startColor) {
    boolean color = startColor;
    int numAdded = 0;
    // Each entry is a run length, and runs alternate colour. With pattern {1, 2, 1} and startColor
    // true, it writes true, false, false, true and returns 4. target must have room from pos
    // onwards.
    for (int len : pattern) {
      for (int j = 0; j < len; j++) {
        target[pos] = color;
        pos += 1;
      }
      numAdded += len;
      color = !color; // flip color after each segment
    }
    return numAdded;
  }

  /**
   * Check digits.
   * @param contents contents to check.
   * @throws IllegalArgumentException if contents is empty or contains a non-digit char.
   */
  public static void checkDigits(String contents) {
    // matches() must cover the whole string, and the + rejects an empty one.
    if (!digitPattern.matcher(contents).matches()) {
      throw new IllegalArgumentException("Input should only contain digits 0-9");
    }
  }
}
