/*
 * Talks to a Bluetooth label printer through the BluetoothUtils instance held by MyApp. The small
 * read and write methods each send one command with SendCmdLP, decode fields from the 64-byte
 * answer, and post either the value or an error text to an optional Handler through sendMessage.
 * DoPrint runs a whole job on two threads: a background encoder renders every bitmap into column
 * frames, packs them into buffers and LZMA-compresses them into encodeLis, while the calling
 * thread polls status and streams each ready buffer with Transfer. SendCmd refreshes the shared
 * PrinterFlag, and GetState, DevCheckErrMsg, StopPrint and the print loops read it, so those flags
 * only reflect the most recent status read. After a job, GetPrintResult hands back the counters
 * and may upload the printer's usage data.
 */
package com.telmeto.hprinter.directprinttools;

import android.app.Activity;
import android.app.Service;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.telmeto.hprinter.PageSetupInfo.PageSetupInfo;
import com.telmeto.hprinter.PrintingControlInfo.ImgConverter;
import com.telmeto.hprinter.PrintingControlInfo.PageInfoToByte;
import com.telmeto.hprinter.PrintingControlInfo.PrintInfo;
import com.telmeto.hprinter.PrintingControlInfo.PrinterFlag;
import com.telmeto.hprinter.PrintingControlInfo.PrintingControl;
import com.telmeto.hprinter.R;
import com.telmeto.hprinter.app.MyApp;
import com.telmeto.hprinter.database.Unverified;
import com.telmeto.hprinter.model.Base;
import com.telmeto.hprinter.model.PrinterStateInfo;
import com.telmeto.hprinter.net.AddParamters;
import com.telmeto.hprinter.net.HttpManagerUtil;
import com.telmeto.hprinter.net.RequestDataListener;
import com.telmeto.hprinter.net.UrlParameters;
import com.telmeto.hprinter.utils.BitmapUtil;
import com.telmeto.hprinter.utils.CommonUtils;
import com.telmeto.hprinter.utils.EventBusUtils;
import com.telmeto.hprinter.utils.GlobalConfig;
import com.telmeto.hprinter.utils.LogUtil;
import com.telmeto.hprinter.utils.NetUtil;
import com.telmeto.hprinter.utils.SharedPreferencesSetting;
import com.telmeto.hprinter.utils.StringUtil;

import java.io.File;
import java.io.FileInputStream;
import java.math.BigInteger;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 打印工具类
 */
public class TelmetoPrintUtils {


