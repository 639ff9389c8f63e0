/*
 * Static facade the game calls for lifecycle, init, login, pay, events, sharing, customer service,
 * push, ads, back key and permissions. The activity from the create hooks is kept in a static
 * field that lifeCycle, showAdsVideo, backPressed and getActivity read, so a create hook must come
 * first. The settings from getData are built once and shared. Facebook dialogs return their
 * results only through onActivityResult, which feeds the shared callback manager. Callbacks for
 * login, pay, the account screen and permissions are stored in SDKHelper before each request
 * starts, so the answer can find them.
 */
package com.meltevia.integrate;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.GameRequestContent;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.GameRequestDialog;
import com.facebook.share.widget.ShareDialog;
import com.meltevia.integrate.bean.CustomerServiceParam;
import com.meltevia.integrate.bean.PayParams;
import com.meltevia.integrate.bean.RoleParams;
import com.meltevia.integrate.bean.SocialParams;
import com.meltevia.integrate.bean.SubmitExtraDataParams;
import com.meltevia.integrate.callback.AskPermissionCallBack;
import com.meltevia.integrate.callback.BackPressedCallBack;
import com.meltevia.integrate.callback.GameInitCallBack;
import com.meltevia.integrate.callback.GameLoginCallBack;
import com.meltevia.integrate.callback.GamePayCallBack;
import com.meltevia.integrate.callback.MakeOrderCallBack;
import com.meltevia.integrate.callback.OpenCustomerServiceCallback;
import com.meltevia.integrate.callback.OpenPersonalCenterCallback;
import com.meltevia.integrate.callback.RegisterPushCallBack;
import com.meltevia.integrate.callback.SocialCallBack;
import com.meltevia.integrate.callback.VideoAdsCallBack;
import com.meltevia.integrate.helper.GameEventHelper;
import com.meltevia.integrate.helper.LifeCycleHelper;
import com.meltevia.integrate.helper.LoginHelper;
import com.meltevia.integrate.helper.PayHelper;
import com.meltevia.integrate.helper.SDKHelper;
import com.meltevia.integrate.interfaces.BackCallBack;
import com.meltevia.integrate.interfaces.InitCallBack;
import com.renlara.SDKFunctionHelper;
import com.renlara.gameEvent.bean.SDKConfigData;
import com.renlara.localbeans.LoginConfig;
import com.renlara.localbeans.UserInfo;
import com.renlara.permissions.PermissionUtils;
import com.renlara.push.EvveNixPush;
import com.renlara.push.bean.Notifier;
import com.renlara.push.bean.PushRegisterBean;
import com.renlara.push.interfaces.AbsPushCallback;
import com.renlara.push.interfaces.DefaultPushCallback;
import com.renlara.router.helper.PayCallAccountHelper;
import com.renlara.router.service.IOpenPersonalCenterCallBack;
import com.renlara.sdk.account.manager.PlatformManager;
import com.renlara.sdk.account.ui.BindAccountActivity;

import java.io.File;

import standin.ads.RewardedVideo;

/**
 * The game's entry point. Each call is handed on to the integration helpers (lifecycle, login,
 * pay, game events) and through them to the platform; results come back through the callbacks the
 * game passes, which SDKHelper keeps.
 */
public class MelteviaSDK {
  private static final String TAG = "PocketSDK";
  /**
   * Null until launchActivityOnCreate or onCreate runs; each later create hook replaces it, and
   * all activity-less calls then use the new one.
   */
  private static Activity activity;
  /**
   * Cache behind getData, built under the class lock; initSDK with a URL writes into this same
   * instance.
   */
  private static SDKConfigData configData;
  /**
   * Shared by every ShareDialog and GameRequestDialog that socialPlugin opens; it only hears their
   * results when the game forwards onActivityResult.
   */
  private static final CallbackManager facebookCallbackManager = CallbackManager.Factory.create();

  /**
   * The activity given to the create hooks; calls that take no activity use it.
   */
  public static Activity getActivity() {
    return activity;
  }

  private static LifeCycleHelper lifeCycle() {
    // The helper arguments are rebuilt from the stored activity on every call; while no activity
    // is set, both are null.
    return LifeCycleHelper.getInstance(activity == null ? null : activity.getApplication(), activity);
  }

  public static void launchActivityOnCreate(Activity mainActivity, Bundle savedInstanceState) {
    activity = mainActivity;
    // Only stores the activity and fetches the helper; the helper's onCreate is not run here.
    lifeCycle();
  }

  public static void onCreate(Activity mainActivity, Bundle savedInstanceState) {
    // Stored before lifeCycle() so the helper receives this activity rather than an older one.
    activity = mainActivity;
    lifeCycle().onCreate(mainActivity, savedInstanceState);
  }

