/*
 * Exchanges a user code for an access token. createJsonCode builds a JSON object from the code's
 * msign, userip and userid, then encodes it with CryptoUtils under the configured API secret.
 * getAccessTokenJSON sends that encoded text under the code's key to the grant-token link.
 * getAccessTokenString reads access_token from the reply, and getAccessToken wraps it in an
 * AccessToken, so each method builds on the one below it.
 */
package com.midator.cxds.api.client.services.auth;

import com.midator.cxds.api.client.DSApiConfig;
import com.midator.cxds.api.client.DSApiInvoker;
import com.midator.cxds.api.client.exception.DSApiException;
import com.midator.cxds.api.client.param.entry.auth.CodeVo;
import com.midator.cxds.api.client.param.impl.auth.AccessToken;
import com.midator.cxds.api.client.param.impl.auth.Code;
import com.midator.cxds.api.client.services.BaseService;
import com.midator.cxds.api.client.utils.CryptoUtils;
import org.json.JSONObject;

import java.util.HashMap;

public class AuthService extends BaseService {


    public AuthService(DSApiInvoker invoker) {
        super(invoker);
    }

    /**
     * 获取json格式的accesstoken数据
     *
     * @param code
     * @return JSONObject
     * @throws DSApiException
     */
    public JSONObject getAccessTokenJSON(Code code) throws DSApiException {
        // If encoding fails no request is sent, and the cause reaches the caller as a DSApiException.
        String jCode;
        try {
            jCode = createJsonCode(code);
        } catch (Exception e) {
            throw new DSApiException(e);
        }

        HashMap<String, String> params = new HashMap<>();
        params.put(code.getKey(), jCode);
        return new JSONObject(getResultToken(params, APILINK.GRANT_TOKEN));
    }

    /**
     * 获取字符串格式的accesstoken数据
     *
     * @param code
     * @return String
     * @throws DSApiException
     */
    public String getAccessTokenString(Code code) throws DSApiException {
        JSONObject json = getAccessTokenJSON(code);
        // org.json's get throws JSONException when access_token is absent, and the cast throws
        // ClassCastException if the field holds a non-string value.
        String accessToken = (String) json.get("access_token");
        return accessToken;
    }

    /**
     * 获取accesstoken对象
     *
     * @param code
     * @return
     */
    public AccessToken getAccessToken(Code code) throws DSApiException {
        String value = getAccessTokenString(code);
        AccessToken accessToken = new AccessToken(value);
        return accessToken;
    }

    /**
     * 创建json格式的code
     *
     * @param code
     * @return
     * @throws Exception
     */
    public String createJsonCode(Code code) throws Exception {

        CodeVo codeVo = code.getValue();

        HashMap<String, String> params = new HashMap<>();
        params.put("msign", String.valueOf(codeVo.getMsign()));
        params.put("userip", codeVo.getUserip());
        params.put("userid", String.valueOf(codeVo.getUserid()));

        // The map becomes JSON text whose key order follows HashMap iteration rather than
        // insertion order, and it is this text that gets encoded with the secret.
        String jsonStr = JSONObject.valueToString(params);
        return CryptoUtils.encode(jsonStr, DSApiConfig.getDsApiSecret());
    }

}
