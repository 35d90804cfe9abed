/*
 * Answers string settings from either a caller-supplied map or a properties file read from the
 * classpath root. Both sources are static, so the most recent constructor call decides the source
 * for every instance and for getSValue.
 */
package com.midator.cxds.api.client.utils;

import org.json.JSONException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.Map;
import java.util.Properties;

/**
 * 功能：读取配置文件sdkconfig.properties类
 */
public class ConfigUtil {
	/** =====================================基础信息================================================ */

	// 配置文件路径
	private static URL filePath = Thread.currentThread().getContextClassLoader().getResource("");
	private static String fileName = "sdkconfig.properties";
	
	/**
	 * Shared by every instance: while it is set, all lookups, static ones included, read the map
	 * and ignore the loaded properties; the default constructor clears it again.
	 */
	private static Map<String,String> propertyMap = null;
	
	/**
	 * Static and shared, so repeated loads merge into it; older keys survive unless overwritten.
	 */
	private static Properties props = new Properties();

	public ConfigUtil() {
		propertyMap = null;
		// Resolved against the filesystem path of the context class loader's root resource.
		try (FileInputStream in = new FileInputStream(filePath.toURI().getPath() + File.separator + fileName)) {
			props.load(in);
		} catch (FileNotFoundException e) {
			// Failures are only printed; props keeps its earlier contents.
			e.printStackTrace();
		} catch (IOException | URISyntaxException e) {
			e.printStackTrace();
		}
	}
	
	public ConfigUtil(Map<String,String> paramMap){
		propertyMap = paramMap ;
	}

	/**
	 * 获取配置文件的键值
	 */
	public String getValue(String key) throws JSONException {
		if(propertyMap!=null){
			return StringUtils.notNull(propertyMap.get(key));
		}else{
			return StringUtils.notNull(props.getProperty(key));
		}
	}

	public static String getSValue(String key){
		if(propertyMap!=null){
			return StringUtils.notNull(propertyMap.get(key));
		}else{
			return StringUtils.notNull(props.getProperty(key));
		}
	}
	
	public void updateProperties(String key, String value) {
		// Only changes memory, not the file, and is not seen while a map is installed.
		props.setProperty(key, value);
	}
}
