/*
 * Checks the remaining services against the echoing server: journal navigation, OpenURL lookup,
 * references, collection status, chapters, special topics, courses, domain-limited search, company
 * information and related journals. connect runs before each test, reloading the shipped settings
 * and getting a new token. Every check reads back the path the request reached and the parameters
 * it carried.
 */
package com.midator.cxds.api.client.services.zhizhen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.midator.cxds.api.client.StandIn;
import com.midator.cxds.api.client.midator.DSApiClient;
import com.midator.cxds.api.client.param.impl.auth.AccessToken;
import com.midator.cxds.api.client.services.BaseService.APILINK;
import com.midator.cxds.api.client.services.BaseService.OPERATOR;
import com.midator.cxds.api.client.services.BaseService.SUBJECT;
import java.util.Collections;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ZhizhenServicesTest {

  private DSApiClient client;
  private AccessToken token;

  @BeforeEach
  void connect() throws Exception {
    client = StandIn.client();
    token = StandIn.token(client);
  }

  @Test
  void journalNavigation() throws Exception {
    NavigateService navigate = client.getNavigateService();
    String guide = APILINK.ZHIZHEN_NAVIGATE.getValue();
    String search = APILINK.ZHIZHEN_SEARCH.getValue();

    // Without a magid argument, magid is still sent, as an empty string.
    assertEquals("", StandIn.params(navigate.getNavigate("计算机", token), guide).getString("magid"));
    assertEquals("m1", StandIn.params(navigate.getNavigate("计算机", "m1", token), guide).getString("magid"));
    // Navigation info goes to the resource search path; the issue text is sent as given and no
    // filters go out when none are passed.
    JSONObject params = StandIn.params(navigate.getNavigateInfo("m1", "2013", "第1期", "title", 1, 10, token), search);
    assertEquals("第1期", params.getString("issue"));
    assertFalse(params.has("filters"));
    assertEquals("channel:1", StandIn.params(navigate.getNavigateInfo("m1", "2013", "1", "title", 1, 10,
        Collections.singletonMap("channel", "1"), token), search).getString("filters"));
  }

  @Test
  void openUrlLookup() throws Exception {
    JSONObject params = StandIn.params(client.getOpenUrlService().getOpenInfo("978-7", "题名", "作者", "出版社",
        "2013", "1", 1, "title", token), APILINK.ZHIZHEN_OPENURL.getValue());
    assertEquals("978-7", params.getString("identifier"));
    assertEquals("题名", params.getString("title"));
    assertEquals("title", params.getString("fields"));
  }

  @Test
  void references() throws Exception {
    ReferenceService references = client.getReferenceService();

    // A path without a leading slash arrives under "/"; the dxid already in its query is kept and
    // access_token is added beside it.
    JSONObject params = StandIn.params(references.getReferenceCount("rest/2.0/ref/count?dxid=5", token),
        "/rest/2.0/ref/count");
    assertEquals("5", params.getString("dxid"));
    assertEquals(token.getValue(), params.getString("access_token"));
    params = StandIn.params(references.getReferenceInfos("/ref/list", 2, token), "/ref/list");
    assertEquals("2", params.getString("page"));
    // Without a sid argument, sid goes out as an empty string; the next call passes 7.
    assertEquals("", params.getString("sid"));
    assertEquals("7", StandIn.params(references.getReferenceInfos("/ref/list", 2, 7, token), "/ref/list")
        .getString("sid"));
    // Only the path is checked for the chart.
    StandIn.params(references.getReferenceChart("/ref/chart", token), "/ref/chart");
  }

  @Test
  void collectionStatus() throws Exception {
    JSONObject params = StandIn.params(client.getCollectionService().getCollection(
        "rest/2.0/collection?docid=77&uid=3", token), APILINK.ZHIZHEN_COLLECTION.getValue());
    assertEquals("77", params.getString("docid"));
    assertEquals("3", params.getString("uid"));
    assertEquals(token.getValue(), params.getString("access_token"));
  }

  @Test
  void chapters() throws Exception {
    // The chapter id becomes the last path segment, so "c42" is requested at the chapters path
    // plus "/c42".
    StandIn.params(client.getChaptersService().searchChapters("c42", token),
        APILINK.ZHIZHEN_SEARCHCHAPTERS.getValue() + "/c42");
  }

  @Test
  void specialTopics() throws Exception {
    OperateService operate = client.getOperateService();
    // Each operator's value is appended to both the operate and content paths; the JSON data is
    // sent unchanged, and null content data goes out as an empty string.
    for (OPERATOR operator : OPERATOR.values()) {
      assertEquals("{\"id\":1}", StandIn.params(operate.specialOperate("{\"id\":1}", operator, token),
          APILINK.ZHIZHEN_OPERATOR.getValue() + operator.getValue()).getString("data"));
      assertEquals("", StandIn.params(operate.specialContent(null, operator, token),
          APILINK.ZHIZHEN_CONTENT.getValue() + operator.getValue()).getString("data"));
    }
  }

  @Test
  void coursesBySubject() throws Exception {
    for (SUBJECT subject : SUBJECT.values()) {
      // The subject's value is appended to the course path; the word goes out as sw, 2 as pages
      // and 20 as size.
      JSONObject params = StandIn.params(client.getSubjectService().getSubjectJSONObject("数学", 1, 2, 20, subject,
          token), APILINK.ZHIZHEN_COURSE.getValue() + subject.getValue());
      assertEquals("数学", params.getString("sw"));
      assertEquals("2", params.getString("pages"));
      assertEquals("20", params.getString("size"));
    }
  }

  @Test
  void domainLimitedSearch() throws Exception {
    SearchPriviewService priview = client.getSearchPriviewService();

    assertEquals("数据", StandIn.params(priview.searchDomain("数据", "title", token),
        APILINK.ZHIZHEN_SEARCHPRIVIEW_DOMAIN.getValue()).getString("q"));
    // The given URL's query is decoded before forwarding: test+user becomes "test user" and the
    // percent-encoded bytes become "单位"; fields is added.
    JSONObject params = StandIn.params(priview.goPriview("/go?username=test+user&unitname=%E5%8D%95%E4%BD%8D",
        "title", token), APILINK.ZHIZHEN_SEARCHPRIVIEW_PRIVIEW.getValue());
    assertEquals("test user", params.getString("username"));
    assertEquals("单位", params.getString("unitname"));
    assertEquals("title", params.getString("fields"));
  }

  @Test
  void companyInformation() throws Exception {
    // This reply is a JSON array whose first element is the echo.
    JSONArray reply = new JSONArray(client.getCompanyService().getCompanyInfoByName("示例公司", token));
    assertEquals("示例公司", StandIn.params(reply.get(0), APILINK.ZHIZHEN_COMPANYINFO.getValue()).getString("q"));
  }

  @Test
  void relatedJournals() throws Exception {
    JourRelatedService related = client.getJourRelatedService();
    // Extra parameters are put before the call, and limit arrives as the 3 put here.
    related.putParam("limit", "3");
    related.putAllParams(Collections.singletonMap("channel", "jour"));

    JSONObject params = StandIn.params(related.getJoursByRelated("m1", "2", "jour_related.by_classname", 2013, 0,
        10, token), APILINK.ZHIZHEN_SEARCH.getValue());
    // Related journals are searched through the resource search path, with the journal id as mags,
    // the year as sectyear and the issue as given.
    assertEquals("m1", params.getString("mags"));
    assertEquals("2013", params.getString("sectyear"));
    assertEquals("2", params.getString("issue"));
    assertEquals("3", params.getString("limit"));
    assertEquals("jour", params.getString("channel"));
  }
}
