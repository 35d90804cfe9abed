/*
 * Wraps a token value as the access_token parameter: the key is fixed to DSApiInvoker.ACCESS_TOKEN
 * and the value is kept exactly as given, null included.
 */
package com.midator.cxds.api.client.param.impl.auth;

import com.midator.cxds.api.client.DSApiInvoker;
import com.midator.cxds.api.client.param.ParamI;

/**
 * ClassName: AccessToken <br/>Function: 参数 access_token. <br/>
 */
public class AccessToken implements ParamI<String> {

  private String key = DSApiInvoker.ACCESS_TOKEN;
  private String value;

  public AccessToken(String value) {
    this.value = value;
  }

  @Override
  public String getKey() {
    return key;
  }

  @Override
  public String getValue() {
    return value;
  }

}
