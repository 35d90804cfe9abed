package com.midator.cxds.api.client.services.zhizhen;

import com.midator.cxds.api.client.DSApiInvoker;
import com.midator.cxds.api.client.exception.DSApiException;
import com.midator.cxds.api.client.param.impl.auth.AccessToken;
import com.midator.cxds.api.client.services.BaseService;
import org.json.JSONException;

import java.util.HashMap;

/**
 * ClassName: CollectionService <br/>Function: 收藏信息查询.
 * Asks whether a document is in the collection, by calling the full url the caller supplies.
 */
public class CollectionService extends BaseService {

  public CollectionService(DSApiInvoker invoker) {
    super(invoker);
  }

  /**
   * 
   * @method: getCollection <br/>
   * @return: String 返回参数说明
   * @Description:获取收藏信息.
   */
  public String getCollection(String url, AccessToken accessToken) throws JSONException, DSApiException {
    // The url is requested as given and only the token is added, so any other parameters must
    // already be in the url.
    HashMap<String, String> params = new HashMap<String, String>();

    params.put(accessToken.getKey(), accessToken.getValue());

    // Returns the parsed reply serialised back to a JSON string.
    return getZZDetailJson(params, url).toString();

  }

}
