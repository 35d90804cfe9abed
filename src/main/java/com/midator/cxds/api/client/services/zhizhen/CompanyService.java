/*
 * Looks up company information by name. The name goes as "q" with the access token to the company
 * info endpoint, and the reply, read as a JSON array, is returned as text.
 */
package com.midator.cxds.api.client.services.zhizhen;

import com.midator.cxds.api.client.DSApiInvoker;
import com.midator.cxds.api.client.exception.DSApiException;
import com.midator.cxds.api.client.param.impl.auth.AccessToken;
import com.midator.cxds.api.client.services.BaseService;
import org.json.JSONException;

import java.util.HashMap;

/**
 * ClassName: CompanyService
 * Function: 公司信息接口.
 */
public class CompanyService extends BaseService {
    public CompanyService(DSApiInvoker invoker) {
        super(invoker);
    }

    /**
     * 根据公司名搜索公司的相关公司信息
     *
     * @param companyName
     * @param accessToken
     * @return
     * @throws JSONException
     * @throws DSApiException
     */
    public String getCompanyInfoByName(String companyName, AccessToken accessToken) throws JSONException, DSApiException {

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("q", companyName);

        params.put(accessToken.getKey(), accessToken.getValue());

        // A reply that is a JSON object rather than an array makes the parse throw JSONException.
        return getZZSearchJSONArray(params, APILINK.ZHIZHEN_COMPANYINFO).toString();
    }

}
