/*
 * Serves journal guide data. getNavigate searches the guide endpoint by a term, and
 * getNavigateInfo lists a journal's items by id, year and issue through the general search
 * endpoint. The shorter overloads fill in defaults and delegate. Each call sends the access token
 * with its parameters and returns the JSON object reply as text.
 */
package com.midator.cxds.api.client.services.zhizhen;

import com.midator.cxds.api.client.DSApiInvoker;
import com.midator.cxds.api.client.exception.DSApiException;
import com.midator.cxds.api.client.param.impl.auth.AccessToken;
import com.midator.cxds.api.client.services.BaseService;
import org.json.JSONException;

import java.util.HashMap;
import java.util.Map;

/**
 * ClassName: NavigateService <br/>Function: 期刊导航. <br/>
 * Journal guide lookups on the ZHIZHEN endpoints.
 */
public class NavigateService extends BaseService {

  public NavigateService(DSApiInvoker invoker) {
    super(invoker);
  }

  /**
   * 通过检索词(q)获取期刊导读
   *
   * @param q
   * @param accessToken
   * @return String
   * @throws DSApiException
   */
  public String getNavigate(String q, AccessToken accessToken) throws JSONException, DSApiException {
    // Without a journal id, "magid" is sent as an empty string.
    return getNavigate(q, "", accessToken);
  }

  public String getNavigate(String q, String magid, AccessToken accessToken) throws JSONException, DSApiException {
    HashMap<String, String> params = new HashMap<String, String>();
    params.put("q", q);
    params.put("magid", magid);
    // The encoding is fixed to utf-8 for every guide request.
    params.put("ecode", "utf-8");
    params.put(accessToken.getKey(), accessToken.getValue());
    return getZZSearchJSONObject(params, APILINK.ZHIZHEN_NAVIGATE).toString();
  }

  /**
   * 通过期刊id获取期刊导读信息
   *
   * @param magId
   * @param year        检索的年
   * @param issue       期
   * @param fields      字段
   * @param offset
   * @param limit
   * @param accessToken
   * @return String
   * @throws DSApiException
   */
  public String getNavigateInfo(String magId, String year, String issue, String fields, int offset, int limit,
      AccessToken accessToken) throws JSONException, DSApiException {
    // Passes null for the catalogue filters, so no "filters" key is sent.
    return getNavigateInfo(magId, year, issue, fields, offset, limit, null, accessToken);
  }

  public String getNavigateInfo(String magId, String year, String issue, String fields, int offset, int limit,
      Map<String, String> cataParam, AccessToken accessToken) throws JSONException, DSApiException {
    HashMap<String, String> params = new HashMap<String, String>();
    params.put("mags", magId);
    params.put("sectyear", year);
    params.put("issue", issue);
    params.put("fields", fields);
    // An empty, non-null map still sends "filters" with an empty value; see getCatalogParamStr for
    // the "key:value;key:value" format.
    if (cataParam != null) {
      params.put("filters", getCatalogParamStr(cataParam));
    }
    params.put("offset", String.valueOf(offset));
    params.put("limit", String.valueOf(limit));
    params.put(accessToken.getKey(), accessToken.getValue());
    return getZZSearchJSONObject(params, APILINK.ZHIZHEN_SEARCH).toString();
  }
}
