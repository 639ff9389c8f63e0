/*
 * Exercises the SDK's login dialogs against SdkServer: the one-click method grid, the account
 * input screen, registration, the delayed progress screen and the bind screen. setUp initialises
 * the SDK with a Recorder and routes login results to it through Road7CallManager, so init and
 * login callbacks land in one ordered events list. Dialogs are found through ShadowDialog and
 * views by resource name. Clicks are sent as real touch events, and the main looper is idled so
 * the progress screen's delay can run out.
 */
package com.renlara.sdk.account.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.login.LoginManager;
import com.renlara.SDKFunctionHelper;
import com.renlara.interfaces.InitCallBack;
import com.renlara.interfaces.LoginCallBack2;
import com.renlara.interfaces.ParseResultCallBack;
import com.renlara.localbeans.NetParamsBean;
import com.renlara.localbeans.PayResultBean;
import com.renlara.localbeans.UserInfo;
import com.renlara.manager.Response;
import com.renlara.netbeans.Road7CallManager;
import com.renlara.sdk.account.db.UserInfoStore;
import com.renlara.sdk.account.manager.AccountDispatcher;
import com.renlara.sdk.account.manager.PlatformManager;
import com.renlara.sdk.utils.CryptogramUtil;
import com.renlara.sdk.utils.ResourceUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.server.SdkServer;
import testsupport.TestSdk;

