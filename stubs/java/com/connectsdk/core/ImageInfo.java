// Stand-in for com.connectsdk.core.ImageInfo (Connect SDK, not served here): an image URL sent with
// a media item.
package com.connectsdk.core;

public class ImageInfo {
  private final String url;

  public ImageInfo(String url) {
    this.url = url;
  }

  public String getUrl() {
    return url;
  }
}
