/*
 * Implements RequestDataListener with empty callbacks, so a request's failure, list and object
 * results are all ignored.
 */
package com.telmeto.hprinter.net;

import com.telmeto.hprinter.model.Base;

import java.util.List;

public class EmptyRequestDataListener implements RequestDataListener {

	@Override
	public void onFailure(String errorMessage) {
	}

	@Override
	public void onListDataResponse(List<?> list, Base data) {
	}

	@Override
	public void onObjectDataResponse(Object object, Base data) {
	}

}
