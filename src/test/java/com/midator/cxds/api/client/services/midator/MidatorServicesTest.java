/*
 * Checks that the book and journal services send their arguments to the right paths: a book
 * detail, a journal detail, a journal search and an advanced journal search, each read back from
 * the echoing server.
 */
package com.midator.cxds.api.client.services.midator;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.midator.cxds.api.client.StandIn;
import com.midator.cxds.api.client.midator.DSApiClient;
import com.midator.cxds.api.client.param.impl.auth.AccessToken;
import com.midator.cxds.api.client.services.BaseService.APILINK;
import org.json.JSONObject;
import org.junit.jupiter.api.Test;

class MidatorServicesTest {

  @Test
  void bookDetail() throws Exception {
    DSApiClient client = StandIn.client();
    JSONObject reply = client.getBookService().getBookJsonObject("000001", "1", "title", StandIn.token(client));

    JSONObject params = StandIn.params(reply, APILINK.BOOK.getValue());
    // The book id goes out as dxid and the field list as fields.
    assertEquals("000001", params.getString("dxid"));
    assertEquals("title", params.getString("fields"));
  }

  @Test
  void journalDetailSearchAndAdvancedSearch() throws Exception {
    DSApiClient client = StandIn.client();
    AccessToken token = StandIn.token(client);
    JourService jour = client.getJourService();

    assertEquals("m1", StandIn.params(jour.getJourJsonObject("m1", "2", "title", token), APILINK.JOUR.getValue())
        .getString("dxid"));
    JSONObject search = StandIn.params(jour.getJourSearchJson("机器学习", "year", 20, 0, "title", token),
        APILINK.JOUR_SEARCH.getValue());
    assertEquals("机器学习", search.getString("allfields"));
    // limit arrives as 0, so a zero limit is not replaced here the way the resource search in
    // SearchServiceTest replaces it with 10.
    assertEquals("0", search.getString("limit"));
    JSONObject adv = StandIn.params(jour.getJourAdvSearchJson("T=学习", "title", "year", "题名", 0, 5, token),
        APILINK.JOUR_ADV_SEARCH.getValue());
    assertEquals("T=学习", adv.getString("q"));
    assertEquals("题名", adv.getString("basic_title"));
  }
}
