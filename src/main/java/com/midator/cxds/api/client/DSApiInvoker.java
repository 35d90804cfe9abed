/*
 * Builds and sends every HTTP call the client makes. Each request method adds parameters to the
 * caller's map and signs them with getSignature using the configured secret. It then sends a GET
 * to either the DS API domain or the search domain and port. Token requests instead get grant
 * fields added and are POSTed unsigned. Responses come back as raw strings. A body that does not
 * look like JSON only causes the full URL to be logged. A body containing error_description is
 * also passed to ExceptionFactory.
 */
package com.midator.cxds.api.client;

import com.midator.cxds.api.client.error.Error;
import com.midator.cxds.api.client.exception.DSApiException;
import com.midator.cxds.api.client.exception.ExceptionFactory;
import com.midator.cxds.api.client.services.BaseService;
import com.midator.cxds.api.client.utils.HttpRequest;

import java.security.MessageDigest;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.TreeMap;

/**
 * 接口请求发送类
 * @ClassName: DSApiInvoker.java
 * @Description: 请求调用类，完成应用与API的调用连接
 */
public class DSApiInvoker {
	
	public final static String GRANT_TYPE = "grantToken";
	public final static String ACCESS_TOKEN = "access_token";
	
	/**
     * 
     * @Description: 发送Post请求获取授权令牌
     * @param params map 请求参数
     * @param link 接口链接
     * @return 发送请求返回结果
     * @throws DSApiException 返回DsApi统一异常
     */
	public String sendGrantTokenRequest(Map<String,String> params , BaseService.APILINK link) throws DSApiException
	{
		String result = "";
		// This changes the caller's map in place, which is why the returned map can be ignored.
		this.prepareGrantTokenParams(params);
		// The link value is appended directly after the DS API domain, with no separator inserted.
		result = HttpRequest.sendPost(DSApiConfig.getDsApiDomain()+link.getValue(), params);
		// Detection is a plain substring test on the raw body, so any response mentioning
		// error_description is treated as an error.
		if(result.indexOf("error_description") >= 0)
		{
			System.out.println("错误的请求链接：");
			ExceptionFactory.dealWithException(result);
		}
		return result;
	}
	
	/**
	 * Adds the four grant fields, overwriting any values the caller already put under the same
	 * keys. No sign is added on this path.
	 */
	private Map<String,String> prepareGrantTokenParams(Map<String,String>params)
	{
		params.put("grant_type", GRANT_TYPE);
		params.put("client_id", DSApiConfig.getDsAppID());
		params.put("areaid", DSApiConfig.getDsAppAreaid());
		params.put("unitid", DSApiConfig.getDsAppUintid());
		return params;
	}
	
	/**
     * 
     * @Description: 发送Get请求
     * @param params map 请求参数
     * @param link 接口链接
     * @return 发送请求返回结果
     * @throws DSApiException 返回DsApi统一异常
     */
	
	public String sendRequest(Map<String,String> params , BaseService.APILINK link) throws DSApiException
	{
		String result = "";
		// Signing happens before sending, so the sign covers every parameter the caller supplied
		// and is stored in that same map.
		params = this.prepareParams(params);
		result = HttpRequest.sendGet(DSApiConfig.getDsApiDomain()+link.getValue(), params);
		// A body that starts with neither a brace nor a bracket is logged but still returned
		// unchanged.
		if(!result.startsWith("{") && !result.startsWith("[")){
			outError(DSApiConfig.getDsApiDomain()+link.getValue(), params);
		}
		if(result.indexOf("error_description") >= 0)
		{
			outError(DSApiConfig.getDsApiDomain()+link.getValue(), params);
			ExceptionFactory.dealWithException(result);
		}
		return result;
	}
	
	/**
     * 
     * @Description: 发送Get检索请求
     * @param params map 请求参数
     * @param link 接口链接
     * @return 发送请求返回结果
     * @throws DSApiException 返回DsApi统一异常
     */
	
