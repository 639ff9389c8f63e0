/*
 * Tests EvveNixPush's Firebase registration against the server's register path, and
 * PushFirebaseMessagingService's handling of messages and new tokens. A registration sends the
 * token with openId; the server keeps it under openId in pushTokens when the sign made with
 * pushClientKey checks out, and the client stores token plus openId as its local marker. Tests
 * wait on that marker to know a registration finished. A repeat with the same token and openId is
 * skipped unless forced, and refusals go to onRegisterFail.
 */
package com.renlara.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.adjust.sdk.Adjust;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.RemoteMessage;
import com.renlara.gameEvent.services.FireBaseService;
import com.renlara.push.bean.Notifier;
import com.renlara.push.bean.PushRegisterBean;
import com.renlara.push.firebase.PushFirebaseMessagingService;
import com.renlara.push.interfaces.AbsPushCallback;
import com.renlara.push.utils.DeviceUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import standin.server.SdkServer;
import testsupport.TestSdk;

@RunWith(RobolectricTestRunner.class)
public class EvveNixPushTest {
    private static final String PATH = "client/abstract/sendMessage/register";
    private final List<String> results = new ArrayList<>();
    private final AbsPushCallback callback = new AbsPushCallback() {
        @Override
        public void onRegisterSuccess(String result) {
            results.add("ok");
        }

        @Override
        public void onRegisterFail(String error) {
            results.add("fail " + error);
        }

        @Override
        public void onMessageReceived(Context context, Notifier notifier) {
        }
    };
    private Application app;
    private SdkServer server;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        server = TestSdk.server();
        // Receiving is switched on before each test; the notification test needs it.
        EvveNixPush.getInstance().setReceivePush(true);
    }

    /** The server's address without the trailing '/' (the client appends "/client/..."). */
    private String address() {
        // Strips one trailing slash only, so "a/b/" becomes "a/b".
        return server.baseUrl().replaceAll("/$", "");
    }

    /**
     * Channel "0" is Firebase, the only channel with a token source here; the server's own
     * pushClientKey makes the sign valid.
     */
    private PushRegisterBean bean(String pushAddress) {
        PushRegisterBean bean = new PushRegisterBean();
        bean.setOpenId("u1");
        bean.setPushAddress(pushAddress);
        bean.setPushClientKey(server.pushClientKey);
        bean.setPushId("7");
        bean.setPushChannel("0");
        bean.setSource("1");
        bean.setExInfo("");
        return bean;
    }

    private void register(AbsPushCallback cb) {
        EvveNixPush.getInstance().registerPush(app, bean(address()), false, cb);
        // The marker ends with u1 only after an accepted registration, which shows the background
        // send finished.
        TestSdk.await(() -> DeviceUtil.getLocalToken(app).endsWith("u1"), 5000);
    }

    @Test
    public void registerSendsTokenOnceAndReportsRefusal() {
        // Start index into the request log, which keeps earlier tests' requests.
        int sent = server.requestsTo(PATH).size();
        register(callback);
        String token = FirebaseInstanceId.getInstance().getToken();
        assertEquals(Collections.singletonList("ok"), results);
        assertEquals("u1", server.requestsTo(PATH).get(sent).params.get("openId"));
        assertEquals(token, server.pushTokens.get("u1")); // sign accepted
        assertEquals(token + "u1", DeviceUtil.getLocalToken(app));

        // Same token and openId: nothing is sent. Forced to an address the server refuses: onRegisterFail.
        EvveNixPush.getInstance().registerPush(app, bean(address()), false, callback);
        EvveNixPush.getInstance().registerPush(app, bean(address() + "/none"), true, callback);
        TestSdk.await(() -> results.size() == 2, 5000);
        // A missing path reports as "http 404".
        assertEquals("fail http 404", results.get(1));
        // Still one request under PATH: the skip sent none, and the forced one went to a different
        // path.
        assertEquals(sent + 1, server.requestsTo(PATH).size());
    }

    @Test
    public void receivedNotificationIsShownUnlessPushIsDenied() {
        // A null callback is allowed; the wait relies only on the marker.
        register(null);
        PushFirebaseMessagingService service = Robolectric.setupService(PushFirebaseMessagingService.class);
        // Data entries become notification extras, here gift with 42.
        RemoteMessage message = new RemoteMessage(new RemoteMessage.Notification("Title", "Body", null, null),
                Collections.singletonMap("gift", "42"));
        service.onMessageReceived(message);
        ShadowNotificationManager shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        assertEquals(1, shown.size());
        Notification notification = shown.getAllNotifications().get(0);
        assertEquals("Title", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Body", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals("42", notification.extras.getString("gift"));

        EvveNixPush.getInstance().setDenyPushForever(app, true);
        // With push denied forever, this message shows nothing and the count stays 1.
        service.onMessageReceived(message);
        assertEquals(1, shown.size());
    }

    @Test
    public void newTokenIsRegisteredAndHandedToAdjust() {
        register(callback);
        // A new token after a registration re-registers it; results reaches 2 when that answer
        // comes back.
        Robolectric.setupService(PushFirebaseMessagingService.class).onNewToken("refreshed");
        TestSdk.await(() -> results.size() == 2, 5000);
        assertEquals("refreshed", server.pushTokens.get("u1"));
        assertEquals("refreshedu1", DeviceUtil.getLocalToken(app));

        // The event side's FireBaseService hands a new token to Adjust.
        Robolectric.setupService(FireBaseService.class).onNewToken("refreshed");
        assertEquals("refreshed", Adjust.pushToken);
    }

    @Test
    public void onlyAcceptedFirebaseRegistrationsAreKept() {
        int sent = server.requestsTo(PATH).size();
        // A token refreshed before any Firebase registration is not sent.
        Robolectric.setupService(PushFirebaseMessagingService.class).onNewToken("early");
        // A sign the server refuses keeps no marker, so the same registration is sent again.
        PushRegisterBean wrongKey = bean(address());
        wrongKey.setPushClientKey("other-key");
        // The server refuses the sign with code 10001, and the raw body reaches onRegisterFail.
        EvveNixPush.getInstance().registerPush(app, wrongKey, false, callback);
        TestSdk.await(() -> results.size() == 1, 5000);
        assertTrue(results.get(0), results.get(0).startsWith("fail {\"code\":10001"));
        register(callback);
        assertEquals("ok", results.get(1));
        // Two requests: the refused one and the resend, which went out because no marker was kept.
        assertEquals(sent + 2, server.requestsTo(PATH).size());
        // Any channel but Firebase ("0") has no token source here.
        PushRegisterBean xinge = bean(address());
        xinge.setPushChannel("1");
        // Forced, yet refused before any request, with the channel named PUSH_XINGE, so the count
        // stays at sent + 2.
        EvveNixPush.getInstance().registerPush(app, xinge, true, callback);
        assertEquals("fail push channel not supported: PUSH_XINGE", results.get(2));
        assertEquals(sent + 2, server.requestsTo(PATH).size());
    }
}
