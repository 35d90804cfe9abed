package com.midator.cxds.api.client.services.zhizhen;

import com.midator.cxds.api.client.DSApiInvoker;
import com.midator.cxds.api.client.exception.DSApiException;
import com.midator.cxds.api.client.param.impl.auth.AccessToken;
import com.midator.cxds.api.client.services.BaseService;
import com.midator.cxds.api.client.utils.StringUtils;
import com.midator.cxds.api.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Simple, advanced, detail and chart queries on the ZHIZHEN endpoints.
 */
public class SearchService extends BaseService {

    public SearchService(DSApiInvoker invoker) {
        super(invoker);
    }

    /**
     * 简单查询返回json字符串
     *
     * @param q
     * @param sort
     * @param offset
     * @param limit
     * @param cataParam   参数的map，非必须的参数
     * @param accessToken
     * @param fields      返回字段，多个属性间用;分割
     * @return
     * @throws DSApiException
     */
    public String getSearchJson(String q, String sort, int offset, int limit, String fields, Map<String, String> cataParam, AccessToken accessToken) throws DSApiException {

        return getSearchJSONObject(q, sort, offset, limit, fields, cataParam, accessToken).toString();
    }

    /**
     * 依据文档地址抓取文档元数据(返回json字符串)
     *
     * @param basic_url
     * @param fields
     * @param accessToken
     * @return
     * @throws DSApiException
     */
    public String getDetailJson(String basic_url, String fields, AccessToken accessToken) throws DSApiException {

        // Passes null for the extra parameters, so only the token and fields are sent.
        return getDetailJSONObject(basic_url, fields, null, accessToken).toString();
    }

    /**
     * 可附带其他参数的文档查询
     *
     * @param basic_url
     * @param fields
     * @param otherParam
     * @param accessToken
     * @return
     * @throws DSApiException
     */
    public String getDetailJson(String basic_url, String fields, Map<String, String> otherParam, AccessToken accessToken) throws DSApiException {

        return getDetailJSONObject(basic_url, fields, otherParam, accessToken).toString();
    }

    /**
     * 调用态势图接口 (返回json字符串)
     *
     * @param q           检索词表达式
     * @param flashsName  态势图name
     * @param chartsName  图表名称
     * @param accessToken
     * @return String
     * @throws DSApiException
     */
    public String getChartsJson(String q, String flashsName, String chartsName, AccessToken accessToken) throws DSApiException {
        // Passes no extra parameters to the five-argument chart query.
        return getChartsJSONObject(q, flashsName, chartsName, null, accessToken).toString();
    }

    /**
     * 高级查询返回json字符串
     *
     * @param expertQ     高级检索表达式
     * @param sort        排序字段
     * @param offset      起始序数，指定检索结果返回位置偏移
     * @param limit       本次检索需返回的记录数，为0时取10
     * @param fields      返回的字段设置，多个属性以;分割
     * @param otherParam
     * @param accessToken
     * @return String
     * @throws DSApiException
     */
    public String getExpertSearchJson(String expertQ, String sort, int offset, int limit, String fields, Map<String, String> otherParam, AccessToken accessToken) throws DSApiException {
        return getExpertSearchJSONObject(expertQ, sort, offset, limit, fields, otherParam, accessToken).toString();
    }

    /**
     * 通过dxid、identifier或者title+author+issue+datatype等相关字段获取文档的详细信息
     *
     * @param dxid
     * @param identifier
     * @param title       , 标题
     * @param author      , 作者
     * @param publisher   , 出版物名称
     * @param date        , 发表日期
     * @param issue       , 第几期
     * @param datatype    , 资源类型
     * @param fields      ,按需取值，多个属性间用;分隔，为空时不传
     * @param accessToken
     * @return String
     * @throws DSApiException
     */
    public String getDetailByRelatedFields(String dxid, String identifier, String title, String author, String publisher, String date, String issue, int datatype, String fields, AccessToken accessToken) throws DSApiException {
        // Same shape as the OpenURL query, plus dxid, sent to the detail endpoint.
        HashMap<String, String> params = new HashMap<>();
        params.put(accessToken.getKey(), accessToken.getValue());
        // An empty fields string leaves fields out, as the javadoc says; null is still put into
        // the map.
        if (!"".equals(fields)) {
            params.put("fields", fields);
        }
        params.put("dxid", dxid);
        params.put("identifier", identifier);
        params.put("title", title);
        params.put("author", author);
        params.put("publisher", publisher);
        params.put("date", date);
        params.put("issue", issue);
        params.put("datatype", StringUtils.objectStr(datatype));
        params.put("ecode", "utf-8");
        return getZZDetaiByRelatedFields(params, APILINK.ZHIZHEN_SEARCHBYRELATEDFIELDS).toString();
    }

