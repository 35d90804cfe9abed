package com.midator.cxds.api.client;

import com.midator.cxds.api.client.error.Error;
import com.midator.cxds.api.client.exception.DSApiException;
import com.midator.cxds.api.client.exception.ExceptionFactory;
import com.midator.cxds.api.client.services.BaseService.APILINK;
import com.midator.cxds.api.client.utils.HttpRequest;

import java.security.MessageDigest;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.TreeMap;

/**
 * 接口请求发送类
 *
 */
public class DSApiInvoker {

	public static final String GRANT_TYPE = "grantToken";
	public static final String ACCESS_TOKEN = "access_token";

        public String sendGrantTokenRequest(Map<String, String> params,APILINK apiLink) throws DSApiException {
            prepareGrantTokenParams(params);
            String content = HttpRequest.sendPost(DSApiConfig.getDsApiDomain() + apiLink.getValue(),params);
            if(content.indexOf("error")>=0){
                    ExceptionFactory.dealWithException(content);
            }
            return content;
        }
	
	private Map<String, String> prepareGrantTokenParams(Map<String, String> params){
		params.put("grant_type", GRANT_TYPE);
		params.put("client_id", DSApiConfig.getDsAppID());
		params.put("areaid", DSApiConfig.getDsAppAreaid());
		params.put("unitid", DSApiConfig.getDsAppUintid());
		return params;
	}
	

	public String sendRequest(Map<String, String> params,APILINK apiLink) throws DSApiException {
                prepareParams(params);
		String content = HttpRequest.sendPost(DSApiConfig.getDsApiDomain() + apiLink.getValue(),params);
		if(content.indexOf("error")>=0){
			ExceptionFactory.dealWithException(content);
		}
		return content;
	}

        public String sendSearchRequest(Map<String, String> params,APILINK apiLink) throws DSApiException {
                prepareParams(params);
		String content = HttpRequest.sendPost(DSApiConfig.getZzSearchDomain()+":" + DSApiConfig.getZzSearchPort() + apiLink.getValue(),params);
		if(content.indexOf("error")>=0){
			ExceptionFactory.dealWithException(content);
		}
		return content;
	}

        public String sendDetailRequest(Map<String, String> params,String basic_title_url) throws DSApiException {
                prepareParams(params);
		String content = HttpRequest.sendPost(DSApiConfig.getZzSearchDomain()+":" + DSApiConfig.getZzSearchPort() +"/"+ basic_title_url,params);
		if(content.indexOf("error")>=0){
			ExceptionFactory.dealWithException(content);
		}
		return content;
	}


	private Map<String, String> prepareParams(Map<String, String> params) throws DSApiException{
		String sign = getSignature(params, DSApiConfig.getDsApiSecret());
		params.put("sign",sign);
		return params;
	}
	
	public static String getSignature(Map<String, String> params, String secret)throws DSApiException{
		TreeMap<String, String> sortedParams = new TreeMap<String, String>(params);
		String basestring = "";
		Set<Entry<String, String>> entrys = sortedParams.entrySet();
		StringBuilder basestringBuilder = new StringBuilder();
		for (Entry<String, String> param : entrys) {
			basestringBuilder.append(param.getKey()).append("=")
					.append(param.getValue());
		}
		basestringBuilder.append(secret);
		basestring = basestringBuilder.toString();

		byte[] bytes = null;
		try {
                        MessageDigest md5 = MessageDigest.getInstance("");;
                        bytes = md5.digest(basestring.getBytes("UTF-8"));
		} catch (Exception ex) {
			Error error = new Error("getSignature error:","");
			throw new DSApiException(error);
		}

		StringBuilder sign = new StringBuilder();
		for (int i = 0; i < bytes.length; i++) {
			String hex = Integer.toHexString(bytes[i] & 0xFF);
			if (hex.length() == 1) {
				sign.append("0");
			}
			sign.append(hex);
		}
		return sign.toString().toUpperCase();
	}
	
}
