/*
 * Shows a two-button confirm dialog over the activity stored by MelteviaSDK, and reports the
 * tapped button through MsgDoubleCallback.
 */
package com.meltevia.achive;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.meltevia.integrate.MelteviaSDK;
import com.renlara.sdk.utils.ResourceUtil;

/**
 * Dialogs shown over the game's activity (the one given to MelteviaSDK's create hooks).
 */
public class DialogFactory {

  public interface MsgDoubleCallback {
    void confirm();

    void cancel();
  }

  /**
   * A confirm dialog with the message and two buttons; each button closes it and then calls back.
   */
  public static void showDoubleBtnDialog(final String message, final MsgDoubleCallback callback) {
    final Activity activity = MelteviaSDK.getActivity();
    // The dialog is built and shown on the UI thread, so callers may call from any thread; the
    // callbacks then also run on the UI thread.
    activity.runOnUiThread(new Runnable() {
      @Override
      public void run() {
        // The activity is read from MelteviaSDK at call time, so a create hook must have run
        // before this method is called.
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(ResourceUtil.getLayoutId(activity, "activity_dialog"));
        // The back key and outside touches cannot close it, so the dialog only goes away through
        // one of the two buttons, and each tap gives exactly one callback.
        dialog.setCancelable(false);
        ((TextView) dialog.findViewById(ResourceUtil.getId(activity, "txt_title"))).setText(ResourceUtil.getStringId(activity, "back_title"));
        ((TextView) dialog.findViewById(ResourceUtil.getId(activity, "txt_content"))).setText(message);
        TextView yes = dialog.findViewById(ResourceUtil.getId(activity, "btn_yes"));
        yes.setText(ResourceUtil.getStringId(activity, "back_config"));
        yes.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // The dialog is dismissed before the callback runs, so the callback may open another
            // dialog without this one still on screen.
            dialog.dismiss();
            callback.confirm();
          }
        });
        TextView no = dialog.findViewById(ResourceUtil.getId(activity, "btn_no"));
        no.setText(ResourceUtil.getStringId(activity, "back_cancel"));
        no.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            dialog.dismiss();
            callback.cancel();
          }
        });
        dialog.show();
      }
    });
  }
}
