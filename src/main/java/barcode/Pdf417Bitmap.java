/*
 * Holds the barcode rows built by the constructor, tracks the row being filled, and scaleRows
 * turns the rows into a byte matrix stretched by whole factors and flipped top to bottom.
 */
package barcode;

import java.lang.reflect.Array;

public final class Pdf417Bitmap {
    public int currentRow;
    public final Pdf417Row[] rows;
    public final int width;
    public final int rowCount;

    public Pdf417Bitmap(int rowCount, int codewordCount) {
        this.rows = new Pdf417Row[rowCount];
        for (int i = 0; i < this.rows.length; i++) {
            this.rows[i] = new Pdf417Row((((codewordCount + 4) * 17) + 1));
        }
        this.width = codewordCount * 17;
        this.rowCount = rowCount;
        // Starts before the first row, so getCurrentRow throws until currentRow is set to 0 or
        // more.
        this.currentRow = -1;
    }

    public final Pdf417Row getCurrentRow() {
        return this.rows[this.currentRow];
    }

    public final byte[][] scaleRows(int scaleX, int scaleY) {
        int i;
        int j;
        byte[][] out = (byte[][]) Array.newInstance(Byte.TYPE, new int[]{this.rowCount * scaleY, this.width * scaleX});
        for (i = 0; i < this.rowCount * scaleY; i++) {
            // Each source row repeats scaleY times: with scaleY 3, output rows 0 to 2 all come
            // from row 0.
            Pdf417Row inRow = this.rows[i / scaleY];
            byte[] outRow = new byte[inRow.codewords.length * scaleX];
            for (j = 0; j < outRow.length; j++) {
                outRow[j] = inRow.codewords[j / scaleX];
            }
            // Rows are written in reverse order, flipping the matrix vertically.
            out[(this.rowCount * scaleY) - i - 1] = outRow;
        }
        return out;
    }
}
