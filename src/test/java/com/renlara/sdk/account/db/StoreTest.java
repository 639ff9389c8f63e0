/*
 * Checks the three device stores directly, with no server involved. UserInfoStore keeps one row
 * per user id and finds the guest by user type 0. LoginInfoStore keeps one last login per app id,
 * and OrderInfoStore keeps one order per transaction id. Each test calls TestSdk.reset first so
 * the stores start empty.
 */
package com.renlara.sdk.account.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;


import com.renlara.localbeans.UserInfo;
import com.renlara.sdk.account.bean.LoginInfo;
import com.renlara.sdk.account.bean.OrderInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testsupport.TestSdk;

@RunWith(RobolectricTestRunner.class)
public class StoreTest {

    private static UserInfo user(int userId, int userType, String name) {
        UserInfo user = new UserInfo();
        user.setUserId(userId);
        user.setUserType(userType);
        user.setUserName(name);
        user.setPassword("pw");
        // The day digit is userId % 10, so 100001 and 100002 get different client dates.
        user.setClientDate("2024-01-0" + (userId % 10) + " 10:00:00");
        return user;
    }

    private static LoginInfo login(int userId, String date) {
        LoginInfo info = new LoginInfo();
        info.setAppId(TestSdk.APP_ID);
        info.setUserId(userId);
        info.setClientDate(date);
        return info;
    }

    @Test
    public void usersAreKeptOncePerIdAndTheGuestIsFoundByType0() {
        TestSdk.reset();
        UserInfoStore store = UserInfoStore.getInstance(RuntimeEnvironment.getApplication());
        store.saveOrUpdate(user(100001, 0, "guest100001"));
        store.saveOrUpdate(user(100002, 1, "bob"));
        UserInfo changed = user(100001, 0, "guest100001");
        changed.setPassword("new");
        // The id matches the first save, so this replaces that row instead of adding a third.
        store.saveOrUpdate(changed);

        assertEquals(2, store.findAll().size());
        assertEquals("new", store.findById(100001).getPassword());
        assertEquals("guest100001", store.findByUserType(0).getUserName());
        // No row has id 0, so the lookup yields null rather than a default user.
        assertNull(store.findById(0));
    }

    @Test
    public void lastLoginIsOnePerAppAndOrdersOnePerTransaction() {
        TestSdk.reset();
        LoginInfoStore logins = LoginInfoStore.getInstance(RuntimeEnvironment.getApplication());
        assertNull(logins.findByAppId(TestSdk.APP_ID));
        logins.saveOrUpdate(login(100001, "2024-01-01 10:00:00"));
        logins.saveOrUpdate(login(100002, "2024-01-02 10:00:00"));
        // The second save replaces the first for the same app id, so the latest login wins.
        assertEquals(100002, logins.findByAppId(TestSdk.APP_ID).getUserId());
        assertNull(logins.findByAppId(TestSdk.APP_ID + 1));

        OrderInfoStore orders = OrderInfoStore.getInstance(RuntimeEnvironment.getApplication());
        orders.saveOrder(new OrderInfo(100001, TestSdk.APP_ID, "t1", "0.99", "USD", 0, 0, 0, "now"));
        // Same transaction "t1" as the order above, so the row is updated. The status and type
        // query finds it, which shows the second save's values are the ones kept.
        orders.saveOrder(new OrderInfo(100001, TestSdk.APP_ID, "t1", "0.99", "USD", 2, 1, 0, "now"));
        assertEquals(1, orders.queryOrders(0, 10, null).size());
        assertEquals(1, orders.queryOrders(0, 10, "status=1 AND type=2").size());
    }
}
