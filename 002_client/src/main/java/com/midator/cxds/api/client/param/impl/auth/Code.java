package com.midator.cxds.api.client.param.impl.auth;

import com.midator.cxds.api.client.param.ParamI;
import com.midator.cxds.api.client.param.entry.auth.CodeVo;

/**
 * 封装login需要参数的功能
 *
 */
public class Code implements ParamI<CodeVo>{
    /**
     * Parameter name under which the encoded login data is sent to the token endpoint.
     */
    private String key = "code";
    private CodeVo codeVo;

    /**
     * The value object is stored as given; a null one is only noticed when createJsonCode reads
     * it.
     */
    public Code(CodeVo codeVo) {
        this.codeVo = codeVo;
    }

    public String getKey() {
        return this.key;
    }

    public CodeVo getValue() {
        return this.codeVo;
    }
}
