package com.telmeto.hprinter.PrintingControlInfo;

/**
 * printer commands
 */
public class Command {
	/** 设置走纸步数（每走纸两行点） */
	public final static byte CMD_SET_OVERRUNSTEP = (byte) 0xC2;
	/** 读取走纸步数 */
	public final static byte CMD_READ_OVERRUNSTEP = (byte) 0xC1;
	/** 设置间距出纸 */
	public final static byte CMD_SET_CONSENDPAPER = (byte) 0xC4;
	/** 读取间距出纸 */
	public final static byte CMD_READ_CONSENDPAPER = (byte) 0xC3;
	/** 读取BLT 固件版本 */
	public final static byte CMD_READ_FIRMWARE_REV = (byte) 0xC5;
	/** 打印BLTbin数据 */
	public final static byte CMD_NEXTFRM_BULK1 = 0x5B;
	/** 固件升级 */
	public final static byte CMD_NEXTFRM_FIRMWARE_BULK = (byte) 0xC6;
	/** 设置优化级别 (连护模式) */
	public final static byte CMD_BLTCMD_SETOPTLEVE_CONT = (byte) 0xCC;
	/** 读取优化级别 */
	public final static byte CMD_READ_OPTLEVEL = (byte) 0xBD;
	/** 设置优化级别 */
	public final static byte CMD_SET_OPTLEVEL = (byte) 0xBE;
	/** 查询优化级别头 */
	public final static byte CMD_CHECK_OPTLEVEL = (byte) 0xBC;
	/** 读取步数 */
	public final static byte CMD_READ_OPT2HEADSTEP = (byte) 0xBF;
	/** 设置步数 */
	public final static byte CMD_SET_OPT2HEADSTEP = (byte) 0xC0;
	/** 设置标签内容优化级别 */
	public final static byte CMD_BLTCMD_SETOPTLEVE_CONTRAN = (byte) 0xCB;
	/** 设置切刀位置 */
	public final static byte CMD_BLTCMD_SETOPTLEVE_CUTTRAN = (byte) 0xCA;
	/** 设置切刀长度 */
	public final static byte CMD_BLTCMD_SET_HEADRATE = (byte) 0xC9;
	/** 读取切刀长度 */
	public final static byte CMD_BLTCMD_READ_HEADRATE = (byte) 0xC8;
	/** 设置开盖检测配置 */
	public final static byte BLTCMD_SETCOVERCHECK_CFG = (byte) 0xCD;

	/** 命令标志；P供电成功； */
	public final static byte CMD_CHECK_DEVICE = 0X12;
	/** 唤醒成功；复位成功；开机成功；启动成功；停止成功 */
	public final static byte CMD_INQUIRY_STA = 0X11;
	/** 准备打印完成 */
	public final static byte CMD_FINISH_PRINT = 0X11;
	/** 读取打印缓存 */
	public final static byte CMD_BUF_FULL = 0X10;
	/** 准备复位BLT；准备唤醒BLT */
	public final static byte CMD_RESET_PRINT = 0X14;
	/** 准备启动BLT */
	public final static byte CMD_STATR_PRINT = 0X13;
	/** 准备停止BLT */
	public final static byte CMD_STOP_PRINT = 0X14;
	/** 读进纸间隙值 */
	public final static byte CMD_HTIME_RD = 0X2B;
	/** 设置进纸间隙值 */
	public final static byte CMD_HTIME_SET = 0X2C;
	/** 走纸命令 */
	public final static byte CMD_PAPER_SKIP = 0X2E;
	/** 读取DPI分辨率 */
	public final static byte CMD_RD_DPI = 0X22;
	/** 返回材料 */
	public final static byte CMD_RETURN_MAT = 0X30;
	/** 标签打印证书 */
	public final static byte CMD_MAT_AUTHEN_RESULT = (byte) -74;
	/** 标签打印信息 */
	public final static byte CMD_STRD_MAT = 0X18;
	/** 标签打印证书 */
	public final static byte CMD_MAT_AUTHEN_RULE = (byte) -75;
	
	
	/** 读硬件版本号 */
	public final static byte CMD_READ_REV = 0X17;
	/** 退纸 */
	public final static byte CMD_PAPER_BACK = (byte) -70;
	/** 读取设备名称 */
	public final static byte CMD_RD_DEV_NAME = 0X16;

	/** 读标签检测间距 */
	public final static byte CMD_RD_LAB_YINWEI = 0X24;
	/** 设置标签检测间距 */
	public final static byte CMD_SET_LAB_YINWEI = 0X25;
	/** 读黑标检测间距 */
	public final static byte CMD_RD_HD_YINWEI = 0X26;
	/** 设置黑标检测间距 */
	public final static byte CMD_SET_HD_YINWEI = 0X27;
	/** 读用户信息文件 */
	public final static byte CMD_RD_USER_INF = 0X58;
	/** 打印一帧位图数据 */
	public final static byte CMD_NEXTFRM_BULK = 0x5A;
	/** 打印一帧压缩位图数据 */
	public final static byte CMD_NEXT_ZIPPEDBULK = 0x5C;

	/** 检测碳带 */
	public final static byte CMD_CHECK_RIB = 0X19;
	
	/** 查询芯片型号*/
	public final static byte CMD_RD_DEV_SN = (byte) 0xB8;

	/**余额、电压值、状态标识*/
	public static final byte BLTCMD_RD_TEMP_VOL = (byte) 0xB4;
	/*打印余额*/
	public static final byte CMD_RD_CONTINUE=(byte) 0xB2;
	/** 设置时间戳*/
	public static final byte CMD_SET_TIMESTAMP=(byte) 0xB0;
	/**读时间戳*/
	public static final byte CMD_RD_TIMESTAMP=(byte) 0xB1;
}
