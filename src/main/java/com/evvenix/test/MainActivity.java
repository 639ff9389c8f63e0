/*
 * Test activity for MelteviaSDK. It forwards lifecycle, activity-result and permission-result
 * events to the SDK's static hooks. It also wires buttons that each call one SDK feature with
 * hard-coded sample data. onCreate sets full-screen flags, logs a reflectively created object and
 * the signing-certificate hash, calls launchActivityOnCreate, inflates the layout, wires the
 * buttons in initView and then calls MelteviaSDK.onCreate. Layout and view ids are resolved by
 * name at runtime, so the package needs resources with exactly those names. SDK results come back
 * only as toasts or log lines, and back presses go to the SDK, which chooses the exit dialog.
 */
package com.evvenix.test;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.Toast;

import com.meltevia.achive.DialogFactory;
import com.meltevia.integrate.MelteviaSDK;
import com.meltevia.integrate.bean.CustomerServiceParam;
import com.meltevia.integrate.bean.LoginResult;
import com.meltevia.integrate.bean.PayParams;
import com.meltevia.integrate.bean.RoleParams;
import com.meltevia.integrate.bean.SocialParams;
import com.meltevia.integrate.bean.SubmitExtraDataParams;
import com.meltevia.integrate.callback.BackPressedCallBack;
import com.meltevia.integrate.callback.GameInitCallBack;
import com.meltevia.integrate.callback.GameLoginCallBack;
import com.meltevia.integrate.callback.GamePayCallBack;
import com.meltevia.integrate.callback.OpenCustomerServiceCallback;
import com.meltevia.integrate.callback.OpenPersonalCenterCallback;
import com.meltevia.integrate.callback.RegisterPushCallBack;
import com.meltevia.integrate.callback.SocialCallBack;
import com.meltevia.integrate.callback.VideoAdsCallBack;
import com.meltevia.sdk.ParsePayParams;
import com.renlara.sdk.utils.LogUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Random;

/**
 * Test activity that forwards lifecycle events to MelteviaSDK and wires one button per SDK feature.
 */
public class MainActivity extends Activity {
    /**
     * Forwards resume to the SDK after the framework's own onResume has run, so the activity is
     * fully resumed when the SDK sees it.
     */
    @Override
    protected void onResume() {
        super.onResume();
        MelteviaSDK.onResume();

    }

    /**
     * Mirrors onResume: the framework pauses first, then the SDK is told.
     */
    @Override
    protected void onPause() {
        super.onPause();
        MelteviaSDK.onPause();

    }


