package com.midator.cxds.api.client;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.midator.cxds.api.client.exception.DSApiException;
import com.midator.cxds.api.client.midator.DSApiClient;
import com.midator.cxds.api.client.param.entry.auth.CodeVo;
import com.midator.cxds.api.client.param.impl.auth.AccessToken;
import com.midator.cxds.api.client.param.impl.auth.Code;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import org.json.JSONObject;
import stubs.DSApiServerStub;

/**
 * Test helper: starts the stand-in in stubs/ once, on the port and with the app id and secret of
 * the shipped sdkconfig.properties, and reads what it echoes back.
 */
public final class StandIn {

  private static Map<String, String> settings;

  /** The shipped settings, as a map for DSApiClient.getInstance(Map); the first call starts the stand-in. */
  public static synchronized Map<String, String> settings() throws IOException {
    if (settings == null) {
      Properties props = new Properties();
      try (InputStream in = StandIn.class.getResourceAsStream("/sdkconfig.properties")) {
        props.load(in);
      }
      DSApiServerStub.start(Integer.parseInt(props.getProperty("zzSearchPort")), props.getProperty("dsAppID"),
          props.getProperty("dsApiSecret"));
      settings = new HashMap<>();
      for (String key : props.stringPropertyNames()) {
        settings.put(key, props.getProperty(key));
      }
    }
    // Each caller gets its own copy, so a test may change it without affecting others.
    return new HashMap<>(settings);
  }

  /** A client as a caller gets it, from sdkconfig.properties. */
  public static DSApiClient client() throws IOException {
    settings();
    return DSApiClient.getInstance();
  }

  public static AccessToken token(DSApiClient client) throws DSApiException {
    return client.getAuthService().getAccessToken(new Code(new CodeVo(11212, "127.0.0.1", 112)));
  }

  /** Checks the path that the request arrived at and returns the parameters that came with it. */
  public static JSONObject params(Object reply, String path) {
    JSONObject echo = new JSONObject(reply.toString());
    assertEquals(path, echo.getString("path"));
    return echo.getJSONObject("params");
  }
}
