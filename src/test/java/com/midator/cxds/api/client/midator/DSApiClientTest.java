/*
 * Checks where DSApiClient takes its settings, from a map or from sdkconfig.properties on the
 * classpath even under a directory with a space in its path, and that a service made by class name
 * works. Settings are held statically in DSApiConfig, so each getInstance call replaces what the
 * last one set.
 */
package com.midator.cxds.api.client.midator;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.midator.cxds.api.client.DSApiConfig;
import com.midator.cxds.api.client.StandIn;
import com.midator.cxds.api.client.services.BaseService;
import com.midator.cxds.api.client.services.zhizhen.SearchService;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import org.json.JSONObject;
import org.junit.jupiter.api.Test;

class DSApiClientTest {

  @Test
  void clientHoldsTheSettingsOfTheFileOrOfTheMap() throws Exception {
    Map<String, String> settings = StandIn.settings();
    settings.put("dsAppID", "other-app");
    // An empty port falls back to "80", as the assertion below shows.
    settings.put("zzSearchPort", "");
    DSApiClient.getInstance(settings);
    assertEquals("other-app", DSApiConfig.getDsAppID());
    assertEquals("80", DSApiConfig.getZzSearchPort());

    // Reloading from the file restores the shipped values over those the map set.
    DSApiClient.getInstance();
    assertEquals("sample-app", DSApiConfig.getDsAppID());
    assertEquals("sample-secret", DSApiConfig.getDsApiSecret());
    assertEquals("http://localhost", DSApiConfig.getZzSearchDomain());
    assertEquals("18731", DSApiConfig.getZzSearchPort());
    assertEquals("1", DSApiConfig.getDsAppUintid());

    settings.remove("dsAppID");
    // Without dsAppID the map is refused with a RuntimeException.
    assertThrows(RuntimeException.class, () -> DSApiClient.getInstance(settings));
  }

  @Test
  void settingsFileIsReadFromAClasspathRootWhosePathHasSpaces() throws Exception {
    Path root = Files.createDirectories(Files.createTempDirectory("sdk").resolve("dir with space"));
    Files.write(root.resolve("sdkconfig.properties"), "dsAppID=spaced-app\ndsApiSecret=s\n".getBytes("UTF-8"));
    // root is listed first, so its settings file is found before any other; the other two entries
    // supply the client's classes and the JSON library.
    URL[] path = {root.toUri().toURL(), DSApiClient.class.getProtectionDomain().getCodeSource().getLocation(),
        JSONObject.class.getProtectionDomain().getCodeSource().getLocation()};
    Thread thread = Thread.currentThread();
    ClassLoader context = thread.getContextClassLoader();
    // With a null parent, DSApiClient and DSApiConfig are loaded again with their own static
    // state, which the test reaches by reflection.
    try (URLClassLoader loader = new URLClassLoader(path, null)) {
      thread.setContextClassLoader(loader);
      loader.loadClass(DSApiClient.class.getName()).getMethod("getInstance").invoke(null);
      assertEquals("spaced-app", loader.loadClass(DSApiConfig.class.getName()).getMethod("getDsAppID").invoke(null));
    } finally {
      thread.setContextClassLoader(context);
    }
  }

  @Test
  void serviceByClassNameWorksWithTheClientsInvoker() throws Exception {
    DSApiClient client = StandIn.client();
    BaseService service = client.getService(SearchService.class.getName());

    String reply = ((SearchService) service).getBriefSearchJson("题名", StandIn.token(client));
    assertEquals("题名", StandIn.params(reply, BaseService.APILINK.ZHIZHEN_BRIEFSEARCH.getValue()).getString("q"));
  }
}
