/*
 * Checked DSApiException subtype that only forwards an Error, giving the message code:
 * description.
 */
package com.midator.cxds.api.client.exception;

import com.midator.cxds.api.client.error.Error;

public class ExpiredTokenException extends DSApiException {

	private static final long serialVersionUID = -7767983664818452804L;

	public ExpiredTokenException(Error error) {
		super(error);
	}

}
