/*
 * Connects the host's lifecycle and init calls to EvveNixPlatform and the network-check manager.
 * The singleton keeps the application and activity from the call that created it, and the
 * network-check code uses them. initSDK sets debug logging, sets up network checking from config
 * values, and installs a ConfigBean when a client URL is configured. It then starts platform init
 * and passes the outcome on to the host InitCallBack. Pause, resume, destroy, application create
 * and exit are forwarded; the other hooks do nothing.
 */
package com.meltevia.integrate.helper;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.meltevia.integrate.MelteviaSDK;
import com.meltevia.integrate.interfaces.BackCallBack;
import com.meltevia.integrate.interfaces.InitCallBack;
import com.meltevia.integrate.interfaces.LifeCycleInterface;
import com.renlara.SDKFunctionHelper;
import com.renlara.gameEvent.EvveNixGameEventPlatform;
import com.renlara.localbeans.PayResultBean;
import com.renlara.netcheck.NetCheckManager;
import com.renlara.gameEvent.bean.ConfigBean;
import com.renlara.sdk.account.EvveNixPlatform;
import com.renlara.sdk.account.EvveNixPlatformApplication;
import com.renlara.sdk.utils.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Forwards lifecycle hooks to EvveNixPlatform. Hooks with empty bodies do nothing.
 */
public class LifeCycleHelper implements LifeCycleInterface {
  /**
   * Set only by the constructor. Config lookups and NetCheckManager calls in initNetCheckSDK and
   * onDestroy depend on application and activity.
   */
  private Application application;
  private static LifeCycleHelper instance;
  private Activity activity;

  /**
   * The arguments matter only on the call that creates the instance. Later calls return the
   * existing object with its original application and activity.
   */
  public static LifeCycleHelper getInstance(Application application, Activity activity) {
    if (instance == null) {
      synchronized (LifeCycleHelper.class) {
        instance = new LifeCycleHelper(application, activity);
      }
    }
    return instance;
  }

  private LifeCycleHelper(Application application, Activity activity) {
    this.application = application;
    this.activity = activity;
  }

  @Override
  public void onCreate(Activity mainActivity, Bundle savedInstanceState) {

  }

  @Override
  public void onPause() {
    EvveNixPlatform.onPause();
  }

  @Override
  public void onStart() {

  }

  @Override
  public void onRestart() {

  }

  @Override
  public void onResume() {
    EvveNixPlatform.onResume();
  }

  @Override
  public void onNewIntent(Intent intent) {

  }

  @Override
  public void onStop() {

  }

  @Override
  public void onDestroy() {
    // Destroys the NetCheckManager obtained for the stored activity before telling the platform
    // the activity is destroyed.
    NetCheckManager.getInstance(activity).destroy();
    EvveNixPlatform.onDestory();
  }

  @Override
  public void applicationOnCreate(Application mainApplication) {
    // A null application skips every step. The event platform's debug flag is set to false before
    // the platform application is initialized and its router set up.
    if (mainApplication != null) {
      EvveNixGameEventPlatform.getInstance(mainApplication).setDebug(false);
      EvveNixPlatformApplication.getInstance().init(mainApplication);
      EvveNixPlatformApplication.getInstance().initRouter(mainApplication);
    }
  }

  @Override
  public void activityAttachBaseContext(Context context) {

  }

  @Override
  public void applicationAttachBaseContext(Context base) {

  }

  @Override
  public void applicationInit(Application mainApplication) {

  }

  @Override
  public void applicationOnConfigurationChanged(Configuration newConfig) {

  }

  @Override
  public void activityOnConfigurationChanged(Configuration newConfig) {

  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
  }

  /**
   * Reports result 1 right after forwarding the back press, without waiting for the platform.
   * callBack must be non-null.
   */
  public void exit(Activity activity, final BackCallBack callBack) {
    Log.e("exit", "exit");
    EvveNixPlatform.onBackPressed(activity);
    callBack.onResult(1);
  }

