/*
 * Holds an API error's code and description; built with the one-argument constructor, the
 * description stays null.
 */
package com.midator.cxds.api.client.error;

/**
 * 接口返回的错误：错误码及其描述
 *
 */
public class Error {

	private String errorCode;
	private String errorDesc;

	public Error(String errorCode) {
		this.errorCode = errorCode;
	}

	public Error(String errorCode, String errorDesc) {
		this.errorCode = errorCode;
		this.errorDesc = errorDesc;
	}

	public String getErrorCode() {
		return errorCode;
	}

	public String getErrorDesc() {
		return errorDesc;
	}

}
