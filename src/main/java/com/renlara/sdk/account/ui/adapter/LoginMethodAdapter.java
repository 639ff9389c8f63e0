/*
 * Adapter for a grid of login method names. Each position maps to the same index in the list, and
 * that index is also the item id.
 */
package com.renlara.sdk.account.ui.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * One grid cell per login method, in list order, showing the method's name.
 */
public class LoginMethodAdapter extends BaseAdapter {

    private final Context context;
    private final List<String> methods;

    public LoginMethodAdapter(Context context, List<String> methods) {
        this.context = context;
        // The caller's list is kept by reference, so later changes to it appear after the adapter
        // is told the data changed.
        this.methods = methods;
    }

    @Override
    public int getCount() {
        return methods.size();
    }

    @Override
    public Object getItem(int position) {
        return methods.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is cast back to TextView and then given its gravity, padding and text
        // again, so a reused cell shows the new item; the padding values are raw pixels, not dp.
        TextView textView = convertView == null ? new TextView(context) : (TextView) convertView;
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(8, 24, 8, 24);
        textView.setText(methods.get(position));
        return textView;
    }
}
