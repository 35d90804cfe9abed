package com.midator.cxds.api.client.exception;

import com.midator.cxds.api.client.error.Error;
import com.midator.cxds.api.client.error.ErrorFactory.ErrorEnum;
import com.midator.cxds.api.json.JSONObject;

public class ExceptionFactory {

	public static void dealWithException(String content) throws DSApiException{
		JSONObject errorJson = new JSONObject(content);

		String errorCode = errorJson.optString("error");
		String errorDesc = errorJson.optString("error_description");

		Error error = new Error(errorCode, errorDesc);
	
                if(errorCode.equalsIgnoreCase(ErrorEnum.access_denied.toString())){
			throw new AccessDeniedException(error);
		}
		else if(errorCode.equalsIgnoreCase(ErrorEnum.expired_token.toString())){
			throw new ExpiredTokenException(error);
		}
		else if(errorCode.equalsIgnoreCase(ErrorEnum.invalid_grant.toString())){
			throw new InvalidGrantException(error);
		}
		else if(errorCode.equalsIgnoreCase(ErrorEnum.invalid_params.toString())){
			throw new InvalidParamsException(error);
		}
		else if(errorCode.equalsIgnoreCase(ErrorEnum.invalid_token.toString())){
			throw new InvalidTokenException(error);
		}
		else if(errorCode.equalsIgnoreCase(ErrorEnum.error.toString())){
			throw new UnknownErrorException(error);
		}
		else{
			throw new DSApiException(error);
		}
	}
	
	public static void main(String[] args) {
		String s = "";
		JSONObject object = (JSONObject)JSONObject.stringToValue(s);
		System.err.println(object.toString());
	}
	
}
