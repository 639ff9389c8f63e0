/*
 * Drives the account SDK end to end against SdkServer under Robolectric: init, guest and
 * third-party login, auto-login, role data, binding, registration and the device stores. Every
 * callback appends a short string to events, so each test asserts on the order and text of those
 * strings. await blocks until the list reaches a given length. setUp resets the SDK, grants
 * storage, sets the server's init code to success and builds a fresh activity, so each test starts
 * with no session user and empty stores.
 */
package com.renlara.sdk.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.renlara.SDKFunctionHelper;
import com.renlara.gameEvent.bean.GameRoleBean;
import com.renlara.interfaces.InitCallBack;
import com.renlara.interfaces.LoginCallBack2;
import com.renlara.interfaces.ParseResultCallBack;
import com.renlara.localbeans.NetParamsBean;
import com.renlara.localbeans.PayResultBean;
import com.renlara.localbeans.UserInfo;
import com.renlara.manager.Response;
import com.renlara.sdk.account.db.LoginInfoStore;
import com.renlara.sdk.account.db.UserInfoStore;
import com.renlara.sdk.account.helper.AccountBindRegisterHelper;
import com.renlara.sdk.account.helper.AccountBinder;
import com.renlara.sdk.account.manager.AccountDispatcher;
import com.renlara.sdk.account.manager.PlatformManager;
import com.renlara.util.CheckUtil;
import com.renlara.util.ConstantUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import standin.server.SdkServer;
import testsupport.TestSdk;

@RunWith(RobolectricTestRunner.class)
public class AccountFlowTest {
    /**
     * Shared by all three callbacks in call order. Assertion indexes count from initSuccess at 0,
     * so adding a step to a test shifts every later index.
     */
    private final List<String> events = new ArrayList<>();
    private Activity activity;
    private SdkServer server;

    /**
     * Only success, failure and registration are recorded. Order checks and switching leave no
     * entry, so no test can wait on them.
     */
    private final InitCallBack initCallBack = new InitCallBack() {
        public void initSuccess() { events.add("initSuccess"); }
        public void initFail(String reason) { events.add("initFail " + reason); }
        public void initCheckOrderSuccess(PayResultBean bean) { }
        public void registerAccount(String userId) { events.add("register " + userId); }
        public void doSwitch() { }
    };
    private final LoginCallBack2 loginCallBack = new LoginCallBack2() {
        public void loginCancel() { }
        public void loginSuccess(String token, UserInfo user) { events.add("login " + user.getUserName() + " " + token); }
        public void loginFail(String msg) { events.add("loginFail " + msg); }
    };
    private final ParseResultCallBack parseCallBack = new ParseResultCallBack() {
        public void success(Response response) { events.add("ok"); }
        // Failures are stored as "code message", for example "10004 user name already exists".
        public void fail(int code, String msg) { events.add(code + " " + msg); }
    };

