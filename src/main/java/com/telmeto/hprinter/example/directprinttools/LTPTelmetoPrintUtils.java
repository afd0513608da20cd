/*
 * Drives label printers over the Bluetooth helper held by the application. Commands go out as
 * single command bytes through LTPBluetoothUtils, and replies land in a shared answer buffer.
 * Status words are decoded into two flag objects, and each rendered bitmap is streamed to the
 * printer in framed, checksummed packets. DoPrint is the main entry: it chooses a device family,
 * rewrites command codes, buffer size and dot limits, checks the device, starts printing, then
 * passes each bitmap to printImage or TP76printImage, which poll status and send frames until the
 * image is out. Status readers report through an Android Handler, while print errors accumulate in
 * a string that GetPrintResult hands back. Command codes, buffers and counters are fields
 * rewritten by each call, so every result depends on what earlier calls left in them.
 */
package com.telmeto.hprinter.example.directprinttools;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.telmeto.hprinter.R;
import com.telmeto.hprinter.app.MyApp;
import com.telmeto.hprinter.PageSetupInfo.PageMarginDatas;
import com.telmeto.hprinter.PageSetupInfo.PageSetupInfo;
import com.telmeto.hprinter.PageSetupInfo.PageSizeDatas;
import com.telmeto.hprinter.example.PrintSetup.PTDatas;
import com.telmeto.hprinter.example.PrintingControlInfo.FSTA_REG_BITS;
import com.telmeto.hprinter.example.PrintingControlInfo.ImgConverter;
import com.telmeto.hprinter.example.PrintingControlInfo.MSTA_REG_BITS;
import com.telmeto.hprinter.example.PrintingControlInfo.PAGE_REG_BITS;
import com.telmeto.hprinter.example.PrintingControlInfo.PRINTER_FLAG;
import com.telmeto.hprinter.example.PrintingControlInfo.PrintInfo;
import com.telmeto.hprinter.example.PrintingControlInfo.PrintingControl;
import com.telmeto.hprinter.example.PrintingControlInfo.TP76_FSTA_REG_BITS;
import com.telmeto.hprinter.example.PrintingControlInfo.TP76_MSTA_REG_BITS;
import com.telmeto.hprinter.example.PrintingControlInfo.TP76_PRINTER_FLAG;
import com.telmeto.hprinter.model.PrinterProperty;
import com.telmeto.hprinter.model.PrinterStateInfo;
import com.telmeto.hprinter.utils.SharedPreferencesSetting;
import com.telmeto.hprinter.utils.StringUtil;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

/**
 * 标签机打印的工具类
 */
@SuppressWarnings("deprecation")
public class LTPTelmetoPrintUtils {
	/**
	 * Command codes passed as the first argument of SendCmdLP or SendCmd. Several are reassigned
	 * at run time: DoPrint and GetDeviceInfo switch CMD_INQUIRY_STA, CMD_BUF_FULL,
	 * CMD_STATR_PRINT, CMD_STOP_PRINT and others between the TP76 set and the LP/MP/T50 set, so
	 * these initial values are only the starting set. Some names share a value, for example
	 * CMD_FINISH_PRINT and CMD_INQUIRY_STA are both 0x11 here.
	 */
	private byte CMD_BUF_FULL = (byte) 0x10;
	private byte CMD_INQUIRY_STA = (byte) 0x11;
	private byte CMD_STATR_PRINT = (byte) 0x13;
	private byte CMD_CHECK_DEVICE = (byte) 0x12;
	private byte CMD_RD_HD_YINWEI = (byte) 0x26;
	private byte BLTCMD_NEXTFRM_BULK = (byte) 0x5a;
	private byte CMD_CHECK_RIB = (byte) 0x19;
	private byte CMD_FINISH_PRINT = (byte) 0x11;
	private byte CMD_RESET_PRINT = (byte) 0x14;
	private byte CMD_STOP_PRINT = (byte) 0x14;
	private byte CMD_PAPER_SKIP = (byte) 0x2e;
	private byte CMD_STRD_MAT = (byte) 0x18;
	private byte CMD_RETURN_MAT = (byte) 0x30;
	private byte CMD_RD_TIMESTAMP = (byte) 0xB1;
	private byte CMD_SET_TIMESTAMP = (byte) 0xB0;
	private byte CMD_RD_USER_INF = (byte) 0x58;
	private byte CMD_RD_CONTINUE = (byte) 0xB2;
	private byte CMD_RD_DPI = (byte) 0x22;
	private byte BLTCMD_NEXT_ZIPPEDBULK = (byte) 0x5C;
	private byte BLTCMD_READ_REV = (byte) 0x17;
	private byte BLTCMD_RD_DEV_NAME = (byte) 0x16;

	/**
	 * Public command codes that this class never reassigns, so callers can pass them to
	 * sendReadMachineCommand or sendWriteMachineCommand; CMD_RD_LAB_YINWEI gets its own decoding
	 * in the read method.
	 */
	public byte BLTCMD_HTIME_RD = (byte) 0x2b;
	public byte BLTCMD_HTIME_SET = (byte) 0x2c;
	
	public byte BLTCMD_READHEADTYPE = (byte)0x31;
	public byte BLTCMD_SETHEADTYPE = (byte)0x32;
	
	public byte BLTCMD_INQUIRY_STA = (byte) 0x11;
	public byte BLTCMD_RD_TEMP_VOL = (byte) 0xb4;
	public byte BLTCMD_READ_HEADRATE = (byte) 0xc8;
	public byte BLTCMD_SET_HEADRATE = (byte) 0xc9;
	public byte CMD_RD_LAB_YINWEI = (byte) 0x24;
	public byte CMD_SET_LAB_YINWEI = (byte) 0x25;
	public byte CMD_SET_HD_YINWEI = (byte) 0x27;

	/**
	 * Set to 0 or 1 by GetDeviceInfo from the model string in the material record, and sent as the
	 * version query parameter by the upload in getDeviceMatUse.
	 */
	private int Firmware_Version = 0;

	/**
	 * Rebuilt by InitSomeInfo for every image; transfers read its frame count, bytes per column
	 * and MAX_COLUMN_PER_BUF from it.
	 */
	private PrintInfo _ptInfo = null; // 打印数据模型
	/**
	 * DoPrint overwrites length, width, material and margins before each job, so the 40 by 24 size
	 * and margins of 2 are only starting values.
	 */
	private PageSetupInfo _pgSetup = new PageSetupInfo(new PageSizeDatas(
			"一般格式", 40, 24), new PageMarginDatas(2, 2, 2, 2), 1, true); // 页模型
	/**
	 * Decoded status for the LP, MP and T50 families; SendCmd refreshes it after a status inquiry
	 * when devType is not TP76, and the error checks read its two register objects.
	 */
	private PRINTER_FLAG _ptFlag = new PRINTER_FLAG(); // 机器状态

	/**
	 * Decoded status for the TP76 family, refreshed by SendCmd from a different set of reply
	 * bytes.
	 */
	private TP76_PRINTER_FLAG _TP76ptFlag = new TP76_PRINTER_FLAG(); // TP76 机器状态

	private PTDatas _ptSetup = new PTDatas(); // 打印设置项

	/**
	 * Transfer progress for the current image: ColumnLeft and CurrentFrame are reset by
	 * InitSomeInfo and advanced by the transfer methods, which also keep the buffer counters.
	 */
	private PrintingControl _ptControl = new PrintingControl(); // 打印过程中控制参数
	private ImgConverter _imgCnvt = new ImgConverter(); // 图像数据转换

	private LTPBluetoothUtils LTPBluetoothUtils = null; // 通信类

	/**
	 * Reply buffer shared by nearly every command. Later steps read bytes left here by earlier
	 * commands, for example DoPrint takes the TP76 resolution from the reply to CMD_CHECK_DEVICE,
	 * so an extra command between the two would change the value read.
	 */
	private byte[] _btAnswer = new byte[512]; // 机器返回包
	/**
	 * Outgoing frame buffer of bufLength bytes, allocated once per image and zeroed at the start
	 * of every transfer.
	 */
	private byte[] _btBuf = null; // 数据包
	/**
	 * Set by CancePrint and cleared at the start of DoPrint; the print loops test it between steps
	 * and return false once it is set.
	 */
	private boolean isStop = false;
	/**
	 * Dots per millimetre handed to PrintInfo together with fdpivalueY; DoPrint replaces both for
	 * each device family.
	 */
	private float fdpivalue = 8f; // 8点/mm
	private float fdpivalueY = 8f; // DPI
	private int devType = 0; // 设备类型
	/**
	 * Images times copies still to finish. Each completed image decrements it, and DoPrint reports
	 * success only when it has reached zero or below.
	 */
	private int printPageCnt = 0; // 打印总页数
	/**
	 * Dot limit handed to PrintInfo; DoPrint sets it to 60, 80, 96, 160, 384 or 672 depending on
	 * device family and reported revision.
	 */
	private float fMaxDotValue = 160; // 最大打印点列
	private boolean savepaper = false;
	private int firstCut = 0;
	/**
	 * Size of _btBuf and of every frame chunk: 4000 for the small-buffer models picked out by
	 * Bluetooth name, 16000 otherwise.
	 */
	private int bufLength = 16000;
	/**
	 * The printWidth passed to DoPrint, clamped to 12 for the small-buffer models; auto-length
	 * scaling and TP76 image placement read it.
	 */
	private int MatWidth = 12;
	private int adjustLeft = 0;
	private int adjustTop = 0;
	private boolean isAutolength = false;
	/**
	 * Job results read back by GetPrintResult; DoPrint resets all three before it starts.
	 */
	private int printSucessedPageCnt = 0;
	private String printError = "";
	private int printTotalLength = 0;
	/**
	 * Byte offset into the converted image data for the next T50 chunk; getImgDataLength advances
	 * it by one chunk length per call.
	 */
	int t50CpyBtyeCnt = 0;

	/**
	 * Values for devType. setDeviceType maps machine kinds onto them, and devType starts at 0,
	 * which equals DeviceType_MP.
	 */
	private int DeviceType_MP = 0;
	private int DeviceType_LP = 1;
	private int DeviceType_T50 = 50;
	private int DeviceType_TP76 = 8235;
	private int DeviceType_TP2000 = 7;

	/**
	 * Material codes stored in the page setup and written into PAGE_REG_BITS.Mat; WidthToIndex and
	 * InitImageData branch on them.
	 */
	private int Material_Lable = 1;
	private int Material_Tube = 6;
	private int Material_ShrinkTube = 7;
	private int Material_Plat = 8;

	/**
	 * Set to 1 before each small-buffer print and raised to 2 when the revision read from the
	 * printer is 2.0 or 2.1.
	 */
	private int LP5125BT_VERSION_CODE = 1; // LP5125BT版本号 1:旧版；2:新版

	/**
	 * The Activity's application must be a MyApp, since the Bluetooth helper is taken from it. The
	 * register objects are attached here because status decoding and the error checks read
	 * MSTA_REG and FSTA_REG on both flag objects.
	 */
	public LTPTelmetoPrintUtils(Activity context) {
		LTPBluetoothUtils = ((MyApp) context.getApplication())
				.getLtpBluetoothUtils();
		_TP76ptFlag.MSTA_REG = new TP76_MSTA_REG_BITS();
		_TP76ptFlag.FSTA_REG = new TP76_FSTA_REG_BITS();

		_ptFlag.MSTA_REG = new MSTA_REG_BITS();
		_ptFlag.FSTA_REG = new FSTA_REG_BITS();
	}

	/**
	 * 为了贴纸盒与色带盒的剩余量读取 进行的添加
	 *
	 * @param cmd
	 * @param posa
	 *            取值的范围(包括)
	 * @param numa
	 * @param posb
	 * @param numb
	 * @param success
	 * @param failed
	 * @param handler
	 */
	public void sendReadMachineCommand(byte cmd, int posa, int numa, int posb,
			int numb, int success, int failed, Handler handler) {
		// Reads numa bytes from posa and numb bytes from posb and joins them as hex, most
		// significant range first. For example, one byte 0x01 at posa and one byte 0x2C at posb
		// give "012C", so the success message carries "300". Failures post the failed code with a
		// text, and only the send result is checked, not the echoed command byte.
		byte[] answerBuff = new byte[64];
		if (LTPBluetoothUtils.SendCmdLP(cmd, 0, answerBuff)) {
			String numStr = bytesToHex(answerBuff, posa, numa)
					+ bytesToHex(answerBuff, posb, numb);
			// For the two YINWEI reads only byte 22 counts, converted with Integer.toString in
			// radix 16, so a reply byte 0x0A yields "a" and the message "10".
			if (cmd == CMD_RD_LAB_YINWEI || cmd == CMD_RD_HD_YINWEI) {
				numStr = Integer.toString(answerBuff[22], 16);
			}
			// intValue keeps only the low 32 bits when the joined hex is longer than eight digits.
			BigInteger bitInt = new BigInteger(numStr, 16);
			int reSive = bitInt.intValue();
			sendMessage(success, reSive + "", handler);
		} else {
			sendMessage(failed, "数据读取错误", handler);
		}
	}

