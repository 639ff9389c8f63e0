package testsupport;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;

import com.renlara.SDKFunctionHelper;
import com.renlara.gameEvent.bean.ConfigBean;
import com.renlara.netbeans.Road7CallManager;
import com.renlara.sdk.utils.CommonUtil;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import standin.server.SdkServer;

/** Starts the stand-in SDK server once and installs the config behind the hidden-config gate. */
public final class TestSdk {
    public static final String APP_KEY = "test-app-key";
    public static final int APP_ID = 1001;
    /**
     * One server per JVM: built on first use and never stopped or replaced here.
     */
    private static SdkServer server;

    /** Singletons whose state belongs to one test (their static "instance" field is cleared). */
    private static final String[] SINGLETONS = {
            "com.renlara.SDKFunctionHelper", "com.renlara.manager.Response",
            "com.renlara.permissions.PermissionUtils", "com.renlara.manager.NetManager",
            "com.renlara.manager.CheckDBManager", "com.renlara.util.CheckUtil",
            "com.renlara.sdk.account.db.LoginInfoStore", "com.renlara.sdk.account.db.UserInfoStore",
            "com.renlara.sdk.account.db.OrderInfoStore", "com.renlara.sdk.account.manager.PlatformManager",
            "com.renlara.sdk.account.manager.AccountDispatcher", "com.renlara.sdk.account.manager.AccountLoginManager",
            "com.renlara.sdk.account.manager.PlatformLoginManager", "com.renlara.sdk.account.helper.AccountRegisterManager",
            "com.renlara.sdk.account.helper.ThirdPartyLoginManager", "com.renlara.sdk.account.helper.UserInfoLoginManager",
            "com.renlara.router.helper.PayCallAccountHelper", "com.renlara.router.helper.AccountCallPayHelper",
            "com.renlara.sdk.account.helper.LoginHelper"};

    private TestSdk() {
    }

    /**
     * synchronized, so concurrent first calls build one server; any failure to build or start it
     * surfaces as IllegalStateException.
     */
    public static synchronized SdkServer server() {
        if (server == null) {
            try {
                server = new SdkServer(APP_KEY, APP_ID);
                server.start();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        return server;
    }

    /** A ConfigBean made without its constructor, filled through its setters, installed before init. */
    public static ConfigBean installConfig() {
        try {
            // Takes Unsafe's singleton by reflection; allocateInstance then yields a ConfigBean
            // whose fields all hold defaults (0, null, false) until the setters below run.
            Field f = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
            f.setAccessible(true);
            sun.misc.Unsafe unsafe = (sun.misc.Unsafe) f.get(null);
            ConfigBean config = (ConfigBean) unsafe.allocateInstance(ConfigBean.class);
            config.setAppId(APP_ID);
            config.setAppKey(APP_KEY);
            config.setGameUrl(server().baseUrl());
            config.setPackageId(1);
            config.setPackageName(RuntimeEnvironment.getApplication().getPackageName());
            config.setSdkVersion("1.0");
            config.setIsDebug(1);
            SDKFunctionHelper.getInstance().setConfigBean(config);
            return config;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Clears the SDK singletons and the game's callbacks, then installs the config again. */
    public static void reset() {
        for (String name : SINGLETONS) {
            try {
                // set(null, null) clears the static field; missing classes, missing fields and
                // access failures all land in the catch below.
                Field f = Class.forName(name).getDeclaredField("instance");
                f.setAccessible(true);
                f.set(null, null);
            } catch (ReflectiveOperationException ignored) {
                // class or field not there
            }
        }
        // Callbacks an earlier test registered are dropped so they cannot fire during this one.
        Road7CallManager calls = Road7CallManager.getInstance();
        calls.setInitCallBack(null);
        calls.setLoginCallBack(null);
        calls.setPayCallBack(null);
        // the test clock starts anew each test, so an earlier test's last tap would block the next one
        ReflectionHelpers.setStaticField(CommonUtil.class, "lastClickTime", 0L);
        // Runs after the clearing, so clearing the SDKFunctionHelper entry cannot wipe the config
        // just installed.
        installConfig();
    }

    /** After this, askPermission answers true at once (app-wide; an argument is optional and unused). */
    public static void grantStorage(Object... anyContext) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** Runs the main looper until cond holds; fails after about ms milliseconds. */
    public static void await(BooleanSupplier cond, long ms) {
        // waited grows by 10 per pass and ignores idle time: ms = 100 allows 11 checks (waited 0
        // to 100) and about 110 ms of sleep before fail.
        for (long waited = 0; waited <= ms; waited += 10) {
            shadowOf(Looper.getMainLooper()).idle();
            if (cond.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10); // real time: the test clock stands still
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        // fail throws AssertionError, which ends the calling test.
        fail("timed out waiting");
    }
}