    /**
     * 简单查询返回JSONObject对象
     *
     * @param q
     * @param sort
     * @param offset
     * @param limit       为0时取10
     * @param cataParam   参数的map，非必须的参数
     * @param accessToken
     * @param fields      返回字段，多个属性间用;分割
     * @return
     * @throws DSApiException
     */
    public JSONObject getSearchJSONObject(String q, String sort, int offset, int limit, String fields, Map<String, String> cataParam, AccessToken accessToken) throws DSApiException {
        // A limit of 0 means the default page size of 10; negative values are sent as they are.
        limit = limit == 0 ? 10 : limit;

        HashMap<String, String> params = new HashMap<>();
        params.put("q", q);
        // The simple search sends the sort order under the name "isort", not "sort".
        params.put("isort", sort);
        params.put("offset", String.valueOf(offset));
        params.put("limit", String.valueOf(limit));
        params.put("fields", fields);
        // A null filter map sends no filters parameter at all; an empty map sends filters as "".
        if (cataParam != null) {
            params.put("filters", getCatalogParamStr(cataParam));
        }

        params.put(accessToken.getKey(), accessToken.getValue());
        return getZZSearchJSONObject(params, APILINK.ZHIZHEN_SEARCH);
    }

    /**
     * 高级查询返回JSONObject对象
     *
     * @param adv
     * @param sort
     * @param offset
     * @param limit
     * @param fields
     * @param otherParam
     * @param accessToken
     * @return JSONObject
     * @throws DSApiException
     */
    public JSONObject getExpertSearchJSONObject(String adv, String sort, int offset, int limit, String fields, Map<String, String> otherParam, AccessToken accessToken) throws DSApiException {
        // The same limit default as the simple search: 0 becomes 10.
        limit = limit == 0 ? 10 : limit;
        HashMap<String, String> params = new HashMap<>();
        // The expression goes in as "advq", so the server treats it as an advanced query, not as
        // q.
        params.put("advq", adv);
        params.put("isort", sort);
        params.put("offset", String.valueOf(offset));
        params.put("limit", String.valueOf(limit));
        params.put("fields", fields);
        params.put(accessToken.getKey(), accessToken.getValue());
        // Here otherParam is turned into the filters string, not merged into the map as it is in
        // the detail and chart queries.
        if (otherParam != null) {
            params.put("filters", getCatalogParamStr(otherParam));
        }
        return getZZSearchJSONObject(params, APILINK.ZHIZHEN_SEARCH);
    }

    /**
     * 详细信息返回JSONObject对象
     *
     * @param basic_url
     * @param fields
     * @param otherParam
     * @param accessToken
     * @return
     * @throws DSApiException
     */
    public JSONObject getDetailJSONObject(String basic_url, String fields, Map<String, String> otherParam, AccessToken accessToken) throws DSApiException {
        HashMap<String, String> params = new HashMap<>();
        params.put(accessToken.getKey(), accessToken.getValue());
        // fields is always put into the map, even when it is null or empty.
        params.put("fields", fields);
        if (otherParam != null && otherParam.size() > 0) {
            // Extra entries are merged last, so they overwrite the token or fields if they use the
            // same key.
            params.putAll(otherParam);
        }
        return getZZDetailJson(params, basic_url);
    }

    /**
     * 态势查询返回JSONObject对象
     *
     * @param q
     * @param flashsName
     * @param chartsName
     * @param accessToken
     * @return
     * @throws DSApiException
     */
    public JSONObject getChartsJSONObject(String q, String flashsName, String chartsName, AccessToken accessToken) throws DSApiException {


        // Calls the five-argument form with no extra parameters.
        return getChartsJSONObject(q, flashsName, chartsName, null, accessToken);
    }

    public JSONObject getChartsJSONObject(String q, String flashsName, String chartsName, Map<String, String> otherParamMap, AccessToken accessToken) throws DSApiException {


        HashMap<String, String> params = new HashMap<>();
        // The query text is sent as "sw", not "q", on the chart endpoint.
        params.put("sw", q);
        params.put("flashname", flashsName);
        params.put("chartname", chartsName);
        params.put(accessToken.getKey(), accessToken.getValue());
        if (otherParamMap != null) {
            // Extra entries are merged last and can overwrite sw, flashname, chartname or the
            // token.
            params.putAll(otherParamMap);
        }
        return getZZChartsJson(params, APILINK.ZHIZHEN_CHART);
    }

}
