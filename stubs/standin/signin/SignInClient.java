// Stand-in for the Google and VK sign-in clients (the project names no library for them):
// sign-in completes, on the main thread, for the one local user each provider keeps on this
// device (made on first use and kept in the app's preferences); every sign-in issues a new token.
package standin.signin;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.security.SecureRandom;
import java.util.UUID;

public class SignInClient {

    public interface Listener {
        void onSignedIn(Account account);
    }

    public static class Account {
        public final String id;
        public final String name;
        public final String token;

        Account(String id, String name, String token) {
            this.id = id;
            this.name = name;
            this.token = token;
        }
    }

    private final String provider;

    public SignInClient(String provider) {
        this.provider = provider;
    }

    public void signIn(Context context, final Listener listener) {
        SharedPreferences prefs = context.getSharedPreferences("standin_signin", Context.MODE_PRIVATE);
        String id = prefs.getString(provider + "_id", null);
        if (id == null) {
            id = String.valueOf(100000000L + new SecureRandom().nextInt(900000000));
            prefs.edit().putString(provider + "_id", id).apply();
        }
        final Account account = new Account(id, provider + " user " + id, UUID.randomUUID().toString());
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onSignedIn(account);
            }
        });
    }
}
