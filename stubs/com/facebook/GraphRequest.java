// Stand-in for the Facebook SDK's GraphRequest: answers "/me" and "/me/ids_for_business" from
// the local Facebook user of the stand-in sign-in (LoginManager) for that user's current token;
// the answer reaches the callback on the main thread.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.facebook.login.LoginManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GraphRequest {
    private final AccessToken accessToken;
    private final String graphPath;
    private final Bundle parameters;
    private final Callback callback;

    public interface Callback {
        void onCompleted(GraphResponse response);
    }

    public GraphRequest(AccessToken accessToken, String graphPath, Bundle parameters,
                        HttpMethod httpMethod, Callback callback) {
        this.accessToken = accessToken;
        this.graphPath = graphPath;
        this.parameters = parameters == null ? new Bundle() : parameters;
        this.callback = callback;
    }

    /**
     * Private and offline, unlike the real public executeAndWait, which makes the HTTP call.
     */
    private GraphResponse executeAndWait() {
        AccessToken current = AccessToken.getCurrentAccessToken();
        String[] user = LoginManager.getLocalUser();
        if (accessToken == null || current == null
                || !accessToken.getToken().equals(current.getToken())
                || !accessToken.getUserId().equals(user[0])) {
            return new GraphResponse(null, "invalid access token");
        }
        try {
            JSONObject answer = new JSONObject();
            if ("/me".equals(graphPath)) {
                String fields = parameters.getString("fields", "id,name");
                for (String field : fields.split(",")) {
                    field = field.trim();
                    if (field.equals("id")) answer.put("id", user[0]);
                    else if (field.equals("name")) answer.put("name", user[1]);
                    else if (field.equals("email") && user[2] != null) answer.put("email", user[2]);
                }
            } else if ("/me/ids_for_business".equals(graphPath)) {
                JSONObject entry = new JSONObject();
                entry.put("id", user[0]);
                entry.put("app", new JSONObject().put("id", accessToken.getApplicationId()));
                answer.put("data", new JSONArray().put(entry));
            } else {
                // Any other path fails here; the real SDK sends any path to the Graph API.
                return new GraphResponse(null, "unknown path " + graphPath);
            }
            return new GraphResponse(answer, null);
        } catch (JSONException e) {
            return new GraphResponse(null, e.getMessage());
        }
    }

    public void executeAsync() {
        // The answer is built on the main thread itself, whereas the real SDK runs requests on a
        // background executor.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                GraphResponse response = executeAndWait();
                if (callback != null) {
                    callback.onCompleted(response);
                }
            }
        });
    }
}
