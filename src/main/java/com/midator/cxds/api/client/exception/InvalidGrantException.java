/*
 * Checked DSApiException subtype; the Error it receives supplies both its message and getError.
 */
package com.midator.cxds.api.client.exception;

import com.midator.cxds.api.client.error.Error;

public class InvalidGrantException extends DSApiException {
	private static final long serialVersionUID = -811734583845454385L;

	public InvalidGrantException(Error error) {
		super(error);
	}

}
