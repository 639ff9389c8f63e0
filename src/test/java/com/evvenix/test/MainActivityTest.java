/*
 * Drives the app's MainActivity under Robolectric: each test opens the app with Start.openApp,
 * presses buttons by their resource id names, runs the main looper, then checks toasts, dialogs,
 * log lines, started intents and the requests SdkServer recorded. The server's request log is not
 * cleared by this class, so setUp snapshots the count for each watched path and sent() returns
 * only what came after. Work that finishes off the main thread is waited for with TestSdk.await,
 * which polls a condition up to a limit. Tests that need a signed-in user call loginAsGuest first,
 * before pressing event, help, push or ad buttons.
 */
package com.evvenix.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.widget.Button;
import android.widget.GridView;

import com.evvenix.unityinterface.WartuneApplication;
import com.facebook.AccessToken;
import com.meltevia.integrate.MelteviaSDK;
import com.meltevia.integrate.bean.LoginResult;
import com.meltevia.integrate.callback.AskPermissionCallBack;
import com.meltevia.integrate.callback.GameInitCallBack;
import com.meltevia.integrate.callback.GameLoginCallBack;
import com.meltevia.integrate.callback.GamePayCallBack;
import com.meltevia.integrate.callback.OpenPersonalCenterCallback;
import com.meltevia.integrate.helper.SDKHelper;
import com.meltevia.sdk.ParsePayParams;
import com.renlara.SDKFunctionHelper;
import com.renlara.gameEvent.bean.SDKConfigData;
import com.renlara.permissions.PermissionUtils;
import com.renlara.sdk.account.ui.BindAccountActivity;
import com.renlara.sdk.account.ui.LoginByOneActivity;
import com.renlara.sdk.utils.LogUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import standin.billing.BillingClient;
import standin.server.SdkServer;
import start.Start;
import testsupport.TestSdk;

