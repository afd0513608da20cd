package stand.printer;

import org.tukaani.xz.LZMAInputStream;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Bluetooth label printer (not the device, not its firmware): a plain object on
 * the far end of the app's SPP socket that answers each frame from what it received and what it
 * holds, so the app's printer code can run under tests.
 * <p>
 * Frames in: byte 0 STX 0xAA, 1 command, 2-3 16-bit little-endian sum of bytes 4 on; a command
 * frame is 16 bytes (up to three 32-bit little-endian values, or ASCII); after a transfer start
 * (0x5c print buffer, 0xc6 firmware) come its packets: index, count, then size - 12 data bytes.
 * Answers out: 64 bytes, 0 STX, 1 length, 2 the command answered, 7 the record type, 8-9 the sum of
 * bytes 10-63, status bytes 14-18, data from 22.
 * <p>
 * It holds: the loaded material (null: no label), cover, battery and head readings, the parameters
 * written to it, the gap record, the firmware revision, a date stamp and a usage record. It keeps
 * what it received for tests: printed pages (decoded rows), cancelled jobs, the firmware image.
 */
public class LabelPrinter {
    /** The label in the printer: the material record (0x30) is built from these. */
    public static class Material {
        public byte[] uuid = new byte[7];
        public byte[] code = new byte[8];
        public int sn, type, height, width, gap, remind, fiveTemplate, fortyTemplate;
        /** yy MM dd hh mm ss */
        public byte[] time = new byte[6];
        public boolean genuine = true;
    }

    /** One printed page: its flags and its rows, one per frame, bytesPerLine bytes each. */
    public static class Page {
        public int flags0, flags1, bytesPerLine, guideTrim;
        public final List<byte[]> rows = new ArrayList<byte[]>();

        /** Dot j (across the head) of frame f: bit j%8 of byte j/8. */
        public boolean dot(int f, int j) {
            return (rows.get(f)[j / 8] >> (j % 8) & 1) != 0;
        }

        public int inkedDots() {
            int n = 0;
            for (byte[] row : rows) {
                for (byte b : row) {
                    n += Integer.bitCount(b & 0xFF);
                }
            }
            return n;
        }
    }

    // what it holds
    public volatile Material material;
    public volatile boolean coverOpen, labelEnded, charging, usbPower;
    public volatile int batteryMillivolts = 7900, headTenths = 250, revision = 1;
    /** Sensor levels a gap detection (0xbc) measures into slots 1 and 2 of the gap record. */
    public volatile int sensorHigh, sensorLow;
    public final int[] gaps = new int[6];
    public volatile byte[] dateStamp = new byte[8];
    public volatile byte[] usage = new byte[0];
    public volatile int coverCheck = -1, backFrames, lastResultTime, lastResultLength;
    private final Map<Integer, Integer> params = new HashMap<Integer, Integer>();

    // what it received
    public final List<Page> pages = Collections.synchronizedList(new ArrayList<Page>());
    public volatile int cancelledJobs, rejectedBuffers, jobPages;
    public volatile byte[] firmware;
    public final List<Integer> unknownCommands = Collections.synchronizedList(new ArrayList<Integer>());

    private volatile boolean printing;
    private Page page;
    private int transferCmd, transferSize, transferLeft, transferNext;
    private ByteArrayOutputStream transferred;
    private InputStream in;
    private OutputStream out;
    private volatile Thread thread;

    public LabelPrinter(Material material) {
        this.material = material;
    }

    /** A parameter as stored under its read command (0x2b heat, 0xbf opto, 0xc8 density ...). */
    public int param(int readCmd) {
        synchronized (params) {
            Integer v = params.get(readCmd);
            return v == null ? 0 : v;
        }
    }

