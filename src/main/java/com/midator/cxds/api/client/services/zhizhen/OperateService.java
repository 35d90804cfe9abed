/*
 * Sends special-topic data to the topic info endpoint or the topic content endpoint, passing the
 * chosen add, update or delete operation through to the invoker. Both methods build the same two
 * parameters, the access token and the caller's data under "data", and differ only in the
 * endpoint.
 */
package com.midator.cxds.api.client.services.zhizhen;

import com.midator.cxds.api.client.DSApiInvoker;
import com.midator.cxds.api.client.exception.DSApiException;
import com.midator.cxds.api.client.param.impl.auth.AccessToken;
import com.midator.cxds.api.client.services.BaseService;
import com.midator.cxds.api.client.utils.StringUtils;

import java.util.HashMap;

/**
 * ClassName: OperateService <br/>
 * Function: 专题服务. <br/>
 */
public class OperateService extends BaseService {

  public OperateService(DSApiInvoker invoker) {
    super(invoker);
  }

  /**
   * 
   * @method: specialOperate <br/>
   * @param modifyData json格式的操作数据
   * 
   * @param operate 操作的类型{@link com.midator.cxds.api.client.services.BaseService.OPERATOR}
   * 
   * @param accessToken accessToken
   * @return
   * @throws DSApiException
   */
  public String specialOperate(String modifyData, OPERATOR operate, AccessToken accessToken) throws DSApiException {

    HashMap<String, String> params = new HashMap<String, String>();
    params.put(accessToken.getKey(), accessToken.getValue());
    params.put("data", StringUtils.notNull(modifyData));

    // Resolves to the inherited helper that takes a map, an APILINK and an OPERATOR, not to this
    // method; ZHIZHEN_OPERATOR is "/rest/2.0/special/info".
    return specialOperate(params, APILINK.ZHIZHEN_OPERATOR, operate).toString();
  }

  public String specialContent(String modifyData, OPERATOR operate, AccessToken accessToken) throws DSApiException {

    HashMap<String, String> params = new HashMap<String, String>();
    params.put(accessToken.getKey(), accessToken.getValue());
    params.put("data", StringUtils.notNull(modifyData));

    // Same as specialOperate except that it uses ZHIZHEN_CONTENT, which is
    // "/rest/2.0/special/content".
    return specialOperate(params, APILINK.ZHIZHEN_CONTENT, operate).toString();
  }
}
