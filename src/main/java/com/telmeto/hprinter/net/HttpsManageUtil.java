package com.telmeto.hprinter.net;

/**
 * Requests of the label check service ("common/AntiLabelValid", "common/AntiLabelUseage"). They go
 * to the same backend address as {@link HttpManagerUtil}, and their answers come back the same way.
 */
public class HttpsManageUtil {

	/**
	 * For requests whose answer nobody reads.
	 */
	public static final RequestDataListener EMPTY_REQUEST_DATA_LISTENER = new EmptyRequestDataListener();

	public static void getHttp(String method, UrlParameters parameters, Class<?> clazz, RequestDataListener listener) {
		HttpManagerUtil.getHttp(method, parameters, clazz, listener);
	}
}
