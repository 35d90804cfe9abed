/*
 * Wraps a CodeVo as a request parameter under the fixed key "code", and exposes the key and the
 * value through the ParamI interface.
 */
package com.midator.cxds.api.client.param.impl.auth;

import com.midator.cxds.api.client.param.ParamI;
import com.midator.cxds.api.client.param.entry.auth.CodeVo;

/**
 * 封装login需要参数的功能
 * ClassName: Code <br/>Function: 参数 code. <br/>
 */
public class Code implements ParamI<CodeVo> {

  private String key = "code";
  private CodeVo codeVo;

  public Code(CodeVo codeVo) {
    this.codeVo = codeVo;
  }

  @Override
  public String getKey() {
    return key;
  }

  @Override
  public CodeVo getValue() {
    return codeVo;
  }

}
