package barcode;

/** One row of a PDF417 symbol: one byte a module, 1 where the module is black. */
public final class Pdf417Row {
    public final byte[] codewords;

    public Pdf417Row(int width) {
        this.codewords = new byte[width];
    }
}
