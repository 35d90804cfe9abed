package com.midator.cxds.api.client.midator;

import com.midator.cxds.api.client.DSApiConfig;
import com.midator.cxds.api.client.DSApiInvoker;
import com.midator.cxds.api.client.services.BaseService;
import com.midator.cxds.api.client.services.auth.AuthService;
import com.midator.cxds.api.client.services.midator.BookService;
import com.midator.cxds.api.client.services.midator.JourService;
import com.midator.cxds.api.client.services.zhizhen.CollectionService;
import com.midator.cxds.api.client.services.zhizhen.NavigateService;
import com.midator.cxds.api.client.services.zhizhen.OpenUrlService;
import com.midator.cxds.api.client.services.zhizhen.ReferenceService;
import com.midator.cxds.api.client.services.zhizhen.SearchService;

import java.util.Map;

/**
 * 客户端
 * 
 */
public class DSApiClient {

	private final DSApiInvoker dsApiInvoker;


	private AuthService authService;
        private BookService bookService;
        private JourService jourService;
        private SearchService searchService;
        private ReferenceService referenceService;
        private NavigateService navigateService;
        private OpenUrlService openUrlService;
        private CollectionService collectionService;

	private DSApiClient(){
                DSApiConfig.init(null,true);
		this.dsApiInvoker = new DSApiInvoker();
		checkConfig();
		initService();
	}

        private DSApiClient(Map<String,String> paramMap){
                DSApiConfig.init(paramMap,false);
		this.dsApiInvoker = new DSApiInvoker();
		checkConfig();
		initService();
	}

	public static DSApiClient getInstance(){
		return new DSApiClient();
	}
        public static DSApiClient getInstance(Map<String,String> paramMap){
		return new DSApiClient(paramMap);
	}

        private void checkConfig(){
		String midatorAppID = DSApiConfig.getDsAppID();
		String midatorApiSecret = DSApiConfig.getDsApiSecret();
                if(midatorAppID!=null && midatorAppID.length()>=1 && midatorApiSecret!=null && midatorApiSecret.length()>=1 ){
                    return;
                }
                throw new RuntimeException("");
	}

	private void initService(){
                authService         = new AuthService(this.dsApiInvoker);
                bookService         = new BookService(this.dsApiInvoker);
                jourService         = new JourService(this.dsApiInvoker);
                searchService       = new SearchService(this.dsApiInvoker);
                referenceService    = new ReferenceService(this.dsApiInvoker);
                navigateService     = new NavigateService(this.dsApiInvoker);
                openUrlService      = new OpenUrlService(this.dsApiInvoker);
                collectionService   = new CollectionService(this.dsApiInvoker);

	}

	public BaseService getService(String clazz) {
		BaseService baseService = null;
		try {
			baseService = (BaseService)Class.forName(clazz).newInstance();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {

			e.printStackTrace();
		}
		return baseService;
	}


	public AuthService getAuthService() {
		return authService;
	}

        public BookService getBookService(){
		return bookService;
	}

        public JourService getJourService(){
		return jourService;
	}

        public SearchService getSearchService(){
		return searchService;
	}
        public ReferenceService getReferenceService(){
		return referenceService;
	}
        public NavigateService getNavigateService(){
		return navigateService;
	}
        public OpenUrlService getOpenUrlService(){
		return openUrlService;
	}
        public CollectionService getCollectionService(){
		return collectionService;
	}


}
