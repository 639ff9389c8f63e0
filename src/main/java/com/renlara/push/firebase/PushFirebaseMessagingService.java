/*
 * Firebase messaging service that acts only when the stored push type is Firebase's. Incoming
 * messages that carry a notification part become a Notifier, passed to EvveNixPush's callback when
 * receiving is enabled; data-only messages are dropped. New tokens are written into EvveNixPush's
 * parameter bean and sent through updateRegister.
 */
package com.renlara.push.firebase;

import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.renlara.push.EvveNixPush;
import com.renlara.push.bean.Notifier;
import com.renlara.push.bean.PushParamBean;
import com.renlara.push.bean.PushType;
import com.renlara.push.utils.DeviceUtil;

/**
 * Firebase推送消息类
 */

public class PushFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onDeletedMessages() {
        // For now we're doing nothing here.
        super.onDeletedMessages();
    }

    @Override
    public void onMessageReceived(final RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        // Logs the notification body, or an empty string when there is no notification or body.
        Log.e("=============", remoteMessage.getNotification() == null || remoteMessage.getNotification().getBody() == null ? "" : remoteMessage.getNotification().getBody());
        // The stored type is written only after a successful registration, so messages arriving
        // before one are ignored.
        if (DeviceUtil.getLocalPushType(getApplicationContext()) == PushType.PUSH_FIREBASE.getValue()) {
            if (EvveNixPush.getInstance().isReceivePush(getApplicationContext())&&remoteMessage.getNotification()!=null) {
                Notifier notifier=new Notifier();
                notifier.setTitle(remoteMessage.getNotification().getTitle());
                notifier.setText(remoteMessage.getNotification().getBody());
                notifier.setSmallIcon(remoteMessage.getNotification().getIcon());
                notifier.setSound(remoteMessage.getNotification().getSound());
                // The message's data map travels along as extras.
                notifier.setExMap(remoteMessage.getData());
                EvveNixPush.getInstance().getPushCallback().onMessageReceived(getApplicationContext(), notifier);
            }
        }
    }

    @Override
    public void onMessageSent(String messageId) {
        // For now we're doing nothing here.
        super.onMessageSent(messageId);
    }

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        // A refreshed token is ignored unless Firebase is the stored type; without that, no
        // re-registration happens.
        if (null != token && null != EvveNixPush.getInstance().getPushParamBean()
                && DeviceUtil.getLocalPushType(getApplicationContext()) == PushType.PUSH_FIREBASE.getValue()) {
            PushParamBean pushParamBean = EvveNixPush.getInstance().getPushParamBean();
            pushParamBean.setPushToken(token);
            EvveNixPush.getInstance().updateRegister(pushParamBean);
        }
    }
}
