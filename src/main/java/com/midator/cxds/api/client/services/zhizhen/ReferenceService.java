/*
 * Follows URLs received from detail replies. Each method sends the access token to the given URL
 * as a detail request, with page and sid added for the reference list, and returns the JSON object
 * reply as text. getReferenceCount provides the totals a caller uses to choose page numbers for
 * getReferenceInfos.
 */
package com.midator.cxds.api.client.services.zhizhen;

import com.midator.cxds.api.client.DSApiInvoker;
import com.midator.cxds.api.client.exception.DSApiException;
import com.midator.cxds.api.client.param.impl.auth.AccessToken;
import com.midator.cxds.api.client.services.BaseService;
import com.midator.cxds.api.client.utils.StringUtils;
import org.json.JSONException;

import java.util.HashMap;

/**
 * ClassName: ReferenceService <br/>
 * Reference lists and citation charts, fetched from full URLs taken from earlier detail replies.
 */
public class ReferenceService extends BaseService {

    public ReferenceService(DSApiInvoker invoker) {
        super(invoker);
    }

    /**
     * 获取参考信息的总个数/总页数
     *
     * @param references_url
     * @param accessToken
     * @return String
     * @throws DSApiException
     */
    public String getReferenceCount(String references_url, AccessToken accessToken) throws DSApiException {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put(accessToken.getKey(), accessToken.getValue());

        return getZZDetailJson(params, references_url).toString();
    }

    /**
     * 根据获取参考信息的总个数获取每页的参考信息
     *
     * @param baseUrl
     * @param page
     * @param accessToken
     * @return String
     * @throws DSApiException
     */
    public String getReferenceInfos(String baseUrl, int page, AccessToken accessToken) throws JSONException,
            DSApiException {
        // A sid of 0 means no sid; the four-argument overload then sends the "sid" key empty.
        return getReferenceInfos(baseUrl, page, 0, accessToken);
    }

    public String getReferenceInfos(String baseUrl, int page, int sid, AccessToken accessToken) throws JSONException,
            DSApiException {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put(accessToken.getKey(), accessToken.getValue());

        // The page is sent as given, so 3 gives "3"; it is not checked against the page total.
        params.put("page", StringUtils.objectStr(page));

        // Any non-zero sid, such as 7, is sent as "7"; 0 still sends the "sid" key, with an empty
        // value, rather than leaving it out.
        if (sid != 0) {
            params.put("sid", StringUtils.objectStr(sid));
        } else {
            params.put("sid", "");
        }

        return getZZDetailJson(params, baseUrl).toString();
    }

    /**
     * 获取引用趋势曲线数据
     *
     * @param citation_trend_curve_url
     * @param accessToken
     * @return String
     * @throws DSApiException
     */
    public String getReferenceChart(String citation_trend_curve_url, AccessToken accessToken) throws JSONException,
            DSApiException {

        HashMap<String, String> params = new HashMap<String, String>();
        params.put(accessToken.getKey(), accessToken.getValue());
        params.put(accessToken.getKey(), accessToken.getValue());

        // Only the access token goes in the parameter map; the URL is used exactly as passed.
        return getZZDetailJson(params, citation_trend_curve_url).toString();
    }
}
