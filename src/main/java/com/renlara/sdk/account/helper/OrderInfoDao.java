/*
 * Static helpers over the order table: paged reads and reads by transaction id share one private
 * query that turns a cursor into a list. Update and insert share one column mapping. Reads always
 * order by _id ascending, so pages follow insertion order.
 */
package com.renlara.sdk.account.helper;

import android.content.ContentValues;
import android.database.Cursor;

import com.renlara.sdk.account.bean.OrderInfo;
import com.renlara.sql.UserDataBaseHelper;

import java.util.ArrayList;

/**
 * Stored purchases, one row per transaction id.
 */
public class OrderInfoDao {

    /**
     * One page of orders matching the SQL selection where (null for all), oldest first.
     */
    public static ArrayList<OrderInfo> query(UserDataBaseHelper helper, int offset, int limit, String where) {
        // The limit string "offset,limit" is SQLite's skip-then-take form: offset 20 and limit 10
        // give "20,10", which returns rows 21 to 30.
        return query(helper, where, null, offset + "," + limit);
    }

    public static OrderInfo queryByTransactionId(UserDataBaseHelper helper, String transactionId) {
        // Limit "1" with the ascending order means that, if a transaction id is stored twice, the
        // oldest row is returned.
        ArrayList<OrderInfo> list = query(helper, "transactionId=?", new String[]{transactionId}, "1");
        return list.isEmpty() ? null : list.get(0);
    }

    public static void update(UserDataBaseHelper helper, OrderInfo order) {
        // Rows are matched by transactionId; an order with no stored row changes nothing.
        helper.getWritableDatabase().update(UserDataBaseHelper.TABLE_ORDER, values(order),
                "transactionId=?", new String[]{order.getTransactionId()});
    }

    public static void insert(UserDataBaseHelper helper, OrderInfo order) {
        // Insert does not look for an existing transaction id, so calling it twice stores two
        // rows.
        helper.getWritableDatabase().insert(UserDataBaseHelper.TABLE_ORDER, null, values(order));
    }

    private static ArrayList<OrderInfo> query(UserDataBaseHelper helper, String where, String[] args, String limit) {
        ArrayList<OrderInfo> list = new ArrayList<>();
        Cursor c = helper.getReadableDatabase().query(UserDataBaseHelper.TABLE_ORDER, null, where, args,
                null, null, "_id ASC", limit);
        try {
            // moveToNext starts before the first row and visits each row once; an empty result
            // gives an empty list, not null.
            while (c.moveToNext()) {
                OrderInfo order = new OrderInfo();
                // Column names are written out as literals here and in values, so a renamed column
                // must be changed in both places.
                order.setUserId(c.getInt(c.getColumnIndex("userId")));
                order.setAppId(c.getInt(c.getColumnIndex("appId")));
                order.setTransactionId(c.getString(c.getColumnIndex("transactionId")));
                order.setAmount(c.getString(c.getColumnIndex("amount")));
                order.setCurrency(c.getString(c.getColumnIndex("currency")));
                order.setType(c.getInt(c.getColumnIndex("type")));
                order.setStatus(c.getInt(c.getColumnIndex("status")));
                order.setClientTime(c.getString(c.getColumnIndex("clientTime")));
                list.add(order);
            }
        } finally {
            c.close();
        }
        return list;
    }

    private static ContentValues values(OrderInfo order) {
        ContentValues v = new ContentValues();
        v.put("userId", order.getUserId());
        v.put("appId", order.getAppId());
        v.put("transactionId", order.getTransactionId());
        v.put("amount", order.getAmount());
        v.put("currency", order.getCurrency());
        v.put("type", order.getType());
        v.put("status", order.getStatus());
        v.put("clientTime", order.getClientTime());
        return v;
    }
}