	/**
	 * 为了贴纸盒与色带盒的剩余量写入 进行的添加
	 *
	 * @param cmd
	 * @param value
	 * @param success
	 * @param failed
	 * @param handler
	 */
	public void sendWriteMachineCommand(byte cmd, int value, int success,
										int failed, Handler handler) {
		// The value travels as the command parameter; only the boolean result of the send decides
		// which message is posted.
		byte[] answerBuff = new byte[64];
		if (LTPBluetoothUtils.SendCmdLP(cmd, value, answerBuff)) {
			sendMessage(success, "写入成功", handler);
		} else {
			sendMessage(failed, "写入错误", handler);
		}
	}

	/**
	 * getState 获取打印机状态
	 *
	 * @param info
	 *            状态信息
	 * @param success
	 *            成功时的消息类型
	 * @param failed
	 *            失败时的消息类型
	 * @param handler
	 */
	public void getState(PrinterStateInfo info, int success, int failed,
			Handler handler) {
		// The result starts as printable with no tip, and only the first matching flag in the
		// chain below changes the message.
		if (info == null)
			info = new PrinterStateInfo();
		info.IsCanPrint = true;
		info.IsNeedTip = false;

		// state() has already posted a failure message when it returns false, so nothing else is
		// filled in that case.
		if (state(CMD_INQUIRY_STA, success, failed, handler)) {
			// When the printer reports it is printing, a stop is sent instead of a message, and
			// the info keeps its printable defaults.
			if (_ptFlag.printingStation == 1) {
				StopPrint();
			} else if (_ptFlag.lowBattery != 0) {
				info.Message = R.string.Battery_low;
				info.IsCanPrint = true;
				info.IsNeedTip = true;
			} else if (_ptFlag.labelReadWriteError != 0) {
				info.Message = R.string.No_tape;
				info.IsCanPrint = false;
				info.IsNeedTip = true;
			} else if (_ptFlag.labelNotInstalled != 0) {
				info.Message = R.string.No_tape;
				info.IsCanPrint = false;
				info.IsNeedTip = true;
			} else if (_ptFlag.labelNoMore != 0) {
				info.Message = R.string.End_of_tape;
				info.IsCanPrint = false;
				info.IsNeedTip = true;
			} else if (_ptFlag.deviceBusy != 0) {// System_busy
				info.Message = R.string.System_busy;
				info.IsCanPrint = false;
				info.IsNeedTip = true;
			} else if (_ptFlag.loamCakeOpen != 0) {
				info.Message = R.string.Cover_is_open;
				info.IsCanPrint = false;
				info.IsNeedTip = true;
			} else if (_ptFlag.secondDeviceBusy != 0) {
				info.Message = R.string.System_busy;
				info.IsCanPrint = false;
				info.IsNeedTip = true;
			}
			// These two fields are set on every successful read, whichever branch of the chain
			// above was taken.
			info.IsReal = (_ptFlag.labelModeError == 0);
			info.IsCharged = (_ptFlag.insertUSB == 1);

			// Voltage is bucketed into levels 0 to 4 by upper bounds; for example 7.5 V is above
			// 7.4 and at most 7.6, so BatteryVal becomes 2.
			if (_ptFlag.valBattery <= 6.8f) {
				info.BatteryVal = 0;
			} else if (_ptFlag.valBattery <= 7.4f) {
				info.BatteryVal = 1;
			} else if (_ptFlag.valBattery <= 7.6f) {
				info.BatteryVal = 2;
			} else if (_ptFlag.valBattery <= 7.88f) {
				info.BatteryVal = 3;
			} else
				info.BatteryVal = 4;
		}
	}

