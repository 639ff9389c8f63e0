/*
 * Social action input read by MelteviaSDK.socialPlugin.
 */
package com.meltevia.integrate.bean;

/**
 * A social action: the code selects it (7 link, 6 picture, 8 invite through Facebook; 4 link,
 * 11 picture through the system share), the other fields are its content.
 */
public class SocialParams {
  private int code;
  /**
   * Used as the Facebook link for code 7 and as the last line of the shared text for codes 4 and
   * 11.
   */
  private String url;
  /**
   * For code 6 it must be a local file path; for code 11 it is only printed into the shared text.
   */
  private String photoPath;
  private String title;
  private String desc;

  public int getCode() {
    return code;
  }

  public void setCode(int code) {
    this.code = code;
  }

  public String getUrl() {
    return url;
  }

  public void setUrl(String url) {
    this.url = url;
  }

  public String getPhotoPath() {
    return photoPath;
  }

  public void setPhotoPath(String photoPath) {
    this.photoPath = photoPath;
  }

  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public String getDesc() {
    return desc;
  }

  public void setDesc(String desc) {
    this.desc = desc;
  }
}
