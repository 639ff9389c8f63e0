/*
 * Process-wide holder for the account SDK's runtime state, reached through a singleton created on
 * first use. initHelper records the activity as the context and loads a config unless one was
 * installed earlier. initConfig chains the storage permission request to the init config request.
 * The getters and setters carry flags, the ad id, login settings and the image loader between
 * other SDK classes. onBackPressed shows the exit confirmation that ends the process.
 */
package com.renlara;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Process;

import com.renlara.gameEvent.bean.ConfigBean;
import com.renlara.interfaces.ParseResultCallBack;
import com.renlara.localbeans.LoginConfig;
import com.renlara.manager.Response;
import com.renlara.net.img.ImageLoader;
import com.renlara.permissions.PermissionUtils;
import com.renlara.sdk.utils.ResourceUtil;
import com.renlara.sdk.utils.interfaces.AskPermissionCallBack;

/**
 * Shared state of the account SDK: context, config, the shared Response, init and login flags,
 * the advertising id, login screen settings and the image loader.
 */
public class SDKFunctionHelper {
    private static SDKFunctionHelper instance;
    private Context context;
    private ConfigBean configBean;
    private boolean isInit;
    private boolean isLogin;
    private String adId;
    private LoginConfig loginConfig;
    private ImageLoader imageLoader;

    /**
     * Synchronized, so two threads that call it first at the same moment still create only one
     * instance.
     */
    public static synchronized SDKFunctionHelper getInstance() {
        if (instance == null) {
            instance = new SDKFunctionHelper();
        }
        return instance;
    }

    /**
     * Keeps the activity as the SDK context. A config is read from the app's config file only
     * when none was installed with setConfigBean.
     */
    public void initHelper(Activity activity) {
        // A later initHelper call with another activity replaces the context but keeps the config
        // already loaded.
        this.context = activity;
        if (configBean == null) {
            configBean = new ConfigBean(activity);
        }
    }

    /**
     * Asks for the storage permissions; callBack always gets the result, granted or not.
     */
    public void askPermission(Activity activity, AskPermissionCallBack callBack) {
        PermissionUtils.getInstance().requestPermission(activity, new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE}, callBack);
    }

    /**
     * Requests the init config once the storage permissions are granted; its result goes to
     * callBack. Nothing is reported when they are denied.
     */
    public void initConfig(Activity activity, ParseResultCallBack callBack) {
        // The activity and callBack travel inside the PermissionGrantCallback, which is the object
        // that receives the permission answer.
        askPermission(activity, new PermissionGrantCallback(this, activity, callBack));
    }

    /**
     * The same shared instance on every call.
     */
    public Response getResponse() {
        return Response.getInstance();
    }

    public Context getContext() {
        return context;
    }

    public ConfigBean getConfigBean() {
        return configBean;
    }

    public void setConfigBean(ConfigBean configBean) {
        this.configBean = configBean;
    }

    public boolean isInit() {
        return isInit;
    }

    /**
     * A plain flag with no side effects; nothing in this class checks it before other calls.
     */
    public void setInit(boolean init) {
        isInit = init;
    }

    public void setLogin(boolean login) {
        isLogin = login;
    }

    public String getAdId() {
        return adId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public LoginConfig getLoginConfig() {
        return loginConfig;
    }

    public void setLoginConfig(LoginConfig loginConfig) {
        this.loginConfig = loginConfig;
    }

    public void setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    /**
     * The channel's own exit dialog (the game is told code 1 and shows none): OK closes the game.
     */
    public void onBackPressed(final Activity activity) {
        // Labels are looked up by resource name through ResourceUtil, so the app must provide
        // string resources named back_title, back_content, back_config and back_cancel.
        new AlertDialog.Builder(activity)
                .setTitle(ResourceUtil.getStringId(activity, "back_title"))
                .setMessage(ResourceUtil.getStringId(activity, "back_content"))
                .setPositiveButton(ResourceUtil.getStringId(activity, "back_config"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // finish alone would leave the process and its SDK singletons alive;
                        // killProcess ends the whole process right after.
                        activity.finish();
                        Process.killProcess(Process.myPid());
                    }
                })
                .setNegativeButton(ResourceUtil.getStringId(activity, "back_cancel"), null)
                .show();
    }

    /**
     * Lifecycle hooks kept as no-ops, so calling them in any order has no effect.
     */
    public void onDestroy() {
    }

    public void onPause() {
    }

    public void onResume() {
    }
}
