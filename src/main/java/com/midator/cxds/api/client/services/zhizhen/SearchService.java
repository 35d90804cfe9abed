package com.midator.cxds.api.client.services.zhizhen;

import com.midator.cxds.api.client.DSApiInvoker;
import com.midator.cxds.api.client.exception.DSApiException;
import com.midator.cxds.api.client.param.impl.auth.AccessToken;
import com.midator.cxds.api.client.services.BaseService;
import com.midator.cxds.api.client.utils.StringUtils;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Simple, advanced, detail and chart queries on the ZHIZHEN endpoints.
 * Token-bearing wrappers over the zhizhen search links. The String methods return toString() of
 * the JSONObject forms, and every method reads the token's key and value, so a null token fails
 * before any request.
 */
public class SearchService extends BaseService {

	/*
	 * 额外参数，用于附加到普通检索接口的请求参数中，方便使用
	 */
	private Map<String,String> extendParams = new HashMap<String,String>();
	
	public SearchService(DSApiInvoker dsApiInvoker) {
		super(dsApiInvoker);
	}
	
	/**
	 * 设置一个参数至设置容器中
	 * @param paramName		参数名称
	 * @param paramValue	参数值
	 */
	public void setParam(String paramName, String paramValue){
		// Blank names are ignored, but a null value is still stored and then sent with every later
		// getSearchJSONObject call on this instance.
		if(!StringUtils.isBlank(paramName)){
			extendParams.put(paramName, paramValue);
		}
	}
	
	/**
	 * 设置map参数
	 * @param other
	 */
	public void setAllParam(Map<String,String> other){
		// A null or empty map leaves the stored params as they are; nothing is ever removed from
		// them.
		if(other == null || other.isEmpty()) return;
		extendParams.putAll(other);
	}
	
	/**
	 * 下位词查询，直接返回json字符串
	 * @param term
	 * @throws DSApiException
	 */
	public String getHyponymsJson(String term,AccessToken token)
			throws DSApiException {
		Map<String, String> params = new HashMap<String,String>();
		params.put("q", term);
		// The token is stored under its own key name, so a token key of "q" would overwrite the
		// term.
		params.put(token.getKey(), token.getValue());
		return getZZDetailJson(params, APILINK.ZHIZHEN_SEARCHHYPONYMS
				.getValue()).toString();
	}

	/**
	 * 同义词查询，直接返回json字符串
	 * @param term
	 * @throws DSApiException
	 */
	public String getSynonymsJson(String term,AccessToken token)
			throws DSApiException {
		Map<String, String> params = new HashMap<String,String>();
		params.put("q", term);
		params.put(token.getKey(), token.getValue());
		return getZZDetailJson(params, APILINK.ZHIZHEN_SEARCHSYNONYMS
				.getValue()).toString();
	}

	/**
	 * 简单检索，直接返回json字符串
	 * @param searchStr
	 * @throws DSApiException
	 */
	public String getBriefSearchJson(String searchStr,AccessToken token) throws DSApiException {
		Map<String, String> params = new HashMap<String,String>();
		params.put("q", searchStr);
		params.put(token.getKey(), token.getValue());
		return getZZSearchJSONObject(params, APILINK.ZHIZHEN_BRIEFSEARCH)
				.toString();

	}

	/**
	 * 普通检索 ，直接返回json字符串
	 * @param sw					检索字串
	 * @param sort					对检索结果进行排序
	 * @param start					起始位置
	 * @param pageSize				每页条数，为0时取10
	 * @throws DSApiException 
	 */
	public String getSearchJson(String sw, String sort, int start, int pageSize,
			String fields,Map<String,String> cataParam,AccessToken token)
			throws DSApiException {
	    // This passes dataForm as 0 and sends cataParam as the filters map.
	    return getSearchJSONObject(sw, sort, start, pageSize, fields, 0, cataParam,token)
				.toString();
	}

