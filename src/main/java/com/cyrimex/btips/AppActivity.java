/*
 * Sends the stored account id and access token, with the client id, to the authorize endpoint. On
 * a good answer it stores the returned id, token and balance in App, opens MainActivity and
 * finishes itself. Any failure leaves it open with a toast.
 */
package com.cyrimex.btips;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cyrimex.btips.app.App;
import com.cyrimex.btips.common.ActivityBase;
import com.cyrimex.btips.util.CustomRequest;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The start screen: authorizes the stored account (a new one the first time), then opens the main
 * screen.
 */
public class AppActivity extends ActivityBase {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app);

        // The params argument is null because getParams below builds the form when the request is
        // sent, so it reads whatever App holds then. On the first start that is id 0 and an empty
        // token.
        CustomRequest jsonReq = new CustomRequest(Request.Method.POST, METHOD_ACCOUNT_AUTHORIZE, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // A reply with error true, or one missing any key read here, falls through to
                    // showError. Setters that already ran keep their values, so a reply lacking
                    // accessToken still stores the new account id.
                    if (!response.getBoolean("error")) {
                        App.getInstance().setId(response.getLong("accountId"));
                        App.getInstance().setAccessToken(response.getString("accessToken"));
                        App.getInstance().setBalance(response.getInt("balance"));

                        // The values are stored first because MainActivity shows the balance from
                        // App as soon as it is created. finish() keeps the start screen off the
                        // back stack.
                        startActivity(new Intent(AppActivity.this, MainActivity.class));
                        finish();
                        return;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                showError();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                showError();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("clientId", CLIENT_ID);
                params.put("accountId", Long.toString(App.getInstance().getId()));
                params.put("accessToken", App.getInstance().getAccessToken());
                return params;
            }
        };
        App.getInstance().addToRequestQueue(jsonReq);
    }

    private void showError() {
        Toast.makeText(this, getString(R.string.error_data_loading), Toast.LENGTH_SHORT).show();
    }
}
