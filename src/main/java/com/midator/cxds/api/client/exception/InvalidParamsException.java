/*
 * Checked DSApiException subtype that only forwards its Error to the base constructor.
 */
package com.midator.cxds.api.client.exception;

import com.midator.cxds.api.client.error.Error;

public class InvalidParamsException extends DSApiException {

	private static final long serialVersionUID = 9089753799771392755L;

	public InvalidParamsException(Error error) {
		super(error);
	}

}