	/**
	 * 读取打印机状态
	 *
	 * @param cmd
	 * @return 是否读取成功
	 */
	private boolean state(byte cmd, int success, int failed, Handler handler) {
		// Reply layout read here: byte 7 echoes the command, bytes 8 and 9 hold a little-endian
		// sum of bytes 10 to 25, bytes 14 to 17 hold the status word, bytes 22 and 23 a value in
		// tenths, and bytes 24 and 25 the battery reading in thousandths of a volt.
		byte[] btSwap = new byte[4];

		if (!LTPBluetoothUtils.SendCmdLP(cmd, 0, _btAnswer)) {
			sendMessage(failed, "命令接收错误！", handler);
			return false;
		}
		// Only a status reply is decoded; a reply echoing another command still returns true with
		// nothing refreshed.
		if (_btAnswer[7] == CMD_INQUIRY_STA) {
			int i, iSum;
			iSum = 0;

			// Example: if bytes 10 to 25 sum to 300, byte 8 must be 0x2C and byte 9 must be 0x01,
			// since 44 + 1 * 256 = 300.
			for (i = 10; i <= 25; i++) {
				iSum = iSum + (short) (_btAnswer[i] & 0xff);
			}
			if (iSum != (((short) (_btAnswer[8] & 0xff))
					+ (((short) (_btAnswer[9] & 0xff)) * 256))) {
				sendMessage(failed, "命令接收错误！", handler);
				return false;
			}
			btSwap[0] = _btAnswer[14];
			btSwap[1] = _btAnswer[15];
			btSwap[2] = _btAnswer[16];
			btSwap[3] = _btAnswer[17];
			// The four status bytes are reversed so the hex shows the last byte first; the text is
			// appended after "V0x" in the battery message.
			String ukcode = bytesToHex(
					new byte[]{btSwap[3], btSwap[2], btSwap[1], btSwap[0]},
					0, 4);
			_ptFlag.Refresh(btSwap);

			try {
				// Little-endian 16-bit value divided by 10 and posted under success + 1; bytes
				// 0x01, 0x01 give 257 and the message "25.7".
				short reVal = (short) ((short) (_btAnswer[22] & 0xff) + (short) ((_btAnswer[23] & 0xff) << 8));
				float val = reVal / 10.0f;
				sendMessage(success + 1, String.valueOf(val), handler);

				// Byte 25 then byte 24 form big-endian hex: 0x1E and 0x58 give "1E58", which is
				// 7768, divided by 1000 to 7.768 and formatted as "7.77".
				String battey = bytesToHex(_btAnswer, 25, 1)
						+ bytesToHex(_btAnswer, 24, 1);
				BigInteger bitInt = new BigInteger(battey, 16);
				double bd = bitInt.doubleValue();
				bd = bd / 1000;
				String f = String.format("%.2f", bd);
				sendMessage(success, f + "V0x" + ukcode, handler);
				// valBattery is updated only after both messages are posted; getState reads it
				// right after this returns.
				_ptFlag.valBattery = Float.parseFloat(f);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return true;
	}

	/**
	 * With a null handler the message is dropped; an empty text leaves obj null so receivers get
	 * only the what code.
	 */
	private void sendMessage(int arg, String mgs, Handler handler) {
		if (handler == null) {
			return;
		}
		Message msg = handler.obtainMessage();
		msg.what = arg;
		if (!StringUtil.isEmpty(mgs)) {
			msg.obj = mgs;
		}
		handler.sendMessage(msg);
	}

	/**
	 * 字节数组转16进制字符串
	 *
	 * @param b
	 * @param startpos
	 * @param len
	 * @return
	 */
	private String bytesToHex(byte[] b, int startpos, int len) {
		// Two uppercase hex digits per byte, zero-padded, for example {0x0A, 0xFF} gives "0AFF";
		// the range must lie inside the array.
		StringBuilder hexSb = new StringBuilder();
		for (int i = startpos; i < startpos + len; i++) {
			String hex = Integer.toHexString(b[i] & 0xFF);
			if (hex.length() < 2) {
				hexSb.append(0);
			}
			hexSb.append(hex);
		}
		return hexSb.toString().toUpperCase();
	}

	public void GetDeviceInfo(int DeviceType, StringBuilder PageWidth,
			StringBuilder PageLength, StringBuilder hardnum, StringBuilder mv,
			StringBuilder dpi, StringBuilder printtotalLength) {
		// All six builders must be non-null or nothing happens. Results are appended, not
		// replaced, so callers pass empty builders.
		if (PageWidth == null || PageLength == null || mv == null
				|| hardnum == null || dpi == null || printtotalLength == null) {
			return;
		}
		setDeviceType(DeviceType);
		// A Bluetooth name that does not match the chosen family is reported through printError,
		// not through a handler.
		if ((devType == DeviceType_LP && !LTPBluetoothUtils.BluetoothName
				.contains("LP")) || (devType == DeviceType_TP76 && !LTPBluetoothUtils.BluetoothName.contains("TP"))) {
			SetMsg("机型不正确，请重新选择打印机");
			return;
		}
		if (devType == DeviceType_TP76) {
			// TP76 uses 0x13 for status; the field keeps this value for later calls until DoPrint
			// or a non-TP76 call here resets it.
			CMD_INQUIRY_STA = 0x13;

			byte[] btAnswer35 = new byte[64];
			// 读贴纸信息，进入读取状态
			if (!LTPBluetoothUtils.SendCmdLP(CMD_STRD_MAT, 0,
					btAnswer35)) {
				return;
			}
			int i = 10;
			// CMD_STRD_MAT starts the material read; up to 10 polls 100 ms apart wait for the Ok
			// bit, and if it never sets the code still goes on to CMD_RETURN_MAT.
			while (i > 0) {
				i--;
				if (!SendCmd(CMD_INQUIRY_STA, (byte) 0x00)) {
					return;
				}
				// 判断贴纸信息是否读取完毕
				if (_TP76ptFlag.MSTA_REG.Ok == 1) {
					break;
				}
				try {
					Thread.sleep(100);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}

			if (!LTPBluetoothUtils.SendCmdLP(CMD_RETURN_MAT, 0,
					btAnswer35)) {
				return;
			}
			// The model string at bytes 32 to 51 picks the layout: the second layout has a 20-byte
			// serial field instead of 16, so every later field sits 4 bytes further on.
			String devicemodeinfo = ByteToString(btAnswer35, 32, 20);
			if (devicemodeinfo.toUpperCase().contains("TP76I")) {
			    Firmware_Version = 0;
				mv.append(ByteToString(btAnswer35, 22, 10));
				hardnum.append(ByteToString(btAnswer35, 32, 16)); // 编号
				// Width is byte 48 plus byte 49 times 256, so 0x0C and 0x00 give "12".
				PageWidth.append(String.valueOf(btAnswer35[48]
						+ ((btAnswer35[49] & 0xff) << 8)));
				PageLength.append(String.valueOf(btAnswer35[50]
						+ (btAnswer35[51] << 8)));
				// Four bytes are combined little-endian, masked to the low 16 bits, divided by 118
				// and multiplied by 10 in integer arithmetic: 1180 and 1200 both give 10, so both
				// append "100".
				printtotalLength.append(String.valueOf(((btAnswer35[52]
						+ (btAnswer35[53] << 8) + (btAnswer35[54] << 16) + (btAnswer35[55] << 24)) & 0xffff) / 118 * 10));
				dpi.append(String.valueOf(((btAnswer35[56]
						+ (btAnswer35[57] << 8) + (btAnswer35[58] << 16) + (btAnswer35[59] << 24)) & 0xffff) / 118 * 10));
			} else if (devicemodeinfo.toUpperCase().contains("TP0013A")) {
			    Firmware_Version = 1;
				mv.append(ByteToString(btAnswer35, 22, 10));
				hardnum.append(ByteToString(btAnswer35, 32, 20)); // 编号
				PageWidth.append(String.valueOf(btAnswer35[52]
						+ ((btAnswer35[53] & 0xff) << 8)));
				PageLength.append(String.valueOf(btAnswer35[54]
						+ (btAnswer35[55] << 8)));
				printtotalLength.append(String.valueOf(((btAnswer35[56]
						+ (btAnswer35[57] << 8) + (btAnswer35[58] << 16) + (btAnswer35[59] << 24)) & 0xffff) / 118 * 10));
				dpi.append(String.valueOf(((btAnswer35[60]
						+ (btAnswer35[61] << 8) + (btAnswer35[62] << 16) + (btAnswer35[63] << 24)) & 0xffff) / 118 * 10));
			}
			// If neither model string matched, all builders stay empty and the stored name and
			// serial become empty strings.
			if (MyApp.printerProperty == null) {
				MyApp.printerProperty = new PrinterProperty();
			}
			MyApp.printerProperty.setPrinterName(mv.toString());
			MyApp.printerProperty.setPrinterSerialNumber(hardnum.toString());
			Log.e("PrintUtils", "GetDeviceInfo: " + mv.toString() + ","
					+ hardnum.toString() + "," + PageWidth.toString() + ","
					+ PageLength.toString() + "," + dpi.toString() + "mm ,"
					+ printtotalLength.toString() + "mm");
		} else {
			CMD_INQUIRY_STA = 0x11;

			byte[] btAnswer35 = new byte[64];

			// 读贴纸信息，进入读取状态
			if (!LTPBluetoothUtils.SendCmdLP(CMD_STRD_MAT, 0,
					btAnswer35)) {
				return;
			}

			// For LP, MP and T50 the read is done when ComExeSta returns to 0, not when an Ok bit
			// is set.
			int i = 10;
			while (i > 0) {
				i--;
				if (!SendCmd(CMD_INQUIRY_STA, (byte) 0x00)) {
					return;
				}
				// 判断贴纸信息是否读取完毕
				if (_ptFlag.MSTA_REG.ComExeSta == 0)
					break;
				try {
					Thread.sleep(100);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}

			if (!LTPBluetoothUtils.SendCmdLP(CMD_RETURN_MAT, 0,
					btAnswer35)) {
				return;
			}
			// A serial field containing "LP00" selects the 20-byte-serial layout; here the two
			// totals are divided by 8, so a raw 800 appends "100".
			if (ByteToString(btAnswer35, 32, 20).contains("LP00")) {
				Firmware_Version = 1;
				mv.append(ByteToString(btAnswer35, 22, 10));
				hardnum.append(ByteToString(btAnswer35, 32, 20)); // 编号
				PageWidth.append(String.valueOf(btAnswer35[52]
						+ (btAnswer35[53] << 8)));
				PageLength.append(String.valueOf(btAnswer35[54]
						+ (btAnswer35[55] << 8)));
				printtotalLength.append(String.valueOf(((btAnswer35[56]
						+ (btAnswer35[57] << 8) + (btAnswer35[58] << 16) + (btAnswer35[59] << 24)) & 0xffff) / 8));
				dpi.append(String.valueOf(((btAnswer35[60]
						+ (btAnswer35[61] << 8) + (btAnswer35[62] << 16) + (btAnswer35[63] << 24)) & 0xffff) / 8));
			} else {
			    // Every other model string falls to the 16-byte-serial layout, so an unexpected
			    // reply is decoded with these offsets.
			    Firmware_Version = 0;
				mv.append(ByteToString(btAnswer35, 22, 10));
				hardnum.append(ByteToString(btAnswer35, 32, 16)); // 编号
				PageWidth.append(String.valueOf(btAnswer35[48] + (btAnswer35[49] << 8)));
				PageLength.append(String.valueOf(btAnswer35[50] + (btAnswer35[51] << 8)));
				printtotalLength.append(String.valueOf(((btAnswer35[52]+ (btAnswer35[53] << 8) + (btAnswer35[54] << 16) + (btAnswer35[55] << 24)) & 0xffff) / 8));
				dpi.append(String.valueOf(((btAnswer35[56] + (btAnswer35[57] << 8) + (btAnswer35[58] << 16) + (btAnswer35[59] << 24)) & 0xffff) / 8));
			}
			if (MyApp.printerProperty == null) {
				MyApp.printerProperty = new PrinterProperty();
			}
			MyApp.printerProperty.setPrinterName(mv.toString());
			MyApp.printerProperty.setPrinterSerialNumber(hardnum.toString());
			Log.e("PrintUtils", "GetDeviceInfo: " + mv.toString() + ","
					+ hardnum.toString() + "," + PageWidth.toString() + ","
					+ PageLength.toString() + "," + dpi.toString() + "mm ,"
					+ printtotalLength.toString() + "mm");
		}
	}

	public void readLpDeviceName() {
		if (MyApp.printerProperty == null) {
			return;
		}
		//读取打印机的别名
		if (LTPBluetoothUtils.SendCmdLP(BLTCMD_RD_DEV_NAME, 0,
				_btAnswer)) {
			// Name length is the 16-bit length in bytes 2 and 3 minus 18; for example 0x1E and
			// 0x00 give 30 - 18 = 12 name bytes starting at byte 22.
			int siCount = (short) ((_btAnswer[3] * 256) + _btAnswer[2]) - 18;
			// The bound keeps the copy inside the 512-byte answer buffer, so at most 490 name
			// bytes are taken.
			if (siCount < 0 || siCount > _btAnswer.length - 22) {
				return;
			}
			byte[] btName = new byte[siCount];
			System.arraycopy(_btAnswer, 22, btName, 0, siCount);
			String printerAlias = ByteToString(btName, 0, btName.length);
			MyApp.printerProperty.setPrinterAlias(printerAlias);
		}
	}

	public boolean CancePrint() {
		// Only sets the flag; a running print notices it at its next check, stops the printer and,
		// on TP76, pulls the head back.
		isStop = true;

		return true;
	}

	/**
	 * PaperSkip 走纸
	 *
	 * @return boolean
	 */
	public boolean PaperSkip() {
		// Devices other than LP return true without sending anything.
		if (devType != DeviceType_LP) {
			return true;
		}
		return SendCmd(CMD_PAPER_SKIP, (byte) 0x00);
	}

	public void GetPrintResult(StringBuilder printsuccessPageCnt,
			StringBuilder reprintTotallength, StringBuilder error) {
		if (printsuccessPageCnt == null || error == null
				|| reprintTotallength == null) {
			return;
		}
		// The three builders are emptied and refilled with the counters from the last DoPrint.
		if (printsuccessPageCnt.length() > 0) {
			printsuccessPageCnt.delete(0, printsuccessPageCnt.length());
		}
		if (error.length() > 0) {
			error.delete(0, error.length());
		}
		if (reprintTotallength.length() > 0) {
			reprintTotallength.delete(0, reprintTotallength.length());
		}
		printsuccessPageCnt.append(printSucessedPageCnt);
		error.append(printError);
		reprintTotallength.append(printTotalLength);
		// After an error-free job the material usage is read: LP first waits for the printer to
		// finish its current command, other families read straight away. The boolean from
		// getDeviceMatUse is not used.
		if (printError.equals("")) {
			if (devType == DeviceType_LP) {
				if (WaitComOk()) {
					// 打印返回
					getDeviceMatUse();
				}
			} else
				// TP和LP不一样
				getDeviceMatUse();
		}

	}

	/**
	 * 标签机打印图片的方法
	 *
	 * @param isAutoLength
	 * @param printWidth
	 *            打印标签的宽度 mm
	 * @param length
	 *            打印标签的长度 mm
	 * @param labelKind
	 *            打印标签的类型
	 * @param machineKind
	 *            标签机型号
	 * @param deepness
	 *            打印标签的浓度
	 * @param copies
	 *            打印份数
	 * @param fullCutOption
	 *            打印的切割模式
	 * @param dpiValue
	 *            打印标签的分辨率
	 * @param adjustleft
	 *            打印的左边距调整值
	 * @param adjusttop
	 *            打印的顶部边距调整值
	 * @param flag
	 *            true 按份依次打印全部图片 false 每张图片连续打印多份
	 * @param savepaper
	 *            节省纸张打印 true 开启 false 关闭
	 * @param firstCut
	 *            开始打印前是否半切标签
	 * @param printPic
	 *            ArrayList<bitmap>打印的多张图片
	 * @return boolean true 表示打印成功 false表示打印失败
	 */
	public boolean DoPrint(Boolean isAutoLength, int printWidth, int length,
			int labelKind, int machineKind, int deepness, int copies,
			int fullCutOption, float dpiValue, int adjustleft, int adjusttop,
			boolean flag, boolean savepaper, int firstCut,
			ArrayList<Bitmap> printPic) {
		// 标签机打印的初始化
		isStop = false;
		// A cancel requested before this call is lost, because isStop is cleared first.
		printTotalLength = 0;
		printSucessedPageCnt = 0;
		printError = "";
		// 判断图片
		if (printPic == null || printPic.size() == 0) {
			SetMsg("没有可打印的内容");
			return false;
		}
		// The family must match the Bluetooth name, for example an LP kind requires "LP" in the
		// name; otherwise the job ends before any command is sent.
		setDeviceType(machineKind);
		// 设备类型判断
		if ((devType == DeviceType_LP && !LTPBluetoothUtils.BluetoothName
				.contains("LP"))
				|| (devType == DeviceType_TP76 && !LTPBluetoothUtils.BluetoothName
				.contains("TP"))
				|| (devType == DeviceType_T50 && !LTPBluetoothUtils.BluetoothName
				.contains("T50"))) {
			SetMsg("机型不正确，请重新选择打印机");
			return false;
		}
		// 赋值打印布局需要的相关参数
		this.savepaper = savepaper;
		// These values feed frame headers and image placement for every image of this job.
		this.firstCut = firstCut;
		fdpivalue = dpiValue;
		this.adjustLeft = adjustleft;
		this.adjustTop = adjusttop;
		MatWidth = printWidth;
		isAutolength = isAutoLength;
		// 判断标签类型
		if (labelKind == 0 || labelKind == 1) {
		    // 普通标签
            labelKind = Material_Lable;
		} else if (labelKind == 2) {
		    // 热缩管标签
            labelKind = Material_ShrinkTube;
		} else if (labelKind == 3) {
		    // 线管标签
            labelKind = Material_Tube;
		}
		// labelKind has been mapped: 0 and 1 become the label code 1, 2 the shrink tube code 7, 3
		// the tube code 6; any other value passes through unchanged.
		_pgSetup.getPageSize().SetLength(length);
		_pgSetup.getPageSize().SetWidth(printWidth);
		_pgSetup.setMat(labelKind);

		// Copy is always 1 because the loops below repeat images; printPageCnt counts every image
		// sent, so 3 images and 2 copies give 6.
		_ptSetup.setCopy(1);
		_ptSetup.setDeepness(deepness); // 色带浓度
		_ptSetup.setFullCutOption(fullCutOption); // 切刀类型
		printPageCnt = printPic.size() * copies;
		// LTP Device Type
		// DEV_LP = 1, DEV_MP = 0
		if (devType == DeviceType_TP76) {
			// TP76 uses its own command codes, which stay in these fields for later calls until
			// the other branch resets them.
			CMD_BUF_FULL = 0x16;
			CMD_INQUIRY_STA = 0x13;
			CMD_STATR_PRINT = 0x10;
			CMD_FINISH_PRINT = 0x11;
			CMD_STOP_PRINT = (byte) 0x12;
			CMD_CHECK_DEVICE = 0x18;
			CMD_CHECK_RIB = 0x19;
			CMD_RESET_PRINT = 0x14;
			bufLength = 16000;
			// TP76 cut mapping: 0 stays 0, 1 stays 1, 2 stays 2, and 3 becomes 1.
			if (fullCutOption == 0) {
				// 上下不抬
			} else if (fullCutOption == 1) {
				_ptSetup.setFullCutOption(1);
				// 半切
			} else if (fullCutOption == 2) {
				_ptSetup.setFullCutOption(2);
				// 全切
			} else if (fullCutOption == 3) {
				_ptSetup.setFullCutOption(1);
				// 半切后上抬
			}
			// Each later cancel check also pulls the print head back with Reposition when HeadPush
			// is set.
			if (isStop) {
				return false;
			}
			if (!SendCmd(CMD_INQUIRY_STA, (byte) 0x00)) {
				SetMsg("蓝牙通信异常");
				return false;
			}
			if (_TP76ptFlag.FSTA_REG.Prting == 1) {
				SetMsg("打印中，稍后再试");
				return false;
			}
			if (isStop) {
				return false;
			}
			// 查询贴纸设备情况
			short iPP = (short) (WidthToIndex() << 8);
			// High byte carries the width index and low byte the cut option; a 12 mm label (index
			// 3) with cut 1 gives 0x0301.
			iPP = (short) (iPP + ((short) _ptSetup.getFullCutOption()));
			if (!SendCmd(CMD_CHECK_DEVICE, iPP)) {
				SetMsg("自动装入耗材失败");
				return false;
			}
			// TP76 printing uses zero margins on all four sides.
			PageMarginDatas m = _pgSetup.getPageMargin();
			PageMarginDatas m1 = _pgSetup.getPageMargin();
			PageMarginDatas m2 = _pgSetup.getPageMargin();
			_pgSetup.getPageMargin().fTop = 0;
			m2.fRight = 0;
			m1.fLeft = 0;
			m.fBottom = 0;

			// 获取TP76 dpi
			if (labelKind == Material_Lable) {
				// Resolution comes from the CMD_CHECK_DEVICE reply still in _btAnswer, in tenths:
				// a byte of 80 gives 8.0. A material not listed keeps the dpiValue passed in.
				fdpivalue = _btAnswer[25] / 10.0f;
			} else if (labelKind == Material_Tube) {
				fdpivalue = _btAnswer[23] / 10.0f;
			} else if (labelKind == Material_ShrinkTube) {
				fdpivalue = _btAnswer[26] / 10.0f;
			}

			// Both axes share the resolution reported for the material.
			fdpivalueY = fdpivalue;
			// Page width is forced to 12 and the dot limit to 96 for every TP76 material, while
			// MatWidth keeps the requested width for image placement.
			_pgSetup.getPageSize().SetWidth(12);
			fMaxDotValue = 96;
			if (isStop) {
				if (_TP76ptFlag.FSTA_REG.HeadPush == 1)
					Reposition();
				return false;
			}
			// WaitComOk also refreshes the TP76 flags, which DevCheckErrMsg reads next.
			if (!WaitComOk()) {
				SetMsg("自动装入耗材命令超时");
				return false;
			}
			if (DevCheckErrMsg()) {
				return false;
			}
			if (isStop) {
				if (_TP76ptFlag.FSTA_REG.HeadPush == 1)
					Reposition();
				return false;
			}
			// 检测色带
			short sp = 0;
			// Deepness goes in the high byte; the same parameter is sent with the start command
			// below.
			sp = (short) (_ptSetup.getDeepness() << 8);
			if (!SendCmd(CMD_CHECK_RIB, sp)) {
				SetMsg("检测色带失败");
				return false;
			}
			if (isStop) {
				if (_TP76ptFlag.FSTA_REG.HeadPush == 1)
					Reposition();
				return false;
			}
			if (!WaitComOk()) {
				SetMsg("检测色带命令超时");
				return false;
			}
			if (isStop) {
				if (_TP76ptFlag.FSTA_REG.HeadPush == 1)
					Reposition();
				return false;
			}
			// 启动打印
			if (!SendCmd(CMD_STATR_PRINT, sp)) {
				SetMsg("启动打印失败");
				if (_TP76ptFlag.FSTA_REG.HeadPush == 1)
					Reposition();
				return false;
			}
			if (isStop) {
				if (_TP76ptFlag.FSTA_REG.HeadPush == 1) {
					StopPrint();
					Reposition();
				}
				return false;
			}

			if (!WaitComOk()) {
				SetMsg("启动打印命令超时");
				if (_TP76ptFlag.FSTA_REG.HeadPush == 1) {
					StopPrint();
					Reposition();
				}
				return false;
			}
			if (isStop) {
				if (_TP76ptFlag.FSTA_REG.HeadPush == 1) {
					StopPrint();
					Reposition();
				}
				return false;
			}
			// With flag set, images go in order for each copy (A B A B for two images and two
			// copies); otherwise each image repeats (A A B B). With cut option 0, only the last
			// image of each pass gets a half cut.
			if (flag) {
				for (int copie = 0; copie < copies; copie++) {
					for (int i = 0; i < printPic.size(); i++) {
						if (fullCutOption == 0) {
							// 最后一张图片半切
							if (i == printPic.size() - 1) {
								_ptSetup.setFullCutOption(1);
							} else {
								_ptSetup.setFullCutOption(0);
							}
						}
						// A failed image or a cancel stops and repositions; the counters keep what
						// finished before it.
						if (!TP76printImage(printPic.get(i)) || isStop) {
							StopPrint();
							Reposition();
							return false;
						}
						printTotalLength = printTotalLength
								+ _pgSetup.getPageSize().getLength();
						printSucessedPageCnt = printSucessedPageCnt + 1;
					}
				}
			} else {
				for (int i = 0; i < printPic.size(); i++) {
					for (int copie = 0; copie < copies; copie++) {
						if (!TP76printImage(printPic.get(i)) || isStop) {
							StopPrint();
							Reposition();
							return false;
						}
						printTotalLength = printTotalLength
								+ _pgSetup.getPageSize().getLength();
						printSucessedPageCnt = printSucessedPageCnt + 1;
					}
				}
			}
			// TP76printImage decrements printPageCnt once per image, so success means every image
			// was counted.
			if (printPageCnt <= 0)
				return true;
			else
				return false;
		} else {
			// LP, MP and T50
			CMD_BUF_FULL = 0x10;
			// The LP/MP/T50 command codes restore the values GetDeviceInfo or a TP76 job may have
			// changed.
			CMD_INQUIRY_STA = 0x11;
			CMD_STATR_PRINT = 0x13;
			CMD_STOP_PRINT = 0x14;
			CMD_CHECK_DEVICE = 0x12;
			CMD_RD_HD_YINWEI = 0x26;
			CMD_STRD_MAT = 0x18;
			if (devType == DeviceType_LP || devType == DeviceType_T50) {
				// printLP
				this.fdpivalue = 8f;
				fdpivalueY = 8f;
				// Resolution is read as little-endian bytes 22 and 23 divided by 100: 0x20 and
				// 0x03 give 800, so 8.0. If the read fails the 8.0 default stays, and fdpivalueY
				// stays 8 either way.
				if (LTPBluetoothUtils.SendCmdLP(CMD_RD_DPI, 0,
						_btAnswer)) {
					fdpivalue = ((_btAnswer[22] & 0xff) + ((_btAnswer[23] & 0xffff) << 8)) / 100.0f;
				}
				// ---LP5000
				if (LTPBluetoothUtils.BluetoothName.contains("LP5125")
						|| LTPBluetoothUtils.BluetoothName.contains("LP7120")
						|| LTPBluetoothUtils.BluetoothName.contains("LP0047")) {
					// The small-buffer models, picked by Bluetooth name, use 4000-byte chunks and
					// an 80-dot limit, lowered to 60 when the revision text at reply bytes 22 to
					// 24 is 2.0 or 2.1.
					bufLength = 4000;
					fMaxDotValue = 80;

					// 判断蓝牙设备的版本号
					LP5125BT_VERSION_CODE = 1;// 默认1
					if (LTPBluetoothUtils.SendCmdLP(BLTCMD_READ_REV,
							0, _btAnswer)) {
						String strRev = new String(_btAnswer, 22, 3);
						if (strRev.equals("2.0") || strRev.equals("2.1")) {
							fMaxDotValue = 60;
							LP5125BT_VERSION_CODE = 2;// 新版
						}
					}

					// Widths of 12 or more are clamped to 12 with a margin of 1 on each side;
					// narrower media keep their width, with top and bottom 0 and left and right 1.
					if (printWidth >= 12) {
						_pgSetup.getPageSize().SetWidth(12);
						MatWidth = 12;
						PageMarginDatas m = _pgSetup.getPageMargin();
						PageMarginDatas m1 = _pgSetup.getPageMargin();
						PageMarginDatas m2 = _pgSetup.getPageMargin();
						_pgSetup.getPageMargin().fTop = 1;
						m2.fRight = 1;
						m1.fLeft = 1;
						m.fBottom = 1;
					} else {
						PageMarginDatas m = _pgSetup.getPageMargin();
						_pgSetup.getPageMargin().fTop = 0;
						m.fBottom = 0;
						PageMarginDatas m1 = _pgSetup.getPageMargin();
						_pgSetup.getPageMargin().fRight = 1;
						m1.fLeft = 1;
					}
				} else {
					if (devType == DeviceType_T50) {
						bufLength = 16000;
						fMaxDotValue = 384;
					} else {
						bufLength = 16000;
						fMaxDotValue = 160;
					}

				}
				if (fullCutOption == 0) {
					// printCut=0 上核下抬 0<-1<-- 2^
					_ptSetup.setFullCutOption(0);
				} else if (fullCutOption == 1) {
					// printCut=1 半切上抬 1<-- 1'
					_ptSetup.setFullCutOption(1);
				} else if (fullCutOption == 2) {
					// printCut=2 全切上抬
					_ptSetup.setFullCutOption(2);
				} else if (fullCutOption == 3) {
					// printCut=3 半切不抬 3^<--3<-- 0^
					_ptSetup.setFullCutOption(3);
				}

			} else {
				// printMP
				this.fdpivalue = 11.8f;
				// MP uses 11.8 dots per mm and a 672-dot limit; its cut mapping turns 2 into 1 and
				// 3 into 2.
				fdpivalueY = 11.8f;
				bufLength = 16000;
				fMaxDotValue = 672;
				if (fullCutOption == 0) {
					_ptSetup.setFullCutOption(0);
				} else if (fullCutOption == 1) {
					_ptSetup.setFullCutOption(1);
				} else if (fullCutOption == 2) {
					_ptSetup.setFullCutOption(1);
				} else if (fullCutOption == 3) {
					_ptSetup.setFullCutOption(2);
				}
			}
			if (isStop)
				return false;
			// After the device check, up to 10 polls 100 ms apart wait for ComExeSta to clear, and
			// a printer already printing ends the job. If the polls run out, DevCheckErrMsg sees
			// ComExeSta still set and reports busy unless an earlier flag matches.
			if (!SendCmd(CMD_CHECK_DEVICE, (byte) 0x00)) {
				return false;
			}

			if (isStop)
				return false;
			int ic = 10;
			while (ic > 0) {
				if (isStop)
					return false;
				ic--;
				if (!SendCmd(CMD_INQUIRY_STA, (byte) 0x00)) {
					return false;
				}
				if (_ptFlag.FSTA_REG.PrtSta == 1) {
					SetMsg("打印中,请稍后再试");
					return false;
				}
				if (_ptFlag.MSTA_REG.ComExeSta == 0)
					break;
				try {
					Thread.sleep(100);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}

			if (DevCheckErrMsg()) {
				return false;
			}
			if (isStop) {
				return false;
			}
			// Start
			if (!SendCmd(CMD_STATR_PRINT, (byte) 0x00)) {
				SetMsg("启动打印失败!");
				return false;
			}
			if (isStop) {
				StopPrint();
				return false;
			}
			// Same ordering rule as TP76; with cut option 0 the last image of a pass gets cut 1 on
			// LP and 2 on MP, while T50 keeps 0.
			if (flag) {
				for (int copie2 = 0; copie2 < copies; copie2++) {
					for (int i = 0; i < printPic.size(); i++) {
						if (fullCutOption == 0) {

							if (i == printPic.size() - 1) {
								if (this.devType == DeviceType_LP) {
									_ptSetup.setFullCutOption(1);
								} else if (this.devType == DeviceType_MP) {
									_ptSetup.setFullCutOption(2);
								}
							} else
								_ptSetup.setFullCutOption(0);
						}
						// On LP/MP/T50 a failure only stops the printer; there is no head to
						// reposition.
						if (!printImage(printPic.get(i)) || isStop) {
							StopPrint();
							return false;
						}
						printTotalLength = printTotalLength
								+ _pgSetup.getPageSize().getLength();
						printSucessedPageCnt = printSucessedPageCnt + 1;
					}

				}
			} else {
				for (int i = 0; i < printPic.size(); i++) {
					for (int copie = 0; copie < copies; copie++) {
						if (!printImage(printPic.get(i)) || isStop) {
							StopPrint();
							return false;
						}
						printTotalLength = printTotalLength
								+ _pgSetup.getPageSize().getLength();
						printSucessedPageCnt = printSucessedPageCnt + 1;
					}
				}
			}
			// Success again requires printPageCnt to have reached zero or below.
			if (printPageCnt <= 0)
				return true;
			else
				return false;
		}
	}

	private boolean TP76printImage(Bitmap bt) {
		// Auto length keeps the bitmap's aspect ratio against a height of at most 8 mm: MatWidth
		// 12 with a 300 by 100 bitmap gives 8 / 100 * 300 = 24; MatWidth 6 gives 18.
		if (isAutolength) {
			float sub = 1;
			if (MatWidth > 8) {
				sub = (float) 8 / bt.getHeight();
			} else
				sub = (float) MatWidth / bt.getHeight();
			int limitH = (int) (sub * bt.getWidth());
			_pgSetup.getPageSize().SetLength(limitH);
		}
		// InitImageData needs the page size in dots from the PrintInfo built by InitSomeInfo, so
		// this order matters.
		InitSomeInfo();
		InitImageData(bt);
		// 进入打印状态
		_btBuf = new byte[bufLength];
		// Every 50 ms the status is polled. Run errors abort only while the head is pushed out,
		// and frames are sent whenever the main buffer is not full. Once every frame is out the
		// image counts as done, and intermediate images return at once.
		while (!isStop) {
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

			// 查询打印机状态
			if (!SendCmd(CMD_INQUIRY_STA, (byte) 0x00)) {
				return false;
			}
			// 运行出错
			if (RunCheckErrMsg()) {
				if (_TP76ptFlag.FSTA_REG.HeadPush == 1) {
					return false;
				}
			}
			if (_ptControl.CurrentFrame != _ptInfo.getFrameCount()) {
				if (_TP76ptFlag.MSTA_REG.BufFull == 0) {
					if (TP76Transfer() != 1)
						return false;
				}
				continue;
			}

			// 当前打印档取完
			printPageCnt--;
			// For the last image each wait pass decrements printPageCnt again, so it may drop
			// below zero; DoPrint treats any value of zero or less as done.
			if (printPageCnt > 0)
				return true;
			// Finishing requires Ok set and all three buffer flags empty; then the job is ended
			// and the head returned home.
			if (_TP76ptFlag.FSTA_REG.Ok == 1)
				if (_TP76ptFlag.MSTA_REG.BufFull == 0)
					if (_TP76ptFlag.MSTA_REG.B1Full == 0)
						if (_TP76ptFlag.MSTA_REG.B2Full == 0)
							if (FinishedPrint()) {
								if (Reposition())
									return true;
							}
		}
		return false;
	}

	/**
	 * Up to 20 polls 500 ms apart, about 10 s. The sleep comes before each poll, so even a ready
	 * printer costs 500 ms, and a devType outside the four families always times out.
	 */
	private boolean WaitComOk() {
		int i = 20;
		while (i > 0) {
			i--;

			try {
				Thread.sleep(500);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			if (!SendCmd(CMD_INQUIRY_STA, (byte) 0x00))
				return false;
			if (devType == DeviceType_TP76) {
				if (_TP76ptFlag.MSTA_REG.Ok == 1)
					return true;
			} else if (devType == DeviceType_LP || devType == DeviceType_MP
					|| devType == DeviceType_T50) {
				if (_ptFlag.MSTA_REG.ComExeSta == 0)
					return true;
			}
		}
		return false;
	}

	/**
	 * Maps material and page width to the index sent with CMD_CHECK_DEVICE, default 1: a 7 mm tube
	 * gives 5, and shrink tube always gives 7.
	 */
	private int WidthToIndex() {
		int i = 1;
		int n = _pgSetup.getMat();
		if (n == Material_Lable) {
			int w = _pgSetup.getPageSize().getWidth();
			if (w == 9)
				i = 2;
			else if (w == 12)
				i = 3;
		} else if (n == Material_Tube) {
			int w = _pgSetup.getPageSize().getWidth();
			if (w == 5)
				i = 4;
			else if (w == 7)
				i = 5;
			else if (w == 9)
				i = 6;
		} else if (n == Material_ShrinkTube) {
			i = 7;
		} else if (n == Material_Plat) {
			// Plate widths are rounded, so 4.6 becomes 5 and gives index 9.
			int w = (int) (_pgSetup.getPageSize().getWidth() + 0.5F);
			if (w == 4)
				i = 8;
			else if (w == 5)
				i = 9;
			else if (w == 9)
				i = 10;
		}
		return i;
	}

	/**
	 * On TP76 the finish command is sent and then the flags are polled every 500 ms with no limit;
	 * only a cancel or a failed poll ends the wait early. Other families return true at once.
	 */
	private boolean FinishedPrint() {
		if (devType == DeviceType_TP76) {
			// 发送进纸切割命令
			if (!SendCmd(CMD_FINISH_PRINT, (byte) 0x00)) {
				return false;
			}
			while (true) {
				if (isStop) {
					return false;
				}
				// The first pass reads flags from the poll before the finish command, because the
				// finish reply does not echo the current status code and so refreshes nothing.
				if (_TP76ptFlag.FSTA_REG.Ok != 0
						&& _TP76ptFlag.FSTA_REG.Prting != 1) {
					return _TP76ptFlag.FSTA_REG.Prting == 0;
				}
				try {
					Thread.sleep(500);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				if (!SendCmd(CMD_INQUIRY_STA, (byte) 0x00)) {
					return false;
				}
			}
		}
		return true;
	}

	private boolean Reposition() {
		if (devType == DeviceType_TP76) {
			// A reset is sent only when the head is not home (Ok clear or HeadPush set); then up
			// to 10 polls 500 ms apart wait for it.
			if (!SendCmd(CMD_INQUIRY_STA, (byte) 0x00)) {
				return false;
			}
			// 打印头未在原位时发送复位命令
			if ((_TP76ptFlag.FSTA_REG.Ok == 0
					|| _TP76ptFlag.FSTA_REG.HeadPush == 1)
					&& !SendCmd(CMD_RESET_PRINT, (byte) 0x00)) {
				return false;
			}
			// 等待退回原位
			int i = 0;
			while (_TP76ptFlag.FSTA_REG.Ok == 0
					|| _TP76ptFlag.FSTA_REG.HeadPush == 1) {
				if (i >= 10)
					break;
				try {
					Thread.sleep(500);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				i = i + 1;
				if (!SendCmd(CMD_INQUIRY_STA, (byte) 0x00)) {
					return false;
				}
			}
			// True when the head was home before the tenth poll; for example home after three
			// polls leaves i at 3.
			return (i < 10);
		}
		return true;
	}

	/**
	 * Builds one frame chunk after a 22-byte header: each column takes PointPerLine / 8 bytes, and
	 * the column count goes little-endian into bytes 8 and 9. Full chunks take MAX_COLUMN_PER_BUF
	 * columns and reduce ColumnLeft; the last chunk takes the rest. Returns 1 on success and 2 on
	 * any send failure.
	 */
	private int TP76Transfer() {
		for (int i = 0; i < _btBuf.length; i++) {
			_btBuf[i] = 0x00;
		}
		int iByLen = 0;
		int pl = 512;
		int ps = 500;
		// Names containing "TP76i_HS" use 240-byte packets with 228 payload bytes; other names use
		// 512 with 500.
		if (LTPBluetoothUtils.BluetoothName.contains("TP76i_HS")) {
			pl = 240;
			ps = 228;
		}
		_ptControl.FrameTransferred = 0;
		int f = _ptInfo.getPageInfo().PointPerLine / 8;
		if (_ptControl.ColumnLeft > _ptInfo.MAX_COLUMN_PER_BUF) {
			_ptControl.ColumnLeft = _ptControl.ColumnLeft
					- _ptInfo.MAX_COLUMN_PER_BUF;
			_btBuf[8] = (byte) _ptInfo.MAX_COLUMN_PER_BUF;
			_btBuf[9] = (byte) (_ptInfo.MAX_COLUMN_PER_BUF >> 8);
			iByLen = 22;
			for (int i = 0; i < _ptInfo.MAX_COLUMN_PER_BUF; i++) {
				// 直接写到打印缓冲区
				byte[] tmp = _imgCnvt
						.GetBytes(240, _ptControl.CurrentFrame, 1);

				if (tmp != null) {
					// Exactly f bytes are copied per column at offset f * i + 22, so GetBytes must
					// return at least f bytes.
					System.arraycopy(tmp, 0, _btBuf, f * i + 22, f);
					iByLen = iByLen + tmp.length;
				}
				_ptControl.CurrentFrame = _ptControl.CurrentFrame + 1;
			}
		} else {
			_btBuf[8] = (byte) _ptControl.ColumnLeft;
			_btBuf[9] = (byte) (_ptControl.ColumnLeft >> 8);
			iByLen = 22;
			for (int i = 0; i < _ptControl.ColumnLeft; i++) {
				// 直接写到打印缓冲区
				byte[] tmp = _imgCnvt
						.GetBytes(240, _ptControl.CurrentFrame, 1);
				if (tmp != null) {
					System.arraycopy(tmp, 0, _btBuf, f * i + 22, f);
					iByLen = iByLen + tmp.length;
				}
				_ptControl.CurrentFrame = _ptControl.CurrentFrame + 1;
			}
		}
		// 包头写入
		_btBuf[0] = (byte) 0x01;
		_btBuf[1] = (byte) 0x00;
		_btBuf[2] = (byte) 0x00;
		_btBuf[3] = (byte) 0x00;
		_btBuf[4] = (byte) 0x01;
		_btBuf[5] = (byte) 0x00;
		_btBuf[6] = (byte) 0x01;
		_btBuf[7] = (byte) 0x00;
		// 写入保留字节
		_btBuf[10] = 0x00;
		_btBuf[11] = 0x00;
		_btBuf[12] = 0x00;
		_btBuf[13] = 0x00;
		// Cut option 2 fills header bytes 10 to 21 with 0xFF; otherwise bytes 14 to 21 are zeroed,
		// and 10 to 13 were zeroed above.
		if (_ptSetup.getFullCutOption() == 2) {
			// 强制全切
			for (int ii = 0; ii < 12; ii++) {
				_btBuf[ii + 10] = (byte) 0xff;
			}
		} else {
			for (int i = 14; i < 22; i++) {
				_btBuf[i] = (byte) 0x00;
			}
		}
		// 数据总包数
		int pc = (iByLen + ps - 1) / ps;
		// Packet count rounds up: 1622 bytes with 500-byte payloads give 4 packets. Each packet
		// holds 0xAA, a type byte alternating 0x06 and 0x07, a checksum, the index and the count.
		byte[] btBuf01 = new byte[ps + 6];
		byte[] r = new byte[pl];
		btBuf01[0] = (byte) 0xAA;
		// The bulk transfer is announced with the packet length and count before any packet is
		// sent.
		if (false == LTPBluetoothUtils.SendCmdLPStartTrans(BLTCMD_NEXTFRM_BULK,
				pl, pc, _btAnswer)) {
			return 2;
		}
		for (int i = 0; i < pc; i++) {
			btBuf01[1] = ((i % 2) == 1) ? (byte) 0x07 : (byte) 0x06;
			btBuf01[2] = 0x00;
			btBuf01[3] = 0x00;
			btBuf01[4] = (byte) i;
			btBuf01[5] = (byte) pc;

			// 组成需要传送数据包
			if (((i + 1) * ps) < iByLen) {
				// Only the remaining bytes are copied into the last packet; the rest of btBuf01
				// still holds the previous packet's data and is summed and sent with it.
				for (int j = 0; j < ps; j++)
					btBuf01[j + 6] = _btBuf[i * ps + j];
			} else {
				for (int j = 0; j < iByLen - i * ps; j++)
					btBuf01[j + 6] = _btBuf[i * ps + j];
			}

			// 计算校验和
			int iSum = 0;
			// The 16-bit checksum covers the index, count and payload bytes, stored little-endian
			// in bytes 2 and 3; the sum's higher bits are dropped.
			for (int k = 4; k < btBuf01.length; k++) {
				iSum += (btBuf01[k] & 0xff);
			}
			btBuf01[2] = (byte) iSum;
			btBuf01[3] = (byte) (iSum >> 8);
			// 送到打印机
			if (!LTPBluetoothUtils.TransferDataTP(btBuf01, r, true, pl)) {
				SetMsg("写错误!");
				return 2;
			}
		}

		// CMD_BUF_FULL tells the printer the buffer is complete; the next status poll shows
		// whether it can take another.
		if (!SendCmd(CMD_BUF_FULL, (byte) 0x00)) {
			return 2;
		}
		_ptControl.Buf1Valid = true;
		return 1;
	}

	/**
	 * Returns true at once if nothing is printing; otherwise it sends the stop and polls every 120
	 * ms, up to 500 times or about 60 s, until printing stops.
	 */
	private boolean StopPrint() {
		if (!SendCmd(CMD_INQUIRY_STA, (byte) 0x00))
			return false;
		if (devType == DeviceType_TP76) {
			if (_TP76ptFlag.FSTA_REG.Prting == 0)
				return true;

		} else if (devType == DeviceType_LP || devType == DeviceType_MP
				|| devType == DeviceType_T50) {
			if (_ptFlag.FSTA_REG.PrtSta == 0)
				return true;

		}

		if (!SendCmd(CMD_STOP_PRINT, (byte) 0x00))
			return false;

		int i = 0;
		while (i < 500) {
			i++;
			try {
				Thread.sleep(120);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			if (!SendCmd(CMD_INQUIRY_STA, (byte) 0x00))
				return false;
			if (devType == DeviceType_TP76) {
				if (_TP76ptFlag.FSTA_REG.Prting == 0)
					return true;
			} else if (devType == DeviceType_LP || devType == DeviceType_MP
					|| devType == DeviceType_T50) {
				if (_ptFlag.FSTA_REG.PrtSta == 0)
					return true;
			}
		}
		return false;

	}

	private boolean printImage(Bitmap bitmap) {
		if (isAutolength) {
			float sub = 1;
			if (MatWidth > 8) {
				sub = (float) 8 / bitmap.getHeight();
			} else
				sub = (float) MatWidth / bitmap.getHeight();
			int limitH = (int) (sub * bitmap.getWidth());
			_pgSetup.getPageSize().SetLength(limitH);
		}
		// x stays 0 except on T50, where it is the number of compressed chunks for this image.
		int x = 0;
		InitSomeInfo();
		InitImageData(bitmap);

		// for t50,计算数据需要传送的次数
		if (devType == DeviceType_T50) {
			// Chunks hold whole lines only: with bufLength 16000 and 384 points per line, 15986 /
			// 48 = 333 lines, so 15984 bytes; 40000 image bytes give x = (40000 + 15983) / 15984 =
			// 3.
			t50CpyBtyeCnt = 0;
			int len = _imgCnvt.btAll.length;
			int temp = ((bufLength - 14) / (_ptInfo.getPageInfo().PointPerLine / 8))
					* (_ptInfo.getPageInfo().PointPerLine / 8);
			x = (len + temp - 1) / temp;
		}
		// 进入打印状态
		int btCnt = 0;
		_btBuf = new byte[bufLength];
		// Every 20 ms: cancel check, status poll retried once after a 20 ms pause, and run-error
		// check. Then T50 sends a chunk when BufSta is 0 until x chunks are out; LP and MP send
		// frames until every frame is queued.
		while (true) {
			try {
				Thread.sleep(20);
			} catch (InterruptedException e1) {
				e1.printStackTrace();
			}

			// 是否需要停止打印
			if (isStop) {
				return false;
			}

			// 查询打印机状态
			if (!SendCmd(CMD_INQUIRY_STA, (byte) 0x00)) {
				try {
					Thread.sleep(20);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				// 重试
				if (!SendCmd(CMD_INQUIRY_STA, (byte) 0x00)) {
					return false;
				}
			}
			// 运行是否出错
			if (RunCheckErrMsg()) {
				return false;
			}
			if (_ptFlag.FSTA_REG.PrtSta != 0) {
				if (_ptFlag.FSTA_REG.PrtSta != 0)
					;
			}

			// t50
			if (devType == DeviceType_T50) {
				if (btCnt < x) {
					// 判断打印机缓冲区是否可以移入数据
					if (_ptFlag.MSTA_REG.BufSta == 0) {
						// x是总数据传送次数，btCnt是已传送的次数
						getImgDataLength(btCnt, x, bufLength);
						if (t50Transfer(bufLength) != 1) {
							SetMsg("数据传输失败！");
							return false;
						}
						btCnt++;
					}
				} else {
					// t50数据已经传输完毕
					t50CpyBtyeCnt = 0;
					// The offset is reset before the completion wait so the next image starts
					// copying from byte 0.
					return lpOrT50PrintAccomplish();
				}
				continue;
			}

			// lp, mp
			if (_ptControl.CurrentFrame == _ptInfo.getFrameCount()) {
				//当前打印档已经取完数据，直接查询打印完成状态
				return lpOrT50PrintAccomplish();
			}
			// 判断打印机缓冲区是否可以移入数据
			if (_ptFlag.MSTA_REG.BufSta == 0) {
				// Frames are sent only while the printer reports its main buffer free; otherwise
				// the loop polls again.
				if (Transfer() != 1) {
					SetMsg("数据传输失败！");
					return false;
				}
			}
		}// while
	}

	/**
	 * Decrements the page counter. Intermediate images return at once, and after the last one the
	 * status is polled every 500 ms until PrtSta clears. A failed poll also ends in true; only a
	 * cancel gives false.
	 */
	private boolean lpOrT50PrintAccomplish() {
		printPageCnt--;
		if (printPageCnt <= 0) {
			while (true) {
				try {
					Thread.sleep(500);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				if (isStop) {
					return false;
				}
				// 查询打印机状态
				if (!SendCmd(CMD_INQUIRY_STA, (byte) 0x00)) {
					break;
				}
				// 判断遗留数据
				if (_ptFlag.FSTA_REG.PrtSta != 0) {
					continue;
				}
				return true;
			}
			return true;
		}
		return true;
	}

	/**
	 * Builds the 14-byte header: checksum in bytes 0 and 1, page register bits in 2 and 3, column
	 * count in 4 and 5, bytes per column in 6, top and bottom margins little-endian in 8 to 11.
	 * The columns follow, then the chunk goes out as 506-byte packets with 500 payload bytes each.
	 */
	private int Transfer() {
		for (int i = 0; i < _btBuf.length; i++) {
			_btBuf[i] = 0x00;
		}
		_ptControl.FrameTransferred = 0;
		int f = _ptInfo.getPageInfo().PointPerLine / 8;
		PAGE_REG_BITS bt = new PAGE_REG_BITS();

		// PageSt marks the first chunk of an image; PageEnd marks the final chunk, and PrtEnd is
		// added when this is the last image of the job.
		if (_ptControl.CurrentFrame == 0) {
			bt.PageSt = 1;
		}
		bt.Cut = _ptSetup.getFullCutOption();
		bt.Nodu = _ptSetup.getDeepness();
		bt.Mat = _pgSetup.getMat();
		bt.Savepaper = savepaper ? 1 : 0;
		bt.FirstCut = firstCut;
		int iByLen = 0;
		// In full chunks CurrentFrame advances only when GetBytes returns data; in the final chunk
		// it advances on every column.
		if (_ptControl.ColumnLeft > _ptInfo.MAX_COLUMN_PER_BUF) {
			_ptControl.ColumnLeft = _ptControl.ColumnLeft
					- _ptInfo.MAX_COLUMN_PER_BUF;
			_btBuf[4] = (byte) _ptInfo.MAX_COLUMN_PER_BUF;
			_btBuf[5] = (byte) (_ptInfo.MAX_COLUMN_PER_BUF >> 8);
			iByLen = 14;
			try {
				for (int i = 0; i < _ptInfo.MAX_COLUMN_PER_BUF; i++) {
					// 直接写到打印缓冲区
					byte[] tmp = _imgCnvt
							.GetBytes(_ptControl.CurrentFrame);
					if (tmp != null) {
						System.arraycopy(tmp, 0, _btBuf, f * i + 14, tmp.length);
						iByLen = iByLen + tmp.length;
						_ptControl.CurrentFrame = _ptControl.CurrentFrame + 1;
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			bt.PageEnd = 1;
			if (printPageCnt <= 1){
				bt.PrtEnd = 1;
			}
			_btBuf[4] = (byte) _ptControl.ColumnLeft;
			_btBuf[5] = (byte) (_ptControl.ColumnLeft >> 8);
			iByLen = 14;
			for (int i = 0; i < _ptControl.ColumnLeft; i++) {
				// 直接写到打印缓冲区
				byte[] tmp = _imgCnvt
						.GetBytes(_ptControl.CurrentFrame);
				if (tmp != null) {
					System.arraycopy(tmp, 0, _btBuf, f * i + 14, tmp.length);
					iByLen = iByLen + tmp.length;
				}
				_ptControl.CurrentFrame = _ptControl.CurrentFrame + 1;
			}
		}

		// 包头写入
		System.arraycopy(bt.ToBtyeArray(), 0, _btBuf, 2, 2);
		// 行数计数
		_btBuf[6] = (byte) f;
		_btBuf[7] = 0x00; // 保留
		// 边距
        _btBuf[8] = (byte) _ptInfo.getPageInfo().MarginTop;
		_btBuf[9] = (byte) (_ptInfo.getPageInfo().MarginTop >> 8);
		_btBuf[10] = (byte) _ptInfo.getPageInfo().MarginBottom;
		_btBuf[11] = (byte) (_ptInfo.getPageInfo().MarginBottom >> 8);
		// 未用
		_btBuf[12] = 0x00;
		_btBuf[13] = 0x00;

		// 累计校验和
		int len = ((_btBuf[5] & 0xff) << 8) + (_btBuf[4] & 0xff);
		// The header checksum covers bytes 2 to 13 plus every 256th byte of the chunk. For 100
		// columns of 48 bytes, len is 4814, so bytes 255, 511 up to 4607 are added (18 of them).
		len *= (_btBuf[6] & 0xff);
		len += 14;

		int iSum = 0;
		for (int i = 2; i < 14; i++) {
			iSum += (_btBuf[i] & 0xff);
		}

		// 每256字节取一个字节计入校验和
		int itime = len / 256;

		if (itime > 0)
			for (int i = 0; i < itime; i++) {
				iSum = iSum + (_btBuf[((i + 1) * 256) - 1] & 0xff);
			}

		// 校验和写入
		_btBuf[0] = (byte) iSum;
		_btBuf[1] = (byte) (iSum >> 8);

		// 4814 bytes need 10 packets of up to 500 payload bytes; the same carry-over of stale tail
		// bytes applies to the last packet.
		itime = (iByLen + 500 - 1) / 500;
		// 送到打印机
		byte[] buff01 = new byte[506];
		byte[] r = new byte[8];
		buff01[0] = (byte) 0xAA;

		Log.e("PrintUtils", "主缓冲区状态：" + _ptFlag.MSTA_REG.BufSta + "," + _btAnswer[14]);

		if (false == LTPBluetoothUtils.SendCmdLPStartTrans(BLTCMD_NEXTFRM_BULK,
				512, itime, _btAnswer)) {
			Log.e("PrintUtils", "启动DMA出错");
			return 2;
		}

		for (int i = 0; i < itime; i++) {
			buff01[1] = ((i % 2) == 1) ? (byte) 0x07 : (byte) 0x06;
			buff01[2] = 0x00;
			buff01[3] = 0x00;
			buff01[4] = (byte) i;
			buff01[5] = (byte) itime;

			// 组成需要传送数据包
			if (((i + 1) * 500) < iByLen) {
				for (int j = 0; j < 500; j++)
					buff01[j + 6] = _btBuf[i * 500 + j];
			} else {
				for (int j = 0; j < iByLen - i * 500; j++)
					buff01[j + 6] = _btBuf[i * 500 + j];
			}

			// 计算校验和
			iSum = 0;
			for (int k = 4; k < buff01.length; k++)
				iSum += (buff01[k] & 0xff);
			buff01[2] = (byte) iSum;
			buff01[3] = (byte) (iSum >> 8);
			// 送到打印机
			if (!LTPBluetoothUtils.TransferDataLP(buff01, r, true)) {
				Log.e("PrintUtils", "写数据错误");
				return 2;
			}
		}
		try {
			Thread.sleep(50);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		if (!SendCmd(CMD_BUF_FULL, (byte) 0x00)) {
			Log.e("PrintUtils", "置满错误");
			return 2;
		}
		// BufWaitForPrint starts at getBufNeeded on the first chunk and drops when the flags show
		// BufSta 1; reaching 0 counts a printed page. The flags come from the last status poll,
		// because the CMD_BUF_FULL reply does not refresh them.
		if (_ptControl.BufWaitForPrint == 0) {
			_ptControl.BufWaitForPrint = _ptInfo.getBufNeeded();
		}
		if (_ptFlag.MSTA_REG.BufSta == 1) // 取出缓冲区做打印
		{
			_ptControl.Buf1Valid = true;
			_ptControl.BufWaitForPrint = _ptControl.BufWaitForPrint - 1; // 打印缓冲区计数
			if (_ptControl.BufWaitForPrint == 0) {
				_ptControl.PagePrinted++;
			}
		}
		return 1;

	}

	private int t50Transfer(int bufferLength) {
		byte[] r = new byte[bufferLength];
		// 模型转压缩后的流
		byte[] mArrPicDataYasuo = LzmaUtils.LzmaEncode(_btBuf);
		// The whole bufLength buffer, including its zero padding after the data, is
		// LZMA-compressed and announced as a single packet of the compressed length.
		if (mArrPicDataYasuo == null) {
			return 2;
		}
		if (false == LTPBluetoothUtils.SendCmdLPStartTrans(
				BLTCMD_NEXT_ZIPPEDBULK, mArrPicDataYasuo.length, 1, _btAnswer)) {

			return 2;
		}

		// 发送压缩数据
		if (!LTPBluetoothUtils.TransferDataT50(mArrPicDataYasuo, _btAnswer,
				true)) {
			Log.e("PrintUtils", "写数据错误");
			return 2;
		}
		try {
			Thread.sleep(50);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		if (!SendCmd(CMD_BUF_FULL, (byte) 0x00)) {
			Log.e("PrintUtils", "置满错误");
			return 2;
		}
		if (_ptControl.BufWaitForPrint == 0) {
			_ptControl.BufWaitForPrint = _ptInfo.getBufNeeded();
		}
		if (_ptFlag.MSTA_REG.BufSta == 1) {
			_ptControl.Buf1Valid = true;
			_ptControl.BufWaitForPrint = _ptControl.BufWaitForPrint - 1;
			if (_ptControl.BufWaitForPrint == 0) {
				_ptControl.PagePrinted++;
			}
		}
		return 1;
	}

	/**
	 * 组装T50单次传输的数据包，返回已拷贝的图像数据长度
	 *
	 * @return
	 */

	private int getImgDataLength(int PrintData1X, int x1, int bufferLength) {
		// Fills _btBuf for T50 chunk PrintData1X of x1 with the same 14-byte header and checksum
		// as Transfer, but copies image bytes straight from btAll at t50CpyBtyeCnt. It returns the
		// new offset.
		for (int i = 0; i < _btBuf.length; i++) {
			_btBuf[i] = 0x00;
		}
		_ptControl.FrameTransferred = 0;
		int f = _ptInfo.getPageInfo().PointPerLine / 8;
		PAGE_REG_BITS bt = new PAGE_REG_BITS();

		// A single-chunk image gets PageSt and PageEnd together; the last of several gets only
		// PageEnd; middle chunks get neither.
		if (PrintData1X == 0) {
			bt.PageSt = 1;
			if (x1 == 1) {
				bt.PageEnd = 1;
				if (printPageCnt <= 1) {
					bt.PrtEnd = 1;
				}
			}
		} else if (PrintData1X == (x1 - 1)) {
			bt.PageEnd = 1;
			if (printPageCnt <= 1) {
				bt.PrtEnd = 1;
			}
			bt.PageSt = 0;
		}
		bt.Cut = _ptSetup.getFullCutOption();
		bt.Nodu = _ptSetup.getDeepness();
		bt.Mat = _pgSetup.getMat();
		bt.Savepaper = savepaper ? 1 : 0;
		bt.FirstCut = firstCut;
		// 包头写入
		if (_ptControl.ColumnLeft > _ptInfo.MAX_COLUMN_PER_BUF) {
			_ptControl.ColumnLeft = _ptControl.ColumnLeft
					- _ptInfo.MAX_COLUMN_PER_BUF;
			_btBuf[4] = (byte) _ptInfo.MAX_COLUMN_PER_BUF;
			_btBuf[5] = (byte) (_ptInfo.MAX_COLUMN_PER_BUF >> 8);
		} else {
			_btBuf[4] = (byte) _ptControl.ColumnLeft;
			_btBuf[5] = (byte) (_ptControl.ColumnLeft >> 8);
		}

		int iByLen = 14;

		// Example: 40000 bytes with copyLen 15984. Chunks 0 and 1 copy 15984 bytes each, and chunk
		// 2 copies 40000 - 31968 = 8032 from offset 31968.
		int copyLen = ((bufferLength - iByLen) / f) * f;
		int imgDataLen = _imgCnvt.btAll.length;
		// The column count in bytes 4 and 5 follows ColumnLeft as in Transfer, independent of how
		// many bytes this chunk copies.
		if ((PrintData1X + 1) * copyLen > imgDataLen) {
			System.arraycopy(_imgCnvt.btAll, t50CpyBtyeCnt, _btBuf, 14,
					imgDataLen - PrintData1X * copyLen);
			t50CpyBtyeCnt += copyLen;
		} else {
			System.arraycopy(_imgCnvt.btAll, t50CpyBtyeCnt, _btBuf, 14,
					copyLen);
			t50CpyBtyeCnt += copyLen;
		}

		System.arraycopy(bt.ToBtyeArray(), 0, _btBuf, 2, 2);
		// 行数计数
		_btBuf[6] = (byte) f;
		_btBuf[7] = 0x00; // 保留
		// 边距
		_btBuf[8] = (byte) _ptInfo.getPageInfo().MarginTop;
		_btBuf[9] = (byte) (_ptInfo.getPageInfo().MarginTop >> 8);
		_btBuf[10] = (byte) _ptInfo.getPageInfo().MarginBottom;
		_btBuf[11] = (byte) (_ptInfo.getPageInfo().MarginBottom >> 8);
		// 未用
		_btBuf[12] = 0x00;
		_btBuf[13] = 0x00;

		// 累计校验和
		int len = ((_btBuf[5] & 0xff) << 8) + (_btBuf[4] & 0xff);
		len *= (_btBuf[6] & 0xff);
		len += iByLen;
		int iSum = 0;
		for (int i = 2; i < iByLen; i++) {
			iSum += (_btBuf[i] & 0xff);
		}
		// 每256字节取一个字节计入校验和
		int itime = len / 256;
		if (itime > 0)
			for (int i = 0; i < itime; i++) {
				iSum = iSum + (_btBuf[((i + 1) * 256) - 1] & 0xff);
			}

		// 校验和写入
		_btBuf[0] = (byte) iSum;
		_btBuf[1] = (byte) (iSum >> 8);
		Log.e("PrintUtils", "主缓冲区状态：" + _ptFlag.MSTA_REG.BufSta + "," + _btAnswer[14]);

		return t50CpyBtyeCnt;
	}

	private void InitSomeInfo() {
		try {
			int i = 14;
			// Header size is 22 bytes for TP76 and 14 otherwise; PrintInfo sizes each chunk's data
			// to fit behind it.
			if (devType == DeviceType_TP76)
				i = 22;
			_ptInfo = new PrintInfo(_pgSetup, _ptSetup, (short) 0, fdpivalue,
					fdpivalueY, fMaxDotValue, bufLength, i);
			// A new image starts with every frame left to send and the frame index at 0.
			_ptControl.Copy = _ptSetup.getCopy();

			_ptControl.ColumnLeft = _ptInfo.getFrameCount();
			_ptControl.CurrentFrame = 0;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void InitImageData(Bitmap picture) {
		try {

			// A white canvas the size of the page in dots receives the picture, scaled into a
			// rectangle inset 8 dots on each side and shifted right by adjustLeft.
			int w = (int) _ptInfo.getPageInfo().PageSize.width;
			int h = (int) _ptInfo.getPageInfo().PageSize.height;
			Bitmap newmap = Bitmap.createBitmap(w, h, picture.getConfig());
			int[] px = new int[w * h];
			for (int i = 0; i < h; i++) {
				for (int j = 0; j < w; j++) {
					px[i * w + j] = 0xffffffff;
				}
			}
			newmap.setPixels(px, 0, w, 0, 0, w, h);
			Paint paint = new Paint();
			Canvas canvas = new Canvas(newmap);
			Rect rect1 = new Rect(0, 0, picture.getWidth(), picture.getHeight());
			Rect rect2 = null;
			if (devType == DeviceType_TP76) {
				// TP76 band height comes from the width table scaled by (w - 16) / w: w = 200 with
				// a 12 mm label gives 96 * 0.92 = 88.32.
				float sub = (w - 16f) / w;
				float newduanhei = 0;// px
				int startPX = 0;
				int tempValue = _pgSetup.getMat();
				if (tempValue == Material_Lable) {
					tempValue = MatWidth;
					switch (tempValue) {
					case 12:
						newduanhei = 96 * sub;
						break;
					case 9:
						newduanhei = 80 * sub;
						break;
					case 6:
						newduanhei = 56 * sub;
						break;
					default:
						newduanhei = 96 * sub;
						break;
					}
					// Labels are centred vertically: with h = 96 the top is (96 - 88.32) / 2,
					// truncated to 3, plus adjustTop.
					startPX = (int) ((h - newduanhei) / 2f);
					startPX = startPX + adjustTop;
				} else if (_pgSetup.getMat() == Material_Tube
						|| _pgSetup.getMat() == Material_ShrinkTube) {// 线管、热缩管
					tempValue = MatWidth;
					switch (tempValue) {
					case 12:
						newduanhei = 96 * sub;
						break;
					case 9:
						newduanhei = 80 * sub;
						break;
					case 7:
						newduanhei = 64 * sub;
						break;
					case 5:
						newduanhei = 46 * sub;
						break;
					default:
						newduanhei = 96 * sub;
						break;
					}
					// Tubes are aligned to the bottom edge; other materials keep a zero top and
					// zero band height.
					startPX = (int) (h - newduanhei);
					startPX = startPX + adjustTop;
				}
				rect2 = new Rect(8+adjustLeft, startPX, w - 8+adjustLeft,
						(int) (newduanhei + startPX));
			} else {
				// Other families keep the aspect ratio for width w - 16 and centre vertically. For
				// w = 400, h = 96 and a 300 by 60 picture the height is 76.8, giving top 9 and
				// bottom 86.
				rect2 = new Rect(8+adjustLeft, (int) ((h - ((w - 16) * 1.0f / (picture
						.getWidth() * 1.0f))
						* picture.getHeight()) / 2.0f), w - 8+adjustLeft,
						(int) ((h + ((w - 16) * 1.0f / (picture.getWidth() * 1.0f))
								* picture.getHeight()) / 2.0f));
			}

			canvas.drawBitmap(picture, rect1, rect2, paint);
			canvas.save();
			canvas.restore();
			_imgCnvt.SetImg(newmap);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Checks before printing: returns true and sets printError on the first problem found. TP76
	 * flags are tested in a fixed order. Other families test the main register chain first, then
	 * the function register. On LP, ribbon read errors and ribbon end are not errors, RibXhErr is
	 * reported as low battery, and DevClrSta counts only on LP.
	 */
	private boolean DevCheckErrMsg() {
		if (devType == DeviceType_TP76) {
			if (_TP76ptFlag.FSTA_REG.Prting == 1) {
				SetMsg("打印中，稍后再试");
				return true;
			}

			if (_TP76ptFlag.FSTA_REG.CoverOpen == 1) {
				SetMsg("上盖异常打开");
				return true;
			}

			if (_TP76ptFlag.FSTA_REG.MatIn == 1) {
				SetMsg("测不到打印材料");
				return true;
			}

			if (_TP76ptFlag.FSTA_REG.RibEnd == 1) {
				SetMsg("光电检测不到色带");
				return true;
			}

			if (_TP76ptFlag.FSTA_REG.RibBreak == 1) {
				SetMsg("色带出错");
				return true;
			}

			if (_TP76ptFlag.MSTA_REG.RibRdErr == 1) {
				SetMsg("色带出错");
				return true;
			}

			if (_TP76ptFlag.MSTA_REG.RibEnd == 1) {
				SetMsg("色带用完");
				return true;
			}

			if (_TP76ptFlag.MSTA_REG.LabEnd == 1) {
				SetMsg("贴纸用完");
				return true;
			}

			if (_TP76ptFlag.MSTA_REG.LabRdErr == 1) {
				SetMsg("贴纸出错");
				return true;
			}
		} else {
			boolean tg;
			tg = true;
			if (_ptFlag.MSTA_REG.LabRwErr != 0) {
				SetMsg("贴纸盒读写错误"); // Label Memory Read-Write Err
			} else if (_ptFlag.MSTA_REG.LabEnd != 0) {
				SetMsg("贴纸余量为零");
			} else if (_ptFlag.MSTA_REG.LabXhErr != 0) {
				SetMsg("贴纸盒型号错");
			} else if (_ptFlag.MSTA_REG.RibRwErr != 0) {
				if (devType == DeviceType_LP) {
					tg = false;
				} else
					SetMsg("色带盒读写错误");
			} else if (_ptFlag.MSTA_REG.RibEnd != 0) {
				if (devType == DeviceType_LP) {
					tg = false;
				} else
					SetMsg("色带余量为0");
			} else if (_ptFlag.MSTA_REG.RibXhErr != 0) {
				if (devType == DeviceType_LP) {
					SetMsg("电池电压低");
				} else
					SetMsg("色带余量为0");
			} else if (_ptFlag.MSTA_REG.SysErr != 0) {
				SetMsg("固件出错");
			} else if (_ptFlag.MSTA_REG.DevClrSta != 0) {
				if (devType == DeviceType_LP) {
					SetMsg("请切割");
				} else
					tg = false;
			} else if (_ptFlag.MSTA_REG.ComExeSta != 0) {
				SetMsg("设备忙");
			} else
				tg = false;

			// A main-register error returns before the function register is checked, so only one
			// message is kept.
			if (tg)
				return true;
			tg = true;

			if (_ptFlag.FSTA_REG.CoverOpen != 0) {
				SetMsg("上盖未压紧");
			} else if (_ptFlag.FSTA_REG.sDevBusy != 0) {
				SetMsg("设备忙");
			} else if (_ptFlag.FSTA_REG.LabFixErr != 0) {
				SetMsg("贴纸未装好");
			} else if (_ptFlag.FSTA_REG.qCutErr != 0) {
				SetMsg("切刀出错");
			} else
				tg = false;
			return tg;
		}
		return false;
	}

	/**
	 * Checks during printing: unlike DevCheckErrMsg it has no busy tests, ignores ribbon end on
	 * every family and ignores RibXhErr except on LP; TP76 skips the printing and label read
	 * checks.
	 */
	private boolean RunCheckErrMsg() {
		if (devType == DeviceType_TP76) {
			if (_TP76ptFlag.FSTA_REG.CoverOpen == 1) {
				SetMsg("上盖异常打开");
				return true;
			}

			if (_TP76ptFlag.FSTA_REG.MatIn == 1) {
				SetMsg("测不到打印材料");
				return true;
			}

			if (_TP76ptFlag.FSTA_REG.RibEnd == 1) {
				SetMsg("光电检测不到色带");
				return true;
			}

			if (_TP76ptFlag.FSTA_REG.RibBreak == 1) {
				SetMsg("色带出错");
				return true;
			}

			if (_TP76ptFlag.MSTA_REG.RibRdErr == 1) {
				SetMsg("色带出错");
				return true;
			}

			if (_TP76ptFlag.MSTA_REG.RibEnd == 1) {
				SetMsg("色带用完");
				return true;
			}

			if (_TP76ptFlag.MSTA_REG.LabEnd == 1) {
				SetMsg("贴纸用完");
				return true;
			}

		} else {
			boolean tg;
			tg = true;
			if (_ptFlag.MSTA_REG.LabRwErr != 0) {
				SetMsg("贴纸盒读写错误"); // Label Memory Read-Write Err
			} else if (_ptFlag.MSTA_REG.LabEnd != 0) {
				SetMsg("贴纸余量为零");
			} else if (_ptFlag.MSTA_REG.LabXhErr != 0) {
				SetMsg("贴纸盒型号错");
			} else if (_ptFlag.MSTA_REG.RibRwErr != 0) {
				SetMsg("色带盒读写错误");
			} else if (_ptFlag.MSTA_REG.RibEnd != 0) {
				tg = false;
			} else if (_ptFlag.MSTA_REG.RibXhErr != 0) {
				if (devType == DeviceType_LP) {
					SetMsg("电池电压低");
				} else
					tg = false;
			} else if (_ptFlag.MSTA_REG.SysErr != 0) {
				SetMsg("固件出错");
			} else
				tg = false;

			if (tg)
				return true;
			tg = true;

			if (_ptFlag.FSTA_REG.CoverOpen != 0) {
				SetMsg("上盖未压紧");
			} else if (_ptFlag.FSTA_REG.LabFixErr != 0) {
				SetMsg("贴纸未装好");
			} else if (_ptFlag.FSTA_REG.qCutErr != 0) {
				SetMsg("切刀出错");
			} else
				tg = false;
			return tg;
		}
		return false;
	}

	/**
	 * Each call overwrites the message, so the last error wins.
	 */
	private void SetMsg(String error) {
		printError = error;
	}

	/**
	 * Fails when the send fails or reply byte 7 does not echo cmd. Status is decoded only when cmd
	 * equals the current CMD_INQUIRY_STA, so other replies leave both flag objects as they were.
	 */
	private boolean SendCmd(byte cmd, int par) {
		if (!LTPBluetoothUtils.SendCmdLP(cmd, par, _btAnswer)) {
			SetMsg("命令接收错误！");
			return false;
		}

		if (_btAnswer[7] != cmd) {

			SetMsg("命令接收错误！");
			return false;
		}

		if (_btAnswer[7] == CMD_INQUIRY_STA) {

			byte[] btSwap = new byte[4];
			// TP76 takes its status from bytes 14, 15, 18 and 19; other families from bytes 14 to
			// 17.
			if (devType == DeviceType_TP76) {
				btSwap[0] = _btAnswer[14];
				btSwap[1] = _btAnswer[15];
				btSwap[2] = _btAnswer[18];
				btSwap[3] = _btAnswer[19];
				_TP76ptFlag.Refresh(btSwap);
			} else {
				btSwap[0] = _btAnswer[14];
				btSwap[1] = _btAnswer[15];
				btSwap[2] = _btAnswer[16];
				btSwap[3] = _btAnswer[17];
				_ptFlag.Refresh(btSwap);
			}

		}

		return true;
	}

	/**
	 * Stops at the first zero byte or after count bytes; each byte becomes one char, so only ASCII
	 * text reads correctly.
	 */
	private String ByteToString(byte[] b, int pos, int count) {
		StringBuilder sb = new StringBuilder();
		for (int siCount = pos; siCount < (pos + count)
				&& b[siCount] != 0x00; siCount++)
			sb.append((char) b[siCount]);
		return sb.toString();
	}


	/**
	 * 检测是否为空白图片
	 *
	 * @param tempBitmap
	 * @return
	 */
	private boolean isEmptyBmp(Bitmap tempBitmap) {
		boolean isEmpty = true;
		int width = tempBitmap.getWidth();
		int height = tempBitmap.getHeight();
		for (int k1 = 0; k1 < width; k1++) {
			for (int k2 = 0; k2 < height; k2++) {
				int localInt1 = tempBitmap.getPixel(k1, k2);
				int i = 0xFF & localInt1 >> 16;
				int j = 0xFF & localInt1 >> 8;
				int k = localInt1 & 0xFF;
				double f2 = (i * 0.3D) + (j * 0.59D) + (k * 0.11D);
				if (f2 < 240) {
					isEmpty = false;
					break;
				}
			}
		}
		return isEmpty;
	}

	/**
	 * Uploads material usage at most once per day: the 8-byte date at reply byte 22 is compared
	 * with today's yyyyMMdd, and a match or a failed read returns true with no upload. Otherwise
	 * the usage record is read in 42-byte packets, written to external storage, and posted on a
	 * background thread. This path returns false whatever the upload does.
	 */
	public boolean getDeviceMatUse() {
		boolean isUpLoadUserInf = false; // 是否上传数据
		// 读取时间戳
		if (LTPBluetoothUtils.SendCmdLP(CMD_RD_TIMESTAMP, 0,
				_btAnswer)) {
			byte[] btTime = new byte[8];
			System.arraycopy(_btAnswer, 22, btTime, 0, 8);
			String timeStamp = new String(btTime);

			Date mDate = new Date();
			SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("yyyyMMdd");
			String currentTime = mSimpleDateFormat.format(mDate);

			isUpLoadUserInf = !timeStamp.equals(currentTime);
		}
		if (!isUpLoadUserInf)
			return true; // 不上传信息

		// BLTCMD_RD_USER_INF
		int index = 0;
		int siCount = 1, totalpacks;
		byte[] btAnswer = new byte[64];
		if (LTPBluetoothUtils.SendCmdLP(CMD_RD_USER_INF, 0,
				btAnswer)) {
			if (btAnswer[7] != CMD_RD_USER_INF)
				return false;

			// Byte 11 is the expected packet count and bytes 12 and 13 the record length,
			// little-endian.
			totalpacks = btAnswer[11] & 0xff;
			int btLen = (btAnswer[12] & 0xff) + (btAnswer[13] & 0xff) * 256;
			final byte[] MatUse = new byte[btLen];

			if (btLen > 0) {
				System.arraycopy(btAnswer, 22, MatUse, 0, btLen > 42 ? 42 : btLen);
				btLen = btLen - 42;
				index = 42;
				// 读剩余的数据包
				while (btLen > 0) {
					// Remaining bytes come 42 at a time with offset and length as parameters: a
					// 100-byte record reads 42, 42 and 16, ending with siCount 3.
					if (!LTPBluetoothUtils.SendCmdLP(CMD_RD_CONTINUE, index,
							btLen > 42 ? 42 : btLen, btAnswer)) {
						break;
					}
					System.arraycopy(btAnswer, 22, MatUse, index, btLen > 42 ? 42 : btLen);
					index += 42;
					if (btLen > 42)
						btLen = btLen - 42;
					else
						btLen = 0;
					siCount++;
				}

				createFileWithByte(MatUse);
				// The upload runs only when the packets read match the count the printer
				// announced; a broken read loop skips it.
				if (siCount == totalpacks) {
					new Thread() {
						@Override
						public void run() {
							try {
								String WebUrl = "http://api.printer-vendor.example:8888/api/upload/UpdateMatUseByVersion";
								String UserId = "userId="+SharedPreferencesSetting.getString("custom_uuid");
								String version = "version="+Firmware_Version;
								String TempUrl = WebUrl + "?" + UserId + "&" + version;
								ArrayList<NameValuePair> params = new ArrayList<>();
								JSONObject js = null;
								js = WebAPIUtils.Postfiles(TempUrl, MatUse, params);
								// 得到的JSON结果
								if (js != null) {
									// 上传成功则重设时间戳
									if (js.getInt("ResultCode") == 0) {
										// A ResultCode of 0 writes today's date back to the
										// printer, so the next call on the same day skips the
										// upload.
										Date mDate = new Date();
										SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat(
												"yyyyMMdd");
										String currentTime = mSimpleDateFormat
												.format(mDate);
										if (LTPBluetoothUtils.SendCmdLP(
												CMD_SET_TIMESTAMP, currentTime,
												new byte[_btAnswer.length]))
											Log.e("MatUpload", "重设时间戳");
									}
								}
							} catch (Exception e) {
								Log.e("MatUpload", "上传用户信息异常：" + e.getMessage());
								e.printStackTrace();
							}
						}
					}.start();

				}
			}

		}

		return false;
	}

	/**
	 * Unlisted kinds leave devType unchanged, and no case selects MP, which is reached only
	 * through the initial 0; for example 5125 selects LP.
	 */
	private void setDeviceType(int machineKind) {
		switch (machineKind) {
			case 1:
			case 8261:
			case 8263:
			case 8259:
			case 5125:
				devType = DeviceType_LP;
				break;
			case 8235:
				devType = DeviceType_TP76;
				break;
			case 50:// t50
				devType = DeviceType_T50;
				break;
			default:
				break;
		}
	}

	// 根据字节数组产生文件

	private void createFileWithByte(byte[] bytes) {
		// Writes the bytes to a new file in the external storage root, named with the current time
		// in milliseconds; failures are only printed.
		BufferedOutputStream bos = null;
		FileOutputStream fos = null;
		File file = null;
		try {
			File dir = Environment.getExternalStorageDirectory();// 取出当前存储目录
			file = new File(dir, System.currentTimeMillis() + "_123456");// 新建一个文件对象，用于存放数据

			if (file.exists()) { // 如果文件已存在，删除旧文件
				file.delete();
			}
			file.createNewFile();// 创建文件
			fos = new FileOutputStream(file);// 将字节数据写入文件
			bos = new BufferedOutputStream(fos);
			bos.write(bytes);
			bos.flush();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (bos != null) {
				try {
					bos.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

	}

}