	public String sendSearchRequest(Map<String,String> params , BaseService.APILINK link) throws DSApiException
	{
		String result = "";
		params = this.prepareParams(params);
		// Search calls use the search domain, a colon, the port, then the link value. With the
		// defaults the port part is :80.
		result = HttpRequest.sendGet(DSApiConfig.getZzSearchDomain()+":"+DSApiConfig.getZzSearchPort()+link.getValue(), params);
		if(!result.startsWith("{") && !result.startsWith("[")){
			outError(DSApiConfig.getZzSearchDomain()+":"+DSApiConfig.getZzSearchPort()+link.getValue(), params);
		}
		if(result.indexOf("error_description") >= 0)
		{
			outError(DSApiConfig.getZzSearchDomain()+":"+DSApiConfig.getZzSearchPort()+link.getValue(), params);
			ExceptionFactory.dealWithException(result);
		}
		return result;
	}
	
	/**
     * 
     * @Description: 发送Get操作请求
     * @param params map 请求参数
     * @param link 接口链接
     * @param operator 操作
     * @return 发送请求返回结果
     * @exception DSApiException 返回DsApi统一异常
     */
	
	public String sendOperateRequest(Map<String,String> params , BaseService.APILINK link,BaseService.OPERATOR operator) throws DSApiException
	{
		String result = "";
		params = this.prepareParams(params);
		// The operator value is appended directly after the link value to form the path.
		// sendCourseRequest does the same with the subject value.
		result = HttpRequest.sendGet(DSApiConfig.getZzSearchDomain()+":"+DSApiConfig.getZzSearchPort()+link.getValue()+operator.getValue(), params);
		if(!result.startsWith("{") && !result.startsWith("[")){
			outError(DSApiConfig.getZzSearchDomain()+":"+DSApiConfig.getZzSearchPort()+link.getValue()+operator.getValue(), params);
		}
		if(result.indexOf("error_description") >= 0)
		{
			outError(DSApiConfig.getZzSearchDomain()+":"+DSApiConfig.getZzSearchPort()+link.getValue()+operator.getValue(), params);
			ExceptionFactory.dealWithException(result);
		}
		return result;
	}
	
	/**
     * 
     * @Description: 发送information的Get请求
     * @param params map 请求参数
     * @param link 接口链接
     * @param subject 学科
     * @return 发送请求返回结果
     * @exception DSApiException 返回DsApi统一异常
     */
	
	public String sendCourseRequest(Map<String,String> params , BaseService.APILINK link,BaseService.SUBJECT subject) throws DSApiException
	{
		String result = "";
		params = this.prepareParams(params);
		result = HttpRequest.sendGet(DSApiConfig.getZzSearchDomain()+":"+DSApiConfig.getZzSearchPort()+link.getValue()+subject.getValue(), params);
		if(!result.startsWith("{") && !result.startsWith("[")){
			outError(DSApiConfig.getZzSearchDomain()+":"+DSApiConfig.getZzSearchPort()+link.getValue()+subject.getValue(), params);
		}
		if(result.indexOf("error_description") >= 0)
		{
			outError(DSApiConfig.getZzSearchDomain()+":"+DSApiConfig.getZzSearchPort()+link.getValue()+subject.getValue(), params);
			ExceptionFactory.dealWithException(result);
		}
		return result;
	}


	/**
     * 发送Get详情请求
	 * @param params map 请求参数
     * @param basic_title_url ：url的值
     * @return 发送请求返回结果
     * @throws DSApiException 返回DsApi统一异常
     */
	
