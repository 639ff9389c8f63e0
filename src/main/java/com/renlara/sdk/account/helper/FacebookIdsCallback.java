/*
 * Handles the /me/ids_for_business Graph response by rewriting each entry of its data array in
 * place: the app's id moves to fbId and the entry's own id moves to scopeId.
 */
package com.renlara.sdk.account.helper;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.renlara.sdk.utils.LogUtils;

import org.json.JSONArray;
import org.json.JSONObject;

class FacebookIdsCallback implements GraphRequest.Callback {
    FacebookIdsCallback(FacebookLoginManager facebookLoginManager) {
        owner = facebookLoginManager;
    }

    final FacebookLoginManager owner;

    @Override
    public void onCompleted(GraphResponse response) {
        LogUtils.e("get fb Map Info complete" + response.toString());
        JSONObject jsonObject = response.getJSONObject();
        // A missing or empty data array skips the loop entirely.
        if (jsonObject != null && jsonObject.optJSONArray("data") != null && jsonObject.optJSONArray("data").length() != 0) {
            JSONArray jsonArray = jsonObject.optJSONArray("data");
            // A single try wraps the whole loop, so one malformed entry (for example, one without
            // an app object) stops the rewrite and leaves the later entries as they were received.
            try {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jo = jsonArray.getJSONObject(i);
                    // Example: {id: "A", app: {id: "B"}} becomes {fbId: "B", scopeId: "A"}.
                    String openID = jo.getString("id");
                    String app_id_open_id = jo.getJSONObject("app").getString("id");
                    jo.remove("app");
                    jo.remove("id");
                    jo.put("fbId", app_id_open_id);
                    jo.put("scopeId", openID);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
