// Stand-in for the thermal-printer library's Bluetooth connection, written for this app from its callers.
package w3;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Set;
import java.util.UUID;

import v3.PrinterConnectionBase;

/** A printer reached over Bluetooth's serial port profile. */
@SuppressLint("MissingPermission")
public class PrinterConnection extends PrinterConnectionBase {

    private static final UUID SERIAL_PORT = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    private final BluetoothDevice device;
    private BluetoothSocket socket;
    private OutputStream out;

    private PrinterConnection(BluetoothDevice device) {
        this.device = device;
    }

    public static PrinterConnection create(BluetoothDevice device) {
        return new PrinterConnection(device);
    }

    /** The first paired device, or null when Bluetooth is off or nothing is paired. */
    public static PrinterConnection selectFirstPaired() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null || !adapter.isEnabled()) return null;
        Set<BluetoothDevice> bonded = adapter.getBondedDevices();
        if (bonded == null || bonded.isEmpty()) return null;
        return new PrinterConnection(bonded.iterator().next());
    }

    @Override
    public void connect() throws IOException {
        if (socket != null && socket.isConnected()) return;
        socket = device.createRfcommSocketToServiceRecord(SERIAL_PORT);
        socket.connect();
        out = socket.getOutputStream();
    }

    @Override
    public void write(byte[] bytes) throws IOException {
        if (out == null) throw new IOException("Printer not connected");
        out.write(bytes);
        out.flush();
    }

    @Override
    public void disconnect() {
        try {
            if (socket != null) socket.close();
        } catch (IOException ignored) {
        }
        socket = null;
        out = null;
    }
}
