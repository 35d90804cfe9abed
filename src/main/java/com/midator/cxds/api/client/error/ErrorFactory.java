/*
 * Maps an ErrorEnum constant to a new Error built from the constant's name, such as invalid_token.
 */
package com.midator.cxds.api.client.error;

public class ErrorFactory {
	
	public static enum ErrorEnum{
		invalid_params, invalid_grant, invalid_token, expired_token, access_denied, error
	}

	public static Error getError(ErrorEnum errorEnum){
		return new Error(errorEnum.toString());
	}
	
	

}
