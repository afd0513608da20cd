/*
 * Builds the request parameters for each server call. Each static method creates a new
 * UrlParameters, adds fields taken from its arguments along with some fixed values, and returns it
 * for the caller to send. The class keeps no state of its own; only getSaleLink reads
 * MyApp.printerProperty and only getThemes reads a stored preference. Key spelling and case differ
 * between methods (userId, UserId, devicetype), so each key has to stay exactly as written.
 */
package com.telmeto.hprinter.net;

import com.telmeto.hprinter.app.MyApp;
import com.telmeto.hprinter.database.Unverified;
import com.telmeto.hprinter.model.PersonalTemplate;
import com.telmeto.hprinter.utils.SharedPreferencesSetting;

import java.util.List;

/**
 * 需要添加的网络请求参数类，<br>
 * 需要添加网络请求参数的接口，请在此类中定义该接口的请求参数
 * 
 */
public class AddParamters {

	public static UrlParameters getSystemTemplateClassList(int deviceType, String userId) {
		UrlParameters parameters = new UrlParameters();
		parameters.add("deviceType", deviceType);
		parameters.add("userId", userId);
		return parameters;
	}

	/**
	 * The package name and version are supplied by the caller, so the update check reflects
	 * whatever version string is passed in.
	 */
	public static UrlParameters getAndroidVersion(String packageName, String versionNo) {
		UrlParameters parameters = new UrlParameters();
		parameters.add("versionNo", versionNo);
		parameters.add("packageName", packageName);
		return parameters;
	}

	/**
	 * The caller supplies lang here, while getSystemTemplates and getHelps always send the fixed
	 * value 2.
	 */
	public static UrlParameters getFirmwareVersion(int deviceType, String versionNo, String deviceSn, int lang) {
		UrlParameters parameters = new UrlParameters();
		parameters.add("versionNo", versionNo);
		parameters.add("deviceType", deviceType);
		parameters.add("deviceSn", deviceSn);
		parameters.add("lang", lang);
		return parameters;
	}

	/**
	 * terminalType and lang are fixed constants that callers cannot override; only the device type
	 * and the two class names come from arguments.
	 */
	public static UrlParameters getSystemTemplates(int deviceType, String className1, String className2) {
		UrlParameters parameters = new UrlParameters();
		parameters.add("terminalType", 1);
		parameters.add("deviceType", deviceType);
		parameters.add("className1", className1);
		parameters.add("className2", className2);
		parameters.add("lang", 2);
		return parameters;
	}

	/**
	 * A name filter for system templates; unlike getSystemTemplates, it sends no lang field.
	 */
	public static UrlParameters filterSystemTemplates(int deviceType, String name) {
		UrlParameters parameters = new UrlParameters();
		parameters.add("terminalType", 1);
		parameters.add("deviceType", deviceType);
		parameters.add("name", name);
		return parameters;
	}

	public static UrlParameters getPersonalTemplates(int deviceType, String customerId, String className) {
		UrlParameters parameters = new UrlParameters();
		parameters.add("terminalType", 1);
		parameters.add("deviceType", deviceType);
		parameters.add("customerId", customerId);
		parameters.add("className", className);
		return parameters;
	}
	
	/**
	 * pageSize is always 20, so pageNumber picks a 20-item page. The package name is hard-coded
	 * instead of being read from the running app.
	 */
	public static UrlParameters getPagePersonalTemplates(int deviceType, String customerId, String className,int pageNumber) {
		UrlParameters parameters = new UrlParameters();
		parameters.add("terminalType", 1);
		parameters.add("deviceType", deviceType);
		parameters.add("customerId", customerId);
		parameters.add("className", className);
		parameters.add("pageSize", 20);
		parameters.add("pageNumber", pageNumber);
		parameters.add("packageName", "com.telmeto.hprinter");
		return parameters;
	}

