/*
 * Runs the main screen. Each tab handler first resets the views with screen(), then posts one or
 * two requests; list() turns their answers into model lists, which become the adapter of the
 * slider or the main list. The shared counter shown ties answers to the screen that asked:
 * screen() bumps it, and shown() wraps a listener so it fires only if no screen change happened
 * since. The VIP buttons load tips only when App's local flag says subscribed, else they open the
 * subscription dialog. The coin store swaps the list for a fragment.
 */
package com.cyrimex.btips;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cyrimex.btips.adapter.CommentsListAdapter;
import com.cyrimex.btips.adapter.FreeAdapter;
import com.cyrimex.btips.adapter.ImageSliderAdapter;
import com.cyrimex.btips.adapter.MatchAdapter;
import com.cyrimex.btips.adapter.PaidAdapter;
import com.cyrimex.btips.adapter.SuccessAdapter;
import com.cyrimex.btips.app.App;
import com.cyrimex.btips.common.ActivityBase;
import com.cyrimex.btips.model.Comment;
import com.cyrimex.btips.model.Item;
import com.cyrimex.btips.model.SliderModel;
import com.cyrimex.btips.subfragments.SubsPremium;
import com.cyrimex.btips.subfragments.SubsSingle;
import com.cyrimex.btips.util.CustomRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

/**
 * The main screen: the balance, a row of tabs, and below them the slider with the free tips, the
 * paid, success, VIP or comments list, or the coin store.
 */
public class MainActivity extends ActivityBase {

    TextView totalcoin;
    RecyclerView sliderview, recycler_view;
    View premium, single, fragmentContainer;
    /**
     * Counts screen changes. It starts at 0 and only grows, and wrapped listeners compare it with
     * the value they captured.
     */
    int shown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        totalcoin = findViewById(R.id.totalcoin);
        sliderview = findViewById(R.id.sliderview);
        recycler_view = findViewById(R.id.recycler_view);
        premium = findViewById(R.id.premium);
        single = findViewById(R.id.single);
        fragmentContainer = findViewById(R.id.fragmentContainer);

        totalcoin.setOnClickListener(v -> buyCoin());
        findViewById(R.id.textview_free).setOnClickListener(v -> goFree());
        findViewById(R.id.textview_paid).setOnClickListener(v -> goPaid());
        findViewById(R.id.textview_success).setOnClickListener(v -> goSuccess());
        findViewById(R.id.textview_viptips).setOnClickListener(v -> goVip());
        findViewById(R.id.textview_comment).setOnClickListener(v -> goComments());
        premium.setOnClickListener(v -> vip(App.getInstance().getVip_premium(), MATCHTYPE_PREMIUM, new SubsPremium()));
        single.setOnClickListener(v -> vip(App.getInstance().getVip_single(), MATCHTYPE_SINGLE, new SubsSingle()));

