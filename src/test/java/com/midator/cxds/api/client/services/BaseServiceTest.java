/*
 * Checks that getCatalogParamStr writes a filter map as key:value pairs joined by semicolons in
 * map order, with no trailing semicolon, and returns an empty string for an empty or null map.
 */
package com.midator.cxds.api.client.services;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import org.junit.jupiter.api.Test;

class BaseServiceTest {

  /**
   * An empty anonymous subclass built with null suffices here.
   */
  private final BaseService service = new BaseService(null) {
  };

  @Test
  void catalogParamsJoinAsKeyColonValueWithSemicolons() {
    Map<String, String> filters = new LinkedHashMap<>();
    filters.put("subgz", "系统工程理论");
    filters.put("columnoutinfo", "太空武器系统");

    assertEquals("subgz:系统工程理论;columnoutinfo:太空武器系统", service.getCatalogParamStr(filters));
    assertEquals("channel:1", service.getCatalogParamStr(Collections.singletonMap("channel", "1")));
    assertEquals("", service.getCatalogParamStr(Collections.<String, String>emptyMap()));
    assertEquals("", service.getCatalogParamStr(null));
  }
}
