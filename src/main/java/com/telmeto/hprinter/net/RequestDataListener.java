/*
 * Network request callbacks: an object or a list answer, each with its Base, or a failure message.
 */
package com.telmeto.hprinter.net;

import com.telmeto.hprinter.model.Base;

import java.util.List;

/**
 * 网络请求回调，在主线程调用。
 */
public interface RequestDataListener {

	void onObjectDataResponse(Object object, Base data);

	void onListDataResponse(List<?> list, Base data);

	void onFailure(String errorMessage);
}
