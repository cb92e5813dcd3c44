package app.barcode;

/**
 * Common parent of the UPC and EAN helpers in this package; it holds no state of its own.
 */
public abstract class UpcEanWriter {
}
