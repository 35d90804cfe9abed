package com.midator.cxds.api.client.services.midator;

import com.midator.cxds.api.client.DSApiInvoker;
import com.midator.cxds.api.client.exception.DSApiException;
import com.midator.cxds.api.client.param.impl.auth.AccessToken;
import com.midator.cxds.api.client.services.BaseService;
import org.json.JSONObject;

import java.util.HashMap;

/**
 * Journal detail, simple search and advanced search on the JOUR endpoints.
 */
public class JourService extends BaseService {

    public JourService(DSApiInvoker invoker) {
        super(invoker);
    }

    /**
     * 获取期刊详情
     * <p>
     * dxid ，可在【读秀发现】系统中获得，多个id使用;分隔。
     * d   ，数据类型限定。
     * fields    ，按需取值，多个属性间用;分隔。
     *
     * @param accessToken
     * @return
     * @throws DSApiException
     */
    public JSONObject getJourJsonObject(String dxid, String d, String fields, AccessToken accessToken) throws DSApiException {
        HashMap<String, String> params = new HashMap<>();
        params.put("dxid", dxid);
        params.put("d", d);
        params.put("fields", fields);
        params.put(accessToken.getKey(), accessToken.getValue());
        return getResultJson(params, APILINK.JOUR);
    }

    /**
     * 期刊文档检索
     * <p>
     * allfields   ，检索词。
     * sort    ，指定检索结果的排序规则。
     * offset ，起始序数，指定检索结果返回位置偏移
     * limit ，本次检索需返回的记录数。
     * fields    ，按需取值，多个属性间用;分隔。
     *
     * @param accessToken
     * @return
     * @throws DSApiException
     */
    public JSONObject getJourSearchJson(String allfields, String sort, int offset, int limit, String fields, AccessToken accessToken) throws DSApiException {
        // The parameter names here are allfields, sort, offset, limit and fields.
        HashMap<String, String> params = new HashMap<>();
        params.put("allfields", allfields);
        params.put("sort", sort);
        // offset and limit are sent as decimal strings; unlike SearchService, a limit of 0 is not
        // replaced here.
        params.put("offset", String.valueOf(offset));
        params.put("limit", String.valueOf(limit));
        params.put("fields", fields);
        params.put(accessToken.getKey(), accessToken.getValue());
        return getResultJson(params, APILINK.JOUR_SEARCH);
    }

    /**
     * 期刊文档高级检索
     *
     * @param q
     * @param fields
     * @param sort
     * @param basic_title
     * @param offset
     * @param limit
     * @param accessToken
     * @return
     * @throws DSApiException
     */
    public JSONObject getJourAdvSearchJson(String q, String fields, String sort, String basic_title, int offset, int limit, AccessToken accessToken) throws DSApiException {
        // Advanced search adds the q expression and basic_title to the usual paging fields.
        HashMap<String, String> params = new HashMap<>();
        params.put("q", q);
        params.put("fields", fields);
        params.put("sort", sort);
        params.put("basic_title", basic_title);
        params.put("offset", String.valueOf(offset));
        params.put("limit", String.valueOf(limit));
        params.put(accessToken.getKey(), accessToken.getValue());
        // Goes through sendRequest like the other midator calls, not sendSearchRequest.
        return getResultJson(params, APILINK.JOUR_ADV_SEARCH);
    }

}
