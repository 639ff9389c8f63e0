// Stand-in for the store billing client (the project names no library for it): a purchase
// answers "Billing Unavailable" unless setAvailable(true) was called (only tests do so); when
// available, each purchase gets its own purchase token. Answers arrive on the main thread.
package standin.billing;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public class BillingClient {

    public interface PurchaseListener {
        void onPurchased(String orderId, String purchaseToken);

        void onFailed(String message);
    }

    private static volatile boolean available;

    public static void setAvailable(boolean isAvailable) {
        available = isAvailable;
    }

    public static void purchase(Activity activity, final String orderId, final PurchaseListener listener) {
        final boolean paid = available && activity != null;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (paid) {
                    listener.onPurchased(orderId, UUID.randomUUID().toString());
                } else {
                    listener.onFailed("Billing Unavailable");
                }
            }
        });
    }
}
