package com.midator.cxds.api.client;

import com.midator.cxds.api.client.utils.ConfigUtil;
import com.midator.cxds.api.client.utils.StringUtils;
import com.midator.cxds.api.json.JSONException;

import java.util.Map;

public class DSApiConfig {

    private static String zzDefaultDomain = "http://ss.zhizhen.com";
    private static String zzDefaultPort = "80";
    private static String zzSearchDomain = "";
    private static String zzSearchPort = "";
    private static String dsApiDomain = "";
    private static String dsApiSecret = "";
    private static String dsAppID = "";
    private static String dsAppAreaid = "";
    private static String dsAppUintid = "";
    
    public static void init(Map<String,String> paramMap, boolean useDefaultConfig) {
        ConfigUtil configUtil = null;
        if (useDefaultConfig) {
            configUtil = new ConfigUtil();
        } else {
            configUtil = new ConfigUtil(paramMap);
        }
        try {
            zzSearchDomain  = StringUtils.notNull(configUtil.getValue("zzSearchDomain"));
            zzSearchPort    = StringUtils.notNull(configUtil.getValue("zzSearchPort"));
            dsApiDomain     = StringUtils.notNull(configUtil.getValue("dsApiDomain"));
            dsApiSecret     = StringUtils.notNull(configUtil.getValue("dsApiSecret"));
            dsAppID         = StringUtils.notNull(configUtil.getValue(""));
            dsAppAreaid     = StringUtils.notNull(configUtil.getValue("dsAppAreaid"));
            dsAppUintid     = StringUtils.notNull(configUtil.getValue("dsAppUintid"));
        } catch (JSONException e) {
            System.out.println(""+e.getMessage());
            e.printStackTrace();
        }
    }

    public static String getZzSearchDomain() {
        return "".equals(zzSearchDomain)? zzDefaultDomain: zzSearchDomain;
    }

    public static String getZzSearchPort() {
        return "".equals(zzSearchPort)? zzDefaultPort: zzSearchPort;
    }

    public static String getDsApiDomain() {
        return dsApiDomain;
    }

    public static String getDsApiSecret() {
        return dsApiSecret;
    }

    public static String getDsAppID() {
        return dsAppID;
    }

    public static String getDsAppAreaid() {
        return dsAppAreaid;
    }

    public static String getDsAppUintid() {
        return dsAppUintid;
    }

}
