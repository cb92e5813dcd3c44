package app.barcode;

/**
 * UPC-E parity table and expansion of UPC-E to UPC-A.
 */
public final class UpcEWriter extends UpcEanWriter {

  public static final int[][] parityPatterns = {
    {56, 52, 50, 49, 44, 38, 35, 42, 41, 37},
    {7, 11, 13, 14, 19, 25, 28, 21, 22, 26}
  };

  /**
   * Expansion of a UPC-E to a UPC-A.
   * @param upce UPC-E digits, number system digit first.
   * @return the equivalent UPC-A digits.
   */
  public static String expandUpcE(String upce) {
    char[] upceChars = new char[6];
    // Characters 1 to 6 are the data digits, so upce needs at least 7 characters or getChars
    // throws.
    upce.getChars(1, 7, upceChars, 0);

    StringBuilder result = new StringBuilder(12);
    result.append(upce.charAt(0));
    char lastChar = upceChars[5];
    // The last data digit decides where the zeros go. "01234505" gives 0, 12, 0, 0000, 345 and
    // then the check 5, which is "012000003455".
    switch (lastChar) {
      case '0':
      case '1':
      case '2':
        result.append(upceChars, 0, 2);
        result.append(lastChar);
        result.append("0000");
        result.append(upceChars, 2, 3);
        break;
      case '3':
        result.append(upceChars, 0, 3);
        result.append("00000");
        result.append(upceChars, 3, 2);
        break;
      case '4':
        result.append(upceChars, 0, 4);
        result.append("00000");
        result.append(upceChars[4]);
        break;
      default:
        result.append(upceChars, 0, 5);
        result.append("0000");
        result.append(lastChar);
    }

    // The eighth character, if present, is copied over as the check digit.
    if (upce.length() >= 8) {
      result.append(upce.charAt(7));
    }
    return result.toString();
  }

}
