package com.telmeto.hprinter.directprinttools;
// TEMPORARY placeholder so the core compiles: replaced by the real class from branch printer (merge keeps theirs).
import android.os.Handler;
public class BluetoothUtils {
    public android.bluetooth.BluetoothDevice BluetoothDevice;
    public String bluetoothName = "";
    public static BluetoothUtils GetInstance(Handler h) { return new BluetoothUtils(); }
    public void connect(android.bluetooth.BluetoothDevice d) {}
    public void stop() {}
    public void ClearData() {}
    public boolean IsConnected() { return false; }
    public int getState() { return 0; }
    public void setState(int s) {}
    public boolean SendCmdLP(byte c, int v, byte[] a) { return false; }
    public boolean SendCmdLP(byte c, int v, int t, int l, byte[] a) { return false; }
    public boolean SendCmdLP(byte c, int v, int n, byte[] a) { return false; }
    public boolean SendCmdLP(byte c, String v, byte[] a) { return false; }
    public boolean SendCmdLPStartTrans(byte c, int size, int amount, byte[] a) { return false; }
    public boolean TransferDataLP(byte[] b, byte[] a, boolean w) { return false; }
}
