/*
 * Checks that initialisation shows the notice board when the server sets the notice flag, and how
 * a notice is rendered on the page. The server is taken when the test object is created, and its
 * notice state is cleared after each test so that later inits show no board.
 */
package com.renlara.ui;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.webkit.WebView;

import com.renlara.interfaces.InitCallBack;
import com.renlara.localbeans.PayResultBean;
import com.renlara.sdk.account.manager.PlatformManager;
import com.renlara.sdk.utils.ResourceUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.Map;

import standin.server.SdkServer;
import testsupport.TestSdk;

@RunWith(RobolectricTestRunner.class)
public class MessageWebActivityTest {
    private final SdkServer server = TestSdk.server();

    @After
    public void tearDown() {
        server.noticeFlag = 0;
        server.notices.clear();
    }

    @Test
    public void initWithNoticeFlagShowsTheNoticeBoard() {
        TestSdk.reset();
        TestSdk.grantStorage();
        // A flag of 1 makes init open MessageWebActivity with the queued notices.
        server.noticeFlag = 1;
        Map<String, Object> notice = new HashMap<>();
        notice.put("id", 1);
        notice.put("title", "Maintenance <today>");
        notice.put("content", "<p>Servers restart at 3:00</p>");
        server.notices.add(notice);
        Activity activity = Robolectric.setupActivity(Activity.class);
        // Every init callback is ignored. The test waits for the dialog instead.
        PlatformManager.getInstance().initSDK(activity, new InitCallBack() {
            public void initSuccess() {
            }

            public void initFail(String reason) {
            }

            public void initCheckOrderSuccess(PayResultBean bean) {
            }

            public void registerAccount(String userId) {
            }

            public void doSwitch() {
            }
        });
        // Waits up to 5000 ms until the newest dialog is the board.
        TestSdk.await(() -> ShadowDialog.getLatestDialog() instanceof MessageWebActivity, 5000);
        Dialog board = ShadowDialog.getLatestDialog();
        assertTrue(board.isShowing());
        // The WebView is looked up by resource name inside the dialog.
        WebView web = board.findViewById(ResourceUtil.getId(activity, "web_notice"));
        String page = shadowOf(web).getLastLoadDataWithBaseURL().data;
        // The title is HTML-escaped inside an h3, while the content goes into a div as given, so
        // its own markup is kept.
        assertTrue(page, page.contains("<h3>Maintenance &lt;today&gt;</h3><div><p>Servers restart at 3:00</p></div>"));
    }
}
