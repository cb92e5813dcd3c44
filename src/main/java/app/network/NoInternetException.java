/*
 * IOException whose getMessage always returns the same fixed text.
 */
package app.network;

import java.io.IOException;

public final class NoInternetException extends IOException {
    @Override
    public final String getMessage() {
        return "Tidak ada koneksi internet.";
    }
}
