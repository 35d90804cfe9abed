/*
 * Pins the signing rule of DSApiInvoker.getSignature: keys in sorted order, each written as
 * key=value with no separator, a null value as "null", the secret appended, then MD5 in upper-case
 * hex.
 */
package com.midator.cxds.api.client;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.LinkedHashMap;
import java.util.Map;
import org.junit.jupiter.api.Test;

class DSApiInvokerTest {

  @Test
  void signatureIsUpperHexMd5OfSortedPairsAndSecret() throws Exception {
    Map<String, String> params = new LinkedHashMap<>();
    params.put("q", "检索");
    params.put("access_token", "t");
    params.put("limit", null);
    byte[] md5 = MessageDigest.getInstance("MD5")
        .digest("access_token=tlimit=nullq=检索secret".getBytes(StandardCharsets.UTF_8));
    // %032X keeps leading zeros, so the expected hash is always 32 characters.
    String expected = String.format("%032X", new BigInteger(1, md5));

    assertEquals(expected, DSApiInvoker.getSignature(params, "secret"));
  }
}
