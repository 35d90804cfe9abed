/*
 * Fetches book details: getBookJsonObject gathers dxid, d, fields and the token's key and value
 * into one parameter map and passes it to getResultJson with the BOOK link.
 */
package com.midator.cxds.api.client.services.midator;

import com.midator.cxds.api.client.DSApiInvoker;
import com.midator.cxds.api.client.exception.DSApiException;
import com.midator.cxds.api.client.param.impl.auth.AccessToken;
import com.midator.cxds.api.client.services.BaseService;
import org.json.JSONObject;

import java.util.HashMap;

public class BookService extends BaseService {

    public BookService(DSApiInvoker invoker) {
        super(invoker);
    }

    /**
     * 获取图书详情
     * <p>
     * dxid ，可在【读秀发现】系统中获得，多个id使用;分隔。
     * d   ，数据类型限定。
     * fields    ，按需取值，多个属性间用;分隔。
     *
     * @param accessToken
     * @return
     * @throws DSApiException
     */
    public JSONObject getBookJsonObject(String dxid, String d, String fields, AccessToken accessToken) throws DSApiException {
        HashMap<String, String> params = new HashMap<>();
        params.put("dxid", dxid);
        params.put("d", d);
        params.put("fields", fields);
        // The token goes in last under its own key, so if that key equals dxid, d or fields, it
        // replaces that parameter.
        params.put(accessToken.getKey(), accessToken.getValue());
        return getResultJson(params, APILINK.BOOK);
    }
}
