// Stand-in for the Facebook SDK's CallbackManager: receives activity results meant for the SDK.
// The stand-in sign-in opens no screen, so no result is ever meant for it.
package com.facebook;

import android.content.Intent;

public interface CallbackManager {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            return new CallbackManager() {
                @Override
                public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
                    // Always false, unlike Facebook's, which hands results to registered
                    // callbacks.
                    return false;
                }
            };
        }
    }
}
