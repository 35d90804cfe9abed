/*
 * Exchanges a code for a token in the three forms the auth service offers, as an AccessToken, a
 * string and JSON, and checks that the echoing server receives each one as access_token.
 */
package com.midator.cxds.api.client.services.auth;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.midator.cxds.api.client.StandIn;
import com.midator.cxds.api.client.midator.DSApiClient;
import com.midator.cxds.api.client.param.entry.auth.CodeVo;
import com.midator.cxds.api.client.param.impl.auth.AccessToken;
import com.midator.cxds.api.client.param.impl.auth.Code;
import com.midator.cxds.api.client.services.BaseService.APILINK;
import org.junit.jupiter.api.Test;

class AuthServiceTest {

  @Test
  void codeIsExchangedForTheIssuedToken() throws Exception {
    DSApiClient client = StandIn.client();
    AuthService auth = client.getAuthService();
    Code code = new Code(new CodeVo(11212, "127.0.0.1", 112));

    AccessToken token = auth.getAccessToken(code);
    assertEquals("access_token", token.getKey());
    // The three forms come from separate calls, and the test does not require their values to
    // match.
    String[] issued = {token.getValue(), auth.getAccessTokenString(code),
        auth.getAccessTokenJSON(code).getString("access_token")};

    // the server accepts each token it issued
    for (String value : issued) {
      String reply = client.getSearchService().getBriefSearchJson("q", new AccessToken(value));
      assertEquals(value, StandIn.params(reply, APILINK.ZHIZHEN_BRIEFSEARCH.getValue()).getString("access_token"));
    }
  }
}
