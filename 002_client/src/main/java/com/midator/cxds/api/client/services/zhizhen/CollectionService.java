package com.midator.cxds.api.client.services.zhizhen;

import com.midator.cxds.api.client.DSApiInvoker;
import com.midator.cxds.api.client.exception.DSApiException;
import com.midator.cxds.api.client.param.impl.auth.AccessToken;
import com.midator.cxds.api.client.services.BaseService;
import com.midator.cxds.api.json.JSONException;

import java.util.HashMap;

/**
 * Asks whether a document is in the collection, by calling the full url the caller supplies.
 */
public class CollectionService extends BaseService {

    public CollectionService(DSApiInvoker invoker) {
        super(invoker);
    }

    /**
     * 查询收藏信息
     *
     * @param url
     * @param accessToken
     * @return String
     * @throws DSApiException
     */
    public String getCollection(String url, AccessToken accessToken) throws JSONException, DSApiException {
        // Only the access token is added; any query the call needs has to be in url already.
        HashMap<String, String> params = new HashMap<>();
        params.put(accessToken.getKey(), accessToken.getValue());
        // Returns the parsed reply serialised back to a JSON string.
        return getCollection(params, url).toString();
    }

}
