// Stand-in for the thermal-printer library's Bluetooth print task, written for this app from its callers.
package df;

import android.content.Context;
import android.view.View;

import v3.PrinterConnectionBase;
import w3.PrinterConnection;

/** Prints over Bluetooth; a payload without a connection goes to the first paired printer. */
public class AsyncPrint extends BaseAsyncPrint {

    public AsyncPrint(Context context, PrintCallback callback, View receipt) {
        super(callback);
    }

    @Override
    protected PrinterConnectionBase fallbackConnection() {
        return PrinterConnection.selectFirstPaired();
    }
}
