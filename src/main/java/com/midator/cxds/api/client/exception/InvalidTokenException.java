/*
 * Checked DSApiException subtype; its message is the Error's code and description.
 */
package com.midator.cxds.api.client.exception;

import com.midator.cxds.api.client.error.Error;

public class InvalidTokenException extends DSApiException {

	private static final long serialVersionUID = 6882682161792612390L;

	public InvalidTokenException(Error error) {
		super(error);
	}

}