/** The test app's buttons, back key and lifecycle, through MelteviaSDK to the stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Id names looked up at run time; the first test checks that each one resolves to a Button, so
     * a renamed layout id fails there with its own name as the message.
     */
    private static final String[] BUTTONS = {"login_view_btn", "login_btn", "pay_btn", "person_center_btn",
            "share_link_fb", "share_pic_fb", "invite_fb", "point", "help", "share_pic_message",
            "share_link_message", "push", "show_ads_video"};
    /**
     * Server paths whose request counts are snapshotted; the tests use INIT for the init call,
     * SUBMIT for role event reports, PUSH for token registration and LOGIN for account login.
     */
    private static final String INIT = "config-sdk/road7/config/init";
    private static final String SUBMIT = "extend-sdk/road7/game/roleinfo/submit";
    private static final String PUSH = "client/abstract/sendMessage/register";
    private static final String LOGIN = "user-sdk/road7/user/login";
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    /**
     * Its request lists keep entries from before this test, so every count here is taken relative
     * to before.
     */
    private final SdkServer server = TestSdk.server();
    /**
     * Per-test start index into requestsTo(path) for each of the four watched paths.
     */
    private final Map<String, Integer> before = new HashMap<>();

    @Before
    public void setUp() {
        // The snapshot is taken before the app opens, so any request the start itself sends is
        // counted as this test's.
        for (String path : new String[]{INIT, SUBMIT, PUSH, LOGIN}) {
            before.put(path, server.requestsTo(path).size());
        }
        controller = Start.openApp();
        activity = controller.get();
    }

    private void click(String id) {
        activity.findViewById(activity.getResources().getIdentifier(id, "id", activity.getPackageName())).performClick();
        // Runs what the click posted to the main looper, so toasts, dialogs and callbacks posted
        // by the handler are visible to the next assert; work on other threads still needs an
        // await.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Requests the server got on path since this test began. */
    private List<SdkServer.Request> sent(String path) {
        List<SdkServer.Request> all = server.requestsTo(path);
        // Slices from the snapshot index to the end, so 3 requests before and 5 now gives the last
        // 2; Math.min keeps the start in range if the list is shorter than the snapshot, giving an
        // empty list, and a path never snapshotted starts at 0.
        return all.subList(Math.min(all.size(), before.getOrDefault(path, 0)), all.size());
    }

    /**
     * True when any line under exactly this tag contains text as a substring; order and count of
     * lines are not checked.
     */
    private static boolean logged(String tag, String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.contains(text)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Reaches a signed-in guest the way a user would: the login view inits and shows
     * LoginByOneActivity as a Dialog, grid item 0 is clicked, and the wait ends on the toast text
     * below.
     */
    private void loginAsGuest() {
        click("login_view_btn");
        // The screen appears only after the init answer arrives, so the test polls instead of
        // idling once.
        TestSdk.await(() -> ShadowDialog.getLatestDialog() instanceof LoginByOneActivity, 10000);
        LoginByOneActivity screen = (LoginByOneActivity) ShadowDialog.getLatestDialog();
        ((GridView) screen.findViewById(activity.getResources().getIdentifier("grid_login", "id", activity.getPackageName())))
                .performItemClick(null, 0, 0);
        // A stored guest goes through the progress screen, which reports after a pause.
        TestSdk.await(() -> {
            // Each poll advances the main looper clock by 100 ms so the progress screen's delayed
            // posts fire; idle() alone runs only tasks already due and would never reach them.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return ShadowToast.showedToast("登录成功");
        }, 10000);
    }

    @Test
    public void appStartsWithItsButtonsAndForwardsActivityAndPermissionResults() {
        // The runner must have built the app's own Application class, not a default one.
        assertTrue(RuntimeEnvironment.getApplication() instanceof WartuneApplication);
        for (String id : BUTTONS) {
            assertTrue(id, activity.findViewById(activity.getResources().getIdentifier(id, "id", activity.getPackageName())) instanceof Button);
        }
        // Same instance, not just an equal one: the SDK must hold the activity the controller
        // created.
        assertSame(activity, MelteviaSDK.getActivity());
        // Pause and resume pass through MainActivity's lifecycle forwarding; the test only needs
        // them not to throw.
        controller.pause().resume();

        // A prompt's answer reaches the game's callback only through MainActivity's forwarding.
        final List<String> results = new ArrayList<>();
        String[] audio = {Manifest.permission.RECORD_AUDIO};
        // Request code 124 is passed again to onRequestPermissionsResult below, so the forwarded
        // answer matches this request.
        MelteviaSDK.requestPermission(activity, 124, audio, new AskPermissionCallBack() {
            @Override
            public void result(String result) {
                results.add(result);
            }
        });
        // The permission is not held yet, so the call only prompts and the callback has not run.
        assertTrue(results.isEmpty());
        activity.onRequestPermissionsResult(124, audio, new int[]{PackageManager.PERMISSION_GRANTED});
        // The granted answer reaches the callback as the string "0".
        assertEquals("[0]", results.toString());
        // Once held, nothing is asked and the answer comes at once, to the callback just given.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(audio);
        MelteviaSDK.requestPermission(activity, 124, audio, new AskPermissionCallBack() {
            @Override
            public void result(String result) {
                results.add("again " + result);
            }
        });
        // The second entry appears with no result call in between, proving the answer for a held
        // permission comes synchronously.
        assertEquals("[0, again 0]", results.toString());

        // Back from the settings screen: the activity result makes the permission helper re-check.
        PermissionUtils.getInstance().openPermissionsSetting(activity, 124, audio);
        // peek leaves the intent queued; handing it back lets receiveResult match the pending
        // request and call onActivityResult on the activity.
        Intent settings = shadowOf(activity).peekNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(settings, Activity.RESULT_CANCELED, null);
        // No callback goes with this call, so the log line is the only sign the re-check ran.
        assertTrue(logged("PocketSDK", "checkPermission 0"));
    }

    @Test
    public void loginViewInitsThenOpensTheOneClickLoginScreen() {
        click("login_view_btn");
        TestSdk.await(() -> {
            // Scans every dialog shown so far and also needs isShowing, so a screen already
            // dismissed does not end the wait.
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog instanceof LoginByOneActivity && dialog.isShowing()) {
                    return true;
                }
            }
            return false;
        }, 10000);
        // Opening the login view sends exactly one init request.
        assertEquals(1, sent(INIT).size());
        // Nobody is logged in until the user picks a way on that screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(sent(LOGIN).isEmpty());
    }

    @Test
    public void urlInitStopsAtTheHiddenConfigWhileAutoLoginWorksAfterThePlainInit() {
        // login_btn takes the init path that reads the URL config: it stores sdk_client_url and
        // meta_thirdAppId in the SDK data and logs the URL, then stops on a NumberFormatException
        // before any INIT request.
        click("login_btn");
        assertEquals("https://sdk-api.example/", MelteviaSDK.getData(activity).getValue("sdk_client_url"));
        assertEquals("10008", MelteviaSDK.getData(activity).getValue("meta_thirdAppId"));
        assertTrue(logged("SDK", "动态配置的SDKURL https://sdk-api.example/"));
        assertTrue(logged("PocketSDK", "init stopped: java.lang.NumberFormatException"));
        assertTrue(sent(INIT).isEmpty());

        // An integration config without isDebug inits with the SDK's logging off.
        ReflectionHelpers.setStaticField(MelteviaSDK.class, "configData", new SDKConfigData());
        loginAsGuest();
        assertFalse(LogUtils.isDebug);
        // The guest's game user id from the login just made is what auto-login must hand back.
        String guest = SDKFunctionHelper.getInstance().getResponse().getUserInfo().getGameUserId();
        final LoginResult[] auto = new LoginResult[1];
        // autoLogin is called only inside initSuccess, so it runs after init finished; the empty
        // failure callbacks mean an init or login failure shows up as a timeout at the await.
        MelteviaSDK.initSDK(activity, new GameInitCallBack() {
            @Override
            public void initSuccess() {
                MelteviaSDK.autoLogin(activity, new GameLoginCallBack() {
                    @Override
                    public void loginSuccess(LoginResult loginResult) {
                        auto[0] = loginResult;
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
        TestSdk.await(() -> auto[0] != null, 10000);
        assertEquals(guest, auto[0].getUserId());
        // Checked as text, so the JSON must hold loginWay 11 exactly, with no space around the
        // colon.
        assertTrue(auto[0].toJsonString().contains("\"loginWay\":11"));
    }

    @Test
    public void payFailsWithCode3WhileBillingIsUnpaidAndSucceedsOncePaid() {
        // Billing starts unavailable, so the first press fails with code 3; the error toast is
        // awaited, the second toast is checked at once.
        click("pay_btn");
        TestSdk.await(() -> ShadowToast.showedToast("errorCode:3   Billing Unavailable"), 5000);
        assertTrue(ShadowToast.showedToast("支付失败！"));
        // setAvailable is static; the finally sets it back so later tests still see billing
        // unavailable even if the await times out.
        BillingClient.setAvailable(true);
        try {
            click("pay_btn");
            TestSdk.await(() -> ShadowToast.showedToast("支付成功！"), 5000);
        } finally {
            BillingClient.setAvailable(false);
        }
    }

    @Test
    public void personCenterOpensTheAccountScreenAndReportsWhenItCloses() {
        click("person_center_btn");
        // The account screen is a Dialog, already the latest one after the click's idle.
        Dialog screen = ShadowDialog.getLatestDialog();
        assertTrue(screen instanceof BindAccountActivity);
        final List<String> back = new ArrayList<>();
        // The callback is set after the screen opened, so it only has to be in place when the
        // screen closes.
        SDKHelper.setOpenPersonalCenterCallback(new OpenPersonalCenterCallback() {
            @Override
            public void openPersonalCenterBack(int code, String exInfo) {
                back.add(code + " " + exInfo);
            }
        });
        screen.dismiss();
        // Dialog.dismiss delivers its dismiss listener through a main-looper message; idle runs it
        // so the callback fires before the assert.
        shadowOf(Looper.getMainLooper()).idle();
        // Closing without changes reports code 1 with "account no change".
        assertEquals("[1 account no change]", back.toString());
    }

    @Test
    public void socialButtonsShareThroughFacebookAndTheShareSheet() {
        click("share_link_fb");
        // The Facebook share dialog writes the link it would share to the log, read back here.
        assertTrue(logged("ShareDialog", ": link http://share.example/share/index.html"));
        click("share_pic_fb");
        // A picture share to Facebook ends in a failure logged under tag cys.
        assertTrue(logged("cys", "sharePicFbFail"));
        // Invite needs a current access token; its user id 42 appears in the logged request as the
        // sender.
        AccessToken.setCurrentAccessToken(new AccessToken("token", "app", "42"));
        click("invite_fb");
        assertTrue(logged("GameRequestDialog", "加入我们吧 / 加入我们吧 from 42"));

        click("share_pic_message");
        // The share sheet is a chooser; the ACTION_SEND intent it wraps sits in EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The picture message text is four newline-joined lines: title, message, picture address
        // and share address, in that order.
        assertEquals("分享\n来玩游戏吧\nhttp://i4.bvimg.com/647329/b826dacaaee1f1c0.png\nhttp://share.example/share/index.html",
                send.getStringExtra(Intent.EXTRA_TEXT));
        click("share_link_message");
        // A link share sends the share address alone as its text.
        send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("http://share.example/share/index.html", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void beforeInitAndLoginHelpPushAndBadPayParamsReportWhyTheyCannotRun() {
        click("help");
        // Before init, help only logs that no customer service URL is set and starts nothing.
        assertTrue(logged("SDK", "customer service url not configured"));
        assertNull(shadowOf(activity).getNextStartedActivity());
        click("push");
        // Push without a login fails locally with code -1, and nothing reaches the server.
        assertTrue(logged("registerPush FAIL", "errorCode:-1   errorMsg:not logged in"));
        assertTrue(sent(PUSH).isEmpty());

        final List<String> fails = new ArrayList<>();
        // The first argument is cut-off JSON; pay fails synchronously with code 0, error 111101
        // and "param is null", and no other callback runs.
        MelteviaSDK.pay(activity, ParsePayParams.parse("{", "{}"), new GamePayCallBack() {
            @Override
            public void paySuccess(int code) {
            }

            @Override
            public void payFail(int code, int errorCode, String errorMsg) {
                fails.add(code + " " + errorCode + " " + errorMsg);
            }

            @Override
            public void payCancel() {
            }
        });
        assertEquals("[0 111101 param is null]", fails.toString());
    }

    @Test
    public void eventsHelpPushAdsAndBackKeyAfterLogin() {
        loginAsGuest();
        String gameUserId = SDKFunctionHelper.getInstance().getResponse().getUserInfo().getGameUserId();

        click("point");
        // The wait ends at exactly four SUBMIT requests from this test.
        TestSdk.await(() -> sent(SUBMIT).size() == 4, 5000);
        // Code 1065 (platform code 9) carries only the loading value and is not sent to the server.
        List<String> codes = new ArrayList<>();
        for (SdkServer.Request request : sent(SUBMIT)) {
            codes.add(request.params.get("gameEvent"));
            // Every report must carry roleId 20.
            assertEquals("20", request.params.get("roleId"));
        }
        java.util.Collections.sort(codes);
        assertEquals("[0, 1, 2, 7]", codes.toString());

        click("help");
        Uri page = shadowOf(activity).getNextStartedActivity().getData();
        // After login, help opens the server's csUrl with query parameters; these roleId and
        // userId values differ from the event reports above.
        assertTrue(page.toString().startsWith(server.csUrl + "?"));
        assertEquals("roleid001", page.getQueryParameter("roleId"));
        assertEquals("1000002", page.getQueryParameter("userId"));

        click("push");
        TestSdk.await(() -> !sent(PUSH).isEmpty(), 5000);
        SdkServer.Request push = sent(PUSH).get(0);
        // The registration uses the signed-in guest's game user id as openId, with source 1.
        assertEquals(gameUserId, push.params.get("openId"));
        assertEquals("1", push.params.get("source"));

        click("show_ads_video");
        // All lines under tag cys are joined in order, so both the three ad callbacks and their
        // order are checked; this holds because no picture share, which also logs under cys, is
        // pressed in this test.
        StringBuilder ad = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("cys")) {
            ad.append(item.msg).append(' ');
        }
        assertEquals("onVideoAdDisplayed onVideoAdReward onVideoAdClosed ", ad.toString());

        activity.onBackPressed();
        // Back routes to an AlertDialog and a line under tag yy instead of finishing at once.
        assertTrue(logged("yy", "渠道自身的退出框"));
        AlertDialog exit = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(!activity.isFinishing());
        // Only the positive button finishes the activity; idle runs its click handling, and
        // nothing else is started on the way out.
        exit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
