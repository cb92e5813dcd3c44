package app.barcode;

import barcode2.a_2;
import barcode2.g_2;
import barcode2.h_2;

import ac.b_2;

import java.util.EnumMap;

/**
 * Renders a UPC-A code as a {@link ac.b_2} by encoding it as EAN-13 with a leading zero.
 */
public final class UpcAWriter implements g_2 {

  public final Ean13Writer subWriter = new Ean13Writer();

  @Override
  public b_2 d(String contents,
               a_2 format,
               EnumMap hints)
      throws h_2 {
    // Only UPC_A is accepted here, even though the work is delegated to the EAN-13 writer.
    if (format != a_2.UPC_A) {
      throw new IllegalArgumentException("Can only encode UPC-A, but got " + format);
    }
    // A UPC-A with a leading 0 is a 13-digit EAN-13 drawing the same bars.
    return subWriter.d("0" + contents, a_2.EAN_13, hints);
  }
}
