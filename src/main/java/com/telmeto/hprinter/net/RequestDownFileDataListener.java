/*
 * File download callbacks for progress, success and a failure message.
 */
package com.telmeto.hprinter.net;

/**
 * 文件下载回调，在主线程调用。
 */
public interface RequestDownFileDataListener {

	void onDownloadSuccess();

	void onDownloadProgress(int progress);

	void onDownloadFailed(String errorMessage);
}
