/*
 * Saves and pages payment orders in the road7_sdk_v2 database through OrderInfoDao. A single
 * instance is created lazily, and the private constructor keeps other code from making a second
 * one.
 */
package com.renlara.sdk.account.db;

import android.content.Context;

import com.renlara.sdk.account.bean.OrderInfo;
import com.renlara.sdk.account.helper.OrderInfoDao;
import com.renlara.sql.UserDataBaseHelper;

import java.util.ArrayList;

public class OrderInfoStore {
    private UserDataBaseHelper dbHelper;
    private static OrderInfoStore instance;

    public static OrderInfoStore getInstance(Context context) {
        if (instance == null) {
            instance = new OrderInfoStore(context);
        }
        return instance;
    }

    private OrderInfoStore(Context context) {
        dbHelper = new UserDataBaseHelper(context, "road7_sdk_v2");
    }

    /**
     * offset and limit select the page, and where is handed to the DAO unchanged.
     */
    public ArrayList<OrderInfo> queryOrders(int offset,int limit,String where){
        return OrderInfoDao.query(dbHelper,offset,limit,where);
    }

    /**
     * Upsert keyed on transaction id: an order whose id is already stored is updated, and any
     * other order is inserted.
     */
    public void saveOrder(OrderInfo order) {
        boolean exists = OrderInfoDao.queryByTransactionId(dbHelper, order.getTransactionId()) != null;
        if (exists) {
            OrderInfoDao.update(dbHelper, order);
        } else {
            OrderInfoDao.insert(dbHelper, order);
        }
    }

}