	/**
	 * Takes the same two fields as getSystemTemplate; only the endpoint the result is sent to
	 * tells them apart.
	 */
	public static UrlParameters getPersonalTemplate(String templateId) {
		UrlParameters parameters = new UrlParameters();
		parameters.add("terminalType", 1);
		parameters.add("templateId", templateId);
		return parameters;
	}

	public static UrlParameters getSystemTemplate(String templateId) {
		UrlParameters parameters = new UrlParameters();
		parameters.add("terminalType", 1);
		parameters.add("templateId", templateId);
		return parameters;
	}

	public static UrlParameters filterPersonalTemplates(int deviceType, String customerId, String name) {
		UrlParameters parameters = new UrlParameters();
		parameters.add("terminalType", 1);
		parameters.add("deviceType", deviceType);
		parameters.add("customerId", customerId);
		parameters.add("name", name);
		return parameters;
	}

	public static UrlParameters deletePersonalTemplate(String personalTemplateId) {
		UrlParameters parameters = new UrlParameters();
		parameters.add("personalTemplateId", personalTemplateId);
		return parameters;
	}

	/**
	 * Adds one personalTemplateIds entry per template, in list order, and an empty list adds none.
	 * How repeated keys are combined is up to UrlParameters.
	 */
	public static UrlParameters deletePersonalTemplates(List<PersonalTemplate> list) {
		UrlParameters parameters = new UrlParameters();
		for (PersonalTemplate personalTemplate : list) {
			parameters.add("personalTemplateIds", personalTemplate.getId());
		}
		return parameters;
	}

	/**
	 * getMessageCode, getCustomer, getIndustrys and postUploadImage's sibling postUploadUserImage
	 * all send just the phone number under the key tel.
	 */
	public static UrlParameters getMessageCode(String tel) {
		UrlParameters parameters = new UrlParameters();
		parameters.add("tel", tel);
		return parameters;
	}

	public static UrlParameters getCustomer(String tel) {
		UrlParameters parameters = new UrlParameters();
		parameters.add("tel", tel);
		return parameters;
	}

	public static UrlParameters getHelps(int deviceType) {
		UrlParameters parameters = new UrlParameters();
		parameters.add("deviceType", deviceType);
		parameters.add("lang", 2);
		return parameters;
	}

	public static UrlParameters getFeedbacks(String userId) {
		UrlParameters parameters = new UrlParameters();
		parameters.add("userId", userId);
		return parameters;
	}

	public static UrlParameters getAboutUsUrl(int deviceType) {
		UrlParameters parameters = new UrlParameters();
		parameters.add("deviceType", deviceType);
		return parameters;
	}

	public static UrlParameters postUploadUserImage(String tel) {
		UrlParameters p = new UrlParameters();
		p.add("tel", tel);
		return p;
	}

	/**
	 * The system template ids come from PersonalTemplate.getId. They are added before userId and
	 * terminalType, so those two follow the repeated id entries.
	 */
	public static UrlParameters favoriteSystemTemplates(List<PersonalTemplate> list, String userId) {
		UrlParameters parameters = new UrlParameters();
		for (PersonalTemplate personalTemplate : list) {
			parameters.add("systemTemplateIds", personalTemplate.getId());
		}
		parameters.add("userId", userId);
		parameters.add("terminalType", 1);
		return parameters;
	}

	public static UrlParameters getIndustrys(String tel) {
		UrlParameters parameters = new UrlParameters();
		parameters.add("tel", tel);
		return parameters;
	}

	public static UrlParameters getPrintRecords(int deviceType, String userId) {
		UrlParameters p = new UrlParameters();
		p.add("terminalType", 1);
		p.add("deviceType", deviceType);
		p.add("userId", userId);
		return p;
	}

	public static UrlParameters getPrintRecord(String printRecordId) {
		UrlParameters p = new UrlParameters();
		p.add("terminalType", 1);
		p.add("printRecordId", printRecordId);
		return p;
	}

