/*
 * Tests InitConfigHelper's init request and sign check against the test server, its failure codes,
 * and SDKFunctionHelper's storage permission ask. One ParseResultCallBack appends "ok" or "code
 * msg" to results, and init() waits for the entry its own request adds and returns it.
 */
package com.renlara;

import static org.junit.Assert.assertEquals;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import com.renlara.interfaces.ParseResultCallBack;
import com.renlara.manager.Response;
import com.renlara.permissions.PermissionUtils;
import com.renlara.request.InitConfigHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import testsupport.TestSdk;

@RunWith(RobolectricTestRunner.class)
public class SdkCoreTest {
    private final List<String> results = new ArrayList<>();
    private final ParseResultCallBack callBack = new ParseResultCallBack() {
        @Override
        public void success(Response response) {
            results.add("ok");
        }

        @Override
        public void fail(int code, String msg) {
            results.add(code + " " + msg);
        }
    };
    private Activity activity;

    @Before
    public void setUp() {
        // reset clears state left by earlier tests and initCode 200 makes the server's init answer
        // succeed; initHelper needs the activity, so it comes last.
        TestSdk.reset();
        TestSdk.server().initCode = 200;
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        SDKFunctionHelper.getInstance().initHelper(activity);
    }

    private String init() {
        // Index of the next entry, so init() returns this request's answer even when results
        // already holds earlier ones.
        int before = results.size();
        InitConfigHelper helper = new InitConfigHelper();
        helper.setCallBack(callBack);
        helper.requestInitConfig();
        TestSdk.await(() -> results.size() > before, 5000);
        return results.get(before);
    }

    @Test
    public void signIsAcceptedOnlyWithTheAppKey() {
        assertEquals("ok", init());

        // A different app key changes the request's sign, and the server answers 10001.
        SDKFunctionHelper.getInstance().getConfigBean().setAppKey("another key");
        assertEquals("10001 sign error", init());
    }

    @Test
    public void initFailuresReachTheCallbackWithTheirCode() {
        InitConfigHelper helper = new InitConfigHelper();
        helper.setCallBack(callBack);
        // A code 200 body with nothing else is parsed directly, with no request, and fails with
        // 111111.
        helper.parseResponse("{\"code\":200}");
        assertEquals(111111, Integer.parseInt(results.get(0).split(" ")[0]));

        // A game URL under a path the server does not serve fails with 30501.
        SDKFunctionHelper.getInstance().getConfigBean().setGameUrl(TestSdk.server().baseUrl() + "missing/");
        assertEquals("30501", init().split(" ")[0]);
    }

    @Test
    public void askPermissionAnswersWhetherGrantedOrDenied() {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        SDKFunctionHelper.getInstance().askPermission(activity, granted -> results.add("granted " + granted));
        // Both storage permissions denied: the first ask answers false.
        PermissionUtils.getInstance().onRequestPermissionsResult(124, perms,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        // Once storage is granted, the second ask answers true at once, with no result call.
        TestSdk.grantStorage(activity);
        SDKFunctionHelper.getInstance().askPermission(activity, granted -> results.add("granted " + granted));
        assertEquals("[granted false, granted true]", results.toString());
    }
}