	/**
	 * 普通检索 ，直接返回json字符串
	 * @param sw
	 * @param sort
	 * @param start
	 * @param pageSize
	 * @param fields
	 * @param dataForm
	 * @param filters     分面过滤条件
	 * @throws DSApiException
	 */
	public String getSearchJson(String sw, String sort, int start, int pageSize,
			String fields, int dataForm, Map<String, String> filters,AccessToken token)
			throws DSApiException {
		return getSearchJSONObject(sw, sort, start, pageSize, fields,dataForm,
				filters,token).toString();
	}

	/**
	 * 详细检索，直接返回json格式信息
	 * @param searchStr
	 * @param fields
	 * @throws DSApiException
	 */
	public String getDetailJson(String searchStr, String fields,AccessToken token)
			throws DSApiException {

		// A null params map means only the token and fields are sent.
		return getDetailJson(searchStr, fields,null,token);
	}

	/**
	 * 详细检索，直接返回json格式信息
	 * @param ds_searchUrl
	 * @param fields
	 * @throws DSApiException
	 */
	public String getDetailJson(String ds_searchUrl, String fields,
			Map<String, String> params,AccessToken token) throws DSApiException {
		return getDetailJSONObject(ds_searchUrl, fields,params,token).toString();
	}

	/**
	 * 图表检索，直接返回json字符串
	 * @param flashsName
	 * @param chartsName
	 * @throws DSApiException
	 */
	@Deprecated
	public String getChartsJson(String sw, String flashsName,
			String chartsName,AccessToken token) throws DSApiException {

		// This passes "" as prefixUrl to the five-argument overload, which then passes "" again as
		// serverName.
		return getChartsJson(sw, flashsName, chartsName,"",token);
	}
	
	/**
	 * 图表检索，直接返回json字符串
	 * @param flashsName
	 * @param chartsName
	 * @param prefixUrl
	 * @throws DSApiException
	 */
	public String getChartsJson(String sw, String flashsName,
			String chartsName,String prefixUrl,AccessToken token) throws DSApiException {

		// serverName is always "" here; prefixUrl is passed through.
		return getChartsJson(sw, flashsName, chartsName,"",prefixUrl,token);
	}

	/**
	 * 图表检索，直接返回字符串JSON
	 * @param sw
	 * @param flashsName
	 * @param chartsName
	 * @param serverName
	 * @param prefixUrl
	 * @throws DSApiException
	 */
	public String getChartsJson(String sw, String flashsName, String chartsName,
			String serverName, String prefixUrl,AccessToken token) throws DSApiException{
		return getChartsJSONObject(sw, flashsName, chartsName, serverName, prefixUrl, token).toString();
	}
	
	/**
	 * 专业检索结果
	 * @param advQ			专业检索词
	 * @param sort			对检索结果进行排序
	 * @param start			起始位置
	 * @param pageSize		每页条数，为0时取10
	 * @param fields		待显示的字段
	 * @param sourcetype	资源类型
	 * @throws DSApiException 
	 */
	@Deprecated
	public String getExpertSearchJson(String advQ, String sort, int start,
			int pageSize, String fields,Map<String,String> otherParam,String sourcetype,AccessToken token) throws DSApiException {
		// This always uses tag 0 and dataForm 0.
		return getExpertSearchJSONObject(advQ, sort, start, pageSize, fields,0,
				0,otherParam,sourcetype,token).toString();
	}

	/**
	 * 专业检索结果
	 * @param advQ			专业检索词
	 * @param sort			对检索结果进行排序
	 * @param start			起始位置
	 * @param pageSize		每页条数，为0时取10
	 * @param fields		待显示的字段
	 * @param dataForm		返回结果的格式
	 * @throws DSApiException 
	 */
	@Deprecated
	public String getExpertSearchJson(String advQ, String sort, int start,
			int pageSize, String fields,int dataForm,Map<String,String> otherParam,AccessToken token) throws DSApiException {
		// This uses tag 0 and an empty sourcetype.
		return getExpertSearchJSONObject(advQ, sort, start, pageSize, fields,dataForm,
				0,otherParam,"",token).toString();
	}
	
