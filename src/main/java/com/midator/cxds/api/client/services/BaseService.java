/*
 * Shared base for the service classes. Each subclass fills a String map of request parameters,
 * usually including the access token, and hands it with an endpoint path to the single
 * DSApiInvoker held here. The helpers differ only in which invoker method they call and whether
 * they parse the reply text as a JSON object or as an array. The enums supply path fragments, and
 * the ZHIZHEN paths embed the version constant.
 */
package com.midator.cxds.api.client.services;

import com.midator.cxds.api.client.DSApiInvoker;
import com.midator.cxds.api.client.exception.DSApiException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;

/**
 * ClassName: BaseService <br/>Function: 各接口服务的基类. <br/>
 * Base for all API services; subclasses build a parameter map and pass it, with an endpoint, to
 * the shared invoker.
 */
public abstract class BaseService {
  /**
   * Set once by the constructor and used by every helper, so all requests of a service instance go
   * through this one invoker.
   */
  protected DSApiInvoker invoker;
  /**
   * A compile-time constant, so the nested APILINK constants can use it in their initializers; for
   * example, ZHIZHEN_SEARCH becomes "/rest/2.0/search".
   */
  private static final String version = "2.0";

  /**
   * Path fragments handed to the invoker's operate request together with the APILINK, to select
   * add, update or delete.
   */
  public enum OPERATOR {
    ADD("/add"), UPDATE("/update"), DELETE("/delete");

    private String link;

    OPERATOR(String link) {
      this.link = link;
    }

    public String getValue() {
      return this.link;
    }
  }

  /**
   * Path fragments handed to the invoker's course request together with the APILINK.
   */
  public enum SUBJECT {
    KEYWORD("/keyword"), COMPANY("/company");

    private String link;

    SUBJECT(String link) {
      this.link = link;
    }

    public String getValue() {
      return this.link;
    }
  }

  /**
   * 
   * url地址的封装
   * @ClassName: APILINK * @Description: 接口链接地址.
   */
  public enum APILINK {
    // 认证的URL
    GRANT_TOKEN("/api/rest/oauth/authorize/token"),

    // 书
    BOOK("/dx/api/rest/channel/book"),

    BOOK_SEARCH("/dx/api/rest/channel/search/book/bookSearch"),

    BOOK_ADV_SEARCH("/dx/api/rest/channel/advsearch/book/bookAdvSearch"),

    // 期刊

    JOUR("/dx/api/rest/channel/jour"),

    JOUR_SEARCH("/dx/api/rest/channel/search/jour/jourSearch"),

    JOUR_ADV_SEARCH("/dx/api/rest/channel/advsearch/jour/jourAdvSearch"),

    // 资源检索
    ZHIZHEN_SEARCH("/rest/" + version + "/search"),

    // 资源文献简要信息检索
    ZHIZHEN_BRIEFSEARCH("/rest/" + version + "/searchbrief"),

    // 获取引证数据
    ZHIZHEN_CHART("/rest/" + version + "/charts/searchreport"),
    // 期刊导航页
    ZHIZHEN_NAVIGATE("/rest/" + version + "/guide/mag"),
    // 收藏情况反馈接口
    ZHIZHEN_COLLECTION("/rest/" + version + "/collection"),
    // openurl接口
    ZHIZHEN_OPENURL("/rest/" + version + "/openurl"),
    // 详细信息
    ZHIZHEN_SEARCHBYRELATEDFIELDS("/rest/" + version + "/detail"),
    // 下位词检索
    ZHIZHEN_SEARCHHYPONYMS("/rest/" + version + "/specialword/hyponyms"),
    // 同义词检索
    ZHIZHEN_SEARCHSYNONYMS("/rest/" + version + "/specialword/synonyms"),
    // 章节信息查询
    ZHIZHEN_SEARCHCHAPTERS("/rest/" + version + "/chapters/query"),
    // 专题服务
    ZHIZHEN_OPERATOR("/rest/" + version + "/special/info"),
    // 专题内容
    ZHIZHEN_CONTENT("/rest/" + version + "/special/content"),
    // 课程
    ZHIZHEN_COURSE("/rest/" + version + "/courseservice"),
    // 限定域检索
    ZHIZHEN_SEARCHPRIVIEW_DOMAIN("/rest/" + version + "/searchdomain"),
    // 携带用户信息进行限定域检索
    ZHIZHEN_SEARCHPRIVIEW_PRIVIEW("/rest/" + version + "/gopreview"),

    // 公司信息获取
    ZHIZHEN_COMPANYINFO("/rest/" + version + "/courseservice/compyinfo");

    private String link;

    private APILINK(String link) {
      this.link = link;
    }

    public String getValue() {
      return this.link;
    }

  }

  public BaseService(DSApiInvoker invoker) {
    this.invoker = invoker;
  }

