package com.midator.cxds.api.client.services.zhizhen;

import com.midator.cxds.api.client.DSApiInvoker;
import com.midator.cxds.api.client.exception.DSApiException;
import com.midator.cxds.api.client.param.impl.auth.AccessToken;
import com.midator.cxds.api.client.services.BaseService;
import com.midator.cxds.api.client.utils.StringUtils;
import com.midator.cxds.api.json.JSONException;
import com.midator.cxds.api.json.JSONObject;

import java.util.HashMap;

/**
 * Fetches a document's data through the OpenURL endpoint.
 */
public class OpenUrlService extends BaseService {


    public OpenUrlService(DSApiInvoker invoker) {
        super(invoker);
    }

    /**
     * 通过OpenUrl方式获取数据
     *
     * @param identifier
     * @param title
     * @param author
     * @param publisher
     * @param date
     * @param issue
     * @param datatype
     * @param fields
     * @param accessToken
     * @return String
     * @throws DSApiException
     */
    public String getOpenInfo(String identifier, String title, String author, String publisher, String date, String issue, int datatype, String fields, AccessToken accessToken) throws JSONException, DSApiException {
        HashMap<String, String> params = new HashMap<>();
        params.put(accessToken.getKey(), accessToken.getValue());
        // An empty fields string leaves the parameter out; null is not equal to "" and is put into
        // the map.
        if (!"".equals(fields)) {
            params.put("fields", fields);
        }
        params.put("identifier", identifier);
        params.put("title", title);
        params.put("author", author);
        params.put("publisher", publisher);
        params.put("date", date);
        params.put("issue", issue);
        // datatype is an int, so it is always sent.
        params.put("datatype", StringUtils.objectStr(datatype));
        params.put("ecode", "utf-8");
        return openSearch(params, APILINK.ZHIZHEN_OPENURL).toString();
    }

    /**
     * The apiLink argument is ignored; this always calls ZHIZHEN_OPENURL.
     */
    private JSONObject openSearch(HashMap<String, String> params, APILINK apiLink) throws JSONException, DSApiException {
        return getOpenInfo(params, APILINK.ZHIZHEN_OPENURL);
    }

}
