/*
 * Forwards each non-null Firebase messaging token, on refresh, to the AdjustTracker singleton as
 * its push token.
 */
package com.renlara.gameEvent.services;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.renlara.gameEvent.tracking.AdjustTracker;

public class FireBaseService extends FirebaseMessagingService {

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        if(token!=null){

            AdjustTracker.getInstance(this).setPushToken(token);
        }

    }


}
