package com.midator.cxds.api.client.midator;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.midator.cxds.api.client.DSApiConfig;
import com.midator.cxds.api.client.StandIn;
import com.midator.cxds.api.client.services.BaseService;
import com.midator.cxds.api.client.services.zhizhen.SearchService;
import java.util.Map;
import org.junit.jupiter.api.Test;

class DSApiClientTest {

  @Test
  void clientHoldsTheSettingsOfTheFileOrOfTheMap() throws Exception {
    Map<String, String> settings = StandIn.settings();
    settings.put("dsAppID", "other-app");
    settings.put("zzSearchPort", "");
    DSApiClient.getInstance(settings);
    assertEquals("other-app", DSApiConfig.getDsAppID());
    assertEquals("80", DSApiConfig.getZzSearchPort());

    DSApiClient.getInstance();
    assertEquals("sample-app", DSApiConfig.getDsAppID());
    assertEquals("sample-secret", DSApiConfig.getDsApiSecret());
    assertEquals("http://localhost", DSApiConfig.getZzSearchDomain());
    assertEquals("18731", DSApiConfig.getZzSearchPort());
    assertEquals("1", DSApiConfig.getDsAppUintid());

    settings.remove("dsAppID");
    assertThrows(RuntimeException.class, () -> DSApiClient.getInstance(settings));
  }

  @Test
  void serviceByClassNameWorksWithTheClientsInvoker() throws Exception {
    DSApiClient client = StandIn.client();
    BaseService service = client.getService(SearchService.class.getName());

    String reply = ((SearchService) service).getBriefSearchJson("题名", StandIn.token(client));
    assertEquals("题名", StandIn.params(reply, BaseService.APILINK.ZHIZHEN_BRIEFSEARCH.getValue()).getString("q"));
  }
}
