/*
 * Single payment operation, taking the current activity and the PayParams built for the order.
 */
package com.meltevia.integrate.interfaces;

import android.app.Activity;

import com.meltevia.integrate.bean.PayParams;

/**
 * Payment entry point of the integration layer.
 */
public interface PayInterface {
  void pay(Activity activity, PayParams payParams);
}