  // 拼接成 key:value;key:value 形式的过滤参数
  /**
   * 获取目录参数的字符串
   * 例：subgz:系统工程理论;columnoutinfo:太空武器系统
   *
   * @param cataParam
   * @return
   */
  protected String getCatalogParamStr(Map<String, String> cataParam) {
    // Counts entries so that the last one is written without a trailing ";". For example,
    // {subgz=A, columnoutinfo=B} gives "subgz:A;columnoutinfo:B", in the map's own iteration
    // order, which a HashMap does not fix. A null or empty map returns "".
    int index = 0;
    String filterParam = "";
    if (cataParam != null) {
      for (Entry<String, String> cata : cataParam.entrySet()) {
        if (index == cataParam.size() - 1) {
          filterParam += cata.getKey() + ":" + cata.getValue();
        } else {
          filterParam += cata.getKey() + ":" + cata.getValue() + ";";
        }
        index++;
      }
    }
    return filterParam;
  }

  /**
   * 得到GrantToken请求结果
   * Uses the token grant request path; every other helper needs an access token already in
   * params.
   * 
   * @param params
   * @param apiLink
   * @return
   * @throws DSApiException
   */
  protected String getResultToken(Map<String, String> params, APILINK apiLink) throws DSApiException {
    // Returns the raw reply text unparsed; the caller decides how to read it.
    return invoker.sendGrantTokenRequest(params, apiLink);
  }

  /**
   * 得到接口访问String结果
   * 
   * @param params
   * @param apiLink
   * @return
   * @throws DSApiException
   */
  protected String getResult(HashMap<String, String> params, APILINK apiLink) throws DSApiException {
    return invoker.sendRequest(params, apiLink);
  }

  /**
   * Sends the same request as getResult, but the reply must be a JSON object; any other text makes
   * the JSONObject constructor throw JSONException.
   */
  protected JSONObject getResultJson(HashMap<String, String> params, APILINK apiLink) throws DSApiException {
    return new JSONObject(invoker.sendRequest(params, apiLink));
  }

  // 查询JSONObject对象
  protected JSONObject getZZSearchJSONObject(Map<String, String> params, APILINK apiLink) throws DSApiException {

    return new JSONObject(invoker.sendSearchRequest(params, apiLink));

  }

  /**
   * For endpoints whose reply is a JSON array rather than an object; an object reply makes the
   * parse throw JSONException.
   */
  protected JSONArray getZZSearchJSONArray(Map<String, String> params, APILINK apiLink) throws DSApiException {

    return new JSONArray(invoker.sendSearchRequest(params, apiLink));

  }

  /**
   * Takes a path or URL string instead of an APILINK, so callers can target paths built at run
   * time or URLs taken from earlier replies.
   */
  protected JSONObject getZZDetailJson(Map<String, String> params, String basic_title_url) throws DSApiException {

    return new JSONObject(invoker.sendDetailRequest(params, basic_title_url));
  }

  // 专题服务
  protected JSONObject specialOperate(HashMap<String, String> params, APILINK apiLink, OPERATOR operator)
      throws JSONException, DSApiException {
    // The OPERATOR value, such as "/add", goes to the invoker together with the link.
    return new JSONObject(invoker.sendOperateRequest(params, apiLink, operator));
  }

  // 课程接口
  protected JSONObject getCourse(HashMap<String, String> params, APILINK apiLink, SUBJECT subject)
      throws JSONException, DSApiException {
    // The SUBJECT value, such as "/company", goes to the invoker together with the APILINK.
    return new JSONObject(invoker.sendCourseRequest(params, apiLink, subject));

  }

  protected JSONObject getZZDetaiByRelatedFields(HashMap<String, String> params, APILINK apiLink) throws DSApiException {
    return new JSONObject(invoker.sendSearchRequest(params, apiLink));
  }

  protected JSONObject getZZChartsJson(HashMap<String, String> params, APILINK apiLink) throws DSApiException {
    return new JSONObject(invoker.sendSearchRequest(params, apiLink));
  }

  protected JSONObject getReference(HashMap<String, String> params, String basic_url) throws JSONException, DSApiException {
    return new JSONObject(invoker.sendDetailRequest(params, basic_url));
  }

  protected JSONObject getNavigate(HashMap<String, String> params, APILINK apiLink) throws JSONException, DSApiException {
    return new JSONObject(invoker.sendSearchRequest(params, apiLink));
  }

  protected JSONObject getCollection(HashMap<String, String> params, String url) throws JSONException, DSApiException {
    return new JSONObject(invoker.sendDetailRequest(params, url));
  }

  protected JSONObject getOpenInfo(HashMap<String, String> params, APILINK apiLink) throws JSONException, DSApiException {
    return new JSONObject(invoker.sendSearchRequest(params, apiLink));
  }
}