    /**
     * Only used to timestamp the start and end log lines of updateFirmware.
     */
    public SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS",
            Locale.getDefault());
    /**
     * Rebuilt by InitSomeInfo for every image and every copy; holds the frame count, points per
     * line and per-buffer column limit the encoder uses, and Transfer reads getBufNeeded from it.
     */
    private PrintInfo printInfo = null;
    /**
     * 页面参数
     */
    private PageSetupInfo pageSetupInfo = new PageSetupInfo(); //初始化，包括宽度、长度、材料、上下左右偏移量。
    /**
     * 打印机命令状态
     */
    private PrinterFlag printerFlag = new PrinterFlag();
    /**
     * 打印命令数据
     */
    private PrintingControl printingControl = new PrintingControl();
    /**
     * 图片转换工具类
     */
    private ImgConverter imgCnvt = new ImgConverter();
    /**
     * 蓝牙工具类
     */
    private BluetoothUtils bluetoothUtils = null;
    /**
     * 应答命令数据
     */
    private byte[] btAnswer = new byte[512]; //接收打印机发送数据的内存区域，每次更新
    /**
     * 发送命令数据
     */
    private byte[] btBuf = null;
    /**
     * 取消打印
     */
    private boolean isStop = false;
    /**
     * 翻倍数
     */
    private float fdpivalue = 8.0f;
    /**
     * 打印页数
     */
    private int printPageCnt = 0;
    /**
     * 最大点数
     */
    private float fMaxDotValue = 160.0f;

    /**
     * Stays null unless the (Activity, Handler) constructor is used; sendMessage then drops every
     * result and error code.
     */
    private Handler mHandler;
    /**
     * 是否省纸
     */
    private boolean savePaper = false;
    /**
     * 第一张是否切纸
     */
    private int firstCut = 0;

    /**
     * 缓冲区大小
     */
    private int bufLength = 16000;
    /**
     * 材料宽度
     */
    private int MatWidth = 12;
    /**
     * 水平调节值
     */
    private int adjustLeft = 0;
    /**
     * 上下调节值
     */
    private int adjustTop = 0;
    /**
     * 自适应长度
     */
    private boolean isAutolength = false;
    /**
     * 打印成功页数
     */
    private int printSucessedPageCnt = 0;
    /**
     * 打印错误消息
     */
    private String printError = "";
    /**
     * 打印总长度
     */
    private int printTotalLength = 0;
    private int LP5125BT_VERSION_CODE = 1;
    /**
     * 打印份数
     */
    private int copy = 1;
    /**
     * 浓度
     */
    private int deepness = 3;
    /**
     * 切纸方式
     */
    private int fullCutOption = 1;
    /**
     * Set by each DoPrint call; selects which guide-distance formula InitEncocdeData applies to
     * the first page.
     */
    private boolean isDiecut = false;
    /**
     * Added to both guide distances in InitEncocdeData; nothing in this class assigns it, so it
     * keeps its initial value here.
     */
    private int adjustFirmware = 0;
    /**
     * Overwritten from byte 42 of the consumable answer in getMaterialId, where any value above 8
     * becomes 3; the die-cut guide distance is (6.5 - paperGap) * 8, so the default 3 gives 28
     * frames.
     */
    private int paperGap = 3;
    /**
     * Number of compressed buffers the encoder made for each finished page, in page order; written
     * by the encoder thread and read by DoPrint to detect when a page has been fully sent, hence
     * the synchronized list.
     */
    private List<Integer> pageBufferCnt = Collections.synchronizedList(new ArrayList<Integer>());
    /**
     * Page length per finished page, parallel to pageBufferCnt; DoPrint adds the entry to
     * printTotalLength when that page's last buffer is sent.
     */
    private List<Integer> pageLength = Collections.synchronizedList(new ArrayList<Integer>());

    /**
     * Queue of LZMA-compressed buffers: the encoder thread appends, and DoPrint sends the entry at
     * index 0 and removes it only after Transfer succeeds.
     */
    private List<byte[]> encodeLis = Collections.synchronizedList(new ArrayList<byte[]>());
    /**
     * Computed by the encoder while it builds the first buffer of the first page, then sent by
     * DoPrint through PaperBack once the first buffer exists or the wait times out.
     */
    int backFrameCnt = 0;
    /**
     * The encoder's loops compare this field's id with the id they were started with, so a later
     * DoPrint that assigns a new thread here makes the previous encoder stop at its next loop
     * test.
     */
    private Thread encodeThread = null;
    /**
     * Bitmaps of the current job, handed to the encoder thread by DoPrint.
     */
    private ArrayList<Bitmap> printImageArrayList = null;

    /**
     * Each of the four constructors takes the shared BluetoothUtils from MyApp; only the
     * (Activity, Handler) form sets mHandler, so with the others every read result is discarded.
     */
    public TelmetoPrintUtils(Activity activity) {
        this.bluetoothUtils = ((MyApp) activity.getApplication()).getBluetoothUtils();
    }

    public TelmetoPrintUtils(Activity activity, Handler mHandler) {
        this.bluetoothUtils = ((MyApp) activity.getApplication()).getBluetoothUtils();
        this.mHandler = mHandler;
    }

    public TelmetoPrintUtils(Service service) {
        this.bluetoothUtils = ((MyApp) service.getApplication()).getBluetoothUtils();
    }

    public TelmetoPrintUtils(MyApp application) {
        this.bluetoothUtils = application.getBluetoothUtils();
    }

    /**
     * 读取发热时长
     */
    public void getGenerateHeatFirstRead() {
        byte[] tempBtBuf = new byte[64];
        // SendCmdLP fills tempBtBuf with the printer's answer; a failed exchange posts code 1000
        // with an error text instead of a value.
        if (bluetoothUtils.SendCmdLP((byte) 0x2b, 0, tempBtBuf)) {
            // Bytes 22 (low) and 23 (high) form a little-endian 16-bit value: the high byte's hex
            // comes first, e.g. 22 = 0x2C and 23 = 0x01 give "012C", which parses to 300 and is
            // posted as code 1001.
            String str1 = bytesToHex(tempBtBuf, 23, 1)
                    + bytesToHex(tempBtBuf, 22, 1);
            sendMessage(1001, new BigInteger(str1, 16).intValue() + "");
        } else {
            sendMessage(1000, "发热时长读取错误");
        }
    }

    /**
     * 写入发热时长
     *
     * @param value
     */
    public void getGenerateHeatFirstWrite(int value) {
        byte[] tempBtBuf = new byte[64];
        // The value travels as the offset argument of command 0x2c; the caller only learns success
        // or failure, both as code 1000.
        if (bluetoothUtils.SendCmdLP((byte) 0x2c, value, tempBtBuf)) {
            sendMessage(1000, "发热时长写入成功");
        } else {
            sendMessage(1000, "发热时长写入错误");
        }
    }

    /**
     * 光电步数读取
     */
    public void getOptRead() {
        byte[] tempBtBuf = new byte[64];
        // Same 0xBF command and the same little-endian pair at bytes 22/23 as the akd branch of
        // getLeftRightRead, but the raw value is posted unchanged as code 1011.
        if (bluetoothUtils.SendCmdLP((byte) 0xBF, 0, tempBtBuf)) {
            String str1 = bytesToHex(tempBtBuf, 23, 1)
                    + bytesToHex(tempBtBuf, 22, 1);
            sendMessage(1011, new BigInteger(str1, 16).intValue() + "");
        } else {
            sendMessage(1000, "光电步数读取错误");
        }
    }

    /**
     * 光电步数写入
     *
     * @param value
     */
    public void getOptWrite(int value) {
        byte[] tempBtBuf = new byte[64];
        // Command 0xc0 is also what getLeftRightWrite sends in its akd branch, there with value *
        // 2 + 210.
        if (bluetoothUtils.SendCmdLP((byte) 0xc0, value, tempBtBuf)) {
            sendMessage(1019, "光电步数写入成功");
        } else {
            sendMessage(1000, "光电步数写入错误");
        }
    }

    /***
     * 下压步数读取
     */
    public void getOrsRead() {
        byte[] tempBtBuf = new byte[64];
        // Raw little-endian 16-bit value from bytes 22/23, posted as code 1012.
        if (bluetoothUtils.SendCmdLP((byte) 0xc1, 0, tempBtBuf)) {
            String str1 = bytesToHex(tempBtBuf, 23, 1)
                    + bytesToHex(tempBtBuf, 22, 1);
            sendMessage(1012, new BigInteger(str1, 16).intValue() + "");
        } else {
            sendMessage(1000, "下压步数读取错误");
        }
    }

    /**
     * Sends value with command 0xc2 and posts 1018 on success or 1000 on failure.
     */
    public void getOrsWrite(int value) {
        byte[] tempBtBuf = new byte[64];
        if (bluetoothUtils.SendCmdLP((byte) 0xc2, value, tempBtBuf)) {
            sendMessage(1018, "下压步数写入成功");
        } else {
            sendMessage(1000, "下压步数写入错误");
        }
    }

    /***
     * 左右偏移读取
     */
    public void getLeftRightRead(boolean akd) {
        // With akd the raw 0xBF value is shifted by 210 and halved, e.g. raw 230 gives (230 - 210)
        // / 2 = 10 and raw 200 gives -5; without akd the raw 0xc3 value is just halved, e.g. 40
        // gives 20. Both results are posted as code 1002.
        byte[] tempBtBuf = new byte[64];
        if (akd) {
            if (bluetoothUtils.SendCmdLP((byte) 0xBF, 0, tempBtBuf)) {
                String str1 = bytesToHex(tempBtBuf, 23, 1)
                        + bytesToHex(tempBtBuf, 22, 1);
                sendMessage(1002, (new BigInteger(str1, 16).intValue() - 210) / 2 + "");
            } else {
                sendMessage(1000, MyApp.getContext().getString(R.string.horizontal_shift_read_error));
            }
        } else {
            if (bluetoothUtils.SendCmdLP((byte) 0xc3, 0, tempBtBuf)) {
                String str1 = bytesToHex(tempBtBuf, 23, 1) + bytesToHex(tempBtBuf, 22, 1);
                sendMessage(1002, (new BigInteger(str1, 16).intValue()) / 2 + "");
            } else {
                sendMessage(1000, MyApp.getContext().getString(R.string.horizontal_shift_read_error));
            }
        }

    }

    /***
     * 启动间隙检测
     */
    public void startEleSpace() {
        byte[] tempBtBuf = new byte[64];
        // Success is posted as code 1015 with an empty text, so the Message carries no obj.
        if (bluetoothUtils.SendCmdLP((byte) 0xbc, 0, tempBtBuf)) {
            sendMessage(1015, "");
        } else {
            sendMessage(1000, MyApp.getContext().getString(R.string.start_failure));
        }
    }

    /***
     * 开关盖检测
     */
    public void startCheckCover(int value) {
        byte[] tempBtBuf = new byte[64];
        // Passes value with command 0xcd; success posts code 1022 with no text.
        if (bluetoothUtils.SendCmdLP((byte) 0xcd, value, tempBtBuf)) {
            sendMessage(1022, "");
        } else {
            sendMessage(1000, MyApp.getContext().getString(R.string.check_failure));
        }
    }

    /***
     * 读间隙步数
     */
    public void readEleSpace() {
        byte[] tempBtBuf = new byte[64];
        // The answer holds six little-endian 16-bit values in the byte pairs 22/23 through 32/33;
        // they are posted as one comma-joined string under code 1010 in the order of the variables
        // below.
        if (bluetoothUtils.SendCmdLP((byte) 0xbd, 0, tempBtBuf)) {

            //返回标准步数，检测步数，下压步数，下压到黑标步数，间隙步数，进标偏移步数
            String str1 = bytesToHex(tempBtBuf, 23, 1) + bytesToHex(tempBtBuf, 22, 1);
            int standSteps = new BigInteger(str1, 16).intValue();

            String str2 = bytesToHex(tempBtBuf, 25, 1) + bytesToHex(tempBtBuf, 24, 1);
            int checkSteps = new BigInteger(str2, 16).intValue();

            String str3 = bytesToHex(tempBtBuf, 27, 1) + bytesToHex(tempBtBuf, 26, 1);
            int downSteps = new BigInteger(str3, 16).intValue();

            String str4 = bytesToHex(tempBtBuf, 29, 1) + bytesToHex(tempBtBuf, 28, 1);
            int downToBlackSteps = new BigInteger(str4, 16).intValue();

            String str5 = bytesToHex(tempBtBuf, 31, 1) + bytesToHex(tempBtBuf, 30, 1);
            int gapSteps = new BigInteger(str5, 16).intValue();

            String str6 = bytesToHex(tempBtBuf, 33, 1) + bytesToHex(tempBtBuf, 32, 1);
            int feedOffsetSteps = new BigInteger(str6, 16).intValue();

            sendMessage(1010, standSteps + "," + checkSteps + "," + downSteps + "," + downToBlackSteps + "," + gapSteps + "," + feedOffsetSteps);
        } else {
            sendMessage(1000, MyApp.getContext().getString(R.string.read_failure));
        }
    }

    /***
     * 写间隙步数
     */
    public void writeEleSpace(int steps, byte command) {
        byte[] tempBtBuf = new byte[64];
        // The command byte comes from the caller, so this one method serves any write that takes a
        // single step count.
        if (bluetoothUtils.SendCmdLP(command, steps, tempBtBuf)) {
            sendMessage(1021, MyApp.getContext().getString(R.string.write_success));
        } else {
            sendMessage(1000, MyApp.getContext().getString(R.string.write_failure));
        }
    }

    /**
     * 左右偏移写入
     *
     * @param value
     */
    public void getLeftRightWrite(int value, boolean akd) {
        // Inverse of getLeftRightRead: with akd, value 10 is sent as 10 * 2 + 210 = 230 through
        // 0xc0; without it, 10 is sent as 20 through 0xc4, the same command getSzsWrite uses.
        // Every outcome is posted as code 1000.
        byte[] tempBtBuf = new byte[64];
        if (akd) {
            if (bluetoothUtils.SendCmdLP((byte) 0xc0, value * 2 + 210, tempBtBuf)) {
                sendMessage(1000, MyApp.getContext().getString(R.string.horizontal_shift_write_success));
            } else {
                sendMessage(1000, MyApp.getContext().getString(R.string.horizontal_shift_write_error));
            }
        } else {
            if (bluetoothUtils.SendCmdLP((byte) 0xc4, value * 2, tempBtBuf)) {
                sendMessage(1000, MyApp.getContext().getString(R.string.horizontal_shift_write_success));
            } else {
                sendMessage(1000, MyApp.getContext().getString(R.string.horizontal_shift_write_error));
            }
        }
    }

    public void getTopBottomRead() {
        byte[] tempBtBuf = new byte[64];
        // Only byte 22 is used, as a signed Java byte, so 0xFE is posted as "-2" under code 1003.
        if (bluetoothUtils.SendCmdLP((byte) 0x26, 0, tempBtBuf)) {
            sendMessage(1003, String.valueOf(tempBtBuf[22]));
        } else {
            sendMessage(1000, MyApp.getContext().getString(R.string.vertical_shift_read_error));
        }
    }

    public void getTopBottomWrite(int value) {
        byte[] tempBtBuf = new byte[64];
        // Success is posted as code 1020, failure as 1000.
        if (bluetoothUtils.SendCmdLP((byte) 0x27, value, tempBtBuf)) {
            sendMessage(1020, MyApp.getContext().getString(R.string.vertical_shift_write_success));
        } else {
            sendMessage(1000, MyApp.getContext().getString(R.string.vertical_shift_write_error));
        }
    }

    /**
     * 送纸步数读取
     */
    public void getSzsRead() {
        byte[] tempBtBuf = new byte[64];
        // Command 0xC3 is the one getLeftRightRead uses without akd, but here only the signed byte
        // 22 is posted, as code 1013.
        if (bluetoothUtils.SendCmdLP((byte) 0xC3, 0, tempBtBuf)) {
            sendMessage(1013, String.valueOf(tempBtBuf[22]));
        } else {
            sendMessage(1000, "送纸步数读取错误");
        }
    }

    /**
     * 送纸步数写入
     *
     * @param value
     */
    public void getSzsWrite(int value) {
        byte[] tempBtBuf = new byte[64];
        // Success is posted as code 1017, failure as 1000.
        if (bluetoothUtils.SendCmdLP((byte) 0xc4, value, tempBtBuf)) {
            sendMessage(1017, "送纸步数写入成功");
        } else {
            sendMessage(1000, "送纸步数写入错误");
        }
    }

    /***
     * 打印浓度读取
     */
    public void getDensityRead() {
        byte[] tempBtBuf = new byte[64];
        // Little-endian 16-bit value from bytes 22/23, posted as code 1014.
        if (bluetoothUtils.SendCmdLP((byte) 0xc8, 0, tempBtBuf)) {
            String str1 = bytesToHex(tempBtBuf, 23, 1)
                    + bytesToHex(tempBtBuf, 22, 1);
            sendMessage(1014, new BigInteger(str1, 16).intValue() + "");
        } else {
            sendMessage(1000, MyApp.getContext().getString(R.string.print_concentration_read_error));
        }
    }

    public void getDensityWrite(int value) {
        byte[] tempBtBuf = new byte[64];
        // Success is posted as code 1016, failure as 1000.
        if (bluetoothUtils.SendCmdLP((byte) 0xc9, value, tempBtBuf)) {
            sendMessage(1016, MyApp.getContext().getString(R.string.print_concentration_write_success));
        } else {
            sendMessage(1000, MyApp.getContext().getString(R.string.print_concentration_write_error));
        }
    }

    /**
     * 发送内容
     *
     * @param what
     * @param message
     */
    private void sendMessage(int what, String message) {
        // Without a handler, results and errors are silently lost.
        if (mHandler == null) {
            return;
        }
        Message msg = mHandler.obtainMessage();
        msg.what = what;
        // When StringUtil.isEmpty reports the text empty, obj is left unset, so handlers for codes
        // such as 1015 and 1022 receive no object.
        if (!StringUtil.isEmpty(message))
            msg.obj = message;
        mHandler.sendMessage(msg);
    }

    /**
     * 初始化打印机，如果更新升级
     */
    public void initPrinter(int MAIN_VERSION) {

        // Without a printer property the method returns before touching MyApp.INITING_PRINTER.
        if (MyApp.printerProperty == null) {
            return;
        }
        MyApp.INITING_PRINTER = true;
        byte[] tempBtBuf = new byte[64];
        // Byte 22 of the 0xc5 answer is compared as a decimal string with the stored
        // "printer_rev"; when nothing is stored or the two match, the flag is cleared and no
        // update is sent.
        if (bluetoothUtils.SendCmdLP((byte) 0xc5, 0, tempBtBuf)) {
            String temp_curr_rev = String.valueOf(tempBtBuf[22]);
            String printRev = SharedPreferencesSetting.getString("printer_rev");
            if (StringUtil.isEmpty(printRev) || printRev.equals(temp_curr_rev)) {
                MyApp.INITING_PRINTER = false;
            } else {
                // On a mismatch the flag stays set until updateFirmware has finished and a further
                // 3-second pause has elapsed.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        updateFirmware();
                        try {
                            Thread.sleep(3000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        MyApp.INITING_PRINTER = false;
                    }
                }).run();
            }
        } else {
            // A failed revision read also clears the flag, so callers waiting on it are not
            // blocked.
            MyApp.INITING_PRINTER = false;
            LogUtil.e("打印机固件版本获取失败");
        }
    }

    /**
     * 发送升级数据
     */
    private void updateFirmware() {

        FileInputStream binFile = null;
        try {
            LogUtil.e("updateFirmware--start" + format.format(System.currentTimeMillis()));
            File sdcardDir = new File(GlobalConfig.FIRMWARE_FILEPATH);
            // A missing firmware file ends the update quietly, before any command reaches the
            // printer.
            if (!sdcardDir.exists()) {
                return;
            }
            binFile = new FileInputStream(sdcardDir);
            int writeBufferSize = 500;
            // Segment count rounded up to whole 500-byte segments, e.g. a 1234-byte file gives
            // (1234 + 499) / 500 = 3.
            int Amount = (binFile.available() + writeBufferSize - 1) / writeBufferSize;
            byte[] btBuf = new byte[6 + writeBufferSize];
            //填充数据之前要按规定设置东西
            if (!bluetoothUtils.SendCmdLPStartTrans((byte) 0xc6, writeBufferSize + 12,
                    Amount, btAnswer)) {
                // The printer must accept the transfer start, which announces 512-byte frames (500
                // + 12) and the segment count, before any segment is sent; on refusal the finally
                // block still closes the file.
                return;
            }

            // Each frame is 0xAA, 0xc7, a two-byte little-endian checksum, the segment index, the
            // segment count and 500 data bytes; index and count are each cast to one byte.
            for (int b = 0; b < Amount; b++) {
                for (int i = 0; i < writeBufferSize; i++) {
                    btBuf[i] = 0;
                }
                int checkSum = 0;
                btBuf[0] = (byte) 0xAA; // STX
                btBuf[1] = (byte) 0xc7; // CMD2 curr group
                // check sum
                btBuf[2] = (byte) (checkSum);
                btBuf[3] = (byte) (checkSum >> 8);
                // curr seg
                btBuf[4] = (byte) b;
                btBuf[5] = (byte) Amount;
                // read data
                binFile.read(btBuf, 6, writeBufferSize);
                // caculate check sum
                for (int i = 4; i < writeBufferSize + 6; i++) {
                    checkSum = checkSum + (btBuf[i] & 0xFF);
                }
                // set check sum
                btBuf[2] = (byte) (checkSum);
                btBuf[3] = (byte) (checkSum >> 8);
                bluetoothUtils.TransferDataLP(btBuf, btAnswer, true);
            }
            LogUtil.e("updateFirmware--end" + format.format(System.currentTimeMillis()));
            Log.e("tool", "固件升级完成");
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (binFile != null) {
                try {
                    binFile.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 下载打印结果
     */
    public void postResult(int pageNum, int time, int matLength) {
        byte[] tempBtBuf = new byte[64];
        // Sends time and matLength with command 0xB6; the outcome is only logged on failure and
        // not reported to the caller.
        if (!bluetoothUtils.SendCmdLP((byte) 0xB6, 0, time, matLength, tempBtBuf)) {
            LogUtil.e("结果下载失败");
        }

    }

    /**
     * 查看材料信息
     */
    public void getMaterialId(Unverified unverified) {
        byte[] btBuf = new byte[64];
        for (int i = 0; i < 64; i++) {
            btBuf[i] = 0;
        }
        if (this.bluetoothUtils == null) {
            return;
        }
        // Polls status up to 50 times, 20 ms apart (about one second), until deviceBusy is 0; a
        // failed status read returns at once, while a printer still busy after 50 tries does not
        // stop the read that follows.
        for (int cnt = 0; cnt < 50; cnt++) {
            if (!SendCmd((byte) 0x11, 0)) {
                return;
            }
            if (this.printerFlag.deviceBusy == 0) {
                break;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        if (!this.bluetoothUtils.SendCmdLP((byte) 0x30, 0, btBuf)) {
            return;
        }
        // The answer is accepted only when the unsigned sum of bytes 10 to 56 equals the
        // little-endian 16-bit value in bytes 8/9; one retry follows after 50 ms, and a second
        // mismatch returns without filling unverified.
        int VarifyInfoSum = 0;
        for (int i = 10; i < 57; i++) {
            VarifyInfoSum = VarifyInfoSum + (btBuf[i] & 0xFF);
        }

        int SumCheck = (btBuf[8] & 0xFF) + (btBuf[9] & 0xFF) * 256;
        if (SumCheck != VarifyInfoSum) {
            try {
                Thread.sleep(50);
                if (!this.bluetoothUtils.SendCmdLP((byte) 0x30, 0, btBuf)) {
                    return;
                }
                VarifyInfoSum = 0;
                for (int i = 10; i < 57; i++) {
                    VarifyInfoSum = VarifyInfoSum + (btBuf[i] & 0xFF);
                }
                SumCheck = (btBuf[8] & 0xFF) + (btBuf[9] & 0xFF) * 256;
                if (SumCheck != VarifyInfoSum) {
                    return;
                }
            } catch (Exception e) {
                return;
            }
        }
        // Identifier and code are hex strings of 7 bytes from offset 22 and 8 bytes from offset
        // 29; the serial is the little-endian pair 37/38, e.g. 0x39 0x30 giving "3039", which is
        // 12345.
        String uuid = bytesToHex(btBuf, 22, 7);
        unverified.setUuid(uuid);
        String code = bytesToHex(btBuf, 29, 8);
        unverified.setCode(code);
        String str1 = bytesToHex(btBuf, 38, 1) + bytesToHex(btBuf, 37, 1);
        unverified.setSn(new BigInteger(str1, 16).intValue() + "");
        unverified.setType(btBuf[39] & 0xff);
        // Byte 40 is capped at 12 before it is stored as the height.
        if (btBuf[40] > 12) {
            unverified.setHeight(12);
        } else {
            unverified.setHeight(btBuf[40]);
        }
        unverified.setWidth(btBuf[41]);

        paperGap = btBuf[42];
        if (paperGap > 8) {
            paperGap = 3;
        }
        // Four bytes from 43 (least significant) to 46 form a 32-bit little-endian count, e.g.
        // 0x10 0x27 0x00 0x00 gives 10000.
        int remind = ((btBuf[46] & 0xFF) << 24) + ((btBuf[45] & 0xFF) << 16) + ((btBuf[44] & 0xFF) << 8) + (btBuf[43] & 0xFF);
        unverified.setRemind(remind);

        //5模的做边做模
        String str2 = bytesToHex(btBuf, 48, 1) + bytesToHex(btBuf, 47, 1);
        int FiveTemplate = new BigInteger(str2, 16).intValue();
        unverified.setFiveTemplate(FiveTemplate);

        //40模的做边做模
        String str3 = bytesToHex(btBuf, 50, 1) + bytesToHex(btBuf, 49, 1);
        int FourtyTemplate = new BigInteger(str3, 16).intValue();
        unverified.setFourtyTemplate(FourtyTemplate);

        String time = "";
        // Six bytes from 51 become two-digit decimal pairs, e.g. 5 gives "05" and 12 gives "12",
        // concatenated into one string.
        for (int i = 0; i < 6; i++) {
            time = time + (btBuf[51 + i] < 10 ? "0" + String.valueOf(btBuf[51 + i]) : String.valueOf(btBuf[51 + i]));
        }
        unverified.setTime(time);
        // A code beginning with thirteen zeros is blanked and not saved to preferences; the serial
        // is posted as code 1008 in either case.
        if (!unverified.getCode().startsWith("0000000000000")) {
            SharedPreferencesSetting.set("consumable_sn", unverified.getSn());
            SharedPreferencesSetting.set("consumable_height", unverified.getHeight());
            SharedPreferencesSetting.set("consumable_width", unverified.getWidth());
            SharedPreferencesSetting.set("consumable_type", unverified.getType());
        } else {
            unverified.setCode("");
        }
        sendMessage(1008, unverified.getSn());
    }

    /**
     * 获取打印机状态
     */
    public void GetState(PrinterStateInfo PrtInfo) {
        if (PrtInfo == null) {
            PrtInfo = new PrinterStateInfo();
        }
        PrtInfo.IsCanPrint = true;
        PrtInfo.IsNeedTip = false;
        // Every field below depends on the status that SendCmd has just parsed into printerFlag;
        // when that read fails only the two defaults above are set.
        if (SendCmd((byte) 0x11, 0)) {
            // A printer still printing is stopped, and the tape and cover checks are skipped for
            // this call.
            if (printerFlag.printingStation == 1) {
                StopPrint();
            } else {
                // Only the first raised flag in this order sets the message; an open cover still
                // allows printing here, unlike GetRealState.
                if (printerFlag.lowBattery != 0) {
                    PrtInfo.Message = R.string.Battery_low;
                    PrtInfo.IsCanPrint = true;
                    PrtInfo.IsNeedTip = true;
                } else if (printerFlag.labelReadWriteError != 0) {
                    PrtInfo.Message = R.string.No_tape;
                    PrtInfo.IsCanPrint = false;
                    PrtInfo.IsNeedTip = true;
                } else if (printerFlag.labelNotInstalled != 0) {
                    PrtInfo.Message = R.string.No_tape;
                    PrtInfo.IsCanPrint = false;
                    PrtInfo.IsNeedTip = true;
                } else if (printerFlag.labelNoMore != 0) {
                    PrtInfo.Message = R.string.End_of_tape;
                    PrtInfo.IsCanPrint = false;
                    PrtInfo.IsNeedTip = true;
                } else if (printerFlag.loamCakeOpen != 0) {
                    PrtInfo.Message = R.string.Cover_is_open;
                    PrtInfo.IsCanPrint = true;
                    PrtInfo.IsNeedTip = true;
                }
            }
            PrtInfo.IsReal = printerFlag.labelModeError == 0;
            PrtInfo.IsCharged = printerFlag.insertUSB == 1;
            // Battery voltage is mapped to levels 0 to 4 with separate thresholds for names
            // containing "C" and for others, e.g. 7.5 V on the second set gives level 2. Level 0
            // overrides any earlier message, and only the first set also forbids printing at that
            // level.
            if (isT10A()) {
                if (printerFlag.valBattery <= 3.7f) {
                    PrtInfo.BatteryVal = 0;
                    PrtInfo.Message = R.string.Battery_low;
                    PrtInfo.IsCanPrint = false;
                    PrtInfo.IsNeedTip = true;

                } else if (printerFlag.valBattery <= 3.8f) {
                    PrtInfo.BatteryVal = 1;
                } else if (printerFlag.valBattery <= 3.9f) {
                    PrtInfo.BatteryVal = 2;
                } else if (printerFlag.valBattery <= 3.95f) {
                    PrtInfo.BatteryVal = 3;
                } else {
                    PrtInfo.BatteryVal = 4;
                }
            } else {
                if (printerFlag.valBattery <= 6.8f) {
                    PrtInfo.BatteryVal = 0;
                    PrtInfo.Message = R.string.Battery_low;
                    PrtInfo.IsCanPrint = true;
                    PrtInfo.IsNeedTip = true;
                } else if (printerFlag.valBattery <= 7.4f) {
                    PrtInfo.BatteryVal = 1;
                } else if (printerFlag.valBattery <= 7.6f) {
                    PrtInfo.BatteryVal = 2;
                } else if (printerFlag.valBattery <= 7.88f) {
                    PrtInfo.BatteryVal = 3;
                } else {
                    PrtInfo.BatteryVal = 4;
                }
            }
        }
    }

    /**
     * Same checks as GetState, except that it never stops a running print, an open cover blocks
     * printing, and the return value tells whether the status read succeeded.
     */
    public boolean GetRealState(PrinterStateInfo PrtInfo) {
        if (PrtInfo == null) {
            PrtInfo = new PrinterStateInfo();
        }
        PrtInfo.IsCanPrint = true;
        PrtInfo.IsNeedTip = false;
        if (SendCmd((byte) 0x11, 0)) {
            if (printerFlag.lowBattery != 0) {
                PrtInfo.Message = R.string.Battery_low;
                PrtInfo.IsCanPrint = true;
                PrtInfo.IsNeedTip = true;
            } else if (printerFlag.labelReadWriteError != 0) {
                PrtInfo.Message = R.string.No_tape;
                PrtInfo.IsCanPrint = false;
                PrtInfo.IsNeedTip = true;
            } else if (printerFlag.labelNotInstalled != 0) {
                PrtInfo.Message = R.string.No_tape;
                PrtInfo.IsCanPrint = false;
                PrtInfo.IsNeedTip = true;
            } else if (printerFlag.labelNoMore != 0) {
                PrtInfo.Message = R.string.End_of_tape;
                PrtInfo.IsCanPrint = false;
                PrtInfo.IsNeedTip = true;
            } else if (printerFlag.loamCakeOpen != 0) {
                PrtInfo.Message = R.string.Cover_is_open;
                PrtInfo.IsCanPrint = false;
                PrtInfo.IsNeedTip = true;
            }
            PrtInfo.IsReal = printerFlag.labelModeError == 0;
            PrtInfo.IsCharged = printerFlag.insertUSB == 1;
            if (isT10A()) {
                if (printerFlag.valBattery <= 3.7f) {
                    PrtInfo.BatteryVal = 0;
                    PrtInfo.Message = R.string.Battery_low;
                    PrtInfo.IsCanPrint = false;
                    PrtInfo.IsNeedTip = true;

                } else if (printerFlag.valBattery <= 3.8f) {
                    PrtInfo.BatteryVal = 1;
                } else if (printerFlag.valBattery <= 3.9f) {
                    PrtInfo.BatteryVal = 2;
                } else if (printerFlag.valBattery <= 3.95f) {
                    PrtInfo.BatteryVal = 3;
                } else {
                    PrtInfo.BatteryVal = 4;
                }
            } else {
                if (printerFlag.valBattery <= 6.8f) {
                    PrtInfo.BatteryVal = 0;
                    PrtInfo.Message = R.string.Battery_low;
                    PrtInfo.IsCanPrint = true;
                    PrtInfo.IsNeedTip = true;
                } else if (printerFlag.valBattery <= 7.4f) {
                    PrtInfo.BatteryVal = 1;
                } else if (printerFlag.valBattery <= 7.6f) {
                    PrtInfo.BatteryVal = 2;
                } else if (printerFlag.valBattery <= 7.88f) {
                    PrtInfo.BatteryVal = 3;
                } else {
                    PrtInfo.BatteryVal = 4;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * 取消打印
     *
     * @return
     */
    public boolean CancePrint() {
        isStop = true;
        return true;
    }

    /**
     * 退纸
     *
     * @return
     */
    public boolean PaperBack(int backFrameCnt) {
        // The frame count is sent as the offset argument of command 0xba.
        if (!SendCmd((byte) 0xba, backFrameCnt)) {
            return false;
        }
        return true;
    }

    /**
     * 从打印机获取打印结果
     */
    public void GetPrintResult(StringBuilder sucessCnt, StringBuilder successLength, StringBuilder errorMessage) {
        // All three builders are required; they are emptied and then filled with the page count,
        // error text and total length from the last DoPrint.
        if (sucessCnt == null || errorMessage == null || successLength == null) {
            return;
        }
        if (sucessCnt.length() > 0) {
            sucessCnt.delete(0, sucessCnt.length());
        }
        if (errorMessage.length() > 0) {
            errorMessage.delete(0, errorMessage.length());
        }
        if (successLength.length() > 0) {
            successLength.delete(0, successLength.length());
        }
        sucessCnt.append(printSucessedPageCnt);
        errorMessage.append(printError);
        successLength.append(printTotalLength);

        // With no error recorded, it waits up to about one second for the printer to go idle and
        // then runs the once-a-day usage upload check.
        if (printError.equals("")) {
            if (WaitComOk()) {
                getDeviceMatUse();
            }
        }
    }

    /**
     * 执行打印命令
     *
     * @param autoLength       自适应长度
     * @param MAX_WIDTH        宽度
     * @param MAX_LENGTH       长度
     * @param nMatType         材料类型
     * @param nDevType         打印机类型
     * @param deep             浓度
     * @param copy             份数
     * @param cutOption        切纸方式
     * @param fdpivalue        翻倍数
     * @param adjustLeft       水平调节值
     * @param adjustTop        上下调节值
     * @param horizontal_alone 是否横向打印
     * @param bSavePaper       节约纸张
     * @param firstCut         第一张是否切纸
     */
    public boolean DoPrint(Boolean autoLength, int MAX_WIDTH, int MAX_LENGTH, int nMatType, int nDevType,
                           int deep, int copy, int cutOption, final float fdpivalue, final int adjustLeft,
                           final int adjustTop, boolean horizontal_alone, boolean bSavePaper, int firstCut,
                           final ArrayList<Bitmap> m_bmps, boolean isDiecut, final int threshold) {
        // Per-job counters and the error text are reset before any validation, so GetPrintResult
        // reflects this call even when it fails early.
        this.isDiecut = isDiecut;
        isStop = false;
        printTotalLength = 0;
        printSucessedPageCnt = 0;
        printError = "";
        if (m_bmps == null || m_bmps.size() == 0) {
            handleErrorMessage(MyApp.getContext().getString(R.string.no_content));
            return false;
        }
        this.savePaper = bSavePaper;
        this.firstCut = firstCut;
        this.adjustLeft = adjustLeft;
        this.adjustTop = adjustTop;
        this.MatWidth = MAX_WIDTH;
        this.isAutolength = autoLength;
        this.copy = copy;
        this.deepness = deep;
        this.fullCutOption = cutOption;
        // Device type 1 is refused unless the connected Bluetooth name contains "LP".
        if (nDevType == 1) {
            if (!bluetoothUtils.bluetoothName.contains("LP")) {
                handleErrorMessage(MyApp.getContext().getString(R.string.printer_type_error));
                return false;
            }
        }
        pageSetupInfo.setLength(MAX_LENGTH);
        pageSetupInfo.setWidth(MAX_WIDTH);
        pageSetupInfo.setMaterial(nMatType);
        // Total pages for the job, e.g. 3 bitmaps × 2 copies = 6; the encoder uses it to flag the
        // final page, and the return value compares against it.
        this.printPageCnt = this.copy * m_bmps.size();

        // These assignments fix the multiplier, buffer size and maximum dots that InitSomeInfo
        // passes to every PrintInfo; InitImageData replaces the maximum dots for the widths it
        // knows.
        this.fdpivalue = 8.0f;
        this.bufLength = 4000;
        this.fMaxDotValue = 96.0f;

        // Only a width of 15 gets a 1.5 margin on each side; every other width prints with zero
        // margins.
        if (MAX_WIDTH == 15) {
            pageSetupInfo.setWidth(MAX_WIDTH);
            MatWidth = MAX_WIDTH;

            pageSetupInfo.setBottom(1.5f);
            pageSetupInfo.setLeft(1.5f);
            pageSetupInfo.setRight(1.5f);
            pageSetupInfo.setTop(1.5f);
        } else {
            pageSetupInfo.setBottom(0);
            pageSetupInfo.setLeft(0);
            pageSetupInfo.setRight(0);
            pageSetupInfo.setTop(0);
        }
        this.printImageArrayList = m_bmps;

        // The encoder starts before the printer is checked, so encoding overlaps with preparation;
        // it passes its own thread id so that a later DoPrint replacing encodeThread makes it
        // stop.
        encodeThread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    InitEncocdeData(printImageArrayList, TelmetoPrintUtils.this.copy, threshold, encodeThread.getId());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        encodeThread.start();

        // A printer left printing by an earlier job is stopped first; the error check after this
        // reads whatever flags the last successful status read produced.
        if (SendCmd((byte) 0x11, 0)) {
            if (printerFlag.printingStation == 1) {
                StopPrint();
            }
        }
        if (DevCheckErrMsg(false)) {
            return false;
        }
        // Command 0x13 must succeed before any data is sent; a failure is recorded and posted as
        // code 1007.
        if (!SendCmd((byte) 0x13, 0)) {
            handleErrorMessage(MyApp.getContext().getString(R.string.printer_start_error));
            return false;
        }
        // Event 1134 shows progress as page 1 of the total before any buffer is sent.
        EventBusUtils.postDataEvent(String.format(MyApp.getContext().getResources()
                .getString(R.string.printing_number), String.valueOf(1), String.valueOf(this.copy * m_bmps.size())), 1134);

        if (isStop) {
            StopPrint();
            return false;
        }

        // Waits up to 100 × 20 ms = 2 s for the first compressed buffer, because backFrameCnt is
        // only computed while that buffer is built.
        int downnumber = 100;
        while (this.encodeLis.size() == 0 && downnumber > 0) {
            downnumber--;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        PaperBack(backFrameCnt);

        // a counts buffers sent for the current page; b is the index of that page in pageBufferCnt
        // and pageLength.
        int a = 0;
        int b = 0;

        // The loop runs until the encoder has finished and encodeLis is empty, sending the oldest
        // buffer first.
        while (encodeThread.isAlive() || this.encodeLis.size() > 0) {
            // Each pass sleeps 20 ms and re-reads status; cancellation or an error flag stops the
            // print, while a failed status read returns without stopping it. With true,
            // DevCheckErrMsg also treats an idle, non-printing printer as having ended.
            if (isStop) {
                StopPrint();
                return false;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            if (!SendCmd((byte) 0x11, 0)) {
                return false;
            }
            if (DevCheckErrMsg(true)) {
                StopPrint();
                return false;
            }
            // A buffer is sent only while bufferStation is 0; after a failed transfer the job ends
            // with that buffer still at the head of the queue.
            if (printerFlag.bufferStation == 0 && this.encodeLis.size() > 0) {
                if (Transfer(this.encodeLis.get(0)) == 1) {
                    this.encodeLis.remove(0);
                } else {
                    LogUtil.e(MyApp.getContext().getString(R.string.transfer_error));
                    return false;
                }
                a++;
                // A page's buffer count is added only once its last buffer is encoded, so the
                // sender may need to wait for that entry before it can tell whether the page is
                // complete.
                while (b >= this.pageBufferCnt.size() && encodeThread.isAlive()) {
                    try {
                        Thread.sleep(20);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                // A page is complete when a reaches its count: with pageBufferCnt [3, 3], the
                // third send adds pageLength[0] to the total, resets a and moves b to 1.
                if (b < this.pageBufferCnt.size() && a == this.pageBufferCnt.get(b)) {
                    //一页的数据已传送结束
                    printTotalLength = printTotalLength + this.pageLength.get(b);
                    a = 0;
                    printSucessedPageCnt++;
                    b++;
                    // Names containing "C" show progress from the printer's own printNumber,
                    // others from the local count; both are clamped to the total, so 6 of 6 never
                    // shows as 7.
                    if (isT10A()) {
                        EventBusUtils.postDataEvent(String.format(MyApp.getContext().getResources().getString(R.string.printing_number), String.valueOf(Math.min(this.copy * m_bmps.size(), printerFlag.printNumber + 1)), String.valueOf(this.copy * m_bmps.size())), 1134);
                    } else {
                        EventBusUtils.postDataEvent(String.format(MyApp.getContext().getResources().getString(R.string.printing_number), String.valueOf(Math.min(this.copy * m_bmps.size(), printSucessedPageCnt + 1)), String.valueOf(this.copy * m_bmps.size())), 1134);
                    }
                }
            }
        }

        // After the last buffer, status is polled every 100 ms up to 40 times (about 4 s) until
        // the printer is neither printing nor busy; a failed read ends the wait, and cancelling
        // here returns true.
        int downnumber2 = 40;
        boolean firstGet = true;
        while (downnumber2 > 0) {
            if (isStop) {
                return true;
            }
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            downnumber2--;
            if (!SendCmd((byte) 0x11, 0)) {
                downnumber2 = 0;
            } else if (printerFlag.printingStation == 0 && printerFlag.deviceBusy == 0) {
                // On names containing "C", a zero printNumber once the printer is idle is read as
                // the whole job printed.
                if (isT10A() && printerFlag.printNumber == 0) {
                    printerFlag.printNumber = this.copy * m_bmps.size();
                }
                if (isT10A()) {
                    EventBusUtils.postDataEvent(String.format(MyApp.getContext().getResources().getString(R.string.printing_number), String.valueOf(Math.min(this.copy * m_bmps.size(), printerFlag.printNumber + 1)), String.valueOf(this.copy * m_bmps.size())), 1134);
                }
                break;
            }
            // firstGet becomes false once a nonzero printNumber has been seen, so a later zero is
            // taken as the counter finishing and the progress shows the total.
            if (isT10A()) {
                if (printerFlag.printNumber > 0) {
                    firstGet = false;
                }
                if (printerFlag.printNumber == 0 && firstGet == false) {
                    printerFlag.printNumber = this.copy * m_bmps.size();
                }

                EventBusUtils.postDataEvent(String.format(MyApp.getContext().getResources().getString(R.string.printing_number), String.valueOf(Math.min(this.copy * m_bmps.size(), printerFlag.printNumber + 1)), String.valueOf(this.copy * m_bmps.size())), 1134);
            }
        }
        // Success depends only on every page's buffers having been sent; the idle wait above does
        // not change it.
        return this.printPageCnt > this.printSucessedPageCnt ? false : true;
    }

    /**
     * Any Bluetooth name containing a capital "C" counts; the result selects the battery
     * thresholds and the printer-counted progress.
     */
    private boolean isT10A() {
        return !TextUtils.isEmpty(MyApp.printerProperty.getBluetoothName()) && MyApp.printerProperty.getBluetoothName().contains("C");
    }

    /**
     * Runs on the encoder thread: clears the shared lists, then renders each bitmap once and, for
     * each copy, splits its frames into bufLength-byte buffers with a 14-byte header. The buffer
     * is allocated only when btBuf is null, so it keeps its first size for later jobs.
     */
    private void InitEncocdeData(ArrayList<Bitmap> m_bmps, int copy, int threshold, long threadId) {
        byte[] imgData;
        encodeLis.clear();
        pageBufferCnt.clear();
        pageLength.clear();
        if (btBuf == null) {
            this.btBuf = new byte[this.bufLength];
        }
        for (int imgcnt = 0; imgcnt < m_bmps.size() && encodeThread.getId() == threadId; imgcnt++) {
            // Auto length follows the aspect ratio, e.g. MatWidth 12 and a 300×100 bitmap give 12
            // / 100 × 300 = 36, stored as 40 with the added 4.
            if (isAutolength) {
                int length = (int) ((float) MatWidth / m_bmps.get(imgcnt).getHeight() * m_bmps.get(imgcnt).getWidth());
                pageSetupInfo.setLength(length + 4);
            }
            // The PrintInfo must exist before InitImageData, which sizes the canvas from
            // printInfo.pageSize.
            InitSomeInfo();
            InitImageData(m_bmps.get(imgcnt), threshold);
            for (int curcopy = 0; curcopy < copy && encodeThread.getId() == threadId; curcopy++) {
                int cnt = 0;
                // Rebuilt for each copy so that columnLeft and currentFrame restart at the full
                // frame count and zero.
                InitSomeInfo();
                while (printingControl.currentFrame < printInfo.getFrameCount() && encodeThread.getId() == threadId) {
                    int i = 0;
                    // Cleared first because a page's last buffer may hold fewer columns than the
                    // previous one.
                    for (i = 0; i < this.btBuf.length; i++) {
                        this.btBuf[i] = 0;
                    }
                    printingControl.frameTransferred = 0;
                    // Bytes per column, e.g. 96 points give 12 bytes.
                    int pointPerLine = printInfo.pointPerLine / 8;
                    PageInfoToByte pageInfoToByte = new PageInfoToByte();
                    int start_offset = 0;
                    if (printingControl.currentFrame == 0) {
                        pageInfoToByte.pageSt = 1;
                        // Only the very first page of the job, when no page count exists yet,
                        // skips leading blank columns and sets the paper back-feed.
                        if (pageBufferCnt.size() == 0) { //计算引导距离
                            if (isDiecut) {
                                // Die-cut guide end is (6.5 - paperGap) × 8 + adjustFirmware, e.g.
                                // 28 for gap 3, versus 48 otherwise. Encoding starts at the index
                                // GetNoZeroIndex returns; with guide end 48 and start 10,
                                // backFrameCnt is 38, and it is 0 when the start is at or after
                                // guide end - 1.
                                int guide_end = (int) ((6.5f - this.paperGap) * 8) + adjustFirmware;
                                start_offset = imgCnvt.GetNoZeroIndex(0, guide_end);
                                if (start_offset >= guide_end - 1) {
                                    printingControl.currentFrame = start_offset;
                                    backFrameCnt = 0;
                                } else {
                                    printingControl.currentFrame = start_offset;
                                    backFrameCnt = guide_end - start_offset;
                                }
                            } else {
                                int guide_end = (6 * 8) + adjustFirmware;
                                start_offset = imgCnvt.GetNoZeroIndex(0, guide_end);
                                if (start_offset >= guide_end - 1) {
                                    printingControl.currentFrame = start_offset;
                                    backFrameCnt = 0;
                                } else {
                                    printingControl.currentFrame = start_offset;
                                    backFrameCnt = guide_end - start_offset;
                                }
                            }
                        }
                    }
                    pageInfoToByte.cut = fullCutOption;
                    pageInfoToByte.deepness = deepness;
                    pageInfoToByte.materialType = pageSetupInfo.getMaterial();
                    pageInfoToByte.savePaper = savePaper ? 1 : 0;
                    pageInfoToByte.firstCut = firstCut;
                    // start_offset is nonzero only in this first buffer, so skipped columns are
                    // removed from the remaining count once.
                    printingControl.columnLeft = printingControl.columnLeft - start_offset;

                    // A buffer is filled to MAX_COLUMN_PER_BUF only while strictly more columns
                    // remain, so a remainder of exactly that many goes into the final, page-ending
                    // buffer. Bytes 4/5 hold the column count, little-endian.
                    if (printingControl.columnLeft > printInfo.MAX_COLUMN_PER_BUF) {
                        printingControl.columnLeft = printingControl.columnLeft - printInfo.MAX_COLUMN_PER_BUF;
                        this.btBuf[4] = (byte) printInfo.MAX_COLUMN_PER_BUF;
                        this.btBuf[5] = (byte) (printInfo.MAX_COLUMN_PER_BUF >> 8);

                        try {
                            for (i = 0; i < printInfo.MAX_COLUMN_PER_BUF; i++) {
                                imgData = null;
                                imgData = imgCnvt.GetBytes(printingControl.currentFrame);
                                if (imgData != null) {
                                    // Column i starts after the 14-byte header, at pointPerLine ×
                                    // i + 14.
                                    int offset = pointPerLine * i + 8 + 6;
                                    System.arraycopy(imgData, 0, this.btBuf, offset, imgData.length);
                                    imgData = null;
                                    printingControl.currentFrame++;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } else {
                        // pageBufferCnt holds only finished pages, so with 6 pages the sixth sees
                        // 5 ≥ 5 and also marks the end of the print.
                        pageInfoToByte.pageEnd = 1;
                        if (pageBufferCnt.size() >= this.printPageCnt - 1) {
                            pageInfoToByte.prtEnd = 1;
                        }
                        this.btBuf[4] = (byte) printingControl.columnLeft;
                        this.btBuf[5] = (byte) (printingControl.columnLeft >> 8);
                        for (i = 0; i < printingControl.columnLeft; i++) {
                            int offset = pointPerLine * i + 8 + 6;
                            imgData = imgCnvt.GetBytes(printingControl.currentFrame);
                            if (imgData != null) {
                                System.arraycopy(imgData, 0, this.btBuf, offset, imgData.length);
                            }
                            imgData = null;
                            printingControl.currentFrame++;
                        }
                    }
                    // The two page-flag bytes go into bytes 2/3. The rest of the header: 6 bytes
                    // per column, 8/9 top margin, 10 bottom margin (0 is sent as 1), 12
                    // start_offset, and 7, 11 and 13 zero.
                    byte[] pageInfo = pageInfoToByte.toByteArray();
                    System.arraycopy(pageInfo, 0, this.btBuf, 2, 2);

                    this.btBuf[6] = (byte) pointPerLine;
                    this.btBuf[8] = (byte) printInfo.marginTop;
                    this.btBuf[9] = (byte) (printInfo.marginTop >> 8);
                    this.btBuf[10] = printInfo.marginBottom == 0 ? (byte) 1 : (byte) (printInfo.marginBottom);
                    this.btBuf[11] = 0;
                    this.btBuf[12] = (byte) start_offset;
                    this.btBuf[13] = 0;
                    // tmpCnt is the header plus column data, e.g. 40 columns × 12 + 14 = 494. The
                    // checksum sums header bytes 2 to 13 plus the last byte of each complete
                    // 256-byte block, here just byte 255; with 254 bytes no block byte is added.
                    int tmpCnt = (((this.btBuf[5] & 0xFF) << 8) + (this.btBuf[4] & 0xFF)) * (this.btBuf[6] & 0xFF) + 14;
                    int CheckSum = 0;
                    for (i = 2; i < 14; i++) {
                        CheckSum = CheckSum + (this.btBuf[i] & 0xFF);
                    }
                    int segCount = tmpCnt / 256;
                    if (segCount > 0) {
                        for (i = 0; i < segCount; i++) {
                            CheckSum = CheckSum + (this.btBuf[256 * (i + 1) - 1] & 0xFF);
                        }
                    }
                    this.btBuf[0] = (byte) CheckSum;
                    this.btBuf[1] = (byte) (CheckSum >> 8);
                    // The whole buffer, zero tail included, is compressed; a null result is
                    // neither queued nor counted for the page.
                    byte[] temp = LzmaUtils.LzmaEncode(this.btBuf);
                    if (temp != null) {
                        encodeLis.add(temp);
                        cnt++;
                    }
                }
                // The count and length are published only after the copy's last buffer, which is
                // what DoPrint waits for when it checks page completion.
                pageBufferCnt.add(cnt);
                pageLength.add(pageSetupInfo.getLength());
            }
        }
    }

    /**
     * Up to 20 status reads 50 ms apart (about one second); true once deviceBusy is 0, false on a
     * failed read or when time runs out.
     */
    private boolean WaitComOk() {
        int cnt = 20;
        while (cnt > 0) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            if (!SendCmd((byte) 0x11, 0)) {
                return false;
            } else if (this.printerFlag.deviceBusy == 0) {
                return true;
            }
            cnt--;
        }
        return false;
    }

    /**
     * Returns true at once if the printer is not printing; otherwise sends 0x14 and polls up to 50
     * times, 20 ms apart, for printingStation to reach 0, returning false on timeout or a failed
     * read.
     */
    private boolean StopPrint() {
        int downnumber = 50;
        if (!SendCmd((byte) 0x11, 0)) {
            return false;
        }
        if (printerFlag.printingStation == 0) {
            return true;
        } else {
            if (!SendCmd((byte) 0x14, 0)) {
                return false;
            }

            while (downnumber > 0) {

                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                if (!SendCmd((byte) 0x11, 0)) {
                    return false;
                } else if (printerFlag.printingStation == 0) {
                    return true;
                }
                downnumber--;
            }
            return false;
        }
    }

    /**
     * Returns 1 on success and 2 on failure. The buffer is split into 500-byte segments announced
     * with command 0x5c, e.g. 1234 bytes give 3 frames, the last carrying 234 bytes.
     */
    private int Transfer(byte[] btBuf) {
        byte[] tempBtBuf = null;
        int writeBufferSize = 500;
        int Amount = (btBuf.length + writeBufferSize - 1) / writeBufferSize;
        if (!bluetoothUtils.SendCmdLPStartTrans((byte) 0x5c, writeBufferSize + 12, Amount, btAnswer)) {
            LogUtil.e("---------------------------》》》》》》》      启动DMA出错");
            return 2;
        }
        tempBtBuf = new byte[6 + writeBufferSize];
        byte[] btAns = new byte[8];
        // Frame layout: 0xAA, 0xBB, a two-byte little-endian checksum, segment index, segment
        // count, then data from byte 6.
        tempBtBuf[0] = (byte) 0xAA;
        for (int b = 0; b < Amount; b++) {
            tempBtBuf[1] = (byte) 0xBB;
            tempBtBuf[2] = 0;
            tempBtBuf[3] = 0;
            tempBtBuf[4] = (byte) b;
            tempBtBuf[5] = (byte) Amount;
            try {
                if ((b + 1) * writeBufferSize < btBuf.length) {
                    for (int i = 0; i < writeBufferSize; i++) {
                        tempBtBuf[i + 6] = btBuf[b * writeBufferSize + i];
                    }
                } else {
                    for (int i = 0; i < btBuf.length - b * writeBufferSize; i++) {
                        tempBtBuf[i + 6] = btBuf[b * writeBufferSize + i];
                    }
                }
                // The checksum is the unsigned sum of every byte from index 4 to the end of the
                // 506-byte frame.
                int sumCheck = 0;
                for (int i = 4; i < tempBtBuf.length; i++) {
                    sumCheck = sumCheck + (tempBtBuf[i] & 0xFF);
                }
                tempBtBuf[2] = (byte) sumCheck;
                tempBtBuf[3] = (byte) (sumCheck >> 8);
                if (!bluetoothUtils.TransferDataLP(tempBtBuf, btAns, true)) {
                    LogUtil.e(b + "---------------------------》》》》》》》      帧写数据错误");
                    return 2;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // After the last segment, a 50 ms pause, then command 0x10, whose status answer refreshes
        // bufferStation for the test below.
        try {
            Thread.sleep(50);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        if (!SendCmd((byte) 0x10, 0)) {
            LogUtil.e("---------------------------》》》》》》》      置满错误");
            return 2;
        }
        // The buffers still owed to the current page start at getBufNeeded when the counter is
        // zero; each transfer with bufferStation 1 uses one, and reaching zero counts a printed
        // page. DoPrint's result does not depend on these counters.
        if (this.printingControl.bufWaitForPrint == 0) {
            printingControl.bufWaitForPrint = printInfo.getBufNeeded();
        }
        if (printerFlag.bufferStation == 1) {
            printingControl.buf1Valid = true;
            printingControl.bufWaitForPrint--;
            if (printingControl.bufWaitForPrint == 0) {
                printingControl.pagePrinted++;
            }
        }
        return 1;
    }

    /**
     * A failure is only printed, leaving printInfo and the counters as they were.
     */
    private void InitSomeInfo() {
        try {
            printInfo = new PrintInfo(pageSetupInfo, fdpivalue,
                    fMaxDotValue, bufLength, 14);
            printingControl.copy = this.copy;
            printingControl.columnLeft = printInfo.getFrameCount();
            printingControl.currentFrame = 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void InitImageData(Bitmap bmp, int deep) {
        try {
            // When uiMode equals 0x21, the bitmap is inverted before rendering.
            if(MyApp.getContext().getResources().getConfiguration().uiMode==0x21) {
                bmp = BitmapUtil.invertBitmap(bmp);
            }
            // The label runs along the tape: its columns are the frames (pageSize.height) and its
            // rows the head's dots (pageSize.width).
            int newWidth = (int) printInfo.pageSize.height;
            int newHeight = (int) printInfo.pageSize.width;
            Bitmap bmp2 = Bitmap.createBitmap(newWidth, newHeight, bmp.getConfig());
            int[] px = new int[newWidth * newHeight];
            for (int i2 = 0; i2 < newHeight; i2++) {
                for (int i3 = 0; i3 < newWidth; i3++) {
                    px[i2 * newWidth + i3] = 0xffffffff;
                }
            }
            bmp2.setPixels(px, 0, newWidth, 0, 0, newWidth, newHeight);
            Paint paint = new Paint();
            Canvas canvas = new Canvas(bmp2);
            Rect srcRt = new Rect(0, 0, bmp.getWidth(), bmp.getHeight());
            Rect dstRt = new Rect(0, 0, newWidth, newHeight);
            // The scale makes the image height equal the dot count for known widths (24 → 160, 18
            // → 128, 15/14/12 → 88, 9 → 64, 6 → 48), otherwise fMaxDotValue; e.g. a 300×100 bitmap
            // at width 12 becomes 264×88, centred and then moved by the adjustments.
            float maxDotValue=this.fMaxDotValue;
            if(this.MatWidth==24){
                maxDotValue=160.0f;
            }else if(this.MatWidth==18){
                maxDotValue=128.0f;
            }else if (this.MatWidth == 15 || this.MatWidth == 14 || this.MatWidth == 12) {
                maxDotValue = 88.0f;
            }else if(this.MatWidth==9){
                maxDotValue=64.0f;
            }else if(this.MatWidth==6){
                maxDotValue=48.0f;
            }
            float scale = maxDotValue / (float) bmp.getHeight();
            int offsetY = (newHeight - ((int) ((float) bmp.getHeight() * scale))) / 2 + this.adjustTop;
            int offsetX = (newWidth - ((int) ((float) bmp.getWidth() * scale))) / 2 + this.adjustLeft;
            Rect destRect = new Rect(offsetX, offsetY, offsetX + ((int) ((float) bmp.getWidth() * scale)), offsetY + ((int) ((float) bmp.getHeight() * scale)));
            // With a fixed length the drawing shifts left by (L - L / 1.014) × 4 pixels, e.g.
            // about 2.76 for L = 50.
            if (!this.isAutolength) {
                canvas.translate(-((float) pageSetupInfo.getLength() - (float) pageSetupInfo.getLength() / 1.014f) * 4, 0);
            }
            canvas.drawBitmap(bmp, srcRt, destRect, paint);
            canvas.save();
            canvas.restore();
            if (bmp.isRecycled()) {
                bmp.recycle();
            }
            // The threshold DoPrint received arrives here as deep and goes to the converter with
            // the rendered canvas.
            imgCnvt.SetImg(bmp2, deep);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks the flags from the last status read in this order: tape missing, tape read error,
     * tape ended, idle-and-not-printing (only when isStart), cover open. The first match is
     * recorded as printError, posted as code 1007, and makes the method return true.
     */
    private boolean DevCheckErrMsg(boolean isStart) {
        if (printerFlag.labelNotInstalled != 0) {
            handleErrorMessage(MyApp.getContext().getString(R.string.No_tape));
            return true;
        }
        if (printerFlag.labelReadWriteError != 0) {
            handleErrorMessage(MyApp.getContext().getString(R.string.No_tape));
            return true;
        }
        if (printerFlag.labelNoMore != 0) {
            handleErrorMessage(MyApp.getContext().getString(R.string.End_of_tape));
            return true;
        }
        if (isStart) {
            if (printerFlag.deviceBusy == 0 && printerFlag.printingStation == 0) {
                handleErrorMessage(MyApp.getContext().getString(R.string.printer_end));
                return true;
            }
        }
        if (printerFlag.loamCakeOpen != 0) {
            handleErrorMessage(MyApp.getContext().getString(R.string.Cover_is_open));
            return true;
        }
        return false;
    }

    /***
     * 处理错误之信息
     * @param message
     */
    private void handleErrorMessage(String message) {
        SetMsg(message);
        sendMessage(1007, message);
    }

    private void SetMsg(String msg) {
        this.printError = msg;
    }

    /**
     * Any successful exchange returns true, but only answers whose byte 7 is 17 are parsed. For
     * those, the unsigned sum of bytes 10 to 25 must equal the little-endian 16-bit value in bytes
     * 8/9, otherwise false is returned.
     */
    public boolean SendCmd(byte btCmd, int iOffset) {
        String str1 = "";
        if (this.bluetoothUtils.SendCmdLP(btCmd, iOffset, this.btAnswer)) {
            if (this.btAnswer[7] == 17) {
                int VarifyInfoSum = 0;
                byte[] flagData = new byte[5];

                for (int i = 10; i <= 25; i++) {
                    VarifyInfoSum = VarifyInfoSum + (this.btAnswer[i] & 0xFF);
                }

                int SumCheck = (this.btAnswer[8] & 0xFF) + (this.btAnswer[9] & 0xFF) * 256;
                if (SumCheck != VarifyInfoSum) {
                    LogUtil.e("命令接收错误！");
                    return false;
                }
                // Bytes 14 to 18 become the status flags that every print and state method reads.
                flagData[0] = this.btAnswer[14];
                flagData[1] = this.btAnswer[15];
                flagData[2] = this.btAnswer[16];
                flagData[3] = this.btAnswer[17];
                flagData[4] = this.btAnswer[18];
                this.printerFlag.Refresh(flagData);
                try {
                    // Bytes 22/23 form a signed little-endian short divided by 10, e.g. 250 is
                    // posted as "25.0" under code 1004.
                    short val2 = (short) (this.btAnswer[22] & 0xFF);
                    short val3 = (short) (this.btAnswer[23] & 0xFF);
                    short valuePrintHead = (short) (val2 + (val3 << 8)); //将两个byte，高低位拼接，转为short型
                    sendMessage(1004, (float) valuePrintHead / 10 + "");
                    // Bytes 24/25 are millivolts, e.g. 7500 is posted as "7.50V" under code 1005,
                    // with the charging text added when charging is 1. valBattery is parsed from a
                    // Locale.US string so the decimal point parses on any device locale.
                    String str2 = bytesToHex(this.btAnswer, 25, 1)
                            + bytesToHex(this.btAnswer, 24, 1);
                    String strB = String.format("%.2f", new BigInteger(str2, 16).doubleValue() / 1000);
                    sendMessage(1005, strB + "V" + (this.printerFlag.charging == 1 ? MyApp.getContext().getString(R.string.recharging) : str1));
                    printerFlag.valBattery = Float.parseFloat(String.format(Locale.US, "%.2f", new BigInteger(str2, 16).doubleValue() / 1000));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return true;
        }
        LogUtil.e("命令接收错误！");
        return false;
    }


    /**
     * Reads at most size bytes as characters and stops at the first zero byte.
     */
    private String ByteToString(byte[] data, int startIndex, int size) {
        StringBuilder builder = new StringBuilder();
        for (int i = startIndex; i < startIndex + size; i++) {
            if (data[i] == 0) {
                break;
            }
            builder.append((char) data[i]);
        }
        return builder.toString();
    }

    /**
     * Two uppercase hex digits per byte, e.g. {0x0A, 0xFF} gives "0AFF"; callers pass the high
     * byte first to read little-endian values.
     */
    public static String bytesToHex(byte[] bytes, int startIndex, int size) {
        StringBuffer sb = new StringBuffer();
        for (int i = startIndex; i < startIndex + size; i++) {
            String s = Integer.toHexString(bytes[i] & 0xFF);
            if (s.length() < 2) {
                sb.append(0);
            }
            sb.append(s);
        }
        return sb.toString().toUpperCase();
    }


    /**
     * 获取打印机材料使用情况
     */
    public boolean getDeviceMatUse() {
        // Without a network connection nothing is read and false is returned.
        if (!NetUtil.isNetworkConnected(MyApp.getContext())) {
            return false;
        }
        //查看时间
        boolean isUpload = false;
        // The 8 bytes from 22 of the 0xb1 answer are compared with today's yyyyMMdd; a match, or a
        // failed read, returns true without uploading.
        if (bluetoothUtils.SendCmdLP((byte) 0xb1, 0, btAnswer)) {
            byte[] curr_date = new byte[8];
            System.arraycopy(btAnswer, 22, curr_date, 0, curr_date.length);
            String strDate = new String(curr_date);
            Date date = new Date();
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
            String currentFormateDate = dateFormat.format(date);
            if (!strDate.equals(currentFormateDate)) {
                isUpload = true;
            }
        }
        if (!isUpload) {
            return true;
        }
        byte[] tempBtBuf = new byte[64];
        //查看蓝牙打印机使用库存
        if (bluetoothUtils.SendCmdLP((byte) 0x58, 0, tempBtBuf)) {
            if (tempBtBuf[7] == 0x58) {
                // Byte 11 holds the expected chunk count and bytes 12/13 the little-endian total
                // size; the first 42 bytes come from this answer and the rest through 0xb2 reads
                // at increasing offsets, e.g. 100 bytes arrive as 42 + 42 + 16 in 3 chunks.
                int btndrVal = tempBtBuf[11] & 0xFF;
                int btMatUsageSize = (tempBtBuf[12] & 0xFF) + (tempBtBuf[13] & 0xFF)
                        * 256;
                byte[] btMatUsage = new byte[btMatUsageSize];
                if (btMatUsageSize > 0) {
                    // copy data1
                    int firstLen = btMatUsageSize > 42 ? 42 : btMatUsageSize;
                    System.arraycopy(tempBtBuf, 22, btMatUsage, 0, firstLen);
                    btMatUsageSize = btMatUsageSize - firstLen;
                    int offset = 42;
                    int indrVal = 1;
                    while (btMatUsageSize > 0) {
                        if (bluetoothUtils.SendCmdLP((byte) 0xb2, offset,
                                btMatUsageSize > 42 ? 42 : btMatUsageSize,
                                tempBtBuf)) {
                            System.arraycopy(tempBtBuf, 22, btMatUsage, offset,
                                    btMatUsageSize > 42 ? 42 : btMatUsageSize);
                            offset = offset + 42;
                            btMatUsageSize = btMatUsageSize > 42 ? btMatUsageSize - 42 : 0;
                            indrVal++;
                        } else {
                            break;
                        }
                    }

                    // 完成后
                    if (indrVal == btndrVal) {
                        new Thread() {
                            @Override
                            public void run() {
                                try {
                                    UrlParameters para = AddParamters.UpdateMatUse(SharedPreferencesSetting.getString("custom_uuid"));
                                    HttpManagerUtil.postFiles("UpdateMatUseByVersion",
                                            CommonUtils.readBin2Image(btMatUsage), para, null, new RequestDataListener() {
                                                @Override
                                                public void onObjectDataResponse(Object object, Base bases) {
                                                    // After the server accepts the data, today's date is
                                                    // written back with 0xb0, so later calls on the same
                                                    // day skip the upload.
                                                    if (bases.getResultCode() == 0) {
                                                        Date date = new Date();
                                                        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
                                                        String currentFormateDate = dateFormat.format(date);
                                                        if (bluetoothUtils.SendCmdLP((byte) 0xb0, currentFormateDate, btAnswer)) {
                                                            LogUtil.e("重设时间戳");
                                                        }
                                                    }
                                                }

                                                @Override
                                                public void onListDataResponse(List<?> objects, Base bases) {

                                                }

                                                @Override
                                                public void onFailure(final String msg) {
                                                }
                                            });
                                } catch (Exception e) {
                                    LogUtil.e("上传用户信息异常：" + e.getMessage());
                                    e.printStackTrace();
                                }
                            }
                        }.start();
                    }
                }
            }

        }
        // Every path that reaches the usage read returns false, including those that start an
        // upload.
        return false;
    }

    /**
     * Posts the given bytes as a file to "UploadFileByTel" on a new thread; the response is not
     * used.
     */
    private void uploadInvalidInformation(byte[] bytes) {
        new Thread() {
            @Override
            public void run() {
                try {
                    HttpManagerUtil.postFiles("UploadFileByTel", CommonUtils.readBin2Image(bytes), null, null, new RequestDataListener() {
                        @Override
                        public void onObjectDataResponse(Object object, Base base) {
                            base.getResultCode();
                        }

                        @Override
                        public void onListDataResponse(List<?> objects, Base base) {

                        }

                        @Override
                        public void onFailure(final String msg) {
                        }
                    });
                } catch (Exception e) {
                    LogUtil.e("上传用户信息异常：" + e.getMessage());
                    e.printStackTrace();
                }
            }
        }.start();
    }
}
