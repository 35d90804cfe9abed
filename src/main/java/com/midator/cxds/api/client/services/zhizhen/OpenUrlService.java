package com.midator.cxds.api.client.services.zhizhen;

import com.midator.cxds.api.client.DSApiInvoker;
import com.midator.cxds.api.client.exception.DSApiException;
import com.midator.cxds.api.client.param.impl.auth.AccessToken;
import com.midator.cxds.api.client.services.BaseService;
import com.midator.cxds.api.client.utils.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

/**
 * ClassName: OpenUrlService <br/>Function: 简要描述: 根据提交的文献信息返回资源 . <br/>
 * Fetches a document's data through the OpenURL endpoint.
 */
public class OpenUrlService extends BaseService {

  public OpenUrlService(DSApiInvoker invoker) {
    super(invoker);
  }

  /**
   * 方法说明：openurl接口提供来源资源的相关信息查询。
   * 
   * @param identifier
   *          识别码
   * @param title
   *          标题
   * @param author
   *          作者
   * @param publisher
   *          出版社
   * @param date
   *          出版日期
   * @param issue
   *          期数
   * @param datatype
   *          资源类型
   * @param fields
   *          要查询的信息，为空字符串时不传
   * @param accessToken
   * @return
   * @throws JSONException
   * @throws DSApiException
   */
  public String getOpenInfo(String identifier, String title, String author, String publisher, String date,
      String issue, int datatype, String fields, AccessToken accessToken) throws JSONException, DSApiException {
    HashMap<String, String> params = new HashMap<String, String>();

    params.put(accessToken.getKey(), accessToken.getValue());

    // Only an exact empty string omits fields. A null fields value is still put into the map.
    if (!"".equals(fields)) {
      params.put("fields", fields);
    }

    params.put("identifier", identifier);
    params.put("title", title);
    params.put("author", author);
    params.put("publisher", publisher);
    params.put("date", date);
    params.put("issue", issue);
    // datatype is always sent, including 0.
    params.put("datatype", StringUtils.objectStr(datatype));
    params.put("ecode", "utf-8");

    return openSearch(params, APILINK.ZHIZHEN_OPENURL).toString();

  }

  // 查询JSONObject对象
  /**
   * The apiLink argument is ignored; this always calls ZHIZHEN_OPENURL.
   */
  private JSONObject openSearch(HashMap<String, String> params, APILINK apiLink) throws JSONException, DSApiException {
    return getZZSearchJSONObject(params, APILINK.ZHIZHEN_OPENURL);
  }

}
