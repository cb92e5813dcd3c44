/*
 * Checked exception for encoding failures, built from an UnsupportedEncodingException cause, from
 * a message, or from nothing.
 */
package barcode2;

import java.io.UnsupportedEncodingException;

public final class EncodeException extends Exception {

    public EncodeException(UnsupportedEncodingException unsupportedEncodingException) {
        super(unsupportedEncodingException);
    }

    public EncodeException(String string) {
        super(string);
    }

    public EncodeException() {
    }
}
