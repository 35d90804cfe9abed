/*
 * Static, stateless string helpers: null-tolerant conversions, UTF-8 URL encoding and parsing of a
 * URL's query.
 */
package com.midator.cxds.api.client.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * 功能：字符串工具类
 */
public class StringUtils {

	/**
	 * null 取空串
	 */
	public static String notNull(String str) {
		return str == null ? "" : str;
	}

	public static boolean isBlank(String str) {
		return str == null || str.trim().isEmpty();
	}

	public static String objectStr(Object obj) {
		return obj == null ? "" : obj.toString();
	}

	/**
	 * 中文等字符按UTF-8进行URL编码
	 */
	public static String cnToUtf(String str) {
		try {
			// A null input returns null instead of throwing; spaces become +.
			return str == null ? null : URLEncoder.encode(str, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * 取url中的查询参数
	 */
	public static Map<String,String> getParamMapByUrl(String url) {
		Map<String,String> paramMap = new HashMap<String,String>();
		// A null URL, or one with no ?, gives an empty map that can still be modified.
		int start = url == null ? -1 : url.indexOf('?');
		if (start < 0) {
			return paramMap;
		}
		try {
			// Only text after the first ? is split; empty pieces from "&&" are skipped, a key
			// without = maps to "", and a repeated key keeps its last value, so
			// "/go?username=test+user" gives username = "test user".
			for (String pair : url.substring(start + 1).split("&")) {
				if (pair.isEmpty()) {
					continue;
				}
				int eq = pair.indexOf('=');
				String key = eq < 0 ? pair : pair.substring(0, eq);
				String value = eq < 0 ? "" : pair.substring(eq + 1);
				paramMap.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
			}
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
		return paramMap;
	}
}
