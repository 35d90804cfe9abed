/*
 * Base checked exception that may carry an Error; each subtype passes its Error to the first
 * constructor.
 */
package com.midator.cxds.api.client.exception;

import com.midator.cxds.api.client.error.Error;

/**
 * 公共异常类
 *
 */
public class DSApiException extends Exception{

	private static final long serialVersionUID = -728560275467187971L;
	
	private Error error;

	public DSApiException(Error error) {
		// The error argument must be non-null, because it is dereferenced here to build the
		// message.
		super(error.getErrorCode() + ": " + error.getErrorDesc());
		this.error = error;
	}
	
	public DSApiException(String message) {
		super(message);
	}
	
	public DSApiException(Throwable cause) {
		// Only the cause's message is kept; the cause is not chained and error stays null.
		super(cause.getMessage());
	}

	/**
	 * Returns null for exceptions built from a message or a Throwable, unless setError was called.
	 */
	public Error getError() {
		return error;
	}
	
	public void setError(Error error){
		this.error = error;
	}
	

}