    @Override
    @RequiresApi(api = Build.VERSION_CODES.HONEYCOMB)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must be called before setContentView, or the framework throws; here
        // it runs well before the layout is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The immersive flags used below exist only from API 19, so older versions take a separate
        // branch.
        if(Build.VERSION.SDK_INT<Build.VERSION_CODES.KITKAT){
            getWindow().getDecorView().setSystemUiVisibility(View.GONE);
        }
        else if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT){ //19以上（4.4）使用沉浸式：

          /*
          View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY: hide navigation bars - 粘性, 必须配合
                                                 SYSTEM_UI_FLAG_IMMERSIVE_STICKY可以让应用全屏（隐藏状态栏和底部虚拟按键），
  * 并且点击应用不会自动显示 状态栏和虚拟按键，需要从特定区域滑动屏幕后，才会自动显示。滑动后，
  * 隐藏时清除SYSTEM_UI_FLAG_IMMERSIVE_STICKY标志位，否则上一次隐藏后的状态一直有效。采用SYSTEM_UI_FLAG_IMMERSIVE
  */
            //隐藏状态栏和底部虚拟按键的代码，真正实现全屏+可点击可拖动
            View decorView = getWindow().getDecorView();
            // HIDE_NAVIGATION hides the navigation bar and FULLSCREEN the status bar.
            // IMMERSIVE_STICKY lets a swipe from the edge show them briefly, after which they hide
            // again without clearing the flags.
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN |
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            decorView.setSystemUiVisibility(uiOptions);
        }
        // Any of the three checked reflection errors is only printed and startup continues.
        // Runtime exceptions from the constructor are not caught here.
        try {
            // newInstance needs an accessible no-argument constructor; the created object is only
            // logged and then dropped.
            Object o = Class.forName("com.meltevia.integrate.PocketAUser").newInstance();
            Log.e("===========", "" + o);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        }

        // For each signing certificate, logs a Base64 SHA digest. The lookup and digest errors are
        // swallowed, so a failure here never stops onCreate.
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                // A new MessageDigest per signature means each digest covers exactly one
                // certificate. "SHA" resolves to SHA-1 in standard providers.
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                // Base64.DEFAULT wraps lines and ends the string with a newline, so the logged
                // hash carries a trailing line break.
                String KeyHash = Base64.encodeToString(md.digest(), Base64.DEFAULT);
                Log.d("KeyHash:", "KeyHash: " + KeyHash);
            }
        } catch (PackageManager.NameNotFoundException | NoSuchAlgorithmException ignored) {

        }
        // The SDK gets two create hooks: this one before the layout is set, and MelteviaSDK.onCreate
        // after the buttons are wired. Keep that order when moving code.
        MelteviaSDK.launchActivityOnCreate(this, savedInstanceState);

        // getIdentifier returns 0 when no layout of that name exists, and setContentView then
        // fails with a resource-not-found exception.
        setContentView(getResources().getIdentifier("cg_test_activity", "layout", getPackageName()));


        // Must follow setContentView: findViewById searches the inflated layout, so before it
        // every button would be null.
        initView();
        MelteviaSDK.onCreate(MainActivity.this, savedInstanceState);
    }

    /**
     * Every result is passed to the SDK unfiltered after the framework handles it; the activity
     * handles no request codes itself.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        MelteviaSDK.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results are forwarded the same way, with no handling of any request code
        // here.
        MelteviaSDK.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Nothing is saved and the SDK is not notified, so state across recreation is only what the
     * framework keeps.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

    }

    /**
     * Only the framework handles configuration changes; the SDK is not told about them.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }


    /**
     * Looks up each button by resource name, then attaches a listener that builds sample
     * parameters and calls one SDK entry point. A missing id gives a null button and a
     * NullPointerException at its setOnClickListener.
     */
    public void initView() {
        Button showLoginbtn = findViewById(getResources().getIdentifier("login_view_btn", "id", getPackageName()));
        Button autoLoginBtn = findViewById(getResources().getIdentifier("login_btn", "id", getPackageName()));
        Button payBtn = findViewById(getResources().getIdentifier("pay_btn", "id", getPackageName()));
        Button personCenterBtn = findViewById(getResources().getIdentifier("person_center_btn", "id", getPackageName()));
        Button shareLinkFbBtn = findViewById(getResources().getIdentifier("share_link_fb", "id", getPackageName()));
        Button sharePicFbBtn = findViewById(getResources().getIdentifier("share_pic_fb", "id", getPackageName()));
        Button inviteFbBtn = findViewById(getResources().getIdentifier("invite_fb", "id", getPackageName()));
        Button pointBtn = findViewById(getResources().getIdentifier("point", "id", getPackageName()));
        Button customerBtn = findViewById(getResources().getIdentifier("help", "id", getPackageName()));
        Button sharePicMessageBtn = findViewById(getResources().getIdentifier("share_pic_message", "id", getPackageName()));
        Button shareLinkMessageBtn = findViewById(getResources().getIdentifier("share_link_message", "id", getPackageName()));
        Button pushBtn = findViewById(getResources().getIdentifier("push", "id", getPackageName()));
        Button adsVideoBtn = findViewById(getResources().getIdentifier("show_ads_video", "id", getPackageName()));
        // Initializes the SDK on every click, using the overload without an address. The login UI
        // opens only from initSuccess, so it never appears before init succeeds. Failure and
        // extra-info callbacks do nothing.
        showLoginbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MelteviaSDK.initSDK(MainActivity.this, new GameInitCallBack() {

                    @Override
                    public void initSuccess() {

                        // Nested inside initSuccess, so a failed init leaves the user with no
                        // login screen and no message.
                        MelteviaSDK.showLogin(MainActivity.this, 0, new GameLoginCallBack() {
                            @Override
                            public void loginSuccess(LoginResult loginResult) {
                                // Calls Toast.makeText directly, unlike the other handlers, which
                                // go through the Toast helper that posts to the UI thread.
                                Toast.makeText(MainActivity.this, "登录成功", Toast.LENGTH_SHORT).show();


                            }

                            @Override
                            public void loginFail(int type, int errorCode, String errorMsg) {

                            }
                        });
                    }

                    @Override
                    public void initFail(int errorCode, String errorMsg) {
                    }

                    @Override
                    public void exInfoBack(String exInfo) {

                    }

                    @Override
                    public void localGoodsCallback(String goods) {

                    }

                });
            }
        });
        // Uses the init overload that also takes a server base address and two string identifiers.
        // It then logs in silently instead of showing the login view.
        autoLoginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //自动登录
                MelteviaSDK.initSDK(MainActivity.this,"https://sdk-api.example/", "10008","52",new GameInitCallBack() {

                    @Override
                    public void initSuccess() {

                        // Runs only after a successful init. Both outcomes are shown through the
                        // thread-safe Toast helper.
                        MelteviaSDK.autoLogin(MainActivity.this, new GameLoginCallBack() {
                            @Override
                            public void loginSuccess(LoginResult loginResult) {
                                // Appends the user id from the result to the success text, e.g. a
                                // user id of 42 shows the success text followed by 42.
                                Toast("登录成功" + loginResult.getUserId());

                            }

                            @Override
                            public void loginFail(int type, int errorCode, String errorMsg) {
                                Toast("登录失败" + errorMsg);

                            }
                        });



                    }

                    @Override
                    public void initFail(int errorCode, String errorMsg) {

                    }

                    @Override
                    public void exInfoBack(String exInfo) {

                    }

                    @Override
                    public void localGoodsCallback(String goods) {

                    }

                });
            }
        });

        // Builds a sample order and role and logs the assembled PayParams. The order actually
        // passed to pay is parsed from the JSON strings below.
        payBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // nextInt covers the whole int range, so the test order id can be negative, e.g.
                // -1234 becomes "-1234", and repeats are possible.
                Random random = new Random();
                PayParams param = new PayParams();
                RoleParams roleParams = new RoleParams();
                // Pay way, role fields and show coin are fixed sample values.
                param.setPayWay(1);
                //订单号用随机的字符串做测试用
                param.setOrderId(String.valueOf(random.nextInt()));
                roleParams.setServerId("s227");
                roleParams.setServerName("s227");
                roleParams.setRoleId("11222445");
                roleParams.setRoleName("eward");
                roleParams.setRoleLevel("14");
                roleParams.setVipLevel(2);
                //角色基本信息
                param.setRoleParams(roleParams);
                param.setoExInfo("");
                //订单号用随机的字符串做测试用
                param.setOrderId(String.valueOf(random.nextInt()));
                param.setShowCoin(60);
                param.setProductName("测试");


                // Logs the PayParams through its toString for inspection.
                LogUtils.e("" + param.toString());

                // Order and product fields as JSON. Types are as written: count is a JSON number
                // while money and showCoin are strings, and oExInfo and gameExInfo are nested
                // objects.
                String json = "{\n" +
                        "    \"payWay\":0,\n" +
                        "    \"orderId\":\"100020202\",\n" +
                        "    \"productId\":\"1001\",\n" +
                        "    \"channelProductId\":\"1001\",\n" +
                        "    \"money\":\"1001\",\n" +
                        "    \"count\":1001,\n" +
                        "    \"coinType\":\"1001\",\n" +
                        "    \"virtualCoinType\":\"1001\",\n" +
                        "    \"productDesc\":\"钻石-快来买啊\",\n" +
                        "    \"showCoin\":\"60\",\n" +
                        "    \"oExInfo\":{\n" +
                        "        \"abs\":\"sbdc\"\n" +
                        "    },\n" +
                        "    \"gameExInfo\":{\n" +
                        "        \"abcs\":\"sbdcddd\"\n" +
                        "    }\n" +
                        "}";
                // Role and user fields as JSON, with vipLevel a number and the rest strings.
                String json_user = "{\n" +
                        "    \"serverId\":\"1001\",\n" +
                        "    \"serverName\":\"一统江湖\",\n" +
                        "    \"roleId\":\"roleid001\",\n" +
                        "    \"roleName\":\"东方教主\",\n" +
                        "    \"roleLevel\":\"60\",\n" +
                        "    \"vipLevel\":1,\n" +
                        "    \"userId\":\"1000002\"\n" +
                        "}";

                // ParsePayParams.parse combines the order JSON and the user JSON into the
                // parameters for this payment.
                MelteviaSDK.pay(MainActivity.this, ParsePayParams.parse(json, json_user), new GamePayCallBack() {
                    @Override
                    public void paySuccess(int code) {
                        // Payment callbacks may arrive off the UI thread, so each message goes
                        // through the Toast helper.
                        Toast("支付成功！");
                    }

                    @Override
                    public void payFail(int code, int errorCode, String errorMsg) {
                        // A failure shows two toasts in a row; the second carries the error code
                        // and message.
                        Toast("支付失败！");
                        Toast("errorCode:" + errorCode + "   " + errorMsg);
                    }

                    @Override
                    public void payCancel() {
                        Toast("取消支付！");
                    }
                });
            }
        });
        // Opens the personal center with a fixed string argument; the callback ignores the code
        // and extra info it receives.
        personCenterBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MelteviaSDK.openPersonalCenter(MainActivity.this, "player", new OpenPersonalCenterCallback() {
                    @Override
                    public void openPersonalCenterBack(int code, String exInfo) {

                    }
                });
            }
        });


        // The share buttons differ only in the numeric code and the fields they fill. This one
        // sets a code and a link.
        shareLinkFbBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SocialParams params = new SocialParams();
                params.setCode(7);
                params.setUrl("http://share.example/share/index.html");
                // Success and failure log the same text, so the log alone cannot tell the two
                // outcomes apart.
                MelteviaSDK.socialPlugin(MainActivity.this, params, new SocialCallBack() {
                    @Override
                    public void socialSuccess(int code) {
                        Log.e("cys", "shareLinkFb");
                    }

                    @Override
                    public void socialFail(int errorCode, String errorMsg) {
                        Log.e("cys", "shareLinkFb");
                    }
                });
            }
        });
        sharePicFbBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SocialParams params = new SocialParams();
                // Same call shape as the link share, but with a different code and a photo path
                // instead of a URL.
                params.setCode(6);
                // A fixed absolute path on local storage.
                params.setPhotoPath("/sdcard/test.png");
                MelteviaSDK.socialPlugin(MainActivity.this, params, new SocialCallBack() {
                    @Override
                    public void socialSuccess(int code) {
                        Log.e("cys", "sharePicFbSuccess");

                    }

                    @Override
                    public void socialFail(int errorCode, String errorMsg) {
                        Log.e("cys", "sharePicFbFail");
                    }
                });
            }
        });

        // This social call sends a title and description rather than a link or photo.
        inviteFbBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SocialParams params = new SocialParams();
                params.setTitle("加入我们吧");
                params.setDesc("加入我们吧");
                params.setCode(8);
                MelteviaSDK.socialPlugin(MainActivity.this, params, new SocialCallBack() {
                    @Override
                    public void socialSuccess(int code) {
                        Log.e("cys", "inviteFb");
                    }

                    @Override
                    public void socialFail(int errorCode, String errorMsg) {
                        Log.e("cys", "inviteFb");

                    }
                });
            }
        });

        // Sends five game events with one SubmitExtraDataParams object. Only the code changes
        // between calls, so all five carry the same role and exInfo. Order: 1040, 1024, 1042,
        // 1061, 1065.
        pointBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                SubmitExtraDataParams params = new SubmitExtraDataParams();
                RoleParams roleParams = new RoleParams();
                // The role object is attached first, so each getRoleParams() below returns it and
                // the setters fill the attached instance.
                params.setRoleParams(roleParams);
                params.getRoleParams().setServerId("333");
                params.getRoleParams().setVipLevel(1);
                params.setCode(1040);
                params.getRoleParams().setRoleId("20");
                params.getRoleParams().setRoleLevel("56");
                params.getRoleParams().setRoleName("hunter");
                params.getRoleParams().setServerName("RED");
                //exInfo为扩展内容
                params.setExInfo("{\n" +
                        "    \"loading\":\"20\"\n" +
                        "}");
                // The third argument is an empty string for each of the five calls.
                MelteviaSDK.gameEvent(MainActivity.this, params, "");

                // Reuses the same params object; only the code is replaced before the next call.
                params.setCode(1024);
                MelteviaSDK.gameEvent(MainActivity.this, params, "");

                params.setCode(1042);
                MelteviaSDK.gameEvent(MainActivity.this, params, "");

                params.setCode(1061);
                MelteviaSDK.gameEvent(MainActivity.this, params, "");

                params.setCode(1065);
                MelteviaSDK.gameEvent(MainActivity.this, params, "");
            }
        });

        // Fills a CustomerServiceParam with role fields. The request actually passed to
        // openCustomerService is parsed from the JSON string below.
        customerBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CustomerServiceParam param = new CustomerServiceParam();
                RoleParams roleParams = new RoleParams();
                roleParams.setRoleId("1");
                roleParams.setRoleName("cys");
                roleParams.setRoleLevel(String.valueOf(123));
                roleParams.setServerId("6");
                param.setRoleParams(roleParams);

                // Carries a type field alongside the same role and user fields used in the payment
                // sample.
                String json = "{\n" +
                        "    \"type\":\"1\",\n" +
                        "    \"serverId\":\"1001\",\n" +
                        "    \"serverName\":\"一统江湖\",\n" +
                        "    \"roleId\":\"roleid001\",\n" +
                        "    \"roleName\":\"东方教主\",\n" +
                        "    \"roleLevel\":\"60\",\n" +
                        "    \"vipLevel\":1,\n" +
                        "    \"userId\":\"1000002\"\n" +
                        "}";
                // The callback only logs errorMsg; the code and errorCode are not shown.
                MelteviaSDK.openCustomerService(MainActivity.this, CustomerServiceParam.parse(json), new OpenCustomerServiceCallback() {
                    @Override
                    public void openCustomerServiceBack(int code, int errorCode, String errorMsg) {
                        LogUtils.e(errorMsg);
                    }
                });
            }
        });

        // Fills every share field at once: code, photo, title, link and description.
        sharePicMessageBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SocialParams params = new SocialParams();
                params.setCode(11);
                // The photo path here is a web address rather than a local file path.
                params.setPhotoPath("http://i4.bvimg.com/647329/b826dacaaee1f1c0.png");
                params.setTitle("分享");
                params.setUrl("http://share.example/share/index.html");
                params.setDesc("来玩游戏吧");
                MelteviaSDK.socialPlugin(MainActivity.this, params, new SocialCallBack() {
                    @Override
                    public void socialSuccess(int code) {
                        Log.e("cys", "sharePicMessage");

                    }

                    @Override
                    public void socialFail(int errorCode, String errorMsg) {
                        Log.e("cys", "sharePicMessage");
                    }
                });
            }
        });

        // Link share with another code; success and failure again log identical text.
        shareLinkMessageBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SocialParams socialParams = new SocialParams();
                socialParams.setCode(4);
                socialParams.setUrl("http://share.example/share/index.html");
                MelteviaSDK.socialPlugin(MainActivity.this, socialParams, new SocialCallBack() {
                    @Override
                    public void socialSuccess(int code) {
                        Log.e("cys", "shareLinkMessage");

                    }

                    @Override
                    public void socialFail(int errorCode, String errorMsg) {
                        Log.e("cys", "shareLinkMessage");

                    }
                });
            }
        });


        // Registers for push with a fixed string argument. The callback has only a failure method,
        // which logs the code and message.
        pushBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MelteviaSDK.registerPush(MainActivity.this, "1", new RegisterPushCallBack() {
                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        Log.e("registerPush FAIL", "errorCode:" + errorCode + "   errorMsg:" + errorMsg);
                    }
                });

            }
        });

        // Unlike the other calls, showAdsVideo takes no activity, only an ad id string and the
        // callback.
        adsVideoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each callback only logs which stage of the video ad was reached, including a
                // no-reward outcome whose reason is not logged.
                MelteviaSDK.showAdsVideo("1001", new VideoAdsCallBack() {
                    @Override
                    public void onVideoAdDisplayed() {
                        Log.e("cys", "onVideoAdDisplayed");
                    }

                    @Override
                    public void onVideoAdReward() {
                        Log.e("cys", "onVideoAdReward");
                    }

                    @Override
                    public void onVideoAdDontReward(String reason) {
                        Log.e("cys", "onVideoAdDontReward");

                    }

                    @Override
                    public void onVideoAdClosed() {
                        Log.e("cys", "onVideoAdClosed");

                    }

                    @Override
                    public void VideoAdClicked() {
                        Log.e("cys", "VideoAdClicked");

                    }
                });
            }
        });
    }


    /**
     * Posts the toast through runOnUiThread, so SDK callbacks on background threads can show
     * messages. On the UI thread it runs at once.
     */
    public void Toast(final String msg) {

        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(MainActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });

    }


    /**
     * code 为 0 时由游戏自身弹出退出框，否则为渠道自身的退出框
     */
    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called, so back never closes the activity by itself; only
        // the SDK callback decides what happens.
        MelteviaSDK.backPressed(new BackPressedCallBack() {
            @Override
            public void backPressedCallback(int code) {
                if (code == 0) {
                    Log.e("yy", "游戏自身的退出框");

                    // Shows a two-button confirm dialog. Confirm ends the process and cancel does
                    // nothing, leaving the game running.
                    DialogFactory.showDoubleBtnDialog("您确定要退出游戏吗？", new DialogFactory.MsgDoubleCallback() {
                        @Override
                        public void confirm() {
                            // System.exit ends the process directly, so onPause, onDestroy and
                            // MelteviaSDK.onDestroy are not reached on this path.
                            System.exit(0);
                        }
                        @Override
                        public void cancel() {

                        }
                    });

                } else {
                    // For any non-zero code the activity only logs and shows nothing itself.
                    Log.e("yy", "渠道自身的退出框");
                }
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The SDK is told after the framework's onDestroy.
        MelteviaSDK.onDestroy();

    }


}
