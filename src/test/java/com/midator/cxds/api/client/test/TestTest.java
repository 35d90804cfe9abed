/*
 * Runs the example program with standard output captured and checks the printed token line and the
 * expert search and navigation replies.
 */
package com.midator.cxds.api.client.test;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.midator.cxds.api.client.StandIn;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import org.junit.jupiter.api.Test;

class TestTest {

  @Test
  void exampleRunPrintsTheTokenAndBothAnswers() throws Exception {
    // Starts the echoing server so the example's requests are answered.
    StandIn.settings();
    PrintStream out = System.out;
    ByteArrayOutputStream printed = new ByteArrayOutputStream();
    System.setOut(new PrintStream(printed, true, "UTF-8"));
    try {
      com.midator.cxds.api.client.test.Test.main(new String[0]);
    } finally {
      System.setOut(out);
    }
    String text = printed.toString("UTF-8");
    // The first line must carry a 36-character token of lowercase hex digits and hyphens; (?s)
    // lets .* span the remaining lines.
    assertTrue(text.matches("(?s)用户token名称：access_token  token值：[0-9a-f-]{36}\n.*"), text);
    assertTrue(text.contains("专业检索页：{\"path\":\"/rest/2.0/search\""), text);
    assertTrue(text.contains("\"advq\":\"A=张三|\\\"san zhang\\\" AND O=\\\"示例大学\\\"\""), text);
    assertTrue(text.contains("导航信息：{\"path\":\"/rest/2.0/search\""), text);
    assertTrue(text.contains("\"mags\":\"ea15bb11cfca2424216ab5e455f71ffe\""), text);
  }
}
