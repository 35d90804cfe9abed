/*
 * Runs searches limited to a domain. searchDomain sends a search term and the wanted fields, while
 * goPriview sends the fields plus the parameters read from a given URL. Both add the access token
 * and return the JSON object reply as text.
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
 * ClassName: SearchPriviewService <br/>
 * Function: 限定域检索接口
 */
public class SearchPriviewService extends BaseService {

    public SearchPriviewService(DSApiInvoker invoker) {
        super(invoker);
    }

    /**
     * 限定域检索
     * = q:检索词
     * = fields:需要返回的数据
     */
    public String searchDomain(String q, String fields, AccessToken accessToken) throws JSONException, DSApiException {

        HashMap<String, String> params = new HashMap<String, String>();

        params.put(accessToken.getKey(), accessToken.getValue());

        params.put("q", q);
        params.put("fields", fields);

        // Sent to ZHIZHEN_SEARCHPRIVIEW_DOMAIN, which is "/rest/2.0/searchdomain".
        return getZZSearchJSONObject(params, APILINK.ZHIZHEN_SEARCHPRIVIEW_DOMAIN).toString();
    }

    /**
     * 携带用户信息进行限定域检索，参数取自 priview_url 中的查询参数
     */
    public String goPriview(String priview_url, String fields, AccessToken accessToken) throws JSONException,
            DSApiException {

        HashMap<String, String> params = new HashMap<String, String>();

        params.put(accessToken.getKey(), accessToken.getValue());

        // The token and "fields" are put before the URL's parameters, so a key of the same name
        // found in priview_url replaces these values.
        params.put("fields", fields);

        // 携带用户信息
        params.putAll(StringUtils.getParamMapByUrl(priview_url));

        return getZZSearchJSONObject(params, APILINK.ZHIZHEN_SEARCHPRIVIEW_PRIVIEW).toString();

    }

}