@RunWith(RobolectricTestRunner.class)
public class LoginScreensTest {
    private final List<String> events = new ArrayList<>();
    /**
     * One object serves as both init and login callback, so events from both keep one order.
     */
    private final Recorder recorder = new Recorder();
    private SdkServer server;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        TestSdk.reset();
        TestSdk.grantStorage();
        server = TestSdk.server();
        // The separator is a full-width comma. The first test still expects both types to be
        // hidden from the grid.
        server.registerNotShowType = "4，6";
        activity = Robolectric.setupActivity(Activity.class);
        PlatformManager.getInstance().initSDK(activity, recorder);
        // Init must finish before any screen opens, which is why "init" is always the first event
        // in the assertions.
        TestSdk.await(() -> events.contains("init"), 5000);
        // Screens report login results to the callback set here, not to the one passed to login.
        Road7CallManager.getInstance().setLoginCallBack(recorder);
    }

    @After
    public void tearDown() {
        // Puts the hidden-type list back to empty so the next setUp starts from the same server
        // state.
        server.registerNotShowType = "";
    }


    @Test
    public void oneClickScreenShowsConfiguredMethodsAndLogsAGuestIn() {
        PlatformManager.getInstance().login(activity, recorder);
        LoginByOneActivity screen = shown(LoginByOneActivity.class);
        assertEquals("Account login", this.<TextView>view(screen, "txt_login_des").getText().toString());
        GridView grid = view(screen, "grid_login");
        // google (4) and vk (6) are hidden by the init config
        assertEquals(Arrays.asList("guest", "facebook", "register"), methods(grid));

        // Position 0 is the guest method. It registers and logs in a new guest, giving the events
        // init, register and success.
        grid.performItemClick(null, 0, 0);
        TestSdk.await(() -> events.size() == 3, 5000);
        // The progress screen replaces the one-click screen and stays until the main looper has
        // run for about three seconds.
        LoginProgressActivity progress = shown(LoginProgressActivity.class);
        assertFalse(screen.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(progress.isShowing());
        // The name is read back from Response because the server generates it.
        String name = SDKFunctionHelper.getInstance().getResponse().getUserInfo().getUserName();
        assertTrue(name.startsWith("guest"));
        assertEquals(Arrays.asList("init", "register", "success " + name), events);
    }

    @Test
    public void oneClickScreenHidesTheMain01MethodWhenItsTypeIsListed() {
        // Empty and non-numeric entries sit between the valid ones. Listing 0 hides the separate
        // main login layout, not the guest entry in the grid.
        SDKFunctionHelper.getInstance().getLoginConfig().setRegisterNotShowType("0,,x,2");
        LoginByOneActivity screen = LoginByOneActivity.launch(activity);
        assertEquals(View.GONE, view(screen, "layout_main_login_01").getVisibility());
        assertEquals(Arrays.asList("guest", "google", "vk", "register"), methods(view(screen, "grid_login")));
    }

    @Test
    public void inputScreenFillsAStoredAccountAndLogsIn() {
        UserInfo guest = storedGuest();
        PlatformManager.getInstance().login(activity, 1, recorder);
        LoginInputActivity screen = shown(LoginInputActivity.class);
        // Opens the stored-account list. Choosing row 0 fills the account field from the stored
        // guest.
        tap(view(screen, "btn_account_list"));
        ListView list = view(screen, "list_account");
        list.performItemClick(null, 0, 0);
        assertEquals(guest.getUserName(), screen.accountEdit.getText().toString());

        // A wrong password makes login fail. The screen stays open, the error toast shows and
        // "fail" is recorded.
        screen.passwordEdit.setText("wrong");
        tap(view(screen, "btn_login"));
        TestSdk.await(() -> events.size() == 2, 5000);
        assertEquals("fail", events.get(1));
        assertEquals(ResourceUtil.getString(activity, "net_error_10002"), ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isShowing());

        // Choosing the row again refills the stored password over the typed one, so the second
        // login succeeds.
        list.performItemClick(null, 0, 0);
        tap(view(screen, "btn_login"));
        TestSdk.await(() -> events.size() == 3, 5000);
        assertEquals("success " + guest.getUserName(), events.get(2));
        assertFalse(screen.isShowing());
    }

    @Test
    public void registerScreenRegistersAndLogsTheAccountIn() {
        PlatformManager.getInstance().login(activity, recorder);
        LoginByOneActivity oneClick = shown(LoginByOneActivity.class);
        // Position 2 is the register entry, given the grid order checked in the first test.
        // Opening it closes the one-click screen.
        this.<GridView>view(oneClick, "grid_login").performItemClick(null, 2, 2);
        RegisterActivity screen = shown(RegisterActivity.class);
        assertFalse(oneClick.isShowing());
        // nanoTime makes the name unique, so registration is not refused as a name that already
        // exists.
        String name = "player" + System.nanoTime();
        this.<EditText>view(screen, "edit_account").setText(name);
        this.<EditText>view(screen, "edit_password").setText("secret1");
        tap(view(screen, "btn_register"));
        TestSdk.await(() -> events.size() == 3, 5000);
        assertEquals(Arrays.asList("init", "register", "success " + name), events);
        assertFalse(screen.isShowing());
    }

    @Test
    public void progressScreenLogsTheStoredUserIn() {
        UserInfo guest = storedGuest();
        // With no session user, launchAccountPage logs in from the device store through the
        // progress screen.
        SDKFunctionHelper.getInstance().getResponse().setUserInfo(null);
        AccountDispatcher.getInstance().launchAccountPage(activity);
        LoginProgressActivity progress = shown(LoginProgressActivity.class);
        // Once response is set the login has answered, but success is held back until the delay
        // ends, so only "init" is recorded at this point.
        TestSdk.await(() -> progress.response != null, 5000);
        assertEquals(1, events.size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(Arrays.asList("init", "success " + guest.getUserName()), events);
        assertFalse(progress.isShowing());
    }

    @Test
    public void progressScreenReportsNoSuccessAfterAFailureOrASwitch() {
        UserInfo guest = storedGuest();
        // A changed server password makes the stored login fail. The progress screen closes itself
        // and reports "fail".
        server.users.get(guest.getUserId()).password = "changed";
        AccountDispatcher.getInstance().launchAccountPage(activity);
        LoginProgressActivity failed = shown(LoginProgressActivity.class);
        TestSdk.await(() -> !failed.isShowing(), 5000);
        assertEquals(Arrays.asList("init", "fail"), events);
        assertEquals(ResourceUtil.getString(activity, "net_error_10002"), ShadowToast.getTextOfLatestToast());

        // With the password restored the stored login can succeed, yet tapping switch opens the
        // one-click screen, and no success is reported even after the delay.
        server.users.get(guest.getUserId()).password = guest.getPassword();
        AccountDispatcher.getInstance().launchAccountPage(activity);
        LoginProgressActivity switched = shown(LoginProgressActivity.class);
        tap(view(switched, "btn_switch_account"));
        assertTrue(shown(LoginByOneActivity.class).isShowing());
        TestSdk.await(() -> switched.response != null, 5000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(Arrays.asList("init", "fail"), events);
    }

    @Test
    public void bindScreenBindsTheGuestToFacebookAndGoogle() {
        UserInfo guest = storedGuest();
        // The screen is built directly on top of the stored guest. Tapping Facebook binds the
        // guest and closes the screen.
        BindAccountActivity screen = new BindAccountActivity(activity);
        screen.show();
        tap(view(screen, "btn_bind_facebook"));
        TestSdk.await(() -> !screen.isShowing(), 5000);
        UserInfo bound = UserInfoStore.getInstance(activity).findById(guest.getUserId());
        assertEquals(1, bound.getBindState());
        // A successful bind marks the row as bound and sets its user type to 1.
        assertEquals(1, bound.getUserType());
        String facebookId = LoginManager.getLocalUser()[0];
        // The server's first bind must carry the id returned by LoginManager.getLocalUser()[0].
        assertEquals(facebookId, server.users.get(bound.getUserId()).binds.get(0).get("thirdPartyId"));

        BindAccountActivity again = new BindAccountActivity(activity);
        again.show();
        tap(view(again, "btn_bind_google"));
        TestSdk.await(() -> !again.isShowing(), 5000);
        // A second screen binds Google, adding a second entry to the same server user.
        assertEquals(2, server.users.get(bound.getUserId()).binds.size());
    }

    /** A guest made on the server and stored on this device, as the guest login leaves it. */
    private UserInfo storedGuest() {
        UserInfo guest = new UserInfo();
        guest.setUserName("");
        guest.setPassword(CryptogramUtil.encryptMD5("12345678"));
        guest.setEmail("");
        // Gives loginUser a NetParamsBean with no third-party fields set.
        SDKFunctionHelper.getInstance().getResponse().setNetParamsBean(new NetParamsBean());
        // A one-slot array lets the anonymous callback hand the response back. A failure leaves it
        // null until await's 5000 ms limit runs out.
        final Response[] answer = new Response[1];
        AccountDispatcher.getInstance().loginUser(guest, new ParseResultCallBack() {
            public void success(Response response) {
                answer[0] = response;
            }

            public void fail(int code, String msg) {
            }
        });
        TestSdk.await(() -> answer[0] != null, 5000);
        return answer[0].getUserInfo();
    }

    /**
     * Collects the grid adapter's items, which are the method names in display order.
     */
    private static List<Object> methods(GridView grid) {
        List<Object> methods = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            methods.add(grid.getAdapter().getItem(i));
        }
        return methods;
    }

    private <T extends Dialog> T shown(Class<T> type) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        // Searches newest first, so when one dialog class was shown more than once, the latest is
        // returned, as the switch test needs.
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (type.isInstance(dialogs.get(i))) {
                return type.cast(dialogs.get(i));
            }
        }
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    private <T extends View> T view(Dialog dialog, String id) {
        return dialog.findViewById(ResourceUtil.getId(activity, id));
    }

    /**
     * A down and an up at the same point go through the view's touch handling, which performs the
     * click.
     */
    private static void tap(View view) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    /**
     * Records "init", "register", "success <name>" and "fail". Cancel, switch and order checks add
     * nothing.
     */
    private class Recorder implements InitCallBack, LoginCallBack2 {
        public void initSuccess() {
            events.add("init");
        }

        public void initFail(String reason) {
            events.add("initFail");
        }

        public void initCheckOrderSuccess(PayResultBean bean) {
        }

        public void registerAccount(String userId) {
            events.add("register");
        }

        public void doSwitch() {
        }

        public void loginCancel() {
        }

        public void loginSuccess(String token, UserInfo userInfo) {
            events.add("success " + userInfo.getUserName());
        }

        public void loginFail(String reason) {
            events.add("fail");
        }
    }
}
