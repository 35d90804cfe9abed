/*
 * Queries journals related to a journal id on the general search endpoint. The query is built from
 * the call's arguments plus extra parameters stored on the instance through putParam or
 * putAllParams.
 */
package com.midator.cxds.api.client.services.zhizhen;

import com.midator.cxds.api.client.DSApiInvoker;
import com.midator.cxds.api.client.exception.DSApiException;
import com.midator.cxds.api.client.param.impl.auth.AccessToken;
import com.midator.cxds.api.client.services.BaseService;

import java.util.HashMap;
import java.util.Map;

/**
 * ClassName: JourRelatedService <br/>
 */
public class JourRelatedService extends BaseService {

    /**
     * Extra parameters kept for the life of the instance and added to every later
     * getJoursByRelated call; nothing in this class removes them.
     */
    private Map<String, String> extendParams = new HashMap<String, String>();

    public JourRelatedService(DSApiInvoker invoker) {
        super(invoker);
    }

    /**
     * 方法说明：根据期刊id查询相关期刊等
     *
     * @param magId
     * @param issue  期(必须和sectyear参数一起使用)
     * @param fields 相关模块(如：jour_related.by_classname 用“.”分割书籍和相关模块)
     * @param year   年份
     * @param offset
     * @param limit
     * @return
     * @throws DSApiException
     */
    public String getJoursByRelated(String magId, String issue, String fields, int year, int offset, int limit,
                                    AccessToken accessToken) throws DSApiException {
        // Fails before any request is sent when the journal id is missing.
        if (magId == null) {
            throw new NullPointerException("期刊ID错误... ...");
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("mags", magId);
        // The int year becomes text; for example, 2020 gives "2020".
        params.put("sectyear", year + "");
        params.put("issue", issue);
        params.put("offset", String.valueOf(offset));
        params.put("limit", String.valueOf(limit));
        params.put("fields", fields);
        params.put(accessToken.getKey(), accessToken.getValue());

        // Added last, so an extra parameter with the same key as a built one, such as "limit",
        // replaces it.
        params.putAll(extendParams);
        return getZZSearchJSONObject(params, APILINK.ZHIZHEN_SEARCH).toString();
    }

    public void putParam(String key, String value) {
        extendParams.put(key, value);
    }

    public void putAllParams(Map<String, String> params) {
        extendParams.putAll(params);
    }
}
