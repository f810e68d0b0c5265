/*
 * Holds process-wide state for the app. The account id, access token, balance and two VIP flags
 * live in one private SharedPreferences file and are read fresh on every get. The Telegram link
 * and the messaging token live only in memory. Screens reach it through the static instance set in
 * onCreate and send all their Volley requests through its single queue.
 */
package com.cyrimex.btips.app;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.cyrimex.btips.R;
import com.cyrimex.btips.constants.Constants;
import com.cyrimex.btips.util.CustomRequest;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The application: the account, balance and VIP flags kept in SharedPreferences, the Telegram link,
 * the network state and the one Volley queue.
 */
public class App extends Application implements Constants {

    /**
     * Set in onCreate, so getInstance returns null until the Application has been created.
     */
    private static App mInstance;

    private RequestQueue mRequestQueue;
    private SharedPreferences sharedPref;
    private String telegram;
    private String gcmToken;

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
        sharedPref = getSharedPreferences(getString(R.string.settings_file), Context.MODE_PRIVATE);
    }

    public static synchronized App getInstance() {
        return mInstance;
    }

    public boolean isConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected();
    }

    public <T> void addToRequestQueue(Request<T> req) {
        if (mRequestQueue == null) {
            // The queue is created on first use with the application context. It outlives any
            // activity, and every later request shares it.
            mRequestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        mRequestQueue.add(req);
    }

    /**
     * Keeps the token and, when there is an account, hands it to the server.
     */
    public void setGcmToken(final String gcmToken) {
        this.gcmToken = gcmToken;
        // An id of 0 is the default read when no account was stored. In that case the token is
        // only kept in memory, and this method does not send it later.
        if (getId() == 0) {
            return;
        }
        // Both listeners are empty, so the server's answer and any failure are ignored.
        CustomRequest req = new CustomRequest(Request.Method.POST, METHOD_ACCOUNT_SET_GCM_TOKEN, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("accountId", Long.toString(getId()));
                params.put("accessToken", getAccessToken());
                // Read from the field when the body is built, so a newer token set before the
                // request goes out is the one sent.
                params.put("token", App.this.gcmToken);
                return params;
            }
        };
        addToRequestQueue(req);
    }

    public long getId() {
        // Each getter falls back to a default when the key is absent: 0 for the id, balance and
        // VIP flags, and an empty string for the token.
        return sharedPref.getLong(getString(R.string.settings_account_id), 0);
    }

    public void setId(long id) {
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a get right after sees the new value.
        sharedPref.edit().putLong(getString(R.string.settings_account_id), id).apply();
    }

    public String getAccessToken() {
        return sharedPref.getString(getString(R.string.settings_account_access_token), "");
    }

    public void setAccessToken(String accessToken) {
        sharedPref.edit().putString(getString(R.string.settings_account_access_token), accessToken).apply();
    }

    public int getBalance() {
        return sharedPref.getInt(getString(R.string.settings_balance), 0);
    }

    public void setBalance(int balance) {
        sharedPref.edit().putInt(getString(R.string.settings_balance), balance).apply();
    }

    public int getVip_premium() {
        return sharedPref.getInt(getString(R.string.settings_vip_premium_mode), 0);
    }

    public void setVip_premium(int vip_premium) {
        sharedPref.edit().putInt(getString(R.string.settings_vip_premium_mode), vip_premium).apply();
    }

    public int getVip_single() {
        return sharedPref.getInt(getString(R.string.settings_vip_single_mode), 0);
    }

    public void setVip_single(int vip_single) {
        sharedPref.edit().putInt(getString(R.string.settings_vip_single_mode), vip_single).apply();
    }

    public String getTelegram() {
        return telegram;
    }

    public void setTelegram(String telegram) {
        this.telegram = telegram;
    }
}