    @Before
    public void setUp() {
        TestSdk.reset();
        TestSdk.grantStorage();
        server = TestSdk.server();
        // Init only succeeds with 200, so tests that expect initSuccess depend on this line.
        server.initCode = 200;
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private void await(int count) {
        // Polls until at least count events exist, giving up after 5000 ms. Because it checks >=,
        // an extra callback does not stop the wait and only shows up in later assertions.
        TestSdk.await(() -> events.size() >= count, 5000);
    }

    /**
     * Waits for init before logging in. A first guest login yields both register and login, so
     * three events are awaited. The user is read from the Response singleton, not from the
     * callback.
     */
    private UserInfo initAndLoginGuest() {
        EvveNixPlatform.initSDK(activity, initCallBack);
        await(1);
        PlatformManager.getInstance().login(activity, 0, loginCallBack);
        await(3);
        return Response.getInstance().getUserInfo();
    }

    @Test
    public void initStoresTheLoginConfigThenReportsSuccessOrTheServerError() {
        // The server's value should come back unchanged from getRegisterNotShowType.
        server.registerNotShowType = "5,11";
        EvveNixPlatform.initSDK(activity, initCallBack);
        await(1);
        assertEquals("[initSuccess]", events.toString());
        assertTrue(SDKFunctionHelper.getInstance().isInit());
        assertEquals("5,11", SDKFunctionHelper.getInstance().getLoginConfig().getRegisterNotShowType());
        assertEquals(server.csUrl, SDKFunctionHelper.getInstance().getLoginConfig().getCs_url());

        // reset clears the SDK but not this test's events list, so the failure lands at index 1,
        // after the earlier initSuccess.
        TestSdk.reset();
        server.initCode = 500;
        EvveNixPlatform.initSDK(activity, initCallBack);
        await(2);
        assertEquals("initFail init error", events.get(1));
        server.initCode = 200;
    }

    @Test
    public void guestLoginRegistersAndStoresTheGuestAndAWrongPasswordFails() {
        // Guest names are "guest" plus the numeric id, which is why the expected login line is
        // built from getUserId.
        UserInfo guest = initAndLoginGuest();
        String token = Response.getInstance().getToken();
        assertEquals("[initSuccess, register " + guest.getUserId() + ", login guest" + guest.getUserId() + " " + token + "]",
                events.toString());
        // The server maps each issued token to its user id, so this proves the token passed to
        // loginSuccess is the one it issued.
        assertEquals(guest.getUserId(), (int) server.tokens.get(token));
        // A successful login writes two device records: the last login for the app id, and the
        // user row with the password the server holds.
        assertEquals(guest.getUserId(), LoginInfoStore.getInstance(activity).findByAppId(TestSdk.APP_ID).getUserId());
        assertEquals(server.users.get(guest.getUserId()).password, UserInfoStore.getInstance(activity).findByUserType(0).getPassword());

        // The stored guest logs in again with its stored password, which the server no longer takes.
        server.users.get(guest.getUserId()).password = "changed";
        // Events 0 to 2 come from the first login, so this failure is the fourth entry.
        PlatformManager.getInstance().login(activity, 0, loginCallBack);
        await(4);
        assertEquals("loginFail wrong password", events.get(3));
    }

    @Test
    public void autoLoginLogsTheStoredUserInAgainAndFailsWithoutOne() {
        EvveNixPlatform.initSDK(activity, initCallBack);
        await(1);
        // Nothing is stored yet, so auto-login must fail rather than create a guest.
        EvveNixPlatform.autoLogin(activity, loginCallBack, false);
        await(2);
        assertEquals("loginFail auto login fail", events.get(1));

        // This guest login adds register and login at indexes 2 and 3.
        PlatformManager.getInstance().login(activity, 0, loginCallBack);
        await(4);
        UserInfo guest = Response.getInstance().getUserInfo();
        // Clearing the session user forces autoLogin to work from the device store.
        Response.getInstance().setUserInfo(null);
        EvveNixPlatform.autoLogin(activity, loginCallBack, false);
        await(5);
        assertEquals("login " + guest.getUserName() + " " + Response.getInstance().getToken(), events.get(4));
        // The last recorded login request is taken as the auto-login one, and it must carry
        // autoLogin as the string "1".
        List<SdkServer.Request> logins = server.requestsTo("user-sdk/road7/user/login");
        assertEquals("1", logins.get(logins.size() - 1).params.get("autoLogin"));
    }

    @Test
    public void roleDataIsPostedForEveryCodeBut9() throws Exception {
        UserInfo guest = initAndLoginGuest();
        GameRoleBean role = new GameRoleBean();
        role.setRoleId("11222445");
        role.setGameZoneId("s227");
        role.setLevel(14);
        String path = "extend-sdk/road7/game/roleinfo/submit";
        // Counting earlier requests keeps the login's own traffic out of the check.
        int before = server.requestsTo(path).size();
        // Code 9 goes first and must send nothing; only the code 2 call should reach the server.
        EvveNixPlatform.submitRoleData(9, role);
        EvveNixPlatform.submitRoleData(2, role);
        TestSdk.await(() -> server.requestsTo(path).size() == before + 1, 5000);
        // The extra wait lets a late request for code 9 arrive, so the count check below would
        // catch it.
        Thread.sleep(200);
        assertEquals(before + 1, server.requestsTo(path).size());
        SdkServer.Request request = server.requestsTo(path).get(before);
        assertEquals("2 " + guest.getUserId() + " 11222445 s227 14", request.params.get("gameEvent") + " "
                + request.params.get("userId") + " " + request.params.get("roleId") + " "
                + request.params.get("gameZoneId") + " " + request.params.get("level"));
    }

    @Test
    public void guestIsBoundToOutsideIdsAndToANamedAccount() {
        UserInfo guest = initAndLoginGuest();
        NetParamsBean vk = new NetParamsBean();
        vk.setThirdPartyId("vk-1");
        vk.setThirdToken("t1");
        // The VK bind reads its id and token from the NetParamsBean in Response, while
        // AccountBinder takes them as arguments.
        Response.getInstance().setNetParamsBean(vk);
        guest.setAccountType(ConstantUtil.ACCOUNTTYPE_VK);
        AccountBindRegisterHelper.getInstance().bind(guest, parseCallBack);
        // Each bind adds "ok" through parseCallBack, at indexes 3 and 4 after the three login
        // events.
        await(4);
        guest = Response.getInstance().getUserInfo();
        guest.setAccountType(ConstantUtil.ACCOUNTTYPE_GOOGLE);
        AccountBinder.getInstance().bind(guest, "gg-2", "t2", parseCallBack);
        await(5);
        assertEquals("[ok, ok]", events.subList(3, 5).toString());
        // Binds are kept per user in call order, each with the accountType the user had at bind
        // time: 6 for VK, 4 for Google.
        assertEquals("[{thirdPartyId=vk-1, bind=1, accountType=6}, {thirdPartyId=gg-2, bind=1, accountType=4}]",
                server.users.get(guest.getUserId()).binds.toString());
        assertEquals(1, UserInfoStore.getInstance(activity).findById(guest.getUserId()).getBindState());

        UserInfo named = Response.getInstance().getUserInfo();
        named.setUserName("eward");
        named.setPassword("pw2");
        // bindAndRegister keeps the guest's id but gives it a name and password, so the server
        // user and the local row are both updated in place.
        AccountBindRegisterHelper.getInstance().bindAndRegister(named, parseCallBack);
        await(6);
        assertEquals("ok", events.get(5));
        assertEquals("pw2", server.users.get(guest.getUserId()).password);
        assertEquals("eward", UserInfoStore.getInstance(activity).findById(guest.getUserId()).getUserName());
    }

    @Test
    public void checkUtilReadsTheLastLoginAndUploadsTheUser() {
        // Before any login nothing is stored, so both lookups return null.
        assertNull(CheckUtil.getInstance(activity).checkGameUserId());
        assertNull(CheckUtil.getInstance(activity).checkUserInfoId(null));
        UserInfo guest = initAndLoginGuest();
        Response.getInstance().setUserInfo(null);
        // With the session user gone, the answer comes from the device store as "g" plus the
        // numeric id.
        assertEquals("g" + guest.getUserId(), CheckUtil.getInstance(activity).checkGameUserId());
        assertEquals(guest.getUserId(), CheckUtil.getInstance(activity).checkUserInfo(null).getUserId());

        String path = "extend-sdk/road7/extend/gameuserid/log";
        int before = server.requestsTo(path).size();
        CheckUtil.getInstance(activity).uploadData(guest, 1);
        TestSdk.await(() -> server.requestsTo(path).size() == before + 1, 5000);
        // The uploaded user travels as one JSON string under "params", holding the upload type and
        // the user name.
        String params = server.requestsTo(path).get(before).params.get("params");
        assertTrue(params, params.contains("\"type_upload\":1") && params.contains("guest" + guest.getUserId()));
    }

    @Test
    public void outsideIdentitiesRegisterOnlyOnTheirFirstLoginAndTakenNamesAreRefused() {
        EvveNixPlatform.initSDK(activity, initCallBack);
        await(1);
        // Type 6 logs in through VK. A first login for that identity yields register, then login.
        PlatformManager.getInstance().login(activity, 6, loginCallBack);
        await(3);
        UserInfo vk = Response.getInstance().getUserInfo();
        // The same identity logs in again without a register event, so only one more event is
        // awaited.
        PlatformManager.getInstance().login(activity, 6, loginCallBack);
        await(4);
        // Google (type 4) is a new identity and registers, filling events 4 and 5.
        PlatformManager.getInstance().login(activity, 4, loginCallBack);
        await(6);
        UserInfo google = Response.getInstance().getUserInfo();
        assertEquals("register " + vk.getUserId(), events.get(1));
        assertTrue(events.get(3).startsWith("login " + vk.getUserName()));
        assertEquals("register " + google.getUserId(), events.get(4));
        assertEquals("6 4", vk.getAccountType() + " " + google.getAccountType());
        assertTrue(vk.getUserName() + " " + google.getUserName(), vk.getUserName().startsWith("vk-") && google.getUserName().startsWith("gg-"));

        UserInfo named = new UserInfo();
        named.setUserName(vk.getUserName());
        named.setPassword("pw");
        // The VK account's generated name is reused, and the server must refuse it with code
        // 10004.
        AccountDispatcher.getInstance().registerAccount(named, parseCallBack);
        await(7);
        assertEquals("10004 user name already exists", events.get(6));
    }
}
