package com.midator.cxds.api.client.services.zhizhen;

import com.midator.cxds.api.client.DSApiInvoker;
import com.midator.cxds.api.client.exception.DSApiException;
import com.midator.cxds.api.client.param.impl.auth.AccessToken;
import com.midator.cxds.api.client.services.BaseService;
import com.midator.cxds.api.json.JSONException;

import java.util.HashMap;

/**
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
        HashMap<String, String> params = new HashMap<>();
        params.put("q", q);
        // Tells the server that the query text is UTF-8.
        params.put("ecode", "utf-8");
        params.put(accessToken.getKey(), accessToken.getValue());
        return getNavigate(params, APILINK.ZHIZHEN_NAVIGATE).toString();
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
    public String getNavigateInfo(String magId, String year, String issue, String fields, int offset, int limit, AccessToken accessToken) throws JSONException, DSApiException {
        // The request goes to the general search endpoint with the guide fields mags, sectyear and
        // issue, not to ZHIZHEN_NAVIGATE.
        HashMap<String, String> params = new HashMap<>();
        params.put("mags", magId);
        params.put("sectyear", year);
        params.put("issue", issue);
        params.put("fields", fields);
        // offset and limit are sent as they are; 0 is not replaced here.
        params.put("offset", String.valueOf(offset));
        params.put("limit", String.valueOf(limit));
        params.put(accessToken.getKey(), accessToken.getValue());
        return getNavigate(params, APILINK.ZHIZHEN_SEARCH).toString();
    }
}
