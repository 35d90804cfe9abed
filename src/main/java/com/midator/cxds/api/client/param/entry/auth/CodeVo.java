/*
 * Carries the three values of the code parameter: an msign number, the user's IP text and the user
 * id, set once by the constructor and only read after that.
 */
package com.midator.cxds.api.client.param.entry.auth;

/**
 * ClassName: CodeVo <br/>Function: 参数 code 的内容：msign、用户ip、用户id. <br/>
 */
public class CodeVo {

  private Integer msign;
  private String userip;
  private Integer userid;

  public CodeVo(Integer msign, String userip, Integer userid) {
    this.msign = msign;
    this.userip = userip;
    this.userid = userid;
  }

  public Integer getMsign() {
    return msign;
  }

  public String getUserip() {
    return userip;
  }

  public Integer getUserid() {
    return userid;
  }

}
