package com.telmeto.hprinter.directprinttools;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.os.Handler;

import com.telmeto.hprinter.utils.LogUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * 蓝牙通信类：SPP 连接打印机，发送命令并取回应答
 * <p>
 * Every frame on the link has the layout of the data packets TelmetoPrintUtils builds: byte 0 STX
 * (0xAA), byte 1 the command, bytes 2-3 a 16-bit little-endian sum of every byte from 4 on, then
 * the body. A command frame is 16 bytes, its body up to three 32-bit little-endian values or ASCII
 * text. Data packets (after SendCmdLPStartTrans) are sent as the caller built them: index and count
 * in bytes 4-5, then size - 12 data bytes, where size is the value StartTrans announced.
 * <p>
 * The printer answers every frame with 64 bytes: 0 STX, 1 the length (64), 2 the command answered,
 * 7 the record type (the command itself, or 0x11 for the status record), 8-9 the sum of bytes
 * 10-63, status bytes from 14 and data from 22.
 */
public class BluetoothUtils {
    public static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    public static final int STATE_NONE = 0;
    public static final int STATE_CONNECTING = 2;
    public static final int STATE_CONNECTED = 3;
    /**
     * 蓝牙未开启 (ConnectPrinterActivity then broadcasts BLUETOOTH_NOT_ENABLED)
     */
    public static final int MESSAGE_BLUETOOTH_OFF = 15;
    private static final byte STX = (byte) 0xAA;
    private static final int CMD_LENGTH = 16;
    private static final int ANSWER_LENGTH = 64;
    private static final long ANSWER_TIMEOUT_MS = 2000;

    public BluetoothDevice BluetoothDevice = null;
    public String bluetoothName = "";
    private final Handler mHandler;
    private volatile int mState = STATE_NONE;
    private BluetoothSocket mSocket = null;
    private Thread mConnectThread = null;
    private BluetoothSocket mConnectSocket = null;
    private OutputStream mOutStream = null;
    private volatile Thread mReadThread = null;
    private final LinkedBlockingQueue<byte[]> answers = new LinkedBlockingQueue<byte[]>();

    private BluetoothUtils(Handler handler) {
        this.mHandler = handler;
    }

    /**
     * Callers keep the instance in MyApp; the handler may be null.
     */
    public static BluetoothUtils GetInstance(Handler handler) {
        return new BluetoothUtils(handler);
    }

    public int getState() {
        return mState;
    }

    public void setState(int state) {
        mState = state;
    }

    public boolean IsConnected() {
        return mState == STATE_CONNECTED;
    }

