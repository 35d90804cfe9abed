/*
 * Turns an error reply body into a thrown exception. The JSON "error" code picks the exception
 * subclass, and together with "error_description" it builds the Error that the exception carries;
 * dealWithException always ends by throwing.
 */
package com.midator.cxds.api.client.exception;

import com.midator.cxds.api.client.error.Error;
import com.midator.cxds.api.client.error.ErrorFactory;
import org.json.JSONObject;

/**
 * ClassName: ExceptionFactory <br/>Function: 根据接口返回的错误信息抛出对应的异常. <br/>
 */
public class ExceptionFactory {

  public static void dealWithException(String content) throws DSApiException {
    JSONObject errorJson = new JSONObject(content);
    // optString gives "" for a missing key, so a body without "error" matches no enum entry and
    // ends in the plain DSApiException at the bottom.
    String errorCode = errorJson.optString("error");
    String errorDesc = errorJson.optString("error_description");

    Error error = new Error(errorCode, errorDesc);

    // Codes are compared ignoring case, so "INVALID_PARAMS" maps to InvalidParamsException just as
    // "invalid_params" does; the first matching check throws.
    if (errorCode.equalsIgnoreCase(ErrorFactory.ErrorEnum.access_denied.toString())) {
      throw new AccessDeniedException(error);
    }

    if (errorCode.equalsIgnoreCase(ErrorFactory.ErrorEnum.expired_token.toString())) {
      throw new ExpiredTokenException(error);
    }

    if (errorCode.equalsIgnoreCase(ErrorFactory.ErrorEnum.invalid_grant.toString())) {
      throw new InvalidGrantException(error);
    }

    if (errorCode.equalsIgnoreCase(ErrorFactory.ErrorEnum.invalid_params.toString())) {
      throw new InvalidParamsException(error);
    }

    if (errorCode.equalsIgnoreCase(ErrorFactory.ErrorEnum.invalid_token.toString())) {
      throw new InvalidTokenException(error);
    }

    if (errorCode.equalsIgnoreCase(ErrorFactory.ErrorEnum.error.toString())) {
      throw new UnknownErrorException(error);
    }

    throw new DSApiException(error);
  }

  public static void main(String[] args) {
    String json = "{\"error\":\"invalid_params\",\"error_description\":\"参数无效\"}";
    JSONObject object = new JSONObject(json);
    System.err.println(object.toString());
  }
}
