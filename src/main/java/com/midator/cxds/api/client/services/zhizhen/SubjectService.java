/*
 * Builds the parameter map for a subject query and passes it, with the ZHIZHEN_COURSE link and the
 * chosen subject, to the inherited getCourse call, which produces the returned JSONObject.
 */
package com.midator.cxds.api.client.services.zhizhen;

import com.midator.cxds.api.client.DSApiInvoker;
import com.midator.cxds.api.client.exception.DSApiException;
import com.midator.cxds.api.client.param.impl.auth.AccessToken;
import com.midator.cxds.api.client.services.BaseService;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

public class SubjectService extends BaseService {

	public SubjectService(DSApiInvoker dsApiInvoker) {
		super(dsApiInvoker);
	}

	public JSONObject getSubjectJSONObject(String q, int orderBy, int pages,
			int pageSize, BaseService.SUBJECT subJect, AccessToken accessToken)
			throws JSONException, DSApiException {
		HashMap<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("sw", q);
		// The ints are sent as their decimal text, so 0 is passed on as "0" with no default
		// applied.
		paramsMap.put("isort", orderBy + "");
		paramsMap.put("pages", pages + "");
		paramsMap.put("size", pageSize + "");
		paramsMap.put(accessToken.getKey(), accessToken.getValue());
		return getCourse(paramsMap, BaseService.APILINK.ZHIZHEN_COURSE, subJect);
	}

}
