/*
 * Holds one consumable record and carries it between JSON, Java serialization and the database
 * layer. Gson maps the annotated fields to keys such as UUID, Id or SEQ_SN, and the other fields
 * use their own names as keys. The KEY_ constants name the columns that the operate classes read
 * and write, and TABLE names the Unverified table. The no-argument constructor fills type, width,
 * height and sn from stored preferences, and setUnverified copies a subset of fields from another
 * instance.
 */
package com.telmeto.hprinter.database;

import com.google.gson.annotations.SerializedName;
import com.telmeto.hprinter.utils.SharedPreferencesSetting;
import com.telmeto.hprinter.utils.StringUtil;

import java.io.Serializable;

public class Unverified implements Serializable {
	/**
	 * A fixed version id; changing it makes instances serialized earlier fail to deserialize.
	 */
	private static final long serialVersionUID = -7901141107580785444L;
	public static final String TABLE = "Unverified";//表名字
	public static final String KEY_UUID = "uuid";
	public static final String KEY_CODE = "code";//耗材内部编号
	public static final String KEY_SN = "sn";//耗材SN
	public static final String KEY_REMIND = "remind";//是否提醒
	public static final String KEY_TIME = "time";//时间戳
	public static final String KEY_USE_COUNT = "count";//使用次数
	public static final String KEY_USE_LENGTH = "length";//使用长度

	/**
	 * Static, so every instance and every caller share this one value, and it is left out of both
	 * Java serialization and Gson output.
	 */
	public static int labelCheckResult=0;//标签验证结果

	@SerializedName("UUID")
	private String uuid = "";

	@SerializedName("Id")
	private String code = "";//耗材内部编号

	@SerializedName("SEQ_SN")
	private String sn = "";//耗材SN

	@SerializedName("TimeStamp")
	private String time = "";//时间戳

	@SerializedName("UseCount")
	private int useCount = 0;//使用次数

	@SerializedName("UseLength")
	private int useLength = 0;//使用长度

	@SerializedName("IsEnabled")
	private boolean enabled;
	@SerializedName("TotalCount")
	private int totalCount;//使用总次数
	@SerializedName("TotalLength")
	private int totalLength;//使用总长度
	@SerializedName("Type")
	private int type;//耗材型号
	@SerializedName("DeviceType")
	private int deviceType;//耗材所属设备

	/**
	 * Height and width have no SerializedName, so Gson uses the field names as JSON keys; the
	 * operate classes do not store either one.
	 */
	private int height;// 耗材高度
	private int width; //耗材宽度

	private int remind = 0;//是否提醒
	private int usage = 0;//耗材当前用量

	private String userId = "";		// 用户标识，区分用户
	private String printerSn = "";	// 打印机SN，区分打印机

	private int fiveTemplate = 0;	// 模板ID
	private int fourtyTemplate = 0;	// 模板ID

	public Unverified(String uuid) {

	}

	public Unverified() {
		// Runs initDefault, so each instance made this way, including the ones built while reading
		// rows, starts with the stored consumable settings.
		initDefault();
	}

	/**
	 * 从本地设置初始化默认参数值
	 */
	public void initDefault() {
		// When no preference was saved, type falls back to 0, width to 50 and height to 15; a
		// fresh install therefore gives a 50 by 15 consumable of type 0.
		setType(SharedPreferencesSetting.getInt("consumable_type", 0));
		setWidth(SharedPreferencesSetting.getInt("consumable_width", 50));
		setHeight(SharedPreferencesSetting.getInt("consumable_height", 15));
		String sn = SharedPreferencesSetting.getString("consumable_sn");
		// An sn that StringUtil.isEmpty reports as empty is replaced with 25001; otherwise the
		// stored sn is used as it is.
		if (StringUtil.isEmpty(sn)) {
			setSn("25001");
		} else {
			setSn(sn);
		}
	}


	public int getFiveTemplate() {
		return fiveTemplate;
	}

	public void setFiveTemplate(int fiveTemplate) {
		this.fiveTemplate = fiveTemplate;
	}

	public int getFourtyTemplate() {
		return fourtyTemplate;
	}

	public void setFourtyTemplate(int fourtyTemplate) {
		this.fourtyTemplate = fourtyTemplate;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getPrinterSn() {
		return printerSn;
	}

	public void setPrinterSn(String printerSn) {
		this.printerSn = printerSn;
	}

	public String getUuid() {
		return uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getSn() {
		return sn;
	}

	public void setSn(String sn) {
		this.sn = sn;
	}

	public int getRemind() {
		return remind;
	}

	public void setRemind(int remind) {
		this.remind = remind;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public int getUsage() {
		return usage;
	}

	public void setUsage(int usage) {
		this.usage = usage;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public int getUseCount() {
		return useCount;
	}

	public void setUseCount(int useCount) {
		this.useCount = useCount;
	}

	public int getUseLength() {
		return useLength;
	}

	public void setUseLength(int useLength) {
		this.useLength = useLength;
	}

	public int getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}

	public int getTotalLength() {
		return totalLength;
	}

	public void setTotalLength(int totalLength) {
		this.totalLength = totalLength;
	}

	public int getDeviceType() {
		return deviceType;
	}

	public void setDeviceType(int deviceType) {
		this.deviceType = deviceType;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	/**
	 * 用另一个对象的字段值覆盖当前对象，参数为空时不做处理
	 * @param unVer 数据来源对象
	 */
	public void setUnverified(Unverified unVer) {
		if (unVer == null) {
			return;
		}

		// Only the identity, size, remind, template and time fields are copied. useCount,
		// useLength, enabled, totalCount, totalLength, deviceType, usage, userId and printerSn
		// keep this object's current values.
		this.uuid = unVer.getUuid();
		this.code = unVer.getCode();
		this.sn = unVer.getSn();

		this.type = unVer.getType();
		this.height = unVer.getHeight();
		this.width = unVer.getWidth();
		this.remind = unVer.getRemind();
		this.fiveTemplate = unVer.getFiveTemplate();
		this.fourtyTemplate = unVer.getFourtyTemplate();
		this.time = unVer.getTime();
	}
}
