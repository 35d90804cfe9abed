/*
 * Fetches the child chapters of a resource. It sends only the access token to a path built from
 * the chapters endpoint and the caller's id, and returns the reply re-serialised as JSON text.
 */
package com.midator.cxds.api.client.services.zhizhen;

import com.midator.cxds.api.client.DSApiInvoker;
import com.midator.cxds.api.client.exception.DSApiException;
import com.midator.cxds.api.client.param.impl.auth.AccessToken;
import com.midator.cxds.api.client.services.BaseService;

import java.util.HashMap;

/**
 * ClassName: ChaptersService <br/>Function: 章节信息查询.
 */
public class ChaptersService extends BaseService {

  public ChaptersService(DSApiInvoker invoker) {
    super(invoker);
  }

  /**
   * 
   * @method: searchChapters <br/>
   * @return: String 返回参数说明
   * @Description:获取子级章节.
   */
  public String searchChapters(String basic_url, AccessToken accessToken) throws DSApiException {

    HashMap<String, String> params = new HashMap<String, String>();
    params.put(accessToken.getKey(), accessToken.getValue());

    // For basic_url "x" the path is "/rest/2.0/chapters/query/x"; the detail helper takes this
    // string rather than an APILINK.
    return getZZDetailJson(params,
        APILINK.ZHIZHEN_SEARCHCHAPTERS.getValue() + "/" + basic_url).toString();
 
  }

}
