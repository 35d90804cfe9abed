/*
 * Checked DSApiException subtype that only forwards its Error, so the message reads code:
 * description.
 */
package com.midator.cxds.api.client.exception;

import com.midator.cxds.api.client.error.Error;

public class AccessDeniedException extends DSApiException {

	private static final long serialVersionUID = 431541825196407903L;

	public AccessDeniedException(Error error) {
		super(error);
	}

}