	/**
	 * 专业检索第二版结果(更新)
	 * @param advQ			专业检索词
	 * @param sort			对检索结果进行排序
	 * @param start			起始位置
	 * @param pageSize		每页条数，为0时取10
	 * @param fields		待显示的字段
	 * @param dataForm		返回结果的格式
	 * @throws DSApiException 
	 */
	public String getNewExpertSearchJson(String advQ, String sort, int start,
			int pageSize, String fields,int dataForm,Map<String,String> otherParam,AccessToken token) throws DSApiException {
		// Tag 1 makes the request use expresstype=1.
		return getExpertSearchJSONObject(advQ, sort, start, pageSize, fields,dataForm,
				1,otherParam,"",token).toString();
	}

	/**
	 * 高级查询返回json字符串
	 *
	 * @param expertQ     高级检索表达式
	 * @param sort        排序字段
	 * @param offset      起始序数，指定检索结果返回位置偏移
	 * @param limit       本次检索需返回的记录数，为0时取10
	 * @param fields      返回的字段设置，多个属性以;分割
	 * @param otherParam
	 * @param accessToken
	 * @return String
	 * @throws DSApiException
	 */
	public String getExpertSearchJson(String expertQ, String sort, int offset, int limit, String fields, Map<String, String> otherParam, AccessToken accessToken) throws DSApiException {
		return getExpertSearchJSONObject(expertQ, sort, offset, limit, fields, otherParam, accessToken).toString();
	}

	/**
	 * 通过相关字段获取详细信息
	 * @param dxid
	 * @param identifier
	 * @param title			标题
	 * @param author		作者
	 * @param publisher		发表期刊或出版社
	 * @param date			发表时间
	 * @param issue
	 * @param datatype		资源类型
	 * @param fields		返回字段结果，为空串时不传
	 * @throws DSApiException
	 */
	public String getDetailByRelatedFields(String dxid, String identifier,
			String title, String author, String publisher, String date,
			String issue, int datatype, String fields,AccessToken token)
			throws DSApiException {

		// Same shape as the OpenURL query, plus dxid, sent to the detail endpoint.
		Map<String, String> params = new HashMap<String,String>();
		params.put(token.getKey(), token.getValue());
		// Only the empty string skips fields; null is still put under the fields key.
		if (!"".equals(fields))
			params.put("fields", fields);
		params.put("dxid", dxid);
		params.put("identifier", identifier);
		// Only title goes through cnToUtf; the other text fields are put as given, and ecode is
		// always sent as utf-8.
		params.put("title", StringUtils.cnToUtf(title));
		params.put("author", author);
		params.put("publisher", publisher);
		params.put("date", date);
		params.put("issue", issue);
		// The int datatype is turned into its string form with objectStr.
		params.put("datatype", StringUtils
				.objectStr(datatype));
		params.put("ecode", "utf-8");
		return getZZSearchJSONObject(params,
				APILINK.ZHIZHEN_SEARCHBYRELATEDFIELDS).toString();
	}

	/**
	 * 普通检索 返回JSONObject，附带额外参数
	 * @param sw					检索字串
	 * @param sort					对检索结果进行排序
	 * @param start					起始位置
	 * @param rows					每页条数，为0时取10
	 * @throws DSApiException 
	 */
	public JSONObject getSearchJSONObject(String sw, String sort, int start,
			int rows, String fields, int dataForm,
			Map<String, String> filters,AccessToken token) throws DSApiException {
		// A rows value of 0 becomes 10; negative values are passed on unchanged. For example, 0 is
		// sent as limit=10.
		rows = rows==0?10:rows;
		Map<String, String> params = new HashMap<String,String>();
		params.put("q", sw);
		params.put("isort", sort);
		params.put("offset", String.valueOf(start));
		params.put("limit", String.valueOf(rows));
		params.put("fields", fields);
		params.put("dataform", dataForm+"");
		// A null filters map leaves the filters key out, but an empty map still sends whatever
		// getCatalogParamStr builds for it.
		if (filters != null) {
			String searchFilters = getCatalogParamStr(filters);
			params.put("filters", searchFilters);
		}
		params.put(token.getKey(), token.getValue());
		// Entries from setParam/setAllParam go in last, so an extra param with the same name
		// replaces q, limit, filters or even the token entry.
		params.putAll(extendParams);
		return getZZSearchJSONObject(params, APILINK.ZHIZHEN_SEARCH);
	}