	public String sendDetailRequest(Map<String,String> params , String basic_title_url) throws DSApiException
	{
		String result = "";
		// Signed like the other GET methods, but the path sent below is a slash followed by the
		// given string, not an APILINK value.
		params = this.prepareParams(params);
		// 拼装url
		result = HttpRequest.sendGet(DSApiConfig.getZzSearchDomain()+":"+DSApiConfig.getZzSearchPort()+"/"+basic_title_url, params);
		if(!result.startsWith("{") && !result.startsWith("[")){
			outError(DSApiConfig.getZzSearchDomain()+":"+DSApiConfig.getZzSearchPort()+"/"+basic_title_url, params);
		}
		if(result.indexOf("error_description") >= 0)
		{
			outError(DSApiConfig.getZzSearchDomain()+":"+DSApiConfig.getZzSearchPort()+"/"+basic_title_url, params);
			ExceptionFactory.dealWithException(result);
		}
		return result;
	}
	
	/**
	 * 核心签名算法，重要
	 * 
	 * @param params map 所有请求参数
	 * @param secret 应用密钥
	 * @throws DSApiException 返回DsApi统一异常
	 * @return 计算结果
	 */
	
    public static String getSignature(Map<String,String> params,String secret) throws DSApiException
    {	  
          // The TreeMap orders parameters by key in natural String order, so the signature does
          // not depend on the caller's map order. A null key makes this constructor throw
          // NullPointerException.
          TreeMap<String, String> sortedParams = new TreeMap<String, String>(params);
          Set<Entry<String,String>> entrys = sortedParams.entrySet();
          StringBuilder basestring = new StringBuilder();
          // Pairs are joined as key=value with no separator between pairs, and a null value
          // becomes the text null. For example, a=1 and b=2 with secret S give the digest input
          // a=1b=2S.
          for (Entry<String, String> param : entrys) {
              basestring.append(param.getKey()).append("=").append(param.getValue());
          }
          basestring.append(secret);        
          byte[] bytes = null;
          try {
        	  MessageDigest md5 = MessageDigest.getInstance("MD5"); 
        	  bytes = md5.digest(basestring.toString().getBytes("UTF-8"));
          } catch (Exception ex) { 
        	  // Any failure while creating the digest or encoding the text is wrapped in a
        	  // DSApiException.
        	  Error error = new Error("getSignature error:", "生成sign签名错误!");
              throw new DSApiException(error);
          }
	  
	  	  StringBuilder sign = new StringBuilder();
	      for (int i = 0; i < bytes.length; i++) {
	          // Masking with 0xFF turns a signed byte into 0 to 255. For example, byte -1 becomes
	          // 255, which is hex ff.
	          String hex = Integer.toHexString(bytes[i] & 0xFF);
	          // Single-digit values get a leading zero, so byte 10 becomes 0a and every byte adds
	          // exactly two characters.
	          if (hex.length() == 1) {
	              sign.append("0");
	          }
	          sign.append(hex);
	      }
	      // The 16-byte MD5 digest therefore gives a 32-character uppercase hex string, with 0a
	      // becoming 0A.
	      return sign.toString().toUpperCase();
    }
    
    public void outError(String partUrl,Map<String,String> params)
    {
    	System.out.println("出错的接口链接:"+getUrl(partUrl, params));
    }
    
    public String getUrl(String partUrl,Map<String,String> params)
    {
    	// Parameters are joined in the map's own iteration order, and their values are not
    	// URL-encoded.
    	String paramUrl = "?";
    	if(params != null)
    	{
	    	for(Entry<String,String> param : params.entrySet())
	    	{
	    		paramUrl += param.getKey()+"="+param.getValue()+"&";
	    	}
	    	// Drops the last character. With entries, that is the trailing &. For an empty map it
	    	// is the lone ?, so the result is just partUrl.
	    	paramUrl = paramUrl.substring(0, paramUrl.length()-1);
    	}
    	return partUrl+paramUrl;
    }
    
	/**
     * 为请求参数添加sign签名
     * 
     * @param params map 所有请求参数
     * @return 参数map
     * @throws DSApiException 返回DsApi统一异常
     */
	
    private Map<String,String> prepareParams(Map<String,String> params) throws DSApiException
    {
    	// The signature is computed before sign is put into the map.
    	String sign = getSignature(params,DSApiConfig.getDsApiSecret());
        params.put("sign", sign);
    	return params;
    }
}
