/*
 * Keeps the client's connection settings in static fields shared by every caller. init fills them
 * from a ConfigUtil, which is built either with no arguments or from the given map. The static
 * getters read these fields each time they are called, so a later init changes the values every
 * existing user sees.
 */
package com.midator.cxds.api.client;

import com.midator.cxds.api.client.utils.ConfigUtil;
import com.midator.cxds.api.client.utils.StringUtils;
import org.json.JSONException;

import java.util.Map;

/**
 * @ClassName: DSApiConfig.java
 * @Description: API配置
 */
public class DSApiConfig {

	/** 默认搜索域名和端口 */
	private static String zzDefaultDomain = "http://ss.zhizhen.com";
	/**
	 * The search getters return these fallbacks while the configured domain or port is the empty
	 * string.
	 */
	private static String zzDefaultPort   = "80";

	/** 搜索域名和端口 */
	private static String zzSearchDomain = "";
	private static String zzSearchPort   = "";

	/** DsAPI域名 */
	private static String dsApiDomain = "";

	/** API密钥 */
	private static String dsApiSecret = "";

	/** 应用ID */
	private static String dsAppID = "";

	/** 单位区域 */
	private static String dsAppAreaid = "";

	/** 单位 单位id */
	private static String dsAppUintid = "";

	/**
	 * 初始化Config
	 * @param paramMap 自定义配置
	 * @param useDefault 使用默认配置 true:默认配置;false:自定义配置
	 */
	public static void init(Map<String,String> paramMap ,boolean useDefault)
	{
		ConfigUtil configUtil = null;
		// When useDefault is true, paramMap is never read.
		if(useDefault)
			configUtil = new ConfigUtil();// 默认配置
		else
			configUtil = new ConfigUtil(paramMap);//自定义配置
		// Fields are assigned in this order. If one lookup throws JSONException, the fields set
		// before it keep their new values and the later ones keep their old values. The error is
		// printed, not rethrown.
		try {
			zzSearchDomain = StringUtils.notNull(configUtil.getValue("zzSearchDomain"));
			zzSearchPort = StringUtils.notNull(configUtil.getValue("zzSearchPort"));
			dsApiDomain    = StringUtils.notNull(configUtil.getValue("dsApiDomain"));
			dsApiSecret = StringUtils.notNull(configUtil.getValue("dsApiSecret"));
			dsAppID     = StringUtils.notNull(configUtil.getValue("dsAppID"));
			dsAppAreaid = StringUtils.notNull(configUtil.getValue("dsAppAreaid"));
			dsAppUintid = StringUtils.notNull(configUtil.getValue("dsAppUintid"));
		} catch (JSONException e) {
			System.out.println("初始化配置失败："+e.getMessage());
			e.printStackTrace();
		}
	}
	
	/**
	 * 搜索域名，未配置时使用默认域名
	 */
	public static String getZzSearchDomain(){
		// An empty field gives the default, including when init was never called. The port getter
		// below works the same way.
		return "".equals(zzSearchDomain)?zzDefaultDomain:zzSearchDomain;
	}

	public static String getZzSearchPort(){
		return "".equals(zzSearchPort)?zzDefaultPort:zzSearchPort;
	}
	
	/**
	 * DsAPI域名
	 */
	public static String getDsApiDomain(){
		return dsApiDomain;
	}

	/**
	 * 秘钥
	 */
	public static String getDsApiSecret(){
		return dsApiSecret;
	}

	/**
	 * 应用ID
	 */
	public static String getDsAppID(){
		return dsAppID; 
	}

	/**
	 * 单位area
	 */
	public static String getDsAppAreaid(){
		return dsAppAreaid;
	}

	/**
	 * 单位id
	 */
	public static String getDsAppUintid(){
		return dsAppUintid;
	}

}
