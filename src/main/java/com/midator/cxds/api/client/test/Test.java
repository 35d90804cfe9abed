/*
 * Runs a manual end-to-end check: takes the shared client instance, exchanges a code built from
 * fixed values for an access token, fetches the services, and prints one expert search and one
 * navigation query made with that token.
 */
package com.midator.cxds.api.client.test;

import com.midator.cxds.api.client.midator.DSApiClient;
import com.midator.cxds.api.client.exception.DSApiException;
import com.midator.cxds.api.client.param.entry.auth.CodeVo;
import com.midator.cxds.api.client.param.impl.auth.AccessToken;
import com.midator.cxds.api.client.param.impl.auth.Code;
import com.midator.cxds.api.client.services.auth.AuthService;
import com.midator.cxds.api.client.services.zhizhen.NavigateService;
import com.midator.cxds.api.client.services.zhizhen.SearchService;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

public class Test {

	public static void main(String[] args) throws UnsupportedEncodingException,
			DSApiException {

		DSApiClient dsApiClient = DSApiClient.getInstance();
		AuthService authService = dsApiClient.getAuthService();

		AccessToken token = null;
		CodeVo codeVo = new CodeVo(11212, "203.0.113.10", 112);

		Code code = new Code(codeVo);
		try {
			// If this call throws, the error is printed and the run ends here.
			token = authService.getAccessToken(code);
		} catch (DSApiException e1) {

			e1.printStackTrace();
			return;
		}
		// Reached only when getAccessToken returned without throwing; a null token would throw
		// NullPointerException here.
		System.out.println("用户token名称："+token.getKey()+"  token值："+token.getValue());
		
		SearchService sService = dsApiClient.getSearchService();
		dsApiClient.getReferenceService();
		NavigateService nService = dsApiClient.getNavigateService();
		dsApiClient.getOpenUrlService();
		dsApiClient.getCollectionService();
		dsApiClient.getChaptersService();
		dsApiClient.getOperateService();
		dsApiClient.getSubjectService();
		dsApiClient.getSearchPriviewService();
		dsApiClient.getCompanyService();
		dsApiClient.getJourRelatedService();
		
		Map<String,String> cataParamMap=new HashMap<String, String>();
		cataParamMap.put("channel", "1");
		
		Map<String,String> otherParmMap=new HashMap<String, String>();
		otherParmMap.put("username","testuser");
		otherParmMap.put("email", "testuser@mail.example");
		otherParmMap.put("spage", "3");
		otherParmMap.put("epage", "30");
		otherParmMap.put("unitname","demounit");
		
		// Both queries share one try, so a failure in the expert search skips the navigation
		// query; the expert search sends expresstype 1, dataForm 1 and ten rows from offset 0, and
		// sends no filters because otherParam is null.
		try {
			
			//专业检索结果
			System.out.println("专业检索页："
					+ sService.getNewExpertSearchJson(
							"A=张三|\"san zhang\" AND O=\"示例大学\"",
							"", 0, 10, "datainfo,year",1,null,token));
			//导航信息
			System.out.println("导航信息："
					+ nService.getNavigateInfo("ea15bb11cfca2424216ab5e455f71ffe",
							"2013", "第1期", "datainfo", 1, 10, token));			
		} catch (DSApiException e) {
			// Errors from either query are only printed, and main then returns normally.
			e.printStackTrace();
		}
	}

}
