package com.telmeto.hprinter.database;

/**
 * 未上传的打印记录（PrintRecord 表）：id 与其 JSON 内容。
 */
public class PrintRecord {

	private String id;
	private String json;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getJson() {
		return json;
	}

	public void setJson(String json) {
		this.json = json;
	}
}
