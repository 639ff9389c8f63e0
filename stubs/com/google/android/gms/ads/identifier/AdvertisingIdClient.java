// Stand-in for Google Play services' AdvertisingIdClient: behaves like a device without the
// advertising-id service, so asking for the id throws and callers use their own fallback.
package com.google.android.gms.ads.identifier;

import android.content.Context;

import java.io.IOException;

public class AdvertisingIdClient {

    public static Info getAdvertisingIdInfo(Context context) throws IOException {
        // Always throws; Play services returns an Info where available.
        throw new IOException("advertising id service not available on this device");
    }

    public static final class Info {
        private final String id;

        Info(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }
    }
}
