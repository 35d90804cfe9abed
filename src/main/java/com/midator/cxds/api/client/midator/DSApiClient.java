/*
 * Builds a configured client. Each constructor first loads the shared static settings through
 * DSApiConfig.init and rejects them if the app ID or secret is empty. It then builds the services
 * around one DSApiInvoker. Eight services are created once per client and kept in fields, six
 * others are created fresh on each getter call, and getService builds any service class by name.
 * Because the settings are static, creating another client with different settings also changes
 * what earlier clients' invokers send.
 */
package com.midator.cxds.api.client.midator;

import com.midator.cxds.api.client.DSApiConfig;
import com.midator.cxds.api.client.DSApiInvoker;
import com.midator.cxds.api.client.services.BaseService;
import com.midator.cxds.api.client.services.auth.AuthService;
import com.midator.cxds.api.client.services.midator.BookService;
import com.midator.cxds.api.client.services.midator.JourService;
import com.midator.cxds.api.client.services.zhizhen.ChaptersService;
import com.midator.cxds.api.client.services.zhizhen.CollectionService;
import com.midator.cxds.api.client.services.zhizhen.CompanyService;
import com.midator.cxds.api.client.services.zhizhen.JourRelatedService;
import com.midator.cxds.api.client.services.zhizhen.NavigateService;
import com.midator.cxds.api.client.services.zhizhen.OpenUrlService;
import com.midator.cxds.api.client.services.zhizhen.OperateService;
import com.midator.cxds.api.client.services.zhizhen.ReferenceService;
import com.midator.cxds.api.client.services.zhizhen.SearchPriviewService;
import com.midator.cxds.api.client.services.zhizhen.SearchService;
import com.midator.cxds.api.client.services.zhizhen.SubjectService;

import java.lang.reflect.InvocationTargetException;
import java.util.Map;

/**
 * 客户端
 * @ClassName: DSApiClient.java
 * @Description: 请求发出类，所有业务请求都需要发送到此处
 */
public class DSApiClient {
	
	/**
	 * This one invoker is shared by every service this client creates, whether cached or not.
	 */
	private final DSApiInvoker dsApiInvoker;

	private AuthService authService;
	private BookService bookService;
	private JourService jourService;
	private SearchService searchService;
	private ReferenceService referenceService;
	private NavigateService navigateService;
	private OpenUrlService openUrlService;
	private CollectionService collectionService;

	/**
	 * 使用默认配置创建实例
	 */
	private DSApiClient()
	{
		// Passing null works here because init never reads the map when useDefault is true.
		DSApiConfig.init(null,true);//默认配置
		dsApiInvoker = new DSApiInvoker();
		// Runs after init so the freshly loaded values are the ones tested. A missing ID or secret
		// makes construction fail with RuntimeException.
		checkConfig();
		initService();
	}
	
	/**
	 * 使用自定义配置创建实例
	 */
	private DSApiClient(Map<String,String> paramMap)
	{
		DSApiConfig.init(paramMap,false);//自定义配置
		dsApiInvoker = new DSApiInvoker();
		checkConfig();
		initService();
	}
	
	/**
	 * 外部获取实例
	 * 
	 * @return 模块内部实例
	 */
	
	public static DSApiClient getInstance()
	{		
		// Each call builds a new client and reloads the global settings; no instance is reused.
		return new DSApiClient();
	}
	
	/**
	 * 外部以自定义配置获取实例
	 * 
	 * @return 模块内部实例
	 */
	
	public static DSApiClient getInstance(Map<String,String> paramMap)
	{		
		return new DSApiClient(paramMap);
	}
	
	
	/**
     * 
     * @Description: 在获取实例前首先检测初始化属性
     */
	private void checkConfig()
	{
		String midatorAppID = DSApiConfig.getDsAppID();
		String midatorApiSecret = DSApiConfig.getDsApiSecret();
		// The app ID and the secret must each be non-null and at least one character long. The
		// search and API domains are not checked.
		if(midatorAppID == null || midatorAppID.length() < 1 || midatorApiSecret == null || midatorApiSecret.length() < 1){
			throw new RuntimeException("Please init com.midator.cxds.DSApiConfig.dsAppID and com.midator.cxds.DSApiConfig.dsApiSecret!");
		}
	}
	
	
	/**
	 * These services all receive the same invoker, and their getters return these same instances
	 * for the life of the client.
	 */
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

