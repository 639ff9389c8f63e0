/*
 * Lifecycle events of one rewarded video: shown, reward granted or withheld with a reason, closed
 * and clicked.
 */
package com.meltevia.integrate.callback;

/**
 * Events of a rewarded video ad shown by MelteviaSDK.showAdsVideo.
 */
public interface VideoAdsCallBack {
  void onVideoAdDisplayed();

  void onVideoAdReward();

  void onVideoAdDontReward(String reason);

  void onVideoAdClosed();

  void VideoAdClicked();
}
