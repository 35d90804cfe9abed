/*
 * Checks that refusals by the echoing server arrive as typed exceptions: an unknown or null token
 * gives InvalidTokenException, and a client set up with the wrong secret gets
 * InvalidParamsException on search and collection calls and InvalidGrantException when asking for
 * a token.
 */
package com.midator.cxds.api.client;

import static org.junit.jupiter.api.Assertions.assertThrows;

import com.midator.cxds.api.client.exception.InvalidGrantException;
import com.midator.cxds.api.client.exception.InvalidParamsException;
import com.midator.cxds.api.client.exception.InvalidTokenException;
import com.midator.cxds.api.client.midator.DSApiClient;
import com.midator.cxds.api.client.param.impl.auth.AccessToken;
import com.midator.cxds.api.client.services.zhizhen.SearchService;
import java.util.Map;
import org.junit.jupiter.api.Test;

/** What the servers refuse reaches the caller as the exception that ExceptionFactory maps it to. */
class ErrorPathsTest {

  @Test
  void refusalsReachTheCallerAsTheirExceptions() throws Exception {
    DSApiClient client = StandIn.client();
    // The token is issued while the shipped secret is in effect, so the later failures come from
    // the secret alone.
    AccessToken token = StandIn.token(client);
    SearchService search = client.getSearchService();

    assertThrows(InvalidTokenException.class, () -> search.getBriefSearchJson("q", new AccessToken("unknown")));
    assertThrows(InvalidTokenException.class, () -> search.getBriefSearchJson("q", new AccessToken(null)));

    Map<String, String> settings = StandIn.settings();
    settings.put("dsApiSecret", "wrong-secret");
    // getInstance(Map) replaces the settings held in DSApiConfig, as DSApiClientTest shows; other
    // tests get the file's settings back through StandIn.client().
    DSApiClient wrong = DSApiClient.getInstance(settings);
    assertThrows(InvalidParamsException.class, () -> wrong.getSearchService().getBriefSearchJson("q", token));
    assertThrows(InvalidParamsException.class,
        () -> wrong.getCollectionService().getCollection("rest/2.0/collection?docid=77", token));
    assertThrows(InvalidGrantException.class, () -> StandIn.token(wrong));
  }
}
