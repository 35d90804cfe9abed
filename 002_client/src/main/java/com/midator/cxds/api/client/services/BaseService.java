package com.midator.cxds.api.client.services;

import com.midator.cxds.api.client.DSApiInvoker;
import com.midator.cxds.api.client.exception.DSApiException;
import com.midator.cxds.api.json.JSONException;
import com.midator.cxds.api.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Base for all API services; subclasses build a parameter map and pass it, with an endpoint, to
 * the shared invoker.
 */
public abstract class BaseService {

    protected DSApiInvoker invoker;
    /**
     * Not read anywhere in this class.
     */
    private static final String version = "2.0";

    /**
     * url地址的封装
     *
     */
    public static enum APILINK {
        //==============================================================================================
        GRANT_TOKEN("/api/rest/oauth/authorize/token"),//获取accesstoken

        //==============================================================================================
        BOOK("/dx/api/rest/channel/book"),                                            //读秀图书详情
        BOOK_SEARCH("/dx/api/rest/channel/search/book/bookSearch"),                   //读秀图书检索
        BOOK_ADV_SEARCH("/dx/api/rest/channel/advsearch/book/bookAdvSearch"),         //读秀图书高级检索

        //==============================================================================================
        JOUR("/dx/api/rest/channel/jour"),                                            //读秀期刊详情
        JOUR_SEARCH("/dx/api/rest/channel/search/jour/jourSearch"),                   //读秀期刊检索
        JOUR_ADV_SEARCH("/dx/api/rest/channel/advsearch/jour/jourAdvSearch"),         //读秀期刊高级检索

        //==============================================================================================
        ZHIZHEN_SEARCH("/rest/2.0/search"),                                           //知圳检索api
        ZHIZHEN_CHART("/rest/2.0/charts/searchreport"),                               //知圳检索态势图api
        ZHIZHEN_NAVIGATE("/rest/2.0/guide/mag"),                                      //期刊导读信息api
        ZHIZHEN_COLLECTION("/rest/2.0/collection"),                                   //是否收藏api
        ZHIZHEN_OPENURL("/rest/2.0/openurl"),                                         //OpenUrl方式获取数据
        ZHIZHEN_SEARCHBYRELATEDFIELDS("/rest/2.0/detail");                             //相关字段查询api

        private String link;

        APILINK(String link) {
            this.link = link;
        }

        public String getValue() {
            return link;
        }
    }

    public BaseService(DSApiInvoker invoker) {
        this.invoker = invoker;
    }

    /**
     * 获取目录参数的字符串
     * 例：subgz:系统工程理论;columnoutinfo:太空武器系统
     *
     * @param cataParam
     * @return
     */
    protected String getCatalogParamStr(Map<String, String> cataParam) {
        // Counts the entries so that only the last one gets no trailing ';', e.g. {a=1, b=2} gives
        // "a:1;b:2".
        int index = 0;
        String filterParam = "";
        // A null or empty map gives "", never null.
        if (cataParam != null) {
            // The order of the pairs follows the map's own iteration order, so pass a
            // LinkedHashMap when order matters.
            for (Map.Entry<String, String> cata : cataParam.entrySet()) {
                if (index == (cataParam.size() - 1)) {
                    // Keys and values go in as they are, so a ':' or ';' inside them would break
                    // the format.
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
     * Uses the token grant request path; every other helper needs an access token already in
     * params.
     */
    protected String getResultToken(Map<String, String> params, APILINK apiLink) throws DSApiException {
        return invoker.sendGrantTokenRequest(params, apiLink);
    }

    protected String getResult(HashMap<String, String> params, APILINK apiLink) throws DSApiException {
        return invoker.sendRequest(params, apiLink);
    }

    /**
     * Each JSON helper parses the reply as one object, so a body that is not a JSON object fails
     * here.
     */
    protected JSONObject getResultJson(HashMap<String, String> params, APILINK apiLink) throws DSApiException {
        return new JSONObject(invoker.sendRequest(params, apiLink));
    }


    protected JSONObject getZZSearchJSONObject(HashMap<String, String> params, APILINK apiLink) throws DSApiException {
        return new JSONObject(invoker.sendSearchRequest(params, apiLink));
    }

    /**
     * Takes a full URL, for example one returned by an earlier search, instead of an APILINK path.
     */
    protected JSONObject getZZDetailJson(HashMap<String, String> params, String basic_title_url) throws DSApiException {
        return new JSONObject(invoker.sendDetailRequest(params, basic_title_url));
    }

    /**
     * The same call as getZZSearchJSONObject; the separate names only label the purpose.
     */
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