    /** Starts answering: fromApp is what the app writes, toApp what it reads. */
    public LabelPrinter attach(OutputStream toApp, InputStream fromApp) {
        this.out = toApp;
        this.in = fromApp;
        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                serve();
            }
        }, "stand-in printer");
        thread.setDaemon(true);
        thread.start();
        return this;
    }

    public void detach() {
        Thread t = thread;
        thread = null;
        if (t != null) {
            t.interrupt();
        }
    }

    private void serve() {
        try {
            while (thread == Thread.currentThread()) {
                byte[] stx = read(1);
                if (stx == null) {
                    return;
                }
                if (stx[0] != (byte) 0xAA) {
                    continue;
                }
                byte[] head = read(3);
                if (head == null) {
                    return;
                }
                int cmd = head[0] & 0xFF;
                boolean packet = transferLeft > 0 && cmd == transferCmd;
                byte[] body = read(packet ? 2 + transferSize - 12 : 12);
                if (body == null) {
                    return;
                }
                int sum = 0;
                for (byte b : body) {
                    sum += b & 0xFF;
                }
                if ((sum & 0xFFFF) != ((head[1] & 0xFF) | (head[2] & 0xFF) << 8)) {
                    continue; // a damaged frame goes unanswered
                }
                byte[] answer = packet ? packet(body) : command(cmd, body);
                if (answer != null) {
                    answer[2] = (byte) cmd;
                    send(answer);
                }
            }
        } catch (Exception e) {
            // detached, or the app closed the link
        }
    }

    /** Reads n bytes, polling so that the app's writing threads may come and go. */
    private byte[] read(int n) throws IOException, InterruptedException {
        byte[] buf = new byte[n];
        int got = 0;
        while (got < n) {
            if (thread != Thread.currentThread()) {
                return null;
            }
            if (in.available() == 0) {
                Thread.sleep(2);
                continue;
            }
            got += in.read(buf, got, Math.min(n - got, in.available()));
        }
        return buf;
    }

    private void send(byte[] answer) throws IOException, InterruptedException {
        int sum = 0;
        for (int i = 10; i < 64; i++) {
            sum += answer[i] & 0xFF;
        }
        answer[0] = (byte) 0xAA;
        answer[1] = 64;
        answer[8] = (byte) sum;
        answer[9] = (byte) (sum >> 8);
        // A pipe refuses a write while the thread that last read it is gone; the app's next
        // reader comes soon.
        for (int tries = 0; ; tries++) {
            try {
                out.write(answer);
                out.flush();
                return;
            } catch (IOException e) {
                if (tries == 50) {
                    throw e;
                }
                Thread.sleep(20);
            }
        }
    }

    private static int value(byte[] body, int i) {
        return (body[i * 4] & 0xFF) | (body[i * 4 + 1] & 0xFF) << 8 | (body[i * 4 + 2] & 0xFF) << 16
                | body[i * 4 + 3] << 24;
    }

    private static byte[] answer(int type, int... data16) {
        byte[] a = new byte[64];
        a[7] = (byte) type;
        for (int i = 0; i < data16.length; i++) {
            a[22 + 2 * i] = (byte) data16[i];
            a[23 + 2 * i] = (byte) (data16[i] >> 8);
        }
        return a;
    }

    private byte[] status() {
        Material m = material;
        byte[] a = answer(0x11, headTenths, batteryMillivolts);
        a[14] = (byte) ((labelEnded ? 4 : 0) | (m != null && !m.genuine ? 8 : 0));
        a[15] = (byte) (printing ? 4 : 0);
        a[16] = (byte) ((coverOpen ? 8 : 0) | (usbPower ? 0x10 : 0) | (printing ? 0x40 : 0));
        a[17] = (byte) ((m == null ? 1 : 0) | (charging ? 0x80 : 0));
        a[18] = (byte) jobPages;
        return a;
    }

    private byte[] command(int cmd, byte[] body) throws IOException {
        int v = value(body, 0);
        switch (cmd) {
            case 0x11: // status
                return status();
            case 0x13: // start a job, unless the cover is open or no label is in
                if (!coverOpen && material != null && !labelEnded) {
                    printing = true;
                    jobPages = 0;
                    page = null;
                }
                return status();
            case 0x14: // cancel
                if (printing) {
                    cancelledJobs++;
                }
                printing = false;
                page = null;
                return status();
            case 0xba: // feed back
                backFrames = v;
                return status();
            case 0x10: // the transferred buffer is complete
                if (transferred != null && transferLeft == 0 && transferCmd == 0xbb) {
                    printBuffer(transferred.toByteArray());
                }
                transferred = null;
                return status();
            case 0x5c: // start a print buffer transfer: packet size, packet count
            case 0xc6: // start a firmware transfer
                transferCmd = cmd == 0x5c ? 0xbb : 0xc7;
                transferSize = v;
                transferLeft = value(body, 1);
                transferNext = 0;
                transferred = new ByteArrayOutputStream();
                return answer(cmd);
            case 0x30: // material record
                return material();
            case 0x18: // read the label again
                return answer(cmd);
            case 0xc5: // firmware revision
                return answer(cmd, revision);
            case 0xcd: // cover check on/off
                coverCheck = v;
                return answer(cmd, v);
            case 0xbc: // gap detection measures the sensor levels
                gaps[1] = sensorHigh;
                gaps[2] = sensorLow;
                return answer(cmd);
            case 0xbd:
                return answer(cmd, gaps);
            case 0xbe:
            case 0xca:
            case 0xcc:
            case 0xcb:
                gaps[cmd == 0xbe ? 0 : cmd == 0xca ? 5 : cmd == 0xcc ? 3 : 4] = v;
                return answer(cmd, v);
            case 0xb0: // date stamp yyyyMMdd
                dateStamp = Arrays.copyOf(body, 8);
                return answer(cmd);
            case 0xb1: {
                byte[] a = answer(cmd);
                System.arraycopy(dateStamp, 0, a, 22, 8);
                return a;
            }
            case 0x58: // usage record: chunk count, total size, first 42 bytes
            case 0xb2: { // the next chunk: offset, length
                byte[] u = usage;
                int off = cmd == 0x58 ? 0 : v;
                byte[] a = answer(cmd);
                if (cmd == 0x58) {
                    a[11] = (byte) ((u.length + 41) / 42);
                    a[12] = (byte) u.length;
                    a[13] = (byte) (u.length >> 8);
                }
                System.arraycopy(u, Math.min(off, u.length), a, 22, Math.max(0, Math.min(42, u.length - off)));
                return a;
            }
            case 0xb6: // print result: page, time, material length
                lastResultTime = value(body, 1);
                lastResultLength = value(body, 2);
                return answer(cmd);
            default:
                Integer read = WRITES.get(cmd);
                if (read != null) { // a parameter write
                    synchronized (params) {
                        params.put(read, v);
                    }
                    return answer(cmd, v);
                }
                if (WRITES.containsValue(cmd)) { // a parameter read
                    return answer(cmd, param(cmd));
                }
                unknownCommands.add(cmd);
                return null;
        }
    }

    /** Parameter write command -> the read command it is stored under. */
    private static final Map<Integer, Integer> WRITES = new HashMap<Integer, Integer>();

    static {
        int[][] pairs = {{0x2c, 0x2b}, {0xc0, 0xbf}, {0xc2, 0xc1}, {0xc4, 0xc3}, {0x27, 0x26}, {0xc9, 0xc8}};
        for (int[] p : pairs) {
            WRITES.put(p[0], p[1]);
        }
    }

    private byte[] material() {
        Material m = material;
        byte[] a = answer(0x30);
        if (m == null) {
            return a;
        }
        System.arraycopy(m.uuid, 0, a, 22, 7);
        System.arraycopy(m.code, 0, a, 29, 8);
        int[][] fields = {{37, m.sn, 2}, {39, m.type, 1}, {40, m.height, 1}, {41, m.width, 1}, {42, m.gap, 1},
                {43, m.remind, 4}, {47, m.fiveTemplate, 2}, {49, m.fortyTemplate, 2}};
        for (int[] f : fields) {
            for (int k = 0; k < f[2]; k++) {
                a[f[0] + k] = (byte) (f[1] >> (8 * k));
            }
        }
        System.arraycopy(m.time, 0, a, 51, 6);
        return a;
    }

    private byte[] packet(byte[] body) throws IOException {
        // body: index, count, data; packets come in order and the count matches the announcement
        if ((body[0] & 0xFF) != transferNext || (body[1] & 0xFF) != (transferLeft + transferNext)) {
            transferLeft = 0;
            transferred = null;
            rejectedBuffers++;
            return null;
        }
        transferred.write(body, 2, body.length - 2);
        transferNext++;
        if (--transferLeft == 0 && transferCmd == 0xc7) {
            firmware = transferred.toByteArray();
        }
        return answer(transferCmd, body[0] & 0xFF);
    }

    /** Decompresses one print buffer, checks its header sum and adds its rows to the page. */
    private void printBuffer(byte[] compressed) {
        byte[] buf;
        try {
            LZMAInputStream lzma = new LZMAInputStream(new ByteArrayInputStream(compressed));
            ByteArrayOutputStream plain = new ByteArrayOutputStream();
            byte[] chunk = new byte[4096];
            for (int n; (n = lzma.read(chunk)) > 0; ) {
                plain.write(chunk, 0, n);
            }
            buf = plain.toByteArray();
        } catch (IOException e) {
            rejectedBuffers++;
            return;
        }
        int frames = (buf[4] & 0xFF) | (buf[5] & 0xFF) << 8, bpl = buf[6] & 0xFF;
        int length = frames * bpl + 14, sum = 0;
        for (int i = 2; i < 14; i++) {
            sum += buf[i] & 0xFF;
        }
        for (int i = 0; i < length / 256; i++) {
            sum += buf[256 * (i + 1) - 1] & 0xFF;
        }
        if (!printing || length > buf.length || (sum & 0xFFFF) != ((buf[0] & 0xFF) | (buf[1] & 0xFF) << 8)) {
            rejectedBuffers++;
            return;
        }
        if ((buf[2] & 2) != 0 || page == null) { // page start
            page = new Page();
            page.flags0 = buf[2] & 0xFF;
            page.flags1 = buf[3] & 0xFF;
            page.bytesPerLine = bpl;
            page.guideTrim = buf[12] & 0xFF;
        }
        for (int f = 0; f < frames; f++) {
            page.rows.add(Arrays.copyOfRange(buf, 14 + f * bpl, 14 + (f + 1) * bpl));
        }
        if ((buf[2] & 4) != 0) { // page end
            pages.add(page);
            page = null;
            jobPages++;
        }
        if ((buf[2] & 8) != 0) { // last page of the job
            printing = false;
        }
    }
}