	/**
     * @Description: 获取服务类实例
     * @param clazz 服务类
     * @return BaseServer及其子类实例  
     */
	public BaseService getService(String clazz)
	{
		BaseService baseService = null;
		try {
			// The named class must have a public constructor that takes a DSApiInvoker, and a new
			// instance is made on every call. A class that is not a BaseService fails the cast
			// with ClassCastException, which none of the catches below handle.
			baseService = (BaseService)Class.forName(clazz).getConstructor(DSApiInvoker.class).newInstance(dsApiInvoker);
		} catch (InstantiationException e) {
			// Each reflection failure is rethrown unchecked, with the original exception as its
			// cause.
			throw new RuntimeException(e);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		} catch (ClassNotFoundException e) {
			throw new RuntimeException(e);
		} catch (NoSuchMethodException | InvocationTargetException e) {
			throw new RuntimeException(e);
		}
		return baseService;
	}

	/**
	 * 获取刊的相关服务类
	 * 
	 * @return 刊的相关服务类.
	 */
	public JourRelatedService getJourRelatedService() {
		// Not cached: each call returns a new service bound to the shared invoker.
		return new JourRelatedService(dsApiInvoker);
	}

	/**
	 * 获取单位的服务类
	 * 
	 * @return 单位服务类.
	 */
	public CompanyService getCompanyService() {
		return new CompanyService(dsApiInvoker);
	}

	/**
	 * 获取认证方式的服务类
	 * 
	 * @return 认证服务类.
	 */
	public AuthService getAuthService() {
		return authService;
	}
	
	/**
	 * 获取图书相关服务类
	 * 
	 * @return 相关服务类.
	 */
	public BookService getBookService() {
		return bookService;
	}

	/**
	 * 获取刊的服务类
	 * 
	 * @return 刊的相关服务类.
	 */
	public JourService getJourService() {
		return jourService;
	}

	/**
	 * 获取检索的服务类
	 * 
	 * @return 检索服务类.
	 */
	public SearchService getSearchService() {
		return searchService;
	}
	/**
	 * 获取参考文献的服务类
	 * 
	 * @return 参考文献服务类.
	 */
	public ReferenceService getReferenceService() {
		return referenceService;
	}
	/**
	 * 获取导航的服务类
	 * 
	 * @return 导航服务类.
	 */
	public NavigateService getNavigateService() {
		return navigateService;
	}
	/**
	 * 获取链接解析的服务类
	 * 
	 * @return 链接解析服务类.
	 * 
	 */
	public OpenUrlService getOpenUrlService() {
		return openUrlService;
	}
	/**
	 * 获取论文集的服务类
	 * 
	 * @return 论文集服务类.
	 */
	public CollectionService getCollectionService() {
		return collectionService;
	}
	/**
	 * 获取章节的服务类
	 * 
	 * @return 章节服务类.
	 */
	public ChaptersService getChaptersService() {
		// Also created on each call, like the operate, subject and search preview getters below.
		return new ChaptersService(dsApiInvoker);
	}
	
	/**
	 * 获取operate的服务类
	 * 
	 * @return operate服务类.
	 */
	public OperateService getOperateService() {
		return new OperateService(dsApiInvoker);
	}
	
	/**
	 * 获取information的服务类
	 * 
	 * @return information服务类.
	 */
	public SubjectService getSubjectService() {
		return new SubjectService(dsApiInvoker);
	}
	
	/** 获取搜索预览的服务类
	 * 
	 * @return 搜索预览服务类.
	 */
	public SearchPriviewService getSearchPriviewService() {
		return new SearchPriviewService(dsApiInvoker);
	}
}
