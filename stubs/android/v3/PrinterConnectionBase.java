// Stand-in for the thermal-printer library's device connection, written for this app from its callers.
package v3;

import java.io.IOException;

/** A link to a printer that takes raw ESC/POS bytes. */
public abstract class PrinterConnectionBase {

    public abstract void connect() throws IOException;

    public abstract void write(byte[] bytes) throws IOException;

    public abstract void disconnect();
}