        // The balance is read here from what AppActivity stored. Later changes appear only when
        // something calls updateCoin.
        updateCoin();
        // This answer is not wrapped by shown(), so it is kept whatever screen is open. A reply
        // without the key stores null.
        request(METHOD_TELEGRAM, 0, response -> App.getInstance().setTelegram(response.optString("telegram", null)));
        goFree();
    }

    public void updateCoin() {
        totalcoin.setText(Integer.toString(App.getInstance().getBalance()));
    }

    public void goFree() {
        // Both requests below capture the same counter value, so both answers are applied unless
        // another tab is tapped first.
        screen(View.VISIBLE, View.GONE);
        request(METHOD_SLIDER, 0, shown(response -> sliderview.setAdapter(new ImageSliderAdapter(this, list(response, "items", SliderModel::new)))));
        request(METHOD_FREE_GET, MATCHTYPE_FREE, shown(response -> recycler_view.setAdapter(new FreeAdapter(this, list(response, "items", Item::new)))));
    }

    public void goPaid() {
        screen(View.GONE, View.GONE);
        request(METHOD_MATCH_GET, MATCHTYPE_PAID, shown(response -> recycler_view.setAdapter(new PaidAdapter(this, list(response, "items", Item::new)))));
    }

    public void goSuccess() {
        screen(View.GONE, View.GONE);
        request(METHOD_SUCCESS_GET, MATCHTYPE_SUCCESS, shown(response -> recycler_view.setAdapter(new SuccessAdapter(this, list(response, "items", Item::new)))));
    }

    public void goComments() {
        screen(View.GONE, View.GONE);
        request(METHOD_ITEM_GET_COMMENTS, 0, shown(response -> recycler_view.setAdapter(new CommentsListAdapter(this, list(response, "comments", Comment::new)))));
    }

    public void goVip() {
        screen(View.GONE, View.VISIBLE);
    }

    public void gocampaign() {
        goVip();
    }

    public void buyCoin() {
        screen(View.GONE, View.GONE);
        // screen() has just made the list visible, so it is hidden again here and the container
        // shown instead. The counter bump also drops any list answer still in flight.
        recycler_view.setVisibility(View.GONE);
        fragmentContainer.setVisibility(View.VISIBLE);
        getSupportFragmentManager().beginTransaction().replace(R.id.fragmentContainer, new BuyCoinFragment()).commit();
    }

    /**
     * A subscriber gets that type's tips; anyone else the subscription dialog.
     */
    private void vip(int subscribed, int matchType, DialogFragment subscribe) {
        // Only the value 1 counts as subscribed. The flag is App's local preference, so the
        // request goes out even when the server disagrees, and the list is whatever list() makes
        // of its answer.
        if (subscribed == 1) {
            request(METHOD_MATCH_GET, matchType, shown(response -> recycler_view.setAdapter(new MatchAdapter(this, list(response, "items", Item::new)))));
        } else {
            subscribe.show(getSupportFragmentManager(), null);
        }
    }

    /**
     * Order matters here. Clearing the adapter removes the old screen's rows at once, and bumping
     * shown makes every listener wrapped before this call ignore its answer. Example: goFree
     * captures 1, and tapping Paid raises shown to 2. A free-tips answer arriving later sees 1 !=
     * 2 and is dropped.
     */
    private void screen(int slider, int vip) {
        sliderview.setVisibility(slider);
        premium.setVisibility(vip);
        single.setVisibility(vip);
        recycler_view.setAdapter(null);
        shown++;
        recycler_view.setVisibility(View.VISIBLE);
        fragmentContainer.setVisibility(View.GONE);
    }

    /** A list answer for a screen that was left since is dropped. */
    private Response.Listener<JSONObject> shown(Response.Listener<JSONObject> listener) {
        final int screen = shown;
        return response -> {
            if (screen == shown) {
                listener.onResponse(response);
            }
        };
    }

    /**
     * Returns an empty list when the reply has error true or lacks the array. A JSONException on a
     * later element keeps the elements parsed before it, so an array of three whose third is not
     * an object gives a list of two.
     */
    private <T> ArrayList<T> list(JSONObject response, String name, Function<JSONObject, T> model) {
        ArrayList<T> list = new ArrayList<>();
        try {
            if (!response.getBoolean("error")) {
                JSONArray arr = response.getJSONArray(name);
                for (int i = 0; i < arr.length(); i++) {
                    list.add(model.apply(arr.getJSONObject(i)));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Every request carries the account id and token from App plus matchType, which is 0 for the
     * slider, comments and Telegram calls. Only transport and parse failures reach the error
     * toast; a reply with error true goes to the listener.
     */
    private void request(String url, final int matchType, Response.Listener<JSONObject> listener) {
        CustomRequest request = new CustomRequest(Request.Method.POST, url, null, listener, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(MainActivity.this, getString(R.string.error_data_loading), Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("accountId", Long.toString(App.getInstance().getId()));
                params.put("accessToken", App.getInstance().getAccessToken());
                params.put("matchType", Integer.toString(matchType));
                return params;
            }
        };
        App.getInstance().addToRequestQueue(request);
    }
}
