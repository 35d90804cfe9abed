/*
 * Checked DSApiException subtype whose message and getError both come from the given Error.
 */
package com.midator.cxds.api.client.exception;

import com.midator.cxds.api.client.error.Error;

public class UnknownErrorException extends DSApiException {

	private static final long serialVersionUID = -7167538018975564466L;

	public UnknownErrorException(Error error) {
		super(error);
	}

}
