/*
 * Sends a parameter map to a URL as a GET or a form POST and returns the response body as UTF-8
 * text. Both public methods build the same encoded query with toQuery and pass it to send, either
 * on the URL or as the request body; nothing is kept between calls.
 */
package com.midator.cxds.api.client.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLEncoder;
import java.util.Map;
import java.util.Map.Entry;

/**
 * 功能：发送GET/POST请求，返回应答的内容
 */
public class HttpRequest {

	public static String sendGet(String url, Map<String,String> params) {
		return send(url + (url.indexOf('?') < 0 ? "?" : "&") + toQuery(params), null);
	}

	public static String sendPost(String url, Map<String,String> params) {
		return send(url, toQuery(params));
	}

	/**
	 * 参数按UTF-8编码，null 值与签名时一样按 "null" 发送
	 */
	private static String toQuery(Map<String,String> params) {
		StringBuilder query = new StringBuilder();
		try {
			// Pairs follow the map's iteration order, and URLEncoder turns spaces into +.
			for (Entry<String,String> param : params.entrySet()) {
				if (query.length() > 0) {
					query.append("&");
				}
				query.append(URLEncoder.encode(param.getKey(), "UTF-8")).append("=")
						.append(URLEncoder.encode(String.valueOf(param.getValue()), "UTF-8"));
			}
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		return query.toString();
	}

	/**
	 * body 为 null 时发送GET，否则以表单POST；出错的状态也返回应答的内容。
	 * 路径中重复的 "/"（如 "/" + "/rest/..."）合为一个
	 */
	private static String send(String url, String body) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URI(url).normalize().toURL().openConnection();
			if (body != null) {
				conn.setRequestMethod("POST");
				conn.setDoOutput(true);
				conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
				try (OutputStream out = conn.getOutputStream()) {
					out.write(body.getBytes("UTF-8"));
				}
			}
			// A status of 400 or more reads the error stream, which can be null and then leaves
			// the body empty.
			InputStream in = conn.getResponseCode() < 400 ? conn.getInputStream() : conn.getErrorStream();
			ByteArrayOutputStream content = new ByteArrayOutputStream();
			if (in != null) {
				try (InputStream input = in) {
					byte[] buffer = new byte[4096];
					for (int n; (n = input.read(buffer)) > 0;) {
						content.write(buffer, 0, n);
					}
				}
			}
			return content.toString("UTF-8");
		} catch (IOException | URISyntaxException e) {
			// Any failure ends as an empty string, the same result as an empty body.
			e.printStackTrace();
			return "";
		}
	}
}