	/**
	 * The ids are read from PersonalTemplate objects but sent under the capitalised key Ids, as
	 * print record ids.
	 */
	public static UrlParameters deletePrintRecords(List<PersonalTemplate> list) {
		UrlParameters p = new UrlParameters();
		for (PersonalTemplate personalTemplate : list) {
			p.add("Ids", personalTemplate.getId());
		}
		return p;
	}

	/**
	 * Copies five fields from the stored Unverified record. The timestamp is taken from getTime,
	 * so the server checks the code against the time it was recorded, not the time of the request.
	 */
	public static UrlParameters getAntiLabelValid(Unverified v) {
		UrlParameters p = new UrlParameters();
		p.add("code", v.getCode());
		p.add("timestamp", v.getTime());
		p.add("userId", v.getUserId());
		p.add("printerSn", v.getPrinterSn());
		p.add("uuid", v.getUuid());
		return p;
	}

	/**
	 * This upload uses capitalised keys and a fixed merchant code, and sends MD5Code and
	 * CreateTime with no value.
	 */
	public static UrlParameters postUploadImage(String userId) {
		UrlParameters p = new UrlParameters();
		p.add("UserId", userId);
		p.add("MerchantCode", "telmeto");
		p.add("MD5Code", "");
		p.add("CreateTime", "");
		return p;
	}

	public static UrlParameters getUserPrinters(String userId) {
		UrlParameters p = new UrlParameters();
		p.add("userId", userId);
		return p;
	}

	public static UrlParameters getPrintContents(String userId) {
		UrlParameters p = new UrlParameters();
		p.add("userId", userId);
		return p;
	}

	/**
	 * Uses the same capitalised key style and fixed merchant code as postUploadImage, and
	 * identifies the printer by its record Id.
	 */
	public static UrlParameters postDeleteUserPrinters(String id) {
		UrlParameters p = new UrlParameters();
		p.add("Id", id);
		p.add("MerchantCode", "telmeto");
		p.add("MD5Code", "");
		return p;
	}

	/**
	 * The key here is the lowercase devicetype, not deviceType as in the other methods.
	 */
	public static UrlParameters getLabelValidRule(int deviceType) {
		UrlParameters p = new UrlParameters();
		p.add("devicetype", deviceType);
		return p;
	}

	/**
	 * The date keys are lowercase (startdate, enddate); the dates are passed through as the caller
	 * formatted them.
	 */
	public static UrlParameters getAntiLabelBlackList(String startDate, String endDate, String userId, String printerSn) {
		UrlParameters p = new UrlParameters();
		p.add("startdate", startDate);
		p.add("enddate", endDate);
		p.add("userId", userId);
		p.add("printerSn", printerSn);
		return p;
	}

	/**
	 * The key useage is spelled as written and must stay that way to match the request.
	 */
	public static UrlParameters getAntiLabelUseage(String code, int useage) {
		UrlParameters p = new UrlParameters();
		p.add("code", code);
		p.add("useage", useage);
		return p;
	}

	public static UrlParameters getSaleLink(String labelSn) {
		UrlParameters p = new UrlParameters();
		// When no printer property is set, deviceSn falls back to an empty string instead of
		// throwing. deviceType is sent as the string "15" rather than as an int, and the label key
		// is spelled lableSn.
		p.add("deviceSn", MyApp.printerProperty!=null?MyApp.printerProperty.getPrinterSerialNumber():"");
		p.add("deviceType", "15");
		p.add("lableSn", labelSn);
		return p;
	}

	/**
	 * The version value is always 1, whatever the caller passes.
	 */
	public static UrlParameters UpdateMatUse(String userId) {
		UrlParameters p = new UrlParameters();
		p.add("userId", userId);
		p.add("version", 1);
		return p;
	}

	public static UrlParameters getThemes() {
		UrlParameters p = new UrlParameters();
		p.add("lang", 2);
		// userId is read from the custom_uuid preference instead of being passed in, so this call
		// depends on that preference having been saved earlier.
		p.add("userId", SharedPreferencesSetting.getString("custom_uuid"));
		return p;
	}

}