	/**
	 * 简单查询返回JSONObject对象
	 *
	 * @param q
	 * @param sort
	 * @param offset
	 * @param limit       为0时取10
	 * @param cataParam   参数的map，非必须的参数
	 * @param accessToken
	 * @param fields      返回字段，多个属性间用;分割
	 * @return
	 * @throws DSApiException
	 */
	public JSONObject getSearchJSONObject(String q, String sort, int offset, int limit, String fields, Map<String, String> cataParam, AccessToken accessToken) throws DSApiException {
		// A limit of 0 means the default page size of 10; negative values are sent as they are.
		limit = limit == 0 ? 10 : limit;

		HashMap<String, String> params = new HashMap<>();
		params.put("q", q);
		// The simple search sends the sort order under the name "isort", not "sort".
		params.put("isort", sort);
		params.put("offset", String.valueOf(offset));
		params.put("limit", String.valueOf(limit));
		params.put("fields", fields);
		// A null filter map sends no filters parameter at all; an empty map sends filters as "".
		if (cataParam != null) {
			params.put("filters", getCatalogParamStr(cataParam));
		}

		params.put(accessToken.getKey(), accessToken.getValue());
		return getZZSearchJSONObject(params, APILINK.ZHIZHEN_SEARCH);
	}

	/**
	 * 专业检索
	 * @param adv					专业检索串
	 * @param sort					对检索结果进行排序
	 * @param start					起始位置
	 * @param rows					每页条数，为0时取10
	 * @param fields
	 * @param dataForm
	 * @param tag					为1时使用新版专业检索
	 * @param otherParam
	 * @param sourcetype
	 * @throws DSApiException 
	 */
	public JSONObject getExpertSearchJSONObject(String adv, String sort,
			int start, int rows, String fields,
			int dataForm, int tag,
			Map<String, String> otherParam,String sourcetype,
			AccessToken token) throws DSApiException {
		// As in getSearchJSONObject, 0 becomes 10 and other values pass through.
		rows = rows==0?10:rows;
		Map<String, String> params = new HashMap<String,String>();
		params.put("advq", adv);
		params.put("isort", sort);
		params.put("offset", String.valueOf(start));
		params.put("limit", String.valueOf(rows));
		params.put("dataform", dataForm+"");
		params.put("fields", fields);
		// A tag of 1 sends expresstype=1; any other tag sends an empty expresstype rather than
		// leaving it out.
		params.put("expresstype", tag==1?"1":"");
		params.put(token.getKey(), token.getValue());
		params.put("sourcetype", sourcetype);
		// Even an empty otherParam map still produces a filters entry built by getCatalogParamStr.
		if(otherParam!=null){
			String searchFilters = getCatalogParamStr(otherParam);
			params.put("filters", searchFilters);
		}
		return getZZSearchJSONObject(params, APILINK.ZHIZHEN_SEARCH);
	}

	/**
	 * 高级查询返回JSONObject对象
	 *
	 * @param adv
	 * @param sort
	 * @param offset
	 * @param limit
	 * @param fields
	 * @param otherParam
	 * @param accessToken
	 * @return JSONObject
	 * @throws DSApiException
	 */
	public JSONObject getExpertSearchJSONObject(String adv, String sort, int offset, int limit, String fields, Map<String, String> otherParam, AccessToken accessToken) throws DSApiException {
		// The same limit default as the simple search: 0 becomes 10.
		limit = limit == 0 ? 10 : limit;
		HashMap<String, String> params = new HashMap<>();
		// The expression goes in as "advq", so the server treats it as an advanced query, not as
		// q.
		params.put("advq", adv);
		params.put("isort", sort);
		params.put("offset", String.valueOf(offset));
		params.put("limit", String.valueOf(limit));
		params.put("fields", fields);
		params.put(accessToken.getKey(), accessToken.getValue());
		// Here otherParam is turned into the filters string, not merged into the map as it is in
		// the detail and chart queries.
		if (otherParam != null) {
			params.put("filters", getCatalogParamStr(otherParam));
		}
		return getZZSearchJSONObject(params, APILINK.ZHIZHEN_SEARCH);
	}