    /**
     * 连接设备：state 2 while the socket connects on its own thread, 3 once it is open.
     */
    public synchronized void connect(final BluetoothDevice device) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null || !adapter.isEnabled()) {
            if (mHandler != null) {
                mHandler.sendEmptyMessage(MESSAGE_BLUETOOTH_OFF);
            }
            return;
        }
        stop();
        this.BluetoothDevice = device;
        this.bluetoothName = device.getName() == null ? "" : device.getName();
        setState(STATE_CONNECTING);
        Thread connectThread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    BluetoothSocket socket = device.createRfcommSocketToServiceRecord(SPP_UUID);
                    synchronized (BluetoothUtils.this) {
                        if (mConnectThread != Thread.currentThread()) {
                            socket.close();
                            return;
                        }
                        mConnectSocket = socket;
                    }
                    socket.connect();
                    synchronized (BluetoothUtils.this) {
                        if (mConnectThread != Thread.currentThread()) {
                            socket.close();
                            return;
                        }
                        connected(socket);
                        mConnectThread = null;
                        mConnectSocket = null;
                    }
                } catch (Exception e) {
                    LogUtil.e("蓝牙连接失败：" + e.getMessage());
                    synchronized (BluetoothUtils.this) {
                        if (mConnectThread == Thread.currentThread()) {
                            mConnectThread = null;
                            mConnectSocket = null;
                            setState(STATE_NONE);
                        }
                    }
                }
            }
        });
        mConnectThread = connectThread;
        connectThread.start();
    }

    private synchronized void connected(BluetoothSocket socket) throws IOException {
        final InputStream in = socket.getInputStream();
        mOutStream = socket.getOutputStream();
        mSocket = socket;
        answers.clear();
        // One reader for the life of the link: it cuts the byte stream into 64-byte answers.
        mReadThread = new Thread(new Runnable() {
            @Override
            public void run() {
                byte[] answer = new byte[ANSWER_LENGTH];
                int got = 0;
                try {
                    while (!Thread.currentThread().isInterrupted()) {
                        int b = in.read();
                        if (b < 0) {
                            break;
                        }
                        if (got == 0 && (byte) b != STX) {
                            continue;
                        }
                        answer[got++] = (byte) b;
                        if (got == ANSWER_LENGTH) {
                            answers.offer(answer);
                            answer = new byte[ANSWER_LENGTH];
                            got = 0;
                        }
                    }
                } catch (IOException e) {
                    // stop() interrupts the read; anything else is a lost link
                }
                if (mReadThread == Thread.currentThread()) {
                    LogUtil.e("蓝牙连接断开");
                    setState(STATE_NONE);
                }
            }
        });
        mReadThread.setDaemon(true);
        mReadThread.start();
        setState(STATE_CONNECTED);
    }

    /**
     * 断开连接
     */
    public synchronized void stop() {
        Thread reader = mReadThread;
        mReadThread = null;
        if (reader != null) {
            reader.interrupt();
        }
        mConnectThread = null;
        try {
            if (mConnectSocket != null) {
                mConnectSocket.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        mConnectSocket = null;
        try {
            if (mSocket != null) {
                mSocket.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        mSocket = null;
        mOutStream = null;
        setState(STATE_NONE);
    }

    /**
     * 清除设备信息
     */
    public void ClearData() {
        // The device stays: the ACL_DISCONNECTED handlers that follow a stop match it to reset.
        bluetoothName = "";
        answers.clear();
    }

    public boolean SendCmdLP(byte cmd, int value, byte[] answer) {
        return exchange(command(cmd, new int[]{value}, null), answer);
    }

    public boolean SendCmdLP(byte cmd, int value1, int value2, byte[] answer) {
        return exchange(command(cmd, new int[]{value1, value2}, null), answer);
    }

    public boolean SendCmdLP(byte cmd, int value1, int value2, int value3, byte[] answer) {
        return exchange(command(cmd, new int[]{value1, value2, value3}, null), answer);
    }

    public boolean SendCmdLP(byte cmd, String text, byte[] answer) {
        return exchange(command(cmd, new int[0], text), answer);
    }

    /**
     * 启动数据传输：announces amount packets of size - 12 data bytes each.
     */
    public boolean SendCmdLPStartTrans(byte cmd, int size, int amount, byte[] answer) {
        return exchange(command(cmd, new int[]{size, amount}, null), answer);
    }

    /**
     * 发送一个数据包 (already framed by the caller); with wait the printer's answer is awaited.
     */
    public boolean TransferDataLP(byte[] packet, byte[] answer, boolean wait) {
        if (!wait) {
            return write(packet);
        }
        return exchange(packet, answer);
    }

    private static byte[] command(byte cmd, int[] values, String text) {
        byte[] frame = new byte[CMD_LENGTH];
        frame[0] = STX;
        frame[1] = cmd;
        for (int i = 0; i < values.length; i++) {
            for (int k = 0; k < 4; k++) {
                frame[4 + i * 4 + k] = (byte) (values[i] >> (8 * k));
            }
        }
        if (text != null) {
            byte[] ascii = text.getBytes();
            System.arraycopy(ascii, 0, frame, 4, Math.min(ascii.length, CMD_LENGTH - 4));
        }
        int sum = 0;
        for (int i = 4; i < CMD_LENGTH; i++) {
            sum += frame[i] & 0xFF;
        }
        frame[2] = (byte) sum;
        frame[3] = (byte) (sum >> 8);
        return frame;
    }

    private synchronized boolean write(byte[] frame) {
        if (mState != STATE_CONNECTED || mOutStream == null) {
            return false;
        }
        try {
            mOutStream.write(frame);
            mOutStream.flush();
            return true;
        } catch (IOException e) {
            LogUtil.e("蓝牙发送失败：" + e.getMessage());
            return false;
        }
    }

    /**
     * Sends one frame and waits for the answer to its command; earlier, unclaimed answers are
     * dropped. The answer is copied into answer as far as it fits.
     */
    private synchronized boolean exchange(byte[] frame, byte[] answer) {
        answers.clear();
        if (!write(frame)) {
            return false;
        }
        long deadline = System.currentTimeMillis() + ANSWER_TIMEOUT_MS;
        try {
            byte[] got;
            while ((got = answers.poll(deadline - System.currentTimeMillis(), TimeUnit.MILLISECONDS)) != null) {
                int sum = 0;
                for (int i = 10; i < ANSWER_LENGTH; i++) {
                    sum += got[i] & 0xFF;
                }
                if (got[2] == frame[1] && sum == (got[8] & 0xFF) + (got[9] & 0xFF) * 256) {
                    System.arraycopy(got, 0, answer, 0, Math.min(ANSWER_LENGTH, answer.length));
                    return true;
                }
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        LogUtil.e("打印机无应答：" + (frame[1] & 0xFF));
        return false;
    }
}
