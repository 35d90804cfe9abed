/*
 * Checks the query parameters each SearchService call sends by reading them back from the echoing
 * server at the expected path. connect runs before every test, reloading the shipped settings
 * through StandIn.client() and getting a new token, so settings changed by other tests do not leak
 * in. Overloads of one call are gathered into arrays and checked in one loop, since they must send
 * the same core fields.
 */
package com.midator.cxds.api.client.services.zhizhen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.midator.cxds.api.client.StandIn;
import com.midator.cxds.api.client.midator.DSApiClient;
import com.midator.cxds.api.client.param.impl.auth.AccessToken;
import com.midator.cxds.api.client.services.BaseService.APILINK;
import java.util.Collections;
import java.util.Map;
import org.json.JSONObject;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class SearchServiceTest {

  /**
   * Paths of the resource search and of the chart, shared by several tests.
   */
  private static final String SEARCH = APILINK.ZHIZHEN_SEARCH.getValue();
  private static final String CHART = APILINK.ZHIZHEN_CHART.getValue();

  private DSApiClient client;
  private SearchService search;
  private AccessToken token;

  @BeforeEach
  void connect() throws Exception {
    client = StandIn.client();
    search = client.getSearchService();
    token = StandIn.token(client);
  }

  @Test
  void resourceSearchSendsFiltersExtrasAndDefaultLimit() throws Exception {
    // setParam and setAllParam add extra parameters that the next search carries; they are set
    // through one getSearchService() call and seen through another.
    client.getSearchService().setParam("sectyear", "2013");
    client.getSearchService().setAllParam(Collections.singletonMap("channel", "jour"));
    JSONObject params = StandIn.params(
        client.getSearchService().getSearchJson("数据", "1", 0, 0, "title", Collections.singletonMap("subgz", "工程"), token), SEARCH);
    assertEquals("数据", params.getString("q"));
    assertEquals("subgz:工程", params.getString("filters"));
    // A limit of 0 goes out as the default "10".
    assertEquals("10", params.getString("limit"));
    assertEquals("2013", params.getString("sectyear"));
    assertEquals("jour", params.getString("channel"));

    params = StandIn.params(search.getSearchJSONObject("数据", "1", 0, 5, "title", null, token), SEARCH);
    // Here the limit 5 is sent as given, and a null filter map leaves filters out altogether.
    assertEquals("5", params.getString("limit"));
    assertFalse(params.has("filters"));
  }

  @Test
  void expertSearchInAllForms() throws Exception {
    Map<String, String> filters = Collections.singletonMap("channel", "1");
    String[] replies = {
        search.getExpertSearchJson("A=张三", "", 0, 0, "title", filters, token),
        search.getExpertSearchJson("A=张三", "", 0, 0, "title", filters, "jour", token),
        search.getExpertSearchJson("A=张三", "", 0, 0, "title", 1, filters, token),
        search.getExpertSearchJSONObject("A=张三", "", 0, 0, "title", 1, 0, filters, "", token).toString()};
    // getExpertSearchJSONObject returns a JSONObject, so it is turned into text to share this loop
    // with the string replies.
    for (String reply : replies) {
      JSONObject params = StandIn.params(reply, SEARCH);
      assertEquals("A=张三", params.getString("advq"));
      assertEquals("channel:1", params.getString("filters"));
      // Each form turns its 0 limit into 10.
      assertEquals("10", params.getString("limit"));
    }
    JSONObject params = StandIn.params(search.getNewExpertSearchJson("A=张三", "", 0, 10, "title", 1, null, token), SEARCH);
    // The new expert form also sends expresstype and dataform, both 1 here.
    assertEquals("1", params.getString("expresstype"));
    assertEquals("1", params.getString("dataform"));
  }

  @Test
  void briefSearch() throws Exception {
    assertEquals("题名", StandIn.params(search.getBriefSearchJson("题名", token),
        APILINK.ZHIZHEN_BRIEFSEARCH.getValue()).getString("q"));
  }

  @Test
  void hyponymsAndSynonyms() throws Exception {
    assertEquals("计算机", StandIn.params(search.getHyponymsJson("计算机", token),
        APILINK.ZHIZHEN_SEARCHHYPONYMS.getValue()).getString("q"));
    assertEquals("电脑", StandIn.params(search.getSynonymsJson("电脑", token),
        APILINK.ZHIZHEN_SEARCHSYNONYMS.getValue()).getString("q"));
  }

  @Test
  void detailOfADocumentUrl() throws Exception {
    JSONObject params = StandIn.params(
        search.getDetailJson("detail/doc1", "title", Collections.singletonMap("page", "2"), token), "/detail/doc1");
    assertEquals("title", params.getString("fields"));
    assertEquals("2", params.getString("page"));
    assertEquals("title", StandIn.params(search.getDetailJson("/detail/doc1", "title", token), "/detail/doc1")
        .getString("fields"));
  }

  @Test
  void detailByRelatedFields() throws Exception {
    JSONObject params = StandIn.params(search.getDetailByRelatedFields("dx1", "978-7", "题 名", "作者", "出版社",
        "2013", "1", 2, "", token), APILINK.ZHIZHEN_SEARCHBYRELATEDFIELDS.getValue());
    assertEquals("dx1", params.getString("dxid"));
    // The title is echoed in its UTF-8 URL-encoded form with the space as +, so the service
    // encodes it once before the request adds its own encoding.
    assertEquals("%E9%A2%98+%E5%90%8D", params.getString("title"));
    assertEquals("2", params.getString("datatype"));
    // An empty fields argument leaves fields out, while datatype carries the int 2.
    assertFalse(params.has("fields"));
  }

  @Test
  void searchChartsInAllForms() throws Exception {
    // The replies mix strings and JSONObjects, so they are held as Object and StandIn.params reads
    // each through toString.
    Object[] replies = {
        search.getChartsJson("数据", "flash", "chart", token),
        search.getChartsJson("数据", "flash", "chart", "/prefix", token),
        search.getChartsJson("数据", "flash", "chart", "server", "/prefix", token),
        search.getChartsJSONObject("数据", "flash", "chart", token),
        search.getChartsJSONObject("数据", "flash", "chart", Collections.singletonMap("year", "2013"), token),
        search.getChartsJSONObject("数据", "flash", "chart", "server", "/prefix", token),
        search.getChartsJSONObject("数据", "flash", "chart", "server", "/prefix",
            Collections.singletonMap("year", "2013"), token)};
    for (Object reply : replies) {
      JSONObject params = StandIn.params(reply, CHART);
      assertEquals("数据", params.getString("sw"));
      assertEquals("flash", params.getString("flashname"));
      assertEquals("chart", params.getString("chartname"));
    }
    // replies[1], [2] and [6] are the overloads given a prefix, a server name and an extra year.
    assertEquals("/prefix", StandIn.params(replies[1], CHART).getString("prefixurl"));
    assertEquals("server", StandIn.params(replies[2], CHART).getString("servername"));
    assertEquals("2013", StandIn.params(replies[6], CHART).getString("year"));
  }
}