	/**
	 * 详细检索
	 * @param ds_searchUrl
	 * @param fields
	 * @throws DSApiException 
	 */
	public JSONObject getDetailJSONObject(String ds_searchUrl, String fields,
			Map<String, String> params,AccessToken token) throws DSApiException {
		Map<String, String> paramsMap = new HashMap<String,String>();
		paramsMap.put(token.getKey(), token.getValue());
		// fields is always put into the map, even when it is null or empty.
		paramsMap.put("fields", fields);
		// Caller params go in after fields and the token, so they can replace either of them.
		if (params != null && params.size() > 0)
			paramsMap.putAll(params);
		return getZZDetailJson(paramsMap, ds_searchUrl);
	}

	/**
	 * 图表检索，返回JSONObject
	 * @param sw
	 * @param flashsName
	 * @param chartsName
	 * @param serverName
	 * @param prefixUrl
	 * @param token
	 * @throws DSApiException
	 */
	public JSONObject getChartsJSONObject(String sw, String flashsName, String chartsName,
			String serverName, String prefixUrl, AccessToken token)
			throws DSApiException {
		return getChartsJSONObject(sw, flashsName, chartsName, serverName, prefixUrl, null, token);
	}
	
	/**
	 * 图表检索，返回JSONObject
	 * @param sw
	 * @param flashsName
	 * @param chartsName
	 * @param serverName
	 * @param prefixUrl
	 * @param otherParamMap
	 * @param token
	 * @throws DSApiException
	 */
	public JSONObject getChartsJSONObject(String sw, String flashsName, String chartsName,
			String serverName, String prefixUrl, Map<String,String> otherParamMap, AccessToken token)
			throws DSApiException {
		Map<String, String> params = new HashMap<String,String>();
		params.put("sw", sw);
		params.put("flashname",flashsName);
		params.put("chartname", chartsName);
		params.put("servername", serverName);
		params.put("prefixurl", prefixUrl);
		params.put(token.getKey(), token.getValue());
		// Entries in otherParamMap go in last and can replace any of the fixed chart params or the
		// token.
		if(otherParamMap!=null)
		params.putAll(otherParamMap);
		return getZZSearchJSONObject(params, APILINK.ZHIZHEN_CHART);
	}

	/**
	 * 态势查询返回JSONObject对象
	 *
	 * @param q
	 * @param flashsName
	 * @param chartsName
	 * @param accessToken
	 * @return
	 * @throws DSApiException
	 */
	public JSONObject getChartsJSONObject(String q, String flashsName, String chartsName, AccessToken accessToken) throws DSApiException {


		// Calls the five-argument form with no extra parameters.
		return getChartsJSONObject(q, flashsName, chartsName, null, accessToken);
	}

	public JSONObject getChartsJSONObject(String q, String flashsName, String chartsName, Map<String, String> otherParamMap, AccessToken accessToken) throws DSApiException {


		HashMap<String, String> params = new HashMap<>();
		// The query text is sent as "sw", not "q", on the chart endpoint.
		params.put("sw", q);
		params.put("flashname", flashsName);
		params.put("chartname", chartsName);
		params.put(accessToken.getKey(), accessToken.getValue());
		if (otherParamMap != null) {
			// Extra entries are merged last and can overwrite sw, flashname, chartname or the
			// token.
			params.putAll(otherParamMap);
		}
		return getZZChartsJson(params, APILINK.ZHIZHEN_CHART);
	}

}
