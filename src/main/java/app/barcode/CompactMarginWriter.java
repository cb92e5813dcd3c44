package app.barcode;

/**
 * Child type with compact margin width instead of default.
 */
public abstract class CompactMarginWriter extends OneDimensionalWriter {

  @Override
  public final int getDefaultMargin() {
    // Final, so subclasses cannot change this 9-module margin.
    return 9;
  }
}
