/*
 * Checks how ExceptionFactory.dealWithException turns an error body into an exception, and that
 * its main method prints a parsed error body to standard error.
 */
package com.midator.cxds.api.client.exception;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.LinkedHashMap;
import java.util.Map;
import org.json.JSONObject;
import org.junit.jupiter.api.Test;

class ExceptionFactoryTest {

  @Test
  void eachErrorCodeMapsToItsException() {
    // Known codes get their own classes; an unknown code and a body with no error field fall back
    // to plain DSApiException.
    Map<String, Class<? extends DSApiException>> mapping = new LinkedHashMap<>();
    mapping.put("access_denied", AccessDeniedException.class);
    mapping.put("expired_token", ExpiredTokenException.class);
    mapping.put("invalid_grant", InvalidGrantException.class);
    mapping.put("INVALID_PARAMS", InvalidParamsException.class);
    mapping.put("invalid_token", InvalidTokenException.class);
    mapping.put("error", UnknownErrorException.class);
    mapping.put("server_busy", DSApiException.class);
    mapping.put("", DSApiException.class);

    for (Map.Entry<String, Class<? extends DSApiException>> entry : mapping.entrySet()) {
      // For the empty key the body is {}, and its exception still reports the code as an empty
      // string, not null.
      String body = entry.getKey().isEmpty() ? "{}"
          : "{\"error\":\"" + entry.getKey() + "\",\"error_description\":\"描述\"}";
      DSApiException e = assertThrows(DSApiException.class, () -> ExceptionFactory.dealWithException(body));
      // Exact classes are compared, so a subclass would fail; the key labels any failure.
      assertEquals(entry.getValue(), e.getClass(), entry.getKey());
      assertEquals(entry.getKey(), e.getError().getErrorCode());
    }
  }

  @Test
  void mainPrintsTheParsedErrorBody() throws Exception {
    PrintStream err = System.err;
    ByteArrayOutputStream printed = new ByteArrayOutputStream();
    System.setErr(new PrintStream(printed, true, "UTF-8"));
    try {
      ExceptionFactory.main(new String[0]);
    } finally {
      System.setErr(err);
    }
    // main must print one JSON object alone, since the whole trimmed output is parsed as JSON.
    assertEquals("invalid_params", new JSONObject(printed.toString("UTF-8").trim()).getString("error"));
  }
}