  /**
   * Returns without initializing or registering anything when the key or secret is empty, or when
   * no application was captured.
   */
  private void initNetCheckSDK() {
    String appKey = MelteviaSDK.getData(activity).getValue("UCConfigAppKey");
    String appSecret = MelteviaSDK.getData(activity).getValue("UCConfigAppSecret");

    if (TextUtils.isEmpty(appKey) || TextUtils.isEmpty(appSecret) || application == null) {
      return;
    }

    NetCheckManager.getInstance(application).init(appKey, appSecret);

    // The expected shape is {"ips":[...],"params":[{...},...]}. All params objects are flattened
    // into one map, and later keys overwrite earlier ones. For example,
    // [{"a":"1"},{"a":"2","b":"3"}] gives {a=2, b=3}.
    String data = MelteviaSDK.getData(activity).getValue("UCConfigCustomData");
    List<String> ipList = new ArrayList<>();
    Map<String, String> map = new HashMap<>();
    try {
      if (!TextUtils.isEmpty(data)) {
        JSONObject jsonObject = new JSONObject(data);
        if (jsonObject.has("ips")) {
          JSONArray jsonIps = jsonObject.getJSONArray("ips");
          for (int i = 0; i < jsonIps.length(); i++) {
            ipList.add(jsonIps.getString(i));
          }
        }
        if (jsonObject.has("params")) {
          JSONArray jsonParams = jsonObject.getJSONArray("params");
          for (int i = 0; i < jsonParams.length(); i++) {
            JSONObject object = jsonParams.getJSONObject(i);

            Iterator<String> iterator = object.keys();
            while (iterator.hasNext()) {
              String key = iterator.next();

              map.put(key, object.getString(key));
            }
          }
        }
      }
    } catch (Exception e) {
      // A parse error keeps whatever was collected before it, and registration still goes ahead.
      e.printStackTrace();
    }
    // Runs even when the custom data is empty, in which case it passes an empty list and an empty
    // map.
    NetCheckManager.getInstance(activity).setCustomData(ipList, map);
    NetCheckManager.getInstance(activity).register();

  }

  public void initSDK(Activity mainActivity, final InitCallBack callBack) {
    // Only the exact string "1" turns debug logging on; any other value or missing data turns it
    // off.
    if (MelteviaSDK.getData(mainActivity) != null && "1".equals(MelteviaSDK.getData(mainActivity).getValue("isDebug"))) {
      LogUtils.isDebug = true;
    } else {
      LogUtils.isDebug = false;
    }
    // Network checking is set up before platform init begins.
    initNetCheckSDK();

    // The ConfigBean is replaced only when "sdk_client_url" is set. Otherwise the existing config
    // is left as it is.
    if (MelteviaSDK.getData(mainActivity) != null && MelteviaSDK.getData(mainActivity).getValue("sdk_client_url") != null) {
      LogUtils.e("动态配置的SDKURL " + MelteviaSDK.getData(mainActivity).getValue("sdk_client_url"));
      ConfigBean configBean = new ConfigBean(mainActivity);
      configBean.setGameUrl(MelteviaSDK.getData(mainActivity).getValue("sdk_client_url"));
      if (MelteviaSDK.getData(mainActivity).getValue("meta_thirdAppId") != null) {
        configBean.setAppId(Integer.parseInt(MelteviaSDK.getData(mainActivity).getValue("meta_thirdAppId")));
      }

      SDKFunctionHelper.getInstance().setConfigBean(configBean);
    }
    EvveNixPlatform.initSDK(mainActivity, new com.renlara.interfaces.InitCallBack() {
      @Override
      public void initSuccess() {
        callBack.success();
      }

      @Override
      public void initFail(String msg) {
        // The platform's failure message is dropped; the host callback gets no details.
        callBack.fail();
      }

      @Override
      public void initCheckOrderSuccess(PayResultBean payResultBean) {

      }

      @Override
      public void registerAccount(String userId) {

      }

      // A switch request from the platform is sent to SDKHelper.doSwitch with true.
      @Override
      public void doSwitch() {
        SDKHelper.doSwitch(true);
      }
    });
  }
}