  public static void onResume() {
    lifeCycle().onResume();
  }

  public static void onPause() {
    lifeCycle().onPause();
  }

  public static void onDestroy() {
    lifeCycle().onDestroy();
  }

  public static void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Every result goes to the lifecycle helper, the platform and Facebook in that order, whatever
    // the request code; each one decides for itself whether the code is its own.
    lifeCycle().onActivityResult(requestCode, resultCode, data);
    PlatformManager.getInstance().onActivityResult(requestCode, resultCode, data);
    facebookCallbackManager.onActivityResult(requestCode, resultCode, data);
  }

  /**
   * Answers of the permission prompt; the platform hands them to PermissionUtils, which answers
   * requestPermission.
   */
  public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    PlatformManager.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
  }

  /**
   * The integration settings: every application meta-data entry of the manifest, as a string.
   * Read once and kept, so values put here later (initSDK with a URL) stay for every reader.
   */
  public static synchronized SDKConfigData getData(Context context) {
    // With no cache and a null context this returns null; once built, later contexts are ignored.
    if (configData == null && context != null) {
      SDKConfigData data = new SDKConfigData();
      try {
        ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
        if (info.metaData != null) {
          for (String key : info.metaData.keySet()) {
            // Every value becomes text: an integer entry 123 becomes "123", a boolean true becomes
            // "true".
            data.put(key, String.valueOf(info.metaData.get(key)));
          }
        }
      } catch (PackageManager.NameNotFoundException e) {
        // Even after this failure the empty data is cached, so the lookup is not retried.
        e.printStackTrace();
      }
      configData = data;
    }
    return configData;
  }

  /**
   * Init failures carry code -1; an init that throws (for example on the hidden config) is
   * reported as a failure with the exception text.
   */
  public static void initSDK(Activity mainActivity, final GameInitCallBack callBack) {
    try {
      // initSuccess and initFail only come through the lifecycle helper's callback or the catch
      // below.
      lifeCycle().initSDK(mainActivity, new InitCallBack() {
        @Override
        public void success() {
          callBack.initSuccess();
        }

        @Override
        public void fail() {
          callBack.initFail(-1, "init fail");
        }
      });
    } catch (RuntimeException e) {
      Log.e(TAG, "init stopped: " + e);
      callBack.initFail(-1, String.valueOf(e));
    }
  }

  /**
   * Init against a given SDK server: the URL and app id go into the settings as sdk_client_url and
   * meta_thirdAppId, where LifeCycleHelper reads them. The package id has no reader there.
   */
  public static void initSDK(Activity mainActivity, String sdkUrl, String appId, String packageId, GameInitCallBack callBack) {
    // getData builds the cache from this activity if needed, so both values land in the shared
    // instance before initSDK reads it.
    getData(mainActivity).put("sdk_client_url", sdkUrl);
    getData(mainActivity).put("meta_thirdAppId", appId);
    initSDK(mainActivity, callBack);
  }

  public static void showLogin(Activity mainActivity, int type, GameLoginCallBack callBack) {
    // Stored before the login starts, so a result that comes back at once still finds the game's
    // callback.
    SDKHelper.setLoginCallBack(callBack);
    LoginHelper.getInstance().showLogin(mainActivity, type);
  }

  public static void autoLogin(Activity mainActivity, GameLoginCallBack callBack) {
    SDKHelper.setLoginCallBack(callBack);
    LoginHelper.getInstance().autoLogin(mainActivity);
  }

  public static void pay(Activity mainActivity, PayParams payParams, GamePayCallBack callBack) {
    // Stored before the payment starts, for the same reason as in login.
    SDKHelper.setPayCallBack(callBack);
    PayHelper.getInstance().pay(mainActivity, payParams);
  }

  /**
   * The game makes its own order id, so its order is handed on as it is.
   */
  public static void makeOrder(Activity mainActivity, PayParams payParams, MakeOrderCallBack callBack) {
    // Answers at once on the calling thread without contacting the platform, so orderId must
    // already be set by the game.
    callBack.makeOrderSuccess(payParams);
  }

  /**
   * An empty exInfo argument falls back to the params' own exInfo, so every event carries it.
   */
  public static void gameEvent(Activity mainActivity, SubmitExtraDataParams params, String exInfo) {
    GameEventHelper.getInstance().gameEvent(mainActivity, params, TextUtils.isEmpty(exInfo) ? params.getExInfo() : exInfo);
  }

  /**
   * Opens the account screen. When it closes, the router callback reports 0 if the account's bind
   * state changed, otherwise 1.
   */
  public static void openPersonalCenter(Activity mainActivity, String type, OpenPersonalCenterCallback callback) {
    SDKHelper.setOpenPersonalCenterCallback(callback);
    // Registered before the screen opens, so onDismiss below finds it; type 0 becomes "account has
    // changed " and any other value "account no change".
    PayCallAccountHelper.getInstance().setOpenPersonalCenterCallBack(new IOpenPersonalCenterCallBack() {
      @Override
      public void onSuccess(int type) {
        SDKHelper.openPersonalCenterCallback(type, type == 0 ? "account has changed " : "account no change");
      }
    });
    // Taken before the screen shows and compared on dismiss: 0 before and 1 after reports 0; 0
    // both times reports 1.
    final int bindState = bindState();
    BindAccountActivity screen = new BindAccountActivity(mainActivity);
    screen.setOnDismissListener(new DialogInterface.OnDismissListener() {
      @Override
      public void onDismiss(DialogInterface dialog) {
        IOpenPersonalCenterCallBack routerCallBack = PayCallAccountHelper.getInstance().getOpenPersonalCenterCallBack();
        if (routerCallBack != null) {
          // A user who logs in while the screen is open turns -1 into a real bind state, which
          // also counts as a change.
          routerCallBack.onSuccess(bindState() != bindState ? 0 : 1);
        }
      }
    });
    screen.show();
  }

  private static int bindState() {
    UserInfo userInfo = SDKFunctionHelper.getInstance().getResponse().getUserInfo();
    // -1 stands for no user info.
    return userInfo == null ? -1 : userInfo.getBindState();
  }

  /**
   * A Facebook dialog's result as the game's social callback for code.
   */
  private static <T> FacebookCallback<T> socialResult(final int code, final SocialCallBack callBack) {
    // Success reports the request's own code; a cancel reports -2 with "cancel"; an error reports
    // -1 with Facebook's message.
    return new FacebookCallback<T>() {
      @Override
      public void onSuccess(T result) {
        callBack.socialSuccess(code);
      }

      @Override
      public void onCancel() {
        callBack.socialFail(-2, "cancel");
      }

      @Override
      public void onError(FacebookException error) {
        callBack.socialFail(-1, error.getMessage());
      }
    };
  }

  /**
   * Codes 7 (link), 6 (local picture) and 8 (invite) go through Facebook; 4 (link) and 11 (picture
   * URL with title and text) through the system share sheet.
   */
  public static void socialPlugin(Activity mainActivity, final SocialParams params, final SocialCallBack callBack) {
    final int code = params.getCode();
    switch (code) {
      case 7:
      case 6:
        ShareDialog shareDialog = new ShareDialog(mainActivity);
        // The type argument is written out because socialResult takes no argument it could be
        // inferred from.
        shareDialog.registerCallback(facebookCallbackManager, MelteviaSDK.<Sharer.Result>socialResult(code, callBack));
        if (code == 7) {
          shareDialog.show(new ShareLinkContent.Builder().setContentUrl(Uri.parse(params.getUrl())).build());
        } else {
          // photoPath must be a local file path; it is turned into a file URI for the photo.
          SharePhoto photo = new SharePhoto.Builder().setImageUrl(Uri.fromFile(new File(params.getPhotoPath()))).build();
          shareDialog.show(new SharePhotoContent.Builder().addPhoto(photo).build());
        }
        break;
      case 8:
        GameRequestDialog requestDialog = new GameRequestDialog(mainActivity);
        requestDialog.registerCallback(facebookCallbackManager, MelteviaSDK.<GameRequestDialog.Result>socialResult(code, callBack));
        requestDialog.show(new GameRequestContent.Builder().setTitle(params.getTitle()).setMessage(params.getDesc()).build());
        break;
      case 4:
      case 11:
        // A null URL becomes the text "null". For code 11 with title T, desc D, path p and URL u,
        // the text becomes "T\nD\np\nu".
        StringBuilder text = new StringBuilder(String.valueOf(params.getUrl()));
        if (code == 11) {
          text.insert(0, params.getTitle() + "\n" + params.getDesc() + "\n" + params.getPhotoPath() + "\n");
        }
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, params.getTitle());
        send.putExtra(Intent.EXTRA_TEXT, text.toString());
        try {
          mainActivity.startActivity(Intent.createChooser(send, params.getTitle()));
          // Success is reported as soon as the chooser opens, not when the user finishes sharing.
          callBack.socialSuccess(code);
        } catch (ActivityNotFoundException e) {
          callBack.socialFail(-1, String.valueOf(e.getMessage()));
        }
        break;
      default:
        // Any other code, such as 5, fails at once with nothing shown.
        callBack.socialFail(-1, "unsupported code " + code);
        break;
    }
  }

  /**
   * Opens the customer service page from the init config (cs_url) with the role values as query
   * parameters. Success reports (0, 0, url).
   */
  public static void openCustomerService(Activity mainActivity, CustomerServiceParam param, OpenCustomerServiceCallback callback) {
    LoginConfig loginConfig = SDKFunctionHelper.getInstance().getLoginConfig();
    // The message tells which check failed; a missing config and an empty cs_url share one
    // message.
    if (param == null || loginConfig == null || TextUtils.isEmpty(loginConfig.getCs_url())) {
      callback.openCustomerServiceBack(1, -1, param == null ? "param is null" : "customer service url not configured");
      return;
    }
    RoleParams role = param.getRoleParams();
    // The values are added as encoded query parameters, and vipLevel is turned back into text.
    Uri uri = Uri.parse(loginConfig.getCs_url()).buildUpon()
        .appendQueryParameter("type", param.getType())
        .appendQueryParameter("serverId", role.getServerId())
        .appendQueryParameter("serverName", role.getServerName())
        .appendQueryParameter("roleId", role.getRoleId())
        .appendQueryParameter("roleName", role.getRoleName())
        .appendQueryParameter("roleLevel", role.getRoleLevel())
        .appendQueryParameter("vipLevel", String.valueOf(role.getVipLevel()))
        .appendQueryParameter("userId", role.getUserId())
        .build();
    try {
      mainActivity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
      // Success is reported once the view intent starts; both failure paths report (1, -1,
      // message).
      callback.openCustomerServiceBack(0, 0, uri.toString());
    } catch (ActivityNotFoundException e) {
      callback.openCustomerServiceBack(1, -1, String.valueOf(e.getMessage()));
    }
  }

  /**
   * Registers the logged-in user for push with the push settings (pushAddress, pushClientKey,
   * pushId, pushChannel); source is the game's value ("1" is Android).
   */
  public static void registerPush(Activity mainActivity, String source, final RegisterPushCallBack callBack) {
    UserInfo userInfo = SDKFunctionHelper.getInstance().getResponse().getUserInfo();
    // A user must be logged in; the game user id becomes the push open id.
    if (userInfo == null) {
      callBack.onFail(-1, "not logged in");
      return;
    }
    SDKConfigData data = getData(mainActivity);
    PushRegisterBean bean = new PushRegisterBean();
    bean.setOpenId(userInfo.getGameUserId());
    // The four push values come from the manifest settings cached by getData.
    bean.setPushAddress(data.getValue("pushAddress"));
    bean.setPushClientKey(data.getValue("pushClientKey"));
    bean.setPushId(data.getValue("pushId"));
    bean.setPushChannel(data.getValue("pushChannel"));
    bean.setSource(source);
    bean.setExInfo("");
    EvveNixPush.getInstance().registerPush(mainActivity, bean, false, new AbsPushCallback() {
      @Override
      public void onRegisterFail(String error) {
        // Only failure reaches callBack here; no success call is made from this method.
        callBack.onFail(-1, error);
      }

      @Override
      public void onMessageReceived(Context context, Notifier notifier) {
        // Incoming messages are handed to a new DefaultPushCallback each time.
        new DefaultPushCallback().onMessageReceived(context, notifier);
      }
    });
  }

  /**
   * Plays a rewarded video over the game's activity.
   */
  public static void showAdsVideo(String adUnitId, final VideoAdsCallBack callBack) {
    // The stored activity is used, so a create hook must have run before this call.
    RewardedVideo.show(activity, adUnitId, new RewardedVideo.Listener() {
      @Override
      public void onDisplayed() {
        callBack.onVideoAdDisplayed();
      }

      @Override
      public void onRewarded() {
        callBack.onVideoAdReward();
      }

      @Override
      public void onNotRewarded(String reason) {
        callBack.onVideoAdDontReward(reason);
      }

      @Override
      public void onClosed() {
        callBack.onVideoAdClosed();
      }
    });
  }

  public static void backPressed(final BackPressedCallBack callBack) {
    // Exits through the stored activity and passes the helper's code on unchanged.
    lifeCycle().exit(activity, new BackCallBack() {
      @Override
      public void onResult(int code) {
        callBack.backPressedCallback(code);
      }
    });
  }

  /**
   * The result arrives through callBack: at once when nothing needs asking, otherwise from
   * onRequestPermissionsResult.
   */
  public static void requestPermission(Activity mainActivity, int requestCode, String[] permissions, AskPermissionCallBack callBack) {
    // Stored before asking, so an answer that comes back at once still finds it.
    SDKHelper.setAskPermissionCallBack(callBack);
    PermissionUtils.getInstance().requestPermission(mainActivity, requestCode, permissions);
  }
}
